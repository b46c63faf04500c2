package daldafen.model.views;

import java.sql.Timestamp;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

import oracle.jbo.RowSet;
import oracle.jbo.server.ViewRowImpl;

    public class DualSearchVORowImpl extends ViewRowImpl {
        /**
         * Constant order fixes the attribute indexes. index() is firstIndex (0) plus ordinal, so
         * TransSalId is 1 and LovSalaryBehav is 11. Inserting or reordering constants shifts every
         * index after that point.
         */
        public enum AttributesEnum {
            Selectobjects0, TransSalId, TransSalDesc, TransBehaviour, TransValidStrtDt,
            TransValidEndDt, TransCldId, TransSlocId, TransHoOrgId, TransOrgId,
            LovSalId, LovSalaryBehav;
            /**
             * Caches values() because each call to values() builds a new array. Callers share the
             * cached array and must not modify it.
             */
            private static AttributesEnum[] vals = null;
            private static final int firstIndex = 0;

            public int index() {
                return AttributesEnum.firstIndex() + ordinal();
            }

            public static final int firstIndex() {
                return firstIndex;
            }

            public static int count() {
                // With firstIndex 0 and twelve constants, this returns 12.
                return AttributesEnum.firstIndex() + AttributesEnum.staticValues().length;
            }

            public static final AttributesEnum[] staticValues() {
                // This is unsynchronized. Concurrent first calls may each build an array, but the
                // contents are identical.
                if (vals == null) {
                    vals = AttributesEnum.values();
                }
                return vals;
            }
        }

        /**
         * Resolved once at class initialization from the enum, so these follow any change in
         * constant order.
         */
        public static final int SELECTOBJECTS0 = AttributesEnum.Selectobjects0.index();
        public static final int TRANSSALID = AttributesEnum.TransSalId.index();
        public static final int TRANSSALDESC = AttributesEnum.TransSalDesc.index();
        public static final int TRANSBEHAVIOUR = AttributesEnum.TransBehaviour.index();
        public static final int TRANSVALIDSTRTDT = AttributesEnum.TransValidStrtDt.index();
        public static final int TRANSVALIDENDDT = AttributesEnum.TransValidEndDt.index();
        public static final int TRANSCLDID = AttributesEnum.TransCldId.index();
        public static final int TRANSSLOCID = AttributesEnum.TransSlocId.index();
        public static final int TRANSHOORGID = AttributesEnum.TransHoOrgId.index();
        public static final int TRANSORGID = AttributesEnum.TransOrgId.index();
        public static final int LOVSALID = AttributesEnum.LovSalId.index();
        public static final int LOVSALARYBEHAV = AttributesEnum.LovSalaryBehav.index();

        /**
         * This is the default constructor.
         */
        public DualSearchVORowImpl() {
        }

        /**
         * Gets the attribute value for the calculated attribute Selectobjects0.
         * @return the Selectobjects0
         */
        public String getSelectobjects0() {
            return (String) getAttributeInternal(SELECTOBJECTS0);
        }


        /**
         * Gets the attribute value for the calculated attribute TransSalId.
         * @return the TransSalId
         */
        public String getTransSalId() {
            return (String) getAttributeInternal(TRANSSALID);
        }

        /**
         * Sets <code>value</code> as attribute value for TransSalId using the alias name TransSalId.
         * @param value value to set the TransSalId
         */
        public void setTransSalId(String value) {
            setAttributeInternal(TRANSSALID, value);
        }

        /**
         * Gets the attribute value for the calculated attribute TransSalDesc.
         * @return the TransSalDesc
         */
        public String getTransSalDesc() {
            return (String) getAttributeInternal(TRANSSALDESC);
        }

        /**
         * Sets <code>value</code> as attribute value for TransSalDesc using the alias name TransSalDesc.
         * @param value value to set the TransSalDesc
         */
        public void setTransSalDesc(String value) {
            setAttributeInternal(TRANSSALDESC, value);
        }

        /**
         * Gets the attribute value for the calculated attribute TransBehaviour.
         * @return the TransBehaviour
         */
        public Integer getTransBehaviour() {
            return (Integer) getAttributeInternal(TRANSBEHAVIOUR);
        }

        /**
         * Sets <code>value</code> as attribute value for TransBehaviour using the alias name TransBehaviour.
         * @param value value to set the TransBehaviour
         */
        public void setTransBehaviour(Integer value) {
            setAttributeInternal(TRANSBEHAVIOUR, value);
        }

        /**
         * Gets the attribute value for the calculated attribute TransValidStrtDt.
         * @return the TransValidStrtDt
         */
        public Timestamp getTransValidStrtDt() {
            return (Timestamp) getAttributeInternal(TRANSVALIDSTRTDT);
        }

        /**
         * Sets <code>value</code> as attribute value for TransValidStrtDt using the alias name TransValidStrtDt.
         * @param value value to set the TransValidStrtDt
         */
        public void setTransValidStrtDt(Timestamp value) {
            setAttributeInternal(TRANSVALIDSTRTDT, value);
        }

        /**
         * Gets the attribute value for the calculated attribute TransValidEndDt.
         * @return the TransValidEndDt
         */
        public Timestamp getTransValidEndDt() {
            return (Timestamp) getAttributeInternal(TRANSVALIDENDDT);
        }

        /**
         * Sets <code>value</code> as attribute value for TransValidEndDt using the alias name TransValidEndDt.
         * @param value value to set the TransValidEndDt
         */
        public void setTransValidEndDt(Timestamp value) {
            setAttributeInternal(TRANSVALIDENDDT, value);
        }

        /**
         * Gets TransCldId from the page flow scope value GLBL_APP_CLD_ID.
         * @return the TransCldId
         */
        public String getTransCldId() {
            // Reads the page flow scope on every call rather than the stored attribute, so a value
            // passed to setTransCldId is not returned here. A non-String scope value raises
            // ClassCastException.
            return (String)resolvEl("#{pageFlowScope.GLBL_APP_CLD_ID}");
        }

        /**
         * Sets <code>value</code> as attribute value for TransCldId using the alias name TransCldId.
         * @param value value to set the TransCldId
         */
        public void setTransCldId(String value) {
            setAttributeInternal(TRANSCLDID, value);
        }

        /**
         * Gets TransSlocId from the page flow scope value GLBL_APP_SERV_LOC.
         * @return the TransSlocId
         */
        public Integer getTransSlocId() {
            // toString lets the scope hold either a number or a numeric string; for example, "12"
            // becomes 12. A missing value raises NullPointerException, and non-numeric text raises
            // NumberFormatException.
            return Integer.parseInt(resolvEl("#{pageFlowScope.GLBL_APP_SERV_LOC}").toString());
        }

        /**
         * Sets <code>value</code> as attribute value for TransSlocId using the alias name TransSlocId.
         * @param value value to set the TransSlocId
         */
        public void setTransSlocId(Integer value) {
            setAttributeInternal(TRANSSLOCID, value);
        }

        /**
         * Gets TransHoOrgId from the page flow scope value GLBL_HO_ORG_ID.
         * @return the TransHoOrgId
         */
        public String getTransHoOrgId() {
            // Same pattern as getTransCldId: the stored attribute is bypassed in favour of the
            // page flow scope.
            return (String)resolvEl("#{pageFlowScope.GLBL_HO_ORG_ID}");
        }

        /**
         * Sets <code>value</code> as attribute value for TransHoOrgId using the alias name TransHoOrgId.
         * @param value value to set the TransHoOrgId
         */
        public void setTransHoOrgId(String value) {
            setAttributeInternal(TRANSHOORGID, value);
        }

        /**
         * Gets TransOrgId from the page flow scope value GLBL_APP_USR_ORG.
         * @return the TransOrgId
         */
        public String getTransOrgId() {
            return (String)resolvEl("#{pageFlowScope.GLBL_APP_USR_ORG}");
        }

        /**
         * Sets <code>value</code> as attribute value for TransOrgId using the alias name TransOrgId.
         * @param value value to set the TransOrgId
         */
        public void setTransOrgId(String value) {
            setAttributeInternal(TRANSORGID, value);
        }

        /**
         * Gets the associated <code>RowSet</code> for LovSalId.
         * @return the associated <code>RowSet</code> for LovSalId.
         */
        public RowSet getLovSalId() {
            // List-of-values row set. It has no setter and is read through the attribute index
            // like the others.
            return (RowSet) getAttributeInternal(LOVSALID);
        }

        /**
         * Gets the associated <code>RowSet</code> for LovSalaryBehav.
         * @return the associated <code>RowSet</code> for LovSalaryBehav.
         */
        public RowSet getLovSalaryBehav() {
            return (RowSet) getAttributeInternal(LOVSALARYBEHAV);
        }
        
        // Evaluates the given EL expression in the current faces context.
        public Object resolvEl(String data)
          {
         // Outside a faces request this is null and the next line throws NullPointerException, so
         // these getters need an active JSF request.
         FacesContext facesContext = FacesContext.getCurrentInstance();
         ELContext elContext = facesContext.getELContext();
         ExpressionFactory expressionFactory = facesContext.getApplication().getExpressionFactory();

         // Object as the expected type means no coercion, so the caller receives whatever type the
         // scope holds.
         ValueExpression exp = expressionFactory.createValueExpression(elContext,data,Object.class);
         // Evaluated afresh on each call, so nothing is cached between reads.
         return exp.getValue(elContext);
          } 
    }
