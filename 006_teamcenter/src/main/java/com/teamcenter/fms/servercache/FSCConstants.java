/*
 * Central constants and small helpers for a file server cache, shared by its HTTP, admin and
 * client code. It gathers TLS protocol lists, digest algorithm names, HTTP status codes, header,
 * form-part, URL-parameter and admin-command strings, exit codes, and a catalogue of error
 * descriptors. Each descriptor pairs an HTTP status (or the client-only value -2) with a negative
 * code in -9000..-9999 and a text id. Static helpers classify error codes for failover and
 * verification, classify HTTP statuses, and join string arrays. Two mutable buffer sizes start at
 * defaults and change only when setBuffSizeAndSocketBuffSize reads system properties, so callers
 * should run it before reading the getters.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigValueParser;

/**
 * Final, with a private constructor, so it cannot be subclassed or instantiated; every member is
 * reached statically.
 */
public final class FSCConstants {

	/**
	 * Protocol names in the form JSSE accepts for enabled socket protocols; SSLv2Hello is the JSSE
	 * pseudo-protocol that only governs the format of the first hello message, not a negotiated
	 * protocol.
	 */
	public static final String[] PREFERRED_SAFE_SOCKET_PROTOCOLS = { "SSLv2Hello", "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3" }; 
	
	/**
	 * A shorter list made of the first two entries of the preferred list, for connections where
	 * the fuller list is not wanted.
	 */
	public static final String[] ALTERNATE_SAFE_SOCKET_PROTOCOLS = { "SSLv2Hello", "TLSv1" }; 
	
	/**
	 * A slash-separated resource path, the form used to locate bundle files on the class path
	 * rather than a dotted package name.
	 */
	public final static String FSC_TEXTBUNDLE_PACKAGE = "com/teamcenter/fms/clientcache";


	/**
	 * Standard MessageDigest algorithm names; every entry of the deprecated list also appears
	 * here, so the supported list is the one to check when accepting a name.
	 */
	public static final String[] FSC_SUPPORTED_DIGEST_ALGORITHMS = { "MD5", "SHA-1", "SHA-256"};
	/**
	 * The supported names minus this list leaves only SHA-256, which matches the preferred
	 * algorithm below.
	 */
	public static final String[] FSC_DEPRECATED_DIGEST_ALGORITHMS = { "MD5", "SHA-1"};
	/**
	 * The one supported algorithm not listed as deprecated.
	 */
	public static final String FSC_PREFERRED_DIGEST_ALGORITHM = "SHA-256";


	/**
	 * Statuses that count as success: 200 for a full body, 204 for no body, 206 for a partial
	 * (range) body.
	 */
	public static final int HTTP_SUCCESS_CODE_200 = 200;
	public static final int HTTP_SUCCESS_CODE_204 = 204;
	public static final int HTTP_SUCCESS_CODE_206 = 206;
	
	
	/**
	 * Same value as HTTP_SUCCESS_CODE_204; this copy is the one the error catalogue uses, so 204
	 * can act as success or error depending on which constant the caller compares against.
	 */
	public static final int HTTP_ERROR_CODE_204 = 204; //// 204 => No Content - used by ERROR_NO_CONTENT
	public static final int HTTP_ERROR_CODE_400 = 400;  //// 400 => Bad Request
	public static final int HTTP_ERROR_CODE_401 = 401;  //// 401 => Unauthorized
	public static final int HTTP_ERROR_CODE_403 = 403;  //// 403 => Forbidden
	public static final int HTTP_ERROR_CODE_404 = 404;  //// 404 => File Not Found
	public static final int HTTP_ERROR_CODE_405 = 405;  //// 405 => Method Not Allowed
	public static final int HTTP_ERROR_CODE_409 = 409;  //// 409 => Problems processing section data
	public static final int HTTP_ERROR_CODE_416 = 416;  //// 416 => Invalid range
	public static final int HTTP_ERROR_CODE_500 = 500;  //// 500 => Internal problems
	public static final int HTTP_ERROR_CODE_503 = 503;  //// 503 => Service Unavailable 
	public static final int HTTP_ERROR_CODE_507 = 507;  //// 507 => Insufficient Storage
	
	// this is a special error code to denote client-side errors, if the FSCErrorInfo has this error code - 
	// we will generate the message on client even if the HTTP error code is not 400 => so it is not sent in the error response	
	public static final int CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE = -2;  
	
	
	/**
	 * Charset name for encoding status message text, usable wherever a charset name string is
	 * accepted.
	 */
	public static final String HTTP_STATUS_MSG_ENCODING = "UTF-8";		
	
	
	/**
	 * The file extension for files that contains the sections metadata in RESTful
	 * interface to FSC.
	 */
	public final static String METAFILE_EXTENSION = ".meta";

	/**
	 * The file extension for the files that contain the section data in RESTful
	 * interface to FSC.
	 */
	public final static String SECTION_EXTENSION = ".dmpart";

	// ##################### Form Parts #####################################
	/**
	 * Metadata describing the file being operated on<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_FILEDATA = "FMS_FORMPART_FILEDATA";

	/**
	 * Digest of the FILEDATA part<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_FILEDATA_DIGEST = "FMS_FORMPART_FILEDATA_DIGEST";

	/**
	 * Optional metadata describing the file being operated on, For e.g. file is
	 * for Preview<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_METADATA = "FMS_FORMPART_METADATA";

	/**
	 * Data to append to the current file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_APPEND_FILEDATA = "FMS_FORMPART_APPEND_FILEDATA";

	/**
	 * Data to overwrite data of the current file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_REPLACE_FILEDATA = "FMS_FORMPART_REPLACE_FILEDATA";

	/**
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_REPLACE_FILE = "FMS_FORMPART_REPLACE_FILE";

	/**
	 * The MD5 value of the current file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_FILEDATA_MD5 = "FMS_FORMPART_FILEDATA_MD5";

	/**
	 * Upload Ticket for the file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_UPLOAD_TICKET = "FMS_FORMPART_TICKET";

	/**
	 * Append Ticket for the file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_APPEND_TICKET = "FMS_FORMPART_APPEND_TICKET";

	/**
	 * fileStoreId to be rolled back<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_ROLLBACK_FILESTOREID = "FMS_FORMPART_ROLLBACK_FILESTOREID";

	/**
	 * Rollback Ticket for the file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_ROLLBACK_TICKET = "FMS_FORMPART_ROLLBACK_TICKET";

	/**
	 * Transfer Read Ticket for the file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_TRANSFER_READ_TICKET = "FMS_FORMPART_TRANSFER_READ_TICKET";

	/**
	 * Transfer Write Ticket for the file<br>
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_TRANSFER_WRITE_TICKET = "FMS_FORMPART_TRANSFER_WRITE_TICKET";

	/**
	 * <b>Value:</b> {@value}
	 */
	public static final String FMS_FORMPART_CONTINUE_ON_ERROR = "FMS_FORMPART_CONTINUE_ON_ERROR";

	
	// ##################### REST API Attributes (used as a Key in a simple Map)
	// #####################################
	
	public static final String FMS_REST_FILE_OPERATION = "FMS_FILE_OPERATION";
	
	/**
	 * Key for the unzip variant of a file operation in the same attribute map as
	 * FMS_REST_FILE_OPERATION.
	 */
	public static final String FMS_REST_FILE_UNZIP_OPERATION = "FMS_FILE_UNZIP_OPERATION";

	/**
	 * Charset name for decoding REST request values, suitable for URLDecoder.decode(String,
	 * String).
	 */
	public static final String FMS_REST_FILE_DECODING_SCHEME = "UTF-8";

	/**
	 * The Port Number System Property name
	 */
	public final static String PORT_PROP_NAME = "tc.micro.port";

