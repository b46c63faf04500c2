package daldafen.model.entities;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Timestamp;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

/**
 * Entity object for one salary component row. On create it stamps the start date and the creating
 * user. On each update it stamps the modifying user and time. Both user stamps come from
 * pageFlowScope, so rows can only be created or updated while a JSF request is active.
 */
public class OrgHcmSalaryEOImpl extends EntityImpl {
    /**
     * AttributesEnum: generated enum for identifying attributes and accessors. DO NOT MODIFY.
     */
    public enum AttributesEnum {
        /**
         * Declaration order is the attribute index: CldId is 0 and SalNotation is 17. It must
         * follow the attribute order of the entity definition, because adding or reordering
         * entries shifts every index constant below.
         */
        CldId,
        SlocId,
        HoOrgId,
        OrgId,
        SalId,
        Remarks,
        SalBehav,
        SalPaidFreq,
        SalType,
        SalFurProofCh,
        SalPrintableCh,
        ValidStrtDt,
        ValidEndDt,
        UsrIdCreate,
        UsrIdCreateDt,
        UsrIdMod,
        UsrIdModDt,
        SalNotation;
        /**
         * Filled on first use by staticValues and then reused. The check is unsynchronized, but
         * concurrent callers only build equal arrays.
         */
        private static AttributesEnum[] vals = null;
        private static final int firstIndex = 0;

        public int index() {
            // With firstIndex 0 the index equals the ordinal, e.g. SalId at position 4 gives 4.
            return AttributesEnum.firstIndex() + ordinal();
        }

        public static final int firstIndex() {
            return firstIndex;
        }

        public static int count() {
            // Number of attributes plus the offset: 0 + 18 = 18.
            return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
        }

        public static final AttributesEnum[] staticValues() {
            if (vals == null) {
                vals = AttributesEnum.values();
            }
            return vals;
        }
    }

    /**
     * Resolved once when the class loads. The getters and setters address attributes only through
     * these indexes.
     */
    public static final int CLDID = AttributesEnum.CldId.index();
    public static final int SLOCID = AttributesEnum.SlocId.index();
    public static final int HOORGID = AttributesEnum.HoOrgId.index();
    public static final int ORGID = AttributesEnum.OrgId.index();
    public static final int SALID = AttributesEnum.SalId.index();
    public static final int REMARKS = AttributesEnum.Remarks.index();
    public static final int SALBEHAV = AttributesEnum.SalBehav.index();
    public static final int SALPAIDFREQ = AttributesEnum.SalPaidFreq.index();
    public static final int SALTYPE = AttributesEnum.SalType.index();
    public static final int SALFURPROOFCH = AttributesEnum.SalFurProofCh.index();
    public static final int SALPRINTABLECH = AttributesEnum.SalPrintableCh.index();
    public static final int VALIDSTRTDT = AttributesEnum.ValidStrtDt.index();
    public static final int VALIDENDDT = AttributesEnum.ValidEndDt.index();
    public static final int USRIDCREATE = AttributesEnum.UsrIdCreate.index();
    public static final int USRIDCREATEDT = AttributesEnum.UsrIdCreateDt.index();
    public static final int USRIDMOD = AttributesEnum.UsrIdMod.index();
    public static final int USRIDMODDT = AttributesEnum.UsrIdModDt.index();
    public static final int SALNOTATION = AttributesEnum.SalNotation.index();

    /**
     * This is the default constructor (do not remove).
     */
    public OrgHcmSalaryEOImpl() {
    }

    /**
     * Gets the attribute value for CldId, using the alias name CldId.
     * @return the value of CldId
     */
    public String getCldId() {
        return (String) getAttributeInternal(CLDID);
    }

    /**
     * Sets <code>value</code> as attribute value for CldId.
     * @param value value to set the CldId
     */
    public void setCldId(String value) {
        setAttributeInternal(CLDID, value);
    }

    /**
     * Gets the attribute value for SlocId, using the alias name SlocId.
     * @return the value of SlocId
     */
    public Integer getSlocId() {
        return (Integer) getAttributeInternal(SLOCID);
    }

    /**
     * Sets <code>value</code> as attribute value for SlocId.
     * @param value value to set the SlocId
     */
    public void setSlocId(Integer value) {
        setAttributeInternal(SLOCID, value);
    }

    /**
     * Gets the attribute value for HoOrgId, using the alias name HoOrgId.
     * @return the value of HoOrgId
     */
    public String getHoOrgId() {
        return (String) getAttributeInternal(HOORGID);
    }

    /**
     * Sets <code>value</code> as attribute value for HoOrgId.
     * @param value value to set the HoOrgId
     */
    public void setHoOrgId(String value) {
        setAttributeInternal(HOORGID, value);
    }

