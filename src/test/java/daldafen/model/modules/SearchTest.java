/*
 * Checks searchSalaryComp, fieldValueReset and the DualSearch form row. The search stays within
 * the loaded org and applies only the criteria given. The reset nulls all five search fields. The
 * form row exposes the user's org ids and the SalId and behaviour lists.
 */
package daldafen.model.modules;

import daldafen.model.views.DualSearchVORowImpl;

import java.util.Arrays;

import oracle.jbo.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import org.junit.Test;

/**
 * The search, its reset and the search form.
 */
public class SearchTest extends DaldaFenAMTestBase {
    @Test
    public void searchKeepsTheOrgAndMatchesTheValuesGiven() throws Exception {
        insertSalary("02", "BASIC", 1, "BAS", "2026-01-01", null);
        insertSalary("02", "HRA", 2, "HRA", "2026-03-01", "2026-06-30");
        insertSalary("02", "DA", 1, "DA", "2026-03-01", null);
        insertSalary("02", "TA", 1, "TA", "2026-03-01", "2026-12-31");
        // OTHER belongs to org 03 but would match the behaviour and start-date search, so its
        // absence shows that the org filter holds.
        insertSalary("03", "OTHER", 1, "OTH", "2026-03-01", null);
        am.setbindVarOnLoad("C1", 1, "01", "02");
        // Behaviour 1 with a start date of 2026-02-01 keeps DA and TA and drops BASIC, which
        // starts on 2026-01-01, before that date.
        am.searchSalaryComp(null, 1, day("2026-02-01"), null);
        assertEquals(Arrays.asList("DA", "TA"), values(am.getOrgHcmSalary(), "SalId"));
        am.searchSalaryComp("DA", null, null, null);
        assertEquals(Arrays.asList("DA"), values(am.getOrgHcmSalary(), "SalId"));
        // An end date of 2026-07-01 keeps only HRA, which ends on 2026-06-30. TA, which ends on
        // 2026-12-31, and the components with no end date do not match.
        am.searchSalaryComp(null, null, null, day("2026-07-01"));
        assertEquals(Arrays.asList("HRA"), values(am.getOrgHcmSalary(), "SalId"));
        // With every criterion null, all four org-02 components come back ordered by SalId, not in
        // the order they were inserted.
        am.searchSalaryComp(null, null, null, null);
        assertEquals(Arrays.asList("BASIC", "DA", "HRA", "TA"), values(am.getOrgHcmSalary(), "SalId"));
    }

    @Test
    public void resetEmptiesTheSearchForm() {
        Row form = am.getDualSearch().getCurrentRow();
        form.setAttribute("TransSalDesc", "Basic pay");
        form.setAttribute("TransSalId", "BASIC");
        form.setAttribute("TransBehaviour", 1);
        form.setAttribute("TransValidStrtDt", day("2026-01-01"));
        form.setAttribute("TransValidEndDt", day("2026-12-31"));
        am.fieldValueReset();
        for (String name : new String[] { "TransSalDesc", "TransSalId", "TransBehaviour", "TransValidStrtDt",
                                          "TransValidEndDt" }) {
            assertNull(name, am.getDualSearch().getCurrentRow().getAttribute(name));
        }
    }

    @Test
    public void searchFormHoldsItsValuesAndListsTheUsersOrg() throws Exception {
        update("INSERT INTO HCM$SAL$PARAM VALUES ('C1', 1, '01', '02', 'BASIC', 'Basic pay', NULL)");
        update("INSERT INTO HCM$SAL$PARAM VALUES ('C1', 1, '01', '03', 'OTHER', 'Other pay', NULL)");
        update("INSERT INTO HCM$SAL$BEHAV VALUES (1, 'Earning')");
        DualSearchVORowImpl form = (DualSearchVORowImpl)am.getDualSearch().getCurrentRow();
        form.setAttribute("TransSalId", "BASIC");
        assertEquals("BASIC", form.getTransSalId());
        // No load call runs in this test, so the form takes its org ids from the faces context set
        // up for user 7.
        assertEquals(Arrays.asList("C1", 1, "01", "02"),
                     Arrays.asList(form.getTransCldId(), form.getTransSlocId(), form.getTransHoOrgId(),
                                   form.getTransOrgId()));
        assertEquals(Arrays.asList("BASIC"), values(form.getLovSalId(), "ParamId"));
        // Behaviour 1 is the only row in HCM$SAL$BEHAV here, and the SalId list again holds only
        // org 02's parameter.
        assertEquals(Arrays.asList(1), values(form.getLovSalaryBehav(), "BehavId"));
    }
}
