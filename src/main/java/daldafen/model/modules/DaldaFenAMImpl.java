/*
 * Application module logic that loads, searches and validates salary component rows for one
 * organization. setbindVarOnLoad scopes both the OrgHcmSalary view and the LovSalId list to a
 * cloud, service location, head office and organization, and sets the page flow mode to "V".
 * searchSalaryComp then narrows OrgHcmSalary further. The check methods return "Y" to allow an
 * action or "N" to refuse it. chkDuplicateNotation checks a notation against session globals read
 * through resolvEl, chkSalIdToDel looks for employee links in LovEmpSal1, and chkValidStrtdt
 * compares a start date with the salary definition's start date. chkSalIdToDel and chkValidStrtdt
 * read OrgHcmSalary's current row without a null check, so a row must be current before either is
 * called.
 */
package daldafen.model.modules;

import daldafen.model.modules.common.DaldaFenAM;

import java.sql.Date;
import java.sql.SQLException;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.ApplicationModuleImpl;
import oracle.jbo.server.RowQualifier;
import oracle.jbo.server.ViewObjectImpl;

import org.apache.myfaces.trinidad.context.RequestContext;

public class DaldaFenAMImpl extends ApplicationModuleImpl implements DaldaFenAM {
    /**
     * This is the default constructor (do not remove).
     */
    public DaldaFenAMImpl() {
    }

    /**
     * Container's getter for DualSearch.
     * @return DualSearch
     */
    public ViewObjectImpl getDualSearch() {
        return (ViewObjectImpl)findViewObject("DualSearch");
    }

    /**
     * Container's getter for OrgHcmSalary.
     * @return OrgHcmSalary
     */
    public ViewObjectImpl getOrgHcmSalary() {
        return (ViewObjectImpl)findViewObject("OrgHcmSalary");
    }

    /**
     * @param cldId
     * @param slocId
     * @param hoOrgId
     * @param orgId
     */
    public void setbindVarOnLoad(String cldId, Integer slocId, String hoOrgId, String orgId) {
        RequestContext context = RequestContext.getCurrentInstance();
        context.getPageFlowScope().put("ADD_EDIT_MODE","V");
        //set bind var
        getOrgHcmSalary().setNamedWhereClauseParam("cldIdBindVar", cldId);
        getOrgHcmSalary().setNamedWhereClauseParam("slocIdBindVar", slocId);
        getOrgHcmSalary().setNamedWhereClauseParam("orgIdBindVar", orgId);
        getOrgHcmSalary().setNamedWhereClauseParam("hoOrgIdBindVar", hoOrgId);
        // The same four values are bound on LovSalId so its list offers only this organization's
        // salary definitions. Both views are re-executed so the new bind values take effect.
        getOrgHcmSalary().executeQuery();
        
        //lov view obj param def
        getLovSalId().setNamedWhereClauseParam("cldIdBindVar", cldId);
        getLovSalId().setNamedWhereClauseParam("slocIdBindVar", slocId);
        getLovSalId().setNamedWhereClauseParam("orgIdBindVar", orgId);
        getLovSalId().setNamedWhereClauseParam("hoOrgIdBindVar", hoOrgId);
        getLovSalId().executeQuery();
    }


    /**
     * @param salId
     * @param behav
     * @param frmDt
     * @param toDt
     */
    public void searchSalaryComp(String salId, Integer behav, Timestamp frmDt, Timestamp toDt) {
        
        //search                        
        getOrgHcmSalary().setNamedWhereClauseParam("salIdBindVar", salId);
        // The four scope bind variables from setbindVarOnLoad are not reset here, so a search
        // stays within the organization that was loaded.
        getOrgHcmSalary().setNamedWhereClauseParam("salBehavBindVar", behav);
        getOrgHcmSalary().setNamedWhereClauseParam("frmDtbindVar", frmDt);
        getOrgHcmSalary().setNamedWhereClauseParam("toDtBindVar", toDt);
        getOrgHcmSalary().executeQuery();
    }
    
    /**
     * Evaluates an EL expression against the current JSF context and returns the raw value. It
     * needs an active FacesContext, so it works only during a JSF request.
     */
    public Object resolvEl(String data) {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        ELContext elContext = facesContext.getELContext();
        ExpressionFactory expressionFactory =
            facesContext.getApplication().getExpressionFactory();
        ValueExpression exp =
            expressionFactory.createValueExpression(elContext, data, Object.class);
        return exp.getValue(elContext);
    }

    /**
     * @param notation
     * @return
     */
    public String chkDuplicateNotation(String notation) {
        // The scope to compare against comes from page flow globals, not from the current row. The
        // service location is parsed from its string form, so a missing or non-numeric value
        // throws.
        String hoOrgId = (String)resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
        String cldId = (String)resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        Integer slocId = Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        String orgId = (String)resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        // getFilteredRows scans the view's current row set, so only rows already fetched by the
        // last query are checked.
        Row[] fr = getOrgHcmSalary().getFilteredRows("SalNotation", notation);
        for(Row r : fr) {            
            // A row counts as a duplicate only when all four scope values match and it is not the
            // current row, so a record being edited does not flag its own notation. For example,
            // with two rows of notation X in the same organization, the other row makes this
            // return "N".
            if(sameValue(r.getAttribute("CldId"), cldId) && sameValue(r.getAttribute("SlocId"), slocId) &&
               sameValue(r.getAttribute("HoOrgId"), hoOrgId) && sameValue(r.getAttribute("OrgId"), orgId) &&
               !r.equals(getOrgHcmSalary().getCurrentRow())){
                return "N";
            }
        }
        return "Y";
    }

