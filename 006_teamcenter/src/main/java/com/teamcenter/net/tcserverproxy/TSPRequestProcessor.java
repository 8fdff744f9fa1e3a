/*
 * Dispatches each request message from a TSP client pipe to a handler chosen by its message type;
 * each handler reads further fields from the message and replies through the given
 * TSPReplyHandler. A constructed instance stores the application in a static field and records its
 * start time. The static handlers all use that shared application for localized messages, thread
 * status, idle checks and shutdown. Handlers cover version and TCCS_CONFIG_HOME checks, echo,
 * uptime and jar versions, status, configuration reload and stopping. Stop requests end with the
 * process being forced to exit.
 */
package com.teamcenter.net.tcserverproxy;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.util.FMSUtilInfo;
import com.teamcenter.net.TcProxyClientInfo;
import com.teamcenter.net.TcProxyClientInit;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.TcServerProxyInfo;
import com.teamcenter.net.commservice.Environment;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.TCCSConfiguration;
import com.teamcenter.net.commservice.TcCommServiceInfo;
import com.teamcenter.net.commservice.util.TCCSConfigurationException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;
import com.teamcenter.net.tcserverproxy.http.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.tctp.ServerManager;

import java.util.List;
import java.util.Locale;

/**
 * The TSPRequestProcessor class handles each request message received from a TSP client.
 */
public class TSPRequestProcessor
{
    /**
     * The four bytes a client sends in a version check must equal these values one for one; any
     * difference is rejected with error 111.
     */
    static final byte VER_MAJOR     = 10;
    static final byte VER_MINOR     = 0;
    static final byte VER_PATCH     = 0;
    static final byte VER_RELEASE   = 10;

    /**
     * Static and shared by every handler; each constructor call replaces it, so the handlers use
     * the most recently constructed processor's application.
     */
    protected static TcServerProxyApp tspApp;

    /** Any fatal problem in TSP */
    static final int ERROR_ID_TSP_GENERAL = 900;
    /** TSP logger */
    protected final static TCCSMLDLog TCCS_LOGGER        = TCCSLogFactory.getLog( TSPRequestProcessor.class );
    /** TSP logger for shutting down */
    private final static TCCSMLDLog SHUTDOWN_LOGGER   = ShutdownLogger.getInstance();

    /**
     * Each *_ROUND value is half its factor; adding it before integer division rounds to the
     * nearest unit instead of truncating, e.g. (1499 + 500) / 1000 = 1 and (1500 + 500) / 1000 =
     * 2.
     */
    static final long MILLIS_PER_SECOND       = 1000;
    static final long MILLIS_PER_SECOND_ROUND = MILLIS_PER_SECOND/2;
    static final long TIME_FACTOR       = 60;
    static final long TIME_FACTOR_ROUND = TIME_FACTOR/2;
    static final long DAYS_FACTOR       = 24;
    static final long DAYS_FACTOR_ROUND = DAYS_FACTOR/2;

    /*
     * Thresholds for reporting the online time in the hello reply:
     *      * below MAX_DISPLAY_SECONDS seconds -> reported in seconds
     *      * below MAX_DISPLAY_MINUTES minutes -> reported in minutes
     *      * below MAX_DISPLAY_HOURS hours     -> reported in hours
     *      * otherwise                         -> reported in days (no maximum)
     * Each conversion rounds to the nearest unit.
     */
    static final long MAX_DISPLAY_SECONDS = 100;
    static final long MAX_DISPLAY_MINUTES = 100;
    static final long MAX_DISPLAY_HOURS   = 48;

    /**
     * Separates the per-jar lines built by jarVersions.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Captured once when the class loads; later changes to the JVM default locale do not affect
     * replies.
     */
    private static Locale DEFAULT_LOCALE = Locale.getDefault();

    /**
     * Zero means the processor has not yet recorded its start; processHello checks for this value
     * before computing uptime.
     */
    private long                        startTime;

