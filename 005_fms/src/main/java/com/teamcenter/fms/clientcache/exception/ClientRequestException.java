/*
 * Defines the checked exception that client cache requests raise, carrying an integer error code
 * alongside the message. The ERROR_ID constants are grouped by hundreds (100s, 200s, 300s, 400s,
 * 600s). Most are paired with an ERROR_STRING constant whose value is its own name, but the
 * general-error string instead comes from the textid of an FSCConstants entry. Callers must use
 * the two-argument constructor. It substitutes a generated message for a null or empty one and
 * maps an error number of 0 to ERROR_ID_FCC_DEFAULT before storing it.
 */
package com.teamcenter.fms.clientcache.exception;

import com.teamcenter.fms.servercache.FSCConstants;

public class ClientRequestException extends Exception {

    /**
     * Exception is Serializable, so a fixed UID keeps instances written by one build readable by
     * another as long as the fields stay compatible.
     */
    static final long serialVersionUID = 1L;

    /**
     * Codes in the 100s run from 100 to 111 without gaps, while later groups skip values such as
     * 204, 205, 401 and 402.
     */
    public static final int ERROR_ID_BAD_MESSAGE_TYPE = 100;
    public static final String ERROR_STRING_BAD_MESSAGE_TYPE = "ERROR_STRING_BAD_MESSAGE_TYPE";

    public static final int ERROR_ID_TOO_MANY_FILES_OPEN = 101;
    public static final String ERROR_STRING_TOO_MANY_FILES_OPEN = "ERROR_STRING_TOO_MANY_FILES_OPEN";

    public static final int ERROR_ID_BAD_HANDLE = 102;
    public static final String ERROR_STRING_BAD_HANDLE = "ERROR_STRING_BAD_HANDLE";

    public static final int ERROR_ID_BAD_TICKET = 103;
    public static final String ERROR_STRING_BAD_TICKET = "ERROR_STRING_BAD_TICKET";

    public static final int ERROR_ID_BAD_SERVER_NAME = 104;
    public static final String ERROR_STRING_BAD_SERVER_NAME = "ERROR_STRING_BAD_SERVER_NAME";

    public static final int ERROR_ID_SERVER_DOWN = 105;
    public static final String ERROR_STRING_SERVER_DOWN = "ERROR_STRING_SERVER_DOWN";

    public static final int ERROR_ID_OUT_OF_SEQUENCE = 106;
    public static final String ERROR_STRING_OUT_OF_SEQUENCE = "ERROR_STRING_OUT_OF_SEQUENCE";

    public static final int ERROR_ID_DATA_SEQUENCE = 107;
    public static final String ERROR_STRING_DATA_SEQUENCE = "ERROR_STRING_DATA_SEQUENCE";

    public static final int ERROR_ID_BUFFER_ERROR = 108;
    public static final String ERROR_STRING_BUFFER_ERROR = "ERROR_STRING_BUFFER_ERROR";

    public static final int ERROR_ID_FILE_NOT_CACHEABLE = 109;
    public static final String ERROR_STRING_FILE_NOT_CACHEABLE = "ERROR_STRING_FILE_NOT_CACHEABLE";

    public static final int ERROR_ID_SEGMENT_CACHE_UNINITIALIZED = 110;
    public static final String ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED = "ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED";

    public static final int ERROR_ID_VERSION = 111;
    public static final String ERROR_STRING_VERSION = "ERROR_STRING_VERSION";

    public static final int ERROR_ID_OPEN_ERROR = 200;
    public static final String ERROR_STRING_OPEN_ERROR = "ERROR_STRING_OPEN_ERROR";

    public static final int ERROR_ID_SIZE_ERROR = 201;
    public static final String ERROR_STRING_SIZE_ERROR = "ERROR_STRING_SIZE_ERROR";

    public static final int ERROR_ID_FILE_ERROR = 202;
    public static final String ERROR_STRING_FILE_ERROR = "ERROR_STRING_FILE_ERROR";

    public static final int ERROR_ID_COPYING_FILE = 203;
    public static final String ERROR_STRING_COPYING_FILE = "ERROR_STRING_COPYING_FILE";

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

    public static final int ERROR_ID_FILE_INTERRUPTED = 300;
    public static final String ERROR_STRING_FILE_INTERRUPTED = "ERROR_STRING_FILE_INTERRUPTED";

    public static final int ERROR_ID_OPENING_FILE = 301;
    public static final String ERROR_STRING_OPENING_FILE = "ERROR_STRING_OPENING_FILE";

    public static final int ERROR_ID_READING_FILE = 302;
    public static final String ERROR_STRING_READING_FILE = "ERROR_STRING_READING_FILE";

    public static final int ERROR_ID_WRITING_FILE = 303;
    public static final String ERROR_STRING_WRITING_FILE = "ERROR_STRING_WRITING_FILE";

    public static final int ERROR_ID_BAD_CHANNEL = 304;
    public static final String ERROR_STRING_BAD_CHANNEL = "ERROR_STRING_BAD_CHANNEL";

