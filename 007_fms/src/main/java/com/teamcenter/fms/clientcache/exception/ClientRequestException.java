package com.teamcenter.fms.clientcache.exception;

import com.teamcenter.fms.servercache.FSCConstants;

/**
 * Base of the client cache exceptions: a checked exception carrying a numeric error code alongside
 * the message. Codes are grouped by hundreds: 100s client protocol, 200s server file system, 300s
 * client file writing, 400s transmission, 600s client side.
 */
public class ClientRequestException extends Exception {

	static final long serialVersionUID = 1L;

	/**
	 * Each code pairs with an ERROR_STRING_ constant whose value is the key text itself, so
	 * renaming a constant's value changes what is looked up or reported.
	 */
	public static final int ERROR_ID_BAD_MESSAGE_TYPE = 100;
	 /** 
     * Description:
     * The server message is of an unrecognized type.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_BAD_MESSAGE_TYPE = "ERROR_STRING_BAD_MESSAGE_TYPE";	
	
	public static final int ERROR_ID_TOO_MANY_FILES_OPEN = 101;
    /** 
     * Description:
     * The client is requesting more segment files than allowed by the client.
     * Solution:
     * If this problem persists, change the client configuration to increase 
     * the number of allowable open files.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_TOO_MANY_FILES_OPEN = "ERROR_STRING_TOO_MANY_FILES_OPEN";
	
	public static final int ERROR_ID_BAD_HANDLE = 102;
    /** 
     * Description:
     * A file handle is corrupted or lost.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_BAD_HANDLE = "ERROR_STRING_BAD_HANDLE";
	
	public static final int ERROR_ID_BAD_TICKET = 103;
    /** 
     * Description:
     * A ticket is corrupted or lost.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_BAD_TICKET = "ERROR_STRING_BAD_TICKET";
	
	public static final int ERROR_ID_BAD_SERVER_NAME = 104;
    /** 
     * Description:
     * An valid server name was not detected on a ticket.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_BAD_SERVER_NAME = "ERROR_STRING_BAD_SERVER_NAME";
	
	public static final int ERROR_ID_SERVER_DOWN = 105;
    /** 
     * Description:
     * A server was not reporting that it was a valid server.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_SERVER_DOWN = "ERROR_STRING_SERVER_DOWN";
	
	public static final int ERROR_ID_OUT_OF_SEQUENCE = 106;
    /** 
     * Description:
     * Either open before or after, according to filemanager client design flow
     * Solution:
     * 
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_OUT_OF_SEQUENCE = "ERROR_STRING_OUT_OF_SEQUENCE";
	
	public static final int ERROR_ID_DATA_SEQUENCE = 107;
    /** 
     * Description:
     * Either seek before or after reading
     * Solution:
     * 
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_DATA_SEQUENCE = "ERROR_STRING_DATA_SEQUENCE";
	
	public static final int ERROR_ID_BUFFER_ERROR = 108;
    /** 
     * Description:
     * Buffer allocation
     * Solution:
     * 
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_BUFFER_ERROR = "ERROR_STRING_BUFFER_ERROR";
	
    /** 
     * Description:
     * If file is not cacheable, through license or administration 
     * configuration, then a cached file cannot be "touched" (updated).
     * Solution:
     * Requires Major Configuration Changes on both the server and client side.
     * Type: This error can occur while using the client.
     */
	public static final int ERROR_ID_FILE_NOT_CACHEABLE = 109;
    /**
     * Unlike most entries, the description for this code sits above the int rather than between
     * the int and its string.
     */
    public static final String ERROR_STRING_FILE_NOT_CACHEABLE = "ERROR_STRING_FILE_NOT_CACHEABLE";
	