    /**
     * Default and only constructor for a TSPRequestProcessor.
     */
    public TSPRequestProcessor(TcServerProxyApp tspApp)
    {
        // Set to zero first, then overwritten with the current time below.
        startTime = 0L;

        // Register the fact that we're now up and running:
        TSPRequestProcessor.tspApp = tspApp;
        startTime        = System.currentTimeMillis();
    }

    /**
     * Handle the next request message from the client pipe.
     * This code inspects the message type and processes the message
     * accordingly.
     */
    public void processRequest( FCCMessage req, TSPReplyHandler iHand )
        throws TCCSRequestException,
               TCCSPipeIOException,
               InterruptedException
    {
        // A null request is ignored without any reply or error.
        if( req == null ) return;

        // Type 770 is forwarded unchanged to the reply handler; each other listed type goes to its
        // own method, and an unlisted type falls through to the default branch.
        switch( req.getMsgType() )
        {
            /*
             * Requests of this type are handed over to the reply handler.
             */
            case 770: iHand.processTSPRequest( req );     break;

            // Only processHello uses instance state (startTime); every other handler is static.
            case 772:
            {   
                processHello( req, iHand);
                break;
            }

            case 774:
            {
                processStatus( req, iHand );
                break;
            }

            case 771:
            {
                processEchoText( req, iHand );
                break;
            }

            case 773:
            {
                processSummary( req, iHand );
                break;
            }

            case 777:
            {
                processSoftStop( req, iHand );
                break;
            }

            case 778:
            {
                processStop( req, iHand );
                break;
            }

            case 15:
            {
                processVersionCheck( req, iHand );
                break;
            }

            case 775:
            {
               processGetConfig( req, iHand );
               break;
            }

            case 776:
            {
               processReconfig( req, iHand );
               break;
            }

            default:
            {
                // Unknown types are logged only when error logging is enabled, but the exception
                // below is always thrown.
                if ( TCCS_LOGGER.isError() )
                {
                    TCCS_LOGGER.error( "Message type " + req.getMsgType() + " not recognized." );
                }

                // The localized text is looked up by the message id derived from code 100, and
                // that code is carried in the exception.
                String localmsg = tspApp.tspLocalizer.getMessage( TCCSRequestException.getMsgId( 100 ),
                        	 				                 		  DEFAULT_LOCALE );
                throw new TCCSRequestException( 100, localmsg );
            }
        }
    }


