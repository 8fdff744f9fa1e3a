/*
 * Builds a ready application context in three stages. It copies the configuration values into a
 * new global scope, then parses the XML with AppConfigHandler, which writes global properties and
 * the locale straight into that scope and collects service and command definitions. Finally it
 * wires a broker, an object manager for commands, and the service instances. A read, parse or
 * construction failure is logged and gives null, so a partly built application is never returned.
 */
package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter._ss.webtoolkit.util.io.InputStreamFactory;
import com.teamcenter._ss.webtoolkit.util.reflect.Instancer;
import com.teamcenter._ss.webtoolkit.xml.plug.AbstractXMLPlugHandler;
import com.teamcenter._ss.webtoolkit.xml.plug.XMLPlugFactory;
import com.teamcenter._ss.webtoolkit.xml.plug.XMLPlugLocation;
import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.ObjectManager;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;
import com.teamcenter.ss.webtoolkit.xml.plug.XMLPlugException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds an application from its XML configuration, read with the XML plug parser. The location
 * of the configuration is the configuration value "app-config" (default
 * "root:/app-config.xml", that is WEB-INF/app-config.xml of a web application):
 *
 * <pre>
 * &lt;application locale="en_US"&gt;
 *   &lt;property name="..." value="..."/&gt;                   a value of the global scope
 *   &lt;service interface="..." class="..."&gt;                  a service, by the interface it serves
 *     &lt;property name="..." value="..."/&gt;                 its properties
 *   &lt;/service&gt;
 *   &lt;command name="..." class="..."&gt;                       a command, by its link name
 *     &lt;property name="..." value="..."/&gt;
 *   &lt;/command&gt;
 * &lt;/application&gt;
 * </pre>
 *
 * The global scope holds the given configuration values and the application properties. The
 * commands are made by the application's ObjectManager service. Every service is initialized
 * after all are registered, so services may look each other up.
 */
public class BasicXMLAppFactory
{
    /**
     * This key is looked up in the given store, and its value is passed unchanged to
     * InputStreamFactory, which decides how the location resolves.
     */
    public static final String APP_CONFIG = "app-config";
    public static final String DEFAULT_APP_CONFIG = "root:/app-config.xml";

    /**
     * @return the application, or null when its configuration cannot be read.
     */
    public ApplicationContext createApp(StringStore config)
    {
        // The configuration values are copied before parsing, so for a shared name an application
        // property from the XML is set after them.
        BasicRuntimeContext global = new BasicRuntimeContext();
        for (int i = 0; i < config.getAttrCount(); i++)
        {
            global.setAttrValue(config.getAttrName(i), config.getAttrValue(i));
        }
        // Only a missing key selects the default; an empty value is passed on as a location.
        String location = config.getAttrValue(APP_CONFIG);
        if (location == null)
        {
            location = DEFAULT_APP_CONFIG;
        }

        AppConfigHandler handler = new AppConfigHandler(global);
        try
        {
            InputStream in = InputStreamFactory.getInstance().getInputStream(location);
            // A null stream becomes an IOException, so a missing file takes the same
            // logged-and-null path as a read error.
            if (in == null)
            {
                throw new IOException("not found");
            }
            try
            {
                // The handler fills its lists and the global scope as side effects, and none of
                // this is used unless parsing ends without an exception.
                XMLPlugFactory.getParser().parseStream(in, location, handler, false);
            }
            finally
            {
                // Closing in finally releases the stream even when the parser throws.
                in.close();
            }
        }
        catch (IOException | XMLPlugException e)
        {
            OsUtil.error("Cannot read the application configuration " + location + ": " + e.getMessage());
            return null;
        }

        // The object manager is registered before any configured service, so a service declared
        // with the ObjectManager interface name replaces it in the broker.
        BasicServiceBroker broker = new BasicServiceBroker();
        BasicApplicationContext app = new BasicApplicationContext(broker, global);
        BasicObjectManager objects = new BasicObjectManager();
        objects.init(app, new BasicStringStore());
        broker.addService(ObjectManager.class.getName(), objects);
        // Commands are only stored as definitions here. Each lookup builds a new instance, so a
        // bad command class shows up at first use rather than now.
        for (Definition d : handler.mCommands)
        {
            objects.addDefinition(d.mName, d.mClassName, d.mProperties);
        }

        // Instances are kept in the same order as handler.mServices, which the init pass uses to
        // pair each instance with its definition by index.
        List<Object> services = new ArrayList<Object>();
        try
        {
            for (Definition d : handler.mServices)
            {
                Object service = Instancer.newInstanceEx(d.mClassName, null);
                broker.addService(d.mName, service);
                services.add(service);
            }
        }
        catch (Exception e)
        {
            // One failing service aborts the whole application, even though earlier services were
            // already put in the broker.
            OsUtil.error("Cannot make the services of " + location + ": " + e);
            return null;
        }
        for (int i = 0; i < services.size(); i++)
        {
            // A service that does not extend AbstractInitializable gets neither the context nor
            // its configured properties.
            if (services.get(i) instanceof AbstractInitializable)
            {
                ((AbstractInitializable) services.get(i)).init(app, handler.mServices.get(i).mProperties);
            }
        }
        OsUtil.info("Application " + location + ": " + services.size() + " services, " + handler.mCommands.size()
                + " commands.");
        return app;
    }

