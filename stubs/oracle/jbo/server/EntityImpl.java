// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.server;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.jbo.AttributeList;

/**
 * An entity: one row of its definition's table, posted by the module's transaction.
 */
public class EntityImpl {
    public static final int DML_INSERT = 1;
    public static final int DML_UPDATE = 2;
    public static final int DML_DELETE = 3;

    EntityDefImpl definition;
    ApplicationModuleImpl am;
    Object[] values;
    /** The DML the next commit runs: DML_INSERT while new, 0 while stored and unchanged. */
    int pendingDml = DML_INSERT;

    protected Object getAttributeInternal(int index) {
        return values[index];
    }

    /**
     * Sets the value; the first change of a stored entity locks its row and marks it changed.
     */
    protected void setAttributeInternal(int index, Object value) {
        if (pendingDml == 0) {
            lock();
            pendingDml = DML_UPDATE;
            am.pendingEntities.add(this);
        }
        values[index] = value;
    }

    /**
     * Adds the new entity, with the values set so far, to the transaction.
     */
    protected void create(AttributeList attributeList) {
        am.pendingEntities.add(this);
    }

    /**
     * Marks the entity removed: the next commit deletes its row, or never inserts it when it is new.
     */
    public void remove() {
        if (pendingDml == DML_INSERT) {
            am.pendingEntities.remove(this);
        } else if (pendingDml == 0) {
            lock();
            am.pendingEntities.add(this);
        }
        pendingDml = DML_DELETE;
    }

    /**
     * Locks the entity's row in the database until the transaction ends.
     */
    public void lock() {
        execute("SELECT 1 FROM " + definition.table + keyWhere() + " FOR UPDATE", keyValues());
    }

    /**
     * Writes the entity's values as they stand: INSERT of all columns, UPDATE or DELETE by key.
     */
    protected void doDML(int operation, TransactionEvent e) {
        List<Object> params = new ArrayList<>();
        String sql;
        if (operation == DML_INSERT) {
            Collections.addAll(params, values);
            sql = "INSERT INTO " + definition.table + " (" + String.join(", ", definition.columns) + ") VALUES ("
                + String.join(", ", Collections.nCopies(values.length, "?")) + ")";
        } else if (operation == DML_UPDATE) {
            Collections.addAll(params, values);
            params.addAll(keyValues());
            sql = "UPDATE " + definition.table + " SET " + String.join(" = ?, ", definition.columns) + " = ?" + keyWhere();
        } else {
            params.addAll(keyValues());
            sql = "DELETE FROM " + definition.table + keyWhere();
        }
        execute(sql, params);
    }

    private String keyWhere() {
        List<String> keyColumns = new ArrayList<>();
        for (int key : definition.keys) {
            keyColumns.add(definition.columns.get(key));
        }
        return " WHERE " + String.join(" = ? AND ", keyColumns) + " = ?";
    }

    private List<Object> keyValues() {
        List<Object> keyValues = new ArrayList<>();
        for (int key : definition.keys) {
            keyValues.add(values[key]);
        }
        return keyValues;
    }

    private void execute(String sql, List<Object> params) {
        try (PreparedStatement ps = am.connection.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            ps.execute();
        } catch (SQLException e) {
            throw new IllegalStateException(sql, e);
        }
    }
}
