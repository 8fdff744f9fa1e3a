package com.teamcenter.soa.client;

import com.teamcenter.net.tcserverproxy.admin.Environment;
import com.teamcenter.net.tcserverproxy.admin.EnvironmentInfo;
import com.teamcenter.net.tcserverproxy.client.CredentialProvider;
import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TSPSession;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2007_01.Session;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.Version;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.client.EventSharerImpl;
import com.teamcenter.soa.internal.client.HttpMuxTransport;
import com.teamcenter.soa.internal.client.HttpTransport;
import com.teamcenter.soa.internal.client.IiopTransport;
import com.teamcenter.soa.internal.client.JsonTunnelSender;
import com.teamcenter.soa.internal.client.Log4JRequestListener;
import com.teamcenter.soa.internal.client.NotifyRequestListeners;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.client.SessionManager;
import com.teamcenter.soa.internal.client.TccsTransport;
import com.teamcenter.soa.internal.client.TctpTransport;
import com.teamcenter.soa.internal.client.Transport;
import com.teamcenter.soa.internal.client.XmlRestSender;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.cookie.Cookie;
import org.apache.log4j.Logger;

/**
 * The Connection class represents a communication channel between the client and
 * a Teamcenter server. The protocol (HTTP, IIOP, TCCS, TCTP or MUX) is given by the
 * protocol parameter of the constructor.
 * <p>
 * The Connection needs a CredentialManager to obtain the credentials for authentication.
 * The CredentialManager can be replaced later with {@link #setCredentialManager(CredentialManager)}.
 * </p>
 */