    /**
     * A configured service or command.
     */
    private static class Definition
    {
        /**
         * For a service this is the interface name it is registered under; for a command it is the
         * name the object manager knows it by.
         */
        private String mName;
        private String mClassName;
        /**
         * Filled by nested property elements. It starts empty, so a definition without properties
         * still has a store.
         */
        private BasicStringStore mProperties = new BasicStringStore();
    }

    /**
     * Collects the definitions of the configuration from the parse events.
     */
    private static class AppConfigHandler extends AbstractXMLPlugHandler
    {
        private BasicRuntimeContext mGlobal;
        private List<Definition> mServices = new ArrayList<Definition>();
        private List<Definition> mCommands = new ArrayList<Definition>();
        private String mTag = null;
        /**
         * This is non-null only from the opening of a service or command until its close, and it
         * routes property elements to the definition instead of the global scope.
         */
        private Definition mCurrent = null;
        private String mPropertyName = null;
        private String mPropertyValue = null;
        private XMLPlugLocation mLocation = null;

        AppConfigHandler(BasicRuntimeContext global)
        {
            mGlobal = global;
        }

        /**
         * Element nesting is not checked here; only an unknown element name stops the parse.
         */
        public void advanceToTag(String name, XMLPlugLocation location) throws XMLPlugException
        {
            mTag = name;
            mLocation = location;
            if ("service".equals(name) || "command".equals(name))
            {
                mCurrent = new Definition();
            }
            else if ("property".equals(name))
            {
                // Reset so that a property without a value attribute stores null instead of the
                // previous property's value.
                mPropertyName = null;
                mPropertyValue = null;
            }
            else if (!"application".equals(name))
            {
                XMLPlugFactory.throwXMLPlugException("Unknown tag " + name + " at " + location);
            }
        }

        /**
         * Attribute keys not listed for the current element are ignored, and the current element
         * is whatever advanceToTag last set in mTag.
         */
        public void setAttribute(String key, String value) throws XMLPlugException
        {
            if ("property".equals(mTag))
            {
                if ("name".equals(key))
                    mPropertyName = value;
                else if ("value".equals(key))
                    mPropertyValue = value;
            }
            else if ("service".equals(mTag))
            {
                if ("interface".equals(key))
                    mCurrent.mName = value;
                else if ("class".equals(key))
                    mCurrent.mClassName = value;
            }
            else if ("command".equals(mTag))
            {
                if ("name".equals(key))
                    mCurrent.mName = value;
                else if ("class".equals(key))
                    mCurrent.mClassName = value;
            }
            else if ("application".equals(mTag) && "locale".equals(key))
            {
                // For example, "en_US" becomes "en-US", which is read as language en and country
                // US.
                mGlobal.setLocale(Locale.forLanguageTag(value.replace('_', '-')));
            }
        }

        /**
         * This runs after all attributes of an element are read, so it is where a property is
         * stored and where a definition's name and class are checked.
         */
        public void completeAttributes() throws XMLPlugException
        {
            if ("property".equals(mTag))
            {
                if (mPropertyName == null)
                {
                    XMLPlugFactory.throwXMLPlugException("property without name at " + mLocation);
                }
                // A property outside a service or command goes to the global scope.
                if (mCurrent != null)
                    mCurrent.mProperties.setAttrValue(mPropertyName, mPropertyValue);
                else
                    mGlobal.setAttrValue(mPropertyName, mPropertyValue);
            }
            else if (mCurrent != null && ("service".equals(mTag) || "command".equals(mTag))
                    && (mCurrent.mName == null || mCurrent.mClassName == null))
            {
                XMLPlugFactory.throwXMLPlugException(mTag + " without name or class at " + mLocation);
            }
        }

        /**
         * A definition joins its list only on closing, after completeAttributes has checked it.
         */
        public void retreatFromTag(String name, XMLPlugLocation location) throws XMLPlugException
        {
            if ("service".equals(name))
            {
                mServices.add(mCurrent);
                mCurrent = null;
            }
            else if ("command".equals(name))
            {
                mCommands.add(mCurrent);
                mCurrent = null;
            }
            // Cleared on every close, so later attributes go nowhere until the next element opens.
            mTag = null;
        }

        public void showWarning(String warning)
        {
            // Parser warnings are only logged and do not stop the parse.
            OsUtil.warn(warning);
        }
    }
}