    /*
     * Handles the VERSION_CHECK request: makes sure the client's version and TCCS_CONFIG_HOME match ours.
     */
    private static void processVersionCheck( FCCMessage          req,
                                             TSPReplyHandler     hand )
        throws TCCSRequestException,
               TCCSPipeIOException
    {
        // Fields must be read in this order: four version bytes, then the client's NUL-terminated
        // TCCS_CONFIG_HOME string.
        byte bMajor   = req.get();
        byte bMinor   = req.get();
        byte bPatch   = req.get();
        byte bRelease = req.get();

        // Now read client's tccs config home (aka TCCS_CONFIG_HOME env. variable)
        String strClientTccsCfgHome = req.getNulTermString();

        // Read TCCS env TCCS_CONFIG_HOME
        String strTccsConfigHome = System.getenv("TCCS_CONFIG_HOME");

        // In case of null, set to empty ("")
        if ( strClientTccsCfgHome == null )
        {
            // Mapping null to empty means a client that sends no value and a proxy with the
            // variable unset compare as equal.
            strClientTccsCfgHome = "";
        }

        // In case of null, set to empty ("")
        if ( strTccsConfigHome == null )
        {
            strTccsConfigHome = "";
        }

        // Both sides are logged before the comparison, so the values reach the debug log even when
        // the check then fails.
        if ( TCCS_LOGGER.isDebug() )
        {
            TCCS_LOGGER.debug( "VERSION CHECK: \n" + "\tTcServerBinding " + bMajor + "." + bMinor + "." + bPatch + "."
                    + bRelease + "\n" + "\tTcServerProxy " + VER_MAJOR + "." + VER_MINOR + "." + VER_PATCH + "."
                    + VER_RELEASE + "\n" );

            TCCS_LOGGER.debug( "TCCS_CONFIG_HOME CHECK: \n" + "\tClient: " + strClientTccsCfgHome + "\n" + "\tTCCS TCCS_CONFIG_HOME: "
                    + strTccsConfigHome + "\n" );
        }

        // The version numbers (Major, Minor, Patch, Release) have to match this proxy's version.
        if( bMajor == VER_MAJOR &&
            bMinor == VER_MINOR &&
            bPatch == VER_PATCH &&
            bRelease == VER_RELEASE )
        {


            // Check that the client and TCCS use the same TCCS_CONFIG_HOME.
            if ( !strClientTccsCfgHome.equalsIgnoreCase( strTccsConfigHome ) )
            {
                // TCCS_CONFIG_HOME conflict detected.
                if ( TCCS_LOGGER.isError() )
                {
                    TCCS_LOGGER.error( "Mismatched TCCS_CONFIG_HOME:\n" + "\tClient: "
                            + strClientTccsCfgHome + "\n" + "\tTCCS: "
                            + strTccsConfigHome + "\n" );
                }

                // Escape any backslashes (Windows paths) so they survive the message formatting.
                strClientTccsCfgHome    = strClientTccsCfgHome.replace("\\", "\\\\");
                strTccsConfigHome       = strTccsConfigHome.replace( "\\", "\\\\");

                // Client value first, proxy value second; the order fills the placeholders of
                // message 112.
                String substitutions[] = { strClientTccsCfgHome, strTccsConfigHome };
                // Both paths are compared without regard to case; a mismatch ends here with a
                // TSPConnectionException, and no success reply is sent.
                String msg = tspApp.tspLocalizer.getMessage( 
                        TCCSRequestException.getMsgId( 112 ),
                        substitutions, 
                        DEFAULT_LOCALE );

                // Throw exception with localized message.
                throw new TSPConnectionException( 112, msg );
            }


            // Versions match -- send out the positive response acknowledgement
            hand.sendReply( FCCMessage.buildSuccessResultMsg( hand.getReplyBuffer(), (short) 15, hand.getSequenceNumber() ), true );
        }
        else
        {   // TcServerBinding and TcServerProxy are different version; cannot connect.
            // Version mismatch is checked before TCCS_CONFIG_HOME, so a client failing both gets
            // only error 111.
            String msg = tspApp.tspLocalizer.getMessage( 
                    TCCSRequestException.getMsgId( 111 ),
                    DEFAULT_LOCALE );

            if ( TCCS_LOGGER.isError() )
            {
                TCCS_LOGGER.error( "Mismatched version: \n" + "\tTcServerBinding " + bMajor + "." + bMinor + "." + bPatch + "."
                        + bRelease + "\n" + "\tTSP " + VER_MAJOR + "." + VER_MINOR + "." + VER_PATCH + "."
                        + VER_RELEASE + "\n" );
            }

            // Throw exception with the localized message from message bundle.
            throw new TSPConnectionException( 111, msg );
        }
    }


    /**
     * Echoes the client's text back, but only for requests whose policy string is exactly "TSP".
     */
    private static void processEchoText( FCCMessage req, TSPReplyHandler iHand )
        throws TCCSPipeIOException
    {
       // The policy string is read before the UTF text; the order matches the message layout the
       // reads assume.
       String    policy = req.getPolicyString();
       String    text   = req.getNulTermStringUTF();

       if ( TCCS_LOGGER.isDebug() )
           TCCS_LOGGER.debug( "Echo request (Policy: " + policy + "Text: " + text + ") is processby by TSP" );

       // The comparison is case-sensitive and safe for a null policy, which takes the else branch.
       if ( "TSP".equals( policy ) )
       {
           iHand.sendStringResult( text );
       }
       else
       {
           String warning = "TSP echo text expected policy 'TSP', received policy '" + policy + "'." ;

           if ( TCCS_LOGGER.isWarn() )
           {
               TCCS_LOGGER.warn( warning );
           }

           // Replies with error code -1 and the warning text, so an echo under another policy gets
           // an error rather than the echoed text.
           iHand.sendError( -1, warning, false );
       }
    }

