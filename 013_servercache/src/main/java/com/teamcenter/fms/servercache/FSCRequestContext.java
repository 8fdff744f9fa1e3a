/*
 * Holds the per-request state of a server cache request: values taken from configuration (local
 * IDs, compression threshold and excluded extensions, cache control value, parsed audit formats),
 * the bound HTTP request, primary ticket and routing info, and transaction IDs. A template
 * instance is built from the configuration and server context, and clone(HttpRequest) gives each
 * request a shallow copy bound to its request, so every clone shares the template's config-derived
 * objects, including the needsFormatOutput flag. The start methods hand out AuditInfo objects that
 * write start and stop lines to the audit log with the parsed formats, and each AuditInfo records
 * its outcome only once. The static previousAuditCfg compares audit settings across constructions,
 * so the active formats are logged once after they change.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.ConfigValueParser;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.audit.AuditHelper;
import com.teamcenter.fms.servercache.io.ConnectionInterface;
import com.teamcenter.fms.servercache.routing.FSCRouterManager;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.InterfaceFSCRouter;
import com.teamcenter.mld.logging.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.mortbay.http.HttpOutputStream;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.util.StringUtil;

/**
 * Implements Cloneable so that Object.clone, used by clone(HttpRequest), copies the instance
 * instead of throwing.
 */
public final class FSCRequestContext implements Cloneable
{
    private static final Log AUDITLOG = AuditHelper.AUDIT_LOGGER;

    private final FSCConfiguration fSCConfig;
    private HttpRequest httpRequest;
    private FSCRouterManager routerManager;
    private FSCServerContext fscServerContext;

    public final String localFSCID;
    public final String localSiteID;
    public final String localRouteID;
    public final FSC localFSC;
    public String cacheControlValue;
    /**
     * Filled from FSC_DoNotCompressExtensions, not from a caching setting; a ticket whose file
     * extension is in this set is never compressed by useOutputCompression or isCompressable.
     */
    private final Set<String> doNotCacheExtensions;
    /**
     * File-length limit read from FSC_WebRaidThreshold; lengths at or below it are not compressed.
     */
    private final long wanThreshold;

    private final String delim;
    private final List<AuditHelper.AuditFieldRenderer> reqOpFormat;
    private final List<AuditHelper.AuditFieldRenderer> priOpStartFormat;
    private final List<AuditHelper.AuditFieldRenderer> priOpStopFormat;
    private final List<AuditHelper.AuditFieldRenderer> subOpStartFormat;
    private final List<AuditHelper.AuditFieldRenderer> subOpStopFormat;
    private final List<AuditHelper.AuditFieldRenderer> webOpStartFormat;
    private final List<AuditHelper.AuditFieldRenderer> webOpStopFormat;
    /**
     * True when this construction's audit settings differ from those of the previous construction.
     * checkNeedsFormat clears it, and because clones share this object, only the first check
     * across all clones writes the format lines.
     */
    private final AtomicBoolean needsFormatOutput;

    /**
     * Set together with primaryRouter and primaryLocalFileStoreInfo by setPrimaryInfo.
     */
    public FSCTicketCommon primaryTicket;
    public InterfaceFSCRouter primaryRouter;
    public InterfaceFileStoreInfo primaryLocalFileStoreInfo;

    public List<String> requestedRoute;
    public String requestedPolicy;

    /**
     * Used when the configured threshold parses to 0 and when no configuration is given.
     */
    private static final long DEFAULT_WAN_THRESHOLD = 32768L;

    /**
     * Throws, so no instance can exist without passing through the configuring constructor.
     */
    private FSCRequestContext()
    {
        // disabling default constructor via private level
        // and exception throw
        throw new UnsupportedOperationException();
    }

