/*
 * Provides an MBean of FSC diagnostic operations and health checks. The operations run netstat as
 * a local process, relay a fixed set of admin commands through a ticket sent with the whole-file
 * IO client, report which FSC a client IP maps to, and netprobe other FSCs. Four health checks
 * (debug loggers, config consistency, netprobe, filestores) are static holders, each pairing a
 * status StringBuffer with a Runnable. performHealthCheck schedules them once on the shared
 * executor, and schedulePeriodic schedules PeriodicRunner to run all four in order.
 * getHealthCheckResults only reads the buffers and never waits. Most results pass through
 * htmlFormatIfNeccessary, which escapes text only when the first lookup found an active HTML
 * adaptor MBean; that answer is cached in static fields.
 */
package com.teamcenter.fms.servercache.monitoring;

import com.teamcenter.fms.config.AssignedFSC;
import com.teamcenter.fms.config.FCCConfigVersionManagementTool;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCThreadPoolExecutor;
import com.teamcenter.fms.servercache.GenericMBeanInfo;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.LogWrapper;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * Instances hold only mbName. The check holders, the HTML-adaptor cache and the periodic flag are
 * static, so every instance of this class reads and writes the same state.
 */
public class FSCHealthDiagnosticsWrapper implements GenericMBeanInfo, FSCHealthDiagnosticsWrapperMBeanInterface
{

    /**
     * The port key uses the JMX property-value wildcard, so queryNames in isHtmlAdaptorActive
     * matches an adaptor of this name on any port.
     */
    private final static String HTML_ADAPTOR_MBEAN_OBJECT_NAME =
        "Adaptor:name=PlmLocalMBeanServer, port=*";
    private final static String HTML_ADAPTOR_MBEAN_ATTRIBUTE_NAME = "Active";
    /**
     * Cached result of the adaptor lookup. It is meaningful only once
     * htmlAdaptorMbeanAttrValueRead is true, and neither field is ever reset, so an adaptor that
     * becomes active after the first lookup does not change later output.
     */
    private static boolean htmlAdaptorMbeanAttrValue;
    private static boolean htmlAdaptorMbeanAttrValueRead = false;


    public static final String FSC_HEALTH_DIAGNOSTICS_MBEAN = "FSCHealthDiagnostics";

    // Create a logger instance.
    private final static Log LOGGER = Log4JHelper
        .getLogger(FSCHealthDiagnosticsWrapper.class);
    private final static LogWrapper LOG_WRAPPER = new LogWrapper(
        LOGGER);

    // Static variables
    private static final String NET_STAT = "netstat";
    /**
     * Milliseconds execCmd sleeps between exit-status polls while the child process is still
     * running and neither stream has data.
     */
    private static final int EXEC_IO_POLL_SLEEP = 250;
    private static final String GET_CLIENT_MAPPINGS = "getClientMappings";
    private static final String NEW_LINE = "\n";
    private static final String ERROR_EXECUTING_CMD =
        "Error executing the command:";
    /**
     * Name this instance reports through getMBeanName. It is set once in the constructor.
     */
    private final String mbName;
    private final static String DESC =
        "This is a FSC health " + FSC_HEALTH_DIAGNOSTICS_MBEAN + " MBean ";
    /**
     * Together with the next two constants: the periodic checks first run 30 minutes after
     * schedulePeriodic succeeds, and then every 480 minutes (8 hours) at a fixed rate.
     */
    private final static TimeUnit PERIODIC_TIMEUNIT = TimeUnit.MINUTES;
    private final static long PERIODIC_CHECK_INITIAL_DELAY = 30;
    private final static long PERIODIC_CHECK_PERIOD = 480;
    /**
     * processNetprobeResults raises ERROR_FSC_LOW_BW_OR_HIGH_LATENCY when latency is strictly
     * above LATENCY_THRESHOLD or when either bandwidth is at or below BANDWIDTH_THRESHOLD. The
     * same report prints latency with the unit "ns" and bandwidth with the unit "MB/s".
     */
    private final static double LATENCY_THRESHOLD = 2e9;
    private final static double BANDWIDTH_THRESHOLD = 0.0009765625;
    /**
     * The dot is escaped because String.split takes a regex. An unescaped "." would match every
     * character, and the split would leave no segments.
     */
    private final static String IP_ADDRESS_SEPARATOR = "\\.";
    private final static String FORWARD_SLASH = "/";
    /**
     * Inclusive range checked for each dotted segment by validateIPAddress.
     */
    private final static int IP_ADDRESS_UPPER_LIMIT = 255;
    private final static int IP_ADDRESS_LOWER_LIMIT = 0;
    private final static int NUM_OF_IP_ADDRESS_SEGMENTS = 4;
    /**
     * Exact, case-sensitive whole strings. executeFscAdminCmd accepts an argument only if it
     * matches an entry as it stands, or matches one after a leading FSC id segment is stripped
     * (for example "fsc1/config/report" yields "config/report").
     */
    private final static List<String> PERMITTED_FSC_ADMIN_CMDS = java.util.Arrays
        .asList(
            "cachesummary",
            "cachesummary/read",
            "cachesummary/write",
            "config",
            "config/hash",
            "config/reload",
            "config/reload/all",
            "config/reload/slaves",
            "config/report",
            "filestorecheck",
            "filestoresummary",
            "filestorestatus",
            "filestorestatus/detail",
            "loglevel/show",
            "loglevel/fatal",
            "loglevel/error",
            "loglevel/warn",
            "loglevel/info",
            "loglevel/debug",
            "loglevel/com.teamcenter.fms.servercache.PerfLog/debug",
            "perfcounters",
            "perfcounters/reset",
            "status",
            "threaddump",
            "useragents",
            "version");

    /**
     * Code points that htmlFormatIfNeccessary compares against. Space is also an entry of
     * ESSENTIAL_HTML_ESCAPES, and LF and CR get their own handling there.
     */
    private static final int ASCII_SPACE_CHAR = 32;
    private static final int HTML_NON_BREAKING_SPACE_CHAR = 160;
    private static final int LINE_FEED = 10;
    private static final int CARRIAGE_RETURN = 13;
    // These are escaped to protect against attempts to embed HTML/javascript
    // in output
    // Note that space must be escaped but we replace space with non-breaking
    // space instead of abhorent &#32;

    private static final List<Integer> ESSENTIAL_HTML_ESCAPES =
        java.util.Arrays.asList(ASCII_SPACE_CHAR,
                // '!'
                33,
                // '"'
                34,
                // '$'
                36,
                // '%'
                37,
                // '&'
                38,
                // '\''
                39,
                // '('
                40,
                // ')'
                41,
                // '+'
                43,
                // '<'
                60,
                // '='
                61,
                // '>'
                62,
                // '@'
                64,
                // '['
                91,
                // ']'
                93,
                // '{'
                123,
                // '}'
                125);


    // Static variables
    private final static HashMap<String, String> ATTRS =
        new HashMap<String, String>();// attribute list
    /**
     * Keys name the public operations of this MBean, and values are their descriptions.
     * getMBeanOps returns this static map itself, not a copy.
     */
    private final static HashMap<String, String> OPS =
        new HashMap<String, String>();// operation list

