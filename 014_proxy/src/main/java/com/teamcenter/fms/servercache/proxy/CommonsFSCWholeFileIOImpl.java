package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.DMDownloader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.DMUploader;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

import org.apache.commons.httpclient.Header;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.NoOpLog;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.formdata.FormDataInputStream;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.zip.GZIPInputStream;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;
import com.teamcenter.fms.servercache.FSCParallelException;
import com.teamcenter.fms.util.formdata.FileUploadMultipartStreamAdapter;
import org.apache.commons.httpclient.params.HttpMethodParams;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import java.util.Iterator;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.FMSException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import org.apache.commons.httpclient.methods.FileRequestEntity;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.FilledDownloadBufferQueue;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.SectionDownloader;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.SimpleRange;
import java.net.ConnectException;
import java.net.UnknownHostException;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.HttpMethodHolder;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.StatusMonitoringByteArrayRequestEntity;
import java.io.ByteArrayInputStream;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import java.util.Set;

/**
 * Instances keep their own server lists, active index and locale. The logger, User-Agent header,
 * compression default, connect timeout and managed transfer objects are static, so they cannot
 * differ between instances in the same JVM.
 */
public class CommonsFSCWholeFileIOImpl
    implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO
{
    /** Thrown on illegal args to an op */
    private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
    /**
     * A policy, when supplied, must have exactly this many characters. Only the multi-file upload
     * compares against this constant; the other operations compare with the literal 3, so changing
     * the constant alone changes only that one check.
     */
    private static final String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not 3 characters long";
    private static final int POLICY_ARGUMENT_LENGTH = 3;

    private final static String ADMIN_TICKET_ERROR = "Admin ticket is not supplied";

    private static final String ERROR_STRING_DATALEN_LIMIT_EXCEEDED = "ERROR_STRING_DATALEN_LIMIT_EXCEEDED";

    /** Content type used in place of a text encoding */
    private static final String TEXT_ENCODING = "application/octet-stream";

    /** Name of the Content-Encoding request header */
    private static final String HTTP_REQUEST_HEADER_CONTENT_ENCODING = "Content-Encoding";

    /** Section transfer sizes for the second and third attempts */
    private static final int SECTION_TRANSFER_TRY2_SIZE = 1024 * 1024;
    /**
     * These match the 1 MB and 256 KB chunk sizes that sectionDownloadRetry and sectionUploadRetry
     * hard-code for retry levels 2 and 3. The retry methods do not read these constants, so
     * editing them here does not change retry behaviour.
     */
    private static final int SECTION_TRANSFER_TRY3_SIZE = 256 * 1024;

    /** Use to decode the first line of the HTTP status header */
    private static final String STATUS_LINE_ENCODING = "UTF-8";

    /**
     * Stays null until setLocale is called; only the localizer built from it affects messages.
     */
    private Locale locale;

    /**
     * Passed into the FSCExceptions built here, so their messages use the JVM default locale until
     * setLocale replaces this object.
     */
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    
    /** FSC connection timeout in milliseconds */
    public static final int DEFAULT_CONNECT_TIMEOUT;
    /**
     * Used only when the sun.net.client.defaultConnectTimeout system property is absent; the value
     * is in milliseconds.
     */
    private static final String DEFAULT_DEFAULT_CONNECT_TIMEOUT = "30000";

    private static final long DEFAULT_STATUS_INTERVAL = 250; // milliseconds
    /**
     * Minimum time between progress callbacks, in milliseconds. It is handed to the upload and
     * append file parts, and singleServerDownloader uses it to schedule its reportProgress calls.
     */
    private long statusMs = DEFAULT_STATUS_INTERVAL;

    /**
     * Null until setHashHandler is called. When set, responses to upload, rollback, append,
     * section transfers, metadata upload and upload queries pass their X-FMS-Master-Hash header
     * value to it, together with the server URI.
     */
    private InterfaceHashDetector hashHandler;


    /** Maximum size of a length limited string */
    private static final long MAX_LIMITED_STRING_SIZE = 65536;

    /** Buffer size reserved by each connection, send or receive */
    private static final int BUFF_SIZE = FSCConstants.getBuffSize();

    /** Convenience wrapper objects for logging */
    private static ProxyLogWrapper logger = null;
    /**
     * The FMSLogger form goes to helpers such as MetadataUtil.compareDigest and to the digest-name
     * warning. It is non-null only after the first constructor call, which is why the constructor
     * sets it up before calling validateDigestType.
     */
    private static FMSLogger fmslogger = null;

    /** FSC servers assigned to the client, may be null */
    private String[] assignedFSCs = null;
    
    /** Bootstrap FSC servers */
    private String[] bootstrapFSCs = null;


    /** Index of the active server in allFSCs */
    private int activeAllFSC = -1;

    /** All servers usable for any op */
    private String[] allFSCs = null;

    /** User-Agent header sent to the servers */
    private static final Header USER_AGENT;

    /**
     * Compressed upload is on by default, can be overridden by setting property.
     */
    private static final boolean COMPRESS_BY_DEFAULT;

    /**
     * All CommonsFSCIO objects share a single uploader and downloader.
     */
    private static DMUploader dmUploader = DMUploader.getInstance();
    /**
     * Obtained once at class load; downloadManaged and uploadManaged delegate to these shared
     * objects and pass this instance along with each call.
     */
    private static DMDownloader dmDownloader = DMDownloader.getInstance();

    /** format to use for upload of hash, or null for no hash check */
    private final String uploadDigestType;

    /** format to use for download of hash, or null for no hash check */
    private final String downloadDigestType;

    private static final boolean SEND_VOLUMEIDS_WITH_ROLLBACK = true;

    /**
     * Runs once when the class loads, so later changes to these system properties have no effect
     * on compression, timeout or the User-Agent value.
     */
    static
    {
        String parentAgent = System.getProperty("http.agent");
        String compressSetting = System.getProperty("com.teamcenter.fms.servercache.proxy.compressbydefault");
        // Compression stays on unless the property is exactly "false" in any letter case; a
        // missing property or a value such as "no" keeps it on.
        COMPRESS_BY_DEFAULT = ! ("false".equalsIgnoreCase(compressSetting));

        // The property must parse as an int. A non-numeric value throws NumberFormatException
        // during class initialization, which leaves the class unusable. With the property absent,
        // the timeout is 30000 ms.
        DEFAULT_CONNECT_TIMEOUT = Integer.parseInt(System.getProperty("sun.net.client.defaultConnectTimeout", DEFAULT_DEFAULT_CONNECT_TIMEOUT));

        final String agent;
        // When http.agent is set, its trimmed value is appended after a space to the proxy's own
        // agent string; without it, the proxy's agent string is sent alone.
        if (parentAgent == null)
            agent = FSCJavaClientProxyInfo.getUserAgent();
        else
            agent = FSCJavaClientProxyInfo.getUserAgent() + " " + parentAgent.trim();
        // One Header object is built here and added to most requests. The section download methods
        // instead set the agent string directly, without the http.agent suffix.
        USER_AGENT = new Header("User-Agent", agent);
    }

    /** Creates an instance with logging off */
    public CommonsFSCWholeFileIOImpl()
    {
        // Logging is off for instances made this way, unless an earlier construction already
        // turned it on, since the loggers are static.
        this(false);
    }

    /**
     * @param enableLogging turn internal logging on if true
     */
    public CommonsFSCWholeFileIOImpl(final boolean enableLogging)
    {
        CommonsTrustConfigurator.checkServerTrustOption();
        this.hashHandler = null;
        // The static loggers are created only by the first construction. Later calls with a
        // different enableLogging value keep whatever the first call chose.
        if (logger == null)
        {
            this.hashHandler = null;

            if (enableLogging)
            {
               // Both wrappers share one commons-logging Log named after this class, so
               // ProxyLogWrapper and FMSLogger output go to the same category.
               Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
               logger = new ProxyLogWrapper(commonsLogger);
               fmslogger = new CommonsLogWrapper(commonsLogger);
            }
            else
            {
               // NoOpLog discards everything, so both wrappers get a log that produces no output.
               Log noOplogger = new NoOpLog();
               logger = new ProxyLogWrapper(noOplogger);
               fmslogger = new CommonsLogWrapper(noOplogger);
            }
        }
        // Read per instance, but from system properties, so all instances created under the same
        // settings agree. These calls come after the logger setup because validateDigestType may
        // warn through fmslogger.
        uploadDigestType = validateDigestType(System.getProperty("com.teamcenter.fms.digest.upload"));
        downloadDigestType = validateDigestType(System.getProperty("com.teamcenter.fms.digest.download"));

    }


    /**
     * If user specified a digest type, see if it is legal. If it is legal, return it, if not, return null.
     * @param inputType the digest type from system property settings, or null if none.
     * @return null if none or invalid, else the digest type.
     */
    final private String validateDigestType(String inputType) {
        // Names are matched case-sensitively: "MD5", "SHA-1" and "SHA-256" are kept, and "None"
        // turns digests off quietly. Anything else, for example "md5" or "SHA256", logs a warning
        // and also turns digests off.
        if (inputType == null) {
            return null;
        } else if ("MD5".equals(inputType)){
            return inputType;
        } else if ("SHA-1".equals(inputType)) {
            return inputType;
        } else if ("SHA-256".equals(inputType)) {
            return inputType;

            // Don't warn on None
        } else if ("None".equals(inputType)) {
            return null;

        } else {
            // come here if something is wrong!
            if (fmslogger.isWarn()) {
                fmslogger.warn("Invalid digest algorithm " + inputType + " reverts to 'None'");
            }
            return null;
        }
    }

    /**
     * Sets up the FSC servers for this client, either from the directly assigned servers
     * or by asking the bootstrap servers.
     */
    @Override
    public synchronized String[] init(final String clientIPAddress, final String[] assignedFSCURIs, final String[] bootstrapFSCURIs)
            throws FSCException
    {
        // A non-empty assigned list takes priority and no bootstrap request is made. An empty
        // assigned array is treated like null, and the bootstrap list is used instead.
        if ((assignedFSCURIs != null) && (assignedFSCURIs.length > 0))
            return initViaDirectAssignment(clientIPAddress, assignedFSCURIs, bootstrapFSCURIs);

        if ((bootstrapFSCURIs != null) && (bootstrapFSCURIs.length > 0))
            return initViaBootstrap(clientIPAddress, bootstrapFSCURIs);

        // With both lists null or empty, allFSCs stays unset, so later operations given a null
        // server list find no server to try.
        throw new IllegalArgumentException(ARGUMENT_ERROR);
    }

    private final String[] initViaDirectAssignment(final String clientIPAddress, final String[] assignedFSCURIs, final String[] bootstrapFSCURIs)
    {
        // The caller's arrays are stored by reference, so later changes to them show through
        // assignedFSCs and bootstrapFSCs; allFSCs below is a fresh array.
        assignedFSCs = assignedFSCURIs;
        bootstrapFSCs = bootstrapFSCURIs;

        /* assigned servers are first, then bootstraps */
        if ((bootstrapFSCURIs != null) && (bootstrapFSCURIs.length > 0))
        {
            // Failover order is the assigned servers, then the bootstraps. Example: assigned {A,
            // B} and bootstrap {C} give allFSCs {A, B, C}, and iteration starts at A.
            allFSCs = new String[assignedFSCURIs.length + bootstrapFSCURIs.length];
            System.arraycopy(assignedFSCURIs, 0, allFSCs, 0, assignedFSCURIs.length);
            System.arraycopy(bootstrapFSCURIs, 0, allFSCs, assignedFSCURIs.length, bootstrapFSCURIs.length);
        }
        else
        {
            allFSCs = new String[assignedFSCURIs.length];
            System.arraycopy(assignedFSCURIs, 0, allFSCs, 0, assignedFSCURIs.length);

        }
        
        if (logger.isInfoEnabled())
            logger.info("Direct assignment FSCs: {" + FSCConstants.formatStringArray(assignedFSCURIs, true) +
                        "}, bootstrap FSCs : {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");

        // Each init restarts failover at the first entry, discarding whichever server a previous
        // successful operation had marked active.
        activeAllFSC = 0;
        return assignedFSCs;
    }

    /**
     * Asks each bootstrap server in turn for the FSCs assigned to the client.
     */
    private final String[] initViaBootstrap(final String clientIPAddress, final String[] bootstrapFSCURIs)
            throws FSCException
    {
        // Stored before any request, so the bootstrap list is kept even when every bootstrap
        // request fails.
        bootstrapFSCs = bootstrapFSCURIs;

        final String clientDisplayAddress;
        final String clientAddressParameter;

        // Null and empty addresses both send an empty client parameter; the two display strings
        // only let the log show which case occurred.
        if (clientIPAddress == null)
        {
            clientDisplayAddress = "-null-";
            clientAddressParameter = "";
        }
        else if (clientIPAddress.length() == 0 )
        {
            clientDisplayAddress = "-emptystring-";
            clientAddressParameter = "";
        }
        else
        {
            clientDisplayAddress = clientIPAddress;
            clientAddressParameter = clientIPAddress;
        }

        /* send client IP address in HTTP parameter client */

        for (int i = 0; i < bootstrapFSCs.length; i++)
        {
            final String bootstrapFSC = bootstrapFSCs[i];

            try
            {
                String result;

                // The address is appended without URL encoding, giving the bootstrap URI plus
                // "/mapClientIPToFSCs?client=" plus the address. A bootstrap URI that already ends
                // in a slash therefore gets a doubled slash.
                final String targetURL = bootstrapFSC + "/" + "mapClientIPToFSCs" + "?" +
                    "client" + "=" + clientAddressParameter;

                try
                {
                    // simpleGET returns the reply body as text; a WebSealProxyException gets one
                    // immediate repeat against the same bootstrap server.
                    result = simpleGET(targetURL);
                }
                catch(WebSealProxyException wpe)
                {
                    try
                    {
                        // If the repeat also fails this way, the FSCException thrown below is
                        // caught by this loop's FSCException handler and treated like any other
                        // bootstrap failure.
                        result = simpleGET(targetURL);
                    }
                    catch(WebSealProxyException wpe2)
                    {
                        // Turn this into an FSC exception for the caller
                        throw new FSCException(null, wpe2.getMessage(), 0,
                                bootstrapFSC + "/" + "mapClientIPToFSCs" + "?" +
                                "client" + "=" + clientAddressParameter);

                    }
                }


                // An empty reply is not an error: it is logged and the next bootstrap server is
                // asked.
                if (result == null || result.length() == 0)
                {
                    if (logger.isWarnEnabled())
                        logger.warn("NULL bootstrap reply from " + bootstrapFSC);
                    continue;
                }

                final ArrayList<String> al = new ArrayList<String>();
                // The reply is split on commas with empty tokens dropped and no trimming. Example:
                // "A,,B" yields [A, B], while ",," yields nothing and takes the parse-error branch
                // below.
                StringTokenizer st = new StringTokenizer(result, ",");
                while(st.hasMoreTokens())
                    al.add(st.nextToken());

                if (al.size() == 0)
                {
                    if (logger.isErrorEnabled())
                        logger.error("Error parsing bootstrap reply from " + bootstrapFSC + " '" + result + "'");
                    continue;
                }

                // The reply's servers become the assigned list. allFSCs puts them ahead of the
                // bootstrap servers, so failover reaches a bootstrap only after every assigned
                // server.
                assignedFSCs = al.toArray(new String[al.size()]);

                // create all servers list for failover
                allFSCs = new String[assignedFSCs.length + bootstrapFSCURIs.length];
                System.arraycopy(assignedFSCs, 0, allFSCs, 0, assignedFSCs.length);
                System.arraycopy(bootstrapFSCURIs, 0, allFSCs, assignedFSCs.length, bootstrapFSCURIs.length);

                if (logger.isInfoEnabled())
                    logger.info("Bootstrap assigned for client: " + clientDisplayAddress +
                                ", FSCs: {" + FSCConstants.formatStringArray(assignedFSCs, true) +                                 
                                "}, bootstrap FSCs: {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");

                // The first bootstrap server with a usable reply ends the search; later bootstrap
                // servers are not asked.
                activeAllFSC = 0;
                return assignedFSCs;
            }
            catch (FSCException e) 
            {
                final int errorValue = e.getErrorCode();
                // A no-mapping answer is final: the remaining bootstrap servers are not asked, the
                // bootstraps alone become the failover list, and the caller gets
                // ERROR_CLIENT_UNMAPPABLE_0. The instance stays usable with those servers.
                if (errorValue == FSCConstants.ERROR_FCC_DOES_NOT_MAP_TO_FSC.errorCode) {
                    if (logger.isErrorEnabled())
                        logger.error("No FSC assignments found for client: " + clientDisplayAddress +
                                     ", bootstrap FSCs: {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");
                    assignedFSCs = null;

                    // create all servers list for failover
                    allFSCs = new String[bootstrapFSCURIs.length];
                    System.arraycopy(bootstrapFSCURIs, 0, allFSCs, 0, bootstrapFSCURIs.length);

                    activeAllFSC = 0;

                    FSCException fe = new FSCException(localizer, FSCConstants.formatStringArray(bootstrapFSCURIs, true),
                                                            FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.httpCode, FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.textid);
                    fe.setErrorCode(FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.errorCode);

                    throw fe;
                }
                // Any other FSCException, including a non-200 reply converted by simpleGET, is
                // only logged, and the loop moves on to the next bootstrap server.
                if (logger.isErrorEnabled())
                    logger.error("Exception requesting assignment from: " + bootstrapFSC + ", for client:" +
                                 clientDisplayAddress + "," + e.getMessage());
            }
        }

        // no more possible servers, fall back to the bootstrap servers
        assignedFSCs = null;

        // create all servers list for failover
        allFSCs = new String[bootstrapFSCURIs.length];
        System.arraycopy(bootstrapFSCURIs, 0, allFSCs, 0, bootstrapFSCURIs.length);

        // State is left usable, with the bootstrap servers as the failover list, even though the
        // caller is told ERROR_NO_BOOTSTRAP_SERVERS.
        activeAllFSC = 0;
        
        if (logger.isErrorEnabled())
            logger.error("All bootstrap servers failed for client: " + clientDisplayAddress +
            ", bootstrap FSCs: {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");
        
        FSCException fe = new FSCException(localizer, FSCConstants.formatStringArray(bootstrapFSCURIs, true),
                FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.httpCode, FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.textid);
        fe.setErrorCode(FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.errorCode);
        
        throw fe;
    }


    /**
     * Changes the locale used for messages.
     * 
     * @param newLocale
     *            the new locale, or null for the Java system default
     */
    @Override
    public void setLocale(Locale newLocale) {
        // Null falls back to the JVM default locale rather than clearing the setting.
        if (newLocale != null)
            locale = newLocale;
        else
            locale = Locale.getDefault();
        // Only exceptions created after this call use the new localizer; the old LocaleMessage
        // object is simply replaced.
        localizer = new LocaleMessage(locale);
    }

    /**
     * Uploads a single file.
     * @return the volume ID that is being used. This should be saved.
     */
    @Override
    public String upload(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final String[] fscServerURIs,
                      final String urlEncodedTicket, final String fullPathToFile, final String textEncoding) throws FSCException, FileNotFoundException
    {

        // A single upload is file 0 of 1, which is what progress reporting and error indexes see.
        return uploadInternal(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
    }


    /**
     * Internal function that has additional parameters used by multi-upload to support advanced error reporting.
     */
    private final String uploadInternal(final String policy,final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final String[] fscServerURIs,
                      final String urlEncodedTicket, final String fullPathToFile, final String textEncoding,
                      final int fileNumber, final int numFiles) throws FSCException, FileNotFoundException
    {
        /*
        * track exceptions that should be rethrown when
        * all servers are exhausted
        */
        FSCException lastfe = null;
        // criticalfe ends the server loop at once, but criticaliae does not: an
        // IllegalArgumentException is remembered, and the remaining servers are still tried before
        // it is rethrown.
        FSCException criticalfe = null;
        IllegalArgumentException criticaliae = null;
        
        // A null ticket or path fails before any server is contacted.
        if (urlEncodedTicket == null) {
            throw new IllegalArgumentException("Null Ticket Error");
        }
        if (fullPathToFile == null) {
            throw new IllegalArgumentException("Null Upload File Path");
        }
        

        // A null fscServerURIs uses allFSCs, starting from the last server that succeeded; a
        // non-null list is tried from its first entry.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            final String fscServerURI;
            fscServerURI = fscIt.next();

            try
            {
                FSCException validationException = null;
                // Up to three attempts per server, but only content verification errors earn
                // another attempt. Example: attempts 1 and 2 fail verification and attempt 3
                // succeeds, so the volume ID from attempt 3 is returned. Any other FSCException
                // leaves this loop at once.
                for (int uploadAttempt =1;
                uploadAttempt <= 3;
                uploadAttempt++) {
                    String uuid;
                    try
                    {
                        try
                        {
                            uuid = singleServerUploader(policy,fscServerURI, progressIndicator, clientObject, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
                        }
                        catch(WebSealProxyException wpe)
                        {
                            // A WebSealProxyException gets exactly one repeat of the same upload
                            // on the same server; whatever the repeat throws is handled like the
                            // result of any attempt.
                            uuid = singleServerUploader(policy,fscServerURI, progressIndicator, clientObject, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
                        }
                        // Success marks this server active, so an operation iterating allFSCs next
                        // time starts here rather than at a server that failed.
                        fscIt.currentFSCIsActive();
                        return uuid;
                    }
                    catch(FSCException fsce)
                    {
                        // Verification errors are kept and retried. Every other FSCException goes
                        // straight to the server-level handler below, where shouldFailover decides
                        // what happens.
                        if (FSCConstants.isVerificationError(fsce.getErrorCode())) {
                            validationException = fsce;
                            if (logger.isErrorEnabled()) {
                                logger.error("Content verification error detected on upload attempt: " + uploadAttempt);
                            }
                        } else {
                            throw fsce;
                        }
                    }
                } // for (.... each attempt ...)
                // validation error, throw the final
                throw validationException;
            }
            catch(IllegalArgumentException iae)
            {
                // remembered and rethrown once all servers were tried
                criticaliae = iae;
            }
            catch(WebSealProxyException wpe)
            {
                // Just go to the next server
            }
            catch(FSCException e)
            {
                // lastfe is kept so that, if every server fails, its cause is carried into the
                // all-servers-failed exception.
                lastfe = e;
                // A non-failover error stops the loop and is rethrown unchanged instead of being
                // wrapped. An example is an error code of -9000 or below with a status other than
                // 503.
                if( !shouldFailover(e) )
                {
                    criticalfe = e;
                    break; // give up right away
                }
            }
            catch(FSCFailoverException tfe)
            {
                // Go on to the next server
            }
        }

        // If it is a FSCException we will throw
        if (criticalfe != null)
        {
            // Precedence after the loop: a critical FSCException first, then a remembered
            // IllegalArgumentException, and only then the generic all-servers-failed exception.
            throw criticalfe;
        }

        if (criticaliae != null)
        {
            throw criticaliae;
        }

        if (logger.isErrorEnabled())
            logger.error("All servers failed with rollover errors.");

        /* Propagate back to the client/UI that all servers failed */
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }



    /**
     * Uploads the files one after another and returns one volume ID per file, in input order. The
     * first failure rolls back every file already uploaded and is rethrown with its error index
     * set to the failing file's position.
     */
    @Override
    public String[] upload(final String policy,final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final String[] fscServerURIs,
    		final String[] urlEncodedTickets, final String[] fullPathToFiles, final String textEncoding)
        				throws FSCException, FileNotFoundException
    {

        // The ticket and path arrays must both be present, non-empty and equal in length;
        // mismatched lengths are rejected before any upload starts.
        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) ||
                (urlEncodedTickets == null) || (fullPathToFiles.length != urlEncodedTickets.length))
            throw new IllegalArgumentException(ARGUMENT_ERROR);

        // A null list means the instance's failover list; an empty array is rejected rather than
        // treated as null.
        if (fscServerURIs != null)
        {
            if (fscServerURIs.length == 0)
                throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        if (policy != null)
        {
          if (policy.length() != POLICY_ARGUMENT_LENGTH)
              throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
        }
         
        // Entries are checked up front, so a null in the middle cannot cause a partial upload
        // followed by a rollback.
        for (int i = 0; i < urlEncodedTickets.length; i++)
            if ((urlEncodedTickets[i] == null) || (fullPathToFiles[i] == null))
                throw new IllegalArgumentException(ARGUMENT_ERROR);

        // results[i] receives file i's volume ID, and multiUploadRollback reads the completed
        // entries to undo them.
        String[] results = new String[urlEncodedTickets.length];
        for (int i = 0; i < urlEncodedTickets.length; i++)
            results[i] = null;

        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            try
            {
            	// The file position and count go to uploadInternal, so progress callbacks and
            	// error indexes refer to this file within the batch.
            	results[i] = uploadInternal(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
            }
            catch(FileNotFoundException fnfe)
            {
                // A missing local file becomes an FSCException with code -2006, so callers of the
                // batch see a single exception type; the ticket supplies the file GUID for the
                // message.
                final FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;

                if (logger.isWarnEnabled())
                {
                    String logText = "Local file not found during upload: " + fullPathToFiles[i];
                    logger.warn(logText);
                }
                final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTickets[i], true);
                final String localText = errorInfo.getLocalizableMsg(ticket.getFileGUID(), ExceptionCauseFinder.describeThrowable(fnfe));

                FSCException exception = new FSCException(localizer, fnfe,  "localFileSystem", 0, localText);
                exception.setErrorCode(-2006);
                exception.setErrorIndex(i);
                // Rolls back entries 0 to i-1 only; file i never completed, so it has no volume ID
                // to roll back.
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw exception;
            }
            catch(FSCException fe)
            {
                // The error index is replaced by the batch position, since each uploadInternal
                // call sends only one ticket.
                fe.setErrorIndex(i);
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw fe;
            }
        }
        return results;

    }

