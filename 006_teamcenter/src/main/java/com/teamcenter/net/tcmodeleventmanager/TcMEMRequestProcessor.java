package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.util.FMSUtilInfo;
import com.teamcenter.net.TcModelEventManagerApp;
import com.teamcenter.net.TcModelEventManagerInfo;
import com.teamcenter.net.commservice.Environment;
import com.teamcenter.net.commservice.Service;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dispatches the request and reply protocol of a TcModelEventManager client connection, one
 * handler method per message type; replies go back through the given TcMEMReplyHandler.
 */
public class TcMEMRequestProcessor 
{   
    /** the minimum message recycling age, in seconds. */
    public static final int MIN_RECYCLE_AGE = 120; // 2 minutes in Seconds
    
    /**
     * Nothing in this class writes this field, so getStatusMs always returns 0.
     */
    private static long statusMs = 0L;

    private static LocaleMessage locMsg = null;
    
    static final String LOCALE_PACKAGE = "com.teamcenter.fms.clientcache";
    static final char LOCALE_DIVIDER = '-';
    
    // time parsing constants and defines
    static final long MILLIS_PER_SECOND = 1000L; // 1000 milliseconds in one second
    /**
     * Half a second, added before the integer divide so the uptime rounds to the nearest second
     * instead of truncating; for example 1499 ms becomes 1 s and 1500 ms becomes 2 s.
     */
    static final long MILLIS_PER_SECOND_ROUND = (MILLIS_PER_SECOND / 2L);
    static final long TIME_FACTOR= 60L; // reduces seconds to minutes
    /**
     * Half of the factor, used in the same way so the seconds-to-minutes and minutes-to-hours
     * divisions round to nearest.
     */
    static final long TIME_FACTOR_ROUND = (TIME_FACTOR / 2L);
    static final long DAYS_FACTOR = 24L; // reduces hours to days
    /**
     * Twelve hours, so the hours-to-days division rounds to nearest; for example 59 h becomes 2
     * days and 60 h becomes 3 days.
     */
    static final long DAYS_FACTOR_ROUND = (DAYS_FACTOR / 2L);
    static final long MAX_DISPLAY_SECONDS = 100L; // display seconds upto 100
    static final long MAX_DISPLAY_MINUTES = 100L; // display minutes upto 100
    static final long MAX_DISPLAY_HOURS = 48L; // display hours upto 48
    
    // Version definitions
    static final byte VER_MAJOR = 10;
    /**
     * All four version bytes must equal the client's bytes exactly; otherwise the version check
     * rejects the connection.
     */
    static final byte VER_MINOR = 0;
    static final byte VER_PATCH = 0;
    static final byte VER_RELEASE = 10;
    
    // Constants related to the default size of buffer for streaming data
    static final int DEFAULT_BYTE_BUF_SIZE = 4096;
        
    /**
     * Not referenced in this class.
     */
    static final int ERROR_ID_TCMEM_GENERAL = 1100;
    
    /** logger of TcModelEventManager application */
    private static TCCSMLDLog tcmemLogger = TCCSLogFactory.getLog(TcMEMRequestProcessor.class);

    private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();

    // Tracks the application and how much we are managing...
    private TcModelEventManagerApp tcMEMApp;
    
    // Query request to get the services information
    private static final String QUERY_ENV = "getEnv";
    
    // Header included in TCCS Configuration file
    private static final String PROPERTIES_HEADER = "NumberOfProperties";
    
    // line separator
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    
    // Locale - the default platform Locale.
    private static Locale DEFAULT_LOCALE = Locale.getDefault();
    
    // time of request for uptime statistic.
    private long startTime = 0L;
    
