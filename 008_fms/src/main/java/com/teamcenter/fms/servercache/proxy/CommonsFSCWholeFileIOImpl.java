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
import com.teamcenter.fms.util.userauthentication.AuthenticationException;
import com.teamcenter.fms.util.userauthentication.AuthenticationToken;
import com.teamcenter.fms.util.userauthentication.RedirectionAuthenticationUtil;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.NoOpLog;
import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import com.teamcenter.fms.files.FileUtil;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.formdata.FormDataInputStream;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.fms.util.userauthentication.AuthenticationUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.DigestInputStream;
import java.util.zip.GZIPInputStream;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import com.teamcenter.fms.servercache.FSCParallelException;
import java.io.PushbackInputStream;
import org.apache.http.protocol.HTTP;
import com.teamcenter.fms.util.formdata.FileUploadMultipartStreamAdapter;
import java.util.Iterator;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.FMSException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import org.apache.http.params.CoreProtocolPNames;
import com.teamcenter.fms.util.FMSInternalValidationException;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.FilledDownloadBufferQueue;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.SectionDownloader;
import com.teamcenter.fms.util.SimpleRange;
import java.net.ConnectException;
import java.net.UnknownHostException;
import org.apache.http.client.ClientProtocolException;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.HttpMethodHolder;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.StatusMonitoringByteArrayRequestEntity;
import java.io.ByteArrayInputStream;
import java.util.Set;
import org.apache.http.entity.ByteArrayEntity;
import com.teamcenter.fms.servercache.FSCErrorInfo1;

/**
 * Implementation class of FSC i/o
 *
 */