    /**
     * Rollback failures are logged at info level and swallowed, so the caller sees the original
     * upload exception. Example: a failure at i = 2 rolls back files 0 and 1.
     */
    private final void multiUploadRollback(final String fscServerURIs[], final String urlEncodedTickets[], final String[] results, final int uploadsCompleted)
    {
        for (int j = 0; j < uploadsCompleted; j++)
        {
            try
            {
                // Each completed file is rolled back with its own ticket and volume ID, through
                // the normal failover rollback.
                rollback(fscServerURIs, urlEncodedTickets[j], results[j]);
            }
            catch(FSCException rfe)
            {
                if (logger.isInfoEnabled())
                    logger.info("Multi-upload rollback "  + j + ":" + ExceptionCauseFinder.describeThrowable(rfe));
            }
        }
    }

    /**
     * Decides whether an error should move on to the next server. Example: status 503 fails over
     * even with error code -9100, status 500 with code -9100 does not, and any code above -9000,
     * such as -2006, fails over.
     */
    private boolean shouldFailover(final FSCException e)
    {
        if (e.getHttpCode() == 503) // service unavailable
        {
            return true;
        }

        if (e.getErrorCode() <= -9000)
        {
            return false;
        }
        return true;
    }

	
    /**
     * Sends one file as a multipart POST to the server root. Returns the first line of the
     * RESULT_UPLOAD_SUCCESS_DEST part, or an empty string when that part is missing or empty.
     * WebSealProxyException, FSCException, FileNotFoundException, FSCFailoverException and
     * IllegalArgumentException reach the caller unchanged, and an IOException whose cause is an
     * FSCException is unwrapped. Anything else becomes an FSCException tagged with fileNumber.
     */
    private String singleServerUploader( String      policy,
    		                             String      fscServerURI,
                                          InterfaceFSCWholeFileIOProgress progressIndicator,
                                          Object      clientObject,
                                          String      urlEncodedTicket,
                                          String      fullPathToFile,
                                          String      textEncoding,
                                          int         fileNumber,
                                          int         numFiles)
                throws FSCException, FileNotFoundException, FSCFailoverException,WebSealProxyException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        String result = ""; // i.e., the RESULT_UPLOAD_SUCCESS_DEST that was returned
        MultipartPostMethod filePost = null;
        
