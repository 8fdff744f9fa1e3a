package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigValueParser;

/**
 * This is a static class that only provides constants.
 *
 */
public final class FSCConstants {
   /**
    * These are the list of safe socket protocols.
	*/
   
   // First preference. 
   public final static String[] PREFERRED_SAFE_SOCKET_PROTOCOLS=
   {
	 "SSLv2Hello", "TLSv1", 
     "TLSv1.1", "TLSv1.2" 
   };
   
   // Second preference. 
   public final static String[] ALTERNATE_SAFE_SOCKET_PROTOCOLS=
   {
	 "SSLv2Hello", "TLSv1"
   };
   
   // We don't allow instantiation of this class
   private FSCConstants()
   {
	// do nothing.
   }
   
	/**
	 * This uses a slash-separated resource path form, not a dotted package name.
	 */
	public final static String FSC_TEXTBUNDLE_PACKAGE = "com/teamcenter/fms/clientcache";
	
	// http status codes.
	public final static int HTTP_SUCCESS_CODE_200     = 200;
	/**
	 * This is the same value as HTTP_ERROR_CODE_204 below.
	 */
	public final static int HTTP_SUCCESS_CODE_204     = 204; //Success but no content
	public final static int HTTP_SUCCESS_CODE_206     = 206;
	/**
	 * This has the same value as HTTP_SUCCESS_CODE_204. Java rejects duplicate case labels, so the
	 * two cannot both appear in one switch.
	 */
	public final static int HTTP_ERROR_CODE_204     = 204;
	public final static int HTTP_ERROR_CODE_400     = 400;
	public final static int HTTP_ERROR_CODE_404     = 404;
	public final static int HTTP_ERROR_CODE_405     = 405;
	public final static int HTTP_ERROR_CODE_409     = 409; 
	public final static int HTTP_ERROR_CODE_416     = 416;
	public final static int HTTP_ERROR_CODE_500     = 500;
	public final static int HTTP_ERROR_CODE_503     = 503;
	public final static int HTTP_ERROR_CODE_507     = 507;
	
	
	/**
	 * This "http status code" is a special code used for localizable
	 * errors (i.e. ones with a caused-by associated with them) that are
	 * generated on the client side.
	 * 
	 * No http responses are sent out with this code directly.
	 */
	public final static int CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE = -2;
	
	/**
	 * This constant allows us to easily change the encoding of the http status
	 * messages going out. We'll use the same value for both input and output.
	 */
	public final static String HTTP_STATUS_MSG_ENCODING = "UTF-8";
	
	public final static String METAFILE_EXTENSION = ".meta"; 
	
	public final static String SECTION_EXTENSION = ".dmpart"; 

	public final static String FMS_FORMPART_FILEDATA = "FMS_FORMPART_FILEDATA";
	public final static String FMS_FORMPART_FILEDATA_DIGEST = "FMS_FORMPART_FILEDATA_DIGEST";
	public final static String FMS_FORMPART_METADATA = "FMS_FORMPART_METADATA";
	public final static String FMS_FORMPART_APPEND_FILEDATA = "FMS_FORMPART_APPEND_FILEDATA";
	public final static String FMS_FORMPART_REPLACE_FILE = "FMS_FORMPART_REPLACE_FILE";
	public final static String FMS_FORMPART_FILEDATA_MD5 = "FMS_FORMPART_FILEDATA_MD5";
	public final static String FMS_FORMPART_UPLOAD_TICKET = "FMS_FORMPART_TICKET";
	public final static String FMS_FORMPART_APPEND_TICKET = "FMS_FORMPART_APPEND_TICKET";
	public final static String FMS_FORMPART_ROLLBACK_FILESTOREID = "FMS_FORMPART_ROLLBACK_FILESTOREID";
	public final static String FMS_FORMPART_ROLLBACK_TICKET = "FMS_FORMPART_ROLLBACK_TICKET";
	
    public final static String FMS_FORMPART_TRANSFER_READ_TICKET = "FMS_FORMPART_TRANSFER_READ_TICKET";
	public final static String FMS_FORMPART_TRANSFER_WRITE_TICKET = "FMS_FORMPART_TRANSFER_WRITE_TICKET";
	public final static String FMS_FORMPART_CONTINUE_ON_ERROR = "FMS_FORMPART_CONTINUE_ON_ERROR";

	public final static String DSS_TICKET_EXPIRY = "2500-07-26T12:00:00.1505444Z";
	
	/**
	 * The maximum number of bytes a file can have. Used for validation.
	 * Maximum signed 8 byte number.
	 */
	public final static long MAX_BYTES = Long.MAX_VALUE;
	
	public final static String DSSTICKET_ID  = "ETICKET";
	public final static String DSS_SERVICE_ID = "10001";
	public final static String DSS_EMPTY_FILE = "DSS_EmptyFile.txt";
	public final static String DSS_EXTERNAL_ID = "EID";
	
	/**
     * The parent folder used for all cloud volume staging folders.
     */
    public final static String CLOUDVOL_STAGING_FOLDER_PARENT = "FSCCloud";
	
	//Result keys.
	public final static String FMS_FORMPART_RESULT_ROLLBACK_SUCCESS = "RESULT_ROLLBACK_SUCCESS";
	public final static String FMS_FORMPART_RESULT_UPLOAD_SUCCESS_DEST = "RESULT_UPLOAD_SUCCESS_DEST";
	public final static String FMS_FORMPART_RESULT_APPEND_SUCCESS_DEST = "RESULT_APPEND_SUCCESS_DEST";
	public final static String FMS_FORMPART_RESULT_ERROR = "RESULT_ERROR_CODE";
	
	public final static String DIRECT_CACHE_LOCAL_FSCID = "localFSCID";
	public final static String DIRECT_CACHE_LOCAL_FSCCONFIGURATION = "localFSCConfiguration";
	public final static String ADMIN_NV_VOLUMEID_KEY = "volumeid";
	public final static String ADMIN_NV_RELATIVEPATH_KEY = "relativepath";
	public final static String ADMIN_NV_ENTERPRISE_ID_KEY = "enterpriseid";
	
	
	// Java system property holding the http agent string
	public final static String JAVA_PROPERTY_HTTP_AGENT = "http.agent";

