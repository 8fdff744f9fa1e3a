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

}
