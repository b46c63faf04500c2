// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo;

public interface RowSet {
    RowSetIterator createRowSetIterator(String name);
}
