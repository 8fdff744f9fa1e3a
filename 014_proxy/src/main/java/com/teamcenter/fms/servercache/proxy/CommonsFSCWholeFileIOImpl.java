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

public class CommonsFSCWholeFileIOImpl
    implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO
{
    /** Thrown on illegal args to an op */
    private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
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
    private static final int SECTION_TRANSFER_TRY3_SIZE = 256 * 1024;

    /** Use to decode the first line of the HTTP status header */
    private static final String STATUS_LINE_ENCODING = "UTF-8";

    private Locale locale;

    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
    
    /** FSC connection timeout in milliseconds */
    public static final int DEFAULT_CONNECT_TIMEOUT;
    private static final String DEFAULT_DEFAULT_CONNECT_TIMEOUT = "30000";

    private static final long DEFAULT_STATUS_INTERVAL = 250; // milliseconds
    private long statusMs = DEFAULT_STATUS_INTERVAL;

    private InterfaceHashDetector hashHandler;


    /** Maximum size of a length limited string */
    private static final long MAX_LIMITED_STRING_SIZE = 65536;

    /** Buffer size reserved by each connection, send or receive */
    private static final int BUFF_SIZE = FSCConstants.getBuffSize();

    /** Convenience wrapper objects for logging */
    private static ProxyLogWrapper logger = null;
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
    private static DMDownloader dmDownloader = DMDownloader.getInstance();

    /** format to use for upload of hash, or null for no hash check */
    private final String uploadDigestType;

    /** format to use for download of hash, or null for no hash check */
    private final String downloadDigestType;

    private static final boolean SEND_VOLUMEIDS_WITH_ROLLBACK = true;

    static
    {
        String parentAgent = System.getProperty("http.agent");
        String compressSetting = System.getProperty("com.teamcenter.fms.servercache.proxy.compressbydefault");
        // Compression stays on unless the property is exactly "false", ignoring case. An absent or
        // any other value keeps it on.
        COMPRESS_BY_DEFAULT = ! ("false".equalsIgnoreCase(compressSetting));

        // A non-numeric property value makes Integer.parseInt throw during class initialization,
        // so the class cannot load.
        DEFAULT_CONNECT_TIMEOUT = Integer.parseInt(System.getProperty("sun.net.client.defaultConnectTimeout", DEFAULT_DEFAULT_CONNECT_TIMEOUT));

        final String agent;
        if (parentAgent == null)
            agent = FSCJavaClientProxyInfo.getUserAgent();
        else
            agent = FSCJavaClientProxyInfo.getUserAgent() + " " + parentAgent.trim();
        USER_AGENT = new Header("User-Agent", agent);
    }

    /** Creates an instance with logging off */
    public CommonsFSCWholeFileIOImpl()
    {
        this(false);
    }

    /**
     * @param enableLogging turn internal logging on if true
     */
    public CommonsFSCWholeFileIOImpl(final boolean enableLogging)
    {
        CommonsTrustConfigurator.checkServerTrustOption();
        this.hashHandler = null;
        // Logger setup is static and happens only once: the first constructed instance decides
        // logging for every later instance, whatever their enableLogging flag. This check is not
        // synchronized.
        if (logger == null)
        {
            this.hashHandler = null;

            if (enableLogging)
            {
               Log commonsLogger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
               logger = new ProxyLogWrapper(commonsLogger);
               fmslogger = new CommonsLogWrapper(commonsLogger);
            }
            else
            {
               Log noOplogger = new NoOpLog();
               logger = new ProxyLogWrapper(noOplogger);
               fmslogger = new CommonsLogWrapper(noOplogger);
            }
        }
        // Digest settings are read from system properties on each construction. An invalid name is
        // only warned about, and fmslogger is set up by then because the logger block above runs
        // first.
        uploadDigestType = validateDigestType(System.getProperty("com.teamcenter.fms.digest.upload"));
        downloadDigestType = validateDigestType(System.getProperty("com.teamcenter.fms.digest.download"));

    }