	/**
	 * The property name is this class's fully qualified name plus ".buffSize". It is read once, in
	 * the static block below.
	 */
	public final static String BUFF_SIZE_PROPERTY = "com.teamcenter.fms.servercache.FSCConstants.buffSize";
	/**
	 * 64*1024 = 65536 bytes.
	 */
	public final static int DEFAULT_BUFF_SIZE = 64*1024;
	/**
	 * 16*1024 = 16384 bytes. Smaller property values, including zero and negatives, are raised to
	 * this.
	 */
	public final static int MINIMUM_BUFF_SIZE = 16*1024;
	/**
	 * buffSize must stay declared above socketBuffSize and above the static block below. Java runs
	 * static field initializers and static blocks in text order, so moving this field or the block
	 * would let a field initializer overwrite the property values read below.
	 */
	private static int buffSize = DEFAULT_BUFF_SIZE;
	
	/**
	 * Read once in the static block, after the buffer property.
	 */
	public final static String SOCKET_BUFF_SIZE_PROPERTY = "com.teamcenter.fms.servercache.FSCConstants.sockBuffSize";
	/**
	 * 8*1024 = 8192 bytes. Nonzero property values below this, including negatives, are raised to
	 * it.
	 */
	public final static int MINIMUM_SOCKET_BUFF_SIZE = 8*1024;
	/**
	 * 1024 bytes, added after doubling, so the default socket size is 132096.
	 */
	private static final int SOCKET_BUFF_PAD = 1024; //Some extra space on top of the doubled file buffer
	//socket buffer size is 2x the file buffer size by default. This is to make room for multiple file blocks.
	private static int socketBuffSize = 2 * buffSize + SOCKET_BUFF_PAD;
	
	// Buffer sizes may be overridden by system properties.
	static {
		String bs = System.getProperty(BUFF_SIZE_PROPERTY);
		if (bs != null) {
			try {
				int newbuffSize = ConfigValueParser.parseInt(bs);
				// Zero and negative values are raised to 16384 as well, because every value below
				// the minimum takes this branch.
				if (newbuffSize < MINIMUM_BUFF_SIZE) {
					buffSize = MINIMUM_BUFF_SIZE;
					System.out.println(BUFF_SIZE_PROPERTY + " is less than minimum, setting to minimum " + buffSize);
				} else {
					buffSize = newbuffSize;
				}
				// The socket size is recomputed here because its field initializer ran earlier
				// with the default buffer size. Example: a buffSize property of 8192 is raised to
				// 16384, giving a socket size of 2*16384+1024 = 33792.
				socketBuffSize = 2 * buffSize + SOCKET_BUFF_PAD;
			} catch (NumberFormatException e) {
				// On a parse failure both sizes keep their defaults (65536 and 132096), and the
				// socket property below is still processed.
				System.out.println("Invalid " + BUFF_SIZE_PROPERTY + " value " + bs);
			}
		}
		// The socket property is read after the buffer property, so an explicit socket size
		// replaces the value derived from buffSize. Unset, zero or invalid socket values leave the
		// derived value in place.
		String sbs = System.getProperty(SOCKET_BUFF_SIZE_PROPERTY);
		if (sbs != null) {
			try {
				int newSocketBuffSize = ConfigValueParser.parseInt(sbs);
				// Zero means "keep the current value", which may already come from the buffSize
				// property. It is not clamped to the minimum the way a small buffer size is.
				if (newSocketBuffSize == 0) {
					System.out.println(SOCKET_BUFF_SIZE_PROPERTY + " is zero, using default " + socketBuffSize);
				} else if (newSocketBuffSize < MINIMUM_SOCKET_BUFF_SIZE) {
					// Negative socket values also land here and become 8192.
					socketBuffSize = MINIMUM_SOCKET_BUFF_SIZE;
					System.out.println(SOCKET_BUFF_SIZE_PROPERTY + " is less than minimum, setting to minimum " + socketBuffSize);
				} else {
					socketBuffSize = newSocketBuffSize;
				}
			} catch (NumberFormatException e) {
				System.out.println("Invalid " + SOCKET_BUFF_SIZE_PROPERTY + " value " + sbs);
			}
		}
	}
	
	
	public final static long MIN_PERF_LOG_MS = 500;
	public final static String FSC_SERVER_HEADER_PATTERN = "FMS-FSC";
	
	
	/*************************************************************************************
	 * 
	 **************************************************************************************
	 * Constants specific to the http 1.1
	 * 
	 **************************************************************************************
	 *************************************************************************************/
	public final static boolean ALLOW_OUTPUT = false;
	/** Header value for User-Agent request header. */
	public final static String HTTP_REQ_USER_AGENT = "User-Agent";
	public final static String HTTP_REQ_CONTENT_RANGE = "X-Content-Range";
	public final static String HTTP_REQ_TICKET_PARAMETER = "X-Ticket";
	public final static String HTTP_REQ_FILE_DIGEST = "X-Digest";
	public final static String HTTP_REQ_SECTION_DIGEST = "X-FSC-Partial-Digest";
	//Validation Retry Header Value
	public final static String HTTP_REQ_VALIDATION_RETRY = "X-Retry";
	public final static String HTTP_REQ_METADATA_PARAMETER = "X-Metadata";
	public final static String HTTP_REQ_DM_UPLOAD_QUERY_PARAMETER = "X-UploadQuery";
	public final static String HTTP_REQ_TICKET_SIGNATURES_PARAMETER = "X-Ticket-Signatures";
	/**
	 * Header field used to carry the route of a request.
	 */

	public final static String HTTP_REQ_ROUTE_PARAMETER = "X-Route";
	public final static String HTTP_REQ_TRANSACTIONID = "X-TransactionID";
	
	/**
	 * Listing of Dead-Links on a route.
	 *
	 **/
	public final static String HTTP_REQ_ROUTE_DEAD_LINKS_PARAMETER = "X-Route-Dead-Links";
	
	/**
	 * Used to override the default policy on the server.
	 *  e.g. X-Policy: "SAF"
	 **/
	public final static String HTTP_REQ_POLICY = "X-Policy";