    /**
     * With a null config, the IDs, router manager and cache control value are null, no extensions
     * are excluded, every audit format is empty and no format header is logged. With a config, fsc
     * must be non-null, because its qList is read to build the router manager.
     */
    public FSCRequestContext(FSCConfiguration config, FSCServerContext fsc)
    {
        fSCConfig = config;
        fscServerContext = fsc;
        httpRequest = null;
        primaryTicket = null;
        primaryRouter = null;
        primaryLocalFileStoreInfo = null;
        requestedRoute = null;
        requestedPolicy = null;
        if (config != null)
        {
            localFSCID = config.getLocalFSCID();
            localSiteID = config.fmsenterprise.getId();
            localFSC = config.getFSC(localFSCID);
            cacheControlValue = config
                    .getDefaultsValue("FSC_CacheControlValue");
            // The router manager gets the server context's link quarantine list, and localRouteID
            // is read from it, so this must run before that assignment.
            routerManager = new FSCRouterManager(config,
                    fscServerContext.qList);
            localRouteID = routerManager.getRouteHelper().getLocalRouteID();
            // Splits on commas without trimming, so "gz,zip" gives {"gz","zip"} but "gz, zip"
            // keeps " zip" with its space. The defaults value must be non-null, or split throws
            // NullPointerException.
            doNotCacheExtensions = new HashSet<String>(Arrays.asList(config
                    .getDefaultsValue("FSC_DoNotCompressExtensions")
                    .split(",")));
            long tempLong = 0;
            // A parsed 65536 becomes the threshold; a parsed 0 falls back to 32768.
            tempLong = ConfigValueParser.parseLong(config
                    .getDefaultsValue("FSC_WebRaidThreshold"));
            if (tempLong != 0)
                wanThreshold = tempLong;
            else
                wanThreshold = DEFAULT_WAN_THRESHOLD;

            // get the audit field formatting info
            String reqOpFormatStr;
            String priOpStartFormatStr;
            String priOpStopFormatStr;
            String subOpStartFormatStr;
            String subOpStopFormatStr;
            String webOpStartFormatStr;
            String webOpStopFormatStr;
            delim = config
                    .getRawDefaultsValue("FSC_AuditLogDelimiter");
            reqOpFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogRequestFormat");
            priOpStartFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogPrimaryOperationStartFormat");
            priOpStopFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogPrimaryOperationStopFormat");
            subOpStartFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogSubordinateOperationStartFormat");
            subOpStopFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogSubordinateOperationStopFormat");
            webOpStartFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogWebOperationStartFormat");
            webOpStopFormatStr = config
                    .getRawDefaultsValue("FSC_AuditLogWebOperationStopFormat");
            // An empty renderer list turns that kind of audit line off, because each start method
            // and checkNeedsFormat test isEmpty before logging.
            reqOpFormat = AuditHelper.parse(reqOpFormatStr);
            priOpStartFormat = AuditHelper.parse(priOpStartFormatStr);
            priOpStopFormat = AuditHelper.parse(priOpStopFormatStr);
            subOpStartFormat = AuditHelper.parse(subOpStartFormatStr);
            subOpStopFormat = AuditHelper.parse(subOpStopFormatStr);
            webOpStartFormat = AuditHelper.parse(webOpStartFormatStr);
            webOpStopFormat = AuditHelper.parse(webOpStopFormatStr);

            // now replicate the above basis for comparison. These may need to
            // be rendered at the top of the log if changed between construction
            // of FSRCs
            String currentauditvals = delim + ","//
                    + reqOpFormatStr + ","//
                    + priOpStartFormatStr + ","//
                    + priOpStopFormatStr + ","//
                    + subOpStartFormatStr + ","//
                    + subOpStopFormatStr + ","//
                    + webOpStartFormatStr + ","//
                    + webOpStopFormatStr;

            // getAndSet stores this key and returns the previous one atomically. The first
            // construction compares against the initial "", and the key always contains commas, so
            // it always flags output.
            String prev = previousAuditCfg.getAndSet(currentauditvals);
            needsFormatOutput = new AtomicBoolean(!currentauditvals.equals(prev));
        }
        else
        {
            localFSCID = null;
            localSiteID = null;
            localFSC = null;
            routerManager = null;
            localRouteID = null;
            cacheControlValue = null;
            // An empty set means only the length threshold decides compression.
            doNotCacheExtensions = Collections.emptySet();
            wanThreshold = DEFAULT_WAN_THRESHOLD;

            // Fixed delimiter, used because no configuration supplies one.
            delim = "|,|";
            reqOpFormat = AuditHelper.EMPTY_RENDERER;
            priOpStartFormat = AuditHelper.EMPTY_RENDERER;
            priOpStopFormat = AuditHelper.EMPTY_RENDERER;
            subOpStartFormat = AuditHelper.EMPTY_RENDERER;
            subOpStopFormat = AuditHelper.EMPTY_RENDERER;
            webOpStartFormat = AuditHelper.EMPTY_RENDERER;
            webOpStopFormat = AuditHelper.EMPTY_RENDERER;
            // False, because with all formats empty there is nothing to print.
            needsFormatOutput = new AtomicBoolean(false);
        }
    }

