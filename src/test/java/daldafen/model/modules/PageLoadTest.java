/*
 * Checks both ways into the salary page for org C1/1/01/02. One is the example's main, which
 * prints the org's components; the other is setbindVarOnLoad, which puts the page in view mode and
 * limits the salary rows and the SalId list to that org. The fixture also stores a component and a
 * parameter for org 03, so any leak of OTHER would show.
 */
package daldafen.model.modules;

import daldafen.example.DaldaFenExample;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.apache.myfaces.trinidad.context.RequestContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.Before;
import org.junit.Test;

/**
 * The start, and the page load.
 */
public class PageLoadTest extends DaldaFenAMTestBase {
    @Before
    public void insertTwoOrgs() throws Exception {
        insertSalary("02", "BASIC", 1, "BAS", "2026-01-01", null);
        insertSalary("02", "HRA", 2, "HRA", "2026-01-01", "2026-12-31");
        insertSalary("03", "OTHER", 1, "OTH", null, null);
        update("INSERT INTO HCM$SAL$PARAM VALUES ('C1', 1, '01', '02', 'BASIC', 'Basic pay', NULL)");
        update("INSERT INTO HCM$SAL$PARAM VALUES ('C1', 1, '01', '03', 'OTHER', 'Other pay', NULL)");
    }

    @Test
    public void startPrintsTheOrgsSalaryComponents() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        RequestContext.getCurrentInstance().release();
        try {
            DaldaFenExample.main(new String[] { "C1", "1", "01", "02", "7" });
        } finally {
            // Restoring System.out in finally keeps a failing main from swallowing the output of
            // later tests.
            System.setOut(out);
        }
        // Each printed line is tab-separated as SalId, notation, behaviour and start date. HRA is
        // matched only up to its behaviour.
        assertTrue(printed.toString().contains("BASIC\tBAS\t1\t2026-01-01"));
        assertTrue(printed.toString().contains("HRA\tHRA\t2"));
        assertFalse(printed.toString().contains("OTHER"));
    }

    @Test
    public void pageLoadShowsOnlyTheOrgsRowsInViewMode() {
        am.setbindVarOnLoad("C1", 1, "01", "02");
        assertEquals("V", RequestContext.getCurrentInstance().getPageFlowScope().get("ADD_EDIT_MODE"));
        assertEquals(Arrays.asList("BASIC", "HRA"), values(am.getOrgHcmSalary(), "SalId"));
        // Only BASIC has a salary parameter in org 02, so the SalId list holds it alone, even
        // though HRA is a stored component.
        assertEquals(Arrays.asList("BASIC"), values(am.getLovSalId(), "ParamId"));
    }
}
