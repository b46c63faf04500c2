// Stand-in for Oracle ADF Business Components, which no registry serves: only what DaldaFen calls.
package oracle.jbo.server;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.jbo.ApplicationModule;
import oracle.jbo.RowSet;
import oracle.jbo.Transaction;

import org.w3c.dom.Element;

/**
 * An application module: its connection, its view object instances and the entities its transaction posts.
 */
public class ApplicationModuleImpl implements ApplicationModule {
    Connection connection;
    final List<EntityImpl> pendingEntities = new ArrayList<>();
    private final Map<String, String> viewUsages = new HashMap<>();
    private final Map<String, ViewObjectImpl> viewObjects = new HashMap<>();

    /**
     * The stand-in's entry for Configuration: creates the module's component class from its definition.
     * @param amDefName full name of the module definition
     * @param connection the module's connection, not auto-committing
     * @return the new module
     */
    public static ApplicationModuleImpl createRoot(String amDefName, Connection connection) throws ReflectiveOperationException {
        Element def = loadDefinition(amDefName);
        ApplicationModuleImpl am = (ApplicationModuleImpl)Class.forName(def.getAttribute("ComponentClass"))
            .getDeclaredConstructor().newInstance();
        am.connection = connection;
        for (Element usage : ViewObjectImpl.elements(def, "ViewUsage")) {
            am.viewUsages.put(usage.getAttribute("Name"), usage.getAttribute("ViewObjectName"));
        }
        return am;
    }

    /**
     * @return the root element of the definition's XML file, e.g. daldafen/model/views/DualSearchVO.xml
     */
    static Element loadDefinition(String fullName) {
        String path = "/" + fullName.replace('.', '/') + ".xml";
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(ApplicationModuleImpl.class.getResourceAsStream(path)).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException(path, e);
        }
    }

    /**
     * @param name a view object instance of the module's definition
     * @return the instance, created on first use; null when the definition has none of that name
     */
    public RowSet findViewObject(String name) {
        String viewDef = viewUsages.get(name);
        return viewDef == null ? null : viewObjects.computeIfAbsent(name, n -> new ViewObjectImpl(this, viewDef));
    }

    public Transaction getTransaction() {
        return this::commit;
    }

    /**
     * Calls doDML on each new, changed and removed entity, then commits; rolls back when one fails.
     */
    private void commit() {
        try {
            for (EntityImpl entity : pendingEntities) {
                entity.doDML(entity.pendingDml, new TransactionEvent());
            }
            connection.commit();
        } catch (RuntimeException | SQLException e) {
            try {
                connection.rollback();
            } catch (SQLException ignored) {
                // the first failure is the one to report
            }
            throw new IllegalStateException(e);
        }
        for (EntityImpl entity : pendingEntities) {
            entity.pendingDml = 0;
        }
        pendingEntities.clear();
    }
}
