// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Timestamp;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A view object instance: its definition's query with named bind variables, and its rows. A view
 * attribute is read from the entity (EntityAttrName), from a query column (AliasName), or is transient;
 * the view accessors follow the attributes.
 */
public class ViewObjectImpl implements RowSet {
    private final ApplicationModuleImpl am;
    private final String sql;
    private final List<String> sqlVariables = new ArrayList<>();
    private final Map<String, Object> bindValues = new LinkedHashMap<>();
    private final Class<?> rowClass;
    private final EntityDefImpl entityDef;
    private final List<String> names = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    private final List<Class<?>> types = new ArrayList<>();
    final List<Integer> entityIndexes = new ArrayList<>();
    private final List<Element> accessors = new ArrayList<>();
    private List<ViewRowImpl> rows;
    private ViewRowImpl currentRow;

    ViewObjectImpl(ApplicationModuleImpl am, String viewDefName) {
        this.am = am;
        Element def = ApplicationModuleImpl.loadDefinition(viewDefName);
        for (Element variable : elements(def, "Variable")) {
            bindValues.put(variable.getAttribute("Name"), null);
        }
        Matcher m = Pattern.compile(":(\\w+)").matcher(elements(def, "SQLQuery").get(0).getTextContent());
        StringBuffer query = new StringBuffer();
        while (m.find()) {
            if (bindValues.containsKey(m.group(1))) {
                sqlVariables.add(m.group(1));
                m.appendReplacement(query, "?");
            }
        }
        sql = m.appendTail(query).toString();
        List<Element> usages = elements(def, "EntityUsage");
        entityDef = usages.isEmpty() ? null : EntityDefImpl.findDefObject(usages.get(0).getAttribute("Entity"));
        try {
            rowClass = def.hasAttribute("RowClass") ? Class.forName(def.getAttribute("RowClass")) : ViewRowImpl.class;
            for (Element attribute : elements(def, "ViewAttribute")) {
                int entityIndex = entityDef == null ? -1 : entityDef.names.indexOf(attribute.getAttribute("EntityAttrName"));
                names.add(attribute.getAttribute("Name"));
                columns.add(attribute.hasAttribute("AliasName") ? attribute.getAttribute("AliasName") : null);
                types.add(entityIndex < 0 ? Class.forName(attribute.getAttribute("Type")) : null);
                entityIndexes.add(entityIndex);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(viewDefName, e);
        }
        accessors.addAll(elements(def, "ViewAccessor"));
    }

    static List<Element> elements(Element parent, String tagName) {
        NodeList nodes = parent.getElementsByTagName(tagName);
        List<Element> elements = new ArrayList<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            elements.add((Element)nodes.item(i));
        }
        return elements;
    }

    /**
     * @param name a bind variable of the definition; any other name is an error
     */
    public void setNamedWhereClauseParam(String name, Object value) {
        if (!bindValues.containsKey(name)) {
            throw new IllegalArgumentException("No bind variable " + name);
        }
        bindValues.put(name, value);
    }

    /**
     * Runs the query with the bind variables' values; the first row becomes current.
     */
    public void executeQuery() {
        List<ViewRowImpl> fetched = new ArrayList<>();
        try (PreparedStatement ps = am.connection.prepareStatement(sql)) {
            for (int i = 0; i < sqlVariables.size(); i++) {
                ps.setObject(i + 1, bindValues.get(sqlVariables.get(i)));
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                fetched.add(newRow(rs));
            }
        } catch (SQLException | ReflectiveOperationException e) {
            throw new IllegalStateException(sql, e);
        }
        rows = fetched;
        currentRow = rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * @return the row set, queried on first use
     */
    private List<ViewRowImpl> rows() {
        if (rows == null) {
            executeQuery();
        }
        return rows;
    }

    /**
     * @return the rows of the row set, new ones included, whose attribute equals value
     */
    public Row[] getFilteredRows(String attrName, Object value) {
        List<Row> found = new ArrayList<>();
        for (ViewRowImpl row : rows()) {
            if (Objects.equals(row.getAttribute(attrName), value)) {
                found.add(row);
            }
        }
        return found.toArray(new Row[0]);
    }

    public Row getCurrentRow() {
        rows();
        return currentRow;
    }

    public void setCurrentRow(Row row) {
        currentRow = (ViewRowImpl)row;
    }

    /**
     * The name is ignored in this stub, and the iterator walks a copy of the rows taken at this
     * call, so rows inserted later are not seen. In ADF, the name identifies the iterator within
     * the row set.
     */
    public RowSetIterator createRowSetIterator(String name) {
        Iterator<ViewRowImpl> it = new ArrayList<>(rows()).iterator();
        return new RowSetIterator() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public Row next() {
                return it.next();
            }

            // Does nothing in this stub. In ADF, closing the iterator releases it from its row
            // set.
            public void closeRowSetIterator() {
            }
        };
    }

    /**
     * @return a new row; an entity-based one has a new entity that create ran on
     */
    public Row createRow() {
        try {
            ViewRowImpl row = newRow(null);
            if (row.entity != null) {
                row.entity.create(null);
            }
            return row;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void insertRow(Row row) {
        // Appends the row at the end and leaves the current row unchanged in this stub. ADF's
        // insertRow puts the row before the current row.
        rows().add((ViewRowImpl)row);
    }

    void removeRow(ViewRowImpl row) {
        rows().remove(row);
        if (currentRow == row) {
            currentRow = rows.isEmpty() ? null : rows.get(0);
        }
    }

    int indexOf(String name) {
        int index = names.indexOf(name);
        for (int i = 0; i < accessors.size(); i++) {
            if (accessors.get(i).getAttribute("Name").equals(name)) {
                index = names.size() + i;
            }
        }
        if (index < 0) {
            throw new IllegalArgumentException("No attribute " + name);
        }
        return index;
    }

    /**
     * @return the accessor's view object, queried with the bind values that its PIMaps take from the row
     */
    RowSet accessorRowSet(ViewRowImpl row, int accessor) {
        Element def = accessors.get(accessor);
        ViewObjectImpl vo = new ViewObjectImpl(am, def.getAttribute("ViewObjectName"));
        for (Element param : elements(def, "PIMap")) {
            vo.setNamedWhereClauseParam(param.getAttribute("Variable"), row.getAttribute(param.getTextContent().trim()));
        }
        vo.executeQuery();
        return vo;
    }

    /**
     * @param rs the query's current row, or null for a new row
     */
    private ViewRowImpl newRow(ResultSet rs) throws SQLException, ReflectiveOperationException {
        ViewRowImpl row = (ViewRowImpl)rowClass.getDeclaredConstructor().newInstance();
        row.vo = this;
        row.values = new Object[names.size()];
        if (entityDef != null) {
            row.entity = entityDef.createInstance(am, rs);
        }
        for (int i = 0; rs != null && i < names.size(); i++) {
            if (columns.get(i) != null) {
                row.values[i] = convert(rs.getObject(columns.get(i)), types.get(i));
            }
        }
        return row;
    }

    /**
     * @return the database value in the attribute's declared type
     */
    static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value)) {
            return value;
        } else if (type == Integer.class) {
            return ((Number)value).intValue();
        } else if (type == Timestamp.class) {
            return new Timestamp(((java.util.Date)value).getTime());
        } else if (type == java.sql.Timestamp.class) {
            return new java.sql.Timestamp(((java.util.Date)value).getTime());
        }
        return value.toString();
    }
}