	/**
	 * The ServiceName System Property name
	 */
	public final static String SERVICE_NAME_PROP_NAME = "tc.micro.servicename";

	/**
	 * The Protocol System Property name
	 */
	public final static String PROTOCOL_PROP_NAME = "tc.micro.protocol";

	/**
	 * Constants used in DSS Ticket APIs
	 */
	public static final long MAX_BYTES = 9223372036854775807L;
	/**
	 * String identifiers for the DSS ticket calls; DSS_SERVICE_ID is a numeric id kept as a
	 * string, so compare it as text.
	 */
	public static final String DSSTICKET_ID = "ETICKET";
	public static final String DSS_SERVICE_ID = "10001";
	public static final String DSS_EMPTY_FILE = "DSS_EmptyFile.txt";
	public static final String DSS_EXTERNAL_ID = "EID";
	
	

	/** 
	 * parent folder for cloud volume staging
     */
	
	public final static String CLOUDVOL_STAGING_FOLDER_PARENT = "FSCCloud";

	
	
	
	/**
	 * Form part names written into upload results; the success names carry a destination, the
	 * error name carries a code.
	 */
	public static final String FMS_FORMPART_RESULT_ROLLBACK_SUCCESS = "RESULT_ROLLBACK_SUCCESS";

	public static final String FMS_FORMPART_RESULT_UPLOAD_SUCCESS_DEST = "RESULT_UPLOAD_SUCCESS_DEST";

	public static final String FMS_FORMPART_RESULT_APPEND_SUCCESS_DEST = "RESULT_APPEND_SUCCESS_DEST";

	/**
	 * Form part name under which a numeric error code is returned, in contrast to the success
	 * parts above.
	 */
	public static final String FMS_FORMPART_RESULT_ERROR = "RESULT_ERROR_CODE";
	
	
	/**
	 * Key names for handing the local cache id and its configuration object to direct-cache code.
	 */
	public static final String DIRECT_CACHE_LOCAL_FSCID = "localFSCID";
	
	public static final String DIRECT_CACHE_LOCAL_FSCCONFIGURATION = "localFSCConfiguration";
	
	
	/**
	 * Name-value argument keys for admin commands that identify a volume, a path within it, or an
	 * enterprise.
	 */
	public static final String ADMIN_NV_VOLUMEID_KEY = "volumeid";
	
	public static final String ADMIN_NV_RELATIVEPATH_KEY = "relativepath";
	
	public static final String ADMIN_NV_ENTERPRISE_ID_KEY = "enterpriseid";
	
	
	/**
	 * Lower bound for a WAN transfer chunk: 32 * 1024 = 32768 bytes.
	 */
	public static final int WAN_CHUNKSIZE_MIN_BYTES = 32 * 1024;
	
	/**
	 * Upper bound for a WAN transfer chunk: 2048 * 1024 = 2097152 bytes, 64 times the minimum.
	 */
	public static final int WAN_CHUNKSIZE_MAX_BYTES = 2048 * 1024;

	
	/**
	 * Caller-type string identifying a cache server, as opposed to a client, on WAN calls.
	 */
	public final static String WAN_FSC_CALLER_TYPE = "FSC";
	

	/**
	 * The standard Java system property whose value HttpURLConnection sends as the User-Agent
	 * header.
	 */
	public static final String JAVA_PROPERTY_HTTP_AGENT = "http.agent";

	/**
	 * System property read by setBuffSizeAndSocketBuffSize to replace the default I/O buffer size.
	 */
	public static final String BUFF_SIZE_PROPERTY =
			"com.teamcenter.fms.servercache.FSCConstants.buffSize";
	
	/**
	 * 64 * 1024 = 65536 bytes, used until the property above sets another value.
	 */
	public static final int DEFAULT_BUFF_SIZE = 64 * 1024;
	
	/**
	 * 16 * 1024 = 16384 bytes; any smaller or negative property value is raised to this.
	 */
	public static final int MINIMUM_BUFF_SIZE = 16 * 1024;

	
	/**
	 * Blocks instantiation of a class that holds only static members.
	 */
	private FSCConstants() {}

	/**
	 * Current I/O buffer size; private, and changed only by setBuffSizeAndSocketBuffSize, so
	 * getBuffSize returns 65536 until that method succeeds with a larger value.
	 */
	private static int buffSize = DEFAULT_BUFF_SIZE;

	/**
	 * System property that overrides the socket buffer size derived from buffSize.
	 */
	public static final String SOCKET_BUFF_SIZE_PROPERTY =
			"com.teamcenter.fms.servercache.FSCConstants.sockBuffSize";

	/**
	 * 8 * 1024 = 8192 bytes; nonzero property values below this are raised to it.
	 */
	public static final int MINIMUM_SOCKET_BUFF_SIZE = 8 * 1024;

	/**
	 * Extra bytes added to twice the I/O buffer size when deriving the socket buffer size.
	 */
	private static final int SOCKET_BUFF_PAD = 1024;

	/**
	 * Java initialises static fields in text order, so buffSize already holds 65536 here and this
	 * gives 65536 * 2 + 1024 = 132096 bytes; it must stay below the buffSize declaration or the
	 * initializer becomes an illegal forward reference.
	 */
	private static int socketBuffSize = buffSize * 2  + SOCKET_BUFF_PAD;

	
	/**
	 * A 500 millisecond threshold, as a long so it compares directly with millisecond timestamps.
	 */
	public static final long MIN_PERF_LOG_MS = 500L;

	/*
	 * ========================================================================
	 * FSC SERVER-TO-SERVER HTTP HEADERS AND PARAMETERS
	 * ========================================================================
	 */
	public static final String FSC_SERVER_HEADER_PATTERN = "FMS-FSC";
	
	/**
	 * A compile-time constant false; code that tests it in an if has that branch removed by javac,
	 * and other classes inline the value when compiled.
	 */
	public static final boolean ALLOW_OUTPUT = false;
	
	/**
	 * Standard header name; the request side carries caller identity alongside the http.agent
	 * property above.
	 */
	public static final String HTTP_REQ_USER_AGENT = "User-Agent";

	/**
	 * The standard range header, kept apart from the two X- range headers below so each can be set
	 * or read independently.
	 */
	public static final String HTTP_CONTENT_RANGE = "Content-Range";

	/**
	 * Request range header used for multipart requests instead of the standard Content-Range.
	 */
	public static final String HTTP_REQ_CONTENT_RANGE = "X-Content-Range";  // FSC-specific range for multipart

	/**
	 * Request header carrying the access ticket; URL_PARAMETER_TICKET is the query-string form of
	 * the same idea.
	 */
	public static final String HTTP_REQ_TICKET_PARAMETER = "X-Ticket";

	/**
	 * Whole-file digest header, distinct from the per-section digest header that follows.
	 */
	public static final String HTTP_REQ_FILE_DIGEST = "X-Digest";
	
	public static final String HTTP_REQ_SECTION_DIGEST = "X-FSC-Partial-Digest";

	public static final String HTTP_REQ_VALIDATION_RETRY = "X-Retry";

	/**
	 * Same string as HTTP_RESP_METADATA, so one header name is used in both directions.
	 */
	public static final String HTTP_REQ_METADATA_PARAMETER = "X-Metadata";

	public static final String HTTP_REQ_DM_UPLOAD_QUERY_PARAMETER = "X-UploadQuery";

	public static final String HTTP_REQ_TICKET_SIGNATURES_PARAMETER = "X-Ticket-Signatures";

	/**
	 * Route headers: the first carries the route, the second the links already found dead along
	 * it.
	 */
	public static final String HTTP_REQ_ROUTE_PARAMETER = "X-Route";
	
	public static final String HTTP_REQ_TRANSACTIONID = "X-TransactionID";

