/*
 * Creates, edits and deletes salary components through the OrgHcmSalary view and commits them with
 * the module's transaction. Each test then reads ORG$HCM$SALARY back over the test's own
 * connection to see what was posted. Creating must stamp user 7 and the current time, editing must
 * stamp the modifier and the time, and removing deletes only the current row.
 */
package daldafen.model.modules;

import daldafen.model.entities.OrgHcmSalaryEOImpl;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;
import oracle.jbo.domain.Timestamp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.junit.Test;

/**
 * Create, edit and delete a salary component through OrgHcmSalary, and find its entity.
 */
public class SalaryComponentDmlTest extends DaldaFenAMTestBase {
    @Test
    public void createStampsTheUserAndCommitInsertsIt() throws Exception {
        am.setbindVarOnLoad("C1", 1, "01", "02");
        Row row = insertNewSalary("BASIC", "BAS");
        assertEquals(7, row.getAttribute("UsrIdCreate"));
        assertNow(row.getAttribute("ValidStrtDt"));
        assertNow(row.getAttribute("UsrIdCreateDt"));
        am.getTransaction().commit();
        // stored returns the columns in the order they are asked for, so the list reads
        // USR_ID_CREATE, then SAL_NOTATION.
        assertEquals("[7, BAS]", stored("BASIC", "USR_ID_CREATE, SAL_NOTATION").toString());
        // Requerying after the commit reads the posted row back from the database into the view.
        am.getOrgHcmSalary().executeQuery();
        assertEquals("BAS", am.getOrgHcmSalary().getCurrentRow().getAttribute("SalNotation"));
        // The key holds the four org id columns and then SalId, in that order.
        assertArrayEquals(new Object[] { "C1", 1, "01", "02", "BASIC" },
                          OrgHcmSalaryEOImpl.createPrimaryKey("C1", 1, "01", "02", "BASIC").getKeyValues());
        assertEquals("daldafen.model.entities.OrgHcmSalaryEO", OrgHcmSalaryEOImpl.getDefinitionObject().getFullName());
    }

    @Test
    public void editStampsTheModifierWithoutLockingTheRow() throws Exception {
        insertSalary("02", "BASIC", 1, "BAS", "2026-01-01", null);
        am.setbindVarOnLoad("C1", 1, "01", "02");
        am.getOrgHcmSalary().getCurrentRow().setAttribute("SalNotation", "BP");
        // A second connection updates the same row between the edit and the commit. It can only
        // finish if the edit took no row lock, because a FOR UPDATE lock would make it wait.
        update("UPDATE ORG$HCM$SALARY SET REMARKS = 'by another user'");
        am.getTransaction().commit();
        List<Object> stored = stored("BASIC", "SAL_NOTATION, USR_ID_MOD, USR_ID_MOD_DT");
        assertEquals("[BP, 7]", stored.subList(0, 2).toString());
        assertNow(stored.get(2));
    }

    @Test
    public void removeAndCommitDeletesTheRow() throws Exception {
        insertSalary("02", "BASIC", 1, "BAS", "2026-01-01", null);
        insertSalary("02", "HRA", 2, "HRA", "2026-01-01", null);
        am.setbindVarOnLoad("C1", 1, "01", "02");
        // After load, the current row is the first one, BASIC, so only BASIC is removed.
        am.getOrgHcmSalary().getCurrentRow().remove();
        am.getTransaction().commit();
        assertTrue(stored("BASIC", "SAL_ID").isEmpty());
        assertEquals("[HRA]", stored("HRA", "SAL_ID").toString());
    }

    private static void assertNow(Object time) {
        // Accepts any time within a minute of now, which allows for how long the test takes to
        // run.
        assertTrue(Math.abs(((java.sql.Timestamp)time).getTime() - System.currentTimeMillis()) < 60000);
    }

    private List<Object> stored(String salId, String columns) throws SQLException {
        // Only the first matching row is read. When nothing matches, the list is empty, which
        // removeAndCommitDeletesTheRow relies on.
        ResultSet rs = db.createStatement().executeQuery("SELECT " + columns + " FROM ORG$HCM$SALARY WHERE SAL_ID = '" +
                                                         salId + "'");
        List<Object> values = new ArrayList<>();
        if (rs.next()) {
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                values.add(rs.getObject(i));
            }
        }
        return values;
    }
}