	// used to track attempts
	
	public final static String HTTP_REQ_ATTEMPT_NUM = "X-Attempt";
	  
	public final static String HTTP_RESP_CONFIG_HASH = "X-FMS-Master-Hash";

	public final static String HTTP_RESP_CONTENT_DISPOSITION = "Content-Disposition";

	// Response Header used to convey the transaction status.
	public final static String HTTP_RESP_ERROR_CODE_PARAMETER = "X-FSC-ERROR-CODE";
	
	public final static String HTTP_RESP_ERROR_INDEX_PARAMETER = "X-FSC-ERROR-INDEX";
	
	//Response header used for setting meta data.
	public final static String HTTP_RESP_METADATA = HTTP_REQ_METADATA_PARAMETER;
	
	//Identity header to differentiate between ranged and non-ranged requests
	public final static String HTTP_RESP_IDENTITY_LENGTH = "X-FSC-Identity-Length";
	public final static String HTTP_RESP_IDENTITY_RANGE = "X-FSC-Identity-Range";
	
	
	
	/**
	 * Header used to communicate encryption request to FMS. 
	 *  Set this header to mark the file as encrypted.
	 */
	public final static String HTTP_REQ_ENCRYPTED_PARAMETER = "X-Encrypted-File";
		
	

	public final static String HTTP_POLICY_STORE_AND_FORWARD = "SAF";
	
	//Request codes used via http 
	public final static String FMS_MASTER_MD5_REQUEST_CODE = "FMSMasterConfigMD5Request";
	public final static String FMS_MASTER_FILE_REQUEST_CODE = "FMSMasterConfigFileRequest";
	public final static String FSC_PING_REQUEST_CODE = "Ping";
	
	//Constants for FSC URL request parameters
	public final static String URL_PARAMETER_TICKET = "ticket";
	public final static String URL_PARAMETER_TEXTENCODING = "textencoding";
	public final static String URL_PARAMETER_TEXTLINETERMINATION = "textlineterm";
	
	public final static String URL_PARAMETER_LOCALE    = "locale";
	
	//FSC property to enable or disable untrusted certificates
	
	public final static String PROPERTY_ALLOW_UNTRUSTED_CERTIFICATES = "com.teamcenter.fms.allowuntrustedcertificates";
	
	/* Property to control use of digests on upload/download routes and transfer */
	public static final String PROPERTY_UPLOAD_DIGEST_TYPE  = "com.teamcenter.fms.digest.upload";
	public static final String PROPERTY_DOWNLOAD_DIGEST_TYPE = "com.teamcenter.fms.digest.download";
	public static final String PROPERTY_TRANSFER_DIGEST_TYPE = "com.teamcenter.fms.digest.transfer";
	
	
	// *** Admin actions
	/**
	 * This is a constant for all FSC related actions that relate to
	 * name-value strings and are not covered by other more
	 * specific actions.
	 */
	
	public final static String NAME_VALUE_CMD_STRING = "nvargs";
	/**
	 * FSC admin action to get statistics
	 */
	public final static String ADMIN_CMD_STATS = "status";
	/**
	 * FSC admin action to shut down en entire FSC
	 */
	public final static String ADMIN_CMD_STOP = "stop";
	/**
	 * FSC admin action to get version
	 */
	public final static String ADMIN_CMD_VERSION = "version";
	/**
	 * FSC admin action to get or set timeout period
	 */
	public final static String ADMIN_CMD_TIMEOUT = "timeout";
	
	/**
	 * FSC admin action to get information on the keystore.
	 */
	public final static String ADMIN_CMD_KEYSTOREINFO = "keystoreinfo";
	
	/**
	 * FSC admin action for user-agents.
	 */
	public final static String ADMIN_CMD_USERAGENTS = "useragents";

	/**
	 * FSC admin action to shut down all or part of a server.
	 */
	public final static String ADMIN_CMD_SHUTDOWN = "shutdown";
	
	public final static String ADMIN_CMD_SHUTDOWN_NOW = "now";
	
	public final static String ADMIN_CMD_SHUTDOWN_MAXWAIT = "maxwait";
	
	/**
	 * FSC admin action to get config for an FSC
	 */
	public final static String ADMIN_CMD_CONFIG = "config";
	/**
	 * FSC admin action to get perf counters.
	 */
	public final static String ADMIN_CMD_PERFCOUNTERS = "perfcounters";
	
	
	/**
	 * FSC admin action for logging.
	 */
	public final static String ADMIN_CMD_LOG = "log";
	/**
	 * FSC admin action to set the log level of a specific logger.
	 */
	public final static String ADMIN_CMD_LOGLEVEL = "loglevel";
	//*** Loglevel actions
	/** Constant to use if logLevel is to be shown */
	public final static String ADMIN_CMD_LOGLEVEL_SHOW = "show";
	
	/**
	 * Action word that causes caches in an FSC to be cleared.
	 */
	public final static String ADMIN_CMD_CLEARCACHES = "clearcache";
	
	/**
	 * Action word that causes caches to be purged.
	 */
	public final static String ADMIN_CMD_PURGECACHES = "purgecache";
	
	/**
	 * Action word to migrate fast caches.
	 */
	public final static String ADMIN_CMD_MIGRATE_FAST_CACHES = "migratecache";
	
	/**
	 * purgeguid is used to remotely kick off segment cache purging for fastcache guids.
	 */
	public final static String ADMIN_CMD_PURGEGUID = "purgeguid";
	
	/**
	 * This action word is used to get summary info on all caches on one or more FSCs
	 */
	public final static String ADMIN_CMD_CACHE_SUMMARY = "cachesummary";
	/**
	 * This action word is used to get detail info on caches on an FSC.
	 */
	public final static String ADMIN_CMD_CACHEDETAILS = "cachedetail";
	
	
	/**
	 * This action word is used to get summary info on FSC filestores.
	 */
	public final static String ADMIN_CMD_FILESTORE_SUMMARY = "filestoresummary";
	
	public final static String ADMIN_CMD_FILESTORE_SUMMARY2 = "filestoresummary2";
	
