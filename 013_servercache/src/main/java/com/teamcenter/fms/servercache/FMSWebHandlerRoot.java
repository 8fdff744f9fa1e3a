/*
 * Serves ticketed HTTP requests for a file server cache (FSC). The ticket comes from the X-Ticket
 * header or a ticket URL parameter; it is validated, then dispatched on the first character of its
 * access method. Write posts go through handleWrite, which walks the multipart form in order and
 * pairs each ticket part with a later data part. Each file is written to a local volume or
 * streamed to a remote FSC, and the reply lists result names and values; on error, finished
 * uploads are rolled back. Admin tickets run locally or are forwarded along a route, and read
 * tickets are served from a local volume or fetched remotely. Per-request details travel in an
 * FSCRequestContext, and server-state counters are raised and lowered around requests and volume
 * writes.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FMSEnterprise;
import com.teamcenter.fms.config.FileWriteInfo;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.config.QuarantineVolume;
import com.teamcenter.fms.config.TransactionHook;
import com.teamcenter.fms.external.hook.HookInput;
import com.teamcenter.fms.external.hook.JavaHookRunner;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.admincommands.AdminCommandBase;
import com.teamcenter.fms.servercache.admincommands.GeneralRequestException;
import com.teamcenter.fms.servercache.handlers.CacheHandlerFactory;
import com.teamcenter.fms.servercache.handlers.InterfaceCacheHandler;
import com.teamcenter.fms.servercache.handlers.LocalNormalizingFastCacheHandler;
import com.teamcenter.fms.servercache.handlers.MultiRoutePostHandler;
import com.teamcenter.fms.servercache.handlers.MultiRoutePostRemoteAppendHandler;
import com.teamcenter.fms.servercache.handlers.MultiRoutePostRemoteRollbackHandler;
import com.teamcenter.fms.servercache.handlers.MultiRoutePostRemoteTransferHandler;
import com.teamcenter.fms.servercache.handlers.MultiRoutePostRemoteUploadHandler;
import com.teamcenter.fms.servercache.handlers.MultiRouteRemoteReadHandler;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.servercache.util.TransferObject;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.FMSInternalRequestException;
import com.teamcenter.fms.util.FMSInternalVolumeIOException;
import com.teamcenter.fms.util.Metric;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;
import com.teamcenter.fms.util.formdata.FormDataOutputStream;
import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;
import com.teamcenter.mld.utility.ActiveDurationStats;
import com.teamcenter.mld.utility.MovingAvgRateStats;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.security.cert.Certificate;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.mail.internet.MimeUtility;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.http.handler.AbstractHttpHandler;
import org.mortbay.util.LineInput;
import org.mortbay.util.StringUtil;

/**
 * This is the simple web handler class for the FSC.  The handle method is called by the
 * container each time there is a request.
 */
public class FMSWebHandlerRoot extends AbstractHttpHandler
{
    /**
     * Fixed at true. handleWriteUploadFilePartRemote checks it twice: when it chooses whether the
     * tee also writes remote upload data into the write cache, and when it logs the cache outcome.
     * With it true, the caching branch is taken whenever the write cache exists, the ticket is
     * cacheable and the cache policy allows the file.
     */
    private final boolean fscUploadCacheEnabled = true;