    /** 
     * Description:
     * The segment cache is uninitialized, possibly due to a previous institialization failure.
     * Solution:
     * The services cannot run until a configuration is defined in the fsc.ini file.  Check the 
     * environment variables and startup messages.
     * Type: This error can occur while consuming or providing caching services.
     */
	public static final int ERROR_ID_SEGMENT_CACHE_UNINITIALIZED = 110;
    /**
     * The ID and string for this code must stay in step; the description above applies to both.
     */
    public static final String ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED = "ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED";
	
	
	/**
	 * Has no description; only the ID and key string are defined.
	 */
	public static final int ERROR_ID_VERSION = 111;
    public static final String ERROR_STRING_VERSION = "ERROR_STRING_VERSION";
	
	//200 Series Errors are dealing with the server file system 
	public static final int ERROR_ID_OPEN_ERROR = 200;
    /** 
     * Description:
     * The server could not open a file.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_OPEN_ERROR = "ERROR_STRING_OPEN_ERROR";
	
	public static final int ERROR_ID_SIZE_ERROR = 201;
    /** 
     * Description:
     * The server could not read the file's size.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_SIZE_ERROR = "ERROR_STRING_SIZE_ERROR";
	public static final int ERROR_ID_FILE_ERROR = 202;
    /** 
     * Description:
     * The server could not read the file into the network.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_FILE_ERROR = "ERROR_STRING_FILE_ERROR";
	public static final int ERROR_ID_COPYING_FILE = 203;
    /** 
     * Description:
     * The server could not read the file into the network.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_COPYING_FILE = "ERROR_STRING_COPYING_FILE";
	/**
	 * Numbering in this series is not contiguous: 204 and 205 are not assigned here, so new codes
	 * must not assume the next free value is one past the last.
	 */
	public static final int ERROR_ID_FILE_HOLE = 206;
	public static final String ERROR_STRING_FILE_HOLE = "ERROR_STRING_FILE_HOLE";
	
	public static final int ERROR_ID_NETWORK_ERROR = 207;
	public static final String ERROR_STRING_NETWORK_ERROR = "ERROR_STRING_NETWORK_ERROR";
	
	public static final int ERROR_ID_CONCATENATION_ERROR = 208;
	public static final String ERROR_STRING_CONCATENATION_ERROR = "ERROR_STRING_CONCATENATION_ERROR";
	
	public static final int ERROR_ID_COPYING_FILE_EXCEPTION = 209;
	public static final String ERROR_STRING_COPYING_FILE_EXCEPTION = "ERROR_STRING_COPYING_FILE_EXCEPTION";
	
	public static final int ERROR_ID_COPYING_FILE_ZERO_SIZE_SOURCE = 210;
	public static final String ERROR_STRING_COPYING_FILE_ZERO_SIZE_SOURCE = "ERROR_STRING_COPYING_FILE_ZERO_SIZE_SOURCE";

	public static final int ERROR_ID_COPYING_FILE_MISSING_SOURCE = 211;
	public static final String ERROR_STRING_COPYING_FILE_MISSING_SOURCE = "ERROR_STRING_COPYING_FILE_MISSING_SOURCE";
	