	/**
	 * This action returns details on a filestore.
	 */
	public final static String ADMIN_CMD_FILESTORE_DETAILS = "filestoredetail";
	
	/**
	 * This action word is used to get status info on FSC filestores
	 */
	public final static String ADMIN_CMD_FILESTORESTATUS = "filestorestatus";
	
	/**
	 * This action word is used to check FSC filestores
	 */
	public final static String ADMIN_CMD_FILESTORECHECK = "filestorecheck";
	
	/**
	 * Request a threaddump.
	 */
	public final static String ADMIN_CMD_THREADDUMP = "threaddump";
	
	/**
	 * FSC action to start tracing (not profiling)
	 */
	public final static String ADMIN_CMD_TRACEON = "traceon";
	/**
	 * FSC action to stop tracing (not profiling)
	 */
	public final static String ADMIN_CMD_TRACEOFF = "traceoff";
	/**
	 * FSC action to reload a configuration
	 */
	public final static String ADMIN_CMD_CONFIG_RELOAD = "reload";
	/**
	 * Hash of the current server config
	 */
	public final static String ADMIN_CMD_CONFIG_HASH = "hash";
	/**
	 * FSC action to show the route
	 * to get to a server.
	 */
	public final static String ADMIN_CMD_SHOWROUTE = "showroute";
	
	/**
	 * FSC action to preAdd  a Volume to an FSC configuration
	 */
	public static final String ADMIN_CMD_VOLUME_PREADD = "preadd";
	
	/**
	 *  action to 'add' volume to an FSC configuration
	 */
	
	public static final String ADMIN_CMD_VOLUME_ADD = "add";
	
	 /**
     * This action returns the state of a fsc volume
     */
	public static final String ADMIN_CMD_GET_VOLUMESTATE = "volumestate";
	
	/**
	 * This action lists the files that an FSC currently has open.
	 *  
	 */
	public static final String ADMIN_CMD_OPENFILES = "openfiles";
	
	
	/**
	 * Command to do an 'alive' check.
	 */
	public final static String NON_TICKETED_ADMIN_CMD_ALIVE = "./alive";


	
	public final static String BOOTSTRAP_URL_REQUEST = "mapClientIPToFSCs";
	
	public final static String BOOTSTRAP_URL_PARAMETER_CLIENT = "client";
	

	/**  Normal exit */
	public final static int EXIT_CODE_NORMAL = 0;
	/**  Startup error exit status  */
	public final static int EXIT_CODE_STARTUP_ERROR = -1;
	/** Shutdown due to inactivity timeout.  */
	public final static int EXIT_CODE_SHUTDOWN_IDLE_TIMEOUT = -2;
	
	// Range of the FSC error codes
	public final static int HTTP_ERROR_RANGE_START = -9000;
	/**
	 * END is numerically smaller than START. A range test must be written as code <= START && code
	 * >= END, as shouldFailover does.
	 */
	public final static int HTTP_ERROR_RANGE_END = -9999;
	
