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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.NoOpLog;
import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class CommonsFSCWholeFileIOImpl implements
		InterfaceFSCWholeFileIO, InterfaceFSCStreamIO, InterfaceFSCSegmentDownload {

	private static final String ARGUMENT_ERROR = "a required argument was null or array arguments were not symmetric";
	
	private static final String POLICY_ARGUMENT_ERROR = "the policy argument was specified, but was not 3 characters long";
	
	private static final int POLICY_ARGUMENT_LENGTH = 3;
	
	private static final String ADMIN_TICKET_ERROR = "Admin ticket is not supplied";
	
	/** The error string for limited strings too long for upload file */
	private static final String ERROR_STRING_DATALEN_LIMIT_EXCEEDED = 
		"ERROR_STRING_DATALEN_LIMIT_EXCEEDED";
	
	/** All contents uploaded or downloaded are transmitted as this mime type */
	private static final String TEXT_ENCODING = "application/octet-stream";
	
	private static final String HTTP_REQUEST_HEADER_CONTENT_ENCODING = "Content-Encoding";
	
	/** section size used in second try */
	private final static int SECTION_TRANSFER_TRY2_SIZE = 1024 * 1024;
	
	/** second section size used in third try */
	private final static int SECTION_TRANSFER_TRY3_SIZE = 256 * 1024;
	
	/** Character encoding of status text replies. */
	private static final String STATUS_LINE_ENCODING = "UTF-8"; 

	/** Cached locale form instance */
	private Locale locale;
	
	/** Cached LocalizableMsg instance */
	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());
	
	public static final int DEFAULT_CONNECT_TIMEOUT;
	private static final String DEFAULT_DEFAULT_CONNECT_TIMEOUT = "30000";
	
	/** 
	 * The number of milliseconds between progress status messages.
	 */
	private static final long DEFAULT_STATUS_INTERVAL = 250L; // millisecs;
	private final long statusMs = DEFAULT_STATUS_INTERVAL;
	
	private InterfaceHashDetector hashHandler;
	
	/**
	 * Size limit for limited strings.
	 */
	private static final long MAX_LIMITED_STRING_SIZE = 64 * 1024L;
	
	/**
	 * Buffer size for uploading and downloading files.
	 */
	private final static int BUFF_SIZE = FSCConstants.getBuffSize();
	
	/**
	 * Shared proxy logger for all instances.
	 */
	private static ProxyLogWrapper logger = null;
	
	/**
	 * Shared FMS logger for all instances.
	 */
	private static FMSLogger fmslogger = null;
	
	/**
	 * From init(...) operation.  The list of FSCs assigned to this client. 
	 */
	private String[] assignedFSCs = null;
	
	/**
	 * From init(...) operation.  The list of FSCs that are used for the
	 * bootstrap process. 
	 */
	private String[] bootstrapFSCs = null;
	
	/**
	 * During failover, this holds the index of the FSC in the concatenation of the assigned
	 * and bootstrap FSCs that is being tried.
	 * The first index is zero.  If there is no active fsc then -1.
	 */
	private int activeAllFSC = -1;
	
	/**
	 * Concatenation of the assigned FSCs and the bootstrap FSCs
	 */
	private String[] allFSCs = null;
	
	private static final Header USER_AGENT;
	
	private static final boolean COMPRESS_BY_DEFAULT;
	
	/** Singleton upload and download objects */
	private static DMUploader dmUploader = DMUploader.getInstance();
	private static DMDownloader dmDownloader = DMDownloader.getInstance();
	
	/** Digest algorithm used on upload, or null for none */
	private final String uploadDigestType;
	
	/** Digest algorithm used on download, or null for none */
	private final String downloadDigestType;
	
	/** 
	 * Should we use volume IDs in the ROLLBACK?
	 */
	private static final boolean SEND_VOLUMEIDS_WITH_ROLLBACK = true;
	
	static {
		String parentAgent = System.getProperty("http.agent");
		String compressSetting = System.getProperty("com.teamcenter.fms.servercache.proxy.compressbydefault");
		// Compression is on unless the property is set to "false" in any letter case; an unset
		// property leaves it on.
		COMPRESS_BY_DEFAULT = !"false".equalsIgnoreCase(compressSetting);
		// A non-numeric value of the timeout property makes Integer.parseInt throw during class
		// initialization.
		DEFAULT_CONNECT_TIMEOUT = Integer.parseInt(System.getProperty("sun.net.client.defaultConnectTimeout",DEFAULT_DEFAULT_CONNECT_TIMEOUT));
		// Tack the parents agent on if there is one.
		String agent;
		if ( parentAgent != null ) {
			// The JVM-wide http.agent value, when set, is appended after this proxy's own agent
			// string, separated by a space.
			agent = FSCJavaClientProxyInfo.getUserAgent() + " " + parentAgent.trim();
		} else {
			agent = FSCJavaClientProxyInfo.getUserAgent();
		}
		USER_AGENT = new BasicHeader("User-Agent",agent);		
	}

	/**
	 * Constructor with logging disabled.
	 */
	public CommonsFSCWholeFileIOImpl() {
		this(false);
	}
	
	/**
	 * Constructor allowing specific logging control.
	 * If logging is enabled, messages are logged to the category of this class.
	 */
	public CommonsFSCWholeFileIOImpl(boolean enableLogging) {
		hashHandler = null;
		// Loggers are shared by all instances and created once.
		if ( logger == null ) {
			if ( enableLogging ) {
				Log log = LogFactory.getLog(CommonsFSCWholeFileIOImpl.class);
				logger = new ProxyLogWrapper(log);
				fmslogger = new CommonsLogWrapper(log);
			} else {
				Log tmplog = new NoOpLog();
				logger = new ProxyLogWrapper(tmplog);
				fmslogger = new CommonsLogWrapper(tmplog);
			}
		}
		// Digest settings are read from system properties for each instance, so a property change
		// affects only instances created afterwards.
		uploadDigestType =  validateDigestType(System.getProperty("com.teamcenter.fms.digest.upload"));
		downloadDigestType =  validateDigestType(System.getProperty("com.teamcenter.fms.digest.download"));
	}
	
	/** Utility for verifying the digest type*/
	private final String validateDigestType(String inputType) {
		// Null and "None" both mean no digest; only the exact names MD5, SHA-1 and SHA-256 are
		// kept.
		if (inputType == null) {
			return null;
		}
		if ("MD5".equals(inputType)) {
			return inputType;
		}
		if ("SHA-1".equals(inputType)) {
			return inputType;
		}		
		if ("SHA-256".equals(inputType)) {
			return inputType;
		}
		if ("None".equals(inputType)) {
			return null;
		}
		
		// Unknown names, including different letter case such as "md5", are logged and treated as
		// no digest rather than rejected.
		if (fmslogger.isWarn()) {
			fmslogger.warn("Invalid digest algorithm "+ inputType + " reverts to 'None'");
		}
		return null;
	}
	
	/**
	 * This initialization must be called before any usage of the other operations. 
	 * Input can specify an init with directly assigned FSCs or a bootstrap process can 
	 * be used to find the assignments for a client identified by clientIPAddress.
	 * <br>
	 * <br>If assignedFSCURIs is a non-empty array it is used directly; otherwise
	 * bootstrapFSCURIs must be a non-empty array and the bootstrap servers are asked
	 * in turn for the assignment of the client.
	 * 
	 * @param clientIPAddress the client IP address string or null.  If null or empty
	 *        an empty client address is sent to the bootstrap servers. 
	 * @param assignedFSCURIs list of URIs in the form 
	 *        <em>scheme://host:port/relativePath</em> that are prescribed for this 
	 *        client, or null / empty to use the bootstrap process.
	 * @param bootstrapFSCURIs list of URIs in the form <em>scheme://host:port/relativePath</em>
	 *        of the bootstrap servers.
	 * @return the list of FSC URIs that are now assigned.
	 * @throws FSCException if a problem occurred with the bootstrap process.
	 */
	@Override
	public synchronized String[] init(String clientIPAddress,
			String[] assignedFSCURIs,
			String[] bootstrapFSCURIs) throws FSCException  {
		// From the given inputs, determine which of the two modes are used for the assignment
		if ( assignedFSCURIs != null && assignedFSCURIs.length > 0 ) {
			// A non-empty assigned list takes precedence; the bootstrap list is then used only to
			// extend the failover list and is never queried.
			return initViaDirectAssignment(clientIPAddress,assignedFSCURIs,bootstrapFSCURIs);
		} else if ( bootstrapFSCURIs != null && bootstrapFSCURIs.length > 0 ) {
			return initViaBootstrap(clientIPAddress,bootstrapFSCURIs);
		} else {
			// At least one of the two lists must be non-empty.
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}
	}
	
	/*
	 * Use the assigned fsc list as the primary server set.
	 * If the bootstrap fsc set is given, it is appended to the assigned set.
	 */
	private String[] initViaDirectAssignment(String clientIPAddress,
			String[] assignedFSCURIs,
			String[] bootstrapFSCURIs) 
	{
		assignedFSCs = assignedFSCURIs;
		bootstrapFSCs = bootstrapFSCURIs;
		// With bootstrap servers given, allFSCs holds the assigned ones followed by the bootstrap
		// ones, e.g. 2 assigned plus 1 bootstrap gives 3 entries with indices 0 to 2.
		if ( bootstrapFSCURIs != null && bootstrapFSCURIs.length > 0 ) {
			allFSCs = new String[assignedFSCURIs.length + bootstrapFSCURIs.length];
			System.arraycopy(assignedFSCURIs, 0, allFSCs 
					, 0, assignedFSCURIs.length);
			System.arraycopy(bootstrapFSCURIs, 0, allFSCs 
					, assignedFSCURIs.length, bootstrapFSCURIs.length);
		} else {
			allFSCs = new String[assignedFSCURIs.length];
			System.arraycopy(assignedFSCURIs, 0, allFSCs 
					, 0, assignedFSCURIs.length);			
		}
		if ( logger.isInfoEnabled() ) {
			logger.info("Direct assignment FSCs: {"
					+ FSCConstants.formatStringArray(assignedFSCURIs,true)
					+ "}, bootstrap FSCs : {"
					+ FSCConstants.formatStringArray(bootstrapFSCURIs,true) + "}");
		}
		// Failover starts again from the first entry of the concatenated list.
		activeAllFSC = 0;
		return assignedFSCs;
	}
	
	/*
	 * Use the bootstrap fsc list for the assignment request.
	 * If the request succeeds, then use the bootstrap fsc set to supplement the assigned fsc 
	 * list to complete the server list.
	 */
	private String[] initViaBootstrap(String clientIPAddress, String[] bootstrapFSCURIs) throws FSCException {
		bootstrapFSCs = bootstrapFSCURIs;
		String clientReplacedIPAddress;
		String clientAddressToSend;
		// Null and empty client addresses both send an empty client parameter, but are logged with
		// distinct markers so the two cases can be told apart.
		if ( clientIPAddress == null ) {
			clientReplacedIPAddress = "-null-";
			clientAddressToSend = "";
		} else if ( clientIPAddress.length() == 0 ) {
			clientReplacedIPAddress = "-emptystring-";
			clientAddressToSend = "";
		} else {
			clientReplacedIPAddress = clientIPAddress;
			clientAddressToSend = clientIPAddress;
		}
		for ( int j = 0; j < bootstrapFSCs.length; j++ ) {
			String fsc = bootstrapFSCs[j];
			try {
			String targetURL = fsc + "/" + "mapClientIPToFSCs" + "?" 
				+ "client" + "=" + clientAddressToSend;
			String result;
			try {
				result = simpleGET(targetURL);
			} catch ( WebSealProxyException wpe ) {
				// A WebSeal proxy error gets exactly one retry against the same server; a second
				// failure becomes an FSCException with HTTP code 0.
				try {
					result = simpleGET(targetURL);
				} catch ( WebSealProxyException wpe2 ) {
					throw new FSCException( localizer, wpe2.getMessage(), 0, targetURL);
				}
			} 
			// An empty or null reply is not treated as an error from this server; the next
			// bootstrap server is tried.
			if ( result == null || result.length() == 0 ) { 
				if (logger.isWarnEnabled()) {logger.warn("NULL bootstrap reply from "+ fsc);}
				continue;
			} 
			ArrayList<String> al = new ArrayList<String>();
			StringTokenizer st = new StringTokenizer(result,",");
			while ( st.hasMoreTokens() ) {
				al.add(st.nextToken());
			}
			// A reply made only of commas, such as ",,", yields no tokens and is logged; the loop
			// then goes on to the next server.
			if ( al.size() == 0 ) {
				if (logger.isErrorEnabled()) {logger.error("Error parsing bootstrap reply from "+ fsc + " '" + result + "'");}
			} else {
				assignedFSCs = al.toArray(new String[al.size()]);
				// Assigned servers come first and the bootstrap servers are appended, so failover
				// tries the assigned ones before falling back to bootstrap servers.
				allFSCs = new String[assignedFSCs.length + bootstrapFSCURIs.length];
				System.arraycopy(assignedFSCs, 0, allFSCs 
						, 0, assignedFSCs.length);
				System.arraycopy(bootstrapFSCURIs, 0, allFSCs 
						, assignedFSCs.length, bootstrapFSCURIs.length);
				if ( logger.isInfoEnabled() ) {
					logger.info("Bootstrap assigned for client: "
						+ clientReplacedIPAddress
						+ ", FSCs: {"
						+ FSCConstants.formatStringArray(assignedFSCs,true)
						+ "}, bootstrap FSCs: {"
						+ FSCConstants.formatStringArray(bootstrapFSCURIs,true) + "}");
				}
				activeAllFSC = 0;
				return assignedFSCs;
			}
			
			} catch (FSCException e) {
				// A "does not map" reply is final for this client, so the remaining bootstrap
				// servers are not asked; the bootstrap list becomes the whole server list and the
				// unmappable error is thrown.
				if (e.getErrorCode() == FSCConstants.ERROR_FCC_DOES_NOT_MAP_TO_FSC.errorCode) {
					if ( logger.isErrorEnabled() ) {
						logger.error("No FSC assignments found for client: " 
								+ clientReplacedIPAddress 
								+ ", bootstrap FSCs: {"
								+ FSCConstants.formatStringArray(bootstrapFSCURIs,true) + "}");
					}
					assignedFSCs = null;
					// The server list and active index are still set before throwing, so later
					// operations can use the bootstrap servers even though init failed.
					allFSCs = new String[bootstrapFSCURIs.length];
					System.arraycopy(bootstrapFSCURIs, 0, allFSCs, 0, bootstrapFSCURIs.length);
					activeAllFSC = 0;
					FSCException fe = new FSCException( localizer, FSCConstants.formatStringArray(bootstrapFSCURIs,true),
							FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.httpCode,
							FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.textid
							);
					fe.setErrorCode(FSCConstants.ERROR_CLIENT_UNMAPPABLE_0.errorCode);
					throw fe;
				} else {
					// One FSC failed so try the next one.
					if ( logger.isErrorEnabled() ) {
						logger.error("Exception requesting assignment from: " + fsc 
							+ ", for client:" + clientReplacedIPAddress
							+ "," + e.getMessage());
					}
				}
			}
		}

		// Every bootstrap server either failed or gave an empty reply; the server list falls back
		// to the bootstrap servers alone before the error is thrown.
		assignedFSCs = null;
		allFSCs = new String[bootstrapFSCURIs.length];
		System.arraycopy(bootstrapFSCURIs, 0, allFSCs, 0, bootstrapFSCURIs.length);
		activeAllFSC = 0;
		if (logger.isErrorEnabled()) {logger.error("All bootstrap servers failed for client: " 
			+ clientReplacedIPAddress
			+ ", bootstrap FSCs: {"
			+ FSCConstants.formatStringArray(bootstrapFSCURIs,true) + "}");}
		FSCException fe = new FSCException( localizer, FSCConstants.formatStringArray(bootstrapFSCURIs,true),
				FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.httpCode,
				FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.textid
				);
		fe.setErrorCode(FSCConstants.ERROR_NO_BOOTSTRAP_SERVERS.errorCode);
		throw fe;
	}

	/**
	 * Set the Locale to be used to localize the textual descriptions of 
	 * exceptions during calls to operations of this interface.  The default Locale is
	 * the Java platform default. 
	 * <br>
	 * <br>Note that this method will overwrite a previous setting.
	 * <br>
	 * @param newLocale for internationalizable text in exceptions or null for default Locale.
	 */
	@Override
	public void setLocale(Locale newLocale) {
		if ( newLocale != null ) {
			locale = newLocale;
		} else {
			locale = Locale.getDefault();
		}
		// The localizer is rebuilt on every call, so exceptions created afterwards use the new
		// locale.
		localizer = new LocaleMessage(locale);
	}
	
	@Override
	public String upload(String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
			String[] fscServerURIs, String urlEncodedTicket,
			String fullPathToFile,String textEncoding
			) throws FSCException, FileNotFoundException {
		// A single upload is reported to the progress indicator as file 0 of 1.
		return uploadInternal(policy, progressIndicator, clientObject, fscServerURIs, 
				urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
	}
	
	private String uploadInternal(String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
			String[] fscServerURIs, String urlEncodedTicket,
			String fullPathToFile,String textEncoding, int fileNum, int totalFiles
			) throws FSCException, FileNotFoundException {
		
		// Setup for a failover iteration
		FSCException lastfe = null;
		// A critical exception stops the failover loop at once and is rethrown as-is; other
		// FSCException failures only record lastfe and move on to the next server.
		FSCException criticalfe = null; // critical means do not try the next server
		IllegalArgumentException criticaliae = null;
		// Ticket and path are checked before any server is contacted; these errors are not subject
		// to failover.
		if ( urlEncodedTicket == null ) {
			throw new IllegalArgumentException("Null Ticket Error");
		}
		if ( fullPathToFile == null ) {
			throw new IllegalArgumentException("Null Upload File Path");
		}
		
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		while ( fscIt.hasNext() ) {
			String fscServerURI = fscIt.next();
			try {
				
				// Allow 3 tries on content verification errors
				FSCException validationException = null;
				int uploadAttempt = 1;
				// Only content verification errors retry on the same server, up to three attempts
				// in total; any other FSCException is rethrown to the outer handler, which decides
				// on failover.
				while ( uploadAttempt <= 3 ) {
					try {
						String result = null;
						try {
							result = singleServerUploader(policy, fscServerURI, progressIndicator, clientObject, 
									urlEncodedTicket, fullPathToFile,textEncoding, 
									fileNum, totalFiles);
						} catch ( WebSealProxyException wpe ) {
							// upon a WebSeal proxy server exception, try one more time
							result = singleServerUploader(policy, fscServerURI, progressIndicator, clientObject, 
									urlEncodedTicket, fullPathToFile,textEncoding, 
									fileNum, totalFiles);
						}
						// treat this as a success.
						fscIt.currentFSCIsActive();
						return result; // normal exit
					} catch ( FSCException fsce ) {
						if ( !FSCConstants.isVerificationError(fsce.getErrorCode()) ) {
							throw fsce;
						}
						validationException = fsce;
						if (logger.isErrorEnabled()) {
							logger.error("Content verification error detected on upload attempt: " + uploadAttempt);
						}
						uploadAttempt++;
					}
				}
				// Reached only after three verification failures, so the last verification error
				// goes to the failover handling below like any other FSCException.
				throw validationException;
			} catch ( IllegalArgumentException iae ) {
				// An argument error from one server is kept but does not stop the loop; it is
				// rethrown only if no server succeeds and no critical FSCException occurred.
				criticaliae = iae;
			} catch ( WebSealProxyException wpe ) {
				// End up here when the second WebSeal attempt also failed
			} catch ( FSCException fe ) {
				lastfe = fe;
				// A 503 always fails over; otherwise error codes at or below -9000 stop the loop
				// and every other code tries the next server.
				if ( !shouldFailover(fe) ) {
					criticalfe = fe;
					break;
				}
			} catch ( FSCFailoverException ffe ) {
				;
			}
		}
		// Precedence of the final outcome: a non-failover FSCException first, then an
		// IllegalArgumentException from any server, then a combined all-servers-failed exception
		// built around the last recorded error.
		if ( criticalfe != null ) {
			throw criticalfe;
		} else if ( criticaliae != null ) {
			throw criticaliae;
		} else {
			if (logger.isErrorEnabled()) {logger.error("All servers failed with rollover errors.");}
			throw generateAllServersFailedFSCException(fscIt.getFSCs(),lastfe);
		}
	}
	
	@Override
	public String[] upload(String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
			String[] fscServerURIs, String[] urlEncodedTickets,
			String[] fullPathToFiles,String textEncoding
			) throws FSCException, FileNotFoundException {

		// Go through the steps of doing the single upload on all of the arguments.
		// Rollback what happened up to this point, if necessary upon an error.
		
		if (   fullPathToFiles == null 
				   || fullPathToFiles.length < 1
				   || urlEncodedTickets == null
				   || fullPathToFiles.length != urlEncodedTickets.length ) {
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}

		// A null server list is accepted, but an empty non-null one is rejected.
		if ( fscServerURIs != null && fscServerURIs.length == 0 ) {
			throw new IllegalArgumentException(ARGUMENT_ERROR);
		}
		
		// The policy is optional; when given it must be exactly three characters.
		if ( policy != null && policy.length() != POLICY_ARGUMENT_LENGTH ) {
			throw new IllegalArgumentException(POLICY_ARGUMENT_ERROR);
		}
		
		// All entries are checked before any upload starts, so a null entry never leaves earlier
		// files uploaded.
		for ( int ii = 0; ii < urlEncodedTickets.length; ii++ ) { 
			if (   urlEncodedTickets[ii] == null
				|| fullPathToFiles[ii] == null ) {
				throw new IllegalArgumentException(ARGUMENT_ERROR);
			}
		}

		String[] results = new String[urlEncodedTickets.length];
		for ( int ii = 0; ii < urlEncodedTickets.length; ii++ ) {
			results[ii] = null;
		}
		for ( int ii = 0; ii < urlEncodedTickets.length; ii++ ) {
			try {
				results[ii] = uploadInternal(policy, progressIndicator, clientObject, 
						fscServerURIs, 
						urlEncodedTickets[ii], fullPathToFiles[ii],
						textEncoding, ii, urlEncodedTickets.length);
			} catch ( FileNotFoundException fnfe ) {
				FSCErrorInfo2 errorInfo = FSCConstants.ERROR_IO_ERROR_2;
				if (logger.isWarnEnabled()) {
					String logText = "Local file not found during upload: " + fullPathToFiles[ii];
					logger.warn(logText);
				}
				// The ticket is decoded here only to put the file GUID into the localized message.
				SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTickets[ii],true);
				String localText = errorInfo.getLocalizableMsg(
						ticket.getFileGUID()
						, ExceptionCauseFinder.describeThrowable(fnfe));
				FSCException exception = new FSCException( localizer, fnfe
						, "localFileSystem", 0, localText);
				// A missing local file is reported with error code -2006 and the failing index,
				// after the earlier uploads are rolled back.
				exception.setErrorCode(-2006);
				exception.setErrorIndex(ii);
				
				// Only uploads before index ii are rolled back, because the current one produced
				// no result; the exception still carries ii so the caller knows which file failed.
				multiUploadRollback(fscServerURIs, urlEncodedTickets, results, ii);
				// Now throw the exception
				throw exception;
			} catch ( FSCException fsce ) {
				// Add index of failure to the exception and rollback all other uploads.
				fsce.setErrorIndex(ii);
				multiUploadRollback(fscServerURIs, urlEncodedTickets, results, ii);
				throw fsce;
			}
		}
		// all done
		return results;
	}
	
	/*
	 * On error in a multi-file upload, rollback all prior uploads of 
	 * the entire set of tickets / upload results
	 * @param fscServerUris - list of possible fscs to roll back
	 * @param urlEncodedTickets - set of urlEncoded tickets
	 * @param results - results of previous uploads
	 * @param failIndex where the failure occurred
	 */
	private void multiUploadRollback(String[] fscServerUris, String[] urlEncodedTickets, String[] results, int failIndex) {
		// Rollback failures are logged and swallowed so that one failed rollback does not stop the
		// remaining ones or replace the original upload error.
		for ( int jj = 0; jj < failIndex; jj++ ) {
			try {
				rollback(fscServerUris, urlEncodedTickets[jj], results[jj]);
			} catch ( FSCException fsce ) {
				if ( logger.isInfoEnabled() ) {
					logger.info("Multi-upload rollback "+jj+":" + ExceptionCauseFinder.describeThrowable(fsce));
				}
			}
		}
	}
	
	private boolean shouldFailover(FSCException fe) {
		// 503 is checked first so that it always fails over, whatever its error code.
		if ( fe.getHttpCode() == 503 ) {
			return true;
		}
		// Error codes at or below -9000 are not failed over.
		if ( fe.getErrorCode() <= -9000 ) {
			return false;
		} else {
			return true;
		}
	}

}