    // Static block for the ATTRS and OPS
    static
    {
        // Operation name (key) and description (values)
        OPS.put("executeNetStatCmd", "Execute the net stat command.");
        OPS.put("executeFscAdminCmd",
            "Execute the fsc admin command.");
        OPS.put(GET_CLIENT_MAPPINGS, "Get the client mappings.");
        OPS
            .put("performHealthCheck",
                "Initiates local FSC health checks.");
        OPS
            .put("getHealthCheckResults",
                "Retuns the last health check results.");
        OPS
            .put("performNetprobe",
                "Performs a Netprobe check to a specific FSCID");
    }

    //One set of checks will be run "periodically" by schedulePeriodic().
    //Any other case that needs to trigger these checks can use performHealthCheck().
    private final static DebugCheck debugModeCheck = new DebugCheck();
    /**
     * The four check holders are static singletons, so performHealthCheck, PeriodicRunner and
     * getHealthCheckResults from any instance see the same status buffers.
     */
    private final static ConfigCheck configCheck = new ConfigCheck();
    private final static FileStoreCheck filestoreCheck = new FileStoreCheck();
    private final static NetprobeCheck netProbeCheck = new NetprobeCheck();
    /**
     * Holds the single Runnable that schedulePeriodic hands to the executor.
     */
    private final static PeriodicRunner periodicrunner = new PeriodicRunner();
    /**
     * Initial text of every status buffer. getHealthCheckResults shows it until the matching check
     * first runs.
     */
    private final static String INITIAL_STATUS_TEXT = "Results are not available yet.";


    // Admin command sent to the target FSC to perform a netprobe.
    private final static List<String> NETPROBE_CMD_ARGS =
        java.util.Arrays.asList("internalnetbrobe");
    /**
     * Grouped, with two fixed decimals, used for bandwidth. For example, 1234.5 is formatted as
     * "1,234.50" using the default locale's symbols.
     */
    private final static DecimalFormat TWO_DECIMAL_FORMAT =
        new DecimalFormat("###,###,###,##0.00");
    /**
     * Grouped with no decimals, used for latency. For example, 1500000 is formatted as
     * "1,500,000".
     */
    private final static DecimalFormat NO_DECIMAL_FORMAT =
        new DecimalFormat("###,###,###,##0");
    /**
     * Set only once a periodic schedule has actually been submitted. schedulePeriodic checks it so
     * the runner is never scheduled twice.
     */
    private static boolean periodicScheduled = false;


