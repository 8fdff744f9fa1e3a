/*
 * Exception that carries a numeric error code alongside its message. Callers pass a paired
 * ERROR_ID value as the code and the matching ERROR_STRING value as the message, and read the code
 * back with getErrorCode; ReplyDestination, for example, throws ERROR_ID_BAD_CHANNEL with
 * ERROR_STRING_BAD_CHANNEL when a file has no channel. Each string constant's value is its own
 * name, so getMessage returns a symbolic key rather than prose.
 */
package com.teamcenter.fms.clientcache.exception;

public class ClientRequestException extends java.lang.Exception
{
	/**
	 * Fixing the version ID at 1 keeps the serialized form's identity stable instead of letting
	 * the runtime compute one from the class shape.
	 */
	static final long serialVersionUID = 1;
	/**
	 * Set only by the public constructor; there is no setter, so an instance always reports the
	 * code it was created with.
	 */
	private int errorCode;
		
	/**
	 * Ids 100 through 111 run without gaps; every ERROR_ID in the class is distinct, so a handler
	 * can switch on getErrorCode without ambiguity.
	 */
	public static final int		ERROR_ID_BAD_MESSAGE_TYPE			= 100;
	public static final String	ERROR_STRING_BAD_MESSAGE_TYPE		= "ERROR_STRING_BAD_MESSAGE_TYPE";
	public static final int		ERROR_ID_TOO_MANY_FILES_OPEN		= 101;
	public static final String	ERROR_STRING_TOO_MANY_FILES_OPEN	= "ERROR_STRING_TOO_MANY_FILES_OPEN";
	public static final int		ERROR_ID_BAD_HANDLE					= 102;
	public static final String	ERROR_STRING_BAD_HANDLE 			= "ERROR_STRING_BAD_HANDLE";
	public static final int		ERROR_ID_BAD_TICKET					= 103;
	public static final String	ERROR_STRING_BAD_TICKET				= "ERROR_STRING_BAD_TICKET";
	public static final int		ERROR_ID_BAD_SERVER_NAME			= 104;
	public static final String	ERROR_STRING_BAD_SERVER_NAME		= "ERROR_STRING_BAD_SERVER_NAME";
	public static final int		ERROR_ID_SERVER_DOWN				= 105;
	public static final String	ERROR_STRING_SERVER_DOWN			= "ERROR_STRING_SERVER_DOWN";
	public static final int		ERROR_ID_OUT_OF_SEQUENCE			= 106;
	public static final String	ERROR_STRING_OUT_OF_SEQUENCE		= "ERROR_STRING_OUT_OF_SEQUENCE";
	public static final int		ERROR_ID_DATA_SEQUENCE				= 107;
	public static final String	ERROR_STRING_DATA_SEQUENCE			= "ERROR_STRING_DATA_SEQUENCE";
	public static final int		ERROR_ID_BUFFER_ERROR				= 108;
	public static final String	ERROR_STRING_BUFFER_ERROR			= "ERROR_STRING_BUFFER_ERROR";
	public static final int		ERROR_ID_FILE_NOT_CACHEABLE			= 109;
	public static final String	ERROR_STRING_FILE_NOT_CACHEABLE		= "ERROR_STRING_FILE_NOT_CACHEABLE";
	public static final int		ERROR_ID_SEGMENT_CACHE_UNINITIALIZED=110;	
	public static final String	ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED =  "ERROR_STRING_SEGMENT_CACHE_UNINITIALIZED";
	public static final int		ERROR_ID_VERSION				= 111;
	public static final String	ERROR_STRING_VERSION			= "ERROR_STRING_VERSION";

	/**
	 * This group takes 200 to 203 and 206 to 208.
	 */
	public static final int		ERROR_ID_OPEN_ERROR				= 200;
	public static final String	ERROR_STRING_OPEN_ERROR			= "ERROR_STRING_OPEN_ERROR";
	public static final int		ERROR_ID_SIZE_ERROR				= 201;
	public static final String	ERROR_STRING_SIZE_ERROR			= "ERROR_STRING_SIZE_ERROR";
	public static final int		ERROR_ID_FILE_ERROR				= 202;
	public static final String	ERROR_STRING_FILE_ERROR			= "ERROR_STRING_FILE_ERROR";
	public static final int		ERROR_ID_COPYING_FILE			= 203;
	public static final String	ERROR_STRING_COPYING_FILE		= "ERROR_STRING_COPYING_FILE";
	public static final int		ERROR_ID_FILE_HOLE				= 206;
	public static final String	ERROR_STRING_FILE_HOLE			= "ERROR_STRING_FILE_HOLE";
	public static final int		ERROR_ID_NETWORK_ERROR			= 207;
	public static final String	ERROR_STRING_NETWORK_ERROR		= "ERROR_STRING_NETWORK_ERROR";
	public static final int		ERROR_ID_CONCATENATION_ERROR	= 208;
	public static final String	ERROR_STRING_CONCATENATION_ERROR= "ERROR_STRING_CONCATENATION_ERROR";

