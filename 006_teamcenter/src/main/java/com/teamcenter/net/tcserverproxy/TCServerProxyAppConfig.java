package com.teamcenter.net.tcserverproxy;

import com.teamcenter.net.commservice.HttpConfig;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.XmlParser;
import com.teamcenter.net.tcserverproxy.tctp.ServerManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * TCServerProxyAppConfig is responsible for parsing the application configuration
 * parameters present in the tcserverproxy.xml. This is utilized by the TcServerProxyApp app.
 * 
 *
 */
public class TCServerProxyAppConfig
{
    /** TCCS logger */
    protected static final TCCSMLDLog TSP_LOGGER = TCCSLogFactory
            .getLog(TCServerProxyAppConfig.class);

    /**
     * The field is volatile so the unsynchronized-looking read in getInstance sees a fully built
     * object; both methods also synchronize.
     */
    private static volatile TCServerProxyAppConfig instance;

    /** http configuration */
    private HttpConfig tspHttpConfiguration;

    /** Exception message map with the key being the exception type and value being the exception code.*/
    private Map<String, String> tspExceptions = new HashMap<String, String>();

    public static final String TSP_UNRECOGNIZEDEXCEPTION_CODE = "1000";

    public static final String TSP_CONNECTIONEXCEPTION_CODE = "1001";

    public static final String TSP_PROTOCOLEXCEPTION_CODE = "1002";

    public static final String TSP_RUNTIMEEXCEPTION_CODE = "1003";

    public static final String DEFAULT_DIGEST_ALGO = "SHA-256";

    /* Hash algorithm to use for digest authentication. */
    private MessageDigest digestAlgo = null;

    /** 
     * Default constructor <br>
     * 
     */
    protected TCServerProxyAppConfig()
    {
        try
        {
            // If SHA-256 is unavailable, the error is logged and digestAlgo stays null until a
            // valid hashalgorithm entry replaces it.
            this.digestAlgo = MessageDigest.getInstance(DEFAULT_DIGEST_ALGO);
        }
        catch (NoSuchAlgorithmException e)
        {
            TSP_LOGGER.error("Unsupported Hash Algorithm: " + DEFAULT_DIGEST_ALGO, e);
        }
    }

    /**
     * 
     * Synchronized method to create instance of this class. <br>
     * @return TCServerProxyAppConfig
     * 
     */
    private static synchronized TCServerProxyAppConfig createInstance()
    {
        if (instance == null)
        {
            instance = new TCServerProxyAppConfig();
        }
        return instance;
    }

    /**
     * Get instance of TCServerProxyAppConfig.
     *  
     * @return TCServerProxyAppConfig 
     * 
     */
    public static synchronized TCServerProxyAppConfig getInstance()
    {
        TCServerProxyAppConfig tccsObj = instance;
        if (tccsObj == null)
        {
            tccsObj = createInstance();
        }
        return tccsObj;
    }

    /**
     * 
     * Get Digest authentication hash algorithm. <br> 
     * @return MessageDigest
     * 
     */
    public MessageDigest getDigestAlgorithm()
    {
        return this.digestAlgo;
    }

    /**
     * 
     * Gets configuration parameters for proxy server. <br> 
     * @return HttpConfig
     * 
     */
    public HttpConfig getHttpConfig()
    {
        return this.tspHttpConfiguration;
    }

    /**
     * Gets Exception map for given deployment.
     * @return Map with key being exception and value being exception code.
     */
    public Map<String, String> getTSPExceptionMap()
    {
        return this.tspExceptions;
    }

    	
    /**
     * Gets the Exception code for the given exception type.
     * @param exceptionType the class name of the exception.
     * @return the exception code.
     */
    public String getExceptionCode(String exceptionType)
    {
        return this.tspExceptions.get(exceptionType);
    }

    /**
     * 
     * Sets TSP Exceptions configuration.
     * @param tspExceptions Map of TSP exceptions with the key being the exception type
     * and value being the exception code.
     * 
     */
    public void setTSPExceptionMap(Map<String, String> tspExceptions)
    {
        this.tspExceptions = tspExceptions;
    }

