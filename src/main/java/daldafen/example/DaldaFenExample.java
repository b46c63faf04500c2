/*
 * Runs the page's load step outside a server and prints the salary rows it yields.
 * setUpFacesContext builds a mock servlet and faces context, adds the Trinidad EL resolver and
 * puts the five user globals into the Trinidad page flow scope. main then creates the root
 * DaldaFenAM from the "DaldaFenAMLocal" configuration and calls setbindVarOnLoad. It then walks
 * the OrgHcmSalary rows, printing one tab-separated line per row. The faces context is set up
 * before the module is created, so the page flow scope is already in place during those calls.
 */
package daldafen.example;

import daldafen.model.modules.DaldaFenAMImpl;
import daldafen.model.modules.common.DaldaFenAM;

import java.util.Map;

import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.client.Configuration;

import org.apache.myfaces.test.mock.MockApplication22;
import org.apache.myfaces.test.mock.MockExternalContext22;
import org.apache.myfaces.test.mock.MockFacesContext22;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.trinidadinternal.context.RequestContextFactoryImpl;
import org.apache.myfaces.trinidadinternal.el.TrinidadELResolver;

/**
 * The host's part, as the web application plays it in production: a faces context for the thread with
 * the user's globals in the page flow scope, the root DaldaFenAM, and the page's call on load.
 * Arguments: cldId slocId hoOrgId orgId usrId.
 */
public class DaldaFenExample {
    /**
     * Gives the thread a faces context whose #{pageFlowScope...} holds the user's globals.
     */
    public static void setUpFacesContext(String cldId, Integer slocId, String hoOrgId, String orgId, Integer usrId) {
        MockServletContext sc = new MockServletContext();
        MockHttpServletRequest req = new MockHttpServletRequest(new MockHttpSession(sc));
        MockFacesContext22 fc = new MockFacesContext22(new MockExternalContext22(sc, req, new MockHttpServletResponse()));
        MockApplication22 app = new MockApplication22();
        fc.setApplication(app);
        // The Trinidad resolver is what lets #{pageFlowScope...} expressions find the map filled
        // below.
        app.addELResolver(new TrinidadELResolver());
        // The Trinidad request context is created for this mock servlet context and request, and
        // its page flow scope is the map that takes the globals.
        Map<String, Object> pageFlowScope = new RequestContextFactoryImpl().createContext(sc, req).getPageFlowScope();
        pageFlowScope.put("GLBL_APP_CLD_ID", cldId);
        // The service location and the user are stored as Integer, while the cloud, head-office
        // organisation and user organisation ids stay String, as they came from the arguments.
        pageFlowScope.put("GLBL_APP_SERV_LOC", slocId);
        pageFlowScope.put("GLBL_HO_ORG_ID", hoOrgId);
        pageFlowScope.put("GLBL_APP_USR_ORG", orgId);
        pageFlowScope.put("GLBL_APP_USR", usrId);
    }

    public static void main(String[] args) {
        // The location is parsed once because both the globals and the bind call use it. A
        // non-numeric argument throws NumberFormatException, and fewer than five arguments throw
        // ArrayIndexOutOfBoundsException.
        Integer slocId = Integer.valueOf(args[1]);
        setUpFacesContext(args[0], slocId, args[2], args[3], Integer.valueOf(args[4]));
        DaldaFenAM am =
            (DaldaFenAM)Configuration.createRootApplicationModule("daldafen.model.modules.DaldaFenAM", "DaldaFenAMLocal");
        // Only four of the globals go to the bind call; usrId reaches the module only through the
        // page flow scope.
        am.setbindVarOnLoad(args[0], slocId, args[2], args[3]);
        // The cast is needed because the salary view is fetched through the implementation class,
        // not the DaldaFenAM type.
        RowSetIterator it = ((DaldaFenAMImpl)am).getOrgHcmSalary().createRowSetIterator(null);
        while (it.hasNext()) {
            Row r = it.next();
            // A null attribute prints as the text "null" through string concatenation.
            System.out.println(r.getAttribute("SalId") + "\t" + r.getAttribute("SalNotation") + "\t" +
                               r.getAttribute("SalBehav") + "\t" + r.getAttribute("ValidStrtDt") + "\t" +
                               r.getAttribute("ValidEndDt"));
        }
        it.closeRowSetIterator();
    }
}
