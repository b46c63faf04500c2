/*
 * Declares the operations a client can call on this application module; each takes plain or
 * oracle.jbo.domain Timestamp arguments and returns either nothing or a String.
 */
package daldafen.model.modules.common;

import oracle.jbo.ApplicationModule;
import oracle.jbo.domain.Timestamp;

public interface DaldaFenAM extends ApplicationModule {
    void setbindVarOnLoad(String cldId, Integer slocId, String hoOrgId,
                          String orgId);

    /**
     * The range bounds use the oracle.jbo.domain Timestamp, not java.sql.Timestamp.
     */
    void searchSalaryComp(String salId, Integer behav,
                          Timestamp frmDt, Timestamp toDt);

    String chkDuplicateNotation(String notation);

    void fieldValueReset();

    String chkSalIdToDel();

    String chkValidStrtdt(Timestamp strtDt);
}
