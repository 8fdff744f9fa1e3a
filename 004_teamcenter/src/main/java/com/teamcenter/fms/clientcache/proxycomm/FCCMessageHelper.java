package com.teamcenter.fms.clientcache.proxycomm;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;

import java.nio.ByteBuffer;

/**
 * A utility class to provide neccessary information to the proxy request handler thread
 * to enable proper servicing of the message, and to trace messages to the log.
 */
public final class FCCMessageHelper
{
    /**
     * Compile-time switches; they are off and nothing in this class reads them.
     */
    private static final boolean DEBUG_BODY = false; // Whether to dump message body to log
    private static final boolean DEBUG_HEADER = false; // Whether to dump message header to log
    
    /**
     * Determine if the threadpool should perform work related to the message type.
     * 
     * @param type
     * @return
     */
    public static boolean isDataRequest(short type)
    {
    	// Listed types are control or admin messages that are served directly; any type not
    	// listed, including unknown ones, goes to the thread pool.
    	switch(type)
    	{
    		//these are non-data transfer -
    	case 6:   // ECHO
    	case 10:  // GET_STATUS
    	case 11:  // SET_LOCALE
    	case 12:  // LOCALIZE
    	case 14:  // GET_CACHE_INFO
    	case 15:  // API_CHECK
    	case 17:  // POPULATE
    	case 260: // REMOVE
    	case 512: // HELLO
    	case 513: // SUMMARY
    	case 514: // STATUS
    	case 544: // CONFIG
    	case 545: // RECONFIG
    		return false;
    	default:
        	return true; // by default handle the message on the thread-pool
    	}
    }
    
    /**
     * Analyze the message header, and trace to log. This is retained for future diagnostics.
     * 
     * @param msg
     * @param adminMsg
     */
    public static void analyzeMessageHeader(FCCMessage msg, String adminMsg)
    {
    	// Tracing happens only at levels below FINER, so the header is never formatted unless it
    	// will be logged.
    	if(FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT)
    	{
    		StringBuilder sb = headerAnalysis(msg, adminMsg);
    		FCCLogger.finer(sb.toString());
    	}
    }
    /**
     * Dump a human-readable representation of the header to the string builder.
     * @param msg
     * @param adminMsg
     * @return
     */
	private static final StringBuilder headerAnalysis(FCCMessage msg,
			String adminMsg)
	{
		ByteBuffer bbData = msg.getByteBuffer();
		StringBuilder sb = new StringBuilder();
		sb.append("ADMIN: ");
		sb.append(adminMsg);
		sb.append(": Message "+ msg.getSerialID());
		sb.append(" Summary:\n");
		sb.append(" Buffer position "+ bbData.position());
		sb.append(", limit "+ bbData.limit());
		sb.append(", size "+ bbData.capacity());
		sb.append("\n");
		//header..
		sb.append(" Header Key "+ msg.getKey());
		sb.append(", TypeID "+ msg.getTypeID());
		sb.append(", seq "+ msg.getSequenceNumber());
		sb.append(", Type "+ msg.getMsgType());
		sb.append("\n");
		sb.append("\n");
		sb.append(" Payload length "+ msg.getPayloadLength());
		sb.append("\n");
		return sb;
	}
    