    /**
     * Compares values by their string form, so an Integer 5 and a String "5" match. A null matches
     * only another null.
     */
    private static boolean sameValue(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }

    /**
     * Container's getter for OrgHcmSalary1.
     * @return OrgHcmSalary1
     */
    public ViewObjectImpl getOrgHcmSalary1() {
        return (ViewObjectImpl)findViewObject("OrgHcmSalary1");
    }

    /**
     * Container's getter for LovSalId.
     * @return LovSalId
     */
    public ViewObjectImpl getLovSalId() {
        return (ViewObjectImpl)findViewObject("LovSalId");
    }


    /**
     * Clears the five transient search fields on DualSearch's current row and then re-executes
     * DualSearch. A current row must exist.
     */
    public void fieldValueReset() {
        getDualSearch().getCurrentRow().setAttribute("TransSalDesc", null);
        getDualSearch().getCurrentRow().setAttribute("TransSalId", null);
        getDualSearch().getCurrentRow().setAttribute("TransBehaviour", null);
        getDualSearch().getCurrentRow().setAttribute("TransValidStrtDt", null);
        getDualSearch().getCurrentRow().setAttribute("TransValidEndDt", null);
        getDualSearch().executeQuery();
    }

    /**
     * Container's getter for LovEmpSal1.
     * @return LovEmpSal1
     */
    public ViewObjectImpl getLovEmpSal1() {
        return (ViewObjectImpl)findViewObject("LovEmpSal1");
    }

    /**
     * @return
     */
    public String chkSalIdToDel() {
        Row cur = getOrgHcmSalary().getCurrentRow();
        boolean found = false;
        // A separate iterator walks LovEmpSal1, which leaves that view's row currency unchanged.
        // The iterator is closed in finally even if reading an attribute throws.
        RowSetIterator it = getLovEmpSal1().createRowSetIterator(null);
        try {
            while (it.hasNext()) {
                Row r = it.next();
                // All five identifying attributes must match. The first match ends the scan and
                // marks the salary id as in use, which returns "N".
                if (sameValue(r.getAttribute("CldId"), cur.getAttribute("CldId")) &&
                    sameValue(r.getAttribute("SlocId"), cur.getAttribute("SlocId")) &&
                    sameValue(r.getAttribute("HoOrgId"), cur.getAttribute("HoOrgId")) &&
                    sameValue(r.getAttribute("OrgId"), cur.getAttribute("OrgId")) &&
                    sameValue(r.getAttribute("SalId"), cur.getAttribute("SalId"))) {
                    found = true;
                    break;
                }
            }
        } finally {
            it.closeRowSetIterator();
        }
        // if emp associated to that sal
        if(found){
            return "N";
        }
        
        return "Y";
    }


    /**
     * @param strtDt
     * @return
     */
    public String chkValidStrtdt(Timestamp strtDt) {
        //get sal  view obj filtered row strt date
        getLovSalId().setNamedWhereClauseParam("cldIdBindVar", getOrgHcmSalary().getCurrentRow().getAttribute("CldId"));
        // The list is rebound to the current row's scope, which replaces the binds set by
        // setbindVarOnLoad.
        getLovSalId().setNamedWhereClauseParam("hoOrgIdBindVar", getOrgHcmSalary().getCurrentRow().getAttribute("HoOrgId"));
        getLovSalId().setNamedWhereClauseParam("orgIdBindVar", getOrgHcmSalary().getCurrentRow().getAttribute("OrgId"));
        getLovSalId().setNamedWhereClauseParam("slocIdBindVar", getOrgHcmSalary().getCurrentRow().getAttribute("SlocId"));
        getLovSalId().executeQuery();
        // The definition is found by matching ParamId to the current SalId. If no row matches,
        // salStrtDt stays null and the method returns "Y".
        Row[] fr =getLovSalId().getFilteredRows("ParamId", getOrgHcmSalary().getCurrentRow().getAttribute("SalId"));
        Timestamp salStrtDt = null;
        if(fr.length > 0){
             salStrtDt = (Timestamp)fr[0].getAttribute("ParamStartDt");
        }

        // valid startdt must be >= sal defn startdt
        if(strtDt != null && strtDt.toString().length() >0) {
            Date strt = null;
            Date end = null;
            
            if(salStrtDt != null){
                try {
                    strt = salStrtDt.dateValue();
                    end = strtDt.dateValue();
                } catch (SQLException e) {
                    System.out.println(e.getStackTrace());
                }
                     
                // dateValue reduces both values to java.sql.Date, and the string check lets equal
                // calendar dates pass. For example, if the definition starts on the 10th and the
                // requested start is the 9th, the method returns "N". A start on the 10th or later
                // returns "Y".
                if(strt.compareTo(end) > 0) {
                    if(!strt.toString().equals(end.toString()))
                        return "N";
                }
            }
        }      
        return "Y";
    }
}