    /**
     * Replies with the jar version lines followed by a localized uptime message whose unit is
     * chosen by the thresholds above.
     */
    private void processHello( FCCMessage req, TSPReplyHandler iHand )
        throws TCCSPipeIOException
    {
        long timeRunning = 0L;
        String strReply;
        
        // If startTime is still zero, the reply uses the not-initialised key and the parameter
        // stays 0.
        if (0L==startTime)
        {   /* Start time has not been set yet.
             */
            strReply = "tsp_stat_not_init";
        } 
        else 
        {
            
            // Milliseconds to whole seconds, rounded; e.g. 150,000 ms gives (150000 + 500) / 1000
            // = 150 seconds, which is not below 100, so it goes on to minutes.
            timeRunning = (System.currentTimeMillis()-startTime + MILLIS_PER_SECOND_ROUND)/MILLIS_PER_SECOND;
            if (timeRunning < MAX_DISPLAY_SECONDS)
                strReply    = "tspstat_online_seconds";
            else
            {
                // Continuing the example, (150 + 30) / 60 = 3 minutes, below 100, so the reply key
                // is the minutes one with parameter 3.
                timeRunning = (timeRunning + TIME_FACTOR_ROUND)/TIME_FACTOR; // seconds -> minutes
                if (timeRunning < MAX_DISPLAY_MINUTES)
                    strReply    = "tspstat_online_minutes";
                else
                {
                    timeRunning = (timeRunning + TIME_FACTOR_ROUND)/TIME_FACTOR; // minutes -> hours
                    if (timeRunning < MAX_DISPLAY_HOURS)
                        strReply    = "tspstat_online_hours";
                    else
                    {
                        // E.g. 72 hours gives (72 + 12) / 24 = 3 days; days have no upper
                        // threshold.
                        timeRunning = (timeRunning + DAYS_FACTOR_ROUND)/DAYS_FACTOR; // hours -> days
                        strReply    = "tspstat_online_days";
                    }
                }
            }
        }
        
        // The one number, in whichever unit was chosen, is substituted into the localized message
        // for the selected key.
        String param[] = { Long.toString(timeRunning)};
        String localmsg = tspApp.tspLocalizer.getMessage( strReply, param, DEFAULT_LOCALE );
        // The version block ends with a line separator, so the uptime text starts on its own line.
        localmsg = jarVersions() + localmsg; 
        iHand.sendStringResult( localmsg );
    }

    /**
     * Summary requests get the same reply as status requests.
     */
    private static synchronized void processSummary(FCCMessage req,
                                                    TSPReplyHandler iHand )
        throws TCCSPipeIOException
    {
       // Both methods synchronize on the class, so status replies are built one at a time.
       processStatus( req, iHand );
    }

    /**
     * Process TSP Status message from client. Read thread manager for status and
     * send back to client.
     */
    private static synchronized void processStatus( FCCMessage req, TSPReplyHandler iHand )
       throws TCCSPipeIOException
    {
       // Sends the application's managed-thread status string as the whole reply.
       iHand.sendStringResult( tspApp.getManagedThreadStatus() );
    }

    /**
     * Replies with a fixed heading and, on the next line, the configuration path of the
     * TCCSConfiguration singleton.
     */
    private static void processGetConfig( FCCMessage req, TSPReplyHandler iHand )
        throws TCCSPipeIOException
    {
        TCCSConfiguration tccsconf = TCCSConfiguration.getInstance();
        iHand.sendStringResult( "TCCS configuration path:\n" + tccsconf.getTccsConfigPath() );
    }