    /**
     * Analyze the message header and content, and trace to log. This is retained for future diagnostics.
     *
     * @param msg
     * @param adminMsg
     */
    public static void analyzeMessage(FCCMessage msg, String adminMsg)
    {
    	// Within the isTrace branch the inner check is always true, so the adminMsg-only builder
    	// is never used.
    	boolean isTrace = FCCLogger.getLogLevel() < FCCLogger.LOG_LEVEL_FINER_INT;
    	if(isTrace)
    	{
    		StringBuilder sb = null;
    		if(isTrace)
    		{
    			sb = headerAnalysis(msg, adminMsg);
    		}
    		else
    		{
    			sb = new StringBuilder(adminMsg);
    		}
    		ByteBuffer bbData = msg.getByteBuffer();
    		// Decoding moves the buffer's read position, so the original position is saved and put
    		// back in the finally block; otherwise the message could no longer be processed
    		// normally after it was logged.
    		int originalPos = bbData.position();
    		// The payload starts 12 bytes into the buffer, after the message header.
    		bbData.position(12);// skip the message header
    		//content...
    		try
    		{
    			sb.append(typeString(msg.getMsgType()));
    			// The TypeID decides whether this is a request (0) or a response (1 to 3). For
    			// requests, the message type then decides the field layout.
    			switch(msg.getTypeID())
    			{
    				//REQS
    			case 0:
    				//Requests can have different layouts depending on request subtypes.
    				switch(msg.getMsgType())
    				{
    				case 1: // OPEN_FILE
    					// Fields must be read in the exact order they appear in the payload,
    					// because each getter advances the shared buffer position.
    					appendNulTermString("ticket", msg, sb);
    					break;
    				case 2: // FILE_SIZE
    					appendHandle(msg, sb);
    					break;
    				case 3: // GET_DATA
    					appendHandle(msg, sb);
    					sb.append(", offset="+ msg.getLong());
    					sb.append(", length="+ msg.getInt());
    					appendPolicy(msg, sb);
    					break;
    				case 4: // GET_FILE
    					appendHandle(msg, sb);
    					appendPolicy(msg, sb);
    					break;
    				case 5: // CLOSE_FILE
    					appendHandle(msg, sb);
    					break;
    				case 7: // UPLOAD
    					appendHandle(msg, sb);
    					appendLengthString("file", msg, sb);
    					break;
    				case 8: // ROLLBACK
    					appendHandle(msg, sb);
    					break;
    				case 9: // READ_AHEAD
    					appendHandle(msg, sb);
    					sb.append(", offset="+ msg.getLong());
    					sb.append(", length="+ msg.getInt());
    					appendPolicy(msg, sb);
    					break;
    				case 11: // SET_LOCALE
    					appendNulTermString("locale", msg, sb);
    					break;
    				case 12: // LOCALIZE
    					appendNulTermString("text", msg, sb);
    					break;
    				case 13: // DOWNLOAD_TO_LOCATION
    					appendHandle(msg, sb);
    					appendPolicy(msg, sb);
    					appendNulTermString("file", msg, sb);
    					break;
    				case 15: // API_CHECK
    					// Four single bytes printed as a dotted version, e.g. 1.2.3.4.
    					sb.append(", version=" + msg.get() +"."+ msg.get() +"."+ msg.get() +"."+ msg.get());
    					break;
    				case 16: // RENDER_FILE
    					sb.append(" Request, index="+ msg.getShort());
    					appendHandle(msg, sb);
    					appendPolicy(msg, sb);
    					break;
    				case 17: // POPULATE
    					appendPolicy(msg, sb);
    					appendNulTermString("ticket", msg, sb);
    					break;
    				case 260: // REMOVE
    					appendNulTermString("guid", msg, sb);
    					break;
    				default:
    					//No-op. nothing to append
    					break;
    				}
    				break;
    			//RESPONSES
    			case 1:
    				sb.append(" ERROR, id="+ msg.getLong() + ", text='"+ msg.getNulTermString() +"'");
    				break;
    			case 2:
    				sb.append(" EOF");
    				break;
    			case 3:
    				sb.append(" STATUS");
    				break;
    			default:
    				sb.append(" UNKNOWN_TYPEID ("+ msg.getTypeID() +")");
    				break;
    			}
    		} catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    		finally
    		{
    			bbData.position(originalPos);
    		}

    		FCCLogger.finer(sb.toString());
    	}
    }
    /**
     * append a null terminated string.
     * 
     * @param tagName
     * @param msg
     * @param sb
     */
    private static void appendNulTermString(String tagName,
											FCCMessage msg,
											StringBuilder sb)
    {
    	sb.append(", ");
    	sb.append(tagName);
    	sb.append("='");
    	sb.append(msg.getNulTermString());
    	sb.append("'");
    	
    }
    private static void appendLengthString(String tagName,
										   FCCMessage msg,
										   StringBuilder sb)
    {
    	sb.append(", ");
    	sb.append(tagName);
    	sb.append("='");
    	sb.append(msg.getLengthString());
    	sb.append("'");
    }
    private static void appendHandle(FCCMessage msg, StringBuilder sb)
    {
    	sb.append(", handle="+ msg.getShort());
    }
    private static void appendPolicy(FCCMessage msg, StringBuilder sb)
    {
    	sb.append(", policy='");
    	sb.append(msg.getPolicyString());
    	sb.append("'");
    }
    /**
     * Human-readable name of a message type.
     */
    public static String typeString(int type)
    {
    	// Request types are 1 to 17 and admin types start at 256. Any value not listed is shown
    	// with its number rather than rejected.
    	switch(type)
    	{
				//req
			case 1:
				return " OPEN_FILE";
			case 2:
				return " FILE_SIZE";
			case 3:
				return " GET_DATA";
			case 4:
				return " GET_FILE";
			case 5:
				return " CLOSE_FILE";
			case 6:
				return " ECHO";
			case 7:
				return " UPLOAD";
			case 8:
				return " ROLLBACK";
			case 9:
				return " READ_AHEAD";
			case 10:
				return " GET_STATUS";
			case 11:
				return " SET_LOCALE";
			case 12:
				return " LOCALIZE";
			case 13:
				return " DOWNLOAD_TO_LOCATION";
			case 14:
				return " GET_CACHE_INFO";
			case 15:
				return " API_CHECK";
			case 16:
				return " RENDER_FILE ";
			case 17:
				return " POPULATE";

				//admin

			case 256:
				return " CLEAR CACHE";
			case 257:
				return " KILL";
			case 258:
				return " RESTART (unsupported)";
			case 259:
				return " WIPE CACHE (keep extents)";
			case 260:
				return " REMOVE";
			case 261:
				return " SOFT STOP";
			case 512:
				return " HELLO";
			case 513:
				return " SUMMARY";
			case 514:
				return " STATUS";


			case 544:
				return " CONFIG";
			case 545:
				return " RECONFIG";

			default:
				return " UNDOCUMENTED type="+ type;
    	}
    }
}
