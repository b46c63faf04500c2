// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo;

public class Key {
    private final Object[] values;

    public Key(Object[] values) {
        this.values = values;
    }

    public Object[] getKeyValues() {
        return values;
    }
}