public class Connection implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Default true. When true, Teamcenter connections use compression
     * when transferring data between the client and the server.
     */
    public static final String OPT_USE_COMPRESSION = "OPT_USE_COMPRESSION";

    /**
     * Timeout value for creating the connection to the server. Default 0.
     */
    public static final String OPT_CONNECTION_TIMEOUT = "OPT_CONNECTION_TIMEOUT";

    /**
     * Timeout value for the server to send back the response. Default 0.
     */
    public static final String OPT_SERVER_TIMEOUT = "OPT_SERVER_TIMEOUT";

    /**
     * The location of the PDI service server.
     */
    public static final String OPT_IIOP_PDI_SERVER_IOR = "OPT_IIOP_PDI_SERVER_IOR";

    /**
     * The location of the Teamcenter Services server.
     */
    public static final String OPT_IIOP_TC_SERVER_IOR = "OPT_IIOP_TC_SERVER_IOR";

    /**
     * Default false. Whether to try to reassign to another server when the server is unavailable.
     */
    public static final String OPT_SERVER_REASSIGNMENT = "OPT_SERVER_REASSIGNMENT";

    /**
     * Default true. Whether to cache the model objects received from the server.
     */
    public static final String OPT_CACHE_MODEL_OBJECTS = "OPT_CACHE_MODEL_OBJECTS";

    /**
     * Deprecated, use OPT_IIOP_PDI_SERVER_IOR or OPT_IIOP_TC_SERVER_IOR
     * The location of the IIOP server.
     * @deprecated
     */
    @Deprecated
    public static final String OPT_IIOP_SERVER_IOR = "OPT_IIOP_SERVER_IOR";

    /**
     * When a web proxy is needed, this option indicates the host name or IP address
     * of the proxy server.
     */
    public static final String HTTP_PROXY_HOST = "HTTP_PROXY_HOST";

    /**
     * When a web proxy is needed, this option indicates the proxy server port.
     */
    public static final String HTTP_PROXY_PORT = "HTTP_PROXY_PORT";

    /**
     * When the web proxy server requires authentication this option is
     * used to provide the user ID for authentication.
     */
    public static final String HTTP_PROXY_USERID = "HTTP_PROXY_USERID";

    /**
     * When the web proxy server requires authentication this option is
     * used to provide the password for authentication.
     */
    public static final String HTTP_PROXY_PASSWD = "HTTP_PROXY_PASSWD";

    /**
     * When the web proxy server requires authentication this option is
     * used to provide the password authentication realm.
     */
    public static final String HTTP_PROXY_REALM = "HTTP_PROXY_REALM";

    /**
     * The form entry of a WebSEAL login page.
     * Default &lt;FORM METHOD=POST ACTION="/pkmslogin.form"&gt;.
     */
    public static final String WEBSEAL_FORM_URL = "WEBSEAL_FORM_URL";

    /**
     * Option to tell the connection to receive event notifications from a Shared
     * Events Service. Default false.
     */
    public static final String OPT_SHARED_EVENTS = "OPT_SHARED_EVENTS";

    /**
     * Option for the Connection to act as a Shared Events server. When sharing events the
     * discriminator is retrieved from the CredentialManager. Setting this option to true
     * also sets OPT_SHARED_EVENTS to true.
     */
    public static final String OPT_SHARED_DISCRIMINATOR = "OPT_SHARED_DISCRIMINATOR";

    /**
     * The name of the TCCS environment to connect to.
     */
    public static final String TCCS_ENV_NAME = "TCCS_ENV_NAME";

    /**
     * Default false. Set this to "true" to save client meta models on the client
     * between client sessions.
     */
    public static final String OPT_USE_CLIENT_META_MODEL_CACHE = "OPT_USE_CLIENT_META_MODEL_CACHE";

    /**
     * Option to set the time to wait for the server to become available. Default 90.
     */
    public static final String OPT_TCTP_WAIT_FOR_SERVER = "OPT_TCTP_WAIT_FOR_SERVER";

    /*
     * The TCCS URL options.
     */
    public static final String TCCS_HOST_URL = "TCCS_HOST_URL";

    /**
     * Default false. When true, Tc sets up the cookies with all of the cookie names and values in single Cookie: header. When false,
     * Tc sets up the cookies as multiple Cookie: headers, one for each cookie.
     */
    public static final String SINGLE_COOKIE_HEADER = "SINGLE_COOKIE_HEADER";

    /**
     * Option indicating operation callbacks are used. Default false.
     */
    public static final String TCCS_USE_CALLBACK = "Use-Callback";

    /**
     * The session ID option.
     */
    public static final String TCCS_SESSION_ID = "SessionID";

    /**
     * Name of the JSON tunnel alternate sender.
     */
    public static final String JSON_TUNNEL_BINDING = "JsonTunnel";

    // Handler for exceptions not otherwise handled.
    private transient ExceptionHandler iseHandler = new DefaultExceptionHandler();
    protected transient NotifyRequestListeners m_notifier;

    // Session state of this connection
    protected SessionManager sessionManager;

    // Map to hold all of the user configuration options. Some options are
    // optional and some are required.
    private HashMap<String, String> options = new HashMap<String, String>();
    /**
     * Values taken from environment variables of the same name; they are read only while defaults
     * are set and, once present, win over options.
     */
    private HashMap<String, String> overridOptions = new HashMap<String, String>();

    // Initial capacity of the map read from a serialized connection file
    private int nConnParameters = 36;

    // Credential provider for the web proxy, set by the client application.
    private transient CredentialProvider proxyCredentialProvider;

    // Stores the session state when working with the TCCS protocol
    private transient TSPSession tspSession;

    protected Sender m_senderInternal;

    protected Transport m_transport;

    protected transient ModelManagerImpl modelManager;
    protected transient EventSharerImpl eventSharer;

    private String hostPath; // Retain the host path for serialization
    private String protocol; // Retain the protocol for serialization
    private String binding; // Retain the binding for serialization

    private static Logger logger = null;
    private static EnvironmentInfo tccsEnvInfo = null;
    /**
     * Passes each user session object from writeReplace to readResolve by client ID; two
     * connections with the same client ID serialized together overwrite each other's entry.
     */
    private static HashMap<String, ModelObject> userSessions = new HashMap<String, ModelObject>();
    /**
     * Static and shared by all connections; it is filled by the static block below, which adds a
     * log4j listener only when INFO is enabled at class load.
     */
    private static Set<RequestListener> requestListeners = new HashSet<RequestListener>();

    static
    {
        logger = Logger.getLogger(Connection.class.getName());
        if (logger.isInfoEnabled())
        {
            addRequestListener(new Log4JRequestListener(logger));
        }
    }

    /**
     * Construct a <code>Connection</code> object.
     * The hostAddress field is used to locate a Teamcenter Services server.
     *
     * @param hostAddress
     *            The Teamcenter Services server URL or IOR.
     * @param cm
     *            Credential manager used to gather user information for authentication.
     * @param binding
     *            The binding to be used.
     * @param protocol
     *            The protocol (HTTP, IIOP, TCCS, TCTP or MUX) of the Server Connection to use.
     */
    public Connection(String hostAddress, CredentialManager cm, String binding, String protocol)
    {
        this.binding = binding;
        this.protocol = protocol;

        // Defaults must be set before createSender, which may call setOption and build transports
        // that read the options.
        setDefaultOptions();

        sessionManager = new SessionManager(cm, this);
        m_notifier = new ListenerNotifier();
        createSender(hostAddress, protocol);
        eventSharer = new EventSharerImpl(this);
        modelManager = new ModelManagerImpl(this, null);

        logger.info("Teamcenter Services Client Version: " + Version.TEAMCENTER_VERSION_LABLEL);
    }

    private void createSender(String hostAddress, String protocol)
    {
        if (protocol.equals("HTTP"))
        {
            this.hostPath = hostAddress;

            m_transport = new HttpTransport(this);
            m_senderInternal = new XmlRestSender(this, sessionManager, m_transport, m_notifier);
        }
        else if (protocol.equals("IIOP"))
        {
            this.hostPath = hostAddress;

            m_transport = new IiopTransport(this);
            m_senderInternal = new XmlRestSender(this, sessionManager, m_transport, m_notifier);
        }
        else if (protocol.equals("TCCS"))
        {
            this.hostPath = hostAddress;

            // Parse out the tccsEnvName if there is one and set the property to the value.
            if (hostPath != null && hostPath.startsWith("tccs://"))
            {
                // Because setOption is called here, the constructor must run setDefaultOptions
                // before createSender or this value would be kept while defaults were reapplied.
                // In the file constructor it may be replaced afterwards by the saved env name.
                setOption(TCCS_ENV_NAME, hostPath.substring(7));
            }

            tspSession = new TSPSession();
            m_transport = new TccsTransport(this);
            m_senderInternal = new XmlRestSender(this, sessionManager, m_transport, m_notifier);
        }
        else if (protocol.equals("TCTP"))
        {
            this.hostPath = hostAddress;

            m_transport = new TctpTransport(this);
            m_senderInternal = new XmlRestSender(this, sessionManager, m_transport, m_notifier);
        }
        else if (protocol.equals("MUX"))
        {
            this.hostPath = hostAddress;

            m_transport = new HttpMuxTransport(this);
            m_senderInternal = new XmlRestSender(this, sessionManager, m_transport, m_notifier);
        }
        else
        {
            m_senderInternal = null;
            m_transport = null;
        }
    }

    /**
     * This constructor uses data loaded from a serialized file as the basis of its configuration. Some data can be
     * overridden by optionally setting options.
     *
     * @param cred
     *            - Implementation of the class CredentialManager so the connection will obtain system authentication
     *            credentials.
     *
     * @param serializedFileName
     *            - The name of the serialized connection file.
     *
     * @throws IOException
     *             if the file cannot be read, its name is empty or its content has been changed.
     */
    public Connection(CredentialManager cred, String serializedFileName) throws IOException
    {
        // Sized from nConnParameters, which is still 36 at this point because field initializers
        // run before the constructor body.
        Map<String, String> serverStateMap = new HashMap<String, String>(nConnParameters);
        FileInputStream fstream = null;
        BufferedReader inputReader = null;
        String succeedingString = null;
        StringBuilder hashableString = new StringBuilder();

        // An empty file name is rejected with an IOException, while a null name throws
        // NullPointerException instead.
        if (!serializedFileName.equals(""))
        {
            try
            {
                File inputFile = new File(serializedFileName);
                fstream = new FileInputStream(inputFile);

                inputReader = new BufferedReader(new InputStreamReader(fstream, "ISO-8859-1"));
                boolean firstLine = true; // First line contains the hash

                String strLine = inputReader.readLine();
                while (strLine != null)
                {
                    if (firstLine)
                    {
                        succeedingString = strLine;
                        firstLine = false;
                    }
                    else
                    {
                        // The split limit of 2 keeps any later "=" inside the value, so a value
                        // such as a URL with a query string survives the round trip; a line
                        // without "=" yields one token and tokens[1] throws
                        // ArrayIndexOutOfBoundsException, which is not an IOException and escapes
                        // the catch below.
                        String[] tokens = strLine.split("=", 2); // break value on the first "="
                        // Keys and values are trimmed because serialize() writes "name = value"
                        // with spaces around the "="; a repeated key keeps only its last value,
                        // though every line still counts toward the hash.
                        serverStateMap.put(tokens[0].trim(), tokens[1].trim());
                        // The hash covers the raw line, not the trimmed tokens, so whitespace must
                        // come back byte for byte as written; ISO-8859-1 on both sides keeps each
                        // char a single byte.
                        hashableString.append(strLine);
                        hashableString.append("\n");
                    }
                    strLine = inputReader.readLine();
                }
            }
            catch (IOException e)
            {
                // Read failures, including a missing file, are re-thrown as IOException with the
                // cause text appended to the message.
                throw new IOException("Error reading serialized connection object file" + e.toString());
            }
            finally
            {
                try
                {
                    if (inputReader != null)
                    {
                        inputReader.close();
                    }
                }
                catch (IOException e)
                {
                    // Don't send an exception since the file has been read.
                    logger.warn("Closing reader: ", e);
                }
                try
                {
                    if (fstream != null)
                    {
                        fstream.close();
                    }
                }
                catch (IOException e)
                {
                    // Don't send an exception since the file has been read.
                    logger.warn("Closing file: ", e);
                }
            }

            // The stored first line must equal the SHA-256 hex of every later line joined with
            // "\n", exactly as serialize() wrote it; any edited, added or removed line after the
            // first changes the hash and the load fails with an IOException.
            String hashedString = md5Hash(hashableString.toString());

            if (!hashedString.equals(succeedingString))
            {
                throw new IOException("The content of the serialized connection file (" + serializedFileName
                        + ")" + " has been corrupted/changed since it was saved."
                        + " Or the file was saved prior to the 10.1.3 release, and is no longer supported.");
            }

            hostPath = serverStateMap.get("soa.host");
            protocol = serverStateMap.get("soa.protocol");
            binding = serverStateMap.get("soa.binding");
            eventSharer = new EventSharerImpl(this);
            modelManager = new ModelManagerImpl(this, null);

            // Defaults are applied first so that the options restored below replace them, and
            // options absent from the file keep their defaults.
            setDefaultOptions();
            // If "soa.compression" is missing from the file (it is omitted when empty), this
            // stores null for OPT_USE_COMPRESSION rather than keeping the default.
            setOption(OPT_USE_COMPRESSION, serverStateMap.get("soa.compression"));
            // Both timeouts fall back to "0", the same value as their defaults.
            if (serverStateMap.get("soa.connectionTimeout") != null)
            {
                options.put(OPT_CONNECTION_TIMEOUT, serverStateMap.get("soa.connectionTimeout"));
            }
            else
            {
                options.put(OPT_CONNECTION_TIMEOUT, "0");
            }
            if (serverStateMap.get("soa.serverTimeout") != null)
            {
                options.put(OPT_SERVER_TIMEOUT, serverStateMap.get("soa.serverTimeout"));
            }
            else
            {
                options.put(OPT_SERVER_TIMEOUT, "0");
            }
            getSerializedOption(HTTP_PROXY_HOST, serverStateMap.get("soa.proxyHost"));
            getSerializedOption(HTTP_PROXY_PORT, serverStateMap.get("soa.proxyPort"));
            getSerializedOption(HTTP_PROXY_USERID, serverStateMap.get("soa.proxyUserId"));
            getSerializedOption(HTTP_PROXY_PASSWD, serverStateMap.get("soa.proxyPasswd"));
            getSerializedOption(HTTP_PROXY_REALM, serverStateMap.get("soa.proxyRealm"));
            getSerializedOption(OPT_USE_CLIENT_META_MODEL_CACHE,
                    serverStateMap.get("soa.useClientMetaModelCache"));
            getSerializedOption(OPT_TCTP_WAIT_FOR_SERVER, serverStateMap.get("soa.tctpWaitForServer"));
            // The SessionManager has to exist before setSessionState and createSender, which pass
            // it on; the notifier is created just before createSender for the same reason.
            sessionManager = new SessionManager(cred, this);
            setSessionState(sessionManager, serverStateMap);
            sessionManager.setSerializedUserName(serverStateMap.get("soa.userid"));

            m_notifier = new ListenerNotifier();
            createSender(hostPath, protocol);

            // protocol comes from the file and is null if "soa.protocol" was absent, which throws
            // NullPointerException here; createSender would already have thrown on
            // protocol.equals.
            if (protocol.equals("TCCS"))
            {
                getSerializedOption(TCCS_ENV_NAME, serverStateMap.get("soa.tccsEnvName"));
                getSerializedOption(TCCS_SESSION_ID, serverStateMap.get("soa.sessionId"));
            }

            logger.info("Teamcenter Services Client Version: " + Version.TEAMCENTER_VERSION_LABLEL);
        }
        else
        {
            throw new IOException("Invalid input file name");
        }
    }

    private void getSerializedOption(String optionName, Object optionValue)
    {
        if (optionValue != null)
        {
            options.put(optionName, optionValue.toString());
        }
        else
        {
            options.put(optionName, "");
        }
    }

    private String serializeOption(String optionName, String stringOptionName)
    {
        String optionString = "";
        // Options whose value is empty are left out of the file entirely; on reload
        // getSerializedOption turns the missing key back into "". An option that was never set
        // (getOption returns null) is left out in the same way.
        if (getOption(optionName) != null && !getOption(optionName).equals(""))
        {
            // A value from an environment override is what gets written here, since getOption
            // prefers overridOptions.
            optionString = stringOptionName + " = " + getOption(optionName) + "\n";
        }
        return optionString;
    }

    /**
     * This method is used to serialize a Connection object. The serialized file can be
     * used to create a Connection in a different thread or process.
     * <p>
     * It saves the host, protocol and binding, the HTTP_PROXY_XXX, OPT, and TCCS_ENV_NAME connection options,
     * the session state and the object property policy data, protected by a hash of the content.
     * </p>
     *
     * @param serializedFileName
     *            - A String value that holds the disk file name to which the serialization bytes will be written.
     *
     * @throws IOException
     *             if the file cannot be written.
     */
    public void serialize(String serializedFileName) throws IOException
    {
        try
        {
            String stringToHash = "";

            // Each entry is written as "key = value\n", and the reading constructor splits on the
            // first "=" and trims, so values must not contain newlines or they would break into
            // lines the reader cannot parse.
            stringToHash = stringToHash + "soa.host = " + getHostPath() + "\n";
            stringToHash = stringToHash + "soa.protocol = " + getProtocol() + "\n";
            stringToHash = stringToHash + "soa.binding = " + getBinding() + "\n";

            stringToHash = stringToHash + serializeOption(OPT_USE_COMPRESSION, "soa.compression");
            stringToHash = stringToHash + serializeOption(OPT_CONNECTION_TIMEOUT, "soa.connectionTimeout");
            stringToHash = stringToHash + serializeOption(OPT_SERVER_TIMEOUT, "soa.serverTimeout");
            stringToHash = stringToHash + serializeOption(HTTP_PROXY_HOST, "soa.proxyHost");
            stringToHash = stringToHash + serializeOption(HTTP_PROXY_PORT, "soa.proxyPort");
            stringToHash = stringToHash + serializeOption(HTTP_PROXY_USERID, "soa.proxyUserId");
            stringToHash = stringToHash + serializeOption(HTTP_PROXY_PASSWD, "soa.proxyPasswd");
            stringToHash = stringToHash + serializeOption(HTTP_PROXY_REALM, "soa.proxyRealm");
            stringToHash = stringToHash + serializeOption(OPT_USE_CLIENT_META_MODEL_CACHE,
                    "soa.useClientMetaModelCache");
            stringToHash = stringToHash + serializeOption(OPT_TCTP_WAIT_FOR_SERVER, "soa.tctpWaitForServer");

            // TCCS-only entries are written only for that protocol, and the reading constructor
            // restores them only when the protocol read back is TCCS, keeping both sides in step.
            if (protocol.equals("TCCS"))
            {
                stringToHash = stringToHash + serializeOption(TCCS_ENV_NAME, "soa.tccsEnvName");
                stringToHash = stringToHash + serializeOption(TCCS_SESSION_ID, "soa.sessionId");
            }

            // The session state goes last and is part of the hashed text, so a change to any state
            // value also invalidates a tampered file.
            stringToHash = stringToHash + outSessionState();

            String stringHash = md5Hash(stringToHash);

            // The output stream is not closed if print throws; the PrintStream is opened with
            // autoflush, and the hash line is written first to match the reader, which treats line
            // one as the hash.
            FileOutputStream fileStream = new FileOutputStream(serializedFileName);
            PrintStream fileOutStream = new PrintStream(fileStream, true, "ISO-8859-1");

            // The hash line is not itself hashed; only the text after it is.
            fileOutStream.print(stringHash + "\n");
            fileOutStream.print(stringToHash);

            fileOutStream.close();
        }
        catch (IOException e)
        {
            throw new IOException("Error writing serialized connection object file" + e.toString());
        }
    }

    private void setDefaultOption(String optionName, String defaultValue)
    {
        options.put(optionName, defaultValue);

        // An environment variable with the same name as the option wins over every later
        // setOption, because getOption checks overridOptions first. Only options that receive a
        // default here can be overridden.
        String override = System.getenv(optionName);
        if (override != null)
        {
            overridOptions.put(optionName, override);
        }
    }

    private void setDefaultOptions()
    {
        setDefaultOption(OPT_USE_COMPRESSION, "true");
        setDefaultOption(OPT_CONNECTION_TIMEOUT, "0");
        setDefaultOption(OPT_SERVER_TIMEOUT, "0");
        setDefaultOption(HTTP_PROXY_HOST, "");
        setDefaultOption(HTTP_PROXY_PORT, "");
        setDefaultOption(HTTP_PROXY_USERID, "");
        setDefaultOption(HTTP_PROXY_PASSWD, "");
        setDefaultOption(HTTP_PROXY_REALM, "");
        setDefaultOption(WEBSEAL_FORM_URL, "<FORM METHOD=POST ACTION=\"/pkmslogin.form\">");
        setDefaultOption(OPT_SERVER_REASSIGNMENT, "false");
        setDefaultOption(OPT_CACHE_MODEL_OBJECTS, "true");
        setDefaultOption(SINGLE_COOKIE_HEADER, "false");
        setDefaultOption(TCCS_USE_CALLBACK, "false");
        setDefaultOption(OPT_SHARED_EVENTS, "false");
        setDefaultOption(OPT_SHARED_DISCRIMINATOR, "false");
        setDefaultOption(OPT_USE_CLIENT_META_MODEL_CACHE, "false");
        setDefaultOption(TCCS_SESSION_ID, "");
        setDefaultOption(OPT_TCTP_WAIT_FOR_SERVER, "90");
        setDefaultOption("clientAcceptsChildEvents", "false");
        setDefaultOption("OPT_ALLOW_UNTRUSTED_CERTIFICATES", "false");
    }

    /**
     * Set configuration option. Values can be overridden by setting them in the environment so they can be used in the
     * future without having to add code in the application. For example if the environment has
     * OPT_USE_COMPRESSION="false", all "setOption(Connection.OPT_USE_COMPRESSION, "true")", from now on will be false.
     *
     * @param optionName
     *            The option name,
     * @param optionValue
     *            The option value.
     */
    public void setOption(String optionName, String optionValue)
    {
        // The new value is always stored, but an environment override for the same name still
        // hides it from getOption.
        options.put(optionName, optionValue);
        // Don't write the proxy password to the log.
        String loggedValue = HTTP_PROXY_PASSWD.equals(optionName) ? "********" : optionValue;
        logger.info("Setting option: " + optionName + " = " + loggedValue);

        // Check and set if necessary the sharedEvents option to true.
        if (optionName.equals(OPT_SHARED_DISCRIMINATOR) && optionValue.equalsIgnoreCase("true"))
        {
            options.put(OPT_SHARED_EVENTS, "true");
        }
    }

    /**
     * Get a configuration setting for an option.
     *
     * @param optionName
     *            - The name of an option setting.
     *
     * @return The value of the option is returned.
     */
    public String getOption(String optionName)
    {
        // IOR options are never kept in the map; the value comes from the live IIOP transport, and
        // is "" for any other transport.
        if (optionName.equals(OPT_IIOP_SERVER_IOR) || optionName.equals(OPT_IIOP_PDI_SERVER_IOR)
                || optionName.equals(OPT_IIOP_TC_SERVER_IOR))
        {
            if (m_transport instanceof IiopTransport)
            {
                return ((IiopTransport) m_transport).getServerIOR(optionName);
            }
            else
            {
                return "";
            }
        }
        else
        {
            if (overridOptions.containsKey(optionName))
            {
                return overridOptions.get(optionName);
            }
            return options.get(optionName);
        }
    }

    /**
     * Set the name of the application that is using this connection.
     *
     * @param applicationName
     *           - The application name.
     */
    public void setApplicationName(String applicationName)
    {
        sessionManager.setState("applicationName", applicationName);
    }

    /**
     * Set the version of the application that is using this connection.
     *
     * @param applicationVersion
     *            - The application version, ex. "9.0".
     */
    public void setApplicationVersion(String applicationVersion)
    {
        sessionManager.setState("applicationVersion", applicationVersion);
    }

    /**
     * Returns the host path of the server, the server IOR or the TCCS server endpoint.
     *
     * @return The name of the server.
     */
    public String getServerAddress()
    {
        String serverAddress = "";

        // Only HTTP, IIOP and TCCS are handled; other protocols return "". A null protocol throws.
        if (protocol.equals("HTTP"))
        {
            serverAddress = getHostPath();
        }
        else if (protocol.equals("IIOP"))
        {
            serverAddress = getOption(Connection.OPT_IIOP_TC_SERVER_IOR);
        }
        else if (protocol.equals("TCCS"))
        {
            // The "TCCS:<env>" fallback is kept if the environment lookup throws or returns null;
            // when the environment has no endpoint, the bare environment name is returned instead.
            String envName = getOption(Connection.TCCS_ENV_NAME);
            serverAddress = "TCCS:" + envName;

            try
            {
                Environment env = getEnvironment(envName);
                if (env != null)
                {
                    serverAddress = env.getService("tcserver").getProperty("endpoint");

                    if (serverAddress == null)
                    {
                        serverAddress = envName;
                    }
                }
            }
            catch (Exception e)
            {
                logger.warn("Couldn't get TCCS env: ",  e);
            }
        }

        return serverAddress;
    }

    /**
     * Get the locale of the session.
     *
     * @return The locale is returned.
     */
    public String getLocale()
    {
        return sessionManager.getLocale();
    }

    /**
     * Get the site locale of the server.
     *
     * @return The site locale is returned.
     */
    public String getSiteLocale()
    {
        return sessionManager.getSiteLocale();
    }

    /**
     * Register the exception handler with the Connection. By default a DefaultExceptionHandler is used.
     *
     * @param iseHandler
     *            - The ISEHandler that handles external system level exceptions.
     */
    public void setExceptionHandler(ExceptionHandler iseHandler)
    {
        this.iseHandler = iseHandler;
    }

    /**
     * Return the object property policy manager of this connection.
     */
    public ObjectPropertyPolicyManager getObjectPropertyPolicyManager()
    {
        return sessionManager.getPolicyManager();
    }

    /**
     * Return the policies for the specified policyName.
     *
     * @deprecated
     */
    @Deprecated
    public ObjectPropertyPolicy getObjectPropertyPolicy(String policyName)
    {
        return sessionManager.getPolicyManager().getPolicy(policyName);
    }

    /**
     * Returns the ExceptionHandler registered to handle all otherwise unhandled exceptions throw by method call.
     *
     * @return The exception handler for this Connection.
     */
    public ExceptionHandler getExceptionHandler()
    {
        return iseHandler;
    }

    /**
     * Add a global RequestListener that will listen to all Connections.
     * @param r
     *          The RequestListener class.
     */
    public static void addRequestListener(RequestListener r)
    {
        requestListeners.add(r);
    }

    /**
     * Remove a global RequestListener.
     * @param r
     *          The RequestListener class.
     */
    public static void removeRequestListener(RequestListener r)
    {
        requestListeners.remove(r);
    }

    /**
     * This method sets the AuthenticationHandler (AuthenticationHandler2) instance on the HttpTransport object. The custom
     * authentication handler responds to authentication challenges to the client connection.
     * It has no effect on other transports.
     *
     * @param load
     *            The authentication handler the transport will use.
     *
     * @see AuthenticationHandler2
     */
    public void setAuthenticationHandler(AuthenticationHandler2 load)
    {
        // Other transports ignore the handler silently.
        if ((m_transport != null) && (m_transport instanceof HttpTransport))
        {
            ((HttpTransport) m_transport).setAuthenticationHandler(load);
        }
    }

    /**
     * Returns the binding type for the connection.
     *
     * @return The binding type.
     */
    public String getBinding()
    {
        return binding;
    }

    /**
     * Returns the array of cookies used in the Connection
     *
     * @return HTTP cookies.
     */
    @Deprecated
    @SuppressWarnings({"deprecation", "rawtypes"})
    public Cookie[] getCookies()
    {
        // The cast assumes an HttpTransport; any other non-null transport throws
        // ClassCastException here.
        if ((m_transport == null) || (((HttpTransport) m_transport).getCookieManager() == null))
        {
            return null;
        }

        List cookies = ((HttpTransport) m_transport).getCookieManager().getCookieStore().getCookies();
        Cookie[] cookieArray = new Cookie[cookies.size()];
        for (int i = 0; i < cookies.size(); i++)
        {
            cookieArray[i] = (Cookie) cookies.get(i);
        }
        return cookieArray;
    }

    /**
     * Returns the server name specified by the user at connection time.
     *
     * @return The host name of the server.
     */
    public String getHostPath()
    {
        return hostPath;
    }

    /**
     * Gets the client ModelManager.
     *
     * @return The ModelManager instance associated to this connection.
     */
    public ModelManager getModelManager()
    {
        return modelManager;
    }

    /**
     * Returns a reference to the ClientDataModel associated with this connection.
     *
     * @return The ClientDataModel instance associated with this connection.
     */
    public ClientDataModel getClientDataModel()
    {
        return modelManager.getClientDataModel();
    }

    /**
     * Returns a reference to the ClientMetaModel associated with this connection. The ClientMetaModel contains meta
     * model objects used to identify the type, access mode and other attributes of Teamcenter Business Objects and
     * their properties.
     *
     * @return The ClientMetaModel instance associated with this connection.
     */
    public ClientMetaModel getClientMetaModel()
    {
        return modelManager.getClientMetaModel();
    }

    /**
     * Returns a reference to the EventSharer associated with
     * this connection. The applicable options are
     * <code>OPT_SHARED_DISCRIMINATOR and OPT_SHARED_EVENTS.</code>
     *
     * @return The EventSharer instance associated with this connection.
     */
    public EventSharer getEventSharer()
    {
        return eventSharer;
    }

    /**
     * Returns the type of protocol that the connection is using.
     *
     * @return The type of protocol the connection is using.
     */
    public String getProtocol()
    {
        return protocol;
    }

    /**
     * Returns the handler that presently will return system credentials on demand.
     *
     * @return The CredentialManager.
     */
    public CredentialManager getCredentialManager()
    {
        return sessionManager.getCredentialManager();
    }

    /**
     * Set the handler that can return system like credentials on demand.
     *
     * @param cm
     *            The CredentialManager.
     */
    public void setCredentialManager(CredentialManager cm)
    {
        sessionManager.setCredentialManager(cm);
    }

    /**
     * Get the discriminator associated with this connection from the CredentialManager.
     *
     * @return The discriminator for this Connection.
     * @throws CanceledOperationException
     *             if the credential request is canceled.
     */
    public String getDiscriminator() throws CanceledOperationException
    {
        // The discriminator is entry 4 of the credentials array; the exception passed in is only a
        // prompt for the credential manager.
        return getCredentialManager().getCredentials(new InvalidUserException())[4];
    }

    /**
     * Get the sender for the connection.
     *
     * @return sender for the connection.
     */
    public Sender getSender()
    {
        if (m_senderInternal == null)
        {
            // Thrown when the constructor got an unsupported protocol, which leaves the sender
            // null.
            throw new IllegalArgumentException("The protocol " + protocol + ", is not supported.");
        }
        return m_senderInternal;
    }

    /**
     * Retrieve the alternate sender, if any, associated with this connection.
     * @param altsenderName
     *            Name of sender.
     * @return the alternate sender for the connection.
     */
    public Sender getAlternateSender(String altsenderName)
    {
        // Only the JsonTunnel name, matched without regard to case, yields a sender; any other
        // name, or a missing transport, returns null. A new sender is built on every call.
        JsonTunnelSender result = null;

        if (altsenderName != null && altsenderName.compareToIgnoreCase(JSON_TUNNEL_BINDING) == 0)
        {
            if (m_senderInternal != null)
            {
                Transport xportalt = m_senderInternal.getTransport();
                if (xportalt != null)
                {
                    result = new JsonTunnelSender(this, sessionManager, xportalt, m_notifier);
                }
            }
        }
        return result;
    }

    /**
     *
     * @return the name of the currently assigned object property policy.
     * @deprecated
     */
    @Deprecated
    public String getCurrentObjectPropertyPolicy()
    {
        return sessionManager.getPolicyManager().getCurrentPolicy();
    }

    /**
     *
     * @return the name of the previously assigned object property policy.
     * @deprecated
     */
    @Deprecated
    public String getPreviousObjectPropertyPolicy()
    {
        return sessionManager.getPolicyManager().getPreviousPolicy();
    }

    /**
     * Return the version of this client.
     *
     * @return The client release.
     */
    public Version getClientVersion()
    {
        return new Version(Version.TEAMCENTER_VERSION_LABLEL);
    }

    /**
     * Return the version of the connected Teamcenter server.
     *
     * @return The server release and version information.
     */
    public Version getServerVersion()
    {
        return new Version(sessionManager.getServerVersion());
    }

    /**
     * Return the Teamcenter Session Info.
     *
     * @return The Teamcenter Session Info.
     */
    public Session.GetTCSessionInfoResponse getTcSessionInfo()
    {
        return sessionManager.getTcSessionInfo();
    }

    /**
     * Set the CredentialProvider for the connection.
     */
    public void setProxyCredentialProvider(CredentialProvider provider)
    {
        proxyCredentialProvider = provider;
    }

    /**
     * Get the CredentialProvider for the connection.
     */
    public CredentialProvider getProxyCredentialProvider()
    {
        return proxyCredentialProvider;
    }

    /**
     * Replace existing object property policy with the policy identified by name.
     *
     * @deprecated
     */
    @Deprecated
    public void setObjectPropertyPolicy(String policyName) throws ServiceException
    {
        sessionManager.getPolicyManager().addPolicy(policyName, ObjectPropertyPolicyManager.PolicyStyle.Fixed);
        sessionManager.getPolicyManager().setPolicy(policyName);
    }

    /**
     * Replace the object property policy of the calling thread with the policy identified by name.
     *
     * @deprecated
     */
    @Deprecated
    public void setObjectPropertyPolicyPerThread(String policyName) throws ServiceException
    {
        sessionManager.getPolicyManager().addPolicy(policyName, ObjectPropertyPolicyManager.PolicyStyle.Fixed);
        sessionManager.getPolicyManager().setPolicyPerThread(policyName);
    }

    /**
     * Remove the policy assigned to the calling thread.
     *
     * @deprecated
     */
    @Deprecated
    public void clearObjectPropertyPolicyPerThread()
    {
        sessionManager.getPolicyManager().clearPolicyPerThread();
    }

    /**
     * Get the session state for a saved session.
     *
     * @return A Map that contains the current session state.
     */
    public Map<String, String> getClientSessionState()
    {
        Map<String, String> copyStateMap = new HashMap<String, String>();
        Map<String, Object> stateMap = sessionManager.getStateMap();

        synchronized (stateMap)
        {
        for (Map.Entry<String, Object> stateEntry : stateMap.entrySet())
        {
            // A null state value throws NullPointerException here, unlike outSessionState, which
            // skips nulls.
            copyStateMap.put(stateEntry.getKey(), stateEntry.getValue().toString());
        }
        }

        return copyStateMap;
    }

    private String outSessionState()
    {
        StringBuilder sessionState = new StringBuilder("");
        Map<String, Object> stateMap = sessionManager.getStateMap();

        // These lines have no ".Type" suffix, so setSessionState skips them in its state loop and
        // reads them by key instead.
        sessionState.append("soa.session.currentPolicy = " + getCurrentObjectPropertyPolicy() + "\n");
        sessionState.append("soa.session.previousPolicy = " + getPreviousObjectPropertyPolicy() + "\n");
        sessionState.append("soa.userid = " + sessionManager.getUserID() + "\n");

        // The internal set of State Objects.
        synchronized (stateMap)
        {
        for (Map.Entry<String, Object> stateEntry : stateMap.entrySet())
        {
            String step = stateEntry.getKey();
            Object stepObject = stateEntry.getValue();
            // Null state values and values of any type other than Integer, Boolean or String are
            // not written, so they are not restored after a reload.
            if (stepObject != null)
            {
                if (stepObject instanceof Integer)
                {
                    sessionState.append("soa.session." + step + ".Integer = " + stepObject.toString() + "\n");
                }
                else if (stepObject instanceof Boolean)
                {
                    sessionState.append("soa.session." + step + ".Boolean = " + stepObject.toString() + "\n");
                }
                else if (stepObject instanceof String)
                {
                    // logCorrelationID is left out of the file, so a restored connection does not
                    // reuse it.
                    if (!step.equals("logCorrelationID")) // Don't serialize the logCorrelationID
                    {
                        sessionState.append("soa.session." + step + ".String = " + stepObject.toString() + "\n");
                    }
                }
            }
        }
        }

        return sessionState.toString();
    }

    private void setSessionState(SessionManager seshMgr, Map<String, String> sessionState)
    {
        // The policy names are passed even when absent, in which case they are null.
        seshMgr.getPolicyManager().initialize(sessionState.get("soa.session.currentPolicy"),
                sessionState.get("soa.session.previousPolicy"));

        // Intrinsic sets of state Object.
        for (Map.Entry<String, String> e : sessionState.entrySet())
        {
            String key = e.getKey();
            String value = e.getValue();

            // Keys take the form "soa.session.<name>.<Type>", so tokens[2] is the state name and
            // tokens[3] its type; a name that itself contains "." would shift the tokens and fall
            // through with no state set. Keys with three or fewer parts, such as "soa.userid", are
            // skipped here.
            String[] tokens = key.split("\\."); // break key on "."
            if (tokens.length > 3)
            {
                if (tokens[3].equals("Integer"))
                {
                    // A malformed Integer value throws NumberFormatException, which escapes the
                    // constructor; Boolean.parseBoolean reads anything other than "true" (ignoring
                    // case) as false.
                    seshMgr.setState(tokens[2], Integer.parseInt(value));
                }
                else if (tokens[3].equals("Boolean"))
                {
                    seshMgr.setState(tokens[2], Boolean.parseBoolean(value));
                }
                else if (tokens[3].equals("String"))
                {
                    seshMgr.setState(tokens[2], value);
                }
            }
        }
    }

    /**
     * Holds no per-connection state; every connection's notifier walks the same static listener
     * set.
     */
    private static class ListenerNotifier implements NotifyRequestListeners
    {
        private static final long serialVersionUID = 1L;

        public ListenerNotifier()
        {
        }

        @Override
        public void notifyRequestListeners(RequestListener.Info info)
        {
            try
            {
                Monitor.markStart("com.teamcenter.soa.client.ListenerNotifier.notifyRequestListeners"); //$NON-NLS-1$
                // Iterating over an array copy means a listener added or removed during
                // notification does not invalidate the loop, though the static HashSet itself is
                // not synchronized.
                RequestListener[] requestListenerArray = requestListeners.toArray(new RequestListener[requestListeners
                        .size()]);
                for (RequestListener requestListener : requestListenerArray)
                {

                    // One listener's failure is logged and the remaining listeners are still
                    // called.
                    try
                    {
                        requestListener.serviceRequest(info);
                    }
                    catch (Exception e)
                    {
                        Logger.getLogger(getClass()).error(e.getLocalizedMessage(), e);
                    }
                }
            }
            catch (Exception e)
            {
                if (logger != null)
                {
                    logger.warn("Error calling RequestListener: ", e);
                }
            }
            finally
            {
                Monitor.markEnd("com.teamcenter.soa.client.ListenerNotifier.notifyRequestListeners"); //$NON-NLS-1$
            }
        }

        @Override
        public void notifyResponseListeners(RequestListener.Info info)
        {
            try
            {
                Monitor.markStart("com.teamcenter.soa.client.ListenerNotifier.notifyResponseListeners"); //$NON-NLS-1$
                RequestListener[] requestListenerArray = requestListeners.toArray(new RequestListener[requestListeners
                        .size()]);
                for (RequestListener requestListener : requestListenerArray)
                {

                    try
                    {
                        requestListener.serviceResponse(info);
                    }
                    catch (Exception e)
                    {
                        Logger.getLogger(getClass()).error(e.getLocalizedMessage(), e);
                    }
                }
            }
            catch (Exception e)
            {
                if (logger != null)
                {
                    logger.warn("Error calling ResponseListener: ", e);
                }
            }
            finally
            {
                Monitor.markEnd("com.teamcenter.soa.client.ListenerNotifier.notifyResponseListeners"); //$NON-NLS-1$
            }
        }

        @Override
        public boolean collectResponseDocument()
        {
            RequestListener[] requestListenerArray = requestListeners.toArray(new RequestListener[requestListeners
                    .size()]);
            for (RequestListener requestListener : requestListenerArray)
            {
                // True if any listener wants the response body; a listener that is not a
                // RequestListener2 always counts as wanting it.
                if ((requestListener instanceof RequestListener.RequestListener2)
                        && ((RequestListener.RequestListener2) requestListener).collectResponse())
                {
                    return true;
                }
                else if (!(requestListener instanceof RequestListener.RequestListener2))
                {
                    return true;
                }
            }
            return false;
        }
    }

    // Generate an hash string for the given data.
    // Hash algorithm used: SHA-256
    // Return a hash value for a given data string.
    private String md5Hash(String data)
    {
        MessageDigest m = null;

        try
        {
            m = MessageDigest.getInstance("SHA-256");
            // The length passed is data.length() in chars; with ISO-8859-1 each char encodes to
            // one byte, so the count matches the byte array, while a char outside that charset
            // becomes a substitute byte and still hashes.
            m.update(data.getBytes("ISO-8859-1"), 0, data.length());

            // Convert byte array into signum representation
            BigInteger i = new BigInteger(1, m.digest());
            String stringHash = "";
            String bigIntegerString = null;

            // Convert message digest into hex value
            bigIntegerString = i.toString(16);

            StringBuilder sb = new StringBuilder(32);
            sb.append(bigIntegerString);

            // Leading zero bytes of the digest vanish in the BigInteger hex form, and padding is
            // added only up to 32 characters; a SHA-256 digest has 64 hex digits, so a digest with
            // leading zero nibbles comes out shorter than 64. Both write and read call this same
            // method, so the comparison still matches.
            for (int c = 0; c < (32 - bigIntegerString.length()); c++)
            {
                sb.insert(0, "0"); //$NON-NLS-1$
            }
            stringHash = sb.toString();

            return stringHash;
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new RuntimeException("Problem hashing connection object string" + e.toString());
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException("Problem hashing connection object string" + e.toString());
        }
    }

    // Save the user session object before this connection is serialized.
    private Object writeReplace()
    {
        // Save the user session object in the static list based on the clientId. The modelObject may be null.
        userSessions.put(sessionManager.getClientID(), modelManager.getUserSessionObject());

        return this;
    }

    // Restore the transient state and the user session object after this connection is deserialized.
    private Object readResolve()
    {
        // Transient fields come back null after deserialization and must all be rebuilt here
        // before the connection is used; tspSession is instead created lazily by getTSPSession.
        eventSharer = new EventSharerImpl(this);

        // Create a new modelManager with the saved user session object for this session.
        // The modelObject may be null if there wasn't one.
        modelManager = new ModelManagerImpl(this, userSessions.get(sessionManager.getClientID()));
        iseHandler = new DefaultExceptionHandler();
        m_notifier = new ListenerNotifier();

        // The entry is removed so the static map does not keep the object after restore; a second
        // deserialization of the same stream gets null.
        userSessions.remove(sessionManager.getClientID());
        return this;
    }

    /**
     * Return the TSPSession associated with the connection.
     *
     * @return The TSPSession associated with the connection.
     */
    public TSPSession getTSPSession()
    {
        if (tspSession == null)
        {
            tspSession = new TSPSession();
        }
        return tspSession;
    }

    /**
     * Return the <code>ArrayList</code> of <code>Environment</code> objects of the TCCS service.
     *
     * @return A list of predefined environment instances.
     * @throws TSPException
     *             if the server environments cannot be retrieved.
     */
    public static ArrayList<Environment> getEnvironments() throws TSPException
    {
        // The lazy initialisation of the shared static EnvironmentInfo is not synchronized, so
        // concurrent first calls may create more than one.
        if (tccsEnvInfo == null)
        {
            tccsEnvInfo = new EnvironmentInfo();
        }

        return tccsEnvInfo.getEnvironments();
    }

    /**
     * Return the <code>ArrayList</code> of <code>Environment</code> objects for Environments that are specialized for a
     * specific version of Teamcenter.
     *
     * @param version
     *            - The Teamcenter version.
     * @return List of environment objects extracted for a specific version
     * @throws TSPException
     *             if the server environments cannot be retrieved.
     */
    public static ArrayList<Environment> getEnvsForVersion(String version) throws TSPException
    {
        if (tccsEnvInfo == null)
        {
            tccsEnvInfo = new EnvironmentInfo();
        }

        return tccsEnvInfo.getEnvsForVersion(version);
    }

    /**
     * Return the <code>Environment</code> object that matches the TCCS environment name.
     *
     * @param name
     *            - The TCCS environment name.
     * @return The matched TCCS environment.
     * @throws TSPException
     *             if the server environments cannot be retrieved.
     */
    public static Environment getEnvironment(String name) throws TSPException
    {
        if (tccsEnvInfo == null)
        {
            tccsEnvInfo = new EnvironmentInfo();
        }
        return tccsEnvInfo.getEnvironment(name);
    }

    /**
     * Return the <code>ArrayList</code> of <code>Environment</code> objects for Environments that match a specific host
     * URL.
     *
     * @param hostURL
     *            - The URL of the host to match.
     * @return List of environment objects matching the host URL
     * @throws TSPException
     *             if the server environments cannot be retrieved.
     */
    public static ArrayList<Environment> getEnvironmentsForURL(String hostURL) throws TSPException
    {
        if (tccsEnvInfo == null)
        {
            tccsEnvInfo = new EnvironmentInfo();
        }

        return tccsEnvInfo.getEnvironmentsForURL(hostURL);
    }

    /**
     * This method asks the TCCS service to shut down the Teamcenter server.
     *
     * @throws ConnectionException
     */
    public void tccsShutdownServer() throws ConnectionException
    {
        TcServerRequest tcServerRequest;

        try
        {
            // Uses the field directly; outside TCCS, or after deserialization, tspSession may be
            // null, since only getTSPSession creates it lazily.
            tcServerRequest = new TcServerRequest(tspSession);
        }
        catch (IOException e)
        {
            String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.tccsIOError, new String[]
            { e.getMessage() });
            throw new ConnectionException(errorMessage, ErrorCodes.tccsIOError.getCode(),
                    ErrorCodes.tccsIOError.getSeverity().ordinal());
        }

        try
        {
            tcServerRequest.shutdownServer();
        }
        catch (Exception e)
        {
            String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.tccsConnectionError, new String[]
            { e.getMessage() });
            throw new ConnectionException(errorMessage, ErrorCodes.tccsConnectionError.getCode(),
                    ErrorCodes.tccsConnectionError.getSeverity().ordinal());
        }
    }

    /**
     * Release the server connection.
     */
    public void release()
    {
        // Only IIOP transports hold a server connection to release; for the other protocols this
        // does nothing.
        if ((m_transport != null) && (m_transport instanceof IiopTransport))
        {
            ((IiopTransport) m_transport).releaseServerConnection();
        }
    }
}