    /**
     * Gets the attribute value for OrgId, using the alias name OrgId.
     * @return the value of OrgId
     */
    public String getOrgId() {
        return (String) getAttributeInternal(ORGID);
    }

    /**
     * Sets <code>value</code> as attribute value for OrgId.
     * @param value value to set the OrgId
     */
    public void setOrgId(String value) {
        setAttributeInternal(ORGID, value);
    }

    /**
     * Gets the attribute value for SalId, using the alias name SalId.
     * @return the value of SalId
     */
    public String getSalId() {
        return (String) getAttributeInternal(SALID);
    }

    /**
     * Sets <code>value</code> as attribute value for SalId.
     * @param value value to set the SalId
     */
    public void setSalId(String value) {
        setAttributeInternal(SALID, value);
    }

    /**
     * Gets the attribute value for Remarks, using the alias name Remarks.
     * @return the value of Remarks
     */
    public String getRemarks() {
        return (String) getAttributeInternal(REMARKS);
    }

    /**
     * Sets <code>value</code> as attribute value for Remarks.
     * @param value value to set the Remarks
     */
    public void setRemarks(String value) {
        setAttributeInternal(REMARKS, value);
    }

    /**
     * Gets the attribute value for SalBehav, using the alias name SalBehav.
     * @return the value of SalBehav
     */
    public Integer getSalBehav() {
        return (Integer) getAttributeInternal(SALBEHAV);
    }

    /**
     * Sets <code>value</code> as attribute value for SalBehav.
     * @param value value to set the SalBehav
     */
    public void setSalBehav(Integer value) {
        setAttributeInternal(SALBEHAV, value);
    }

    /**
     * Gets the attribute value for SalPaidFreq, using the alias name SalPaidFreq.
     * @return the value of SalPaidFreq
     */
    public Integer getSalPaidFreq() {
        return (Integer) getAttributeInternal(SALPAIDFREQ);
    }

    /**
     * Sets <code>value</code> as attribute value for SalPaidFreq.
     * @param value value to set the SalPaidFreq
     */
    public void setSalPaidFreq(Integer value) {
        setAttributeInternal(SALPAIDFREQ, value);
    }