    /**
     * Parse the tcserverproxy.xml and set configuration.
     * 
     * @throws TCCSConfigurationException  
     * 
     */
    public synchronized void parseTCServerProxyConfig() throws TCCSConfigurationException
    {
        XmlParser parser = new XmlParser();
        Document xmlDocument;

        TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
        HttpConfig globalConfig = tccsconf.getHttpConfig();
        // The global HTTP settings are copied first, so an httpconfig element only overrides them;
        // with no file or path, the global copy is used.
        tspHttpConfiguration = new HttpConfig(globalConfig);

        String filepath = tccsconf.getTccsConfigPath();

        // With no config path, parsing ends before initializeExceptionTypes, so the exception map
        // stays empty and getExceptionCode returns null.
        if (filepath == null)
            return;

        String xmlFileName = filepath + File.separator + "tcserverproxy.xml";
        xmlDocument = parser.parseXmlFile(xmlFileName);
        // A file that fails to parse gives a null document and is skipped quietly, like a missing
        // path; only a wrong root element throws.
        if (xmlDocument != null)
        {
            /* Get the root element which should be <tspconfig> */
            Element xmlElement = xmlDocument.getDocumentElement();

            String rootNodeName = xmlElement.getNodeName();
            if (rootNodeName.equals("tspconfig"))
            {
                /*Now process the child elements */
                Vector<Node> childElements = XmlParser.getValidChildNodes(xmlElement);

                for (Node child : childElements)
                {
                    if (child.getNodeName().equals("httpconfig"))
                    {
                        this.setHttpConfig(child);
                    }
                    else if (child.getNodeName().equals("hashalgorithm"))
                    {
                        if (child.hasAttributes())
                        {
                            NamedNodeMap attrs = child.getAttributes();
                            // getNamedItem returns null when there is no name attribute, so a
                            // hashalgorithm element with other attributes but no name fails here.
                            String name = attrs.getNamedItem("name").getNodeValue();
                            if ((name != null) && (name.trim().length() > 0))
                            {
                                try
                                {
                                    // An unknown name keeps the digest already set, SHA-256 or an
                                    // earlier valid entry; later valid entries replace earlier
                                    // ones.
                                    this.digestAlgo = MessageDigest.getInstance(name.trim());
                                    if (TSP_LOGGER.isDebug())
                                    {
                                        TSP_LOGGER.debug("Hash Algorithm: " + name + ".");
                                    }
                                }
                                catch (NoSuchAlgorithmException e)
                                {
                                    TSP_LOGGER.warn("Invalid Hash Algorithm: " + name + ".", e);
                                }
                            }
                        }
                    }

                    // Handle settings related to TcServer
                    else if (child.getNodeName().equals("tcserver"))
                    {
                        // Let's loop through childnodes
                        Vector<Node> elems = XmlParser.getValidChildNodes(child);
                        for (Node node : elems)
                        {
                            if (node.getNodeName().equals("maxstartuptime"))
                            {
                                Node valueAttr = null;
                                // Getting TCCS <maxstartuptime> waittime
                                if (node.hasAttributes())
                                {
                                    NamedNodeMap attrs = node.getAttributes();
                                    valueAttr = attrs.getNamedItem("value");
                                    
                                    if(valueAttr != null)
                                    {
                                        String val = valueAttr.getNodeValue();
                                        // A value that is not a number throws
                                        // NumberFormatException, which is not a
                                        // TCCSConfigurationException and ends the run thread's
                                        // startup.
                                        long waitTime = Long.parseLong(val);
                                        ServerManager.setMaxWaitTime(waitTime);
                                    }
                                    else
                                    {
                                        if (TSP_LOGGER.isInfo())
                                        {
                                            TSP_LOGGER.info("Missing value for attribute 'value' in node " 
                                                    + node.getNodeName() + ". TCCS will use the default value of "
                                                    + 120000L  
                                                    + " for this attribute.\n" + "If a specific value is needed," 
                                                    + " please add the missing value for this node"
                                                    + " in your configuration file, and restart TCCS."); //$NON-NLS-1$
                                        }
                                    }
                                }
                                else
                                {
                                    if (TSP_LOGGER.isInfo())
                                    {
                                        TSP_LOGGER.info("Missing value for attribute 'value' in node " 
                                                + node.getNodeName() + ". TCCS will use the default value of "
                                                + 120000L  
                                                + " for this attribute.\n" + "If a specific value is needed," 
                                                + " please add the missing value for this node"
                                                + " in your configuration file, and restart TCCS."); //$NON-NLS-1$
                                    }
                                }
                            }
                        }
                    }
                }

                this.initializeExceptionTypes();
            }
            else
            {
                String message = "Invalid root element detected in TcServerProxy configuration. The valid root element is : tspconfig";
                TSP_LOGGER.error(message);
                throw new TCCSConfigurationException(message);
            }
        }
    }

    /**
     * 
     * Sets the parameters needed to connect to the proxy server. <br> 
     * 
     * @param node Node
     * @throws TCCSConfigurationException 
     * 
     */
    private void setHttpConfig(Node node) throws TCCSConfigurationException
    {
        tspHttpConfiguration.populatefromConfig(node);
    }

    /**
     * Initializes the HashMap with the exception type as the key and corresponding
     * exception code as the value.
     * 
     */
    private void initializeExceptionTypes()
    {
        Map<String, String> tspException = new HashMap<String, String>();

        tspException.put("com.teamcenter.net.tcserverproxy.http.TSPConnectionException",
                TSP_CONNECTIONEXCEPTION_CODE);
        tspException.put("com.teamcenter.net.tcserverproxy.http.TSPProtocolException",
                TSP_PROTOCOLEXCEPTION_CODE);
        tspException.put("com.teamcenter.net.tcserverproxy.http.TSPRuntimeException",
                TSP_RUNTIMEEXCEPTION_CODE);

        // The map is set on the singleton, which is this same object once getInstance has created
        // it.
        TCServerProxyAppConfig.getInstance().setTSPExceptionMap(tspException);

    }

}
