package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsLogWrapper;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.InterfaceHashDetector;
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
import com.teamcenter.fms.files.FileUtil;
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
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.mime.FormBodyPartBuilder;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.util.EntityUtils;
import com.teamcenter.fms.util.FMSInternalException;
import com.teamcenter.fms.util.MetadataUtil;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.zip.GZIPInputStream;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import com.teamcenter.fms.servercache.FSCParallelException;
import java.io.PushbackInputStream;
import java.net.HttpURLConnection;
import org.apache.http.protocol.HTTP;
import com.teamcenter.fms.util.formdata.FileUploadMultipartStreamAdapter;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import java.util.Iterator;
import org.apache.http.client.methods.HttpHead;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.FMSException;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.FileEntity;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.proxy.dlmgr.ManagedTransportProgressTracker;
import com.teamcenter.fms.servercache.proxy.dlmgr.SectionBuffer;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.FilledDownloadBufferQueue;
import com.teamcenter.fms.servercache.proxy.dlmgr.download.SectionDownloader;
import com.teamcenter.fms.util.DigestInputStream;
import com.teamcenter.fms.util.SimpleRange;
import java.net.ConnectException;
import java.net.UnknownHostException;
import org.apache.http.client.ClientProtocolException;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.HttpMethodHolder;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.SectionUploader;
import com.teamcenter.fms.servercache.proxy.dlmgr.upload.StatusMonitoringByteArrayRequestEntity;
import java.io.ByteArrayInputStream;
import org.apache.http.entity.ByteArrayEntity;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import java.util.Set;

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


    
    /**
     * Send file to single server, returns the upload result line sent back by the server.
     */
    private String singleServerUploader(final String policy, final String fscServerURI, 
                                     final InterfaceFSCWholeFileIOProgress progressIndicator,
                                     final Object clientObject,
                                     final String urlEncodedTicket, 
                                     final String fullPathToFile, final String textEncoding,
                                     final int fileNumber, final int numFiles)
        throws FSCException, FileNotFoundException, FSCFailoverException,
               WebSealProxyException
    {
        FSCException fe = null;             // local scope exception holder
        final String targetURL = fscServerURI +"/";
        String result = "";        // assume we will get one response
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try 
        {
            filePost = new HttpPost(targetURL);
            // Expect-continue is turned off, so the whole body is sent without first waiting for a
            // 100 Continue reply.
            filePost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            filePost.addHeader(USER_AGENT);
            if(policy!=null)
            {
                filePost.addHeader("X-Policy", policy);
            }
            
            final File file = new File(fullPathToFile);
            // Directories and missing paths are rejected before any request is built. The
            // FileNotFoundException is rethrown unchanged by the catch below.
            if(!file.exists() || !file.isFile())
            {
                throw new FileNotFoundException("File is not a normal file.");
            }
            
            if(FileUtil.isEncryptedFile(file))
            {
                filePost.addHeader("X-Encrypted-File", "true");
            }
            
            if(logger.isInfoEnabled())
            {
                logger.info("Uploading " + fullPathToFile + " to " + targetURL );
            }
            
            // urlEncodeTicket formpart is required
            filePost.addHeader("X-Ticket", urlEncodedTicket);         

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            meb.addBinaryBody("FMS_FORMPART_TICKET", urlEncodedTicket.getBytes("UTF-8"));

            // The ticket is parsed to choose between the text and binary file parts. An
            // unrecognised ticket version fails this file with ERROR_UNKNOWN_TICKET_TYPE, and no
            // request is sent.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            
            if(ticket==null)
            {
                fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorIndex(fileNumber);
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }
            
            final FMSFilePart filePart;
            
            // Text is converted for transport only when the ticket marks the file as text and also
            // asks for normalised transport. All other files are sent as raw bytes.
            if(ticket.isText() && ticket.isTextNormalizedForTransport())
            {
                FMSTextFilePart ftfp = new FMSTextFilePart(new File(fullPathToFile));
                ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
                filePart = ftfp;
            }
            else
            {
                FMSFilePart ffp = new FMSFilePart(new File(fullPathToFile));
                filePart = ffp;
            }
            
            FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
            uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
            uploadFileDataFormPartBuilder.setBody(filePart);

            
            if(progressIndicator != null)
            {
                // the exception raised when the user cancels the transfer
                final FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                cancelException.setErrorIndex(fileNumber);
                // The progress callback is limited to one notification about every 250 ms. A
                // cancel from the callback raises the prepared cancelException, which is already
                // tagged with this file's index.
                final long NOTIFY_MS = 250L;
                filePart.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, NOTIFY_MS, fileNumber, numFiles, cancelException);
            }
            
            // With digests enabled, the file part is hashed as it is written out, and a separate
            // METADATA part is added after it carrying the digest, the ticket GUID and the size.
            if(uploadDigestType!=null)
            {
                DigestFormat.Holder digestholder = null;
                try
                {
                    digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));
                    if(logger.isInfoEnabled())
                    {
                        logger.info("Providing " + uploadDigestType + " digest for file upload.");
                    }
                    Map<String, String> metadata = new HashMap<String, String>();
                    metadata.put("ticket.guid", ticket.getFileGUID().trim());
                    metadata.put("xport.size", String.valueOf(filePart.getContentLength()));
                    MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));
                    
                    // The digest holder must be attached before the entity is built and sent,
                    // because the hash is computed while the file streams out.
                    filePart.setOutputStreamDigest(digestholder);
                    
                    uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", digestholder, metadataPart));
                    metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);
                    meb.addPart(uploadFileDataFormPartBuilder.build());
                    
                    FormBodyPartBuilder uploadMetadataFormPartBuilder = FormBodyPartBuilder.create()
                                                                        .setName("FMS_FORMPART_METADATA")
                                                                        .setField("Content-Disposition", metadataPart.getContentDisposition())
                                                                        .setBody(metadataPart);
                    meb.addPart(uploadMetadataFormPartBuilder.build());
                }
                catch(NoSuchAlgorithmException nsae)
                {
                    if(logger.isInfoEnabled())
                    {
                        logger.info("No digest for file upload because " + uploadDigestType + " is not a supported algorithm.");
                    }
                }
            }
            else
            {
                uploadFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_FILEDATA", null, null));
                meb.addPart(uploadFileDataFormPartBuilder.build());
                if(logger.isInfoEnabled())
                {
                    logger.info("No digest for file upload because digests are disabled.");
                }
            }
            
            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
           
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            
            try
            {
                response = client.execute(filePost);
            }
            catch(IllegalArgumentException e)
            {
                // An IllegalArgumentException from execute, such as an unusable server URI, is
                // turned into a failover so that the caller can move on to another server.
                throw new FSCFailoverException(e);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            // return result/content/url ...
            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if(logger.isInfoEnabled())
                {
                    logger.info("Upload HTTP status OK.");
                }

                // is the multipart data? ... as expected
                int numresults = 0;
                final String contentType;

                // A 200 response is expected to carry a multipart Content-Type. If that header is
                // missing, getFirstHeader returns null, and the resulting exception is caught and
                // reported as an FSCException.
                contentType = response.getFirstHeader(HttpHeaders.CONTENT_TYPE).getValue();
            
                final InputStream content;
                
                content = response.getEntity().getContent();

                // The server's master hash, when present, is passed to the registered detector
                // before the body is parsed.
                if(hashHandler!=null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if(hashHeader!=null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }

                final FormDataInputStream fdi = new FormDataInputStream(content, contentType);

                // The strategy we use here is to read the response for non
                // file part data elements and ignore the binary data.
                while (fdi.getNextFormData() == true) 
                {
                    // assure this form element is one we expect
                    // and there is only one response coming back
                    if ( numresults < 1  )
                    {
                        final String name = fdi.getContentName();
                        // Report the content of all responses we expect and
                        // ignore any others
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) 
                        {
                            result = fdi.readLine();

                            // A missing result line is logged, and an empty string is returned
                            // rather than null.
                            if (result == null) 
                            {
                                // no content is bad, do deal with it somehow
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
                } // end while

                // A 200 response with no result part is only logged, and the method still returns
                // an empty string.
                if (numresults < 1 )
                {
                    if(logger.isErrorEnabled())
                    {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            } // end if
            else 
            {
                    // Any status other than 200 is recorded and thrown only after the finally
                    // block has released the connection.
                    fe = generateFSCException(null, fscServerURI, filePost, response);
                    fe.setErrorIndex(fileNumber);
            } // end if

        } // end try 
        catch (WebSealProxyException wpe) 
        {
            throw wpe;
        }
        catch (FSCException fsce)
        {
            throw fsce;
        }
        catch(FileNotFoundException fnfe)
        {
            throw fnfe;
        }
        catch (IOException ioe)
        {
            // A cancel or other FSCException raised while the entity is streamed reaches here
            // wrapped in an IOException. It is unwrapped so the caller sees the original error,
            // keeping the error code and file index already set on it, instead of a generic I/O
            // failure.
            if(ioe.getCause()!=null && ioe.getCause() instanceof FSCException)
            {
                fe = (FSCException)ioe.getCause();
            }
            else
            {
                fe = generateFSCException(ioe, fscServerURI, filePost, response);
                fe.setErrorIndex(fileNumber);
            }
        }
        catch(FSCFailoverException ffe)
        {
            throw ffe;
        }
        catch(IllegalArgumentException iae)
        {
            throw iae;
        }
        catch (Exception ex) 
        {
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            fe.setErrorIndex(fileNumber);
        }
        finally 
        {
            // The entity is drained and the response closed so that the pooled connection can be
            // reused. Errors during cleanup are ignored so they do not hide the main outcome.
            if(response!=null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch(IOException ioe) { }
                try { response.close(); }catch(IOException ee){}
            }
            
            if(filePost!=null)
            {
                filePost.releaseConnection();
            }
        }
        // At most one error is reported per call, whether it came from the status check or from a
        // caught exception.
        if (fe != null) {
            // Only allow one error for now
            throw fe;
        } 
        return result;
    }
    
    /**
     * Sends a variable length set data to the target server.
     * 
     * @param policy [optional] the policy header value.
     * @param fscServerURI FileStoreCache server URL.
     * @param urlEncodedTicket URL encoded single ticket that will be passed to the server.
     * @param data array of data to send.
     * @param strMessageText1 Array containing one element, which on return contains the text returned from the server.
     * @param strMessageText2 Array containing one element, which on return contains a single space, or an empty string if the server returned no content.
     * @throws FSCException if an error occurs.
     */
    private void singleServerSendData(final String policy,
                                      final String fscServerURI,
                                      final String urlEncodedTicket,
                                      final String [] data,
                                      final String [] strMessageText1,
                                      final String [] strMessageText2 ) 
        throws FSCException, FSCFailoverException, WebSealProxyException
    {
        FSCException fe = null;

        HttpPut put = null;
        CloseableHttpResponse response = null;
        
        try 
        {
            final String targetURL = fscServerURI+"/";
            put = new HttpPut(targetURL);
            put.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            put.addHeader(USER_AGENT);
            if(policy!=null)
            {
                put.addHeader("X-Policy", policy);
            }
            put.addHeader("X-Ticket", urlEncodedTicket);
            HttpEntity entity = new MultiLineStringRequestEntity(data);
            put.setEntity(entity);
            
            // Uses the blocking client, unlike the upload and rollback paths, which use
            // getHttpClient.
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            try
            {
                response = client.execute(put);
            }
            catch(IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }            
            CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
            final int httpStatus = response.getStatusLine().getStatusCode();
            // A 200 response returns the whole body decoded as UTF-8, with a single space in the
            // second slot. A 204 response leaves both slots empty so callers can tell the two
            // cases apart.
            if (httpStatus == HttpStatus.SC_OK) 
            {               
                byte buff[] = new byte[BUFF_SIZE];
                int bytesRead = 0;

                if(logger.isInfoEnabled())
                {
                    logger.info("Send HTTP status OK.");
                }
            
                InputStream is = response.getEntity().getContent();

                ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
                
                while( (bytesRead = is.read(buff,0,buff.length))!=-1 )
                {                    
                    baos.write(buff,0,bytesRead);
                }
                
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }
            else if(httpStatus == HttpStatus.SC_NO_CONTENT)
            {
                if(logger.isInfoEnabled())
                {
                    logger.info("Send HTTP status NO_CONTENT.");
                }
                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }
            else 
            {
                fe = generateFSCException(null, fscServerURI, put, response);
            }
        }
        catch (WebSealProxyException wpe) 
        {
            throw wpe;
        }
        catch(FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex) {

            fe = generateFSCException(ex, fscServerURI, put, response);
            // Errors without a specific index are assigned to index 0, the only data set sent.
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            throw fe;
        } 
        finally 
        {
            if(response!=null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch(IOException ioe) { }
                try { response.close(); }catch(IOException e){}
            }

            if (put != null) 
            {
                put.releaseConnection();
            }
        }
        if (fe != null) 
        {
            throw fe;
        }
    }

    
    /**
     * Rolls back, or aborts, a file upload, deleting the file if
     * possible.  To roll back several tickets at once, use
     * <code>rollback(String [] fscServerURIs, String [] urlEncodedTickets, String [] volumeUIDs)</code>.
     * @param fscServerURIs [optional] e.g., 'http://fsc.example:4544/fms-cache-servlet' of the namespace of the server-cache.
     * @param urlEncodedTicket file ticket returned from an upload.
     * @param volumeUID the UID of the managed volume that contains the file being rolled back.  It may be null.
     */
    @Override
    public void rollback(String [] fscServerURIs, String urlEncodedTicket, String volumeUID) 
        throws FSCException 
    {
        rollback(fscServerURIs, new String [] { urlEncodedTicket }, new String [] { volumeUID }, null);
    }

    /**
     * Rolls back, or aborts, a file upload, deleting the file if
     * possible.
     * @param fscServerURIs [optional] e.g., 'http://fsc.example:4544/fms-cache-servlet' of the namespace of the server-cache.
     * @param urlEncodedTicket file ticket returned from an upload.
     * @param volumeUID the UID of the managed volume that contains the file being rolled back.  It may be null.
     * @param policy [optional] overrides the rollback policy.  If null, the system default rollback policy is used.
     */
    @Override
    public void rollback(String [] fscServerURIs, String urlEncodedTicket, String volumeUID, String policy) 
        throws FSCException 
    {
        rollback(fscServerURIs, new String [] { urlEncodedTicket }, new String [] { volumeUID }, policy);
    }

    /**
     * Rolls back and removes files from multiple fscs using the system default rollback policy.
     * 
     * @param fscServerURIs [optional] the servers to try
     * @param urlEncodedTickets the files to be rolled back
     * @param volumeUIDs the UIDs of managed volumes that contain the files being rolled back.  This array may be null, and may be null for any element position.
     */
    @Override
    public void rollback(String [] fscServerURIs, String [] urlEncodedTickets, String [] volumeUIDs) 
        throws FSCException 
    {
        rollback(fscServerURIs, urlEncodedTickets, volumeUIDs, null);
    }

    
    /**
     * Rolls back and removes files from multiple fscs applying a single policy.
     * To rollback a single ticket, use urlEncodedTickets with a single element array.
     * 
     * @param fscServerURIs [optional] the servers to try
     * @param urlEncodedTickets the files to be rolled back
     * @param volumeUIDs the UIDs of managed volumes that contain the files being rolled back.  This array may be null, and may be null for any element position.
     * @param policy [optional] overrides the rollback policy.  If null, the system default rollback policy is used.
     */
    public void rollback(String [] fscServerURIs, String [] urlEncodedTickets, String [] volumeUIDs, final String policy) 
        throws FSCException
    {
        // Only the tickets array is checked. volumeUIDs may be null or shorter than the ticket
        // list; a shorter array raises ArrayIndexOutOfBoundsException when the parts are built.
        if (urlEncodedTickets == null)
         {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        }

        // A policy, when given, must be exactly three characters. A null policy means the server
        // default is used.
        if (policy != null && policy.length() != 3) 
        {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }
        
        // Every ticket must be non-null because each one is encoded into a formpart.
        for(int i=0; i<urlEncodedTickets.length; i++)
        {
            if (urlEncodedTickets[i] == null)
            {
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
            } 
        }
        
        FSCException lastfe = null, criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while(fscIt.hasNext())
        {
            final String fscServerURI = fscIt.next();

            try
            {
                try
                {
                    singleServerRollback(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
                }
                catch(WebSealProxyException wpe)
                {
                    // Try again once on the same server.
                    singleServerRollback(policy, fscServerURI, urlEncodedTickets, volumeUIDs);
                }

                // Reports this server as working to the iterator before returning, so the success
                // is recorded.
                fscIt.currentFSCIsActive();

                return;                
            }
            catch(WebSealProxyException e)
            {
                // advance iterator
            }
            catch(FSCException e)
            {
                // keep track of the last error and advance iterator
                lastfe = e;
                // Errors that shouldFailover rejects stop the loop and are rethrown as they are.
                // Other FSC errors are remembered and the next server is tried.
                if(!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }
            catch(FSCFailoverException e)
            {
                // advance iterator
            }
        } // end while 
        if(criticalfe!=null)
        {
            throw criticalfe;
        }
        
        if(logger.isErrorEnabled())
        {
            logger.error("All servers failed with rollover errors.");
        }
        
        // If we have exhausted all our choices, generate an exception, but attempt
        // to contain the last server error message.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);       
    }

    /**
     * Rolls back and removes files from a single fsc applying a single policy.
     * 
     * @param policy [optional] overrides the rollback policy.  If null, the system default rollback policy is used.
     * @param fscServerURI the cache server that manages the volume the files are in
     * @param urlEncodedTickets the files to be rolled back
     * @param volumeUIDs the UIDs of managed volumes that contain the files being rolled back.  This array may be null, and may be null for any element position.
     */
    private void singleServerRollback(final String policy, final String fscServerURI, final String[] urlEncodedTickets, final String[] volumeUIDs)
        throws FSCException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;
        int numTickets = urlEncodedTickets.length;
        String[] results = new String[numTickets];      // assume we will get one response per ticket
        // Sized for the worst case of two formparts per ticket, a volume-UID part followed by a
        // ticket part. This lets an error index the server reports against formparts be mapped
        // back to a ticket index. For example, with three tickets where only the second has a
        // volume UID, the parts are ticket0, vol1, ticket1, ticket2, which map to 0, 1, 1, 2.
        int[] formpartToTicketIndexMap = new int[numTickets * 2]; // up to two formparts per ticket
        int currentFormpartIndex = 0;
        final String targetURL = fscServerURI +"/";
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try 
        {
            filePost = new HttpPost(targetURL);
            filePost.getParams().setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

            MultipartEntityBuilder meb = MultipartEntityBuilder.create();
            
            // Add the urlEncodeTicket(s) as a formpart(s) ...
            for(int i=0; i<numTickets; i++)
            {
                if(logger.isInfoEnabled())
                {
                    final String volid;
                    if(volumeUIDs!=null && volumeUIDs[i]!=null)
                    {
                        volid = volumeUIDs[i];
                    }
                    else
                    {
                        volid = "unspecified volumeid";
                    }
                    logger.info("Rolling back " + urlEncodedTickets[i] + " from: " + volid + ", server: " + targetURL);
                }

                if(volumeUIDs!=null && volumeUIDs[i]!=null)
                {
                    meb.addBinaryBody("FMS_FORMPART_ROLLBACK_FILESTOREID", volumeUIDs[i].getBytes("UTF-8"));
                    // The volume part is sent before its ticket part, and both formparts map to
                    // the same ticket index i.
                    formpartToTicketIndexMap[currentFormpartIndex] = i;
                    currentFormpartIndex++;
                }
                
                meb.addBinaryBody("FMS_FORMPART_ROLLBACK_TICKET", urlEncodedTickets[i].getBytes("UTF-8"));
                formpartToTicketIndexMap[currentFormpartIndex] = i;
                currentFormpartIndex++;
            }

            filePost.addHeader(USER_AGENT);

            // the first ticket is sent as the ticket header
            filePost.addHeader("X-Ticket", urlEncodedTickets[0]);

            if(policy!=null)
            {
                filePost.addHeader("X-Policy", policy);
            }
            
            HttpEntity reqEntity = meb.build();
            
            filePost.setEntity(reqEntity);
            
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(CommonsFSCWholeFileIOImpl.DEFAULT_CONNECT_TIMEOUT);
            
            try
            {
                response = client.execute(filePost);
            }
            catch(IllegalArgumentException e)
            {
                throw new FSCFailoverException(e);
            }            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpStatus.SC_OK) 
            {
                if(logger.isInfoEnabled())
                {
                    logger.info("Rollback HTTP status OK.");
                }
            
                // is the multipart data? ... as expected
                int numresults = 0;
                final String contentType;

                contentType = response.getFirstHeader(HttpHeaders.CONTENT_TYPE).getValue();
            
                final InputStream content;
                
                content = response.getEntity().getContent();

                if(hashHandler!=null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if(hashHeader!=null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }

                FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(content, contentType);

                // The strategy we use here is to read the response for non
                // file part data elements and ignore the binary data.
                while (fdi.getNextFormData() == true) 
                {
                    // assure this form element is one we expect
                    // and there is at most one response per ticket
                    if ( numresults < results.length ) 
                    {
                        final String name = fdi.getContentName();
                        // Report the content of all responses we expect and
                        // ignore any others
                        if ("RESULT_ROLLBACK_SUCCESS".equals(name)) 
                        {
                            String result = fdi.readLine();

                            if (result != null) 
                            {
                                // get this return value in the right place
                                results[numresults] = result;
                            } else 
                            {
                                // no content is bad, do deal with it somehow
                                results[numresults] = "";
                                if(logger.isErrorEnabled())
                                {
                                    logger.error("No content in " + name + " form part!");
                                }
                            }

                            numresults++;
                        } else 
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
                } // end while

                if (numresults < results.length ) 
                {
                    if(logger.isErrorEnabled())
                    {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            } // end if
            else 
            {
                fe = generateFSCException(null, fscServerURI, filePost, response);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                else
                {
                    // map the formpart index reported by the server to the ticket index
                    fe.setErrorIndex(formpartToTicketIndexMap[fe.getErrorIndex()]);
                }
            } // end else
        } // end try 
        catch (WebSealProxyException wpe) 
        {
            throw wpe;
        }
        catch(FSCFailoverException e)
        {
            throw e;
        }
        catch (Exception ex) {

            fe = generateFSCException(ex, fscServerURI, filePost, response);
            // Errors without a position are charged to the first ticket.
            if (fe.getErrorIndex() == -1) 
            {
                fe.setErrorIndex(0);
            }
        } 
        finally 
        {
            if(response!=null) 
            {
                try { EntityUtils.consume(response.getEntity()); } catch(IOException ioe) { }
                try { response.close(); }catch(IOException e){}
            }
            
            if(filePost!=null)
            {
                filePost.releaseConnection();
            }
        }
        if (fe != null) 
        {
            throw fe;
        }
    }

    /**
     * Downloads the files for the given tickets, using the default compression setting.
     * @param policy [optional] if null the system default policy is used. 
     * @param progressIndicator [optional] 
     * @param clientObject [optional] a handle to any client object passed into caller of this API
     * @param fscServerURIs [optional] e.g., 'http://fsc.example:4544/fms-cache-servlet' of the namespace of the 
     *                server-cache.
     * @param urlEncodedTickets the tickets of the files to download
     * @param fullPathToFiles [optional] the destination paths of the files.
     * @param textEncoding [optional] text encoding for text files
     */
    @Override
    public void download(String policy,
                                                    InterfaceFSCWholeFileIOProgress progressIndicator,
                                                    Object clientObject,
                                                    String [] fscServerURIs,
                                                    String [] urlEncodedTickets,
                                                    String [] fullPathToFiles, 
                                                    String textEncoding)
        throws FSCException, FileNotFoundException
    {
        // Uses COMPRESS_BY_DEFAULT when the caller gives no compression choice.
        download( policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets,
                  fullPathToFiles, textEncoding, COMPRESS_BY_DEFAULT );
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTickets
     *            array containing the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFiles
     *            array of local file system paths downloaded files, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the downloaded sytem
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding,
            boolean useCompression) throws FSCException, FileNotFoundException {
        if (fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null
                || fullPathToFiles.length != urlEncodedTickets.length) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }

        int numFiles = fullPathToFiles.length;
        for (int i = 0; i < numFiles; i++) {
            try {
                download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i],
                        textEncoding, i, numFiles, useCompression);
            } catch (FSCException fe) {
                fe.setErrorIndex(i);
                throw fe;
            }
        }
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the get sytem
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    @Override
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding)
            throws FileNotFoundException, FSCException {
        this.download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile,
                textEncoding, COMPRESS_BY_DEFAULT);
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the upload sytem
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    public void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding,
            boolean useCompression) throws FileNotFoundException, FSCException {
        this.download(policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile,
                textEncoding, 0, 1, useCompression);
    }

    /**
     * Download a file from a volume based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param fscServerURIs
     *            array of FSC server URIs in the format http://server:7001/fsc/fsc, cannot be null
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the get sytem
     * @param progressCurrentFile
     *            cumulative current file number being downloaded in a multi-file transfer, passed into progress
     *            indicator
     * @param progressTotalFiles
     *            cumulative total number of files that will be downloaded in multi-file transfer, passed into progress
     *            indicator
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCException
     *             for any client side errors
     */
    private void download(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, String textEncoding,
            long progressCurrentFile, long progressTotalFiles, boolean useCompression) throws FSCException,
            FileNotFoundException {
        if (fullPathToFile == null || urlEncodedTicket == null) /* progress indicator is not a required arg */
        {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }

        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
        }

        FSCException lastfe = null, criticalfe = null;
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();
            try {
                FSCException validationException = null;
                int attempt = 1;
                final int MAX_ATTEMPTS = 3;
                while (attempt <= MAX_ATTEMPTS) {
                    try {
                        try {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, attempt);
                        } catch (WebSealProxyException see) {
                            singleServerDownloader(policy, fscServerURI, false, progressIndicator, clientObject, urlEncodedTicket,
                                    fullPathToFile, textEncoding, progressCurrentFile, progressTotalFiles, useCompression, attempt);
                        }
                        fscIt.currentFSCIsActive();

                        // check if the just downloaded ticket is a deleteAfterRead
                        // transient read
                        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
                        if (ticket == null) {
                            FSCException fe =
                                    new FSCException(localizer, "", -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
                                            .getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                            fe.setErrorIndex(0);
                            throw fe;
                        }

                        // if this is a transient file read and the deleteAfterRead
                        // attribute was set to true
                        // make a request to delete the file.
                        if ("F100".equals(ticket.getVersion()) && ticket.isDeleteAfterRead()) {
                            try {
                                this.rollback(fscServerURIs, urlEncodedTicket, ticket.getVolumeID());
                            } catch (Exception e) {
                                // eat the exception, an error will be logged
                                if (logger.isErrorEnabled()) {
                                    logger.error("Failed to rollback transient file after download, ticket: " + urlEncodedTicket, e);
                                }
                            }
                        }
                        return;
                    } catch (FSCException fsce) {
                        if (!FSCConstants.isVerificationError(fsce.getErrorCode())) {
                            throw fsce;
                        }
                        validationException = fsce;
                        if (logger.isErrorEnabled()) {
                            logger.error("Content verification error detected on attempt: " + attempt);
                        }
                        attempt++;
                    }
                }
                throw validationException;
            } catch (WebSealProxyException wpse) {
                // Continue, to the next server
            } catch (FSCException fe) {
                // keep a reference to the last failover FSCException encountered
                lastfe = fe;
                if (this.shouldFailover(fe)) {
                    // Continue, to the next server
                } else {
                    criticalfe = fe;
                    break;
                }
            } catch (FSCFailoverException ffe) {
                continue;
            }
        }

        // if there is a critical error, thrown it
        // if all servers were exhausted, then all servers failed with rollover errors
        // so log an error and generate a new FSCException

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
     * Download a file from a single FSC based on the specified ticket.
     * 
     * @param policy
     *            Storage Class Policy code, can be null
     * @param fscServerURI
     *            FSC server URI to download from
     * @param blockingClient
     *            whether the blocking HTTP client should be used
     * @param progressIndicator
     *            application callback function that will be called during the download process, can be null
     * @param clientObject
     *            object whose type depends on the progress indicator callback instance
     * @param urlEncodedTicket
     *            the URL encoded volume ticket to download, cannot be null
     * @param fullPathToFile
     *            local file system path of downloaded file, cannot be null
     * @param textEncoding
     *            string representation of the source text encoding for the get sytem
     * @param progressCurrentFile
     *            cumulative current file number being downloaded in a multi-file transfer, passed into progress
     *            indicator
     * @param progressTotalFiles
     *            cumulative total number of files that will be downloaded in multi-file transfer, passed into progress
     *            indicator
     * @param useCompression
     *            whether compression should be used on this HTTP request
     * @param attempt
     *            number of the current download attempt, starting at 1
     * @throws FileNotFoundException
     *             Thrown when a file could not be found.
     * @throws FSCFailoverException
     *             for failover errors
     * @throws FSCException
     *             for all other FSC errors
     **/
    private void singleServerDownloader(String policy, String fscServerURI, boolean blockingClient,
            InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String urlEncodedTicket,
            String fullPathToFile, String textEncoding, long progressCurrentFile, long progressTotalFiles,
            boolean useCompression, int attempt) throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException{
        File file = new File(fullPathToFile);

        /* sets fscServerURI to the terminating slash to make the web publish url work */
        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI + "/";
        } else {
            targetURL = fscServerURI;
        }

        CloseableHttpResponse response = null;
        HttpGet get = null;
        int httpStatus = -1;
        FSCException fe = null;
        OutputStream fos = null;
        try {
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);
            CloseableHttpClient client;
            if (blockingClient) {
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            } else {
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            }

            // add ticket header to get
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

            if (attempt > 1) {
                get.addHeader("X-Attempt", String.valueOf(attempt));
            }

            try {
                response = client.execute(get);
            } catch (java.lang.IllegalArgumentException iae) {
                throw new FSCFailoverException(iae);
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);

            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == /* ok */200) {
                // log success
                int bytesRead = 0;
                byte[] buff = new byte[BUFF_SIZE];
                if (logger.isInfoEnabled()) {
                    logger.info("Download HTTP status OK.");
                }
                // read the response and write to a file
                InputStream is = response.getEntity().getContent();

                // Check for GZIP content encoding.
                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1) {
                    is = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }

                java.security.DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1;
                {
                    Header metadataHeader = null;
                    if (downloadDigestType != null) {
                        metadataHeader = response.getFirstHeader("X-Metadata");
                    }

                    if (metadataHeader != null) {
                        if (logger.isInfoEnabled()) {
                            logger.info("Metadata included in HTTP response header: " + metadataHeader.getValue());
                        }
                        Map<String, String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                        String xportDigestFormat = meta.get("xport.digest");
                        if (xportDigestFormat != null) {
                            try {
                                xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                                xportDigestStream = new java.security.DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo
                                        .getAlgorithm()));
                                is = xportDigestStream;
                            } catch (Exception e) {
                                // eat exception
                            }
                        }

                        String xportSizeStr = meta.get("xport.size");
                        if (xportSizeStr != null) {
                            try {
                                xportSize = Long.parseLong(xportSizeStr.trim());
                            } catch (NumberFormatException nfe) {
                                // eat exception
                            }
                        }
                    }
                }

                // check if it was a text file, if so, get the character
                // encodings
                SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

                if (ticket == null) {
                    fe =
                            new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
                                    .getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                    fe.setErrorIndex(0);
                    fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                    throw fe;
                }

                fos = new BufferedOutputStream(new FileOutputStream(fullPathToFile), BUFF_SIZE);
                FMSEncodingStream textos = null;
                OutputStream out;
                // check if this a text file, if so create a new
                // FSCEncodingStream such that this stream will
                // be used to write to disk.
                if (ticket.isText()) {

                    if (ticket.isTextNormalizedForTransport()) {
                        textos = new FMSEncodingStream(fos, ticket.getTextNormalizedEncoding(), textEncoding, null);
                    } else {
                        textos = new FMSEncodingStream(fos, null, null, null);
                    }

                    out = textos;
                } else {
                    out = fos;
                }

                // Send progress indicator updates every 250 milliseconds
                long nextstatus = System.currentTimeMillis() + statusMs;

                long progressCurrentBytes = 0;

                Header responseHeader = response.getFirstHeader("X-FSC-Identity-Length");
                if (responseHeader == null) {
                    responseHeader = response.getFirstHeader("Content-Length");
                    if (responseHeader == null) {
                        throw new Exception("Missing Content-Length");
                    }
                }
                long progressTotalBytes = Long.parseLong(responseHeader.getValue());

                String filename = file.getName();

                boolean cancel = false;
                while (!cancel) {

                    // check if it is time to give the client callback
                    // another status update
                    if (progressIndicator != null && System.currentTimeMillis() >= nextstatus) {
                        if (!progressIndicator.reportProgress(clientObject, filename, progressCurrentBytes, progressTotalBytes,
                                progressCurrentFile, progressTotalFiles)) {
                            fe =
                                    new FSCException(localizer, fscServerURI,
                                            FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0
                                                    .getLocalizableMsg());
                            fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                            fe.setErrorIndex(/* primary server index */0);

                            cancel = true;
                            break;
                        }
                        nextstatus = System.currentTimeMillis() + statusMs;
                    }
                    bytesRead = is.read(buff, 0, buff.length);
                    if (bytesRead == -1) {
                        break;
                    }
                    out.write(buff, 0, bytesRead);

                    progressCurrentBytes += bytesRead;

                }

                if (textos != null) {
                    textos.flush();
                }

                if (progressIndicator != null && !cancel) {
                    if (!progressIndicator.reportProgress(clientObject, filename, progressCurrentBytes, progressTotalBytes,
                            progressCurrentFile, progressTotalFiles)) {
                        fe =
                                new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
                                        FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                        fe.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                        fe.setErrorIndex(/* primary server index */0);
                    }
                }

                // before returning, check to see if the file size
                // downloaded matches the expected size
                if (fe == null && progressCurrentBytes != progressTotalBytes) {
                    String eofMsg = "Unexpected end of file.";
                    fe =
                            new FSCException(localizer, fscServerURI, FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                                    FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(eofMsg));
                    fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                    fe.setErrorIndex(/* primary server index */0);
                }

                if (fe == null) {
                    // Verify download size
                    MetadataUtil.compareExpectedSize(null, xportSize, progressCurrentBytes);

                    // Verify the digest
                    if (xportDigestStream != null) {
                        MetadataUtil.compareDigest(fmslogger, xportDigestStream.getMessageDigest(), xportDigestInfo);

                        if (logger.isInfoEnabled()) {
                            logger.info("Digest verified on download!");
                        }
                    }
                    // Closed here, so a failed final write fails the download.
                    fos.close();
                }
            } else if (httpStatus == /* no content */204) {
                // create an empty file
                fos = new FileOutputStream(fullPathToFile);
            } else {
                fe = generateFSCException(null, fscServerURI, get, response);
            }
        } catch (WebSealProxyException wpse) {
            throw wpse;
        } catch (FileNotFoundException fnfe) {
            throw fnfe;
        } catch (FSCFailoverException ffe) {
            throw ffe;
        } catch (FMSInternalException fmse) {
            fe = new FSCException(localizer, fmse, fscServerURI, fmse.getErrorInfo().httpCode, fmse.getLocalizableMsg());
            fe.setErrorCode(fmse.getErrorInfo().errorCode);
            fe.setErrorIndex(/* primary server index */0);
        } catch (Exception ex) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        } finally {
            if (response != null) {
                try {
                    EntityUtils.consume(response.getEntity());
                } catch (IOException e) {
                    // Eat the error, just close our end of the connection
                }
                try {
                    response.close();
                } catch (IOException e) {
                    // Failed to close the response, but there isn't much we can do in response
                }
            }
            if (get != null) {
                get.releaseConnection();
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // We tried to close the file and failed. Eat the error.
                }
            }
        }
        // check if a file exception was generated
        if (fe != null) {
            // if a file was partially downloaded and
            // there was an exception during the download
            // delete the file
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted && logger.isWarnEnabled()) {
                    logger.warn("Unable to delete truncated file: " + fullPathToFile);
                }
            }

            throw fe;
        }
    }

    /**
     * Creates an FSCException from the HttpResponse and Exception provided, or if any or all of the arguments are null, with defaults.
     * @param cause           Exception to wrap
     * @param fscServerURI    URI of the FSC
     * @param request         Request that caused the error
     * @param response        Response from the FSC
     * @return generated FSC exception for injection in client side output stream
     **/
    private FSCException generateFSCException(Exception cause, String fscServerURI, HttpRequest request,
            HttpResponse response) {
       
        FSCException fe;
        String    statusText = "ERROR_NO_STATUS_0";
        int       statusCode = -1;

        if (response != null) {
            /* try to extract a reason phrase */
            try {
                statusCode = response.getStatusLine().getStatusCode();
                statusText = response.getStatusLine().getReasonPhrase();
                statusText = URLDecoder.decode(statusText, "UTF-8");
            } catch (UnsupportedEncodingException uee) {              // should never happen
                if (logger.isErrorEnabled()) {
                    logger.error("Unsupported encoding error - UTF-8 must be supported on the client");
                }
            } catch (NullPointerException | IllegalArgumentException npe) {
                /* this can occur if a response does not carry a usable
                 * reason phrase; the status text then keeps its default
                 * or raw value. */
            }
        }
        if (cause != null) {
            fe = new FSCException(localizer, cause, fscServerURI, statusCode, statusText);
        } else {
            fe = new FSCException(localizer, fscServerURI, statusCode, statusText);
        }

        if (response != null) {
            if (FSCConstants.fscHttpErrorTypes(statusCode)) {
                Header param;

                if ((param = response.getFirstHeader("X-FSC-ERROR-CODE")) != null) {
                    fe.setErrorCode(Integer.parseInt(param.getValue()));
                }

                if ((param = response.getFirstHeader("X-FSC-ERROR-INDEX")) != null) {
                    fe.setErrorIndex(Integer.parseInt(param.getValue()));
                }
            }
           
            if (fe.getErrorIndex() == -1) fe.setErrorIndex(0);
        }

        return fe;
    }
   
    /**
     * Creates an FSCException from the FSCs provided and/or the FSCException provided, or if any or all of the arguments are null,
     * with defaults.
     * 
     * @param fscs
     *            FSC URIs that were tried
     * @param fe
     *            fe to extract cause from
     * @return generated FSC exception for injection in client side output stream
     **/
    private FSCException generateAllServersFailedFSCException(String[] fscs, FSCException fe) {

        FSCException newfe;
        String fscsString = FSCConstants.formatStringArray(fscs, true);

        if (fe != null && fe.getCause() != null)
            newfe =
                    new FSCException(localizer, fe.getCause(), fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                            FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));
        else
            newfe =
                    new FSCException(localizer, fscsString, FSCConstants.ERROR_ALL_SERVERS_FAILED_1.httpCode,
                            FSCConstants.ERROR_ALL_SERVERS_FAILED_1.getLocalizableMsg(fscsString));

        newfe.setErrorCode(FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode);
        return newfe;
    }
    
    @Override
    public String[] transfer(final String policy,
            final InterfaceFSCWholeFileIOProgress progressIndicator,
            final Object clientObject, final boolean continueOnFail,
            final String[] fscServerURIs,
            final String[] urlEncodedReadTickets,
            final String[] urlEncodedWriteTickets) throws FSCParallelException,
            FSCException {
        // At least one ticket pair is required, and the read and write arrays must have the same
        // length. Index i in both arrays describes one transfer.
        if (urlEncodedReadTickets == null || urlEncodedReadTickets.length < 1
                || urlEncodedWriteTickets == null
                || urlEncodedReadTickets.length != urlEncodedWriteTickets.length) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        for (int i = 0; i < urlEncodedReadTickets.length; i++) {
            if (urlEncodedReadTickets[i] == null
                    || urlEncodedWriteTickets[i] == null) {
                throw new IllegalArgumentException(
                        "a required argument was null or array arguments were not symmetric");
            }
        }
        // A null policy is allowed and omits the X-Policy header. Any non-null policy must be
        // exactly three characters.
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not "
                            + "3 characters long");
        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                String[] result;
                try {
                    // On a WebSEAL challenge, the same server is tried exactly once more. A second
                    // WebSealProxyException falls through to the outer catch and moves on to the
                    // next server.
                    result = singleServerTransfer(policy, fscServerURI,
                            continueOnFail, urlEncodedReadTickets,
                            urlEncodedWriteTickets);
                } catch (WebSealProxyException wpe) {
                    result = singleServerTransfer(policy, fscServerURI,
                            continueOnFail, urlEncodedReadTickets,
                            urlEncodedWriteTickets);
                }
                // The server is marked active as soon as the transfer succeeds, before the
                // rollback step. A failed rollback therefore never changes which server is
                // preferred.
                fscIt.currentFSCIsActive();

                final ArrayList<String> rollbackTickets = new ArrayList<String>();
                final ArrayList<String> rollbackVolumes = new ArrayList<String>();
                // Each read ticket is parsed again so that delete-after-read F100 sources can be
                // found. An unparseable ticket throws here, after the transfer has already
                // succeeded on the server. Its index t points to the offending ticket.
                for (int t = 0; t < urlEncodedReadTickets.length; t++) {
                    final SimpleClientTicket ticket = SimpleClientTicket
                            .getInstance(urlEncodedReadTickets[t], true);
                    if (ticket == null) {
                        FSCException fe = new FSCException(
                                localizer,
                                fscServerURI,
                                -2,
                                FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                                        .getVersion(urlEncodedReadTickets[t])));
                        fe.setErrorIndex(t);
                        fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                        throw fe;
                    }
                    if ("F100".equals(ticket.getVersion())
                            && ticket.isDeleteAfterRead()) {
                        rollbackTickets.add(urlEncodedReadTickets[t]);
                        rollbackVolumes.add(ticket.getVolumeID());
                    }
                }

                // Rollback runs against the full server list, not just the server that performed
                // the transfer. Any failure is only logged, and the transfer result is still
                // returned.
                if (rollbackTickets.size() > 0) {
                    try {
                        rollback(
                                fscServerURIs,
                                rollbackTickets
                                        .toArray(new String[rollbackTickets
                                                .size()]),
                                rollbackVolumes
                                        .toArray(new String[rollbackVolumes
                                                .size()]));
                    } catch (Exception e) {
                        if (logger.isErrorEnabled()) {
                            logger.error(
                                    "Failed to rollback transient read once files after transfer.",
                                    e);
                        }
                    }
                }

                fscIt.currentFSCIsActive();
                return result;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                // Errors that shouldFailover accepts move on to the next server. Any other error
                // would fail the same way everywhere, so the loop stops and that error is
                // rethrown.
                if (shouldFailover(e)) {
                    continue;
                }
                // need to throw critical FCSException since this would fail
                // on every file server we might try
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
            }
        }
        if (criticalfe != null) {
            throw criticalfe;
        }
        // If we didn't get to criticalFe, we either never had a
        // fileserver to try, or we got FSCFailoverExceptions each
        // time (so lastfe should have a message involved with it)
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        // This is reached when no server was available or every server failed over. lastfe may be
        // null if no FSCException was ever seen.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * This performs every ticket pair against one server in a single multipart POST. It returns
     * one destination string per transfer, in ticket order.
     */
    private String[] singleServerTransfer(final String policy,
            final String fscServerURI, final boolean continueOnFail,
            final String[] urlEncodedReadTickets,
            final String[] urlEncodedWriteTickets) throws FSCException,
            FSCParallelException, FSCFailoverException, WebSealProxyException {
        int httpStatus = -1;
        FSCException fe = null;
        final int numTransfers = urlEncodedReadTickets.length;
        final String[] results = new String[numTransfers];
        int[] errors = null;
        String[] messages = null;
        // Requests go to the server root, so a URI with a trailing slash ends up with a doubled
        // slash here.
        final String targetURL = fscServerURI + "/";
        HttpPost filePost = null;
        CloseableHttpResponse response = null;

        try {
            MultipartEntityBuilder meb = MultipartEntityBuilder.create();

            // This part is added only when continuing on failure is requested. Without it, no
            // continue-on-error form part is sent.
            if (continueOnFail) {
                meb.addBinaryBody("FMS_FORMPART_CONTINUE_ON_ERROR",
                        "true".getBytes("UTF-8"));
            }

            for (int i = 0; i < numTransfers; i++) {
                if (logger.isInfoEnabled()) {
                    logger.info("Transfering ticket " + i + " via "
                            + fscServerURI);
                }
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_WRITE_TICKET",
                        urlEncodedWriteTickets[i].getBytes("UTF-8"));
            }
            // Add all write tickets before any read tickets so positive
            // numbered errors can be remapped to correct ticket
            for (int i = 0; i < numTransfers; i++) {
                meb.addBinaryBody("FMS_FORMPART_TRANSFER_READ_TICKET",
                        urlEncodedReadTickets[i].getBytes("UTF-8"));
            }
            filePost = new HttpPost(targetURL);
            // Expect-continue is turned off, so the whole multipart body is sent without waiting
            // for an interim 100 response.
            filePost.getParams().setBooleanParameter(
                    "http.protocol.expect-continue", false);

            HttpEntity reqEntity = meb.build();
            filePost.setEntity(reqEntity);
            filePost.addHeader(USER_AGENT);
            // The first write ticket is also sent as the X-Ticket header. The guard is always true
            // here, because transfer rejects empty arrays.
            if (numTransfers > 0)
                filePost.addHeader("X-Ticket", urlEncodedWriteTickets[0]);
            if (policy != null)
                filePost.addHeader("X-Policy", policy);

            CloseableHttpClient client = DefaultHttpClientFactory
                    .getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

            // An IllegalArgumentException from execute, such as from a malformed server URI, is
            // treated as a reason to fail over rather than as a caller error.
            try {
                response = client.execute(filePost);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException(e);
            }

            // This must run before the status code is read. A WebSEAL challenge surfaces as
            // WebSealProxyException, which the caller retries.
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost,
                    response);

            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == HttpURLConnection.HTTP_OK) {
                if (logger.isInfoEnabled()) {
                    logger.info("Transfer HTTP status OK.");
                }
                int numresults = 0;
                // The Content-Type header carries the multipart boundary that the form-data reader
                // needs to split the response.
                String contentType = response.getFirstHeader("Content-Type")
                        .getValue();
                InputStream content = response.getEntity().getContent();
                FormDataInputStreamInterface fdi = FormDataInputStreamFactory
                    .newInstance(content, contentType);
                // Result parts are matched to tickets purely by arrival order. Each success or
                // error part consumes the next slot, and extra parts beyond numTransfers stop the
                // parsing.
                while (fdi.getNextFormData()) {
                    if (numresults < results.length) {
                        String name = fdi.getContentName();
                        if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
                            String result = fdi.readLine();
                            if (result != null) {
                                results[numresults] = result;
                            } else {
                                results[numresults] = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("No content in " + name
                                            + " form part!");
                                }
                            }
                            numresults++;
                        } else if ("RESULT_ERROR_CODE".equals(name)) {
                            // The error arrays are created only when the first error part arrives.
                            // A null errors array later means every transfer succeeded.
                            if (errors == null) {
                                errors = new int[numTransfers];
                                messages = new String[numTransfers];
                            }
                            // A failed transfer leaves an empty string in results, so the parallel
                            // exception carries one entry per transfer.
                            results[numresults] = "";
                            String result = fdi.readLine();
                            if (result != null) {
                                try {
                                    errors[numresults] = Integer
                                            .parseInt(result);
                                } catch (NumberFormatException e) {
                                    // An unparseable or missing error code is recorded as -1, so
                                    // the slot still counts as failed.
                                    errors[numresults] = -1;
                                    if (logger.isErrorEnabled()) {
                                        logger.error("Error parsing errorcode '"
                                                + result + "' in " + name
                                                + " form part!");
                                    }
                                }
                            } else {
                                errors[numresults] = -1;
                                if (logger.isErrorEnabled()) {
                                    logger.error("Missing errorcode in " + name
                                            + " form part!");
                                }
                            }
                            result = fdi.readLine();
                            if (result != null) {
                                messages[numresults] = result;
                            } else {
                                messages[numresults] = "";
                                if (logger.isErrorEnabled()) {
                                    logger.error("Missing message in " + name
                                            + " form part!");
                                }
                            }
                            numresults++;
                        } else {
                            if (logger.isErrorEnabled()) {
                                logger.error("Unexpected form part: " + name);
                            }
                        }
                    } else {
                        if (logger.isErrorEnabled()) {
                            logger.error("Got more results than we expected!");
                        }
                        break;
                    }
                }
                // A short response is only logged. The slots without a result stay null in the
                // returned array.
                if (numresults < results.length) {
                    if (logger.isErrorEnabled()) {
                        logger.error("Didn't get all the results we expected!");
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, filePost,
                        response);
                // An index of -1 means the server named no ticket. It becomes 0 so the caller
                // always gets a usable index into its arrays.
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
                // Write tickets are sent first and read tickets after them, so the server numbers
                // form parts 0..2n-1. With three transfers, index 4 is read ticket 1 and maps back
                // to 4 - 3 = 1.
                if (fe.getErrorIndex() >= numTransfers) {
                    // Map read tickets to real transfer indexes.
                    fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
                }
            }
        } catch (WebSealProxyException wpe) {
            // This is rethrown untouched so the caller can retry against the same server. It must
            // not be wrapped into an FSCException by the broader catches below.
            throw wpe;
        } catch (IOException e) {
            fe = generateFSCException(e, fscServerURI, filePost, response);
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers) {
                // Map read tickets to real transfer indexes.
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
            if (fe.getErrorIndex() >= numTransfers) {
                // Map read tickets to real transfer indexes.
                fe.setErrorIndex(fe.getErrorIndex() - numTransfers);
            }
            throw fe;
        } finally {
            // The entity is consumed and the response closed before the connection is released, so
            // the pooled connection can be reused. Errors during this cleanup are ignored so they
            // cannot hide the real outcome.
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
            if (filePost != null) {
                filePost.releaseConnection();
            }
        }
        // A non-200 status is thrown only after cleanup in the finally block has run.
        if (fe != null) {
            throw fe;
        }
        // At least one per-ticket error turns the whole call into an FSCParallelException. The
        // partial results and the per-index codes and messages travel with it.
        if (errors != null) {
            throw new FSCParallelException(localizer,
                    "Not all transfers were successfull", fscServerURI, results,
                    errors, messages);
        }
        return results;
    }

    /**
     * Returns the localizer for this class. This localizer is initialized with
     * the default locale in effect when this instance was created by the
     * Java VM.
     * @return localizer
     */
    public LocaleMessage getLocalizer() {
        return localizer;
    }

    /**
     * Performs a simple HTTP GET of a URL with a WebSEAL compatible JIT
     * challenge handler. The response body is returned, or an empty
     * string if there is none.
     */
    private String simpleGET(final String targetURL) throws FSCException,
            WebSealProxyException {
        String strResponseBody = "";
        HttpGet get = null;
        CloseableHttpResponse response = null;
        try {
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            get = new HttpGet(targetURL);
            get.addHeader(USER_AGENT);
            response = client.execute(get);

            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);

            int httpStatus = response.getStatusLine().getStatusCode();

            // A 204 status and a 200 status with no entity both yield an empty string. Any other
            // status becomes an FSCException.
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                HttpEntity entity = response.getEntity();
                if (entity != null) {
                    // The body is decoded with the HTTP default content charset. It is not taken
                    // from the response headers.
                    strResponseBody = EntityUtils.toString(entity,
                            HTTP.DEF_CONTENT_CHARSET);
                } else {
                    strResponseBody = "";
                }
            } else if (httpStatus != HttpURLConnection.HTTP_NO_CONTENT) {
                throw generateFSCException(null, targetURL, get, response);
            } else {
                strResponseBody = "";
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (Exception e) {
            throw generateFSCException(e, targetURL, get, response);
        } finally {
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
            if (get != null) {
                get.releaseConnection();
            }
        }
        return strResponseBody;
    }

    @Override
    public String upload(final String policy, final String[] fscServerURIs,
            final String urlEncodedTicket, final InputStream uploadStream,
            final long streamLength) throws FSCException {
        // A null server list is accepted and passed on to getFSCIterator. An explicitly empty list
        // is rejected.
        if (urlEncodedTicket == null || uploadStream == null
                || streamLength < 0) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        if (fscServerURIs != null && fscServerURIs.length == 0) {
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        }
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not "
                            + "3 characters long");

        // The ticket is parsed once, before any server is tried. An unknown or unsupported ticket
        // fails immediately with error index 0 and no network traffic.
        SimpleClientTicket ticket = SimpleClientTicket
                .getInstance(urlEncodedTicket, true);
        if (ticket == null) {
            FSCException fe = new FSCException(localizer, "", -2,
                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                            .getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        // Only v100, Z100 and F100 tickets are accepted for streaming.
        if (!ticket.getVersion().equals("v100") 
            && !ticket.getVersion().equals("Z100")
            && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "",
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0
                            .getLocalizableMsg());
            fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        // The stream is wrapped once, outside the loop, so every attempt and every server reads
        // the same pushback stream. Its buffer size comes from FileUtil's encrypted-file check.
        // Bytes consumed by a failed attempt are not restored by this loop, so an attempt that
        // sent the stream is not retried or failed over.
        PushbackInputStream pbUploadStream = new PushbackInputStream(uploadStream,
                FileUtil.getEncryptedFileCheckBufferSize());
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                String result;
                try {
                    // As in transfer, a WebSEAL challenge gets one retry on the same server, made
                    // only when the challenge came before the stream was sent.
                    result = singleServerStreamUploader(policy, fscServerURI,
                        ticket, pbUploadStream, streamLength);
                } catch (WebSealProxyException wpe) {
                    result = singleServerStreamUploader(policy, fscServerURI,
                            ticket, pbUploadStream, streamLength);
                }
                fscIt.currentFSCIsActive();

                return result;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                if (shouldFailover(e)) {
                    continue;
                }
                // need to throw critical FCSException since this would fail
                // on every file server we might try
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
            }
        }
        if (criticalfe != null) {
            throw criticalfe;
        }
        // If we didn't get to criticalFe, we either never had a
        // fileserver to try, or we got FSCFailoverExceptions each
        // time (so lastfe should have a message involved with it)
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    @Override
    public void download(final String policy, final String[] fscServerURIs,
            final String urlEncodedTicket, final OutputStream downloadStream)
            throws FSCException {
        // When no choice is given, compression follows the class-wide default.
        download(policy, fscServerURIs, urlEncodedTicket, downloadStream,
                COMPRESS_BY_DEFAULT);
    }

    public void download(final String policy, final String[] fscServerURIs,
            final String urlEncodedTicket, final OutputStream downloadStream,
            final boolean useCompression) throws FSCException {
        if (urlEncodedTicket == null || downloadStream == null)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        if (fscServerURIs != null && fscServerURIs.length == 0)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not "
                            + "3 characters long");

        // The ticket is parsed only for validation. The original encoded string is what gets sent
        // to the server.
        SimpleClientTicket ticket = SimpleClientTicket
                .getInstance(urlEncodedTicket, true);
        if (ticket == null) {
            FSCException fe = new FSCException(localizer, "", -2,
                    FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                            .getVersion(urlEncodedTicket)));
            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        if (!ticket.getVersion().equals("v100") 
            && !ticket.getVersion().equals("Z100")
            && !ticket.getVersion().equals("F100")) {
            FSCException fe = new FSCException(localizer, "",
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
                    FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0
                            .getLocalizableMsg());
            fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }

        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                try {
                    // Output from a failed attempt is not removed from downloadStream, so an
                    // attempt that failed after writing to it is not failed over.
                    singleServerStreamDownloader(policy, fscServerURI,
                            urlEncodedTicket, downloadStream, useCompression);
                } catch (WebSealProxyException wpe) {
                    singleServerStreamDownloader(policy, fscServerURI,
                            urlEncodedTicket, downloadStream, useCompression);
                }
                fscIt.currentFSCIsActive();

                return;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                if (shouldFailover(e)) {
                    continue;
                }
                // need to throw critical FCSException since this would fail
                // on every file server we might try
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
            }
        }
        if (criticalfe != null) {
            throw criticalfe;
        }
        // If we didn't get to criticalFe, we either never had a
        // fileserver to try, or we got FSCFailoverExceptions each
        // time (so lastfe should have a message involved with it)
        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    /**
     * No argument validation is done here. Tickets and message arrays go straight to
     * singleServerSend under the fixed SND policy.
     */
    @Override
    public void send(final String[] fscServerURIs, final String urlEncodedTicket,
            final String[] strMessageText1, final String[] strMessageText2)
            throws FSCException {
        FSCException lastfe = null;
        FSCException criticalfe = null;
        final FSCIterator fscIt = getFSCIterator(fscServerURIs);
        while (fscIt.hasNext()) {
            final String fscServerURI = fscIt.next();
            try {
                try {
                    // This uses the same failover pattern as the other operations: one WebSEAL
                    // retry per server, then the next server unless the error is critical.
                    singleServerSend("SND",
                            fscServerURI, urlEncodedTicket, strMessageText1,
                            strMessageText2);
                } catch (WebSealProxyException wpe) {
                    singleServerSend("SND",
                            fscServerURI, urlEncodedTicket, strMessageText1,
                            strMessageText2);
                }
                fscIt.currentFSCIsActive();
                return;
            } catch (WebSealProxyException e) {
                continue;
            } catch (FSCException e) {
                lastfe = e;
                if (shouldFailover(e)) {
                    continue;
                }
                criticalfe = e;
                break;
            } catch (FSCFailoverException e) {
                continue;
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

    /********************************************************************
     * Send data.
     */

    private void singleServerSend(String  policy,
                                  String  fscServerURI,
                                  String  urlEncodedTicket,
                                  String[] strMessageText1,
                                  String[] strMessageText2)
    throws FSCException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;

        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI+"/";
        } else {
            targetURL = fscServerURI;
        }

        HttpGet get = null;
        CloseableHttpResponse response = null;
        try
        {
            // Create a new get transaction with the specified URL.
            get = new HttpGet(targetURL);

            // Identify the client
            get.addHeader(USER_AGENT);

            // Send the request with a blocking client
            CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

            get.addHeader ("X-Ticket", urlEncodedTicket);

            if (policy != null) {
                get.addHeader ("X-Policy", policy);
            }

            try {
                // An IllegalArgumentException from execute, for example an unusable URL, is turned
                // into a failover so the next server is tried.
                response = client.execute(get);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException (e);
            }
            // This may throw WebSealProxyException, which callers answer by repeating the request
            // once after authentication.
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200 /* http_status 200 = http transfer complete*/)
            {
                // Get the returned input stream.
                byte[] buff = new byte[BUFF_SIZE];
                int bytesRead = 0;

                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status OK.");
                }

                InputStream is = response.getEntity().getContent();
                ByteArrayOutputStream baos = new ByteArrayOutputStream ( BUFF_SIZE );
                while ( true )
                {
                    bytesRead = is.read( buff, 0, buff.length );

                    if (bytesRead == -1) {
                        break;
                    }

                    baos.write(buff, 0, bytesRead);
                }

                // The whole response body is buffered in memory and decoded as UTF-8. The second
                // slot gets " " to tell success with content apart from the "" set on 204.
                strMessageText1[0] = baos.toString("UTF-8");
                strMessageText2[0] = " ";
            }
            else if (httpStatus == 204 /* http_status 204 = HTTP NO CONTENT */)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Send HTTP status NO_CONTENT.");
                }

                strMessageText1[0] = "";
                strMessageText2[0] = "";
            }
            else
            {
                fe = generateFSCException(null, fscServerURI, get, response);
            }
        }
        catch (FSCFailoverException e) {
            throw e;
        }
        catch (WebSealProxyException wpe) {
            throw wpe;
        }
        catch (Exception ex)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
        }
        finally
        {
            if (response != null)
            {
                // The entity is drained before the response is closed and the connection released,
                // so the pooled connection can be reused. Failures while draining are ignored
                // because the outcome is already decided.
                try { EntityUtils.consume(response.getEntity()); }
                catch (IOException e) { }

                try  { response.close(); }
                catch (IOException e) { }
            }

            if (get != null)
            {
                // Must be called once the response body has been fully consumed.
                get.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    /**
     * Send data.
     * @param fscServerURIs Array of file cache URLs to send to
     * @param urlEncodedTicket The URL-encoded ticket
	 * @param data The data to be sent.
	 * @param strMessageText1 receives the response body ("" when there is no content)
     * @param strMessageText2 receives " " on success, "" when there is no content
     * @throws FSCException
     */
    @Override
    public void send(String[] fscServerURIs,
                     String urlEncodedTicket,
                     String data,
                     String[] strMessageText1,
                     String[] strMessageText2) throws FSCException
    {
        // A single string is wrapped as a one-element array and shares the failover logic of the
        // array form.
        send(fscServerURIs, urlEncodedTicket, new String[] {data}, strMessageText1, strMessageText2);
    }

    @Override
    public void send(String[] fscServerURIs,
                    String urlEncodedTicket,
                    String[] data,
                    String[] strMessageText1,
                    String[] strMessageText2) throws FSCException
    {
        FSCException lastfe = null;
        FSCException criticalfe = null;
        FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();

            try  {
                try {
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);
                }
                catch(WebSealProxyException wpe){
                    // Retry after WebSeal handler makes us authenticate.
                    singleServerSendData("SND", fscServerURI, urlEncodedTicket, data, strMessageText1, strMessageText2);
                }

                // The server that succeeded is marked active so the iterator can favour it later.
                fscIt.currentFSCIsActive();
                return;
            }
            catch (WebSealProxyException wpe)
            {
                // Try the next server.
            }
            catch (FSCException e) {
                // The last error is kept for the all-failed report. An error that shouldFailover
                // rejects stops the loop at once and is thrown as is.
                lastfe = e;
                if (!shouldFailover(e)) {
                    criticalfe = e;
                    break;
                }
            }
            catch (FSCFailoverException e) {
                /*
                 * Failover
                 */
            }

        }

        if (criticalfe != null) {
            throw criticalfe;
        }

        if (logger.isErrorEnabled()) {
            logger.error("All servers failed with rollover errors.");
        }
        throw generateAllServersFailedFSCException (fscIt.getFSCs(), lastfe);
    }


    /*******************************************************************
     * Stream upload
     */

    private String singleServerStreamUploader( String               policy,
                                               String               fscServerURI,
                                               SimpleClientTicket   ticket,
                                               PushbackInputStream  uploadStream,
                                               long                 streamLength )
    throws FSCException, FSCFailoverException, WebSealProxyException{
        FSCException fe = null;
        String result = null;

        String targetURL = null;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI+"/";
        } else {
            targetURL = fscServerURI;
        }

        HttpPost   filePost = null;
        CloseableHttpResponse response = null;
        FMSStreamPart sfp = null;

        MultipartEntityBuilder meb = MultipartEntityBuilder.create();

        try
        {
            // Get the ticket from the Ticket object
            String urlEncodedTicket = ticket.getEncodedTicketStr();

        	// local digest object - a new digest is generated for each upload attempt
        	final Map<String,String> metadata = new HashMap<String,String>();
        	final DigestFormat.Holder digestholder;
        	// A fresh MessageDigest is built on every call, so a retried or failed-over upload
        	// never carries digest state left from an earlier attempt.
        	if (uploadDigestType != null) {
				digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(this.uploadDigestType));
        	}
        	else {
        		digestholder = null;
        	}

            // Create a new post transaction with the specified URL and get the returned input stream.
            filePost = new HttpPost(targetURL);

            // Expect-continue is turned off so the multipart body goes out with the request
            // instead of waiting for an interim 100 response.
            filePost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            filePost.addHeader(USER_AGENT);

            if (logger.isInfoEnabled()) {
                logger.info("Uploading stream to " + targetURL);
            }

            if (policy != null) {
                filePost.addHeader ("X-Policy", policy);
            }

            // Send the ticket both as a header and as a form part
            filePost.addHeader ("X-Ticket", urlEncodedTicket);
            meb.addBinaryBody("FMS_FORMPART_TICKET", urlEncodedTicket.getBytes("UTF-8"));

            {
                int bufLen = FileUtil.getEncryptedFileCheckBufferSize();
                // The stream is peeked only when the check buffer is enabled (bufLen > 0) and the
                // declared length fits an encrypted file, so other uploads are not read ahead at
                // all.
                if (bufLen > 0 && FileUtil.isEncryptedFileSize(streamLength)) {
                    // Check if this is an encrypted file, if so then set
                    // a header letting the server know. The bytes read
                    // are pushed back onto the stream afterwards.
                    byte[] buf = new byte [ bufLen ];
                    int bytesRead = uploadStream.read(buf);
                    // The encryption marker is tested only when a full bufLen bytes came back in
                    // one read. A short first read sends the file without the X-Encrypted-File
                    // header.
                    if (bytesRead == bufLen && FileUtil.isEncryptedFileFromBytes(buf)) {
                        filePost.addHeader("X-Encrypted-File", "true");
                    }
                    if (bytesRead > 0) {
                        // Push the peeked bytes back so the multipart body still starts at byte 0
                        // of the file. The pushback buffer of uploadStream must hold at least
                        // bufLen bytes, or unread throws an IOException. Only the bytesRead
                        // actually obtained are returned, so a short read puts back no extra zero
                        // bytes.
                        byte [] bufBack = new byte [ bytesRead ];
                        for (int i=0; i < bytesRead; i++) {
                            bufBack[i] = buf[i];
                        }
                        uploadStream.unread ( bufBack);
                    }
                }
            }

            sfp = new FMSStreamPart(uploadStream, null, "streamfile", null, streamLength);
            FormBodyPartBuilder uploadFileDataFormPartBuilder = FormBodyPartBuilder.create();
            uploadFileDataFormPartBuilder.setName("FMS_FORMPART_FILEDATA");
            uploadFileDataFormPartBuilder.setBody( sfp );

            // With no upload digest type set, only the file part is sent: no metadata part and no
            // xport.* fields.
            if (digestholder != null) {
				//ticket parsing & metadata creation
				metadata.put("ticket.guid",ticket.getFileGUID().trim());
            	//xport.size is the length of the source stream
				metadata.put("xport.size", String.valueOf(streamLength));
				final MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));

				// generate metadata and digest
				sfp.setMetadataPart(metadataPart, new FileUploadMultipartStreamAdapter( uploadStream, "text/plain"));
				if (digestholder != null)
				{
					sfp.setOutputStreamDigest(digestholder);
				}

				// The Content-Disposition for the file part is taken from sfp after the metadata
				// part and digest holder are attached. Keep this order so the disposition reflects
				// them.
				uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition( "FMS_FORMPART_FILEDATA", metadataPart));
				metadataPart.contributeAdditionalFields(uploadFileDataFormPartBuilder, digestholder);
                meb.addPart(uploadFileDataFormPartBuilder.build());

				FormBodyPartBuilder uploadMetadataFormPartBuilder = FormBodyPartBuilder.create()
                        .setName( "FMS_FORMPART_METADATA")
                        .setField("Content-Disposition", metadataPart.getContentDisposition())
                        .setBody( metadataPart );
                meb.addPart(uploadMetadataFormPartBuilder.build());
            }
            else {
                uploadFileDataFormPartBuilder.setField("Content-Disposition", sfp.setContentDisposition( "FMS_FORMPART_FILEDATA", null));
                meb.addPart( uploadFileDataFormPartBuilder.build());
            }

            // Build the multipart request body
            HttpEntity reqEntity = meb.build();
            filePost.setEntity(reqEntity);

            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT,
                                                                                false);
            try {
                response = client.execute(filePost);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException (e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response);
            int httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200 /* http_status 200 = http transfer complete*/)
            {
                if (logger.isInfoEnabled()) {
                    logger.info("Upload HTTP status OK.");
                }

                String contentType = response.getFirstHeader("Content-Type").getValue();
                InputStream content = response.getEntity().getContent();
                FormDataInputStreamInterface fdi =
                    FormDataInputStreamFactory.newInstance (content, contentType);

                // If the reply has no form part, or its first part is not
                // RESULT_UPLOAD_SUCCESS_DEST, the method returns null and does not throw.
                if (fdi.getNextFormData())
                {
                    String name = fdi.getContentName();
                    if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name))
                    {
                        result = fdi.readLine();
                    }
                    else
                    {
                        if (logger.isErrorEnabled()) {
                            logger.error("Unexpected form part: " + name);
                        }
                    }
                }
            }
            else
            {
                fe = generateFSCException(null, fscServerURI, filePost, response);
                // An error index of -1 is normalised to 0, the single stream in this upload, so
                // callers can always index the failing file.
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
            }
        }
        catch (WebSealProxyException wpe) {
            // A challenge that came after the stream was sent gets no retry: sending it again
            // would send only what is left of it.
            if (sfp == null || !sfp.hasDataBeenSent()) {
                throw wpe;
            }
            fe = generateFSCException(wpe, fscServerURI, filePost, response);
        }
        catch (IOException e) {
            // An IOException that wraps an FSCException, such as one raised while the body was
            // being streamed, is unwrapped and kept. It is thrown after the finally block, keeping
            // its own error index instead of being regenerated.
            if (e.getCause() != null && (e.getCause() instanceof FSCException)) {
                fe = (FSCException) e.getCause();
            }
            else {
                fe = generateFSCException(e, fscServerURI, filePost, response);
                if (fe.getErrorIndex() == -1) {
                    fe.setErrorIndex(0);
                }
            }
        }
        catch (FSCFailoverException e) {
            throw e;
        }
        catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            if (fe.getErrorIndex() == -1) {
                fe.setErrorIndex(0);
            }
        }
        finally
        {
            if (response != null)
            {
                try { EntityUtils.consume(response.getEntity()); }
                catch (IOException e) { }

                try  { response.close(); }
                catch (IOException e) { }
            }

            if (filePost != null)
            {
                // Must be called once the response body has been fully consumed.
                filePost.releaseConnection();
            }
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

        if (fe != null) {
            throw fe;
        }

        return result;
    }

    private void singleServerStreamDownloader (String               policy,
                                               String               fscServerURI,
                                               String               urlEncodedTicket,
                                               OutputStream         downloadStream,
                                               boolean              useCompression)
    throws FSCException, FSCFailoverException, WebSealProxyException
    {
        int httpStatus = -1;
        FSCException fe = null;
        long progressCurrentBytes = 0;

        String targetURL;
        if (!fscServerURI.endsWith("/")) {
            targetURL = fscServerURI+"/";
        } else {
            targetURL = fscServerURI;
        }

        HttpGet get = null;
        CloseableHttpResponse response = null;
        try
        {
            // Create a new get transactions with the specified URL and get the returned input stream.
            get = new HttpGet(targetURL);

            // Identify the client
            get.addHeader(USER_AGENT);

            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            get.addHeader ("X-Ticket", urlEncodedTicket);

            if (downloadDigestType != null) {
                if (logger.isInfoEnabled()) {
                    logger.info("Requesting " + downloadDigestType + " digest on streaming file download.");
                }
                get.addHeader("X-Digest", downloadDigestType);
            }

            if (policy != null) {
                get.addHeader ("X-Policy", policy);
            }

            if (useCompression) {
                get.addHeader ("Accept-Encoding", "gzip");
            }

            try {
                response = client.execute(get);
            } catch (IllegalArgumentException e) {
                throw new FSCFailoverException (e);
            }
            CommonsHttpClientWebSealProxy.processWebSealResponse(get, response);
            httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200 /* http_status 200 = http transfer complete*/)
            {
                // Get the returned input stream.
                byte[] buff = new byte[BUFF_SIZE];
                int bytesRead = 0;

                if (logger.isInfoEnabled()) {
                    logger.info("Download HTTP status OK.");
                }

                InputStream is = response.getEntity().getContent();

                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                // The gzip wrapper is applied before the digest stream. Both the digest and the
                // byte count therefore cover the decoded content, not the compressed bytes on the
                // wire.
                if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1)
                {
                    is = new GZIPInputStream(
                                                     is, FSCConstants.getBuffSize());
                }

                java.security.DigestInputStream xportDigestStream = null;
                DigestFormat xportDigestInfo = null;
                long xportSize = -1;
                Header metadataHeader = response.getFirstHeader("X-Metadata");
                if (metadataHeader != null) {
                    if (logger.isInfoEnabled()) {
                        logger.info("Metadata included in HTTP response header: " + metadataHeader.getValue());
                    }

                    Map<String,String> meta = MetadataUtil.parseHeader(metadataHeader.getValue());
                    String xportDigestFormat = meta.get("xport.digest");
                    if (xportDigestFormat != null) {
                        try
                        {
                            xportDigestInfo = DigestFormat.parseOne(xportDigestFormat);
                            // If the advertised digest cannot be parsed or its algorithm is
                            // unavailable, the download goes on without digest verification rather
                            // than failing.
                            xportDigestStream = new java.security.DigestInputStream(is, MessageDigest.getInstance(xportDigestInfo.getAlgorithm()));
                            is = xportDigestStream;
                        }
                        catch (Exception ex)
                        {
                            // Ignore digest creation.
                        }
                    }
                    String xportSizeStr = meta.get("xport.size");
                    if (xportSizeStr != null) {
                        try
                        {
                            // An unparsable xport.size leaves xportSize at -1.
                            xportSize = Long.parseLong(xportSizeStr.trim());
                        }
                        catch (NumberFormatException nfe)
                        {
                            // Ignore parsing error.
                        }
                    }
                }

                String contentLengthStr = null;
                // X-FSC-Identity-Length is preferred because with gzip, Content-Length is the
                // compressed size. For example, a 10,000 byte file sent as 3,000 compressed bytes
                // would otherwise look like 7,000 surplus bytes. Content-Length is used only when
                // that header is absent.
                Header contentLengthHdr = response.getFirstHeader("X-FSC-Identity-Length");
                if (contentLengthHdr == null) {
                    Header fallbackContentLengthHdr = response.getFirstHeader("Content-Length");
                    if (fallbackContentLengthHdr == null) {
                        contentLengthStr = null;
                    }
                    else {
                        contentLengthStr = fallbackContentLengthHdr.getValue();
                    }
                }
                else {
                    contentLengthStr = contentLengthHdr.getValue();
                }
                if (contentLengthStr == null) {
                    // A 200 reply with neither length header is treated as an error, because
                    // completeness could not be checked.
                    throw new Exception("Missing Content-Length");
                }
                // A non-numeric length throws NumberFormatException, which the generic catch turns
                // into an FSCException for this server.
                long progressTotalBytes = Long.parseLong(contentLengthStr);

                while ( bytesRead != -1 )
                {
                    bytesRead = is.read( buff, 0, buff.length );

                    if (bytesRead > 0) {
                        downloadStream.write(buff, 0, bytesRead);
                        progressCurrentBytes += bytesRead;
                    }
                }
                // This method closes the caller's downloadStream on both the 200 and 204 paths, so
                // the caller must not expect to write to it afterwards.
                downloadStream.close();

                // A byte count that differs from the announced length, for example 4,096 received
                // against 8,192 expected, is reported as an unexpected end of file with error
                // index 0.
                if (fe == null && progressCurrentBytes != progressTotalBytes)
                {
                    fe = new FSCException (localizer, fscServerURI,
                                                        FSCConstants.ERROR_GENERAL_EXCEPTION_1.httpCode,
                                                        FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg("Unexpected end of file."));
                    fe.setErrorCode (FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
                    fe.setErrorIndex(0);
                }

                if (fe == null) {
                    MetadataUtil.compareExpectedSize(fmslogger,
                                                     xportSize,
                                                     progressCurrentBytes);
                }

                // The digest is compared only after the length check passed. It needs the stream
                // to have been read to the end so the digest covers every byte.
                if (fe == null && xportDigestStream != null) {
                    MetadataUtil.compareDigest(fmslogger,
                                               xportDigestStream.getMessageDigest(),
                                               xportDigestInfo);
                    if (logger.isInfoEnabled()) {
                        logger.info("Digest verified on download!");
                    }
                }
            }
            else if (httpStatus == 204 /* http_status 204 = HTTP NO CONTENT */)
            {
                // No content: close the stream without writing.
                downloadStream.close();
            }
            else
            {
                // Any status other than 200 or 204 becomes an FSCException, which the caller may
                // answer by failing over to the next server.
                fe = generateFSCException(null, fscServerURI, get, response);
            }
        }
        catch (WebSealProxyException wpe){
            throw wpe;
        }
        catch (FSCFailoverException e) {
            throw e;
        }
        catch (FMSInternalException e)
        {
            // Internal errors, for example from the size or digest comparison, keep their own HTTP
            // code and error code instead of the generic mapping.
            fe = new FSCException (localizer, e, fscServerURI,
                                                 e.getErrorInfo().httpCode, e.getLocalizableMsg());
            fe.setErrorCode (e.getErrorInfo().errorCode);
            fe.setErrorIndex(0);
        }
        catch (Exception ex)
        {
            if (logger.isErrorEnabled()) {
                logger.error("Exception: " + ex.getMessage());
            }
            fe = generateFSCException(ex, fscServerURI, get, response);
            // Bytes already in downloadStream can't be taken back: the next server must not add
            // its copy after them, so this error is not failed over.
            if (progressCurrentBytes > 0) {
                fe.setErrorCode(FSCConstants.ERROR_GENERAL_EXCEPTION_1.errorCode);
            }
        }
        finally
        {
            if (response != null)
            {
                try { EntityUtils.consume(response.getEntity()); }
                catch (IOException e) { }

                try  { response.close(); }
                catch (IOException e) { }
            }

            if (get != null)
            {
                // Must be called once the response body has been fully consumed.
                get.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }



    @Override
    public void setHashHandler(InterfaceHashDetector handler) {

        this.hashHandler = handler;
    }
    @Override
    public String append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            boolean replaceFile, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile,
            String textEncoding) throws FSCException, FileNotFoundException {

        // A lone file is reported as file 0 of 1, which also becomes the error index on failure.
        return this.appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTicket, fullPathToFile, textEncoding, 0, 1);
    }

    private String appendInternal(String policy, InterfaceFSCWholeFileIOProgress progressIndicator,
    		Object clientObject, boolean replaceFile, String[] fscServerURIs,
    		String urlEncodedTicket, String fullPathToFile, String textEncoding,
    		int fileNumber, int numFiles) throws FSCException, FileNotFoundException {

    	FSCException lastfe = null;
    	FSCException criticalfe = null; 
    	FSCIterator fscIt = getFSCIterator(fscServerURIs);

    	while (fscIt.hasNext()) {
    		String fscServerURI = fscIt.next();
    		try {
    			final int MAX_ATTEMPTS = 3;
    			FSCException validationException = null;
    			int uploadAttempt = 1;
    			// Only when replacing a file are content verification errors retried, up to
    			// MAX_ATTEMPTS (3) times on the same server. Any other FSCException is rethrown to
    			// the failover handling below.
    			while (uploadAttempt <= MAX_ATTEMPTS) {
    				try {
    					String result;
    					try {
    						result = singleServerAppend(policy, fscServerURI,
    								progressIndicator, clientObject, replaceFile,
    								urlEncodedTicket, fullPathToFile, textEncoding,
    								fileNumber, numFiles);
    					}
    					catch (WebSealProxyException wpe) {
    						// Retry after WebSeal handler makes us authenticate.
    						result = singleServerAppend(policy, fscServerURI,
    								progressIndicator, clientObject, replaceFile,
    								urlEncodedTicket, fullPathToFile, textEncoding,
    								fileNumber, numFiles);
    					}
    					// Success on any attempt marks the server active and returns at once,
    					// ending both loops.
    					fscIt.currentFSCIsActive();
    					return result;
    				} catch (FSCException fsce) {
    					if (replaceFile && FSCConstants.isVerificationError(fsce.getErrorCode())) {
    						validationException = fsce;
    						if (logger.isErrorEnabled()) {
    							logger.error("Content verification error detected on attempt: " + uploadAttempt);
    						}
    						uploadAttempt++;
    						continue;
    					}
    					throw fsce;
    				}
    			}
    			// All attempts failed content verification.
    			validationException.setErrorIndex(fileNumber);
    			throw validationException;
    		}
    		catch (WebSealProxyException wpe)
    		{
    			// Try the next server.
    		}
    		catch (FSCException e) {
    			lastfe = e;
    			if (!shouldFailover(e)) {
    				criticalfe = e;
    				break;
    			}
    		}
    		catch (FSCFailoverException e) {
    			/*
    			 * Failover
    			 */
    		}
    	}
    	if (criticalfe != null) {
    		// The error index is set to fileNumber so a caller sending several files can tell
    		// which one failed.
    		criticalfe.setErrorIndex(fileNumber);
    		throw criticalfe;
    	}

    	if (logger.isErrorEnabled()) {
    		logger.error("All servers failed with rollover errors.");
    	}
    	// lastfe stays null when every server failed only by failover or WebSeal errors, so the
    	// index is set only when there is one.
    	if (lastfe != null) lastfe.setErrorIndex(fileNumber);
    	throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}
        
    /**
     * Append source files to destination files, one FSC request per file.
     * 
     * @param policy - The 3-char policy string.  Can be null.
     * 
     * @param progressIndicator A call-back notified as the upload proceeds.  Can be null.
     * 
     * @param replaceFile
     * - true: will replace the destination file with the source file
     * - false: will append the source file to the end of the destination
     * 
     * @param fscServerURIs
     * A list of FSC servers to try in order.  If null, the configured FSC servers are used.
     * 
     * @param urlEncodedTickets urlEncodedTickets[i] is the ticket used for the ith append operation.
     *  
     * @param fullPathToFiles
     * A fully qualified path to each file to be appended.
     * 
     * @param textEncoding the text encoding of the source files.
     * 
     * @return the destination strings reported by the server, one per file.
     */        
    @Override
    public String[] append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
            boolean replaceFile, String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles,
            String textEncoding) throws FSCException, FileNotFoundException
    {
        // verify passing required arguments
        if ((fullPathToFiles == null) || (fullPathToFiles.length < 1) || (urlEncodedTickets == null)
                || (fullPathToFiles.length != urlEncodedTickets.length))
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$

        // An empty override list is rejected; null, not empty, is the way to ask for the
        // configured servers.
        if ((fscServerURIs != null) && (fscServerURIs.length == 0))
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$

        if ((policy != null) && (policy.length() != 3))
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long"); //$NON-NLS-1$

        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            // Checked for every entry before any upload starts, so a bad entry late in the list
            // does not leave earlier files already appended.
            if ((urlEncodedTickets[i] == null) || (fullPathToFiles[i] == null))
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$
        }

        String[] results = new String[urlEncodedTickets.length];
        for (int i = 0; i < urlEncodedTickets.length; i++)
        {
            // Files are sent one by one in order; an exception from any file stops the loop, and
            // files before it have already been uploaded.
            results[i] = appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs,
                    urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
        }
        return results;
    }

    /**
     * Appends one file through a single FSC server.
     * 
     * @param policy - The 3-char policy string.  Can be null.
     * 
     * @param progressIndicator A call-back notified as the upload proceeds.  Can be null.
     * 
     * @param fileNumber Call-back progress index for files
     * @param numFiles Call-back number of files transported for the operation
     * 
     * @return the destination string reported by the server
     */
    private String singleServerAppend(String policy, String fscServerURI, 
            final InterfaceFSCWholeFileIOProgress progressIndicator,    
            final Object interpretedPolicyObjTarget,
            final boolean replaceFile, String urlEncodedTicket, String fullPathToFile, final String textEncoding, 
            int fileNumber, int numFiles) 
    throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException
    {
        // The exception to be thrown for failed operations
        FSCException fe = null;
        
        // The destination string reported by the server
        String result = "";

        // the URL for the http post of the new stream     
        String targetURL = fscServerURI + "/";
       
        // The Apache Commons method to post new streams to the FSC
        HttpPost filePost = null;
        CloseableHttpResponse response = null;       
          
        MultipartEntityBuilder meb = MultipartEntityBuilder.create();
        try
        {
            // The part holding the data to be appended
            FMSFilePart filePart; 
            filePost = new HttpPost(targetURL);
            // Expect-continue is turned off, so the whole multipart body is sent without first
            // waiting for a 100 Continue reply from the server.
            filePost.getParams().setBooleanParameter(
                    CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
            filePost.addHeader(USER_AGENT);
             
              if (policy != null)
                  filePost.addHeader("X-Policy", policy);
              
              if(replaceFile) 
              {
                  // The replace flag is added before the ticket and file parts, so in the
                  // multipart body it comes first.
                  meb.addBinaryBody("FMS_FORMPART_REPLACE_FILE", "TRUE".getBytes("UTF-8")); // replace the destination file rather than append to it
              }
             // add a part containing the destination File pointer
              meb.addBinaryBody("FMS_FORMPART_APPEND_TICKET", urlEncodedTicket.getBytes("UTF-8"));//$NON-NLS-1$               
              if (logger.isInfoEnabled())  logger.info("Appending " + fullPathToFile + " to " + targetURL);//$NON-NLS-1$ //$NON-NLS-2$
           
              filePost.addHeader("X-Ticket", urlEncodedTicket);
              
              // Instantiate either a text or non-text source file part
              SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
              if (ticket==null)
              {
                 // getInstance returns null for a ticket it cannot parse; the error names the
                 // version parsed from the raw string and the index of the failing file.
                 fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                 fe.setErrorIndex(fileNumber);
                 fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                 throw fe;
              }
              else if  (!ticket.getVersion().equals("v100") && ! ticket.getVersion().equals("Z100")) 
              {
                  fe = new FSCException(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode, FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
                  fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
                  // Unlike the other errors in this method, this one always reports index 0,
                  // whatever file failed.
                  fe.setErrorIndex(0);
                  throw fe;
              }
              else if (ticket.isText() && ticket.isTextNormalizedForTransport())
              { // text file normalized for transport
                  FMSTextFilePart ftfp;
                  filePart = ftfp = new FMSTextFilePart(new File(fullPathToFile));
                  ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
                  if (progressIndicator!=null) 
                  {
                      // The cancel exception is built up front and handed to the part, which
                      // raises it if the progress call-back asks to stop.
                      FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                      cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                      cancelException.setErrorIndex(fileNumber);
                      // progress is reported every 250 ms
                      ftfp.setProgressIndicator(progressIndicator, interpretedPolicyObjTarget, fullPathToFile, statusMs, fileNumber, numFiles, cancelException);
                  }
              }
              else
              { // plain binary file
                  FMSFilePart ffp;
                  filePart = ffp = new FMSFilePart(new File(fullPathToFile));
                  if (progressIndicator!=null)
                  {
                      FSCException cancelException = new FSCException(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode, FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
                      cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
                      cancelException.setErrorIndex(fileNumber);
                      // progress is reported every 250 ms
                      ffp.setProgressIndicator(progressIndicator, interpretedPolicyObjTarget, fullPathToFile, statusMs, fileNumber, numFiles, cancelException);
                  }
              } 
              
         FormBodyPartBuilder appendFileDataFormPartBuilder = FormBodyPartBuilder.create();
              
         appendFileDataFormPartBuilder.setName("FMS_FORMPART_APPEND_FILEDATA");
         appendFileDataFormPartBuilder.setBody(filePart);
                   
         
              // A digest and metadata part are only sent for replace operations, and only when a
              // digest type is configured; a plain append never gets one.
              if(replaceFile && uploadDigestType!=null)
              {
                  DigestFormat.Holder digestholder = null;
                  try
                  {

                      digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, MessageDigest.getInstance(uploadDigestType));


                      // Debug output for OUTGOING DIGEST for append deployments
                      if (logger.isInfoEnabled()) 
                           logger.info("Providing " +  uploadDigestType + " digest for file append+replace.");  //$NON-NLS-1$//$NON-NLS-2$   

                  }
                  catch(NoSuchAlgorithmException nsae)
                  {
                      // An unknown algorithm name degrades to a digest-less upload; note that in
                      // this case no file-data part is added at all, since that happens only in
                      // the branch below.
                      digestholder = null;

                      // Debug output for NO DIGEST for append deployments
                      if (logger.isInfoEnabled()) 
                           logger.info("No digest for file append+replace because " +  uploadDigestType + " is not a supported digest algorithm.");  //$NON-NLS-1$//$NON-NLS-2$
                  }


                  if(digestholder!=null)
                  {
                      Map<String, String> metadata = new HashMap<String, String>();
                      metadata.put("ticket.guid", ticket.getFileGUID().trim());
                      // The size recorded in the metadata is taken from the part before it is
                      // streamed, so the source file must not change between here and the upload.
                      metadata.put("xport.size", String.valueOf(filePart.getContentLength()));

                      MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));            

                      // The digest is computed while the body streams, so its value is only
                      // complete after the request has been sent.
                      filePart.setOutputStreamDigest(digestholder);
                      appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", digestholder, metadataPart)); //$NON-NLS-1$
                      metadataPart.contributeAdditionalFields(appendFileDataFormPartBuilder, digestholder);
                      meb.addPart(appendFileDataFormPartBuilder.build());


                      FormBodyPartBuilder appendMetadataFormPartBuilder = FormBodyPartBuilder.create();
                      
                      appendMetadataFormPartBuilder
                      .setName("FMS_FORMPART_METADATA")
                      .setField("Content-Disposition",  metadataPart.getContentDisposition())
                      .setBody(metadataPart);
                      meb.addPart(appendMetadataFormPartBuilder.build());

                  }
              }
              else
              {
                  appendFileDataFormPartBuilder.setField("Content-Disposition", filePart.setContentDisposition("FMS_FORMPART_APPEND_FILEDATA", null, null)); //$NON-NLS-1$
                  meb.addPart(appendFileDataFormPartBuilder.build());
                  
                  if (logger.isInfoEnabled()) 
                      logger.info("No digest for file append because digests are disabled or this is not a replace operation.");  //$NON-NLS-1$

              }

             HttpEntity reqEntity = meb.build();

            //  add the body to the mime multipart message
            filePost.setEntity(reqEntity);            
            
            // Get the http client and execute the mime multipart post
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);           
            try
            {
                response = client.execute(filePost);
            }
            catch(IllegalArgumentException e)
            {
                // an unusable target URL lets the caller fail over to another server
                throw new FSCFailoverException(e);
            } 
            
            // Proxy-enable connections through a WebSEAL security proxy.            
            CommonsHttpClientWebSealProxy.processWebSealResponse(filePost, response); 
            
            int httpStatus = response.getStatusLine().getStatusCode();
            if(httpStatus == HttpURLConnection.HTTP_OK)
            {
            	if(logger.isInfoEnabled()) 
            		logger.info("Append HTTP status OK.");//$NON-NLS-1$

            	// The number of result form parts read so far
            	int numresults = 0;
              
                // A 200 reply without a Content-Type header fails here with a
                // NullPointerException, which the generic catch turns into an FSCException for
                // this file.
                String contentType = response.getFirstHeader("Content-Type").getValue();                 
                
                // The multipart response body
                InputStream content = response.getEntity().getContent();
              
                // The response header can contain a master hash value; pass it on if anyone listens.
        		if (hashHandler !=  null)
        		{
        			// The hash header is only read when a handler is set, so without one it is
        			// ignored entirely.
        			Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
        		}
                
                // read the form parts of the response
                FormDataInputStream fdi = new FormDataInputStream(content, contentType);

                while (fdi.getNextFormData())
                {
                	// Guard against something other than 1 form string being returned
                	if (numresults >= 1)
             	   {
                		if (logger.isErrorEnabled())  logger.error("Got more results than we expected!"); //$NON-NLS-1$
                		break;
             	   }
                    
                    String name = fdi.getContentName();
                    
                    // The expected form part holds the destination of the appended file; report anything else
                    if("RESULT_APPEND_SUCCESS_DEST".equals(name))
                    {
                        result = fdi.readLine();
                        // A result part with no line still counts as a result, so the caller
                        // receives "" rather than null.
                        if (result==null) 
                        {
                        	result = ""; //$NON-NLS-1$
                        	if (logger.isErrorEnabled())  logger.error("No content in " + name+ " form part!"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        numresults++;
                    }
                    else
                    {
                        if (logger.isErrorEnabled())  logger.error("Unexpected form part: " + name); //$NON-NLS-1$
                    }
                }

                // Guard against something other than 1 form string being returned
                if (numresults < 1 )
                {
                	// Missing results are only logged; the method still returns "" as the
                	// destination.
                	if (logger.isErrorEnabled())  logger.error("Didn't get all the results we expected!"); //$NON-NLS-1$
                }
                
            }
            else
            {
              // Build the exception from the server's error response
                fe = generateFSCException(null, fscServerURI, filePost, response);
                fe.setErrorIndex(fileNumber);
              
            }
        }
        catch (WebSealProxyException e)
        {
            // WebSEAL errors are passed up so the caller can repeat the request on the same
            // server.
            throw e; // push upward; the caller will handle retrying
        }
        catch (FSCException e)
        {
            throw e;
        }
        catch(FileNotFoundException e)
        { 
          throw e;
        }
        catch(IOException e)
        {   
            // A cancel from a progress indicator arrives as an IOException wrapping the prepared
            // FSCException; unwrapping keeps its user-cancel code and file index instead of a
            // generic error.
            if(e.getCause() != null && e.getCause() instanceof FSCException)
            {            
                fe = (FSCException)e.getCause(); 
            }
            else
            {
                fe = generateFSCException(e, fscServerURI, filePost, response);  
                fe.setErrorIndex(fileNumber);
            }            
        }
        catch (FSCFailoverException e)
        {   throw e; // Thrown only to facilitate higher level failover handling logic above in the call-stack                      
        }
        catch(Exception ex)
        {   // Some generic exception was encountered; wrap it into a new FSCException
            
            fe = generateFSCException(ex, fscServerURI, filePost, response);
            fe.setErrorIndex(fileNumber);
            
        }
        finally
        {
            // release the response
            if (response!=null)
            {
                // Release failures are ignored so they cannot hide the outcome of the request.
                try{EntityUtils.consume(response.getEntity());}catch(IOException e){/* do nothing */}
                try{response.close();}catch(IOException e){/* do nothing */}
            }
            
            // release the connection
            if (filePost!=null)
                filePost.releaseConnection();
        }

        // Throw the error recorded above, if any
        if (fe != null)
        {   throw fe;
        }
      
        // return the destination string reported by the server
        return result;
    }
    

             
    /**
     * Returns an iterator over FSC servers for an operation with failover.
     * If override servers are given they are walked from the first one; otherwise the configured
     * servers are walked starting at the last known good one.
     */
    public synchronized FSCIterator getFSCIterator(String[] fscs)
    {

        // if the caller supplied an override server list, use that instead of our cached one
        if(fscs!=null)
        {   return new FSCIterator(fscs, 0);
        }

        // With activeAllFSC still -1, or allFSCs null, the iterator yields no servers and callers
        // fall straight to the all-servers-failed error.
        return new FSCIterator(allFSCs, activeAllFSC);
    }
    

    private synchronized void setActiveFSC(String[] fscs, int index)
    {
        // Reference comparison on purpose: the index is only meaningful for the configured array,
        // so a caller-supplied list that happens to hold equal URLs is not recorded.
        if(fscs == this.allFSCs)
        {   this.activeAllFSC = index;
        } 
    }
    
    /**
     * Walks FSC server URLs once, starting at a given index and wrapping around,
     * for an operation requiring failover.
     */
    public final class FSCIterator implements Iterator<String>
    {
        private final String[] savedFSCs;
        
        private final int start;
        
        private int current;
        
        private boolean currentUsed;

        private FSCIterator(String[] fscs, int startIndex)
        {
            this.savedFSCs = fscs;
            this.start = startIndex;
            this.current = start;
            // An iterator built with start index -1 (no active configured server yet) is born
            // exhausted: hasNext returns false and next returns null without touching the array.
            this.currentUsed = (current == -1) ? true:false;
        }
        
        @Override
        public boolean hasNext()
        {   
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return false;
            }
            
            // A current entry that next() has not yet returned counts as available; only after it
            // is used does hasNext advance, so calling hasNext twice in a row does not skip a
            // server.
            if(!currentUsed)
                return true;
            
            // advance
            computeNext();
 
            return (current != -1) ? true : false;
        }

        public void currentFSCIsActive()
        {
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return;
            }
            
            // Remember the good FSC as the starting point for later operations
            setActiveFSC(savedFSCs, current);
            if (logger.isInfoEnabled()) 
            logger.info("FSC " + savedFSCs[current] +" [" + current + "] is good!"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        
        public String[] getFSCs()
        {
            return savedFSCs;
        }
        
        @Override
        public String next()
        {
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return null;
            }
            
            // The first call returns the start server itself; later calls advance before
            // returning.
            if(!currentUsed)
            {
                currentUsed = true;
                return savedFSCs[current];
            }
            
            // advance
            computeNext();
 
            if (current != -1)
            {    
                currentUsed = true;
                return savedFSCs[current];
            }
                
            return null;
        
        }
        
        /**
         * Moves to the following server, wrapping past the end to index 0, and marks the walk
         * finished (current = -1) once it comes back round to start. Example: three servers, start
         * 1, visits 1, 2, 0, then stops on reaching 1 again.
         */
        private void computeNext()
        {        
            if ( (savedFSCs == null) || (start == -1) || (current == -1))
            {
                return;
            }
            
            final int last = current;
            ++current;
            if (current >= savedFSCs.length)
                current = 0;    
                        
            if(logger.isWarnEnabled())
                logger.warn("FSC " + savedFSCs[last] + " [" + last + "] failed, " + "assigning next FSC " + savedFSCs[current] + " [" + current + "]."); // use the alternate //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            
            // set to -1 when we reach the start (end)
            if (current == start)
            {
                // -1 is the terminal state; every public method checks for it first, so the
                // iterator never walks a server twice.
                current = -1;
            }
            else
            {
                // A fresh index is not yet handed out, so the next call to next() returns it
                // without advancing again.
                currentUsed = false;
            }            
        }
        
        @Override
        public void remove()
        { 
            throw new UnsupportedOperationException();
        }

    }
	
    /**
     * Gets the size of a file with a HEAD request, failing over between FSC servers.
     * @param fscServerURIs the FSC servers to try; null uses the configured servers.
     * @param urlEncodedTicket the URL encoded ticket of the file.
     * @param strFileSize receives the file size in element 0.
     */
    @Override
    public void filesize(final String policy, final String[] fscServerURIs, String urlEncodedTicket, long[] strFileSize) 
    throws FSCException, FileNotFoundException
    {

        // verify passing required arguments
        if ((strFileSize == null) ||(urlEncodedTicket == null) )
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$             

        if ((policy != null) && (policy.length() != 3))
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long"); //$NON-NLS-1$
            
        // keep the last and the critical FSCException to throw if all of the FSC servers fail
        FSCException lastfe = null;
        FSCException criticalfe = null;
            
        FSCIterator fscIt = getFSCIterator(fscServerURIs);
        
        String fscServer = null;
        
        // try each server until one succeeds or a failure that must not fail over occurs
        while (fscIt.hasNext())
        {
            fscServer = fscIt.next();               
            try
            {
                // retry once on the same server after a WebSEAL exception
                try
                {  singleServerFileSize(policy, fscServer, urlEncodedTicket, strFileSize);
                }
                catch(WebSealProxyException see)
                {   singleServerFileSize(policy, fscServer, urlEncodedTicket, strFileSize);
                }
                
                // this server worked; start with it next time
                fscIt.currentFSCIsActive();
                // Returning before the loop ends leaves the iterator positioned, and
                // currentFSCIsActive has already saved this server as the next starting point.
                return;
                
            }
            // a second WebSEAL failure moves on to the next server
            catch (WebSealProxyException e){}

            // Remember the exception so it can be reported if all servers fail.
            catch(FSCException e)
            {
                lastfe = e;
                
                // Errors that must not fail over stop the walk at once and are rethrown as they
                // stand, rather than being folded into the all-servers-failed error.
                if(!shouldFailover(e))
                {
                    criticalfe = e;
                    break;
                }
            }

            // for other types, keep looking for active servers to perform the head until we exhaust the list
            catch(FSCFailoverException e){}

        }
        
        if (criticalfe != null)
        {   
            throw criticalfe;
        }
        
        // report that all of the servers failed
        if (logger.isErrorEnabled()) 
            logger.error("All servers failed with rollover errors."); //$NON-NLS-1$
        
        // Reached when the iterator is exhausted without a success; lastfe may be null if no
        // server ever returned an FSCException.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
        
    }

    /**
     * Performs a HEAD on one FSC server to get the size of a file.
     * 
     * @param fscServerURI
     *            the URI of the FSC server
     * @param urlEncodedTicket
     *            the FSC ticket sent to the server
     * @param strFileSize
     *            receives the size of the file in element 0
     */
    private void singleServerFileSize(final String policy, String fscServerURI, String urlEncodedTicket, long[] strFileSize) 
    throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException
    {
        // Some http response and exception related diagnostic info
        int httpStatus = -1;
        FSCException fe = null;
        String targetURL;
        // Adds a trailing slash only when absent, so both "host:port" and "host:port/" give a
        // single slash.
        if (!fscServerURI.endsWith("/")) //$NON-NLS-1$
            targetURL = fscServerURI + "/";//$NON-NLS-1$
        else
            targetURL = fscServerURI;
        HttpHead head = null;
        CloseableHttpResponse response = null;
        try
        {
            // a HEAD method allows us to get file information very efficiently.
            head = new HttpHead(targetURL);
            head.addHeader(USER_AGENT);
   
            // Get a reference to Apache Commons HTTP client access
            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
                
            head.addHeader("X-Ticket", urlEncodedTicket );
            
            if (policy != null)
                head.addHeader("X-Policy", policy);
              
            try
            {
                // execute the head method
                response = client.execute(head);
            }
            catch(IllegalArgumentException e)
            {
                // an unusable target URL lets the caller fail over to another server
                throw new FSCFailoverException(e);
            } 
            
            
            // Proxy-enable connections through a WebSEAL security proxy.            
            CommonsHttpClientWebSealProxy.processWebSealResponse(head, response); 
            
            httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == HttpURLConnection.HTTP_OK)
            {
                if(logger.isInfoEnabled()) 
                    logger.info("FileSize HTTP status OK.");//$NON-NLS-1$

                // The file size is the content length of the HEAD response
                String contentLengthStr = response.getFirstHeader("Content-Length").getValue();
                // getFirstHeader returns null when the header is absent, so a missing
                // Content-Length fails on the line above with a NullPointerException, which is
                // also wrapped by the generic catch.
                if(contentLengthStr == null)
                    throw new Exception("Missing Content-Length");
                
                // Long.parseLong throws on a non-numeric header; that lands in the generic catch
                // below and becomes an FSCException for this server.
                strFileSize[0] = Long.parseLong(contentLengthStr);
            }
            // If file size is zero; the server returns 204
            else if (httpStatus == HttpURLConnection.HTTP_NO_CONTENT)
            {
            	// A 204 reply carries no Content-Length, so the size is set explicitly instead of
            	// parsed.
            	strFileSize[0] = 0;
            }
            else
            {
              // Build the exception from the server's error response
                fe = generateFSCException(null, fscServerURI, head, response);         
            }

        }
        catch (WebSealProxyException wpe)
        {
            throw wpe; // Thrown only to facilitate higher level failover handling logic above in the call-stack  
        }
        catch(FileNotFoundException e)
        { 
            throw e;
        }
        catch(FSCFailoverException e)
        {   throw e; // Thrown only to facilitate higher level failover handling logic above in the call-stack                      
        }
        catch(Exception ex)
        {
            if(logger.isErrorEnabled()) 
                logger.error("Exception: " + ex.getMessage());//$NON-NLS-1$
            
            // Some generic exception was encountered; wrap it into a new FSCException which gets thrown later 
         	fe = generateFSCException(ex, fscServerURI, head, response);
        }
        finally
        {
            // release the response
            if (response!=null)
            {
                // Consuming the entity before closing lets the pooled connection be reused instead
                // of discarded.
                try{EntityUtils.consume(response.getEntity());}catch(IOException e){/* do nothing */}
                try{response.close();}catch(IOException e){/* do nothing */}
            }
            
            // release the connection
            if (head!=null)
                head.releaseConnection();
        }
        
        // Throw the error recorded above, if any
        if (fe != null)
        {
            // Thrown after the finally block so the connection is always released before the error
            // leaves the method.
            throw fe;
        }
        
    }
    
    
    /**
     * Performs a NetProbe operation against one FSC server.
     *
     * @param fscServerURI
     *  Target FSC server
     * @param urlEncodedTicket
     *  An admin ticket
     * @param reqSize
     *  The size of the probe request; must be positive
     * @param respSize
     *  The size of the probe response; must be positive
     *  
     * @return the data computed from the probe response
     * 
     * @throws FSCException 
     */
    public NetProbeUtil.NetProbeResponseData performNetProbe(String fscServerURI, String urlEncodedTicket, int reqSize, int respSize) 
            throws FSCException, FSCFailoverException, WebSealProxyException
    {
        if (
                (urlEncodedTicket == null)
                )
                throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$
          
        // Zero or negative sizes are rejected before any network work is done.
        if((reqSize <= 0) || (respSize <= 0))
        {
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric"); //$NON-NLS-1$       
        }
        
        // The ticket must be an admin ticket
        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket,true);
        // A ticket that cannot be parsed is rejected the same way as a non-admin ticket.
        if ((ticket == null) || !ticket.isAdmin()) 
            throw new IllegalArgumentException("Admin ticket is not supplied");            
        
        String targetURL = fscServerURI + "/";//$NON-NLS-1$

        // The Apache Commons method to put the probe request to the FSC
        HttpPut put = null;
        CloseableHttpResponse response = null;
         
        try
        {      
	          put = new HttpPut(targetURL);
	          put.getParams().setBooleanParameter(
	                CoreProtocolPNames.USE_EXPECT_CONTINUE, false);
	          put.addHeader(USER_AGENT);
	           
	          put.addHeader("X-Ticket", urlEncodedTicket);
	                            
	          NetProbeUtil.NetProbeRequestEntity netprobeentity = NetProbeUtil.generateNetProbeRequest(reqSize, respSize);
	
	          put.setEntity(netprobeentity);
	
	          // Get the blocking http client
	          CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);           
            
	          // send the probe request
	          try{response = client.execute(put);}
	          catch(IllegalArgumentException e)
	          {
	              // an unusable target URL lets the caller fail over to another server
	              throw new FSCFailoverException(e);
	          } 
	          
	          // Proxy-enable connections through a WebSEAL security proxy.
	          CommonsHttpClientWebSealProxy.processWebSealResponse(put, response); 
	           
	          int httpStatus = response.getStatusLine().getStatusCode();
	          if(httpStatus == HttpURLConnection.HTTP_OK)
	          {
	              // read the probe response
	            InputStream content = response.getEntity().getContent();
	            
	            // Returns from inside try; the finally block still consumes and closes the
	            // response after the probe data has been read.
	            return NetProbeUtil.handleNetProbeResponse(netprobeentity, content);
	          }
	          else
	          {
	              // Build the exception from the server's error response
	              FSCException fe = generateFSCException(null, fscServerURI, put, response);
	              // A probe covers a single request, so the error index is always 0.
	              fe.setErrorIndex(0); 

	              throw fe;
	          }                   
        }
        catch(WebSealProxyException wpe){throw wpe;}
        catch(FSCFailoverException e){throw e;}
        catch(FSCException e){throw e;}
        catch(Exception ex)
        {   // Some generic exception was encountered; wrap it into a new FSCException
            FSCException fe = generateFSCException(ex, fscServerURI, put, response);
            fe.setErrorIndex(0);
            
            throw fe;
        }
        finally
        {
            // release the response
            if (response!=null)
            {
                try{EntityUtils.consume(response.getEntity());}catch(IOException e){/* do nothing */}
                try{response.close();}catch(IOException e){/* do nothing */}
            }
            
            // release the connection
            if (put!=null)
                put.releaseConnection();
        }
    }

	/**
	 * Sends one admin upload to a single server and stores the server's text reply in
	 * strMessageText[0]. The do/while(false) with labelled breaks lets every outcome leave through
	 * the finally block, so the connection is released before any error held in fe is thrown.
	 */
	private void singleServerAdminDataUpload(String policy,
											 String fscServerURI,
											 String urlEncodedTicket,
											 String fullPathToInputFile,
											 String[] strMessageText)
		throws FSCException, FSCFailoverException, WebSealProxyException
	{
		FSCException fe = null;
		String targetURL = fscServerURI+"/";	
		HttpPut put = null;
		CloseableHttpResponse response = null;
		loop: do {
			try {
				put = new HttpPut(targetURL);
				// Turns off "Expect: 100-continue" so the file body goes out at once, without
				// waiting for the server to accept the headers first.
				put.getParams().setBooleanParameter("http.protocol.expect-continue", false);
				put.addHeader(USER_AGENT);
				if (policy != null) {
					put.addHeader("X-Policy", policy);
				}
				put.addHeader("X-Ticket", urlEncodedTicket);
				HttpEntity entity = new FileEntity(new File(fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);
				put.setEntity(entity);
				CloseableHttpClient httpClient = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
				try {
					// The client throws IllegalArgumentException for a target it cannot use. It is
					// rethrown as FSCFailoverException so the caller moves on to the next server.
					response = httpClient.execute(put);
				} catch (IllegalArgumentException ex) {
					throw new FSCFailoverException(ex);
				}
				// Runs before the status is read, so a WebSeal proxy reply comes out as
				// WebSealProxyException rather than as an ordinary HTTP error.
				CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
				int httpStatus = response.getStatusLine().getStatusCode();
				if (httpStatus == HttpURLConnection.HTTP_OK) {
					String contentLengthStr = response.getFirstHeader("Content-Length").getValue();
		        	long contentLengthBytes = Long.parseLong(contentLengthStr);
		            // The reply is capped at 65536 bytes. The declared Content-Length is checked
		            // first, then the bytes actually read are counted, so a reply longer than its
		            // header is still stopped.
		            if (contentLengthBytes > MAX_LIMITED_STRING_SIZE) {
						throw new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
		            }
					byte[] buff = new byte[BUFF_SIZE];
					int bytesRead = 0;
					if (logger.isInfoEnabled()) {
						logger.info("Send AdminDataUpload HTTP status OK.");
					}
					InputStream is = response.getEntity().getContent();
					ByteArrayOutputStream baos = new ByteArrayOutputStream(BUFF_SIZE);
					long totalBytesRead = 0;
					while (true) {
						bytesRead = is.read(buff, 0, buff.length);
						if (bytesRead == -1) {
							// The reply is decoded as UTF-8 only once the stream ends, so a
							// multi-byte character split across two reads is kept whole.
							strMessageText[0] = baos.toString("UTF-8");
							break loop;
						}
						else {
							totalBytesRead += bytesRead;
							if (totalBytesRead > MAX_LIMITED_STRING_SIZE) {
								throw new Exception("ERROR_STRING_DATALEN_LIMIT_EXCEEDED");
							}
							baos.write(buff, 0, bytesRead);
						}
					}
				}
				else if (httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
					if (logger.isInfoEnabled()) {
						logger.info("Send HTTP status NO_CONTENT.");
					}
					// A 204 reply is stored as an empty message, not left as whatever the caller
					// put in the array.
					strMessageText[0] = "";
					break loop;
				} else {
					// Other statuses become an FSCException that is thrown only after the finally
					// block, so the caller's failover check sees it.
					fe = generateFSCException(null, fscServerURI, put, response);
					break loop;
				}
			}
			catch(WebSealProxyException wpe) {
				throw wpe;
			}
			catch(FSCFailoverException e) {
			    throw e;
			}
			catch (Exception ex) {
				fe = generateFSCException(ex, fscServerURI, put, response);
				// An error index of -1 is changed to 0, which ties the failure to the single file
				// in this request.
				if (fe.getErrorIndex() == -1) {
					fe.setErrorIndex(0);
				}
				throw fe;
			}
			finally {
				if (response != null) {
					// The rest of the entity is drained before close so the connection can be
					// reused. Errors during cleanup are dropped so they cannot hide the outcome
					// above.
					try { EntityUtils.consume(response.getEntity()); } 
					catch (IOException ex) { }
					try { response.close(); } 
					catch (IOException ex) {}
				}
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
	 * Upload an administrator file.
	 * 
	 * @param fscServerURIs
	 * @param urlEncodedTicket
	 * @param fullPathToInputFile
	 * @param strMessageText
	 * @throws FSCException, FileNotFoundException
	 */
	public void adminDataUpload(String[] fscServerURIs,
			                    String urlEncodedTicket,
			                    String fullPathToInputFile,
								String[] strMessageText)
	    throws FSCException, FileNotFoundException
	{
	    if (urlEncodedTicket == null || fullPathToInputFile == null) {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
    	// The ticket must parse as an admin ticket. An unparsable or non-admin ticket is refused
    	// before any server is contacted.
    	SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        // Check for admin ticket
    	if (ticket != null && ticket.isAdmin()) {
    		FSCException lastfe = null;
    		FSCException criticalfe = null;
    		FSCIterator fscIt = getFSCIterator(fscServerURIs);
    		while(fscIt.hasNext()) {
    			String fscServerURI = fscIt.next();
    			try {
	    			try {
						singleServerAdminDataUpload("SND",
									  				fscServerURI,
									  				urlEncodedTicket,
									  				fullPathToInputFile,
									 				strMessageText);
					} catch(WebSealProxyException wpe) {
						//	auto-retry
						singleServerAdminDataUpload("SND",
  				  				fscServerURI,
  				  				urlEncodedTicket,
  				  				fullPathToInputFile,
  				 				strMessageText);
					}
	        		fscIt.currentFSCIsActive();
	        		return;
    			}
    			catch(WebSealProxyException wpe) {
    				// try another server
    			}
    			catch(FSCException fe) {
    				lastfe = fe;
    				if (!shouldFailover(fe)) {
    					criticalfe = fe;
    					break;
    				}
    			}
    			catch(FSCFailoverException ffe) {
    				// try another server
    			}
    		}
    		if (criticalfe != null) {
    			throw criticalfe;
    		} else {
	    		// All servers failed with rollover errors
	    		if (logger.isErrorEnabled()) {
	    			logger.error("All servers failed with rollover errors.");
	    		}
				throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    		}
	    } else {
	    	throw new IllegalArgumentException("Admin ticket is not supplied");
	    }
	}
	
	public void adminDataDownload(String[] fscServerURIs,
			                      String urlEncodedTicket,
			                      String fullPathToOutputFile)
	    throws FSCException, FileNotFoundException
	{
    	adminDataDownload(fscServerURIs, urlEncodedTicket, fullPathToOutputFile,
    			true);
	}
    	
	/**
	 * Admin download through singleServerDownloader under the "IMD" policy, using the same
	 * per-server retry and failover rules as adminDataUpload.
	 */
	public void adminDataDownload(String[] fscServerURIs,
			                      String urlEncodedTicket,
			                      String fullPathToOutputFile,
			                      boolean useCompression)
	    throws FSCException, FileNotFoundException
	{
	    if (urlEncodedTicket == null || fullPathToOutputFile == null) {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

    	SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        // Check for admin ticket
    	if (ticket != null && ticket.isAdmin()) {
    		FSCException lastfe = null;
    		FSCException criticalfe = null;
    		FSCIterator fscIt = getFSCIterator(fscServerURIs);
    		while(fscIt.hasNext()) {
    			String fscServerURI = fscIt.next();
    			try {
	    			try {
    					String policy = "IMD";
    					InterfaceFSCWholeFileIOProgress progressIndicator = null;
    					Object clientObject = null;
	    				singleServerDownloader(policy,
					    					   fscServerURI,
					    					   true,
					    					   progressIndicator,
					    					   clientObject,
					    					   urlEncodedTicket,
					    					   fullPathToOutputFile,
					    					   "application/octet-stream",
					    					   0L,
					    					   1L,
					    					   useCompression,
					    					   1);
					} catch(WebSealProxyException wpe) {
						//	auto-retry
    					String policy = "IMD";
    					InterfaceFSCWholeFileIOProgress progressIndicator = null;
    					Object clientObject = null;
  	    				singleServerDownloader(policy,
					    				fscServerURI,
					    				true,
					    				progressIndicator,
					    				clientObject,
					    				urlEncodedTicket,
					    				fullPathToOutputFile,
					    				"application/octet-stream",
					    				0L,
					    				1L,
					    				useCompression,
					    				1);
					}
	        		fscIt.currentFSCIsActive();
	        		return;
    			}
    			catch(WebSealProxyException wpe) {
    				// try another server
    			}
    			catch(FSCException fe) {
    				lastfe = fe;
    				if (!shouldFailover(fe)) {
    					criticalfe = fe;
    					break;
    				}
    			}
    			catch(FSCFailoverException ffe) {
    				// try another server
    			}
    		}
    		if (criticalfe != null) {
    			throw criticalfe;
    		} else {
	    		// All servers failed with rollover errors
	    		if (logger.isErrorEnabled()) {
	    			logger.error("All servers failed with rollover errors.");
	    		}
				throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    		}
	    } else {
	    	throw new IllegalArgumentException("Admin ticket is not supplied");
	    }
	}
    	
    /**
     * Verify that a metafile and a volume file exist for each download
     * ticket.
     * @param policy
     * @param fscServerURIs
     * @param adminTicket is an admin ticket.
     * @param urlEncodedTickets is an array of encoded ticket strings.
     * @param metaFileExists returns true if a metafile is associated with the
     * 		encoded client ticket.
     * @param volumeFileExists returns true if a volume file is associated with
     * 		the encoded client ticket.
     * @param status the reported status, or an empty string if none.
     * @param originalFileNames the original upload filename.
     * @param fileSizes the size of the file in bytes.
     * @param errors the error reported for the ticket, or null if none.
     */
    public void verifyMetaFileExists(String policy,
						 			 String[] fscServerURIs,
						 			 String adminTicket,	
						 			 String[] urlEncodedTickets,
						 			 boolean[] metaFileExists,
						 			 boolean[] volumeFileExists,
					                 String[] status,
						 			 String[] originalFileNames,
						 			 long[] fileSizes,
						 			 FMSException[] errors)
	    throws FSCException, IOException
	{
	    // Every output array must be non-null and as long as urlEncodedTickets, and there must be
	    // at least one ticket. Entry i of each array describes ticket i.
	    if (urlEncodedTickets == null || metaFileExists == null
	    		|| volumeFileExists == null
	    		|| status == null
	    		|| originalFileNames == null
	    		|| fileSizes == null || errors == null
	    		) 
		{
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
	    int ticketsLength = urlEncodedTickets.length;
	    if (ticketsLength < 1
	    		|| metaFileExists.length != ticketsLength
	    		|| volumeFileExists.length != ticketsLength
	    		|| status.length != ticketsLength
	    		|| originalFileNames.length != ticketsLength
	    		|| fileSizes.length != ticketsLength
	    		|| errors.length != ticketsLength)
	    {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
	    }
	    BufferedWriter bufferedWriter = null;
	    BufferedReader bufferedReader = null;
	    File vfyMetaOutput =  null;
	    File vfyMetaInput = null;
	    String fullPathToInputFile = null;
	    String fullPathToOutputFile = null;
	    try {
    	    // The tickets are sent as a file, one per line, and the answers come back in a second
    	    // temp file. Both are removed in the outer finally.
    	    vfyMetaInput = File.createTempFile("__vfyMetaInput__", "_.txt", new File(System.getProperty("java.io.tmpdir")));
    	    fullPathToInputFile = vfyMetaInput.getAbsolutePath();
    	    vfyMetaOutput = File.createTempFile("__vfyMetaOutput__", "_.txt", new File(System.getProperty("java.io.tmpdir")));
    	    fullPathToOutputFile = vfyMetaOutput.getAbsolutePath();
    	    bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(vfyMetaInput), "UTF-8")); 
    	    for (int i = 0; i < ticketsLength; ++i) {
    	    	bufferedWriter.write(urlEncodedTickets[i]);
    	    	bufferedWriter.newLine();
    	    }
	    } finally {
	        // The writer is closed before the upload so all lines are flushed to the file the
	        // request sends.
	        closeBuffers(bufferedWriter);
	    }
	    try {
		    processAdminData(fscServerURIs, adminTicket, fullPathToInputFile, fullPathToOutputFile);
		    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(vfyMetaOutput), "UTF-8"));
		    String sCurrentLine = null;
		    // Reply line i is matched to ticket i. If the reply has fewer lines than there are
		    // tickets, the remaining entries keep their caller-supplied values.
		    for (int i = 0; i < ticketsLength && (sCurrentLine = bufferedReader.readLine()) != null; ++i) {
		        String[] info = null;
		    	info = sCurrentLine.split("\\|");
		    	// Each reply line must hold at least six '|'-separated fields. Fields are matched
		    	// by their name= prefix, so their order does not matter, and an unknown non-empty
		    	// field is only logged.
		    	if (info == null || (info != null && info.length < 6)) {
		            String logMsg = "Input data format was invalid in verifyMetaFileExists method";
		    		if (logger.isInfoEnabled()) {
		    			logger.info(logMsg);
		    		}
		            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		        }
		        for (int index = 0; index < info.length; index++) {
		            if (info[index].startsWith("metaFileExists=")) {
		                metaFileExists[i] = Boolean.parseBoolean(info[index].substring("metaFileExists=".length()));
		            } else if (info[index].startsWith("volumeFileExists=")) {
		                volumeFileExists[i] = Boolean.parseBoolean(info[index].substring("volumeFileExists=".length()));
		            } else if (info[index].startsWith("status=")) {
		               	String metaFileStatus= info[index].substring("status=".length());
		               	// The server writes "None" when there is no value. It becomes "" for
		               	// status and originalFileName and null for errorMessage.
		               	if (metaFileStatus.equals("None")) {
		                    status[i] = "";
		               	} else {
		               		status[i] = metaFileStatus;
		               	}
		            } else if (info[index].startsWith("originalFileName=")) {
		        		// The file name and error text arrive URL-encoded and are decoded. The
		        		// other fields are used as sent.
		        		String ofn = URLUTF8Encoder.decode(info[index].substring("originalFileName=".length()));
		               	if (ofn.equals("None")) {
		                    originalFileNames[i] = "";
		               	} else {
		               		originalFileNames[i] = ofn;
		               	}
		            } else if (info[index].startsWith("fileSize=")) {
		                // fileSize must be a decimal long. Any other value throws
		                // NumberFormatException out of this method.
		                fileSizes[i] = Long.parseLong(info[index].substring("fileSize=".length()));
		            } else if (info[index].startsWith("errorMessage=")) {
		            	String errorMsg = URLUTF8Encoder.decode(info[index].substring("errorMessage=".length()));
		                if (errorMsg.equals("None")) {
		                    errors[i] = null;
		                } else {
		                	errors[i] = new FMSException(errorMsg);
		                }
		            } else if (info[index].length() > 0) {
		            	if (logger.isWarnEnabled()) {
		            		logger.warn("Unexpected field in verifyMetaFileExists response ignored: '"+info[index]+"'");
		            	}
		            }
		        }
		    }
	    } finally {
	    	if (bufferedReader != null) {
	            try {
					bufferedReader.close();
				} catch (IOException ex) {
					if (logger.isInfoEnabled()) {
						logger.info("Encountered IOException in method closeBuffers");
					}
				}
	    	}
    	    if (vfyMetaInput != null && vfyMetaInput.delete() == false) {
    	    	if (logger.isInfoEnabled()) {
    	    		logger.info("Could not delete VerifyMetadataExists input file");
    	    	}
    	    }
    	    if (vfyMetaOutput != null && vfyMetaOutput.delete() == false) {
    	    	if (logger.isInfoEnabled()) {
    	    		logger.info("Could not delete VerifyMetadataExists output file");
    	    	}
    	    }
	    }
	}
    
	/**
	 * ProcessAdminData
	 * @param fscServerURIs
	 * @param urlEncodedTicket
	 * @param fullPathToInputFile
	 * @param fullPathToOutputFile
	 * @throws FSCException, FileNotFoundException
	 */
	public void processAdminData(String[] fscServerURIs,
			                     String urlEncodedTicket,
			                     String fullPathToInputFile,
								 String fullPathToOutputFile)
	    throws FSCException, FileNotFoundException
	{
	    if (urlEncodedTicket == null || fullPathToInputFile == null ||
	    	fullPathToOutputFile == null) 
	    {
	    	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}
    	SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
        // Check for admin ticket
    	if (ticket != null &&	ticket.isAdmin()) {
    		FSCException lastfe = null;
    		FSCException criticalfe = null;
    		FSCIterator fscIt = getFSCIterator(fscServerURIs);
    		while(fscIt.hasNext()) {
    			String fscServerURI = fscIt.next();
    			try {
	    			try {
						singleServerProcessAdminData("SND",
										  fscServerURI,
										  urlEncodedTicket,
										  fullPathToInputFile,
										 fullPathToOutputFile);
					} catch(WebSealProxyException wpe) {
						//	auto-retry
						singleServerProcessAdminData("SND",
  				  				fscServerURI,
  				  				urlEncodedTicket,
  				  				fullPathToInputFile,
  				 				fullPathToOutputFile);
					}
	        		fscIt.currentFSCIsActive();
	        		return;
    			}
    			catch(WebSealProxyException wpe) {
    				// try another server
    			}
    			catch(FSCException fe) {
    				lastfe = fe;
    				if (!shouldFailover(fe)) {
    					criticalfe = fe;
    					break;
    				}
    			}
    			catch(FSCFailoverException ffe) {
    				// try another server
    			}
    		}
    		if (criticalfe != null) {
    			throw criticalfe;
    		} else {
	    		// All servers failed with rollover errors
	    		if (logger.isErrorEnabled()) {
	    			logger.error("All servers failed with rollover errors.");
	    		}
				throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    		}
	    } else {
	    	throw new IllegalArgumentException("Admin ticket is not supplied");
        }
	}

	/**
	 * Sends the input file to one server and streams the reply body into fullPathToOutputFile,
	 * replacing any earlier contents.
	 */
	private void singleServerProcessAdminData(String policy,
			 								  String fscServerURI,
											  String urlEncodedTicket,
											  String fullPathToInputFile,
											  String fullPathToOutputFile)
		throws FSCException, FSCFailoverException, WebSealProxyException, 
		FileNotFoundException
	{
		FSCException fe = null;
		String targetURL = fscServerURI+"/";	
		HttpPut put = null;
		CloseableHttpResponse response = null;
		OutputStream fos = null;
		loop: do {
			try {
				put = new HttpPut(targetURL);
				put.getParams().setBooleanParameter("http.protocol.expect-continue", false);
				put.addHeader(USER_AGENT);
				if (policy != null) {
					put.addHeader("X-Policy", policy);
				}
				put.addHeader("X-Ticket", urlEncodedTicket);
				HttpEntity entity = new FileEntity(new File(fullPathToInputFile), ContentType.APPLICATION_OCTET_STREAM);
				put.setEntity(entity);
				CloseableHttpClient httpClient = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
				try {
					response = httpClient.execute(put);
				} catch (IllegalArgumentException ex) {
					throw new FSCFailoverException(ex);
				}
				CommonsHttpClientWebSealProxy.processWebSealResponse(put, response);
				int httpStatus = response.getStatusLine().getStatusCode();
				if (httpStatus == HttpURLConnection.HTTP_OK) {
					byte[] buff = new byte[BUFF_SIZE];
					int bytesRead = 0;
					if (logger.isInfoEnabled()) {
						logger.info("ProcessAdminData HTTP status OK.");
					}
					InputStream is = response.getEntity().getContent();
		            // The ticket is checked again before the output file is opened, so an unknown
		            // ticket type fails with error index 0 and the file is never created.
		            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		            if (ticket == null) {
		        		fe = new FSCException(localizer, fscServerURI, -2, FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
						fe.setErrorIndex(0);
						fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
		        		throw fe;
		            }				
					// The output file is opened only after a 200 reply, so earlier failures leave
					// no file behind from this call.
					fos = new BufferedOutputStream(new FileOutputStream(fullPathToOutputFile), BUFF_SIZE); 
					OutputStream out = fos;
					while (true) {
						bytesRead = is.read(buff, 0, buff.length);
						if (bytesRead == -1) {
							break loop;
						}
						else {
							out.write(buff, 0, bytesRead);
						}
					}
				}
				else if (httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
					// no content: leave an empty output file
					fos = new FileOutputStream(fullPathToOutputFile);
					break loop;
				} else {
					fe = generateFSCException(null, fscServerURI, put, response);
					break loop;
				}
			}
			catch(WebSealProxyException wpe) {
				throw wpe;
			}
			catch(FileNotFoundException fnfe) {
			    throw fnfe;
			}
			catch(FSCFailoverException e) {
			    throw e;
			}
			catch (Exception ex) {
				if (logger.isErrorEnabled()) {
					logger.error("Exception: "+ex.getMessage());
				}
				// Other errors are stored in fe, not thrown, so that the output file is cleaned up
				// below before the error is thrown.
				fe = generateFSCException(ex, fscServerURI, put, response);
			}
			finally {
				if (response != null) {
					try { EntityUtils.consume(response.getEntity()); } 
					catch (IOException ex) { }
					try { response.close(); } 
					catch (IOException ex) {}
				}
				if (put != null) {
					put.releaseConnection();
				}
				if (fos != null) {
					// fos is closed last, after the response and connection are released, so every
					// byte written is flushed before the error check below.
					try { fos.close(); }
					catch (IOException e) { }
				}
			}
		} while (false);
		if (fe != null) {
			// Any output already written is removed on failure, so a partial file is never
			// mistaken for a full reply.
			File file = new File(fullPathToOutputFile);
			if (file.exists()) {
				boolean deleted = file.delete();
				if (!deleted && logger.isWarnEnabled()) {
					logger.warn("Unable to delete truncated file: "+fullPathToOutputFile);
				}
			}
			throw fe;
		}
	}
	
	
	/**
	 * Managed downloads are passed to the shared DMDownloader together with this instance.
	 */
	public void downloadManaged(String policy,
			InterfaceFSCWholeFileIOProgress progressIndicator,
			Object clientObject, String[] fscServerURIs,
			String urlEncodedTicket, 
			String fullPathToFile,
			int maxSockets) throws FSCException, FileNotFoundException  {
		
		dmDownloader.downloadManaged(this, policy, progressIndicator, 
			clientObject, fscServerURIs, 
			urlEncodedTicket, fullPathToFile,
			maxSockets);
	}
    
    public void singleServerSectionDownloader(SectionDownloader sectionDownloader
    		, ManagedTransportProgressTracker tracker
    		, SectionBuffer buffer, String fscServerURI, FilledDownloadBufferQueue filledQueue)
    		throws WebSealProxyException
    		, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        SimpleRange range = buffer.getRange();
        
        String urlEncodedTicket = tracker.getTicket();
        
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        HttpGet sectionGet = null;
        CloseableHttpResponse response = null;
    	        
        try
        {
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                                SimpleClientTicket.getVersion(urlEncodedTicket)
                                ));
                fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                
                throw fe;
            }
            // Only tickets with access method '4' may download sections. Any other method is
            // rejected before a network request is made.
            if (ticket.getAccessMethod() != '4')
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
                fe.setErrorCode( FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode );
                
                throw fe;
            }        

            CloseableHttpClient client = null;
            // DEFAULT_CONNECT_TIMEOUT is a static final with no initializer shown here, so it must
            // be assigned in a static initializer.
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT); 
            sectionGet = new HttpGet(targetURL);
            sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setHeader("Range", rangeStr);
            sectionGet.addHeader("X-Digest", "MD5");
            sectionGet.addHeader("X-FSC-Partial-Digest", "MD5"); // Client knows how to validate..
            String policy = tracker.getPolicy();
            if( policy != null )
            {
                sectionGet.addHeader("X-Policy", policy);
            }
            sectionGet.addHeader("X-Ticket", tracker.getTicket());
            sectionGet.addHeader("Accept-Encoding", "gzip"); // Client can handle gzipped sections
            if (logger.isInfoEnabled())
            {
                logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);
            }
            {
            	boolean connectionRetryFlag = true;
            	int connectionRetryCount = 0;
            	// Connect and protocol failures are tried up to 3 times in total, sleeping 500 ms
            	// between tries. After the third failure a ConnectException becomes a failover,
            	// while a ClientProtocolException is rethrown and later wrapped by the generic
            	// handler.
            	while (connectionRetryFlag) {
            	try
            	{
            		response = client.execute(sectionGet);
            		connectionRetryFlag = false;
            	}
        		catch( IllegalArgumentException iae )
        		{
        			// treated as a host connectivity issue
        			throw new FSCFailoverException(iae);
        		}
        		catch( UnknownHostException uhe )
        		{
        			// treated as a host connectivity issue
        			throw new FSCFailoverException(uhe);
        		}
        		catch( ConnectException | ClientProtocolException ce )
        		{
        			connectionRetryCount++;
        			if( connectionRetryCount < 3 )
        			{
        				connectionRetryFlag = true;
        				// An interrupt during the pause is swallowed and the retry goes ahead.
        				trySleep(500L);
        			}
        			else
        			{
        				connectionRetryFlag = false;
        				
        				if( ce instanceof ConnectException )
        				{
        					// treated as a host connectivity issue
        					throw new FSCFailoverException(ce);
        				}
        				else
        				{
        					throw ce;
        				}
        			}
        		}
            	}
            }
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);
            
            // Any nonzero transaction state ends the call quietly. The buffer is not queued and no
            // exception is raised, but the finally block still releases the response and the
            // connection.
            if( tracker.getTransactionState() != 0 )
            {
                return;
            }
            
            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == javax.servlet.http.HttpServletResponse.SC_OK
                || httpStatus == javax.servlet.http.HttpServletResponse.SC_PARTIAL_CONTENT)
            {
                if (logger.isInfoEnabled())
                {
                    if (httpStatus == javax.servlet.http.HttpServletResponse.SC_OK)
                    {
                        logger.info("Download section HTTP status OK.");
                    }
                    else if (httpStatus == javax.servlet.http.HttpServletResponse.SC_PARTIAL_CONTENT)
                    {
                        logger.info("Download section HTTP status PARTIAL CONTENT.");
                    }
                    else if (httpStatus == javax.servlet.http.HttpServletResponse.SC_REQUESTED_RANGE_NOT_SATISFIABLE)
                    {
                        logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
                    }
                }
                
                if (hashHandler != null)
                {
                    Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                    if (hashHeader != null)
                    {
                        hashHandler.onHash(fscServerURI, hashHeader.getValue());
                    }
                }
                
                is = isNetwork = response.getEntity().getContent();

                Header encodingHeader = response.getFirstHeader("Content-Encoding");
                if (encodingHeader != null
                    && encodingHeader.getValue().indexOf("gzip") != -1)
                {
                    logger.info("Stream is compressed.");
                    is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
                }
                else
                {
                    logger.info("Stream is *NOT* compressed.");
                }

                String sectionDigest = null;
                String digestAlgorithm = null;
                DigestInputStream dis = null;
                Header sectionDigestHeader =
                    response.getFirstHeader("X-FSC-Partial-Digest");
                if (sectionDigestHeader != null)
                {
                    String  sectionDigestDescription = sectionDigestHeader.getValue();
                    String [] digestParts = sectionDigestDescription.split("=");
                    // A header value without exactly one '=' is ignored and the section is
                    // accepted without digest validation.
                    if (digestParts.length == 2)
                    {
                        digestAlgorithm = digestParts[0];
                        sectionDigest = digestParts[1];
                        is = dis = new DigestInputStream(digestAlgorithm,is);
                    }
                }

                // The section must fit in an int and in buffer.getBytes(). The loop stops on end
                // of stream (read returns -1) or a zero-length read, and anything short of the
                // full range size is an error.
                int bytesToRead = (int)range.size();
                int totalBytesRead = 0;
                int bytesRead = 0;
                // Bytes are read through the gzip and digest wrappers when present, so the count
                // is of decoded bytes, and the digest covers exactly the bytes written into the
                // buffer.
                while (totalBytesRead < bytesToRead &&
                    (bytesRead = is.read(
                                            buffer.getBytes(),
                                            totalBytesRead,
                                            bytesToRead - totalBytesRead
                                        )
                    ) > 0)
                {
                    totalBytesRead += bytesRead;
                }
                if (totalBytesRead < bytesToRead)
                {
                    if (logger.isInfoEnabled())
                    {
                        logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead
                            + " bytes for section " + rangeStr);
                    }
                    throw new IOException("Bad news - short buffer #1.");
                }

                // dis is non-null here because sectionDigest is only set in the same branch that
                // creates the digest stream.
                if (sectionDigest != null)
                {
                    String clientDigest = dis.getDigestString();
                    if (!sectionDigest.equalsIgnoreCase(clientDigest))
                    {
                        FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;

                        String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID()
                            , rangeStr
                            , clientDigest
                            , sectionDigest);

                        String logmsg = "Section download digest validation error: "
                            + ticket.getFileGUID() + ", " + rangeStr + "\n  client "
                            + digestAlgorithm + "=" + clientDigest + "\n  server "
                            + digestAlgorithm + "=" + sectionDigest + "\n";
                        logger.error(logmsg);

                        FSCException validationException = new FSCException(localizer,
                            fscServerURI
                            , specificErrorInfo.errorCode
                            , localizableMsg);

                        fe = generateFSCException(validationException, fscServerURI, sectionGet, response);
                        // The retry covers the whole buffer from offset 0 at level 2. It throws
                        // the validation exception fe if its chunks keep failing, so clearing fe
                        // below only happens when it returns normally.
                        sectionDownloadRetry(sectionDownloader, tracker, buffer, fscServerURI, 0, (int) buffer.getRange().size(), 2, fe);
                        //if we get here then we have successfully recovered from the error
                        fe = null;
                    }
                }
                
                // The buffer is handed on only after the read completed and any digest check
                // passed or was recovered. A short read or an unrecovered mismatch throws before
                // this line.
                filledQueue.add(buffer);
            }
            else
            {
                // A status other than 200 or 206 becomes an FSCException that is thrown only after
                // the finally block has released the response.
                fe = generateFSCException(null, fscServerURI, sectionGet, response);
            }
        }
        catch( WebSealProxyException wpe )
        {
            throw wpe;
        }
        catch( FSCException e )
        {
            throw e;
        }
        catch (IOException ioe )
        {
            // An IOException that wraps an FSCException is unwrapped, and that cause is thrown
            // after cleanup by the check at the end of the method. Any other IOException is
            // converted to an FSCException.
            if( ioe.getCause() == null || !(ioe.getCause() instanceof FSCException) )
            {
                fe = generateFSCException( ioe, fscServerURI, sectionGet, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        }
		catch ( FSCFailoverException e )
		{
			throw e;
		}
        catch( Exception ex )
        {
            ex.printStackTrace();
            fe = generateFSCException( ex, fscServerURI, sectionGet, response);
            throw fe;
        }
        finally
        {
            // The entity is drained before the response is closed, and the connection is released
            // last. This runs on every exit path, including the early return.
            if (response != null)
            {
                try
                {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException e) { }

                try
                {
                    response.close();
                }
                catch (IOException e) { }
            }
            // Closing the zip stream also closes the network stream it wraps.
            if (isZip != null)
            {
                try
                {
                    isZip.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            else if (isNetwork != null)
            {
                try
                {
                    isNetwork.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            
            if( sectionGet != null )
            {
                sectionGet.releaseConnection();
            }
        }
        if( fe != null )
        {
            throw fe;
        }

    }

    private static void trySleep( long timeMS )
    {
    		try
    		{
    			// The interrupted status is not restored, so callers cannot see that an interrupt
    			// happened during the sleep.
    			Thread.sleep(timeMS);
            }
            catch (InterruptedException e) { }
    }
    	
    private void sectionDownloadRetry(SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer,
    		String fscServerURI, int offset, int size, int retryValue, FSCException fe) throws WebSealProxyException, FSCException, FSCFailoverException
    {
    		int internalRetrySize;
    		int internalOffset = 0;
    	
    		// retry level selects the chunk size; beyond the last level the error is rethrown
    		switch( retryValue )
    		{
    			case 2:        	
    				internalRetrySize = 1048576;
	    			break;
    			case 3:
    				internalRetrySize = 262144;
	    			break;
    			default:
    				throw fe;
    		}
    	
    		// Each pass reads the chunk at internalOffset, with size
    		// min(chunk, range size - internalOffset). For a 3 MB section at level 2 that is three
    		// reads of 1048576 bytes, each placed at its own offset in the buffer.
    		for( internalOffset = offset; internalOffset < (offset + size) ; internalOffset += internalRetrySize )
    		{
    			// Example: range size 2621440 at offset 0 and level 2 gives min(1048576, 2621440)
    			// = 1048576. At level 3 the same range gives 262144.
    			int sectionSize = Math.min( internalRetrySize, (int) buffer.getRange().size() - internalOffset );
    			singleServerSectionDownloadRetry( sectionDownloader, tracker, buffer,
    	    		fscServerURI, internalOffset, sectionSize, retryValue );
    		}
    }
    
    private void singleServerSectionDownloadRetry( SectionDownloader sectionDownloader, ManagedTransportProgressTracker tracker, SectionBuffer buffer,
    		String fscServerURI, int offset, int size, int retryValue ) throws WebSealProxyException
    		, FSCException, FSCFailoverException
    {
        FSCException fe = null;
        String targetURL = fscServerURI + "/";
        
        SimpleRange bigRange = buffer.getRange();
        // The sub-range is inclusive at both ends, so offset 0 and size 262144 on a section
        // starting at 1000 requests bytes 1000..263143.
        SimpleRange range = new SimpleRange(bigRange.getMin()+offset, bigRange.getMin()+offset+size-1);
        
        String urlEncodedTicket = tracker.getTicket();
        
        InputStream isNetwork = null;
        InputStream isZip = null;
        InputStream is = null;
        HttpGet sectionGet = null;
        CloseableHttpResponse response = null;
    	        
        try
        {
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            
            if (ticket == null)
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                                SimpleClientTicket.getVersion(urlEncodedTicket)
                                ));
                fe.setErrorCode( FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode );
                
                throw fe;
            }
            if (ticket.getAccessMethod() != '4')
            {
                fe = new FSCException(localizer, fscServerURI
                        , -2
                        , FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg() );
                fe.setErrorCode( FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode );
                
                throw fe;
            }        

            CloseableHttpClient client = null;
            client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT); 
            sectionGet = new HttpGet(targetURL);
            sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
            String rangeStr = range.asRangeHeaderField();
            sectionGet.setHeader("Range", rangeStr);
            sectionGet.addHeader("X-Digest", "MD5");
            sectionGet.addHeader("X-FSC-Partial-Digest", "MD5"); // Client knows how to validate..
            String policy = tracker.getPolicy();
            if( policy != null )
            {
                sectionGet.addHeader("X-Policy", policy);
            }
            sectionGet.addHeader("X-Ticket", tracker.getTicket());
            sectionGet.addHeader("Accept-Encoding", "gzip"); // Client can handle gzipped sections
            if (logger.isInfoEnabled())
            {
                logger.info("Get section GUID " + ticket.getFileGUID() + " Range " + rangeStr);
            }
            
            // No connection retry loop on this path. Connect and protocol errors go to the generic
            // handlers below instead of being retried or turned into a failover.
            try
            {
            	response = client.execute(sectionGet);
            }
    		catch( IllegalArgumentException iae )
    		{
    			// treated as a host connectivity issue
    			throw new FSCFailoverException(iae);
    		}
            
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);
            
            if( tracker.getTransactionState() != 0 )
            {
                return;
            }
            
            int httpStatus = response.getStatusLine().getStatusCode();
            // As in the first attempt, both 200 and 206 are accepted here.
            if (httpStatus == javax.servlet.http.HttpServletResponse.SC_OK
                || httpStatus == javax.servlet.http.HttpServletResponse.SC_PARTIAL_CONTENT) {
				if (logger.isInfoEnabled()) {
					logger.info("Download section HTTP status OK.");
				}

				if (hashHandler != null) {
					Header hashHeader = response
							.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

				is = isNetwork = response.getEntity().getContent();

				Header encodingHeader = response.getFirstHeader("Content-Encoding");
				if (encodingHeader != null
					&& encodingHeader.getValue().indexOf("gzip") != -1)
				{
					logger.info("Stream is compressed.");
					is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
				}
				else
				{
					logger.info("Stream is *NOT* compressed.");
				}

				String sectionDigest = null;
				String digestAlgorithm = null;
				DigestInputStream dis = null;
				Header sectionDigestHeader = response.getFirstHeader("X-FSC-Partial-Digest");
				if (sectionDigestHeader != null)
				{
					String  sectionDigestDescription = sectionDigestHeader.getValue();
					String [] digestParts = sectionDigestDescription.split("=");
					if (digestParts.length == 2) {
						digestAlgorithm = digestParts[0];
						sectionDigest = digestParts[1];
						is = dis = new DigestInputStream(digestAlgorithm,is);
					}
				}

				// The retry reads its chunk into the buffer starting at offset, where the
				// full-section read placed those bytes.
				int bytesToRead = (int)range.size();
				int totalBytesRead = 0;
				int bytesRead = 0;
				while (totalBytesRead < bytesToRead 
					&& (bytesRead = is.read(
											buffer.getBytes(),
											offset + totalBytesRead,
											bytesToRead - totalBytesRead
										)
					) > 0)
				{
					totalBytesRead += bytesRead;
				}
				if (totalBytesRead < bytesToRead)
				{
					if (logger.isInfoEnabled())
					{
						logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead
							+ " bytes for section " + rangeStr);
					}
					throw new IOException("Bad news - short buffer #2.");
				}

				if (sectionDigest != null)
				{
					String clientDigest = dis.getDigestString();
					if (!sectionDigest.equalsIgnoreCase(clientDigest))
					{
						FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_DIGEST_VALIDATION_ERROR;

					    String localizableMsg = specificErrorInfo.getLocalizableMsg(ticket.getFileGUID()
					        , rangeStr
					        , clientDigest
					        , sectionDigest);

					    String logmsg = "Section download digest validation error: "
					        + ticket.getFileGUID() + ", " + rangeStr + "\n  client "
					        + digestAlgorithm + "=" + clientDigest + "\n  server "
					        + digestAlgorithm + "=" + sectionDigest + "\n";
					    logger.error(logmsg);

						FSCException validationException = new FSCException(localizer,
							fscServerURI
							, specificErrorInfo.errorCode
							, localizableMsg);

						fe = generateFSCException(validationException, fscServerURI, sectionGet, response);
						//try with smaller chunk size
		    			sectionDownloadRetry( sectionDownloader, tracker, buffer,
		        			fscServerURI, offset, size, retryValue + 1, fe );
						// Reaching this line means the deeper retry returned without throwing, so
						// the mismatch is treated as recovered and no error is raised after
						// cleanup.
						fe = null;
					}
				}
			}
			else
			{
				fe = generateFSCException( null, fscServerURI, sectionGet, response );
			}
        }
        catch( WebSealProxyException wpe )
        {
            throw wpe;
        }
        catch( FSCException e )
        {
            throw e;
        }
        catch (IOException ioe )
        {
            if( ioe.getCause() == null || !(ioe.getCause() instanceof FSCException) )
            {
                fe = generateFSCException( ioe, fscServerURI, sectionGet, response);
                throw fe;
            }
            fe = (FSCException)ioe.getCause();
        }
		catch ( FSCFailoverException e )
		{
			throw e;
		}
        catch( Exception ex )
        {
            ex.printStackTrace();
            fe = generateFSCException( ex, fscServerURI, sectionGet, response);
            throw fe;
        }
        finally
        {
            if (response != null)
            {
                try
                {
                    EntityUtils.consume(response.getEntity());
                }
                catch (IOException e) { }

                try
                {
                    response.close();
                }
                catch (IOException e) { }
            }
            // Closing the zip stream also closes the network stream it wraps.
            if (isZip != null)
            {
                try
                {
                    isZip.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            else if (isNetwork != null)
            {
                try
                {
                    isNetwork.close();
                }
                catch( IOException e )
                {
                    e.printStackTrace();
                }
            }
            
            if( sectionGet != null )
            {
                sectionGet.releaseConnection();
            }
        }
        if( fe != null )
        {
            throw fe;
        }

    }
    
    public void uploadManaged(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject, String[] fscServerURIs, String urlEncodedTicket, String fullPathToFile, int maxSockets) throws FSCException, FileNotFoundException
    {
    	// This delegates entirely to the shared DMUploader and passes this object so the uploader
    	// can call back into it.
    	dmUploader.uploadManaged(this, policy, progressIndicator, clientObject, fscServerURIs, urlEncodedTicket, fullPathToFile, maxSockets);
    }

    public void singleServerSectionUploader(SectionUploader uploader,
                                            HttpMethodHolder holder,
                                            ManagedTransportProgressTracker tracker,
                                            SectionBuffer buffer,
                                            String fscServerURI) throws WebSealProxyException, FSCException, FSCFailoverException
    {
    	FSCException fe = null;
    	
    	String targetURL = fscServerURI + "/";
    	SimpleRange range = buffer.getRange();
    	String urlEncodedTicket = tracker.getTicket();

        // The request is aborted in the finally block unless it completed with HTTP 200.
        boolean abortMe = true;
        HttpPut sectionPut = null;
        CloseableHttpClient client = null;
        CloseableHttpResponse response = null;
        
        try {

        	sectionPut = new HttpPut(targetURL);
            // Send without the expect-100 header to avoid the extra round-trip.
            sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            sectionPut.addHeader(USER_AGENT);
            sectionPut.addHeader("Content-Encoding", "gzip");
            String rangeStr = range.asContentRangeHeaderField(tracker.getFileSize());
            if (logger.isInfoEnabled()) 
            	logger.info("Range: " + rangeStr);
            sectionPut.addHeader("X-Content-Range", rangeStr);
            sectionPut.addHeader("X-Ticket", tracker.getTicket());
            sectionPut.addHeader("X-FSC-Partial-Digest", buffer.getDigestInfo());
            if (tracker.getWfDigestValue() != null) {
            	sectionPut.addHeader("X-Digest", tracker.getDigestAlgorithm() + "=" + tracker.getWfDigestValue());
            }
            String policy = tracker.getPolicy();
            if (policy != null) {
    			sectionPut.addHeader("X-Policy", policy);
            }
            if (tracker.getIsEncrypted()) {
            	sectionPut.addHeader("X-Encrypted-File", "true");
            }

            // Quick inspection of the ticket: it must be known and allow writing.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                        	.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;

            }
            if (ticket.getAccessMethod() != 'W') {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            // Put the section data on the request entity; only the range size is sent.
            StatusMonitoringByteArrayRequestEntity entity = new StatusMonitoringByteArrayRequestEntity(
            		buffer.getBytes(), 0, (int) range.size(), tracker, buffer, tracker.getFileName());
			sectionPut.setEntity(entity);

            // The last section of a multi-section upload uses the blocking client.
            if (range.getMax() == tracker.getFileSize()-1 && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
			
            try {
                // The holder exposes the running request only while execute is in progress, and is
                // always cleared afterwards.
                holder.setMethod(sectionPut);
                response = client.execute(sectionPut);
            } catch (IllegalArgumentException iae) { // Can be from URI parse
                throw new FSCFailoverException(iae); // errors.
            } catch (UnknownHostException uhe) {
                throw new FSCFailoverException(uhe);
            } catch (ConnectException ce) {
                throw new FSCFailoverException(ce);
            } finally {
                holder.setMethod(null);
            }

            // This runs before the status is checked, so a WebSeal response surfaces as
            // WebSealProxyException instead of being treated as an HTTP error status.
            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut, response);

            // Stop here if the transaction is no longer in progress.
            if (tracker.getTransactionState() != 0) {
                return;
            }

            int httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200) {
                abortMe = false;
                if (logger.isInfoEnabled())
                	logger.info("Upload section HTTP status OK.");
                if (hashHandler != null) {
                	Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                	if (hashHeader != null)
                		hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
                
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode) {
                Header param = response.getFirstHeader("X-FSC-ERROR-CODE");

                fe = generateFSCException(null, fscServerURI, sectionPut, response);
                if (param != null) {
                    // A non-numeric X-FSC-ERROR-CODE raises NumberFormatException. The generic
                    // handler turns it into an FSCException after printing the stack trace.
                    int fscStatus = Integer.parseInt(param.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode) {
                        sectionUploadRetry(uploader, tracker, buffer, fscServerURI,
                                0, (int) buffer.getRange().size(), 2, fe, response);
                        fe = null;
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
            }

        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            // An FSCException wrapped in an IOException, for example one raised while the entity
            // is written, is unwrapped and thrown after cleanup, so its error code is kept.
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException)) {
            	fe = generateFSCException(ioe, fscServerURI, sectionPut, response);
            	throw fe;
                
            } else {
            	fe = (FSCException) ioe.getCause();
            }
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
        	ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut, response);
            throw fe;
            
        } finally {
            if (response != null) {
                try {
                    // The entity is consumed before close so the connection can be returned for
                    // reuse.
                    EntityUtils.consume(response.getEntity());
                } catch (IOException ignored) {
                }
                try {
                	response.close();
                } catch (IOException ignored) {
                }
            }
            if (sectionPut != null) {
                if (abortMe) {
                	sectionPut.abort();
                }
                // An aborted request is not released again; a completed one hands its connection
                // back to the pool.
                if (!sectionPut.isAborted()) {
                	sectionPut.releaseConnection();
                }
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    private void sectionUploadRetry(SectionUploader uploader,
                                    ManagedTransportProgressTracker tracker,
                                    SectionBuffer buffer,
                                    String fscServerURI,
                                    int offset,
                                    int size,
                                    int retryValue,
                                    FSCException fe,
                                    HttpResponse response) throws WebSealProxyException, FSCException, FSCFailoverException {

        // internalOffset is a byte offset into the section buffer, not into the file; the file
        // position is the buffer range minimum plus this offset.
        int internalRetrySize, internalOffset = 0;

        boolean isCloud = tracker.isCloudTransaction();

        // Each retry level resends the data in smaller pieces; past the third try the error is thrown.
        switch (retryValue) {
            case 2:
                internalRetrySize = isCloud ? 5242880 : 1048576;
                break;
            case 3:
                internalRetrySize = isCloud ? 5242880 : 262144;
                break;
            default:
                throw fe;
        }

        // The pieces tile offset to offset + size, and each piece is uploaded before the next one
        // starts. With a 3000000-byte section and 1048576-byte pieces, the offsets are 0, 1048576
        // and 2097152, and the last piece holds 902848 bytes.
        for (internalOffset = offset; internalOffset < offset + size; internalOffset += internalRetrySize) {
            // The piece is clipped against the end of the whole buffer, not against offset + size.
            // At retry level 3 with 262144-byte pieces, a 1048576-byte piece at offset 1048576
            // resends offsets 1048576 to 2097151, whose final piece still holds 262144 bytes.
            int sectionSize = Math.min(internalRetrySize, (int) buffer.getRange().size() - internalOffset);

            String localDigest = calcDigest(tracker, buffer, internalOffset, sectionSize, response);

            singleServerSectionUploadRetry(uploader, tracker, buffer, fscServerURI, internalOffset, sectionSize,
                    retryValue, localDigest);
        }
    }

    private void singleServerSectionUploadRetry(SectionUploader uploader,
                                    ManagedTransportProgressTracker tracker,
                                    SectionBuffer buffer,
                                    String fscServerURI,
                                    int offset,
                                    int size,
                                    int retryValue,
                                    String localDigest) throws WebSealProxyException, FSCException, FSCFailoverException {

    	FSCException fe =  null;
        String targetURL = fscServerURI + "/";
        // The range covers size bytes starting at the buffer minimum plus offset. With a buffer
        // minimum of 10485760, offset 1048576 and size 262144, it covers 11534336 to 11796479.
        SimpleRange range = new SimpleRange(buffer.getRange().getMin() + offset, buffer.getRange().getMin() + offset + size - 1);
        String urlEncodedTicket = tracker.getTicket();
        HttpPut sectionPut = null;
        CloseableHttpResponse response = null;
        try {
            sectionPut = new HttpPut(targetURL);
            // Send without the expect-100 header to avoid the extra round-trip.
            sectionPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            sectionPut.addHeader(USER_AGENT);
            String rangeStr = range.asContentRangeHeaderField(tracker.getFileSize());
            sectionPut.addHeader("X-Content-Range", rangeStr);
            sectionPut.addHeader("X-Ticket", tracker.getTicket());
            sectionPut.addHeader("X-FSC-Partial-Digest", localDigest);
            sectionPut.addHeader("Content-Encoding", "gzip");
            // retryValue is always 2 or 3 here, so every retry request carries X-Retry.
            if (retryValue > 1) {
                sectionPut.addHeader("X-Retry", Integer.toString(retryValue));
            }
            if (logger.isInfoEnabled())
            	logger.info("  retryRange: " + rangeStr + ", retryDigest: " + localDigest + ", Retry count: " + retryValue);
            String policy = tracker.getPolicy();
            if (policy != null) {
    			sectionPut.addHeader("X-Policy", policy);
            }
			
            // Quick inspection of the ticket: it must be known and allow writing.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket
                        	.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;

            }
            if (ticket.getAccessMethod() != 'W') {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }
			
            sectionPut.setEntity(new StatusMonitoringByteArrayRequestEntity(buffer.getBytes(), 
					offset, size, tracker, buffer, tracker.getFileName()));
			
            // The last section of a multi-section upload uses the blocking client.
            CloseableHttpClient client = null;
            // The blocking-client choice uses the piece's own range. A retry piece that ends the
            // file, in a section that also starts the file, still gets the blocking client if the
            // piece starts after byte 0.
            if (range.getMax() == tracker.getFileSize()-1 && range.getMin() != 0)
                client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);
            else
                client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

            try {
                response = client.execute(sectionPut);
            } catch (IllegalArgumentException e) { // Can be from URI parse
                throw new FSCFailoverException(e); // errors.
            } 

            // Stop here if the transaction is no longer in progress.
            if (tracker.getTransactionState() != 0) {
                return;
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(sectionPut, response);

            int httpStatus = response.getStatusLine().getStatusCode();

            if (httpStatus == 200) {
                if (logger.isInfoEnabled())
                	logger.info("Upload section HTTP status OK.");
                if (hashHandler != null) {
                	Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                	if (hashHeader != null)
                		hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
            } else if (httpStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.httpCode) {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
                Header param = response.getFirstHeader("X-FSC-ERROR-CODE");
                if (param != null) {
                    int fscStatus = Integer.parseInt(param.getValue());
                    if (fscStatus == FSCConstants.ERROR_DIGEST_VALIDATION_ERROR.errorCode) {
                        // A digest failure on a piece recurses with the piece's own offset and
                        // size and retryValue + 1. A failure at level 3 therefore reaches the
                        // default branch and rethrows fe.
                        sectionUploadRetry(uploader, tracker, buffer, fscServerURI,
                                offset, size, retryValue + 1, fe, response);
                        // Clearing fe means the status is reported only through sectionUploadRetry
                        // throwing. If that call returns normally, every smaller piece succeeded.
                        fe = null;
                    }
                }
            } else {
                fe = generateFSCException(null, fscServerURI, sectionPut, response);
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (IOException ioe) {
            // An IOException that wraps an FSCException is not rethrown at once. The wrapped
            // exception is stored and thrown after the finally block has released the response and
            // the connection.
            if (ioe.getCause() == null || !(ioe.getCause() instanceof FSCException)) {
            	fe = generateFSCException(ioe, fscServerURI, sectionPut, response);
            	throw fe;
            } else
            	fe = (FSCException) ioe.getCause();
        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
        	ex.printStackTrace();
            fe = generateFSCException(ex, fscServerURI, sectionPut, response);
            throw fe;
        } finally {
            if (response != null) {
                try {
                	EntityUtils.consume(response.getEntity());
                } catch (IOException ignored) {
                }
                try {
                	response.close();
                } catch (IOException ignored) {
                }
            }
            if (sectionPut != null) {
            	// Retry requests are never aborted, only released, whatever status came back.
            	sectionPut.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

    /**
     * When the piece is the whole section, this returns the digest already held by the buffer.
     * Otherwise it hashes exactly size bytes from offset and returns them as algorithm=value, the
     * same shape sent in X-Digest.
     */
    private String calcDigest(ManagedTransportProgressTracker tracker,
                              SectionBuffer buffer,
                              int offset,
                              int size,
                              HttpResponse response) throws FSCException {
        int digestOffset;
        String localDigest = buffer.getDigestInfo();
        // Only a partial section needs a freshly computed digest.
        if (offset != 0 || size != buffer.getRange().size()) {

            com.teamcenter.fms.util.DigestInputStream dis = null;
            try {
                digestOffset = 0;
                byte[] bytes = new byte[65536];
                ByteArrayInputStream bais = new ByteArrayInputStream(buffer.getBytes(), offset, size);
                dis = new com.teamcenter.fms.util.DigestInputStream(tracker.getDigestAlgorithm(), bais);
                while (digestOffset < size) {
                    int bytesRead = dis.read(bytes);
                    // A read of -1 before size bytes can only happen if offset + size runs past
                    // the end of the backing array.
                    if (bytesRead < 0) {
                    	throw generateFSCException(null, "Premature EOF creating digest", null, null);
                    }
                    digestOffset += bytesRead;
                }
                localDigest = dis.getAlgorithm() + "=" + dis.getDigestString();
            } catch (IOException ioe) {
            	throw generateFSCException(ioe, "Could not read byte array to create retry digest", null, response);
            } finally {
                // dis is always assigned by the time this runs unless the DigestInputStream
                // constructor throws.
                try {
                    dis.close();
                } catch (IOException ignored) {
                }
            }
        }
        return localDigest;
    }

    public void uploadMetadata(String policy,
                               String[] fscServerURIs, String urlEncodedTicket,
                               String metadataContent) throws FSCException {

        // A ticket shorter than 100 characters is rejected before any server is contacted.
        if (metadataContent == null || metadataContent.length() < 1
                || urlEncodedTicket == null || urlEncodedTicket.length() < 100)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");
        if (fscServerURIs == null || fscServerURIs.length == 0)
            throw new IllegalArgumentException(
                    "a required argument was null or array arguments were not symmetric");

        // policy is optional, but when given it must be exactly 3 characters.
        if (policy != null && policy.length() != 3)
            throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");

        FSCException lastfe = null;
        FSCException criticalfe = null;
        
        // Servers are tried in the iterator's order until one succeeds. Success marks that server
        // active and returns at once.
        FSCIterator fscIt = getFSCIterator(fscServerURIs);

        while (fscIt.hasNext()) {
            String fscServerURI = fscIt.next();
            try {
                try {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent);
                } catch (WebSealProxyException wpe) {
                    metadataUploader(policy, fscServerURI, urlEncodedTicket, metadataContent);   
                }
                fscIt.currentFSCIsActive();
                return;
            } catch (WebSealProxyException e){//2 tries for WSP fail
                continue;
            } catch (FSCException e) {
                lastfe = e;
                // Errors that shouldFailover accepts move on to the next server. Any other error
                // stops the loop and is thrown as is.
                if (shouldFailover(e)) {
                    continue;
                } else {
                    criticalfe = e;
                    break;
                }
            } catch (FSCFailoverException foe) {
                continue;
            }
        }
        if (criticalfe != null)
            throw criticalfe;
        else if (logger.isErrorEnabled())
            logger.error("All servers failed with rollover errors.");
        // This point is reached only when every server failed with a failover-type error. lastfe
        // may be null if none of them raised an FSCException.
        throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
    }

    private void metadataUploader(String policy,
                                  String fscServerURI,
                                  String urlEncodedTicket,
                                  String metadataContent)
                                throws FSCException, FSCFailoverException, WebSealProxyException {
    	
    	FSCException fe = null;
        String targetURL = fscServerURI + "/";

        HttpPut metaPut = null;
        CloseableHttpResponse response = null;
        try {

            metaPut = new HttpPut(targetURL);

            // Send without the expect-100 header to avoid the extra round-trip.
            metaPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            metaPut.addHeader(USER_AGENT);
            metaPut.addHeader("X-Ticket", urlEncodedTicket);
            metaPut.addHeader("X-Metadata", "true");
            if (policy != null)
            	metaPut.addHeader("X-Policy", policy);

            // Quick inspection of the ticket: it must be known and allow writing.
            SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
                fe = new FSCException(localizer, fscServerURI, -2, 
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
                				SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;

            }
            if (ticket.getAccessMethod() != 'W') {
                fe = new FSCException(localizer, fscServerURI, -2, 
                	FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                throw fe;
            }

            ByteArrayEntity iSEntity = new ByteArrayEntity(
            		metadataContent.getBytes("UTF-8"), ContentType.APPLICATION_OCTET_STREAM);
            metaPut.setEntity(iSEntity);

            CloseableHttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
            
            try {
                response = client.execute(metaPut);
            } catch (UnknownHostException uhe) {
                throw new FSCFailoverException(uhe);
            } catch (ConnectException ce) {
                throw new FSCFailoverException(ce);
            } catch (IllegalArgumentException e) { // Can be from URI parse
                throw new FSCFailoverException(e); // errors.
            }

            CommonsHttpClientWebSealProxy.processWebSealResponse(metaPut, response);

            int httpStatus = response.getStatusLine().getStatusCode();
            if (httpStatus == 200) {
                if (logger.isInfoEnabled())
                	logger.info("Upload metadata HTTP status OK.");
                if (hashHandler != null) {
                	Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
                	if (hashHeader != null)
                		hashHandler.onHash(fscServerURI, hashHeader.getValue());
                }
            } else {
                fe = generateFSCException(null, fscServerURI, metaPut, response);
            }
        } catch (WebSealProxyException wpe) {
            throw wpe;
        } catch (FSCException e) {
            throw e;
        } catch (IOException e) {
            if (e.getCause() == null || !(e.getCause() instanceof FSCException))
            {
               fe = generateFSCException(e, fscServerURI, metaPut, response);
               throw fe;
            } else
                fe = (FSCException) e.getCause();

        } catch (FSCFailoverException e) {
            throw e;
        } catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, metaPut, response);
            throw fe;
        } finally {
            if (response != null) {
                try {
                	EntityUtils.consume(response.getEntity());
                } catch (IOException ignored) {
                }
                try {
                	response.close();
                } catch (IOException ignored) {
                }
            }
            if (metaPut != null) {
            	metaPut.releaseConnection();
            }
        }

        if (fe != null) {
            throw fe;
        }
    }

	// async upload query: collects the ranges the server already holds
	public void queryAsyncUpload(
			           final String policy,
			           final String[] fscServerURIs,
			           final String urlEncodedTicket,
			           final Set<SimpleRange> completeRanges) throws FSCException
	{
	    
        // Tickets shorter than 100 characters are rejected here without any request being made.
        if(completeRanges == null  || urlEncodedTicket == null ||	urlEncodedTicket.length()<100 )
        	throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		
        if (fscServerURIs == null ||
            fscServerURIs.length == 0)
            throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
        
        if (policy != null && policy.length() != 3) {
            throw new IllegalArgumentException(
                    "the policy argument was specified, but was not 3 characters long");
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;

        FSCIterator fscIt = getFSCIterator(fscServerURIs);

		// Cleared before any server is tried so the caller never sees ranges left over from an
		// earlier call or a server that failed part way.
		completeRanges.clear();

        while (fscIt.hasNext())
        {
                String fscServerURI = fscIt.next();
                try
                {
		            // A WebSeal challenge gets exactly one retry on the same server; a second
		            // WebSealProxyException is caught by the outer handler and the loop moves on
		            // to the next server.
		            try {
		    			queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges);
		            } catch (WebSealProxyException wpe) {
		    			queryAsync(policy, fscServerURI, urlEncodedTicket, completeRanges);
		            }
		            // The server is marked active only after a successful query, which lets the
		            // iterator prefer it next time.
		            fscIt.currentFSCIsActive();
		            return;
                } 
                catch (WebSealProxyException e) {
                	// should never get here, since we catch and retry inline.
                }
                catch (FSCException e)
                {
                    lastfe = e;
                    // Errors that should not fail over stop the loop at once and are rethrown as
                    // they are; the rest are remembered so the final error can report the last
                    // cause.
                    if (!shouldFailover(e))
                    {
                        criticalfe = e;
                        break;
                    }
                } catch (FSCFailoverException e) {
			//continue
		}
            
        }        
        
        if (criticalfe != null)
        {
            throw criticalfe;
        }
            
	    if(logger.isErrorEnabled())
		logger.error("All servers failed with rollover errors.");
	    throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	    
	}

	private void queryAsync(
		           final String policy,
		           final String fscServerURI,
		           final String urlEncodedTicket,
		           final Set<SimpleRange> completeRanges) throws FSCException, FSCFailoverException, WebSealProxyException
	{

		FSCException fe = null;
		String targetURL;

		targetURL = fscServerURI + "/";
		
    	HttpPut queryPut = null;
    	CloseableHttpResponse response = null;
		try {
			queryPut = new HttpPut(targetURL);
			// Expect-continue is turned off so the PUT goes out without waiting for a 100-continue
			// reply.
			queryPut.getParams().setBooleanParameter("http.protocol.expect-continue", false);
			queryPut.addHeader(USER_AGENT);
            queryPut.addHeader("X-Ticket", urlEncodedTicket);
            queryPut.addHeader("X-UploadQuery", "true");
            if(policy != null)
            queryPut.addHeader("X-Policy", policy);
			
    		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
            if (ticket == null) {
            	fe = new FSCException(localizer, fscServerURI, -2,
            			FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                throw fe;
            }

            // Only tickets with access method 'W' may query upload state, and this is checked
            // before a connection is opened.
            if ((ticket.getAccessMethod() != 'W')) {
                    fe = new FSCException(localizer, fscServerURI, -2,
            				FSCConstants.ERROR_METHOD_NOT_ALLOWED.getLocalizableMsg());
                    fe.setErrorCode(FSCConstants.ERROR_METHOD_NOT_ALLOWED.errorCode);
                    throw fe;
            }
            
    		CloseableHttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(
    				DEFAULT_CONNECT_TIMEOUT);

    		try {
    		        response = client.execute(queryPut);
    		        
    		    } catch (UnknownHostException uhe) {
				throw new FSCFailoverException(uhe);
			} catch (ConnectException ce) {
				throw new FSCFailoverException(ce);
			} catch (IllegalArgumentException e) {
			// e.g. an unqualified host name; treated as a failover condition
				throw new FSCFailoverException(e);
			}
    		

            // Let the WebSeal proxy handler inspect the response.
           CommonsHttpClientWebSealProxy.processWebSealResponse(queryPut, response);

            int httpStatus = response.getStatusLine().getStatusCode();

    		
    	    if(httpStatus == 200)
    	    {
    	    	if(logger.isInfoEnabled()) logger.info("Query Async Upload HTTP status OK.");
				if (hashHandler != null) {
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

		    	String responseString = localGetResponseBodyAsString(response);
		    	if (responseString != null) {
		    		// The body is a comma-separated list of ranges; entries that parseSingleRange
		    		// cannot read are skipped rather than failing the query.
		    		String[] rangeStrings = responseString.split(",");
		    		if (rangeStrings != null) {
		    			for (String rangeString : rangeStrings) {
		    				SimpleRange range = SimpleRange.parseSingleRange(rangeString);
		    				if (range != null) {
		    					completeRanges.add(range);
		    				}
		    			}
		    		}
		    	}
	    			    	
    	    }
    	    else
    	    {
                fe = generateFSCException(null,
                        fscServerURI, queryPut, response);
    	    }

    	} catch (WebSealProxyException wpe) {
    		throw wpe;
    	} catch (FSCException e) {
    		throw e;
    	} catch (IOException e) {
    		if (e.getCause() == null) {
	            fe = generateFSCException(e, fscServerURI, queryPut, response);
	            throw fe;
    		} else {
    			// An IOException whose cause is an FSCException is not thrown here; its cause is
    			// kept in fe and thrown after the finally block releases the connection.
    			if (e.getCause() instanceof FSCException) {
    				fe = (FSCException) e.getCause();
    			} else {
		            fe = generateFSCException(e, fscServerURI, queryPut, response);
		            throw fe;
    			}
    		}
		} catch (FSCFailoverException e) {
			throw e;
    	} catch (Exception ex) {
            fe = generateFSCException(ex, fscServerURI, queryPut, response);
            throw fe;
    	} finally         
    	{
			// The entity is consumed before close so the pooled connection can be reused; failures
			// while doing so are ignored so they cannot hide the real error.
			if (response != null) {
				try {
					EntityUtils.consume(response.getEntity());
				} catch (IOException ignore) { }
				try {
					response.close();
				} catch (IOException ignore) { }
			}
			if (queryPut != null) {
					queryPut.releaseConnection();
			}
     	}
    	if (fe != null) {
            throw fe;
    	}

	}

	private String localGetResponseBodyAsString(HttpResponse response)
	throws FSCException, IOException {
		String responseString = null;
		long responseContentLength = response.getEntity().getContentLength();
		// Bodies above 64 KiB are refused before any read, so the buffer allocated below always
		// fits in an int.
		if (responseContentLength > 0x10000) {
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

			ByteArrayOutputStream   outstream = new ByteArrayOutputStream();
			// When the length is unknown (-1), up to 64 KiB is read and anything after that is
			// silently dropped.
			if (responseContentLength < 0) responseContentLength = 64 * 1024;

			byte[] responseBody = new byte[ (int) responseContentLength ];
			int len;
			int totalLen = 0;
			while (  (totalLen < responseContentLength)
					&& (len = responseStream.read(responseBody, 0, (int) responseContentLength - totalLen)) > 0) {
					outstream.write(responseBody, 0, len);
					totalLen += len;
			}
			outstream.close();
			// totalLen is always the full size of the collected bytes, so the whole buffer is
			// decoded as UTF-8.
			responseString = new String(outstream.toByteArray(), 0, totalLen, "UTF-8");
		}

		return responseString;
	}


       private void closeBuffers(BufferedWriter bufferedWriter) {

		if (bufferedWriter != null) {
			try {
				bufferedWriter.flush();
			} catch (IOException ex) {
				if(logger.isInfoEnabled()) logger.info(
						"Encountered (flush) IOException in method closeBuffers");
			}
			try {
				bufferedWriter.close();
			} catch (IOException ex) {  
					 if (logger.isInfoEnabled())logger.info("Encountered IOException in method closeBuffers");
			}
		}

	}

    @Override
    public int readBytes(
	    final String policy,
	    final String urlEncodedTicket,
	    final long fileOffset,
	    final int bytesToRead,
	    final byte[] buffer,
	    final String[] strErrors) throws FSCException
    {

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

        // a zero length segment is never requested from the server.
        if (bytesToRead <= 0) { 
          	throw new IllegalArgumentException("Invalid number of bytes to read requested");       	
        } 
        
        if(buffer == null || buffer.length == 0)
        	throw new IllegalArgumentException("Buffer to be written to has no space");
        	
        if(buffer.length < bytesToRead)
        	throw new IllegalArgumentException("Buffer to be written to is short");

        SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
 
        // check the type of ticket and its version.
        
        if (ticket == null) {
                FSCException fe = new FSCException(localizer, "", -2,
                		FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(SimpleClientTicket.getVersion(urlEncodedTicket)));
                fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
                fe.setErrorIndex(0);
                throw fe;
        }
        
        // Only allow Teamcenter form tickets

        String ticketVersion = ticket.getVersion();
        
        // Only these three ticket versions are served; any other version fails before a server is
        // contacted.
        if ( !"v100".equals(ticketVersion)
          && !"Z100".equals(ticketVersion)
          && !"F100".equals(ticketVersion)
           ) 
        {
                FSCException fe = new FSCException(localizer, "",
                		FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
                		FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
                fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
                fe.setErrorIndex(0);
                throw fe;
        }
        
        FSCException lastfe = null;
        FSCException criticalfe = null;

		// readBytes has no server list argument, so it uses the allFSCs field.
		FSCIterator fscIt = getFSCIterator(allFSCs);
        
        while (fscIt.hasNext()) {

        		String fscServerURI = fscIt.next();
        		
        		try {
        			int totalBytesRead = -1;

					try {
						// A WebSeal challenge is retried once on the same server, the same as in
						// queryAsyncUpload.
						totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI,
								urlEncodedTicket, fileOffset, bytesToRead,	buffer);
					} catch (WebSealProxyException wpe) {
						totalBytesRead = singleServerSegmentStreamDownloader(policy, fscServerURI, urlEncodedTicket, fileOffset, bytesToRead, buffer);
					}
	        		fscIt.currentFSCIsActive();
					return totalBytesRead;
				} catch (WebSealProxyException e) {
					// should never get here, since we catch and retry inline
				} catch (FSCException fsce) {
	      			lastfe = fsce;          		
					if (!shouldFailover(fsce)) {
						criticalfe = fsce;
						break;
					}
	            } catch (FSCFailoverException e) {
    				String errtext = fscServerURI + ": " + ExceptionCauseFinder.describeCause(e);
                    String fileOffsetAndRange;
                    // Builds the same range text as singleServerSegmentStreamDownloader so
                    // failover log lines match the request that was sent.
                    if (fileOffset == 0 && fileOffset + bytesToRead - 1 == -1) {
                        fileOffsetAndRange = "bytes=*";
                    } else {
                        fileOffsetAndRange = "bytes=" + fileOffset + "-" + (fileOffset + bytesToRead - 1);
                    }
                    logger.warn("Segment Download failover for segment " + fileOffsetAndRange +
						"\n>> " + errtext);
					logger.warn(ExceptionCauseFinder.getStackTraceAsString(e));
	            	e.printStackTrace();
				}
		}
		
		if (criticalfe != null) {
            throw criticalfe;
	    }
	            
	    if (logger.isErrorEnabled())
		    logger.error("All servers failed with rollover errors.");
	    throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);		
	    
	}
 
	/**
	 * Holds the lengths parsed from one response; every field stays -1 when its header is missing
	 * or unparsable.
	 */
	final class ContentRangeAndLengthFieldHolder {
		long fileSize = -1L;
		long startOfRange = -1L;
		long endOfRange = -1L;
		long contentLength = -1L;

		/**
		 * contentLength is not reset here, so a holder reused across responses keeps the old
		 * length when the new response has no length header.
		 */
		private void parseContentRangeHeaderString( HttpResponse response) {
			endOfRange = -1L;
			startOfRange = -1L;
			fileSize = -1L;

			if (response != null) {

					// The identity headers are read first and the standard Content-Length and
					// Content-Range headers only when they are absent, since with gzip the
					// standard ones can describe the compressed body.
					Header contentLengthHeader = response.getFirstHeader("X-FSC-Identity-Length");
					if ( contentLengthHeader == null) {
						contentLengthHeader = response.getFirstHeader("Content-Length");
					}

					if (contentLengthHeader != null) {
						try {
							// Parsed as int, so lengths above Integer.MAX_VALUE fail here, are
							// logged, and leave the previous value in place.
							contentLength = Integer.parseInt( contentLengthHeader.getValue().trim());
						} catch (NumberFormatException e) {
							if (logger.isErrorEnabled()) logger.error("The HttpResponse contains an invalid content length:" + contentLengthHeader.getValue());
						}
					}

					Header[] range = response.getHeaders("X-FSC-Identity-Range");
					if (range == null || range.length <= 0) range = response.getHeaders("Content-Range");
					if (range != null && range.length > 0) {
						String value = range[0].getValue();
						String[] section = value.split("/");
						try {
							if (section.length == 2) {
								fileSize = Long.parseLong(section[1].trim());
								String[] sectionRange = section[0].split("-");
								if (sectionRange.length == 2) {
									// The text before the dash holds the unit and the start, as in
									// "bytes 0", so the second space-separated token is the start;
									// a value without a space throws
									// ArrayIndexOutOfBoundsException, which the
									// NumberFormatException handler does not catch.
									startOfRange = Long.parseLong(sectionRange[0].split(" ") [1].trim());
									endOfRange = Long.parseLong(sectionRange[1].trim());
									// The range length replaces any value taken from the length
									// header; "bytes 0-99/1000" gives startOfRange 0, endOfRange
									// 99, fileSize 1000 and contentLength 100.
									contentLength = endOfRange - startOfRange + 1;
								}
							}
						} catch (NumberFormatException e) {
							if (logger.isErrorEnabled()) logger.error("The HttpResponse contains an invalid content range:" + value);
						}
					}
			}
		}
		
	}	

	private int singleServerSegmentStreamDownloader(
			final String policy,
			final String fscServerURI,
			final String urlEncodedTicket,
			final long fileOffset,
			final int bytesToRead,
			final byte[] buffer)
	throws WebSealProxyException, FSCException, FSCFailoverException
        {

		
        String httpRangeStringPiece;
        // This condition only holds when bytesToRead is 0, which readBytes already rejects, so the
        // explicit range is always sent; for offset 100 and 50 bytes it is "bytes=100-149".
        if (fileOffset == 0 && fileOffset + bytesToRead - 1 == -1) {
            httpRangeStringPiece = "bytes=*";
        } else {
            httpRangeStringPiece = "bytes=" + fileOffset + "-" + (fileOffset + bytesToRead - 1);
        }
            
	    FSCException fe = null;
	    String targetURL;
	    
 	    targetURL = fscServerURI + "/";			

	    InputStream isNetwork = null;
	    InputStream isZip = null;
	    InputStream is = null;
	    HttpGet sectionGet = null;
	    CloseableHttpResponse response = null;
	   
	    int bytesRead = 0;
	    int totalBytesRead = 0;
	    
	    //1. create a httpget request
	    //2. execute client using get and save response in a variable.
	    
	    try { //outer try block

			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

			CloseableHttpClient client = null;
			client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);
	   
		   sectionGet = new HttpGet(targetURL);

		   sectionGet.setHeader("User-Agent", FSCJavaClientProxyInfo.getUserAgent());
		   
		   sectionGet.setHeader("Range", httpRangeStringPiece);
	    	
		   if (policy != null) {
			   sectionGet.addHeader("X-Policy", policy);
		   }

		   sectionGet.addHeader("X-Ticket", urlEncodedTicket);
		   if(logger.isInfoEnabled())logger.info("Get segment GUID " + ticket.getFileGUID() + " Range " + httpRangeStringPiece);

			try {
				response = client.execute(sectionGet);
		    } catch (IllegalArgumentException iae) {
				throw new FSCFailoverException(iae);
			} catch (UnknownHostException uhe) {
				throw new FSCFailoverException(uhe);

			} catch (ConnectException ce) {
				throw new FSCFailoverException(ce);

			}

			// Let the WebSeal proxy handler inspect the response.
          CommonsHttpClientWebSealProxy.processWebSealResponse(sectionGet, response);

		    int httpStatus = response.getStatusLine().getStatusCode();
		    
		    // Both 200 and 206 are handled as data; the 416 branch inside this block can never be
		    // reached because 416 is handled further down.
		    if (httpStatus == 200 || httpStatus == 206) 
		    {
		    	if (logger.isInfoEnabled()) {
		    		if (httpStatus == 200) {
		    			logger.info("Download section HTTP status OK.");
		    		} else if (httpStatus == 206) {
		    			logger.info("Download section HTTP status PARTIAL CONTENT.");
		    		} else if (httpStatus == 416) {
		    			logger.info("Download section HTTP status REQUESTED_RANGE_NOT_SATISFIABLE.");
		    		}
		    	}

				if (hashHandler != null) {
					Header hashHeader = response.getFirstHeader("X-FMS-Master-Hash");
					if (hashHeader != null) {
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

	            ContentRangeAndLengthFieldHolder contentRangeLengthHeaderobj = new ContentRangeAndLengthFieldHolder();
	            contentRangeLengthHeaderobj.parseContentRangeHeaderString( response);

	            // A missing or unparsable Content-Range leaves fileSize at -1, and that case is
	            // rejected because the overrun check below needs a real size.
	            if (contentRangeLengthHeaderobj.fileSize < 0) throw new IllegalArgumentException("Indeterminate File Size");
	            // The announced length plus the requested offset must fit in the file size; with
	            // fileSize 1000, offset 900 and contentLength 200 this throws, and the generic
	            // Exception handler turns it into an FSCException.
	            if (contentRangeLengthHeaderobj.fileSize < contentRangeLengthHeaderobj.contentLength + fileOffset)
	            	throw new IllegalArgumentException("File overrun");

		    	long responseBytesReadActual = contentRangeLengthHeaderobj.contentLength;
		    	
		    	if (responseBytesReadActual < bytesToRead) {
		    		logger.debug("Actual bytes read <" + responseBytesReadActual + "> is less that asked <" + bytesToRead + ">");
		    	}

	            // An offset equal to the file size means nothing is left to read, so 0 is returned
	            // before the body stream is opened.
	            if (contentRangeLengthHeaderobj.fileSize == fileOffset) return 0;
	            
	      	    is = isNetwork = response.getEntity().getContent();

	    		Header encodingHeader = response.getFirstHeader("Content-Encoding");
    			if (encodingHeader != null && encodingHeader.getValue().indexOf("gzip") != -1) {
    				logger.info("Stream is compressed.");
    				is = isZip = new GZIPInputStream(is, FSCConstants.getBuffSize());
    			} else {
    				logger.debug("Stream is *NOT* compressed.");
    			}

		    	while (totalBytesRead < bytesToRead) {
		    		if ((bytesRead = is.read(buffer, totalBytesRead, bytesToRead - totalBytesRead)) > 0)
		    			totalBytesRead += bytesRead;
		    		else
		    			break;
		    	}

		    	
		    	// A short read is accepted only when it matches the length the server announced,
		    	// for example asking 4096 bytes near the end of a 10000-byte file at offset 8192
		    	// gives contentLength 1808, and reading 1808 bytes is logged and returned; any
		    	// other shortfall becomes an IOException.
		    	if ( totalBytesRead < bytesToRead ) {
		    		if ( responseBytesReadActual != totalBytesRead ) {
		    			if(logger.isInfoEnabled())logger.info("Only read " + totalBytesRead + " of the expected " + bytesToRead + " bytes for segment " + httpRangeStringPiece);
					throw new IOException("Bad news - short buffer #1.");
                        } else
                            if(logger.isInfoEnabled())logger.info("Expected bytes read was <" + bytesToRead + "> but due to EOF ocured before requested bytes read, so total bytes read is <"  + totalBytesRead + "> for requested segment <" + httpRangeStringPiece + ">");
		    	}

		    	return totalBytesRead;
		} else if (httpStatus == 416) {
	    		FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;

	    		String localText = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID());

	    		FSCException exception = new FSCException(localizer, null, fscServerURI, httpStatus,localText);
	    		exception.setErrorCode(-2008);
	    		throw exception;
		} else if (httpStatus == 204) {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_NO_CONTENT;
		
			String localText = specificErrorInfo.getLocalizableMsg( ticket.getFileGUID());

			FSCException exception = new FSCException(localizer, null, fscServerURI, httpStatus, localText);
			exception.setErrorCode(-2009);				
			throw exception;
		} else {
			fe = generateFSCException(null,
				fscServerURI, sectionGet, response);
		}

	    } catch (WebSealProxyException wpe) {
	    	throw wpe;
	    } catch (IOException ioe) {
	    	if (ioe.getCause() == null) {
	            fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
	            throw fe;
	    	} else {
	    		if (ioe.getCause() instanceof FSCException) {
	    			fe = (FSCException) ioe.getCause();
	    		} else {
	    			fe = generateFSCException(ioe, fscServerURI, sectionGet, response);
	    			throw fe;
	    		}
	    	}
		} catch (FSCFailoverException e) {
			throw e;
	    } catch (Exception ex) {
			ex.printStackTrace();
			fe = generateFSCException(ex, fscServerURI, sectionGet, response);
	        throw fe;
	    } finally {
                // release the response.
                if (response != null) {
                        try {
                                EntityUtils.consume(response.getEntity());
                        } catch (IOException ignore) { }
                        try {
                                response.close();
                        } catch (IOException ignore) { }
                }
            
		    // Closing the gzip stream also closes the network stream below it, so only one of the
		    // two is closed.
		    if (isZip != null) {
				try {
					isZip.close();
				} catch (IOException e) {
					e.printStackTrace();
					// not rethrown, so that it does not replace the actual exception
				}
		    } else if (isNetwork != null) {
				try {
					isNetwork.close();
				} catch (IOException e) {
					e.printStackTrace();
					// not rethrown, so that it does not replace the actual exception
				}
		    }

		    if (sectionGet != null) {
                    sectionGet.releaseConnection();
            }            
        }
        
        // fe is set without a throw only for a non-success status or an IOException that wraps an
        // FSCException; those are thrown here after cleanup.
        if (fe != null) { // error indicated back from the server.
	                throw fe;
        } else {
        	return totalBytesRead;
        }
    }
}