    /**
     * Constructor
     */
    public TcMEMRequestProcessor(TcModelEventManagerApp tcMEMApp) 
    {
        
        this.tcMEMApp = tcMEMApp;
        // This static field is replaced each time a processor is constructed, so every instance
        // shares the most recent LocaleMessage.
        locMsg = new LocaleMessage(null);
        
        // Take uptime statistic
        startTime = System.currentTimeMillis();
    }

    
    /**
    * Handler routine for intercepting and processing requests received from the TcModelEventManager client.
    */
    public final void processRequest(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSRequestException, TCCSPipeIOException
    {
        // A null request is ignored silently, with no reply and no exception.
        if (req == null)
        {
            return;
        }
        
        // The numeric cases are the message type codes shared with the client; changing one breaks
        // compatibility with the existing client.
        switch (req.getMsgType())
        {        
        case 1028:
            processHello(req, iHand);
            break;
            
        case 15:
            // should be sent from the client
            processVersionCheck(req, iHand);
            break;
        	
        case 1029:
            processSummary(req, iHand);
            break;
            
        case 1030:
            processStatus(req, iHand);
            break;

        case 1031:
            processGetConfig(req, iHand);
            break;
            
        case 1033:
            processSoftStop(req, iHand);
            break;
            
        case 1034:
            processStop(req, iHand);
            break;

        case 1027:
            processEchoText(req, iHand);
            break;

        case 1026:
            processTcMEMRequest(req, iHand);
            break;            
            
        default:
            {
                if (tcmemLogger.isError()) 
                {
                    tcmemLogger.error("Message type "+req.getMsgType()+" not recognized.");
                }
                // An unknown type is logged and thrown as request error 100 rather than answered,
                // so the caller decides how to report it.
                String localmsg = TcModelEventManagerApp.getLocaliser().getMessage(TCCSRequestException.getMsgId(100), DEFAULT_LOCALE);
                throw new TCCSRequestException(100, localmsg);
            }
        }        
    }

    /**
     * Indicates a Request Processor thread is exiting.  Override to do thread termination cleanup.
     * 
     * @param hand Reply handler for that was being used for thread
     */
    public void replyHandlerExit(TcMEMReplyHandler hand) 
    { 
        return; 
    }

    /**
     * Multi-client streaming; process a client request for TcModelEventManager-supported request
     */
    private void processTcMEMRequest(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSRequestException, TCCSPipeIOException
    {
        try 
        {
            // start monitoring of the request
            TcModelEventManagerApp.getMonitorDataWrapper().start("Begin processTcMEMRequest");
            TcModelEventManagerApp.getMonitorDataWrapper().push("tcmemTime");
            
            // Pipe modes 1, 3 and 0 mark the phases of the exchange: header read, streaming reply,
            // and idle. The finally block always resets the mode to 0, even when the request
            // fails.
            iHand.setPipeMode(1);
            TcMEMProcessor tcMEMProcessor = new TcMEMProcessor();
            StringBuilder headerStringBuff = new StringBuilder();
            
            FCCMessage msg = req;
            
            // collect the header data until the EOF message (type id 2)
            while (msg.getTypeID() != 2)
            {
                // The first fragment is the request message itself, so its text is appended before
                // the next message is read.
                headerStringBuff.append(msg.getNulTermString());
                msg = iHand.readMessageAsData(true);
            }

            iHand.setPipeMode(3);
            
            String headerString = headerStringBuff.toString();
            // An environment query returns at this point. The finally block still wipes the
            // streaming state and stops the monitor.
            if (headerString.startsWith(QUERY_ENV)) 
            {
                processEnvironmentRequest(iHand);
                return;
            }
            
            StringReader sr = new StringReader(headerString.trim());
            
            BufferedReader reader = new BufferedReader(sr);
            String headerElement;
            String bodyElement = null;
            
            // Read in the header elements and process them
            while ((headerElement = reader.readLine()) != null) 
            {
                // A line with '=' after at least one character is a header field. A line that
                // begins with '=' is treated as a body line instead.
                if (headerElement.indexOf("=") > 0) 
                {
                    tcMEMProcessor.parseHeader(headerElement);
                    continue;
                }
                
                // Each non-empty line without '=' replaces the previous body, so only the last
                // such line is used as the inline body.
                if (headerElement.compareTo("") != 0) 
                {
                    bodyElement = headerElement;
                    tcMEMProcessor.setRequestBody(bodyElement);
                }                
            }

            // The locale must be resolved from the parsed headers before the handler receives it,
            // because the reply is localised with it.
            tcMEMProcessor.processLocale();
            iHand.setRequestLocale(tcMEMProcessor.getLocale());
            
            // The request body is not stored into string but is fed to TcMEMInputStream.
            if (bodyElement == null)
            {
                TcMEMInputStream tcmemStream = new TcMEMInputStream(iHand);
                tcMEMProcessor.setRequestBody(tcmemStream);
            }
            
            // process the request 
            tcMEMProcessor.processRequest(iHand);            
            
            iHand.setPipeMode(3);
            InputStream responseStream = tcMEMProcessor.getResponseStream();
            byte[] bytes;
            int actualRead = 0;
            
            // start the streaming data with prologue
            iHand.sendReply(FCCMessage.buildTcMEMResponseMsg(iHand.getReplyBuffer(), (short) 1026,
                                                iHand.getSequenceNumber(), (byte) 20), true);

            // Stream the response data coming from the TcModelEventManager service
            do 
            {
                // A new buffer is allocated on each pass, so a data pack never shares its array
                // with the next read.
                bytes = new byte[DEFAULT_BYTE_BUF_SIZE];
                actualRead = responseStream.read(bytes);
                if (tcmemLogger.isDebug()) tcmemLogger.debug("Reading a portion of TcMem response: " + actualRead + " bytes.");
                // Exactly zero bytes read still sends an empty data pack; only -1 ends the loop.
                if (actualRead != -1) 
                {
                    iHand.sendReply(FCCMessage.buildTcMEMDataPack(iHand.getReplyBuffer(), bytes, actualRead, (short) 1026,
                                 iHand.getSequenceNumber()), true);
                }
            }
            while (actualRead != -1);

            // End streaming data with eof package
            iHand.sendEOF(true);
            iHand.setPipeMode(0);
        } 
        catch (IOException e) 
        {
            // An I/O failure at any stage is reported to the caller as connection error 701.
            throw new TcMEMConnectionException(701, e.getMessage());
        }
        finally
        {
            iHand.wipeOutStreamingData();
            iHand.setPipeMode(0);
            TcModelEventManagerApp.getMonitorDataWrapper().pop("tcmemTime");
            TcModelEventManagerApp.getMonitorDataWrapper().stop("End processTcMEMRequest");
        }
    }

    /**
     * Wrap the environment(s) and service(s) information from TCCS configuration file into
     * sendReply to client. 
     * 
     * @param iHand the TcMEMReplyHandler instance
     * @throws UnsupportedEncodingException
     * @throws TCCSPipeIOException
     */
    private void processEnvironmentRequest(TcMEMReplyHandler iHand) 
                                            throws UnsupportedEncodingException, TCCSPipeIOException 
    {
        TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
        List<Environment>envList= tccsconf.getEnvironments();
        StringBuilder envResponse = new StringBuilder();
        
        // wrap the environment(s) and service(s) info and send it to client.
        for (Environment env: envList) 
        {
            // The reply is a flat key=value text. Each environment starts with envName, each
            // service with its property count, and a blank line separates environments.
            envResponse.append("envName").append('=').append(env.getName()).append(LINE_SEPARATOR);
            List<Service> srvcList = env.getServices();
            for (Service service: srvcList) 
            {
                Map<String, String> properties = service.getServiceProperties();
                envResponse.append(PROPERTIES_HEADER).append('=').append(properties.size()).append(LINE_SEPARATOR);
                for (Map.Entry<String, String> property: properties.entrySet()) 
                {
                    envResponse.append(property.getKey()).append('=').append(property.getValue()).append(LINE_SEPARATOR);
                }                
            }
            // add additional line separation between different environments
            envResponse.append(LINE_SEPARATOR); 
        }
        
        // The bytes are sent as a single data pack, so the whole environment text must fit in one
        // reply buffer.
        byte[] envBytes = envResponse.toString().getBytes("UTF-8");
        iHand.sendReply(FCCMessage.buildTcMEMDataPack(iHand.getReplyBuffer(), envBytes, envBytes.length, (short) 1026,
                        iHand.getSequenceNumber()), true);
        
        iHand.sendEOF(true);
        iHand.setPipeMode(0);
    }
    
    /**
     * Compares client-server TcModelEventManager versions and TCCS_CONFIG_HOME values, replies with a
     * success result if they match, and throws TcMEMConnectionException if they do not match
     */
    private void processVersionCheck(FCCMessage req, TcMEMReplyHandler hand) throws TCCSRequestException, TCCSPipeIOException {
        byte bMajor = req.get();
        byte bMinor = req.get();
        byte bPatch = req.get();
        byte bRelease = req.get();
        boolean bMonitor = true;
        
        final String strClientTccsCfgHome = req.getNulTermString();
        String strTccsConfigHome = System.getenv("TCCS_CONFIG_HOME");
        // A missing client or server path is treated as an empty string, so the check passes only
        // when both are absent or both are empty.
        String strTccsCfgCopy = (strClientTccsCfgHome == null) ? "" : strClientTccsCfgHome;
        String strTccsCfgHome = (strTccsConfigHome == null) ? "" : strTccsConfigHome;
        
        if (tcmemLogger.isDebug()) 
        {
            tcmemLogger.debug("VERSION CHECK: " +
                                "TcModelEventManager " + bMajor + "." + bMinor + "." + bPatch + "." + bRelease + "\n" + 
                                "\tTcModelEventManager" + VER_MAJOR + "." + VER_MINOR + "." + VER_PATCH + "." + VER_RELEASE + "\n");
            tcmemLogger.debug("TCCS_CONFIG_HOME CHECK: " +
                                "\n\tClient: " + strTccsCfgCopy +
                                "\n\tTCCS TCCS_CONFIG_HOME: "+ strTccsCfgHome + "\n");
        }
        
        if (bMajor == VER_MAJOR && bMinor == VER_MINOR && bPatch == VER_PATCH && bRelease == VER_RELEASE)
        {
            // The configuration home is compared case-insensitively, and only after the versions
            // have matched.
            if (strTccsCfgCopy.compareToIgnoreCase(strTccsCfgHome) != 0)
            {
                if (tcmemLogger.isError()) 
                {
                    tcmemLogger.error("Mismatched TCCS_CONFIG_HOME:" +
                            "\n\tClient: " + strTccsCfgCopy +
                            "\n\tTCCS: " + strTccsCfgHome + "\n");
                }

                // Converts any "\" into "\\" for MS-Windows' backslash.
                strTccsCfgCopy = strTccsCfgCopy.replace("\\", "\\\\");
                // Backslashes are doubled so the localiser's substitution keeps Windows paths
                // intact.
                strTccsCfgHome = strTccsCfgHome.replace("\\", "\\\\");
                String[] substitutions = new String[] { strTccsCfgCopy, strTccsCfgHome};
                String msg = TcModelEventManagerApp.getLocaliser().getMessage(TCCSRequestException.getMsgId(112),
                        substitutions, DEFAULT_LOCALE);
                throw new TcMEMConnectionException(112, msg);
            }
            // A success reply is sent only when both the versions and the configuration home
            // match. Every other outcome throws.
            hand.sendReply(FCCMessage.buildSuccessResultMsg(hand.getReplyBuffer(), (short) 15, hand.getSequenceNumber()), bMonitor);
        }
        else 
        {
            String msg = TcModelEventManagerApp.getLocaliser().getMessage(TCCSRequestException.getMsgId(111), DEFAULT_LOCALE);
            if (tcmemLogger.isError()) 
            {
                tcmemLogger.error("Mismatched version: " +
                        "\n\tTcModelEventManager " + bMajor + "." + bMinor + "." + bPatch + "." + bRelease + "\n" + 
                        "\tTcModelEventManager " + VER_MAJOR + "." + VER_MINOR + "." + VER_PATCH + "." + VER_RELEASE + "\n");
            }
            throw new TcMEMConnectionException(111, msg);
        }
    }


    /**
     * Logs an error reported by the client.
     */
    private void processError(FCCMessage req, TcMEMReplyHandler iHand) throws IOException 
    {
        if (tcmemLogger.isWarn()) 
        {
            // At debug level the client error is written as a debug line instead of a warning,
            // never both.
            if (tcmemLogger.isDebug()) 
            {
                tcmemLogger.debug("ERROR " + req.getInt() + ": '" + req.getLengthString() + "'");
            }
            else 
            {
                tcmemLogger.warn("Client error " + req.getInt() + ": '" + req.getLengthString() + "'");
            }            
        } 
    }

    /**
     * Echoes request text with given policy.
     */
    private static void processEchoText(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {
        String policy = req.getPolicyString();
        String text = req.getNulTermStringUTF();
        if (tcmemLogger.isDebug()) 
        {
            tcmemLogger.debug("Echo request (Policy: " + policy + "Text: " + text + ") is processby by TcMem");
        }

        // Only the "MEM" policy is echoed. Any other policy gets error -1 carrying the received
        // policy name.
        if ("MEM".equals(policy)) 
        {
            iHand.sendStringResult(text);
        } 
        else 
        {
            String warning = "TcMem echo text expected policy 'MEM', received policy '" + policy + "'.";
            if (tcmemLogger.isWarn()) 
            {
                tcmemLogger.warn(warning);
            }
            iHand.sendError(-1, warning, false);
        }
    }

    /**
     * Returns a string describing the versions and build dates of the related packages.
     */
    private String jarVersions() 
    {
        String lineSep = LINE_SEPARATOR;
        StringBuilder sb = new StringBuilder("TcModelEventManager/");
        String version;
        String date;
        try 
        {
            // The class lookup only checks that the class is present; if it is missing,
            // "?unknown?" is reported.
            Class.forName("com.teamcenter.net.TcModelEventManagerInfo");
            version = TcModelEventManagerInfo.getVersion();
            date = TcModelEventManagerInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) // version info not available
        {             
            version = "?unknown?";
            date = "?unknown?";
        }
        sb.append(version); sb.append("("); sb.append(date); sb.append(")"); sb.append(lineSep);

        sb.append("TcProxyClient/");
        try 
        {
            Class.forName("com.teamcenter.net.TcProxyClientInfo");
            // The version and date shown here come from TcModelEventManagerInfo, not from the
            // class just looked up.
            version = TcModelEventManagerInfo.getVersion();
            date = TcModelEventManagerInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) // version info not available
        {
            version = "?unknown?";
            date = "?unknown?";
        }
        sb.append(version); sb.append("("); sb.append(date); sb.append(")"); sb.append(lineSep);

        sb.append("TcCommService/");
        try 
        {
            Class.forName("com.teamcenter.net.commservice.TcCommServiceInfo");
            version = TcModelEventManagerInfo.getVersion();
            date = TcModelEventManagerInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) // version info not available
        {
            version = "?unknown?";
            date = "?unknown?";
        }
        sb.append(version); sb.append("("); sb.append(date); sb.append(")"); sb.append(lineSep);

        sb.append("FMSUtil/");
        try 
        {
            Class.forName("com.teamcenter.fms.util.FMSUtilInfo");
            version = FMSUtilInfo.getVersion();
            date = FMSUtilInfo.getBuildDate();
        }
        catch (ClassNotFoundException cnfe) // version info not available
        {
            version = "?unknown?";
            date = "?unknown?";
        }
        sb.append(version); sb.append("("); sb.append(date); sb.append(")"); sb.append(lineSep);

        return sb.toString();
    }

    /**
     * Replies to a hello request with the package versions and the uptime of TcModelEventManager.
     */
    private void processHello(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {
        
        String strReply;
        String localmsg = "";
        
        long timeRunning = 0L;
        
        // Compute uptime statistics.
        if (0L == startTime)
        {
            strReply = "tcmem_stat_not_init";
        }
        else
        {    
            timeRunning = System.currentTimeMillis();
            timeRunning -= startTime;
            // Uptime is shown in the largest unit that stays under its limit: seconds under 100,
            // then minutes under 100, then hours under 48, then days. For example 7,200,000 ms
            // becomes 7200 s, then 120 min, then 2 h.
            timeRunning +=  MILLIS_PER_SECOND_ROUND;
            timeRunning /= MILLIS_PER_SECOND;  // now running time in seconds            
            // if uptime < 100sec display in secs
            if (timeRunning < MAX_DISPLAY_SECONDS) 
            {
                strReply = "tcmemstat_online_seconds";
            }           
            else // if uptime < 100min display in minutes
            {
                timeRunning += TIME_FACTOR_ROUND;
                timeRunning /= TIME_FACTOR;  // now running time in minutes
                if (timeRunning < MAX_DISPLAY_MINUTES) 
                {
                    strReply = "tcmemstat_online_minutes";
                }
                else // if uptime < 48hr display in hours
                {
                    // Minutes to hours uses the same factor of 60 and the same rounding as seconds
                    // to minutes.
                    timeRunning += TIME_FACTOR_ROUND;
                    timeRunning /= TIME_FACTOR;  // now running time in hours
                    if (timeRunning < MAX_DISPLAY_HOURS) 
                    {
                        strReply = "tcmemstat_online_hours";                        
                    }
                    else // else running time in days
                    {
                        timeRunning += DAYS_FACTOR_ROUND;
                        timeRunning /= DAYS_FACTOR;  // now running time in days
                        strReply = "tcmemstat_online_days";
                    }
                }
            }
        }
        
        // Replace tag in string with replacement.
        String[] param = new String[1];
        param[0] = Long.toString(timeRunning);
        localmsg = TcModelEventManagerApp.getLocaliser().getMessage(strReply, param, DEFAULT_LOCALE);
        
        // Prepend package versions and send the message
        localmsg = jarVersions() + localmsg; 
        iHand.sendStringResult(localmsg);
    }

    /**
     * Summary currently gives the same reply as status. Both methods are synchronized on this
     * processor.
     */
    private synchronized void processSummary(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {
        // Do same thing for now.
        processStatus(req, iHand);
    }

    private synchronized void processStatus(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {
        // Send the managed thread status back to the caller.
        iHand.sendStringResult(tcMEMApp.getManagedThreadStatus());
    }

    private void processGetConfig(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {
        TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
        iHand.sendStringResult("TCCS configuration path:\n" + tccsconf.getTccsConfigPath());
    }

    /**
     * This is the "soft stop" message, requesting TcModelEventManager to cleanly shutdown..
     */
    private void processSoftStop(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {
        // Warn and don't terminate if we have active applications
        if (tcMEMApp.isTCCSIdle() != true)
        {
            if (SHUTDOWN_LOGGER.isWarn())  
            {
                SHUTDOWN_LOGGER.warn("TcMEM Soft Shutdown refused becase there are active application(s).");
            }           

            String localmsg = TcModelEventManagerApp.tcmemLocalizer.getMessage(TCCSRequestException.getMsgId(801));
            iHand.sendError(801, localmsg, false);           
            
            return;
        }
        
        // Unregister us (the reply handler), do shutdown cleanup, and sendStringResult reply back to calling thread.
        internalProcessStop(req, iHand, "tcmemstat_tcmem_stopped");
    }

    /**
     * This is the "hard stop" message, requesting TcModelEventManager to terminate as soon as possible.
     */
    private void processStop(FCCMessage req, TcMEMReplyHandler iHand) throws TCCSPipeIOException 
    {       
        internalProcessStop(req, iHand, "tcmemstat_tcmem_killed");
    }
    
    private void internalProcessStop(FCCMessage req, TcMEMReplyHandler iHand, String msg) throws TCCSPipeIOException 
    {        
        boolean succeeded = false;
        // The finally block shuts down the handler and forces the process to exit whether or not a
        // clean termination succeeded or the reply could be sent.
        try
        {
            // Unregister us (the reply handler).
            tcMEMApp.unRegisterManagedThread(iHand);
            
            // Do a clean shutdown.
            succeeded = tcMEMApp.terminateCleanly();
            
            //if failed to cleanly shutdown the app, get shutdown error message and sendStringResult reply back to caller 
            if (succeeded != true)
            {
                // A failed clean termination is still answered as a normal string result, not as
                // an error.
                String localmsg = TcModelEventManagerApp.tcmemLocalizer.getMessage("tspstat_tcmem_shutdown_error", DEFAULT_LOCALE);
                SHUTDOWN_LOGGER.info(localmsg);
                iHand.sendStringResult(localmsg);     
            }
            else // else send success message back to caller
            {
                String localmsg = TcModelEventManagerApp.tcmemLocalizer.getMessage(msg, DEFAULT_LOCALE);
                SHUTDOWN_LOGGER.info(localmsg);
                iHand.sendStringResult(localmsg);           
            }
        }
        finally 
        {
            // Trigger the explicit final shutdown of our Reply Handler object ...            
            iHand.shutdown();
            
            // Force the process to exit.
            SHUTDOWN_LOGGER.info(Thread.currentThread().getName() + ": TcMEM TerminateHandler calling forceExit()...");
            tcMEMApp.forceExit();
        }        
    }

    /**
    * Returns the status time in milliseconds.
    */
    public final long getStatusMs() 
    {
        return statusMs;
    }

}