	/**
	 * Ids 300 through 305, each paired with a same-named string.
	 */
	public static final int		ERROR_ID_FILE_INTERRUPTED		= 300;
	public static final String	ERROR_STRING_FILE_INTERRUPTED   = "ERROR_STRING_FILE_INTERRUPTED";
	public static final int		ERROR_ID_OPENING_FILE		 	= 301;
	public static final String	ERROR_STRING_OPENING_FILE	  	= "ERROR_STRING_OPENING_FILE";
	public static final int		ERROR_ID_READING_FILE			= 302;
	public static final String	ERROR_STRING_READING_FILE 		= "ERROR_STRING_READING_FILE";
	public static final int	ERROR_ID_WRITING_FILE				= 303;
	public static final String	ERROR_STRING_WRITING_FILE		= "ERROR_STRING_WRITING_FILE";
	public static final int	ERROR_ID_BAD_CHANNEL				= 304;
	public static final String	ERROR_STRING_BAD_CHANNEL		= "ERROR_STRING_BAD_CHANNEL";
	public static final int	ERROR_ID_SKIPPING					= 305;
	public static final String	ERROR_STRING_SKIPPING			= "ERROR_STRING_SKIPPING";

	/**
	 * Ids here are 400, 403, 404, 408 and 409.
	 */
	public static final int 	ERROR_ID_UNKNOWN_SIZE			= 400;
	public static final String 	ERROR_STRING_UNKNOWN_SIZE  	 =  "ERROR_STRING_UNKNOWN_SIZE";
	public static final int     ERROR_ID_END_OF_FILE				= 403;
	public static final String  ERROR_STRING_END_OF_FILE			= "ERROR_STRING_END_OF_FILE";
	public static final int     ERROR_ID_FILE_NOT_FOUND			= 404;
	public static final String  ERROR_STRING_FILE_NOT_FOUND 		= "ERROR_STRING_FILE_NOT_FOUND";
	public static final int     ERROR_ID_NO_FSC_REACHABLE		= 408;
	public static final String  ERROR_STRING_NO_FSC_REACHABLE 	    = "ERROR_STRING_NO_FSC_REACHABLE";
	public static final int     ERROR_ID_CANCELLED				= 409;
	public static final String  ERROR_STRING_CANCELLED		 		= "ERROR_STRING_CANCELLED";

	/**
	 * Ids 600 to 603, plus 606.
	 */
	public static final int			ERROR_ID_CALLBACK_FAILED		= 600;
	public static final String		ERROR_STRING_CALLBACK_FAILED   	= "ERROR_STRING_CALLBACK_FAILED";
	public static final int			ERROR_ID_UPLOAD_FAILED			= 601;
	public static final String		ERROR_STRING_UPLOAD_FAILED     	= "ERROR_STRING_UPLOAD_FAILED";
	public static final int			ERROR_ID_NOT_IMPLEMENTED			= 602;
	public static final String		ERROR_STRING_NOT_IMPLEMENTED   	= "ERROR_STRING_NOT_IMPLEMENTED";
	public static final int			ERROR_ID_CLIENT_CONNECTION		= 603;
	public static final String		ERROR_STRING_CLIENT_CONNECTION 	= "ERROR_STRING_CLIENT_CONNECTION";
	public static final int			ERROR_ID_TERMINATE				= 606;
	public static final String		ERROR_STRING_TERMINATE	        = "ERROR_STRING_TERMINATE";


	/**
	 * Throwing from the only no-argument constructor means every instance must carry a code and a
	 * message; the annotation silences the warning that this private constructor is never called.
	 */
	@SuppressWarnings("unused")
	private ClientRequestException()
	{
		super();
		throw new java.lang.Error( "Cannot instatiate ClientRequestException() without required parameters");
	}

	/**
	 * The message goes to Exception's constructor, so getMessage returns it, while errorNum is
	 * kept separately; nothing checks that the code matches one of the constants above.
	 */
	public ClientRequestException(int errorNum,String message)
	{
		super(message);

		errorCode = errorNum;
	}

	/**
	 * Returns the code given at construction, independent of the message.
	 */
	public int getErrorCode()
	{
		return errorCode;
	}
}