    /**
     * Constructor
     * 
     * @param mBeanName The MBean name.
     */
    public FSCHealthDiagnosticsWrapper(final String mBeanName)
    {
        this.mbName = mBeanName;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.GenericMBeanInfo#getMBeanName()
     */
    public String getMBeanName()
    {
        return mbName;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.GenericMBeanInfo#getMBeanDescription
     * ()
     */
    public String getMBeanDescription()
    {
        return DESC;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.GenericMBeanInfo#getMBeanAttrs()
     */
    public HashMap<String, String> getMBeanAttrs()
    {
        // Returns the shared static map, which stays empty because no code in this class ever adds
        // to ATTRS.
        return ATTRS;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.GenericMBeanInfo#getMBeanOps()
     */
    public HashMap<String, String> getMBeanOps()
    {
        return OPS;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.GenericMBeanInfo#getMBeanInterface
     * ()
     */
    public Class<FSCHealthDiagnosticsWrapperMBeanInterface> getMBeanInterface()
    {
        return FSCHealthDiagnosticsWrapperMBeanInterface.class;
    }


    /**
     * Write the command output to the logger in debug mode.
     * 
     * @param msg1 The first message.
     * @param msg2 The second message.
     * @param cmd The command name.
     */
    private synchronized static void dumpOutputToLogger(
        final String msg1,
        final String msg2,
        final String cmd)
    {
        // Print the output only in trace/debug mode.
        if (LOGGER.isDebug())
        {
            // Append the output.
            LOGGER.debug(NEW_LINE
                + "******************** BEGIN " + cmd + " OUTPUT *****************************"
                + NEW_LINE);

            // Null or whitespace-only messages are skipped, so a call with nothing to show still
            // logs the BEGIN and END banners. The method is static synchronized, so concurrent
            // callers lock the class and their banner blocks never interleave.
            if (msg1 != null
                && msg1.trim().length() > 0)
            {
                LOGGER.debug(msg1);
            }

            if (msg2 != null
                && msg2.trim().length() > 0)
            {
                LOGGER.debug(msg2);
            }
            // Append the output.
            LOGGER.debug(NEW_LINE
                + "********************* END  " + cmd + " OUTPUT ****************************"
                + NEW_LINE);
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapperMBeanInterface
     * #executeNetStatCmd(java.lang.String)
     */
    public synchronized String executeNetStatCmd(final String args)
    {

        // For example, args "-an" gives "netstat -an", while null or "" gives a bare "netstat".
        String cmd;
        // Null check
        if (args != null
            && args.length() > 0)
        {
            cmd = NET_STAT + " " + args;
        }
        else
        {
            cmd = NET_STAT;
        }

        // Synchronized on this instance, so only one netstat process runs at a time per MBean
        // instance.
        return execCmd(cmd);
    }


    /**
     * Execute the input command and dump the output in the logger.
     * 
     * @param cmd The command to execute.
     * @return String The error or the return message after executing the
     *         command.
     */
    private String execCmd(final String cmd)
    {

        // Starts the process, drains both output streams into memory until it exits, then returns
        // stdout on exit code 0 or a failure header plus stderr otherwise. Every outcome,
        // including exceptions, is logged at debug level and returned as text rather than thrown.
        try
        {
            // Runtime.exec(String) splits the command on whitespace and starts it directly without
            // a shell, so pipes or redirection in the text are passed to the program as literal
            // arguments.
            Process p = Runtime.getRuntime().exec(cmd);
            // The initial sizes only pre-allocate. Both buffers grow as needed to hold the whole
            // output.
            final ByteArrayOutputStream stdoutBuff =
                new ByteArrayOutputStream(8 * 1024);
            final ByteArrayOutputStream stderrBuff =
                new ByteArrayOutputStream(4 * 1024);
            InputStream stdout = p.getInputStream();
            InputStream stderr = p.getErrorStream();
            int retValue;
            try
            {
                byte[] buff = new byte[4 * 1024];
                // Each pass reads stdout first. Stderr is drained only when stdout has nothing
                // available, and the exit status is polled only after both are drained. This lets
                // the child keep writing to both pipes while the loop waits for it.
                while (true)
                {
                    if (stdout != null
                        && stdout.available() > 0)
                    {
                        final int num = stdout.read(buff);
                        if (num > 0)
                        {
                            stdoutBuff.write(buff, 0, num);
                        }
                        // Loops straight back so stdout is emptied fully before stderr or the exit
                        // status is looked at.
                        continue;
                    }

                    while (stderr != null
                        && stderr.available() > 0)
                    {
                        final int num = stderr.read(buff);
                        if (num > 0)
                        {
                            stderrBuff.write(buff, 0, num);
                        }
                    }

                    try
                    {
                        // exitValue throws IllegalThreadStateException while the process is still
                        // running. The catch turns that into a 250 ms sleep and another pass.
                        retValue = p.exitValue();
                        break;
                    }
                    catch (IllegalThreadStateException e)
                    {
                        // An InterruptedException here leaves the loop and is reported as text
                        // through the outer catch.
                        Thread.sleep(EXEC_IO_POLL_SLEEP);
                    }
                }
            }
            finally
            {
                // Closing the streams does not lose output, because everything read so far is
                // already in the byte buffers. Close failures are ignored so they cannot replace
                // the result.
                if (stdout != null)
                {
                    try
                    {
                        stdout.close();
                    }
                    catch (IOException ex)
                    {
                        // Ignore
                    }
                }
                if (stderr != null)
                {
                    try
                    {
                        stderr.close();
                    }
                    catch (IOException ex)
                    {
                        // Ignore
                    }
                }
            }

            // A non-zero exit returns the header, the command and the collected stderr. Any stdout
            // collected is dropped.
            if (retValue != 0)
            {
                // Generate the error string.
                final StringBuilder localStringBuffer = new StringBuilder(
                    "Command Failed. Unable to execute the command: "
                        + cmd);

                localStringBuffer.append(NEW_LINE);
                // append the error string.
                localStringBuffer.append(stderrBuff.toString());
                final String result = localStringBuffer.toString();
                dumpOutputToLogger(result, null, cmd);

                return htmlFormatIfNeccessary(result);
            }
            else
            {

                // ByteArrayOutputStream.toString decodes with the platform default charset.
                final String result = stdoutBuff.toString();
                dumpOutputToLogger(result, null, cmd);
                return htmlFormatIfNeccessary(result);
            }

        }
        catch (Exception e)
        {
            // Catches any exception, including an IOException from exec when the program cannot be
            // started, and returns it as "Error executing the command:" followed by the cause from
            // ExceptionCauseFinder.
            StringBuilder sb = new StringBuilder();
            sb.append(ERROR_EXECUTING_CMD + cmd
                + NEW_LINE
                + ExceptionCauseFinder.findCause(e));
            dumpOutputToLogger(sb.toString(), null, cmd);

            return htmlFormatIfNeccessary(sb.toString());
        }
    }


    /**
     * Joins the target id and each argument with '/'. For example, "." and [config, report] give
     * "./config/report", and a null list gives just the target id.
     */
    private static String getFullCmdStr(String targetFsc, List<String> args)
    {
        StringBuilder localStringBuffer = new StringBuilder(targetFsc);

        if (args != null)
        {
            for (int i = 0; i < args.size(); i++)
            {
                localStringBuffer.append('/').append(args.get(i));
            }
        }

        return localStringBuffer.toString().trim();
    }


    /**
     * Builds the URL-encoded M050 "mapcmd" ticket whose last field is the joined
     * target-and-command path. The result is passed as the ticket to the whole-file IO client.
     */
    private static String genAdminTicket(
        List<String> args,
        String fscid,
        FSCRequestContext fscReq)
    {
        final String siteid;
        // First, generate the map command ticket to send to the FSC provided
        // "." should use "" for
        // siteID in ticket
        if (".".equals(fscid))
        {
            siteid = "";
        }
        else
        {
            siteid = fscReq.localSiteID;
        }
        final String ticketStr =
            URLUTF8Encoder.encode(FSCTicketM050
                .genTicketAsString(
                    "M050",
                    "9", "T", "noguid", "T", 0L, siteid,
                    "mapcmd", 5L,
                    new String[]
                    {
                        ""
                    },
                    getFullCmdStr(fscid, args)));
        return ticketStr;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapperMBeanInterface
     * #executeFscAdminCmd(java.lang.String)
     */
    public synchronized String executeFscAdminCmd(final String argument)
    {
        // The trimmed argument is tested whole first. Only if that fails is it split into an FSC
        // id and a command.
        String cmdStr = argument.trim();
        // "/" is not a regex metacharacter, so this splits on literal slashes. For example,
        // "loglevel/debug" gives [loglevel, debug].
        String[] cmdArray = cmdStr.split(FORWARD_SLASH);
        // A whole-string match runs the command against the "." target.
        if (PERMITTED_FSC_ADMIN_CMDS.contains(cmdStr))
        {
            return htmlFormatIfNeccessary(
                sendFscAdminCmd(Arrays.asList(cmdArray), ".") );
        }
        else
        {
            // With no match, the first segment is taken as the target FSC id. For example,
            // "fsc2/loglevel/debug" gives fscid "fsc2" and args [loglevel, debug].
            if (cmdArray.length > 1)
            {
                List<String> args = new ArrayList<String>(Arrays.asList(cmdArray));
                String fscid = args.remove(0);
                // Rejoins the remaining segments with '/' so they can be compared against the
                // permitted list in the same form. Empty segments from doubled slashes are kept,
                // so "fsc2/config//hash" does not match.
                StringBuilder sb = new StringBuilder();
                for (String arg : args)
                {
                    if (sb.length() == 0)
                    {
                        sb.append(arg);
                    }
                    else
                    {
                        sb.append("/").append(arg);
                    }
                }
                // Only the stripped command is checked. The FSC id segment itself is not validated
                // here.
                if (PERMITTED_FSC_ADMIN_CMDS.contains(sb.toString()))
                {
                    return htmlFormatIfNeccessary(
                        sendFscAdminCmd(args, fscid) );
                }
            }

            //no permitted command found.
            StringBuilder sb = new StringBuilder();
            // Anything not accepted above gets a message listing every permitted command, which is
            // also logged under the trimmed argument.
            sb.append("The specified parameters were not allowed.");
            sb.append("\nThe following parameters are permitted for the executeFscAdminCmd operation.\n");
            for (String cmd : PERMITTED_FSC_ADMIN_CMDS)
            {
                sb.append(cmd).append("\n");
            }
            dumpOutputToLogger(sb.toString(), null, cmdStr);
            return htmlFormatIfNeccessary(sb.toString());
        }
    }


    /**
     * Sends one admin ticket and returns its response text without HTML escaping. Callers format
     * the text themselves, and ConfigCheck parses it raw.
     */
    private static String sendFscAdminCmd(final List<String> args, String fscid)
    {
        StringBuilder sb = new StringBuilder();
        try
        {
            // Get the current config of FSCRequestContext
            FSCRequestContext fscReq =
                ConfigurationHelper.getLatestFSCRequestContext();
            // The ticket carries both the target id and the command path. The network destination
            // below is fixed separately.
            final String ticket = genAdminTicket(args, fscid, fscReq);
            //Currently, executeFscAdminCmd doesn't support any command that
            //uploads any data and/or needs more than one target, so there's no point
            //having internal socket data reuse. If that changes, the reuse condition will need
            //and explicit method here.
            InterfaceFSCWholeFileIO uploader = new CommonsFSCWholeFileIOImpl(true);
            // The address is always that of the local FSC, whatever fscid is. Which FSC the
            // command reaches is determined only by the path inside the ticket.
            String fscServer =
                fscReq.getFSCConfig().getFSCAddress(fscReq.localSiteID, fscReq.localFSCID);
            // One-element arrays act as output parameters, and send fills slot 0 of each.
            String[] msg1 = new String[1];
            String[] msg2 = new String[1];
            uploader.send(
                new String[]
                {
                    fscServer
                }, ticket, msg1, msg2);
            // Logged under the first command segment, for example "config" for [config, report].
            // The callers in this class never pass an empty list here.
            dumpOutputToLogger(msg1[0], msg2[0], args.get(0));
            // When the second message is blank, only the first is returned. Otherwise the two are
            // joined with a newline.
            if (msg2[0] == null
                || msg2[0].trim().length() == 0)
            {
                return msg1[0];
            }
            else
            {
                return msg1[0] + "\n"
                    + msg2[0];
            }
        }
        catch (FSCException e)
        {
            // Only FSCException is turned into a text result. Other exceptions propagate to the
            // caller.
            sb.append(ERROR_EXECUTING_CMD + args.get(0)
                + NEW_LINE
                + e.getLocalizedMessage());
            dumpOutputToLogger(sb.toString(), null, args.get(0));
            return sb.toString();
        }
    }


    /**
     * This method validates the input string is valid IP address.
     * 
     * @param ipAddress
     *            input ip address
     * @return true if ip address is valid else return false.
     */
    private boolean validateIPAddress(final String ipAddress)
    {
        // split the clientIP address to octets on ".".
        String[] addressSegments = ipAddress.split(IP_ADDRESS_SEPARATOR);

        // get the length of string after splitting with "."
        // This length should be always equal to 4.
        if (addressSegments.length != NUM_OF_IP_ADDRESS_SEGMENTS)
        {
            // For example, "10.0.1" splits into 3 segments and is rejected before any number is
            // parsed.
            return false;
        }

        // loop to convert each string from addressportion to integer
        // and to check valid ip address range
        for (String addressSegment : addressSegments)
        {
            // parseInt throws NumberFormatException for a non-numeric or empty segment, such as in
            // "10..0.1". getClientMappings catches that and reports it as an error.
            int segmentValue = Integer.parseInt(addressSegment);

            if (segmentValue < IP_ADDRESS_LOWER_LIMIT
                || segmentValue > IP_ADDRESS_UPPER_LIMIT)
            {
                return false;
            }
        }
        return true;
    }


    /*
     * (non-Javadoc)
     * 
     * @see
     * com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapperMBeanInterface
     * #getClientMappings(java.lang.String)
     */
    public String getClientMappings(final String argument)
    {
        String ipAddress = argument.trim();
        StringBuilder sb = new StringBuilder();

        try
        {
            // Rejected addresses get a fixed hint and never reach the configuration lookup.
            if (!validateIPAddress(ipAddress))
            {
                sb.append("Specify the valid IP address.");
                dumpOutputToLogger(sb.toString(), null, GET_CLIENT_MAPPINGS);
                return htmlFormatIfNeccessary(sb.toString());
            }

            FSCRequestContext fscReq =
                ConfigurationHelper.getLatestFSCRequestContext();

            boolean clientMaps = false;
            // Answers whether any clientmap in the current configuration covers the address. The
            // assigned FSC is looked up only after this returns true.
            clientMaps =
                fscReq.getFSCConfig().doesFCCIPMapToFSC(ipAddress, null);
            // if the return value is false, then no client map handles the address
            if (!clientMaps)
            {
                // The reply explains that no clientmap matched and asks for the master and FCC
                // configuration files to be checked.
                sb
                    .append("Could not find a clientmap in the FMS Master configuration that will handle FSC \nrequests for an FCC at '"
                        + ipAddress
                        + "'.  Verify that the FMS Master "
                        + NEW_LINE
                        + "configuration file and the FCC configuration files are up-to-date.");
                dumpOutputToLogger(sb.toString(), null, GET_CLIENT_MAPPINGS);
                return htmlFormatIfNeccessary(sb.toString());
            }
            // Runs only after a clientmap has matched. The FSC id taken from the result is printed
            // in the reply.
            AssignedFSC fsc =
                fscReq.getFSCConfig().getAssignedFSC(ipAddress);
            // The reply header names the address and the matching FSC id, and the generated FCC
            // config text for that address follows it.
            sb.append(" The IP Address "
                    + ipAddress
                    + " match the available FSC ID "
                    + fsc.getFscId()
                    + NEW_LINE
                    + " The corresponding FCC Config file with client mapping is listed below"
                    + NEW_LINE);
            // add a listing of the client mapping section.
            sb.append(fscReq.getFSCConfig()
                .generateStringForChildFCCConfig(
                    ipAddress,
                    new FCCConfigVersionManagementTool(120)));
            // Dump the output in the logger.
            dumpOutputToLogger(sb.toString(), null, GET_CLIENT_MAPPINGS);

            // A successful lookup is both logged and returned in full.
            return htmlFormatIfNeccessary(sb.toString());
        }
        catch (Exception e)
        {
            // Any exception during lookup, including a NumberFormatException from
            // validateIPAddress, is returned as text prefixed with the operation name.
            sb.append(ERROR_EXECUTING_CMD + GET_CLIENT_MAPPINGS
                + NEW_LINE
                + e.getLocalizedMessage());
            // Dump the output in the logger.
            dumpOutputToLogger(sb.toString(), null, GET_CLIENT_MAPPINGS);

            return htmlFormatIfNeccessary(sb.toString());
        }
    }


    /**
     * Probes the disk location of every filestore of the local FSC and publishes integer
     * percentage progress, so getStatus can report partial results while the run continues on an
     * executor thread.
     */
    private static final class FileStoreCheck
    {

        /**
         * StringBuffer rather than StringBuilder because the executor thread appends to it while
         * getStatus and getHealthCheckResults read it from MBean threads.
         */
        private final StringBuffer statusBuff =
            new StringBuffer(INITIAL_STATUS_TEXT);
        private static final int HUNDRED_PERCENT = 100;
        private final AtomicInteger probeProgress = new AtomicInteger(-1);//-1 means never run
        //0-100 means currently running
        //100 means completed

        private StringBuilder getStatus()
        {
            // The progress is read once, so the chosen status header and the percentage printed
            // with it always agree, even if the run advances meanwhile.
            int current = probeProgress.get();
            StringBuilder sb = new StringBuilder();
            switch (current)
            {
                case -1:
                {
                    //never run
                    sb.append(statusBuff);
                    break;
                }
                case HUNDRED_PERCENT:
                {
                    //completed
                    sb.append("Filestore check has completed.\n");
                    sb.append(statusBuff);
                    break;
                }
                default:
                {
                    //in progress
                    sb.append("Filestore check is currently running, ")
                        .append(current).append("% complete:\n");
                    sb.append(statusBuff);
                    sb.append("Pending...");
                    break;
                }
            }
            return sb;
        }

        /**
         * The Runnable is wrapped by FSCThreadPoolExecutor.ignoreConcurrentRunWrapper, and the
         * wrapped form is what performHealthCheck and PeriodicRunner run.
         */
        private final Runnable runnable =
            FSCThreadPoolExecutor.ignoreConcurrentRunWrapper(new Runnable()
            {

                @Override
                public void run()
                {
                    // The buffer is cleared and progress set to 0 before any probe, so getStatus
                    // switches from the never-run text to the running header with an empty list.
                    statusBuff.setLength(0);
                    int lastProbeProgress = 0;
                    probeProgress.set(lastProbeProgress);
                    // Get the current config of FSCRequestContext
                    FSCRequestContext fscReq =
                        ConfigurationHelper.getLatestFSCRequestContext();
                    // Filestores come from the local FSC entry of the latest configuration, read
                    // once at the start of the run.
                    Collection<InterfaceFileStoreInfo> fstores =
                        fscReq.getFSCConfig().getFSC(fscReq.localFSCID).getAllFilestores();
                    int processed = 0;
                    int failures = 0;
                    long last = System.currentTimeMillis();
                    for (InterfaceFileStoreInfo fs : fstores)
                    {
                        try
                        {
                            // Each probe reports through LOG_WRAPPER and FSC_EVENT. A failing
                            // probe is logged, listed in the buffer and counted, and the loop
                            // moves on to the next filestore.
                            fs.probeDiskLocation(LOG_WRAPPER,
                                FSCEventMonitoring.FSC_EVENT);
                        }
                        catch (FMSException e)
                        {
                            LOGGER
                                .error("Periodic filestore validation failure: "
                                    + e.getMessage());
                            statusBuff.append("Validation failure: ")
                                .append(e.getMessage()).append("\n");
                            failures++;
                        }
                        processed++;
                        // Integer percentage of filestores done. For example, 3 of 7 gives 300 / 7
                        // = 42. An empty collection skips the loop entirely, so no division by
                        // zero can occur.
                        int thisProbeProgress =
                            (processed * HUNDRED_PERCENT) / fstores.size();
                        if (thisProbeProgress != lastProbeProgress)
                        {
                            probeProgress.set(thisProbeProgress);
                        }
                        // Paces probes at least 10 ms apart. For example, a probe taking 4 ms is
                        // followed by a 6 ms sleep, and one taking 15 ms by none.
                        final long minProbeMs = 10;
                        long timeToSleep = minProbeMs - (System.currentTimeMillis() - last);
                        if (timeToSleep > 0)
                        {
                            try
                            {
                                Thread.sleep(timeToSleep);
                            }
                            catch (InterruptedException e)
                            {
                                //dont care
                            }
                        }
                        last = System.currentTimeMillis();
                    }
                    // Set only after every filestore is processed. The totals are appended after
                    // this, so a reader can briefly see the completed header before the totals
                    // appear.
                    probeProgress.set(HUNDRED_PERCENT);
                    statusBuff.append("Total filestores: ")
                        .append(fstores.size()).append("\n");
                    statusBuff.append("Failures: ").append(failures)
                        .append("\n");
                }
            });
    }

    /**
     * Asks the local FSC for its config report, collects the configuration hashes of the masters
     * listed as available, and compares them with this FSC's own hash. Each inconsistency raises
     * ERROR_FSC_INCONSISTENT_CONFIGURATION and leaves a one-line verdict in statusBuff.
     */
    private static final class ConfigCheck
    {

        /**
         * Replaced entirely on each run: first with "Pending...", then with the verdict or the raw
         * command output.
         */
        private final StringBuffer statusBuff =
            new StringBuffer(INITIAL_STATUS_TEXT);
        /**
         * The Runnable is wrapped by FSCThreadPoolExecutor.ignoreConcurrentRunWrapper, and the
         * wrapped form is what performHealthCheck and PeriodicRunner run.
         */
        private final Runnable runnable =
            FSCThreadPoolExecutor.ignoreConcurrentRunWrapper(new Runnable()
            {

                @Override
                public void run()
                {
                    statusBuff.setLength(0);
                    statusBuff.append("Pending...");
                    String fscid = ".";
                    List<String> args = Arrays.asList("config", "report");
                    // Sends "config/report" to the "." target through the local FSC. The reply is
                    // plain text, because sendFscAdminCmd never HTML-escapes.
                    String result = sendFscAdminCmd(args, ".");
                    // The output is treated as a report only if both the "# masters" and "#
                    // slaves" markers appear. Anything else, such as an error string from
                    // sendFscAdminCmd, goes to the failure branch.
                    if (result.indexOf("# masters") != -1
                        && result.indexOf("# slaves") != -1)
                    {
                        //ok
                        FSCRequestContext fscReq =
                            ConfigurationHelper.getLatestFSCRequestContext();
                        String ourhash = fscReq.getFSCConfig().getConfigMD5();
                        // This FSC counts as a master when its configuration holds master config
                        // MD5 bytes, and as a slave otherwise.
                        boolean ismaster =
                            fscReq.getFSCConfig().getMasterConfigMD5Bytes() != null;
                        Map<String, String> masterHashes = parseMasterHashes(result);
                        // Distinct hash values only, so two masters sharing one hash count as a
                        // set of size 1.
                        Set<String> hashset = new HashSet<String>(masterHashes.values());
                        // Master rules: no hashes is an error, more than one distinct hash is an
                        // error, and a single hash that is not ours is an error. Only a single
                        // hash equal to ours is reported as consistent.
                        if (ismaster)
                        {
                            if (hashset.size() == 0)
                            {
                                //this is a master and there are no masters?
                                FSCErrorInfo0 errorinfo =
                                    FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION;
                                FSCEventMonitoring.addEvent(errorinfo.errorCode,
                                    errorinfo.getLocalizableMsg());
                                statusBuff.setLength(0);
                                statusBuff.append("This FSC is a master and is unable to get any master configuration information.");
                            }
                            else
                            {
                                if (hashset.size() > 1)
                                {
                                    //inconsistent
                                    FSCErrorInfo0 errorinfo =
                                        FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION;
                                    FSCEventMonitoring.addEvent(errorinfo.errorCode,
                                        errorinfo.getLocalizableMsg());
                                    statusBuff.setLength(0);
                                    statusBuff.append("This FSC is a master and there are inconsistent master configurations.");
                                }
                                else //everyone has the same hash
                                {
                                    if (!hashset.contains(ourhash))
                                    {
                                        FSCErrorInfo0 errorinfo =
                                            FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION;
                                        FSCEventMonitoring.addEvent(errorinfo.errorCode,
                                            errorinfo.getLocalizableMsg());
                                        statusBuff.setLength(0);
                                        statusBuff
                                            .append("This FSC is a master and the configuration is inconsistent with all available masters.");
                                    }
                                    else
                                    {
                                        statusBuff.setLength(0);
                                        statusBuff
                                            .append("This FSC is a master and the configuration is consistent with all available masters.");
                                    }
                                }
                            }
                        }
                        else
                        {
                            //slave
                            if (hashset.size() == 0)
                            {
                                // Slave rules: no available masters is an error, and ours missing
                                // from the set is an error. If ours is present, a set of size 1
                                // matches all masters, while a larger set is reported as matching
                                // only some.
                                FSCErrorInfo0 errorinfo =
                                    FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION;
                                FSCEventMonitoring.addEvent(errorinfo.errorCode,
                                    errorinfo.getLocalizableMsg());
                                statusBuff.setLength(0);
                                statusBuff.append("This FSC is a slave and there are no available masters.");
                            }
                            else
                            {
                                if (!hashset.contains(ourhash))
                                {
                                    //inconsistency
                                    FSCErrorInfo0 errorinfo =
                                        FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION;
                                    FSCEventMonitoring.addEvent(errorinfo.errorCode,
                                        errorinfo.getLocalizableMsg());
                                    statusBuff.setLength(0);
                                    statusBuff
                                        .append("This FSC is a slave and the configuration does not match any masters.");
                                }
                                else
                                {
                                    //ok-ish
                                    if (hashset.size() == 1)
                                    {
                                        statusBuff.setLength(0);
                                        statusBuff
                                            .append("This FSC is a slave and the configuration matches all of the avaliable masters.");
                                    }
                                    else
                                    {
                                        statusBuff.setLength(0);
                                        statusBuff
                                            .append("This FSC is a slave and the configuration matches at least one of the masters. (but masters are not consistent)");
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        //something went wrong with executing the command.
                        //Take the stuff that we got about the failure.
                        FSCErrorInfo0 errorinfo =
                            FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION;
                        // The failure branch raises the same event and puts the whole command
                        // output into the status buffer, so it appears unchanged in
                        // getHealthCheckResults.
                        FSCEventMonitoring.addEvent(errorinfo.errorCode,
                            errorinfo.getLocalizableMsg());
                        statusBuff.setLength(0);
                        statusBuff.append(result);
                    }
                }


                // Keeps only lines with exactly four comma-separated fields whose third field is
                // "true", mapping field 0 to field 1. For example, "m1,abc123,true,x" gives m1 ->
                // abc123, and a later line with the same key replaces it. Blank lines and lines
                // starting with '#' are skipped.
                private Map<String, String> parseMasterHashes(String result)
                {
                    Map<String, String> results = new HashMap<String, String>();
                    Scanner scanner = new Scanner(result);
                    while (scanner.hasNextLine())
                    {
                        final String line = scanner.nextLine().trim();
                        if (line.length() == 0
                            || line.charAt(0) == '#')
                        {
                            continue;
                        }
                        final String[] split = line.split(",");
                        if (split.length == 4
                            && "true".equals(split[2]))
                        {
                            results.put(split[0], split[1]);
                        }
                    }
                    return results;
                }
            });

    }

    /* (non-Javadoc)
     * @see com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapperMBeanInterface#performNetprobe()
     */


    public String performNetprobe(final String fscid, final int reqSize, final int respSize)
    {
        // The literal text "String" is rejected the same way as null. The equals call is made on
        // the literal, so a null fscid cannot throw here.
        if ("String".equals(fscid)
            || fscid == null)
        {
            return "The fscid must be supplied.";
        }
        final String fscidtrim = fscid.trim();
        if (fscidtrim.length() == 0)
        {
            return "The fscid must be supplied.";
        }
        // Get the current config of FSCRequestContext
        FSCRequestContext fscReq = ConfigurationHelper.getLatestFSCRequestContext();
        // The trimmed id is looked up under the local site. An id unknown there ends the call with
        // a message and no probe.
        final String fscaddr = fscReq.getFSCConfig().getFSCAddress(fscReq.localSiteID, fscidtrim);
        if (fscaddr == null
            || fscaddr.length() == 0)
        {
            return "The fscid was not found.";
        }
        //check the input sizes or set a default based on tce configuration.
        final int defaultprobesize = getDefaultProbeSize(fscReq);
        final int checkedreqsize;
        // For example, reqSize 0 with FSC_DefaultNetprobeSize unset gives 1048576.
        if (reqSize > 0)
        {
            checkedreqsize = reqSize;
        }
        else
        {
            checkedreqsize = defaultprobesize;
        }

        final int checkedrespsize;
        if (respSize > 0)
        {
            checkedrespsize = respSize;
        }
        else
        {
            checkedrespsize = defaultprobesize;
        }

        // The ticket is addressed to the target id. The connection itself goes to the address
        // resolved above.
        final String ticket = genAdminTicket(NETPROBE_CMD_ARGS, fscid, fscReq);
        Map<String, NetProbeUtil.NetProbeResponseData> results =
            new HashMap<String, NetProbeUtil.NetProbeResponseData>();
        Map<String, Exception> failures = new HashMap<String, Exception>();
        CommonsFSCWholeFileIOImpl uploader = new CommonsFSCWholeFileIOImpl(true);
        try
        {
            // The one probe either adds a result or, on any exception, a failure under this id.
            // processNetprobeResults formats the result and can raise an event.
            NetProbeUtil.NetProbeResponseData result =
                uploader.performNetProbe(fscaddr, ticket, checkedreqsize, checkedrespsize);
            results.put(fscid, result);
        }
        catch (Exception e)
        {
            failures.put(fscid, e);
        }
        StringBuffer resultBuff = new StringBuffer();
        processNetprobeResults(fscReq, results, failures, resultBuff);
        // Returned synchronously to the caller, unlike the periodic NetprobeCheck, which only
        // writes its status buffer.
        return htmlFormatIfNeccessary(resultBuff.toString());
    }

    /**
     * Probes each FSC listed in the FSC_PeriodicNetprobeFSCIDs default and stores the formatted
     * report in statusBuff. Threshold breaches and failures also become events through
     * processNetprobeResults.
     */
    private static final class NetprobeCheck
    {

        private final StringBuffer statusBuff =
            new StringBuffer(INITIAL_STATUS_TEXT);
        /**
         * The Runnable is wrapped by FSCThreadPoolExecutor.ignoreConcurrentRunWrapper, and the
         * wrapped form is what performHealthCheck and PeriodicRunner run.
         */
        private final Runnable runnable =
            FSCThreadPoolExecutor.ignoreConcurrentRunWrapper(new Runnable()
            {

                @Override
                public void run()
                {
                    statusBuff.setLength(0);
                    statusBuff.append("Pending...");
                    // Get the current config of FSCRequestContext
                    FSCRequestContext fscReq =
                        ConfigurationHelper.getLatestFSCRequestContext();
                    Map<String, NetProbeUtil.NetProbeResponseData> results =
                        new HashMap<String, NetProbeUtil.NetProbeResponseData>();
                    Map<String, Exception> failures = new HashMap<String, Exception>();
                    probeConfiguredFSCs(fscReq, results, failures);
                    // "Pending..." is cleared only after every probe has finished, so readers see
                    // either that or the complete report, never a partial one.
                    statusBuff.setLength(0);
                    processNetprobeResults(fscReq, results, failures, statusBuff);
                }

            });

        /**
         * When true, probeConfiguredFSCs skips any listed id equal to the local FSC id.
         */
        private final static boolean SUPRESS_SELF_PROBE = true;

        /**
         * Fills the caller's maps: a response for each FSC that answered, and an exception for
         * each that failed or has no address. An unset default returns with both maps empty, which
         * processNetprobeResults reports as "No FSCs were probed.".
         */
        private static void probeConfiguredFSCs(
            FSCRequestContext fscReq,
            Map<String, NetProbeUtil.NetProbeResponseData> results,
            Map<String, Exception> failures)
        {
            final String fscsdefaultval =
                fscReq.getFSCConfig().fscdefaults
                    .getDefaultsValue("FSC_PeriodicNetprobeFSCIDs");
            if (fscsdefaultval == null)
            {
                return;
            }
            // split("") yields one empty element rather than none. A zero-length array comes only
            // from a value made entirely of commas, such as ",,", because trailing empty strings
            // are dropped.
            final String[] probefscs = fscsdefaultval.split(",");
            if (probefscs.length == 0)
            {
                return;
            }
            else
            {
                //trim them
                for (int i = 0; i < probefscs.length; i++)
                {
                    probefscs[i] = probefscs[i].trim();
                }
            }
            //all of the data up to results and failures come from the default tce config.
            final int defaultprobesize = getDefaultProbeSize(fscReq);
            // A single uploader is shared by all probes in this run.
            final CommonsFSCWholeFileIOImpl uploader = new CommonsFSCWholeFileIOImpl(true);

            for (String fscid : probefscs)
            {
                // For example, "fscA, ,fscB" trims to [fscA, "", fscB], and only fscA and fscB are
                // probed, unless one of them is the local FSC.
                if (fscid.length() == 0
                    || (SUPRESS_SELF_PROBE
                        && fscid.equals(fscReq.localFSCID)))
                {
                    //don't probe an empty fscid
                    //don't probe self either
                    continue;
                }

                final String ticket = genAdminTicket(NETPROBE_CMD_ARGS, fscid, fscReq);
                final String fscaddr =
                    fscReq.getFSCConfig().getFSCAddress(fscReq.localSiteID, fscid);
                if (fscaddr == null
                    || fscaddr.length() == 0)
                {
                    // An id without an address is recorded as a failure, so it appears in the
                    // report and raises an event like a failed probe.
                    failures.put(fscid, new Exception("FSCID " + fscid + " was not found."));
                }
                else
                {

                    // Periodic probes always use the configured default size in both directions.
                    final int reqsize = defaultprobesize;
                    final int respsize = defaultprobesize;

                    try
                    {
                        NetProbeUtil.NetProbeResponseData result =
                            uploader.performNetProbe(fscaddr, ticket, reqsize, respsize);
                        results.put(fscid, result);
                    }
                    catch (Exception e)
                    {
                        failures.put(fscid, e);
                    }
                }

            }

        }

    }


    /**
     * Returns FSC_DefaultNetprobeSize when it parses as an int, and 1048576 otherwise. Any parsed
     * value, including zero or a negative number, is returned unchanged.
     */
    private static int getDefaultProbeSize(FSCRequestContext fscReq)
    {
        int defaultprobesize = 1048576;//default of 1MB
        try
        {
            final String sizedefaultval =
                fscReq.getFSCConfig().fscdefaults
                    .getDefaultsValue("FSC_DefaultNetprobeSize");
            // Integer.parseInt throws NumberFormatException for null as well as for non-numeric
            // text, so an unset default also falls back to 1048576.
            defaultprobesize = Integer.parseInt(sizedefaultval);
        }
        catch (NumberFormatException e)
        {
            //no default
        }
        return defaultprobesize;
    }


    /**
     * Appends one block per probed FSC to resultBuff, with successes before failures. Order within
     * each map follows HashMap iteration, which is unspecified. Each failure, and each success
     * past a threshold, raises ERROR_FSC_LOW_BW_OR_HIGH_LATENCY with its block attached.
     */
    private static void processNetprobeResults(
        FSCRequestContext fscReq,
        Map<String, NetProbeUtil.NetProbeResponseData> results,
        Map<String, Exception> failures,
        StringBuffer resultBuff)
    {
        if (results.isEmpty()
            && failures.isEmpty())
        {
            resultBuff.append("No FSCs were probed.");
            return;
        }
        // One builder is reused and cleared for each entry, so every event and debug dump carries
        // only that FSC's block.
        StringBuilder tempsb = new StringBuilder();
        final String sourceFSCID = fscReq.localFSCID;
        for (Map.Entry<String, NetProbeUtil.NetProbeResponseData> entry : results.entrySet())
        {
            String targetFSCID = entry.getKey();
            NetProbeUtil.NetProbeResponseData netproberesult = entry.getValue();
            tempsb.setLength(0);
            tempsb.append("Netprobe results for ")
                .append(sourceFSCID).append("<-->").append(targetFSCID)
                .append(":\n");
            // A map entry with a null response is reported as missing and raises no event.
            if (netproberesult == null)
            {
                tempsb.append("  Missing result.");
            }
            else
            {
                tempsb.append("  Latency = ").append(NO_DECIMAL_FORMAT.format(netproberesult.latency))
                    .append(" ns\n")
                    .append("  BandWidth (").append(sourceFSCID).append("-->")
                    .append(targetFSCID).append(") = ")
                    .append(TWO_DECIMAL_FORMAT.format(netproberesult.bwAB)).append(" MB/s\n")
                    .append("  BandWidth (").append(sourceFSCID).append("<--")
                    .append(targetFSCID).append(") = ")
                    .append(TWO_DECIMAL_FORMAT.format(netproberesult.bwBA)).append(" MB/s\n");
                // For example, latency 3e9 breaches the latency threshold, and so does a bwAB of
                // 0.0005. A result with latency 1e6 and both bandwidths at 0.5 raises nothing.
                if (netproberesult.latency > LATENCY_THRESHOLD
                    || netproberesult.bwAB <= BANDWIDTH_THRESHOLD
                    || netproberesult.bwBA <= BANDWIDTH_THRESHOLD)
                {
                    final FSCErrorInfo0 errorinfo =  FSCConstants.ERROR_FSC_LOW_BW_OR_HIGH_LATENCY;
                    FSCEventMonitoring.addEvent(errorinfo.errorCode, errorinfo.getLocalizableMsg() + "\n" + tempsb.toString());
                }
            }
            resultBuff.append(tempsb);
            if (LOGGER.isDebug())
            {
                dumpOutputToLogger(tempsb.toString(), null, NETPROBE_CMD_ARGS.get(0));
            }
        }
        // Every failure raises the same low-bandwidth/high-latency event with the exception
        // message in its block.
        for (Map.Entry<String, Exception> entry : failures.entrySet())
        {
            String targetFSCID = entry.getKey();
            Exception exception = entry.getValue();
            tempsb.setLength(0);
            tempsb.append("Netprobe results for ")
                .append(sourceFSCID).append("<-->").append(targetFSCID)
                .append(":\n");
            // Only getMessage is shown, so an exception with no message prints "null".
            tempsb.append("  Exception: ").append(exception.getMessage())
                .append("\n");
            final FSCErrorInfo0 errorinfo =  FSCConstants.ERROR_FSC_LOW_BW_OR_HIGH_LATENCY;
            FSCEventMonitoring.addEvent(errorinfo.errorCode,
                errorinfo.getLocalizableMsg() + "\n" + tempsb.toString());
            resultBuff.append(tempsb);
            if (LOGGER.isDebug())
            {
                dumpOutputToLogger(tempsb.toString(), null, NETPROBE_CMD_ARGS.get(0));
            }
        }
    }

    /**
     * Lists loggers currently in DEBUG, apart from "LoggerResponder". It raises
     * ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT once per run when any remain.
     */
    private static final class DebugCheck
    {

        private final StringBuffer statusBuff =
            new StringBuffer(INITIAL_STATUS_TEXT);
        /**
         * The Runnable is wrapped by FSCThreadPoolExecutor.ignoreConcurrentRunWrapper, and the
         * wrapped form is what performHealthCheck and PeriodicRunner run.
         */
        private final Runnable runnable =
            FSCThreadPoolExecutor.ignoreConcurrentRunWrapper(new Runnable()
            {

                @Override
                public void run()
                {
                    statusBuff.setLength(0);
                    statusBuff.append("Pending...");
                    final List<String> debugloggernames = Log4JHelper.getLoggersInDebug();
                    // "LoggerResponder" is excluded from both the report and the event. This
                    // removes it from the list returned by Log4JHelper.
                    debugloggernames.remove("LoggerResponder");
                    if (!debugloggernames.isEmpty())
                    {
                        statusBuff.setLength(0);
                        //there were loggers in debug
                        statusBuff
                            .append("The following loggers were found to be in DEBUG mode:");
                        for (String loggername : debugloggernames)
                        {
                            statusBuff.append("\n  Logger: ").append(loggername);
                        }
                        // A single event covers the whole run. The logger names appear only in the
                        // status buffer, not in the event text.
                        final FSCErrorInfo0 errorinfo =
                            FSCConstants.ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT;
                        FSCEventMonitoring.addEvent(errorinfo.errorCode,
                            errorinfo.getLocalizableMsg());
                    }
                    else
                    {
                        statusBuff.setLength(0);
                        statusBuff
                            .append("No unexpected loggers are in DEBUG mode.");
                    }

                }
            });

    }

    /**
     * Runs all four checks one after another on a single executor thread, so each check starts
     * only when the previous one returns.
     */
    private static final class PeriodicRunner
    {

        private final Runnable runnable =
            FSCThreadPoolExecutor.ignoreConcurrentRunWrapper(new Runnable()
            {

                @Override
                public void run()
                {
                    // Calls the already-wrapped Runnables of the shared holders directly, so these
                    // runs go through the same wrappers as performHealthCheck's.
                    debugModeCheck.runnable.run();
                    configCheck.runnable.run();
                    netProbeCheck.runnable.run();
                    //the checks will run immediately.
                    //the filestoreCheck stuff may take a while to trickle through all of the values.
                    filestoreCheck.runnable.run();

                }
            });
    }

    /**
     * Schedules PeriodicRunner only when FSC_PeriodicChecks is "true" in any letter case.
     * Otherwise the flag stays false, so a later call with a changed configuration can still
     * schedule it.
     */
    public static synchronized void schedulePeriodic(FSCConfiguration fscconfig)
    {
        if (periodicScheduled)
        {
            return;
        }
        if ("true".equalsIgnoreCase(fscconfig
            .getDefaultsValue("FSC_PeriodicChecks")))
        {

            // scheduleAtFixedRate measures the 480-minute period from the start of each run.
            FSCThreadPoolExecutor.getExecutor().scheduleAtFixedRate(periodicrunner.runnable,
                PERIODIC_CHECK_INITIAL_DELAY, PERIODIC_CHECK_PERIOD, PERIODIC_TIMEUNIT);
            periodicScheduled = true;
        }
    }


    /**
     * Returns at once. The debug and config checks are submitted with no delay, netprobe after 1
     * second and filestores after 2. Unlike PeriodicRunner, these are separate tasks, so they can
     * overlap if the executor has more than one thread.
     */
    public String performHealthCheck()
    {
        FSCThreadPoolExecutor.getExecutor().schedule(debugModeCheck.runnable, 0,
            TimeUnit.SECONDS);
        FSCThreadPoolExecutor.getExecutor().schedule(configCheck.runnable, 0,
            TimeUnit.SECONDS);
        FSCThreadPoolExecutor.getExecutor().schedule(netProbeCheck.runnable, 1,
            TimeUnit.SECONDS);
        FSCThreadPoolExecutor.getExecutor().schedule(filestoreCheck.runnable, 2,
            TimeUnit.SECONDS);
        return "Asynchronous execution of the health checks have been initiated.";
    }


    /**
     * The argument is not used. The buffers are read as they are at call time, so a check still in
     * progress shows "Pending...", or for filestores its running percentage.
     */
    public String getHealthCheckResults(final String arg)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Debug Mode Check results:\n")
            .append(debugModeCheck.statusBuff).append("\n\n");
        sb.append("Config Check results:\n").append(configCheck.statusBuff)
            .append("\n\n");
        sb.append("Netprobe results:\n").append(netProbeCheck.statusBuff).append("\n\n");
        // The filestore section goes through getStatus so it carries the never-run, running or
        // completed header.
        sb.append("Filestore Check results:\n")
            .append(filestoreCheck.getStatus()).append("\n\n");
        return htmlFormatIfNeccessary(sb.toString());
    }


    /**
     * In HTML mode, for example, "a<b c\r\n" becomes "a&#60;b&#160;c<br>": LF becomes <br>, CR is
     * dropped, space becomes &#160;, and each listed character becomes its decimal entity. Without
     * an active adaptor the text is returned unchanged, CRs included.
     */
    private String htmlFormatIfNeccessary(final String javaString)
    {
        final String result;
        if (isHtmlAdaptorActive())
        {
            final StringBuilder sb = new StringBuilder();
            for (int i = 0; i < javaString.length(); i++)
            {
                int intCh = javaString.charAt(i);

                if (intCh == LINE_FEED)
                {
                    sb.append( "<br>" );
                }
                else if (intCh != CARRIAGE_RETURN)
                {
                    // List.contains boxes intCh to an Integer, which equals the listed Integer
                    // values by numeric value.
                    if (ESSENTIAL_HTML_ESCAPES.contains(intCh))
                    {
                        if (intCh == ASCII_SPACE_CHAR)
                        {
                            intCh = HTML_NON_BREAKING_SPACE_CHAR;
                        }
                        sb.append("&#").append(intCh).append(";");
                    }
                    else
                    {
                        sb.append((char) intCh);
                    }
                }
            }

            result = sb.toString();
        }
        else
        {
            result = javaString;
        }
        return result;
    }


    /**
     * Queries the platform MBeanServer only on the first call and caches the answer in the static
     * fields for all later calls.
     */
    private synchronized boolean isHtmlAdaptorActive()
    {
        if (!htmlAdaptorMbeanAttrValueRead)
        {
            try
            {
                // The read flag is set before the query, so if any listed JMX exception occurs the
                // cached value stays false and no later call retries the lookup.
                htmlAdaptorMbeanAttrValue = false;
                htmlAdaptorMbeanAttrValueRead = true;

                final MBeanServer mbs =
                    ManagementFactory.getPlatformMBeanServer();
                final ObjectName oName =
                    new ObjectName(HTML_ADAPTOR_MBEAN_OBJECT_NAME);
                final Set<ObjectName> htmlAdaptorObjectNames =
                    mbs.queryNames(oName, null);
                // Goes through every adaptor matching the wildcard name and stops at the first
                // whose Active attribute prints as "true" in any case. If none matches, the cached
                // value remains false.
                for (final ObjectName objName : htmlAdaptorObjectNames)
                {
                    // Stop at the first adaptor that is active
                    final Object obj =
                        mbs.getAttribute(objName,
                            HTML_ADAPTOR_MBEAN_ATTRIBUTE_NAME);
                    if (obj != null
                        && "TRUE".equalsIgnoreCase(obj.toString()))
                    {
                        htmlAdaptorMbeanAttrValue = true;
                        break;
                    }
                }
            }
            catch (MalformedObjectNameException e)
            {
                return false;
            }
            catch (AttributeNotFoundException e)
            {
                return false;
            }
            catch (InstanceNotFoundException e)
            {
                return false;
            }
            catch (MBeanException e)
            {
                return false;
            }
            catch (ReflectionException e)
            {
                return false;
            }
        }

        return htmlAdaptorMbeanAttrValue;
    }
}