public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload
{

    // Error message for use when a required argument is null for internal arguments
    private static final String ARGUMENT_ERROR  = "a required argument was null or array arguments were not symmetric";
    private static final String POLICY_ARGUMENT_ERROR  = "the policy argument was specified, but was not 3 characters long";
    private static final int POLICY_ARGUMENT_LENGTH = 3;
    private static final String ADMIN_TICKET_ERROR  = "Admin ticket is not supplied";
    
    private static final String ERROR_STRING_DATALEN_LIMIT_EXCEEDED = "ERROR_STRING_DATALEN_LIMIT_EXCEEDED";
    private static final String TEXT_ENCODING = "application/octet-stream";

    private static final String HTTP_REQUEST_HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final int SECTION_TRANSFER_TRY2_SIZE = 1024*1024;
    private int fccWanSectionTransferTry2Size = 0;
    private String fccWANDownloadDigestType;
    private int maxBufferSize ;
    private int fscWanSectionTransferTry2Size = 0;
    private static final int SECTION_TRANSFER_TRY3_SIZE = 256*1024;
    private int fccWanSectionTransferTry3Size = 0;
    private int fscWanSectionTransferTry3Size = 0;
    private boolean fccWanMode = false;
    private boolean fscWanMode = false;
    private static final String STATUS_LINE_ENCODING = "UTF-8";
    
    /*
     * Locale preference
     */
    private Locale locale;
    private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    /**
     * Connect timeout, read from the system property sun.net.client.defaultConnectTimeout.
     */
    public static final int DEFAULT_CONNECT_TIMEOUT;

    // Public API for connections settings
    //
    private static final String DEFAULT_DEFAULT_CONNECT_TIMEOUT = "30000"; // 30 seconds
    private static final long DEFAULT_STATUS_INTERVAL = 250L;// Status interval in ms
    private final long statusMs = DEFAULT_STATUS_INTERVAL;
    private InterfaceHashDetector hashHandler = null;
    private static final long MAX_LIMITED_STRING_SIZE = 65536;
    
    private  int buffSize = FSCConstants.getBuffSize();

    private static ProxyLogWrapper logger = null;
    private static FMSLogger fmslogger = null;

    private String[] assignedFSCs = null;
    private String[] bootstrapFSCs = null;
    private int activeAllFSC = -1;
    private String[] allFSCs = null;

    private static final Header USER_AGENT;
    private static final boolean COMPRESS_BY_DEFAULT;

    private static DMUploader dmUploader = DMUploader.getInstance();
    private static DMDownloader dmDownloader = DMDownloader.getInstance();

    private final String uploadDigestType;
    private final String downloadDigestType;

    private static Map<String, String> fwdHeaders = null;
    private static int statusCodeForDownloader = 200;
    private static String statusMessageForDownloader = "OK";
    private static Map<String, String> respHeaders = new HashMap<String, String>();
    private static final boolean SEND_VOLUMEIDS_WITH_ROLLBACK = true;

    static
    {
        final String parentAgent = System.getProperty("http.agent");
        final String compressSetting = System.getProperty("com.teamcenter.fms.servercache.proxy.compressbydefault");
        // Compression is on unless explicitly set to "false"
        COMPRESS_BY_DEFAULT = !"false".equalsIgnoreCase(compressSetting);
        DEFAULT_CONNECT_TIMEOUT = Integer.parseInt(System.getProperty("sun.net.client.defaultConnectTimeout", DEFAULT_DEFAULT_CONNECT_TIMEOUT));

        final String agent;
        if (parentAgent != null)
        {
            agent = FSCJavaClientProxyInfo.getUserAgent() + " " + parentAgent.trim();
        }
        else
        {
            agent = FSCJavaClientProxyInfo.getUserAgent();
        }
        USER_AGENT = new BasicHeader("User-Agent", agent);
    }

    public CommonsFSCWholeFileIOImpl() {
        this (false);
    }
    public CommonsFSCWholeFileIOImpl(final boolean enableLog) {

        if(logger == null){
            if (enableLog) {
                final Log logger = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
                CommonsFSCWholeFileIOImpl.logger = new ProxyLogWrapper(logger);
                fmslogger = new CommonsLogWrapper(logger);

            } else {
                final Log logger = new NoOpLog();
                CommonsFSCWholeFileIOImpl.logger = new ProxyLogWrapper(logger);
                fmslogger = new CommonsLogWrapper(logger);
            }
        }

        // Detect and save digest algorithm for upload
        String digestType = System.getProperty("com.teamcenter.fms.digest.upload");
        uploadDigestType = validateDigestType(digestType);

        // Detect and save digest algorithm for download
        digestType = System.getProperty("com.teamcenter.fms.digest.download");
        downloadDigestType = validateDigestType(digestType);
    }

    /**
     * Utility method to validate that the digest algorithm specified in the system properties
     * is one of "MD5", "SHA-1", "SHA-256" or "None". This method returns the input string if
     * it is one of the first three strings, otherwise returns null.
     * @param inputType MD5, SHA-1 SHA-256 or None
     * @return inputType or null
     */
    private final String validateDigestType(final String inputType) {
        if (inputType == null) return null;

        if ("MD5".equals(inputType)) {
            return inputType;
        } else if ("SHA-1".equals(inputType)) {
            return inputType;
        } else if ("SHA-256".equals(inputType)) {
            return inputType;
        } else if ("None".equals(inputType)) {
            return null;
        }

        if(fmslogger.isWarn()){
            fmslogger.warn("Invalid digest algorithm " + inputType + " reverts to 'None'");
        }
        return null;
    }

    /**
     * {@inheritDoc}
     *
     * <p>If the assignedFSC array is non-null and non-empty, those FSCs are used directly, followed
     * by any bootstrap FSCs.</p>
     * <br> <br>
     * Otherwise a non-null, non-empty bootstrapFSC array tells the proxy to get the 
     * client mapped to FSCs using the bootstrap FSCs ('mapClientIPToFSCs'). The bootstrap FSCs 
     * will appear after any FSCs that were assigned.
     * <br> <br>
     * Returns the assigned FSCs.
     *
     * <li>- IllegalArgumentException if neither array is non-null and non-empty.
     * <li>- FSCException if the client could not be mapped using the bootstrap FSCs.
     */
    public synchronized String[] init(final String clientIPAddress, final String[] assignedFSCURIs, final String[] bootstrapFSCURIs) throws FSCException

    {
        if (assignedFSCURIs != null && assignedFSCURIs.length > 0)
        {
            // Direct assignment wins whenever it is non-empty; the bootstrap list is then only
            // appended as a fallback and no mapping request is sent.
            return initViaDirectAssignment( clientIPAddress,  assignedFSCURIs,  bootstrapFSCURIs);
        }

        if (bootstrapFSCURIs != null && bootstrapFSCURIs.length > 0)
        {
            return initViaBootstrap( clientIPAddress,  bootstrapFSCURIs);
        }

        // Reached only when both lists are null or empty, so the proxy has no server to talk to at
        // all.
        throw new IllegalArgumentException(ARGUMENT_ERROR);

    }

    private String[] initViaDirectAssignment(final String clientIPAddress, final String[] assignedFSCURIs,
            final String[] bootstrapFSCURIs)
    {
        this.assignedFSCs = assignedFSCURIs;
        this.bootstrapFSCs = bootstrapFSCURIs;

        if (bootstrapFSCURIs != null && bootstrapFSCURIs.length > 0)
        {
            // Assigned FSCs come first so failover tries them before falling back to the bootstrap
            // servers, e.g. 2 assigned plus 3 bootstrap give a 5-entry list with indexes 0-1
            // assigned and 2-4 bootstrap.
            allFSCs = new String[assignedFSCURIs.length + bootstrapFSCURIs.length];
            System.arraycopy(assignedFSCURIs,   0, allFSCs, 0, assignedFSCURIs.length);
            System.arraycopy(bootstrapFSCURIs,  0, allFSCs, assignedFSCURIs.length, bootstrapFSCURIs.length);
        }
        else
        {
            allFSCs = new String[assignedFSCURIs.length];
            System.arraycopy(assignedFSCURIs,   0, allFSCs, 0, assignedFSCURIs.length);

        }

        if (logger.isInfoEnabled())
        {
            logger.info("Direct assignment FSCs: {"         + FSCConstants.formatStringArray(assignedFSCURIs, true)
                    + "}, bootstrap FSCs : {" + FSCConstants.formatStringArray(bootstrapFSCURIs, true)
                    + "}");
        }

        // The active index always restarts at the head of the combined list after a new init.
        activeAllFSC  = 0;
        return assignedFSCs;
    }

    private String[] initViaBootstrap(final String clientIPAddress, final String[] bootstrapFSCURIs) throws FSCException
    {
        String clientDisplayAddress = "-null-";
        String clientAddressParameter = "";

        bootstrapFSCs = bootstrapFSCURIs;

        // A null and an empty address both send an empty client parameter; they differ only in the
        // text written to the logs.
        if (clientIPAddress == null)
        {
            clientDisplayAddress = "-null-";
            clientAddressParameter = "";
        }
        else if (clientIPAddress.length() == 0)
        {
            clientDisplayAddress = "-emptystring-";
            clientAddressParameter = "";
        }
        else
        {
            clientDisplayAddress = clientIPAddress;
            clientAddressParameter = clientIPAddress;
        }

        // Try each bootstrap server FSC/URI in turn
        //
        for (int i=0 ; i<bootstrapFSCs.length ; i++)
        {
            String bootstrapFSC = bootstrapFSCs[i];

            try
            {
                final String targetURL = bootstrapFSC
                        + "/" + "mapClientIPToFSCs"
                        + "?" + "client"
                        + "=" + clientAddressParameter ;

                String result = null;

                try
                {
                	result = simpleGET(targetURL,null);
                }
                catch (final WebSealProxyException wpe) {
                	result = simpleGET(targetURL,null);
                }
                catch (final AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    result = simpleGET(targetURL,newToken);
                }

                // An empty reply is not treated as an error; the next bootstrap server is asked
                // instead.
                if (result == null || result.length() == 0)
                {
                    if (logger.isWarnEnabled())
                        logger.warn("NULL bootstrap reply from " + bootstrapFSC);
                    continue;
                }

                final ArrayList<String> al = new ArrayList<String>();

                // The reply is a comma-separated list, so "a,b" yields two assigned FSCs; a reply
                // made only of commas yields no tokens and falls through to the next server.
                final StringTokenizer st = new StringTokenizer(result, ",");

                while (st.hasMoreTokens()) al.add(st.nextToken());

                if (al.size() == 0)
                {
                    if (logger.isErrorEnabled())
                        logger.error("Error parsing bootstrap reply from " + bootstrapFSC + " '" + result + "'");

                    continue;
                }

                assignedFSCs = al.toArray(new String[al.size()]);

                // The bootstrap servers are appended after the assigned ones so they remain
                // reachable for failover.
                allFSCs = new String[assignedFSCs.length + bootstrapFSCURIs.length];
                System.arraycopy(assignedFSCs,    0, allFSCs, 0, assignedFSCs.length);
                System.arraycopy(bootstrapFSCURIs,0, allFSCs, assignedFSCs.length, bootstrapFSCURIs.length);

                if (logger.isInfoEnabled())
                    logger.info("Bootstrap assigned for client: " + clientDisplayAddress
                            + ", FSCs: {"                    + FSCConstants.formatStringArray(assignedFSCs, true)
                            + "}, bootstrap FSCs: {"         + FSCConstants.formatStringArray(bootstrapFSCURIs, true)
                            + "}");

                activeAllFSC  = 0; // Set active FSC to first assigned
                return assignedFSCs;
            }
            catch (final WebSealProxyException wpe) {
            	// A proxy rejection ends the whole init instead of moving on to the next bootstrap
            	// server.
            	throw new FSCException(localizer, wpe.getMessage(),
            							0,
            					bootstrapFSC + "/" + "mapClientIPToFSCs"
                        + "?" + "client"
						        + "=" + clientAddressParameter);
            }
            catch (final AuthenticationException e) 
            {
				// Dont' print contents of e
			}
            catch (final FSCException e) {
                // An explicit "client not mapped" answer is final: the remaining bootstrap servers
                // are not asked, and the list is reset to the bootstrap servers before the error
                // is thrown.
                if (e.getErrorCode() ==   FSCConstants.ERROR_FCC_DOES_NOT_MAP_TO_FSC.errorCode) {
                    // No servers are mapped for this client: fall back to the bootstraps and report it

                    if (logger.isErrorEnabled())
                        logger.error("No FSC assignments found for client: " + clientDisplayAddress
                                + ", bootstrap FSCs: {"                    + FSCConstants.formatStringArray(bootstrapFSCURIs, true)
                                + "}");

                    // The assigned list is null here, so callers can tell the client is running on
                    // bootstrap servers only.
                    assignedFSCs = null;

                    allFSCs = new String[bootstrapFSCURIs.length];
                    System.arraycopy(bootstrapFSCURIs,0, allFSCs, 0, bootstrapFSCURIs.length);

                    activeAllFSC  = 0; // reset index to first bootstrap

                    final FSCException fe = new FSCException(localizer,
                    		FSCConstants.formatStringArray(bootstrapFSCURIs, true),
                    		FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.httpCode,
    						FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.textid);

                    fe.setErrorCode(FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.errorCode);
                    throw fe;

                }

                if (logger.isErrorEnabled())
                    logger.error("Exception requesting assignment from: " + bootstrapFSC
                            + ", for client:"                + clientDisplayAddress
                            + "," + e.getMessage());


            }

            // Try next bootstrap

        }

        // All bootstrap servers have failed
        this.assignedFSCs = null;

        // Even when init fails, the instance is left usable with the bootstrap servers as its only
        // list.
        this.allFSCs = new String[bootstrapFSCURIs.length];
        System.arraycopy(bootstrapFSCURIs,    0, this.allFSCs, 0, bootstrapFSCURIs.length);

        this.activeAllFSC  = 0; // reset index to first bootstrap

        if (logger.isErrorEnabled())
            logger.error("All bootstrap servers failed for client: " + clientDisplayAddress
                    + ", bootstrap FSCs: {"                    + FSCConstants.formatStringArray(bootstrapFSCURIs, true)
                    + "}");

        final FSCException fe = new FSCException(localizer,
        		FSCConstants.formatStringArray(bootstrapFSCURIs, true),
        		FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.httpCode,
				FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.textid);

        fe.setErrorCode(FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.errorCode);
        throw fe;
    }


    /**
     * {@inheritDoc}
     */
    public void setLocale(final Locale locale) {
        // A null locale falls back to the JVM default, and the message localizer is always rebuilt
        // to match.
        if (locale != null) {
            this.locale = locale;
        } else {
            this.locale = Locale.getDefault();
        }

        localizer = new LocaleMessage(this.locale);
    }

    /**
     * {@inheritDoc}
     */
    public String upload(final String policy,
            final InterfaceFSCWholeFileIOProgress progressIndicator,
            final Object clientObject,
            final String[] fscServerURIs,
            final String urlEncodedTicket,
            final String fullPathToFile,
            final String textEncoding)
    throws FSCException, FileNotFoundException
    {
        // A single-file upload is reported as file 0 of 1 to the progress callbacks.
        return uploadInternal(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);

    }


    private String uploadInternal(final String policy,
            final InterfaceFSCWholeFileIOProgress progressIndicator,
            final Object clientObject,
            final String[] fscServerURIs,
            final String urlEncodedTicket,
            final String fullPathToFile,
            final String textEncoding,
            final int fileNumber,
            final int numFiles)
    throws FSCException, FileNotFoundException
    {

        FSCException lastfe  = null;
        FSCException criticalfe = null;
        IllegalArgumentException criticaliae = null;

        // Both checks run before any server is contacted, so no connection is opened for a call
        // that would fail anyway.
        if(urlEncodedTicket == null) throw new IllegalArgumentException("Null Ticket Error");
        if(fullPathToFile == null) throw new IllegalArgumentException("Null Upload File Path");

        // Get the FSC iterator, each FSC will be tried in turn until the
        // upload succeeds.
        //
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext())
        {
            final String fscServerURI = fscIt.next();

            try {
                FSCException validationException = null;
                // Only content verification errors are retried, up to 3 times on the same FSC; any
                // other FSCException leaves this loop at once and is handled by the failover logic
                // below.
                for (int uploadAttempt = 1;
                     uploadAttempt <= 3;
                     uploadAttempt++)
                {
                   try {
                        String result = null;

                        try
                        {
                            result = singleServerUploader (policy,
                                    fscServerURI,
                                    progressIndicator,
                                    clientObject,
                                    urlEncodedTicket,
                                    fullPathToFile,
                                    textEncoding,
                                    fileNumber,
                                    numFiles,
                                    null);
                        }
                        catch (final WebSealProxyException wpe){
                        	// A proxy rejection gets one immediate retry without a token; an
                        	// authentication challenge gets one retry with a new token.
                        	result = singleServerUploader (policy,
		                            fscServerURI,
		                            progressIndicator,
		                            clientObject,
		                            urlEncodedTicket,
		                            fullPathToFile,
		                            textEncoding,
		                            fileNumber,
		                            numFiles,
		                            null);
                        }
                        catch(final AuthenticationException ae) {
                            AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                            result = singleServerUploader (policy,
                                    fscServerURI,
                                    progressIndicator,
                                    clientObject,
                                    urlEncodedTicket,
                                    fullPathToFile,
                                    textEncoding,
                                    fileNumber,
                                    numFiles,
                                    newToken);
                        }

                        // The current FSC prevailed
                        fscIt.currentFSCIsActive();
                        // Marking the current FSC as active makes later calls start from the
                        // server that just succeeded.
                        return result;
                    }
                    catch (final FSCException fsce) {
                        if (FSCConstants.isVerificationError(fsce.getErrorCode())) {
                            // Try the upload again on the same FSC
                            validationException = fsce;
                            if (logger.isErrorEnabled()) {
                                logger.error("Content verification error detected on upload attempt: " + uploadAttempt);
                            }
                        } else {
                            // Rethrow the exception to so initiate failover if necessary
                            throw fsce;
                        }
                    }
                }
                // The number of retries has been exceeded
                throw validationException;
            }
            catch (final IllegalArgumentException iae)
            {
                // Code bug tripped up, rethrown once all servers are tried
                criticaliae = iae;
            }
            catch (final WebSealProxyException | AuthenticationException e) {
            } 
            catch (final FSCException e) {
                // The last failure is kept so that, if every server fails, the final error can
                // include its cause.
                lastfe  = e;

                // An error that does not allow failover stops the loop at once; the remaining
                // servers are not tried.
                if (!shouldFailover(e)) {
                    // Build out error status
                    criticalfe = e;
                    break;
                }

            }
            catch(FSCFailoverException e){
                

            }
        }

        //
        // If we exhausted the active lists then...
        //

        // ...throw a specific criticalError if it occurred ...
        if (criticalfe != null) throw criticalfe;
        // A critical FSC error takes precedence over an argument error when both were recorded
        // during the loop.
        if (criticaliae != null) throw criticaliae;

        // ...otherwise build out Exception as all servers failed
        if (logger.isErrorEnabled())
            logger.error("All servers failed with rollover errors.");

        // Reached only when every server in the iterator was tried and each failed with an error
        // that allowed failover.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    public String[] upload(final String policy,
            final InterfaceFSCWholeFileIOProgress progressIndicator,
            final Object clientObject,
            final String[] fscServerURIs,
            final String[] urlEncodedTickets,
            final String[] fullPathToFiles,
            final String textEncoding)
    throws FSCException, FileNotFoundException
    {
        // Check the public arguments to make sure no invalid calls are made
        //

        if (fullPathToFiles      == null  || fullPathToFiles.length < 1 ||
                urlEncodedTickets      == null  ||
                fullPathToFiles.length != urlEncodedTickets.length)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        if (fscServerURIs != null && fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException(ARGUMENT_ERROR);
        }

        // A null policy is allowed; a non-null one must be exactly 3 characters.
        if (policy != null && policy.length() != POLICY_ARGUMENT_LENGTH)
        {
            throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
        }

        for (int i=0 ; i<urlEncodedTickets.length ; i++)
        {
            if (urlEncodedTickets[i] == null || fullPathToFiles[i] == null)
                throw new IllegalArgumentException(ARGUMENT_ERROR);

        }

        final String[] results = new String[urlEncodedTickets.length];
        // Every result slot starts out null; a slot is filled only once its file has uploaded.
        for (int i=0 ; i<urlEncodedTickets.length ; results[i++]=null);

        // Upload each file in turn
        //
        for (int i=0 ; i<urlEncodedTickets.length ; )
        {
            try
            {
                results[i] = uploadInternal( policy,
                        progressIndicator,
                        clientObject,
                        fscServerURIs,
                        urlEncodedTickets[i],
                        fullPathToFiles[i],
                        textEncoding,
                        i, urlEncodedTickets.length);

                i++;// Increment after upload success
            }
            catch (final FileNotFoundException fnfe)
            {
                final FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
                if (logger.isWarnEnabled()){
                    final String logText = "Local file not found during upload: " + fullPathToFiles[i];
                    logger.warn(logText);
                }

                // The ticket is parsed only to get the file GUID for the localized error text.
                final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTickets[i],true);
                final String localText  = errorInfo.getLocalizableMsg(ticket.getFileGUID(),
                        ExceptionCauseFinder.describeThrowable(fnfe));
                final FSCException exception = new FSCException(localizer,  fnfe,
                        "localFileSystem",
                        0,
                        localText);

                exception.setErrorCode(-2006);
                // The error index tells the caller which file failed; the files before it have
                // been rolled back.
                exception.setErrorIndex(i);

                // Rollback covers indexes 0 through i-1, i.e. only the files that already
                // completed; the failed file itself is not rolled back.
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i); 

                throw exception;
            }
            catch(final FSCException fsce)
            {
                fsce.setErrorIndex(i);
                // Rollback completed files
                multiUploadRollback(fscServerURIs, urlEncodedTickets, results, i);

                throw fsce;
            }
        }

        return results;
    }

	private void multiUploadRollback(final String[] fscServerURIs,
			final String[] urlEncodedTickets, final String[] results,
			final int failIndex) {
		// Rollback failures are only logged, so one failure never stops the remaining files from
		// being rolled back or hides the original error.
		for (int k=0 ; k < failIndex ; k++)
		{
			try
			{
				rollback(fscServerURIs, urlEncodedTickets[k], results[k]);
			}
			catch (final FSCException fsce)
			{
			    if (logger.isInfoEnabled()) {
					logger.info("Multi-upload rollback " + k + ":" + ExceptionCauseFinder.describeThrowable(fsce));
			    }
			}
		}
	}    

    private boolean shouldFailover(final FSCException e) {
        // HTTP 503 always allows failover, even when the error code is in the non-failover range.
        if (e.getHttpCode() == 503) return true;
        // Error codes of -9000 and below are treated as final; everything else, e.g. -2006, lets
        // the next FSC be tried.
        if (e.getErrorCode() <=  -9000) return false;
        return true;
    }

    
    
    /**
     * Uploads a single file to one FSC server. Assumes that the defaults have been set
     * and that the logger and webseal proxy have been initialized prior to this call.
     * 
     * @param fscServerURI The server URI to run upload to.
     * @return The content of the upload result form part, or an empty string if there was none.
     */
    private String singleServerUploader( String policy,
                                         String fscServerURI,
                                         InterfaceFSCWholeFileIOProgress progressIndicator,
                                         Object clientObject,
                                         String urlEncodedTicket,
                                         String fullPathToFile,
                                         String textEncoding,
                                         int fileNumber, // File number we are looking at (normally index 0 in upload)
                                         int numFiles,   // Number of files we will upload
                                         AuthenticationToken authToken
                                        )
    throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        // The server URI is used as given with a trailing slash, so a URI that already ends in "/"
        // becomes "//".
        String targetURL = fscServerURI + "/";
        String result = "";  // Result of the upload

        // Declared here so the finally block can release the connection
        HttpPost filePost = null;
        CloseableHttpResponse response = null;
        
        try
        {
            filePost = new HttpPost(targetURL);

            // Avoid using HTTP 100 continue
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            
            // Pass user agent string
            filePost.addHeader(USER_AGENT);
            
            // X-Policy header
            if (policy != null) {
                filePost.addHeader("X-Policy", policy);
            }

            // X-Encrypted-File header
            File file = new File(fullPathToFile);
            // Only a regular existing file can be sent; directories and missing paths fail with
            // FileNotFoundException before any request is built.
            if (file.exists() && file.isFile()) {
                if (FileUtil.isEncryptedFile(file)) {
                    filePost.addHeader("X-Encrypted-File", "true");
                }
            } else {
                throw new FileNotFoundException("File is not a normal file.");
            }


            if (logger.isInfoEnabled()) {
                logger.info("Uploading " + fullPathToFile + " to " + targetURL);
            }
            
            // The ticket goes both in the X-Ticket header and as the first form part.
            filePost.addHeader("X-Ticket", urlEncodedTicket);
            
            // Set ticket authentication http headers
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                // Set http headers from cache
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
            }

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            // Add ticket part
            meb.addBinaryBody("FMS_FORMPART_TICKET",
                              urlEncodedTicket.getBytes("UTF-8"));


            // Parsing the ticket decides how the file is encoded; an unrecognised ticket version
            // fails with a negative HTTP code and ERROR_UNKNOWN_TICKET_TYPE before any request is
            // sent.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (null == ticket)
            {
                fe = new FSCException(localizer,
                                      fscServerURI,
                                      -2,
                                      FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorIndex(fileNumber);
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            
            FMSFilePart filePart = null;
            
            // Only text tickets marked for transport normalisation are re-encoded with the
            // ticket's target encoding and line terminator; all other files are sent byte for
            // byte.
            if ((ticket.isText() && ticket.isTextNormalizedForTransport())) {
                FMSTextFilePart ftfp = new FMSTextFilePart(new File(fullPathToFile));
                ftfp.setEncodingInfo( textEncoding,
                                      ticket.getTextNormalizedEncoding(),
                                      ticket.getTextNormalizedLineTermination() );
                filePart = ftfp;
            }
            else {
                FMSFilePart ffp = new FMSFilePart(new File(fullPathToFile));
                filePart = ffp;
            }
            
            FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
            uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
            uploadFileDataFormPartBuilder.setBody(filePart);

            // Handle progress indicator here, as this is functionality which is tied to file upload
            // However, this is a client object supplied interface.
            if (null != progressIndicator) {
                // The cancel exception is built ahead of time so the file part can throw it from
                // inside the upload stream when the client cancels; the IOException handler below
                // unwraps it from the cause.
                FSCException cancelException = new FSCException(localizer,
                                                                fscServerURI,
                                                                FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                                                FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                cancelException.setErrorIndex(fileNumber);
                filePart.setProgressIndicator(progressIndicator,
                                              clientObject,
                                              fullPathToFile,
                                              250L,
                                              fileNumber,
                                              numFiles,
                                              cancelException);
            }

            //
            // Computes the digest alongside the upload when a digest type is configured
            //
            if (uploadDigestType != null) {
                DigestFormat.Holder digestholder = null;
                try {
                    digestholder =
                        new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
                    // we've got the digester, do logging and move on
                    if (logger.isInfoEnabled()) {
                        logger.info("Providing " + uploadDigestType + " digest for file upload.");
                    }
                    Map<String, String> metadata = new HashMap<String, String>();
                    metadata.put("ticket.guid", ticket.getFileGUID().trim());
                    metadata.put("xport.size", String.valueOf(filePart.getContentLength()));
                    MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));

                    filePart.setOutputStreamDigest(digestholder);
                    uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", digestholder, metadataPart));
                    metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);

                    // The file data part is added only after its Content-Disposition includes the
                    // digest fields, and before the metadata part, so the metadata follows the
                    // data in the request.
                    meb.addPart(uploadFileDataFormPartBuilder.build());
                    
                    // use the low level interface
                    FormBodyPartBuilder uploadMetadataFormPartBuilder = 
                        FormBodyPartBuilder.create()
                                           .setName("FMS_FORMPART_METADATA")
                                           .setField("Content-Disposition",metadataPart.getContentDisposition())
                                           .setBody(metadataPart);

                    meb.addPart(uploadMetadataFormPartBuilder.build());
                        
                } catch (NoSuchAlgorithmException nsae) {
                    // no digester, log of falling through
                    if (logger.isInfoEnabled()) {
                        logger.info("No digest for file upload because " + uploadDigestType + " is not a supported algorithm.");
                    }
                }
            } else {
                uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", null, null));

                meb.addPart(uploadFileDataFormPartBuilder.build());
                if (logger.isInfoEnabled()) {
                    logger.info("No digest for file upload because digests are disabled.");
                }
            }
            
            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                // An IllegalArgumentException from execute, such as a malformed target URL,
                // becomes FSCFailoverException so the caller tries another server.
                response = client.execute(filePost);
            } catch ( IllegalArgumentException e ) {
                throw new FSCFailoverException(e);
            }

            // Post processing modifications for the web tier authentication
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache( filePost, response );
            }

            // Both response checks run before the status is read; either may throw its own
            // exception, which the catch blocks below rethrow unchanged.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Upload HTTP status OK.");
                }
                int numresults = 0;
                // Get the content type so we know the form boundary
                // This message will have a single field, the result for this file
                String contentType = response.getFirstHeader("Content-Type").getValue();
                InputStream content = response.getEntity().getContent();
                
                // The master hash header is passed on only when a handler is registered and the
                // server sent the header.
                if( hashHandler != null ) {                         // If a Hash receiver was registered with us
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if( hashHeader != null )
                        hashHandler.onHash( fscServerURI, hashHeader.getValue() );
                }
                
                FormDataInputStream fdi = new FormDataInputStream(content,contentType);
                // Exactly one RESULT_UPLOAD_SUCCESS_DEST part is expected; other names are logged
                // and skipped, and any part after the first result stops the read.
                while (fdi.getNextFormData()) {
                    if (numresults < 1) {
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
                            String line = fdi.readLine();
                            if (line == null) {
                                line = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }
                            result = line;
                            numresults++;
                        }
                        else {
                            if (logger.isErrorEnabled()) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    }
                    else {
                        if (logger.isErrorEnabled()) {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                }
                
                // A missing result is only logged; the method then returns the empty string.
                if (numresults < 1) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            }
            else {
                // A non-200 status is reported against this file's index rather than the default
                // index from generateFSCException.
                fe = generateFSCException(null,fscServerURI,filePost,response);
                fe.setErrorIndex(fileNumber); // Override default
            }
        }
        catch (WebSealProxyException wspe) {
            throw wspe;
        }
        catch (AuthenticationException ae) {
            throw ae;
        }
        catch (FSCException fsce) {
            throw fsce;
        }
        catch (FileNotFoundException fnfe) {
            throw fnfe;
        }
        catch ( IOException ioe ) {              
            // An FSCException wrapped in an IOException, such as the user-cancel exception raised
            // while streaming, is passed on unchanged with its own error index.
            if (ioe.getCause() != null && ioe.getCause() instanceof FSCException ) {
                fe = (FSCException)ioe.getCause();
            }
            else {
                fe = generateFSCException(ioe,fscServerURI,filePost,response);
                fe.setErrorIndex(fileNumber); // Override default
            }
        }
        catch ( FSCFailoverException ffe ) {     // Makes the caller retry on a different host
            throw ffe;
        }
        catch ( IllegalArgumentException iae ) {
            throw iae;
        }
        catch (Exception ex) {
            fe = generateFSCException(ex,fscServerURI,filePost,response);
            fe.setErrorIndex(fileNumber); // Override default
        }
        finally {

            // The response body is drained before closing, and the connection is released even on
            // failure, so the pooled connection can be used again. Errors during cleanup are
            // ignored so the earlier outcome is kept.
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }

                try {
                    response.close();
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }
            }

            if (filePost != null) {
                filePost.releaseConnection();
            }
        }

        // Errors are thrown only after the finally block has released the connection.
        if (fe != null) {
            throw fe;
        }

        return result;
    }


    /**
     * Sends the data lines to one FSC server. This method assumes that all the defaults have been set.
     *
     * If the http status is 200, strMessageText1[0] is set to the response body
     * decoded as UTF-8 and strMessageText2[0] to a single space.
     * 
     * If the http status is 204, strMessageText1[0] and strMessageText2[0] are
     * both set to "" (empty string).
     * 
     * Any other status results in an FSCException.
     */
    private void singleServerSendData( String policy,
                                       String fscServerURI,
                                       String urlEncodedTicket,
                                       String[] data,
                                       String[] strMessageText1, 
                                       String[] strMessageText2,
                                       AuthenticationToken authToken
                              )
        throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        // Refresh buffSize from the profile; it is used in reading the response.
        buffSize = FSCConstants.getBuffSize();
        
        // Declared here so the finally block can release the connection
        HttpPut put = null;
        CloseableHttpResponse response = null;
        
        try
        {
            put = new HttpPut(targetURL);
            
            // Avoid using HTTP 100 continue
            put.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            put.addHeader(USER_AGENT);

            if (policy != null) {
                put.addHeader("X-Policy", policy);
            }

            put.addHeader("X-Ticket", urlEncodedTicket);
            
            // Set ticket authentication http headers
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                // Set http headers from cache
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, put);
            }

            // Send the data lines as the request body.
            MultiLineStringRequestEntity  entity = new MultiLineStringRequestEntity(data);
            
            put.setEntity(entity);

            // Send uses the blocking HTTP client
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                response = client.execute(put);
            } catch ( IllegalArgumentException e ) {
                throw new FSCFailoverException(e);
            }

            // Post processing modifications for the web tier authentication
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache( put, response );
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            // A 200 reply fills strMessageText1[0] with the whole body as UTF-8 and
            // strMessageText2[0] with a single space; 204 sets both to "". Callers tell the two
            // apart by that second value.
            if (httpStatus == HttpStatus.SC_OK)
            {
                byte[] buff = new byte[buffSize];
                int bytesRead = 0;
                
                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status OK.");
                }
                
                // Read the whole response body.
                InputStream is = response.getEntity().getContent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream(buffSize);
                
                while(true) {
                    bytesRead = is.read(buff, 0, buff.length);
                    if(bytesRead == -1)
                    {
                        break;
                    }

                    baos.write(buff,0,bytesRead);
                }

                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
                
                // Returning from inside try still runs the finally block, so the response is
                // drained and the connection released.
                return;
            }
            else if (httpStatus == HttpStatus.SC_NO_CONTENT)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status NO_CONTENT.");
                }
                
                // Set to empty strings to return empty data to the caller.
                strMessageText1[0] = "";
                strMessageText2[0] = "";

                return;
            }
            else
            {
                 fe = generateFSCException(null,fscServerURI,put,response);
            }
        }
        catch (WebSealProxyException wspe) {
            throw wspe;
        }
        catch (AuthenticationException ae) {
            throw ae;
        }
        catch ( FSCFailoverException ffe ) {
            throw ffe;
        }
        catch (Exception ex) {
            // Any other failure, including a non-200/204 status converted in the branch above,
            // ends here with error index 0 when the exception had none.
            fe = generateFSCException(ex,fscServerURI,put,response);
            //
            // If we got an exception along the way, and got no errorIndex...
            //
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            
            throw fe;
        }
        finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }

                try {
                    response.close();
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }
            }

            if (put != null) {
                put.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }
    

    /**
     * Utility method to rollback a single file with an active FSC.
     * 
     * 
     * @param fscServerURIs the server URI to issue cleanup command to
     * @param urlEncodedTicket the base64 encoded ticket value
     * @throws FSCException if there was an error.
     */
    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID ) throws FSCException {
        // A single ticket and volume are wrapped in one-element arrays so all rollback forms share
        // one validation and failover path.
        rollback( fscServerURIs, new String[]{urlEncodedTicket}, new String[]{volumeUID}, null );
    }
    

    /**
     * Utility method to rollback a single file with an active FSC.
     * Allows the use of a policy to use for this operation only.
     * 
     * 
     * @param fscServerURIs the server URI to issue cleanup command to
     * @param urlEncodedTicket the base64 encoded ticket value
     * @throws FSCException if there was an error.
     */
    @Override
    public void rollback( String[] fscServerURIs, String urlEncodedTicket, String volumeUID, String policy ) throws FSCException {
        rollback( fscServerURIs, new String[]{urlEncodedTicket}, new String[]{volumeUID}, policy );
    }
    

    /**
     * Utility method to rollback list of files given list of tickets using an active FSC
     * The volumeUIDs array is optional.  If supplied, it must be symmetric with the
     * urlEncodedTickets array.  If supplied, it allows rollback to go over volumes.
     * Specify a null volumeUIDs array to disable this.  If specifying a non-null volumeUIDs
     * array, set individual entries in the array null to include named volume rollback on just
     * some of the files being cleaned up.
     * 
     * @param fscServerURIs the server URI to issue cleanup command to
     * @param urlEncodedTickets the list of base64 encoded ticket values
     * @param volumeUIDs the list of volume uids
     * @throws FSCException if there was an error.
     */
    @Override
    public void rollback( String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs ) throws FSCException {
        rollback( fscServerURIs, urlEncodedTickets, volumeUIDs, null );
    }


    /**
     * External entry point for rollback.  Performs validation.
     * The volumeUIDs array is optional.  If supplied, it must be symmetric with the
     * urlEncodedTickets array.  If supplied, it allows rollback to go over volumes.
     * Specify a null volumeUIDs array to disable this.  If specifying a non-null volumeUIDs
     * array, set individual entries in the array null to include named volume rollback on just
     * some of the files being cleaned up.
     * 
     * @param fscServerURIs the server URIs to purge files from
     * @param urlEncodedTickets the list of base64 encoded ticket values
     * @param volumeUIDs the list of volume uids
     * @param policy policy to use for this operation, may be null; must be 3 characters long if given
     * @throws FSCException if there was an error
     */
    public void rollback( String[] fscServerURIs, String[] urlEncodedTickets, String[] volumeUIDs, String policy ) throws FSCException {
        //
        // Do a bit of validation
        //
        if (urlEncodedTickets == null // This argument is mandatory along with check below on entries of this array
           ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        // Every ticket must be non-null because each one is turned into UTF-8 bytes for its own
        // form part.
        for (int i = 0; i < urlEncodedTickets.length; i++) {
            if (urlEncodedTickets[i] == null) {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;
        FSCIterator fscIt = getFSCIterator( fscServerURIs );
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {
                try {
                    // Each server gets at most two attempts: the first without a token, and a
                    // retry after a WebSeal or authentication failure. The retry after an
                    // authentication failure carries a freshly fetched token; a second failure of
                    // either kind moves on to the next server.
                    singleServerRollback( policy,
                                          fscServerURI,
                                          urlEncodedTickets,
                                          volumeUIDs,
                                          null
                                        );
                } catch (WebSealProxyException wpe) {
                    singleServerRollback( policy,
                                          fscServerURI,
                                          urlEncodedTickets,
                                          volumeUIDs,
                                          null
                                        );
                } catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    singleServerRollback( policy,
                                          fscServerURI,
                                          urlEncodedTickets,
                                          volumeUIDs,
                                          newToken
                                        );
                }
                // There was no failover exception, and we are showing serviceability for the server
                // so we indicate this.
                fscIt.currentFSCIsActive();
                return;
            }
            catch ( WebSealProxyException wpe ) {
                // Continue to next server in the list
            }
            catch ( AuthenticationException ae ) {
                // Continue to next server in the list
            }
            catch ( FSCException sfce ) {
                // Allows rollover/retry
                lastfe = sfce;
                // A failover-class error lets the loop try the next server; any other FSCException
                // stops at once and is thrown as is, because another server would fail the same
                // way.
                if ( !shouldFailover(sfce) ) {
                    // Not a failover exception... record as critical exception
                    // safe to remember only the last critical exception since it will be thrown...
                    // can always check server logs.
                    criticalfe = sfce;
                    break; // Don't continue to iterate through volume servers...
                }
            }
            catch ( FSCFailoverException ffe ) {
                // Just continue to next server in the list
            }
        }

        // A critical error takes priority over the generic all-servers-failed exception built from
        // lastfe.
        if ( criticalfe != null ) {
            throw criticalfe;
        }

        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        
        // throw last exception if nothing worked.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(),lastfe);
    }


    /**
     * Rolls back the given tickets on a single FSC server.
     * Specify a null volumeUIDs array to send no volume form parts.  If specifying a non-null volumeUIDs
     * array, set individual entries in the array null to include named volume rollback on just
     * some of the files being cleaned up.
     * 
     * @param fscServerURI the server URI to purge files from
     * @param urlEncodedTickets the list of base64 encoded ticket values
     * @param volumeUIDs the list of volume uids
     * @throws FSCException if an error occurs
     */
    private void singleServerRollback( String policy,
                                       String fscServerURI,
                                       String[] urlEncodedTickets,
                                       String[] volumeUIDs,
                                       AuthenticationToken authToken
                                     )
        throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        int httpStatus = -1;
        FSCException fe = null;
        int numTickets = urlEncodedTickets.length;
        String results[] = new String[numTickets];
        //
        // Array which maps from form part index to ticket index, since we now
        // potentially have 2 form parts for each ticket
        //
        int[] formpartToTicketIndexMap = new int[numTickets * 2];
        int currentFormpartIndex = 0;
        
        String targetURL = fscServerURI + "/";
        
        // Declared here so the finally block can release the connection
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try
        {
            filePost = new HttpPost(targetURL);

            // Avoid using HTTP 100 continue
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            for (int i = 0;
                 i < numTickets;
                 i++)
            {
                if (logger.isInfoEnabled()) {
                    String volid;
                    if (volumeUIDs == null || volumeUIDs[i] == null) {
                        volid = "unspecified volumeid";
                    }
                    else {
                        volid = volumeUIDs[i];
                    }
                    logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
                }

                // The volume part is added before its ticket part, and the map records both under
                // the same ticket index so the error translation below stays aligned.
                if (volumeUIDs != null && volumeUIDs[i] != null) {
                    // We add the volume uid form part for this entry if supplied for it
                    meb.addBinaryBody("FMS_FORMPART_ROLLBACK_FILESTOREID",
                                      volumeUIDs[i].getBytes("UTF-8"));
                    formpartToTicketIndexMap[currentFormpartIndex] = i;
                    currentFormpartIndex++;
                }
                
                meb.addBinaryBody("FMS_FORMPART_ROLLBACK_TICKET",
                                  urlEncodedTickets[i].getBytes("UTF-8"));
                formpartToTicketIndexMap[currentFormpartIndex] = i;
                currentFormpartIndex++;
            }
            
            // Pass user agent string
            filePost.addHeader(USER_AGENT);

            //just use the first ticket in the array for our header
            filePost.addHeader("X-Ticket", urlEncodedTickets[0]);
            
            // X-Policy header
            if (policy != null) {
                filePost.addHeader("X-Policy", policy);
            }

            // Set ticket authentication http headers
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                // Set http headers from cache
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
            }

            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
            
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                response = client.execute(filePost);
            } catch ( IllegalArgumentException e ) {
                throw new FSCFailoverException(e);
            }

            // Post processing modifications for the web tier authentication
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache( filePost, response );
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Rollback HTTP status OK.");
                }
                int numresults = 0;
                // Get the content type so we know the form boundary
                String contentType = response.getFirstHeader("Content-Type").getValue();
                InputStream content = response.getEntity().getContent();
                
                if( hashHandler != null ) {                         // If a Hash receiver was registered with us
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if( hashHeader != null )
                        hashHandler.onHash( fscServerURI, hashHeader.getValue() );
                }
                
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content,contentType);
                while (fdi.getNextFormData()) {
                    // At most numTickets results are kept; a surplus part stops reading, and too
                    // few is only logged.
                    if (numresults < results.length) {
                        String name = fdi.getContentName();
                        if ("RESULT_ROLLBACK_SUCCESS".equals(name)) {
                            String result = fdi.readLine();
                            if (result != null) {
                                results[numresults] = result;
                            }
                            else {
                                results[numresults] = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }
                            numresults++;
                        }
                        else {
                            if (logger.isErrorEnabled()) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    }
                    else {
                        if (logger.isErrorEnabled()) {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                }
                
                if (numresults < results.length) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            }
            else {
                fe = generateFSCException(null,fscServerURI,filePost,response);
                //
                // Translate form part index to ticket index for purpose of return value
                //
                if (fe.getErrorIndex() == -1) {
                    // A status failure that names no form part is charged to the first ticket.
                    fe.setErrorIndex(0); // Seed to 0
                }
                else {
                    // The server's error index counts form parts, not tickets; a ticket with a
                    // volume UID takes two parts, so the index is mapped back through
                    // formpartToTicketIndexMap. Example: volumes on ticket 0 only give parts
                    // [vol0, t0, t1] and map [0, 0, 1], so part index 2 reports ticket 1.
                    fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
                }
            }
        }
        catch (WebSealProxyException wspe) {
            throw wspe;
        }
        catch (AuthenticationException ae) {
            throw ae;
        }
        catch ( FSCFailoverException ffe ) {
            throw ffe;
        }
        catch (Exception ex) {
            // A failure before or during the request, such as an encoding error, has no form part
            // index and is charged to ticket 0.
            fe = generateFSCException(ex,fscServerURI,filePost,response);
            //
            // If we got an exception along the way, and got no errorIndex...
            //
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
        }
        finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }

                try {
                    response.close();
                }
                catch (IOException ioe) {
                    // intentionally empty.  there's nothing useful to do.
                }
            }

            if (filePost != null) {
                filePost.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    /**
     * Downloads files to the specified locations. This method is equivalent to a call to
     * {@link #download(String, InterfaceFSCWholeFileIOProgress, Object, String[], String[], String[], String, boolean)}
     * with the default compression policy.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTickets The FMS file tickets
     * @param fullPathToFiles The destination file paths, one per ticket
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     */
    @Override
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String[] urlEncodedTickets, final String[] fullPathToFiles, final String textEncoding)
            throws FSCException, FileNotFoundException {
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets, fullPathToFiles, textEncoding,
                COMPRESS_BY_DEFAULT );
    }

    /**
     * Downloads files to the specified locations, one ticket per destination path. If a download
     * fails, the index of the failing file is set on the thrown exception.
     *
     * @param policy The download policy. If specified, it must be 3 characters long.
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTickets The FMS file tickets
     * @param fullPathToFiles The destination file paths, one per ticket
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments.
     * @param useCompression Request gzip content encoding from the server if <b>true</b>
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     * @throws IllegalArgumentException If the paths or tickets are missing or their counts differ
     */
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String[] urlEncodedTickets, final String[] fullPathToFiles, final String textEncoding,
            final boolean useCompression)
            throws FSCException, FileNotFoundException {

        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) || (urlEncodedTickets == null)
                || (fullPathToFiles.length != urlEncodedTickets.length)) {
            throw new IllegalArgumentException( "a required argument was null or array arguments were not symmetric" );
        }

        final int numFiles = fullPathToFiles.length;
        for( int i = 0; i < numFiles; i++ ) {
            try {
                download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i],
                        textEncoding, i, numFiles, useCompression );
            } catch( final FSCException fe ) {
                fe.setErrorIndex( i );
                throw fe;
            }
        }
    }

    /**
     * Downloads a file to the specified location. This method is equivalent to a call to
     * {@link #download(String, InterfaceFSCWholeFileIOProgress, Object, String[], String, String, String, boolean)}
     * with the default compression policy.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTicket The FMS file ticket
     * @param fullPathToFile The destination file path
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     */
    @Override
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToFile, final String textEncoding)
            throws FileNotFoundException, FSCException {
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding,
                COMPRESS_BY_DEFAULT );
    }

    /**
     * Downloads a file to the specified location, reported as file 0 of a total of 1 to the
     * progress indicator.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTicket The FMS file ticket
     * @param fullPathToFile The destination file path
     * @param textEncoding The desired text encoding for normalization. This value may be null or
     *            empty depending on the other arguments
     * @param useCompression Request gzip content encoding from the server if <b>true</b>
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error
     */
    public void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToFile, final String textEncoding,
            final boolean useCompression)
            throws FileNotFoundException, FSCException {
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1,
                useCompression );
    }

    /**
     * Downloads a file to the specified location. Each FSC is tried in turn; on a content
     * verification error the download from the same FSC is attempted up to three times. For
     * transient F100 tickets the file is rolled back on the server after the download.
     *
     * @param policy The download policy
     * @param progressIndicator The interface to update an UI
     * @param clientObject The object associated with the UI that is about to consume the data
     * @param fscServerURIs The URLs of the FSC servers
     * @param urlEncodedTicket The FMS file ticket
     * @param fullPathToFile The full path to the destination file
     * @param textEncoding The preferred text encoding for data normalization (may be null or empty
     *            in particular cases)
     * @param progressCurrentFile The progress count for the current index in the download queue
     * @param progressTotalFiles The progress count for the total files in the download queue
     * @param useCompression Request gzip content encoding from the server if <b>true</b>
     * @throws FileNotFoundException If the specified file cannot be found (such as an access
     *             violation or permission violation).
     * @throws FSCException If FSC caused an error. This includes the case where all servers
     *             failed.
     */
    private void download(final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
            final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToFile, final String textEncoding,
            final long progressCurrentFile, final long progressTotalFiles, final boolean useCompression)
            throws FSCException, FileNotFoundException {

        AuthenticationUtil.loadCookieHandler();
        if( fullPathToFile == null || urlEncodedTicket == null ) {
            throw new IllegalArgumentException( "a required argument was null or array arguments were not symmetric" );
        }
        
        if ((policy != null) && (policy.length() != 3)) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                FSCException validationException = null;
                for (int downloadAttempt = 1; downloadAttempt <= 3; downloadAttempt++) {
                    try {
                        try {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    null);
                        } catch (final WebSealProxyException see) {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    null);
                        } catch (final AuthenticationException ae) {
                            AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance()
                                    .getAuthenticatedToken();
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    newToken);
                        } catch (final FSCException fsce) {
                            if (fsce.getErrorCode() != FSCConstants.ERROR_AUTHENTICATION_REQUIRED.errorCode) {
                                throw fsce;
                            }
                            final AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance()
                                    .getAuthenticatedToken();
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, downloadAttempt,
                                    newToken);
                        }
                        fscIt.currentFSCIsActive();
                        final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                        if (ticket == null) {
                            final FSCException fe = new FSCException(localizer, "", -2,
                                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                            fe.setErrorIndex(0);
                            throw fe;
                        }
                        if ("F100".equals(ticket.getVersion())) {
                            if (ticket.isDeleteAfterRead()) {
                                try {
                                    rollback(fscServerURIs, urlEncodedTicket, ticket.getVolumeID());
                                } catch (final Exception e) {
                                    if (logger.isErrorEnabled()) {
                                        logger.error("Failed to rollback transient file after download.", e);
                                    }
                                }
                            }
                        }
                        return;
                    } catch (final FSCException fsce) {
                        if (!FSCConstants.isVerificationError(fsce.getErrorCode())) {
                            throw fsce;
                        }
                        validationException = fsce;
                        if (logger.isErrorEnabled()) {
                            logger.error("Content verification error detected on attempt: " + downloadAttempt);
                        }
                        // fall through to re-try
                    }
                }
                throw validationException;
            } catch (WebSealProxyException | AuthenticationException e) {
                // this is expected - just retry if we have more servers
            } catch (FSCException e) {
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException e) {

            }
        }

        if (criticalfe != null) {
            throw criticalfe;
        }
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * Downloads a file from a single FSC. A partially written file is deleted if the download
     * fails.
     */
    private void singleServerDownloader(final String policy, String fscServerURI, final boolean blockingClient,
            final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject, final String urlEncodedTicket,
            final String fullPathToFile, final String textEncoding, long progressCurrentFile, final long progressTotalFiles,
            final boolean useCompression, final int downloadAttempt, final AuthenticationToken authToken)
            throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException, AuthenticationException {

        final File file = new File( fullPathToFile );

        int httpStatus = -1;
        FSCException fe = null;
        OutputStream fos = null;

        buffSize = FSCConstants.getBuffSize();

        String targetURL;
        if(!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI + "/";
        } else {
            targetURL = fscServerURI;
        }
        
        HttpGet get = null;
        CloseableHttpResponse response = null;
        try {
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);
            CloseableHttpClient client;
            if (blockingClient) {
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            } else {
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }
            get.addHeader("X-Ticket", urlEncodedTicket);
            if (downloadDigestType != null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Requesting " + downloadDigestType + " digest on file download.");
                }
                get.addHeader("X-Digest", downloadDigestType);
            }
            if (policy != null) {
                get.addHeader("X-Policy", policy);
            }

            if (useCompression) {
                get.addHeader("Accept-Encoding", "gzip");
            }
            if (downloadAttempt > 1) {
                get.addHeader("X-Attempt", String.valueOf(downloadAttempt));
            }

            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders( authToken, get);
            }

            try {
                response = client.execute(get);
            } catch (final IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            httpStatus = response.getStatusLine().getStatusCode();

            if( httpStatus == 200 ) {
                final byte[] buff = new byte[buffSize];
                int bytesRead = 0;
                if (logger.isInfoEnabled()) {
                    logger.info("Download HTTP status OK.");
                }
                // select the stream that will be downloaded
                InputStream is = response.getEntity().getContent();
                final Header encodingHeader = response.getFirstHeader("Content-Encoding");
                if ((encodingHeader != null) && encodingHeader.getValue().indexOf("gzip") != -1) {
                    is = new GZIPInputStream( is, FSCConstants.getBuffSize() );
                }

                // optional validation of transport digest
                DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1;
                Header metadataHeader = null;
                if (downloadDigestType != null) {
                    metadataHeader = response.getFirstHeader("X-Metadata");
                }

                if (metadataHeader != null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Metadata included in HTTP response header: " + metadataHeader.getValue());
                    }
                    final Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                    // optionally compute digest of the transport stream
                    final String xportDigestFormat = meta.get("xport.digest");
                    if (xportDigestFormat != null) {
                        try {
                            xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                            xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
                            is = xportDigestStream;
                        } catch (final Exception e) {
                            // no-op
                        }
                    }
                    // optionally extract expected transport size
                    final String xportSizeStr = meta.get("xport.size");
                    if (xportSizeStr != null) {
                        try {
                            xportSize = Long.parseLong(xportSizeStr.trim());
                        } catch (final NumberFormatException e) {
                            // no-op
                        }
                    }
                }

                final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                if (ticket == null) {
                    fe = new FSCException(localizer, fscServerURI, -2,
                            FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                    fe.setErrorIndex(0);
                    fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                    throw fe;
                }

                fos = new BufferedOutputStream( new FileOutputStream( fullPathToFile ), buffSize );

                FMSEncodingStream textos = null;
                OutputStream out;
                if( ticket.isText() ) {
                    if (ticket.isTextNormalizedForTransport()) {
                        textos = new FMSEncodingStream( fos, ticket.getTextNormalizedEncoding(), textEncoding, null );
                    } else {
                        textos = new FMSEncodingStream( fos, null, null, null );
                    }
                    out = textos;
                } else {
                    out = fos;
                }

                long progressCurrentBytes = 0;
                Header responseHeader = response.getFirstHeader("X-FSC-Identity-Length");
                if (responseHeader == null) {
                    responseHeader = response.getFirstHeader("Content-Length");
                    if (responseHeader == null) {
                        throw new Exception( "Missing Content-Length" );
                    }
                }
                final long progressTotalBytes = Long.parseLong(responseHeader.getValue());
                long nextstatus = 0L;
                final String filename = file.getName();
                nextstatus = System.currentTimeMillis() + 250;
                boolean cancel = false;

                for( ;; ) {
                    if( progressIndicator != null ) {
                        final long currentTimeMillis = System.currentTimeMillis();

                        if( currentTimeMillis >= nextstatus ) {
                            // XXX revisit whether this clientObject is still a good idea
                            if( !progressIndicator.reportProgress( clientObject, filename, progressCurrentBytes, progressTotalBytes, progressCurrentFile, progressTotalFiles ) ) {
                                fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                        FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                                fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                                fe.setErrorIndex(0);
                                // set cancel flag to prevent further progress callbacks
                                cancel = true;
                                break;
                            }
                            nextstatus = System.currentTimeMillis() + 250;
                        }
                    }

                    bytesRead = is.read(buff, 0, buff.length);

                    if (bytesRead == -1) {
                        break;
                    }

                    out.write(buff, 0, bytesRead);
                    progressCurrentBytes += bytesRead;
                }

                if( textos != null ) {
                    textos.flush();
                }

                // report final progress
                if ((progressIndicator != null) && !cancel && !progressIndicator.reportProgress(clientObject, filename,
                        progressCurrentBytes, progressTotalBytes, progressCurrentFile, progressTotalFiles)) {
                    // set exception for returning to caller; not reported through progressIndicator
                    fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                            FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                    fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                    fe.setErrorIndex(0);
                }

                // check for premature end of file
                if ((fe == null) && (progressCurrentBytes != progressTotalBytes)) {
                    fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                            FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file."));
                    fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                    fe.setErrorIndex(0);
                }

                // perform transport verification (if requested)
                if (fe == null) {
                    MetadataUtil.compareExpectedSize( null, xportSize, progressCurrentBytes);
                    if (xportDigestStream != null) {
                        MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);
                        if (logger.isInfoEnabled()) {
                            logger.info("Digest verified on download!");
                        }
                    }
                }
            } else if( httpStatus == 204 ) { // 204: the requested file has zero length
                fos = new FileOutputStream( fullPathToFile );
            } else {
                fe = generateFSCException( null, fscServerURI, get, response );
            }
        } catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        } catch (final FileNotFoundException e) {
            throw e;
        } catch (final FSCFailoverException e) {
            throw e;
        } catch (final FMSInternalException e) {
            fe = new FSCException(localizer, e, fscServerURI, e.getErrorInfo().httpCode, e.getLocalizableMsg());
            fe.setErrorCode( e.getErrorInfo().errorCode );
            fe.setErrorIndex(0);
        } catch (final Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        } finally {
            // Ensure the connection is released regardless
            if (response != null) {
                // Ensure the connection gets released to the manager
                try {
                    EntityUtils.consume(response.getEntity());
                } catch (final IOException ioe) {
                    // ignore
                }
                // Close the connection
                try {
                    response.close();
                } catch (final IOException ioe) {
                    // ignore
                }
            }
            if (get != null) {
                get.releaseConnection();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (final IOException ioe) {
                    // ignore;
                }
            }
        }
        if (fe != null) {
            // delete possibly truncated file
            if (file.exists()) {
                if (!file.delete() && logger.isWarnEnabled()) {
                    logger.warn("Unable to delete truncated file: " + fullPathToFile);
                }
            }
            throw fe;
        }
    }

    private FSCException generateFSCException(final Exception cause, final String fscServerURI, final HttpRequest request,
            final HttpResponse response) {

        String statusText = "ERROR_NO_STATUS_0";
        int statusCode = -1;
        if (response != null) {
            try {
                statusCode = response.getStatusLine().getStatusCode();
                statusText = response.getStatusLine().getReasonPhrase();
                statusText = URLDecoder.decode(statusText, "UTF-8");
            } catch (final UnsupportedEncodingException e) {
                if (logger.isErrorEnabled()) {
                    logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                }
            } catch (final NullPointerException e) {
                // Don't care if the object was null
            }
        }

        FSCException fe;
        if (cause != null) {
            fe = new FSCException(localizer, cause, fscServerURI, statusCode, statusText);
        } else {
            fe = new FSCException(localizer, fscServerURI, statusCode, statusText);
        }

        if (response != null) {
            if (FSCConstants.fscHttpErrorTypes(statusCode)) {
                Header param = response.getFirstHeader("X-FSC-ERROR-CODE");
                if (param != null) {
                    fe.setErrorCode(Integer.parseInt(param.getValue()));
                }
                param = response.getFirstHeader("X-FSC-ERROR-INDEX");
                if (param != null) {
                    fe.setErrorIndex(Integer.parseInt(param.getValue()));
                }
                param = response.getFirstHeader("X-FSC-ERROR-MSG");
                if (param != null) {
                    try {
                        fe.setRawMessage(URLDecoder.decode(param.getValue(), "UTF-8"));
                    } catch (final UnsupportedEncodingException e) {
                        if (logger.isErrorEnabled()) {
                            logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                        }
                    }
                }
            }
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
        }

        return fe;
    }

    private FSCException generateAllServersFailedFSCException(final String[] fscs, final FSCException fe) {

        final String fscsString = FSCConstants.formatStringArray(fscs, true);

        FSCException newfe;
        if ((fe != null) && (fe.getCause() != null)) {
            newfe = new FSCException(localizer, fe.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                    FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        } else {
            newfe = new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                    FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        }
        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);

        return newfe;
    }

    /**
     * Transfers the files of the read tickets to the targets of the write tickets through
     * the first FSC that succeeds, failing over to the other FSCs.
     * 
     * @return the result reported for each transfer.
     */
    @Override
    public String[] transfer( String  policy
                          , InterfaceFSCWholeFileIOProgress progressIndicator
                          , Object  clientObject
                          , boolean continueOnFail
                          , String[] fscServerURIs
                          , String[] urlEncodedReadTickets
                          , String[] urlEncodedWriteTickets ) throws FSCParallelException, FSCException {
        
        String[] result = null;
        
        // Read and write tickets are paired by index, so both arrays must be non-null and of equal
        // length, with at least one pair; an empty pair of arrays is rejected here, not treated as
        // "nothing to do".
        if( urlEncodedReadTickets == null || urlEncodedReadTickets.length < 1 || urlEncodedWriteTickets == null ||  urlEncodedReadTickets.length != urlEncodedWriteTickets.length ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // A null entry anywhere rejects the whole call before any server is contacted, so no
        // partial transfer can start from bad input.
        for( int i = 0; i < urlEncodedReadTickets.length; ++i ) {
            if( urlEncodedReadTickets[i] == null || urlEncodedWriteTickets[i] == null ) {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            }
        }
        
        // A null policy means no X-Policy header is sent; any non-null policy must be exactly
        // three characters.
        if( policy != null && policy.length() != 3 ) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        // The iterator decides the order in which servers are tried; each pass of the loop below
        // is one attempt against one server.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {

                // A WebSeal challenge is retried once on the same server with no token, and an
                // authentication challenge is retried once with a freshly obtained token. A second
                // challenge escapes to the outer catch, which moves on to the next server.
                try {
                    result = singleServerTransfer( policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets, null );
                }
                catch (WebSealProxyException wpe) {
                    result = singleServerTransfer( policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets, null );
                }
                catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    result = singleServerTransfer( policy, fscServerURI, continueOnFail, urlEncodedReadTickets, urlEncodedWriteTickets, newToken );
                }
            
                // Marks this server as the working one as soon as the transfer succeeds, before
                // the rollback step that follows.
                fscIt.currentFSCIsActive();
                
                //roll back the transient read once files of the read tickets after the transfer
                
                ArrayList<String>rollbackTickets = new ArrayList<String>();
                ArrayList<String>rollbackVolumes = new ArrayList<String>(); 
                
                // Only F100 tickets flagged delete-after-read are collected for rollback; all
                // other tickets are left alone. Volume IDs are kept in the same order as their
                // tickets, so the two arrays stay aligned.
                for( int t = 0; t < urlEncodedReadTickets.length; ++t ) {
                    SimpleClientTicket ticket = SimpleClientTicket.getInstance( urlEncodedReadTickets[t], true );
                    // A ticket that cannot be parsed aborts the call, even though the transfer has
                    // already succeeded. The error index points at the offending read ticket.
                    if( ticket == null ) {
                        FSCException fe = new FSCException(localizer, fscServerURI, -2
                                , FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedReadTickets[t])));
                        fe.setErrorIndex( t );
                        fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                        throw fe;
                    }
                    if( "F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead() ) {
                        rollbackTickets.add(urlEncodedReadTickets[t]);
                        rollbackVolumes.add(ticket.getVolumeID());
                    }
                }
                // A rollback failure is only logged. The transfer result is still returned, so
                // callers never see rollback errors.
                if( rollbackTickets.size() > 0 ) {
                    try {
                        rollback( fscServerURIs, rollbackTickets.toArray(new String[rollbackTickets.size()]), rollbackVolumes.toArray(new String[rollbackVolumes.size()]) );
                    }
                    catch (Exception e) {
                        if( logger.isErrorEnabled() ) {
                            logger.error("Failed to rollback transient read once files after transfer.", e);
                        }
                    }
                }
                
                fscIt.currentFSCIsActive();
                
                return result;
            }
            catch( WebSealProxyException | AuthenticationException wpe ) {
                ;//we aren't expecting this and so we can ignore it
            }
            catch ( FSCException fe ) {
                
                lastfe = fe;
                
                // Failover errors move on to the next server. Any other FSCException stops the
                // loop and is rethrown as is.
                if( shouldFailover(fe) ) {
                
                    //noop: we'll simply attempt to failover to the next FSC
                    continue;
                }
                else {
                    
                    criticalfe = fe;
                    break;
                }
            }
            catch( FSCFailoverException fe ) {
                ;//we aren't expecting this and so we can ignore it
            }
        }
        
        // With no critical error, every server either failed over or was skipped. lastfe may be
        // null if no server raised an FSCException.
        if( criticalfe != null ) {
            throw criticalfe;
        }
        else {
            if( logger.isErrorEnabled() ) {
                logger.error("All servers failed with rollover errors.");
            }

            //all the fscs failed with failover errors - report on the last error
            throw generateAllServersFailedFSCException( fscIt.getFSCs(), lastfe );
        }
    }
    
    /**
     * Sends every transfer pair in one multipart POST to a single server. Returns one destination
     * per pair, or throws FSCParallelException carrying the partial results and per-pair error
     * codes.
     */
    private String[] singleServerTransfer( String policy, String fscServerURI, boolean continueOnFail, String[] urlEncodedReadTickets, String[] urlEncodedWriteTickets, AuthenticationToken authToken ) 
        throws FSCException, FSCParallelException,  FSCFailoverException, WebSealProxyException, AuthenticationException {
        
        int httpStatus = -1;
        InputStream content = null;
        FSCException fe = null;
        int numTransfers = urlEncodedReadTickets.length;
        String result[] = new String[numTransfers];
        int errors[] = null;
        String messages[] = null;
        String targetURL = fscServerURI + "/";
        HttpPost filePost = null;
        CloseableHttpResponse response = null;
        
        try {
            MultipartEntityBuilder meb = MultipartEntityBuilder.create();
            
            if( continueOnFail ) {
                // Sent only when the caller asked to continue; if it is absent, the server's
                // default behaviour on error applies.
                meb.addBinaryBody("FMS_FORMPART_CONTINUE_ON_ERROR", "true".getBytes("UTF-8"));
            }

            // All write tickets go first, then all read tickets. In the form, write ticket i is
            // part i and read ticket i is part numTransfers + i; the error-index mapping below
            // depends on this order.
            for( int i = 0; i < numTransfers; ++i ) {
                if( logger.isInfoEnabled() ) {
                    logger.info("Transfering ticket " + i + " via " + fscServerURI);
                }
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_WRITE_TICKET", urlEncodedWriteTickets[i].getBytes("UTF-8") );
            }
            for( int i = 0; i < numTransfers; ++i ) {
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_READ_TICKET", urlEncodedReadTickets[i].getBytes("UTF-8") );
            }

            filePost = new HttpPost(targetURL);
            // Turns off Expect: 100-continue so the body goes out without waiting for an interim
            // reply.
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            HttpEntity reqEntity = meb.build();
            filePost.setEntity(reqEntity);
            filePost.addHeader(USER_AGENT);
            // Only the first write ticket is copied into the X-Ticket header, even when there are
            // several transfers.
            if(numTransfers > 0)
                filePost.addHeader("X-Ticket",urlEncodedWriteTickets[0]);
            if( policy != null ) {
                filePost.addHeader("X-Policy", policy );
            }
            
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                //pass on the ticket authentication
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
            }

            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            try {
                // An IllegalArgumentException from execute (for example, a malformed server URI)
                // becomes a failover error, so the next server is tried instead of the call
                // aborting.
                response = client.execute(filePost);
            }
            catch( IllegalArgumentException iae ) {
                //treated as a failover error so the next FSC is tried
                throw new FSCFailoverException(iae);
            }
            
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(filePost, response);
            }
            // These calls may throw WebSealProxyException or AuthenticationException; the caller
            // catches them and retries.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
            
            httpStatus = response.getStatusLine().getStatusCode();

            if( httpStatus == 200 ) {
                if( logger.isInfoEnabled() ) {
                    logger.info("Transfer HTTP status OK.");
                }

                // numresults advances for success parts and error parts alike, so result, errors
                // and messages all share one index per transfer, in the order the server returns
                // them.
                int numresults = 0;
                
                // Assumes a 200 reply always carries a Content-Type header; the multipart reader
                // needs it to find part boundaries.
                String contentType = response.getFirstHeader("Content-Type").getValue();
                content = response.getEntity().getContent();

                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
            
                while( fdi.getNextFormData() ) {
                    if( numresults < result.length ) {
                        String name = fdi.getContentName();
                        if( "RESULT_UPLOAD_SUCCESS_DEST".equals(name) ) {
                            String r = fdi.readLine();
                            if( r != null ) {
                                result[numresults] = r; 
                            }
                            else {
                                result[numresults] = "";
                                if( logger.isErrorEnabled() ) {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }
                            ++numresults;
                        }
                        else if ( "RESULT_ERROR_CODE".equals(name) ) {
                            // The error arrays are created only when the first error part arrives;
                            // errors != null later is the signal that at least one transfer
                            // failed.
                            if(errors == null) {
                                errors = new int[numTransfers];
                                messages = new String[numTransfers];
                            }
                            // A failed transfer gets "" as its destination, so that slot is never
                            // null.
                            result[numresults] = "";
                            String r = fdi.readLine();
                            if( r != null ) {
                                try {
                                    errors[numresults] = Integer.parseInt(r);
                                }
                                catch(NumberFormatException nfe) {
                                    // An error code that is missing or not a number is stored as
                                    // -1, so the slot still reads as failed.
                                    errors[numresults] = -1;
                                    if( logger.isErrorEnabled() ) {
                                        logger.error("Error parsing errorcode '" + r + "' in " + name + " form part!");
                                    }                                    
                                }
                            }
                            else {
                                errors[numresults] = -1;
                                if( logger.isErrorEnabled() ) {
                                    logger.error("Missing errorcode in " + name + " form part!");
                                }                                
                            }
                            r = fdi.readLine();
                            if( r != null ) {
                                messages[numresults] = r;
                            }
                            else {
                                messages[numresults] = "";
                                if( logger.isErrorEnabled() ) {
                                    logger.error("Missing message in " + name + " form part!");
                                }                                                                
                            }
                            ++numresults;
                        }
                        else {
                            if( logger.isErrorEnabled() ) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    }
                    else {
                        if( logger.isErrorEnabled() ) {
                            logger.error("Got more results than we expected!");
                        }
                        // Parts beyond the expected count are dropped and not read further.
                        break;
                    }
                }
                
                // Missing results are only logged. Their slots stay null, and if no error part
                // arrived the array is returned as a success.
                if( numresults < result.length && logger.isErrorEnabled() ) {
                    logger.error("Didn't get all the results we expected!");
                }

            }
            else {
                // Non-200 replies become an FSCException, kept in fe and thrown after the finally
                // block has released the connection.
                fe = generateFSCException( null, fscServerURI, filePost, response );
                //make sure the fe index is sane
                if( fe.getErrorIndex() == -1 ) {
                    fe.setErrorIndex(0);
                }
                if( fe.getErrorIndex() >= numTransfers ) {
                    fe.setErrorIndex(fe.getErrorIndex()-numTransfers);
                }
            }
        }
        catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        }
        catch (IOException e) {
            fe = generateFSCException( e, fscServerURI, filePost, response );
            //make sure the fe index is sane
            if( fe.getErrorIndex() == -1 ) {
                fe.setErrorIndex(0);
            }
            if( fe.getErrorIndex() >= numTransfers ) {
                fe.setErrorIndex(fe.getErrorIndex()-numTransfers);
            }
            throw fe;
        }
        catch( FSCFailoverException e) {
            throw e;
        }
        catch (Exception ex) {
            fe = generateFSCException( ex, fscServerURI, filePost, response );
            //make sure the fe index is sane
            if( fe.getErrorIndex() == -1 ) {
                fe.setErrorIndex(0);
            }
            if( fe.getErrorIndex() >= numTransfers ) {
                fe.setErrorIndex(fe.getErrorIndex()-numTransfers);
            }
            throw fe;
        }
        finally {
            if( response != null ) {
                // The entity is consumed before the response is closed so the pooled connection
                // can be reused; errors during cleanup are ignored so they cannot hide the real
                // outcome.
                try {EntityUtils.consume(response.getEntity());} catch (IOException e2) {}
                try {response.close();}catch (IOException e2) {}
            }
            if( filePost != null ) filePost.releaseConnection();
        }
        
        if( fe != null ) {
            throw fe;
        }
            
        // Any per-transfer error makes the whole call throw, but successful destinations are still
        // carried in result.
        if( errors != null ) {
            throw new FSCParallelException( localizer, "Not all transfers were successfull", fscServerURI, result, errors, messages );
        }
        
        return result;
    }

    public LocaleMessage getLocalizer() {
        return localizer;
    }
    
    //-----------------------------------------------------------------------------//
    //    Utility Methods
    //-----------------------------------------------------------------------------//

    private String simpleGET( String targetURL, AuthenticationToken authToken ) throws FSCException, WebSealProxyException, AuthenticationException {
                
        String strResponseBody = "";
        
        HttpGet get = null;
        CloseableHttpResponse response = null;

        try {
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);

            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, get);
            }

            response = client.execute(get);
            
            if (AuthenticationUtil.isAuthenticationEnabled()) {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == 200) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    strResponseBody = EntityUtils.toString(entity, HTTP.DEF_CONTENT_CHARSET);
                }
                else {
                    strResponseBody = "";
                }
            }
            else if( httpStatus == 204 ) {
                strResponseBody = "";
            }
            else {
                FSCException fe = generateFSCException(null, targetURL, get, response);
                throw fe;
            }

        }
        catch( WebSealProxyException | AuthenticationException e ) {
            throw e;
        }
        catch( FSCException e ) {
            throw e;
        }
        catch (Exception e) {
            FSCException fe = generateFSCException(e, targetURL, get, response);
            throw fe;
        }
        finally {
            if( response != null ) {
                try {EntityUtils.consume(response.getEntity());} catch (IOException ioe) {}
                try {response.close();}catch (IOException ioe2) {}
            }
            if( get != null ) get.releaseConnection();
        }
        
        return strResponseBody;
    }
    
    @Override
    public String upload( String policy, String[] fscServerURIs, String urlEncodedTicket, InputStream uploadStream, long streamLength ) throws FSCException {

        // streamLength may be 0 but not negative. A null server list is allowed and left to
        // getFSCIterator; an empty list is rejected.
        if( urlEncodedTicket == null || uploadStream == null || streamLength < 0) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( fscServerURIs != null && fscServerURIs.length == 0 ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( policy != null && policy.length() != 3 ) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        // Only one ticket is involved, so the error index is always 0 and no server URI is set.
        SimpleClientTicket ticket = SimpleClientTicket.getInstance( urlEncodedTicket, true );
        if( ticket == null ) {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }
        // Only v100, Z100 and F100 tickets are accepted for upload; other valid ticket types are
        // refused before any server is contacted.
        if( !ticket.getVersion().equals("v100") && !ticket.getVersion().equals("Z100") && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
            fe.setErrorCode( FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }

        String result = null;
        FSCException lastfe = null;
        FSCException criticalfe = null;

        //Wrap the stream in a PushbackInputStream, so its beginning can be read and pushed back.
        PushbackInputStream pbUploadStream = new PushbackInputStream(uploadStream, FileUtil.getEncryptedFileCheckBufferSize());

        // The same pushback wrapper is passed to every attempt, so bytes that one attempt pushes
        // back are still there for the next.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {
                try {
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, pbUploadStream, streamLength, null);
                }
                catch (WebSealProxyException wpe) {
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, pbUploadStream, streamLength, null);
                }
                catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    result = singleServerStreamUploader(policy, fscServerURI, ticket, pbUploadStream, streamLength, newToken);
                }

                fscIt.currentFSCIsActive();
                return result;
            }
            catch (WebSealProxyException | AuthenticationException e) {
                ;//we aren't expecting this and so we can ignore it
            } 
            catch (FSCException fe) {
                lastfe = fe;
                if( shouldFailover(fe) ) {
                    //noop: we'll simply attempt to failover to the next FSC
                    continue;
                }
                else {
                    criticalfe = fe;
                    break;
                }
            } 
            catch (FSCFailoverException fe) {
                ;//we aren't expecting this and so we can ignore it
            } 
        }
        
        if( criticalfe != null ) {
            throw criticalfe;
        }
        else {
            if( logger.isErrorEnabled() ) {
                logger.error("All servers failed with rollover errors.");
            }
            //all the fscs failed with failover errors - report on the last error
            throw generateAllServersFailedFSCException( fscIt.getFSCs(), lastfe );
        }

    }

    @Override
    public void download(String policy, String[] fscServerURIs, String urlEncodedTicket, OutputStream downloadStream) throws FSCException {
        // Uses the class-wide default for compression.
        download(policy, fscServerURIs, urlEncodedTicket, downloadStream, COMPRESS_BY_DEFAULT);
    }

    public void download(String policy, String[] fscServerURIs, String urlEncodedTicket, OutputStream downloadStream, boolean useCompression) throws FSCException {

        // Same argument rules as upload, except that there is no stream length.
        if( urlEncodedTicket == null || downloadStream == null ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( fscServerURIs != null && fscServerURIs.length == 0 ) {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }
        if( policy != null && policy.length() != 3 ) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        SimpleClientTicket ticket = SimpleClientTicket.getInstance( urlEncodedTicket, true );
        if( ticket == null ) {
            FSCException fe = new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
            fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }
        // Same ticket-version gate as upload: only v100, Z100 and F100.
        if( !ticket.getVersion().equals("v100") && !ticket.getVersion().equals("Z100") && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
            fe.setErrorCode( FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode );
            fe.setErrorIndex( 0 );
            throw fe;
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while( fscIt.hasNext() ) {
            String fscServerURI = fscIt.next();
            try {
                // Output already written to downloadStream by a failed attempt stays there, so
                // such an attempt is not failed over to the next server.
                try {
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression, null);
                }
                catch (WebSealProxyException wpe) {
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression, null);
                }
                catch (AuthenticationException ae) {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    singleServerStreamDownloader(policy, fscServerURI, urlEncodedTicket, downloadStream, useCompression, newToken);
                }

                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException | AuthenticationException e) {
                ;//we aren't expecting this and so we can ignore it
            }
            catch (FSCException fsce)
            {
                lastfe = fsce;

                if( shouldFailover(fsce) )
                {
                    //noop: we'll simply attempt to failover to the next FSC
                    continue;
                }
                else
                {
                    criticalfe = fsce;
                    break;
                }

            }
            catch (FSCFailoverException e) {
                ;//we aren't expecting this and so we can ignore it
            }
        }
        
        if( criticalfe != null ) {
            throw criticalfe;
        }
        else {
            if( logger.isErrorEnabled() ) {
                logger.error("All servers failed with rollover errors.");
            }
            //all the fscs failed with failover errors - report on the last error
            throw generateAllServersFailedFSCException( fscIt.getFSCs(), lastfe );
        }

    } // digest algorithm requested on stream downloads, or null

	@Override
	public void send(String[] fscServerURIs, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2) throws FSCException {
		
		FSCException lastfe    = null;
		FSCException criticalfe = null;
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				// A WebSEAL failure is retried once on the same server with no token; an
				// authentication failure is retried once with a freshly obtained token. If the
				// retry fails too, the outer catch moves on to the next server.
				try {
					singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2, null);
				}
				catch (WebSealProxyException wpe) {
				//try sso again
					singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2, null);
				}
				catch (AuthenticationException ae) {
				//get new token
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerSend("SND", fscServerURI, urlEncodedTicket, strMessageText1, strMessageText2, newToken);
				}
				
				// Marks the server that succeeded so the iterator can favour it.
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException | AuthenticationException e) {
				// retry failed; try next server
			}
			catch (FSCException e) {
				lastfe = e;
				// Errors that are not failover errors stop the loop at once and are thrown as they
				// are; failover errors only keep the last one for the summary exception.
				if(!shouldFailover(e)) {
					criticalfe = e;
					break;
				}
			}
			catch (FSCFailoverException e) {
				// try next server
			}
		}

		if (criticalfe != null) {
			throw criticalfe;
		}
		
		if (logger.isErrorEnabled()) {
			logger.error( "All servers failed with rollover errors." );
		}
		// Reached only when every server failed with a failover error, or with repeated WebSEAL or
		// authentication errors, in which case lastfe may be null.
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
	/**
	 * Sends a ticket-only GET; the response body, if any, goes to strMessageText1[0] as UTF-8, and
	 * both arrays must have at least one element.
	 */
	private void singleServerSend(String policy, String fscServerURI, String urlEncodedTicket, String[] strMessageText1, String[] strMessageText2, AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {
		int httpStatus = -1;

		FSCException fe = null;
		this.buffSize = FSCConstants.getBuffSize();
		
		String targetURL;
		// The server URI always ends with a slash before being used as the request URL.
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}		
		
	    HttpGet get = null;
		CloseableHttpResponse response = null;
		
		try {
	    	get = new  HttpGet(targetURL);
	    	get.addHeader(USER_AGENT);
		    CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			get.addHeader("X-Ticket", urlEncodedTicket);

			if (policy!=null) {
				get.addHeader("X-Policy", policy);
			}

			//set tickets into header for sso
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, get);
			}

			try {
				response = client.execute(get);
			}
			catch (IllegalArgumentException e) {
				// An IllegalArgumentException from execute means this server's URI cannot be used,
				// so it is turned into a failover to the next server.
				throw new FSCFailoverException(e);
			}
			
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
			}
			// Authentication and WebSEAL checks run before the status is read, so their exceptions
			// reach the retry logic in the caller rather than being reported as HTTP errors.
			CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
					
			httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == HttpStatus.SC_OK) {
				byte[] buff = new byte[this.buffSize];
				int bytesRead = 0;
				if (logger.isInfoEnabled()) {
					logger.info( "Send HTTP status OK." );
				}
				InputStream is = response.getEntity().getContent();
				ByteArrayOutputStream baos = new ByteArrayOutputStream(this.buffSize);
				while(true) {
					bytesRead = is.read(buff, 0, buff.length);
					if (bytesRead == -1) {
						break;
					}
					baos.write(buff, 0, bytesRead);
				}
				strMessageText1[0] = baos.toString("UTF-8"); 
				// A single space, not an empty string, marks that a body was returned, unlike the
				// NO_CONTENT case where both are empty.
				strMessageText2[0] = " ";
			} 
			else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				if (logger.isInfoEnabled()) {
					logger.info( "Send HTTP status NO_CONTENT." );
				}
				strMessageText1[0] = "";
				strMessageText2[0] = "";
			}
			else {
				fe = generateFSCException(null,fscServerURI,get,response);
			}
	    } 
		catch (FSCFailoverException e) {
			throw e;
		}
		catch (WebSealProxyException | AuthenticationException e) {
			//to force failover code to handle this properly
			throw e;
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error( "Exception: " + ex.getMessage() );
			}
			fe = generateFSCException(ex,fscServerURI,get,response);
		}
		finally {
			if(response != null) {
				try {
					// The entity is consumed and the response closed in every case so the pooled
					// connection is returned; failures here are ignored so they cannot hide the
					// real error.
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException e){
					
				}
				
				try{
					response.close();
				}
				catch (IOException e){
					
				}
			}
			
	        if(get != null) get.releaseConnection();  
		}
		
		// The error is thrown only after cleanup, so the connection is released first.
		if(fe != null) {
			throw fe;
		}
	}
	
	@Override
	public void send(String[] fscServerURIs, String urlEncodedTicket, String data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
		// Wraps the single string in a one-element array.
		send(fscServerURIs, urlEncodedTicket, new String[]{data}, strMessageText1, strMessageText2);
	}
	
	@Override
	public void send(String[] fscServerURIs, String urlEncodedTicket, String[] data, String[] strMessageText1, String[] strMessageText2) throws FSCException {
		
		FSCException lastfe = null;
		FSCException criticalfe = null;
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				try{
					singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2, null);
				}
				catch (WebSealProxyException wpe) {
				//try sso again
					singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2, null);
				}
				catch (AuthenticationException ae) {
				//get new token
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2, newToken);
				}
				
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException | AuthenticationException e) {
				// retry failed; try next server
			}
			catch (FSCException e) {
				lastfe = e;
				if(!shouldFailover(e)) {
					criticalfe = e;
					break;
				}
			}
			catch (FSCFailoverException e) {
				// try next server
			}
		}

		if (criticalfe != null) {
			throw criticalfe;
		}
		
		if (logger.isErrorEnabled()) {
			logger.error( "All servers failed with rollover errors." );
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
	/**
	 * Uploads the stream as a multipart POST and returns the destination reported in the
	 * RESULT_UPLOAD_SUCCESS_DEST part, or null if the response has another first part or none.
	 */
	private String singleServerStreamUploader(String policy, String fscServerURI, SimpleClientTicket ticket, PushbackInputStream uploadStream, long streamLength, AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {

		FSCException fe = null;
		String result = null;
		
		String targetURL = null;
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}		
		
		HttpPost filePost = null;
		CloseableHttpResponse response = null;
		FMSStreamPart sfp = null;

		final MultipartEntityBuilder meb = MultipartEntityBuilder.create();

		try {
			String urlEncodedTicket = ticket.getEncodedTicketStr();
			Map<String, String> metadata = new HashMap<String, String>();
			DigestFormat.Holder digestholder;
			if (uploadDigestType != null) {
				digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest
						.getInstance(uploadDigestType));
			} else {
				digestholder = null;
			}


			filePost = new HttpPost(targetURL);
			// disable Expect: 100-continue
			filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
			
			filePost.addHeader(USER_AGENT);

			if (logger.isInfoEnabled()) {
				logger.info( "Uploading stream to " + targetURL );
			}

			if (policy!=null) {
				filePost.addHeader("X-Policy", policy);
			}

			filePost.addHeader("X-Ticket", urlEncodedTicket);

			//set tickets into header for sso
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);
			}

			meb.addBinaryBody("FMS_FORMPART_TICKET", urlEncodedTicket.getBytes("UTF-8"));
			
			// tag file as encrypted; the bytes read for the check are pushed back onto the stream
			int bufLen = FileUtil.getEncryptedFileCheckBufferSize();
			// The check reads at most bufLen bytes ahead; whatever was read, full or short, is
			// pushed back so the uploaded body still starts at byte zero. The stream must have
			// been created with a pushback buffer of at least bufLen bytes or unread fails.
			if( (bufLen>0) && FileUtil.isEncryptedFileSize(streamLength) ) {
					byte[] buf = new byte[ bufLen ];
					int bytesRead = uploadStream.read(buf);
					// A short read can never mark the file encrypted, because only a full
					// bufLen-byte prefix is tested.
					if( (bytesRead == bufLen) && FileUtil.isEncryptedFileFromBytes(buf) ) {
						filePost.addHeader("X-Encrypted-File", "true" );
					}
					if( bytesRead > 0 ) {
						byte[] bufBack = new byte[bytesRead];
						for( int i=0; i<bytesRead; i++ ) {
							bufBack[i] = buf[i];
						}
						uploadStream.unread(bufBack);
					}
			}
			sfp = new FMSStreamPart(uploadStream, null, "streamfile", null, streamLength);
			FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
			uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
			uploadFileDataFormPartBuilder.setBody(sfp);
			// With an upload digest, a metadata part carrying the GUID, size and digest is sent
			// after the file part, and the digest is computed as the file part is written.
			if (digestholder != null) {
				metadata.put("ticket.guid", ticket.getFileGUID().trim());
				metadata.put("xport.size", String.valueOf(streamLength));
				MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
				sfp.setMetadataPart( metadataPart, new FileUploadMultipartStreamAdapter(uploadStream, "text/plain") );
				
				if (digestholder != null) {
					sfp.setOutputStreamDigest(digestholder);
				}

				uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition("FMS_FORMPART_FILEDATA", metadataPart));
				metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);

				meb.addPart(uploadFileDataFormPartBuilder.build());

				FormBodyPartBuilder uploadMetadataFormPartBuilder = FormBodyPartBuilder.create().setName("FMS_FORMPART_METADATA")
						.setField("Content-Disposition", metadataPart.getContentDisposition()).setBody(metadataPart);
				meb.addPart(uploadMetadataFormPartBuilder.build());
			} else {
				uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition("FMS_FORMPART_FILEDATA", null));
				meb.addPart(uploadFileDataFormPartBuilder.build());
			}

			HttpEntity reqEntity = meb.build();
			filePost.setEntity(reqEntity);
			
			CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT, false);
				
			try {
				response = client.execute(filePost);
			}
			catch (IllegalArgumentException e) {
				throw new FSCFailoverException(e);
			}
			
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(filePost, response);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			int httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == HttpStatus.SC_OK) {
				if (logger.isInfoEnabled()) {
					logger.info( "Upload HTTP status OK." );
				}
				// Get the destination URL from the response body.
				String contentType = response.getFirstHeader("Content-Type").getValue();
				InputStream content = response.getEntity().getContent();
				
				// read content
				FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);
				if (fdi.getNextFormData()) {
					String name = fdi.getContentName();
					if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
						result = fdi.readLine();
					}
					else {
						if (logger.isErrorEnabled()) {
							logger.error( "Unexpected form part: " + name );
						}
					}
				}
			}
			else {
				fe = generateFSCException(null,fscServerURI,filePost,response);
				// An error index of -1 is set to 0 so the failure is marked against the first, and
				// only, file of the upload.
				if (fe.getErrorIndex() == -1) {
					fe.setErrorIndex(0);
				}
			}
		}
		catch (WebSealProxyException | AuthenticationException e) {
			// A challenge that came after the stream was sent gets no retry: sending it again
			// would send only what is left of it.
			if (sfp == null || !sfp.hasDataBeenSent()) {
				//to force failover code to handle this properly
				throw e;
			}
			fe = generateFSCException(e,fscServerURI,filePost,response);
		}
		catch (IOException e) {
			// An IOException that wraps an FSCException, raised while the body parts were being
			// written, is rethrown as that FSCException after cleanup instead of being regenerated
			// from the response.
			if( (e.getCause()!=null) && (e.getCause() instanceof FSCException) ) {
				fe = (FSCException)e.getCause();
			} else {
				fe = generateFSCException(e,fscServerURI,filePost,response);
				if (fe.getErrorIndex() == -1) {
					fe.setErrorIndex(0);
				}
			}
		}
		catch(FSCFailoverException e) {
			throw e;
		}
		catch (Exception ex) {
			fe = generateFSCException(ex,fscServerURI,filePost,response);
			if (fe.getErrorIndex() == -1) {
				fe.setErrorIndex(0);
			}
		}
		finally {
			if(response != null) {
				try { 
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException e) {}
				
				try{
					response.close(); 
				}
				catch (IOException e) {}
			}
			if(filePost != null) filePost.releaseConnection();
		}
		
		// Bytes already taken from uploadStream can't be sent again: a retry or the next server
		// would get only what is left of it, so an error after the stream was sent is not failed
		// over.
		if (fe != null && sfp != null && sfp.hasDataBeenSent() && shouldFailover(fe)) {
			FSCException sent = new FSCException(localizer, fe, fscServerURI,
					FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
					FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(fe.getMessage()));
			sent.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
			sent.setErrorIndex(fe.getErrorIndex());
			fe = sent;
		}
		
		if(fe != null) {
			throw fe;
		}
		
		return result;
	}

	/**
	 * Streams the file to downloadStream and closes it on both 200 and 204; with gzip the data is
	 * decoded before it is written.
	 */
	private void singleServerStreamDownloader(String policy, String fscServerURI, String urlEncodedTicket, OutputStream downloadStream,
			boolean useCompression, AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {
		int httpStatus = -1;

		FSCException fe = null;
		long progressCurrentBytes = 0;
		this.buffSize = FSCConstants.getBuffSize();

		
		String targetURL;
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}		
		
		HttpGet get = null;
		CloseableHttpResponse response = null;

		try {
	    	get = new  HttpGet(targetURL);
	    	get.addHeader(USER_AGENT);

			CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			
			get.addHeader("X-Ticket", urlEncodedTicket);
			if (this.downloadDigestType != null) {
				if (logger.isInfoEnabled()) {
					logger.info( "Requesting " + this.downloadDigestType + " digest on streaming file download." );
				}
				get.addHeader("X-Digest", this.downloadDigestType);
			}
			
			if (policy!=null) {
				get.addHeader("X-Policy", policy);
			}

			if (useCompression) {
				get.addHeader("Accept-Encoding", "gzip");
			}

			//set tickets into header for sso
			if(AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, get);
			}

			try {
				response = client.execute(get);
			}
			catch (IllegalArgumentException e) {
				throw new FSCFailoverException(e);
			}
			
			if(com.teamcenter.fms.util.userauthentication.AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(get, response);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == HttpStatus.SC_OK) {
				byte[] buff = new byte[this.buffSize];
				int bytesRead = 0;
				if (logger.isInfoEnabled()) {
					logger.info( "Download HTTP status OK." );
				}

				InputStream is = response.getEntity().getContent();
				
				Header encodingHeader = response.getFirstHeader("Content-Encoding");
				if (encodingHeader != null) {
					// Decoding is chosen by the response header, not by whether gzip was asked
					// for.
					if (encodingHeader.getValue().indexOf("gzip") != -1) {
						is = new GZIPInputStream(is, FSCConstants.getBuffSize());
					}
				}
	
				DigestInputStream xportDigestStream = null;
				DigestFormat xportDigestInfo = null;
				long xportSize = -1;
				Header metadataHeader = response.getFirstHeader("X-Metadata");
				if (metadataHeader != null) {
					if (logger.isInfoEnabled()) {
						logger.info( "Metadata included in HTTP response header: " + metadataHeader.getValue() );
					}
					
					Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
					String xportDigestFormat = meta.get("xport.digest");
					if (xportDigestFormat != null) {
						xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
						// The digest wrapper is placed after gzip decoding, so the digest covers
						// the decoded bytes that are written to downloadStream.
						xportDigestStream = new DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
						is = xportDigestStream;
					}
					String xportSizeStr = meta.get("xport.size");
					if (xportSizeStr != null) {
						try {
							// A malformed xport.size is ignored and leaves xportSize at -1.
							xportSize = Long.parseLong(xportSizeStr.trim());
						}
						catch (NumberFormatException e) {
						}
					}
				}

				long progressTotalBytes;
				String contentLengthStr;
				// X-FSC-Identity-Length is preferred because it counts decoded bytes;
				// Content-Length counts the compressed bytes when gzip is used and would make the
				// size check fail.
				Header contentLengthHdr = response.getFirstHeader("X-FSC-Identity-Length");
				if (contentLengthHdr == null) {
					Header contentLengthHdr2 =  response.getFirstHeader("Content-Length");
					if (contentLengthHdr2 == null) {
						contentLengthStr = null;
					}
					else {
						contentLengthStr = contentLengthHdr2.getValue();
					}
				}
				else {
					contentLengthStr =  contentLengthHdr.getValue();
				}
				if (contentLengthStr == null) {
					// Without either length header the download is refused, since the completeness
					// check needs a total; this becomes an FSCException through the generic
					// handler.
					throw new Exception("Missing Content-Length");
				}
				else {
					// A non-numeric length throws NumberFormatException, which the generic handler
					// also turns into an FSCException.
					progressTotalBytes = Long.parseLong(contentLengthStr);
				}
				
				while ( true ) {
					bytesRead = is.read(buff, 0, buff.length);
					if (bytesRead > 0) {
						downloadStream.write(buff, 0, bytesRead);
						progressCurrentBytes += bytesRead;
					}
					if ( bytesRead == -1 ) {
						break;
					}
				}
				downloadStream.close();
				
				// A body shorter or longer than the announced length is reported only after the
				// output stream is closed, so the caller may already hold a partial file; the
				// check uses X-FSC-Identity-Length before Content-Length because with gzip the
				// wire length differs from the decoded length.
				if( fe==null && progressCurrentBytes != progressTotalBytes) {
					fe = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(
							"Unexpected end of file."));
					fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
					fe.setErrorIndex(0);
				}
				
				if( fe == null ) {
					// Size and digest are only compared when the length check passed, so one
					// failure is reported rather than two.
					MetadataUtil.compareExpectedSize(fmslogger, xportSize, progressCurrentBytes);
					if (xportDigestStream != null) {
						MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);
						if (logger.isInfoEnabled()) {
							logger.info( "Digest verified on download!" );
						}
					}
				}
				
			}
			else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				downloadStream.close();
			}
			else {
				fe = generateFSCException(null,fscServerURI,get,response);
			}
		}
		catch (WebSealProxyException | AuthenticationException e) {
			throw e;
		}
		catch (FSCFailoverException e) {
			throw e;
		}
		catch( FMSInternalException e ) {
			// Internal errors from the size or digest checks keep their own HTTP and error codes.
			fe = new FSCException( localizer, 
					               e, 
					               fscServerURI, 
					               e.getErrorInfo().httpCode,
					               e.getLocalizableMsg() 
					               );
			fe.setErrorCode(e.getErrorInfo().errorCode);
			fe.setErrorIndex(0);
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error( "Exception: " + ex.getMessage() );
			}
			fe = generateFSCException(ex,fscServerURI,get,response);
			// Bytes already in downloadStream can't be taken back: the next server must not add
			// its copy after them, so this error is not failed over.
			if (progressCurrentBytes > 0) {
				fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
			}
		}
		finally {
			if(response != null) {
				try { 
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException e) {  
				}
				
				try{
					response.close(); 
				}
				catch (IOException e){
				}
			}
			
			if(get != null) get.releaseConnection();  
		}
		
		if(fe != null) {
			throw fe;
		}
	}

	@Override
	public void setHashHandler(InterfaceHashDetector handler)
	{
		this.hashHandler = handler;
	}

	/**
	 * Appends the file to the FSC identified by the ticket. If policy is non-null, it will be 
	 * used; otherwise the FSC determines the policy, possibly based on the data. If fscServerURIs
	 * is non-null, then those FSCs are tried in order until the list is exhausted. Otherwise the
	 * last known active FSC is tried first, followed by the remaining configured FSCs.
	 * 
	 * @param policy  The policy to use, or null if the FSC should decide.
	 * @param progressIndicator  A callback object that can provide updates on progress. This can be null.
	 * @param clientObject This optional object will be passed to the client via the InterfaceFSCWholeFileIOProgress
	 * @param replaceFile Set to true to overwrite the full file.
	 * @param fscServerURIs An optional array of FSC servers to be tried
	 * @param urlEncodedTicket The FSC ticket for the target dataset
	 * @param fullPathToFile The local file path that will be appended remotely
	 * @param textEncoding The text encoding of the source file, used when the file is sent as text.
	 *                     A null value is valid.
	 * @return The result returned by the FSC, or an empty string if none was returned.
	 * @throws FSCException if a fatal error or a user cancel occurs, which includes the case
	 * 						where all of the servers cannot handle the request. 
	 * @throws FileNotFoundException if the supplied file cannot be found when first attempting the append.
	 */
	@Override
	public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding) throws FSCException, FileNotFoundException
	{
		return appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
	}

	private String appendInternal(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding, int fileNumber, int numFiles) throws FSCException, FileNotFoundException
	{
		FSCException fe = null;
		String result = null;
		FSCException lastfe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext())
		{
			String fscServerURI = fscIt.next();
			try
			{
				// Retry the upload up to three times when a replace fails content verification
				FSCException validationException = null;
				int uploadAttempt = 1;
				// Only a replace that fails content verification loops here. Any other
				// FSCException is rethrown at once and handled by the failover logic below.
				while (uploadAttempt <= 3)
				{
					try
					{
						try
						{
							result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles, null);
						}
						catch (WebSealProxyException wpe)
						{   
							// A WebSeal response is retried once against the same server with no
							// token. A second WebSeal or authentication failure goes to the outer
							// catch, which moves on to the next server.
							result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles, null);
						}
						catch (AuthenticationException ae)
						{    
							// The server asked for user authentication, so a fresh token is
							// obtained and the same server is retried once with it.
							AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
							result = singleServerAppend(policy, fscServerURI, progressIndicator, clientObject, replaceFile, urlEncodedTicket, fullPathToFile, textEncoding, fileNumber, numFiles, newToken);
						}
						// Marked active only after success, so the next configured-list iterator
						// starts on this server.
						fscIt.currentFSCIsActive();
						return result;
					}
					catch (FSCException fsce)
					{
						if (replaceFile && FSCConstants.isVerificationError(fsce.getErrorCode()))
						{
							validationException = fsce;

							if (logger.isErrorEnabled())
								logger.error("Content verification error detected on attempt: " + uploadAttempt);
						}
						else
						{
							throw fsce;
						}
					}

					// Attempt to upload file once more
					uploadAttempt++;
				}

				// Reaching here means all three attempts failed verification, so
				// validationException is non-null. The error is tagged with this file's index and
				// leaves the server loop as a non-failover candidate via shouldFailover.
				validationException.setErrorIndex(fileNumber);
				throw validationException;
			}
			catch (WebSealProxyException | AuthenticationException retry)
			{
				// Move on to the next server.
			}
			catch (FSCException fe1)
			{
				fe = fe1;
				lastfe = fe;
				/*
				 * The FSCException is caught separately so that it can be thrown
				 * without failing over if it should not be failed over.
				 */
				if (!shouldFailover(fe))
				{
					// This error must not fail over to another server, so the loop stops and the
					// error is thrown as-is.
					criticalfe = fe;
					break;
				}
			}
			catch (FSCFailoverException retry)
			{
				// Try the next server.
			}
		}

		// If we got here, there was an error.
		if (criticalfe != null)
		{
			criticalfe.setErrorIndex(fileNumber);
			throw criticalfe;
		}

		if (logger.isErrorEnabled())
			logger.error("All servers failed with rollover errors.");

		// lastfe is null when every server failed only with failover, WebSeal or authentication
		// errors, or when the iterator had no servers at all.
		if (lastfe != null)
			lastfe.setErrorIndex(fileNumber);
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	/**
	 * Appends the files to the FSC identified by the tickets. If policy is non-null, it will be 
	 * used; otherwise the FSC determines the policy, possibly based on the data. If fscServerURIs
	 * is non-null, then those FSCs are tried in order until the list is exhausted. Otherwise the
	 * last known active FSC is tried first, followed by the remaining configured FSCs.
	 * 
	 * @param policy  The policy to use, or null if the FSC should decide.
	 * @param progressIndicator  A callback object that can provide updates on progress. This can be null.
	 * @param clientObject This optional object will be passed to the client via the InterfaceFSCWholeFileIOProgress
	 * @param replaceFile Set to true to overwrite the full file.
	 * @param fscServerURIs An optional array of FSC servers to be tried
	 * @param urlEncodedTickets An array of dataset tickets in the order as in the fullPathToFiles param, that will be appended
	 * 							in order.
	 * @param fullPathToFiles An array of local files that will be appended remotely in order
	 * @param textEncoding The text encoding of the source files, used when a file is sent as text.
	 *                     A null value is valid.
	 * @return The results returned by the FSC, one per file; an empty string where none was returned.
	 * @throws FSCException if a fatal error or a user cancel occurs, which includes the case
	 * 						where all of the servers cannot handle the request. 
	 * @throws FileNotFoundException if a supplied file cannot be found when first attempting the append.
	 */
	@Override
	public String[] append (String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding) throws FSCException, FileNotFoundException
	{
		// Tickets and files are paired by index, so both arrays must be present, non-empty and the
		// same length.
		if ( fullPathToFiles == null  || fullPathToFiles.length < 1 ||
			 urlEncodedTickets == null || fullPathToFiles.length != urlEncodedTickets.length)
		{
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
		
		// A non-null but empty override list is rejected, because it would give an iterator with
		// nothing to try.
		if ((fscServerURIs != null && fscServerURIs.length == 0))
		{
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		// A policy, when given, must be exactly three characters; null lets the FSC decide.
		if ((policy != null) && (policy.length() != 3))
		{
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}

		for (int i = 0; i < urlEncodedTickets.length; i++)
		{
			if (urlEncodedTickets[i] == null || fullPathToFiles[i] == null) throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
		
		String[] results = new String[urlEncodedTickets.length];

		// Files are appended one at a time, in order. The first failure throws, and the results of
		// any earlier files are not returned.
		for (int i = 0; i < urlEncodedTickets.length; i++)
		{
			// Each call builds its own iterator, so a server marked active by one file becomes the
			// starting point for the next file.
			results[i] = appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
		}
		return results;
	}

	private String singleServerAppend(String policy, String fscServerURI, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, boolean replaceFile, String urlEncodedTicket, String fullPathToFile, String textEncoding,
			int fileNumber, int numFiles, AuthenticationToken authToken) throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException, AuthenticationException
	{
		FSCException fe = null;

		String result = ""; // stays empty unless the server returns a result

		String targetURL = fscServerURI + "/";

		HttpPost filePost = null;
		CloseableHttpResponse response = null;
		
		// Delegate the writing of the multipart entity to the httpclient
		MultipartEntityBuilder meb = MultipartEntityBuilder.create();

		try
		{
			filePost = new HttpPost(targetURL);
			// Disables Expect: 100-continue so the multipart body is sent without waiting for an
			// interim response.
			filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);

			filePost.addHeader(USER_AGENT);
			if (policy != null)
			{
				filePost.addHeader("X-Policy", policy);
			}
			
			if (replaceFile)
			{
				// The replace flag part is only added when replacing; its absence means a plain
				// append.
				meb.addBinaryBody("FMS_FORMPART_REPLACE_FILE", "TRUE".getBytes("UTF-8"));
			}
			meb.addBinaryBody("FMS_FORMPART_APPEND_TICKET", urlEncodedTicket.getBytes("UTF-8"));
			
			if (logger.isInfoEnabled())
				logger.info("Appending " + fullPathToFile + " to " + targetURL);

			filePost.addHeader("X-Ticket", urlEncodedTicket);

			if (AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, filePost);

			FMSFilePart filePart = null;
						
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
			
			// If the ticket version is not valid then return the appropriate
			// FSCException object
			if(ticket == null)
			{
				fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
				fe.setErrorIndex(fileNumber);
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;
			}
			else if(!ticket.getVersion().equals("v100") && !ticket.getVersion().equals("Z100"))
			{
				fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
				fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
				fe.setErrorIndex(0);
				throw fe;   
			}
			
			// Text normalized for transport is sent through the text part, so it can be converted
			// to the ticket's encoding and line termination.
			if (ticket.isText() && ticket.isTextNormalizedForTransport())
			{
				FMSTextFilePart ftfp = new FMSTextFilePart(new File(fullPathToFile));
				filePart = ftfp;
				ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
				if (progressIndicator != null)
				{
					final FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					// Progress is reported every 250 units. The prebuilt cancel exception is what
					// the part throws when the user cancels.
					ftfp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, 250L, fileNumber, numFiles, cancelException);
				}
			}
			else
			{
				FMSFilePart ffp = new FMSFilePart(new File(fullPathToFile));
				filePart = ffp;
				if (progressIndicator != null)
				{
					final FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					ffp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, 250L, fileNumber, numFiles, cancelException);
				}
			}

			// Content verification -- Prepare to send the digest of the file.
			FormBodyPartBuilder appendFileDataFormPartBuilder = FormBodyPartBuilder.create();
			appendFileDataFormPartBuilder.setName("FMS_FORMPART_APPEND_FILEDATA");
			appendFileDataFormPartBuilder.setBody(filePart);
			
			// A digest is sent only for replaces, and only when a digest type is configured.
			if (replaceFile && uploadDigestType != null)  // try making a digest
			{
				DigestFormat.Holder digestholder = null;
				try
				{
					digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
					if (logger.isInfoEnabled())
						logger.info("Providing " + uploadDigestType + " digest for file append+replace.");

					if (digestholder != null)
					{
						// Instantiate the Metadata passing the remote file ticket and the length
						Map<String,String> metadata = new HashMap<String,String>();
						metadata.put("ticket.guid", ticket.getFileGUID().trim());
						
						// The size is taken from the file part before sending; metadata and digest
						// are attached before the entity is built.
						metadata.put("xport.size", String.valueOf(filePart.getContentLength()));
						
						MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
						
						filePart.setOutputStreamDigest(digestholder);
						appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", digestholder, metadataPart));
						
						metadataPart.contributeAdditionalFields(appendFileDataFormPartBuilder, digestholder);
						meb.addPart(appendFileDataFormPartBuilder.build());
						
						FormBodyPartBuilder appendMetadataFormPartBuilder = FormBodyPartBuilder.create()
								.setName("FMS_FORMPART_METADATA")
								.setField("Content-Disposition", metadataPart.getContentDisposition())
								.setBody(metadataPart);
						meb.addPart(appendMetadataFormPartBuilder.build());
					}
				}
				catch(NoSuchAlgorithmException nsae)
				{   // just leave the message digest out
					if (logger.isInfoEnabled())
						logger.info("No digest for file append+replace because " + uploadDigestType + " is not a supported digest algorithm.");
				}
			}
			else
			{
				appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", null, null));
				meb.addPart(appendFileDataFormPartBuilder.build());
				if (logger.isInfoEnabled())
					logger.info("No digest for file append because digests are disabled or this is not a replace operation.");
			}
			
			HttpEntity reqEntity = meb.build();
			filePost.setEntity(reqEntity);

			CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			
			try
			{
				response = client.execute(filePost);
			}
			catch (IllegalArgumentException e)
			{
				// The client rejecting the request, such as for a malformed URI, counts as a
				// server-specific problem, so the next server is tried.
				throw new FSCFailoverException(e);
			}

			// Set the responded webseal cookies back to the cache
			if (AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(filePost, response);
				
			// Verify if the response is a web seal response or not. A WebSealProxyException
			// makes the caller resend the append request
			CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
			
			// Also verify if the response is a user authentication response or not. An AuthenticationException
			// makes the caller resend the append request with a newly authenticated token
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
						
			int httpStatus = response.getStatusLine().getStatusCode();
			if (httpStatus == 200)
			{
				if (logger.isInfoEnabled())
					logger.info("Append HTTP status OK.");

				int numresults = 0; // puts at most 1 filepart in result

				// Assumes a 200 response always carries a Content-Type header; without it this
				// throws and becomes a generic FSCException.
				String contentType = response.getFirstHeader("Content-Type").getValue();

				InputStream content = response.getEntity().getContent();
				
				if (this.hashHandler != null)
				{
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null)
					{
						this.hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}
                
				// now read the output
				FormDataInputStream fdi = new FormDataInputStream(content, contentType);
								
				while (fdi.getNextFormData())
				{
					// Only the first result part is used. A second part stops reading, and the
					// finally block drains the rest of the entity.
					if (numresults < 1)
					{
						String name = fdi.getContentName();
						if ("RESULT_APPEND_SUCCESS_DEST".equals(name))
						{
							result = fdi.readLine(); // just take the first line
							if (result == null)
							{
								result = ""; // returning null on success would be bad
								if (logger.isErrorEnabled())
									logger.error("No content in " + name + " form part!");
							}
							numresults++;
						}
						else if (logger.isErrorEnabled())
						{
							logger.error("Unexpected form part: " + name);
						}
					}
					else
					{
						if (logger.isErrorEnabled())
							logger.error("Got more results than we expected!");
						break;
					}
				}
				if (numresults < 1 && logger.isErrorEnabled())
					logger.error("Didn't get all the results we expected!");
			}
			else
			{
				// A non-200 status is stored and thrown only after the response has been released
				// in finally.
				fe = generateFSCException(null, fscServerURI, filePost, response);
				fe.setErrorIndex(fileNumber);
			}

		}
		catch(WebSealProxyException | AuthenticationException e)
		{
			/*
			 * The WebSealProxyException and AuthenticationException are caught
			 * separately so that they are thrown immediately without processing in the current method.
			 */
			throw e;
		}
		catch (FSCException e)
		{
			/*
			 * The FSCException is caught separately so that it is thrown
			 * immediately without processing in the current method.
			 */
			throw e;
		}
        catch (FileNotFoundException e)
        {            
            throw e;
        }
		catch (IOException e)
		{
			/*
			 * If the exception was triggered due to a protocol / IO error while a FSC Exception
			 * was to be sent back then we want the same exception to be retained. Else the generic
			 * FSC Exception logic is invoked.  
			 */
			
			boolean isFSCException = false;
			
			// An FSCException wrapped inside an IOException, for example one raised by a part
			// while writing, keeps its own error code and index, such as a user cancel.
			if(e.getCause() != null)
			{
				if(e.getCause() instanceof FSCException)
				{
					isFSCException = true;
					
					// Retain the original FSC exception
					fe = (FSCException) e.getCause();
				}
			}
			
			// Else general appending error occurred
			if(isFSCException == false)
			{
				fe = generateFSCException(e, fscServerURI, filePost, response);
				fe.setErrorIndex(fileNumber);
			}
		}
		catch(FSCFailoverException e)
        {
       	    /*
		     * The FSCFailoverException is caught separately so that it is thrown
		     * immediately without processing in the current method.
			 */
		    throw e;
        }
		catch (Exception e)
		{
			/*
			 * NOTE: order matters here; IOException is an Exception
			 */
			fe = generateFSCException(e, fscServerURI, filePost, response);
			fe.setErrorIndex(fileNumber);
		}
		finally
		{
			if (response != null)
			{
				try
				{
					// Draining and closing the response returns the connection to the pool; errors
					// during cleanup are ignored so they do not hide the real result.
					EntityUtils.consume(response.getEntity());
				}
				catch (IOException ioe)
				{
				}
				try
				{
					response.close();
				}
				catch (IOException e)
				{
				}
			}
			if (filePost != null) filePost.releaseConnection();
		}

		if (fe != null) throw fe;

		return result;
	}

	/**
	 * FSCIterator allows the user to iterate through possible servers, transparently
	 * handling the rollover from the middle to the beginning, and allowing the current
	 * server to be marked as active.
	 * This iterator is not thread-safe; 1 instance should only be used by 1 thread.
	 * @param overrideFSCs If non-null, this is the list of servers to use instead of the default.
     * @return The new FSCIterator.
	 */
	public synchronized FSCIterator getFSCIterator(String[] overrideFSCs)
	{
		// Override lists always start at index 0, so the caller's order is tried as given.
		if (overrideFSCs != null)
			return new FSCIterator(overrideFSCs, 0);
		// Configured servers start at the last one that succeeded. The initial -1 gives an
		// exhausted iterator until some append or filesize marks a server active.
		return new FSCIterator(allFSCs, activeAllFSC);
	}

	private synchronized void setActiveFSC(String[] fscs, int index)
	{
		// Only the shared configured list records the active index. An override array from the
		// caller is a different object, so its index is not remembered.
		if (fscs == this.allFSCs) this.activeAllFSC = index;
		// ignore overrideFSCs, if there were any
	}
	
	public final class FSCIterator implements Iterator<String>
	{
		private final String[] savedFSCs;
		private final int start; // zero-based index where to start the round-robin
		private int current; // zero-based index of the current server, -1 when exhausted
		private boolean currentUsed;
		
		/**
		 * @param fscs The list of servers to iterate through (required).
		 * @param startIndex The index where to start (zero-based).
		 */
		private FSCIterator(String[] fscs, int startIndex)
		{
			this.savedFSCs = fscs;
			this.start = startIndex;
			this.current = this.start;
			// A -1 start means there is no known active server, so the iterator begins exhausted
			// and hasNext is false at once.
			this.currentUsed = (this.current == -1);
		}
		
		@Override
		public boolean hasNext()
		{
			// A null list, a -1 start or a -1 current all mean there is nothing left to try.
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return false;
			// The current server has not been handed out yet, so it is still available without
			// advancing.
			if (!this.currentUsed) return true;
			computeNext();
			return (this.current != -1);
		}
		
		/**
		 * Mark the current server as the last known active server (if possible).
		 */
		public void currentFSCIsActive()
		{
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return;
			setActiveFSC(this.savedFSCs, this.current);
			if (logger.isInfoEnabled())
				logger.info("FSC " + this.savedFSCs[this.current] + " [" + this.current + "] is good!");
		}
		
		/**
		 * Use this to get the FSCIterator's internal list of servers.
		 * @return The internal list of servers being iterated through.
		 * The array is shared, not copied; do not alter it.
		 */
		public String[] getFSCs()
		{
			return this.savedFSCs;
		}
		
		@Override
		public String next()
		{
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return null;
			if (!this.currentUsed)
			{
				currentUsed = true;
				return this.savedFSCs[this.current];
			}
			computeNext();
			if (this.current == -1) return null;
			currentUsed = true;
			return this.savedFSCs[this.current];
		}
		
		// Advances to the next server, wrapping around; once back at the start
		// the iterator is marked exhausted (current == -1)
		private void computeNext()
		{
			if (this.savedFSCs == null || this.start == -1 || this.current == -1) return;
			final int last = this.current;
			this.current++;
			// Wraps past the end so a start in the middle still covers the servers before it. For
			// example, with two servers and a start of 1, index 2 becomes 0.
			if (this.current >= this.savedFSCs.length) this.current = 0; // loop back to the beginning of the list if needed
			if (logger.isWarnEnabled()) logger.warn("FSC " + this.savedFSCs[last] + " [" + last + "] failed, assigning next FSC " + this.savedFSCs[this.current] + " [" + this.current + "].");
			// Arriving back at the start index means every server was tried once, so the iterator
			// ends here instead of cycling forever. With three servers and a start of 2, the order
			// is 2, 0, 1, then exhausted.
			if (this.current == this.start)
			{
				this.current = -1;
			}
			else
			{
				// Clearing currentUsed lets hasNext report the newly chosen server without
				// advancing again; leaving it set would make the next hasNext skip a server.
				this.currentUsed = false; // this is important
			}
		}
	
		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}
	
	/**
	 * Determines the filesize
	 * @param policy The policy to use, or null if the FSC should decide.
	 * @param fscServerURIs An optional array of FSC servers to be tried
	 * @param urlEncodedTicket The FSC ticket for a dataset in a Teamcenter dataset
	 * @param strFileSize Receives the filesize of the given ticket
	 * @throws FSCException if a fatal error occurs, which includes the case
	 * 						where all of the servers cannot handle the request. 
	 * @throws FileNotFoundException if the file cannot be found.
	 */
	@Override
	public void filesize(String policy, String[] fscServerURIs, String urlEncodedTicket, long[] strFileSize) throws FSCException, FileNotFoundException
	{
		FSCException fe = null;
		FSCException lastfe = null;
		FSCException criticalfe = null;

		// strFileSize is an out parameter filled by singleServerFileSize, so it must be supplied.
		if (strFileSize == null || urlEncodedTicket == null) {
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
		if ((policy != null) && (policy.length() != 3)) {
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while (fscIt.hasNext())
		{
			String fscServerURI = fscIt.next();
			try
			{
				try
				{
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize, null);
				}
				catch (WebSealProxyException see)
				{   
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize, null);
				}
				catch (AuthenticationException ae)
				{    
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize, newToken);
				}
				// Same retry, mark-active and failover rules as appendInternal, but without
				// verification retries or error indexes.
				fscIt.currentFSCIsActive();
				return;
			}
			catch (WebSealProxyException | AuthenticationException retry)
			{
				// Move on to the next server.
			}
			catch (FSCException fe1)
			{
				fe = fe1;
				lastfe = fe;
				/*
				 * The FSCException is caught separately so that it can be thrown
				 * without failing over if it should not be failed over.
				 */
				if (!shouldFailover(fe))
				{
					criticalfe = fe;
					break;
				}
			}
			catch (FSCFailoverException retry)
			{
				// Try the next server.
			}
		}

		// If we got here, there was an error.
		if (criticalfe != null) throw criticalfe;

		if (logger.isErrorEnabled()) logger.error("All servers failed with rollover errors.");

		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}


	private void singleServerFileSize(String policy, String fscServerURI,
			String urlEncodedTicket, long[] strFileSize,
			AuthenticationToken authToken) throws FSCException,
			FSCFailoverException, FileNotFoundException,
			WebSealProxyException, AuthenticationException {

		int httpStatus = -1;
		FSCException fe = null;
		String targetURL;
		if (!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		} else
			targetURL = fscServerURI;
		HttpHead head = null;
		CloseableHttpResponse response = null;
		try {

			head = new HttpHead(targetURL);

			head.addHeader(USER_AGENT);

			CloseableHttpClient client = DefaultHttpClientFactory
					.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			head.addHeader("X-Ticket", urlEncodedTicket);
			if (policy != null)
				head.addHeader("X-Policy", policy);

			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setTicketAuthenticationHeaders(authToken, head);
			}

			try {
				response = client.execute(head);
			} catch (IllegalArgumentException e) {
				// URI is invalid, the SC has an invalid address
				throw new FSCFailoverException(e);
			}

			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setResponseCookiesToCache(head, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(head, response);

			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			httpStatus = response.getStatusLine().getStatusCode();

			// A 200 reply carries the size in Content-Length, while 204 means an empty file and
			// sets size 0; any other status becomes an FSCException.
			if (httpStatus == HttpStatus.SC_OK) {
				if (logger.isInfoEnabled()) {
					logger.info("FileSize HTTP status OK.");
				}
				// A reply without a Content-Length header makes getFirstHeader return null, so the
				// NullPointerException lands in the generic catch below and is wrapped as an
				// FSCException.
				String contentLengthStr = response.getFirstHeader(
						"Content-Length").getValue();
				if (contentLengthStr == null)
					throw new Exception("Missing Content-Length");
				strFileSize[0] = Long.parseLong(contentLengthStr);
			} else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				strFileSize[0] = 0;
			} else {
				fe = generateFSCException(null, fscServerURI, head, response);
			}
		} catch (WebSealProxyException | AuthenticationException e1) {
			throw e1;
		} catch (FileNotFoundException fe1) {
			throw fe1;
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			if (logger.isErrorEnabled()) {
				logger.error("Exception: " + ex.getMessage());
			}
			fe = generateFSCException(ex, fscServerURI, head, response);
		} finally {

			// consume the whole response so the connection can go back to
			// the pool for reuse
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) {
					// ignore exception
				}

				try {
					response.close();
				} catch (IOException ignore) {
					// ignore exception
				}
			}

			if (head != null) {
				head.releaseConnection();
			}
		}
		// The status error is thrown only after the finally block has released the connection, so
		// a non-OK reply never leaks it.
		if (fe != null) {
			throw fe;
		}
	}

	public NetProbeUtil.NetProbeResponseData performNetProbe(String fscURL,
			String urlEncodedTicket, int lenReq, int lenResp,
			AuthenticationToken authToken)
			throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException {

		// Probe lengths must be positive, and only admin tickets may run a probe; both checks
		// happen before any network traffic.
		if (urlEncodedTicket == null || lenReq <= 0 || lenResp <= 0) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		SimpleClientTicket ticket = SimpleClientTicket
				.getInstance(urlEncodedTicket, true); 
		if (ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied"); //$NON-NLS-1$;
		}
		String targetURL = fscURL + "/"; //$NON-NLS-1$
		HttpPut put = null;
		CloseableHttpResponse response = null;
		try {

			put = new HttpPut(targetURL);
			// Expect: 100-continue is turned off so the body goes out right away rather than
			// waiting for an interim reply from the server.
			put.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			put.addHeader(USER_AGENT);

			put.addHeader("X-Ticket", urlEncodedTicket);
			
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setTicketAuthenticationHeaders(authToken, put);
			}
			
			NetProbeUtil.NetProbeRequestEntity netprobeentity = NetProbeUtil
					.generateNetProbeRequest(lenReq, lenResp);
			put.setEntity(netprobeentity);

			CloseableHttpClient client = DefaultHttpClientFactory
					.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			try {
				response = client.execute(put);
			}
			catch (IllegalArgumentException e) {
				// URI is invalid, the SC has an invalid address
				throw new FSCFailoverException(e);
			}
			
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setResponseCookiesToCache(put, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
			
			int httpStatus = response.getStatusLine().getStatusCode();

			if (httpStatus != HttpStatus.SC_OK) {
				FSCException fe = generateFSCException(null, fscURL, put,
						response);
				// Error index 0 marks the failure as belonging to the single probe request.
				fe.setErrorIndex(0);
				throw fe;
			}

			// The response is checked against the entity that was sent, so the request entity has
			// to stay reachable until this call.
			NetProbeUtil.NetProbeResponseData result = NetProbeUtil.handleNetProbeResponse(
					netprobeentity, response.getEntity().getContent());

			return result;
		} catch (WebSealProxyException | AuthenticationException wpe) {
			throw wpe;
		} catch (FSCFailoverException e) {
			throw e;
		} catch (FSCException e) {
			throw e;
		} catch (Exception ex) {
			FSCException fe = generateFSCException(ex, fscURL, put, response);
			fe.setErrorIndex(0);
			throw fe;
		} finally {

			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) {
					// ignore exception
				}

				try {
					response.close();
				} catch (IOException ignore) {
					// ignore exception
				}
			}

			if (put != null) {
				put.releaseConnection();
			}
		}

	}

	private void singleServerAdminDataUpload(String policy, String fscServerURI,
			String urlEncodedTicket, String fullPathToInputFile,
			String[] strMessageText, AuthenticationToken authToken) throws FSCException,
			FSCFailoverException,  WebSealProxyException, AuthenticationException {

		FSCException fe = null;
		String targetURL = fscServerURI + "/"; //$NON-NLS-1$
		HttpPut put = null;
		CloseableHttpResponse response = null;
		// The buffer size is read again on each upload, so a change to the configured size takes
		// effect without rebuilding this object.
		buffSize = FSCConstants.getBuffSize();
		try {

			put = new HttpPut(targetURL);
			put.getParams().setBooleanParameter(
					CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

			put.addHeader(USER_AGENT);

			if (policy != null)
				put.addHeader("X-Policy", policy); //$NON-NLS-1$

			put.addHeader("X-Ticket", urlEncodedTicket);

			HttpEntity entity = new FileEntity(new java.io.File(
					fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);

			put.setEntity(entity);

			CloseableHttpClient client = DefaultHttpClientFactory
					.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setTicketAuthenticationHeaders(authToken, put);
			}
			
			try {
				response = client.execute(put);
			} catch (IllegalArgumentException e) {
				// URI is invalid, the SC has an invalid address
				throw new FSCFailoverException(e);
			}
			
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance()
						.setResponseCookiesToCache(put, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
			
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			int httpStatus = response.getStatusLine().getStatusCode();

			if (httpStatus == HttpStatus.SC_OK) {

				String contentLengthStr = response.getFirstHeader(
						"Content-Length").getValue(); //$NON-NLS-1$

				long contentLengthBytes = Long.parseLong(contentLengthStr);
				// Replies are capped at 65536 bytes. The declared length is checked first, then
				// the running count while reading, so a server that sends more than it declared is
				// still stopped at 65537 bytes.
				if (contentLengthBytes > 65536L) {
					throw new Exception(
							"ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
				}

				byte[] buff = new byte[buffSize];
				int bytesRead = 0;

				if (logger.isInfoEnabled()) {
					logger.info("Send AdminDataUpload HTTP status OK."); //$NON-NLS-1$;
				}

				InputStream is = response.getEntity().getContent();

				ByteArrayOutputStream baos = new ByteArrayOutputStream(buffSize);

				long totalBytesRead = 0;

				while ((bytesRead = is.read(buff, 0, buff.length)) != -1) {
					totalBytesRead += bytesRead;

					if (totalBytesRead > 65536L) {
						throw new Exception(
								"ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
					}
					baos.write(buff, 0, bytesRead);
				}

				// The reply body is returned through the single-element out array as UTF-8 text; a
				// 204 reply returns the empty string instead.
				strMessageText[0] = baos.toString("UTF-8"); //$NON-NLS-1$

			} else if (httpStatus == HttpStatus.SC_NO_CONTENT) {
				if (logger.isInfoEnabled()) {
					logger.info("Send HTTP status NO_CONTENT.");
				}
				strMessageText[0] = "";
			} else {
				fe = generateFSCException(null, fscServerURI, put, response);
			}

		} catch (WebSealProxyException | AuthenticationException e1) {
			throw e1;
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			fe = generateFSCException(ex, fscServerURI, put, response);
			// Only an unset index (-1) is replaced with 0, so an index already set by
			// generateFSCException is kept.
			if (fe.getErrorIndex() == -1) {
				fe.setErrorIndex(0);
			}
			throw fe;
		} finally {

			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) {
					// ignore exception
				}

				try {
					response.close();
				} catch (IOException ignore) {
					// ignore exception
				}
			}

			if (put != null) {
				put.releaseConnection();
			}
		}

		if (fe != null) {
			throw fe;
		}
	}

	public void adminDataUpload(String[] fscServerURIs,
			String urlEncodedTicket, String fullPathToInputFile,
			String[] strMessageText) throws FSCException,
			FileNotFoundException {

		if (urlEncodedTicket == null || fullPathToInputFile == null) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		SimpleClientTicket ticket = SimpleClientTicket
				.getInstance(urlEncodedTicket, true);
		if (ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied"); // $NON-NLS-1$
		}

		FSCException fe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);

		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();

			try {
				// Policy "SND" is sent as the X-Policy header for admin uploads.
				String policy = "SND";
				try {
					singleServerAdminDataUpload(policy, fscServerURI,
							urlEncodedTicket, fullPathToInputFile,
							strMessageText, null);
		        }
		        catch (WebSealProxyException wpe) {
		    		// retry once on the same server
					singleServerAdminDataUpload(policy, fscServerURI,
							urlEncodedTicket, fullPathToInputFile,
							strMessageText, null);
		        }
		        catch (AuthenticationException ae) {
		        	// retry with a freshly authenticated token
		        	AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerAdminDataUpload(policy, fscServerURI,
							urlEncodedTicket, fullPathToInputFile,
							strMessageText, newToken);
		        }

				// The server that succeeded is recorded as active before returning, so later calls
				// can prefer it.
				fscIt.currentFSCIsActive();

				return;
			} 
			catch (WebSealProxyException e) { // try next fsc
			}
			catch (AuthenticationException e) { // try next fsc
			}
			catch (FSCException e) {
				// The last failover-eligible error is kept so the final all-servers-failed
				// exception can include it as the cause.
				fe = e; // save last fe
				// An error that should not fail over stops the loop at once and is rethrown as is,
				// without trying the remaining servers.
				if (!shouldFailover(fe)) {
					criticalfe = fe;
					break;
				}
			} catch (FSCFailoverException e) {
				// try next fsc
			}
		} // while fsc

		if (criticalfe != null) {
			throw criticalfe;
		}

		if (logger.isErrorEnabled()) {
			logger.error("All servers failed with rollover errors."); // $NON-NLS-1$
		}

		// Reached when every server failed with a failover-eligible error, or when the list was
		// empty, in which case fe may be null.
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), fe);
	}

	public void adminDataDownload(String[] fscServerURIs,
			String urlEncodedTicket, String fullPathToOutputFile)
			throws FSCException, FileNotFoundException {
		// Compression is on by default for admin downloads.
		adminDataDownload(fscServerURIs, urlEncodedTicket, fullPathToOutputFile, true);
	}

	public void adminDataDownload(String[] fscServerURIs,
			String urlEncodedTicket, String fullPathToOutputFile, boolean useCompression)
			throws FSCException, FileNotFoundException {

		if (urlEncodedTicket == null || fullPathToOutputFile == null) {
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		SimpleClientTicket ticket = SimpleClientTicket
				.getInstance(urlEncodedTicket, true); 
		if (ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied"); // $NON-NLS-1$
		}

		FSCException fe = null;
		FSCException criticalfe = null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);

		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();

			try {

				// Policy "IMD" with the octet-stream type, offset 0 and the single-part arguments
				// downloads the whole admin file to the output path.
				String policy = "IMD";
			        
				InterfaceFSCWholeFileIOProgress progressIndicator = null;
				Object clientObject = null;
				
				
				try {
					singleServerDownloader(policy, fscServerURI, true,
							progressIndicator, clientObject, urlEncodedTicket,
							fullPathToOutputFile,

							"application/octet-stream", // $NON-NLS-1$
							0, 1, useCompression, 1, null);
		        }
		        catch (WebSealProxyException ae) {
		    		// retry once on the same server
					singleServerDownloader(policy, fscServerURI, true,
							progressIndicator, clientObject, urlEncodedTicket,
							fullPathToOutputFile,
							"application/octet-stream", // $NON-NLS-1$
							0, 1, useCompression, 1, null);
		        }
		        catch (AuthenticationException ae) {
					// retry with a freshly authenticated token
		        	AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
		        	singleServerDownloader(policy, fscServerURI, true,
							progressIndicator, clientObject, urlEncodedTicket,
							fullPathToOutputFile,
							"application/octet-stream", // $NON-NLS-1$
							0, 1, useCompression, 1, newToken);
		        }
				fscIt.currentFSCIsActive();

				return;
			} 
			catch (WebSealProxyException e) { // try next fsc
			}
			catch (AuthenticationException e) { // try next fsc
			}
			catch (FSCException e) {
				fe = e; // save last fe
				if (!shouldFailover(fe)) {
					criticalfe = fe;
					break;
				}
			} catch (FSCFailoverException e) {
				// try next fsc
			}
		} // while fsc

		if (criticalfe != null) {
			throw criticalfe;
		}

		if (logger.isErrorEnabled()) {
			logger.error("All servers failed with rollover errors."); // $NON-NLS-1$
		}

		throw generateAllServersFailedFSCException(fscIt.getFSCs(), fe);
	}

	@SuppressWarnings("resource")
	public void verifyMetaFileExists(String policy, String[] fscServerURIs,
			String adminTicket, String[] urlEncodedTickets, boolean[] metaFileExists,
			boolean[] volumeFileExists, String[] status, String[] originalFileNames,
			long[] fileSizes, FMSException[] errors) throws FSCException,
			IOException {
		if (urlEncodedTickets == null || metaFileExists == null || volumeFileExists == null 
				|| status == null || originalFileNames == null || fileSizes == null || errors == null)
		{
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		
		int ticketsLength = urlEncodedTickets.length;
		
		// Every output array must match the ticket count, and at least one ticket is required,
		// because reply line i fills slot i of each array.
		if (ticketsLength < 1 || metaFileExists.length != ticketsLength
				|| volumeFileExists.length != ticketsLength
				|| status.length != ticketsLength
				|| originalFileNames.length != ticketsLength
				|| fileSizes.length != ticketsLength
				|| errors.length != ticketsLength)
		{
			throw new IllegalArgumentException(
					"a required argument was null or array arguments were not symmetric");
		}
		
		BufferedWriter bufferedWriter = null;
		BufferedReader bufferedReader = null;
		File vfyMetaOutput = null;
		File vfyMetaInput = null;
		String fullPathToInputFile = null, fullPathToOutputFile = null;
		try
		{
			// Tickets are passed to the server through a temp file with one ticket per line in
			// UTF-8. The server's reply is written to a second temp file, and both files are
			// deleted in the finally block below.
			vfyMetaInput = File.createTempFile("__vfyMetaInput__", "_.txt",
					(new File(System.getProperty("java.io.tmpdir"))));
			
			fullPathToInputFile = vfyMetaInput.getAbsolutePath();
			
			vfyMetaOutput = File.createTempFile("__vfyMetaOutput__", "_.txt",
					(new File(System.getProperty("java.io.tmpdir"))));
			
			fullPathToOutputFile = vfyMetaOutput.getAbsolutePath();
			
			bufferedWriter = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(
							vfyMetaInput), "UTF-8"));
			for(int i = 0; i < ticketsLength; i++)
			{
				bufferedWriter.write(urlEncodedTickets[i]);
				bufferedWriter.newLine();
			}
		}
		finally
		{
			// The writer is closed before processAdminData runs, so the input file is fully
			// flushed before it is uploaded.
			closeBuffers(bufferedWriter);
		}
		try
		{
			processAdminData(fscServerURIs, adminTicket, fullPathToInputFile, fullPathToOutputFile);
			bufferedReader = new BufferedReader(
					new InputStreamReader(new FileInputStream(vfyMetaOutput), 
							"UTF-8"));
			String sCurrentLine = null;
			int lineNo = 0, index = 0;
			// Reply lines beyond the ticket count are ignored. If the reply has fewer lines, the
			// remaining slots keep whatever values the caller supplied.
			while (lineNo < ticketsLength && (sCurrentLine = bufferedReader.readLine()) != null) {
				String[] info = null;
				
				info = sCurrentLine.split("\\|");

				// Each line must have at least six "|"-separated fields. Order does not matter
				// because fields are matched by their key prefix, and a line with too few fields
				// aborts the whole call.
				if (info == null || (info != null && info.length < 6)) {
					if (logger.isInfoEnabled()) {
			        	String logMsg = "Input data format was invalid in verifyMetaFileExists method"; // $NON-NLS-1$
			            logger.info(logMsg); // $NON-NLS-1$;
			        }
			        throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
				}
				for(index = 0; index < info.length; index++)
				{
					if(info[index].startsWith("metaFileExists="))
					{
						metaFileExists[lineNo] = Boolean.parseBoolean(info[index].substring("metaFileExists=".length()));
					}
					else if(info[index].startsWith("volumeFileExists="))
					{
						volumeFileExists[lineNo] = Boolean.parseBoolean(info[index].substring("volumeFileExists=".length()));
					}
					else if(info[index].startsWith("status="))
					{
						String metaFileStatus = info[index].substring("status=".length());
						// The literal "None" stands for no value and becomes "" here, or null for
						// errors.
						if(metaFileStatus.equals("None"))
							status[lineNo] = "";
						else
							status[lineNo] = metaFileStatus;
					}
					else if(info[index].startsWith("originalFileName="))
					{
						// The file name and error message are URL-encoded by the server so that a
						// "|" inside them cannot split the line; they are decoded only after the
						// split.
						String ofn = URLUTF8Encoder.decode(info[index].substring("originalFileName=".length()));
						if(ofn.equals("None"))
							originalFileNames[lineNo] = "";
						else
							originalFileNames[lineNo] = ofn;
					}
					else if(info[index].startsWith("fileSize="))
					{
						// A fileSize value that is not a number throws NumberFormatException,
						// which is not caught here.
						fileSizes[lineNo] = Long.parseLong(info[index].substring("fileSize=".length()));
					}
					else if(info[index].startsWith("errorMessage="))
					{
						String errorMsg = URLUTF8Encoder.decode(info[index].substring("errorMessage=".length()));
						if(errorMsg.equals("None"))
							errors[lineNo] = null;
						else
							errors[lineNo] = new FMSException(errorMsg);
					}
					else if (info[index].length() > 0 && logger.isWarnEnabled()) {
						logger.warn("Unexpected field in verifyMetaFileExists response ignored: '" + info[index] + "'");
					}
				}
				lineNo++;
			}
		}
		finally
		{
			if(bufferedReader != null)
			{
				try {
					bufferedReader.close();
				} catch (IOException ex) {
					if (logger.isInfoEnabled()) {
						logger.info("Encountered IOException in method closeBuffers"); // $NON-NLS-1$;
					}
				}
			}
			// Failing to delete a temp file is only logged; it never replaces the exception
			// already in flight.
			if(vfyMetaInput != null && !vfyMetaInput.delete())
			{
				if (logger.isInfoEnabled()) {
					logger.info("Could not delete VerifyMetadataExists input file");
				}
			}
			if(vfyMetaOutput != null && !vfyMetaOutput.delete())
			{
				if (logger.isInfoEnabled()) {
					logger.info("Could not delete VerifyMetadataExists output file");
				}
			}
		}
	}


	/**
	 * 
	 * Sends the input file to the FSC servers in turn, using an admin ticket, until one of them succeeds,
	 * and writes the server's reply to the output file.
	 * @param fscServerURIs (String[])	The FSC hosts to try.  Each takes the form of an HTTP/HTTPS URI.
	 * @param urlEncodedTicket (String)  A (potentially) URL-encoded admin ticket.
	 * @param fullPathToInputFile (String)	Full path to the input file that is sent to the FSC server.
	 * @param fullPathToOutputFile (String)	Full path to the output file that will be generated by the FSC server(s).
	 * 
	 */
	public void processAdminData(final String[] fscServerURIs, final String urlEncodedTicket, final String fullPathToInputFile, final String fullPathToOutputFile) throws FSCException, FileNotFoundException
	{
		// fscServerURIs is not checked here. It goes straight to getFSCIterator.
		if (urlEncodedTicket == null || fullPathToInputFile == null || fullPathToOutputFile == null){	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");}

		// Unpack the ticket
		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

		// The ticket is decoded only to check that it is an admin ticket. The raw encoded string
		// is what gets sent in the X-Ticket header.
		if(ticket == null || !ticket.isAdmin()){throw new IllegalArgumentException("Admin ticket is not supplied");}

		// lastfe is the most recent failover-eligible error and becomes the cause when every
		// server fails. criticalfe is set only for errors that must stop the loop.
		FSCException lastfe			= null;
		FSCException	criticalfe	= null;

		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while(fscIt.hasNext()) 
		{
			String fscServerURI = fscIt.next();
			try 
			{ 
				// Each server gets at most one retry. A WebSEAL challenge is retried with no
				// token, and an authentication failure is retried with a freshly obtained token.
				// If the retry fails the same way, the outer catches move on to the next server.
				try
				{
					// Send the admin data for this ticket with the SND policy
					singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile, fullPathToOutputFile, null);
				}
				catch(WebSealProxyException wpe)
				{
					// The retry is left to the proxy layer, which has handled the WebSEAL response
					// during the first attempt.
					singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile, fullPathToOutputFile, null);
				}
				catch(AuthenticationException ae)
				{
					// Capture a new auth token and try again.
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					singleServerProcessAdminData("SND", fscServerURI, urlEncodedTicket, fullPathToInputFile, fullPathToOutputFile, newToken);
				}

				// The server that answered successfully is marked active on the iterator, and then
				// the method returns right away, so no further servers are tried.
				fscIt.currentFSCIsActive();
				return;
			} catch(WebSealProxyException wpe){
				//Quietly move to next server if needed.
			} catch(AuthenticationException ae){
				//Quietly move to next server if needed.
			} catch (FSCException e) {
				lastfe = e;
				// If the error does not warrant failover, it is rethrown as is once the loop has
				// ended, and the remaining servers are never contacted.
				if(!shouldFailover(e)){
					criticalfe = e;
					break;
				}
			} catch (FSCFailoverException fO) {
				//Quietly move to next server if needed.
			}
		}

		if(criticalfe != null)
		{
			throw criticalfe;
		}

		// This point is reached only when every server failed with an error that allows failover,
		// or when the iterator had no servers at all.
		if(logger.isErrorEnabled()) logger.error("All servers failed with rollover errors.");
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
	
	/**
	 * Sends the input file to a single FSC server and writes the server's reply to the output file.
	 * @param policy (String)	The policy sent in the X-Policy header, if not null.
	 * @param fscServerURI (String)	The FSC host to send this to.  This takes the form of an HTTP/HTTPS URI.
	 * @param urlEncodedTicket (String)  A (potentially) URL-encoded admin ticket.
	 * @param fullPathToInputFile (String)	Full path to the input file that is sent to the FSC server.
	 * @param fullPathToOutputFile (String)	Full path to the output file that will be generated by the FSC server.
	 * @param authToken (AuthenticationToken)	The token used for the authentication headers, if authentication is enabled.
	 */
	private void singleServerProcessAdminData(final String policy, 
			final String fscServerURI, 
			final String urlEncodedTicket, 
			final String fullPathToInputFile, 
			final String fullPathToOutputFile, 
			final AuthenticationToken authToken) throws FSCException, FSCFailoverException, WebSealProxyException, FileNotFoundException, AuthenticationException
	{
		// Failures after the request is built are collected in fe rather than thrown. The finally
		// block can then release the connection and close the file before the partial output is
		// deleted.
		FSCException fe = null;
		final String targetURL = fscServerURI + "/";

		HttpPut put = null;
		CloseableHttpResponse response = null;
		OutputStream fos = null;

		// The buffer size is read again on every call, so the shared field follows the current
		// FSCConstants value.
		buffSize = FSCConstants.getBuffSize();

		try 
		{
			put = new HttpPut( targetURL);

			// Do NOT use http expect-continue with put
			put.getParams().setBooleanParameter("http.protocol.expect-continue", false);

			// The header order does not matter, but X-Ticket must always be present.
			// Authentication headers are added only when authentication is enabled.
			put.addHeader(USER_AGENT);

			if(policy != null)
				put.addHeader("X-Policy", policy);

			put.addHeader("X-Ticket", urlEncodedTicket);
			// If auth enabled, set auth headers and cookies
			if(AuthenticationUtil.isAuthenticationEnabled())
			{
				// authToken is null on the first attempt. A non-null token is passed only on the
				// retry after an AuthenticationException.
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, put);
			}

			final HttpEntity entity = new FileEntity(new File(fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);

			put.setEntity(entity);

			final CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			try 
			{
				// IllegalArgumentException from execute, such as a malformed URI, becomes a
				// failover to the next server instead of a failure of the whole operation.
				response = client.execute(put);
			} catch (IllegalArgumentException e) {
				// Treat an invalid request as a reason to fail over to the next server.
				throw new FSCFailoverException(e);
			} 
			// If auth, then cache cookies back to auth token cache
			if(AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(put, response);

			// These checks can throw WebSealProxyException or AuthenticationException, and they do
			// so before the status code is read. The caller uses those exceptions to start its
			// single retry.
			CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);

			// Process response code for auth
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			final int httpStatus = response.getStatusLine().getStatusCode();

			if(httpStatus == HttpStatus.SC_OK) 
			{
				byte[] buff = new byte[buffSize];
				int bytesRead = 0;

				if(logger.isInfoEnabled()) logger.info("ProcessAdminData HTTP status OK.");

				final InputStream is = response.getEntity().getContent();

				// The ticket is decoded again here. A null result is reported as an unknown ticket
				// type, with the version taken from the encoded string.
				final SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

				if(ticket == null)
				{
					fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
					fe.setErrorIndex(0);
					fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);

					throw fe;
				}

				// The output file is created only after a 200 response with a valid ticket. Errors
				// at earlier points leave any existing file untouched, except for the delete
				// below.
				fos = new BufferedOutputStream(new FileOutputStream(fullPathToOutputFile), buffSize);
				final OutputStream out = fos;

				while((bytesRead = is.read(buff, 0, buff.length)) != -1) 
				{
					out.write(buff, 0, bytesRead);
				}
			} 
			else if (httpStatus == HttpStatus.SC_NO_CONTENT)
			{
				// For 204 No Content, the output file is created empty, or truncated if it exists,
				// and then closed in finally.
				fos = new FileOutputStream(fullPathToOutputFile);
			} 
			else 
			{
				// Any other status becomes an FSCException built from the response. It is thrown
				// after cleanup, and the caller decides whether to fail over.
				fe = generateFSCException(null, fscServerURI, put, response);
			}
		} 
		catch(WebSealProxyException wpe)
		{
			//Pass up for websealproxy to handle.
			throw wpe;
		}
		catch(AuthenticationException ae)
		{
			//Pass up for RedirectionAuthenticationUtil to handle.
			throw ae;
		}
		catch(FileNotFoundException fnfe)
		{
			// These exceptions are rethrown unchanged so that the retry and failover logic in
			// processAdminData still sees their types. Because they skip fe, the output file is
			// not deleted in these cases.
			throw fnfe;
		}
		catch(FSCFailoverException fO)
		{
			throw fO;
		}

		catch (Exception ex) 
		{
			// Any other exception, including an IOException during the copy, is turned into an
			// FSCException so that it flows through the failover decision.
			if(logger.isErrorEnabled()) logger.error("Exception: " + ex.getMessage());

			fe = generateFSCException(ex, fscServerURI, put, response);
		} 
		finally 
		{
			// The entity is consumed before the response is closed so the connection can be
			// reused. Cleanup errors are ignored so that they cannot hide the main outcome.
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ex) {
				}
				try {
					response.close();
				} catch (IOException ex) {
				}
			}

			if (put != null) {
				put.releaseConnection();
			}

			if (fos != null) {
				try {
					fos.close();
				}catch (IOException e) {}
			}
		}

		// On failure, any partly written output is removed so the caller never sees a truncated
		// file as a result.
		if(fe != null)
		{
			File file = new File(fullPathToOutputFile);
			if(file.exists()) {
				boolean deleted = file.delete();
				if( !deleted ) {
					if(logger.isWarnEnabled()) logger.warn("Unable to delete truncated file: " + fullPathToOutputFile);
				}
			}
			throw fe;
		}
	}

	/*
	 * Method signatures to support Download Manager
	 */
	public void downloadManaged(final String policy, 
			final InterfaceFSCWholeFileIOProgress progressIndicator,
			final Object clientObject,
			final String[] fscServerURIs, 
			final String urlEncodedTicket, 
			final String fullPathToFile,
			final int maxSockets) throws FSCException, FileNotFoundException, FMSInternalValidationException {
		// Managed downloads pass this instance as the I/O implementation to the shared static
		// DMDownloader.
		dmDownloader.downloadManaged(this, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, maxSockets);
	}

	public void downloadManagedWAN(final String policy, 
			final InterfaceFSCWholeFileIOProgress progressIndicator,
			final Object clientObject,
			final String[] fscServerURIs, 
			final String urlEncodedTicket, 
			final String fullPathToFile,
			final int maxSockets,
			final int chunkSize,
			final String downloadDigestType) throws FSCException, FileNotFoundException, FMSInternalValidationException {
		dmDownloader.downloadManagedWAN(this, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile,
				maxSockets, chunkSize, downloadDigestType);
	}
	public boolean isFCCWanMode() {
		return fccWanMode;
	}

	public void setFCCWanMode(final boolean fccWanMode) {
		this.fccWanMode = fccWanMode;
	}

	public boolean isFSCWanMode() {
		return fscWanMode;
	}

	public void setFSCWanMode(final boolean fscWanMode) {
		this.fscWanMode = fscWanMode;
	}

	public void setFCCWanDownloadDigestType(final String fccWANDownloadDigestType) {
		this.fccWANDownloadDigestType = fccWANDownloadDigestType;
	}

	
	public void setMaxBufferSize(int maxBufferSize) {
		this.maxBufferSize = maxBufferSize;
	}

	public void setFCCWanSectionTransferRetrySize(int wanDownloadManagerSectionSize) {
		// Each retry step is a quarter of the previous size, clamped to limits. For example, 4M
		// gives 1M for try 2 and 262144 for try 3. A 64K input gives 16K, which is raised to 32K,
		// and then 8K, also raised to 32K.
		fccWanSectionTransferTry2Size = validateAndUpdateWanSectionRetrySize(wanDownloadManagerSectionSize, "FCC");

		fccWanSectionTransferTry3Size = validateAndUpdateWanSectionRetrySize(fccWanSectionTransferTry2Size, "FCC");
	}
	
	public void setFSCWanSectionTransferRetrySize(int wanDownloadManagerSectionSize) {
		fscWanSectionTransferTry2Size = validateAndUpdateWanSectionRetrySize(wanDownloadManagerSectionSize, "FSC");

		fscWanSectionTransferTry3Size = validateAndUpdateWanSectionRetrySize(fscWanSectionTransferTry2Size, "FSC");
	}
	
	public int getFCCWanSectionTransferTry2Size() {
		return fccWanSectionTransferTry2Size;
	}
	
	public int getFCCWanSectionTransferTry3Size() {
		return fccWanSectionTransferTry3Size;
	}

	// Quarters the chunk size and clamps it to the WAN limits: 32K minimum, 5M maximum for FCC, 2M maximum for FSC.
	private int validateAndUpdateWanSectionRetrySize(int wanChunkSize, final String callerType) {
		// The division truncates, and zero or negative input always ends up at the 32K floor.
		wanChunkSize /= 4;
		if (wanChunkSize < 32768) {
			if( callerType.equalsIgnoreCase("FCC") ) {
				logger.warn("FCC_WANChunkSize value for retries goes below the accepted value of 32K at "+ wanChunkSize + 
					" so it is being replaced with 32Kb to maintain correct lower limit supported in WAN mode");
			} else {
				logger.warn("FSC_WANChunkSize value for retries goes below the accepted value of 32K at "+ wanChunkSize + 
					" so it is being replaced with 32Kb to maintain correct lower limit supported in WAN mode");
			}
			wanChunkSize = 32768;
		}

		// Only the FCC and FSC caller types (case-insensitive) get an upper clamp. Any other type
		// keeps just the 32K floor.
		if (callerType.equalsIgnoreCase("FCC")  && wanChunkSize > 5242880) {
			logger.warn("FCC_WANChunkSize value for retries goes above the accepted value of 5M at "+ wanChunkSize + " so it is being replaced with 5M to maintain correct upper limit supported in WAN mode");
			wanChunkSize = 5242880;
		} 
		
		if (callerType.equalsIgnoreCase("FSC") && wanChunkSize > 2097152) {
			logger.warn("FSC_WANChunkSize value for retries goes above the accepted value of 2M at "+ wanChunkSize + " so it is being replaced with 2M to maintain correct upper limit supported in WAN mode");
			wanChunkSize = 2097152;
		}


		return wanChunkSize;
	}

    /**
     * It performs download of the file content. It is intended for the segment downloads.
     *
     * @throws FSCException On FSC server error or internal error during the file content
     * download.
     * @throws FSCFailoverException When FSC server cannot be contacted. It is used by the
     * FSCProxy to failover to other FSC Server.
     * @throws AuthenticationException On any error in authenticating to the SSO.
	 * @throws WebSealProxyException 
     */
    public void singleServerSectionDownloader(final SectionDownloader sectionDownloader,
    		final ManagedTransportProgressTracker tracker, final SectionBuffer buffer,
    		String fscServerURI, final FilledDownloadBufferQueue filledQueue, 
    		AuthenticationToken authToken)
								throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException{
        FSCException fe = null;
        // Requests go to the server root, and the file is identified by the X-Ticket header rather
        // than by the path.
        String targetURL = fscServerURI + "/";

        SimpleRange range = buffer.getRange();
        String urlEncodedTicket = tracker.getTicket();
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        HttpGet sectionGet = null;
        CloseableHttpResponse response = null;
        try {
            SimpleClientTicket ticket = com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket
                    .getInstance(urlEncodedTicket, true);
            // A null ticket means the encoded ticket's version was not recognised. The version is
            // looked up again only to word the error message.
            if(ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI,
                        -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                                SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                throw fe;
            }

            // Only tickets whose access method is 0x34 may be used for a section download. Any
            // other ticket is rejected as method-not-allowed.
            if(ticket.getAccessMethod() != 0x34)
            {
                fe = new FSCException(localizer, fscServerURI,
                        -2, FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg()); // 405 Method Not Allowed
                fe.setErrorCode( FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode );
                throw fe;
            }

            CloseableHttpClient client=null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            sectionGet = new HttpGet(targetURL);

            sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setHeader("Range", rangeStr);

            // The extra WAN digest is requested only for the first section whose response carries
            // no metadata yet. Once a section stores X-Metadata on the tracker, later sections
            // skip it.
            if (fccWANDownloadDigestType != null) {
                // Request the digest data for the FCC Server response.
                if (tracker.getMetadataHeader() == null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Requesting " + fccWANDownloadDigestType + " digest on DSM file download.");
                    }
                    sectionGet.addHeader("X-Digest", fccWANDownloadDigestType);
                }
            }
            // Request the file's MD5 digest
            sectionGet.addHeader("X-Digest", "MD5");
            // Request for Partial digest
            sectionGet.addHeader("X-FSC-Partial-Digest", "MD5");
            // Also add all the forwarding headers
            if (fwdHeaders != null) {
                if (!fwdHeaders.isEmpty()) {
                    for (final Map.Entry<String, String> entry : fwdHeaders.entrySet()) {
                        sectionGet.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
	    
                // Include the policy header, if present
                String policy = tracker.getPolicy();
                if(policy != null)
                {
                    sectionGet.addHeader("X-Policy", policy);
                }

                // The ticket is sent exactly as the tracker holds it, URL-encoded, and not as the
                // parsed ticket.
                sectionGet.addHeader ("X-Ticket", tracker.getTicket());
            
			// Request a gzip-compressed response stream
            sectionGet.addHeader("Accept-Encoding", "gzip");
            
          //Check for SSO enablement and if true Set the cookies. 
        	if(AuthenticationUtil.isAuthenticationEnabled())
        	{
        		// With SSO enabled, authentication headers are added before sending, and response
        		// cookies are cached afterwards for the next request.
        		RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionGet);
        		
        	}
	    
            if (logger.isInfoEnabled()) {
                logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);
            }

            boolean connectionRetryFlag = true;
            int connectionRetryCount = 0;

            // Only connection-level failures are retried, up to three attempts 500 ms apart. An
            // unknown host or an invalid argument fails over to another server right away. After
            // the third connect failure the code fails over, while a protocol error is rethrown as
            // is.
            while (connectionRetryFlag) {
                try {
                	response = client.execute(sectionGet);                            
                    connectionRetryFlag = false;
                } catch (IllegalArgumentException iae) {
                    throw new FSCFailoverException(iae);
                } catch (UnknownHostException uhe) {
                    throw new FSCFailoverException(uhe);
                } catch (ConnectException|ClientProtocolException e) {
                    connectionRetryCount++;

                    if (connectionRetryCount < 3) {
                        connectionRetryFlag = true;
                        trySleep(500);
                        continue;
                    }
                    connectionRetryFlag = false;
                    if(e instanceof ConnectException)
                    throw new FSCFailoverException(e);
                    else
                    throw e;
                }
            }
          //Set the cookie to cache in case of SSO enabled case.
            if (AuthenticationUtil.isAuthenticationEnabled()) {            			
            	RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(sectionGet, response);
            }
            //Process redirection due to proxy server response
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response); 
            //Check for IDMS redirection.
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
            
            // Check if transaction is still SUCCESS?
            if (tracker.getTransactionState() != 0) {
                return;
            }

            int httpStatus = response.getStatusLine().getStatusCode();
            
            // A status other than 200 or 206 does not throw here. The exception is kept in fe and
            // thrown only after the finally block has released the response and the connection.
            if (httpStatus != 200 &&
                    httpStatus != 206) {
                    	    
                setStatusCodeForDownloader(response.getStatusLine().getStatusCode());
                setStatusMessageForDownloader(response.getStatusLine().getReasonPhrase());
                setRespHeadersForDownloader(response);
                fe = generateFSCException(null, fscServerURI, sectionGet, response);
            } else {
                if (logger.isInfoEnabled()) {
                    if (httpStatus == 200)
                        logger.info("Download section HTTP status OK.");
                    else if (httpStatus == 206)
                        logger.info("Download section HTTP status PARTIAL CONTENT.");
                    else if (httpStatus == 416)
                        logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
                }
                // The X-FMS-Master-Hash header is passed to the hash handler only on a successful
                // status.
                if (this.hashHandler != null) {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null) {
                        this.hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }

                is = isNetwork = response.getEntity().getContent();
                setRespHeadersForDownloader(response);
                
                if (fccWANDownloadDigestType != null) {
                    Header metadataHeader = null;
                    if (tracker.getMetadataHeader() == null) {

                        metadataHeader = response.getFirstHeader("X-Metadata");

                        // The first section to return X-Metadata records it on the tracker
                        // together with maxBufferSize. Later responses leave it unchanged.
                        if (metadataHeader != null) {
                            tracker.setMetadataHeader(metadataHeader);
                            tracker.setMaxBufferSize(maxBufferSize);
                        }   
                    }
                }
        
             // check compression and use GZIP stream to ungzip it
                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                
                 // Any Content-Encoding containing "gzip" is unpacked. The digest wrapper added
                 // below sits on top of this stream, so the partial digest is computed over the
                 // uncompressed bytes.
                 if(encodingHeader!=null && encodingHeader.getValue().indexOf("gzip") != -1)
                  {
                      logger.info("Stream is compressed.");
                      /**Create a buffered GZIP Stream of the DataInputStream*/
                      is = isZip = new GZIPInputStream(is,FSCConstants.getBuffSize());
                  }
                  else
                      logger.info("Stream is *NOT* compressed.");
                
                // Handle partial datatransfer content-digests
                String sectionDigest = null;
                String digestAlgorithm = null;
                com.teamcenter.fms.util.DigestInputStream dis = null;
                Header sectionDigestHeader = response.getFirstHeader("X-FSC-Partial-Digest");
                if(sectionDigestHeader != null)
                {
                    String sectionDigestDescription = sectionDigestHeader.getValue();
                    // The header is expected as "algorithm=digest". Any other shape, including a
                    // value with another '=', leaves sectionDigest null and skips validation.
                    String[] digestParts = sectionDigestDescription.split("=");
                    if(digestParts.length == 2)
                    {
                        digestAlgorithm = digestParts[0];
                        sectionDigest = digestParts[1];

                        // wrap the inputStream with a wrapper that will calculate the digest.
                        is = dis = new com.teamcenter.fms.util.DigestInputStream(digestAlgorithm, is);
                    }
                }
                
                // Read the response into the section buffer.
                int bytesToRead = (int)range.size();
                int totalBytesRead = 0;
                int bytesRead = 0;
                while (totalBytesRead < bytesToRead) {
                    bytesRead = is.read(buffer.getBytes(), totalBytesRead, bytesToRead - totalBytesRead);
                    // Treats 0 as well as -1 as end of stream, so a read that returns no bytes
                    // ends the loop. A short section is then reported below.
                    if (bytesRead <= 0) {
                        break;
                    }
                    totalBytesRead += bytesRead;
                }

                if (totalBytesRead < bytesToRead) {
                        // The stream ended before the whole section was read.
                        if (logger.isInfoEnabled()) {
                            logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead + " bytes for section " + rangeStr);
                        }
                        // Since its cause is not an FSCException, this is converted by the
                        // IOException handler into an FSCException carrying the request and
                        // response details.
                        throw new IOException("Bad news - short buffer #1.");
                }

                // Validate digest on downloaded data if server supplied section digest.
                if(sectionDigest != null)
                {
                    String clientDigest = dis.getDigestString();
                    if(!sectionDigest.equalsIgnoreCase(clientDigest))
                    {
                        // log the error and download the section again in smaller parts.
                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;

                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(),
                                rangeStr, clientDigest, sectionDigest);

                        String logmsg = "Section download digest validation error: " + ticket.getFileGUID() +
                            ", " + rangeStr + "\n  client " + digestAlgorithm + "=" + clientDigest +
                            "\n  server " + digestAlgorithm + "=" + sectionDigest + "\n";

                        logger.error(logmsg);

                        FSCException validationException = new FSCException(localizer, fscServerURI,
                            specificErrorInfo.errorCode, localizableMsg);
                        fe = generateFSCException(validationException, fscServerURI, sectionGet, response);

                        // On a digest mismatch the whole section is fetched again in smaller
                        // parts, starting with retry pass 2. If that succeeds, the pending
                        // exception is cleared, and the buffer is still queued below.
                        sectionDownloadRetry(sectionDownloader, tracker, buffer, fscServerURI,
                                0, (int)buffer.getRange().size(), 2, fe);

                        fe=null;
                    }
                }

                // Return the completed section.
                filledQueue.add(buffer);
            }
        }catch(WebSealProxyException |AuthenticationException e){
        	throw e;
        }catch (FSCException e) {
            throw e;
        } catch(IOException ioe) {
            // An IOException wrapping an FSCException is unwrapped and thrown after cleanup. Any
            // other IOException is converted and thrown at once.
            if(ioe.getCause()!=null && ioe.getCause() instanceof FSCException) {
                fe=(FSCException)ioe.getCause();
            } else {
                fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
                throw fe;
            }
        } catch (FSCFailoverException e) {
            throw e;
        }catch (Exception ex) {
           ex.printStackTrace();
           fe = generateFSCException(ex, fscServerURI, sectionGet, response);
           throw fe;
        } finally {
            // The entity is consumed before the response is closed so the connection can be
            // reused. Close errors are ignored so that they never hide the original exception.
            if(response != null){
                try {EntityUtils.consume(response.getEntity()); } catch (IOException ignore)  {}
                try {response.close(); } catch(IOException ignore)  {}
            }
            // We always want to close the input streams hit in this method.
            if(isZip != null)
            try {
                isZip.close();
                } catch(IOException e) {
                    e.printStackTrace();
                }
            else if(isNetwork != null)
                try {
                    isNetwork.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
            // This is to release the connection and returns the connection back to the connection manager
            if(sectionGet != null) {
                sectionGet.releaseConnection();
            }
        }

        // Deferred errors (HTTP status failures and wrapped causes) are thrown only here, after
        // all resources are released.
        if (fe != null)
        {
            throw fe;
        }
    }
    
    /**
     * Sets the respheaders having details of errors.
     * @param resp
     */
    private static void setRespHeadersForDownloader(HttpResponse resp) {
        Header respHeadersForDownloader = null;
       
          respHeadersForDownloader = resp.getFirstHeader("X-Metadata");
            if (! respHeaders.containsKey("X-Metadata") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-Metadata", respHeadersForDownloader.getValue());
            }

            respHeadersForDownloader = resp.getFirstHeader("X-Route-Dead-Links");
            if (! respHeaders.containsKey("X-Route-Dead-Links") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-Route-Dead-Links", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("Set-Cookie");
            if (! respHeaders.containsKey("Set-Cookie") && (respHeadersForDownloader != null)) {
                respHeaders.put("Set-Cookie", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("X-FSC-ERROR-MSG");
            if (! respHeaders.containsKey("X-FSC-ERROR-MSG") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-FSC-ERROR-MSG", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("X-FSC-ERROR-CODE");
            if (! respHeaders.containsKey("X-FSC-ERROR-CODE") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-FSC-ERROR-CODE", respHeadersForDownloader.getValue());
            }
            
            respHeadersForDownloader = resp.getFirstHeader("X-FSC-ERROR-INDEX");
            if (! respHeaders.containsKey("X-FSC-ERROR-INDEX") && (respHeadersForDownloader != null)) {
                respHeaders.put("X-FSC-ERROR-INDEX", respHeadersForDownloader.getValue());
            }
       
    }

    /**
     * Pause the current thread.
     */
    private static void trySleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Ignore and continue
        }
    }
    
    /**
     * Attempts to retry Section Download if retry is set.    
     * @param sectionDownloader
     * @param tracker
     * @param buffer
     * @param fscServerURI
     * @param offset
     * @param size
     * @param retryValue
     * @param fe
     * @throws WebSealProxyException
     * @throws FSCException
     * @throws FSCFailoverException
     * @throws AuthenticationException
     */
    private void sectionDownloadRetry(SectionDownloader sectionDownloader,
    		ManagedTransportProgressTracker tracker, SectionBuffer buffer,
    		String fscServerURI, int offset, int size, int retryValue, FSCException fe) throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

        int internalRetrySize = 0;
        int internalOffset = 0;

        // Chooses the sub-section size for a smaller-part retry. In WAN mode the configured
        // Try2/Try3 size is used; otherwise pass 2 uses 1 MiB (1048576) and pass 3 uses 256 KiB
        // (262144). Any other pass number rethrows the original exception. If the WAN mode size is
        // still 0, the loop below never advances.
        switch (retryValue) {
        case 2:
            if (fccWanMode) {
                internalRetrySize = fccWanSectionTransferTry2Size;
                break;
            } else if (fscWanMode) {
                internalRetrySize = fscWanSectionTransferTry2Size;
                break;
            }
                internalRetrySize = 1024*1024;
            break;
        case 3:
            if (fccWanMode) {
                internalRetrySize = fccWanSectionTransferTry3Size;
                break;
            } else if (fscWanMode) {
                internalRetrySize = fscWanSectionTransferTry3Size;
                break;
            }
                internalRetrySize = 256*1024;
            break;
        default:
            throw fe;
        }

        internalOffset=offset;
        // Splits [offset, offset+size) into consecutive pieces and downloads each one separately
        // into the same buffer.
        while (internalOffset < offset+size) {
            // The last piece is clipped to what remains of the buffer. For example, a
            // 3,000,000-byte section split into 1 MiB pieces gives 1048576, 1048576 and 902848
            // bytes. The clip is taken against the whole range size, not offset+size.
            int sectionSize=Math.min(internalRetrySize,(int) buffer.getRange().size() - internalOffset);
            singleServerSectionDownloadRetry(sectionDownloader, tracker, buffer,
                    fscServerURI, internalOffset, sectionSize, retryValue, null);
            // Advances by the full retry size even when the last piece was clipped, which ends the
            // loop once the offset passes offset+size.
            internalOffset += internalRetrySize;
        }
    }

	{
		localizer = new LocaleMessage(Locale.getDefault());
	}
	
	/**
	 * Accessors for the downloader status and the forwarded and response headers.
	 * 
	 */
	public void setStatusCodeForDownloader(final int statusCode) {
		statusCodeForDownloader = statusCode;
	}
	public void setStatusMessageForDownloader(final String statusMsg) {
		statusMessageForDownloader = statusMsg;
	}
	public void setFwdHeaders(final Map< String, String > fwdHeaders) {
		CommonsFSCWholeFileIOImpl.fwdHeaders = fwdHeaders;
	}
	public void setRespHeaders(final Map< String, String > respHeaders) {
		CommonsFSCWholeFileIOImpl.respHeaders = respHeaders;
	}

	public int getStatusCodeForDownloader() {
		return statusCodeForDownloader;
	}
	public String getStatusMessageForDownloader() {
		return statusMessageForDownloader;
	}
	public Map< String, String > getFwdHeaders() {
		return fwdHeaders;
	}
	public Map< String, String > getRespHeaders() {
		return respHeaders;
	}


	private void singleServerSectionDownloadRetry(
			final SectionDownloader sectionDownloader, final ManagedTransportProgressTracker tracker,
			final SectionBuffer buffer, final String fscServerURI,
			final int offset, final int size, final int retryValue, final AuthenticationToken authToken)
					throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

		FSCException fe = null;
		String targetURL = fscServerURI + "/";
		SimpleRange bigRange = buffer.getRange();
		// The range is inclusive on both ends, so with a buffer starting at 1000, offset 0 and
		// size 500, the requested bytes are 1000 to 1499.
		SimpleRange range   = new SimpleRange(bigRange.getMin() + offset, bigRange.getMin() + offset + size - 1L);
		String urlEncodedTicket = tracker.getTicket();
		InputStream isNetwork = null;
		InputStream isZip = null;
		InputStream is = null;
		HttpGet sectionGet = null;
		CloseableHttpClient client = null;
		CloseableHttpResponse response = null;
		int bytesToRead = 0;

		try {

			// (0) the ticket must be a section download ticket
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
			if ( ticket == null ) {
				final String errorMessageKey = SimpleClientTicket.getVersion(urlEncodedTicket);
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg( errorMessageKey) );
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;

			} else if ( ticket.getAccessMethod() != 0x34 ) {
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
				fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
				throw fe;
			}

			// (1) generate the http client
			client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			// (2) generate the section GET request

			sectionGet = new HttpGet( targetURL );

			// (2A) user agent
			sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());

			String rangeStr = range.asRangeHeaderField();

			sectionGet.setHeader("Range", rangeStr );

			// request MD5 digests for the whole file and for the section
			sectionGet.addHeader("X-Digest", "MD5");
			sectionGet.addHeader("X-FSC-Partial-Digest", "MD5");
			// if there are forward headers add them to the get request
			if (fwdHeaders != null && !fwdHeaders.isEmpty())
			{
				for ( Map.Entry< String, String> entry : fwdHeaders.entrySet() ) {
					sectionGet.addHeader( entry.getKey(), entry.getValue() );
				}
			}

			// (2B) if there is a policy that the client has sent use it
			// otherwise we don't send one to the server
			String policy   = tracker.getPolicy();
			if (policy != null) sectionGet.addHeader("X-Policy", policy);

			// (2C) add the ticket header
			sectionGet.addHeader("X-Ticket", tracker.getTicket() );

			// (2D) indicate we'd like to have the server gzip this response
			sectionGet.addHeader("Accept-Encoding", "gzip" );

			// (2E) add authentication headers
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionGet);
			}

			if (logger.isInfoEnabled()) logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);

			// (3) GET the response from the HTTP client
						
			try {
				response = client.execute(sectionGet);
			}
			catch(IllegalArgumentException iae) {
				// IllegalArgumentException from execute becomes a failover exception, so the
				// caller can move on to another server.
				throw new FSCFailoverException(iae);
			}

			// (3A) Web Seal 
			// Save any Web Seal cookies to cache of the http client, remove any previous 
			// cookies of the same name and set any cookies from the previous redirect 
			// request (if any) to the response 
			
			if ( AuthenticationUtil.isAuthenticationEnabled() ) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(sectionGet, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse( sectionGet, response );
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
			
			
			// A non-zero transaction state means the transfer was stopped elsewhere, so the
			// response is dropped without reading it; the finally block still closes it.
			if ( tracker.getTransactionState() != 0) {
				return;
			}

			final int httpStatus = response.getStatusLine().getStatusCode();

			if ( httpStatus == 200 ) {
				// (3A) OK
				if (logger.isInfoEnabled()) logger.info("Download section HTTP status OK.");

				if(hashHandler != null) {
					final Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if(hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}


				is = isNetwork = response.getEntity().getContent();
				setRespHeadersForDownloader(response);

				Header encodingHeader = response.getFirstHeader("Content-Encoding");
				// The decompressing stream wraps the raw stream, so in the finally block it is
				// closed in place of the network stream.
				if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1 ) {
					logger.info("Stream is compressed.");
					// The incoming stream is gzipped.  Decompress...
					is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
				}
				else {
					logger.info("Stream is *NOT* compressed.");
				}

				// (3B) find the digest header

				String sectionDigest = null;
				String digestAlgorithm = null;
				com.teamcenter.fms.util.DigestInputStream dis = null;

				Header sectionDigestHeader = response.getFirstHeader("X-FSC-Partial-Digest");

				if (sectionDigestHeader != null ) {
					String sectionDigestDescription = sectionDigestHeader.getValue();
					String[] digestParts = sectionDigestDescription.split("=");
					// The header is only used in the form "algorithm=value"; any other form skips
					// digest checking without raising an error.
					if ( digestParts.length == 2 ) {
						digestAlgorithm = digestParts[0];
						sectionDigest	=  digestParts[1];
						is = 
								dis = new com.teamcenter.fms.util.DigestInputStream(digestAlgorithm, is);
					}
				}

				// (3D) if there is a digest calculate it as we're reading the stream

				// calculated size =?= section size
				int bytesRead = 0;
				bytesToRead = (int)range.size();
				int totalBytesRead = 0;

				// A single read may return fewer bytes than asked for, so reading continues until
				// the section is full or the stream ends.
				while(totalBytesRead < bytesToRead &&
						(bytesRead = is.read( buffer.getBytes(), totalBytesRead, bytesToRead - totalBytesRead )) > 0) {
					totalBytesRead += bytesRead;
				}

				// A short body counts as a failed transfer even when the status was 200, so a
				// truncated section is never treated as complete.
				if (totalBytesRead < bytesToRead) {
					if (logger.isInfoEnabled()) {
						logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead + " bytes for section " + rangeStr);
					}
					throw new IOException("Bad news - short buffer #2.");
				}
				// When there is no usable digest header, no checksum is compared and the section
				// is accepted once its size matches.
				if ( sectionDigest != null ) {

					String clientDigest = dis.getDigestString();


					if ( sectionDigest.equalsIgnoreCase(clientDigest) == false ) {
						FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;
						String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), rangeStr, clientDigest, sectionDigest);
						// A digest mismatch does not fail the section here: the section is
						// re-downloaded from the same server with the retry count raised by one,
						// and fe is cleared afterwards so only an exception thrown by that retry
						// reaches the caller.
						String logmsg = "Section download digest validation error: " + ticket.getFileGUID() + ", " + rangeStr +
								"\n  client " + digestAlgorithm + "=" + clientDigest +
								"\n  server " + digestAlgorithm + "=" + sectionDigest + "\n";
						logger.error(logmsg);
						// we need to retry
						FSCException validationException = new FSCException(localizer, fscServerURI, specificErrorInfo.errorCode, localizableMsg);
						fe = generateFSCException(validationException, fscServerURI, sectionGet, response );
						// The retry covers the whole buffer from this offset, not just the failed
						// part, because the size passed is the full buffer range size.
						this.sectionDownloadRetry(sectionDownloader, tracker, buffer, fscServerURI, offset, (int)buffer.getRange().size(), retryValue + 1, fe);
						fe = null;
					}
				}

			} else {
				// get the HTTP status code from the response
				setStatusCodeForDownloader( response.getStatusLine().getStatusCode() );

				// set tracker's http status message  to the response's
				setStatusMessageForDownloader( response.getStatusLine().getReasonPhrase() );
				
				setRespHeadersForDownloader(response);
				// A non-200 status is thrown only after the finally block has released the
				// connection.
				fe = generateFSCException(null, fscServerURI, sectionGet, response );
			}
		} catch (WebSealProxyException | AuthenticationException e) {
			throw e;
		} catch ( FSCException e ) {
			throw e;

		} catch ( IOException ioe ) {
			// An IOException carrying an FSCException as its cause is reported with that cause; it
			// is held and thrown after cleanup instead of being wrapped.
			if ( ioe.getCause() != null && ioe.getCause() instanceof FSCException ) {
				fe = (FSCException) ioe.getCause();
			} else {
				fe = generateFSCException(ioe, fscServerURI, sectionGet, response );
				throw fe;	
			}
		} catch (FSCFailoverException e) {
			throw e;

		} catch ( Exception ex ) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionGet, response );

			throw fe;

		} finally {

			// (3D) get rid of the connection

			if (response != null) {
				// 3.1       close connection io
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException e) {
				}

				try {
					response.close();
				} catch (IOException e) {
				}
			}

			if ( isZip != null ) {
				try {
					isZip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if ( isNetwork != null ) {
				try {
					isNetwork.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			if ( sectionGet != null ) {
				sectionGet.releaseConnection();
			}
		}

		if ( fe != null ) {
			throw fe;
		}
	}
	
	public void uploadManaged( final String policy, final InterfaceFSCWholeFileIOProgress progressIndicator, final Object clientObject,
			final String[] fscServerURIs, final String urlEncodedTicket, 
			final String fullPathToFile, final int maxSockets )
					throws FSCException, FileNotFoundException {

		dmUploader.uploadManaged(
				this, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, 
				fullPathToFile, maxSockets  );
	}

	public void singleServerSectionUploader(final SectionUploader uploader, final HttpMethodHolder holder, final ManagedTransportProgressTracker tracker,
			final SectionBuffer buffer,
			final String fscServerURI, final AuthenticationToken authToken ) throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

		FSCException fe = null;
		String targetURL = fscServerURI + "/";
		HttpPut sectionPut = null;
		SimpleRange range	= buffer.getRange();
		String urlEncodedTicket = tracker.getTicket();
		CloseableHttpClient client = null;
		// The connection stays marked for abort until a 200 response is seen, so any failure or
		// early exit aborts the PUT and does not reuse the connection.
		boolean abortMe = true;
		CloseableHttpResponse response = null;

		try {

			// (1) get a handle on the section put url
			sectionPut = new HttpPut( targetURL );

			// (1A) expect CONTINUE is turned off
			sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);

			// (1B) add the user-agent
			sectionPut.addHeader(USER_AGENT);

			// (1C) tell the server we are going to encode content using gzip
			sectionPut.addHeader("Content-Encoding", "gzip");

			// (1D) set the content range with the size of the WHOLE file.
			String rangeStr = range.asContentRangeHeaderField( tracker.getFileSize() );
			if(logger.isInfoEnabled()) 
				logger.info("Range: " + rangeStr);
			sectionPut.addHeader("X-Content-Range", rangeStr );

			// (1E) set the ticket
			sectionPut.addHeader("X-Ticket", tracker.getTicket() );

			// (1F) set the partial digest value for this section
			sectionPut.addHeader("X-FSC-Partial-Digest", buffer.getDigestInfo());

			if(tracker.getWfDigestValue()!=null)
				sectionPut.addHeader("X-Digest", tracker.getDigestAlgorithm()+
						"="+tracker.getWfDigestValue());

			// (1F) set the partial cloud digest value for this section
			if (buffer.getCloudDigestInfo() != null)
				sectionPut.addHeader("X-FSC-Partial-Digest-Cloud", buffer.getCloudDigestInfo());

			if(tracker.getWfCloudDigestValue()!=null)
				sectionPut.addHeader("X-Digest-Cloud", tracker.getDigestAlgorithm()+
						"="+tracker.getWfCloudDigestValue());

			// (1G) if there is a policy that the client has sent use it
			// otherwise we don't send one to the server
			String policy   = tracker.getPolicy();
			if (policy != null) sectionPut.addHeader("X-Policy", policy);

			if (tracker.getIsEncrypted())	{
				sectionPut.addHeader("X-Encrypted-File", "true");
			}

			// (1H) add authentication header
			if (AuthenticationUtil.isAuthenticationEnabled()) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionPut);
			}

			// (2) decode the ticket to ensure we really are uploading

			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
			if ( ticket == null ) {
				final String errorMessageKey = SimpleClientTicket.getVersion(urlEncodedTicket);
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg( errorMessageKey) );
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;

			} else if ( ticket.getAccessMethod() != 0x57 ) {
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
				fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
				throw fe;
			}

			// (3) create our request entity with update progress
			StatusMonitoringByteArrayRequestEntity entity = new StatusMonitoringByteArrayRequestEntity(buffer.getBytes(), 0, (int)range.size(),
					tracker, buffer, tracker.getFileName() );
			sectionPut.setEntity( entity );

			// (4) create an http client that meets our timeout specs
			// (4A) the client must wait for a response from the server
			//      if this is the final section in the file.
			if ( range.getMax() == (tracker.getFileSize() - 1L) &&
					range.getMin() != 0L ) {
				client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
			} else {
				client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			}

			// (6) upload the section and get the response
			try {
				// 6.1 allow the httpmethod holder to actually kill possible problems here
				holder.setMethod(sectionPut);
				response = client.execute(sectionPut);
				
			} catch(IllegalArgumentException iae) {
				throw new FSCFailoverException(iae);

			} catch (UnknownHostException uhe) {
				// Unknown host and refused connection both lead to failover instead of a hard
				// failure.
				throw new FSCFailoverException(uhe);
				
			} catch (ConnectException ce) {
				// if a connection gets refused, move onto next start server
				throw new FSCFailoverException(ce);

			} finally {
				holder.setMethod(null);
			}

			// (6A) Web Seal 
			// Save any Web Seal cookies to cache of the http client, remove any previous 
			// cookies of the same name and set any cookies from the previous redirect 
			// request (if any) to the response 
			
			if ( AuthenticationUtil.isAuthenticationEnabled() ) {
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(sectionPut, response);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse( sectionPut, response );
			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);
			
			
			if ( tracker.getTransactionState() != 0 ) {
				return;
			}

			final int httpStatus = response.getStatusLine().getStatusCode();
			if ( httpStatus == 200 ) {
				abortMe = false;
				if (logger.isInfoEnabled()) logger.info("Upload section HTTP status OK.");
				if(hashHandler != null) {
					final Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if(hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

			} else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode) {
				int fscStatus;
				// find out if it is a validation error code.
				Header param = response.getFirstHeader("X-FSC-ERROR-CODE");
				fe = generateFSCException(null, fscServerURI, sectionPut, response );
				if ( param != null ) {
					// A non-numeric X-FSC-ERROR-CODE value throws NumberFormatException, which the
					// generic handler below wraps as an FSCException.
					fscStatus = Integer.parseInt( param.getValue() );
					if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode ) {
						// retry the upload in smaller sections
						this.sectionUploadRetry(uploader, tracker, buffer, fscServerURI, 0, (int)buffer.getRange().size(), 2, fe, response);
						fe = null;
					}
				}

			} else {
				fe = generateFSCException(null, fscServerURI, sectionPut, response );
			}
		} catch (WebSealProxyException | AuthenticationException e) {
			throw e;
		} catch ( FSCException e ) {
			throw e;

		} catch ( IOException ioe ) {
			if ( ioe.getCause() != null && ioe.getCause() instanceof FSCException ) {
				fe = (FSCException) ioe.getCause();

			} else {

				fe = generateFSCException(ioe, fscServerURI, sectionPut, response );

				throw fe;
			}
		} catch (FSCFailoverException e) {
			throw e;

		} catch ( Exception ex ) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionPut, response );

			throw fe;

		} finally {

			// (9) if the response is okay and the internal
			//     state is okay then we can release the connection otherwise
			//     if there was a problem we should abort this connection
			if (response != null) {

				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException e) {
				}

				try {
					response.close();
				} catch (IOException e) {
				}

			}

			if ( sectionPut != null ) {
				if ( abortMe ) {
					sectionPut.abort();
				}
				// abort() leaves the method in the aborted state, so the connection is released
				// only when the request was not aborted.
				if ( ! sectionPut.isAborted() ) {
					sectionPut.releaseConnection();
				}
				
			}
		}

		if (fe != null) {
			throw fe;
		}
	}

	/**
	 * Splits the range into smaller uploads. Level 2 uses 1048576-byte pieces and level 3 uses
	 * 262144-byte pieces, or 5242880 bytes for cloud transfers; any other level throws the
	 * original exception.
	 */
	private void sectionUploadRetry(final SectionUploader uploader,
			final ManagedTransportProgressTracker tracker,
			final SectionBuffer buffer,
			final String fscServerURI,
			final int offset,
			final int size,
			final int retryValue,
			final FSCException fe, final HttpResponse response) throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException {

		int internalRetrySize;
		int internalOffset = 0;
		boolean isCloud = tracker.isCloudTransaction();
		// retry sizes per attempt: 5 MB for cloud, otherwise 1 MB then 256 KB
		switch (retryValue) {
		case 2: {
			internalRetrySize = (isCloud) ? 5242880 : 1048576;
		} break;
		case 3: {
			internalRetrySize = (isCloud) ? 5242880 : 262144;
		} break;
		default:
			throw fe;
		}
		internalOffset = offset;
		// For a 3000000-byte buffer at level 2 that is not cloud, the pieces start at 0, 1048576
		// and 2097152, and the last one holds 902848 bytes.
		for (; internalOffset < (offset + size); internalOffset +=internalRetrySize) {
			// The size is capped by the buffer size measured from zero, not from offset plus size,
			// so the last piece never runs past the buffer.
			int sectionSize = Math.min(internalRetrySize,(int)buffer.getRange().size() - internalOffset);
			String localDigest = null;
			// Cloud retries send the digest of the whole buffer, while other retries compute a
			// digest for each piece.
			if(isCloud){
				localDigest = buffer.getDigestInfo();
			}else{
				localDigest = calcDigest(tracker, buffer, internalOffset, sectionSize, response);
			}
			singleServerSectionUploadRetry(uploader, tracker, buffer, fscServerURI, internalOffset, sectionSize, retryValue, localDigest, null);
		}

	}


    private void singleServerSectionUploadRetry( SectionUploader manager,
                                            ManagedTransportProgressTracker tracker,
                                            SectionBuffer buffer,
                                            String fscServerURI,
                                            int offset,
                                            int size,
                                            int retryValue,
                                            String localDigest,
                                            AuthenticationToken authToken )
    throws WebSealProxyException, FSCException, FSCFailoverException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";

        // Bounds are absolute file positions: the section's start plus offset, through start plus
        // size minus one. With a section starting at 1000, offset 0 and size 500, the range is
        // 1000-1499. The upper bound adds size to the section start and not to start plus offset,
        // so offset and size are not treated the same way.
        SimpleRange range = new SimpleRange( buffer.getRange().getMin() + offset, buffer.getRange().getMin() + size - 1 );
        String urlEncodedTicket = tracker.getTicket();

        HttpPut sectionPut = null;
        CloseableHttpResponse response = null;
        try
        {
            sectionPut = new HttpPut( targetURL );
            sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            sectionPut.addHeader(USER_AGENT);

            String rangeStr = range.asContentRangeHeaderField(tracker.getFileSize());

            sectionPut.addHeader("X-Content-Range", rangeStr);
            sectionPut.addHeader("X-Ticket", tracker.getTicket());

            sectionPut.addHeader("X-FSC-Partial-Digest", localDigest);
            if (buffer.getCloudDigestInfo() != null)
            {
                sectionPut.addHeader("X-FSC-Partial-Digest-Cloud", buffer.getCloudDigestInfo());
            }

            sectionPut.addHeader("Content-Encoding", "gzip");

            if (retryValue > 1)
            {
                sectionPut.addHeader("X-Retry", Integer.toString(retryValue));
            }

            if (logger.isInfoEnabled())
            {
                logger.info("  retryRange: " + rangeStr + ", retryDigest: "
                        + localDigest + ", Retry count: " + retryValue);
            }

            String policy = tracker.getPolicy();
            if (policy != null)
            {
                sectionPut.addHeader("X-Policy", policy);
            }

            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, sectionPut);
            }

            SimpleClientTicket ticket = SimpleClientTicket.getInstance(
                    urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            StatusMonitoringByteArrayRequestEntity req = new StatusMonitoringByteArrayRequestEntity(
                    buffer.getBytes(), offset, size, tracker, buffer, tracker.getFileName());
            
            sectionPut.setEntity(req);
            
            CloseableHttpClient client = null;

            // Only the final section of a multi-section file (it ends at the last byte but does
            // not start at 0) uses the blocking client. Every other section, including a single
            // section that covers the whole file, uses the regular client.
            if (range.getMax() == tracker.getFileSize()-1
                && range.getMin() != 0)
            {
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }
            else {
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }
            
            try
            {
                response = client.execute(sectionPut);
            }
            catch (IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }

            // A nonzero transaction state means the transfer has been ended elsewhere, so the
            // response is dropped without being checked. The finally block still consumes and
            // closes it.
            if (tracker.getTransactionState() != 0)
            {
                return;
            }
            
            if(AuthenticationUtil.isAuthenticationEnabled())
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance()
                        .setResponseCookiesToCache(sectionPut, response);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if (logger.isInfoEnabled()) 
                    logger.info("Upload section HTTP status OK.");
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }
            } 
            else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode)
            {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
                Header fscErrorHeader = response.getFirstHeader("X-FSC-ERROR-CODE");
                if( fscErrorHeader != null )
                {
                    int fscStatus = Integer.parseInt(fscErrorHeader.getValue());
                    // Only a digest-validation status that also carries the matching FSC error
                    // code is retried. Any other code with the same HTTP status leaves fe set and
                    // is thrown after cleanup.
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode )
                    {
                        // digest mismatch: retry the section with the next retry count
                        sectionUploadRetry(manager, tracker, buffer, fscServerURI, offset, size, retryValue+1, fe, response);

                        // The retry call either completes or throws on its own path, so the
                        // exception for this attempt is cleared and not thrown a second time.
                        fe = null;
                    }
                }
                
            } 
            else 
            {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
            }
            
        } catch (WebSealProxyException | AuthenticationException | FSCFailoverException e) {
            throw e;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            // An IOException that wraps an FSCException is unwrapped and thrown after the finally
            // block, which keeps the server's own error code. Any other IOException is converted
            // into a new FSCException.
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, sectionPut, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        } catch (Exception ex) {
        	ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut, response);
            throw fe;
        } finally 
        { 
            if (response != null) 
            {
                // The entity is consumed before the response is closed so the pooled connection
                // can be reused. Cleanup failures are ignored so they do not hide the exception
                // that is already being thrown.
                try { EntityUtils.consume(response.getEntity()); } catch (IOException e) { }
                
                try { response.close(); } catch (IOException e) { }              
            }

            if (sectionPut != null)
            {
                sectionPut.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
    }

    /**
     * Calculates the digest of the part of the section given by offset and
     * size. When the whole section is given, the buffer's own digest is
     * returned.
     */
    private String calcDigest(ManagedTransportProgressTracker tracker,
                              SectionBuffer buffer,
                              int offset, int size,
                              HttpResponse response) throws FSCException 
    {
        String localDigest = buffer.getDigestInfo();
        // The buffer's stored digest covers the whole section, so it is only reused when the part
        // requested is exactly that section. Any nonzero offset or shorter size is hashed again
        // from the buffer's bytes.
        if (offset != 0 || size != buffer.getRange().size())
        {
            com.teamcenter.fms.util.DigestInputStream dis = null;
            try 
            {
                int bytesRead = 0, digestOffset = 0;
                byte bytes[] = new byte[64*1024];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer.getBytes(), offset, size);

                dis = new com.teamcenter.fms.util.DigestInputStream( tracker.getDigestAlgorithm(),
                                             bais );
                // Reads continue until exactly size bytes have passed through the digest stream. A
                // negative read before that point means the array holds fewer bytes than
                // requested, and this is reported as an error instead of producing a digest of
                // partial data.
                while (digestOffset < size)
                {
                    bytesRead = dis.read(bytes);
                    if (bytesRead >= 0)
                    {
                        digestOffset += bytesRead;
                    }
                    else
                    {
                        throw generateFSCException(null, "Premature EOF creating digest", null, null);
                    }
                }

                // The result has the form "algorithm=digest", the same form as the section's
                // stored digest, so either can be sent in the partial digest header.
                localDigest = dis.getAlgorithm() + "=" + dis.getDigestString();
            } 
            catch (IOException ioe)
            {
                throw generateFSCException(ioe, "Could not read byte array to create retry digest", null, response);
            }
            finally
            {                    
                // dis is still null if the DigestInputStream constructor throws, and in that case
                // this close call raises a NullPointerException that replaces the original error.
                try { dis.close(); } catch (IOException e) { }                              
            }
        }
        return localDigest;
    }

    public void uploadMetadata( String policy,
                                String[] fscServerURIs,
                                String urlEncodedTicket, 
                                String metadataContent ) throws FSCException
    {
        // The ticket must be at least 100 characters, and at least one server URI is required.
        // Shorter or missing arguments are rejected before any request is sent.
        if (metadataContent == null 
            || metadataContent.length() < 1
            || urlEncodedTicket == null
            || urlEncodedTicket.length() < 100
            || fscServerURIs == null            
            || fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // A policy is optional, but when it is given it must be exactly three characters, because
        // it is passed through as the X-Policy header.
        if (policy != null && policy.length() != 3)
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;//for non-rollover errors
        FSCIterator fscIt = getFSCIterator(fscServerURIs);        
        
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try
            {
                // A WebSeal rejection is retried once with the same arguments. An authentication
                // challenge is retried once with a freshly obtained token. If either retry fails
                // the same way, the loop moves on to the next server.
                try
                {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent, null);
                }
                catch(WebSealProxyException wpe)
                {                    
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent, null);
                }
                catch(AuthenticationException ae)
                {                    
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent, newToken);
                }
                
                // The first server that succeeds is recorded as active on the iterator before
                // returning, so later calls can start with it.
                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException | AuthenticationException e) {
                /* ignore */
            }
            catch (FSCException fe)
            {
                lastfe = fe;
                // Errors that allow failover are recorded and the next server is tried. Any other
                // error stops the loop right away and is rethrown without contacting the remaining
                // servers.
                if (!shouldFailover(fe))
                {
                    criticalfe = fe;//break out and rethrow this non-rollover exception
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                /* ignore */
            }
        }
        //rethrow a non-rollover error if found
        if( criticalfe!=null ) throw criticalfe;
        
        if (logger.isErrorEnabled()) 
            logger.error("All servers failed with rollover errors.");

        // This point is reached when every server failed with a failover-type error, or when the
        // list was exhausted. lastfe can be null if only connection or WebSeal failures occurred.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

        
    private void metadataUploader(String policy,
                                  String fscServerURI,
                                  String urlEncodedTicket,
                                  String metadataContent,
                                  AuthenticationToken authToken ) 
    throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";

        HttpPut metaPut = null;
        CloseableHttpResponse response = null;
        try 
        {
            metaPut = new HttpPut( targetURL );
            metaPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            metaPut.addHeader(USER_AGENT);
            metaPut.addHeader("X-Ticket", urlEncodedTicket);
            metaPut.addHeader("X-Metadata", "true");
            if (policy != null)
            {
                metaPut.addHeader("X-Policy", policy);
            }
            
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, metaPut);
            }

            // The metadata is sent as UTF-8 bytes, whatever the platform's default charset is.
            metaPut.setEntity(new ByteArrayEntity(metadataContent.getBytes("UTF-8"), ContentType.APPLICATION_OCTET_STREAM));
            
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // Unknown hosts, refused connections and malformed URIs become FSCFailoverException,
            // so the caller moves on to the next server without recording an FSC error.
            try
            {
                response = client.execute(metaPut);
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
                throw new FSCFailoverException(e);
            }
            
            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(metaPut, response);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(metaPut, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if (logger.isInfoEnabled()) 
                    logger.info("Upload metadata HTTP status OK.");
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }                
            } 
            else 
            {
                fe = generateFSCException(null, fscServerURI, metaPut, response);
            }
        } catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, metaPut, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, metaPut, response);
            throw fe;
        } finally {
            if (response != null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch (IOException e) { }
                
                try { response.close(); } catch (IOException e) { }                
            }

            if (metaPut != null)
            {
                metaPut.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
    }

    public void queryAsyncUpload( String policy,
                                                 String[] fscServerURIs,
                                                 String urlEncodedTicket,
                                                 Set<SimpleRange> completeRanges )
    throws FSCException
    {
        if (completeRanges == null
            || urlEncodedTicket == null
            || urlEncodedTicket.length() < 100
            || fscServerURIs == null
            || fscServerURIs.length == 0)
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        if (policy != null && policy.length() != 3)
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;//for non-rollover errors
        FSCIterator fscIt = getFSCIterator(fscServerURIs);

        // The caller's set is emptied once, before the first server is tried. Ranges that were
        // added by a failed attempt are not cleared again, so the set can hold entries from more
        // than one server.
        completeRanges.clear();
        while (fscIt.hasNext())
        {
            String fscServerURI = fscIt.next();
            try 
            {
                try
                {
                    queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges, null);                    
                }
                catch( WebSealProxyException wpe )
                {                    
                    queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges, null);
                }
                catch( AuthenticationException ae )
                {
                    AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
                    queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges, newToken);
                }
                fscIt.currentFSCIsActive();
                return;
            } 
            catch (WebSealProxyException | AuthenticationException e) {
                /* ignore */
            }
            catch (FSCException fe)
            {
                lastfe = fe;
                if (!shouldFailover(fe))
                {
                    criticalfe = fe;//break and throw this non-rollover exception
                    break;
                }
            }
            catch (FSCFailoverException e)
            {
                /* ignore */
            }
        }

        //rethrow a non-rollover error if found
        if( criticalfe!=null ) throw criticalfe;
        
        if (logger.isErrorEnabled()) 
            logger.error("All servers failed with rollover errors.");

        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    private void queryAsync(String policy,
            String fscServerURI,
            String urlEncodedTicket,
            Set<SimpleRange> completeRanges,
            AuthenticationToken authToken)