	public static final String HTTP_REQ_ROUTE_DEAD_LINKS_PARAMETER = "X-Route-Dead-Links";

	/**
	 * Two spellings of the policy header, with and without the X- prefix, for the server-to-server
	 * and REST interfaces.
	 */
	public static final String HTTP_REQ_POLICY = "X-Policy";

	public static final String HTTP_REST_REQ_POLICY = "Policy";
	
	public static final String HTTP_REQ_ATTEMPT_NUM = "X-Attempt";

	/**
	 * Response header carrying a hash of the master configuration, which lets a receiver tell
	 * whether its copy differs.
	 */
	public static final String HTTP_RESP_CONFIG_HASH = "X-FMS-Master-Hash";

	public static final String HTTP_RESP_CONTENT_DISPOSITION = "Content-Disposition";

	/**
	 * The three error headers carry a response's error code, the index of the item that failed,
	 * and the message text.
	 */
	public static final String HTTP_RESP_ERROR_CODE_PARAMETER = "X-FSC-ERROR-CODE";
	
	public static final String HTTP_RESP_ERROR_INDEX_PARAMETER = "X-FSC-ERROR-INDEX";

	public static final String HTTP_RESP_ERROR_MSG_PARAMETER = "X-FSC-ERROR-MSG";

	/**
	 * Cache-specific response range header, separate from the standard Content-Range.
	 */
	public static final String HTTP_RESP_CONTENT_RANGE = "X-FSC-Content-Range";

	public static final String HTTP_RESP_METADATA = "X-Metadata";

	/**
	 * Identity length and range headers, given in addition to the content range headers.
	 */
	public static final String HTTP_RESP_IDENTITY_LENGTH = "X-FSC-Identity-Length";

	public static final String HTTP_RESP_IDENTITY_RANGE = "X-FSC-Identity-Range";
	
	/**
	 * Header name marking an internal health-check request on the REST interface.
	 */
	public static final String REST_REQ_HEALTH_CHECK_HEADER = "X-FSC-INTERNAL-HEALTH-CHECK";
	// FSC-specific header info for interface to RESTful API
	public static final String HTTP_REQ_ENCRYPTED_PARAMETER ="X-Encrypted-File";
	
   
	/**
	 * SSO header names; the request ones carry a user name and session key, the response ones an
	 * app id and a login service.
	 */
	public static final String HTTP_REQ_SSO_TOKEN_USER_NAME ="SSO-Token-User-Name";
	public static final String HTTP_REQ_SSO_TOKEN_SESSION_KEY ="SSO-Token-Session-Key";
	public static final String HTTP_RESP_SSO_APP_ID_KEY ="SSO-App-Id";
	public static final String HTTP_RESP_SSO_LOGIN_SERVICE_KEY ="SSO-Login-Service";
	/**
	 * JSESSIONID is the standard servlet session cookie name; Cookie and Set-Cookie are the
	 * standard request and response cookie headers.
	 */
	public static final String HTTP_REQ_SSO_COOKIE_KEY ="JSESSIONID";
	public static final String HTTP_REQ_COOKIE_KEY ="Cookie";
	public static final String HTTP_RESP_SET_COOKIE_KEY = "Set-Cookie";

	/**
	 * Key name for an authentication token kept in a Jetty session during ticket validation.
	 */
	public static final String FMS_TICKETVAL_JETTY_SESSION_AUTH_TOKEN_KEY = "FMS_TicketVal_Auth_Token";
	
	/**
	 * Short code string for a store-and-forward policy, compared as text.
	 */
	public static final String  HTTP_POLICY_STORE_AND_FORWARD = "SAF";

	/**
	 * Standard response header name for a content security policy.
	 */
	public static final String HTTP_RESP_CONTENT_SECURITY_POLICY = "Content-Security-Policy"; 
	

	/**
	 * Request codes for the master configuration digest, the master configuration file, and a
	 * ping.
	 */
	public static final String FMS_MASTER_MD5_REQUEST_CODE = "FMSMasterConfigMD5Request";

	public static final String FMS_MASTER_FILE_REQUEST_CODE = "FMSMasterConfigFileRequest";

	public static final String FSC_PING_REQUEST_CODE = "Ping";	



	/**
	 * Query-string parameter names for a ticket, a text encoding, a text line terminator and a
	 * locale.
	 */
	public static final String URL_PARAMETER_TICKET = "ticket";

	public static final String URL_PARAMETER_TEXTENCODING = "textencoding";

	public static final String URL_PARAMETER_TEXTLINETERMINATION = "textlineterm";

	public static final String URL_PARAMETER_LOCALE = "locale";



	

	/**
	 * System property names; the four digest properties keep separate keys so upload, download,
	 * transfer and dlmgr upload can each be set on their own.
	 */
	public static final String PROPERTY_ALLOW_UNTRUSTED_CERTIFICATES = "com.teamcenter.fms.allowuntrustedcertificates";

	public static final String PROPERTY_UPLOAD_DIGEST_TYPE =
			"com.teamcenter.fms.digest.upload";

	public static final String PROPERTY_DOWNLOAD_DIGEST_TYPE =
			"com.teamcenter.fms.digest.download";

	public static final String PROPERTY_TRANSFER_DIGEST_TYPE =
			"com.teamcenter.fms.digest.transfer";	

	public static final String PROPERTY_DLMGR_UPLOAD_DIGEST_TYPE =
			"com.teamcenter.fms.digest.dlmgr.upload";
	
	
	
	/**
	 * Marker word for name-value style admin arguments, used with the ADMIN_NV_* keys above.
	 */
	public static final String NAME_VALUE_CMD_STRING = "nvargs";
	
	/**
	 * Admin command words; the entries up to ADMIN_CMD_OPENFILES are compared as plain strings, so
	 * spelling and case must match exactly.
	 */
	public static final String ADMIN_CMD_STATS = "status";

	public static final String ADMIN_CMD_STOP = "stop";

	public static final String ADMIN_CMD_VERSION = "version";

	public static final String ADMIN_CMD_TIMEOUT = "timeout";

	public static final String ADMIN_CMD_KEYSTOREINFO = "keystoreinfo";

	public static final String ADMIN_CMD_USERAGENTS = "useragents";
	
	public static final String ADMIN_CMD_SHUTDOWN = "shutdown";

	/**
	 * Sub-words that go with the shutdown command: stop at once, or wait up to a limit.
	 */
	public static final String ADMIN_CMD_SHUTDOWN_NOW = "now";
	
	public static final String ADMIN_CMD_SHUTDOWN_MAXWAIT = "maxwait";
	
	public static final String ADMIN_CMD_CONFIG = "config";

	public static final String ADMIN_CMD_PERFCOUNTERS = "perfcounters";
	
	public static final String ADMIN_CMD_LOG = "log";

	public static final String ADMIN_CMD_LOGLEVEL =
			"loglevel";
	
	/**
	 * Sub-word that goes with loglevel to show the current level rather than set one.
	 */
	public static final String ADMIN_CMD_LOGLEVEL_SHOW =
			"show";
	
	public static final String ADMIN_CMD_CLEARCACHES = "clearcache";

	public static final String ADMIN_CMD_PURGECACHES = "purgecache";

	public static final String ADMIN_CMD_MIGRATE_FAST_CACHES = "migratecache";

	public static final String ADMIN_CMD_PURGEGUID = "purgeguid";

	public static final String ADMIN_CMD_CACHE_SUMMARY = "cachesummary";

	public static final String ADMIN_CMD_CACHEDETAILS = "cachedetail";

	public static final String ADMIN_CMD_FILESTORE_SUMMARY = "filestoresummary";

	public static final String ADMIN_CMD_FILESTORE_SUMMARY2 = "filestoresummary2";

	public static final String ADMIN_CMD_FILESTORE_DETAILS = "filestoredetail";

