/*
 * Runs an admin command sent to this FSC and writes its result back as the HTTP response. The
 * command arrives already split into words. If a handler can be looked up from those words, that
 * handler takes over the request. Otherwise a chain of built-in commands matches the first word
 * and consumes the following words as its arguments. Built-in commands build their text output in
 * a StringBuilder and may name a file, either the log or collected trace data, to stream after
 * that text. Each built-in error branch sends an error response, logs, ends the transaction as
 * failed and finishes the audit before returning.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.AccessOn;
import com.teamcenter.fms.config.FMSLogger;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.TransientVolume;
import com.teamcenter.fms.config.Volume;
import com.teamcenter.fms.servercache.admincommands.AdminCommandBase;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.List;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
 * The local admin handler has the ability to process instructions that are
 * specific to the FSC's independent of a specific volume or Filestore.
 *
 * LocalAdmin instructions are sent exclusively to the FSC the client is
 * connected to. The FSC verifies the validity of those instructions and
 * returns an error if needed. If the FSC doesn't understand the instructions
 * it returns an error indicating that.
 *
 * 1. shutdown - stops the FSC
 * 2. config - prints the FSC config
 * 3. log - retrieves the current log file
 * 4. loglevel loggername level - sets the logging level for the indicated logger. If no
 *    loggername is provided, the com.teamcenter.fms logger is used.
 * 5. traceon - turns FSC tracing on
 * 6. traceoff - turns FSC tracing off and sends the client any data that was collected since
 *    tracing was last turned on.
 *
 * LocalAdmin should only be called on tightly-managed systems running the FSC.
 */
public class LocalAdminHandler
{
    /**
     * General logger for rejected requests and for problems while streaming the reply.
     */
    private static final Log LOGGER = Log4JHelper.getLogger(LocalAdminHandler.class);
    /**
     * Records operator-level events, such as shutdown requests and configuration reload attempts
     * and results.
     */
    private static final Log ADMIN_LOGGER = Log4JHelper.getAdminLogger();
    /**
     * Passed to filestore location validation when a configuration reload is attempted.
     */
    private static final FMSLogger ADMIN_LOGWRAPPER = Log4JHelper.getAdminLogWrapper();

    //TODO make this configurable
    private static final int DEFAULT_SHUTDOWN_DELAY_SEC = 5;

