// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo;

public interface Row {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    void remove();
}