    /** Serialization version. */
    static final long serialVersionUID = 1;
    /** The main log for this class. */
    private static final Log LOGGER = Log4JHelper.getLogger(FMSWebHandlerRoot.class);
    /** Log4J wrapper to that acts like a log facility for FSC generic classes. */
    private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);
    /** The system text file encoding. */
    public static final String SYSTEM_TEXFILE_ENCODING = System.getProperty("file.encoding");
    /** The system text file line termination. */
    public static final String SYSTEM_TEXTFILE_LINETERMINATION = System.getProperty("line.separator");
    /** The configured buffer size. */
    private static final int BUFF_SIZE = FSCConstants.getBuffSize();

    //Following are Messages returned to client applications as part of special requests
    /** Message indicating that ticket validation has been deferred. */
    public static final String MSG_TICKET_VALIDATION_DEFERRED = "Ticket validation deferred";
    /** Message indicating that ticket validation was successful. */
    public static final String MSG_TICKET_VALIDATION_SUCCESS = "Ticket validation successful";

    /** File extension for file backup. */
    public static final String BACKUP_FILE_EXT = "__bak__";

    /** This is the Server HTTP response header value. */
    private static final String SERVER_AGENT = FMSServerCacheInfo.getServerAgent();
    /** The handler for local admin read commands. */
    private LocalAdminHandler adminReadHandler = new LocalAdminHandler();
    /** Specifies whether admin command debug is enabled. */
    private static final boolean ADMIN_CMD_DEBUG = false;

    /**
     * Handles a ticketed request.  If no ticket is found in either the header or the URL
     * parameters, the request is left unhandled.
     */
    public void handle(String pathInContext, String pathParams, HttpRequest req, HttpResponse resp)
        throws HttpException, IOException
    {
        // Read before the ticket is validated and handed to setPrimaryInfo together with the
        // validated ticket and the parsed route.
        String policy = req.getField("X-Policy");
        // These five values keep their defaults for header tickets and are filled only when the
        // ticket comes from a URL parameter, which marks a browser client. The read branches pass
        // the Java charset and line end on to the text handlers, and setBrowserSpecificHeaders
        // uses the MIME charset name.
        boolean browserClient = false;
        String browserClientTextEncoding = null;
        String browserClientTextLineTerm = null;
        String browserClientTextEncodingMimeName = null;
        String browserClientTextEncodingJavaName = null;

        // Built before the try so that the outer RuntimeException handler can still finish an
        // audit on it. Every helper below reaches the local FSC, configuration, router manager and
        // server context through this object rather than through fields of the handler.
        FSCRequestContext fscReq = ConfigurationHelper.getFSCRequestContext(req);
        try
        {
            // Times ticket validation only. It ends as a success right after validation, or as a
            // failure in one of the three ticket exception handlers at the end of the inner try.
            TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtTicket.markStart("Ticketing");

            // Claimed up front so that every early error return leaves the request marked as
            // handled. Only the no-ticket case below gives it back to the container by resetting
            // the flag.
            req.setHandled(true);

            // Set before dispatch; a read that gets past the method checks may overwrite it with
            // the same value plus a max-age derived from the ticket expiry.
            resp.setField("Cache-Control", fscReq.cacheControlValue);
            resp.setField("Server", SERVER_AGENT);

            // Kept for the dispatch and method checks below; write tickets accept POST, GET and
            // HEAD, read tickets accept GET and HEAD, and admin forwarding accepts GET and PUT.
            String reqMethod = req.getMethod();

            String ticketStr = req.getField("X-Ticket");
            boolean ticketStrIsEncoded;
            // Header tickets are validated as encoded strings (ticketStrIsEncoded true) and URL
            // tickets as plain strings; in both cases an ad hoc counter on the ticketing
            // transaction records where the ticket was found.
            if ( ticketStr != null )    //if the ticket is in the header
            {
                ticketStrIsEncoded = true;

                myTransaction.addAdHocCounter("InHeaderCount", "Transactions", 1);
            }
            else    //check for the ticket as in URL parameter, this is for the browser request
            {
                // A request with neither an X-Ticket header nor a ticket parameter is not meant
                // for this handler; resetting the handled flag lets other handlers in the
                // container try it.
                ticketStr = req.getParameter("ticket");
                if ( ticketStr == null )    //no ticket specified in either the header or URL parameter
                {
                    req.setHandled(false);
                    return;
                }
                ticketStrIsEncoded = false;
                // Turns each char of the parameter into one byte (ISO-8859-1) and decodes those
                // bytes as UTF-8. This restores non-ASCII ticket text when the container decoded
                // the URL parameter as Latin-1, and leaves pure ASCII tickets unchanged.
                ticketStr = new String(ticketStr.getBytes(StringUtil.__ISO_8859_1), "UTF-8");

                myTransaction.addAdHocCounter("OnURLCount", "Transactions", 1);

                //check for parameters that indicate the ticket is for the normalized for transport text
                browserClient = true;
                // The textencoding parameter is converted two ways: the MIME charset name ends up
                // in the Content-Type header, while the Java charset name drives the text
                // conversion streams. Without the parameter both names stay null and no charset is
                // applied.
                browserClientTextEncoding = req.getParameter("textencoding");    //the text encoding of the client
                if ( browserClientTextEncoding != null )
                {
                    browserClientTextEncodingMimeName = MimeUtility.mimeCharset(browserClientTextEncoding);
                    browserClientTextEncodingJavaName = MimeUtility.javaCharset(browserClientTextEncoding);
                }
                browserClientTextLineTerm = req.getParameter("textlineterm"); //the end of line termination for the client
                // Maps the textlineterm parameter case-insensitively: LF gives a line feed, CR
                // gives a carriage return, and any other value, including a missing parameter,
                // gives carriage return plus line feed.
                if ( "LF".equalsIgnoreCase(browserClientTextLineTerm) )
                    browserClientTextLineTerm = "\n";
                else
                if ( "CR".equalsIgnoreCase(browserClientTextLineTerm) )
                    browserClientTextLineTerm = "\r";
                else
                    browserClientTextLineTerm = "\r\n";
            }

            try
            {
                /*************************************************************
                ** Parse and Validate the ticket
                *************************************************************/
                FSCTicketCommon basicTicket = fscReq.getFscServerContext().ticketCache.isTicketValid(ticketStr, ticketStrIsEncoded, myTransaction, fscReq);

                // Optional extra signatures, parsed and attached to the ticket so
                // verifyRequiredSignatures can check them for admin commands. A blank or missing
                // header leaves the ticket untouched and sets only the local list, which is used
                // only in the missing-signature log.
                String sigheaderStr = req.getField("X-Ticket-Signatures");
                List<SignatureFormat> ticketsigs;
                if ( sigheaderStr != null && sigheaderStr.trim().length() != 0 )
                {
                    ticketsigs = SignatureFormat.parseMany(sigheaderStr);
                    basicTicket.setAdditionalSignatures(ticketsigs);
                }
                else    //empty array
                {
                    ticketsigs = Collections.emptyList();
                }

                // From here ticketing is counted as successful even if dispatch later fails;
                // dispatch failures are recorded in the primary audit and in the transactions of
                // the individual read and write operations instead.
                myTransaction.markEnd(true, MSG_TICKET_VALIDATION_SUCCESS);

                /************************************************************************************
                ** Ticket has been validated per above code!  Dispatch the handling by access method.
                ************************************************************************************/
                String ticketAccessMethod = basicTicket.getAccessMethod();
                // The version is only used in the unknown access method log message.
                String ticketVersion = basicTicket.getVersion();

                // The finally clause of this try runs on every exit from dispatch, including the
                // return after allowClientRequest refuses the request and every return inside the
                // switch; it calls clientRequestComplete for the access method and finishes the
                // primary audit against the response.
                try
                {
                    /*****************************************************************************************
                    ** Normal client request, check if known good state and increment active client counter.
                    ******************************************************************************************/
                    if ( !fscReq.getFscServerContext().state.allowClientRequest(ticketAccessMethod) )
                    {
                        fscReq.startPrimaryAudit("dispatch");
                        // The current number of file connections goes into the client error
                        // message and the info log, so the refusal reports how busy the server is
                        // at that moment.
                        long conns = fscReq.getFscServerContext().state.getNumFileConnections();
                        FSCErrorInfo1 specificErrorInfo = FSCConstants.FSC_SHUTDOWN_PENDING_1;
                        WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(Long.toString(conns)) );
                        if ( LOGGER.isInfo() )
                            LOGGER.info("Client connection rejected, idle shutdown is pending, file connections: " + conns);
                        return;
                    }
                    //else we are processing the request and MUST decrement the active counter when done.

                    /************************************************************************************
                    ** Read the route, look for and substitute any occurrences of defaultfsc_XXXX token
                    ************************************************************************************/
                    String requestedRouteStrHeader = req.getField("X-Route");    //route str format: executingsite->executingfsc->tgtsite->tgtfsc->tgtfsc...->tgtsite
                    // Replaces a defaultfsc_ token with this FSC's ID before parsing. A missing
                    // header stays null, so requestedRoute is null and the read, write and admin
                    // branches below receive no client route.
                    String requestedRouteStr = getRouteFromHeader(fscReq, requestedRouteStrHeader);
                    List<String> requestedRoute = FSCCommonRouter.parseHeaderString(requestedRouteStr);
                    if ( LOGGER.isDebug() )
                    {
                        if ( requestedRoute != null )
                            LOGGER.debug("Received the following route on the header: " + requestedRoute);
                        else
                            LOGGER.debug("Received no route on the header.");
                    }

                    // fixupRoute is handed the parsed list itself, so whatever it changes is what
                    // setPrimaryInfo and every handler below receive.
                    if ( requestedRoute != null )
                        fscReq.getRouterManager().getRouteHelper().fixupRoute(requestedRoute);

                    /***************************************************************************************************
                    ** Cache the primary request details in the context.
                    *****************************************************************************************************/
                    fscReq.setPrimaryInfo(basicTicket, requestedRoute, policy);    //init common information fields

                    /**************************************************************
                    ** Trace requests for debugging
                    **************************************************************/
                    String rangeStr = req.getField("Range");
                    // Traces with the route string after defaultfsc substitution but before
                    // fixupRoute, together with the ticket's encoded form and the Range header if
                    // present.
                    fscReq.getFscServerContext().tracer.trace(reqMethod, rangeStr, requestedRouteStr, basicTicket.getEncodedTicketStr());

                    /**************************************************************
                    ** Dispatch the request to the appropriate handler by access method
                    **************************************************************/
                    switch ( ticketAccessMethod.charAt(0) )
                    {
                        case '2':
                            // A POST with a write ticket is a form-data write; handleWrite sends
                            // its own success or error response, so dispatch simply returns
                            // afterwards.
                            if ( reqMethod.equals(HttpRequest.__POST) )
                            {
                                fscReq.startPrimaryAudit("POST");

                                handleWrite(basicTicket, requestedRoute, req, resp, fscReq);

                                return;
                            }
                            else if ( reqMethod.equals(HttpRequest.__GET) || reqMethod.equals(HttpRequest.__HEAD) )
                            { //fall through to the read stuff for delete after read tickets
                                //do nothing
                            }
                            else
                            {
                                fscReq.startPrimaryAudit("write ticket dispatch");

                                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
                                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                                if ( LOGGER.isError() )
                                    LOGGER.error("Method " + reqMethod + " not allowed for write ticket");
                                return;
                            }
                        // Both read tickets and the GET or HEAD case of write tickets leave the
                        // switch here and continue to the method check and the read handling after
                        // it.
                        case '4':
                            break;
                        case '8':
                        case '9':
                            {
                                //admin command read/write tickets always contain the command to be performed
                                String adminTargetSite = basicTicket.getSiteID();
                                // An empty site ID counts as local; any other site ID must be one
                                // that this FSC's configuration calls local, otherwise the admin
                                // command is refused, because administering another enterprise is
                                // not supported.
                                if ( adminTargetSite.length() != 0 && !fscReq.getFSCConfig().isLocalSite(adminTargetSite) )
                                {
                                    fscReq.startPrimaryAudit("remote site admin dispatch");

                                    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_REMOTE_ENTERPRISE_ADMIN_NOT_SUPPORTED_0;
                                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                                    if ( LOGGER.isError() )
                                        LOGGER.error("Admin of remote enterprise not supported");
                                    return;
                                }
                                /**************************************************************************
                                ** Send and process admin command, which may have multiple sub commands.
                                ***************************************************************************/
                                String rawAdminCommand = basicTicket.getRelativePath();

                                // Copied so that removing the target below does not change the
                                // ticket's own argument list, which verifyRequiredSignatures reads
                                // again with the target still at index 0. Example: arguments
                                // [fscA, cmdX, arg1] give the target fscA, the root command cmdX
                                // and the remaining list [cmdX, arg1].
                                List<String> cmds = new ArrayList<String>(basicTicket.getSimpleAdminArguments());
                                //the first node should be our FSCID
                                if ( cmds.size() < 2 )
                                {
                                    fscReq.startPrimaryAudit("admin dispatch");

                                    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PARSING_ADMIN_CMD_0;
                                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                                    if ( LOGGER.isError() )
                                        LOGGER.error("No admin node specified");
                                    return;
                                }

                                String adminTargetFSCID = cmds.remove(0);    //the first element is always the admin target FSCID

                                /**************************************************************
                                ** Check for required signatures (if required for the command)
                                **************************************************************/
                                String rootadmincommand = cmds.get(0);
                                // Checked before deciding between running locally and forwarding,
                                // so a command that needs signing is refused on this FSC whether
                                // it would run here or be forwarded.
                                if ( !verifyRequiredSignatures(basicTicket, fscReq) )
                                {
                                    fscReq.startPrimaryAudit("admin dispatch");

                                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_SIGNATURE_MISSING_1;
                                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rootadmincommand) );
                                    if ( LOGGER.isError() )
                                    {
                                        String logmsg = "fscadmin command '" + rootadmincommand + "' was missing required valid signing. Signatures included: " + ticketsigs;
                                        LOGGER.error(logmsg);
                                    }
                                    return;
                                }

                                /***********************************************************************************************************************
                                ** Figure out if admin command should be processed locally.  First check target FSCID of admin ticket, then check
                                ** from first filestore, OR  is this the load balancer ID (applies to redirects)
                                ************************************************************************************************************************/
                                if ( fscReq.primaryLocalFileStoreInfo != null ||
                                     fscReq.localFSCID.equals(adminTargetFSCID) ||
                                     ".".equals(adminTargetFSCID) ||
                                     ( fscReq.localFSC.getLoadBalancerID() != null && fscReq.localFSC.getLoadBalancerID().equals(adminTargetFSCID) ) )
                                {
                                    // Runs locally when any of four conditions holds: a local file
                                    // store matched the ticket, the target is this FSC's ID, the
                                    // target is the literal ".", or the target equals this FSC's
                                    // load balancer ID. Nothing else is written to the response
                                    // here.
                                    adminReadHandler.handleLocalAdminRead(cmds, rawAdminCommand, req, resp, fscReq);
                                    return;
                                }

                                /***********************************************************************************************************************
                                ** Handle errors even though it is assumed to be non-local.
                                ************************************************************************************************************************/
                                //if the admin ticket has filestoreId(s) and they are not found
                                //OR if there are no filestoreIds and the admin command line arg. node is not found in the FSCID map (in config file)
                                //then this is bad and we error
                                boolean targetKnown = ( ( basicTicket.getFilestoreIds().length > 0 && basicTicket.getFilestoreIds()[0].length() > 0 ) ||
                                                                fscReq.getFSCConfig().getAllFSCs().containsKey(adminTargetFSCID));
                                // A target is known when the ticket names at least one filestore
                                // ID and the first one is non-empty, or when the target FSCID is a
                                // key in the configured FSC map. Otherwise the command has nowhere
                                // to go and an admin-FSC-not-found error naming the target is
                                // sent.
                                if ( !targetKnown )
                                {
                                    fscReq.startPrimaryAudit("admin dispatch");

                                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
                                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(adminTargetFSCID) );
                                    if ( LOGGER.isError() )
                                    {
                                        String logmsg = "Admin FSC '" + adminTargetFSCID + "' not found.";
                                        LOGGER.error(logmsg);
                                    }
                                    return;
                                }

                                /***********************************************************************************************************************
                                ** Forward the admin ticket using the common/shared method.
                                ************************************************************************************************************************/
                                if ( LOGGER.isDebug() )
                                    LOGGER.debug("whr, method: " + req.getMethod() + " rawAdminCommand: " + rawAdminCommand);

                                // Forwarded responses are gathered whole in memory and sent as one
                                // UTF-8 HTML body, so nothing reaches the client until the remote
                                // FSC has answered completely.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                try
                                {
                                    if ( req.getMethod().equals(HttpRequest.__GET) )
                                    {
                                        fscReq.startPrimaryAudit("forward admin GET");

                                        AdminCommandBase.sendAdminTicket(requestedRoute, basicTicket, baos, fscReq);    //ticket relative path should be the command str

                                        AdminCommandBase.sendResponseBody(baos.toByteArray(), "text/html; charset=utf-8", resp);

                                        return;
                                    }
                                    else if ( req.getMethod().equals(HttpRequest.__PUT) )
                                    {
                                        fscReq.startPrimaryAudit("forward admin PUT");

                                        //put extra data lines in the stream into the ticket
                                        InputStream is = req.getInputStream();
                                        // Each line of the PUT body becomes one data entry sent
                                        // along with the admin ticket. The loop ends at end of
                                        // stream, and an I/O error only stops it early; the lines
                                        // read so far are still forwarded.
                                        LineInput lin = new LineInput(is);

                                        List<String> datas = new ArrayList<String>();
                                        try
                                        {
                                            String ticketLine = null;
                                            while ( ( ticketLine = lin.readLine() ) != null )
                                            {
                                                datas.add(ticketLine);
                                            }
                                        } catch (IOException e)
                                        {
                                            //a read error ends the data lines; forward what was read
                                        }
                                        AdminCommandBase.sendAdminTicketWithDatas(requestedRoute, basicTicket, datas.toArray(new String[datas.size()]), baos, resp, fscReq);

                                        AdminCommandBase.sendResponseBody(baos.toByteArray(), "text/html; charset=utf-8", resp);

                                        return;
                                    }
                                    else
                                    {
                                        fscReq.startPrimaryAudit("forward admin dispatch");

                                        FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
                                        WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                                        if ( LOGGER.isError() )
                                            LOGGER.error("Method " + reqMethod + " not allowed for admin read/write ticket");
                                        return;
                                    }
                                }
                                catch (ClientStreamException e)
                                {
                                    //A stream error after the response has been started - the best we can do is log the error
                                    if ( LOGGER.isError() )
                                    {
                                        LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
                                    }
                                }
                                catch (AllRoutesFailedException e)
                                {
                                    // All routes failed: the error sent to the client includes the
                                    // dead links collected during routing, next to the error info
                                    // and message carried by the exception.
                                    WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), e.getDeadLinks());
                                }
                                catch (FSCRoutingException e)
                                {
                                    WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), null );
                                    if ( LOGGER.isError() )
                                        LOGGER.error(e.getLogMsg());
                                }
                                catch (RemoteServerStreamException e)
                                {
                                    //A stream error after the response has been started - the best we can do is log the error
                                    if ( LOGGER.isError() )
                                    {
                                        LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
                                    }
                                }
                                catch (RemoteRequestException e)
                                {
                                    // The error is built from the connection of the failed remote
                                    // request; no log is written for this case.
                                    WebHandlerHelper.generateAndSendError(resp, e.getConnection(), null);
                                }
                                catch (GeneralRequestException e)
                                {
                                    // A general request failure is only logged here; no error
                                    // response is sent from this handler.
                                    if ( LOGGER.isError() )
                                        LOGGER.error(e.getLogMsg());
                                }

                                // Reached only after one of the exceptions above was caught; every
                                // normal path through the forward has already returned.
                                return;
                            }
                        default:
                            // Any access method whose first character is not 2, 4, 8 or 9 ends
                            // here with an unknown access method error that logs the method and
                            // the ticket version.
                            fscReq.startPrimaryAudit("dispatch");

                            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_ACCESS_METHOD;
                            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                            if ( LOGGER.isError() )
                            {
                                String logmsg = "Unknown access method '" + ticketAccessMethod + "' for ticket type '" + ticketVersion + "'";
                                LOGGER.error(logmsg);
                            }
                            return;
                    }
                    //Only read tickets and GET/HEAD requests of write tickets get to here

                    if ( !( reqMethod.equals(HttpRequest.__GET) || reqMethod.equals(HttpRequest.__HEAD) ) ) //allow head request to pass through
                    {
                        // Delete-after-read tickets also accept POST, which is handled as a form
                        // post through handleWrite so the read can be rolled back; every other
                        // method except GET and HEAD is refused for read tickets.
                        if ( reqMethod.equals(HttpRequest.__POST) && basicTicket.isDeleteAfterRead() )    //rollback of delete after read tickets
                        {
                            fscReq.startPrimaryAudit("POST (delete after read rollback)");

                            handleWrite(basicTicket, requestedRoute, req, resp, fscReq);
                            return;
                        }
                        else
                        {
                            fscReq.startPrimaryAudit("dispatch");

                            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
                            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                            if ( LOGGER.isError() )
                            {
                                String logmsg = "Method " + reqMethod + " not allowed for read ticket";
                                LOGGER.error(logmsg);
                            }
                            return;
                        }
                    }

                    // Seconds left until the ticket expires, truncated by long division: an expiry
                    // 90.7 seconds away gives max-age=90. An expired ticket, or one less than a
                    // second from expiry, gives 0 or less, and the header keeps its plain value.
                    long maxageSecs = ( basicTicket.getExpiresDate().getTime() - System.currentTimeMillis() ) / 1000;
                    if ( maxageSecs > 0 )
                    {
                        /* max-age                    Specifies the maximum amount of time that an entry is considered fresh.
                                                    Similar to Expires, this directive is relative to the time of the request,
                                                    rather than absolute. [age_value] is the number of seconds from the time of
                                                    the request that you wish the client to cache the entry.
                          If both Expires and max-age are set, max-age is the controlling value.
                        */
                        resp.setField("Cache-Control", fscReq.cacheControlValue + ", max-age=" + maxageSecs);
                    }

                    // Only URL-ticket requests get the filename-based Content-Type and
                    // Content-Disposition headers; header-ticket clients receive neither from this
                    // method.
                    if ( browserClient )    //if we need to check the mime type and set some headers for the browser
                    {
                        setBrowserSpecificHeaders(basicTicket, browserClientTextEncodingMimeName, req, resp);
                    }

                    /**************************************************************
                    ** This is a read ticket, choose local or remote read handling
                    ***************************************************************/
                    InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
                    // A non-null primary local store means this FSC holds the file and serves it
                    // from its own volume; a null one sends the request down the remote read path
                    // below.
                    if ( fsinfo != null )
                    {
                        /**************************************************************
                        ** Check file consistency
                        **************************************************************/
                        if ( !fsinfo.isConsistent(basicTicket) )
                        {
                            // isConsistent checks the ticket against the local store. On failure a
                            // four-argument error with the GUID, store ID, store root and relative
                            // path is sent, a warning is logged and nothing is read.
                            fscReq.startPrimaryAudit("read dispatch");

                            FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_FILE_CONSISTENCY_FAILURE_4;
                            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                                                 specificErrorInfo.getLocalizableMsg(basicTicket.getFileGUID(),
                                                                                     fsinfo.getId(), fsinfo.getRoot(),
                                                                                     basicTicket.getRelativePath()) );
                            if ( LOGGER.isWarn() )
                            {
                                String logmsg = "File consistency error: '" + fsinfo + basicTicket.getRelativePath() + "'";
                                LOGGER.warn(logmsg);
                            }
                            return;
                        }

                        // Local read, can be whole file get, ranged get, or browser GET.
                        if ( basicTicket.isBinary() )
                        {
                            // Binary tickets take the raw byte path for every client, browser or
                            // not; only text tickets are split by client type and normalization
                            // below.
                            fscReq.startPrimaryAudit("LocalReadBinary");

                            handleLocalReadBinary(req, resp, fscReq);

                            return;
                        }

                        // text file, client can be either browser or tc.
                        if ( browserClient )
                        {
                            // Browser text: normalized-for-transport files go to the normalizing
                            // handler with the client's Java charset and line end, while other
                            // text goes through handleLocalReadBrowserText with the same two
                            // values.
                            if ( basicTicket.isTextNormalizedForTransport() )
                            {
                                fscReq.startPrimaryAudit("LocalReadBrowserTcEntText");

                                handleLocalReadNormalizedText(browserClientTextEncodingJavaName, browserClientTextLineTerm, req, resp, fscReq);
                            }
                            else
                            {
                                fscReq.startPrimaryAudit("LocalReadBrowserTcEngText");

                                handleLocalReadBrowserText(browserClientTextEncodingJavaName, browserClientTextLineTerm, req, resp, fscReq);
                            }
                            return;
                        }

                        // thick client, can be either ranged get, or whole file get
                        if ( basicTicket.isTextNormalizedForTransport() )
                        {
                            // A non-browser client gets normalized text without a client charset
                            // or line end (both null), while text that is not normalized is sent
                            // unchanged through the binary path, including its range and gzip
                            // handling.
                            fscReq.startPrimaryAudit("LocalReadNormalizedText");

                            handleLocalReadNormalizedText(null, null, req, resp, fscReq);
                        }
                        else
                        {
                            fscReq.startPrimaryAudit("LocalReadTcEngText(binary)");

                            handleLocalReadBinary(req, resp, fscReq);
                        }
                        return;
                    }

                    // got file request but this FSC does not have the file
                    if ( requestedRoute != null )
                    {
                        // If the route already ends at this FSC and took no multi-site hop, the
                        // file should have been here; instead of forwarding, a route destination
                        // error naming the route and this FSC's route ID is sent.
                        if ( fscReq.getRouterManager().getRouteHelper().isDestination(requestedRoute) &&
                             !fscReq.getRouterManager().getRouteHelper().didMultiSiteHop(requestedRoute) )
                        {
                            fscReq.startPrimaryAudit("remote dispatch");

                            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_ROUTE_DESTINATION_ERROR_2;
                            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo,
                                                    specificErrorInfo.getLocalizableMsg(FSCCommonRouter.getHeaderString(requestedRoute), fscReq.localRouteID) );
                            if ( LOGGER.isError() )
                                LOGGER.error("Route destination error. Route: " + FSCCommonRouter.getHeaderString(requestedRoute) + " Destination: " + fscReq.localRouteID + " is not the destination.");
                            return;
                        }

                        fscReq.startPrimaryAudit("RoutedRemoteRead");

                        // Follows the client's route; the no-route branch below passes null and
                        // the same browser text parameters to the same method.
                        handleRemoteRead(requestedRoute, basicTicket, browserClientTextEncodingJavaName, browserClientTextLineTerm, req, resp, fscReq);
                    }
                    else    // no route was requested
                    {
                        fscReq.startPrimaryAudit("RemoteRead");

                        handleRemoteRead(null, basicTicket, browserClientTextEncodingJavaName, browserClientTextLineTerm, req, resp, fscReq);
                    }
                }
                finally
                {
                    // Lowers the active client count raised by allowClientRequest, using the same
                    // access method, then finishes the primary audit with whatever status the
                    // response carries by now.
                    fscReq.getFscServerContext().state.clientRequestComplete(ticketAccessMethod);
                    fscReq.startPrimaryAudit("unknown dispatch")    //dispatch by access method
                           .finish(resp);
                }
            }
            catch (FSCInvalidTicketException e)
            {
                // Each of the three ticket exceptions sends its own error, logs it, ends the
                // ticketing transaction as failed and finishes a primary audit labelled Ticketing
                // with that error.
                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TICKET_VALIDATION_FAIL;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                String logmsg = "Ticket validation failed";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                myTransaction.markEnd(false, logmsg);

                fscReq.startPrimaryAudit("Ticketing")
                       .finish(specificErrorInfo);

                return;
            }
            catch (FSCExpiredTicketException e)
            {
                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TICKET_EXPIRED;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
                String logmsg = "Ticket expired";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                myTransaction.markEnd(false, logmsg);

                fscReq.startPrimaryAudit("Ticketing")
                       .finish(specificErrorInfo);

                return;
            }
            catch (FSCUnknownTicketException e)
            {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_TICKET_TYPE;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getVersion()) );
                String logmsg = "Unknown ticket type: '" + e.getVersion() + "'";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                myTransaction.markEnd(false, logmsg);

                fscReq.startPrimaryAudit("Ticketing")
                       .finish(specificErrorInfo);

                return;
            }
        }
        catch (RuntimeException e)    //catch-all, the last safety net
        {
            // Last safety net for any unchecked exception in dispatch: the exception message goes
            // into the log, with the stack trace, and into the client error; the stack trace is
            // also printed to standard error.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNHANDLED_EXCEPTION_1;
            String logmsg = "Unhandled exception: '" + e.getMessage() + "'";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg, e);

            e.printStackTrace();

            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(e.getMessage()) );

            fscReq.startPrimaryAudit("runtime exception in dispatch")
                   .finish(specificErrorInfo);

            return;    //the last stop, we always return here
        }
    }

    /**
     * Sets the browser headers for the response.
     *
     * @param ticket The {@link FSCTicketCommon} that describe the file request
     * @param browserClientTextEncodingMimeName The mime name for the charset. See <code>javax.mail.internet.MimeUtility</code>
     * @param req the request
     * @param resp the response
     */
    private void setBrowserSpecificHeaders(FSCTicketCommon ticket, String browserClientTextEncodingMimeName, HttpRequest req, HttpResponse resp)
    {
        // The filename is the last segment of the decoded request path: /files/a/report.txt gives
        // report.txt, a path with no slash is used whole, and a path ending in a slash gives an
        // empty name, which falls back to the ticket's filename.
        String filename = null;
        String filepathname = URLUTF8Encoder.decode(req.getURI().getEncodedPath());
        if ( filepathname != null && filepathname.length() > 0 )
        {
            int slashIndex = filepathname.lastIndexOf('/');
            if ( slashIndex == -1 )
                filename = filepathname;
            else
                filename = filepathname.substring(slashIndex+1);
        }
        if ( filename == null || filename.length() == 0 )
        {
            //no filename in the path, use the one from the ticket
            filename = ticket.getFilename();
        }

        // set Content-Type, try to determine by filename.
        String contentType = ticket.getContentType(filename);
        // Only text types get a charset, and only when the client named a text encoding. Example:
        // text/plain with MIME name X gives "text/plain; charset=X"; any other type, or no
        // encoding, is sent as the bare content type.
        if ( contentType.startsWith("text/") && browserClientTextEncodingMimeName != null )
        {
            resp.setField("Content-Type", contentType + "; charset=" + browserClientTextEncodingMimeName);
        }
        else
        {
            resp.setField("Content-Type", contentType);
        }

        //set Content-Disposition: displays the file name as a file to be saved to the end user instead of blindly displaying contents inline
        WebHandlerHelper.setContentDisposition(filename, req, resp);
    }

    /**
     * Determine if the specified FSC admin ticket has the required signatures based on
     * the configured commands.  NOTE: The current support for required signatures only involves
     * the actual admin root command element in the relative path.
     *
     * @param adminTicket The admin ticket
     * @param fscReq The FSC request context
     *
     * @return <code>true</code> if no signature is required or one accepted signature verified.
     */
    private boolean verifyRequiredSignatures(FSCTicketCommon adminTicket, FSCRequestContext fscReq)
    {
        // Reads the ticket's unmodified argument list: index 0 is the target FSCID and index 1 the
        // root command, matching what handle extracts after removing the target from its copy.
        // Fewer than two arguments pass the check.
        List<String> cmds = adminTicket.getSimpleAdminArguments();
        if ( cmds.size() < 2 )
            return true;    //the first node should be our FSCID

        //check each alias signature
        String rootadmincommand = cmds.get(1);    //the second element is always the admin root command
        // The keystore aliases configured for this root command; an empty list means the command
        // needs no signature, and the check passes without looking at any signature.
        ArrayList<String> aliases = fscReq.getFSCConfig().getAllKeystoreAliasesForCommand(rootadmincommand);
        if ( aliases.isEmpty() )
            return true;    //we are allowed if there isnt a mapping

        // Returns true at the first signature that passes all three checks: its alias is
        // configured for the command, a certificate exists for that alias, and KeyUtil.verify
        // accepts the ticket's signing data. Example: aliases [a1] and signatures from a2 then a1
        // — a2 is skipped, a1 is verified.
        for (SignatureFormat sig : adminTicket.getAdditionalSignatures())
        {
            String sigalias = sig.getKeystoreAlias();

            //check that keystore alias accepted
            if ( !aliases.contains(sigalias) )
                continue;

            //check certificate
            Certificate cert = fscReq.getFSCConfig().getCertificate(sigalias);
            if ( cert == null )
            {
                if ( LOGGER.isWarn() )
                {
                    String logmsg = "Missing certificate to validate signature '" + sig + "'";
                    LOGGER.warn(logmsg);

                }
                continue;
            }

            //check signature
            try
            {
                // A verification exception is logged and the next signature is tried, so one
                // malformed signature does not stop a later valid one from being accepted.
                if ( KeyUtil.verify(adminTicket.getDataForSigning(), sig, cert) )
                    return true;
                else
                {
                    if ( LOGGER.isWarn() )
                    {
                        String logmsg = "Signature '" + sig + "' failed validation. Ticket: " + adminTicket.getEncodedTicketStr();
                        LOGGER.warn(logmsg);
                    }
                }
            }
            catch (Exception e)
            {
                if ( LOGGER.isError() )
                {
                    String logmsg = "Exception processing signature '" + sig + "', Exception: " + e.getMessage() + ", Ticket: " + adminTicket.getEncodedTicketStr();
                    LOGGER.error(logmsg);
                }
            }
        }

        // Reached when aliases are configured but no signature passed, including when the ticket
        // carries no additional signatures at all.
        return false;
    }

    /**
     * Helps process the defaultfsc_XXXX that may have been sent in the route.
     *
     * @param fscReq The FSC request context
     * @param requestedRouteStrHeader The raw route string, may be <code>null</code>
     *
     * @return A route string OR the original one OR <code>null</code>
     */
    private String getRouteFromHeader(FSCRequestContext fscReq, String requestedRouteStrHeader)
    {
        String requestedRouteSubstitute = null;
        if ( requestedRouteStrHeader != null )
        {
            //possible fixup for defaultfsc_XXXX token (used when no route is known)
            int sindex = requestedRouteStrHeader.indexOf("defaultfsc_");
            // Only a token after position 0 is replaced, and everything from the token onward is
            // dropped in favour of this FSC's ID: s1->defaultfsc_x becomes s1->fscL when the local
            // ID is fscL. A header that starts with the token, or has none, is returned unchanged.
            if ( sindex > 0 )
            {
                requestedRouteSubstitute = requestedRouteStrHeader.substring(0,sindex) + fscReq.localFSCID;
                if ( LOGGER.isDebug() )
                    LOGGER.debug("Route with defaultfsc: " + requestedRouteStrHeader + "//" + fscReq.localFSCID);
            }
        }
        if ( requestedRouteSubstitute != null )
            return requestedRouteSubstitute;
        else
            return requestedRouteStrHeader;
    }

    /**
     * Process the write form data request.
     * NOTE: The replaceFile handling in the context of multi destinations and partial success is NOT supported.
     * The only problem may be that the auto rollback may not provide a reasonable result.
     */
    private void handleWrite(FSCTicketCommon headerTicket, List<String> requestedRoute,
                             HttpRequest req, HttpResponse resp, FSCRequestContext fscReq)
            throws HttpException, IOException
    {
        /*------------------------------------------------------------------------------------
         * Process upload form data posts
         ------------------------------------------------------------------------------------*/
        UploadRequestInfo uploadinfo = null;
        // Upload tickets queue up as their ticket parts arrive, and each file data part takes the
        // next unused one by index, so ticket parts must come before their data parts.
        // usedUploadTickets advances only when a part succeeds, and its final value is how many
        // uploads the auto rollback undoes.
        List<FSCTicketCommon>    uploadTickets = new ArrayList<FSCTicketCommon>();    //produced by the ticket parts, consumed by the file data parts
        int                        usedUploadTickets = 0;                                //consumed & incremented
        // Append tickets follow the same produce-and-consume scheme, with usedAppendTickets as the
        // index of the next append ticket to use.
        List<FSCTicketCommon>    appendTickets = new ArrayList<FSCTicketCommon>();    //produced by the append ticket parts, consumed by the append data parts
        int                        usedAppendTickets = 0;                                //consumed & incremented

        /*------------------------------------------------------------------------------------
         * Process transfer read and write tickets
         ------------------------------------------------------------------------------------*/
        List<FSCTicketCommon>   transferReadTickets = new ArrayList<FSCTicketCommon>();
        // Transfer write and read tickets are paired by position: the i-th write ticket receives
        // the data named by the i-th read ticket, so their counts must match.
        List<FSCTicketCommon>   transferWriteTickets = new ArrayList<FSCTicketCommon>();

        /*------------------------------------------------------------------------------------
         * Process rollback form data posts (rollback ticket need a filestoreId)
         ------------------------------------------------------------------------------------*/
        List<String> rollbackFilestoreIds = new ArrayList<String>();

        /*------------------------------------------------------------------------------------
         * Common variables
         ------------------------------------------------------------------------------------*/
        List<String> resultNames = new ArrayList<String>();
        // resultNames and resultValues grow in step, one name and one value per finished
        // operation, and are sent back in that order as the fields of the multipart reply.
        List<String> resultValues = new ArrayList<String>();
        // The first non-null error stops the form loop and skips the count and transfer checks
        // after it.
        FSCErrorInfo errorInfo = null;
        boolean continueOnError = false;
        boolean replaceFile = false;
        long totaluploadallfiles = 0;
        long totalappendallfiles = 0;
        // Number of the part being processed, starting at -1 so the first counted part is 0.
        // REPLACE_FILE, CONTINUE_ON_ERROR, submit and unknown parts do not advance it. Example:
        // TICKET, TICKET, FILEDATA, FILEDATA are parts 0, 1, 2 and 3.
        int processingPart = -1;

        ResponseTimeData myRtdInstance = fscReq.getFscServerContext().instrumentation.rtLocalWrite;
        // The LocalWrite transaction spans the whole form post. Part handlers end it as failed on
        // error, and it is ended as a success only after the reply has been written and committed.
        TransactionTag myTransaction = myRtdInstance.markStart("LocalWrite...");

        String contentType = req.getContentType();    // get content-type header
        InputStream content = req.getInputStream();

        InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
        // A write aimed at a read-only primary store is refused before any form data is read;
        // processingPart is still -1 at this point.
        if ( fsinfo != null && fsinfo.isReadOnly() )
        {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_VIOLATION;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
            String logmsg = "Attempted to write read-only volume.";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return;
        }

        if ( LOGGER.isInfo() )
        {
            // Log if incoming HTTP request is chunked or not
            if ("chunked".equals(req.getField("Transfer-Encoding")))
            {
                LOGGER.info("Upload is chunked");
            }
            else
            {
                LOGGER.info("Upload is not chunked");
            }
        }

        /*------------------------------------------------------------------------------------
         * Let's parse the FormData
         ------------------------------------------------------------------------------------*/
        FormDataInputStreamInterface fd = FormDataInputStreamFactory.newInstance(content, contentType);

        // I/O errors and nested ticket validation exceptions anywhere in the loop or the transfer
        // step are caught after it; each sends an error with the current part number and fails the
        // transaction.
        try
        {
            String encodedTicketStr;
            String filestoreId;

            // Reads parts in stream order until the form ends or the first error is set.
            while ( errorInfo == null && fd.getNextFormData() )
            {
                String name = fd.getContentName();

                if ( "FMS_FORMPART_TICKET".equals(name) )
                {
                    processingPart++;
                    // Only the ticket line is read here; the file data follows in its own part and
                    // is read when that part arrives.
                    encodedTicketStr = fd.readLine();

                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + " " + processingPart + ": " + encodedTicketStr);

                    errorInfo = handleWriteUploadTicketPart(encodedTicketStr, uploadTickets, processingPart, myTransaction, resp, fscReq);

                    //DO NOT read the file data yet! This will happen shortly for each ticket

                    continue;
                }
                else if ( "FMS_FORMPART_REPLACE_FILE".equals(name) )
                {
                    // The part's content is read and ignored; the presence of the part alone sets
                    // the flag, which applies to append tickets and append data parts that come
                    // after it in the form.
                    fd.readLine();

                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name);

                    replaceFile = true;

                    continue;
                }
                else if ( "FMS_FORMPART_APPEND_TICKET".equals(name) )
                {
                    //read the append ticket but not the append data (must follow part)
                    processingPart++;
                    encodedTicketStr = fd.readLine();

                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + " " + processingPart + ": " + encodedTicketStr);

                    // replaceFile as set so far decides whether a binary append ticket is
                    // accepted, so a REPLACE_FILE part must come before the append ticket it is
                    // meant for.
                    errorInfo = handleWriteAppendTicketPart(encodedTicketStr, appendTickets, replaceFile, processingPart, myTransaction, resp, fscReq) ;

                    //DO NOT read the file data yet! This will happen shortly for each ticket

                    continue;
                }
                else if ( "FMS_FORMPART_APPEND_FILEDATA".equals(name) )
                {
                    processingPart++;
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + ": " + processingPart);

                    // Fails with too few tickets when every queued append ticket has already been
                    // consumed by an earlier append data part.
                    if ( appendTickets.size() > usedAppendTickets )
                    {
                        //Process the append file data
                        if ( LOGGER.isDebug() )
                            LOGGER.debug("Getting append ticket to append form data: " + usedAppendTickets);

                        FSCTicketCommon nestedTicket = appendTickets.get(usedAppendTickets);

                        //lazily create the upload info shared by all file data parts
                        if ( uploadinfo == null )
                        {
                            // Created at the first data part of either kind and reused by all
                            // later ones; only nestedTicket, processingPart and uploaded are reset
                            // for each part.
                            uploadinfo = new UploadRequestInfo();
                            uploadinfo.fd = fd;    //the stream reference
                            uploadinfo.requestedRoute = requestedRoute;
                            uploadinfo.resultNames = resultNames;
                            uploadinfo.resultValues = resultValues;
                            uploadinfo.myTransaction = myTransaction;
                            uploadinfo.resp = resp;
                            uploadinfo.fscReq = fscReq;
                        }

                        uploadinfo.nestedTicket = nestedTicket;
                        // The part number stored in the info comes from usedUploadTickets, not
                        // from processingPart, and is what the write methods put into their error
                        // replies.
                        uploadinfo.processingPart = usedUploadTickets;
                        uploadinfo.uploaded = 0;    //reset the amount uploaded for this part

                        //Read the append ticket and send the file data!
                        InterfaceFileStoreInfo appendfsinfo = null;
                        // A non-null local store means the append goes to a volume on this FSC;
                        // otherwise the data is sent on to a remote FSC along the requested route.
                        InterfaceFSCRouter router = fscReq.getRouterManager().getRouterForTicket(nestedTicket);
                        appendfsinfo = router.getLocalFileStoreInfo(nestedTicket);
                        if ( appendfsinfo != null )
                        {
                            FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("append local", nestedTicket);

                            errorInfo = handleWriteLocal(uploadinfo, appendfsinfo, true, replaceFile, fscReq);

                            auditInfo.finish(errorInfo);
                        }
                        else
                        {
                            FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("append remote", nestedTicket);

                            errorInfo = handleWriteAppendFilePartRemote(uploadinfo, replaceFile);

                            auditInfo.finish(errorInfo);
                        }

                        // A failed append leaves usedAppendTickets unchanged and errorInfo set, so
                        // the loop stops and the count checks after it are skipped.
                        if ( errorInfo == null )
                            usedAppendTickets++;

                        // Bytes are summed whether the part succeeded or not, using whatever the
                        // write method stored in uploaded, which is 0 when it stored nothing.
                        totalappendallfiles += uploadinfo.uploaded;
                        if ( LOGGER.isDebug() )
                            LOGGER.debug("Bytes appended: " + totalappendallfiles);
                    }
                    else    //too few tickets, no append ticket is left for this data part
                    {
                        FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TOO_FEW_TICKETS;
                        errorInfo = specificErrorInfo;
                        WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
                        String logmsg = "Too few tickets";
                        if ( LOGGER.isError() )
                            LOGGER.error(logmsg);
                        myTransaction.markEnd(false, logmsg);
                    }
                }
                else if ( "FMS_FORMPART_FILEDATA".equals(name) )
                {
                    ///////////////////////////////////////////////////////////
                    // file data
                    ///////////////////////////////////////////////////////////
                    processingPart++;
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + ": " + processingPart);

                    if ( uploadTickets.size() > usedUploadTickets )
                    {
                        //Process the file data
                        if ( LOGGER.isDebug() )
                            LOGGER.debug("Getting upload ticket for upload form data: " + usedUploadTickets);

                        FSCTicketCommon nestedTicket = uploadTickets.get(usedUploadTickets);

                        //lazily create the upload info shared by all file data parts
                        if ( uploadinfo == null )
                        {
                            uploadinfo = new UploadRequestInfo();
                            uploadinfo.fd = fd;    //the stream reference
                            uploadinfo.requestedRoute = requestedRoute;
                            uploadinfo.resultNames = resultNames;
                            uploadinfo.resultValues = resultValues;
                            uploadinfo.myTransaction = myTransaction;
                            uploadinfo.resp = resp;
                            uploadinfo.fscReq = fscReq;
                        }

                        uploadinfo.nestedTicket = nestedTicket;
                        uploadinfo.processingPart = usedUploadTickets;
                        uploadinfo.uploaded = 0;    //reset the amount uploaded for this part

                        //Read the upload ticket and send the file data!
                        InterfaceFileStoreInfo uploadfsinfo = null;
                        InterfaceFSCRouter router = fscReq.getRouterManager().getRouterForTicket(nestedTicket);
                        uploadfsinfo = router.getLocalFileStoreInfo(nestedTicket);
                        // A local store is tried first. Without one, an enabled whole file cache
                        // gets a copy of the data while it is uploaded remotely; otherwise the
                        // plain remote upload may copy it into the write cache.
                        if ( uploadfsinfo != null )
                        {
                            FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write local", nestedTicket);

                            //not an append, so replaceFile does not apply
                            errorInfo = handleWriteLocal(uploadinfo, uploadfsinfo, false, false, fscReq);

                            auditInfo.finish(errorInfo);
                        }
                        else
                        if ( fscReq.getFscServerContext().wholeFileCache.isEnabled() )
                        {
                            FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write remote", nestedTicket);

                            errorInfo = handleWriteUploadFilePartRemoteWhole(uploadinfo);

                            auditInfo.finish(errorInfo);
                        }
                        else
                        {
                            FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("write remote", nestedTicket);

                            errorInfo = handleWriteUploadFilePartRemote(uploadinfo);

                            auditInfo.finish(errorInfo);
                        }

                        // Only a successful upload counts as used; the auto rollback after an
                        // error undoes exactly the first usedUploadTickets uploads.
                        if ( errorInfo == null )
                            usedUploadTickets++;

                        totaluploadallfiles += uploadinfo.uploaded;
                        if ( LOGGER.isDebug() )
                            LOGGER.debug("Bytes uploaded: " + totaluploadallfiles);
                    }
                    else    //too few tickets, no upload ticket is left for this data part
                    {
                        FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TOO_FEW_TICKETS;
                        errorInfo = specificErrorInfo;
                        WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
                        String logmsg = "Too few tickets";
                        if ( LOGGER.isError() )
                            LOGGER.error(logmsg);
                        myTransaction.markEnd(false, logmsg);
                    }
                }
                else if ( "FMS_FORMPART_ROLLBACK_FILESTOREID".equals(name) )
                {
                    ///////////////////////////////////////////////////////////
                    // filestoreId associated with the next rollback ticket
                    ///////////////////////////////////////////////////////////
                    processingPart++;
                    filestoreId = fd.readLine();
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + " " + processingPart + ": " + filestoreId);
                    // Queued filestore IDs are consumed in arrival order by the rollback ticket
                    // parts that follow.
                    rollbackFilestoreIds.add(filestoreId);
                }
                else if ( "FMS_FORMPART_ROLLBACK_TICKET".equals(name) )
                {
                    ///////////////////////////////////////////////////////////
                    // rollback ticket
                    ///////////////////////////////////////////////////////////
                    //Read the ticket
                    processingPart++;
                    // Each rollback ticket takes the oldest queued filestore ID; with none queued
                    // it gets null, and the rollback then covers every filestore ID in the ticket.
                    if ( rollbackFilestoreIds.isEmpty() )
                        filestoreId = null;    //a rollback ticket with no filestoreId (which will auto-use the IDs in the ticket)
                    else
                        filestoreId = rollbackFilestoreIds.remove(0);    //remove the first

                    FSCTicketCommon nestedTicket;
                    String encodedRollbackTicketStr = fd.readLine();
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + " " + processingPart + " filestoreId: " + filestoreId + ": " + encodedRollbackTicketStr);
                    // Validated inline; an invalid, expired or unknown rollback ticket reaches the
                    // ticket catch clauses after the loop.
                    nestedTicket = fscReq.getFscServerContext().ticketCache.isTicketValid(encodedRollbackTicketStr, true, myTransaction, fscReq);

                    FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("rollback", nestedTicket);

                    // Unlike uploads, a rollback runs as soon as its ticket part has been read,
                    // while the form is still being parsed.
                    errorInfo = handleWriteRollbackTicketPart(nestedTicket, filestoreId, requestedRoute, resultNames, resultValues, processingPart, myTransaction, resp, fscReq);

                    auditInfo.finish(errorInfo);
                }
                else if ( "FMS_FORMPART_TRANSFER_WRITE_TICKET".equals(name) )
                {
                    ///////////////////////////////////////////////////////////
                    // transfer write ticket
                    ///////////////////////////////////////////////////////////
                    processingPart++;
                    String encodedTransferWriteTicketStr = fd.readLine();
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + " " + processingPart + ": " + encodedTransferWriteTicketStr);

                    // Transfer tickets are only collected here; the transfers themselves run after
                    // the whole form has been read.
                    errorInfo = handleWriteTransferWriteTicketPart(encodedTransferWriteTicketStr, transferWriteTickets, processingPart, myTransaction, resp, fscReq);
                }
                else if ( "FMS_FORMPART_TRANSFER_READ_TICKET".equals(name) )
                {
                    ///////////////////////////////////////////////////////////
                    // transfer read ticket
                    ///////////////////////////////////////////////////////////
                    processingPart++;
                    String encodedTransferReadTicketStr = fd.readLine();
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name + " " + processingPart + ": " + encodedTransferReadTicketStr);

                    errorInfo = handleWriteTransferReadTicketPart(encodedTransferReadTicketStr, transferReadTickets, processingPart, myTransaction, resp, fscReq);
                }
                else if ( "FMS_FORMPART_CONTINUE_ON_ERROR".equals(name) )
                {
                    ///////////////////////////////////////////////////////////
                    // transfer continue on error flag.
                    ///////////////////////////////////////////////////////////
                    fd.readLine();
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name);
                    // The part content is read and ignored; its presence sets the flag, which
                    // handleWriteTransfer uses to go on past failures of single transfer pairs.
                    continueOnError = true;
                }
                else if ( "submit".equals(name) )
                {
                    if ( LOGGER.isDebug() )
                        LOGGER.debug(name);
                    continue;
                }
                else
                {
                    // Unknown parts are logged and skipped without reading their content here.
                    if ( LOGGER.isError() )
                        LOGGER.error("Unknown form part '" + name + "'");
                    continue;
                }
            }

            if ( LOGGER.isDebug() )
                LOGGER.debug("Done reading form data: " + processingPart + " parts received.");

            // Upload tickets left without a data part fail the post: three ticket parts but only
            // two data parts give 3 != 2 and a too-few-files error.
            if ( errorInfo == null && uploadTickets.size() != usedUploadTickets )
            {
                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TOO_FEW_FILES;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
                String logmsg = "Less files than upload tickets.";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                myTransaction.markEnd(false, logmsg);
            }

            if ( errorInfo == null && appendTickets.size() != usedAppendTickets )
            {
                FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TOO_FEW_FILES;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
                String logmsg = "Less files than append tickets.";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                myTransaction.markEnd(false, logmsg);
            }

            // Transfers run only once the form has been fully read and only when nothing failed
            // before; the counts must match, so two write tickets with one read ticket fail with a
            // transfer ticket count error.
            if ( errorInfo == null && ( transferWriteTickets.size() > 0 || transferReadTickets.size() > 0 ))
            {
                if ( transferWriteTickets.size() != transferReadTickets.size() )
                {
                    FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TRANSFER_TICKET_COUNT;
                    errorInfo = specificErrorInfo;
                    WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
                    String logmsg = "Didn't get equal number of read and write transfer tickets.";
                    if ( LOGGER.isError() )
                        LOGGER.error(logmsg);
                    myTransaction.markEnd(false, logmsg);
                }
                else
                {
                    if ( LOGGER.isDebug() )
                        LOGGER.debug("Transfer tickets: " + transferWriteTickets.size());
                    FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("transfer", null);

                    errorInfo = handleWriteTransfer(transferWriteTickets, transferReadTickets, requestedRoute, continueOnError, resultNames, resultValues, myTransaction, resp, fscReq);

                    auditInfo.finish(errorInfo);
                }
            }
        }
        catch (IOException e)
        {
            // An I/O error while reading the form ends processing; the error sent names the part
            // that was being processed.
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_PROCESSING_FORM_DATA;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
            String logmsg = "I/O error processing form-data.";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
        }
        catch (FSCInvalidTicketException e)
        {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TICKET_VALIDATION_FAIL;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
            String logmsg = "Ticket validation failed";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
        }
        catch (FSCExpiredTicketException e)
        {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_TICKET_EXPIRED;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart);
            String logmsg = "Ticket expired";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
        }
        catch (FSCUnknownTicketException e)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_TICKET_TYPE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(e.getVersion()), null);
            String logmsg = "Unknown ticket type: '" + e.getVersion() + "'";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
        }

        // Only upload bytes are recorded as the transaction size; appended bytes are summed
        // separately and only appear in the debug log.
        myTransaction.noteSizeOf(totaluploadallfiles);

        if ( errorInfo == null )
        {
            // The success reply is written only here, so a committed response at this point means
            // some earlier step already wrote to it.
            if ( resp.isCommitted() )
                LOGGER.error("Response should not have been commited yet!");

            String contenttype = FormDataOutputStream.createMultipartContentType("utf-8");
            // The multipart reply is built fully in memory, starting from a 2*32768 = 65536 byte
            // buffer, so its exact Content-Length can be set before the body is written.
            ByteArrayOutputStream formContent = new ByteArrayOutputStream(2*32768);
            FormDataOutputStream fdo = new FormDataOutputStream(formContent, contenttype);

            if ( LOGGER.isDebug() )
                LOGGER.debug("Responding with HTTP status 200" + contenttype);

            for ( int i = 0; i < resultNames.size(); i++ )
            {
                if ( LOGGER.isDebug() )
                    LOGGER.debug("Adding NAME: " + resultNames.get(i) + " -- VALUE: " + resultValues.get(i));
                fdo.addParameter(resultNames.get(i), resultValues.get(i), null);
            }

            fdo.closeFormDataStream();

            resp.setStatus(200);
            resp.setContentType(contenttype);
            resp.setField("Content-Length", String.valueOf(fdo.getContentLength()));
            formContent.writeTo(resp.getOutputStream());
            resp.commit();

            myTransaction.markEnd(true, "LocalWrite");
        }
        else
        {
            if ( LOGGER.isDebug() )
            {
                LOGGER.debug(fscReq.localFSCID + " HTTP code: " + errorInfo.httpCode);
                LOGGER.debug(fscReq.localFSCID + " ERROR code: " + errorInfo.errorCode);
                LOGGER.debug(fscReq.localFSCID + " TEXT id: " + errorInfo.textid);
            }

            // Most failing steps have already sent their own error; this sends the error only if
            // nothing has been committed yet.
            if ( !resp.isCommitted() )
            {
                WebHandlerHelper.generateAndSendError(resp, errorInfo, null);
            }
            else
            {
                if ( LOGGER.isDebug() )
                    LOGGER.debug("Error already committed and sent. " + resp.getStatus());
            }

            // If there are uploadTickets that have been successfully uploaded,
            // then rollback all of the uploads that have been completed.
            if ( usedUploadTickets > 0 )
            {
                // For each uploaded file, trigger handleWriteRollbackTicketPart
                for ( int i = 0 ; i < usedUploadTickets ; i++ )
                {
                    try
                    {
                        FSCTicketCommon ticket = uploadTickets.get(i);

                        FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("auto rollback upload", ticket);

                        // Rolls back upload i with the i-th result value as its filestore ID; for
                        // a local upload that value is the store ID added by handleWriteLocal. A
                        // failure or exception on one file is logged and the next one is still
                        // tried.
                        errorInfo = handleWriteRollbackTicketPart(ticket, resultValues.get(i), requestedRoute, resultNames, resultValues, processingPart, myTransaction, resp, fscReq);

                        auditInfo.finish(errorInfo);

                        if ( errorInfo != null )
                        {
                            if ( LOGGER.isError() )
                                LOGGER.error("Auto rollback - failed to roll back " + ticket.getFileGUID() + " (" + ticket.getRelativePath() + ")" + ", Error TextID was: " + errorInfo.textid + ", (" + (i+1) + "/" + usedUploadTickets + ")" );
                        }
                        else
                        {
                            if ( LOGGER.isInfo() )
                                LOGGER.info("Auto rollback - succesfully rolled back " + ticket.getFileGUID() + " (" + ticket.getRelativePath() + ")" +  ", (" + (i+1) + "/" + usedUploadTickets + ")" );
                        }
                    } catch (Exception e)
                    {
                        if ( LOGGER.isError() )
                            LOGGER.error("Auto rollback - exception encountered", e);
                    }
                }
            }
        }
    }

    /**
     * Runs the paired transfer tickets in three steps: sort each pair into the local group or a
     * per-destination remote group, run the local group then each remote group, and on error roll
     * back groups already run. Without continueOnError the first failure sends an error and is
     * returned; with it, failures stay on their TransferObject and are reported as
     * RESULT_ERROR_CODE entries. Results are added in the original ticket order.
     */
    private FSCErrorInfo handleWriteTransfer(List<FSCTicketCommon> transferWriteTickets,
                                                List<FSCTicketCommon> transferReadTickets,
                                                List<String> requestedRoute,
                                                boolean continueOnError,
                                                List<String> resultNames,
                                                List<String> resultValues,
                                                TransactionTag myTransaction,
                                                HttpResponse resp,
                                                FSCRequestContext fscReq)
    {
        FSCErrorInfo errorInfo = null;

        // transferObjects keeps the original order for the result list; the local list and the
        // destination map only decide how the objects are executed.
        List<TransferObject> transferObjects = new ArrayList<TransferObject> ();
        List<TransferObject> localTransferObjects = new ArrayList<TransferObject> ();
        Map<String, List<TransferObject>> remoteTransferObjectsMap = new HashMap<String, List<TransferObject>> ();

        /*
         * Create a separate array for each of the destination location
         */
        for (int i = 0; i < transferWriteTickets.size() && errorInfo == null; i++)
        {
            // Each object carries its write ticket, its read ticket and its original index.
            TransferObject to = new TransferObject(transferWriteTickets.get(i), transferReadTickets.get(i), i);
            transferObjects.add(to);

            InterfaceFSCRouter router = fscReq.getRouterManager().getRouterForTicket(to.getWriteTicket());

            /*
             * Handle local location
             */
            if (router.getLocalFileStoreInfo(to.getWriteTicket()) != null)
            {
                localTransferObjects.add(to);
            }
            /*
             * Use the request route if it exists
             */
            else if (requestedRoute != null)
            {
            	 // got file request but this FSC does not have the file
                if ( fscReq.getRouterManager().getRouteHelper().isDestination(requestedRoute) &&
                     !fscReq.getRouterManager().getRouteHelper().didMultiSiteHop(requestedRoute) )
                {
                    // The route already ends at this FSC, but no local store holds the write
                    // ticket, so this pair cannot be placed and gets a route destination error.
                    FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_ROUTE_DESTINATION_ERROR_2;
                    to.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(FSCCommonRouter.getHeaderString(requestedRoute), fscReq.localRouteID) );

                    // With continueOnError the object keeps its error and the loop goes on;
                    // without it the error is sent at once, and the loop condition stops further
                    // classification.
                    if (!continueOnError) {                        
                    	WebHandlerHelper.generateAndSendError(resp, to);
                        errorInfo = specificErrorInfo;
                    }
                    
                    if ( LOGGER.isError() )
                        LOGGER.error("Route destination error. Route: " + FSCCommonRouter.getHeaderString(requestedRoute) + 
                        			" Destination: " + fscReq.localRouteID + " is not the destination for: " +
                        			FSCConstants.formatStringArray(to.getWriteTicket().getFilestoreIds(), true));
                }
                else
                {
                	// A pair that follows the client's route is grouped under that route's
                	// destination; with one client route, all remote pairs share one group.
                	String dest = FSCCommonRouter.getDestination(requestedRoute);
                	List<TransferObject> remoteTransferObjects = remoteTransferObjectsMap.get(dest);
                    
                    if (remoteTransferObjects == null)
                    {
                    	remoteTransferObjects = new ArrayList<TransferObject> ();
                    	remoteTransferObjects.add(to);
                    	remoteTransferObjectsMap.put(dest, remoteTransferObjects);
                    }
                    else
                    {
                    	remoteTransferObjects.add(to);
                    }
                }
            }
            /*
             * Use the first available with no routes specified
             */
            else {

                try
                {
					// With no client route, the destination of the first route the router returns
					// for the write ticket decides the group; a routing failure is handled like
					// the route destination error above.
					List<List<String>> ticketRoutes = router.getRoutes(to.getWriteTicket(), null);
					
					String dest = FSCCommonRouter.getDestination(ticketRoutes.get(0));
					List<TransferObject>remoteTransferObjects = remoteTransferObjectsMap.get(dest);
                    
                    if (remoteTransferObjects == null)
                    {
                    	remoteTransferObjects = new ArrayList<TransferObject> ();
                    	remoteTransferObjects.add(to);
                    	remoteTransferObjectsMap.put(dest, remoteTransferObjects);
                    }
                    else
                    {
                    	remoteTransferObjects.add(to);
                    }
				}
                catch (FSCRoutingException e)
                {
                    to.setErrorInfoAndMsg(e.getErrorInfo(), e.getLocalizableMsg());
                    if (!continueOnError) {                        
                    	WebHandlerHelper.generateAndSendError(resp, to);
                        errorInfo = e.getErrorInfo();
                    }
                    if ( LOGGER.isError() )
                        LOGGER.error(e.getLogMsg());
				}
            }
        }

        // Without continueOnError a classification error ends the transfer before any data moves,
        // so nothing needs rolling back.
        if ( errorInfo != null )
            return errorInfo;

        /*
         * Process each set of objects - "local", and "remote" arrays
         */
        List<List<TransferObject>> transferredTransferObjects = new ArrayList<List<TransferObject>> ();

        if (LOGGER.isDebug())
            LOGGER.debug("Local Transfer Objects: " + localTransferObjects.size() );
        
        if (localTransferObjects.size() > 0 )
        {
            // The local group runs first and is added to the rollback list whether or not it
            // succeeded; the rollback only touches its objects that still have no error.
            errorInfo = handleWriteTransferLocal(localTransferObjects, continueOnError, myTransaction, resp, fscReq);
            transferredTransferObjects.add(localTransferObjects);
        }

        if ( errorInfo == null && remoteTransferObjectsMap.size() > 0 )
        {
        	// Remote groups run in the map's iteration order; the first failing group stops the
        	// rest and is not itself added to the rollback list.
        	for (List<TransferObject> remoteTransferObjects : remoteTransferObjectsMap.values() )
        	{
        		if (LOGGER.isDebug())
        			LOGGER.debug("Remote Transfer Objects: " + remoteTransferObjects.size() );

        		FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("remote transfer", null);

        		errorInfo = handleWriteTransferRemote(remoteTransferObjects, requestedRoute, continueOnError, resp, fscReq);

        		auditInfo.finish(errorInfo);

        		if (errorInfo != null)
        			break;

        		transferredTransferObjects.add(remoteTransferObjects);
        	}
        }

        if (errorInfo != null) {
        	
        	// If there are transfer objects that have been successful and not errors.
        	// Then rollback all of the transfers that have been completed.
        	if ( transferredTransferObjects.size() > 0 )
        	{
        		// Each group already run is rolled back object by object before the error is
        		// returned.
        		for (List<TransferObject> rollbackTransferObjects : transferredTransferObjects)
        		{
        			autoRollbackTransferObjects(rollbackTransferObjects, myTransaction, resp, fscReq);
        		}
        	}
        	return errorInfo;
        }
        
        /*
         * Use the original ordering for the results.
         */
        for (int i = 0; i < transferWriteTickets.size(); i++)
        {
        	TransferObject to = transferObjects.get(i);
        	
        	// Example with continueOnError: three pairs where the second failed give result
        	// entries in order 0, 1, 2, the middle one named RESULT_ERROR_CODE with the error code
        	// and local message joined by a newline.
        	if (to.isErrorInfoNull())
        	{
        		resultNames.add(to.getResultName());
        		resultValues.add(to.getResultValue());
        	}
        	else {
        		resultNames.add("RESULT_ERROR_CODE");
        		resultValues.add(String.valueOf(to.getErrorinfo().errorCode) + "\n" + to.getLocalMessage());
        	}
        }

        return errorInfo;
    }
    
    /**
     * If there are transfer objects with null errorInfo,
     * then rollback all of the transfers that have been completed.
     *
     * @param transferObjects The transfer objects.
     */
    private void autoRollbackTransferObjects(List<TransferObject> transferObjects,
			TransactionTag myTransaction,
			HttpResponse resp,
			FSCRequestContext fscReq)
    {
        // For each transferred file, trigger handleWriteRollbackTicketPart
        for ( int i = 0 ; i < transferObjects.size() ; i++ )
        {
        	TransferObject to = transferObjects.get(i);
        	
        	// Only objects without an error are rolled back; objects that carry an error are left
        	// alone.
        	if ( to.isErrorInfoNull() ) {
	            try
	            {
	            	FSCTicketCommon ticket = to.getWriteTicket();
	            	
	            	List<String> resultNamesRollBack = new ArrayList<String>();
	            	List<String> resultValuesRollBack = new ArrayList<String>();
	
	                FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("auto rollback transfer", to.getWriteTicket());
	
	                // Uses the object's result value as the filestore ID (for a local transfer,
	                // the store ID set on success), a null route, new result lists that are then
	                // dropped, and the object's position in its group as the part number.
	                FSCErrorInfo errorInfoRollback = handleWriteRollbackTicketPart(ticket, to.getResultValue(), null, resultNamesRollBack, resultValuesRollBack, i, myTransaction, resp, fscReq);
	
	                auditInfo.finish(errorInfoRollback);
	
	                if ( errorInfoRollback != null )
	                {
	                    if ( LOGGER.isError() )
	                        LOGGER.error("Auto rollback - failed to roll back " + ticket.getFileGUID() + " (" + ticket.getRelativePath() + ")" + ", Error TextID was: " + errorInfoRollback.textid + ", (" + (i+1) + "/" + transferObjects.size() + ")" );
	                }
	                else
	                {
	                    if ( LOGGER.isInfo() )
	                        LOGGER.info("Auto rollback - succesfully rolled back " + ticket.getFileGUID() + " (" + ticket.getRelativePath() + ")" +  ", (" + (i+1) + "/" + transferObjects.size() + ")" );
	                }
	            } catch (Exception e)
	            {
	                // An exception on one object is logged, so the remaining objects of the group
	                // are still rolled back.
	                if ( LOGGER.isError() )
	                    LOGGER.error("Auto rollback - exception encountered", e);
	            }
        	}
        }
    }
    
    /**
     * Process the transfer including rainy-day failure conditions
     *
     * @param destTos The transfer objects for one destination
     * @param requestedRoute The calculated route between client and ultimate FSC destination.
     * @param continueOnError If TRUE, then we must do what the caller tells us.
     * @param resp The HTTP response of the client
     * @param fscReq The request context for the request
     *
     * @return The error info if any.
     */
    private FSCErrorInfo handleWriteTransferRemote(List<TransferObject> destTos,
                                      List<String> requestedRoute,
                                      boolean continueOnError,
                                      HttpResponse resp,
                                      FSCRequestContext fscReq)
    {
        if ( LOGGER.isDebug() )
        {
            LOGGER.debug("Transfer Objects:");

            for ( int i = 0 ; i < destTos.size() ; i++ )
            {
            	TransferObject t = destTos.get(i);
                LOGGER.debug(i + " -- " + t.toString());
            }
        }

        MultiRoutePostHandler handler = null;

        try
        {
            // One transfer handler posts all objects of this destination group together, and init
            // may refuse the request before anything is sent.
            handler = new MultiRoutePostRemoteTransferHandler(continueOnError);

            FSCErrorInfo errorInfo = handler.init(requestedRoute, destTos, resp, fscReq);
            if ( errorInfo != null )
                return errorInfo;

            handler.processRoutes();
        }
        catch (ClientStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            // Stream exceptions map to fixed error infos without sending anything, as the response
            // may already be under way; routing failures send an error only while the response is
            // still uncommitted.
            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        }
        catch (AllRoutesFailedException e)
        {
            if ( !resp.isCommitted() )
                WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), e.getDeadLinks());

            return e.getErrorInfo();
        }
        catch (FSCRoutingException e)
        {
            if ( !resp.isCommitted() )
                WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), null );
            if ( LOGGER.isError() )
                LOGGER.error(e.getLogMsg());

            return e.getErrorInfo();
        }
        catch (RemoteServerStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }
        catch (RemoteRequestException e)
        {
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }

        // Success returns null; the per-object results are read from the TransferObjects
        // afterwards by handleWriteTransfer.
        return null;
    }

    /**
     * Process each local transfer object in turn.
     *
     * @param localTransferObjects The transfer objects to process.
     * @param continueOnError If TRUE, then we must do what the caller tells us.
     * @param myTransaction Transaction tag for the performance calc
     * @param resp The HTTP response of the client
     * @param fscReq The request context for the request
     *
     * @return The error info if any.
     */
    private FSCErrorInfo handleWriteTransferLocal(List<TransferObject> localTransferObjects,
					                        boolean continueOnError,
		                                     TransactionTag myTransaction,
		                                     HttpResponse resp,
		                                     FSCRequestContext fscReq)
    {
        if ( LOGGER.isDebug() )
        {
            LOGGER.debug("Transfer Objects:");
            for ( int i = 0 ; i < localTransferObjects.size() ; i++ )
            {
            	TransferObject t = localTransferObjects.get(i);
                LOGGER.debug(i + " -- " + t.toString());
            }
        }

        FSCErrorInfo errorInfo = null;

        // Runs objects one at a time. On the first error, that error is stamped on the failing
        // object and every later one with a null message, and the later ones are never started.
        // With continueOnError, handleWriteTransferLocal2 returns null even on failure, so every
        // object is tried.
        for (int i = 0; i < localTransferObjects.size(); i++)
        {
        	TransferObject t = localTransferObjects.get(i);

            FSCRequestContext.AuditInfo auditInfo = fscReq.startNextSubordinateAudit("local transfer", t.getWriteTicket());

            errorInfo = handleWriteTransferLocal2(t, continueOnError, myTransaction, resp, fscReq);

            auditInfo.finish(errorInfo);

            if ( errorInfo != null ) {
            	
            	// set the error info for the rest of the objects and return
                for (int j = i; j < localTransferObjects.size(); j++) {
					TransferObject to = localTransferObjects.get(j);
		            to.setErrorInfoAndMsg(errorInfo, null);
				}
                
                return errorInfo;
            }
        }

        return errorInfo;
    }

    /**
     * Process the transfer objects for a local volume file store including rainy day error conditions.
     *
     * @param transferObject The transfer object to process.
     * @param continueOnError If true then we keep processing each ticket.
     * @param myTransaction Transaction tag for the performance calc
     * @param resp The HTTP response of the client
     * @param fscReq The request context for the request
     *
     * @return The error info if failure AND continueOnError is FALSE otherwise return does not matter.
     */
    private FSCErrorInfo handleWriteTransferLocal2(TransferObject transferObject,
                                                   boolean continueOnError,
                                                   TransactionTag myTransaction,
                                                   HttpResponse resp,
                                                   FSCRequestContext fscReq)
    {
        FSCInstrumentation instrumentation = fscReq.getFscServerContext().instrumentation;
        OutputStream os = null;

        // A separate LocalTransfer timing per object, counted in the local transfer rate
        // statistics; myTransaction is the caller's overall write transaction.
        TransactionTag myTransaction2 = instrumentation.rtTicket.markStart("LocalTransfer");
        MovingAvgRateStats localTransferFileRateInBytes = instrumentation.localTransferFileRateInBytes;
        instrumentation.localTransferFileRateInTransactions.addMetric(1);

        // The write ticket picks the local store and the file to fill; the read ticket only names
        // where the data comes from.
        InterfaceFileStoreInfo fsinfo = fscReq.getRouterManager().getRouterForTicket(transferObject.getWriteTicket()).getLocalFileStoreInfo(transferObject.getWriteTicket());
        String actualFilesys = fsinfo.getId();
        String relativeFilePath = transferObject.getWriteTicket().getRelativePath();

        FileWriteInfo fileInfo = null;
        try
        {
            // preSaveFileUpload returns the FileWriteInfo whose write file is filled here and
            // later either finished or aborted.
            fileInfo = fsinfo.preSaveFileUpload(transferObject.getWriteTicket(), FMS_LOGGER);
        	
            try
            {
                // The active write counter for the ticket's site is raised just before writing and
                // lowered in the finally, even when the write throws.
                fscReq.getFscServerContext().state.incrementActiveFileWriteCounter(transferObject.getWriteTicket().getSiteID());

                /*------------------------------------------------------------------------------------
                 * write out the files
                 ------------------------------------------------------------------------------------*/
                try
                {
                    // Opened without append, so the write file is written from its start.
                    os = new FileOutputStream(fileInfo.getWriteFile());
                }
                catch (FileNotFoundException e)
                {
                    throw fileInfo.genFMSInternalVolumeIOException(e);
                }
                fsinfo.setOnline();

                // Reads the data named by the read ticket, with no client route and no client
                // response, straight into the volume file stream.
                MultiRouteRemoteReadHandler handler = new MultiRouteRemoteReadHandler();
                handler.init(null, transferObject.getReadTicket(), null, os, fscReq);

                handler.processRoutes();

                os = fileFlushAndClose(os, fsinfo + relativeFilePath, fileInfo);
            }
            catch (Exception e)
            {
                // Best-effort close after a failure; a close error is dropped so the original
                // exception is the one rethrown.
                try
                {
                    os = fileFlushAndClose(os, fsinfo + relativeFilePath, fileInfo);
                }
                catch (FMSInternalVolumeIOException fivie)
                {
                    os = null;
                }

                throw e;
            }
            finally
            {
                fscReq.getFscServerContext().state.decrementActiveFileWriteCounter(transferObject.getWriteTicket().getSiteID());
            }
        }
        catch (FMSInternalVolumeIOException e)
        {
            // performOnlineCheck tells a file problem on a reachable volume from a volume that has
            // gone offline, and the object gets the matching error info and message.
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
            {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(transferObject.getWriteTicket().getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath) );
                if ( LOGGER.isError() )
                    LOGGER.error("Unable to create volume file '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(e));
            }
            else
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()) );
                if ( LOGGER.isError() )
                    LOGGER.error("Disk location offline: '" + fsinfo + "'");
            }
        }
        catch (FMSInternalRequestException e)
        {
            transferObject.setErrorInfoAndMsg(e.getErrorInfo(), e.getLocalizableMsg());
        }
        catch (ClientStreamException e)
        {
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
            {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(transferObject.getWriteTicket().getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath) );
                if ( LOGGER.isError() )
                    LOGGER.error("Unable to create volume file '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(e));
            }
            else
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()) );
                if ( LOGGER.isError() )
                    LOGGER.error("Disk location offline: '" + fsinfo + "'");
            }
        }
        catch (AllRoutesFailedException e)
        {
            transferObject.setErrorInfoAndMsg(e.getErrorInfo(), e.getLocalizableMsg());
            if ( LOGGER.isError() )
                LOGGER.error("AllRoutesFailedException: " + e.getDeadLinks());
        }
        catch (FSCRoutingException e)
        {
            transferObject.setErrorInfoAndMsg(e.getErrorInfo(), e.getLocalizableMsg());
            if ( LOGGER.isError() )
                LOGGER.error(e.getLogMsg());
        }
        catch (RemoteServerStreamException e)
        {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(transferObject.getWriteTicket().getFileGUID(), e.getMessage()) );
            if ( LOGGER.isError() )
                LOGGER.error("RemoteServerStreamException reading from remote server, writing local file: '" + fsinfo + relativeFilePath + "'");
        }
        catch (RemoteRequestException e)
        {
        	transferObject.setErrorInfoAndMsg(new FSCErrorInfo(e.getConnection().getStatusCode(), e.getConnection().getFscErrorCode(), "TEXT_ID_DOESNT_MATTER") , e.getConnection().getStatusMsg());
            if ( LOGGER.isError() )
                LOGGER.error("RemoteRequestException " + transferObject.getLocalMessage());
        }
        catch (Exception e)
        {
            transferObject.setErrorInfoAndMsg(FSCConstants.ERROR_GENERAL_EXCEPTION_1, ExceptionCauseFinder.describeThrowable(e));
            if ( LOGGER.isError() )
                LOGGER.error("Exception " + transferObject.getLocalMessage());
        }
        
        // Only a transfer without error is finished here; otherwise the write file is aborted in
        // the else branch.
        if (transferObject.isErrorInfoNull()) {
        try
        	{            		
	            // The size is read from the write file before finish and feeds the upload counter,
	            // the local transfer byte rate and the per-object timing.
	            long len = fileInfo.getWriteFile().length();
	
	            // This moves the temp file to its final location
	            fileInfo.finish(fscReq.getFscServerContext().fileHandleCacheManager);
	
	            myTransaction.addAdHocCounter("Upload", "Bytes", len);
	            transferObject.setResultNameValue("RESULT_UPLOAD_SUCCESS_DEST", actualFilesys);
	
	            ((ActiveDurationStats)localTransferFileRateInBytes).addMetric(len);
	            myTransaction2.noteSizeOf(len);
	            myTransaction2.markEnd(true, "LocalTransfer");
	            // Success returns null at once, skipping the failure handling below.
	            return null;
        	}
	        catch (FMSInternalVolumeIOException e)
	        {
	            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
	            {
	                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
	                transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(transferObject.getWriteTicket().getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath) );
	                if ( LOGGER.isError() )
	                    LOGGER.error("Unable to create volume file '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(e));
	            }
	            else
	            {
	                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
	                transferObject.setErrorInfoAndMsg(specificErrorInfo, specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()) );
	                if ( LOGGER.isError() )
	                    LOGGER.error("Disk location offline: '" + fsinfo + "'");
	            }
	        }
	        catch (FMSInternalRequestException e)
	        {
	        	transferObject.setErrorInfoAndMsg(e.getErrorInfo(), e.getLocalizableMsg());
	        }
        }
        else 
        {
            // An error was encountered somewhere in the transfer, abort the tempfile (deletes it).
            if ( fileInfo != null )
                fileInfo.abort();
        }

        // Reached on any failure, including a failed finish; the per-object timing ends as failed
        // with the object's message.
        myTransaction2.markEnd(false, transferObject.getLocalMessage());

        // With continueOnError the error stays only on the object and the caller carries on;
        // otherwise the overall transaction ends as failed, and the error is sent to the client
        // and returned.
        if ( continueOnError )
            return null;

        myTransaction.markEnd(false, transferObject.getLocalMessage());

		WebHandlerHelper.generateAndSendError(resp, transferObject);
        
		return transferObject.getErrorinfo();
    }

    /**
     * Flushes and closes the volume file stream.
     *
     * @param os The stream, may be <code>null</code>
     * @param filestring The volume file description for logging
     * @param fileInfo The file write info used to generate the volume exception
     *
     * @return always <code>null</code>, to clear the caller's reference
     */
    private OutputStream fileFlushAndClose(OutputStream os, String filestring, FileWriteInfo fileInfo)
            throws FMSInternalVolumeIOException
    {
        // Flushes first so buffered data reaches the file; if the flush fails the stream is still
        // closed quietly and a volume exception is thrown. The null return lets callers write os =
        // fileFlushAndClose(...), so after a successful call a second call from their catch block
        // sees null and does nothing.
        if ( os != null )
        {
            try
            {
                os.flush();
            }
            catch (IOException e)
            {
                if ( LOGGER.isWarn() )
                    LOGGER.warn("Exception flushing volume file '" + filestring + "': " + ExceptionCauseFinder.describeCause(e));
                try
                {
                    os.close();
                }
                catch (IOException ioe)
                {
                    //already failing, the flush error is reported
                }
                throw fileInfo.genFMSInternalVolumeIOException(e);
            }
            try
            {
                os.close();
            }
            catch (IOException e)
            {
                if ( LOGGER.isWarn() )
                    LOGGER.warn("Exception closing volume file '" + filestring + "': " + ExceptionCauseFinder.describeCause(e));
                throw fileInfo.genFMSInternalVolumeIOException(e);
            }
        }
        return null;
    }

    /**
     * Validates an upload ticket part and adds it to the upload list.
     *
     * @return The error info if any.
     */
    private FSCErrorInfo handleWriteUploadTicketPart(String encodedTicketStr, List<FSCTicketCommon> uploadTickets,
                                                     int processingPart, TransactionTag myTransaction,
                                                     HttpResponse resp, FSCRequestContext fscReq)
            throws FSCUnknownTicketException, FSCInvalidTicketException, FSCExpiredTicketException
    {
        FSCErrorInfo errorInfo = null;
        // Validation exceptions are not caught here; they propagate to handleWrite, which reports
        // them with the current part number.
        FSCTicketCommon nestedTicket = fscReq.getFscServerContext().ticketCache.isTicketValid(encodedTicketStr, true, myTransaction, fscReq);
        if ( !"2".equals(nestedTicket.getAccessMethod()) )
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
            String logmsg = "Nested ticket is not a write ticket";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        // The read-only volume state is checked only when the request's primary ticket is version
        // v100 and the nested ticket's site is a known enterprise; a v100 post for a site in
        // read-only state is refused with an upload error.
        boolean isv100Ticket = fscReq.primaryTicket.getVersion().equals("v100");
        FMSEnterprise enterprise = fscReq.getFSCConfig().getEnterpriseByID(nestedTicket.getSiteID());
        if ( isv100Ticket && enterprise != null && enterprise.isInReadOnlyVolumeState() )
        {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_STATE_2;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(enterprise.getId(), "upload"), null );
            String logmsg = "Volume state is 'readonly'; Cannot allow upload.";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        if ( LOGGER.isDebug() )
        {
            LOGGER.debug("Ticket part " + processingPart + " added to upload list");
            LOGGER.debug("\t" + nestedTicket.getTicketStr());
        }
        // Added to the queue that file data parts consume in order.
        uploadTickets.add(nestedTicket);
        return errorInfo;
    }

    /**
     * Validates a transfer write ticket part and adds it to the transfer write list.
     *
     * @return The error info if any.
     */
    private FSCErrorInfo handleWriteTransferWriteTicketPart(String encodedTicketStr, List<FSCTicketCommon> transferWriteTickets,
                                                            int processingPart, TransactionTag myTransaction,
                                                            HttpResponse resp, FSCRequestContext fscReq)
            throws FSCUnknownTicketException, FSCInvalidTicketException, FSCExpiredTicketException
    {
        FSCErrorInfo errorInfo = null;
        FSCTicketCommon nestedTicket = fscReq.getFscServerContext().ticketCache.isTicketValid(encodedTicketStr, true, myTransaction, fscReq);
        // The same write-ticket and read-only checks as for uploads, with transfer named in the
        // error message.
        if ( !"2".equals(nestedTicket.getAccessMethod()) )
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
            String logmsg = "Transfer Write Ticket Part is not a write ticket";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        boolean isv100Ticket = fscReq.primaryTicket.getVersion().equals("v100");
        FMSEnterprise enterprise = fscReq.getFSCConfig().getEnterpriseByID(nestedTicket.getSiteID());
        if ( isv100Ticket && enterprise != null && enterprise.isInReadOnlyVolumeState() )
        {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_READ_ONLY_VOLUME_STATE_2;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(enterprise.getId(), "transfer"), null );
            String logmsg = "Volume state is 'readonly'; Cannot allow transfer.";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        transferWriteTickets.add(nestedTicket);
        return errorInfo;
    }

    /**
     * Validates a transfer read ticket part and adds it to the transfer read list.
     *
     * @return The error info if any.
     */
    private FSCErrorInfo handleWriteTransferReadTicketPart(String encodedTicketStr, List<FSCTicketCommon> transferReadTickets,
                                                           int processingPart, TransactionTag myTransaction,
                                                           HttpResponse resp, FSCRequestContext fscReq)
            throws FSCUnknownTicketException, FSCInvalidTicketException, FSCExpiredTicketException
    {
        FSCErrorInfo errorInfo = null;
        FSCTicketCommon nestedTicket = fscReq.getFscServerContext().ticketCache.isTicketValid(encodedTicketStr, true, myTransaction, fscReq);
        // A transfer source may be a read ticket or a write ticket; any other access method is
        // refused.
        if ( !"4".equals(nestedTicket.getAccessMethod()) && !"2".equals(nestedTicket.getAccessMethod()) )
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
            String logmsg = "Transfer Read Ticket Part is not a read or write ticket";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        transferReadTickets.add(nestedTicket);
        return errorInfo;
    }

    /**
     * Carries one form post's upload state between handleWrite and the per-part write methods. The
     * form stream, route, result lists, transaction, response and context stay the same for the
     * whole post; nestedTicket, processingPart and uploaded are reset for each data part, and
     * handleWrite reads uploaded back after the call.
     */
    private static final class UploadRequestInfo
    {
        /**
         * The form stream positioned at the current data part; the write methods read that part's
         * content through it.
         */
        private FormDataInputStreamInterface fd;
        private List<String> requestedRoute;
        private FSCTicketCommon nestedTicket;
        private int processingPart;
        private List<String> resultNames;
        private List<String> resultValues;
        /**
         * Bytes written for the current part; set by the write method and summed by handleWrite
         * into the upload or append total.
         */
        private long uploaded;
        private TransactionTag myTransaction;
        private HttpResponse resp;
        private FSCRequestContext fscReq;
    }

    /**
     * Writes the file data of the current form part to a local volume file.
     *
     * @param uploadinfo The various attributes of the upload, for example the file data stream.
     * @param fsinfo The file store info without retries.
     * @param append If the file data is meant to be appended to a volume file, set to True.
     * @param replaceFile If set, an appended file is overwritten instead.
     * @param fscReq The FSC request, for access to various context attributes.
     *
     * @return The error info if any (useful for auto roll-back).
     */
    private FSCErrorInfo handleWriteLocal(UploadRequestInfo uploadinfo, InterfaceFileStoreInfo fsinfo, boolean append, boolean replaceFile, FSCRequestContext fscReq)
    {
        // Start time for the performance log, which is written only when the copy took 500 ms or
        // more.
        long startMs = System.currentTimeMillis();
        FSCTicketCommon ticket = uploadinfo.nestedTicket;
        FSCErrorInfo errorInfo = null;
        OutputStream os = null;
        long totalthisfile = 0;

        String actualFilesys = fsinfo.getId();
        String relativeFilePath = ticket.getRelativePath();

        FileWriteInfo fileInfo = null;
        try
        {
            // Appends that replace the file or concern text files are prepared with
            // preSaveFileAppendOrOverwrite; other appends and all uploads are prepared as a fresh
            // upload.
            if ( append )
            {
                if ( replaceFile || ticket.isText() )
                    fileInfo = fsinfo.preSaveFileAppendOrOverwrite(ticket, replaceFile, FMS_LOGGER);
                else
                    fileInfo = fsinfo.preSaveFileUpload(ticket, FMS_LOGGER);
            }
            else
            {
                fileInfo = fsinfo.preSaveFileUpload(ticket, FMS_LOGGER);
            }
            // A successful prepare marks the volume online again.
            fsinfo.setOnline();
            /*------------------------------------------------------------------------------------
             * write out the files
             ------------------------------------------------------------------------------------*/
            if ( LOGGER.isDebug() )
            {
                LOGGER.debug("Writing local file '" + fsinfo + relativeFilePath + "' ");
            }
            try
            {
                // Write counter for the ticket's site; the finally below lowers it on every path
                // out of the write.
                uploadinfo.fscReq.getFscServerContext().state.incrementActiveFileWriteCounter(ticket.getSiteID());

                // A part with no content opens no file and writes nothing; the prepared write file
                // is then finished as it is.
                if ( uploadinfo.fd.hasContent() )
                {
                    try
                    {
                        os = new FileOutputStream(fileInfo.getWriteFile(), true);    //always append (2nd parm is true)
                    }
                    catch (FileNotFoundException e)
                    {
                        throw fileInfo.genFMSInternalVolumeIOException(e);
                    }

                    // Transport-normalized text is converted while it is written, from the
                    // ticket's normalized encoding to the volume's text encoding and line
                    // termination.
                    if ( ticket.isText() && ticket.isTextNormalizedForTransport() )
                        os = new FMSEncodingStream(os,
                                                  ticket.getTextNormalizedEncoding(),
                                                  fsinfo.getTextFileEncoding(), fsinfo.getTextLineTermination());

                    byte[] buff = new byte[BUFF_SIZE];
                    int bytesRead = 0;
                    InputStream is = uploadinfo.fd.getContentStream();
                    while ( true )    //get out when EOF
                    {
                        // Copies in chunks of at most BUFF_SIZE bytes until the part's content
                        // ends; a write failure becomes a volume exception, which leads to the
                        // online check below.
                        bytesRead = is.read(buff, 0, BUFF_SIZE);
                        if ( bytesRead == -1 )
                        {
                            if ( FSCServerContext.PERF_LOGGER.isDebug() )
                            {
                                long deltaMs = System.currentTimeMillis() - startMs;
                                // The rate is logged only for uploads that took at least 500 ms,
                                // as totalthisfile bytes over the elapsed seconds.
                                if ( deltaMs >= 500 )
                                {
                                    Metric m = new Metric();
                                    m.add(totalthisfile, deltaMs*.001);
                                    if ( ticket.isText() )
                                        FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file text upload (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                                           ", requestedRoute: " + uploadinfo.requestedRoute);
                                    else
                                        FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file binary upload (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                                           ", requestedRoute: " + uploadinfo.requestedRoute);
                                }
                            }
                            break;
                        }
                        try
                        {
                            os.write(buff, 0, bytesRead);
                            totalthisfile += bytesRead;
                        }
                        catch (IOException e)
                        {
                            throw fileInfo.genFMSInternalVolumeIOException(e);
                        }
                    }
                }
                // Closes the volume file before it is finished; the assignment clears os so the
                // catch below does not close it again.
                os = fileFlushAndClose(os, fsinfo + relativeFilePath, fileInfo);
            }
            catch (Exception e)
            {
                // After any failure the file is closed if still open and the original exception is
                // rethrown to the catch clauses below.
                try
                {
                    os = fileFlushAndClose(os, fsinfo + relativeFilePath, fileInfo);
                }
                catch (FMSInternalVolumeIOException fivie)
                {
                    os = null;
                }

                throw e;
            }
            finally
            {
                uploadinfo.fscReq.getFscServerContext().state.decrementActiveFileWriteCounter(ticket.getSiteID());
            }
        }
        catch (FMSInternalVolumeIOException e)
        {
            // Volume errors: an online volume gives a cannot-create-file error with GUID, store,
            // root and path, while an offline volume gives a volume offline error with the store
            // and root.
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
            {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
                                                       specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath),
                                                       null );
                String logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(e);
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                uploadinfo.myTransaction.markEnd(false, logmsg);
            }
            else
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
                                                       specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()), null );
                String logmsg = "Disk location offline: '" + fsinfo + "'";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                uploadinfo.myTransaction.markEnd(false, logmsg);
            }
        }
        catch (FMSInternalRequestException e)
        {
            WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, e.getErrorInfo(), uploadinfo.processingPart, e.getLocalizableMsg(), null );

            uploadinfo.myTransaction.markEnd(false, e.getLogMsg());

            errorInfo = e.getErrorInfo();
        }
        catch(SocketTimeoutException ste)
        {
        	// A timeout while reading the client's data gets its own timeout error code, separate
        	// from the general client-closed error below.
        	FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE;
        	errorInfo = specificErrorInfo;
        	WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
        									specificErrorInfo.getLocalizableMsg(uploadinfo.nestedTicket.getFileGUID(), ste.getMessage()), null);
        	String logmsg = "I/O Exception '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(ste);
        	if (LOGGER.isError())
        		LOGGER.error(logmsg);

        	uploadinfo.myTransaction.markEnd(false, logmsg);
        }
        catch (Exception doh)  // most likely the client closed the connection while sending the file data
        {
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
                                                   specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), doh.getMessage()), null );
            String logmsg = "I/O Exception '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(doh);
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            uploadinfo.myTransaction.markEnd(false, logmsg);
        }

        // Any failure aborts the prepared write file and returns without calling finish.
        if ( errorInfo != null )    //write error OR client error (connection closed)
        {
            if ( fileInfo != null )
                fileInfo.abort();
            return errorInfo;
        }

        try
        {
            // finish completes the write; its failures are reported with the same online check and
            // errors as the write errors above.
            fileInfo.finish(fscReq.getFscServerContext().fileHandleCacheManager);
        }
        catch (FMSInternalVolumeIOException e)
        {
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
            {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
                                                       specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath),
                                                       null );
                String logmsg = "Unable to create volume file '" + fsinfo + relativeFilePath + "' " + ExceptionCauseFinder.describeCause(e);
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                uploadinfo.myTransaction.markEnd(false, logmsg);
            }
            else
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
                                                       specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()), null );
                String logmsg = "Disk location offline: '" + fsinfo + "'";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                uploadinfo.myTransaction.markEnd(false, logmsg);
            }
            return errorInfo;
        }
        catch (FMSInternalRequestException e)
        {
            WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, e.getErrorInfo(), uploadinfo.processingPart, e.getLocalizableMsg(), null );
            uploadinfo.myTransaction.markEnd(false, e.getLogMsg());

            return e.getErrorInfo();
        }

        // On a normal volume, the transaction hook runs only when the client marks the upload as
        // encrypted. It gets the uploaded file under a temporary name and puts it in place; when it
        // fails or the file is not in place after it, the upload is refused and the file is gone.
        TransactionHook uploadHook = fscReq.localFSC.getTransactionHook();
        if ( !append && uploadHook != null && !(fsinfo instanceof QuarantineVolume)
             && "true".equals(fscReq.getRequest().getField(FSCConstants.HTTP_REQ_ENCRYPTED_PARAMETER)) )
        {
            // The finished target is moved aside under a .tmpupload name (x.dat becomes
            // x.dat.tmpupload); a leftover file with that name is deleted first so the rename is
            // not blocked by it.
            File fileToUpload = fileInfo.getTargetFile();
            File tempFile = new File(fileToUpload.getPath() + ".tmpupload");
            tempFile.delete();
            fileToUpload.renameTo(tempFile);
            FSCHookErrorInfo result = JavaHookRunner.execute(uploadHook.getHookDefinition(),
                                                             new HookInput(tempFile, fileToUpload, ticket.getFileGUID(), fscReq.localFSC.id, ticket));
            boolean fileExists = fileToUpload.exists();
            tempFile.delete();
            // A missing target takes priority over the hook's own result: the hook's error is used
            // only when the file exists.
            if ( result != null || !fileExists )
            {
                FSCHookErrorInfo specificErrorInfo = fileExists ? result : FSCConstants.ERROR_HOOK_FILENOTFOUND;
                WebHandlerHelper.generateAndSendErrorWithPart(uploadinfo.resp, specificErrorInfo, uploadinfo.processingPart,
                                                       specificErrorInfo.getLocalizableMsg(), null );
                String logmsg = ticket.getFilename() + " (" + ticket.getFileGUID() + ") was not uploaded because "
                                + (fileExists ? "the transaction hook failed to process the file." : "the file was not found after the transaction hook.");
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                uploadinfo.myTransaction.markEnd(false, logmsg);
                return specificErrorInfo;
            }
        }

        // On success the byte count goes to the transaction and to the shared info, and one result
        // pair names the store that received the file.
        uploadinfo.myTransaction.addAdHocCounter("Upload", "Bytes", totalthisfile);
        uploadinfo.uploaded = totalthisfile;
        if ( append )
            uploadinfo.resultNames.add("RESULT_APPEND_SUCCESS_DEST");
        else
            uploadinfo.resultNames.add("RESULT_UPLOAD_SUCCESS_DEST");
        uploadinfo.resultValues.add(actualFilesys);

        return null;
    }

    /**
     * Sends the file data of the current form part to a remote FSC, optionally tee'ing it into the write cache.
     *
     * @param uploadinfo The various attributes of the upload, for example the file data stream.
     *
     * @return The error info generated if any OR null if successful.
     */
    private FSCErrorInfo handleWriteUploadFilePartRemote(UploadRequestInfo uploadinfo)
    {
        long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        // The file GUID keys both the read cache entry to drop and the write cache entry to fill.
        String uniqueID = uploadinfo.nestedTicket.getFileGUID();
        TeeInputStream teeStream = null;
        FMSCache readCache = uploadinfo.fscReq.getFscServerContext().readCache;
        FMSCache writeCache = uploadinfo.fscReq.getFscServerContext().writeCache;

        try
        {
            /***************************************************************************************************************************************
             * Try to remove the file from the read cache.
             ***************************************************************************************************************************************/
            if ( readCache != null )
            {
                try
                {
                    // A cached copy of this GUID would be stale after the upload, so it is dropped
                    // first; a failure to delete is only logged.
                    readCache.deleteFileIfExists(uniqueID);
                }
                catch (FMSException e)
                {
                    if ( LOGGER.isError() )
                        LOGGER.error("Error deleting " + uniqueID + " from cache " + readCache.getMapName(), e);
                }
            }

            /***************************************************************************************************************************************
             * Tee into the write cache only if the ticket and the cache policy allow the file to be cached.
             ***************************************************************************************************************************************/
            if ( !fscUploadCacheEnabled || writeCache == null || !uploadinfo.nestedTicket.isDataCacheable() || !uploadinfo.fscReq.getFSCConfig().isFSCCachePolicyAllowsFileToBeCached(uploadinfo.nestedTicket.getSiteID(), uploadinfo.nestedTicket.getFilestoreIds(), FMS_LOGGER))
                teeStream = new TeeInputStream();
            else
                teeStream = new TeeInputStream(writeCache, uniqueID, -1L);

            // The tee either only counts bytes (no-argument form) or also writes them into the
            // write cache under the GUID. The counting form is used when caching is off, there is
            // no write cache, the ticket is not cacheable, or the cache policy forbids the
            // ticket's stores.
            errorInfo = handleWriteUploadFilePartRemoteStreamingUpload(uploadinfo, teeStream);

            // The tee's byte count is taken as the amount uploaded, whether or not the upload
            // succeeded.
            uploadinfo.uploaded = teeStream.getTotalBytes();

            if ( FSCServerContext.PERF_LOGGER.isDebug() )
            {
                long deltaMs = System.currentTimeMillis() - startMs;
                if ( deltaMs >= 500 )
                {
                    Metric m = new Metric();
                    m.add(uploadinfo.uploaded, deltaMs*.001);
                    FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file upload (" + uploadinfo.nestedTicket.getFileGUID() + "/" + uploadinfo.nestedTicket.getFilename() + ") " + m.summaryScaledMBs() +
                                                       ", requestedRoute: " + uploadinfo.requestedRoute);
                }
            }

            if ( fscUploadCacheEnabled && writeCache != null && uploadinfo.nestedTicket.isDataCacheable() )
            {
                if ( errorInfo == null && !teeStream.hadError() )
                {
                    if ( LOGGER.isInfo() )
                        LOGGER.info("handleWriteUploadFilePartRemote() added " + uniqueID + " to the write cache.");
                }
                else
                {
                    if ( LOGGER.isError() )
                        LOGGER.error("Errors encountered while Tee'ing upload data to write cache.");
                }
            }
        }
        finally
        {
            // The tee is closed in the finally with the upload outcome, after the streaming upload
            // has returned, as that method's documentation requires.
            if ( teeStream != null )
                teeStream.close(errorInfo == null);
        }

        return errorInfo;
    }

    /**
     * Tries to send the data stream to the remote server, optionally tee'ing it into the whole file cache.
     *
     * @param uploadinfo The various attributes of the upload.
     *
     * @return The error info generated if any OR null if successful.
     */
    private FSCErrorInfo handleWriteUploadFilePartRemoteWhole(UploadRequestInfo uploadinfo)
    {
        long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        String uniqueID = uploadinfo.nestedTicket.getFileGUID();
        // Used when the whole file cache is enabled, instead of the write cache path.
        WholeFileCache cache = uploadinfo.fscReq.getFscServerContext().wholeFileCache;
        TeeInputStreamBase teeStream = null;
        WholeFileCacheOutputStream cacheOutputStream = null;

        try
        {
            // Tee into the whole file cache only if the ticket and the cache policy allow the file to be cached.
            if ( uploadinfo.nestedTicket.isDataCacheable() && uploadinfo.fscReq.getFSCConfig().isFSCCachePolicyAllowsFileToBeCached(uploadinfo.nestedTicket.getSiteID(), uploadinfo.nestedTicket.getFilestoreIds(), FMS_LOGGER) )
            {
                // A cache output stream is taken for the GUID only when the ticket and cache
                // policy allow caching; the tee then copies the upload into it while the data is
                // being sent.
                cacheOutputStream = cache.accessNoRead(uploadinfo.nestedTicket.getFileGUID());
                teeStream = new WholeFileTeeInputStream(cacheOutputStream, uniqueID);
            }
            else
            {
                teeStream = new TeeInputStream();
            }

            // One TransferObject wraps the upload ticket without a read ticket; the handler fills
            // in its result name and value.
            TransferObject dto = new TransferObject(uploadinfo.nestedTicket, null, uploadinfo.processingPart);
            List<TransferObject> destObjs = new ArrayList<TransferObject>();
            destObjs.add(dto);
            if ( LOGGER.isDebug() )
                LOGGER.debug(dto.toString());

            try
            {
                MultiRoutePostHandler handler = new MultiRoutePostRemoteUploadHandler(uploadinfo.fd, teeStream);

                errorInfo = handler.init(uploadinfo.requestedRoute, destObjs, uploadinfo.resp, uploadinfo.fscReq);
                if ( errorInfo != null )
                    return errorInfo;

                handler.processRoutes();
            }
            catch (ClientStreamException e)
            {
                //A stream error after the response has been started - the best we can do is log the error
                if ( LOGGER.isError() )
                {
                    LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
                }

                // Each return assigns errorInfo before the finally runs, so the tee is closed with
                // false on every failure path.
                return errorInfo = FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
            }
            catch (AllRoutesFailedException e)
            {
                if ( !uploadinfo.resp.isCommitted() )
                    WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, uploadinfo.processingPart, e.getLocalizableMsg(), null);

                return errorInfo = e.getErrorInfo();
            }
            catch (FSCRoutingException e)
            {
                if ( LOGGER.isError() )
                    LOGGER.error(e.getLogMsg());
                if ( !uploadinfo.resp.isCommitted() )
                    WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, uploadinfo.processingPart, e.getLocalizableMsg(), null);

                return errorInfo = e.getErrorInfo();
            }
            catch (RemoteServerStreamException e)
            {
                //A stream error after the response has been started - the best we can do is log the error
                if ( LOGGER.isError() )
                {
                    LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
                }

                return errorInfo = FSCConstants.ERROR_REMOTE_EXCEPTION_1;
            }
            catch (RemoteRequestException e)
            {
                LOGGER.error("RemoteRequestException handleWriteTransferRemote");

                return errorInfo = FSCConstants.ERROR_REMOTE_EXCEPTION_1;
            }

            for(TransferObject to : destObjs)
            {
                uploadinfo.resultNames.add(to.getResultName());
                uploadinfo.resultValues.add(to.getResultValue());
            }

            // Measured only on success; every failure has returned above.
            uploadinfo.uploaded = teeStream.getTotalBytes();

            if ( FSCServerContext.PERF_LOGGER.isDebug() )
            {
                long deltaMs = System.currentTimeMillis() - startMs;
                if ( deltaMs >= 500 )
                {
                    Metric m = new Metric();
                    m.add(uploadinfo.uploaded, deltaMs*.001);
                    FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file upload (" + uploadinfo.nestedTicket.getFileGUID() + "/" + uploadinfo.nestedTicket.getFilename() + ") " + m.summaryScaledMBs() +
                                                       ", requestedRoute: " + uploadinfo.requestedRoute);
                }
            }

            if ( cacheOutputStream != null && uploadinfo.nestedTicket.isDataCacheable() )
            {
                if ( errorInfo == null && !teeStream.hadError() )
                {
                    if ( LOGGER.isInfo() )
                        LOGGER.info("handleWriteUploadFilePartRemote() added " + uniqueID + " to the whole file cache.");
                }
                else
                {
                    if ( LOGGER.isError() )
                        LOGGER.error("Errors encountered while Tee'ing upload data to whole file cache.");
                }
            }
        }
        finally
        {
            if ( teeStream != null )
                teeStream.close(errorInfo == null);

            // The cache output stream is cleaned up in every case, after the tee has been closed.
            if ( cacheOutputStream != null )
            {
                try
                {
                    // Double check to clean up file
                    cacheOutputStream.cleanup();
                }
                catch (IOException e)
                {
                    if ( LOGGER.isError() )
                        LOGGER.error("Errors encountered while Tee'ing upload data to whole file cache.");
                }
            }
        }

        // Reached only on success; every failure has already returned its own error.
        return null;
    }

    /**
     * Does a streaming upload. The stream MUST be closed AFTER this method to save the appropriate run time statistics.
     *
     * @param uploadinfo The various attributes of the upload.
     * @param teeStream The stream that copies the upload data while it is sent
     *
     * @return The error info generated if any OR null if successful.
     */
    private FSCErrorInfo handleWriteUploadFilePartRemoteStreamingUpload(UploadRequestInfo uploadinfo, TeeInputStream teeStream)
    {
        FSCErrorInfo errorInfo = null;
        TransferObject dto = new TransferObject(uploadinfo.nestedTicket, null, uploadinfo.processingPart);
        List<TransferObject> destObjs = new ArrayList<TransferObject>();
        destObjs.add(dto);
        if ( LOGGER.isDebug() )
            LOGGER.debug(dto.toString());

        try
        {
            // The handler reads the current part's content from the form stream through the tee
            // while posting it along the route.
            MultiRoutePostHandler handler = new MultiRoutePostRemoteUploadHandler(uploadinfo.fd, teeStream);

            errorInfo = handler.init(uploadinfo.requestedRoute, destObjs, uploadinfo.resp, uploadinfo.fscReq);
            if ( errorInfo != null )
                return errorInfo;

            handler.processRoutes();
        }
        catch (ClientStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        }
        catch (AllRoutesFailedException e)
        {
            if ( !uploadinfo.resp.isCommitted() )
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, uploadinfo.processingPart, e.getLocalizableMsg(), null);

            return e.getErrorInfo();
        }
        catch (FSCRoutingException e)
        {
            if ( LOGGER.isError() )
                LOGGER.error(e.getLogMsg());
            if ( !uploadinfo.resp.isCommitted() )
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, uploadinfo.processingPart, e.getLocalizableMsg(), null);

            return e.getErrorInfo();
        }
        catch (RemoteServerStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }
        catch (RemoteRequestException e)
        {
            LOGGER.error("RemoteRequestException handleWriteTransferRemote");

            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }

        // Result pairs are added only after processRoutes has returned normally.
        for(TransferObject to : destObjs)
        {
            uploadinfo.resultNames.add(to.getResultName());
            uploadinfo.resultValues.add(to.getResultValue());
        }

        return null;
    }

    /**
     * If the specified ticket type handler is local, do a delete, otherwise a remote POST for rollback is attempted.
     *
     * @param nestedTicket The nested ticket to roll back.
     * @param rollbackFilestoreId If set, this filestore ID will be the only one affected.
     * @param requestedRoute The route requested (can be null)
     * @param resultNames The various results, always neded (even for rollback in case it is rolled back)
     * @param resultValues The various results of this rollback
     * @param processingPart The processing part is used ONLY for error reporting.
     * @param myTransaction As the timing is for the rollback, the transaction will count from here
     * @param resp The HTTP response of the client
     * @param fscReq The request context for the request
     *
     * @return If no errors then reuturn null, otherwise return errorInfo
     */
    private FSCErrorInfo handleWriteRollbackTicketPart(FSCTicketCommon nestedTicket, String rollbackFilestoreId,
                          List<String> requestedRoute, List<String> resultNames,
                          List<String> resultValues, int processingPart,
                          TransactionTag myTransaction, HttpResponse resp, FSCRequestContext fscReq)
    {
        FSCErrorInfo errorInfo = null;

        // We shall only get here if one of the following is true: ticket is a normal write ticket (accessCode = "2") OR
        // the ticket is for delete-after-read.
        if ( !"2".equals(nestedTicket.getAccessMethod()) && !nestedTicket.isDeleteAfterRead() )
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
            String logmsg = "Nested ticket is not a write ticket";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        String [] rollbackFilestoreIds;
        // A given filestore ID must appear in the ticket and becomes the only one rolled back;
        // without one, every filestore ID in the ticket is. Example: a ticket with stores s1 and
        // s2 and the ID s2 rolls back s2 only, while the ID s3 is refused.
        if ( rollbackFilestoreId != null )
        {
            rollbackFilestoreIds = new String[]{rollbackFilestoreId};
            if ( !nestedTicket.containsFilestoreId(rollbackFilestoreId) )
            {
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
                errorInfo = specificErrorInfo;
                WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
                String logmsg = "Rolling back file GUID " + nestedTicket.getFileGUID() + ", the specified filestoreId '" + rollbackFilestoreId + " was not found in the ticket '" + nestedTicket.getTicketStr() + "'.";
                if ( LOGGER.isError() )
                    LOGGER.error(logmsg);
                myTransaction.markEnd(false, logmsg);
                return errorInfo;
            }
        }
        else
        {
            rollbackFilestoreIds = nestedTicket.getFilestoreIds();    //auto-rollback everything in the ticket
        }

        //delete from the caches, even for local files, unless the SAF policy suppresses it
        if ( "SAF".equals(fscReq.requestedPolicy) )
        {
            if ( LOGGER.isInfo() )
                LOGGER.info("SAF policy suppressed deleting GUID from the caches: " + nestedTicket.getFileGUID());
        }
        else
        {
        	// The GUID is removed from the write, read and whole file caches before any store is
        	// touched, for local and remote stores alike.
        	FMSCacheUtil.deleteFromCache(fscReq.getFscServerContext().writeCache, nestedTicket.getFileGUID());
        	FMSCacheUtil.deleteFromCache(fscReq.getFscServerContext().readCache, nestedTicket.getFileGUID());
            fscReq.getFscServerContext().wholeFileCache.remove(nestedTicket.getFileGUID());
            if ( LOGGER.isInfo() )
                LOGGER.info("Deleted GUID from the caches: " + nestedTicket.getFileGUID());
        }

        // Results of single stores go into these temporary lists, which are dropped; the caller
        // gets one RESULT_ROLLBACK_SUCCESS entry with the GUID, and only when every store
        // succeeded.
        List<String> tempResultNames = new ArrayList<String>();
        List<String> tempResultValues = new ArrayList<String>();
        for (int i=0; i<rollbackFilestoreIds.length; i++)
        {
            InterfaceFileStoreInfo fsinfo = null;
            InterfaceFSCRouter router = fscReq.getRouterManager().getRouterForTicket(nestedTicket);
            // A store this FSC holds is deleted locally, any other store is rolled back through a
            // remote post; every store is tried even after one fails.
            fsinfo = router.getSpecificLocalFileStoreInfo(nestedTicket, rollbackFilestoreIds[i]);

            FSCErrorInfo tempErrorInfo;
            if ( fsinfo == null )
                tempErrorInfo = handleWriteRollbackTicketPartRemote(nestedTicket, rollbackFilestoreIds[i], requestedRoute, tempResultNames, tempResultValues, processingPart, resp, fscReq);
            else
                tempErrorInfo = handleWriteRollbackTicketPartLocal(nestedTicket, fsinfo, tempResultNames, tempResultValues, processingPart, myTransaction, resp, fscReq);

            // Use the FIRST error encountered, keep iterating through all rollback results
            if (errorInfo == null)
                errorInfo = tempErrorInfo;
        }

        if ( errorInfo == null )
        {
            resultNames.add("RESULT_ROLLBACK_SUCCESS");
            resultValues.add(nestedTicket.getFileGUID());
        }

        return errorInfo;
    }

    /**
     *    Delete the specified local file.
     *
     * @param nestedTicket The nested ticket to roll back.
     * @param fsinfo The file store info.
     * @param resultNames The various results, always neded (even for rollback in case it is rolled back)
     * @param resultValues The various results of this rollback
     * @param processingPart The processing part is used ONLY for error reporting.
     * @param myTransaction As the timing is for the rollback, the transaction will count from here
     * @param resp The HTTP response of the client
     * @param fscReq The request context for the request
     *
     * @return If no errors then reuturn null, otherwise return errorInfo
     */
    private FSCErrorInfo handleWriteRollbackTicketPartLocal(FSCTicketCommon nestedTicket, InterfaceFileStoreInfo fsinfo,
                                          List<String> resultNames, List<String> resultValues, int processingPart,
                                          TransactionTag myTransaction, HttpResponse resp, FSCRequestContext fscReq)
    {
        String relativeFilePath = nestedTicket.getRelativePath();
        String fullpath = fsinfo.getRootForRead(nestedTicket) + "/" + relativeFilePath;

        File f = new File(fullpath);
        // Idle cached handles on the file are closed first, so the delete is not held up by
        // handles this process keeps open.
        fscReq.getFscServerContext().fileHandleCacheManager.closeAllIdleHandles(f);

        try
        {
            // On success one result pair and one rollback counter are recorded; volume and request
            // failures each send an error with the part number and fail the transaction.
            fsinfo.deleteFile(null, nestedTicket, fscReq.getFscServerContext().fileHandleCacheManager.getMaxAgeMs(), FMS_LOGGER);

            //as in the remote mode
            resultNames.add("RESULT_ROLLBACK_SUCCESS");
            resultValues.add(nestedTicket.getFileGUID());

            myTransaction.addAdHocCounter("RollbackCount", "Transactions", 1);

            return null;
        }
        catch (FMSInternalVolumeIOException e)
        {
            WebHandlerHelper.generateAndSendErrorWithPart(resp, e.getErrorInfo(), processingPart, e.getLocalizableMsg(), null );
            myTransaction.markEnd(false, e.getLogMsg());

            return e.getErrorInfo();
        }
        catch (FMSInternalRequestException e)
        {
            WebHandlerHelper.generateAndSendErrorWithPart(resp, e.getErrorInfo(), processingPart, e.getLocalizableMsg(), null );
            myTransaction.markEnd(false, e.getLogMsg());

            return e.getErrorInfo();
        }
    }

    /**
     * remotely used, we don't begin a subordinate transaction, handle the error at the top level
     *
     * @param ticket The ticket to roll back on the remote server.
     * @param rollbackFilestoreId A specific filestoreId to rollback if set.
     * @param requestedRoute The route requested (can be null)
     * @param resultNames The various results, always neded (even for rollback in case it is rolled back)
     * @param resultValues The various results of this rollback
     * @param processingPart The processing part is used ONLY for error reporting.
     * @param resp The HTTP response of the client
     * @param fscReq The request context for the request
     *
     * @return If no errors then reuturn null, otherwise return errorInfo
     */
    private FSCErrorInfo handleWriteRollbackTicketPartRemote(FSCTicketCommon ticket, String rollbackFilestoreId, List<String> requestedRoute,
                                                List<String> resultNames, List<String> resultValues, int processingPart,
                                                HttpResponse resp, FSCRequestContext fscReq)
    {
        TransferObject dto = new TransferObject(ticket, null, processingPart);
        List<TransferObject> destObjs = new ArrayList<TransferObject>();
        destObjs.add(dto);
        if ( LOGGER.isDebug() )
            LOGGER.debug(dto.toString());

        try
        {
            // The handler receives the filestore ID chosen by the caller's loop, so one remote
            // post rolls back one store.
            MultiRoutePostHandler handler = new MultiRoutePostRemoteRollbackHandler(rollbackFilestoreId);
            FSCErrorInfo errorInfo = handler.init(requestedRoute, destObjs, resp, fscReq);
            if ( errorInfo != null )
                return errorInfo;

            handler.processRoutes();
        }
        catch (ClientStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        }
        catch (AllRoutesFailedException e)
        {
            WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, processingPart, e.getLocalizableMsg(), null);

            return e.getErrorInfo();
        }
        catch (FSCRoutingException e)
        {
            if ( LOGGER.isError() )
                LOGGER.error(e.getLogMsg());
            WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, processingPart, e.getLocalizableMsg(), null);

            return e.getErrorInfo();
        }
        catch (RemoteServerStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }
        catch (RemoteRequestException e)
        {
            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }

        for (TransferObject to : destObjs)
        {
            resultNames.add(to.getResultName());
            resultValues.add(to.getResultValue());
        }

        return null;
    }

    /**
     * Processes the read in a binary (non-browser) client mode.
     *
     * @param req The servlet container request
     * @param resp The servlet container response
     * @param fscReq The FSC request context for the requrest
     */
    private void handleLocalReadBinary(HttpRequest req, HttpResponse resp, FSCRequestContext fscReq)
            throws HttpException, IOException
    {
        long startMs = System.currentTimeMillis();
        InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
        FSCTicketCommon ticket = fscReq.primaryTicket;
        String relativeFilePath = fscReq.primaryTicket.getRelativePath();
        FSCInstrumentation instrumentation = fscReq.getFscServerContext().instrumentation;
        SimpleRange range = null;    //only specified for range GETs (see RFC 2616 14.35)
        String rangeStr = req.getField("Range");
        long totalToTransfer = -1;

        TransactionTag myTransaction;
        MovingAvgRateStats localReadPartialFileRateInBytes;
        // The presence of a Range header alone selects the partial-file statistics, even if the
        // header later fails to parse.
        if ( rangeStr != null )
        {
            myTransaction = instrumentation.rtLocalReadPartialFile.markStart("LocalRead");
            localReadPartialFileRateInBytes = instrumentation.localReadPartialFileRateInBytes;
            instrumentation.localReadPartialFileRateInTransactions.addMetric(1);
        }
        else
        {
            myTransaction = instrumentation.rtLocalReadWholeFile.markStart("LocalRead");
            localReadPartialFileRateInBytes = instrumentation.localReadWholeFileRateInBytes;
            instrumentation.localReadWholeFileRateInTransactions.addMetric(1);
        }

        String volFileStr = "'" + fsinfo + relativeFilePath + "'";

        boolean isHead;
        String reqMth = req.getMethod();
        // Only HEAD and GET reach this method from handle; any other method would be treated like
        // GET.
        if ( reqMth.equals(HttpRequest.__HEAD) )    //if head request
        {
            isHead = true;
            myTransaction.addAdHocCounter("HeadRequestCount", "Transactions", 1);
        }
        else
        if ( req.getMethod().equals(HttpRequest.__GET) )    //pass through
        {
            isHead = false;
            myTransaction.addAdHocCounter("GetRequestCount", "Transactions", 1);
        }
        else
            isHead = false;

        File file = new File(fsinfo.getRootForRead(ticket) + "/" + relativeFilePath);
        // The file handle comes from a shared handle cache and must be handed back. Every early
        // exit below returns it and stores the result in raf, and the finally block returns it
        // again only if raf is non-null.
        RandomAccessFile raf = fscReq.getFscServerContext().fileHandleCacheManager.getFromCache(file);
        // No handle: the online check tells a missing file on a reachable volume from an offline
        // volume.
        if ( raf == null )
        {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
            {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath) );
                logmsg = "File not found '" + fsinfo + relativeFilePath + "'";
            }
            else
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()) );
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);

            return;
        }
        fsinfo.setOnline();
        try
        {
            long fileSize = raf.length();

            if ( rangeStr != null )
            {
                try
                {
                    // An unparsable header returns the handle, adds an X-Range-Parse-Error header
                    // with the parser message and sends a range parse error.
                    range = WebHandlerHelper.parseRange(rangeStr);
                }
                catch (ParseException doh)
                {
                    raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);
                    resp.setField("X-Range-Parse-Error", doh.getMessage());    //this option msg is helpful to "hand crafted" test apps

                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_RANGE_PARSE_ERROR;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rangeStr) );
                    String logmsg = "Range parse error: " + doh.getMessage();
                    if ( LOGGER.isError() )
                        LOGGER.error(logmsg);
                    myTransaction.markEnd(false, logmsg);

                    return;
                }
            }

            GZIPOutputStream gzipStream = null;
            OutputStream out;

            //if "range specified" and range is unacceptable, then send an invalid range error
            if ( range != null )
            {
                if ( LOGGER.isDebug() )
                    LOGGER.debug("Partial file " + reqMth + " request Range: " + rangeStr + " for File: " + volFileStr + " start");

                if ( range.getMin() > (fileSize-1) )
                {
                    raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);

                    resp.setField("Content-Range", "bytes */" + fileSize);

                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_INVALID_RANGE;
                    WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(rangeStr) );
                    String logmsg = "Invalid range '" + rangeStr + "' for file '" + volFileStr + "'";
                    if ( LOGGER.isError() )
                        LOGGER.error(logmsg);
                    myTransaction.markEnd(false, logmsg);

                    return;
                }
                // An end past the file is cut to the last byte: the range 50-500 on a 100-byte
                // file becomes 50-99.
                if ( range.getMax() > (fileSize-1) )
                {
                    range.setMax(fileSize-1);    //pretend they accepted what we gave them
                }

                // HEAD for a range answers 200 with the range headers and no body.
                if ( isHead )
                {
                    raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);

                    resp.setStatus(200);
                    resp.setField("Content-Range", range.asContentRangeHeaderField(fileSize));
                    resp.setField("Content-Length", Long.toString(range.size()));    //range content length
                    resp.commit();

                    if ( LOGGER.isDebug() )
                        LOGGER.debug("End - Partial file " + reqMth + " request Range: " + rangeStr + " for File: " + volFileStr);

                    myTransaction.markEnd(true, "LocalRead Head");
                    return;
                }
                //otherwise continue with this GET

                resp.setStatus(206);
                // A ranged GET answers 206 with the clipped range's length and Content-Range;
                // ranged replies are never gzip-compressed.
                resp.setField("Content-Length", Long.toString(range.size()));    //range content length
                resp.setField("Content-Range", range.asContentRangeHeaderField(fileSize));
                out = resp.getOutputStream();
            }
            else
            {
                if ( LOGGER.isDebug() )
                    LOGGER.debug("Start - Whole file " + reqMth + " request for File: " + volFileStr);

                // HEAD for the whole file answers 200 with the file's Content-Length and no body.
                if ( isHead )
                {
                    raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);

                    resp.setStatus(200);
                    resp.setField("Content-Length", Long.toString(fileSize));    //the HEAD ONLY should return the content-length of the file
                    resp.commit();

                    if ( LOGGER.isDebug() )
                        LOGGER.debug("End - Whole file " + reqMth + " request for File: " + volFileStr);

                    myTransaction.markEnd(true, "LocalRead Head");
                    return;
                }
                //otherwise continue with this GET

                /*-------------------------------------------------
                 * Empty file: respond with no content
                 *-------------------------------------------------*/
                if ( fileSize == 0 )
                {
                    // An empty file is answered with 204 and no body, before compression is
                    // considered.
                    raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);

                    resp.setStatus(204);
                    resp.setField("Content-Length", "0");
                    resp.commit();

                    if ( LOGGER.isDebug() )
                        LOGGER.debug("End - Whole file " + reqMth + " request for File: " + volFileStr);

                    myTransaction.markEnd(true, "LocalRead GET");
                    return;
                }

                /*------------------------------------------------------------------------------------
                 * check if the client accepts gzip encoding
                 *-------------------------------------------------*/
                String initAcceptEncoding = fscReq.getRequest().getField("Accept-Encoding");
                if ( fscReq.useOutputCompression(initAcceptEncoding, ticket, fileSize) )    //the client accepts gzip compressed docs AND ticket is compressable
                {
                    resp.setStatus(200);
                    // With gzip the compressed length is not known in advance, so Content-Length
                    // is left out and the uncompressed size is sent in X-FSC-Identity-Length
                    // instead.
                    resp.setField("Content-Encoding", "gzip");
                    resp.setField("X-FSC-Identity-Length", String.valueOf(fileSize));    //the original uncompressed file size
                    gzipStream = new GZIPOutputStream(resp.getOutputStream(), FSCConstants.getBuffSize());
                    out = gzipStream;
                }
                else
                {
                    resp.setStatus(200);
                    resp.setField("Content-Length", String.valueOf(fileSize));
                    out = resp.getOutputStream();
                }
            }

            byte[] buff = new byte[BUFF_SIZE];
            try
            {
                // Seeks explicitly to the range start or to 0, because a handle taken from the
                // cache may be left at any position.
                if ( range != null )
                {
                    totalToTransfer = range.size();
                    raf.seek(range.getMin());
                }
                else
                {
                    totalToTransfer = fileSize;
                    raf.seek(0);
                }

                myTransaction.noteSizeOf(totalToTransfer);
                myTransaction.addAdHocCounter("Size", "Bytes", totalToTransfer);

                int bytesRead = 0;
                long bytesThisLoop = 0;
                long savedTotal = totalToTransfer;
                // Each pass reads at most BUFF_SIZE bytes and never more than what remains, so a
                // range ends exactly at its last byte; an early end of file logs a warning and
                // stops with totalToTransfer still above zero.
                while ( totalToTransfer > 0 )
                {
                    bytesThisLoop = BUFF_SIZE;
                    if ( bytesThisLoop > totalToTransfer )
                        bytesThisLoop = totalToTransfer;

                    bytesRead = raf.read(buff, 0, (int)bytesThisLoop);
                    if ( bytesRead != -1 )
                    {
                        out.write(buff, 0, bytesRead);    //write the chunk of data
                        totalToTransfer -= bytesRead;

                        ((ActiveDurationStats)localReadPartialFileRateInBytes).addMetric(bytesRead);
                        instrumentation.localReadRateInBytes.addMetric(bytesRead);
                    }
                    else
                    {
                        if ( LOGGER.isWarn() )
                            LOGGER.warn("Unexpected EOF reading: " + volFileStr);
                        break;
                    }
                }

                myTransaction.markEnd(true, "LocalRead");

                if ( FSCServerContext.PERF_LOGGER.isDebug() )
                {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 )
                    {
                        Metric m = new Metric();
                        m.add(savedTotal, deltaMs*.001);
                        if ( range != null )
                            FSCServerContext.PERF_LOGGER.debug("PERF: Local ranged file binary download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() + ", requestedRoute: " + fscReq.requestedRoute);
                        else
                            FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file binary download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() + ", requestedRoute: " + fscReq.requestedRoute);
                    }
                }
            }
            catch (IOException doh)    //client probably cancelled the download
            {
                //do NOT set totalToTransfer to -1 here! Something may have actually been transferred.
                String logmsg = "Unexpected error during local read stream transfer, client probably closed the connection. " + volFileStr + doh.getMessage();
                if ( LOGGER.isWarn() )
                    LOGGER.warn(logmsg);
                myTransaction.markEnd(false, logmsg);
            }
            finally
            {
                // Flush and gzip finish failures turn a completed count of 0 into -1, so a
                // delete-after-read file is not deleted when the end of the reply may not have
                // reached the client.
                if ( out != null )
                {
                    try
                    {
                        out.flush();
                    }
                    catch (IOException e)
                    {
                        if ( totalToTransfer == 0 )    //set to 0 in try, possibly which would mark the download complete
                            totalToTransfer = -1;    //override the size of the transfer, since we had an exception

                        if ( LOGGER.isWarn() )
                            LOGGER.warn("Error flushing/closing response OutputStream: " + e.toString());
                    }
                }
                if ( gzipStream != null )
                {
                    try
                    {
                        gzipStream.finish();
                    }
                    catch (IOException e)
                    {
                        if ( totalToTransfer == 0 )    //set to 0 in try, possibly which would mark the download complete
                            totalToTransfer = -1;    //override the size of the transfer, since we had an exception

                        if ( LOGGER.isError() )
                            LOGGER.error("IOException during gzipStream finish.", e);
                    }
                }
            }
        }
        finally
        {
            //always return the raf to the cache
            if ( raf != null )
                raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);
        }

        //if this file is marked as delete after read AND (not ranged) AND we are finished
        if ( ticket.isDeleteAfterRead() && range == null && totalToTransfer == 0 )
        {
            //make sure we delete with no open files
            fscReq.getFscServerContext().fileHandleCacheManager.closeAllIdleHandles(file);
            // Deletes only after whole-file reads whose count reached 0 with no later flush or
            // finish failure; idle handles are closed first, and delete failures are ignored.
            try
            {
                fsinfo.deleteFile(file, ticket, fscReq.getFscServerContext().fileHandleCacheManager.getMaxAgeMs(), FMS_LOGGER);
            }
            catch (FMSInternalVolumeIOException e)
            {
                // Nothing to do
            }
            catch (FMSInternalRequestException e)
            {
                // Nothing to do
            }
        }

        if ( LOGGER.isDebug() )
        {
            if ( range != null )
                LOGGER.debug("End - Partial file " + reqMth + " request Range: " + rangeStr + " for File: " + volFileStr);
            else
                LOGGER.debug("End - Whole file " + reqMth + " request for File: " + volFileStr);
        }
    }

    /**
     * Processes the read in a browser client mode.
     *
     * @param clientEncoding The client text encoding
     * @param clientLineTerm The client line termination for text files
     * @param req The servlet container request
     * @param resp The servlet container response
     * @param fscReq The FSC request context for the requrest
     */
    private void handleLocalReadBrowserText(String clientEncoding, String clientLineTerm,
                                            HttpRequest req, HttpResponse resp, FSCRequestContext fscReq)
            throws HttpException, IOException
    {
        long startMs = System.currentTimeMillis();
        String reqMth = req.getMethod();
        FSCInstrumentation instrumentation = fscReq.getFscServerContext().instrumentation;
        List<String> requestedRoute = fscReq.requestedRoute;
        FSCTicketCommon ticket = fscReq.primaryTicket;
        InterfaceFileStoreInfo fsinfo = fscReq.primaryLocalFileStoreInfo;
        String relativeFilePath = ticket.getRelativePath();
        long totalToTransfer = -1;

        // Browser text always counts as a whole-file read.
        TransactionTag myTransaction = instrumentation.rtLocalReadWholeFile.markStart("LocalRead");
        MovingAvgRateStats localReadWholeFileRateInBytes = instrumentation.localReadWholeFileRateInBytes;
        instrumentation.localReadWholeFileRateInTransactions.addMetric(1);

        if ( req.getMethod().equals(HttpRequest.__HEAD) )    //HEAD requests not allowed when browser client
        {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
            String logmsg = "Head method not allowed";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.addAdHocCounter("HeadRequestCount", "Transactions", 1);
            myTransaction.markEnd(false, logmsg);
            return;
        }

        myTransaction.addAdHocCounter("GetRequestCount", "Transactions", 1);

        String rangeStr = req.getField("Range");
        if ( rangeStr != null )    //get range request NOT allowed when browser client
        {
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_GET_RANGE_BROWSER_TEXT_NOT_SUPPORTED_0;
            WebHandlerHelper.generateAndSendError(resp, specificErrorInfo);
            String logmsg = "Range request not allowed for browser download";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.addAdHocCounter("HeadRequestCount", "Transactions", 1);
            myTransaction.markEnd(false, logmsg);
            return;
        }

        GZIPOutputStream gzipStream = null;

        String volFileStr = "'" + fsinfo + relativeFilePath + "'";

        // Same handle cache and missing-file handling as in the binary read.
        File file = new File(fsinfo.getRootForRead(ticket) + "/" + relativeFilePath);
        RandomAccessFile raf = fscReq.getFscServerContext().fileHandleCacheManager.getFromCache(file);
        if ( raf == null )
        {
            String logmsg;
            if ( fsinfo.performOnlineCheck(false, FMS_LOGGER, FSCEventMonitoring.FSC_EVENT) )
            {
                FSCErrorInfo4 specificErrorInfo = FSCConstants.ERROR_VOLUME_FILE_NOT_FOUND_4;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(ticket.getFileGUID(), fsinfo.getId(), fsinfo.getRoot(), relativeFilePath) );
                logmsg = "File not found '" + fsinfo + relativeFilePath + "'";
            }
            else
            {
                FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_VOLUME_OFFLINE_2;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(fsinfo.getId(), fsinfo.getRoot()) );
                logmsg = "Disk location offline: '" + fsinfo + "'";
            }
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);

            return;
        }
        fsinfo.setOnline();
        try
        {
            long fileSize = raf.length();

            if ( LOGGER.isDebug() )
                LOGGER.debug("Start - Whole file " + reqMth + " request for File: " + volFileStr);

            /*-------------------------------------------------
             * Empty file: respond with no content
             *-------------------------------------------------*/
            if ( fileSize == 0 )
            {
                // return the file handle to the cache
                raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);

                resp.setStatus(204);
                resp.setField("Content-Length", "0");
                resp.commit();

                if ( LOGGER.isDebug() )
                    LOGGER.debug("End - Whole file " + reqMth + " request for File: " + volFileStr);

                myTransaction.markEnd(true, "LocalRead GET");
                return;
            }

            OutputStream os;

            // Output buffer chaining... optionally create gzip stream and encode output.
            String initAcceptEncoding = req.getField("Accept-Encoding");
            // With gzip, the gzip stream sits between the text conversion stream and the response.
            if ( fscReq.useOutputCompression(initAcceptEncoding, ticket, fileSize) )
            {
                resp.setField("Content-Encoding", "gzip");
                // don't add content-length, see RFC 2616 14.41 Transfer-Encoding:

                gzipStream = new GZIPOutputStream(resp.getOutputStream(), FSCConstants.getBuffSize());
                os = gzipStream;
            }
            else
            {
                gzipStream = null;    //explicitly set
                os = resp.getOutputStream();
            }

            FMSEncodingStream textos;

            // Transport-normalized text is converted from the volume encoding to the client
            // encoding and line end; other text gets only the client line end, with no encodings
            // given.
            if ( ticket.isTextNormalizedForTransport() )
            {
                textos = new FMSEncodingStream(os,
                                                  fsinfo.getTextFileEncoding(), clientEncoding,
                                                  clientLineTerm);
            }
            else
            {
                textos = new FMSEncodingStream(os, null, null, clientLineTerm);
            }

            byte[] buff = new byte[BUFF_SIZE];
            try
            {
                totalToTransfer = fileSize;
                raf.seek(0);    //always from the beginning

                int bytesRead = 0;
                long bytesThisLoop = 0;
                while ( totalToTransfer > 0 )
                {
                    bytesThisLoop = BUFF_SIZE;
                    if ( bytesThisLoop > totalToTransfer )
                        bytesThisLoop = totalToTransfer;

                    bytesRead = raf.read(buff, 0, (int)bytesThisLoop);
                    if ( bytesRead != -1 )
                    {
                        textos.write(buff, 0, bytesRead);    //apply text decoding option
                        totalToTransfer -= bytesRead;

                        ((ActiveDurationStats)localReadWholeFileRateInBytes).addMetric(bytesRead);
                        instrumentation.localReadRateInBytes.addMetric(bytesRead);
                    }
                    else
                    {
                        if ( LOGGER.isWarn() )
                            LOGGER.warn("Unexpected EOF reading: " + volFileStr);
                        break;
                    }
                }

                //Finish the encoding stream so all characters have been written to response stream
                textos.flush();

                // The gzip trailer is written after the conversion stream has been flushed, so the
                // compressed data ends with all converted characters.
                if ( gzipStream != null )
                {
                    try
                    {
                        gzipStream.finish();    //write the gzip footer
                    }
                    catch (IOException e)
                    {
                        if ( totalToTransfer == 0 )    //set to 0 in try, possibly which would mark the download complete
                            totalToTransfer = -1;    //override the size of the transfer, since we had an exception

                        if ( LOGGER.isError() )
                            LOGGER.error("IOException during gzipStream finish.", e);
                    }
                }

                // The recorded size is the converted output byte count, which can differ from the
                // file size when line ends change; the performance log uses the file size.
                myTransaction.noteSizeOf(textos.getDestBytes());
                myTransaction.addAdHocCounter("Size", "Bytes", textos.getDestBytes());
                myTransaction.markEnd(true, "LocalRead");

                if ( FSCServerContext.PERF_LOGGER.isDebug() )
                {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 )
                    {
                        Metric m = new Metric();
                        m.add(fileSize, deltaMs*.001);
                        FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file browser text download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() + ", requestedRoute: " + requestedRoute);
                    }
                }
            }
            catch (IOException doh)    //client probably cancelled the download
            {
                // Unlike the binary read, an exception after the last byte was read resets the
                // count to -1 here, so the file is not deleted after the read.
                if ( totalToTransfer == 0 )    //set to 0 in try, possibly which would mark the download complete
                    totalToTransfer = -1;    //override the size of the transfer, since we had an exception

                String logmsg = "Unexpected error during local read stream transfer, client probably closed the connection. " + volFileStr + doh.getMessage();
                if ( LOGGER.isWarn() )
                    LOGGER.warn(logmsg);
                myTransaction.markEnd(false, logmsg);
            }
        }
        finally
        {
            //always return the raf to the cache
            if ( raf != null )
                raf = fscReq.getFscServerContext().fileHandleCacheManager.returnToCache(raf, file);
        }

        // Same delete-after-read rule as in the binary read, without a range case, since ranges
        // are refused above.
        if ( ticket.isDeleteAfterRead() && totalToTransfer == 0 )
        {
            //make sure we delete with no open files
            fscReq.getFscServerContext().fileHandleCacheManager.closeAllIdleHandles(file);
            try
            {
                fsinfo.deleteFile(file, ticket, fscReq.getFscServerContext().fileHandleCacheManager.getMaxAgeMs(), FMS_LOGGER);
            }
            catch (FMSInternalVolumeIOException e)
            {
                // Nothing to do
            }
            catch (FMSInternalRequestException e)
            {
                // Nothing to do
            }
        }

        if ( LOGGER.isDebug() )
        {
            LOGGER.debug("End - Whole file " + reqMth + " request for File: " + volFileStr);
        }
    }

    /**
     * Reads a file that this FSC does not hold. Cacheable files allowed by the cache policy go
     * through a cache handler that reads and fills the cache; other files go through the
     * multi-route remote read handler. A null requestedRoute is passed on as is. Errors returned
     * by init or processRequest end the method quietly; routing exceptions send an error and
     * stream exceptions are only logged.
     */
    private void handleRemoteRead(List<String> requestedRoute, FSCTicketCommon ticket, String clientEncoding,
                                       String clientLineTerm, HttpRequest req, HttpResponse resp, FSCRequestContext fscReq)
    {
        try
        {
            long startMs = System.currentTimeMillis();

            // The handlers send errors to the client themselves.
            if ( ticket.isDataCacheable() && fscReq.getFSCConfig().isFSCCachePolicyAllowsFileToBeCached(ticket.getSiteID(), ticket.getFilestoreIds(), FMS_LOGGER))
            {
                // cache read and populate
                InterfaceCacheHandler handler = CacheHandlerFactory.genHandlerReadAndPopulate(ticket, req, fscReq);

                FSCErrorInfo errorInfo = handler.init(requestedRoute, ticket, clientEncoding, clientLineTerm, req, resp);
                if ( errorInfo != null )
                    return;
                else
                {
                    // dispatch to process
                    errorInfo = handler.processRequest();
                    if ( errorInfo != null )
                        return;

                    if ( FSCServerContext.PERF_LOGGER.isDebug() )
                    {
                        long deltaMs = System.currentTimeMillis() - startMs;
                        if ( deltaMs >= 500 )
                        {
                            Metric m = new Metric();
                            // The performance log uses the response's content length, so its
                            // figures depend on what the handler set.
                            long len = resp.getContentLength();
                            m.add(len, deltaMs*.001);
                            if ( req.getField("Range") != null )
                            {
                                FSCServerContext.PERF_LOGGER.debug("PERF: Remote ranged file possible cache download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                                   ", requestedRoute: " + requestedRoute);
                            }
                            else
                            {
                                FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file possible cache download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                                   ", requestedRoute: " + requestedRoute);
                            }
                        }
                    }
                }
            }
            else
            {
                MultiRouteRemoteReadHandler handler = new MultiRouteRemoteReadHandler();

                FSCErrorInfo errorInfo = handler.init(requestedRoute, ticket, clientEncoding, clientLineTerm, req, resp, fscReq);
                if ( errorInfo != null )
                    return;
                else
                {
                    // dispatch to process
                    handler.processRoutes();
                }

                if ( FSCServerContext.PERF_LOGGER.isDebug() )
                {
                    long deltaMs = System.currentTimeMillis() - startMs;
                    if ( deltaMs >= 500 )
                    {
                        Metric m = new Metric();
                        long len = resp.getContentLength();
                        m.add(len, deltaMs*.001);
                        if ( req.getField("Range") != null )
                        {
                            FSCServerContext.PERF_LOGGER.debug("PERF: Remote ranged file download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                               ", requestedRoute: " + requestedRoute);
                        }
                        else
                        {
                            FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                               ", requestedRoute: " + requestedRoute);
                        }
                    }
                }
            }
        }
        catch (ClientStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }
        }
        catch (AllRoutesFailedException e)
        {
            WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), e.getDeadLinks());
        }
        catch (FSCRoutingException e)
        {
            WebHandlerHelper.generateAndSendError(resp, e.getErrorInfo(), e.getLocalizableMsg(), null );
            if ( LOGGER.isError() )
                LOGGER.error(e.getLogMsg());
        }
        catch (RemoteServerStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }
        }
        catch (RemoteRequestException e)
        {
            //We should have already sent the error back to the client.
        }
    }

    /**
     * Serves transport-normalized text from a local store through
     * LocalNormalizingFastCacheHandler; non-browser callers pass null for both clientEncoding and
     * clientLineTerm. An init or processing error returns quietly, and a client stream exception
     * is only logged.
     */
    private void handleLocalReadNormalizedText(String clientEncoding, String clientLineTerm,
            HttpRequest req, HttpResponse resp, FSCRequestContext fscReq)
    {
        long startMs = System.currentTimeMillis();
        FSCTicketCommon ticket = fscReq.primaryTicket;

        LocalNormalizingFastCacheHandler handler = new LocalNormalizingFastCacheHandler();

        FSCErrorInfo errorInfo = handler.init(ticket, clientEncoding, clientLineTerm, req, resp, fscReq);
        if ( errorInfo != null )
            return;

        try
        {
            errorInfo = handler.processRequest();
            if ( errorInfo != null )
                return;

            if ( FSCServerContext.PERF_LOGGER.isDebug() )
            {
                long deltaMs = System.currentTimeMillis() - startMs;
                if ( deltaMs >= 500 )
                {
                    Metric m = new Metric();
                    m.add(handler.getRequestedSize(), deltaMs*.001);
                    FSCServerContext.PERF_LOGGER.debug("PERF: Local whole file normalized text download (" + ticket.getFileGUID() + "/" + ticket.getFilename() + ") " + m.summaryScaledMBs() +
                                                        ", requestedRoute: " + fscReq.requestedRoute);
                }
            }
        }
        catch (ClientStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }
        }
    }

    /**
     * Validates an append ticket part and adds it to the append list.
     *
     * @return The error info if any.
     */
    private FSCErrorInfo handleWriteAppendTicketPart(String encodedTicketStr, List<FSCTicketCommon> appendTickets,
                                                     boolean replaceFile, int processingPart, TransactionTag myTransaction,
                                                     HttpResponse resp, FSCRequestContext fscReq)
            throws FSCUnknownTicketException, FSCInvalidTicketException, FSCExpiredTicketException
    {
        FSCErrorInfo errorInfo = null;
        FSCTicketCommon nestedTicket = fscReq.getFscServerContext().ticketCache.isTicketValid(encodedTicketStr, true, myTransaction, fscReq);
        if ( !"2".equals(nestedTicket.getAccessMethod()) )
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
            String logmsg = "Nested ticket is not a write ticket";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        //a binary file can only be replaced, not appended
        if ( !replaceFile && nestedTicket.isBinary() )
        {
            // A binary append ticket is accepted only when a REPLACE_FILE part came earlier in the
            // form; text append tickets pass either way.
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNEXPECTED_TICKET_TYPE_1;
            errorInfo = specificErrorInfo;
            WebHandlerHelper.generateAndSendErrorWithPart(resp, specificErrorInfo, processingPart, specificErrorInfo.getLocalizableMsg(nestedTicket.getFileGUID()), null );
            String logmsg = "The replaceFile flag cannot be set to false.A binary file cannot be appended.";
            if ( LOGGER.isError() )
                LOGGER.error(logmsg);
            myTransaction.markEnd(false, logmsg);
            return errorInfo;
        }

        if ( LOGGER.isDebug() )
        {
            LOGGER.debug("Ticket part " + processingPart + " added to upload list");
            LOGGER.debug("\t" + nestedTicket.getTicketStr());
        }
        // Queued for the next append data part in the form.
        appendTickets.add(nestedTicket);
        return errorInfo;
    }

    /**
     * Sends the append file data of the current form part to a remote FSC.
     *
     * @param uploadinfo The various attributes of the upload.
     * @param replaceFile If set, the remote file is overwritten instead of appended.
     *
     * @return The error info generated if any OR null if successful.
     */
    private FSCErrorInfo handleWriteAppendFilePartRemote(UploadRequestInfo uploadinfo, boolean replaceFile)
    {
        long startMs = System.currentTimeMillis();
        FSCErrorInfo errorInfo = null;
        TeeInputStream teeStream = null;

        try
        {
            // The tee only counts bytes here; appended data is never written into a cache.
            teeStream = new TeeInputStream();

            errorInfo = handleWriteAppendFilePartRemoteStreamingAppend(uploadinfo, teeStream, replaceFile);

            uploadinfo.uploaded = teeStream.getTotalBytes();

            if ( FSCServerContext.PERF_LOGGER.isDebug() )
            {
                long deltaMs = System.currentTimeMillis() - startMs;
                if ( deltaMs >= 500 )
                {
                    Metric m = new Metric();
                    m.add(uploadinfo.uploaded, deltaMs*.001);
                    FSCServerContext.PERF_LOGGER.debug("PERF: Remote whole file append (" + uploadinfo.nestedTicket.getFileGUID() + "/" + uploadinfo.nestedTicket.getFilename() + ") " + m.summaryScaledMBs() +
                                                       ", requestedRoute: " + uploadinfo.requestedRoute);
                }
            }
        }
        finally
        {
            if ( teeStream != null )
                teeStream.close(errorInfo == null);
        }

        return errorInfo;
    }

    /**
     * Does a streaming append to the remote server.
     *
     * @param uploadinfo The various attributes of the upload.
     * @param teeStream The stream that counts the append data while it is sent
     * @param replaceFile If set, the remote file is overwritten instead of appended.
     *
     * @return The error info generated if any OR null if successful.
     */
    private FSCErrorInfo handleWriteAppendFilePartRemoteStreamingAppend(UploadRequestInfo uploadinfo, TeeInputStream teeStream, boolean replaceFile)
    {
        FSCErrorInfo errorInfo = null;
        TransferObject dto = new TransferObject(uploadinfo.nestedTicket, null, uploadinfo.processingPart);
        List<TransferObject> destObjs = new ArrayList<TransferObject>();
        destObjs.add(dto);
        if ( LOGGER.isDebug() )
            LOGGER.debug(dto.toString());

        try
        {
            // The handler gets the form stream, the counting tee and replaceFile, and posts the
            // part's data along the requested route.
            MultiRoutePostHandler handler = new MultiRoutePostRemoteAppendHandler(uploadinfo.fd, teeStream, replaceFile);

            errorInfo = handler.init(uploadinfo.requestedRoute, destObjs, uploadinfo.resp, uploadinfo.fscReq);
            if ( errorInfo != null )
                return errorInfo;

            handler.processRoutes();
        }
        catch (ClientStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_CLIENT_STREAM_EXCEPTION_1;
        }
        catch (AllRoutesFailedException e)
        {
            if ( !uploadinfo.resp.isCommitted() )
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, uploadinfo.processingPart, e.getLocalizedMessage(), null);

            return e.getErrorInfo();
        }
        catch (FSCRoutingException e)
        {
            if ( LOGGER.isError() )
                LOGGER.error(e.getLogMsg());
            if ( !uploadinfo.resp.isCommitted() )
                WebHandlerHelper.generateAndSendError(uploadinfo.resp, e.getErrorInfo().httpCode, e.getErrorInfo().errorCode, uploadinfo.processingPart, e.getLocalizedMessage(), null);

            return e.getErrorInfo();
        }
        catch (RemoteServerStreamException e)
        {
            //A stream error after the response has been started - the best we can do is log the error
            if ( LOGGER.isError() )
            {
                LOGGER.error("Unexpected Exception possibly after response header has been sent.", e);
            }

            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }
        catch (RemoteRequestException e)
        {
            LOGGER.error("RemoteRequestException handleWriteTransferRemote");

            return FSCConstants.ERROR_REMOTE_EXCEPTION_1;
        }

        // Result pairs come from the TransferObject that the handler filled and are added only
        // after a normal return.
        for(TransferObject to : destObjs)
        {
            uploadinfo.resultNames.add(to.getResultName());
            uploadinfo.resultValues.add(to.getResultValue());
        }

        return null;
    }
}