    /**
     * Handle local admin requests.
     *
     * @param cmds The normalized form of the command
     * @param rawAdminCommand The raw command
     * @param req The entire Jetty request object
     * @param resp The entire Jetty response object
     * @param fscReq The FSCRequestContext for this request
     * @throws IOException Any IOException while writing to the response.
     */
    public void handleLocalAdminRead(List<String> cmds, String rawAdminCommand, HttpRequest req, HttpResponse resp, FSCRequestContext fscReq) throws IOException
    {
        // cmds must be a mutable list holding at least the root word, because the built-in
        // commands remove words from its front and remove(0) on an empty list throws
        // IndexOutOfBoundsException; the caller's list keeps only the arguments that were not
        // consumed.
        FSCServerContext fscServerContext = fscReq.getFscServerContext();
        FSCInstrumentation instrumentation = fscServerContext.instrumentation;
        // Opens the timing transaction for this request; each return path below, and the transfer
        // at the end, closes it with markEnd as success or failure.
        TransactionTag myTransaction = instrumentation.rtLocalAdminRead.markStart("LocalAdminRead");

        // Suffix appended after a command name, so a first-time "traceon" replies "traceon done."
        // followed by a newline.
        String adminDoneStr = " done.\n";

        // A non-null result means the command is served by a handler object, which writes the
        // whole response; the built-in chain further down is then skipped.
        AdminCommandBase handler = AdminCommandBase.findCmdHandler(cmds);
        if(handler != null)
        {
            // This commands uses the Command Handler Framework.
            FSCRequestContext.AuditInfo auditInfo = fscReq.startPrimaryAudit(handler.getShortClassName());
            // The handler declares which HTTP methods it accepts; any other method gets a
            // method-not-allowed error before the handler runs.
            if(!handler.getSupportedMethods().contains(req.getMethod()))
            {
                WebHandlerHelper.generateAndSendError(resp, FSCConstants.ERROR_METHOD_NOT_ALLOWED);

                String logmsg = "Method not allowed for handler " + handler.toString();
                if(LOGGER.isError())
                {
                    LOGGER.error(logmsg);
                }
                myTransaction.markEnd(false, logmsg);
                auditInfo.finish(FSCConstants.ERROR_METHOD_NOT_ALLOWED);
                return;
            }

            // GET and PUT are counted separately; other methods the handler accepts run without an
            // ad hoc counter.
            if (req.getMethod().equals("GET"))
                myTransaction.addAdHocCounter("GetRequestCount", "Transactions", 1);
            else if (req.getMethod().equals("PUT"))
                myTransaction.addAdHocCounter("PutRequestCount", "Transactions", 1);           

            // Returns null on success or the error the handler met; on error the audit is finished
            // with that error and the transaction marked failed.
            FSCErrorInfo error = handler.handleCmd(cmds, req, resp, fscReq);
            if(error != null)
            {
                auditInfo.finish(error);
                myTransaction.markEnd(false, "error");
            }
            else
            {
                myTransaction.markEnd(true, "ok");
            }
            return;
        }

        // The following clauses have not yet been converted to the Command Handler Framework.
        FSCRequestContext.AuditInfo auditInfo = fscReq.startPrimaryAudit(rawAdminCommand);
        // Every built-in command accepts only GET, including the ones that change state such as
        // shutdown and config reload.
        if(!req.getMethod().equals("GET"))
        {
            WebHandlerHelper.generateAndSendError(resp, FSCConstants.ERROR_METHOD_NOT_ALLOWED);

            String logmsg = "Method not allowed";
            if(LOGGER.isError())
            {
                LOGGER.error(logmsg);
            }
            myTransaction.markEnd(false, logmsg);
            auditInfo.finish(FSCConstants.ERROR_METHOD_NOT_ALLOWED);
            return;
        }
        myTransaction.addAdHocCounter("GetRequestCount", "Transactions", 1);

        // Collects the text part of the reply; xferFile, when set, is streamed after this text,
        // and deleteFile, when set, is removed once the response is done.
        StringBuilder sb = new StringBuilder(FSCConstants.getBuffSize());
        File xferFile = null;
        File deleteFile = null;

        // Takes the command word off the front, so each branch below finds its own first argument
        // at index 0.
        String rootCmd = cmds.remove(0);

        if ("shutdown".equals(rootCmd))
        {
            // With no arguments the FSC is set to stop once idle, with no deadline.
            if(cmds.isEmpty())
            {
                fscServerContext.state.setIdleShutdown();
                
                if(ADMIN_LOGGER.isInfo())
                {
                    ADMIN_LOGGER.info("Admin shutdown command, FSC will shutdown when idle");
                }
                
                sb.append( "FSC will shutdown when idle...").append("\n");
            }
            else
            {
                // "now" keeps the default of DEFAULT_SHUTDOWN_DELAY_SEC (5), while "maxwait 30"
                // replaces it with 30; any words after these are ignored.
                String mode = cmds.remove(0);
                long maxwaitSec = DEFAULT_SHUTDOWN_DELAY_SEC;
                if("now".equals(mode))
                {
                    //the default value of 'maxwaitSec' will handle this one.
                }
                else if("maxwait".equals(mode))
                {
                    // "maxwait" with no value and "maxwait abc" both end in the same
                    // needs-parameters error.
                    if(cmds.isEmpty())
                    {
                        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1;
                        WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                        String logmsg = "Admin command '"+ rawAdminCommand +"' requires a numberic time parameter";
                        if(LOGGER.isError())
                        {
                            LOGGER.error(logmsg);
                        }
                        myTransaction.markEnd(false, logmsg);
                        auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1);
                        return;
                    }

                    String maxwaitStr = cmds.remove(0);
                    try
                    {
                        // Any value Long.parseLong accepts is passed on unchanged to the timed
                        // shutdown.
                        maxwaitSec = Long.parseLong(maxwaitStr);
                    }
                    catch (NumberFormatException e)
                    {
                        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1;
                        WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                        String logmsg = "Admin command '"+ rawAdminCommand +"' requires a numeric time parameter";
                        if(LOGGER.isError())
                        {
                            LOGGER.error(logmsg);
                        }
                        myTransaction.markEnd(false, logmsg);
                        auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1);
                        return;
                    }
                }
                else
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                    String logmsg = "Admin command '"+ rawAdminCommand +"' is not understood or has the wrong number of arguments.";
                    if(LOGGER.isError())
                    {
                        LOGGER.error(logmsg);
                    }
                    myTransaction.markEnd(false, logmsg);
                    auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1);
                    return;
                }                

                // Reached only for "now" or a parsed "maxwait"; every other mode has already
                // returned.
                fscServerContext.state.setTimedShutdown(maxwaitSec);
                if(ADMIN_LOGGER.isInfo())
                {
                    ADMIN_LOGGER.info("Admin shutdown command, FSC will shutdown when idle, or in " + maxwaitSec + " seconds.");
                }                
                sb.append( "FSC will shutdown when idle, or in ").append(maxwaitSec).append(" seconds...").append("\n");
            }
        }
        else if ("stop".equals(rootCmd))
        {
            // Same timed shutdown as "shutdown now", always with the fixed default delay.
            long maxwaitSec = DEFAULT_SHUTDOWN_DELAY_SEC;
            fscServerContext.state.setTimedShutdown(maxwaitSec);
            if(ADMIN_LOGGER.isInfo())
            {
                ADMIN_LOGGER.info("Admin shutdown command, FSC will shutdown in " + maxwaitSec + " seconds.");
            }
            sb.append( "FSC will shutdown in ").append(maxwaitSec).append(" seconds...").append("\n");            
        }
        else if ("config".equals(rootCmd))
        {
            if(cmds.isEmpty())
            {
                // Plain "config" returns the path of the master configuration followed by its
                // generated text.
                sb.append("Configuration path: ").append(fscReq.getFSCConfig().fmsMasterConfigPath).append("\nContents:\n");
                sb.append(fscReq.getFSCConfig().generateStringForFMSMaster());
            }
            else
            {
                String subCmd = cmds.remove(0);
                if("reload".equals(subCmd))
                {
                    // The hash before the reload is reported so that comparing it with the final
                    // hash below shows whether the active configuration changed.
                    String logMsg = "Initial configuration hash: " + fscReq.getFSCConfig().getConfigMD5();
                    sb.append(logMsg).append("\n");
                    if(ADMIN_LOGGER.isInfo())
                    {
                        ADMIN_LOGGER.info("Configuration reload attempt. ");
                        ADMIN_LOGGER.info(logMsg);
                    }
                    try
                    {
                        // Loads a fresh configuration, lets this FSC's entry inherit load-balancer
                        // settings from it, and validates filestore locations before making it
                        // current; an exception thrown before updateCurrentConfig skips that call.
                        FSCConfiguration newConfig = FSCConfigManager.getConfig();
                        newConfig.getFSC(fscReq.localFSCID).inheritLoadBalancerConfig(newConfig);
                        newConfig.validateFilestoreLocations(ADMIN_LOGWRAPPER, FSCEventMonitoring.FSC_EVENT);
                        ConfigurationHelper.updateCurrentConfig(newConfig);
                        logMsg = "Configuration reload successful. ";
                        sb.append(logMsg).append("\n");
                        if(ADMIN_LOGGER.isInfo())
                        {
                            ADMIN_LOGGER.info(logMsg);
                        }
                    }
                    catch (Exception e)
                    {
                        // A failed reload still answers with a normal text reply carrying the
                        // exception message; it is not sent as an error response.
                        logMsg = "Configuration reload failed.";
                        sb.append(logMsg).append("\n").append(e.getMessage()).append("\n");
                        if(ADMIN_LOGGER.isError())
                        {
                            ADMIN_LOGGER.error(logMsg, e);
                        }
                    }
                    // Read from the latest request context rather than from fscReq, so it reflects
                    // whatever configuration is current after the attempt, whether or not it
                    // succeeded.
                    logMsg = "Final configuration hash: " + 
                            ConfigurationHelper.getLatestFSCRequestContext().
                            getFSCConfig().getConfigMD5();
                    sb.append(logMsg).append("\n");
                    if(ADMIN_LOGGER.isInfo())
                    {
                        ADMIN_LOGGER.info(logMsg);
                    }                    
                }
                else if("hash".equals(subCmd))
                {
                    // Prints only the MD5 hash of the configuration this request is using.
                    sb.append(fscReq.getFSCConfig().getConfigMD5()).append("\n");
                }
                else
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                    String logmsg = "Admin command '"+ rawAdminCommand +"' is not understood or has the wrong number of arguments.";
                    if(LOGGER.isError())
                    {
                        LOGGER.error(logmsg);
                    }
                    myTransaction.markEnd(false, logmsg);
                    auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1);
                    return;
                }
            }
        }
        else if ("loglevel".equals(rootCmd))
        {
            // Argument forms: none leaves the level null and fails below; one word sets that level
            // on com.teamcenter.fms; two or more take the logger name and then the level, ignoring
            // the rest. For example, "loglevel com.teamcenter.fms.servercache DEBUG" passes that
            // name and DEBUG to setChildLoggers.
            String loglevel = null;
            String logpackage = "com.teamcenter.fms";

            if(!cmds.isEmpty())
            {
                if(cmds.size()== 1)
                {
                    loglevel = cmds.remove(0);
                }
                else
                {
                    logpackage = cmds.remove(0);
                    loglevel = cmds.remove(0);
                }
            }

            // "show" in the level position lists loggers instead of setting one, so "loglevel
            // show" and "loglevel somename show" both list.
            if ("show".equals(loglevel))
            {
                Log4JHelper.showLoggers(sb);
            }
            else
            {
                // An empty string is treated like a missing argument.
                if(loglevel == null || loglevel.length() <=0)
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                    String logmsg = "Admin command '" + rawAdminCommand + "' requires a valid loglevel to be specified";
                    if(LOGGER.isError())
                    {
                        LOGGER.error(logmsg);
                    }
                    myTransaction.markEnd(false, logmsg);
                    auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1);
                    return;
                }
                Log4JHelper.setChildLoggers(logpackage, loglevel, sb);
            }
            // The "done" line is added after either the listing or the level change.
            sb.append(rootCmd).append(adminDoneStr);
        }
        else if ("log".equals(rootCmd))
        {
            // The current log file is sent after this header line and is not deleted afterwards,
            // because deleteFile stays null.
            String logFileName = Log4JHelper.getLogFile();
            xferFile = new File(logFileName);
            sb.append("Current log file: (" + logFileName + ")").append("\n");
        }
        else if ("filestoresummary".equals(rootCmd))
        {
            // Without a name, every filestore of all three kinds is printed under its own heading,
            // in the order volumes, transient volumes, accesson filestores.
            if(cmds.isEmpty())
            {
                FSC localFSC = fscReq.localFSC;
                sb.append("*** volume filestores:\n");
                Iterator volumeIterator = localFSC.volumes.values().iterator();
                while (volumeIterator.hasNext())
                {
                    // The casts to Volume, TransientVolume and AccessOn require each map to hold
                    // only its own type; any other type would throw ClassCastException.
                    InterfaceFileStoreInfo fsinfo = (Volume) volumeIterator.next();
                    FMSFileStoreUtil.dumpFileStoreSummary(fsinfo, sb);
                }

                sb.append("*** transient volume filestores:\n");
                Iterator transientIterator = localFSC.transientvolumes.values().iterator();
                while (transientIterator.hasNext())
                {
                    InterfaceFileStoreInfo fsinfo = (TransientVolume) transientIterator.next();
                    FMSFileStoreUtil.dumpFileStoreSummary(fsinfo, sb);
                }

                sb.append("*** accesson filestores:\n");
                Iterator accesonIterator = localFSC.accessons.values().iterator();
                while (accesonIterator.hasNext())
                {
                    InterfaceFileStoreInfo fsinfo = (AccessOn) accesonIterator.next();
                    FMSFileStoreUtil.dumpFileStoreSummary(fsinfo, sb);
                }
            }
            else
            {
                String fsname = cmds.remove(0);
                FSC localFSC = fscReq.localFSC;
                // A name is looked up in volumes, then transient volumes, then accessons; if a
                // name appears in more than one map, the first match wins.
                InterfaceFileStoreInfo fsinfo = (InterfaceFileStoreInfo) localFSC.volumes.get(fsname);
                if(fsinfo == null)
                {
                    fsinfo = (InterfaceFileStoreInfo) localFSC.transientvolumes.get(fsname);    
                }
                if(fsinfo == null)
                {
                    fsinfo = (InterfaceFileStoreInfo) localFSC.accessons.get(fsname);
                }
                // An unknown filestore name is reported as a missing-parameter error, not as a
                // not-found error.
                if(fsinfo == null)
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                    String logmsg = "Admin command '" + rawAdminCommand + "' requires a valid filestore name to be specified";
                    if(LOGGER.isError())
                    {
                        LOGGER.error(logmsg);
                    }
                    myTransaction.markEnd(false, logmsg);
                    auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1);
                    return;
                }
                FMSFileStoreUtil.dumpFileStoreSummary(fsinfo, sb);
            }
        }
        else if ("filestoredetail".equals(rootCmd))
        {
            // Same listing order and lookup rules as filestoresummary, but each store is printed
            // with dumpFileStoreDetails.
            if(cmds.isEmpty())
            {
                FSC localFSC = fscReq.localFSC;
                sb.append("*** volume filestores:\n");
                Iterator volumeIterator = localFSC.volumes.values().iterator();
                while (volumeIterator.hasNext())
                {
                    InterfaceFileStoreInfo fsinfo = (Volume) volumeIterator.next();
                    FMSFileStoreUtil.dumpFileStoreDetails(fsinfo, sb);
                }

                sb.append("*** transient volume filestores:\n");
                Iterator transientIterator = localFSC.transientvolumes.values().iterator();
                while (transientIterator.hasNext())
                {
                    InterfaceFileStoreInfo fsinfo = (TransientVolume) transientIterator.next();
                    FMSFileStoreUtil.dumpFileStoreDetails(fsinfo, sb);
                }

                sb.append("*** accesson filestores:\n");
                Iterator accesonIterator = localFSC.accessons.values().iterator();
                while (accesonIterator.hasNext())
                {
                    InterfaceFileStoreInfo fsinfo = (AccessOn) accesonIterator.next();
                    FMSFileStoreUtil.dumpFileStoreDetails(fsinfo, sb);
                }
            }
            else
            {
                String fsname = cmds.remove(0);
                FSC localFSC = fscReq.localFSC;
                InterfaceFileStoreInfo fsinfo = (InterfaceFileStoreInfo) localFSC.volumes.get(fsname);
                if(fsinfo == null)
                {
                    fsinfo = (InterfaceFileStoreInfo) localFSC.transientvolumes.get(fsname);
                }
                if(fsinfo == null)
                {
                    fsinfo = (InterfaceFileStoreInfo) localFSC.accessons.get(fsname);
                }
                if(fsinfo == null)
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

                    String logmsg = "Admin command '" + rawAdminCommand + "' requires a valid filestore name to be specified";
                    if(LOGGER.isError())
                    {
                        LOGGER.error(logmsg);
                    }
                    myTransaction.markEnd(false, logmsg);
                    auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NEEDS_PARAMS_1);
                    return;
                }
                FMSFileStoreUtil.dumpFileStoreDetails(fsinfo, sb);
            }
        }
        else if ("traceon".equals(rootCmd))
        {
            // traceOn returns false when tracing is already on, which gives a different reply
            // rather than an error.
            if(fscReq.getFscServerContext().tracer.traceOn(fscReq.localFSCID))
            {
                sb.append(rootCmd).append(adminDoneStr);
            }
            else
            {
                sb.append("Tracing is already enabled.\n");
            }
        }
        else if ("traceoff".equals(rootCmd))
        {
            // traceOff writes its report into sb and returns the file of data collected since
            // tracing began; marking it as deleteFile removes it after sending, and a null result
            // sends the text alone.
            xferFile = fscReq.getFscServerContext().tracer.traceOff(sb);
            deleteFile = xferFile;                
        }
        else if("showroute".equals(rootCmd))
        {
            // Echoes the X-Route header of this request back to the client.
            sb.append(req.getField("X-Route") + "\n");   
        }
        else
        {
            // Any root command not matched above ends here with a not-found error.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rawAdminCommand));

            String logmsg = "Admin command '"+ rawAdminCommand +"' is not understood or has the wrong number of arguments.";
            if(LOGGER.isError())
            {
                LOGGER.error(logmsg);
            }
            myTransaction.markEnd(false, logmsg);
            auditInfo.finish(FSCConstants.ERROR_ADMIN_CMD_NOT_FOUND_1);
            return;
        }

        // Encodes first so the length counts UTF-8 bytes rather than characters; text with
        // non-ASCII characters takes more bytes than characters.
        byte[] data = sb.toString().getBytes("UTF-8");
        long totalToTransfer = data.length;
        // The declared length is the text bytes plus the file's size at this moment; for example,
        // 40 bytes of text and a 1000-byte file give 1040.
        if(xferFile != null)
            totalToTransfer += xferFile.length();
        long targetbytes = totalToTransfer;

        InputStream xferis = null;

        // The Content-Length header is set before any body bytes are written to the output stream.
        resp.setField("Content-Length", String.valueOf(totalToTransfer));
        myTransaction.noteSizeOf(totalToTransfer);
        OutputStream out = resp.getOutputStream();
        try
        {
            out.write(data);
            // After the text is written, the counter holds only the file's share, 1000 in the
            // example above.
            totalToTransfer -= data.length;
            if (xferFile != null)
            {
                try
                {
                    xferis = new FileInputStream(xferFile);
                    byte[] buff = new byte[FSCConstants.getBuffSize()];
                    int bytesRead;
                    while(totalToTransfer > 0L)
                    {
                        // Each read asks for no more than the bytes still owed and no more than
                        // one buffer, so the cast to int cannot overflow; a file that grew since
                        // its length was taken is cut at the declared size, and one that shrank
                        // ends the loop at end of stream.
                        bytesRead = xferis.read(buff, 0, (int)Math.min(totalToTransfer, buff.length));
                        if (bytesRead == -1) break;
                        out.write(buff, 0, bytesRead);
                        totalToTransfer -= bytesRead;
                    }
                }
                catch (FileNotFoundException fnfe)
                {
                    //TODO - proper error handling
                    if(LOGGER.isError())
                    {
                        LOGGER.error("Unable to find tracefile: " + xferFile.getName());
                    }
                }
            }
            // Marks success once writing finishes; the FileNotFoundException case above is logged
            // and then falls through to here.
            myTransaction.markEnd(true, "LocalAdminRead GET");
        }
        catch (IOException doh)
        {
            // Write failures here are logged as warnings and end the transaction as failed; no
            // error response is sent on this path.
            String logmsg = "Unexpected error during local admin read stream transfer, client probably closed the connection. " + rawAdminCommand + " " + doh.getMessage();
            if(LOGGER.isWarn())
            {
                LOGGER.warn(logmsg);
            }
            myTransaction.markEnd(false, logmsg);
        }
        finally
        {
            // Cleanup runs whether or not the transfer failed: flush the response, close the file
            // stream, then delete the trace file if one was sent.
            if (out != null)
            {
                try
                {
                    out.flush();
                }

                catch (IOException e)
                {
                    if(LOGGER.isWarn())
                    {
                        LOGGER.warn("Error flushing response OutputStream: " + e.toString());
                    }
                }
            }
            // xferis stays null when no file was named or when it could not be opened.
            if(xferis != null)
            {
                try
                {
                    xferis.close();
                }
                catch(IOException e)
                {
                    if(LOGGER.isWarn())
                    {
                        LOGGER.warn("Error closing trace file inputstream: " + e.toString());
                    }
                }
            }

            if(deleteFile != null)
            {
                // A failed delete is only logged, leaving the trace file on disk.
                if (!deleteFile.delete())
                {
                    if(LOGGER.isError())
                    {
                        LOGGER.error("Unable to delete temp file: " + deleteFile.getName());
                    }
                }
            }
        }
    }
}