    /**
     * The string partner of ERROR_ID_SKIPPING is declared further down, after the two
     * destination-directory pairs.
     */
    public static final int ERROR_ID_SKIPPING = 305;
    public static final int ERROR_ID_WRITING_FILE_BAD_DEST_DIR = 306;
    public static final String ERROR_STRING_WRITING_FILE_BAD_DEST_DIR = "ERROR_STRING_WRITING_FILE_BAD_DEST_DIR";
    public static final int ERROR_ID_WRITING_FILE_UNKNOWN_DEST_DIR = 307;
    public static final String ERROR_STRING_WRITING_FILE_UNKNOWN_DEST_DIR = "ERROR_STRING_WRITING_FILE_UNKNOWN_DEST_DIR";

    public static final String ERROR_STRING_SKIPPING = "ERROR_STRING_SKIPPING";

    public static final int ERROR_ID_UNKNOWN_SIZE = 400;
    public static final String ERROR_STRING_UNKNOWN_SIZE = "ERROR_STRING_UNKNOWN_SIZE";

    public static final int ERROR_ID_END_OF_FILE = 403;
    public static final String ERROR_STRING_END_OF_FILE = "ERROR_STRING_END_OF_FILE";

    public static final int ERROR_ID_FILE_NOT_FOUND = 404;
    public static final String ERROR_STRING_FILE_NOT_FOUND = "ERROR_STRING_FILE_NOT_FOUND";

    public static final int ERROR_ID_NO_FSC_REACHABLE = 408;
    public static final String ERROR_STRING_NO_FSC_REACHABLE = "ERROR_STRING_NO_FSC_REACHABLE";

    public static final int ERROR_ID_CANCELLED = 409;
    public static final String ERROR_STRING_CANCELLED = "ERROR_STRING_CANCELLED";

    public static final int ERROR_ID_CALLBACK_FAILED = 600;
    public static final String ERROR_STRING_CALLBACK_FAILED = "ERROR_STRING_CALLBACK_FAILED";

    public static final int ERROR_ID_UPLOAD_FAILED = 601;
    public static final String ERROR_STRING_UPLOAD_FAILED = "ERROR_STRING_UPLOAD_FAILED";

    public static final int ERROR_ID_NOT_IMPLEMENTED = 602;
    public static final String ERROR_STRING_NOT_IMPLEMENTED = "ERROR_STRING_NOT_IMPLEMENTED";

    public static final int ERROR_ID_CLIENT_CONNECTION = 603;
    public static final String ERROR_STRING_CLIENT_CONNECTION = "ERROR_STRING_CLIENT_CONNECTION";

    public static final int ERROR_ID_TERMINATE = 606;
    public static final String ERROR_STRING_TERMINATE = "ERROR_STRING_TERMINATE";

    /**
     * ERROR_ID_RECONFIGURATION_FAILED and ERROR_ID_FCC_DEFAULT have no ERROR_STRING partner.
     * FCC_DEFAULT is also the code stored when a caller passes 0.
     */
    public static final int ERROR_ID_RECONFIGURATION_FAILED = 607;

    public static final int ERROR_ID_FCC_DEFAULT = 608;

    public static final int ERROR_ID_CONCURRENT_EXECUTION = 609;
    public static final String ERROR_STRING_CONCURRENT_EXECUTION = "ERROR_STRING_CONCURRENT_EXECUTION";
    
    public static final int ERROR_ID_GENERAL_ERROR = 610;
    /**
     * Unlike the other ERROR_STRING constants, this value is read from FSCConstants when the class
     * initializes, so it follows whatever textid that entry carries.
     */
    public static final String ERROR_STRING_GENERAL_ERROR = FSCConstants.ERROR_GENERAL_EXCEPTION_1.textid;

    /**
     * Assigned once in the public constructor after validateErrorNum, so no instance that is
     * returned holds 0.
     */
    private int                                                                   errorCode;

    /**
     * Any call, including one from inside this class, ends in an Error instead of an instance, so
     * every exception goes through the two-argument constructor.
     */
    private ClientRequestException() {
        // This constructor cannot be used
        throw new Error("Cannot instatiate ClientRequestException() without required parameters");
    }

    /**
     * The message is checked inside the super() argument because that is the only place the
     * superclass message can be set. For example, new ClientRequestException(0, null) gets the
     * message "ClientRequestException(0)", built from the raw number, while getErrorCode() returns
     * 608.
     */
    public ClientRequestException(int errorNum, String message) {
        super(validateMessage(message, errorNum));
        this.errorCode = validateErrorNum(errorNum);
    }

    /**
     * Static because it runs inside the super() call, before the instance exists. A message made
     * only of spaces has a length above 0 and is kept as given.
     */
    private static String validateMessage(String message, int errorNum) {
        if ((message != null) && (message.length() > 0)) {
            return message;
        } else {
            return "ClientRequestException(" + errorNum + ")";
        }
    }

    /**
     * Only 0 is replaced; negative numbers and values that match no ERROR_ID constant pass through
     * unchanged.
     */
    private static int validateErrorNum(int errorNum) {
        if (errorNum == 0) {
            return ERROR_ID_FCC_DEFAULT;
        } else {
            return errorNum;
        }
    }

    /**
     * Returns the stored code, which is 608 when the caller passed 0.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
