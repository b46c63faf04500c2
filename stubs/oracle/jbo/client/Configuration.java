// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.client;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.server.ApplicationModuleImpl;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Creates root application modules with the configurations in the module package's common/bc4j.xcfg.
 */
public class Configuration {
    /**
     * Connects to the configuration's JDBCURL, which the system property JDBCURL overrides.
     * @param amDefName full name of the module definition, e.g. daldafen.model.modules.DaldaFenAM
     * @param configName name of an AppModuleConfig in bc4j.xcfg
     * @return the new module
     */
    public static ApplicationModule createRootApplicationModule(String amDefName, String configName) {
        String xcfg = "/" + amDefName.substring(0, amDefName.lastIndexOf('.')).replace('.', '/') + "/common/bc4j.xcfg";
        try {
            NodeList configs = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(Configuration.class.getResourceAsStream(xcfg)).getElementsByTagName("AppModuleConfig");
            for (int i = 0; i < configs.getLength(); i++) {
                Element config = (Element)configs.item(i);
                if (config.getAttribute("name").equals(configName)) {
                    Element custom = (Element)config.getElementsByTagName("Custom").item(0);
                    String url = System.getProperty("JDBCURL", custom.getAttribute("JDBCURL"));
                    Connection connection = DriverManager.getConnection(url);
                    connection.setAutoCommit(false);
                    return ApplicationModuleImpl.createRoot(amDefName, connection);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(configName, e);
        }
        throw new IllegalArgumentException("No configuration " + configName + " in " + xcfg);
    }
}
