/*
 * Gives each test a fresh H2 database in Oracle mode, built from schema.sql, and a faces context
 * for user 7 of org C1/1/01/02. It also creates a DaldaFenAMImpl through Configuration that
 * connects to that same database, and it releases both contexts and closes the connection after
 * the test. Helpers write rows over plain JDBC, create rows through OrgHcmSalary, turn yyyy-mm-dd
 * text into midnight timestamps, and read one attribute from every row of a row set.
 */
package daldafen.model.modules;

import daldafen.example.DaldaFenExample;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.RowSetIterator;
import oracle.jbo.client.Configuration;
import oracle.jbo.domain.Timestamp;

import org.apache.myfaces.trinidad.context.RequestContext;

import org.junit.After;
import org.junit.Before;

/**
 * Each test gets a new in-memory database, the example's faces context for user 7 of org C1/1/01/02,
 * and the root DaldaFenAM as Configuration creates it.
 */
public abstract class DaldaFenAMTestBase {
    /**
     * Counter that gives each test its own database name, e.g. daldafen1 then daldafen2, so no
     * in-memory data carries over from one test to the next.
     */
    private static int databases;
    protected Connection db;
    protected DaldaFenAMImpl am;

    @Before
    public void setUp() throws SQLException {
        String url = "jdbc:h2:mem:daldafen" + ++databases + ";MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
        db = DriverManager.getConnection(url);
        // Configuration prefers the JDBCURL system property over the URL in bc4j.xcfg, so this
        // must be set before createRootApplicationModule for the module to use this test's
        // database.
        System.setProperty("JDBCURL", url);
        DaldaFenExample.setUpFacesContext("C1", 1, "01", "02", 7);
        am = (DaldaFenAMImpl)Configuration.createRootApplicationModule("daldafen.model.modules.DaldaFenAM",
                                                                       "DaldaFenAMLocal");
    }

    @After
    public void tearDown() throws SQLException {
        RequestContext.getCurrentInstance().release();
        FacesContext.getCurrentInstance().release();
        db.close();
    }

    protected void update(String sql, Object... params) throws SQLException {
        // Binds params in order to placeholders 1..n. The test connection keeps JDBC's default
        // autocommit, so rows written here are committed before the module's own connection
        // queries.
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ps.executeUpdate();
        }
    }

    /**
     * Inserts a salary component of C1/1/01/orgId.
     */
    protected void insertSalary(String orgId, String salId, Integer behav, String notation, String strtDt,
                                String endDt) throws SQLException {
        update("INSERT INTO ORG$HCM$SALARY (CLD_ID, SLOC_ID, HO_ORG_ID, ORG_ID, SAL_ID, SAL_BEHAV, SAL_NOTATION, " +
               "VALID_STRT_DT, VALID_END_DT) VALUES ('C1', 1, '01', ?, ?, ?, ?, ?, ?)", orgId, salId, behav, notation,
               day(strtDt), day(endDt));
    }

    /**
     * Creates and inserts a new salary component of C1/1/01/02 in OrgHcmSalary, as the page does.
     */
    protected Row insertNewSalary(String salId, String notation) {
        // The row is created and inserted through the view, so the module's create logic runs on
        // it; the DML tests rely on this when they check the stamped user and dates.
        Row row = am.getOrgHcmSalary().createRow();
        String[] names = { "CldId", "SlocId", "HoOrgId", "OrgId", "SalId", "SalNotation" };
        Object[] values = { "C1", 1, "01", "02", salId, notation };
        for (int i = 0; i < names.length; i++) {
            row.setAttribute(names[i], values[i]);
        }
        am.getOrgHcmSalary().insertRow(row);
        return row;
    }

    /**
     * @param date yyyy-mm-dd, or null
     */
    protected static Timestamp day(String date) {
        // Parses the text as local midnight, e.g. "2026-03-01" becomes 2026-03-01 00:00:00.000;
        // null passes through as null.
        return date == null ? null : new Timestamp(java.sql.Timestamp.valueOf(date + " 00:00:00").getTime());
    }

    protected static List<Object> values(RowSet rows, String attrName) {
        List<Object> values = new ArrayList<>();
        // A separate iterator walks every row in the row set's order and is closed once the values
        // are collected.
        RowSetIterator it = rows.createRowSetIterator(null);
        while (it.hasNext()) {
            values.add(it.next().getAttribute(attrName));
        }
        it.closeRowSetIterator();
        return values;
    }
}