    /**
     * Reloads the environment settings and the proxy client configuration, then replies with one
     * string saying which parts failed.
     */
    private static void processReconfig( FCCMessage req, TSPReplyHandler iHand )
         throws TCCSPipeIOException
    {
        // Only a TCCSConfigurationException sets this false; it is caught here and reported only
        // through the reply text.
        boolean envSuccess = true;

        // Reload the 4-tier and 2-tier environments first.
        try
        {
            // If setEnv4Tier throws, setEnv2Tier is skipped for this request.
            TCCSConfiguration.getInstance().setEnv4Tier();
            TCCSConfiguration.getInstance().setEnv2Tier();
        }
        catch ( TCCSConfigurationException e )
        {
            envSuccess = false;
        }

        // Runs whether or not the environment reload failed, so both outcomes can be reported in a
        // single reply.
        boolean proxyCfgSuccess = TcProxyClientInit.reConfig();
        if ( proxyCfgSuccess && envSuccess )
        {
            String str = "Reconfiguration is successful.";
            iHand.sendStringResult( str );
        }
        else
        {
            // Failure parts are appended in a fixed order, proxy first and then environment, each
            // ending in a space before the closing sentence.
            String str = "";
            if ( !proxyCfgSuccess )
            {
                str += "Proxy configuration is not successful. ";
            }

            if ( !envSuccess )
            {
                str += "Environment configuration is not successful. ";
            }

            str += "Please check the log for details.";
            iHand.sendStringResult(str);
        }
    }

    /**
    * Processes a request to stop TSP cleanly.
    * The request is refused with an error if TCCS still has active applications.
    */
    private static void processSoftStop( FCCMessage req, TSPReplyHandler iHand )
        throws TCCSPipeIOException
    {
        // A soft stop goes ahead only when TCCS reports itself idle; otherwise the proxy keeps
        // running.
        if( !tspApp.isTCCSIdle() )
        {
            if(SHUTDOWN_LOGGER.isWarn())
                SHUTDOWN_LOGGER.warn("TSP Soft Shutdown refused because there are active applications.");

            // The localized text is looked up by the message id for code 801, and that code is
            // also the error code sent.
            String localmsg = tspApp.tspLocalizer.getMessage(TCCSRequestException.getMsgId(801));
            iHand.sendError( 801, localmsg, false );
            return;
        }

        // The reply key differs from a hard stop so the client can tell which kind of stop
        // occurred.
        internalProcessStop( req, iHand, "tspstat_tsp_stopped" );
    }


    /**
    * Processes a request to stop TSP unconditionally.
    */
    private static void processStop( FCCMessage req, TSPReplyHandler iHand )
        throws TCCSPipeIOException
    {
        // Skips the idle check, so it stops even while applications are active.
        internalProcessStop( req, iHand, "tspstat_tsp_killed" );
    }


    /**
     * Internal processing common for both hard and soft stop.
     * Unregisters the client's handler, initiates termination with TcServerProxyApp's
     * terminateCleanly and replies with the outcome. Afterwards the handler is shut down
     * and an exit is forced with TcServerProxyApp's forceExit.
     */
    private static void internalProcessStop(FCCMessage req,
                                     TSPReplyHandler iHand,
                                     String msg )
        throws TCCSPipeIOException
    {
        // Stays false if unregistering or terminateCleanly throws; in that case no reply is sent,
        // but the finally block still runs.
        boolean succeeded = false;

        try
        {
            tspApp.unRegisterManagedThread(iHand);
            // The result decides only which message is logged and sent; the process is forced to
            // exit either way.
            succeeded = tspApp.terminateCleanly();

            if(!succeeded)
            {
                // Clean termination failed; report the shutdown error.
                String localmsg = tspApp.tspLocalizer.getMessage(
                                                   "tspstat_tsp_shutdown_error",
                                                   DEFAULT_LOCALE);
                SHUTDOWN_LOGGER.info(localmsg);
                iHand.sendStringResult( localmsg );
            }
            else
            {
                // The caller's key chooses the success text, "tspstat_tsp_stopped" or
                // "tspstat_tsp_killed".
                String localmsg = tspApp.tspLocalizer.getMessage(msg, DEFAULT_LOCALE);
                SHUTDOWN_LOGGER.info(localmsg);
                iHand.sendStringResult( localmsg );
            }
        }
        finally
        {
            // The finally block runs even if a reply failed, so the handler is always shut down
            // before forceExit.
            iHand.shutdown();

            SHUTDOWN_LOGGER.info(Thread.currentThread().getName()+": TSP TerminateHandler calling forceExit()...");
            // Any exception raised in the try block is propagated only if forceExit itself
            // returns.
            tspApp.forceExit();
        }

    }


