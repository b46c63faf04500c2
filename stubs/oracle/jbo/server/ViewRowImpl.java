// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.server;

import java.lang.reflect.InvocationTargetException;

import oracle.jbo.Row;

/**
 * A row of a view object: its own values, and its entity's for entity-based attributes.
 */
public class ViewRowImpl implements Row {
    ViewObjectImpl vo;
    Object[] values;
    EntityImpl entity;

    /**
     * @return the attribute's value, or the view accessor's row set
     */
    protected Object getAttributeInternal(int index) {
        if (index >= values.length) {
            return vo.accessorRowSet(this, index - values.length);
        }
        int entityIndex = vo.entityIndexes.get(index);
        return entityIndex < 0 ? values[index] : entity.getAttributeInternal(entityIndex);
    }

    protected void setAttributeInternal(int index, Object value) {
        int entityIndex = vo.entityIndexes.get(index);
        if (entityIndex < 0) {
            values[index] = value;
        } else {
            entity.setAttributeInternal(entityIndex, value);
        }
    }

    /**
     * Reads through the row class's public getter where it has one.
     */
    public Object getAttribute(String name) {
        try {
            return getClass().getMethod("get" + name).invoke(this);
        } catch (NoSuchMethodException e) {
            return getAttributeInternal(vo.indexOf(name));
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException)e.getCause() : new IllegalStateException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAttribute(String name, Object value) {
        setAttributeInternal(vo.indexOf(name), value);
    }

    public void remove() {
        if (entity != null) {
            entity.remove();
        }
        vo.removeRow(this);
    }
}