	/**
	 * In each entry the first argument is an HTTP status from this class (or -2), the second an
	 * FSC code inside -9000..-9999, and the third a text id. Most text ids end in the same digit
	 * as their FSCErrorInfo class.
	 */
	public final static FSCErrorInfo0 ERROR_MISSING_TICKET = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9001, "MISSING_TICKET_0");
	public final static FSCErrorInfo0 ERROR_TICKET_VALIDATION_FAIL = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9002, "TICKET_VALIDATION_FAIL_0");
	public final static FSCErrorInfo0 ERROR_TICKET_EXPIRED = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9003, "TICKET_EXPIRED_0");
	public final static FSCErrorInfo1 ERROR_UNKNOWN_TICKET_TYPE = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9004, "UNKNOWN_TICKET_TYPE_1");
	public final static FSCErrorInfo0 ERROR_UNKNOWN_ACCESS_METHOD = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9005, "UNKNOWN_ACCESS_METHOD_0");
	public final static FSCErrorInfo2 ERROR_ROUTE_DESTINATION_ERROR_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9007, "ROUTE_DESTINATION_ERROR_2");
	public final static FSCErrorInfo1 ERROR_GENERAL_EXCEPTION_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9008, "GENERAL_EXCEPTION_1");
	public final static FSCErrorInfo3 ERROR_NO_ROUTE_3 = new FSCErrorInfo3(HTTP_ERROR_CODE_400,-9009, "NO_ROUTE_3");
	public final static FSCErrorInfo1 ERROR_ROUTE_LINK_DOWN_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9010, "ROUTE_LINK_DOWN_1");
	public final static FSCErrorInfo2 ERROR_ROUTE_LINK_DOWN_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9011, "ROUTE_LINK_DOWN_2");
	public final static FSCErrorInfo2 ERROR_NO_LIVE_ROUTES_2  = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9012, "NO_LIVE_ROUTES_2");
	public final static FSCErrorInfo2 ERROR_NO_LINK_TO_FSC_2  = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9013, "NO_LINK_TO_FSC_2");
	public final static FSCErrorInfo1 ERROR_UNHANDLED_EXCEPTION_1  = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9014, "ERROR_UNHANDLED_EXCEPTION_1");
	/* Security errors */
	public final static FSCErrorInfo1 ERROR_SIGNATURE_MISSING_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9015, "ERROR_SIGNATURE_MISSING_1");
	public final static FSCErrorInfo1 ERROR_KEY_MISSING_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9016, "ERROR_KEY_MISSING_1");
	public final static FSCErrorInfo1 ERROR_CERTIFICATE_MISSING_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9017, "ERROR_CERTIFICATE_MISSING_1");

	/**
	 * This is a bare code with no FSCErrorInfo, so it carries no HTTP status or text id. It lies
	 * inside the FSC range, so shouldFailover returns false for it.
	 */
	public final static int ERROR_QUARANTINED_LINK_ERROR_CODE = -9018;
	
	// Byte range request errors
	public final static FSCErrorInfo1 ERROR_RANGE_PARSE_ERROR = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9021, "RANGE_PARSE_ERROR_1"); 
	public final static FSCErrorInfo1 ERROR_INVALID_RANGE = new FSCErrorInfo1(HTTP_ERROR_CODE_416,-9022, "INVALID_RANGE_1");
	public final static FSCErrorInfo0 ERROR_METHOD_NOT_ALLOWED = new FSCErrorInfo0(HTTP_ERROR_CODE_405,-9023, "METHOD_NOT_ALLOWED_0");
	
	public final static FSCErrorInfo0 ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9024, "ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0");
	public final static FSCErrorInfo0 ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9025, "ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0");
	// Digests
	public final static FSCErrorInfo3 ERROR_MALFORMED_DIGEST = new FSCErrorInfo3(HTTP_ERROR_CODE_400,-9026, "MALFORMED_DIGEST_HEADER_3"); // invalid value
	public final static FSCErrorInfo4 ERROR_DIGEST_VALIDATION_ERROR = new FSCErrorInfo4(HTTP_ERROR_CODE_400,-9027, "DIGEST_VALIDATION_ERROR_4");

	
	/**
	 * These use the client-side code -2 instead of an HTTP status. Their FSC codes -9031 and -9032
	 * are in range, so shouldFailover returns false.
	 */
	public final static FSCErrorInfo0 ERROR_NO_BOOTSTRAP_SERVERS = new FSCErrorInfo0(CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9031, "NO_BOOTSTRAP_SERVERS_AVAIL_0");
	public final static FSCErrorInfo0 ERROR_CLIENT_UNMAPPABLE_0 = new FSCErrorInfo0(CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9032, "ERROR_CLIENT_UNMAPPABLE_0");
	
	// Verification errors
	public final static FSCErrorInfo2 ERROR_SIZE_VERIFICATION_FAILURE = new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9040, "ERROR_SIZE_VERIFICATION_FAILURE_2");
	public final static FSCErrorInfo2 ERROR_DIGEST_VERIFICATION_FAILURE = new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9041, "ERROR_DIGEST_VERIFICATION_FAILURE_2");
	public final static FSCErrorInfo1 ERROR_PARSING_METADATA_PART = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9042, "ERROR_PARSING_METADATA_PART_1");
	public final static FSCErrorInfo1 ERROR_UNKNOWN_DIGEST_ALGORITHM = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9043, "ERROR_UNKNOWN_DIGEST_ALGORITHM_1");
	public final static FSCErrorInfo1 ERROR_PARSING_DIGEST = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9044, "ERROR_PARSING_DIGEST_1");
	public final static FSCErrorInfo2 ERROR_MISSING_DIGEST_VALUE = new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9045, "ERROR_MISSING_DIGEST_VALUE_2");
	public final static FSCErrorInfo3 ERROR_INVALID_DIGEST_ARGUMENTS = new FSCErrorInfo3(HTTP_ERROR_CODE_400, -9046, "ERROR_INVALID_DIGEST_ARGUMENTS_3");
	
	public final static FSCErrorInfo0 ERROR_VIRUSSCAN_NONZERORET = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9051, "ERROR_VIRUSSCAN_NONZERORET_0");
	public final static FSCErrorInfo0 ERROR_VIRUSSCAN_FAILURE = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9052, "ERROR_VIRUSSCAN_FAILURE_0");
	public final static FSCErrorInfo0 ERROR_VIRUSSCAN_TIMEOUT = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9053, "ERROR_VIRUSSCAN_TIMEOUT_0");
	public final static FSCErrorInfo0 ERROR_VIRUSSCAN_FILENOTFOUND = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9054, "ERROR_VIRUSSCAN_FILENOTFOUND_0");
	
	// File errors
	/**
	 * The requested volume file was not found.
	 */
	public static final FSCErrorInfo4 ERROR_VOLUME_FILE_NOT_FOUND_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_404,-9101, "VOLUME_FILE_NOT_FOUND_4");
	public static final FSCErrorInfo4 ERROR_FILE_CONSISTENCY_FAILURE_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_400,-9102, "ERROR_FILE_CONSISTENCY_FAILURE_4");
	
	public final static FSCErrorInfo2 ERROR_VOLUME_OFFLINE_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_404,-9103, "ERROR_VOLUME_OFFLINE_2");
	/**
	 * The literal 507 has the same value as HTTP_ERROR_CODE_507.
	 */
	public final static FSCErrorInfo4 ERROR_SEGMENT_CACHE_TEXT_THRASH_4 = new FSCErrorInfo4(507,-9104, "ERROR_SEGMENT_CACHE_TEXT_THRASH_4");

	
	// Upload errors
	public static final FSCErrorInfo0 ERROR_TOO_FEW_FILES = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9201, "TOO_FEW_FILES_0");
	public static final FSCErrorInfo0 ERROR_TOO_FEW_TICKETS = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9202, "TOO_FEW_TICKETS_0");
	public static final FSCErrorInfo2 ERROR_IO_ERROR_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9204, "IO_ERROR_2");
	public static final FSCErrorInfo1 ERROR_UNEXPECTED_TICKET_TYPE_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9205, "UNEXPECTED_TICKET_TYPE_1");
	public static final FSCErrorInfo1 ERROR_REMOTE_EXCEPTION_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9206, "UNEXPECTED_REMOTE_EXCEPTION_1");
	public static final FSCErrorInfo1 ERROR_ALL_LINKS_DOWN_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9207, "ERROR_ALL_LINKS_DOWN_1"); // Unable to route to host of entity.
	public static final FSCErrorInfo0 ERROR_TRANSFER_TICKET_COUNT = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9208, "ERROR_TRANSFER_TICKET_COUNT_0"); // Must be one ticket for transfer
	public static final FSCErrorInfo1 ERROR_CLIENT_STREAM_EXCEPTION_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9209, "ERROR_CLIENT_STREAM_EXCEPTION_1"); // Client stream exception
	public static final FSCErrorInfo1 ERROR_REMOTE_STREAM_EXCEPTION_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9210, "ERROR_REMOTE_STREAM_EXCEPTION_1"); // Remote stream exception.
	
	// volume errors
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_400,-9221, "UNABLE_TO_CREATE_VOLUME_DIR_4");
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_400,-9222, "UNABLE_TO_CREATE_VOLUME_FILE_4");
	public static final FSCErrorInfo4 ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_400,-9223, "ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4");
	public static final FSCErrorInfo0 ERROR_READ_ONLY_VOLUME_VIOLATION = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9224, "ERROR_READ_ONLY_VOLUME_VIOLATION");
	public static final FSCErrorInfo2 ERROR_READ_ONLY_VOLUME_STATE_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9225, "ERROR_READ_ONLY_VOLUME_STATE_2");
	public static final FSCErrorInfo3 ERROR_UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3 = new FSCErrorInfo3(HTTP_ERROR_CODE_400,-9226, "UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3");
	
	
	//Datamgr Errors
	
	public final static FSCErrorInfo4 ERROR_UNABLE_TO_DELETE_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_400, -9242, "UNABLE_TO_DELETE_FILE_4");
	
	// DM errors
	public static final FSCErrorInfo0 ERROR_PROCESSING_FORM_DATA = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9243, "ERROR_PROCESSING_FORM_DATA_0");
	public static final FSCErrorInfo0 ERROR_PROCESSING_META_DATA = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9244, "ERROR_PROCESSING_META_DATA_0");
	public static final FSCErrorInfo0 ERROR_PROCESSING_SECTION_DATA = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9245, "ERROR_PROCESSING_SECTION_DATA_0");
	public static final FSCErrorInfo0 ERROR_PROCESSING_UPLOAD_QUERY = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9247, "ERROR_PROCESSING_UPLOAD_QUERY_0");
	
	// File errors
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_CREATE_TEMP_VOLUME_FILE_4 = new FSCErrorInfo4(HTTP_ERROR_CODE_400,-9248, "UNABLE_TO_CREATE_TEMP_VOLUME_FILE_4");

	
	//Admin errors
	public static final FSCErrorInfo0 ERROR_PARSING_ADMIN_CMD_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9401, "ERROR_PARSING_ADMIN_NODE_0");
	public static final FSCErrorInfo1 ERROR_ADMIN_CMD_NOT_FOUND_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9402, "REQUESTED_ADMIN_NODE_NOT_FOUND_1");
	public static final FSCErrorInfo1 ERROR_ADMIN_FSC_NOT_FOUND_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9403, "REQUESTED_ADMIN_FSC_NOT_FOUND_1");
	public static final FSCErrorInfo1 ERROR_ADMIN_CMD_NEEDS_PARAMS_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9404, "REQUESTED_ADMIN_NODE_NEEDS_PARAMS_1");
	public static final FSCErrorInfo0 ERROR_REMOTE_ENTERPRISE_ADMIN_NOT_SUPPORTED_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9405, "ERROR_REMOTE_ENTERPRISE_ADMIN_NOT_SUPPORTED_0");
	public static final FSCErrorInfo0 ERROR_REMOTE_FSC_ADMIN_NOT_SUPPORTED_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9406, "ERROR_REMOTE_FSC_ADMIN_NOT_SUPPORTED_0");
	/**
	 * 503 is one of the fscHttpErrorTypes statuses. Its code -9407 is in range, so no failover
	 * follows.
	 */
	public static final FSCErrorInfo1 FSC_SHUTDOWN_PENDING_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_503, -9407, "FSC_SHUTDOWN_PENDING_1");
	
	public final static FSCErrorInfo0 ERROR_ADMIN_CMD_VOLUMEID_AND_FSCID_MISMATCH =
            new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9408, "ERROR_ADMIN_CMD_VOLUMEID_AND_FSCID_MISMATCH");

	public final static FSCErrorInfo0 ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH =
            new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9409, "ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH");


	public final static FSCErrorInfo1 ERROR_UNKNOWN_POPULATE_TARGET_ID_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9410, "ERROR_UNKNOWN_POPULATE_TARGET_ID_1");
	//FCC errors
	public final static FSCErrorInfo0 ERROR_NO_FCC_DEFAULTS = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9451, "COULD_NOT_GENERATE_FCC_DEFAULTS_0");
	public final static FSCErrorInfo2 ERROR_FCC_DOES_NOT_MAP_TO_FSC = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9452, "FCC_DOES_NOT_MAP_TO_FSC_2");
	public final static FSCErrorInfo0 ERROR_COULD_NOT_READ_FMS_MASTER = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9453, "COULD_NOT_READ_FMS_MASTER_0");
	public final static FSCErrorInfo1 ERROR_COULD_NOT_SERVE_FMS_MASTER = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9454, "COULD_NOT_SERVE_FMS_MASTER_1");
	public final static FSCErrorInfo1 ERROR_COULD_NOT_GENERATE_MD5_FOR_FMS_MASTER = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9455, "COULD_NOT_GENERATE_MD5_FOR_FMS_MASTER_1");
	public final static FSCErrorInfo1 ERROR_FCC_DOES_NOT_MAP = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9456, "FCC_DOES_NOT_MAP_1");
	public final static FSCErrorInfo1 COULD_NOT_GENERATE_AVAIL_FSCS = new FSCErrorInfo1(HTTP_ERROR_CODE_400,-9457, "COULD_NOT_GENERATE_AVAILABLE_FSCS_1");
	
	/* Transaction Errors */
	public final static FSCErrorInfo0 ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE =
		new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9470, "ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE_0");
	public final static FSCErrorInfo1 ERROR_UPDATING_MASTER_FSC = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9471, "ERROR_UPDATING_MASTER_FSC_1");
	public final static FSCErrorInfo1 ERROR_TARGET_FSC_NOT_DEFINED = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9472, "ERROR_TARGET_FSC_NOT_DEFINED_1");
	public final static FSCErrorInfo1 ERROR_ADMIN_CMD_ARGS_INVALID = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9473, "ERROR_ADMIN_CMD_ARGS_INVALID_1");
	public final static FSCErrorInfo0 ERROR_CONFIGURATION_EXCEPTION = new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9474, "ERROR_CONFIGURATION_EXCEPTION_0");
	public final static FSCErrorInfo1 ERROR_VOLUME_PARENT_DIR_MISSING = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9475, "ERROR_VOLUME_PARENT_DIR_MISSING_1");
	public final static FSCErrorInfo1 ERROR_VOLUME_DIR_HAS_SUBDIRS = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9476, "ERROR_VOLUME_DIR_HAS_SUBDIRS_1");
	public final static FSCErrorInfo1 ERROR_UNABLE_TO_CREATE_VOLUME_DIR = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9477, "ERROR_UNABLE_TO_CREATE_VOLUME_DIR_1");
	public final static FSCErrorInfo1 ERROR_UNABLE_TO_CREATE_MARKER_FILE = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9478, "ERROR_UNABLE_TO_CREATE_MARKER_FILE_1");
	public final static FSCErrorInfo1 ERROR_CREATING_NEW_CONFIGURATION_FILE = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9479, "ERROR_CREATING_NEW_CONFIGURATION_FILE_1");
	public final static FSCErrorInfo1 ERROR_CONFIGURATION_ROLLBACK_FAILED = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9480, "ERROR_CONFIGURATION_ROLLBACK_FAILED_1");
	public final static FSCErrorInfo1 ERROR_FSCS_WITH_ACTIVE_BACKUP_FILES_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_400, -9481, "ERROR_FSCS_WITH_ACTIVE_BACKUP_FILES_1");
	public final static FSCErrorInfo0 ERROR_SIDE_CACHING_FSC = new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9482, "ERROR_SIDE_CACHING_FSC_0");
	public final static FSCErrorInfo2 ERROR_VOLUME_NOT_ON_FSC_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9482, "ERROR_VOLUME_NOT_ON_FSC_2");
	public final static FSCErrorInfo3 ERROR_VOLUME_NOT_EMPTY_3 = new FSCErrorInfo3(HTTP_ERROR_CODE_400, -9483, "ERROR_VOLUME_NOT_EMPTY_3");
	public final static FSCErrorInfo2 ERROR_VOLUME_NOT_DELETABLE_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9484, "ERROR_VOLUME_NOT_DELETABLE_2");
	public final static FSCErrorInfo2 ERROR_ENTERPRISE_NOT_IN_NORMAL_MODE_2 = new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9485, "ERROR_ENTERPRISE_NOT_IN_NORMAL_MODE_2");
	public final static FSCErrorInfo0 ERROR_ADMIN_CMD_CANNOT_MODIFY_ENT_WITH_VOLUMES = new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9487, "ERROR_ADMIN_CMD_CANNOT_MODIFY_ENT_WITH_VOLUMES_0");
	
	
	public final static FSCErrorInfo0 ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT = new FSCErrorInfo0(HTTP_ERROR_CODE_400,-9488, "ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT_0");
	public static final FSCErrorInfo0 ERROR_FSC_INCONSISTENT_CONFIGURATION = new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9489, "ERROR_FSC_INCONSISTENT_CONFIGURATION_0");
	public static final FSCErrorInfo0 ERROR_FSC_FILESTORE_IO= new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9490, "ERROR_FSC_FILESTORE_IO_0");
	public static final FSCErrorInfo0 ERROR_FSC_LOW_BW_OR_HIGH_LATENCY= new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9491, "ERROR_FSC_LOW_BW_OR_HIGH_LATENCY_0");
	
	/** Separate error code for an FSC timeout. */
	public static final FSCErrorInfo2 ERROR_FSC_TIMEOUT_ERROR_CODE = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9492, "IO_ERROR_2");
	
	/**
	 * This entry and the timeout entry above reuse the IO_ERROR_2 text id of ERROR_IO_ERROR_2.
	 * Callers can tell the three apart only by error code (-9204, -9492, -9493), not by message.
	 */
	public final static FSCErrorInfo2 ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE = new FSCErrorInfo2(HTTP_ERROR_CODE_400,-9493, "IO_ERROR_2");
	
	public final static String TEXTID_ERROR_NO_STATUS = "ERROR_NO_STATUS_0";
	public final static String TEXTID_CAUSED_BY = "CAUSED_BY_0";
	
	public final static FSCErrorInfo0 ERROR_USER_CANCEL_0 = new FSCErrorInfo0(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9501, "USER_CANCEL_0");
	public final static FSCErrorInfo1 ERROR_ALL_SERVERS_FAILED_1 = new FSCErrorInfo1(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9502, "ALL_SERVERS_FAILED_1");
	public final static FSCErrorInfo0 ERROR_ONLY_TCENG_TICKETS_ALLOWED_0 = new FSCErrorInfo0(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9503, "ONLY_TCENG_TICKETS_ALLOWED_0");
	public final static FSCErrorInfo0 ERROR_USER_PAUSE_0 = new FSCErrorInfo0(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9504, "USER_PAUSE_0");
	public final static FSCErrorInfo0 ERROR_REASSEMBLING_DOWNLOAD_DATA_0 = new FSCErrorInfo0(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9505, "ERROR_REASSEMBLING_DOWNLOAD_DATA_0");
	/**
	 * Unlike its neighbours, which use -2, this entry, -9508 and -9510 use 409. Neither
	 * fscHttpErrorTypes nor fscLocalizableHttpErrorTypes accepts 409.
	 */
	public final static FSCErrorInfo0 ERROR_PROCESSING_SECTION_DATA_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_409,-9506, "ERROR_PROCESSING_SECTION_DATA_0");
	public final static FSCErrorInfo0 ERROR_DOWNLOADING_SECTION_0 = new FSCErrorInfo0(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9507, "ERROR_DOWNLOADING_SECTION_0");
	public final static FSCErrorInfo0 ERROR_REASSEMBLING_SECTION_DATA_0 = new FSCErrorInfo0(HTTP_ERROR_CODE_409,-9508, "ERROR_REASSEMBLING_SECTION_DATA_0");
	public final static FSCErrorInfo0 ERROR_READING_UPLOAD_FILE_0 = new FSCErrorInfo0(FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE,-9509, "ERROR_READING_UPLOAD_FILE_0");
	public final static FSCErrorInfo1 ERROR_UNKNOWN_DIGEST_1 = new FSCErrorInfo1(HTTP_ERROR_CODE_409,-9510, "ERROR_UNKNOWN_DIGEST_1");

	
	
	//FSC hook errors
	
	public static final FSCHookErrorInfo ERROR_HOOK_FAILURE = new FSCHookErrorInfo(HTTP_ERROR_CODE_400,-9600, "ERROR_HOOK_FAILURE_1");
	public static final FSCHookErrorInfo ERROR_HOOK_TIMEOUT = new FSCHookErrorInfo(HTTP_ERROR_CODE_400,-9601, "ERROR_HOOK_TIMEOUT_0");
	public static final FSCHookErrorInfo ERROR_HOOK_FILENOTFOUND = new FSCHookErrorInfo(HTTP_ERROR_CODE_400,-9602, "ERROR_HOOK_FILENOTFOUND_1");
	public static final FSCHookErrorInfo ERROR_HOOK_SETUP_ERROR = new FSCHookErrorInfo(HTTP_ERROR_CODE_400,-9603, "ERROR_HOOK_SETUP_ERROR_0");
	
	/**
	 * 204 is not among the fscHttpErrorTypes statuses, so this entry is not classed as an FSC http
	 * error there.
	 */
	public static final FSCErrorInfo1 ERROR_NO_CONTENT = new FSCErrorInfo1(HTTP_ERROR_CODE_204,-9604, "ERROR_NO_CONTENT");
	
    /**
     * Returns true if a failover or failback action should occur for the exception
     * with the specified error code.
     * 
     * @param fscErrorCode Error code generated by the remote FSC.
     * @return true if a failover should occur
     */
    
    public static boolean shouldFailover(int fscErrorCode) {
    	// These link and route codes all fall inside the FSC range -9000..-9999. They must be
    	// tested before the range check below, or they would return false like any other FSC code.
    	if (fscErrorCode == ERROR_ALL_LINKS_DOWN_1.errorCode || fscErrorCode == ERROR_ROUTE_LINK_DOWN_1.errorCode
    			|| fscErrorCode == ERROR_ROUTE_LINK_DOWN_2.errorCode || fscErrorCode == ERROR_NO_LIVE_ROUTES_2.errorCode
    			|| fscErrorCode == ERROR_NO_LINK_TO_FSC_2.errorCode) {
    		return true;
    	}
    	// START is -9000 and END is -9999, so START is the upper bound and END the lower, both
    	// inclusive. Example: -9404 gives false, -9207 gives true from the check above, and -9018
    	// (quarantined link) gives false.
    	if (fscErrorCode <= FSCConstants.HTTP_ERROR_RANGE_START && fscErrorCode >= FSCConstants.HTTP_ERROR_RANGE_END) {
    		//an FSC error code like -9404 or -9402: no failover.
    		return false;
    	}
    	
    	// Everything outside the FSC range fails over. That includes plain HTTP statuses such as
    	// 500 or 503, the client code -2, and 0.
    	return true;
    }
    
    /**
     * Helper method to determine whether an error code
     * indicates that the size or digest did not match
     * the data received.
     */
    public static boolean isVerificationError(int fscErrorCode) {
    	// Only -9040 and -9041 count. The digest header and validation errors -9026 and -9027
    	// return false.
    	if (fscErrorCode == ERROR_SIZE_VERIFICATION_FAILURE.errorCode ||
    			fscErrorCode == ERROR_DIGEST_VERIFICATION_FAILURE.errorCode) {
    		return true;
    	}
    	return false;
    	
    }

    
   /**
    * Returns true if an httpResponseCode indicates an error that is caused 
    * by the fms content service.
    * @param httpcode the http response code
    * @return true for the FSC http error codes
    */
   public static boolean fscHttpErrorTypes(int httpcode) {
      // Only 400, 404, 405, 416 and 503 count. 204, 409, 500 and 507 return false, and so do the
      // entries below built on them: ERROR_NO_CONTENT, the 409 section and digest errors, and
      // ERROR_SEGMENT_CACHE_TEXT_THRASH_4.
      switch(httpcode) {
         case HTTP_ERROR_CODE_400:
         case HTTP_ERROR_CODE_404:
         case HTTP_ERROR_CODE_405:
         case HTTP_ERROR_CODE_416:
         case HTTP_ERROR_CODE_503:
            return true;
         default:
            return false;
      }
   }
   
   /**
    * Returns true if an http error code may have an associated localizable
    * error message.
    */
   public static boolean fscLocalizableHttpErrorTypes(int httpcode) {
      // This adds only the client-side code -2 to the set above. A 409 entry such as
      // ERROR_PROCESSING_SECTION_DATA_0 is therefore not treated as localizable here.
      if (fscHttpErrorTypes(httpcode) ||
            httpcode == FSCConstants.CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE) {
         return true;
      }
      else {
         return false;
      }
   }

    /**
     * Takes a string array and formats it to be used by logging.
     * @param sa The array to format
     * @param showNulls If set to true, nulls are included in the output
     * as empty values delimited by commas from the other values.
     * Otherwise nulls are skipped.
     * 
     */
    public static String formatStringArray(String[] sa, boolean showNulls) {
        if (sa == null) {
           // A null array yields the four-character text "null". This reads the same in a log as
           // an array holding the single string "null".
           return "null";
        }
        else {
           StringBuilder sb = new StringBuilder();
           int msgs = 0;
           for (int i=0;i<sa.length;i++) {
               // msgs counts only the entries written, so a comma goes before every written entry
               // except the first. Example: {"a", null, "b"} gives "a,,b" with showNulls and "a,b"
               // without it.
               if (sa[i] != null || showNulls) {
                   if (msgs != 0) {
                       sb.append(",");
                   }
                   // With showNulls a null adds only its comma, so an all-null array of three
                   // gives ",,". Without showNulls it gives "".
                   if (sa[i] != null) {
                      sb.append(sa[i]);
                   }
                   msgs++;
               }
 	       }
           // An empty array returns "", not "null".
           return sb.toString();
        }
    }

    /**
     * This value is fixed once class initialization ends. The static block is the only writer, so
     * later changes to the system property have no effect.
     */
    public static int getBuffSize() {
        return buffSize;
    }
    
    /**
     * Default is 2*65536+1024 = 132096 unless either property changed it during class
     * initialization.
     */
    public static int getSocketBuffSize() {
    	return socketBuffSize;
    }
}