    /**
     * Copies every field as it stands in this instance, so per-request fields such as primaryTID,
     * the audit slots and the subordinate counter start from the template's values. A template
     * that has never started audits or computed a TID therefore yields fresh per-request state.
     * Returns null only if Object.clone throws.
     */
    public FSCRequestContext clone(HttpRequest req)
    {
        try
        {
            FSCRequestContext frc = (FSCRequestContext) this.clone();
            frc.setRequest(req);
            return frc;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public FSCConfiguration getFSCConfig()
    {
        return fSCConfig;
    }

    public HttpRequest getRequest()
    {
        return httpRequest;
    }

    public void setRequest(HttpRequest req)
    {
        httpRequest = req;
    }

    public FSCRouterManager getRouterManager()
    {
        return routerManager;
    }

    public FSCServerContext getFscServerContext()
    {
        return fscServerContext;
    }

    /**
     * Needs a non-null routerManager, which exists only when a config was given, and a non-null
     * router for the ticket. Call this before startPrimaryAudit if the primary audit is to carry
     * the ticket, since that method reads primaryTicket.
     */
    public void setPrimaryInfo(FSCTicketCommon ticket, List<String> route,
            String policy)
    {
        this.primaryTicket = ticket;
        this.primaryRouter = routerManager.getRouterForTicket(ticket);
        this.primaryLocalFileStoreInfo = primaryRouter
                .getLocalFileStoreInfo(ticket);
        this.requestedRoute = route;
        this.requestedPolicy = policy;
    }

    /**
     * All four tests must pass. Example: header "gzip, deflate", length 40000, threshold 32768 and
     * extension "txt" not excluded give true; a length of exactly 32768 gives false. indexOf also
     * matches "x-gzip". The ticket is only read when the earlier tests pass.
     */
    public boolean useOutputCompression(String acceptEncodingHeader,
            FSCTicketCommon ticket, long fileLength)
    {
        boolean doCompress = (acceptEncodingHeader != null
                && fileLength > wanThreshold
                && acceptEncodingHeader.indexOf("gzip") != -1 && !doNotCacheExtensions
                    .contains(ticket.getFileExtension()));
        return doCompress;
    }

    /**
     * A negative length, such as -1 for an unknown size, skips the threshold test, so only the
     * extension decides. A length of 100 against a threshold of 32768 gives false. Unlike
     * useOutputCompression, no Accept-Encoding header is checked.
     */
    public boolean isCompressable(FSCTicketCommon ticket, long fileLength)
    {
        if (fileLength >= 0 && fileLength <= wanThreshold)
        {
            return false;
        }
        return !doNotCacheExtensions.contains(ticket.getFileExtension());
    }

    // this state holds the previous audit configuration. Used to determine
    // whether to write the output of the formats or not. Intentionally NOT
    // based on FSRC instance.
    private static AtomicReference<String> previousAuditCfg = new AtomicReference<String>(
            "");

    /**
     * getAndSet(false) lets at most one caller per shared flag write the formats, even when
     * callers run concurrently. When every format is empty, the flag is still cleared and nothing
     * is logged.
     */
    private void checkNeedsFormat()
    {
        if (needsFormatOutput.getAndSet(false))
        {
            // see if anything is active before writing
            boolean anyactive = (!reqOpFormat.isEmpty() //
                    || !priOpStartFormat.isEmpty() //
                    || !priOpStopFormat.isEmpty() //
                    || !subOpStartFormat.isEmpty() //
                    || !subOpStopFormat.isEmpty() //
                    || !webOpStartFormat.isEmpty() || !webOpStopFormat
                        .isEmpty());

            if (!anyactive)
                return; // dont log an empty meaningless chunk

            // Writes a header, then one line for each non-empty format in a fixed order: request,
            // primary start and stop, subordinate start and stop, web start and stop.
            AUDITLOG.info("Active audit entry formats:");
            if (!reqOpFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(reqOpFormat, delim));
            if (!priOpStartFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(priOpStartFormat, delim));
            if (!priOpStopFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(priOpStopFormat, delim));
            if (!subOpStartFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(subOpStartFormat, delim));
            if (!subOpStopFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(subOpStopFormat, delim));
            if (!webOpStartFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(webOpStartFormat, delim));
            if (!webOpStopFormat.isEmpty())
                AUDITLOG.info(AuditHelper.renderFormat(webOpStopFormat, delim));
        }
    }

    /**
     * Computed on first use by getPrimaryTID and then reused for the rest of the request.
     */
    private String primaryTID = null;
    /**
     * Static counter shared by all instances. It is seeded with a random long rather than 0, so
     * generated IDs differ between process runs with high probability. incrementAndGet wraps from
     * Long.MAX_VALUE to Long.MIN_VALUE.
     */
    private static AtomicLong primaryTIDgen = new AtomicLong(
            new SecureRandom().nextLong());

    /**
     * Get the transaction id for the current tracked transaction
     * 
     * @return the tid
     */
    public String getPrimaryTID()
    {
        // Once set, the TID never changes, even if a request is bound later.
        if (primaryTID != null)
        {
            return primaryTID;
        }
        if (httpRequest != null)
        {
            // derive from X-TransactionID if provided by client
            final String clientTID = httpRequest
                    .getField("X-TransactionID");
            // A header of only whitespace counts as absent, so the server generates its own ID.
            final String trimClientTID = (clientTID != null) ? clientTID.trim()
                    : "";
            if (trimClientTID.length() > 0)
            {
                // A header " abc " with localFSCID "fsc1" gives "abc>fsc1".
                primaryTID = joinTID(trimClientTID);
            }
            else
            {
                // not set by client, or not set correct, so gen our own
                primaryTID = genNextPrimaryTID();
            }
        }
        else
        {
            // With no request bound, the generated ID is cached, and any X-TransactionID from a
            // request bound later is ignored.
            primaryTID = genNextPrimaryTID();
        }
        return primaryTID;
    }

    private String joinTID(String clientTID)
    {
        return clientTID + ">" + localFSCID;
    }

    private String genNextPrimaryTID()
    {
        // A counter at 41 with localFSCID "fsc1" gives "(42)fsc1". With no configuration,
        // localFSCID is null and the result is "(42)null".
        return "(" + Long.toString(primaryTIDgen.incrementAndGet()) + ")"
                + localFSCID;
    }

    /**
     * Per-instance suffix for subordinate TIDs; it is not reset and not synchronized.
     */
    private int subordinateTIDsuffix = 0;

    private String getNextSubordinateTID()
    {
        // With primary TID "(42)fsc1", the first call gives "(42)fsc1[1]" and the next
        // "(42)fsc1[2]".
        subordinateTIDsuffix++;
        return getPrimaryTID() + "[" + subordinateTIDsuffix + "]";
    }

    // api and implementations

    public interface AuditInfo
    {
        /**
         * In CommonAuditInfo, the finish overloads all funnel into finish(int, String, long,
         * long); NopAuditInfo ignores them.
         */
        public void finish(FSCErrorInfo errorinfo);

        public void finish(HttpResponse resp);

        public void finish(ConnectionInterface conn);

        public void finishOK();

        public void finish(int result, String msg);

        public void finish(int result, String msg, long targetbytes,
                long actualbytes);

        public String getTID();

        public String getMsg();

        public String getOperation();

        public int getStatusCode();

        /**
         * @return the milliseconds between operation start and end. -1 if not
         *         supported.
         */
        public long getDeltaMS();

        public FSCTicketCommon getTicket();

        public long getTargetBytes();

        public long getActualBytes();
    }

    /**
     * Returned when the audit log is not at info level or both formats of that kind are empty. Its
     * finish methods do nothing and its getters return -1, "" or null, except TID and operation,
     * so callers never need null checks.
     */
    public final class NopAuditInfo implements AuditInfo
    {
        private final String operation;
        private final String transactionid;

        private NopAuditInfo(String op, String tid)
        {
            this.operation = op;
            this.transactionid = tid;
        }

        public void finish(FSCErrorInfo errorinfo)
        {
        }

        public void finish(HttpResponse resp)
        {
        }

        public void finish(ConnectionInterface conn)
        {
        }

        public void finish(int result, String msg)
        {
        }

        public void finishOK()
        {
        }

        public void finish(int result, String msg, long targetbytes,
                long actualbytes)
        {
        }

        public String getTID()
        {
            return transactionid;
        }

        public String getMsg()
        {
            return "";
        }

        public String getOperation()
        {
            return operation;
        }

        public int getStatusCode()
        {
            return -1;
        }

        public long getDeltaMS()
        {
            return -1;
        }

        public FSCTicketCommon getTicket()
        {
            return null;
        }

        public long getActualBytes()
        {
            return -1;
        }

        public long getTargetBytes()
        {
            return -1;
        }
    }

    /**
     * Inner class, so subclasses read the enclosing context's formats and delimiter. finish
     * records the outcome and elapsed time, then calls the subclass's stop to write the closing
     * line.
     */
    public abstract class CommonAuditInfo implements AuditInfo
    {
        /**
         * Captured when the object is created, which is just before the start line is written.
         */
        private final long startms = System.currentTimeMillis();
        private final String operation;
        private final String transactionid;
        private final FSCTicketCommon ticket;
        /**
         * Stays -1 until the first finish call.
         */
        private long deltams = -1;
        private boolean finished = false;
        private int statuscode;
        private String message;
        private long targetbytes;
        private long actualbytes;

        private CommonAuditInfo(String op, String tid, FSCTicketCommon tkt)
        {
            operation = op;
            transactionid = tid;
            ticket = tkt;
        }

        /**
         * A null errorinfo is recorded as success, 200 "OK", with unknown byte counts.
         */
        public final void finish(FSCErrorInfo errorinfo)
        {
            if (errorinfo != null)
                finish(errorinfo.errorCode, errorinfo.textid, -1, -1);
            else
                finish(200, "OK", -1, -1);
        }

        /**
         * For any status other than 200, 204 and 206, a numeric X-FSC-ERROR-CODE header replaces
         * the HTTP status. A 404 with header "7" is recorded as 7, and a non-numeric header keeps
         * 404.
         */
        public final void finish(HttpResponse resp)
        {
            String reason = resp.getReason();
            int status = resp.getStatus();

            if (status != 200
                    && status != 204
                    && status != 206)
            {
                String errorcodeStr = resp
                        .getField("X-FSC-ERROR-CODE");
                if (errorcodeStr != null && errorcodeStr.length() > 0)
                {
                    try
                    {
                        status = Integer.parseInt(errorcodeStr);
                    }
                    catch (NumberFormatException nfe)
                    {
                        // ignore
                    }
                }
                try
                {
                    // "Not%20Found" becomes "Not Found". A malformed escape throws
                    // IllegalArgumentException before the assignment, so the raw reason is kept.
                    if (reason != null)
                        reason = URLDecoder.decode(reason, "UTF-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    // ignore
                }
                catch (IllegalArgumentException e)
                {
                    // ignore
                }
            }

            // Assumes the response stream is an HttpOutputStream. target is the declared content
            // length and actual is the count of bytes written.
            final HttpOutputStream hos = (HttpOutputStream) resp
                    .getOutputStream();
            long target, actual;
            if (hos != null)
            {
                target = resp.getContentLength();
                actual = hos.getBytesWritten();
            }
            else
            {
                target = -1;
                actual = -1;
            }
            finish(status, reason, target, actual);
        }

        public final void finish(ConnectionInterface conn)
        {
            // Takes the connection's FSC error code and status message as the outcome.
            finish(conn.getFscErrorCode(), conn.getStatusMsg(), -1, -1);
        }

        public final void finishOK()
        {
            finish(200, "OK", -1, -1);
        }

        public final void finish(int result, String msg)
        {
            finish(result, msg, -1, -1);
        }

        /**
         * Only the first call records anything; later calls return at once, so stop writes at most
         * one closing line.
         */
        public final void finish(int result, String msg, long target,
                long actual)
        {
            if (finished)
                return;
            finished = true;
            deltams = System.currentTimeMillis() - startms;
            message = msg;
            statuscode = result;
            targetbytes = target;
            actualbytes = actual;
            stop();
        }

        /**
         * Called once, after every result field is set, so the stop renderer can read them.
         */
        protected abstract void stop();

        public final String getTID()
        {
            return transactionid;
        }

        public final String getMsg()
        {
            return message;
        }

        public final String getOperation()
        {
            return operation;
        }

        public final int getStatusCode()
        {
            return statuscode;
        }

        public final long getDeltaMS()
        {
            return deltams;
        }

        public final FSCTicketCommon getTicket()
        {
            return ticket;
        }

        public long getActualBytes()
        {
            return actualbytes;
        }

        public long getTargetBytes()
        {
            return targetbytes;
        }
    }

    /**
     * Writes start and stop lines with the primary formats. start is private and is called by
     * startPrimaryAudit after the object is stored.
     */
    public final class PrimaryAuditInfo extends CommonAuditInfo
    {
        private PrimaryAuditInfo(String op, String tid, FSCTicketCommon tkt)
        {
            super(op, tid, tkt);
        }

        private void start()
        {
            try
            {
                // Renders with this context, the ticket and this AuditInfo. Any Throwable is
                // swallowed, so auditing never fails the request.
                AUDITLOG.info(AuditHelper.render(priOpStartFormat, delim,
                        FSCRequestContext.this, this.getTicket(), this));
            }
            catch (Throwable t)
            {
                // audit failures are ignored
            }
        }

        @Override
        protected void stop()
        {
            try
            {
                AUDITLOG.info(AuditHelper.render(priOpStopFormat, delim,
                        FSCRequestContext.this, this.getTicket(), this));
            }
            catch (Throwable t)
            {
                // audit failures are ignored
            }
        }
    }

    /**
     * Same pattern as the primary variant, with the web formats and no ticket, so getTicket
     * returns null.
     */
    public final class PrimaryWebAuditInfo extends CommonAuditInfo
    {
        private PrimaryWebAuditInfo(String op, String tid)
        {
            super(op, tid, null);
        }

        private void start()
        {
            try
            {
                AUDITLOG.info(AuditHelper.render(webOpStartFormat, delim,
                        FSCRequestContext.this, this.getTicket(), this));
            }
            catch (Throwable t)
            {
                // audit failures are ignored
            }
        }

        @Override
        protected void stop()
        {
            try
            {
                AUDITLOG.info(AuditHelper.render(webOpStopFormat, delim,
                        FSCRequestContext.this, this.getTicket(), this));
            }
            catch (Throwable t)
            {
                // audit failures are ignored
            }
        }
    }

    /**
     * Same pattern, with the subordinate formats and a per-operation ticket.
     */
    public final class SubordinateAuditInfo extends CommonAuditInfo
    {
        private SubordinateAuditInfo(String op, String tid, FSCTicketCommon tkt)
        {
            super(op, tid, tkt);
        }

        private void start()
        {
            try
            {
                AUDITLOG.info(AuditHelper.render(subOpStartFormat, delim,
                        FSCRequestContext.this, this.getTicket(), this));
            }
            catch (Throwable t)
            {
                // audit failures are ignored
            }
        }

        @Override
        protected void stop()
        {
            try
            {
                AUDITLOG.info(AuditHelper.render(subOpStopFormat, delim,
                        FSCRequestContext.this, this.getTicket(), this));
            }
            catch (Throwable t)
            {
                // audit failures are ignored
            }
        }
    }

    /** primary audit **/
    private AuditInfo primaryAuditInfo = null;

    /**
     * Indicate the start of the primary operation
     * 
     * @param op
     *            the name of the operation
     * @return an AuditInfo instance describing the current operation
     */
    public AuditInfo startPrimaryAudit(String op)
    {
        // The first call on a context fixes its primary audit. Later calls, whether through this
        // method or startWebAudit, return that same object whatever op is passed.
        if (primaryAuditInfo != null)
            return primaryAuditInfo;

        // see if logging at all
        if (AUDITLOG.isInfo())
        {
            // yes. see if there are any active entries
            checkNeedsFormat();
            // Captures primaryTicket as it stands now, so it is null unless setPrimaryInfo ran
            // earlier.
            if (!priOpStartFormat.isEmpty() || !priOpStopFormat.isEmpty())
            {
                // yes. create one.
                PrimaryAuditInfo auditInfo = new PrimaryAuditInfo(op,
                        getPrimaryTID(), primaryTicket);
                primaryAuditInfo = auditInfo;
                // The object is stored before the start line is written.
                auditInfo.start();
                return auditInfo;
            }
        }

        // nope. give 'em a nop
        NopAuditInfo auditInfo = new NopAuditInfo(op, getPrimaryTID());
        // The Nop is cached as well, and getPrimaryTID still runs, so the TID is fixed even when
        // nothing is logged.
        primaryAuditInfo = auditInfo;
        return auditInfo;
    }

    public AuditInfo startWebAudit(String op)
    {
        // Shares the primaryAuditInfo slot with startPrimaryAudit, so whichever method runs first
        // decides the kind of audit.
        if (primaryAuditInfo != null)
            return primaryAuditInfo;

        // see if logging at all
        if (AUDITLOG.isInfo())
        {
            // yes. see if there are any active entries
            checkNeedsFormat();
            // Only the web formats decide here; the primary formats are not consulted.
            if (!webOpStartFormat.isEmpty() || !webOpStopFormat.isEmpty())
            {
                // yes. create one.
                PrimaryWebAuditInfo auditInfo = new PrimaryWebAuditInfo(op,
                        getPrimaryTID());
                primaryAuditInfo = auditInfo;
                auditInfo.start();
                return auditInfo;
            }
        }

        // nope. give 'em a nop
        NopAuditInfo auditInfo = new NopAuditInfo(op, getPrimaryTID());
        primaryAuditInfo = auditInfo;
        return auditInfo;
    }

    /** subordinate audit **/
    private AuditInfo currentSubordinateAuditInfo = null;

    /**
     * Indicate the start of the next subordinate operation
     * 
     * @param op
     *            the name of the operation
     * @param ticket
     *            the ticket used in the operation
     * @return an AuditInfo instance describing the current operation
     */
    public AuditInfo startNextSubordinateAudit(String op, FSCTicketCommon ticket)
    {
        // see if logging at all
        if (AUDITLOG.isInfo())
        {
            // yes. see if there are any active entries
            if (!subOpStartFormat.isEmpty() || !subOpStopFormat.isEmpty())
            {
                // yes. create one.
                SubordinateAuditInfo auditInfo = new SubordinateAuditInfo(op,
                        getNextSubordinateTID(), ticket);
                // Each call replaces the current subordinate and takes the next suffix. This path
                // never calls checkNeedsFormat, so the format lines are written only when a
                // primary, web or request audit runs.
                currentSubordinateAuditInfo = auditInfo;
                auditInfo.start();
                return auditInfo;
            }
        }

        // nope. give 'em a nop
        NopAuditInfo auditInfo = new NopAuditInfo(op, getNextSubordinateTID());
        // The Nop also takes a suffix, so the numbering counts every subordinate operation,
        // whether it is logged or not.
        currentSubordinateAuditInfo = auditInfo;
        return auditInfo;
    }

    /**
     * Indicate the start of the next subordinate operation
     * 
     * @param previous
     *            the previous AuditInfo instance
     * @return an AuditInfo instance describing the current operation
     */
    public AuditInfo startNextSubordinateAudit(AuditInfo previous)
    {
        // Reuses the previous operation name and ticket under a fresh TID. After "(42)fsc1[1]",
        // the new one is "(42)fsc1[2]".
        return startNextSubordinateAudit(previous.getOperation(),
                previous.getTicket());
    }

    /**
     * Return the current subordinate operation info
     * 
     * @return an AuditInfo instance describing the current operation
     */
    public AuditInfo getCurrentSubordinateAudit()
    {
        // Creates one named "unknown" with no ticket when none exists yet; this also takes a
        // suffix.
        if (currentSubordinateAuditInfo != null)
            return currentSubordinateAuditInfo;

        // lazily create one.
        return startNextSubordinateAudit("unknown", null);
    }

    /** start of request audit attributes **/

    public void auditRequestEntry()
    {
        // see if logging at all
        if (AUDITLOG.isInfo() && httpRequest != null)
        {
            // yes. see if there are any active entries
            if (!reqOpFormat.isEmpty())
            {
                // yes. render it
                checkNeedsFormat();
                // The ticket comes from the X-Ticket header first, and otherwise from the "ticket"
                // request parameter.
                try
                {
                    String ticketStr = httpRequest
                            .getField("X-Ticket");
                    boolean ticketStrIsEncoded;
                    if (ticketStr != null)
                    {
                        // Only a header ticket is passed as encoded.
                        ticketStrIsEncoded = true;
                    }
                    else
                    {
                        ticketStr = httpRequest
                                .getParameter("ticket");
                        ticketStrIsEncoded = false;
                        if (ticketStr != null)
                        {
                            // Turns each character back into its ISO-8859-1 byte, then decodes
                            // those bytes as UTF-8, so a parameter seen as "Ã©" becomes "é".
                            ticketStr = new String(ticketStr
                                    .getBytes(StringUtil.__ISO_8859_1), "UTF-8");
                        }

                    }
                    FSCTicketCommon ticket;
                    if (ticketStr != null)
                    {
                        // A ticket that fails to parse throws into the catch below, and the
                        // request line is then skipped.
                        ticket = FSCTicketConsumerFactory.getTicket(ticketStr,
                                ticketStrIsEncoded);
                    }
                    else
                    {
                        ticket = null;
                    }

                    // The request line is rendered from this context and the ticket, with no
                    // AuditInfo.
                    AUDITLOG.info(AuditHelper.render(reqOpFormat, delim, this,
                            ticket, null));
                }
                catch (Throwable t)
                {
                    // audit failures are ignored
                }
            }
        }
    }
}