	public static final String ADMIN_CMD_FILESTORESTATUS = "filestorestatus";
	
	public static final String ADMIN_CMD_FILESTORECHECK = "filestorecheck";
	
	public static final String ADMIN_CMD_THREADDUMP = "threaddump";

	public static final String ADMIN_CMD_TRACEON = "traceon";

	public static final String ADMIN_CMD_TRACEOFF = "traceoff";

	/**
	 * Sub-words that go with the config command: reload it or report its hash.
	 */
	public static final String ADMIN_CMD_CONFIG_RELOAD = "reload";

	public static final String ADMIN_CMD_CONFIG_HASH = "hash";
	
	public static final String ADMIN_CMD_SHOWROUTE = "showroute";
	
	/**
	 * Two-step volume commands: preadd before add.
	 */
	public static final String ADMIN_CMD_VOLUME_PREADD = "preadd";
	
	public static final String ADMIN_CMD_VOLUME_ADD = "add";
	
	public static final String ADMIN_CMD_GET_VOLUMESTATE = "volumestate";
	
	public static final String ADMIN_CMD_OPENFILES = "openfiles";
	
	/**
	 * Given as a relative path, unlike the bare command words above; its name marks it as the one
	 * command that needs no ticket.
	 */
	public final static String NON_TICKETED_ADMIN_CMD_ALIVE = "./alive";

	/**
	 * Bootstrap request name and the query parameter that names the client being mapped to cache
	 * servers.
	 */
	public static final String BOOTSTRAP_URL_REQUEST = "mapClientIPToFSCs";
	
	public static final String BOOTSTRAP_URL_PARAMETER_CLIENT = "client";
	
	

	/**
	 * Process exit codes; -2 here belongs to process exit status and is unrelated to
	 * CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, which has the same value.
	 */
	public static final int EXIT_CODE_NORMAL = 0;

	public static final int EXIT_CODE_STARTUP_ERROR = -1;

	public static final int EXIT_CODE_SHUTDOWN_IDLE_TIMEOUT = -2;

	// range of FSC error codes
	public static final int HTTP_ERROR_RANGE_START = -9000;
	/**
	 * START is the larger number (-9000) and END the smaller (-9999), so shouldFailover tests END
	 * <= code <= START; every catalogue code below falls in this span.
	 */
	public static final int HTTP_ERROR_RANGE_END = -9999;


	// http 400 => file server http error

