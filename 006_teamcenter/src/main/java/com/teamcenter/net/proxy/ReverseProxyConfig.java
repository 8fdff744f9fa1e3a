/*
 * Holds the reverse-proxy criteria list in one lazily built, process-wide instance. getInstance
 * builds it on first use from reverseproxy_config.xml in the TCCS configuration directory: create
 * finds the file, parseConfiguration checks for the rpconfig root, and processCriteria turns each
 * criteria child into a ReverseProxyCriteria, keeping only those with a header.
 * getDefaultConfiguration instead appends a WebSEAL default to the same instance. A separate
 * static flag, set while headers are parsed, records whether criteria checking is skipped.
 */
package com.teamcenter.net.proxy;

import com.teamcenter.net.commservice.TCCSMain;
import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.XmlParser;

import java.io.File;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ReverseProxyConfig
{
    /**
     * Entries are logged under the ProxyConfig category, not under this class.
     */
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog ( ProxyConfig.class );

    /**
     * Volatile, so a reader sees the assigned reference; it stays null until create or
     * getDefaultConfiguration sets it.
     */
    private static volatile ReverseProxyConfig instance;
    /**
     * Null until the first criteria is added, so callers of getRpCriteriaList must allow for null.
     */
    private Vector<ReverseProxyCriteria> rpCriteriaList;
    /**
     * Static and shared by every instance; ReverseProxyCriteria sets it to true when a header
     * named checkHeaders has the value false.
     */
    private static boolean skipRPCriteriaCheck = false;
    private final String[] rpElement = { "criteria" };

    private ReverseProxyConfig() {
    }

    public static ReverseProxyConfig getInstance() throws ProxyConfigException {
        // If create throws, instance stays null and the next call tries again.
        if ( instance == null ) {
            create ();
        }
        return instance;
    }

    private static void create() throws ProxyConfigException {
        String rpCfgFilePath = "";
        File configDir = TCCSMain.getConfigDir();

        if ( configDir != null ) {
            rpCfgFilePath = configDir.getAbsolutePath () + File.separatorChar + "reverseproxy_config.xml";
            File configFile = new File( rpCfgFilePath );

            ReverseProxyConfig config = new ReverseProxyConfig ();
            // instance is only assigned after parsing succeeds, so a failed parse never publishes
            // a partly filled object.
            if ( configFile.exists () ) {
                config.parseConfiguration ( rpCfgFilePath );
                instance = config;
            }
            else {
                String message = "Reverse proxy configuration file does not exist.";
                throw new ProxyConfigException( message );
            }
        }
        else {
            String message = "TCCS configuration directory doesn't exist.";
            throw new ProxyConfigException( message );
        }
    }

    private void parseConfiguration(String rpCfgFilePath) throws ProxyConfigException {
        XmlParser parser = new XmlParser();
        Document xmlDocument = null;

        try {
            xmlDocument = parser.parseXmlFile ( rpCfgFilePath );
            Element xmlElement = xmlDocument.getDocumentElement ();
            String rootNodeName = xmlElement.getNodeName ();
            // A document whose root is anything other than rpconfig is logged and rejected before
            // any criteria are read.
            if ( !rootNodeName.equals ( "rpconfig" ) ) {
                String message = "Invalid root element detected in Reverse Proxy configuration. "
                    + "The valid root element is : rpconfig"; 
                TCCS_LOGGER.warn ( message );
                throw new ProxyConfigException();
            }

            processCriteria ( xmlElement );
        } catch ( TCCSConfigurationException e ) {
            String message = "Error during parsing reverse proxy configuration : ";
            TCCS_LOGGER.warn ( message + e.getMessage() );
            throw new ProxyConfigException( e.getMessage() );
        }
    }

    // Creates and returns a default implementation of ReverseProxyConfig
    public static ReverseProxyConfig getDefaultConfiguration() {
        // This reuses any existing instance, so each call appends one more WebSEAL criteria to its
        // list; two calls leave two identical entries.
        if ( instance == null ) {
            instance = new ReverseProxyConfig ();
        }

        // using WebSEAL as default
        ReverseProxyCriteria criteria1 = new ReverseProxyCriteria ();

        criteria1.populateDefault ( ReverseProxyCriteria.WEBSEAL );

        if ( instance.rpCriteriaList == null ) {
            instance.rpCriteriaList = new Vector<ReverseProxyCriteria>();
        }

        instance.rpCriteriaList.add ( criteria1 );
        return instance;
    }

    public Vector<ReverseProxyCriteria> getRpCriteriaList() {
        return rpCriteriaList;
    }

    public void processCriteria(Element nodeElement) throws ProxyConfigException {
        Vector<Node> criteriaList = null;

        criteriaList = XmlParser.getValidChildNodes ( nodeElement );

        // Only direct children named criteria are used; a criteria without a header is dropped
        // after ReverseProxyCriteria logs it.
        for ( Node criterianode : criteriaList ) {
            if ( criterianode.getNodeName () != null && criterianode.getNodeName ().equals ( "criteria" ) ) {
                ReverseProxyCriteria criteria = new ReverseProxyCriteria ();
                boolean headerFound = criteria.processEntry ( criterianode );

                if ( headerFound ) {
                    if ( rpCriteriaList == null ) {
                        rpCriteriaList = new Vector<ReverseProxyCriteria>();
                    }
                    rpCriteriaList.add ( criteria );
                }
            }
        }
    }

    public static void setSkipRPCriteriaCheck(boolean value) {
        skipRPCriteriaCheck = value;
    }

    public static boolean isSkipRPCriteriaCheck() {
        return skipRPCriteriaCheck;
    }
}