	//300 Series Errors are dealing with the client file writing 
	public static final int ERROR_ID_FILE_INTERRUPTED = 300;
    /** 
     * Description:
     * Client progress callback detects a file interruption.
     * Solution:
     * Check for download failures and your network connectiion.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_FILE_INTERRUPTED = "ERROR_STRING_FILE_INTERRUPTED";
	
	public static final int ERROR_ID_OPENING_FILE = 301;
    /** 
     * Description:
     * Client cannot open a file.
     * Solution:
     * Check the file permissions.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_OPENING_FILE = "ERROR_STRING_OPENING_FILE";
	
	public static final int ERROR_ID_READING_FILE = 302;
    /** 
     * Description:
     * Client cannot read from a source file.
     * Solution:
     * Determine if the source file exists or if its status changed while in use.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_READING_FILE = "ERROR_STRING_READING_FILE";
	
	public static final int ERROR_ID_WRITING_FILE = 303;
    /** 
     * Description:
     * Client cannot write to a destination file.
     * Solution:
     * Determine if the destination file exists or if its status changed while in use.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_WRITING_FILE = "ERROR_STRING_WRITING_FILE";
	
	public static final int ERROR_ID_BAD_CHANNEL = 304;
    /** 
     * Description:
     * Client could not obtain a read channel to a file.
     * Solution:
     * Determine if the file exists, check its status.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_BAD_CHANNEL = "ERROR_STRING_BAD_CHANNEL";
	
	public static final int ERROR_ID_SKIPPING = 305;
    /** 
     * Description:
     * Skipping a segment file to avoid an overwrite of it by another thread.
     * Solution:
     * Manage this situation with a two-threshold trigger, which would wait for a 
     * larger number of Requests before taking action.  Also necessary, a 
     * self-healing algorithm to try to prevent double downloading the same file, 
     * or a central database management using reference counters.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_SKIPPING = "ERROR_STRING_SKIPPING";
	
	public static final int ERROR_ID_WRITING_FILE_BAD_DEST_DIR = 306;
	/** 
	 * Description:
	 * Client was not able to find destination directory.
	 * Solution:
	 * Test the destination file location and reset the directory path.
	 * Type: Client-based.
	 */
	public static final String ERROR_STRING_WRITING_FILE_BAD_DEST_DIR = "ERROR_STRING_WRITING_FILE_BAD_DEST_DIR";
	
	public static final int ERROR_ID_WRITING_FILE_UNKNOWN_DEST_DIR = 307;
	/** 
	 * Description:
	 * Client was not able to find destination directory.
	 * Solution:
	 * Test the destination file location and reset the directory path.
	 * Type: Client-based.
	 */
	public static final String ERROR_STRING_WRITING_FILE_UNKNOWN_DEST_DIR = "ERROR_STRING_WRITING_FILE_UNKNOWN_DEST_DIR";
	
	//400 Series Errors are dealing with the server file transmission
	public static final int ERROR_ID_UNKNOWN_SIZE = 400;
    /** 
     * Description:
     * The size of the file is unknown.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_UNKNOWN_SIZE = "ERROR_STRING_UNKNOWN_SIZE";
	
	public static final int ERROR_ID_END_OF_FILE = 403;
    /** 
     * Description:
     * The client requested a block larger than the end of file.
     * Solution:
     * If this problem persists, notify the system administrator.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_END_OF_FILE = "ERROR_STRING_END_OF_FILE";
	/**
	 * 404 and 408 follow no sequence within the 400 series; keep existing numbers fixed since
	 * callers compare against them.
	 */
	public static final int ERROR_ID_FILE_NOT_FOUND = 404;
	public static final String ERROR_STRING_FILE_NOT_FOUND = "ERROR_STRING_FILE_NOT_FOUND";
	
	/**
	 * Likely raised when no server can be reached at all, as distinct from a single server being
	 * down.
	 */
	public static final int ERROR_ID_NO_FSC_REACHABLE = 408;
	public static final String ERROR_STRING_NO_FSC_REACHABLE = "ERROR_STRING_NO_FSC_REACHABLE";
	
	public static final int ERROR_ID_CANCELLED = 409;
	public static final String ERROR_STRING_CANCELLED = "ERROR_STRING_CANCELLED";
	
	//600 Series Errors are dealing with client side problems
	public static final int ERROR_ID_CALLBACK_FAILED = 600;
	/** 
	 * Description:
	 * Client callback setup problem.
	 * Solution:
	 * The JVM cannot route a DLL call to the Java layer routine.
	 * Type: Programming error.
	 */
	public static final String ERROR_STRING_CALLBACK_FAILED = "ERROR_STRING_CALLBACK_FAILED";
	
	public static final int ERROR_ID_UPLOAD_FAILED = 601;
	/** 
	 * Description:
	 * File upload failure routing error. 
	 * Solution:
	 * Retry the upload and contact the system administrator if the problem persists.
	 * Type: Programming error.
	 */
	public static final String ERROR_STRING_UPLOAD_FAILED = "ERROR_STRING_UPLOAD_FAILED";
	