    /**
     * Gets the attribute value for SalType, using the alias name SalType.
     * @return the value of SalType
     */
    public String getSalType() {
        return (String) getAttributeInternal(SALTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for SalType.
     * @param value value to set the SalType
     */
    public void setSalType(String value) {
        setAttributeInternal(SALTYPE, value);
    }

    /**
     * Gets the attribute value for SalFurProofCh, using the alias name SalFurProofCh.
     * @return the value of SalFurProofCh
     */
    public String getSalFurProofCh() {
        return (String) getAttributeInternal(SALFURPROOFCH);
    }

    /**
     * Sets <code>value</code> as attribute value for SalFurProofCh.
     * @param value value to set the SalFurProofCh
     */
    public void setSalFurProofCh(String value) {
        setAttributeInternal(SALFURPROOFCH, value);
    }

    /**
     * Gets the attribute value for SalPrintableCh, using the alias name SalPrintableCh.
     * @return the value of SalPrintableCh
     */
    public String getSalPrintableCh() {
        return (String) getAttributeInternal(SALPRINTABLECH);
    }

    /**
     * Sets <code>value</code> as attribute value for SalPrintableCh.
     * @param value value to set the SalPrintableCh
     */
    public void setSalPrintableCh(String value) {
        setAttributeInternal(SALPRINTABLECH, value);
    }

    /**
     * Gets the attribute value for ValidStrtDt, using the alias name ValidStrtDt.
     * @return the value of ValidStrtDt
     */
    public Timestamp getValidStrtDt() {
        return (Timestamp) getAttributeInternal(VALIDSTRTDT);
    }

    /**
     * Sets <code>value</code> as attribute value for ValidStrtDt.
     * @param value value to set the ValidStrtDt
     */
    public void setValidStrtDt(Timestamp value) {
        setAttributeInternal(VALIDSTRTDT, value);
    }

    /**
     * Gets the attribute value for ValidEndDt, using the alias name ValidEndDt.
     * @return the value of ValidEndDt
     */
    public Timestamp getValidEndDt() {
        return (Timestamp) getAttributeInternal(VALIDENDDT);
    }

    /**
     * Sets <code>value</code> as attribute value for ValidEndDt.
     * @param value value to set the ValidEndDt
     */
    public void setValidEndDt(Timestamp value) {
        setAttributeInternal(VALIDENDDT, value);
    }

    /**
     * Gets the attribute value for UsrIdCreate, using the alias name UsrIdCreate.
     * @return the value of UsrIdCreate
     */
    public Integer getUsrIdCreate() {
        return (Integer) getAttributeInternal(USRIDCREATE);
    }

    /**
     * Sets <code>value</code> as attribute value for UsrIdCreate.
     * @param value value to set the UsrIdCreate
     */
    public void setUsrIdCreate(Integer value) {
        setAttributeInternal(USRIDCREATE, value);
    }

    /**
     * Gets the attribute value for UsrIdCreateDt, using the alias name UsrIdCreateDt.
     * @return the value of UsrIdCreateDt
     */
    public Timestamp getUsrIdCreateDt() {
        return (Timestamp) getAttributeInternal(USRIDCREATEDT);
    }

    /**
     * Sets <code>value</code> as attribute value for UsrIdCreateDt.
     * @param value value to set the UsrIdCreateDt
     */
    public void setUsrIdCreateDt(Timestamp value) {
        setAttributeInternal(USRIDCREATEDT, value);
    }

    /**
     * Gets the attribute value for UsrIdMod, using the alias name UsrIdMod.
     * @return the value of UsrIdMod
     */
    public Integer getUsrIdMod() {
        return (Integer) getAttributeInternal(USRIDMOD);
    }

    /**
     * Sets <code>value</code> as attribute value for UsrIdMod.
     * @param value value to set the UsrIdMod
     */
    public void setUsrIdMod(Integer value) {
        setAttributeInternal(USRIDMOD, value);
    }

    /**
     * Gets the attribute value for UsrIdModDt, using the alias name UsrIdModDt.
     * @return the value of UsrIdModDt
     */
    public Timestamp getUsrIdModDt() {
        return (Timestamp) getAttributeInternal(USRIDMODDT);
    }

    /**
     * Sets <code>value</code> as attribute value for UsrIdModDt.
     * @param value value to set the UsrIdModDt
     */
    public void setUsrIdModDt(Timestamp value) {
        setAttributeInternal(USRIDMODDT, value);
    }

    /**
     * Gets the attribute value for SalNotation, using the alias name SalNotation.
     * @return the value of SalNotation
     */
    public String getSalNotation() {
        return (String) getAttributeInternal(SALNOTATION);
    }

    /**
     * Sets <code>value</code> as attribute value for SalNotation.
     * @param value value to set the SalNotation
     */
    public void setSalNotation(String value) {
        setAttributeInternal(SALNOTATION, value);
    }

    /**
     * @param cldId key constituent
     * @param slocId key constituent
     * @param hoOrgId key constituent
     * @param orgId key constituent
     * @param salId key constituent
     * @return a Key object based on given key constituents.
     */
    public static Key createPrimaryKey(String cldId, Integer slocId, String hoOrgId, String orgId, String salId) {
        // Value order must match the key attributes of the definition: CldId, SlocId, HoOrgId,
        // OrgId, SalId. A Key built in any other order matches no row.
        return new Key(new Object[] { cldId, slocId, hoOrgId, orgId, salId });
    }
    
    /**
     * @return the definition object for this instance class.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        // Looked up by the fully qualified definition name, so renaming or moving the definition
        // breaks this lookup.
        return EntityDefImpl.findDefObject("daldafen.model.entities.OrgHcmSalaryEO");
    }

    /**
     * Add attribute defaulting logic in this method.
     * @param attributeList list of attribute names/value pairs to populate into the new entity
     */
    protected void create(AttributeList attributeList) {
        //app usr stuff
        setValidStrtDt(new Timestamp(System.currentTimeMillis()));
        // GLBL_APP_USR must be present and hold an integer. A missing value throws
        // NullPointerException on toString and a non-numeric one throws NumberFormatException;
        // either aborts row creation.
        setUsrIdCreate(Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}").toString()));
        // Read separately from the ValidStrtDt clock, so the two stamps can differ by a few
        // milliseconds.
        setUsrIdCreateDt(new Timestamp(System.currentTimeMillis()));
        super.create(attributeList);
       

    }

    /**
     * Add delete logic here.
     */
    public void remove() {
        // Delegates only; no extra checks run before the row is marked for deletion.
        super.remove();
    }

    /**
     * Row locking is intentionally skipped.
     */
    public void lock() {
    }

    /**
     * @param operation the DML operation performed
     * @param e event info for the transaction.
     */
    protected void doDML(int operation, TransactionEvent e) {
        // Only updates are stamped; inserts keep the create stamps and deletes write nothing
        // extra. The values are set before super.doDML so they go into the same UPDATE statement.
        if (operation == DML_UPDATE) {
            // Same rule as in create: a missing or non-integer GLBL_APP_USR fails the post of this
            // row.
            setUsrIdMod(Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_USR}").toString()));
            setUsrIdModDt(new Timestamp(System.currentTimeMillis()));
        }
        super.doDML(operation, e);

     
    }
    
    /**
     * Evaluates an EL expression against the current JSF request. Outside a request
     * getCurrentInstance returns null and the next line throws. An expression that resolves to
     * nothing yields null.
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
}
