package daldafen.model.modules.common;

import oracle.jbo.ApplicationModule;
import oracle.jbo.domain.Timestamp;

public interface DaldaFenAM extends ApplicationModule {
    void setbindVarOnLoad(String Cldid, Integer Serloc, String GLBL_HO_ORG_ID,
                          String GLBL_APP_USR_ORG);

    void searchSalaryComp(String Notation, Integer sarlaryBehavior,
                          Timestamp FrmDate, Timestamp ToDate);

    String chkDuplicateNotation(String salComp);

    void fieldValueReset();

    String chkSalIdToDel();

    String chkValidStrtdt(Timestamp strtDt);
}
