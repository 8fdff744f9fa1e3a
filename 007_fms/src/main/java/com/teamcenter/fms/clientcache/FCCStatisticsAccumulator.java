package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;

/**
 * The <code>FCCStatisticsAccumulator</code> class provides a simple mechanism to collect and report 
 * FCCS client activity.  The <code>getSummary()</code> and <code>getStatus()</code> methods display 
 * the activity as a formatted set of statistics: 
 * <ol>
 *		<li> Number of client connections to the server.
 *		<li> Number of requests from the client to the server.
 *		<li> Number of replies from the server to the client.
 *		<li> Number of status messages from the server to the client.
 *		<li> Number of error messages from the server to the client.
 *		<li> Number of segments downloaded by a client.
 *		<li> Number of files downloaded by a client.
 *		<li> Number of files uploaded by a client.
 * </ol> 
 */
public class FCCStatisticsAccumulator
{
    private long  clientConnections;
    private long  requestMessages;
    private long  replyMessages;
    private long  statusMessages;
    private long  errorMessages;

    private long  segmentsDownloaded;
    private long  filesDownloaded;
    private long  filesUploaded;

    /**
     * Constructs a new <code>FCCStatisticsAccumulator</code> object
     */
    public FCCStatisticsAccumulator()
    {
        // The constructor goes through reset() so that a new accumulator and a reset one start
        // from the same all-zero state; a counter added to reset() is also covered here.
        reset();
    }
    
    /**
     * Resets all the statistics in the accumulator.
     */
    public void reset()
    {
        // reset() is not synchronized, so an increment running on another thread at the same
        // moment may be lost or may survive the reset.
        clientConnections = 0;
        requestMessages = 0;
        replyMessages = 0;
        statusMessages = 0;
        errorMessages = 0;

		segmentsDownloaded = 0;
		filesDownloaded = 0;
        filesUploaded = 0;
    }
    
    /**
     * Collects client connection activity.
     */
    synchronized public void clientConnection()
    {
        // The increment methods hold the instance lock because ++ on a long is a
        // read-modify-write; without the lock, concurrent calls could lose counts.
        clientConnections++;
    }
    
    /**
     * Collects request messages from the client to the server.
     */
    synchronized public void requestMessage()
    {
        requestMessages++;
    }
    
    /**
     * Collects reply messages from the server to the client.
     */
    synchronized public void replyMessage()
    {
        replyMessages++;
    }
    /**
     * Collects status messages from the server to the client.
     */
    synchronized public void statusMessage()
    {
        statusMessages++;
    }
    
    /**
     * Collects error messages.
     */
    synchronized public void errorMessage()
    {
        errorMessages++;
    }
    
    /**
     * Collects segments downloaded activity.
     */
   synchronized public void segmentDownloaded()
    {
	   	segmentsDownloaded++;
    }
    
    /**
     * Collects file(s) downloaded activity.
     */
   synchronized public void fileDownloaded()
    {
	   	filesDownloaded++;
    }
    
    /**
     * Collects file(s) uploaded activity.
     */
   synchronized public void fileUploaded()
    {
       	filesUploaded++;
    }
    
    /**
     * Generates a summary of the current activity.
     * 
     * @return String containing a formatted output of the server tag and the number of files downloaded.
     */
    public String getSummary(String locDirPath, LocaleMessage locMsg)
    {
        // getSummary() and getStatus() read the counters without the lock, so a report taken while
        // other threads update may mix values from different moments.
        StringBuilder sb = new StringBuilder();
        
        String key  = "FCCSTAT_STRING_SERVER_TAG";
        String searchStr        = LocalizableMessage.getTextId(key);
        Object[] searchStrParam = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));
        
        // Each count is passed inside the key as "{value}" and
        // LocalizableMessage.getTextId/getParams split it into a text id and parameters; for
        // example filesDownloaded = 7 gives "FCCSTAT_STRING_FILES_DOWNLOADED{7}".
        key  = "FCCSTAT_STRING_FILES_DOWNLOADED" + "{" + filesDownloaded + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

        return sb.toString();
    }    
    /**
     * Generates a summary of the current activity broken out by server and client.
     * 
     * @return String containing a formatted, detailed output of all the statistics in the accumulator.
     */
    public String getStatus(String locDirPath, LocaleMessage locMsg)
    {
        StringBuilder sb = new StringBuilder();
        
    	// The client counters come first, under the client tag, and the segment and file counters
    	// follow under the server tag; the messages are appended in this order.
    	String key             = "FCCSTAT_STRING_CLIENT_TAG";
        String searchStr       = LocalizableMessage.getTextId(key);
        Object[] searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));
        
       	key  = "FCCSTAT_STRING_CLIENT_CONNS" + "{" + clientConnections + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_CLIENT_REQUESTS" + "{" + requestMessages + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_CLIENT_REPLIES" + "{" + replyMessages + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_CLIENT_STATUSES" + "{" + statusMessages + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_CLIENT_ERRORS" + "{" + errorMessages + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));


       	// This key has an opening brace and no value or closing brace, unlike the plain server tag
       	// key used in getSummary().
       	key             = "FCCSTAT_STRING_SERVER_TAG" + "{";
        searchStr       = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_SEGMENTS_DOWNLOADED" + "{" + segmentsDownloaded + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_FILES_DOWNLOADED" + "{" + filesDownloaded + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));

       	key  = "FCCSTAT_STRING_FILES_UPLOADED" + "{" + filesUploaded + "}";
        searchStr        = LocalizableMessage.getTextId(key);
        searchStrParam   = LocalizableMessage.getParams(key);
        sb.append(locMsg.getMessageFromTextId(locDirPath, searchStr, searchStrParam));           

        return sb.toString();
    }    

 }
