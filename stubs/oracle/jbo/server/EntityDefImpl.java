// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.server;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * An entity definition from its XML file: the table, the row class, and the attributes with their
 * columns, types and key.
 */
public class EntityDefImpl {
    private static final Map<String, EntityDefImpl> DEFINITIONS = new HashMap<>();

    private final String fullName;
    final String table;
    private final Class<?> rowClass;
    final List<String> names = new ArrayList<>();
    final List<String> columns = new ArrayList<>();
    private final List<Class<?>> types = new ArrayList<>();
    final List<Integer> keys = new ArrayList<>();

    private EntityDefImpl(String fullName) throws ClassNotFoundException {
        this.fullName = fullName;
        Element def = ApplicationModuleImpl.loadDefinition(fullName);
        table = def.getAttribute("DBObjectName");
        rowClass = Class.forName(def.getAttribute("RowClass"));
        for (Element attribute : ViewObjectImpl.elements(def, "Attribute")) {
            if ("true".equals(attribute.getAttribute("PrimaryKey"))) {
                keys.add(names.size());
            }
            names.add(attribute.getAttribute("Name"));
            columns.add(attribute.getAttribute("ColumnName"));
            types.add(Class.forName(attribute.getAttribute("Type")));
        }
    }

    /**
     * @param fullName e.g. daldafen.model.entities.OrgHcmSalaryEO
     * @return the definition, loaded on first use
     */
    public static synchronized EntityDefImpl findDefObject(String fullName) {
        if (!DEFINITIONS.containsKey(fullName)) {
            try {
                DEFINITIONS.put(fullName, new EntityDefImpl(fullName));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(fullName, e);
            }
        }
        return DEFINITIONS.get(fullName);
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * @param rs the query's current row, holding every column, or null for a new entity
     * @return a stored entity with the row's values, or a new one that create has not yet run on
     */
    EntityImpl createInstance(ApplicationModuleImpl am, ResultSet rs) throws SQLException, ReflectiveOperationException {
        EntityImpl entity = (EntityImpl)rowClass.getDeclaredConstructor().newInstance();
        entity.definition = this;
        entity.am = am;
        entity.values = new Object[names.size()];
        if (rs != null) {
            for (int i = 0; i < names.size(); i++) {
                entity.values[i] = ViewObjectImpl.convert(rs.getObject(columns.get(i)), types.get(i));
            }
            entity.pendingDml = 0;
        }
        return entity;
    }
}
