/*
 * Checks the three Y/N answers the module gives about org C1/1/01/02's salary components: whether
 * a SalId may be deleted, whether a notation is taken, and whether a start date is valid. Each
 * test starts from two stored components, BASIC and HRA.
 */
package daldafen.model.modules;

import static org.junit.Assert.assertEquals;
import org.junit.Before;
import org.junit.Test;

/**
 * The checks on the current salary component of org C1/1/01/02.
 */
public class ChecksTest extends DaldaFenAMTestBase {
    @Before
    public void insertComponents() throws Exception {
        insertSalary("02", "BASIC", 1, "BAS", "2026-03-01", null);
        insertSalary("02", "HRA", 2, "HRA", "2026-03-01", null);
        // The load has to run after the inserts so that the rows it reads include BASIC and HRA.
        am.setbindVarOnLoad("C1", 1, "01", "02");
    }

    @Test
    public void salIdMayBeDeletedWhenNoEmployeeOfTheOrgHasIt() throws Exception {
        // The employee row of org 02 holds BASIC, which is current after load, so the answer is N.
        // HRA is held only in org 03, so it may be deleted.
        update("INSERT INTO HCM$EMP$SAL VALUES ('C1', 1, '01', '02', 100, 'BASIC')");
        update("INSERT INTO HCM$EMP$SAL VALUES ('C1', 1, '01', '03', 101, 'HRA')");
        assertEquals("N", am.chkSalIdToDel());
        am.getOrgHcmSalary().setCurrentRow(am.getOrgHcmSalary().getFilteredRows("SalId", "HRA")[0]);
        assertEquals("Y", am.chkSalIdToDel());
    }

    @Test
    public void notationIsFreeUnlessAnotherComponentOfTheOrgHasIt() {
        assertEquals("N", am.chkDuplicateNotation("HRA"));
        assertEquals("Y", am.chkDuplicateNotation("BAS"));
        insertNewSalary("DA", "NEW");
        assertEquals("N", am.chkDuplicateNotation("NEW"));
    }

    @Test
    public void startDateMayNotFallOnADayBeforeTheSalaryDefinition() throws Exception {
        update("INSERT INTO HCM$SAL$PARAM VALUES ('C1', 1, '01', '02', 'BASIC', 'Basic pay', TIMESTAMP '2026-03-01 10:00:00')");
        // The definition is stamped 10:00 on 1 March, yet midnight of that day passes, so the
        // check compares days and not instants.
        assertEquals("N", am.chkValidStrtdt(day("2026-02-28")));
        assertEquals("Y", am.chkValidStrtdt(day("2026-03-01")));
        assertEquals("Y", am.chkValidStrtdt(null));
    }
}