    /**
     * Builds one "Name/version(date)" line per jar for four components, each ending in the
     * platform line separator.
     */
    private static String jarVersions()
    {
        StringBuilder sb = new StringBuilder();
        String tspVersion;
        String tspDate;
        String tpcVersion;
        String tpcDate;
        String tccsVersion;
        String tccsDate;
        String utilVersion;
        String utilDate;

        // Each block repeats one pattern: append the name, look up the component's info class, and
        // append its version and build date.
        sb.append( "TcServerProxy/" );
        try
        {
            // Looks up the info class by name so that, if it is missing, the
            // ClassNotFoundException is caught and a placeholder is used instead of failing the
            // hello reply.
            Class.forName( "com.teamcenter.net.TcServerProxyInfo" );
            tspVersion = TcServerProxyInfo.getVersion();
            tspDate    = TcServerProxyInfo.getBuildDate();
        }
        catch( ClassNotFoundException cnfe )
        {
            // The same placeholder fills both the version and the date fields.
            tspVersion = "?" + "unknown?";
            tspDate    = "?" + "unknown?";
        }
        sb.append( tspVersion );
        sb.append( "(" );
        sb.append( tspDate );
        sb.append( ")" );
        sb.append( LINE_SEPARATOR );

        sb.append( "TcProxyClient/" );
        try
        {
            Class.forName( "com.teamcenter.net.TcProxyClientInfo" );
            tpcVersion = TcProxyClientInfo.getVersion();
            tpcDate    = TcProxyClientInfo.getBuildDate();
        }
        catch( ClassNotFoundException cnfe )
        {
            tpcVersion = "?" + "unknown?";
            tpcDate    = "?" + "unknown?";
        }
        sb.append( tpcVersion );
        sb.append( "(" );
        sb.append( tpcDate );
        sb.append( ")" );
        sb.append( LINE_SEPARATOR );

        sb.append( "TcCommService/" );
        try
        {
            Class.forName( "com.teamcenter.net.commservice.TcCommServiceInfo" );
            tccsVersion = TcCommServiceInfo.getVersion();
            tccsDate    = TcCommServiceInfo.getBuildDate();
        }
        catch( ClassNotFoundException cnfe )
        {
            tccsVersion = "?" + "unknown?";
            tccsDate    = "?" + "unknown?";
        }
        sb.append( tccsVersion );
        sb.append( "(" );
        sb.append( tccsDate );
        sb.append( ")" );
        sb.append( LINE_SEPARATOR );

        sb.append( "FMSUtil/" );
        try
        {
            Class.forName( "com.teamcenter.fms.util.FMSUtilInfo" );
            utilVersion = FMSUtilInfo.getVersion();
            utilDate    = FMSUtilInfo.getBuildDate();
        }
        catch( ClassNotFoundException cnfe )
        {
            utilVersion = "?" + "unknown?";
            utilDate    = "?" + "unknown?";
        }
        sb.append( utilVersion );
        sb.append( "(" );
        sb.append( utilDate );
        sb.append( ")" );
        sb.append( LINE_SEPARATOR );

        // Ends with a line separator, so text appended by processHello starts on a new line.
        return sb.toString();
    }
    /**
     * Prelaunches a server only when the configuration lists exactly one 2-tier environment; a
     * null list, an empty one or more than one does nothing.
     */
    public static void startTcServer()
    {   

        List<Environment> envList = TCCSConfiguration.getInstance().getEnvironments2Tier();
        if(null != envList && envList.size() == 1 )
        {
            Environment env = envList.get(0);
            // The prelaunch flag is set before the start call, and the start call gets an empty
            // string as its second argument.
            ServerManager.setPreLaunch(true);
            ServerManager.startTcServer(env, "");
        }
    }
}