    /**
     * If user specified a digest type, see if it is legal. If it is legal, return it, if not, return null.
     * @param inputType the digest type from system property settings, or null if none.
     * @return null if none or invalid, else the digest type.
     */
    final private String validateDigestType(String inputType) {
        // Names match case-sensitively, so "md5" is not accepted and falls through to the warning
        // branch.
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
            // "None" turns off the hash check silently, while any other unknown name logs a
            // warning.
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
        // A non-empty assigned list wins over bootstrap servers. If both are null or empty, the
        // caller gets an IllegalArgumentException, not an FSCException.
        if ((assignedFSCURIs != null) && (assignedFSCURIs.length > 0))
            return initViaDirectAssignment(clientIPAddress, assignedFSCURIs, bootstrapFSCURIs);

        if ((bootstrapFSCURIs != null) && (bootstrapFSCURIs.length > 0))
            return initViaBootstrap(clientIPAddress, bootstrapFSCURIs);

        throw new IllegalArgumentException(ARGUMENT_ERROR);
    }

    private final String[] initViaDirectAssignment(final String clientIPAddress, final String[] assignedFSCURIs, final String[] bootstrapFSCURIs)
    {
        assignedFSCs = assignedFSCURIs;
        bootstrapFSCs = bootstrapFSCURIs;

        /* assigned servers are first, then bootstraps */
        if ((bootstrapFSCURIs != null) && (bootstrapFSCURIs.length > 0))
        {
            // Failover order is the assigned servers first, then the bootstrap servers, and
            // activeAllFSC is reset to index 0. For example, 2 assigned and 3 bootstrap servers
            // give a 5-entry list.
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

        activeAllFSC = 0;
        return assignedFSCs;
    }

    /**
     * Asks each bootstrap server in turn for the FSCs assigned to the client.
     */
    private final String[] initViaBootstrap(final String clientIPAddress, final String[] bootstrapFSCURIs)
            throws FSCException
    {
        bootstrapFSCs = bootstrapFSCURIs;

        final String clientDisplayAddress;
        final String clientAddressParameter;

        // A null or empty client address is sent as an empty client parameter; the display value
        // only tells the two cases apart in log text.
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

                final String targetURL = bootstrapFSC + "/" + "mapClientIPToFSCs" + "?" +
                    "client" + "=" + clientAddressParameter;

                try
                {
                    result = simpleGET(targetURL);
                }
                catch(WebSealProxyException wpe)
                {
                    try
                    {
                        // A WebSealProxyException is retried once on the same bootstrap server. If
                        // it happens again, it becomes an FSCException and that server is logged
                        // and skipped.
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


                // An empty reply, or one with no comma-separated tokens, is skipped so the next
                // bootstrap server gets asked.
                if (result == null || result.length() == 0)
                {
                    if (logger.isWarnEnabled())
                        logger.warn("NULL bootstrap reply from " + bootstrapFSC);
                    continue;
                }

                final ArrayList<String> al = new ArrayList<String>();
                StringTokenizer st = new StringTokenizer(result, ",");
                while(st.hasMoreTokens())
                    al.add(st.nextToken());

                if (al.size() == 0)
                {
                    if (logger.isErrorEnabled())
                        logger.error("Error parsing bootstrap reply from " + bootstrapFSC + " '" + result + "'");
                    continue;
                }

                assignedFSCs = al.toArray(new String[al.size()]);

                // create all servers list for failover
                allFSCs = new String[assignedFSCs.length + bootstrapFSCURIs.length];
                System.arraycopy(assignedFSCs, 0, allFSCs, 0, assignedFSCs.length);
                System.arraycopy(bootstrapFSCURIs, 0, allFSCs, assignedFSCs.length, bootstrapFSCURIs.length);

                if (logger.isInfoEnabled())
                    logger.info("Bootstrap assigned for client: " + clientDisplayAddress +
                                ", FSCs: {" + FSCConstants.formatStringArray(assignedFSCs, true) +                                 
                                "}, bootstrap FSCs: {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true) + "}");

                activeAllFSC = 0;
                return assignedFSCs;
            }
            catch (FSCException e) 
            {
                final int errorValue = e.getErrorCode();
                // A reply saying the client does not map to any FSC is final: the other bootstrap
                // servers are not asked. The failover list becomes the bootstrap servers alone
                // before the exception is thrown.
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
        // Passing null resets to the JVM default locale, read at call time. The localizer is
        // rebuilt so later messages use the new locale.
        if (newLocale != null)
            locale = newLocale;
        else
            locale = Locale.getDefault();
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

        // A single upload is reported as file 0 of 1 for progress and error reporting.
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
        FSCException criticalfe = null;
        IllegalArgumentException criticaliae = null;
        
        // Checked before any server is contacted, so a null ticket or path never reaches failover.
        if (urlEncodedTicket == null) {
            throw new IllegalArgumentException("Null Ticket Error");
        }
        if (fullPathToFile == null) {
            throw new IllegalArgumentException("Null Upload File Path");
        }
        

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext())
        {
            final String fscServerURI;
            fscServerURI = fscIt.next();

            try
            {
                FSCException validationException = null;
                // Each server gets up to three upload tries, but only content verification errors
                // are retried on the same server; any other FSCException leaves the loop at once
                // and is handled by the per-server catch blocks below.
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
                            // A WebSealProxyException on the first call is retried exactly once on
                            // the same server; a second one goes to the outer handler, which moves
                            // on to the next server.
                            uuid = singleServerUploader(policy,fscServerURI, progressIndicator, clientObject, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles);
                        }
                        // Marks this server as the one to start from for later ops, but only after
                        // an upload has succeeded.
                        fscIt.currentFSCIsActive();
                        return uuid;
                    }
                    catch(FSCException fsce)
                    {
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
                lastfe = e;
                // A non-failover error stops the whole loop, so the remaining servers are never
                // tried and this error is rethrown as is.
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



    @Override
    public String[] upload(final String policy,final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final String[] fscServerURIs,
    		final String[] urlEncodedTickets, final String[] fullPathToFiles, final String textEncoding)
        				throws FSCException, FileNotFoundException
    {

        // The ticket and path arrays must be non-null, non-empty and the same length. A null
        // server list is allowed, but an empty one is rejected.
        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) ||
                (urlEncodedTickets == null) || (fullPathToFiles.length != urlEncodedTickets.length))
            throw new IllegalArgumentException(ARGUMENT_ERROR);

        if (fscServerURIs != null)
        {
            if (fscServerURIs.length == 0)
                throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        if (policy != null)
        {
          // If a policy is given it must be exactly three characters; null means no policy.
          if (policy.length() != POLICY_ARGUMENT_LENGTH)
              throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
        }
         
        for (int i = 0; i < urlEncodedTickets.length; i++)
            if ((urlEncodedTickets[i] == null) || (fullPathToFiles[i] == null))
                throw new IllegalArgumentException(ARGUMENT_ERROR);

        // Results start as all null and are filled in order, so after a failure at index i only
        // entries below i are set.
        String[] results = new String[urlEncodedTickets.length];
        for (int i = 0; i < urlEncodedTickets.length; i++)
            results[i] = null;

        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            try
            {
            	results[i] = uploadInternal(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
            }
            catch(FileNotFoundException fnfe)
            {
                final FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;

                if (logger.isWarnEnabled())
                {
                    String logText = "Local file not found during upload: " + fullPathToFiles[i];
                    logger.warn(logText);
                }
                final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTickets[i], true);
                final String localText = errorInfo.getLocalizableMsg(ticket.getFileGUID(), ExceptionCauseFinder.describeThrowable(fnfe));

                FSCException exception = new FSCException(localizer, fnfe,  "localFileSystem", 0, localText);
                // This hard-coded error code is what callers see for a missing local file, in
                // place of the generic I/O error's own code.
                exception.setErrorCode(-2006);
                exception.setErrorIndex(i);
                // Only uploads 0 to i-1 have results, so only those are rolled back; upload i
                // failed and has nothing to undo. Rollback failures are only logged, so the caller
                // still gets this exception.
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw exception;
            }
            catch(FSCException fe)
            {
                fe.setErrorIndex(i);
                // Same rollback as above. The error index tells the caller which file in the batch
                // failed.
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);
                throw fe;
            }
        }
        return results;

    }

    private final void multiUploadRollback(final String fscServerURIs[], final String urlEncodedTickets[], final String[] results, final int uploadsCompleted)
    {
        for (int j = 0; j < uploadsCompleted; j++)
        {
            try
            {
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
     * Decides whether the next server is tried. HTTP 503 always fails over, even when its error
     * code is -9000 or lower. Otherwise error codes of -9000 and below stop failover, and every
     * other code, including 0, fails over.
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

}