throws FSCException, FSCFailoverException, WebSealProxyException, AuthenticationException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
            
        HttpPut queryPut = null;
        CloseableHttpResponse response = null;
        try 
        {
            queryPut = new HttpPut( targetURL );
            queryPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);

            queryPut.addHeader(USER_AGENT);
            queryPut.addHeader("X-Ticket", urlEncodedTicket);
            queryPut.addHeader("X-UploadQuery", "true");
            if (policy != null)
            {
                queryPut.addHeader("X-Policy", policy);
            }
                
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            if (ticket.getAccessMethod() != 'W')
            {
                fe = new FSCException(localizer, fscServerURI, -2,
                        FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }
            
            // The query always uses the blocking client, unlike section uploads, which use it only
            // for the final section.
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            // Here the authentication headers are set after the client is chosen, but still before
            // execute, so the order relative to the client lookup does not matter.
            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(authToken, queryPut);            
            }

            try
            {
                response = client.execute(queryPut);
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
                throw new FSCFailoverException(e);
            }
            
            
            if( AuthenticationUtil.isAuthenticationEnabled() )
            {
                RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(queryPut, response);
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(queryPut, response);
            RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if (logger.isInfoEnabled()) 
                    logger.info("Query Async Upload HTTP status OK.");
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }                    
                // The body is a comma-separated list of ranges. Entries that SimpleRange cannot
                // parse are skipped without error, so an empty or unreadable body produces an
                // empty set even though the status is OK.
                String responseString = localGetResponseBodyAsString(response);
                if (responseString != null)
                {
                    String rangeStrings[] = responseString.split(",");
                    if (rangeStrings != null)
                    {
                        for (String rangeString : rangeStrings)
                        {
                            SimpleRange range = SimpleRange.parseSingleRange(rangeString);
                            if (range != null)
                            {
                                completeRanges.add(range);
                            }
                        }
                    }
                }
            } 
            else 
            {
                fe = generateFSCException(null, fscServerURI, queryPut, response);
            }
        } catch (WebSealProxyException | AuthenticationException e) {
            throw e;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {            
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException))
            {
                fe = generateFSCException(ioe, fscServerURI, queryPut, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, queryPut, response);
            throw fe;
        } finally {
            if (response != null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch (IOException e) { }
                
                try { response.close(); } catch (IOException e) { }                              
            }

            if (queryPut != null)
            {
                queryPut.releaseConnection();
            }
        }
        if (fe != null)
        {
            throw fe;
        }
    }

	private String localGetResponseBodyAsString(HttpResponse response) throws FSCException, IOException {
		String responseString = null;

		long responseContentLength = response.getEntity().getContentLength();
		// A declared length over 64 KiB is rejected before any body is read, which also keeps the
		// int cast of the length below from overflowing.
		if (responseContentLength > 65536L) {
			String fscServerURI = "nothing for now";
			String logmsg = "Transaction response too large.";
			FSCException fe = new FSCException(localizer, fscServerURI, -2,
					FSCConstants.ERROR_UNHANDLED_EXCEPTION_1.getLocalizableMsg(logmsg));
			fe.setErrorCode(FSCConstants.ERROR_PROCESSING_UPLOAD_QUERY.errorCode);
			logger.warn(logmsg);
			throw fe;
		}
		
		InputStream responseStream = response.getEntity().getContent();
		if (responseStream != null) {
			ByteArrayOutputStream outstream = new ByteArrayOutputStream();

			int len;
			byte[] responseBody = null;

			if (responseContentLength < 0) {
				responseContentLength = 65536L;
			}

			responseBody = new byte[(int) responseContentLength];

			int totalLen;
			// Each read is capped at the space left, so the buffer never overflows; a read of zero
			// or less ends the loop early and only the bytes counted so far are decoded.
			for (totalLen = 0; totalLen < responseContentLength; totalLen += len) {
				if ((len = responseStream.read(responseBody, 0, (int) responseContentLength - totalLen)) <= 0) {
					break;
				}

				outstream.write(responseBody, 0, len);
			}

			outstream.close();
			// Only totalLen bytes are decoded as UTF-8, so a short body yields a shorter string
			// rather than trailing zero bytes.
			responseString = new String(outstream.toByteArray(), 0, totalLen, "UTF-8");
		}
		return responseString;
	}

	/**
	 * Flush and close are attempted separately so a failed flush still lets the writer be closed;
	 * both failures are only logged.
	 */
	private void closeBuffers(BufferedWriter bufferedWriter) {
		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
			} catch (IOException ex) {
				if (logger.isInfoEnabled())
					logger.info("Encountered (flush) IOException in method closeBuffers");
			}

			try {
				bufferedWriter.close();
			} catch (IOException ex) {
				if (logger.isInfoEnabled())
					logger.info("Encountered IOException in method closeBuffers");
			}
		}
	}

	/**
	 * Read the specified number of bytes from the file specified in the ticket passed as operand starting from the
	 * designated file offset, trying the known FSC servers in turn.
	 * <p><code>policy</code> operand is an optional 3 letter code sent to the FSCs as the download policy.
	 * <p>operand <code>urlEncodedTicket</code> operand is url encoded ticket.
	 * <p>operand <code>fileOffset</code> specifies the offset in bytes from where the specified number of bytes are to be read.
	 * <p>operand <code>bytesToRead</code> specifies the number of bytes to be read.
	 * <p>operand <code>buffer</code> is the space were the result is written.
	 * 
	 * 
	 * @param policy
	 * @param urlEncodedTicket
	 * @param fileOffset
	 * @param bytesToRead
	 * @param buffer
	 * @param strErrors - unused
	 * @return number of bytes read
	 * @throws FSCException
	 */
	@Override
	public int readBytes(String policy, String urlEncodedTicket, long fileOffset, int bytesToRead, byte[] buffer, String[] strErrors) throws FSCException {
		// A null policy is allowed and means no X-Policy header is sent; any non-null value must
		// be exactly three characters.
		if (policy != null && policy.length() != 3) {
			throw new IllegalArgumentException(
					"the policy argument was specified, but was not 3 characters long");
		}
		
		if (urlEncodedTicket == null) {
			throw new IllegalArgumentException("Null Ticket Error");
		}
		if (fileOffset < 0) {
			throw new IllegalArgumentException("Invalid file offset Error");
		}

		if (bytesToRead <= 0) {
			throw new IllegalArgumentException("Invalid number of bytes to read requested");
		}

		if (buffer == null || buffer.length == 0) {
			throw new IllegalArgumentException("Buffer to be written to has no space");
		}

		// The downloader writes bytesToRead bytes from index 0, so the buffer must hold at least
		// that many.
		if (buffer.length < bytesToRead) {
			throw new IllegalArgumentException("Buffer to be written to is short");
		}

		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

		if (ticket == null) {
			FSCException fe = new FSCException(localizer, "", -2,
					FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
							.getVersion(urlEncodedTicket)));
			fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
			fe.setErrorIndex(0);
			throw fe;
		}
		
		String ticketVersion = ticket.getVersion();
		
		// Only these three ticket versions may be read segment by segment; any other parsed ticket
		// is refused before any server is contacted.
		if (!("v100".equals(ticketVersion)
				|| "Z100".equals(ticketVersion)
				|| "F100".equals(ticketVersion))) {
			FSCException fe = new FSCException(localizer, "",
					FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
					FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
			fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
			fe.setErrorIndex(0);
			throw fe;
		}

		FSCException lastfe = null;
		FSCException criticalfe = null;
		// Servers are tried in turn; the first success marks that server active and returns, so
		// later servers are never contacted.
		FSCIterator fscIt = getFSCIterator(allFSCs);
		while (fscIt.hasNext()) {
			String fscServerURI = fscIt.next();
			try {
				int totalBytesRead = -1;
				try {
					totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead,
							buffer, null);							
				} catch (WebSealProxyException wpe) {
					totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead,
							buffer, null);
				} catch (AuthenticationException ae) {
					AuthenticationToken newToken = RedirectionAuthenticationUtil.getAuthenticatorInstance().getAuthenticatedToken();
					totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead,
							buffer, newToken);							
				}
				fscIt.currentFSCIsActive();
				return totalBytesRead;
			} catch (WebSealProxyException wpe) {

			} catch (AuthenticationException ae) {

			} catch (FSCException fsce) {
				lastfe = fsce;
				// An error that does not qualify for failover stops the loop and is rethrown as
				// is; other FSC errors are kept as the last error and the next server is tried.
				if (!shouldFailover(fsce)) {
					criticalfe = fsce;
					break;
				} 
			} catch (FSCFailoverException e) {

				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(e);
				String rangeStr = null;

				// With bytesToRead already checked to be positive this condition cannot hold, so
				// the range is always explicit; for example offset 100 and 50 bytes gives
				// bytes=100-149.
				if (fileOffset == 0 && (fileOffset + bytesToRead - 1) == -1)
					rangeStr = "bytes=*";
				else
					rangeStr = "bytes=" + fileOffset + "-"
							+ (fileOffset + bytesToRead - 1);

				logger.warn("Segment Download failover for segment "
						+ rangeStr + "\n>> " + errtext);
				logger.warn(ExceptionCauseFinder.getStackTraceAsString(e));
				e.printStackTrace();
			}
		}
		if (criticalfe != null) {
			throw criticalfe;
		} else {
			if (logger.isErrorEnabled())
				logger.error("All servers failed with rollover errors.");

			// Reached only when every server failed with a failover error; the last FSC error,
			// which may be null, goes into the combined exception.
			throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
		}
	}

	/**
	 * Holds the values parsed from one response; -1 in any field means it was absent or could not
	 * be parsed.
	 */
	final class ContentRangeAndLengthFieldHolder {
		long fileSize = -1;
		long startOfRange = -1;
		long endOfRange = -1;
		long contentLength = -1;

		private void parseContentRangeHeaderString(HttpResponse response) {
			this.startOfRange = this.endOfRange = this.fileSize = -1;
			if (response != null) {
				// The X-FSC-Identity headers take precedence over the standard ones, since they
				// describe the unencoded content when the body is compressed.
				Header contentLengthHeader = response.getFirstHeader("X-FSC-Identity-Length");
				if (contentLengthHeader == null) {
					contentLengthHeader = response.getFirstHeader("Content-Length");
				}

				if (contentLengthHeader != null) {
					try {
						this.contentLength = Integer.parseInt(contentLengthHeader.getValue().trim());
					} catch (NumberFormatException e) {
						if (logger.isErrorEnabled())
							logger.error("The HttpResponse contains an invalid content length:" + contentLengthHeader.getValue());
					}
				}

				Header[] range = response.getHeaders("X-FSC-Identity-Range");
				if (range == null || range.length <= 0) {
					range = response.getHeaders("Content-Range");
				}

				if (range != null && range.length > 0) {
					String value = range[0].getValue();
					String[] section = value.split("/");

					try {
						if (section.length == 2) {
							this.fileSize = Long.parseLong(section[1].trim());
							String[] sectionRange = section[0].split("-");
							
							if (sectionRange.length == 2) {
								// Expects the form "bytes 100-149/1000": the unit is split off by
								// the space, giving start 100, end 149, size 1000 and
								// contentLength 50. A value without a space throws
								// ArrayIndexOutOfBoundsException, which this catch does not
								// handle.
								this.startOfRange = Long.parseLong(sectionRange[0].split(" ")[1].trim());
								this.endOfRange = Long.parseLong(sectionRange[1].trim());
								// A valid range overrides any length taken from the length header.
								this.contentLength = this.endOfRange - this.startOfRange + 1L;
							}
						}
					} catch (NumberFormatException e) {
						if (logger.isErrorEnabled())
							logger.error("The HttpResponse contains an invalid content range:" + value);
					}
				}
			}

		}
	}

	private int singleServerSegmentStreamDownloader(String policy, String fscServerURI, 
			String urlEncodedTicket, long fileOffset, int bytesToRead,
			byte[] buffer, AuthenticationToken authToken) throws WebSealProxyException,
			FSCException, FSCFailoverException, AuthenticationException {
		String rangeStr = null;
		if (fileOffset == 0 && (fileOffset + bytesToRead - 1) == -1)
			rangeStr = "bytes=*";
		else
			rangeStr = "bytes=" + fileOffset + "-" + (fileOffset+bytesToRead-1);

		// Non-success statuses only set fe here, so the finally block releases the connection
		// before fe is thrown at the end.
		FSCException fe = null;

		String targetURL = fscServerURI + "/";
		InputStream isNetwork = null;
		InputStream isZip = null;
		InputStream is = null;
		HttpGet sectionGet = null;
		CloseableHttpResponse response = null;
		int totalBytesRead = 0;

		try {

			SimpleClientTicket ticket = SimpleClientTicket
					.getInstance(urlEncodedTicket, true);

			CloseableHttpClient client;
	
			client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			sectionGet = new HttpGet(targetURL);
			sectionGet.setHeader("User-Agent",FSCJavaClientProxyInfo.getUserAgent());
			sectionGet.setHeader("Range", rangeStr);
			if(policy != null)
				sectionGet.addHeader("X-Policy", policy);
			sectionGet.addHeader("X-Ticket",
					urlEncodedTicket);

			if(AuthenticationUtil.isAuthenticationEnabled()){
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setTicketAuthenticationHeaders(
						authToken, sectionGet);
			}
			
			if (logger.isInfoEnabled()) {
				logger.info("Get segment GUID " + ticket.getFileGUID()
						+ " Range " + rangeStr);
			}

			
			try {
				// Only a malformed URL, an unknown host or a refused connection counts as
				// failover; other I/O failures become FSC errors below.
				response = client.execute(sectionGet);
			} catch (IllegalArgumentException iae) {
				// this targetURL is bad.
				throw new FSCFailoverException(iae);
			} catch(UnknownHostException uhe) {
				// this targetURL is bad as well.
				throw new FSCFailoverException(uhe);
			} catch(ConnectException ce){
				// this targetURL is bad still.
				throw new FSCFailoverException(ce);
			}
			
			if(AuthenticationUtil.isAuthenticationEnabled())
				RedirectionAuthenticationUtil.getAuthenticatorInstance().setResponseCookiesToCache(
						sectionGet, response);
			// The WebSEAL and user authentication checks run before the status is read, so their
			// exceptions take precedence over status handling.
			CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);

			RedirectionAuthenticationUtil.processUserAuthenticationResponse(response);

			int httpStatus = -1;
			httpStatus = response.getStatusLine().getStatusCode();
			

			if (httpStatus == 200
					|| httpStatus == 206) {
				if (logger.isInfoEnabled()) {
					if (httpStatus == 200)
						logger.info("Download section HTTP status OK.");
					else if (httpStatus == 206)
						logger.info("Download section HTTP status PARTIAL CONTENT.");
					else if (httpStatus == 416)
						logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
				}
				
				if (hashHandler != null) {
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null)
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
				}

				ContentRangeAndLengthFieldHolder contentRangeLengthHeaderobj = new ContentRangeAndLengthFieldHolder();
			
				contentRangeLengthHeaderobj.parseContentRangeHeaderString(response);

				// A successful response must state the full file size through a range header;
				// without one the request fails with an FSC error, not a failover.
				if (contentRangeLengthHeaderobj.fileSize < 0) {
					throw new IllegalArgumentException(
							"Indeterminate File Size");
				}

				if (contentRangeLengthHeaderobj.fileSize < (contentRangeLengthHeaderobj.contentLength + fileOffset)) {
					throw new IllegalArgumentException("File overrun");
				}

				long responseBytesReadActual = contentRangeLengthHeaderobj.contentLength;
				if(responseBytesReadActual < bytesToRead){
					logger.debug("Actual bytes read <" + responseBytesReadActual  + "> is less that asked <" +  bytesToRead + ">");
				}
				
				// Reading at exactly end of file returns 0 without touching the body.
				if (contentRangeLengthHeaderobj.fileSize == fileOffset) {
					return 0;
				}
				
				is = isNetwork = response.getEntity().getContent();

				/* Support compressed streams */

				Header encodingHeader = response
						.getFirstHeader("Content-Encoding");
				if (encodingHeader != null
						&& encodingHeader.getValue().indexOf("gzip") != -1) {
					logger.info("Stream is compressed.");
					is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
				} else {
					logger.debug("Stream is *NOT* compressed.");
				}

				int bytesRead;

				// The network may return fewer bytes per read, so reading repeats until the
				// request is filled or the stream ends.
				while (totalBytesRead < bytesToRead) {
					bytesRead = is.read(buffer, totalBytesRead, bytesToRead
							- totalBytesRead);

					if (bytesRead <= 0)
						break;

					totalBytesRead += bytesRead;
				}

				if (totalBytesRead < bytesToRead) {
					// A short read is an error unless it matches the length the server announced,
					// which is the normal case for a range that runs past end of file.
					if (responseBytesReadActual != totalBytesRead) {
						if (logger.isInfoEnabled())
							logger.info("Only read " + totalBytesRead
									+ " of the expected " + bytesToRead + " bytes for segment "+ rangeStr);

						throw new IOException("Bad news - short buffer #1.");
					} else {
						if (logger.isInfoEnabled()) {
							logger.info("Expected bytes read was <" + bytesToRead + "> but due to " +
									"EOF ocured before requested bytes read, so total bytes read is <" + 
									totalBytesRead + "> for requested segment <" + rangeStr + ">");
						}
					}
					
				}

				return totalBytesRead;

			} else if (httpStatus == 416) {
				// ERROR_INVALID_RANGE-2008.
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
				String localText = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID());

				FSCException exception = new FSCException(localizer, null, fscServerURI,
						httpStatus, localText);

				exception.setErrorCode(-2008);

				throw exception;
			} else if (httpStatus == 204) {
				// ERROR_NO_CONTENT-2009
				FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_NO_CONTENT;
				String localText = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID());

				FSCException exception = new FSCException(localizer, null, fscServerURI,
						httpStatus, localText);

				exception.setErrorCode(-2009);

				throw exception;
			} else {
				fe = generateFSCException(null, fscServerURI, sectionGet, response);
			}
		} catch (WebSealProxyException wpex) {
			throw wpex;
		} catch (AuthenticationException e) {
			throw e;
		} catch (IOException ioe) {
			// An IOException wrapping an FSCException keeps that exception; any other IOException
			// is converted to one using the request and response.
			if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException)) {
				fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
				throw fe;
			}
			fe = (FSCException) ioe.getCause();
		} catch (FSCFailoverException e) {
			throw e;
		} catch (Exception ex) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionGet, response);
			throw fe;
		} finally {
			if (response != null) { 
				// The entity is consumed before the response is closed so the pooled connection
				// can be reused.
				try { EntityUtils.consume(response.getEntity()); } catch (IOException e) {}
				try { response.close(); } catch (IOException e) {}
			}
						
			// Closing the gzip stream also closes the network stream it wraps, so only one of the
			// two is closed.
			if (isZip!=null) { try { isZip.close(); } catch (IOException e) {e.printStackTrace();} }
			else { if(isNetwork != null) try { isNetwork.close(); } catch (IOException e) {e.printStackTrace();} }
			if(sectionGet != null)
				sectionGet.releaseConnection();
		}
		if (fe != null) {
			throw fe;
		} else
			return totalBytesRead;
	}
}