        try 
        {
            filePost = new MultipartPostMethod(targetURL);
            
            filePost.addRequestHeader(USER_AGENT);
            if (policy != null)
            {
            	filePost.addRequestHeader("X-Policy",policy);
            }
            
            if (logger.isInfoEnabled()) logger.info("Uploading " + fullPathToFile + " to " + targetURL);
            
            // The ticket goes both in a header and in a form part.
            filePost.addRequestHeader("X-Ticket",urlEncodedTicket);
            filePost.addParameter("FMS_FORMPART_TICKET",urlEncodedTicket);
            
            // Parsed locally to choose text or binary handling. An unparseable ticket fails here
            // with ERROR_UNKNOWN_TICKET_TYPE before any connection is made, and the FSCException
            // catch below rethrows it unchanged.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
            if (ticket == null)
            {
            	fe = new FSCException(localizer,fscServerURI,-2,
            			FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            	fe.setErrorIndex(fileNumber);
            	fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            	throw fe;
            }
            FMSFilePart filePart;
            // Text handling only when the ticket asks for normalized text transport.
            if (ticket.isText() && ticket.isTextNormalizedForTransport())
            {
            	// The text part gets the caller's local encoding and the ticket's normalized
            	// encoding and line termination to use when sending the file.
            	FMSTextFilePart ftfp = new FMSTextFilePart("FMS_FORMPART_FILEDATA",new File(fullPathToFile));
                ftfp.setEncodingInfo(textEncoding,ticket.getTextNormalizedEncoding(),ticket.getTextNormalizedLineTermination());
                filePart = ftfp;
            }
            else
            {
                // Binary tickets, and text tickets that are not normalized for transport, send the
                // file bytes through a plain file part.
                FMSFilePart ffp = new FMSFilePart("FMS_FORMPART_FILEDATA",new File(fullPathToFile));
                filePart = ffp;
            }
            // The file part is added before any metadata part, so in the multipart body the data
            // comes ahead of its metadata.
            filePost.addPart(filePart);

            if (progressIndicator != null)
            {
                // The cancel exception is built before sending, with the user-cancel code and this
                // file's index, and handed to the file part along with the status interval, so a
                // refusal from the progress indicator can surface with the right index.
                FSCException cancelException = new FSCException(localizer,
                		fscServerURI,
                		FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                		FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                cancelException.setErrorIndex(fileNumber);
                filePart.setProgressIndicator(progressIndicator,
                                          clientObject,fullPathToFile,
                                          statusMs,fileNumber,numFiles, 
                                          cancelException);
            }
            // A digest-and-size metadata part is attached only when an upload digest type is
            // configured; without one, the server receives the file part alone.
            if (this.uploadDigestType != null)
            {
            	DigestFormat.Holder digestholder = null;
            	try
            	{
            		// MessageDigest.getInstance fails only if the JVM lacks the algorithm; in that
            		// case the upload continues without a digest.
            		digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1,MessageDigest.getInstance(this.uploadDigestType));
					if (logger.isInfoEnabled())
					{
						logger.info("Providing " + this.uploadDigestType + " digest for file upload.");
					}
            	}
            	catch (NoSuchAlgorithmException nsae)
            	{
            		if (logger.isInfoEnabled())
            		{
            			logger.info("No digest for file upload because " + this.uploadDigestType + " is not a supported algorithm.");
            		}
            	}

            	if ( digestholder != null )
            	{
            		Map<String,String> metadata = new HashMap<String,String>();
            		// The GUID is trimmed before it goes into the metadata.
            		metadata.put("ticket.guid", ticket.getFileGUID().trim());
            		// xport.size is taken from the part's own data length before sending, so it
            		// states what the part will transmit.
            		metadata.put("xport.size", String.valueOf(filePart.lengthOfData()));

            		MetadataPart metadataPart = 
            			MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
            		filePart.setMetadataPart(metadataPart);

            		filePart.setOutputStreamDigest(digestholder);

            		// Added last, so the metadata follows the data part. The file part also keeps
            		// a reference to this metadata part and was given the digest holder through
            		// setOutputStreamDigest.
            		filePost.addPart(metadataPart);
            	}
            }
            else
            {
				if (logger.isInfoEnabled())
				{
					logger.info("No digest for file upload because digests are disabled.");
				}
            }

            HttpClient client = null;
            
            // The connect timeout is the static DEFAULT_CONNECT_TIMEOUT, shared by every request
            // this class makes.
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            int httpStatus = -1;
                    
            try 
            {
                // HttpClient throws IllegalArgumentException for URIs it cannot use. Wrapping it
                // as FSCFailoverException makes the caller skip to the next server instead of
                // failing the whole operation.
                httpStatus = client.executeMethod(filePost);
            }
            catch (IllegalArgumentException iae)
            {
            	throw new FSCFailoverException(iae);
            }
            
            // Must run before the status check: if it throws WebSealProxyException, the caller
            // repeats the upload once on the same server.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);
            
            // Only 200 is success; any other status, including 204, is turned into an FSCException
            // built from the response headers.
            if (httpStatus == HttpStatus.SC_OK)
            {
                
                if (logger.isInfoEnabled()) logger.info("Upload HTTP status OK.");
                
                int numresults = 0;
                
                String contentType = filePost.getResponseHeader("Content-Type").getValue();
                InputStream content = filePost.getResponseBodyAsStream();
                
                // The master hash header is read only after a successful status, and before the
                // body is parsed.
                if ( hashHandler != null )
                {
                	Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
                	
                	if ( hashHeader != null )
                	{
                		// pass the master hash on to the registered handler
                		hashHandler.onHash(fscServerURI,hashHeader.getValue());
                	}
                }

                // Only the first RESULT_UPLOAD_SUCCESS_DEST part is kept. Example: parts [X,
                // RESULT_UPLOAD_SUCCESS_DEST] log X and keep the result; two result parts stop the
                // loop at the second; no result part leaves "" and still returns success.
                FormDataInputStream  fdi = new FormDataInputStream(content,contentType);
                while (fdi.getNextFormData())
                {
                    if (numresults < 1)
                    {
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name))
                        {
                            result = fdi.readLine();
                            // An empty result part is logged but not treated as a failure.
                            if (result == null)
                            {
                                result = "";
                                if (logger.isErrorEnabled()) logger.error("No content in " + name + " form part!");
                            }
                            numresults++;
                        }
                        else
                        {
                            if (logger.isErrorEnabled()) logger.error("Unexpected form part: " + name);
                        }
                    }
                    else
                    {
                        if (logger.isErrorEnabled()) logger.error("Got more results than we expected!");
                        break;
                    }
                }
                if (numresults < 1)
                {
                    if (logger.isErrorEnabled()) logger.error("Didn't get all the results we expected!");
                }
            }
            else
            {
                // The server's error index is overwritten with this file's position, because each
                // upload request carries a single ticket.
                fe = generateFSCException(null,fscServerURI,filePost);
                fe.setErrorIndex(fileNumber);
            }
        }
        catch (WebSealProxyException wpe)
        {
        	// These catches let typed exceptions through unchanged; only the IOException and
        	// generic catches below build a new FSCException.
        	throw wpe;
        }
        catch (FSCException feex)
        {
            throw feex;
        }
        catch (FileNotFoundException fnfe)
        {
            throw fnfe;
        }
        catch (IOException ioe)
        {
            // an FSCException carried as the cause is used as is
            if (ioe.getCause() != null && ioe.getCause() instanceof FSCException)
            {
                // The carried FSCException is reported as it is, keeping the code and index it was
                // built with.
                fe = (FSCException) ioe.getCause();
            }
            else
            {
                fe = generateFSCException(ioe,fscServerURI,filePost);
                fe.setErrorIndex(fileNumber);
            }
        }
        catch (FSCFailoverException ffe)
        {
            throw ffe;
        }
        catch (IllegalArgumentException iae)
        {
            throw iae;
        }        
        catch (Exception ex)
        {
            // Unexpected runtime errors also become FSCExceptions tagged with the file index; a
            // missing Content-Type header in a 200 reply is one example.
            fe = generateFSCException(ex,fscServerURI,filePost);
            fe.setErrorIndex(fileNumber);
        }
        finally
        {
            if (filePost != null)
            {
            	// Releasing in finally hands the connection back to the HttpClient connection
            	// manager whether the upload succeeded, failed or threw.
            	filePost.releaseConnection();
            }
        }
        
        // If we got an exception throw it
        if (fe != null)
        {
            // Errors built inside the try are thrown only here, after the finally block has
            // released the connection.
            throw fe;
        }
        else
        {
            return result;
        }
        
    }
    
    /**
     * Sends data as a PUT body built from the string array. On 200 it stores the UTF-8 response
     * text in strMessageText1[0] and a single space in strMessageText2[0]; on 204 both become
     * empty strings. Both output arrays need at least one element. Unlike the uploader, unexpected
     * exceptions are thrown straight from the catch.
     */
    private void singleServerSendData(String policy,
                                      String fscServerURI,
                                      String urlEncodedTicket, 
                                      String data[],
                                      String strMessageText1[],
                                      String strMessageText2[])
                throws FSCException, FSCFailoverException,WebSealProxyException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        PutMethod put = null;
        
        try 
        {
            put = new PutMethod(targetURL);
            put.addRequestHeader(USER_AGENT);
            if (policy != null)
            {
            	put.addRequestHeader("X-Policy",policy);
            }
            
            // ticket header
            put.addRequestHeader("X-Ticket",urlEncodedTicket);
              
            // MultiLineStringRequestEntity turns the string array into the request body; that
            // class decides the exact line layout.
            RequestEntity entity = new MultiLineStringRequestEntity(data);
            put.setRequestEntity(entity);
            
            HttpClient client = null;
            
            // This path uses the blocking client from DefaultHttpClientFactory, unlike the
            // whole-file upload and the regular download.
            client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            int httpStatus = -1;
                    
            try 
            {
                httpStatus = client.executeMethod(put);
            }
            catch (IllegalArgumentException iae)
            {
                throw new FSCFailoverException(iae);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(put);
            
            if (httpStatus == HttpStatus.SC_OK)
            {
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;
                
                if (logger.isInfoEnabled()) logger.info("Send HTTP status OK.");
                
                InputStream is = put.getResponseBodyAsStream();
                
                ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
                // The whole response is read into memory with no size limit.
                while ((bytesRead = is.read(buff,0,buff.length)) != -1)
                {
                	baos.write(buff,0,bytesRead);
                }
                // The body is decoded as UTF-8 regardless of the charset the response declares.
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }
            else if(httpStatus == HttpStatus.SC_NO_CONTENT)
            {
            	if (logger.isInfoEnabled()) logger.info("Send HTTP status NO_CONTENT.");
               
                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }
            else 
            {
                // Any other status becomes an FSCException, thrown after the finally block
                // releases the connection.
                fe = generateFSCException(null,fscServerURI,put);
            }
        }
        catch (WebSealProxyException wpe)
        {
        	throw wpe;
        }
        catch (FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex)
        {
            // Any failure inside the try, including runtime errors, becomes an FSCException thrown
            // right here, with index 0 when none was set, since only one ticket was sent.
            fe = generateFSCException(ex,fscServerURI,put);
            if (fe.getErrorIndex() == -1) fe.setErrorIndex(0);
            throw fe;
        }
        finally
        {
            if (put != null)
            {
            	put.releaseConnection();
            }
        }
        
        // If we got an exception throw it
        if (fe != null)
        {
            throw fe;
        }
    }
    

    /**
     *
     * @throws com.teamcenter.fms.servercache.FSCException
     */
    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID)
        throws FSCException
    {
    	// Wraps the single ticket and volume ID into one-element arrays and uses no policy; a null
    	// volumeUID means no volume ID form part is sent.
    	rollback(fscServerURIs, new String[] { urlEncodedTicket }, new String[] { volumeUID }, null);
    }

    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID,String policy)
            throws FSCException
    {
    	// Same as the overload above, but passes the policy through to the X-Policy header.
    	rollback(fscServerURIs, new String[] { urlEncodedTicket }, new String[] { volumeUID }, policy);
    }

    @Override
    public void rollback( String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs)
    throws FSCException
    {
        rollback(fscServerURIs, urlEncodedTickets, volumeUIDs, null);
    }
    
    /**
     * 
     * @throws com.teamcenter.fms.servercache.FSCException 
     */    
    public void rollback( String[] fscServerURIs, String urlEncodedTickets[], String volumeUIDs[], String policy)
        throws FSCException
    {
        // validate arguments
        if ((urlEncodedTickets == null)
            )                                        
        {
            // volumeUIDs may be null, and so may individual entries, but every ticket must be
            // present; a null ticket anywhere rejects the whole batch.
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        if ( policy != null  && policy.length() != 3 )                                        
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        
        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            if (urlEncodedTickets[i] == null)
            {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        String fscServerURI;
        FSCException lastfe = null;
        FSCException criticalfe = null;
        
      
        // Each server receives the whole batch in one request, so failover moves all tickets to
        // the next server together.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
        	fscServerURI = fscIt.next();
        	try
        	{
        		try {
        			singleServerRollback(policy,fscServerURI, urlEncodedTickets,volumeUIDs);
        		}
        		catch (WebSealProxyException wpe)
        		{
        			singleServerRollback(policy,fscServerURI, urlEncodedTickets,volumeUIDs);
        		}
        		// On success, the server that did the rollback becomes the active one for later
        		// operations on allFSCs.
        		fscIt.currentFSCIsActive();
        		return; // rollback succeeded

        	}
        	catch (WebSealProxyException wpe)
        	{
        		// fall-through to next iteration
        	}
        	catch (FSCException fe)
        	{
        		lastfe = fe;
        		// Failover-able errors are remembered and the loop continues; a hard error stops
        		// the loop and is rethrown unchanged after it.
        		if (shouldFailover(fe))
        		{
        			continue;
        		}
        		else
        		{
        			// service a "hard" exception

        			criticalfe = fe;
        			break;
        		}
        	}
        	catch (FSCFailoverException fe)
        	{
        		// fall-through to the next server
        	}
        }

		if (criticalfe != null)
		{
			// service a "hard" exception
			throw criticalfe;
		}
		
		// if we're here, then we made it to the end of the loop and 
        // every server failed with a failover-able reason
		if (logger.isErrorEnabled())
		{
			logger.error("All servers failed with rollover errors.");
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(),lastfe);
    	
    }
    
    /**
     * Posts every ticket, with its optional volume ID, as form parts of one multipart request, and
     * also puts the first ticket in X-Ticket. On a 200, the RESULT_ROLLBACK_SUCCESS lines are
     * counted only to log mismatches and are not returned. On any other status, the server's
     * form-part error index is mapped back to a ticket index.
     */
    private void singleServerRollback( String policy,
                                          String fscServerURI,
                                          // array of tickets
                                          String urlEncodedTickets[], 
                                          // array of volume ids, may be null
                                          String volumeUIDs[])
     	throws FSCException, FSCFailoverException,WebSealProxyException
    {
        int httpStatus = -1;
        
        FSCException fe = null;
        
        // At least one ticket is needed, because the first one always goes in the X-Ticket header.
        int numTickets = urlEncodedTickets.length;
        String results[] = new String[numTickets];

        // links formpart index back to in-arg array/info position.
        // numparts is twice number tickets because we might have two parts per-ticket.
        int formpartToTicketIndexMap[] = new int[numTickets*2]; 
        // Counts the form parts added so far, so each part's position can be recorded in
        // formpartToTicketIndexMap.
        int currentFormpartIndex = 0;
        
        String targetURL = fscServerURI + "/";
        MultipartPostMethod filePost = null; 
        
        try 
        {
            filePost = new MultipartPostMethod(targetURL);

            filePost.addRequestHeader(USER_AGENT);
            
            // the first ticket also goes in the header
            filePost.addRequestHeader("X-Ticket",urlEncodedTickets[0]);
            
            if (policy != null)
            {
            	filePost.addRequestHeader("X-Policy",policy);
            }
            
            
                	
            // For each ticket, a FILESTOREID part comes first when a volume ID exists, then the
            // TICKET part. Example: tickets t0 and t1 with volumes {v0, null} give parts
            // [FILESTOREID v0, TICKET t0, TICKET t1] and map entries [0, 0, 1].
            for (int i = 0; i < numTickets;i++)
            {
                if (logger.isInfoEnabled())
                {
                    String volid;
                    if (volumeUIDs != null && volumeUIDs[i] != null)
                    {
                        // real volume id
                        volid = volumeUIDs[i];
                    }
                    else
                    {
                        // no volume id
                        volid = "unspecified volumeid";
                    }
                    logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
                }
                
                // record which ticket each form part belongs to
            	if (volumeUIDs != null && volumeUIDs[i] != null)
                {
            		filePost.addParameter("FMS_FORMPART_ROLLBACK_FILESTOREID",volumeUIDs[i]);
            		formpartToTicketIndexMap[currentFormpartIndex] = i;
            		currentFormpartIndex++;
                }
            	filePost.addParameter("FMS_FORMPART_ROLLBACK_TICKET",urlEncodedTickets[i]);
            	formpartToTicketIndexMap[currentFormpartIndex] = i;
        		currentFormpartIndex++;
            }
                      
            HttpClient client = null;
            
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            try 
            {
                httpStatus = client.executeMethod(filePost);
            }
            catch (IllegalArgumentException iae)
            {
                throw new FSCFailoverException(iae);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);

            
            // Only 200 counts as success; a 204 or any other status is reported as an error.
            if (httpStatus == HttpStatus.SC_OK)
            {
                
                if (logger.isInfoEnabled()) logger.info("Rollback HTTP status OK.");
                
                String result = null;
                int numresults = 0;
                
                String contentType = filePost.getResponseHeader("Content-Type").getValue();
                InputStream content = filePost.getResponseBodyAsStream();

                if ( hashHandler != null )
                {
                	Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
                	
                	if ( hashHeader != null )
                	{
                		// pass the master hash on to the registered handler
                		hashHandler.onHash(fscServerURI,hashHeader.getValue());
                	}
                }

                // Here a factory builds the form-data reader from the body and content type,
                // whereas the upload path constructs FormDataInputStream directly.
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content,contentType);
                while (fdi.getNextFormData())
                {
                    // At most one result per ticket is read; the counters only feed the log
                    // messages.
                    if (numresults < results.length)
                    {
                        String name = fdi.getContentName();
                        if ("RESULT_ROLLBACK_SUCCESS".equals(name))
                        {
                            if ((result = fdi.readLine()) != null)
                            {
                                results[numresults] = result;
                            }
                            else
                            {
                                results[numresults] = "";
                                if (logger.isErrorEnabled()) logger.error("No content in " + name + " form part!");
                            }
                            numresults++;
                        }
                        else
                        {
                            if (logger.isErrorEnabled()) logger.error("Unexpected form part: " + name);
                        }
                    }
                    else
                    {
                        if (logger.isErrorEnabled()) logger.error("Got more results than we expected!");
                        break;
                    }
                }
                if (numresults < results.length)
                {
                    if (logger.isErrorEnabled()) logger.error("Didn't get all the results we expected!");
                }
            }
            else // some HTTP status OTHER than HttpStatus.SC_OK
            {
                fe = generateFSCException(null,fscServerURI,filePost);
                // The server counts form parts, not tickets. Example: with map entries [0, 0, 1],
                // a reported index of 2 becomes ticket index 1, and an index of 1 becomes ticket
                // 0.
                if (fe.getErrorIndex() == -1)
                {
                	fe.setErrorIndex(0);
                }
                else
                {
                	// Adjust error index to in-arg array coordinates.
                	fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
                }
            }
        }
        catch (WebSealProxyException wpe)
        {
        	throw wpe;
        }
        catch (FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex)
        {
            // Failures before or during the request become an FSCException, with index 0 when none
            // was set, thrown after the finally block.
            fe = generateFSCException(ex,fscServerURI,filePost);
            if (fe.getErrorIndex() == -1) fe.setErrorIndex(0);
        }
        finally
        {
            if (filePost != null)
            {
            	filePost.releaseConnection();
            }
        }
        
        // If we got an exception throw it
        if (fe != null)
        {
            throw fe;
        }
    }
    
    @Override
    public void download(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] fscServerURIs,
                         String[] urlEncodedTickets, 
                         String[] fullPathToFiles,
                         String textEncoding) 
                                     throws FSCException,FileNotFoundException
    {
        // Uses the class-wide compression default, which the compressbydefault system property can
        // turn off at class load.
        download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets, fullPathToFiles, textEncoding, COMPRESS_BY_DEFAULT);
    }
    
    public void download(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] fscServerURIs,
                         String[] urlEncodedTickets, 
                         String[] fullPathToFiles,
                         String textEncoding,
                         boolean useCompression) 
                                     throws FSCException,FileNotFoundException
    {
        // Both arrays must be present, non-empty and equal in length; null elements are caught per
        // file by the download called below.
        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) ||
            (urlEncodedTickets == null) ||
            (fullPathToFiles.length != urlEncodedTickets.length))
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        int numFiles = fullPathToFiles.length;
                
        for (int i = 0; i < numFiles; i++)
        {
            try
            {
                // Files are downloaded in order, each with its own server failover; the position i
                // and the count drive the progress callbacks.
                download(policy,
                         progressIndicator, clientObject,
                         fscServerURIs, 
                         urlEncodedTickets[i],
                         fullPathToFiles[i],
                         textEncoding,
                		 i, numFiles,
                		 useCompression);
                         
            }
            catch (FSCException fe)
            {
                // The first failing file stops the batch and its position becomes the error index;
                // files already written stay on disk. A FileNotFoundException passes through
                // without an index.
                fe.setErrorIndex(i);
                throw fe;
            }
        }
    }
    
    @Override
    public void download(String policy,
                         InterfaceFSCWholeFileIOProgress progressIndicator,
                         Object clientObject,
                         String[] fscServerURIs,
                         String urlEncodedTicket, 
                         String fullPathToFile,
                         String textEncoding)
                throws FileNotFoundException, FSCException
    {
        // Single-file form using the class-wide compression default.
        download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, COMPRESS_BY_DEFAULT);
    }
    
    
    /**
     * This method will execute the download operation. <br><br>
     *
     * Accepts an optional 3 character string policy.
     *
     * @param policy policy for download. For default behaviour pass null.
     * @param clientObject passed to progress indicator
     * @param progressIndicator only for client usage, null indicates no progress indication.
     * @param fscServerURIs list of available servers with ticket
     * @param urlEncodedTicket ticket url-encoded
     * @param fullPathToFile full path to where file should be downloaded
     * @param textEncoding default text encoding to use when saving text files
     * @param useCompression for the download request
     * @throws com.teamcenter.fms.servercache.FSCException
     * @throws java.io.FileNotFoundException
     */
    public void download( String policy,
                          InterfaceFSCWholeFileIOProgress progressIndicator,
                          Object clientObject, 
                          String[] fscServerURIs, 
                          String urlEncodedTicket, 
                          String fullPathToFile,
                          String textEncoding,
                          boolean useCompression)
        throws FileNotFoundException, FSCException {
           // A single file is reported to progress callbacks as file 0 of 1.
           download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1, useCompression);
    }

    /**
     *
     * This method is the same as download() above, but adds two extra parameters for integrating with a progress bar.
     *
     * @param policy
     * @param progressIndicator
     * @param clientObject
     * @param fscServerURIs
     * @param urlEncodedTicket
     * @param fullPathToFile
     * @param textEncoding
     * @param progressCurrentFile No. of file being downloaded when downloading more than one file
     * @param progressTotalFiles Total number of files being downloaded (set to 1 to use default calculation for a single file)
     * @param useCompression
     * @throws java.io.FileNotFoundException
     * @throws com.teamcenter.fms.servercache.FSCException
     */
    private void download(final String policy,
                          final InterfaceFSCWholeFileIOProgress progressIndicator,
                          final Object clientObject,
                          final String[] fscServerURIs,
                          final String urlEncodedTicket,
                          final String fullPathToFile,
                          final String textEncoding,
                          final long progressCurrentFile,
                          final long progressTotalFiles,
                          boolean useCompression)
        throws FSCException, FileNotFoundException {
                
        // The single file's arguments are checked here because every public file-download entry
        // point leads to this method.
        if( (fullPathToFile == null) || (urlEncodedTicket == null))
             throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");

        if(policy != null && policy.length() != 3)
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
   


       FSCException lastfe = null;

       FSCException criticalfe = null;

       // With no override list, iteration starts at the server that last succeeded; an override
       // list is always tried from its first entry.
       FSCIterator fscIt = getFSCIterator(fscServerURIs);

       while (fscIt.hasNext()) {

           String fscServerURI = fscIt.next();



           try {
               FSCException validationException = null; 
               
               // retry up to three times on content verification errors
               int downloadAttempt = 1;
               // Up to three attempts on the same server, but only for content verification
               // errors. Attempts after the first send the attempt number in an X-Attempt header.
               while( downloadAttempt <= 3){
                   try {
                       try {

                           // blockingClient is false for normal downloads; adminDataDownload is
                           // the caller that passes true.
                           singleServerDownloader(policy, fscServerURI, false,
                              progressIndicator, clientObject, urlEncodedTicket, fullPathToFile,
                              textEncoding, progressCurrentFile, progressTotalFiles, useCompression,
                              downloadAttempt);
                        } catch (WebSealProxyException see) {

                           // A WebSealProxyException gets one immediate repeat of the same attempt
                           // on the same server, with the same attempt number.
                           singleServerDownloader(policy, fscServerURI, false,
                           progressIndicator, clientObject, urlEncodedTicket, fullPathToFile,
                           textEncoding, progressCurrentFile, progressTotalFiles,
                           useCompression, downloadAttempt);

                       }

                       // Marked active before the rollback below, so a rollback that uses allFSCs
                       // starts at the server that just served the file.
                       fscIt.currentFSCIsActive();

                       // in the case of a transient file - rollback the download
                       SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
                       if(ticket == null)
                       {
                           FSCException fe = new FSCException(localizer, "", -2,
                                                       FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.
                                                       getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                           fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                           fe.setErrorIndex(0);
                           throw fe;
                       }
                       // Only "F100" tickets flagged delete-after-read are rolled back after a
                       // successful download. The downloaded file stays on disk, and a failed
                       // rollback is only logged.
                       if ("F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead())
                       {
                           try
                           {
                               // Uses the caller's server list, or allFSCs when that is null,
                               // through the normal rollback failover.
                               rollback(fscServerURIs,urlEncodedTicket,ticket.getVolumeID());
                           }
                           catch(Exception e)
                           {
                               if (this.logger.isErrorEnabled()) {
                                   this.logger.error("Failed to rollback transient file after download, ticket: " + urlEncodedTicket, e);
                               }
                           }
                       }

                       return;
                   } catch( FSCException fsce){
                       // Non-verification errors leave the attempt loop and are judged by
                       // shouldFailover in the outer catch; verification errors are kept for the
                       // final throw.
                       if( !FSCConstants.isVerificationError( fsce.getErrorCode()) ){
                           throw fsce;
                       }
                       validationException = fsce;
                       
                       if( logger.isErrorEnabled() ){
                           logger.error( "Content verification error detected on attempt: " + downloadAttempt);
                       }
                   }
                   downloadAttempt++;
               }
               // Reached only after three verification failures. The last one goes to the
               // server-level handler, where shouldFailover decides whether another server is
               // tried.
               throw validationException;
           } catch (WebSealProxyException wpe) {
                // try the next server
           } catch (FSCException e) {
               lastfe = e;

               if (!shouldFailover(e)) {
                   criticalfe = e;

                   break;
               }
           } catch (FSCFailoverException e) {
               // try the next server
           }
       }

       // A hard error takes precedence; the generic all-servers-failed exception is built only
       // when every server failed with a failover-able error. A FileNotFoundException never gets
       // here: no catch in this loop handles it, so it ends the download at once.
       if (criticalfe != null) throw criticalfe;
       if (logger.isErrorEnabled()) {
           logger.error("All servers failed with rollover errors.");
       }
       throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * Downloads one file from one server with a GET and writes it to fullPathToFile. The body is
     * gunzipped when marked gzip, passed through a digest stream when the response metadata names
     * a digest, and sent through FMSEncodingStream for text tickets. After the last byte, the byte
     * count, metadata size and digest are checked. Any error deletes the output file before the
     * exception is thrown.
     */
    private void singleServerDownloader(final String policy,
                                        final String fscServerURI,
                                        final boolean blockingClient,
                                        final InterfaceFSCWholeFileIOProgress progressIndicator,
                                        final Object clientObject,
                                        final String urlEncodedTicket,
                                        final String fullPathToFile,
                                        final String textEncoding,
                                        final long progressCurrentFile,
                                        final long progressTotalFiles,
                                        final boolean useCompression,
                                        final int downloadAttempt)
            throws
            FSCException, FSCFailoverException, FileNotFoundException,
            WebSealProxyException {
        // Kept as a File so its name can go to progress callbacks and a partial file can be
        // deleted on error.
        File file = new File(fullPathToFile);
        OutputStream fos = null;
        int httpStatus = -1;
        FSCException fe = null;
        GetMethod getmethod = null;
        String targetURL;
        // A trailing slash is added only when missing, so URIs with and without one reach the same
        // root path.
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI + "/";
        } else
            targetURL = fscServerURI;
        try {
            getmethod = new GetMethod(targetURL);
            getmethod.addRequestHeader(USER_AGENT);

            HttpClient client;
            // Both client kinds come from DefaultHttpClientFactory with the same connect timeout;
            // only the admin download asks for the blocking one.
            if (blockingClient) {
                client = DefaultHttpClientFactory.getBlockingHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            } else {
                client = DefaultHttpClientFactory.getHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            }
            getmethod.addRequestHeader("X-Ticket", urlEncodedTicket);

            /**
             * Add x-digest header in the request specifying the preferred digest
             * format to use when parsing the download stream
             */
            if (downloadDigestType != null) {
                if (logger.isInfoEnabled())
                    logger.info("Requesting " + downloadDigestType +
                                " digest on file download.");
                // X-Digest names the preferred digest format; the digest actually checked is the
                // one named in the X-Metadata response header.
                getmethod.addRequestHeader("X-Digest", downloadDigestType);
            }

            if (policy != null)
                getmethod.addRequestHeader("X-Policy", policy);

            if (useCompression) {
                // This only advertises gzip; the response is decompressed below only if its
                // Content-Encoding says gzip.
                getmethod.addRequestHeader("Accept-Encoding", "gzip");
            }

            if (downloadAttempt > 1 ){
                // The first attempt sends no X-Attempt header; attempt 2 sends "2" and attempt 3
                // sends "3".
                getmethod.addRequestHeader("X-Attempt", String.valueOf(downloadAttempt));
            }
            
            try {
                // executeMethod returns once the status line and headers have arrived; the body is
                // read from the stream below.
                httpStatus = client.executeMethod(getmethod);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);

            if (httpStatus == HttpStatus.SC_OK) {



                    byte[] buff = new byte[BUFF_SIZE];

                    int bytesRead = 0;
                    if (logger.isInfoEnabled()) {
                        logger.info("Download HTTP status OK.");
                    }
                    InputStream is = getmethod.getResponseBodyAsStream();

                    // Add the possibly compressed input stream to the client accepted input stream
                    Header encodingHeader = getmethod.getResponseHeader(
                            "Content-Encoding");
                    // Matched with indexOf, so any Content-Encoding value containing "gzip"
                    // triggers decompression, and everything after this point sees decompressed
                    // bytes.
                    if (encodingHeader != null &&
                        encodingHeader.getValue().indexOf("gzip") != -1) {
                        is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                    }

                    // Most recent digest format on the transport stream
                    java.security.DigestInputStream xportDigestStream = null;
                    DigestFormat xportDigestInfo = null;
                    // Most recent size on the transport stream
                    long xportSize = -1L;

                    // Parse x-metadata header to retrieve digest information
                    Header metadataHeader = null;
                    // X-Metadata is read only when a download digest type is configured; otherwise
                    // no metadata size or digest check happens on this path.
                    if (downloadDigestType != null) {
                        metadataHeader = getmethod.getResponseHeader("X-Metadata");
                    }

                    if (metadataHeader != null) {
                        if (logger.isInfoEnabled()) {
                            logger.info("Metadata included in HTTP response header: " +
                                        metadataHeader.getValue());
                        }
                        Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                        String xportDigestFormat = meta.get("xport.digest");

                        // The digest stream wraps the already decompressed stream, so the digest
                        // covers the file content, not the compressed transport bytes. An
                        // unparseable format or unknown algorithm is skipped silently and no
                        // digest is checked.
                        if (xportDigestFormat != null) {
                            try {
                                xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                                xportDigestStream = new java.security.DigestInputStream(is,
                                        MessageDigest.getInstance(xportDigestInfo.getAlgorithm()))
                                        ;
                                is = xportDigestStream;
                            } catch (Exception ex) {
                            }
                        }

                        // An unparseable size leaves xportSize at -1.
                        String xportSizeStr = meta.get("xport.size");
                        if (xportSizeStr != null) {
                            try {
                                xportSize = Long.parseLong(xportSizeStr.trim());
                            } catch (NumberFormatException nfe) {
                            }
                        }
                    }

                    // The ticket is parsed only after a 200, before the output file is opened,
                    // because the text handling below depends on it.
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
                    if(ticket == null)
                    {
                        fe = new FSCException(localizer, fscServerURI, -2,
                                                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.
                                                    getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                        fe.setErrorIndex(0);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    }

                    // Opening truncates any existing file of that name. An unopenable path throws
                    // FileNotFoundException, which is rethrown unchanged and bypasses server
                    // failover.
                    fos = new BufferedOutputStream(new FileOutputStream(fullPathToFile), BUFF_SIZE);

                    OutputStream out;
                    FMSEncodingStream textos = null;
                    // Text tickets always go through FMSEncodingStream. When normalized for
                    // transport, it gets the ticket's encoding and the caller's textEncoding;
                    // otherwise it gets no encodings.
                    if (ticket.isText()) {
                        if (ticket.isTextNormalizedForTransport()) {
                            textos = new FMSEncodingStream(fos,
                                                           ticket.getTextNormalizedEncoding(),
                                                           textEncoding, null);
                        } else {
                            textos = new FMSEncodingStream(fos, null, null, null);
                        }
                        out = textos;
                    } else {
                        out = fos;
                    }

                    long progressCurrentBytes = 0;
                    // Used to get the expected number of bytes to be transferred.
                    // If the server does compression then the number of bytes sent can be less
                    // than the size of the file (so currentBytes will not be equal to totalBytes)
                    Header responseHeader = getmethod.getResponseHeader(
                            "X-FSC-Identity-Length");
                    // Without X-FSC-Identity-Length, Content-Length is the expected size. With
                    // neither, a plain Exception is thrown; the generic catch turns it into an
                    // FSCException and the output file is deleted.
                    if (responseHeader == null) {
                        responseHeader = getmethod.getResponseHeader(
                                "Content-Length");
                        if (responseHeader == null)
                            throw new Exception("Missing Content-Length");
                    }
                    // Example: an identity length of 10000 with a 3000-byte gzip body gives
                    // progressTotalBytes 10000, which matches the 10000 decompressed bytes counted
                    // in the loop.
                    long progressTotalBytes = Long.parseLong(
                            responseHeader.getValue());
                    String filename = file.getName();

                    // The first progress report waits one statusMs interval, so a download that
                    // finishes sooner gets only the final report after the loop.
                    long nextstatus = System.currentTimeMillis() + statusMs;

                    boolean cancel = false;

                    do {

                        // Check progressIndicator only if the timeout has expired
                        if (progressIndicator != null &&
                            System.currentTimeMillis() >= nextstatus) {
                            // A false return from the indicator means cancel: a user-cancel
                            // FSCException is recorded, the loop stops, and the partial file is
                            // deleted after the finally block.
                            if (!progressIndicator.reportProgress(clientObject,
                                                              filename,
                                                              progressCurrentBytes,
                                                              progressTotalBytes,
                                                              progressCurrentFile,
                                                              progressTotalFiles)) {
                                fe = new FSCException(localizer, fscServerURI,
                                                      FSCConstants.ERROR_USER_CANCEL_0.
                                                      httpCode,
                                                      FSCConstants.ERROR_USER_CANCEL_0.
                                                      getLocalizableMsg());
                                fe.setErrorCode(FSCConstants.
                                                ERROR_USER_CANCEL_0.errorCode);
                                fe.setErrorIndex(0);
                                cancel = true;
                                break;
                            }
                            // The next report is scheduled from the end of this one, so a slow
                            // callback does not cause back-to-back reports.
                            nextstatus = System.currentTimeMillis() + statusMs;
                        }
                        // Reads up to BUFF_SIZE decoded bytes; -1 marks the end of the body.
                        bytesRead = is.read(buff, 0, buff.length);
                        if (bytesRead == -1)
                            break;

                        out.write(buff, 0, bytesRead);
                        // Counts bytes after gzip decoding and digesting but before text
                        // conversion, so re-encoding text does not affect the size check.
                        progressCurrentBytes += bytesRead;
                    } while (true); // loop is exited via breaks

                    // Pushes the converted text into fos before the finally block closes fos; the
                    // encoding stream itself is never closed.
                    if (textos != null) textos.flush();

                    // A closing report with the final byte count, skipped after a cancel. The
                    // indicator can still cancel here, which discards a complete file.
                    if (progressIndicator != null && !cancel && !progressIndicator.reportProgress(clientObject,
                            filename, progressCurrentBytes, progressTotalBytes, progressCurrentFile, progressTotalFiles)) {
                            fe = new FSCException(localizer, fscServerURI,
                                                  FSCConstants.ERROR_USER_CANCEL_0.
                                                  httpCode,
                                                  FSCConstants.ERROR_USER_CANCEL_0.
                                                  getLocalizableMsg());
                            fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                            fe.setErrorIndex(0);   
                    }

                    // Check for expected final size 
                    if( fe==null && progressCurrentBytes != progressTotalBytes) {
                       // Example: if 10000 bytes are expected and the connection closes after
                       // 8192, this error is raised and the file is deleted rather than left
                       // short.
                       fe = new FSCException(localizer, fscServerURI,
                             FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                             FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file."));
                        fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                        fe.setErrorIndex(0);   
                    }
                    
                    // Check for expected size 
                    if( fe==null ) {
                        // Size and digest are checked only when nothing has failed so far; a
                        // mismatch reported as FMSInternalException is converted below using that
                        // exception's error info.
                        MetadataUtil.compareExpectedSize(null, xportSize, progressCurrentBytes);
    
                        // Check digests
                        if( xportDigestStream!=null) {
                            // Compares the digest computed over the decompressed stream with the
                            // one announced in X-Metadata.
                            MetadataUtil.compareDigest(fmslogger,xportDigestStream.getMessageDigest(),xportDigestInfo);
                            if (logger.isInfoEnabled()) {
                                logger.info("Digest verified on download!");
                            }
                        }  
                    }
            } else if (httpStatus == HttpStatus.SC_NO_CONTENT) { // HTTP 204
                    // A 204 reply creates or truncates the file to zero bytes; fos is closed in
                    // the finally block.
                    fos = new FileOutputStream(fullPathToFile);
            } else {
                // Any other status becomes an FSCException built from the status line and the
                // server's error headers.
                fe = generateFSCException(null, fscServerURI, getmethod);
            }

        } catch (WebSealProxyException wpe) { //just re-throw
            // WebSealProxyException, FileNotFoundException and FSCFailoverException pass through
            // untouched, so the caller can respectively retry, stop or fail over.
            throw wpe;
        } catch (FileNotFoundException e) { //just re-throw
            throw e;
        } catch (FSCFailoverException e) { //just re-throw
            throw e;
        } catch (FMSInternalException ize) {
            // Keeps the error code and HTTP code carried by the internal exception instead of
            // using the response status.
            fe = new FSCException(localizer, ize, fscServerURI,
                                  ize.getErrorInfo().httpCode,
                                  ize.getLocalizableMsg());
            fe.setErrorCode(ize.getErrorInfo().errorCode);
            fe.setErrorIndex(0);
        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            // Everything else is wrapped as the cause of a new FSCException built from the
            // response status.
            fe = generateFSCException(ex, fscServerURI, getmethod);
        } finally {
            if (getmethod != null) {
                getmethod.releaseConnection();
            }
            if (fos != null) {
                try {
                    // Close errors are ignored; on error the file is deleted below anyway.
                    fos.close();
                } catch (IOException ex1) {
                }
            }
        }

        if (fe != null) {

            // delete the truncated file (if it exists)
            if (file.exists()) {
                // A failed delete is only logged; the exception below is still thrown.
                boolean deleted = file.delete();
                if (!deleted) {
                    if (logger.isWarnEnabled())
                        logger.warn("Unable to delete truncated file: " +
                                    fullPathToFile);
                }
            }

            // throw the exception
            throw fe;
        }
    }


    /**
     * The following method is used right after getmethod.execute() and deals with
     * http status codes that originate from FSC.
     */
    private FSCException generateFSCException(Exception cause,
                                                      String fscServerURI,
                                                      HttpMethodBase method) {
        // Builds an FSCException from an HTTP response, or from defaults when method is null. The
        // status text is URL-decoded as UTF-8, so "Bad+ticket" becomes "Bad ticket". For statuses
        // that fscHttpErrorTypes accepts, the X-FSC-ERROR-CODE and X-FSC-ERROR-INDEX headers set
        // the code and index, and a missing index becomes 0.
        FSCException fe = null;

        // A null method may be passed for internal generation of an exception
        // minimal valid values and lookups will be done to manage this

        // Normal FSC caught exception
        String statusText = "ERROR_NO_STATUS_0";
        // -1 and ERROR_NO_STATUS_0 remain when there is no method or its status cannot be read.
        int statusCode = -1;

        if (method != null) {
            try {
                statusCode = method.getStatusCode();
                statusText = method.getStatusText();
                // A NullPointerException here, for example when no status line was received, keeps
                // whatever values had already been read.
                statusText = URLDecoder.decode(statusText, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                }
            } catch (final NullPointerException e) {
            }
        }


        // With a cause, the original exception is kept for diagnosis; either way the status code
        // and text go into the new exception.
        if (cause != null) {
            fe = new FSCException(localizer, cause,
                                  fscServerURI, statusCode, statusText);
        } else {
            fe = new FSCException(localizer, fscServerURI, statusCode,
                                  statusText);
        }

        if(method != null){
            if (FSCConstants.fscHttpErrorTypes(statusCode)) {
                Header param = method.getResponseHeader("X-FSC-ERROR-CODE");
                if (param != null) {
                    // A non-numeric header value makes Integer.parseInt throw
                    // NumberFormatException out of this method to the caller's handlers.
                    fe.setErrorCode(Integer.parseInt(param.getValue()));
                }

                param = method.getResponseHeader("X-FSC-ERROR-INDEX");
                if (param != null) {
                    fe.setErrorIndex(Integer.parseInt(param.getValue()));
                }
            }
            // The index defaults to 0 only when a method was given; with a null method the
            // exception keeps its initial index.
            if( fe.getErrorIndex() == -1 ){
                fe.setErrorIndex(0);
            }
        }
        return fe;
    }

    /**
     * Used to generate all servers failed exception
     */
    private FSCException generateAllServersFailedFSCException(String[] fscs, FSCException fe) {
        // we have failed-over properly
        String fscsString = FSCConstants.formatStringArray(fscs, true);

        FSCException newfe;
        // Only the cause of the last server's exception is carried over, not that exception's own
        // message or code; the new message lists every server in the iterated array.
        if (fe != null) {
            Throwable cause = fe.getCause();
            if (cause!=null) {
                newfe = new FSCException(localizer,fe.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                    FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
            } else {
                newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
            }
        } else {
            newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        }

        // No error index is set here.
        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
        return newfe;
    }
    
	/**
	 * Has the servers copy each read ticket's file to the matching write ticket, all in one
	 * request per server, then rolls back any "F100" delete-after-read source files. Returns one
	 * result per pair, in input order. continueOnFail adds a form part asking the server to
	 * continue after a failed pair; such failures come back through FSCParallelException.
	 */
	@Override
	public String[] transfer(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean continueOnFail, String[] fscServerURIs,
			String[] urlEncodedReadTickets, String[] urlEncodedWriteTickets) throws FSCParallelException,
			FSCException
	{
        
        // Read and write tickets are paired by position, so both arrays must be non-empty and
        // equal in length.
        if ( (urlEncodedReadTickets == null) || (urlEncodedReadTickets.length < 1) ||
             (urlEncodedWriteTickets == null) || (urlEncodedReadTickets.length != urlEncodedWriteTickets.length) )
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        for (int i = 0; i < urlEncodedReadTickets.length; i++)
        {
            if ( (urlEncodedReadTickets[i] == null) || (urlEncodedWriteTickets[i] == null) )
            {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        // Validate policy arg. Must be null or exactly 3 chars
        if ( (policy != null) && (policy.length() != 3) )
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;
        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            String[] result;
            try
            {
                try
                {
                    // A WebSealProxyException gets one repeat of the whole batch on the same
                    // server.
                    result = singleServerTransfer(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
                }
                catch (WebSealProxyException wpe)
                {
                    result = singleServerTransfer(policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets);
                }
                // Marked active right after the transfer, so the rollback below can start at this
                // server when it uses allFSCs.
                fscIt.currentFSCIsActive();

                // Source tickets to roll back are collected so they reach the servers in one
                // batched rollback request.
                ArrayList<String> rollbackTickets = new ArrayList<String>();
                ArrayList<String> rollbackVolumes = new ArrayList<String>();
                for (int t = 0; t < urlEncodedReadTickets.length; t++)
                {
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedReadTickets[t], true);
                    if (ticket == null)
                    {
                        FSCException fe = new FSCException(localizer, fscServerURI, 
                                                           -2, 
                                                           FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedReadTickets[t])));
                        fe.setErrorIndex(t);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    }
                    // Only "F100" read tickets marked delete-after-read are collected; their
                    // volume IDs come from the ticket itself.
                    if ( ("F100".equals(ticket.getVersion())) && (ticket.isDeleteAfterRead()) )
                    {
                        rollbackTickets.add(urlEncodedReadTickets[t]);
                        rollbackVolumes.add(ticket.getVolumeID());
                    }
                        
                }
                // Read-once F100 files are rolled back after the transfer; a failure here is only logged.
                if (rollbackTickets.size() > 0)
                {
                    try
                    {
                        // Rollback failures are logged and ignored, so a completed transfer is
                        // still reported as done.
                        this.rollback(fscServerURIs, 
                                rollbackTickets.toArray(new String[rollbackTickets.size()]),
                                rollbackVolumes.toArray(new String[rollbackVolumes.size()]));
                    }
                    catch (Exception e)
                    {
                        if ( logger.isErrorEnabled() )
                        {
                            logger.error("Failed to rollback transient read once files after transfer.", e); //$NON-NLS-1$
                        }
                    }
                }

                // Marked active again because the rollback's own iteration may have moved the
                // active server elsewhere; this keeps the transfer server as the starting point
                // for later operations.
                fscIt.currentFSCIsActive();
                return result;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException e)
            {
                lastfe = e;
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
    /**
     * Deprecation warnings are suppressed for this method, which uses MultipartPostMethod. It
     * sends one request holding every pair and returns results by position. Per-pair error parts
     * are collected and reported together in an FSCParallelException after the connection is
     * released.
     */
    @SuppressWarnings("deprecation")
    private String[] singleServerTransfer(String policy,
                                              String fscServerURI,
                                              boolean continueOnFail,
                                              String[] urlEncodedReadTickets,
                                              String[] urlEncodedWriteTickets) throws FSCException, FSCParallelException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;
        int numTransfers = urlEncodedReadTickets.length;
        String[] results = new String[numTransfers];
        // errors and messages stay null until the first RESULT_ERROR_CODE part, so a fully
        // successful response allocates neither and just returns results.
        int[] errors = null;
        String[] messages = null;
        String targetURL = fscServerURI + "/"; //$NON-NLS-1$
        MultipartPostMethod filePost = null;
        try
        {
            filePost = new MultipartPostMethod(targetURL);
            filePost.addRequestHeader(USER_AGENT);

            // Added first, so when present this part precedes all ticket parts in the body.
            if (continueOnFail)
            {
                filePost.addParameter("FMS_FORMPART_CONTINUE_ON_ERROR","true"); //$NON-NLS-1$  //$NON-NLS-2$
            }
            for (int i = 0; i < numTransfers; i++)
            {
                if (logger.isInfoEnabled())
                {
                    logger.info("Transfering ticket "+i+" via "+fscServerURI); //$NON-NLS-1$  //$NON-NLS-2$
                }
                // The first write ticket also goes in the X-Ticket header.
                if (i == 0)
                {
                    // Always the first write ticket
                    filePost.addRequestHeader("X-Ticket", urlEncodedWriteTickets[i]); //$NON-NLS-1$
                }
                filePost.addParameter("FMS_FORMPART_TRANSFER_WRITE_TICKET", urlEncodedWriteTickets[i]); //$NON-NLS-1$                                   
            }
            // All write tickets are sent before all read tickets. Example: two pairs give parts
            // [W0, W1, R0, R1].
            for (int i = 0; i < numTransfers; i++)
            {
                filePost.addParameter("FMS_FORMPART_TRANSFER_READ_TICKET", urlEncodedReadTickets[i]); //$NON-NLS-1$          
            }
            if (policy != null)
            {
                filePost.addRequestHeader("X-Policy", policy); //$NON-NLS-1$
            }            
            // The blocking client is used here, as it is for send, admin data and upload query
            // requests.
            HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);            
            try
            {
                httpStatus = client.executeMethod(filePost);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);
            if ( httpStatus == HttpStatus.SC_OK )
            {
                if (logger.isInfoEnabled())
                {           
                    logger.info("Transfer HTTP status OK."); //$NON-NLS-1$
                }

                int numresults = 0;
                String contentType = filePost.getResponseHeader("Content-Type").getValue();    //$NON-NLS-1$
                InputStream content = filePost.getResponseBodyAsStream();
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);

                while (fdi.getNextFormData())
                {                       
                    // Result parts fill slots in order, one per pair, whatever their name; a part
                    // beyond numTransfers stops the reading.
                    if (numresults < results.length)
                    {
                        String result;
                        String name = fdi.getContentName();
                        // A success part stores its first line at the next position.
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) //$NON-NLS-1$
                        {
                            result = fdi.readLine();
                            if (result != null)
                            {
                                results[numresults] = result;
                            }
                            else
                            {                                
                                results[numresults] = ""; //$NON-NLS-1$
                                if (logger.isErrorEnabled())
                                {
                                    logger.error("No content in "+name+" form part!"); //$NON-NLS-1$  //$NON-NLS-2$
                                }
                            }
                            numresults++;
                        }
                        else if ("RESULT_ERROR_CODE".equals(name)) //$NON-NLS-1$
                        {
                            if (errors == null)
                            {
                                errors = new int[numTransfers];
                                messages = new String[numTransfers];
                            }
                            // A failed pair keeps an empty result and gets its code and message at
                            // the same position. Example: three pairs answered with success v1,
                            // error 12 with text m, and success v3 give results [v1, "", v3],
                            // errors [0, 12, 0] and messages [null, m, null].
                            results[numresults] = ""; //$NON-NLS-1$
                            result = fdi.readLine();
                            if (result != null)
                            {
                                try
                                {
                                    // A non-numeric code is stored as -1 and logged; a missing
                                    // code is handled the same way.
                                    errors[numresults] = Integer.parseInt(result);
                                }
                                catch (NumberFormatException e1)
                                {
                                    errors[numresults] = -1;
                                    if (logger.isErrorEnabled())
                                    {
                                        logger.error("Error parsing errorcode '"+result+"' in "+name+" form part!"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                    }
                                }
                            }
                            else
                            {
                                errors[numresults] = -1;
                                if (logger.isErrorEnabled())
                                {
                                    logger.error("Missing errorcode in "+name+" form part!"); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                            }
                            // The second line of an error part is the message; a missing line
                            // gives an empty message.
                            result = fdi.readLine();
                            if (result != null)
                            {
                                messages[numresults] = result;
                            }
                            else
                            {                                
                                messages[numresults] = ""; //$NON-NLS-1$
                                if (logger.isErrorEnabled())
                                {
                                    logger.error("Missing message in "+name+" form part!"); //$NON-NLS-1$ //$NON-NLS-2$
                                }
                            }
                            numresults++;
                        }
                        else
                        {
                            if (logger.isErrorEnabled())
                            {
                                logger.error("Unexpected form part: "+name); //$NON-NLS-1$
                            }
                        }
                    }
                    else
                    {
                        if (logger.isErrorEnabled())
                        {
                            logger.error("Got more results than we expected!"); //$NON-NLS-1$
                        }
                        break;
                    }
                }
                // Fewer results than pairs is only logged; the missing positions stay null in
                // results.
                if (numresults < results.length)
                {
                    if (logger.isErrorEnabled())
                    {
                        logger.error("Didn't get all the results we expected!"); //$NON-NLS-1$
                    }
                }
            }
            else
            {          
                // Generate a FSCException for this result. Assume index zero when none is specified.
                fe = generateFSCException(null, fscServerURI, filePost);
                if (fe.getErrorIndex() == -1)
                {
                    fe.setErrorIndex(0);
                }
                // Server indexes count the write parts first and the read parts after them, so an
                // index at or above numTransfers is folded back onto its pair. Example: with two
                // pairs, index 3 (R1) becomes 1.
                if (fe.getErrorIndex() >= numTransfers)
                {
                    fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
                }
            }
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (IOException e)
        {            
            // I/O failures get the same index folding and are thrown immediately rather than after
            // the finally block.
            fe = generateFSCException(e, fscServerURI, filePost);
            if (fe.getErrorIndex() == -1)
            {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers)
            {
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        }
        catch (FSCFailoverException e)
        {
            // Pass up to caller.
            throw e;
        }
        catch (Exception ex)
        {            
            fe = generateFSCException(ex, fscServerURI, filePost);
            if (fe.getErrorIndex() == -1)
            {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers)
            {
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        }
        finally
        {
            if (filePost != null)
            {
                filePost.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
        // Partial failure is reported only after a 200; FSCParallelException carries the results,
        // codes and messages for every position.
        if (errors != null)
        {
            throw new FSCParallelException(localizer,
                                           "Not all transfers were successfull",
                                           fscServerURI,
                                           results,
                                           errors,
                                           messages);
        }
        // Reached only when every result part was a success part or none named an error.
        return results;

    }

    /**
     * Get the Localizer associated with this class.
     */
     public LocaleMessage getLocalizer() {
         // Returns the current localizer object. setLocale replaces it with a new one, so a
         // reference a caller keeps does not follow later locale changes.
         return localizer;
     }
     
    /**
     * Plain GET used for the bootstrap mapping request: it sends no ticket or policy headers,
     * decodes a 200 body with the response charset, treats a 204 as empty text, and turns any
     * other status into an FSCException.
     */
    private String simpleGET(String targetURL) throws FSCException, WebSealProxyException
    {
        String strResponseBody = ""; //$NON-NLS-1$
        GetMethod getmethod = null;
        try
        {                
            HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            getmethod = new GetMethod(targetURL);
            getmethod.addRequestHeader(USER_AGENT);

            int httpStatus = client.executeMethod(getmethod);
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);            
            
            if ( httpStatus == HttpStatus.SC_OK )
            {
                // getResponseCharSet falls back to HttpClient's default content charset when the
                // response names none.
                String charset = getmethod.getResponseCharSet();                                
                // getResponseBody reads the whole body into memory at once.
                byte[] body = getmethod.getResponseBody();
                strResponseBody = new String(body, charset);
            }
            else if ( httpStatus == HttpStatus.SC_NO_CONTENT )
            {
                strResponseBody = ""; //$NON-NLS-1$
            }                
            else
            {
                // Thrown inside the try, this passes through the FSCException catch below
                // unchanged instead of being wrapped by the generic catch.
                throw generateFSCException(null, targetURL, getmethod);
            }            
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (FSCException e)
        {
            // Pass up to caller.
            throw e;
        }
        catch (Exception e)
        {
            // Network and parsing failures become FSCExceptions with the original as cause, so
            // initViaBootstrap can log them and try the next bootstrap server.
            throw generateFSCException(e, targetURL, getmethod);
        }
        finally
        {
        	if (getmethod != null)
			{
        		getmethod.releaseConnection();
			}	  
        }    
        return strResponseBody;
    }

	/**
	 * Implements delegation through serial, failover attempts.	 
	 */
	@Override
	public String upload(String policy, String[] fscServerURIs, String urlEncodedTicket, InputStream uploadStream, long streamLength) throws FSCException
	{
        
        // A stream length of 0 is allowed; only negative lengths are rejected.
        if ( (urlEncodedTicket == null) || (uploadStream == null) || (streamLength < 0) )
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        // A null list falls back to allFSCs; an empty one is rejected.
        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
        	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        // Validate policy arg. Must be null or exactly 3 chars
        if ( (policy != null) && (policy.length() != 3) )
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }     

        // The ticket is parsed once here and handed to each server attempt, so the version check
        // below happens before any byte is taken from the stream.
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

        if (ticket == null)
        {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        // Only versions "v100" and "F100" are accepted for streaming; any other version fails with
        // ERROR_ONLY_TCENG_TICKETS_ALLOWED_0 without contacting a server.
        if ( (!ticket.getVersion().equals("v100")) &&
        	 (!ticket.getVersion().equals("F100")) ) //$NON-NLS-1$
        {      
            FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
            fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
            fe.setErrorIndex(0);
            throw fe;                       
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;
        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();

            String result;
            try
            {
                try
                {
                    // The same stream object goes to every attempt. singleServerStreamUploader
                    // rethrows WebSealProxyException only while its part reports no data sent, so
                    // this repeat starts with nothing taken from the stream.
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, uploadStream, streamLength);
                }
                catch (WebSealProxyException wpe)
                {
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, uploadStream, streamLength);
                }
                fscIt.currentFSCIsActive();                
                return result;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException e)
            {                
                lastfe = e;
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);             
	}
	
	/**
	 * Implements delegation through serial, failover attempts.  Uses default value for gzip compression. 
	 */
	@Override
	public void download(String policy, 
			String[] fscServerURIs, 
			String urlEncodedTicket, 
			OutputStream downloadStream) 
	throws FSCException
	{
	    // Uses the class-wide compression default.
	    download(policy, 
                fscServerURIs, 
                urlEncodedTicket, 
                downloadStream,
                COMPRESS_BY_DEFAULT);
	}
	
	/**
     * Implements delegation through serial, failover attempts.
     */
    public void download(String policy, 
    		String[] fscServerURIs, 
    		String urlEncodedTicket, 
    		OutputStream downloadStream,
    		boolean useCompression) 
    throws FSCException
    {
        // downloadStream must be non-null. It receives the body, and the single-server method
        // closes it after a 200 or 204.
        if ( (urlEncodedTicket == null) || (downloadStream == null) )
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
        	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        
        // Validate policy arg. Must be null or exactly 3 chars
        if ( (policy != null) && (policy.length() != 3) )
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }        

        // Parsed only to check the version; the encoded string itself is what goes to the server.
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

        if (ticket == null)
        {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        // Same version rule as the stream upload: only "v100" or "F100".
        if ( (!ticket.getVersion().equals("v100")) &&
                (!ticket.getVersion().equals("F100")) ) //$NON-NLS-1$
           {      
               FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
               fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
               fe.setErrorIndex(0);
               throw fe;                       
           }
               
        FSCException lastfe = null;
        FSCException criticalfe = null;

        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            // Get the FSC URI
            String fscServerURI = fscIt.next();

            try
            {
                try
                {
                    // The raw encoded ticket is passed on, not the parsed one. Every attempt
                    // writes into the same downloadStream, so one that failed after writing to
                    // it is not failed over.
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression);
                }
                catch (WebSealProxyException wpe)
                {
                    // The repeat writes to the same downloadStream. The WebSealProxyException
                    // check runs right after the response headers, before any body byte is
                    // written.
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression);
                }
                fscIt.currentFSCIsActive();                
                return;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException fsce)
            {                  
                lastfe = fsce;
                if (!shouldFailover(fsce))
                {
                    criticalfe = fsce;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

    /**
     * Sends the message texts through the FSCs, failing over to the next one on failover errors.
     */
	@Override
	public void send(String[] fscServerURIs,
			String urlEncodedTicket,
			String[] strMessageText1,
			String[] strMessageText2) 
	throws FSCException
	{
        // Same failover loop as the other operations, always with the "SND" policy and one GET
        // request per server.
        FSCException lastfe = null;
        FSCException criticalfe = null;

        // Setup the iterator
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            // Get the FSC URI
            String fscServerURI = fscIt.next();

            try
            {
                try
                {
                    singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2); //$NON-NLS-1$
                }
                catch (WebSealProxyException wpe)
                {
                    singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2); //$NON-NLS-1$
                }
                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException wpe) // Considered a failover; try the next server
            {}
            catch (FSCException e)
            {
                lastfe = e;
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                // Do nothing. we want to try the next server
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
    /**
     * Single-server send() implementation
     *
     * @param policy           Policy sent in the X-Policy header, or null.
     * @param fscServerURI     FSC server URI
     * @param urlEncodedTicket A FMS ticket to be delivered with the request.
     * @param strMessageText1  Receives the response body.
     * @param strMessageText2  Receives the secondary message text.
     * @throws FSCException 
     */
    private void singleServerSend ( String policy, String fscServerURI, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2 )
                            throws FSCException, FSCFailoverException, WebSealProxyException {

        int httpStatus = -1;
        FSCException fe = null;

        String targetURL;
		// A slash is added only when the URI lacks one.
		if (!fscServerURI.endsWith("/"))
        	targetURL = fscServerURI + "/";
		else
			targetURL = fscServerURI;

		GetMethod getmethod = null;

        try {
            // The GET carries only the ticket and policy headers; strMessageText1 and
            // strMessageText2 serve purely as outputs.
            getmethod = new GetMethod ( targetURL );
            getmethod.addRequestHeader(USER_AGENT);
            HttpClient client = DefaultHttpClientFactory
                    .getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            // Add the ticket into the header
            getmethod.addRequestHeader("X-Ticket", urlEncodedTicket);
            // Add the policy into the header.
            if(policy != null)
            	getmethod.addRequestHeader("X-Policy", policy);
            try {
                httpStatus = client.executeMethod(getmethod);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);

            if (httpStatus == HttpStatus.SC_OK) {
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;
                if(logger.isInfoEnabled()) logger
                        .info("Send HTTP status OK.");
                InputStream is = getmethod.getResponseBodyAsStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
                do {
                    bytesRead = is.read(buff, 0, buff.length);
                    if (bytesRead != -1) {
                        baos.write(buff, 0, bytesRead);
                    }
                    else {
                        break;
                    }
                }while (true);
                // The body is read fully and decoded as UTF-8. strMessageText2[0] gets a single
                // space on 200 and an empty string on 204, so the two outcomes differ there.
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }else if ( httpStatus == HttpStatus.SC_NO_CONTENT ) {
                if(logger.isInfoEnabled()) logger
                    .info("Send HTTP status NO_CONTENT.");
                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }else{
                // Other statuses are thrown after the connection is released.
                fe = generateFSCException ( null, fscServerURI, getmethod );
            }
        }catch (FSCFailoverException e) {
            throw e;
        }catch (WebSealProxyException e) {
            throw e;
        }catch (Exception ex) {
            if(logger.isErrorEnabled()) logger
                    .error("Exception: " + ex.getMessage());
            // Local failures, such as an I/O error while reading the body, are converted and also
            // thrown after the finally block.
            fe = generateFSCException ( ex, fscServerURI, getmethod );
        } finally {
            if(null != getmethod) {
                getmethod.releaseConnection();
            }
        }
        if ( fe != null ){
           throw fe;
        }
    }
   
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
        // The single string becomes a one-element array for the PUT-based send.
        send(fscServerURIs, urlEncodedTicket, new String[] { data }, strMessageText1, strMessageText2);
    }
    
    @Override
    public void send(String[] fscServerURIs, String urlEncodedTicket, String[] data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
        FSCException lastfe = null;
        FSCException criticalfe = null;
        
        FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();
            try {
                // Always sent with the SND policy; retried once after a WebSeal response
                try {
                    // This data overload uses PUT through singleServerSendData, while the
                    // message-only send uses GET through singleServerSend; both use the "SND"
                    // policy.
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);                
                } catch (WebSealProxyException e) {
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);
                }
                
                fscIt.currentFSCIsActive();
                
                return;
            } catch (FSCFailoverException e) {
                // try next
            } catch (WebSealProxyException e) {
                // try next
            } catch (FSCException e) {
                // try next
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            }
        }
        if (criticalfe != null)
            throw criticalfe;
        
        if(logger.isErrorEnabled()) logger.error("All servers failed with rollover errors.");
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }
    
    /**
     * Single-server stream upload implementation
     * 
     * @param policy       Policy sent in the X-Policy header, or null.
     * @param fscServerURI FSC server URI
     * @param ticket       Ticket for the upload.
     * @param uploadStream The data stream to upload
     * @param streamLength Size of the stream
     * @return String. The value of the upload result form part, or null if none was returned.
     * @throws FSCException 
     * @throws FSCFailoverException 
     */
    private String singleServerStreamUploader ( String policy, String fscServerURI, SimpleClientTicket ticket, InputStream uploadStream, long streamLength ) throws FSCException, FSCFailoverException, WebSealProxyException {
        // Streams an upload as a multipart POST with the ticket in both a header and a form part,
        // plus an optional digest metadata part, and with HttpClient's automatic retry turned off.
        // Returns the first line of the first part when it is RESULT_UPLOAD_SUCCESS_DEST,
        // otherwise null. Once the stream has started to be sent, errors that shouldFailover would
        // move to another server are rewrapped as ERROR_GENERAL_EXCEPTION_1.
        FSCException fe = null;
        String result = null;

        String targetURL = null;
		if (!fscServerURI.endsWith("/"))
			targetURL = fscServerURI + "/";
		else
			targetURL = fscServerURI;

		MultipartPostMethod filePost = null;
        FMSStreamPart sfp = null;
        
        try {
            String urlEncodedTicket = ticket.getEncodedTicketStr();
            
            Map<String, String> metaData = new HashMap<String, String>();
            DigestFormat.Holder digestHolder;
            // An unknown algorithm throws NoSuchAlgorithmException, which the generic catch turns
            // into an FSCException. Unlike the file upload, this path does not continue without a
            // digest.
            if (this.uploadDigestType != null)
                digestHolder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
            else 
                digestHolder = null;

            filePost = new MultipartPostMethod ( targetURL );
            // Disable HttpClient's automatic retry; retries are done by the callers.
            filePost.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, NoRetryHandler.INSTANCE);
            
            filePost.addRequestHeader(USER_AGENT);
            if(logger.isInfoEnabled()) logger.info("Uploading stream to " + targetURL);
            // Add the policy into the header.
            if(policy != null)
            	filePost.addRequestHeader("X-Policy", policy);

            // Pass the ticket as a header
            filePost.addRequestHeader("X-Ticket", urlEncodedTicket);
            // Also pass the ticket as a form part
            filePost.addParameter("FMS_FORMPART_TICKET",	urlEncodedTicket);
          
            // The part is given streamLength as the amount of data to send.
            sfp = new FMSStreamPart ( "FMS_FORMPART_FILEDATA", "streamfile", uploadStream, null, null, streamLength);
            filePost.addPart(sfp);
            // Send a metadata part with the digest and size when a digest type is configured.
            if (digestHolder != null) {
				// xport.size is the declared streamLength, not a count of bytes actually read.
				metaData.put("ticket.guid", ticket.getFileGUID().trim());
				metaData.put("xport.size", String.valueOf(streamLength));
			}
            if ( digestHolder != null ) {
            	MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestHolder, metaData));
                // Add a stream wrapper to compare the input stream size to the metadata size
                sfp.setMetadataPart(metadataPart, new FileUploadMultipartStreamAdapter(uploadStream, metadataPart.getContentType()));
                
                if (digestHolder != null) {
                    sfp.setOutputStreamDigest(digestHolder);
                }
                // Added after the data part, so the metadata follows it in the body.
                filePost.addPart(metadataPart);
            }
    
            HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            int httpStatus;
            try {
                httpStatus = client.executeMethod ( filePost );
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);

            // Only the first form part is examined; unlike the file upload, later parts are never
            // read.
            if ( httpStatus == HttpStatus.SC_OK ) {
                if(logger.isInfoEnabled()) logger.info("Upload HTTP status OK.");
                String contentType = filePost.getResponseHeader("Content-Type").getValue();
                InputStream content = filePost.getResponseBodyAsStream();
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
                if (fdi.getNextFormData()) {
                    String name = fdi.getContentName();
                    if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
                        result = fdi.readLine();
                    } else {
                        if(logger.isErrorEnabled()) logger.error("Unexpected form part: "+name);
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, filePost);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
            }
        } catch (WebSealProxyException wpe) {
            // A challenge that came after the stream was sent gets no retry: sending it again
            // would send only what is left of it.
            if (sfp == null || !sfp.hasDataBeenSent()) {
                throw wpe;
            }
            // Once data has been sent, a proxy challenge becomes an ordinary FSCException with the
            // WebSealProxyException as cause, and the check below then rewraps it if it would fail
            // over.
            fe = generateFSCException(wpe, fscServerURI, filePost);
        } catch (IOException e) {
            // A carried FSCException is reported as it is, keeping its code.
            if (e.getCause()!=null && (e.getCause() instanceof FSCException)) {
                fe = (FSCException)e.getCause();
            } else {
                fe = generateFSCException(e, fscServerURI, filePost);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
            }
        } catch (FSCFailoverException e) {
            // propagate this exception up so that we can failover
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException ( ex, fscServerURI, filePost );
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
        } finally {
            if(null != filePost) {
                filePost.releaseConnection();
            }
        }
        
        // Bytes already taken from uploadStream can't be sent again: a retry or the next server
        // would get only what is left of it, so an error after the stream was sent is not failed
        // over.
        if (fe != null && sfp != null && sfp.hasDataBeenSent() && shouldFailover(fe)) {
            // The original error becomes the cause and keeps its index, and its message text is
            // carried into the new message.
            FSCException sent = new FSCException(localizer, fe, fscServerURI,
                    FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                    FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(fe.getMessage()));
            sent.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
            sent.setErrorIndex(fe.getErrorIndex());
            fe = sent;
        }
        
        if ( fe != null ) {
           throw fe;
        }
        
        // null when the first part was missing or had another name.
        return result;
    }
    
    /**
     * Single-server stream download implementation
     * 
     * @param policy           Policy sent in the X-Policy header, or null.
     * @param fscServerURI     FSC server URI
     * @param urlEncodedTicket A FMS ticket to be delivered with the request.
     * @param downloadStream   Receives the downloaded data; closed when done.
     * @param acceptGzip       Request gzip content encoding.
     * @throws FSCException 
     * @throws FSCFailoverException 
     */
    private void singleServerStreamDownloader (String policy, String fscServerURI, String urlEncodedTicket, OutputStream downloadStream, boolean acceptGzip) throws FSCException, FSCFailoverException, WebSealProxyException {
        // Streams a download into downloadStream, gunzipping when the response says gzip, then
        // checks the byte count, the X-Metadata size and the digest. The stream is closed after a
        // 200 or 204, but left open on errors thrown before that point.
        int httpStatus = -1;
        FSCException fe = null;
        // Declared outside the try so the generic catch can see whether any bytes already reached
        // downloadStream.
        long progressCurrentBytes = 0L;
        
        String targetURL;
        if (!fscServerURI.endsWith("/"))
            targetURL = fscServerURI + "/";
        else
            targetURL = fscServerURI;
        
        GetMethod getmethod = null;

        try {
            getmethod = new GetMethod ( targetURL );
            getmethod.addRequestHeader(USER_AGENT);
            HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            // Add the ticket into the header.
            getmethod.addRequestHeader("X-Ticket", urlEncodedTicket);
            // X-Digest is requested only when configured, but any X-Metadata in the reply is
            // checked below regardless of that setting.
            if ( downloadDigestType != null ) {
                if(logger.isInfoEnabled()) logger.info("Requesting "+downloadDigestType+" digest on streaming file download.");
                getmethod.addRequestHeader("X-Digest", downloadDigestType);
            }
            // Add the policy into the header
            if(policy != null)
            	getmethod.addRequestHeader("X-Policy", policy);
            if (acceptGzip) {
                getmethod.addRequestHeader("Accept-Encoding", "gzip");
            }
            try {
                httpStatus = client.executeMethod(getmethod);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(getmethod);

            if (httpStatus == HttpStatus.SC_OK) {
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;
                if(logger.isInfoEnabled()) logger
                        .info("Download HTTP status OK.");
                InputStream is = getmethod.getResponseBodyAsStream();
                {
                    Header encodingHeader = getmethod.getResponseHeader("Content-Encoding");
                    // Any Content-Encoding value containing "gzip" switches to decompression, so
                    // every count and digest below uses decompressed bytes.
                    if (encodingHeader!=null && encodingHeader.getValue().indexOf("gzip")!=-1) {
                        is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                    }
                }
                java.security.DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1L;
                {
                    // Unlike the file download, the metadata header is parsed whether or not a
                    // download digest type is configured.
                    Header metadataHeader = getmethod.getResponseHeader("X-Metadata");
                    if (metadataHeader != null) {
                        if(logger.isInfoEnabled()) logger.info("Metadata included in HTTP response header: "+metadataHeader.getValue());
                        Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                        String xportDigestFormat = meta.get("xport.digest");
                        if (xportDigestFormat != null) {
                            try {
                                xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                                xportDigestStream = new java.security.DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
                                is = xportDigestStream;
                            } catch (Exception e) {
                            }
                        }
                        String xportSizeStr = meta.get("xport.size");
                        if (xportSizeStr != null) {
                            try {
                                xportSize = Long.parseLong(xportSizeStr.trim());
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
                // Expected length: X-FSC-Identity-Length if present, else Content-Length.
                Header contentLengthHdr = getmethod
                        .getResponseHeader("X-FSC-Identity-Length");
                String contentLengthStr;
                if (contentLengthHdr == null) {
                    contentLengthHdr = getmethod
                            .getResponseHeader("Content-Length");
                    if (contentLengthHdr == null) {
                        contentLengthStr = null;
                    } else {
                        contentLengthStr = contentLengthHdr.getValue();
                    }
                } else {
                    contentLengthStr = contentLengthHdr.getValue();
                }
                if (contentLengthStr == null) {
                    throw new Exception("Missing Content-Length");
                }
                // A non-numeric length throws NumberFormatException, which the generic catch
                // converts; no bytes have been written at that point.
                long progressTotalBytes = Long.parseLong(contentLengthStr);

                // Zero-length reads are skipped; only -1 ends the loop.
                do {
                    bytesRead = is.read(buff, 0, buff.length);
                    if (bytesRead > 0) {
                        downloadStream.write(buff, 0, bytesRead);
                        progressCurrentBytes += bytesRead;
                    }
                } while (bytesRead != -1);
                // Closed before the checks below, so a size or digest failure reaches the caller
                // after the stream has already received all bytes and been closed.
                downloadStream.close();
                // Example: 5000 bytes expected and 4096 received gives ERROR_GENERAL_EXCEPTION_1
                // with "Unexpected end of file."
                if ((fe==null) && (progressCurrentBytes != progressTotalBytes)) {
                    fe = new FSCException ( localizer, fscServerURI, 
                          FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                          FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file.") );
                      fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                      fe.setErrorIndex(0);
                }
                if (fe==null) {
                    // Unlike the file download, this size check is given fmslogger.
                    MetadataUtil.compareExpectedSize(fmslogger, xportSize, progressCurrentBytes);
                    if (xportDigestStream!=null) {
                        MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);
                        if(logger.isInfoEnabled()) logger.info("Digest verified on download!");
                    }
                }
            }else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
                // A 204 writes nothing and just closes the stream.
                downloadStream.close();
            }else{
                fe = generateFSCException ( null, fscServerURI, getmethod );
            }
        }catch (WebSealProxyException wpe) {
            throw wpe;
        }catch (FSCFailoverException e) {
            throw e;
        } catch (FMSInternalException ie) {
            // Internal check failures keep their own error info for the code and HTTP status.
            fe = new FSCException(localizer, ie, fscServerURI, ie.getErrorInfo().httpCode, ie.getLocalizableMsg() );
            fe.setErrorCode(ie.getErrorInfo().errorCode);
            fe.setErrorIndex(0);
        } catch (Exception ex) {
            if(logger.isErrorEnabled()) logger
                    .error("Exception: " + ex.getMessage());
            fe = generateFSCException ( ex, fscServerURI, getmethod );
            // Bytes already in downloadStream can't be taken back: the next server must not add
            // its copy after them, so this error is not failed over.
            if (progressCurrentBytes > 0) {
                fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
            }
        } finally {
            if(null != getmethod) {
                getmethod.releaseConnection();
            }
        }
        if ( fe != null ){
           throw fe;
        }
    }
    
    @Override
    public void setHashHandler(InterfaceHashDetector handler) {
        // Replaces any previous handler. Passing null turns hash reporting off, since every caller
        // checks for null before calling onHash.
        this.hashHandler = handler;
    }
    	
	/**
	 * Appends a local file to the file on an FSC server, failing over between servers.
	 * @param policy
	 * @param progressIndicator
	 * @param clientObject 
	 * @param replaceFile
	 * @param fscServerURIs
	 * @param urlEncodedTicket
	 * @param fullPathToFile
	 * @param textEncoding
	 * @return the result of the append
	 * @throws FSCException
	 * @throws FileNotFoundException
	 */
	@Override
	public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket,
                         String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException {
        
        // A single append is file 0 of 1.
        return appendInternal(policy, 
        				progressIndicator,
        				clientObject, 
        				replaceFile,
        				fscServerURIs, 
        				urlEncodedTicket,
        				fullPathToFile, 
        				textEncoding,
        				0, /* fileNumber */
        				1 /* numFiles */
        );
	}

	/**
	 * Failover loop for one append. Content verification errors get up to three attempts per
	 * server, but only when replaceFile is set. A FileNotFoundException is not caught here, so a
	 * missing local file ends the loop at once.
	 */
	private String appendInternal(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket,
			String fullPathToFile, String textEncoding, int fileNumber, int numFiles) throws FSCException, FileNotFoundException {
		FSCException lastfe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = this.getFSCIterator(fscServerURIs);
		while (fscIt.hasNext()) {
		    String fscServerURI = fscIt.next();
			try {
				FSCException validationException  = null;

				// On content verification errors when replacing the file, retry up to three attempts.
				int uploadAttempt = 1;
				while (uploadAttempt <= 3) {
					try {
						String result;
	                    try {
	                        result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
	                    } catch (WebSealProxyException wpe) {
	                        result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
	                    }

						// nothing went wrong... return the result
	                    fscIt.currentFSCIsActive();
	                    
						return result;

					} catch (FSCException fsce) {
						// Content verification error?
						if (replaceFile && FSCConstants.isVerificationError(fsce.getErrorCode())) {	
							validationException = fsce;
							if(logger.isErrorEnabled()) logger.error("Content verification error detected on attempt: " + uploadAttempt);
							// fall through to bottom of loop and try again
						}
						else {
							// Rethrow any other exception
							throw fsce;
						}
					}
					uploadAttempt++;
				}
				// now we have a validation error and it resisted all attempts to resolve
				validationException.setErrorIndex(fileNumber);
				// After three verification failures, the last one goes to the server-level handler
				// carrying this file's index, and shouldFailover decides whether the next server
				// repeats the cycle.
				throw validationException;
			} catch (FSCFailoverException e) {
				// try next
			} catch (WebSealProxyException wpe) {
                // try next
            } catch (FSCException e) {
				// try next
				lastfe = e;
				if (! shouldFailover(e)) {
					criticalfe = e;
					break;
				}
			}
		}
		if (criticalfe != null) {
			// The index is reset on the hard error here because a single-server error may carry a
			// server-side index.
			criticalfe.setErrorIndex(fileNumber);
			throw criticalfe;
		}

		if(logger.isErrorEnabled())  logger.error("All servers failed with rollover errors.");
		if (lastfe != null) {
			lastfe.setErrorIndex(fileNumber);
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	@Override
	public String[] append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
			boolean replaceFile, String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding)
	throws FSCException, FileNotFoundException
	{
		// Arrays must be non-empty and equal in length, and a non-null server list must be
		// non-empty. Unlike the multi-file upload, earlier appends are not undone when a later one
		// fails.
		if(fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null || urlEncodedTickets.length != fullPathToFiles.length || (fscServerURIs != null && fscServerURIs.length == 0))
		{
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		if(policy != null && policy.length() != 3)
		{
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}

		for(int i = 0; i < urlEncodedTickets.length; i++)
		{
			if(urlEncodedTickets[i] == null || fullPathToFiles[i] == null)
			{
				throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
			}
		}

		String[] results = new String[urlEncodedTickets.length];
		for(int i = 0; i < urlEncodedTickets.length; i++)
		{
			// Appends run in order; the first exception stops the loop, and the results gathered
			// so far are not returned.
			results[i] = appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
		}

		return results;
	}

	/**
	 * Posts one append as multipart: the ticket in a header and a form part, an optional replace
	 * flag, the file data and, for replace operations with a digest configured, a metadata part.
	 * Returns the first line of RESULT_APPEND_SUCCESS_DEST, or "" when that part is missing.
	 */
	private String singleServerAppend(String policy, String fscServerURI, InterfaceFSCWholeFileIOProgress progressIndicator,
			Object clientObject, boolean replaceFile, String urlEncodedTicket, String fullPathToFile, String textEncoding, int fileNumber, int numFiles) throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException
	{
		FSCException fe = null;
		String result = "";

		String targetURL = fscServerURI + "/";
		MultipartPostMethod filePost = null;
		try {
			filePost = new MultipartPostMethod(targetURL);
			filePost.addRequestHeader(USER_AGENT);
			if(policy != null)
			{
				filePost.addRequestHeader("X-Policy", policy);
			}
			if(logger.isInfoEnabled())
			{
				logger.info("Appending " + fullPathToFile + " to " + targetURL);
			}
			filePost.addRequestHeader("X-Ticket", urlEncodedTicket);
			// The flag part is sent only for a replace; plain appends omit it.
			if(replaceFile)
			{
				filePost.addParameter("FMS_FORMPART_REPLACE_FILE", "TRUE");
			}
			filePost.addParameter("FMS_FORMPART_APPEND_TICKET", urlEncodedTicket);

			FMSFilePart filePart = null;
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

			if(ticket == null)
			{
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
								SimpleClientTicket.getVersion(urlEncodedTicket)));

				fe.setErrorIndex(fileNumber);
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;
			}
			// Append accepts only version "v100", which is stricter than the stream operations,
			// where "F100" is also accepted.
			if(!ticket.getVersion().equals("v100"))
			{
				fe = new FSCException
				(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
						FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
				fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
				fe.setErrorIndex(0);
				throw fe;
			}
			// Both the text and binary branches attach the progress indicator with a prebuilt
			// cancel exception; they differ in the part class and the text encoding info.
			if(ticket.isText() && ticket.isTextNormalizedForTransport())
			{
				FMSTextFilePart ftfp = new FMSTextFilePart("FMS_FORMPART_APPEND_FILEDATA", new File(fullPathToFile));
				filePart = ftfp;
				ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
				if(progressIndicator != null)
				{
					FSCException cancelException = new FSCException
					(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
							FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					ftfp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, statusMs, fileNumber, numFiles, cancelException);
				}
				filePost.addPart(ftfp);
			}
			else
			{
				FMSFilePart ffp = new FMSFilePart("FMS_FORMPART_APPEND_FILEDATA", new File(fullPathToFile));
				filePart = ffp;
				if(progressIndicator != null)
				{
					FSCException cancelException = new FSCException
					(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
							FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					ffp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, statusMs, fileNumber, numFiles, cancelException);
				}
				filePost.addPart(ffp);
			}

			// A digest is sent only when replacing the file, so a plain append never sends
			// metadata; this matches appendInternal retrying verification errors only for a
			// replace.
			if(replaceFile && uploadDigestType != null)
			{
				DigestFormat.Holder digestholder = null;
				try
				{
					digestholder = new DigestFormat.Holder("xport.digest",
							DigestFormat.CERTAINTY.level1,
							MessageDigest.getInstance(this.uploadDigestType));
					if(logger.isInfoEnabled())
					{
						logger.info("Providing " + uploadDigestType + " digest for file append+replace.");
					}
				}
				catch (NoSuchAlgorithmException nsae)
				{
					if(logger.isInfoEnabled())
					{
						logger.info("No digest for file append+replace because " + uploadDigestType + " is not a supported digest algorithm.");
					}

				}

				if(digestholder != null)
				{
					Map<String, String> metadata = new HashMap<String, String>();

					metadata.put("ticket.guid", ticket.getFileGUID().trim());
					metadata.put("xport.size", String.valueOf(filePart.lengthOfData()));

					MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));

					filePart.setMetadataPart(metadataPart);
					filePart.setOutputStreamDigest(digestholder);

					filePost.addPart(metadataPart);
				}

			}
			else
			{
				if(logger.isInfoEnabled())
				{
					logger.info("No digest for file append because digests are disabled or this is not a replace operation.");
				}
			}

			HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			int httpStatus;
			try {
				httpStatus = client.executeMethod(filePost);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				throw new FSCFailoverException(e);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);

			// The literal 200 is the same check as HttpStatus.SC_OK used elsewhere.
			if(httpStatus == 200)
			{
				if(logger.isInfoEnabled())
				{
					logger.info("Append HTTP status OK.");
				}
				int numresults = 0;
				String contentType = filePost.getResponseHeader("Content-Type").getValue();
				InputStream content = filePost.getResponseBodyAsStream();

				if(hashHandler != null)
				{
					Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
					if(hashHeader != null)
					{
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

				// Only the first RESULT_APPEND_SUCCESS_DEST part is kept. Other names are logged
				// and skipped, and a second result stops the reading.
				FormDataInputStream fdi = new FormDataInputStream(content, contentType);
				while(fdi.getNextFormData())
				{
					if(numresults < 1)
					{
						String name = fdi.getContentName();
						if("RESULT_APPEND_SUCCESS_DEST".equals(name))
						{
							result = fdi.readLine();
							if(result == null)
							{
								result = "";
								if(logger.isErrorEnabled())
								{
									logger.error("No content in " + name + " form part!");
								}
							}
							numresults++;
						}
						else
						{
							if(logger.isErrorEnabled())
							{
								logger.error("Unexpected form part: " + name);
							}
						}
					}
					else
					{
						if(logger.isErrorEnabled())
						{
							logger.error("Got more results than we expected!");
						}
						break;
					}
				}
				if(numresults < 1)
				{
					if(logger.isErrorEnabled())
					{
						logger.error("Didn't get all the results we expected!");
					}
				}
			}
			else
			{
				// The error index is replaced with this file's position.
				fe = generateFSCException(null, fscServerURI, filePost);
				fe.setErrorIndex(fileNumber);

			}
		}
		catch(WebSealProxyException e)
		{
			throw e;
		}
		catch(FSCException e)
		{
			throw e;
		}
		catch(FileNotFoundException e)
		{
			throw e;
		}
		catch(IOException e)
		{
			// A carried FSCException keeps its own index instead of fileNumber.
			if(e.getCause() != null && e.getCause() instanceof FSCException)
			{
				fe = (FSCException )e.getCause();
			}
			else
			{
				fe = generateFSCException(e, fscServerURI, filePost);
				fe.setErrorIndex(fileNumber);
			}
		}
		catch(FSCFailoverException e)
		{
			throw e;
		}
		catch(Exception ex)
		{
			fe = generateFSCException(ex, fscServerURI, filePost);
			fe.setErrorIndex(fileNumber);
		}
		finally
		{
			if(filePost != null)
			{
				filePost.releaseConnection();
			}
		}

		if(fe != null)
		{
			throw fe;
		}
		return result;
	}

	/**
	 * Synchronized with setActiveFSC, so the array and start index are read together. Example:
	 * before init, allFSCs is null and activeAllFSC is -1, giving an iterator that yields nothing.
	 */
	public synchronized FSCIterator getFSCIterator(String[] overrideFSCs) {
		if(overrideFSCs != null)
		{
			// An override list always starts at its first entry.
			return new FSCIterator(overrideFSCs, 0);
		}

		return new FSCIterator(allFSCs, activeAllFSC);
	}

	private synchronized void setActiveFSC(String[] fscs, int index){
		// Compared by reference: only an iterator built over allFSCs itself updates the active
		// index. A caller's list with the same contents never does, and neither does an iterator
		// made before a later init replaced allFSCs.
		if(fscs == allFSCs)
		{
			activeAllFSC = index;
		}
	}

	/**
	 * Visits each server in the array once, in ring order from start. Example: three servers with
	 * start 1 give 1, 2, 0, after which hasNext returns false.
	 */
	public final class FSCIterator implements Iterator<String> {
		private final String[] savedFSCs;
		private final int start;
		/**
		 * -1 marks an exhausted iterator.
		 */
		private int current;
		/**
		 * True once next has handed out current, so the following hasNext must advance.
		 */
		private boolean currentUsed;

		private FSCIterator(String[] fscs, int startIndex) {
			savedFSCs = fscs;
			start = startIndex;
			current = start;
			// A start of -1 means there is no active server; hasNext and next then report
			// exhaustion through their start checks.
			currentUsed = current == -1;
		}

		/**
		 * hasNext advances the position when current has already been returned, so it has a side
		 * effect. Calling it twice in a row does not skip a server, because the advance clears
		 * currentUsed.
		 */
		@Override
		public boolean hasNext() {
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return false;
			}

			if(!currentUsed)
			{
				return true;
			}
			computeNext();

			return current != -1;
		}

		/**
		 * Records the current server as active in the outer instance; does nothing on an exhausted
		 * iterator.
		 */
		public void currentFSCIsActive()
		{
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return;
			}

				CommonsFSCWholeFileIOImpl.this.setActiveFSC(savedFSCs, current);
				if(logger.isInfoEnabled())
				{
					logger.info("FSC " + savedFSCs[current]+  " [" + current + "] is good!");
				}

		}

		/**
		 * Returns the array being iterated, used to list every server in the all-servers-failed
		 * message.
		 */
		public String[] getFSCs()
		{
			return savedFSCs;
		}

		/**
		 * Returns null instead of throwing NoSuchElementException once exhausted; the loops in
		 * this class call hasNext first.
		 */
		@Override
		public String next(){
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return null;
			}
			if(!currentUsed) {
				currentUsed = true;
				return savedFSCs[current];
			}
			// next may be called without hasNext, in which case it advances on its own.
			computeNext();
			if(current == -1) {
				return null;
			}
			currentUsed = true;

			return savedFSCs[current];
		}

		/**
		 * Moves to the following index with wrap-around, logs the move as a failure of the server
		 * just left, and marks the iterator exhausted on returning to start. Example: a single
		 * server at index 0 wraps straight back to 0, so iteration ends after that one server.
		 */
		private void computeNext() {
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return;
			}

			//handle failover
			final int last = current;
			current++;
			if(current >= savedFSCs.length)
			{
				current = 0;
			}

			if(logger.isWarnEnabled())
			{
				logger.warn("FSC " + savedFSCs[last] + " [" + last + "] failed, assigning next FSC "
						+ savedFSCs[current]+  " [" + current + "].");
			}

			// The warning above is logged even for the final move back to start, naming a server
			// that will not be tried again.
			if(current == start) {
				current = -1;
			}
			else
			{
				currentUsed = false;
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}





	/**
	 * Fetches the file size into strFileSize[0] with a HEAD request and the usual server failover.
	 * A 204 reports 0, and a 200 without Content-Length is an error.
	 */
	@Override
	public void filesize(String policy, String[] fscServerURIs, String urlEncodedTicket,  long[] strFileSize)
	throws FSCException, FileNotFoundException
	{


		if(strFileSize == null || urlEncodedTicket == null ) {
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		if(policy != null && policy.length() != 3)
		{
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}

		FSCException lastfe = null;
		FSCException criticalfe = null;
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while(fscIt.hasNext())
		{
			final String fscServerURI = fscIt.next();
			try
			{
				try
				{
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize);
				}
				catch(WebSealProxyException see)
				{
					//try again (one WebSeal session retry)
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize);
				}

				fscIt.currentFSCIsActive();
				return;
			}
			catch(WebSealProxyException wpe)
			{
				//do nothing
			}
			catch(FSCException e)
			{
				lastfe = e;
				if(!shouldFailover(e))
				{
					criticalfe = e;
					break;
				}
			}
			catch(FSCFailoverException e)
			{
				//do nothing
			}
		}

		if(criticalfe != null)
		{
			throw criticalfe;
		}

		if(logger.isErrorEnabled())
		{
			logger.error("All servers failed with rollover errors.");
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	/**
	 * One HEAD request: the size comes from Content-Length on a 200, and a 204 means an empty
	 * file. Any other status, or a missing or non-numeric length, becomes an FSCException.
	 */
	private void singleServerFileSize(String policy, String fscServerURI, String urlEncodedTicket, long[] strFileSize) throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException
	{
		int httpStatus = -1;
		FSCException fe = null;

		String targetURL;
		if(!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}

		HeadMethod headmethod = null;
		try {
			headmethod = new HeadMethod(targetURL);
			headmethod.addRequestHeader(USER_AGENT);

			HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);


			headmethod.addRequestHeader("X-Ticket", urlEncodedTicket);
			if(policy != null)
			{
				headmethod.addRequestHeader("X-Policy", policy);
			}

			try {
				httpStatus = client.executeMethod(headmethod);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				throw new FSCFailoverException(e);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(headmethod);

			if(httpStatus == 200) {
				if(logger.isInfoEnabled())
				{
					logger.info("FileSize HTTP status OK.");
				}
				Header contentLengthHeader = headmethod.getResponseHeader("Content-Length");
				String contentLengthStr = contentLengthHeader == null ? null : contentLengthHeader.getValue();
				if (contentLengthStr == null) {
					throw new Exception("Missing Content-Length");
				} else {
					// A non-numeric value makes Long.parseLong throw, which the generic catch
					// converts.
					strFileSize[0] = Long.parseLong(contentLengthStr);
				}
			}
			else if(httpStatus == 204) {
				// file size = 0 bytes
				strFileSize[0] = 0;
			}
			else {
				fe = generateFSCException(null, fscServerURI, headmethod);
			}
		}
		catch(WebSealProxyException wpe)
		{
			throw wpe;
		}
		catch(FileNotFoundException e)
		{
			throw e;
		}
		catch(FSCFailoverException e)
		{
			throw e;
		}
		catch(Exception ex)
		{
			if(logger.isErrorEnabled())
			{
				logger.error("Exception: " + ex.getMessage());
			}
			fe = generateFSCException(ex, fscServerURI, headmethod);
		}
		finally
		{
			if(headmethod != null)
			{
				headmethod.releaseConnection();
			}
		}

		if(fe != null)
		{
			throw fe;
		}
	}

	/**
	 * Runs one network probe against a single server, with no failover. The request and response
	 * sizes must be positive, and the ticket must parse as an admin ticket. A non-200 reply or any
	 * local failure becomes an FSCException with index 0; WebSealProxyException and
	 * FSCFailoverException go to the caller.
	 */
	public NetProbeUtil.NetProbeResponseData performNetProbe(String fscServerURI,
			String urlEncodedTicket, int reqSize, int respSize) throws FSCException,
	FSCFailoverException, WebSealProxyException {

		FSCException fe = null;

		if(urlEncodedTicket == null || reqSize <= 0 || respSize <= 0){
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		if(ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied");
		}

		String targetURL = fscServerURI + "/";

		PutMethod put = null;
		try {
			put = new PutMethod(targetURL);
			put.addRequestHeader(USER_AGENT);
			put.addRequestHeader("X-Ticket", urlEncodedTicket);

			// The probe entity is later handed to handleNetProbeResponse together with the reply
			// body.
			NetProbeUtil.NetProbeRequestEntity netprobeentity = NetProbeUtil.generateNetProbeRequest(reqSize, respSize);

			put.setRequestEntity(netprobeentity);

			HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			// TCP no-delay is set on the connection manager's parameters, which govern that
			// manager's connections rather than only this request.
			HttpConnectionParams params = client.getHttpConnectionManager().getParams();
			params.setTcpNoDelay(true);

			int httpStatus;
			try {
				httpStatus = client.executeMethod(put);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				throw new FSCFailoverException(e);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(put);

			// Thrown inside the try, this error passes through the FSCException catch unchanged.
			if(httpStatus != 200){
				fe = generateFSCException(null, fscServerURI, put);
				fe.setErrorIndex(0);
				throw fe;
			}

			NetProbeUtil.NetProbeResponseData result = NetProbeUtil.handleNetProbeResponse(
					netprobeentity, put.getResponseBodyAsStream());

			return result;


		}
		catch(WebSealProxyException wpe)
		{
			throw wpe;
		}
		catch(FSCFailoverException e)
		{
			throw e;
		}
		catch(FSCException e)
		{
			throw e;
		}
		catch(Exception ex)
		{
			fe = generateFSCException(ex, fscServerURI, put);
			fe.setErrorIndex(0);
			throw fe;
		}
		finally
		{
			if(put != null)
			{
				put.releaseConnection();
			}
		}
	}

    /**
     * PUTs a local file and returns the UTF-8 reply in strMessageText[0]. The reply is limited to
     * 65536 bytes, checked against both the declared Content-Length and the bytes actually read.
     * The labeled do-while(false) lets the read loop leave both loops at end of stream.
     */
    private void singleServerAdminDataUpload(String policy, String fscServerURI, String urlEncodedTicket,
            String fullPathToInputFile, String[] strMessageText) throws FSCException, FSCFailoverException,
            WebSealProxyException {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        PutMethod put = null;
        doAttempt: do {
            try {
                put = new PutMethod(targetURL);
                put.addRequestHeader(USER_AGENT);
                if (policy != null) {
                    put.addRequestHeader("X-Policy", policy);
                }
                put.addRequestHeader("X-Ticket", urlEncodedTicket);

                RequestEntity entity = new FileRequestEntity(new File(fullPathToInputFile), "application/octet-stream");
                put.setRequestEntity(entity);

                HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

                int httpStatus;
                try {
                    httpStatus = client.executeMethod(put);
                } catch (IllegalArgumentException e) {
                    throw new FSCFailoverException(e);
                }
                CommonsHttpClientWebSealProxy.processWebSealResponse(put);
                if (httpStatus == HttpStatus.SC_OK) {
                    // A 200 without Content-Length throws NullPointerException, which the generic
                    // catch turns into an FSCException.
                    String contentLengthStr = put.getResponseHeader("Content-Length").getValue();
                    long contentLengthBytes = Long.parseLong(contentLengthStr);

                    // Example: a declared length of 70000 is rejected before any of the body is
                    // read.
                    if (contentLengthBytes > 65536L) {
                        Exception fe1 = new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
                        throw fe1;
                    }

                    byte[] buff = new byte[BUFF_SIZE];
                    int bytesRead = 0;

                    if (logger.isInfoEnabled()) {
                        logger.info("Send AdminDataUpload HTTP status OK.");

                    }

                    InputStream is = put.getResponseBodyAsStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);

                    long totalBytesRead = 0;

                    while (true) {

                        bytesRead = is.read(buff, 0, buff.length);
                        if (bytesRead == -1) {
                            // EOF reached
                            strMessageText[0] = baos.toString("UTF-8");
                            break doAttempt;
                        }
                        totalBytesRead += bytesRead;
                        // The running total is checked before each write, so at most 65536 bytes
                        // are buffered, and a body longer than its declared length still fails
                        // here.
                        if (totalBytesRead > 65536L) {
                            Exception fe1 = new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
                            throw fe1;
                        }
                        baos.write(buff, 0, bytesRead);
                    }
                } else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Send HTTP status NO_CONTENT.");
                    }
                    // A 204 sets an empty string and leaves the do-while normally.
                    strMessageText[0] = "";
                } else {
                    // Other statuses become an FSCException, thrown after the loop once the
                    // connection is released.
                    fe = generateFSCException(null, fscServerURI, put);
                }
            } catch (WebSealProxyException wpe) {
                throw wpe;
            } catch (FSCFailoverException e) {
                throw e;
            } catch (Exception ex) {
                // Local failures, including the size limit, are thrown directly, with index 0 as
                // the default.
                fe = generateFSCException(ex, fscServerURI, put);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                throw fe;
            } finally {
                if (put != null) {
                    put.releaseConnection();
                }
            }
        } while (false);

        if (fe != null) {
            throw fe;
        }
    }

    /**
     * Requires a ticket that parses as an admin ticket and always sends the "SND" policy; the
     * returned text lands in strMessageText[0].
     */
    public void adminDataUpload(String[] fscServerURIs, String urlEncodedTicket, String fullPathToInputFile,
            String[] strMessageText) throws FSCException, FileNotFoundException {
        if (urlEncodedTicket == null || fullPathToInputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null || !ticket.isAdmin()) {
            throw new IllegalArgumentException("Admin ticket is not supplied");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            // pick next server
            String fscServerURI = fscIt.next();

            try {
                try {
                    singleServerAdminDataUpload("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            strMessageText);
                } catch (WebSealProxyException wpe) {
                    // retry once on the same server
                    singleServerAdminDataUpload("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            strMessageText);
                }
                fscIt.currentFSCIsActive();
                return; // got successful response
            } catch (WebSealProxyException wpe) {
                // try next server
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {
                // try next server
            }
        }

        if (criticalfe != null) {
            throw criticalfe;
        } else {
            if (logger.isErrorEnabled()) {
                logger.error("All servers failed with rollover errors.");
            }
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        }
    }

    public void adminDataDownload(String[] fscServerURIs, String urlEncodedTicket, String fullPathToOutputFile)
            throws FSCException, FileNotFoundException {
        // This overload always requests gzip instead of using COMPRESS_BY_DEFAULT.
        adminDataDownload(fscServerURIs, urlEncodedTicket, fullPathToOutputFile, true);
    }

    public void adminDataDownload(String[] fscServerURIs, String urlEncodedTicket, String fullPathToOutputFile,
            boolean useCompression) throws FSCException, FileNotFoundException {
        if (urlEncodedTicket == null || fullPathToOutputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null || !ticket.isAdmin()) {
            throw new IllegalArgumentException("Admin ticket is not supplied");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            // pick next server
            String fscServerURI = fscIt.next();

            try {

                // The admin download uses the fixed policy "IMD", the blocking client, no progress
                // reporting and attempt 1 only. It passes "application/octet-stream" in the
                // textEncoding slot, which matters only for normalized text tickets.
                String policy = "IMD";
                InterfaceFSCWholeFileIOProgress progressIndicator = null; // no
                // need
                // for
                // progress
                // monitoring
                Object clientObject = null;
                try {
                    singleServerDownloader(policy, fscServerURI, true, progressIndicator, clientObject,
                            urlEncodedTicket, fullPathToOutputFile, "application/octet-stream", 0L, 1L, useCompression,
                            1);

                } catch (WebSealProxyException see) {
                    // retry once on the same server
                    singleServerDownloader(policy, fscServerURI, true, progressIndicator, clientObject,
                            urlEncodedTicket, fullPathToOutputFile, "application/octet-stream", 0L, 1L, useCompression,
                            1);
                }
                fscIt.currentFSCIsActive();
                return; // got successful response
            } catch (WebSealProxyException wpe) {
                // try next server
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {
                // try next server
            }
        }

        if (criticalfe != null) {
            throw criticalfe;
        } else {
            if (logger.isErrorEnabled()) {
                logger.error("All servers failed with rollover errors.");
            }
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        }
    }

    /**
     * Checks many tickets in one admin exchange. It writes the tickets one per line to a UTF-8
     * temp file, has processAdminData send that file and store the reply in a second temp file,
     * then parses one pipe-separated result line per ticket into the output arrays by position.
     * Both temp files are deleted afterwards.
     */
    public void verifyMetaFileExists(String policy, String[] fscServerURIs, String adminTicket,
            String[] urlEncodedTickets, boolean[] metaFileExists, boolean[] volumeFileExists, String[] status,
            String[] originalFileNames, long[] fileSizes, FMSException[] errors) throws FSCException, IOException {
        if (urlEncodedTickets == null || metaFileExists == null || volumeFileExists == null || status == null
                || originalFileNames == null || fileSizes == null || errors == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // Every output array must match the ticket count exactly, and at least one ticket is
        // needed.
        int ticketsLength = urlEncodedTickets.length;
        // Checking if all the input arrays are of same length
        if (ticketsLength < 1 || metaFileExists.length != ticketsLength || volumeFileExists.length != ticketsLength
                || status.length != ticketsLength || originalFileNames.length != ticketsLength
                || fileSizes.length != ticketsLength || errors.length != ticketsLength) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        File vfyMetaOutput = null;
        File vfyMetaInput = null;
        String fullPathToInputFile = null;
        String fullPathToOutputFile = null;

        try {

            // Create the VerifyMetaData input file,output file and write to Verify MetaData input file
            vfyMetaInput = File.createTempFile("__vfyMetaInput__", "_.txt", new File(System
                    .getProperty("java.io.tmpdir")));
            fullPathToInputFile = vfyMetaInput.getAbsolutePath();
            vfyMetaOutput = File.createTempFile("__vfyMetaOutput__", "_.txt", new File(System
                    .getProperty("java.io.tmpdir")));
            fullPathToOutputFile = vfyMetaOutput.getAbsolutePath();
            // Tickets are written as UTF-8 lines in input order, which is also the order the
            // result lines are matched back in.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(vfyMetaInput), "UTF-8"));

            for (int i = 0; i < ticketsLength; i++) {
                bufferedWriter.write(urlEncodedTickets[i]);
                bufferedWriter.newLine();
            }
        } finally {
            // closeBuffers flushes and closes the writer before the file is sent, so every line is
            // on disk when the request reads it.
            closeBuffers(bufferedWriter);
        }

        try {
            // Send the tickets to the server and receive the results in the output file
            processAdminData(fscServerURIs, adminTicket, fullPathToInputFile, fullPathToOutputFile);

            String sCurrentLine = null;
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(vfyMetaOutput), "UTF-8"));
            // Read one result line per ticket from the output file
            String[] info = null;
            int lineNo = 0;
            // At most one line is read per ticket. Extra lines are ignored, and if the reply has
            // fewer lines, the remaining array entries keep their earlier values.
            while((lineNo < ticketsLength) && (sCurrentLine = bufferedReader.readLine()) != null)
            {
                // Fields are split on '|' and matched by prefix, so their order does not matter.
                // Example:
                // "metaFileExists=true|volumeFileExists=false|status=None|originalFileName=None|fileSize=42|errorMessage=None"
                // sets true, false, "", "", 42 and a null error.
                info = sCurrentLine.split("\\|");
                // A line with fewer than six fields aborts the whole parse with
                // IllegalArgumentException; the finally block still deletes both temp files.
                if(info == null || (info != null && info.length < 6)) {
                    if (logger.isInfoEnabled()) {
                        String logMsg = "Input data format was invalid in verifyMetaFileExists method";
                        logger.info(logMsg);
                    }
                    throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
                }

                for (int index = 0; index < info.length; index++) {

                    if (info[index].startsWith("metaFileExists=")) {
                        metaFileExists[lineNo] = Boolean.parseBoolean(info[index].substring(
                                "metaFileExists=".length()));
                    } else if (info[index].startsWith("volumeFileExists=")) {
                        volumeFileExists[lineNo] = Boolean.parseBoolean(info[index].substring(
                                "volumeFileExists=".length()));
                    } else if (info[index].startsWith("status=")) {
                        String metaFileStatus = info[index].substring("status=".length());
                        if (metaFileStatus.equals("None"))
                            status[lineNo] = "";
                        else
                            status[lineNo] = metaFileStatus;
                    } else if (info[index].startsWith("originalFileName=")) {
                        String ofn = URLUTF8Encoder.decode(info[index].substring("originalFileName=".length()));
                        if (ofn.equals("None")) {
                            originalFileNames[lineNo] = "";
                        } else {
                            originalFileNames[lineNo] = ofn;
                        }
                    } else if (info[index].startsWith("fileSize=")) {
                        fileSizes[lineNo] = Long.parseLong(info[index].substring("fileSize="
                                .length()));
                    } else if (info[index].startsWith("errorMessage=")) {
                        String errorMsg = URLUTF8Encoder.decode(info[index].substring("errorMessage="
                                .length()));
                        if (errorMsg.equals("None")) {
                            errors[lineNo] = null;
                        } else {
                            errors[lineNo] = new FMSException(errorMsg);
                        }
                    } else {
                        // Unknown non-empty fields are logged and skipped, and empty fields are
                        // ignored silently.
                        if ((info[index].length() > 0) && logger.isWarnEnabled()) {
                            logger.warn("Unexpected field in verifyMetaFileExists response ignored: '" + info[index]
                                    + "'");
                        }
                    }
                }
                lineNo++;
            }
        } finally {
            // Close the readers and streams
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Encountered IOException in method " + "closeBuffers");
                    }
                }
            }
            // Delete the input and output verify MetaData files
            if ((vfyMetaInput != null) && !vfyMetaInput.delete()) {
                if (logger.isInfoEnabled()) {
                    logger.info("Could not delete VerifyMetadataExists input file");
                }
            }
            if ((vfyMetaOutput != null) && !vfyMetaOutput.delete()) {
                if (logger.isInfoEnabled()) {
                    logger.info("Could not delete VerifyMetadataExists output file");
                }
            }
        }
    }


    /**
     * Sends an input file to the servers with an admin ticket and writes the reply into the output
     * file, with failover between servers; the policy is always "SND". A FileNotFoundException is
     * not caught here, so it ends the loop at once.
     */
    public void processAdminData(String[] fscServerURIs, String urlEncodedTicket, String fullPathToInputFile,
            String fullPathToOutputFile) throws FSCException, FileNotFoundException {
        if (urlEncodedTicket == null || fullPathToInputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        if (fullPathToOutputFile == null) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        if (ticket == null || !ticket.isAdmin()) {
            throw new IllegalArgumentException("Admin ticket is not supplied");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            // pick next server
            String fscServerURI = fscIt.next();

            try {
                try {
                    singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            fullPathToOutputFile);
                } catch (WebSealProxyException wpe) {
                    // retry once on the same server
                    singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile,
                            fullPathToOutputFile);
                }
                fscIt.currentFSCIsActive();
                return; // got successful response
            } catch (WebSealProxyException wpe) {
                // try next server
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {
                // try next server
            }
        }

        if (criticalfe != null) {
            throw criticalfe;
        } else {
            if (logger.isErrorEnabled()) {
                logger.error("All servers failed with rollover errors.");
            }
            throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        }
    }

    /**
     * One PUT of the input file. A 200 body is streamed into the output file and a 204 creates it
     * empty; any failure deletes the output file before throwing.
     */
    private void singleServerProcessAdminData(String policy, String fscServerURI, String urlEncodedTicket,
            String fullPathToInputFile, String fullPathToOutputFile) throws FSCException, FSCFailoverException,
            WebSealProxyException, FileNotFoundException {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        PutMethod put = null;
        OutputStream fos = null;
        String localizedMsg = null;
        int errorIndex = -1;

        doAttempt: do {
            try {
                put = new PutMethod(targetURL);
                put.addRequestHeader(USER_AGENT);
                if (policy != null) {
                    put.addRequestHeader("X-Policy", policy);
                }
                put.addRequestHeader("X-Ticket", urlEncodedTicket);

                RequestEntity entity = new FileRequestEntity(new File(fullPathToInputFile), "application/octet-stream");
                put.setRequestEntity(entity);

                HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

                int httpStatus;
                try {
                    httpStatus = client.executeMethod(put);
                } catch (IllegalArgumentException e) {
                    throw new FSCFailoverException(e);
                }
                CommonsHttpClientWebSealProxy.processWebSealResponse(put);
                if (httpStatus == HttpStatus.SC_OK) {

                    byte[] buff = new byte[BUFF_SIZE];
                    int bytesRead = 0;

                    if (logger.isInfoEnabled()) {
                        logger.info("ProcessAdminData HTTP status OK.");
                    }

                    InputStream is = put.getResponseBodyAsStream();
                    OutputStream out;

                    // The ticket is parsed again only after a 200, just before the output file is
                    // opened.
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                    if (ticket == null) {
                        localizedMsg = FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket));
                        errorIndex = 0;
                        fe = new FSCException(localizer, fscServerURI, -2,
                                localizedMsg);
                        fe.setErrorIndex(errorIndex);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    } else {
                        // Opening truncates any existing output file; it is closed in the finally
                        // block.
                        fos = new BufferedOutputStream(new FileOutputStream(fullPathToOutputFile), BUFF_SIZE);
                        out = fos;
                    }

                    // Unlike adminDataUpload, no size limit applies; the labeled break ends the
                    // request at end of stream.
                    while (true) {

                        bytesRead = is.read(buff, 0, buff.length);
                        if (bytesRead == -1) {
                            // EOF reached
                            break doAttempt;
                        }
                        out.write(buff, 0, bytesRead);
                    }
                } else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
                    // no data: create an empty output file
                    fos = new FileOutputStream(fullPathToOutputFile);
                } else {
                    fe = generateFSCException(null, fscServerURI, put);
                }
            } catch (WebSealProxyException wpe) {
                throw wpe;
            } catch (FileNotFoundException e) {
                throw e;
            } catch (FSCFailoverException e) {
                throw e;
            } catch (Exception ex) {
                if (logger.isErrorEnabled()) {
                    logger.error("Exception: " + ex.getMessage());
                }
                // Errors are recorded and thrown only after the finally block has released the
                // connection and closed the file, and before the output file is deleted.
                fe = generateFSCException(ex, fscServerURI, put);
            } finally {
                if (put != null) {
                    put.releaseConnection();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        // ignore this exception
                    }
                }
            }
        } while (false);

        if (fe != null) {
            // delete the (truncated) output file
            File file = new File(fullPathToOutputFile);
            // Whatever file exists at the output path is deleted, whether this call wrote part of
            // it, created it empty, or it existed before.
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    if (logger.isWarnEnabled()) {
                        logger.warn("Unable to delete truncated file: " + fullPathToOutputFile);
                    }
                }
            }
            throw fe;
        }
    }
    
	/**
	 * Delegates to the shared DMDownloader, passing this instance along with the caller's
	 * arguments.
	 */
	public void downloadManaged(String threadPreamble,
									InterfaceFSCWholeFileIOProgress progressIndicator,
									Object clientObject,
									String []fscServerURIs,
									String encodedTicket,
									String localSquidCacheHome,
									int parallelism)
	throws FSCException, FileNotFoundException
	{
        dmDownloader.downloadManaged(this, threadPreamble, progressIndicator,
				clientObject, fscServerURIs, encodedTicket, localSquidCacheHome,
				parallelism);
	}
	
	/**
	 * Fetches one section of a file into a SectionBuffer with a Range GET, then queues the buffer
	 * in filledQueue. The ticket must parse and have access method '4', and the reply must be 200
	 * or 206 with at least range.size() bytes. When the server sends X-FSC-Partial-Digest, the
	 * section is checked, and a mismatch triggers in-place retries in smaller chunks before the
	 * buffer is queued. If the tracker's transaction state is no longer 0 after the request, the
	 * method returns without queuing.
	 */
	public void singleServerSectionDownloader(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer, String targetFSC, FilledDownloadBufferQueue filledQueue) throws WebSealProxyException, FSCException, FSCFailoverException
	{
        FSCException         fe = null;
        
        // Construct the target URI out of the host and root path.
        String targetURL = targetFSC + "/";
         
        // The buffer's range decides both the Range header and the number of bytes to read.
        SimpleRange range = buffer.getRange();
        String encodedTicket = tracker.getTicket();
        
        // Define an input stream and method objects.
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        GetMethod sectionGet = null;

        try
        {
    		SimpleClientTicket ticket = null;
    		
            ticket = SimpleClientTicket.getInstance(encodedTicket, true);
            if (ticket == null)
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(encodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            // Verify the ticket's access method.
            if (ticket.getAccessMethod() != '4')
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            HttpClient client = null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // Create a method instance for each download
            sectionGet = new GetMethod(targetURL);
            
            HttpMethodParams methodParams = sectionGet.getParams();
            // Turns off Expect: 100-continue for this request.
            methodParams.setParameter("http.protocol.expect-continue", false);  
            methodParams.setParameter("http.useragent", FSCJavaClientProxyInfo.getUserAgent());
            sectionGet.setParams(methodParams);

            // The agent header is set from getUserAgent alone, without the http.agent suffix that
            // USER_AGENT carries.
            sectionGet.setRequestHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setRequestHeader("Range", rangeStr);
            // Both headers ask for MD5, whatever download digest type is configured.
            sectionGet.addRequestHeader("X-Digest", "MD5");
            sectionGet.addRequestHeader("X-FSC-Partial-Digest", "MD5");
            
            String fscPolicy = tracker.getPolicy();
			if (fscPolicy != null)
            {
                sectionGet.addRequestHeader("X-Policy", fscPolicy);
            }
            
        	sectionGet.addRequestHeader("X-Ticket", tracker.getTicket());
            
            // gzip is always accepted for sections; the reply is decoded below only when it is
            // marked gzip.
            sectionGet.addRequestHeader("Accept-Encoding", "gzip");
            
            if (logger.isInfoEnabled()) { logger.info("Get section GUID " + ticket.getFileGUID() + " Range " +  rangeStr); }
            
    		// Execute the method.
    		int httpStatus = 0;
    		
    		try 
			{
				// Execute
    			httpStatus = client.executeMethod(sectionGet);
			} 
			catch (IllegalArgumentException iae) 
			{
				// Unknown hosts and refused connections fail over here, as well as unusable URIs.
				throw new FSCFailoverException(iae);
			}
			catch (UnknownHostException uhe)
			{
				throw new FSCFailoverException(uhe);
			}
			catch (ConnectException ce)
			{
				throw new FSCFailoverException(ce);
			}
    		
            // If WebSeal forbids this access, throw an exception.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet);
            
            // Checked after the reply headers arrive but before the body is read. A non-zero state
            // returns quietly without queuing the buffer, and the finally block still releases the
            // connection.
            if (tracker.getTransactionState() != 0) return;
            
            // 206 Partial Content is accepted alongside 200; every other status becomes an
            // FSCException thrown after the finally block.
            if ((httpStatus == 200)||(httpStatus == 206))
            {            	
                if (logger.isInfoEnabled())
                {
                	if (httpStatus == 200) { logger.info("Download section HTTP status OK."); }
                	else if (httpStatus == 206) { logger.info("Download section HTTP status PARTIAL CONTENT."); }
                	else if (httpStatus == 416) { logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE."); }
                }
                
        		if (hashHandler != null)
        		{
            		Header hashHeader = sectionGet.getResponseHeader("X-FMS-Master-Hash");
            		
        			if (hashHeader != null)
        			{
        				hashHandler.onHash(targetFSC, hashHeader.getValue());
        			}
        		}

            	is = isNetwork = sectionGet.getResponseBodyAsStream();
                Header headerContentEncoding = sectionGet.getResponseHeader("Content-Encoding"); 
                
                if (headerContentEncoding != null && headerContentEncoding.getValue().indexOf("gzip") != -1)
                {
                	logger.info("Stream is compressed.");
                    is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }
                else
                {
                	logger.info("Stream is *NOT* compressed.");
                }

                String sectionDigest = null;
                String digestAlias = null;
                DigestInputStream dis = null;
                Header headerXFSCPartialDigest = sectionGet.getResponseHeader("X-FSC-Partial-Digest");
                if (headerXFSCPartialDigest != null)
                {
                	String dig = headerXFSCPartialDigest.getValue();
                	// The digest header must be exactly "alias=value". A value with no '=' or with
                	// more than one gives a field count other than two, and the section is then
                	// accepted without a digest check.
                	String[] digestFields = dig.split("=");
                	if (digestFields.length == 2)
                	{
                        digestAlias = digestFields[0];
                		sectionDigest = digestFields[1];
                    	is = dis = new DigestInputStream(digestAlias, is);
                	}
                }
                
                // Reads exactly range.size() bytes into the buffer from offset 0, leaving any
                // extra reply bytes unread. Example: range 0-1048575 needs 1048576 bytes.
                int expected = (int)range.size();
                int bytesRead = 0;
                int totalBytesRead = bytesRead;
                // A read returning 0 or -1 stops the loop, and the short-read check below then
                // reports it.
                while (totalBytesRead < expected)
                {
                	bytesRead = is.read(buffer.getBytes(), totalBytesRead, expected - totalBytesRead);
                	if (bytesRead <= 0) break;
                    totalBytesRead += bytesRead;
                }
                if (totalBytesRead < expected)
                {
                	if (logger.isInfoEnabled())
                	{
                    	logger.info("Only read " + totalBytesRead + " of the expected " + expected + " bytes for section " + rangeStr);
                	}
                	
                	// This IOException has no FSCException cause, so the catch below converts it
                	// and rethrows.
                	throw new IOException("Bad news - short buffer #1.");
                }
                
                if (sectionDigest != null)
                {
                	String clientDigest = dis.getDigestString();
                	// The comparison ignores letter case.
                	if (!sectionDigest.equalsIgnoreCase(clientDigest))
                	{
                		FSCErrorInfo4 errorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
	            		String detailedMessage = errorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, sectionDigest);
						String logmsg = "Section download digest validation error: " + ticket.getFileGUID() + ", " + rangeStr + "\n" +
										"  client " + digestAlias + "=" + clientDigest + "\n" +
										"  server " + digestAlias + "=" + sectionDigest + "\n";
						
						logger.error(logmsg);
						
						FSCException rangeException = new FSCException(localizer, targetFSC, errorInfo.errorCode, detailedMessage);
						// The mismatch is built as an FSCException and passed into the retry,
						// which rethrows it if a chunk still fails at the smallest chunk size.
						fe = generateFSCException(rangeException, targetFSC, sectionGet);
	                    
	                	// Since we had a digest validation error, retry the section *in place* in 1MB chunks;
	                	// a chunk that fails again is retried in 256K chunks.
						sectionDownloadRetry(sectionDownloader, tracker, buffer, targetFSC, 0, (int) buffer.getRange().size(), 2, fe);
						// Reaching here means every retried chunk was rewritten in place and
						// passed its own check, so the buffer is queued as good.
						fe = null;
                	}
                }
                
                // Add this to the ready buffers queue as soon as it is received ok.
                filledQueue.add(buffer);
            }
            else
            {
            	// Some kind of error. Create an FSCException and handle it.
                fe = generateFSCException(null, targetFSC, sectionGet);
            }
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (FSCException e)
        {
        	throw e;
        }
        catch (IOException ioe)
        {
    		// A carried FSCException is stored and thrown after the finally block; any other I/O
    		// error is converted and thrown at once.
    		if (ioe.getCause() != null && ioe.getCause() instanceof FSCException)
    		{
   		    	fe = (FSCException) ioe.getCause();
    		}
    		else
    		{
	        	// Some kind of I/O error. Create an FSCException and handle it.
	            fe = generateFSCException(ioe, targetFSC, sectionGet);
	            throw fe;
    		}
        }
        catch (FSCFailoverException e)
        {
        	throw e;
        }
        catch (Exception ex)
        {
        	// printStackTrace writes to standard error; the exception is then converted as usual.
        	ex.printStackTrace();
            fe = generateFSCException(ex, targetFSC, sectionGet);
            throw fe;
        }
        finally
        {
            // Close both streams if necessary.
        	if (isZip != null)
        	{
            	// Closing the GZIPInputStream also closes the network stream it wraps, so only one
            	// of the two needs closing.
            	try
            	{
            		isZip.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
        	else if (isNetwork != null)
        	{
            	try
            	{
            		isNetwork.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
             
        	if (sectionGet != null)
        	{
            	sectionGet.releaseConnection();
        	}
        }
        
        if (fe != null)
        {
            throw fe;
        }
	}
	
	/**
	 * Retries a byte span of the buffer in chunks whose size depends on the level: 2 means 1 MB, 3
	 * means 256 KB, and any other level rethrows fe. Example: a 2621440-byte section at level 2
	 * becomes chunks of 1048576, 1048576 and 524288 bytes at offsets 0, 1048576 and 2097152. A
	 * chunk that fails again is split into four 262144-byte chunks at level 3, and a failure there
	 * rethrows.
	 */
	private void sectionDownloadRetry(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer, String targetFSC, int retryOffset, int retrySize, int retrySizeInc, FSCException fe) throws WebSealProxyException, FSCException, FSCFailoverException
	{
		int internalOffset = 0;
		int internalRetrySize;
		
		switch (retrySizeInc)
		{
			case 2: // in 1MB increments.
				internalRetrySize = 1024*1024;
				break;
			case 3: // in 256KB increments.
				internalRetrySize = 1024*256;
				break;
			default:
				throw fe;
		}
		
		int retryOffsetLimit = retryOffset + retrySize;
		
        for (internalOffset = retryOffset; internalOffset < retryOffsetLimit; internalOffset += internalRetrySize)
        {
        	// The last chunk is trimmed to the span's end. Example: a limit of 2621440 at offset
        	// 2097152 gives a 524288-byte chunk.
        	int sectionSize = Math.min(internalRetrySize, retryOffsetLimit - internalOffset);
        	singleServerSectionDownloadRetry(sectionDownloader, tracker, buffer, targetFSC, internalOffset, sectionSize, retrySizeInc);
        }
	}

	/**
	 * Refetches one chunk of a section with a Range GET and reads it into the buffer at
	 * retryOffset, checking its partial digest. A further mismatch calls sectionDownloadRetry one
	 * level deeper on this chunk. Only 200 is accepted here, and the buffer is not queued; the
	 * first-pass method queues it once all the retries return.
	 */
	private void singleServerSectionDownloadRetry(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer, String targetFSC, int retryOffset, int retrySize, int retrySizeInc) throws WebSealProxyException, FSCException, FSCFailoverException
	{
        FSCException         fe = null;
        
        // Construct the target URI out of the host and root path.
        String targetURL = targetFSC + "/";
        
        SimpleRange bufferRange = buffer.getRange();
        // The chunk's absolute byte range. Example: a buffer range starting at 10000000, with
        // retryOffset 1048576 and retrySize 1048576, gives 11048576-12097151.
        SimpleRange range = new SimpleRange(bufferRange.getMin() + retryOffset,
        									bufferRange.getMin() + retryOffset + retrySize - 1L);
        
        String encodedTicket = tracker.getTicket();
        
        // Define an input stream and method objects.
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        GetMethod sectionGet = null;

        try
        {
    		SimpleClientTicket ticket = null;
    		
            ticket = SimpleClientTicket.getInstance(encodedTicket, true);
            if (ticket == null)
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(encodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            // Verify the ticket's access method.
            if (ticket.getAccessMethod() != '4')
            {
            	fe = new FSCException(localizer, targetFSC, -2, FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            HttpClient client = null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // Create a method instance for each download
            sectionGet = new GetMethod(targetURL);
            
            HttpMethodParams methodParams = sectionGet.getParams();
            methodParams.setParameter("http.protocol.expect-continue", false);  
            methodParams.setParameter("http.useragent", FSCJavaClientProxyInfo.getUserAgent());
            sectionGet.setParams(methodParams);

            sectionGet.setRequestHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setRequestHeader("Range", rangeStr);
            sectionGet.addRequestHeader("X-Digest", "MD5");
            sectionGet.addRequestHeader("X-FSC-Partial-Digest", "MD5");
            
            String fscPolicy = tracker.getPolicy();
			if (fscPolicy != null)
            {
                sectionGet.addRequestHeader("X-Policy", fscPolicy);
            }
            
        	sectionGet.addRequestHeader("X-Ticket", tracker.getTicket());
            
            sectionGet.addRequestHeader("Accept-Encoding", "gzip");
            
            if (logger.isInfoEnabled()) { logger.info("Get section GUID " + ticket.getFileGUID() + " Range " +  rangeStr); }
            
    		// Execute the method.
    		int httpStatus = 0;
    		
    		try 
			{
				// Execute
    			httpStatus = client.executeMethod(sectionGet);
			} 
			catch (IllegalArgumentException iae) 
			{
				throw new FSCFailoverException(iae);
			}
    		
            // If WebSeal forbids this access, throw an exception.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet);
            
            // As in the first pass, a changed transaction state stops quietly once the headers
            // have arrived.
            if (tracker.getTransactionState() != 0) return;
            
            if (httpStatus == 200)
            {            	
                if (logger.isInfoEnabled())
                {
                	logger.info("Download section HTTP status OK.");
                }
                
        		if (hashHandler != null)
        		{
            		Header hashHeader = sectionGet.getResponseHeader("X-FMS-Master-Hash");
            		
        			if (hashHeader != null)
        			{
        				hashHandler.onHash(targetFSC, hashHeader.getValue());
        			}
        		}

            	is = isNetwork = sectionGet.getResponseBodyAsStream();
                Header headerContentEncoding = sectionGet.getResponseHeader("Content-Encoding"); 
                
                if (headerContentEncoding != null && headerContentEncoding.getValue().indexOf("gzip") != -1)
                {
                	logger.info("Stream is compressed.");
                    is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }
                else
                {
                	logger.info("Stream is *NOT* compressed.");
                }

                String sectionDigest = null;
                String digestAlias = null;
                DigestInputStream dis = null;
                Header headerXFSCPartialDigest = sectionGet.getResponseHeader("X-FSC-Partial-Digest");
                if (headerXFSCPartialDigest != null)
                {
                	String dig = headerXFSCPartialDigest.getValue();
                	String[] digestFields = dig.split("=");
                	if (digestFields.length == 2)
                	{
                        digestAlias = digestFields[0];
                		sectionDigest = digestFields[1];
                    	is = dis = new DigestInputStream(digestAlias, is);
                	}
                }
                
                int expected = (int)range.size();
                int bytesRead = 0;
                int totalBytesRead = bytesRead;
                while (totalBytesRead < expected)
                {
                	// Write the chunk in place at its offset within the section buffer.
                	bytesRead = is.read(buffer.getBytes(), retryOffset + totalBytesRead, expected - totalBytesRead);
                	if (bytesRead <= 0) break;
                    totalBytesRead += bytesRead;
                }
                if (totalBytesRead < expected)
                {
                	if (logger.isInfoEnabled())
                	{
                    	logger.info("Only read " + totalBytesRead + " of the expected " + expected + " bytes for section " + rangeStr);
                	}
                	
                	throw new IOException("Bad news - short buffer #2.");
                }
                
                if (sectionDigest != null)
                {
                	String clientDigest = dis.getDigestString();
                	if (!sectionDigest.equalsIgnoreCase(clientDigest))
                	{
                		FSCErrorInfo4 errorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
	            		String detailedMessage = errorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, sectionDigest);
						String logmsg = "Section download digest validation error: " + ticket.getFileGUID() + ", " + rangeStr + "\n" +
										"  client " + digestAlias + "=" + clientDigest + "\n" +
										"  server " + digestAlias + "=" + sectionDigest + "\n";
						
						logger.error(logmsg);
						
						FSCException rangeException = new FSCException(localizer, targetFSC, errorInfo.errorCode, detailedMessage);
						fe = generateFSCException(rangeException, targetFSC, sectionGet);
	                    
                		// Retry this chunk in smaller pieces; past the smallest size the exception is thrown.
                		sectionDownloadRetry(sectionDownloader, tracker, buffer, targetFSC, retryOffset, retrySize, retrySizeInc+1, fe);
                		// Success of the deeper retry replaces the mismatch, so this chunk counts
                		// as good.
                		fe = null;
                	}
                }
            }
            else
            {
            	// Some kind of error. Create an FSCException and handle it.
                fe = generateFSCException(null, targetFSC, sectionGet);
            }
        }
        catch (WebSealProxyException wpe)
        {
            throw wpe;
        }
        catch (FSCException e)
        {
        	throw e;
        }
        catch (IOException ioe)
        {
    		if (ioe.getCause() != null && ioe.getCause() instanceof FSCException)
    		{
   		    	fe = (FSCException) ioe.getCause();
    		}
    		else
    		{
	        	// Some kind of I/O error. Create an FSCException and handle it.
	            fe = generateFSCException(ioe, targetFSC, sectionGet);
	            throw fe;
    		}
        }
        catch (FSCFailoverException e)
        {
        	throw e;
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
            fe = generateFSCException(ex, targetFSC, sectionGet);
            throw fe;
        }
        finally
        {
            // Close both streams if necessary.
        	if (isZip != null)
        	{
            	try
            	{
            		isZip.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
        	else if (isNetwork != null)
        	{
            	try
            	{
            		isNetwork.close();
            	}
            	catch (IOException ioe)
            	{
            		ioe.printStackTrace();
            	}
        	}
             
        	if (sectionGet != null)
        	{
            	sectionGet.releaseConnection();
        	}
        }
        
        if (fe != null)
        {
            throw fe;
        }
	}
    
    public void uploadManaged(String threadPreamble, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String []fscServerURIs, String encodedTicket, String localSquidCacheHome, int parallelism) throws FSCException, FileNotFoundException
    {
    	// Delegates to the shared DMUploader with this instance and the caller's arguments.
    	dmUploader.uploadManaged(this, threadPreamble, progressIndicator, clientObject, fscServerURIs, encodedTicket, localSquidCacheHome, parallelism);
    }

 
    /**
     * PUTs one section from the buffer, with its range in X-Content-Range, the buffer's partial
     * digest, the whole-file digest when the tracker has one, and a gzip Content-Encoding header.
     * The ticket needs access method 'W'. A 200 ends normally; a digest validation reply with the
     * matching X-FSC-ERROR-CODE resends the section in smaller chunks; other replies become
     * FSCExceptions. Any outcome other than a 200 aborts the connection instead of releasing it.
     */
    public void singleServerSectionUploader(
            SectionUploader uploader,
            HttpMethodHolder holder,
            ManagedTransportProgressTracker tracker,
            SectionBuffer buffer, 
            String fscServerURI)
            throws WebSealProxyException, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        SimpleRange range = buffer.getRange();
        String urlEncodedTicket = tracker.getTicket();
        
        // Cleared only on a 200. Every other exit, including quiet returns and successful digest
        // retries, aborts the method in the finally block so its connection is discarded.
        boolean abortMe = true;
        PutMethod sectionPut = null;
        try {
            sectionPut = new PutMethod(targetURL);
            // Statically set our User-Agent for all client connections...
            sectionPut.addRequestHeader(USER_AGENT);
            // Define the content as gzip-encoded...
            sectionPut.addRequestHeader("Content-Encoding", "gzip");
            // Add header that specifies the range being transmitted.
            String rangeStr = range.asContentRangeHeaderField(tracker
                    .getFileSize());
            if (logger.isInfoEnabled())
            {
                logger.info("Range: " + rangeStr);
            }
            // The range is sent in an X- header rather than Content-Range.
            sectionPut.addRequestHeader("X-Content-Range", rangeStr);
            sectionPut.addRequestHeader("X-Ticket", tracker.getTicket());
            sectionPut.addRequestHeader("X-FSC-Partial-Digest", buffer
                    .getDigestInfo());
            
                // The whole-file digest is sent as "algorithm=value", and only when the tracker
                // already has a value.
                if (tracker.getWfDigestValue() != null)
                {
                    sectionPut.addRequestHeader("X-Digest", tracker
                            .getDigestAlgorithm()
                            + "=" + tracker.getWfDigestValue());
                }
            
            
            String policy = tracker.getPolicy();
            if (policy != null)
            {
                sectionPut.addRequestHeader("X-Policy", policy);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket)));
                fe
                        .setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            // Section uploads need access method 'W', whereas section downloads need '4'.
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // The entity sends range.size() bytes from the start of the buffer and also receives
            // the tracker, the buffer and the file name.
            StatusMonitoringByteArrayRequestEntity entity = new StatusMonitoringByteArrayRequestEntity(
                    buffer.getBytes(), 0, (int) range.size(),
                    tracker, buffer, tracker.getFileName());
            sectionPut.setRequestEntity(entity);
            // Content-Length is set explicitly from the entity's length.
            sectionPut.addRequestHeader("Content-Length", Long.toString(entity
                    .getContentLength()));
            
            // Use a blocking client for the last section if that section isn't
            // also the first (combined upload)
            HttpClient client = null;
            // Example: with file size 10000, range 8000-9999 uses the blocking client, while range
            // 0-9999 is both first and last and uses the regular one.
            if (range.getMax() == tracker.getFileSize() - 1
                    && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);

            int httpStatus;
            try {
                // The holder exposes the running method only while executeMethod runs; it is reset
                // to null in the finally clause even when the call throws.
                holder.setMethod(sectionPut);
                httpStatus = client.executeMethod(sectionPut);
            } catch (IllegalArgumentException iae) {
                // An unusable URL fails over so the caller can try
                // a different server.
                throw new FSCFailoverException(iae);
            } catch (UnknownHostException uhe) {
                throw new FSCFailoverException(uhe);
            } catch (ConnectException ce) {
                throw new FSCFailoverException(ce);
            } finally
            {
                holder.setMethod(null);
            }
            
            // Check for WebSealLogonException.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut);
            

            // Stop quietly if the transaction is no longer in its normal state.
            if (tracker.getTransactionState() != 0)
                return;
            
            if (httpStatus == 200)
            {
                // Response OK.
                abortMe = false;
                if (logger.isInfoEnabled())
                {
                    logger.info("Upload section HTTP status OK.");
                }
                if (hashHandler != null)
                {
                    Header hashHeader = sectionPut
                            .getResponseHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
                
                return;
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode)
            {
                // A status equal to the digest error's HTTP code is retried only when
                // X-FSC-ERROR-CODE also names the digest error; otherwise the FSCException built
                // here is thrown after the finally block.
                Header errorCodeHeader = sectionPut
                        .getResponseHeader("X-FSC-ERROR-CODE");
                fe = generateFSCException(null, fscServerURI, sectionPut);
                if (errorCodeHeader != null)
                {
                    int fscStatus = Integer.parseInt(errorCodeHeader.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode)
                    {
                        sectionUploadRetry(
                                uploader,
                                tracker, 
                                buffer, 
                                fscServerURI, 
                                0, 
                                (int) buffer.getRange().size(), 
                                2, 
                                fe, 
                                sectionPut);
                        // If we made it here, all is fine with the retry.
                        // null-out the exception...
                        fe = null;
                        // Returning after successful chunk retries still aborts the original
                        // method, since abortMe stays true.
                        return;
                    }
                    
                }
            } else
            {
                fe = generateFSCException(null, fscServerURI, sectionPut);
            }
        } catch (WebSealProxyException wpe){ throw wpe;
        } catch (FSCException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (IOException ioe)
        {
            // Plain I/O errors are converted and thrown at once; an IOException wrapping an
            // FSCException is thrown as that FSCException after the finally block.
            if (ioe.getCause() == null
                    || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, sectionPut);
                throw fe;
            }
            
            fe = (FSCException) ioe.getCause();
        }  catch (FSCFailoverException e) {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut);
            throw fe;
        } finally
        {
            if (sectionPut != null)
            {
                // If we aborted, be sure we throw the whole connection away.
                if (abortMe)
                {
                    // abort discards the connection, so releaseConnection is skipped for an
                    // aborted method.
                    sectionPut.abort();
                }
                // Only release the connection of a method that was not aborted.
                if (!sectionPut.isAborted())
                {
                    sectionPut.releaseConnection();
                }
            }
        }
        // Report any failure recorded above.
        if (fe != null)
            throw fe;
    }


    //
    // Resends a section whose digest was rejected in smaller pieces, each
    // with its own digest. Gives up (rethrows fe) beyond the third attempt.
    //
    private void sectionUploadRetry(
            SectionUploader uploader,
            ManagedTransportProgressTracker tracker,
            SectionBuffer buffer,
            String fscServerURI,
            int offset,
            int size,
            int retryValue,
            FSCException fe,
            HttpMethodBase sectionPut)
            throws WebSealProxyException, FSCException, FSCFailoverException
    {
        // The chunk levels match the download retry: 2 is 1 MB, 3 is 256 KB, and anything else
        // rethrows fe. Each chunk gets its own digest from calcDigest and its own PUT.
        int internalOffset = 0;
        int internalRetrySize;
        switch (retryValue)
        {
            case 2:
                internalRetrySize = 1024 * 1024;
                break;
            case 3:
                internalRetrySize = 256 * 1024;
                break;
            default:
                throw fe;
        }
        for (internalOffset = offset; internalOffset < offset + size; internalOffset += internalRetrySize)
        {
            // The size is trimmed against the whole buffer range, not against offset plus size.
            // Example: a 2621440-byte section at level 2 gives chunks of 1048576, 1048576 and
            // 524288 bytes.
            int sectionSize = Math.min(internalRetrySize,
                    (int) buffer.getRange().size() - internalOffset);
            // sectionPut is passed only so that a digest failure can be reported against it.
            String localDigest = calcDigest(tracker, buffer, internalOffset, sectionSize, sectionPut);
            singleServerSectionUploadRetry(uploader, tracker, buffer, fscServerURI, internalOffset,
                    sectionSize, retryValue, localDigest);
        }
    }


    //
    // Workhorse method for section retry (called by sectionUploadRetry to
    // resend a single retry)
    //
    private void singleServerSectionUploadRetry(
            SectionUploader uploader,
            ManagedTransportProgressTracker tracker,
            SectionBuffer buffer, 
            String fscServerURI,
            int offset, 
            int size,
            int retryValue,
            String localDigest)
            throws WebSealProxyException, FSCException, FSCFailoverException
    {
        // Resends bytes [offset, offset + size) of the buffer as their own range, with the
        // supplied digest and an X-Retry header holding the retry level. A digest rejection
        // recurses one level deeper through sectionUploadRetry. Unlike the first pass, the method
        // is released rather than aborted.
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        // Example: a buffer range starting at 0, with offset 1048576 and size 262144, gives range
        // 1048576-1310719.
        SimpleRange range = new SimpleRange(buffer.getRange().getMin() + offset, 
                buffer.getRange().getMin() + offset + size - 1);
        String urlEncodedTicket = tracker.getTicket();

        PutMethod sectionPut = null;
        try
        {
            sectionPut = new PutMethod(targetURL);
            // Statically set our User-Agent for all client connections...
            sectionPut.addRequestHeader(USER_AGENT);
            // Add header that specifies the range being transmitted.
            String rangeStr = range.asContentRangeHeaderField(tracker
                    .getFileSize());
            // The range is sent in an X- header rather than Content-Range.
            sectionPut.addRequestHeader("X-Content-Range", rangeStr);
            sectionPut.addRequestHeader("X-Ticket", tracker.getTicket());
            sectionPut.addRequestHeader("X-FSC-Partial-Digest", localDigest);
            sectionPut.addRequestHeader("Content-Encoding", "gzip");
            // Only add the X-Retry header if we're not on the first retry
            if (retryValue > 1)
                sectionPut.addRequestHeader("X-Retry", Integer.toString(retryValue));
            if (logger.isInfoEnabled())
            {
                logger.info("  retryRange: " + rangeStr + 
                        ", retryDigest: " + localDigest + ", Retry count: " + retryValue);
            }
            
            
            String policy = tracker.getPolicy();
            if (policy != null)
            {
                sectionPut.addRequestHeader("X-Policy", policy);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket)));
                fe
                        .setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // The entity covers exactly this chunk's bytes within the shared buffer.
            sectionPut.setRequestEntity(
                    new StatusMonitoringByteArrayRequestEntity(
                        buffer.getBytes(), offset, size, 
                        tracker, buffer, tracker.getFileName()));

            // Use a blocking client for the last section if that section isn't
            // also the first (combined upload)
            HttpClient client = null;
            // Same last-section client rule as the first pass, applied to this chunk's range.
            if (range.getMax() == tracker.getFileSize() - 1 && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(
                        DEFAULT_CONNECT_TIMEOUT);

            // be sure to catch and convert "unknown protocol"
            int httpStatus;
            try
            {
                // Only unusable URIs fail over here; connection errors such as
                // UnknownHostException are IOExceptions and go through the conversion below.
                httpStatus = client.executeMethod(sectionPut);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }
            
            // Stop quietly if the transaction is no longer in its normal state.
            if (tracker.getTransactionState() != 0)
                return;

            // Check for WebSealLogonException.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut);
            
            
            if (httpStatus == 200)
            {
                // Response OK.
                if (logger.isInfoEnabled())
                {
                    logger.info("Upload section HTTP status OK.");
                }
                if (hashHandler != null)
                {
                    Header hashHeader = sectionPut
                            .getResponseHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
                return;
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode)
            {
                fe = generateFSCException(null, fscServerURI, sectionPut);
                Header errorCodeHeader = sectionPut
                        .getResponseHeader("X-FSC-ERROR-CODE");
                if (errorCodeHeader != null)
                {
                    int fscStatus = Integer.parseInt(errorCodeHeader.getValue());
                    // A repeated digest rejection goes one level deeper; at level 3, the next call
                    // rethrows the rejection.
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode)
                    {
                        sectionUploadRetry(
                            uploader,
                            tracker, 
                            buffer, 
                            fscServerURI, 
                            offset, 
                            size, 
                            retryValue + 1,
                            fe,
                            sectionPut);
                        // If we made it here, all is fine with the retry.
                        // null-out the exception...
                        fe = null;
                        return;
                    }
                    
                }
            } else
            {
                fe = generateFSCException(null, fscServerURI, sectionPut);
            }
        } catch (WebSealProxyException wpe){ throw wpe;
        } catch (FSCException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (IOException ioe)
        {
            if (ioe.getCause() == null
                    || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, sectionPut);
                throw fe;
            }
            
            fe = (FSCException) ioe.getCause();
        } catch (FSCFailoverException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (Exception ex)
        {
            ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut);
            throw fe;
        } finally
        {
            if (sectionPut != null)
            {
                sectionPut.releaseConnection();
            }
        }
        // Report any failure recorded above.
        if (fe != null)
            throw fe;
    }

    /**
     * Returns the "algorithm=value" digest for a span of the buffer. The whole range reuses the
     * digest already stored in the buffer; any other span is digested afresh with the tracker's
     * algorithm. Example: offset 0 with size equal to the range size reuses the stored value,
     * while offset 0 with size 1048576 in a larger buffer is recomputed.
     */
    private String calcDigest(
            ManagedTransportProgressTracker tracker, 
            SectionBuffer buffer,
            int offset,
            int size,
            HttpMethodBase sectionPut) throws FSCException
            {
        // If whole buffer range, use partial digest from SectionBuffer
        String localDigest = buffer.getDigestInfo();
        if (offset != 0 || size != buffer.getRange().size()) {
            // Partial block digest required
            com.teamcenter.fms.util.DigestInputStream dis = null;
            // A 64 KB scratch buffer: the digest stream sees every byte as it passes through, so
            // the copied bytes themselves are discarded.
            byte [] bytes = new byte[64*1024];
            int bytesRead;
            try {
            	ByteArrayInputStream bais = new ByteArrayInputStream(
            			buffer.getBytes(), offset, size);
                dis = new com.teamcenter.fms.util.DigestInputStream
                          (tracker.getDigestAlgorithm(), bais);
                
                // Ensure we read all the bytes or throw
                int digestOffset = 0;
                // Reads until size bytes have passed. A premature end throws an FSCException whose
                // server field carries the message text, since no method is given.
                while (digestOffset < size ) {
                    bytesRead = dis.read(bytes);
                    if (bytesRead < 0)
                        // Premature end!  A problem!
                        throw generateFSCException(null, "Premature EOF creating digest", null);
                    else
                        digestOffset += bytesRead;
                }
                localDigest = dis.getAlgorithm() +
                                "=" + dis.getDigestString();
            }
            catch (IOException ioe) {
                throw generateFSCException(ioe, "Could not read byte array to create retry digest", sectionPut);
            } finally {
                try {
                    dis.close();
                } catch (IOException ioe) { }
            }
        }
        return localDigest;
            }

    /**
     * This is the Java method to upload metadata for a file to the FSC
     * serverCache.
     * 
     * @throws FSCException
     */
    public void uploadMetadata(String policy, String[] fscServerURIs,
            String urlEncodedTicket, String metadataContent) throws FSCException
    {
        // Requires non-empty metadata text and a ticket of at least 100 characters, then PUTs the
        // metadata with server failover. Unlike most operations, a null server list is rejected,
        // so allFSCs is never used here.
        if (metadataContent == null || metadataContent.length() < 1
                || urlEncodedTicket == null || urlEncodedTicket.length() < 100)
        {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        if (fscServerURIs == null || fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }

        if (policy != null && policy.length() != 3)
        {
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try
            {
                try {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket,
                            metadataContent);
                } catch (WebSealProxyException wpe) {
                    // processWebSealResponse caught a logon exception, retry
                    metadataUploader(policy, fscServerURI, urlEncodedTicket,
                            metadataContent);
                }
                // Success!
                fscIt.currentFSCIsActive();
                return;
            } catch (WebSealProxyException e){
            } catch (FSCException e)
            {
                // Update reference in case we fall off the end
                // of this loop and need to make a decision on
                // what FSC exception to report back to the caller.
                lastfe = e;
                // By default, we are going to fail-over when we hit
                // an exception. However, if we are smart enough to
                // detect user/policy problems...then there is no point
                // in trying to fail over to other FSCs.
                if (!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e)
            {
            }
        }
        if (criticalfe != null)
        {
            throw criticalfe;
        }
        if (logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * One PUT carrying the metadata as UTF-8 bytes with an X-Metadata: true header. The ticket
     * must parse and have access method 'W', and only 200 counts as success.
     */
    private void metadataUploader(String policy, String fscServerURI,
            String urlEncodedTicket, String metadataContent)
            throws FSCException, FSCFailoverException, WebSealProxyException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        PutMethod metaPut = null;
        try
        {
            metaPut = new PutMethod(targetURL);
            // Statically set our User-Agent for all client connections...
            metaPut.addRequestHeader(USER_AGENT);
            metaPut.addRequestHeader("X-Ticket", urlEncodedTicket);
            metaPut.addRequestHeader("X-Metadata", "true");
            if (policy != null)
            {
                metaPut.addRequestHeader("X-Policy", policy);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                .getVersion(urlEncodedTicket)));
                fe
                        .setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(
                        localizer,
                        fscServerURI,
                        -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // UTF-8 is fixed, so the server receives the same bytes whatever the platform's
            // default charset is.
            metaPut.setRequestEntity(new ByteArrayRequestEntity(metadataContent
                    .getBytes("UTF-8"), "application/octet-stream"));

            HttpClient client = DefaultHttpClientFactory
                    .getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            int httpStatus;
            try
            {
                // Unknown hosts, refused connections and unusable URIs all fail over.
                httpStatus = client.executeMethod(metaPut);
            }
            catch (UnknownHostException uhe)
            {
                throw new FSCFailoverException(uhe);
            }
            catch (ConnectException ce)
            {
                throw new FSCFailoverException(ce);
            }
            catch (IllegalArgumentException e)
            {
                // An unusable URL is handled as if we couldn't open
                // a connection.
                throw new FSCFailoverException(e);
            }

            // Check for WebSealLogonException.
            CommonsHttpClientWebSealProxy.processWebSealResponse(metaPut);
            
            
            if (httpStatus == 200)
            {
                // Response OK.
                if (logger.isInfoEnabled())
                {
                    logger.info("Upload metadata HTTP status OK.");
                }
                
                if (hashHandler != null)
                {
                    Header hashHeader = metaPut
                            .getResponseHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
            } else
            {
                fe = generateFSCException(null, fscServerURI, metaPut);
            }
        } catch (WebSealProxyException wpe){ throw wpe;
        } catch (FSCException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (IOException e)
        {
            if (e.getCause() == null
                    || !(e.getCause() instanceof FSCException))
            {
                fe = generateFSCException(e, fscServerURI, metaPut);
                throw fe;
            }
            fe = (FSCException) e.getCause();
        } catch (FSCFailoverException e)
        {
            // Just rethrow to bubble up to the caller.
            throw e;
        } catch (Exception ex)
        {
            fe = generateFSCException(ex, fscServerURI, metaPut);
            throw fe;
        } finally
        {
            if (metaPut != null)
            {
                metaPut.releaseConnection();
            }
        }
        // Report any failure recorded above.
        if (fe != null)
            throw fe;
    }

	/**
	 * A query-only file upload request that queries the FSC to see if a
	 * file has already been uploaded successfully and rollsover on
	 * failures.
	 */
	public void queryAsyncUpload(String policy, String[] fscServerURIs,
			String urlEncodedTicket, Set<SimpleRange> completeRanges)
					throws FSCException {

		// Asks the servers which byte ranges of an upload are already complete and returns them in
		// completeRanges, with failover. A null server list is rejected.
		if (completeRanges == null || urlEncodedTicket == null
				|| urlEncodedTicket.length() < 100) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		if (fscServerURIs == null || fscServerURIs.length == 0) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		if (policy != null && policy.length() != 3) {
			throw new IllegalArgumentException(
					"the policy argument was specified, but was not 3 characters long");
		}

		FSCException lastfe = null; // Keep a reference to the lastfe
		// A critical exception, that is not caused by failover, to be thrown at the end.
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		// Cleared once before the loop; the query that succeeds adds its ranges to this set.
		completeRanges.clear();

		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				try {
					queryAsync(policy, fscServerURI, urlEncodedTicket,
							completeRanges);
				}
				catch (WebSealProxyException wpe) {
					queryAsync(policy, fscServerURI, urlEncodedTicket,
							completeRanges);
				}
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException wpe) {
				// The retry failed as well; move on to the next FSC.
			}
			catch (FSCException fe) {
				lastfe = fe;
				if (shouldFailover(fe)) {
					// If the failover exception is of a type where the
					// failover should be continued, keep looping through
					// the FSCs to see if another is functioning properly.
					continue;
				}
				else {
					criticalfe = fe;
					break;
				}
			}
			catch (FSCFailoverException rfe) {
			}
		}

		// A critical exception is thrown instead of the lastfe.
		if (criticalfe != null) {
			throw criticalfe;
		}

		if (logger.isErrorEnabled()) {
			logger.error("All servers failed with rollover errors.");
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	/**
	 * Sends a PUT with no body and an X-UploadQuery: true header, then reads the reply as a
	 * comma-separated list of ranges, adding each one that parses to completeRanges. Entries that
	 * do not parse are skipped silently. The ticket must have access method 'W'.
	 */
	private void queryAsync(String policy, String fscServerURI,
			String urlEncodedTicket, Set<SimpleRange> completeRanges)
					throws FSCException, FSCFailoverException, WebSealProxyException {
		FSCException fe = null;
		String targetURL = fscServerURI + "/";
		PutMethod queryPut = null;
		try {
			queryPut = new PutMethod(targetURL);
			queryPut.addRequestHeader(USER_AGENT);
			queryPut.addRequestHeader("X-Ticket",
					urlEncodedTicket);
			queryPut.addRequestHeader("X-UploadQuery", "true"); // Indicates that
			// only a query is to be sent.
			if (policy != null) {
				queryPut.addRequestHeader("X-Policy", policy);
			}
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(
					urlEncodedTicket, true);
			if (ticket == null) {
				fe = new FSCException(
						localizer,
						fscServerURI,
						-2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
						.getLocalizableMsg(SimpleClientTicket
								.getVersion(urlEncodedTicket)));
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;
			}

			if (ticket.getAccessMethod() != 'W') {
				// For queries, there must be write access specified
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
				fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
				throw fe;
			}

			HttpClient client = DefaultHttpClientFactory
					.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
			int httpStatus;
			try {
				httpStatus = client.executeMethod(queryPut);
			}
			catch (UnknownHostException uhe) {
				throw new FSCFailoverException(uhe);
			}
			catch (ConnectException ce) {
				throw new FSCFailoverException(ce);
			}
			catch (IllegalArgumentException e) {
				throw new FSCFailoverException(e);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(queryPut);
			if (httpStatus == 200) {
				if (logger.isInfoEnabled()) {
					logger.info("Query Async Upload HTTP status OK.");
				}

				if (hashHandler != null) {
					Header hashHeader = queryPut
							.getResponseHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

				// The response body is a comma separated list of completed ranges.
				String responseString = localGetResponseBodyAsString(queryPut);
				// A null body means no ranges are added; a range that SimpleRange.parseSingleRange
				// cannot read comes back null and is skipped.
				if (responseString != null) {
					String[] rangeStrings = responseString.split(",");
					if (rangeStrings != null) {
						for (String rangeString : rangeStrings) {
							SimpleRange range = SimpleRange
									.parseSingleRange(rangeString);
							if (range != null) {
								completeRanges.add(range);
							}
						}
					}
				}
			} else {
				// Some error occurred
				fe = generateFSCException(null, fscServerURI, queryPut);
			}
		} catch (WebSealProxyException wpe) {
			throw wpe;
		} catch (FSCException e) {
			throw e;
		} catch (IOException e) {
			if (e.getCause() == null
					|| !(e.getCause() instanceof FSCException)) {
				fe = generateFSCException(e, fscServerURI, queryPut);
				throw fe;
			} else {
				fe = (FSCException) e.getCause();
			}
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			fe = generateFSCException(ex, fscServerURI, queryPut);
			throw fe;
		} finally {
			if (queryPut != null) {
				// close the connection
				queryPut.releaseConnection();
			}
		}
		if (fe != null) {
			throw fe;
		}
	}
	
	/**
	 * Reads a small response body as UTF-8, refusing declared lengths over 65536 bytes. With no
	 * declared length it reads at most 65536 bytes and drops the rest. Returns null when the
	 * response has no body stream.
	 */
	private String localGetResponseBodyAsString(HttpMethodBase method)
			throws FSCException, IOException {
		String responseString = null;
		long responseContentLength = method.getResponseContentLength();
		// Example: Content-Length 70000 fails with ERROR_PROCESSING_UPLOAD_QUERY before any of the
		// body is read.
		if (responseContentLength > 64 * 1024) {
			String fscServerURI = method.getURI().getURI();
			String logmsg = "Transaction response too large.";
			FSCException fe = new FSCException(localizer, fscServerURI, -2,
					FSCConstants.ERROR_UNHANDLED_EXCEPTION_1
							.getLocalizableMsg("Transaction response too large."));
			fe
					.setErrorCode(FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY.errorCode);
			logger.warn("Transaction response too large.");
			throw fe;
		}

		InputStream responseStream = method.getResponseBodyAsStream();
		if (responseStream != null) {
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();

			// -1 means no Content-Length; the buffer then caps the read at 65536 bytes.
			if (responseContentLength < 0) { // Unknown content length
				responseContentLength = 64 * 1024;
			}
			byte[] responseBody = new byte[(int) responseContentLength];
			int len;
			int totalLen = 0;
			// Reading stops at the expected length or at the first read that returns 0 or -1, and
			// the string is built from the bytes actually read. Example: Content-Length 100 with a
			// body that ends after 60 bytes yields a 60-byte string.
			while ((totalLen < responseContentLength)
					&& (len = responseStream.read(responseBody, 0,
							(int) responseContentLength - totalLen)) > 0) {
				outstream.write(responseBody, 0, len);
				totalLen += len;
			}
			outstream.close();
			responseString = new String(outstream.toByteArray(), 0, totalLen,
					"UTF-8");
		}
		return responseString;
	}

	/**
	 * Flushes and closes in separate steps so a flush failure still lets the close run; both
	 * failures are only logged.
	 */
	private void closeBuffers(BufferedWriter bufferedWriter) {
		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
			} catch (IOException ex) {
				if (logger.isInfoEnabled()) {
					logger
							.info("Encountered (flush) IOException in method closeBuffers");
				}
			}
			try {
				bufferedWriter.close();
			} catch (IOException ex) {
				if (logger.isInfoEnabled()) {
					logger.info("Encountered IOException in method closeBuffers");
				}
			}
		}
	}
}