	public static final FSCErrorInfo0 ERROR_MISSING_TICKET = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9001, "MISSING_TICKET_0");

	/**
	 * Ticket errors, all mapped to HTTP 400; in most entries the digit ending the text id matches
	 * the FSCErrorInfoN class suffix.
	 */
	public static final FSCErrorInfo0 ERROR_TICKET_VALIDATION_FAIL = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9002, "TICKET_VALIDATION_FAIL_0");

	public static final FSCErrorInfo0 ERROR_TICKET_EXPIRED = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9003, "TICKET_EXPIRED_0");

	public static final FSCErrorInfo1 ERROR_UNKNOWN_TICKET_TYPE = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9004, "UNKNOWN_TICKET_TYPE_1");

	public static final FSCErrorInfo0 ERROR_UNKNOWN_ACCESS_METHOD = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9005, "UNKNOWN_ACCESS_METHOD_0");

	/**
	 * Route and link errors; five of them (-9010, -9011, -9012, -9013 and, further down, -9207)
	 * are the codes shouldFailover answers true for despite lying in the range.
	 */
	public static final FSCErrorInfo2 ERROR_ROUTE_DESTINATION_ERROR_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9007, "ROUTE_DESTINATION_ERROR_2");

	public static final FSCErrorInfo1 ERROR_GENERAL_EXCEPTION_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9008, "GENERAL_EXCEPTION_1");

	public static final FSCErrorInfo3 ERROR_NO_ROUTE_3 = new FSCErrorInfo3(
	        HTTP_ERROR_CODE_400, -9009, "NO_ROUTE_3");

	public static final FSCErrorInfo1 ERROR_ROUTE_LINK_DOWN_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9010, "ROUTE_LINK_DOWN_1");

	public static final FSCErrorInfo2 ERROR_ROUTE_LINK_DOWN_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9011, "ROUTE_LINK_DOWN_2");

	public static final FSCErrorInfo2 ERROR_NO_LIVE_ROUTES_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9012, "NO_LIVE_ROUTES_2");

	public static final FSCErrorInfo2 ERROR_NO_LINK_TO_FSC_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9013, "NO_LINK_TO_FSC_2");

	public static final FSCErrorInfo1 ERROR_UNHANDLED_EXCEPTION_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9014, "ERROR_UNHANDLED_EXCEPTION_1");

	public static final FSCErrorInfo1 ERROR_SIGNATURE_MISSING_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9015, "ERROR_SIGNATURE_MISSING_1");

	public static final FSCErrorInfo1 ERROR_KEY_MISSING_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9016, "ERROR_KEY_MISSING_1");

	public static final FSCErrorInfo1 ERROR_CERTIFICATE_MISSING_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9017, "ERROR_CERTIFICATE_MISSING_1");

	/**
	 * A bare int code, not a descriptor; at -9018 it is in range and not special-cased, so
	 * shouldFailover returns false for it.
	 */
	public static final int ERROR_QUARANTINED_LINK_ERROR_CODE = -9018;

	/**
	 * Range errors differ in status: a parse failure gives 400, an invalid range gives 416.
	 */
	public static final FSCErrorInfo1 ERROR_RANGE_PARSE_ERROR = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9021, "RANGE_PARSE_ERROR_1");

	public static final FSCErrorInfo1 ERROR_INVALID_RANGE = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_416, -9022, "INVALID_RANGE_1");

	/**
	 * Maps to 405, one of the statuses fscHttpErrorTypes accepts.
	 */
	public static final FSCErrorInfo0 ERROR_METHOD_NOT_ALLOWED = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_405, -9023, "METHOD_NOT_ALLOWED_0");
	

	public static final FSCErrorInfo0 ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0 = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9024, "ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0");
	
	public static final FSCErrorInfo0 ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0 = new FSCErrorInfo0(
		        HTTP_ERROR_CODE_400, -9025, "ERROR_HEAD_BROWSER_TEXT_NOT_SUPPORTED_0");

	/**
	 * Digest header errors; the descriptor class changes with the number of values the text id
	 * takes, here 3 and 4.
	 */
	public static final FSCErrorInfo3 ERROR_MALFORMED_DIGEST = new FSCErrorInfo3(
	        HTTP_ERROR_CODE_400, -9026, "MALFORMED_DIGEST_HEADER_3");

	public static final FSCErrorInfo4 ERROR_DIGEST_VALIDATION_ERROR = new FSCErrorInfo4(
	        HTTP_ERROR_CODE_400, -9027, "DIGEST_VALIDATION_ERROR_4");


	/**
	 * Both use the client-only status -2, so fscHttpErrorTypes is false for them while
	 * fscLocalizableHttpErrorTypes is true.
	 */
	public static final FSCErrorInfo0 ERROR_NO_BOOTSTRAP_SERVERS = new FSCErrorInfo0(
	        CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9031, "NO_BOOTSTRAP_SERVERS_AVAIL_0");
	
	public static final FSCErrorInfo0 ERROR_CLIENT_UNMAPPABLE_0 = new FSCErrorInfo0(
	        CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9032, "ERROR_CLIENT_UNMAPPABLE_0");

	

	
	// Upon download complete verification errors
	public static final FSCErrorInfo2 ERROR_SIZE_VERIFICATION_FAILURE = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9040, "ERROR_SIZE_VERIFICATION_FAILURE_2");

	/**
	 * Together with the size failure above, the only two codes (-9040 and -9041) for which
	 * isVerificationError returns true.
	 */
	public static final FSCErrorInfo2 ERROR_DIGEST_VERIFICATION_FAILURE = new FSCErrorInfo2(
			HTTP_ERROR_CODE_400, -9041, "ERROR_DIGEST_VERIFICATION_FAILURE_2");
	
	// Errors processing upload request metadata parts
	public static final FSCErrorInfo1 ERROR_PARSING_METADATA_PART = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9042, "ERROR_PARSING_METADATA_PART_1");
	
	/**
	 * Upload metadata and digest errors, -9042 through -9046, all HTTP 400.
	 */
	public static final FSCErrorInfo1 ERROR_UNKNOWN_DIGEST_ALGORITHM = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9043, "ERROR_UNKNOWN_DIGEST_ALGORITHM_1");
	
	public static final FSCErrorInfo1 ERROR_PARSING_DIGEST= new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9044, "ERROR_PARSING_DIGEST_1");
	
	public static final FSCErrorInfo2 ERROR_MISSING_DIGEST_VALUE = new FSCErrorInfo2(
			HTTP_ERROR_CODE_400, -9045, "ERROR_MISSING_DIGEST_VALUE_2");
	
	
	public static final FSCErrorInfo3 ERROR_INVALID_DIGEST_ARGUMENTS = new FSCErrorInfo3(
			HTTP_ERROR_CODE_400, -9046, "ERROR_INVALID_DIGEST_ARGUMENTS_3");
	// Virus scan errors
	public static final FSCErrorInfo0 ERROR_VIRUSSCAN_NONZERORET = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9051, "ERROR_VIRUSSCAN_NONZERORET_0");
	
	/**
	 * Virus scan errors -9051 to -9054, taking no arguments, all HTTP 400.
	 */
	public static final FSCErrorInfo0 ERROR_VIRUSSCAN_FAILURE = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9052, "ERROR_VIRUSSCAN_FAILURE_0");
	
	public static final FSCErrorInfo0 ERROR_VIRUSSCAN_TIMEOUT = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9053, "ERROR_VIRUSSCAN_TIMEOUT_0");
	
	public static final FSCErrorInfo0 ERROR_VIRUSSCAN_FILENOTFOUND = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9054, "ERROR_VIRUSSCAN_FILENOTFOUND_0");
	
	
	
	// Volume, cache, etc. errors
	public static final FSCErrorInfo4 ERROR_VOLUME_FILE_NOT_FOUND_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_404, -9101, "VOLUME_FILE_NOT_FOUND_4");
	
	/**
	 * Unlike its neighbours, which use 404, a consistency failure uses 400.
	 */
	public static final FSCErrorInfo4 ERROR_FILE_CONSISTENCY_FAILURE_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_400, -9102, "ERROR_FILE_CONSISTENCY_FAILURE_4");
	
	/**
	 * 404 status, so it also passes fscHttpErrorTypes.
	 */
	public static final FSCErrorInfo2 ERROR_VOLUME_OFFLINE_2 = new FSCErrorInfo2(
			HTTP_ERROR_CODE_404, -9103, "ERROR_VOLUME_OFFLINE_2");
	
	/**
	 * 507 status, which fscHttpErrorTypes does not accept, so this error is not treated as one of
	 * its HTTP error types.
	 */
	public static final FSCErrorInfo4 ERROR_SEGMENT_CACHE_TEXT_THRASH_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_507, -9104, "ERROR_SEGMENT_CACHE_TEXT_THRASH_4");
	
	
	// Multipart request errors
	public static final FSCErrorInfo0 ERROR_TOO_FEW_FILES = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9201, "TOO_FEW_FILES_0");
	
	/**
	 * Multipart request errors from -9201 up; -9203 is not assigned.
	 */
	public static final FSCErrorInfo0 ERROR_TOO_FEW_TICKETS = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9202, "TOO_FEW_TICKETS_0");

	public static final FSCErrorInfo2 ERROR_IO_ERROR_2 = new FSCErrorInfo2(
			HTTP_ERROR_CODE_400, -9204, "IO_ERROR_2");
	
	public static final FSCErrorInfo1 ERROR_UNEXPECTED_TICKET_TYPE_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9205, "UNEXPECTED_TICKET_TYPE_1");
	
	public static final FSCErrorInfo1 ERROR_REMOTE_EXCEPTION_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9206, "UNEXPECTED_REMOTE_EXCEPTION_1");
	
	/**
	 * Code -9207, one of the link errors for which shouldFailover returns true.
	 */
	public static final FSCErrorInfo1 ERROR_ALL_LINKS_DOWN_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9207, "ERROR_ALL_LINKS_DOWN_1");
		
	public static final FSCErrorInfo0 ERROR_TRANSFER_TICKET_COUNT = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9208, "ERROR_TRANSFER_TICKET_COUNT_0");

	
	/**
	 * Stream errors split by side: -9209 for the client stream, -9210 for the remote one.
	 */
	public static final FSCErrorInfo1 ERROR_CLIENT_STREAM_EXCEPTION_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9209, "ERROR_CLIENT_STREAM_EXCEPTION_1");
	
	public static final FSCErrorInfo1 ERROR_REMOTE_STREAM_EXCEPTION_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9210, "ERROR_REMOTE_STREAM_EXCEPTION_1");
	
	// create/delete, etc. errors
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_CREATE_VOLUME_DIR_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_400, -9221, "UNABLE_TO_CREATE_VOLUME_DIR_4");
	
	/**
	 * Volume create and delete errors; the suffixes show the volume file errors take four values
	 * and the cloud and anonymous ones fewer.
	 */
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_400, -9222, "UNABLE_TO_CREATE_VOLUME_FILE_4");
	
	public static final FSCErrorInfo4 ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_400, -9223, "ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4");
	
	/**
	 * Text id has no trailing digit, unlike most neighbours.
	 */
	public static final FSCErrorInfo0 ERROR_READ_ONLY_VOLUME_VIOLATION = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9224, "ERROR_READ_ONLY_VOLUME_VIOLATION");	
	
    // a read-only volume that has not yet been put into that state	
	public static final FSCErrorInfo2 ERROR_READ_ONLY_VOLUME_STATE_2 = new FSCErrorInfo2(
			HTTP_ERROR_CODE_400, -9225, "ERROR_READ_ONLY_VOLUME_STATE_2");	
	
	public static final FSCErrorInfo3 ERROR_UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3 = new FSCErrorInfo3(
			HTTP_ERROR_CODE_400, -9226, "UNABLE_TO_CREATE_CLOUDVOLUME_FILE_3");
	
	public static final FSCErrorInfo2 ERROR_UNABLE_TO_CREATE_ANONYMOUSVOLUME_FILE_2 = new FSCErrorInfo2(
			HTTP_ERROR_CODE_400, -9227, "UNABLE_TO_CREATE_ANONYMOUSVOLUME_FILE_2");
	
	public static final FSCErrorInfo3 ERROR_DOWNLOADING_CLOUDVOLUME_FILE_3 = new FSCErrorInfo3(
			HTTP_ERROR_CODE_400, -9228, "ERROR_DOWNLOADING_CLOUDVOLUME_FILE_3");
		
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_DELETE_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_400, -9242, "UNABLE_TO_DELETE_FILE_4");
	
	/**
	 * Form, metadata, section and upload-query processing errors; -9246 is not assigned.
	 */
	public static final FSCErrorInfo0 ERROR_PROCESSING_FORM_DATA = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9243, "ERROR_PROCESSING_FORM_DATA_0");
	
	public static final FSCErrorInfo0 ERROR_PROCESSING_META_DATA = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9244, "ERROR_PROCESSING_META_DATA_0");
	
	public static final FSCErrorInfo0 ERROR_PROCESSING_SECTION_DATA = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9245, "ERROR_PROCESSING_SECTION_DATA_0");

	public static final FSCErrorInfo0 ERROR_PROCESSING_UPLOAD_QUERY = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9247, "ERROR_PROCESSING_UPLOAD_QUERY_0");  
	
	public static final FSCErrorInfo4 ERROR_UNABLE_TO_CREATE_TEMP_VOLUME_FILE_4 = new FSCErrorInfo4(
			HTTP_ERROR_CODE_400, -9248, "UNABLE_TO_CREATE_TEMP_VOLUME_FILE_4");


	// Admin processing errors
	public static final FSCErrorInfo0 ERROR_PARSING_ADMIN_CMD_0 = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9401, "ERROR_PARSING_ADMIN_NODE_0");	
	
	/**
	 * Admin processing errors -9401 to -9410, mostly HTTP 400.
	 */
	public static final FSCErrorInfo1 ERROR_ADMIN_CMD_NOT_FOUND_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9402, "REQUESTED_ADMIN_NODE_NOT_FOUND_1");	
	
	public static final FSCErrorInfo1 ERROR_ADMIN_FSC_NOT_FOUND_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9403, "REQUESTED_ADMIN_FSC_NOT_FOUND_1");	

	public static final FSCErrorInfo1 ERROR_ADMIN_CMD_NEEDS_PARAMS_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9404, "REQUESTED_ADMIN_NODE_NEEDS_PARAMS_1");
	
	public static final FSCErrorInfo0 ERROR_REMOTE_ENTERPRISE_ADMIN_NOT_SUPPORTED_0 = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9405, "ERROR_REMOTE_ENTERPRISE_ADMIN_NOT_SUPPORTED_0");
	
	public static final FSCErrorInfo0 ERROR_REMOTE_FSC_ADMIN_NOT_SUPPORTED_0 = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9406, "ERROR_REMOTE_FSC_ADMIN_NOT_SUPPORTED_0");
	
	/**
	 * The only admin entry with status 503, which fscHttpErrorTypes accepts.
	 */
	public static final FSCErrorInfo1 FSC_SHUTDOWN_PENDING_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_503, -9407, "FSC_SHUTDOWN_PENDING_1");

	
	public static final FSCErrorInfo0 ERROR_ADMIN_CMD_VOLUMEID_AND_FSCID_MISMATCH = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9408, "ERROR_ADMIN_CMD_VOLUMEID_AND_FSCID_MISMATCH");
	
	public static final FSCErrorInfo0 ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9409, "ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH");
	
	public static final FSCErrorInfo1 ERROR_UNKNOWN_POPULATE_TARGET_ID_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9410, "ERROR_UNKNOWN_POPULATE_TARGET_ID_1");
	
	// FMS BOOTSTRAP SERVER (FCC) CLIENT ERROR CODES
	public static final FSCErrorInfo0 ERROR_NO_FCC_DEFAULTS = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9451, "COULD_NOT_GENERATE_FCC_DEFAULTS_0");

	/**
	 * Bootstrap errors -9451 to -9457 for mapping clients and serving the master configuration or
	 * its MD5.
	 */
	public static final FSCErrorInfo2 ERROR_FCC_DOES_NOT_MAP_TO_FSC = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9452, "FCC_DOES_NOT_MAP_TO_FSC_2");

	public static final FSCErrorInfo0 ERROR_COULD_NOT_READ_FMS_MASTER = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9453, "COULD_NOT_READ_FMS_MASTER_0");

	public static final FSCErrorInfo1 ERROR_COULD_NOT_SERVE_FMS_MASTER = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9454, "COULD_NOT_SERVE_FMS_MASTER_1");

	public static final FSCErrorInfo1 ERROR_COULD_NOT_GENERATE_MD5_FOR_FMS_MASTER = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9455, "COULD_NOT_GENERATE_MD5_FOR_FMS_MASTER_1");

	public static final FSCErrorInfo1 ERROR_FCC_DOES_NOT_MAP = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9456, "FCC_DOES_NOT_MAP_1");
	
	public static final FSCErrorInfo1 COULD_NOT_GENERATE_AVAIL_FSCS = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9457, "COULD_NOT_GENERATE_AVAILABLE_FSCS_1");
	
	// cross-enterprise coordination errors
	public static final FSCErrorInfo0 ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9470, "ERROR_UNSPECIFIED_COORDINATED_CMD_FAILURE_0");
	
	/**
	 * Cross-enterprise coordination errors from -9470 upward, all HTTP 400.
	 */
	public static final FSCErrorInfo1 ERROR_UPDATING_MASTER_FSC = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9471, "ERROR_UPDATING_MASTER_FSC_1");
	
	public static final FSCErrorInfo1 ERROR_TARGET_FSC_NOT_DEFINED = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9472, "ERROR_TARGET_FSC_NOT_DEFINED_1");

	public static final FSCErrorInfo1 ERROR_ADMIN_CMD_ARGS_INVALID = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9473, "ERROR_ADMIN_CMD_ARGS_INVALID_1");

	public static final FSCErrorInfo0 ERROR_CONFIGURATION_EXCEPTION = new FSCErrorInfo0(
			HTTP_ERROR_CODE_400, -9474, "ERROR_CONFIGURATION_EXCEPTION_0");
	
	public static final FSCErrorInfo1 ERROR_VOLUME_PARENT_DIR_MISSING = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9475, "ERROR_VOLUME_PARENT_DIR_MISSING_1");

	public static final FSCErrorInfo1 ERROR_VOLUME_DIR_HAS_SUBDIRS = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9476, "ERROR_VOLUME_DIR_HAS_SUBDIRS_1");

	public static final FSCErrorInfo1 ERROR_UNABLE_TO_CREATE_VOLUME_DIR = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9477, "ERROR_UNABLE_TO_CREATE_VOLUME_DIR_1");

	public static final FSCErrorInfo1 ERROR_UNABLE_TO_CREATE_MARKER_FILE = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9478, "ERROR_UNABLE_TO_CREATE_MARKER_FILE_1");
	
	public static final FSCErrorInfo1 ERROR_CREATING_NEW_CONFIGURATION_FILE = new FSCErrorInfo1(
			HTTP_ERROR_CODE_400, -9479, "ERROR_CREATING_NEW_CONFIGURATION_FILE_1");
	
	public static final FSCErrorInfo1 ERROR_CONFIGURATION_ROLLBACK_FAILED = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9480, "ERROR_CONFIGURATION_ROLLBACK_FAILED_1");

	public static final FSCErrorInfo1 ERROR_FSCS_WITH_ACTIVE_BACKUP_FILES_1 = new FSCErrorInfo1(
	        HTTP_ERROR_CODE_400, -9481, "ERROR_FSCS_WITH_ACTIVE_BACKUP_FILES_1");

	public static final FSCErrorInfo0 ERROR_SIDE_CACHING_FSC = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9482, "ERROR_SIDE_CACHING_FSC_0");

	public static final FSCErrorInfo2 ERROR_VOLUME_NOT_ON_FSC_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9482, "ERROR_VOLUME_NOT_ON_FSC_2");

	public static final FSCErrorInfo3 ERROR_VOLUME_NOT_EMPTY_3 = new FSCErrorInfo3(
	        HTTP_ERROR_CODE_400, -9483, "ERROR_VOLUME_NOT_EMPTY_3");

	public static final FSCErrorInfo2 ERROR_VOLUME_NOT_DELETABLE_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9484, "ERROR_VOLUME_NOT_DELETABLE_2");

	public static final FSCErrorInfo2 ERROR_ENTERPRISE_NOT_IN_NORMAL_MODE_2 = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9485, "ERROR_ENTERPRISE_NOT_IN_NORMAL_MODE_2");

	public static final FSCErrorInfo0 ERROR_ADMIN_CMD_CANNOT_MODIFY_ENT_WITH_VOLUMES = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9487, "ERROR_ADMIN_CMD_CANNOT_MODIFY_ENT_WITH_VOLUMES_0");

	public static final FSCErrorInfo0 ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9488, "ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT_0");

	public static final FSCErrorInfo0 ERROR_FSC_INCONSISTENT_CONFIGURATION = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9489, "ERROR_FSC_INCONSISTENT_CONFIGURATION_0");
	
	public static final FSCErrorInfo0 ERROR_FSC_FILESTORE_IO = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9490, "ERROR_FSC_FILESTORE_IO_0");
	
	public static final FSCErrorInfo0 ERROR_FSC_LOW_BW_OR_HIGH_LATENCY = new FSCErrorInfo0(
	        HTTP_ERROR_CODE_400, -9491, "ERROR_FSC_LOW_BW_OR_HIGH_LATENCY_0");

	/**
	 * Reuses the IO_ERROR_2 text id with a different code (-9492), so the message matches
	 * ERROR_IO_ERROR_2 while a caller can still tell the cases apart by code.
	 */
	public static final FSCErrorInfo2 ERROR_FSC_TIMEOUT_ERROR_CODE = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9492, "IO_ERROR_2");

	/**
	 * Same text id again with code -9493, for a connection closed by the client.
	 */
	public static final FSCErrorInfo2 ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE = new FSCErrorInfo2(
	        HTTP_ERROR_CODE_400, -9493, "IO_ERROR_2");

	/**
	 * Bare text ids, not descriptors: one for a missing status and one for a "caused by" chain.
	 */
	public static final String TEXTID_ERROR_NO_STATUS = "ERROR_NO_STATUS_0";
	
	public static final String TEXTID_CAUSED_BY = "CAUSED_BY_0";
	
	// general client-side errors
	public static final FSCErrorInfo0 ERROR_USER_CANCEL_0 = new FSCErrorInfo0(
	        CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9501, "USER_CANCEL_0");

	public static final FSCErrorInfo1 ERROR_ALL_SERVERS_FAILED_1 = new FSCErrorInfo1(
	        CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9502, "ALL_SERVERS_FAILED_1");
	
	public static final FSCErrorInfo0 ERROR_ONLY_TCENG_TICKETS_ALLOWED_0 = new FSCErrorInfo0(
	        CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9503, "ONLY_TCENG_TICKETS_ALLOWED_0");

	// used for pause/resume processing 
	public static final FSCErrorInfo0 ERROR_USER_PAUSE_0 = new FSCErrorInfo0(
		        CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9504, "USER_PAUSE_0");
	
	public static final FSCErrorInfo0 ERROR_REASSEMBLING_DOWNLOAD_DATA_0 = new FSCErrorInfo0(
			CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9505, "ERROR_REASSEMBLING_DOWNLOAD_DATA_0");
	
	/**
	 * Status 409, which fscHttpErrorTypes excludes, so neither check there is true for this error.
	 */
	public static final FSCErrorInfo0 ERROR_PROCESSING_SECTION_DATA_0 = new FSCErrorInfo0(
			HTTP_ERROR_CODE_409, -9506, "ERROR_PROCESSING_SECTION_DATA_0");
	
	public static final FSCErrorInfo0 ERROR_DOWNLOADING_SECTION_0 = new FSCErrorInfo0(
			CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9507, "ERROR_DOWNLOADING_SECTION_0");
	
	public static final FSCErrorInfo0 ERROR_REASSEMBLING_SECTION_DATA_0 = new FSCErrorInfo0(
			HTTP_ERROR_CODE_409, -9508, "ERROR_REASSEMBLING_SECTION_DATA_0");

	public static final FSCErrorInfo0 ERROR_READING_UPLOAD_FILE_0 = new FSCErrorInfo0(
			CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE, -9509, "ERROR_READING_UPLOAD_FILE_0");

	/**
	 * Also 409; same classification as the section errors above.
	 */
	public static final FSCErrorInfo1 ERROR_UNKNOWN_DIGEST_1 = new FSCErrorInfo1(
			HTTP_ERROR_CODE_409, -9510, "ERROR_UNKNOWN_DIGEST_1");
	
	/*
	 * -9600 to -9699 are Hook errors 
	 */
	public static final FSCHookErrorInfo ERROR_HOOK_FAILURE = new FSCHookErrorInfo(
			HTTP_ERROR_CODE_400, -9600, "ERROR_HOOK_FAILURE_1");
	
	/**
	 * Hook errors use FSCHookErrorInfo rather than an FSCErrorInfoN class, across codes -9600 to
	 * -9603.
	 */
	public static final FSCHookErrorInfo ERROR_HOOK_TIMEOUT = new FSCHookErrorInfo(
			HTTP_ERROR_CODE_400, -9601, "ERROR_HOOK_TIMEOUT_0");
	
	public static final FSCHookErrorInfo ERROR_HOOK_FILENOTFOUND = new FSCHookErrorInfo(
			HTTP_ERROR_CODE_400, -9602, "ERROR_HOOK_FILENOTFOUND_1");
	
	public static final FSCHookErrorInfo ERROR_HOOK_SETUP_ERROR = new FSCHookErrorInfo(
			HTTP_ERROR_CODE_400, -9603, "ERROR_HOOK_SETUP_ERROR_0");
	
	/**
	 * Status 204 with code -9604 in the hook block; fscHttpErrorTypes returns false for 204.
	 */
	public static final FSCErrorInfo1 ERROR_NO_CONTENT = new FSCErrorInfo1(
			HTTP_ERROR_CODE_204, -9604, "ERROR_NO_CONTENT");
	

	
	// tcss errors
	public static final FSCErrorInfo0 ERROR_TCSS_INITIALIZATION_EXCEPTION =
			new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9700, "ERROR_TCSS_INITIALIZATION_EXCEPTION_0");
	/**
	 * Errors -9700 to -9710, mostly HTTP 400; ERROR_AUTHENTICATION_REQUIRED is the only one with
	 * 401.
	 */
	public static final FSCErrorInfo2 ERROR_TCSS_METHOD_INVOCATION_EXCEPTION =
			new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9701, "ERROR_TCSS_METHOD_INVOCATION_EXCEPTION_2");
	public static final FSCErrorInfo2 ERROR_TCSS_CLASS_INSTANTIATION_EXCEPTION =
			new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9702, "ERROR_TCSS_CLASS_INSTANTIATION_EXCEPTION_2");
	public static final FSCErrorInfo2 ERROR_TCSS_CONFIGURATION_EXCEPTION =
			new FSCErrorInfo2(HTTP_ERROR_CODE_400, -9703, "ERROR_TCSS_CONFIGURATION_EXCEPTION_2");
	public static final FSCErrorInfo0 ERROR_TCSS_CREDENTIALS_REQUEST_EXCEPTION =
			new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9704, "ERROR_TCSS_CREDENTIALS_REQUEST_EXCEPTION_0");
	public static final FSCErrorInfo0 ERROR_TCSS_INVALID_USER_TOKEN_EXCEPTION =
			new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9705, "ERROR_TCSS_INVALID_USER_TOKEN_EXCEPTION_0");
	/**
	 * The 401 status is one fscHttpErrorTypes accepts.
	 */
	public static final FSCErrorInfo1 ERROR_AUTHENTICATION_REQUIRED =
			new FSCErrorInfo1(HTTP_ERROR_CODE_401, -9706, "ERROR_AUTHENTICATION_REQUIRED_1");
	public static final FSCErrorInfo3 ERROR_INVALID_TICKET_USER =
			new FSCErrorInfo3(HTTP_ERROR_CODE_400, -9707, "ERROR_INVALID_TICKET_USER_3");
	public static final FSCErrorInfo0 ERROR_UNABLE_TO_RETRIEVE_SESSION =
			new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9708, "ERROR_UNABLE_TO_RETRIEVE_SESSION_0");
	public static final FSCErrorInfo0 ERROR_TCSS_FAILED_USER_LOGIN_EXCEPTION=
			new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9709, "ERROR_TCSS_FAILED_USER_LOGIN_EXCEPTION_0");
	public static final FSCErrorInfo0 ERROR_TCSS_INVALID_CONFIGURATION_EXCEPTION =
			new FSCErrorInfo0(HTTP_ERROR_CODE_400, -9710, "ERROR_TCSS_INVALID_CONFIGURATION_EXCEPTION_0");
	

	
	/**
	 * Decides whether a failed request should be retried on another server. The five link and
	 * route codes give true; any other code from -9999 to -9000 gives false; everything else,
	 * including positive HTTP statuses, -2 and codes outside the range, gives true. Examples:
	 * -9010 gives true, -9101 gives false, 500 gives true, -10000 gives true.
	 */
	public static boolean shouldFailover(int fscErrorCode) {
		// A single result variable set by the three branches and returned once at the end.
		boolean shouldFailover;
		
		// special case the generic server error listed below
		if (fscErrorCode == ERROR_ALL_LINKS_DOWN_1.errorCode ||  fscErrorCode == ERROR_ROUTE_LINK_DOWN_1.errorCode  
				||  fscErrorCode == ERROR_ROUTE_LINK_DOWN_2.errorCode 
				||  fscErrorCode == ERROR_NO_LIVE_ROUTES_2.errorCode
				||  fscErrorCode == ERROR_NO_LINK_TO_FSC_2.errorCode)
			shouldFailover = true;
		else if (fscErrorCode >= HTTP_ERROR_RANGE_END && fscErrorCode <= HTTP_ERROR_RANGE_START)
			shouldFailover = false;
		else
			// handle all other error codes
			shouldFailover = true;
	
		// The special link checks come first on purpose: their codes also lie in the range, so
		// testing the range first would return false for them.
		return shouldFailover;
	}
	
	
	/**
	 * True only for the size (-9040) and digest (-9041) verification codes; both lie in the range,
	 * so shouldFailover is false for them.
	 */
	public static boolean isVerificationError(int fscErrorCode) {
		if ( fscErrorCode == ERROR_SIZE_VERIFICATION_FAILURE.errorCode ||  fscErrorCode == ERROR_DIGEST_VERIFICATION_FAILURE.errorCode)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	
	
	/**
	 * True only for 400, 401, 404, 405, 416 and 503; 204, 403, 409, 500 and 507 give false even
	 * though the class defines constants for them.
	 */
	public static boolean fscHttpErrorTypes(int httpcode) {
		
		if ( httpcode ==  HTTP_ERROR_CODE_400 ||	
				httpcode ==  HTTP_ERROR_CODE_401  ||
				httpcode ==  HTTP_ERROR_CODE_404  ||
				httpcode ==  HTTP_ERROR_CODE_405  ||
				httpcode ==  HTTP_ERROR_CODE_416  ||
				httpcode ==  HTTP_ERROR_CODE_503 ) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Same as fscHttpErrorTypes plus the client-only status -2, so descriptors with that status
	 * also count as localizable.
	 */
	public static boolean fscLocalizableHttpErrorTypes(int httpcode) {
		return (fscHttpErrorTypes(httpcode) || httpcode == CLIENT_GENERATED_LOCALIZABLE_ERROR_CODE);
	}

	
	/**
	 * Joins an array with commas and no spaces. A null array gives the text "null"; an empty array
	 * gives "". With showNulls false, nulls are dropped: {"a", null, "b"} gives "a,b". With
	 * showNulls true they leave empty slots: "a,,b".
	 */
	public static String formatStringArray(String[] sa, boolean showNulls) {
		String s;

		if (sa == null) {
			s = "null";
		} else {
			StringBuilder sb = new StringBuilder();
			// Counts entries already emitted, so a comma goes before the second and later ones
			// only; with showNulls false, a leading null therefore adds no leading comma.
			int msgs = 0;
			
			for (int i=0; i < sa.length; i++) {
				// With showNulls set, a null still takes a slot and a separator but adds no text,
				// so {null, "a"} gives ",a".
				if (sa[i] != null || showNulls) {
					if (msgs != 0)
						sb.append(",");
					if (sa[i] != null)
						sb.append(sa[i]);
					msgs++;
				}
			}
			
			s = sb.toString();
		}
		
		// Always a non-null string.
		return s;
	}
	
	/**
	 * Reads the buffer property first, then the socket property, so the socket default is
	 * recomputed from the new buffer size before any explicit override. Example: buffer "8192" is
	 * raised to 16384, making the socket size 16384 * 2 + 1024 = 33792; socket "0" keeps 33792,
	 * socket "4096" gives 8192. Returns false on the first value that fails to parse.
	 */
	public static boolean setBuffSizeAndSocketBuffSize() {
		String bs = System.getProperty(BUFF_SIZE_PROPERTY);
		// An absent property leaves both sizes as they are, including any values set by an earlier
		// call.
		if (bs != null) {
			try {
				// failure to parse will throw NumberFormatException
				int newbuffSize = ConfigValueParser.parseInt(bs);
				// A negative value is also below the minimum and becomes 16384.
				if (newbuffSize < MINIMUM_BUFF_SIZE) {
					buffSize = MINIMUM_BUFF_SIZE;
					System.out.println(BUFF_SIZE_PROPERTY + " is less than minimum, setting to minimum "
							+ buffSize);
				} else {
					buffSize = newbuffSize;
				}
				
				// recalc socket buffer size based on buffer size
				socketBuffSize = buffSize * 2 + SOCKET_BUFF_PAD;
			} catch (NumberFormatException e) {
				System.out.println("Invalid "+ BUFF_SIZE_PROPERTY + " value " + bs);
				// Returns before the socket property is read, so socketBuffSize keeps its earlier
				// value.
				return false;
			}
		}
		String sbs = System.getProperty(SOCKET_BUFF_SIZE_PROPERTY);
		if (sbs != null) {
			try {
				// failure to parse will throw NumberFormatException
				int newSocketBuffSize = ConfigValueParser.parseInt(sbs);
				// Zero means keep the size just derived from buffSize, not use a zero-byte buffer.
				if (newSocketBuffSize == 0) {
					System.out.println(SOCKET_BUFF_SIZE_PROPERTY + " is zero, using default "
							+ socketBuffSize);
				} else if (newSocketBuffSize < MINIMUM_SOCKET_BUFF_SIZE) {
					// Negative nonzero values are also below the minimum and become 8192.
					socketBuffSize = MINIMUM_SOCKET_BUFF_SIZE;
					System.out.println(SOCKET_BUFF_SIZE_PROPERTY + " is less than minimum, setting to minimum "
							+ socketBuffSize);
				} else {
					socketBuffSize = newSocketBuffSize;
				}
			} catch (NumberFormatException e) {
				System.out.println("Invalid "+ SOCKET_BUFF_SIZE_PROPERTY + " value " + sbs);
				// buffSize may already have changed in this call; only the socket size is left as
				// it was.
				return false;
			}
		}
		// True when neither property is present or both parsed.
		return true;
	}

	/**
	 * 65536 until setBuffSizeAndSocketBuffSize sets another value; at least 16384 after a
	 * successful set from the property.
	 */
	public static int getBuffSize() {
		return buffSize;
	}

	/**
	 * 132096 by default; follows buffSize only when the socket property is absent or zero.
	 */
	public static int getSocketBuffSize() {
		return socketBuffSize;
	}
}