	public static final int ERROR_ID_NOT_IMPLEMENTED = 602;
	/** 
	 * Description:
	 * The functionality is not yet completed.
	 * Solution:
	 * Changes in client configurations.
	 * Type: Programming error.
	 */
	public static final String ERROR_STRING_NOT_IMPLEMENTED = "ERROR_STRING_NOT_IMPLEMENTED";
	
	public static final int ERROR_ID_CLIENT_CONNECTION = 603;
	/** 
	 * Description:
	 * The FSC Client Cache has a problem the local client communication channel.
	 * Solution:
	 * Check the connectivity to the FMS Master servers. If the problem persists 
	 * contact the system administrator. 
	 * Type: User error or network error.
	 */
	public static final String ERROR_STRING_CLIENT_CONNECTION = "ERROR_STRING_CLIENT_CONNECTION";
	
	/**
	 * 604 and 605 are not assigned here.
	 */
	public static final int ERROR_ID_TERMINATE = 606;
	/** 
	 * Description:
	 * The FSC Client Cache is shutting down.
	 * Solution:
	 * Check the Java Threading model and RMI.
	 * Type: Programming error.
	 */
	public static final String ERROR_STRING_TERMINATE = "ERROR_STRING_TERMINATE";
	
    /**
     * Description:
     * Re-Configuration from fsc.ini failed.
     * Solution:
     * 
     * Type: This error can occur while using the client.
     */	
	public static final int ERROR_ID_RECONFIGURATION_FAILED = 607;
    /**
     * Description:
     * Default to a general issue.
     * Solution:
     * 
     * Type: This error can occur while using the client.
     */
	public static final int ERROR_ID_FCC_DEFAULT = 608;
	/**
	 * Unlike 607 and 608, this code has a matching string constant.
	 */
	public static final int ERROR_ID_CONCURRENT_EXECUTION = 609;
    /**
     * Description:
     * Any FMS service code is not re-entrant across threads.
     * Solution:
     * 
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_CONCURRENT_EXECUTION = "ERROR_STRING_CONCURRENT_EXECUTION";

	/**
	 * The key string is taken from FSCConstants rather than written here, so it follows whatever
	 * text id that constant holds.
	 */
	public static final int ERROR_ID_GENERAL_ERROR = 610;
    /**
     * Description:
     * General issue with the client cache service.
     * Solution:
     * Check context of the error.
     * Type: This error can occur while using the client.
     */
	public static final String ERROR_STRING_GENERAL_ERROR = FSCConstants.ERROR_GENERAL_EXCEPTION_1.textid;

	// Members
	/**
	 * Error code.
	 */
	private int errorCode;
	
	// Constructors
	
	/**
	 * Disable the default constructor by making it private; it always throws an Error.
	 */
	@SuppressWarnings("unused")
	private ClientRequestException() {
		// Throwing here makes the no-argument constructor unusable even by reflection, so every
		// instance carries an explicit code and message.
		throw new Error("Cannot instatiate ClientRequestException() without required parameters");
	}
	
	/**
	 * Create a ClientRequestException with an error code and a message.
	 * 
	 * @param errorNum the error code; 0 selects ERROR_ID_FCC_DEFAULT
	 * @param message the detail message
	 */
	public ClientRequestException(int errorNum, String message)
	{ 
		// The message may be null; it is passed on unchanged.
		super(message);
		// Zero is treated as "no code given" and mapped to 608, so getErrorCode never returns 0.
		// For example, new ClientRequestException(0, "x").getErrorCode() returns 608.
		if (errorNum == 0) this.errorCode = ERROR_ID_FCC_DEFAULT;//default value
		else this.errorCode = errorNum;
	}

	// Methods	
	/**
	 * Get the error code.
	 * 
	 * @return the error code value.
	 */
	public int getErrorCode()
	{
		// The code is fixed at construction; there is no setter.
		return this.errorCode;
	}
}
