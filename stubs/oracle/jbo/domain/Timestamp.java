// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.domain;

import java.sql.Date;
import java.sql.SQLException;

/**
 * A date and time, bound to and read from the database as a SQL timestamp.
 */
public class Timestamp extends java.sql.Timestamp {
    public Timestamp(long time) {
        super(time);
    }

    public Date dateValue() throws SQLException {
        return new Date(getTime());
    }
}
