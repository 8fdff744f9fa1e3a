/*
 * Takes file-download tickets, validates them on the caller's thread and queues the ones that
 * should be loaded into this server's cache, then drains the queue on its own worker thread.
 * addTicket checks each ticket, looks for the file in a local store, applies the cache policy and
 * enqueues; run takes tickets one at a time and loads each through a cache handler with a freshly
 * cloned request context. Both sides update the same atomic counters and the processing flag,
 * which getResults, getStatus and getStat read from any thread. start must be called once before
 * queued tickets are processed.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.handlers.CacheHandlerFactory;
import com.teamcenter.fms.servercache.handlers.InterfaceCacheHandler;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.util.DummyOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue to manage the input of Tickets for loadfsc activity.
 */
public final class LoadFSCQueue implements Runnable {
    /**
     * Simple class name, passed to startPrimaryAudit in run as the label for each load.
     */
    private final String shortname;

    private static final Log LOGGER = Log4JHelper.getLogger(LoadFSCQueue.class);
    /**
     * Wraps LOGGER so it can be handed to the cache-policy check in addTicket.
     */
    private static final LogWrapper FMS_LOGGER = new LogWrapper(LOGGER);

    /**
     * Ticket queue shared across threads: addTicket offers, the worker in run polls or takes, and
     * clearQueue and dumpQueue read or drain it from other threads.
     */
    private final BlockingQueue<FSCTicketCommon> q;

    /**
     * Worker thread whose body is run; it is created with the object but only started by start().
     */
    private final Thread myThread;

    /**
     * Counts every ticket that passed validation, including those whose file turned out to be
     * local.
     */
    private final AtomicInteger validTickets;
    /**
     * Counted together with invalidTickets, so invalidTickets already includes expired tickets.
     */
    private final AtomicInteger expiredTickets;  
    private final AtomicInteger invalidTickets;
    private final AtomicInteger downloadOkTickets;
    private final AtomicInteger downloadFailedTickets;
    /**
     * Incremented by both countTicket and countDownload, so one ticket that is accepted and then
     * loaded adds two.
     */
    private final AtomicInteger transactions;
    /**
     * Counts valid tickets whose file was found in a local store, whether or not loadLocalFile let
     * them be queued.
     */
    private final AtomicInteger localfiles;

    /**
     * True while the worker holds a ticket it has taken off the queue; getWaiting adds one for it.
     */
    private final AtomicBoolean processing;

    // Constants for User feedback.
    private static final String MSG_TICKET_VALIDATION_SUCCESS    = "Load FSC Cache ticket validation successful: ";
    /**
     * Used when a ticket validates but its file is already in a local store.
     */
    private static final String MSG_TICKET_VALIDATION_LOCAL_FAILURE = "Load FSC Cache local ticket: ";
    private static final String MSG_TICKET_VALIDATION_FAILURE    = "Load FSC Cache ticket validation failed: ";
    private static final String MSG_TICKET_VALIDATION_EXPIRED    = "Load FSC Cache ticket expired: ";
    private static final String MSG_LOADCACHE_QUEUE_EMPTY        = "Load FSC Cache queue empty";
    private static final String MSG_LOADCACHE_DOWNLOAD_OK        = "Load FSC Cache download ok: ";
    private static final String MSG_LOADCACHE_DOWNLOAD_FAILED    = "Load FSC Cache download failed: ";
    private static final String MSG_LOADCACHE_STATS              = "Load FSC Cache stats: ";
    private static final String MSG_LOADCACHE_REMOVE_TICKET      = "Load FSC Cache remove ticket: ";
    private static final String MSG_LOADCACHE_QUEUE_ITEM         = "Load FSC Cache queued item: ";

    // Constants for logging.
    private static final String LOG_ADD_TICKET                   = "Load FSC Cache ticket added: ";
    private static final String LOG_PROCESS_TICKET               = "Load FSC Cache processing ticket: ";
    private static final String LOG_LOADCACHE_RESULTS            = "Load FSC Cache results: ";

    /**
     * Construct the queue.
     */
    public LoadFSCQueue() {
        // No capacity is given, so the LinkedBlockingQueue bound is Integer.MAX_VALUE and offer
        // returns false only at that size.
        this.q = new LinkedBlockingQueue<FSCTicketCommon>();
        // Thread.start throws IllegalThreadStateException on a second call, so start() below must
        // run only once.
        this.myThread = new Thread(this);

        // Stats gathering
        this.validTickets = new AtomicInteger();
        this.expiredTickets = new AtomicInteger();
        this.invalidTickets = new AtomicInteger();
        this.downloadOkTickets = new AtomicInteger();
        this.downloadFailedTickets = new AtomicInteger();
        this.transactions = new AtomicInteger();
        this.localfiles = new AtomicInteger();

        this.processing = new AtomicBoolean(false);

        this.shortname = this.getClass().getSimpleName();
    }

    /**
     * Start the thread.
     */
    public void start() {
        // Until this is called, addTicket still fills the queue but nothing drains it.
        this.myThread.start();
    }

    /**
     * Add a ticket to the queue.
     */
    public void addTicket(String ticketStr, FSCRequestContext frc, boolean loadLocalFile) {
        // Runs on the caller's thread, so validation, routing and the policy check are finished
        // before a ticket reaches the worker; only tickets that pass isTicketValid are ever
        // queued.
        if (LOGGER.isDebug())
            LOGGER.debug(LOG_ADD_TICKET + ":" + ticketStr);

        // Opens the transaction that countTicket closes from the finally block, so every call ends
        // its tag, including calls where validation threw.
        TransactionTag tt = frc.getFscServerContext().instrumentation.rtLoadCache
                .markStart("LoadFSCCache");
        // Outcome flags read in the finally block; validTicket becomes true only after
        // isTicketValid returns without throwing.
        boolean validTicket = false;
        boolean expiredTicket = false;

        // For download
        Object localFileInfo = null;

        try {
            // verify ticket
            FSCTicketCommon basicTicket = frc.getFscServerContext().ticketCache.isTicketValid(
                    ticketStr, true, tt, frc);

            // first mark ticket as valid so that countTicket increments that in the stats
            validTicket = true;

            // Check local file store and, if not local, add to queue.
            localFileInfo = frc.getRouterManager().getRouterForTicket(basicTicket)
                    .getLocalFileStoreInfo(basicTicket);
            // A null result means the file is not in a local store; only then is the cache policy
            // checked against the ticket's site id and file store ids.
            if (null == localFileInfo) {
                // When the policy refuses the file, nothing is queued but the ticket is still
                // counted as valid with no local file.
                if (frc.getFSCConfig().isFSCCachePolicyAllowsFileToBeCached(
                        basicTicket.getSiteID(), basicTicket.getFilestoreIds(), FMS_LOGGER)) {
                    // non-local ticket, we put in loadfsccache queue
                    if (!this.q.offer(basicTicket)) {
                        if (LOGGER.isError()) {
                            LOGGER.error("Failed to insert ticket into loadfsccache queue.");
                        }
                    }
                    if (LOGGER.isDebug()) {
                        LOGGER.debug("Non-local file was queued for loadfsccache operation: "
                                + ticketStr);
                    }
                } else {
                    // File is not going to be Loaded as cache policy says to ignore it
                    LOGGER
                            .debug("File was not queued for loadfsccache operation as it violates the Cache Policy : "
                                    + ticketStr);
                }
            } else {
                // we were being told to load a local file, check if that was
                // allowed
                if (loadLocalFile) {
                    // A local file is queued only when the caller asked for it with loadLocalFile;
                    // otherwise the request is logged as an error and dropped.
                    if (!this.q.offer(basicTicket)) {
                        if (LOGGER.isError()) {
                            LOGGER.error("Failed to insert ticket into loadfsccache queue.");
                        }
                    }
                    if (LOGGER.isDebug()) {
                        LOGGER.debug("Local file was queued for loadfsccache operation: "
                                + ticketStr);
                    }
                } else {
                    // log it as an error event
                    if (LOGGER.isError()) {
                        LOGGER
                                .error("File was not queued for loadfsccache operation because the source volume is hosted locally: "
                                        + ticketStr);
                    }
                }
            }
        } catch (FSCUnknownTicketException e) {
            // Unknown and invalid tickets leave both flags false, so countTicket counts them in
            // its last branch as plain invalid.
            if (LOGGER.isError()) {
                LOGGER.error("FSCUnknownTicketException: " + e.toString() + ", ticket: " + ticketStr,
                        e);
            }
        } catch (FSCInvalidTicketException e) {
            if (LOGGER.isError()) {
                LOGGER.error("FSCInvalidTicketException: " + e.toString() + ", ticket: " + ticketStr,
                        e);
            }
        } catch (FSCExpiredTicketException e) {
            // Separates expired tickets from other invalid ones so countTicket can increment
            // expiredTickets as well.
            expiredTicket = true;
            if (LOGGER.isError()) {
                LOGGER.error("FSCExpiredTicketException: " + e.toString() + ", ticket: " + ticketStr,
                        e);
            }
        } finally {
            // localFileInfo stays null whenever validation threw, so hasNoLocalFileInfo is then
            // true; countTicket therefore tests validTicket before that flag.
            countTicket(tt, ticketStr, validTicket, expiredTicket, null == localFileInfo);
        }
    }

    // Updates the ticket statistics and closes the transaction with the given message.
    private void countTicket(TransactionTag tt, String ticket, boolean validTicket,
            boolean expiredTicket, boolean hasNoLocalFileInfo) {
        final String msg;
        final String state;

        // Counted once per addTicket call, whatever the outcome.
        this.transactions.incrementAndGet();

        // Four outcomes: valid and not local adds to validTickets; valid and local adds to both
        // localfiles and validTickets under the "InvalidTicketsReceived" label; expired adds to
        // expiredTickets and invalidTickets; anything else adds to invalidTickets alone.
        if (validTicket && hasNoLocalFileInfo) {
            this.validTickets.incrementAndGet();
            msg = MSG_TICKET_VALIDATION_SUCCESS + ticket;
            state = "ValidTicketsReceived";
            if (LOGGER.isDebug()) {
                LOGGER.debug(msg);
            }
        } else if (validTicket && !hasNoLocalFileInfo) {
            this.localfiles.incrementAndGet();
            this.validTickets.incrementAndGet();
            msg = MSG_TICKET_VALIDATION_LOCAL_FAILURE + ticket;
            state = "InvalidTicketsReceived";
            if (LOGGER.isWarn()) {
                LOGGER.warn(msg);
            }
        } else if (expiredTicket) {
            msg = MSG_TICKET_VALIDATION_EXPIRED + ticket;
            state = "InvalidTicketsReceived";
            this.expiredTickets.incrementAndGet();
            this.invalidTickets.incrementAndGet();
            if (LOGGER.isWarn()) {
                LOGGER.warn(msg);
            }
        } else {
            msg = MSG_TICKET_VALIDATION_FAILURE + ticket;
            state = "InvalidTicketsReceived";
            this.invalidTickets.incrementAndGet();
            if (LOGGER.isDebug()) {
                LOGGER.debug(msg);
            }
        }

        // One ad hoc counter per call, filed under the state chosen above.
        tt.addAdHocCounter(state, "Transactions", 1);

        if (LOGGER.isInfo()) {
            LOGGER.info(getResults());
        }

        // The success flag is validTicket alone, so a valid local-file ticket ends its transaction
        // as successful.
        tt.markEnd(validTicket, msg);
    }

    /**
     * Start processing loadfsccache requests
     */
    public void run() {
        // The same stream instance is passed to every handler this loop creates.
        DummyOutputStream dos = DummyOutputStream.getInstance();

        // The loop has no exit condition; the worker keeps serving the queue for as long as its
        // thread lives.
        while (true) {
            // Get the next one from the queue;
            // if not available, wait.
            FSCTicketCommon ticket = this.q.poll();
            // poll is tried first so the processing flag is cleared only when the queue is
            // actually empty, before blocking in take.
            if (ticket == null) {
                // not processing anything right now
                this.processing.set(false);
                if (LOGGER.isDebug()) {
                    LOGGER.debug(MSG_LOADCACHE_QUEUE_EMPTY);
                }
                try {
                    // block until next ticket is available
                    ticket = this.q.take();
                } catch (InterruptedException e) {
                    // An interrupt leaves ticket null; the check below sends the loop back to wait
                    // again.
                    if (LOGGER.isError()) {
                        LOGGER.error("LoadFSCQueue - InterruptedException: " + e.toString(), e);
                    }
                }

                if (ticket == null)
                    continue;
            }
            // Set before any work so getWaiting counts the ticket in hand as waiting until
            // countDownload has run.
            this.processing.set(true);
            if (LOGGER.isDebug()) {
                LOGGER.debug(LOG_PROCESS_TICKET + ticket);
            }

            // was the data transferred without problem?
            boolean downloadOk = false;

            // Get a copy of my configuration context
            FSCRequestContext frc = ConfigurationHelper.getClone();
            // Each ticket gets its own cloned context, so per-request state from one load does not
            // carry over to the next.
            frc.setPrimaryInfo(ticket, null, "lqu");

            // Every path below finishes this audit: finishOK on success, or finish with the
            // exception's error info or connection.
            FSCRequestContext.AuditInfo auditInfo = frc.startPrimaryAudit(shortname);

            // add transactionTag
            TransactionTag myTransaction = frc.getFscServerContext().instrumentation.rtLoadCache
                    .markStart("LoadFSCCache");

            try {
                // A null handler means there is nothing to load, as the else branch logs; that
                // case still counts as a successful download.
                InterfaceCacheHandler handler = CacheHandlerFactory.genHandlerJustPopulate(ticket,
                        frc);
                if (handler != null) {
                    // No client request or ticket string is supplied; processRequest performs the
                    // load and writes its output to dos.
                    handler.init(null, ticket, null, dos);
                    handler.processRequest();
                    if (LOGGER.isInfo()) {
                        LOGGER.info("File loaded/refreshed into cache: " + ticket.toString());
                    }
                } else {
                    // they were already in the process of loading it
                    // or it was already in whole file based cache
                    if (LOGGER.isInfo()) {
                        LOGGER
                                .info("File already in whole file cache or was already in process of being loaded: "
                                        + ticket.toString());
                    }
                }
                // Reached only when the handler, if any, finished without throwing.
                downloadOk = true;
                auditInfo.finishOK();
            } catch (AllRoutesFailedException e) {
                if (LOGGER.isError()) {
                    LOGGER.error(e.toString());
                }
                // Each caught type reports its own error info to the audit; RemoteRequestException
                // reports its connection instead.
                auditInfo.finish(e.getErrorInfo());
            } catch (FSCRoutingException e) {
                if (LOGGER.isError()) {
                    LOGGER.error(e.toString());
                }
                auditInfo.finish(e.getErrorInfo());
            } catch (ClientStreamException e) {
                if (LOGGER.isError()) {
                    LOGGER.error(e.toString());
                }
                auditInfo.finish(e.getErrorInfo());
            } catch (RemoteServerStreamException e) {
                if (LOGGER.isError()) {
                    LOGGER.error(e.toString());
                }
                auditInfo.finish(e.getErrorInfo());
            } catch (RemoteRequestException e) {
                if (LOGGER.isError()) {
                    LOGGER.error(e.toString());
                }
                auditInfo.finish(e.getConnection());
            } finally {
                // Records the download in every case, including exceptions not caught above,
                // before they leave the loop.
                countDownload(myTransaction, ticket, downloadOk);
            }
        }
    }

    /**
     * Closes the worker's transaction for one ticket and updates the download counters.
     */
    private void countDownload(TransactionTag tt, FSCTicketCommon ticket, boolean successfulDownload) {
        final String state;

        String msg;

        this.transactions.incrementAndGet();

        if (successfulDownload) {
            msg = MSG_LOADCACHE_DOWNLOAD_OK + ticket;
            state = "SuccessDownloads";
            this.downloadOkTickets.incrementAndGet();
        } else {
            msg = MSG_LOADCACHE_DOWNLOAD_FAILED + ticket;
            state = "FailedDownloads";
            this.downloadFailedTickets.incrementAndGet();
        }

        if (LOGGER.isDebug()) {
            LOGGER.debug(msg);
        }

        // Read while processing is still true, so the ticket just handled is included; with 3
        // tickets queued this reports 4.
        tt.addAdHocCounter("WaitingDownloads", "Transactions", getWaiting());

        tt.addAdHocCounter(state, "Transactions", 1);

        // Failures are logged at error level as well as debug, as "FailedDownloads:" plus the
        // ticket.
        if (!successfulDownload && LOGGER.isError()) {
            LOGGER.error(state + ":" + ticket);
        }
        if (LOGGER.isInfo()) {
            LOGGER.info(getResults());
        }
        // The transaction's success flag is the download outcome passed in.
        tt.markEnd(successfulDownload, msg);
    }

    /**
     * @return the results as a string
     */
    public String getResults() {
        // Produces, for example, "Load FSC Cache results: : (valid/invalid/failed/downloaded)
        // 5/1/0/4"; the prefix already ends in ": ", so the colon doubles. Each AtomicInteger is
        // appended through toString.
        StringBuilder sb = new StringBuilder(LOG_LOADCACHE_RESULTS);
        sb.append(": (valid/invalid/failed/downloaded) ");
        sb.append(this.validTickets).append("/");
        sb.append(this.invalidTickets).append("/");
        sb.append(this.downloadFailedTickets).append("/");
        sb.append(this.downloadOkTickets);
        return sb.toString();
    }

    /**
     * @return queue status as a string
     */
    public String getStatus() {
        // The counters are read one at a time, so under concurrent updates the total may not equal
        // the two figures printed before it.
        StringBuilder sb = new StringBuilder(MSG_LOADCACHE_STATS);
        sb.append("\n\t Tickets handled (valid/invalid/total): ");
        sb.append(this.validTickets).append("/");
        sb.append(this.invalidTickets).append("/");
        sb.append((this.validTickets.get() + this.invalidTickets.get())).append("\n");
        sb.append("\t Files handled (ok/failed/waiting): ");
        sb.append(this.downloadOkTickets).append("/");
        sb.append(this.downloadFailedTickets).append("/");
        sb.append(getWaiting()).append("\n");
        return sb.toString();
    }

    private int getWaiting() {
        // Tickets still in the queue plus the one the worker holds, if any.
        return this.q.size() + (this.processing.get() ? 1 : 0);
    }

    /**
     * Clear the ticket queue.
     */
    public void clearQueue() {
        // Drains with poll until empty; a ticket the worker already took is still processed, and
        // no counter changes.
        while (true) {
            FSCTicketCommon ticket = this.q.poll();
            if (ticket == null) {
                break;
            }
            if (LOGGER.isDebug()) {
                LOGGER.debug(MSG_LOADCACHE_REMOVE_TICKET + ticket);
            }
        }
    }

    /**
     * Write a contents of the queue to the output stream.
     * 
     * @param os the output stream
     * @throws IOException if an output operation fails.
     */
    public void dumpQueue(OutputStream os) throws IOException {
        // The LinkedBlockingQueue iterator is weakly consistent, so tickets added or taken during
        // the dump may or may not appear, and no ConcurrentModificationException is thrown.
        Iterator<FSCTicketCommon> li = this.q.iterator();
        StringBuilder sb = new StringBuilder();
        while (li.hasNext()) {
            FSCTicketCommon ticket = li.next();
            if (ticket == null) {
                continue;
            }
            // The builder is emptied for each ticket, and each line is written and flushed on its
            // own; getBytes uses the platform default charset.
            sb.setLength(0);
            dumpQueuedTicket(sb, ticket);
            os.write(sb.toString().getBytes());
            os.flush();
        }
    }

    /**
     * Write an description of ticket on queue to the StringBuilder.
     * 
     * @param sb the StringBuilder to write ticket to.
     */
    public void dumpQueue(StringBuilder sb) {
        // Appends to the caller's builder without clearing it first.
        Iterator<FSCTicketCommon> li = this.q.iterator();
        while (li.hasNext()) {
            FSCTicketCommon ticket = li.next();
            if (ticket == null) {
                continue;
            }
            dumpQueuedTicket(sb, ticket);
        }
    }

    private void dumpQueuedTicket(StringBuilder sb, FSCTicketCommon ticket) {
        // One line per ticket: the item prefix, the file GUID, a colon, the file name and a
        // newline.
        sb.append(MSG_LOADCACHE_QUEUE_ITEM).append(ticket.getFileGUID()).append(":")
                .append(ticket.getFilename()).append("\n");
    }

    /**
     * Reset the counters.
     */
    public void resetQueueStats() {
        // Each counter is reset separately, not as one atomic step; the queue and the processing
        // flag are left untouched.
        this.validTickets.set(0);
        this.expiredTickets.set(0);
        this.invalidTickets.set(0);
        this.downloadOkTickets.set(0);
        this.downloadFailedTickets.set(0);
        this.transactions.set(0);
        this.localfiles.set(0);
    }

    /**
     * Continue processing tickets
     */
    public void continueQueue() {
        // Always throws, so callers cannot resume processing through this method.
        throw new UnsupportedOperationException();
    }

    /**
     * Pause processing tickets
     */
    public void pauseQueue() {
        // Always throws, so callers cannot pause processing through this method.
        throw new UnsupportedOperationException();
    }

    /**
     * Get a specific statistic regarding the Load FSC Cache queue
     * 
     * @param cmd the statistic code (400 to 409)
     * @return the statistic value, or 0 for an unknown code
     */
    public int getStat(int cmd) {

        // Codes: 400 transactions, 401 valid, 402 invalid, 403 expired, 404 valid plus invalid,
        // 405 downloaded, 406 failed, 407 waiting, 408 processing as 1 or 0, 409 local files; any
        // other code returns 0.
        int stat = 0;
        switch (cmd) {
        case 400:
            if (LOGGER.isDebug()) {
                LOGGER.debug("transactions: " + this.transactions);
            }
            stat = this.transactions.get();
            break;
        case 401:
            if (LOGGER.isDebug()) {
                LOGGER.debug("valid: " + this.validTickets);
            }
            stat = this.validTickets.get();
            break;
        case 402:
            if (LOGGER.isDebug()) {
                LOGGER.debug("invalid: " + this.invalidTickets);
            }
            stat = this.invalidTickets.get();
            break;
        case 403:
            if (LOGGER.isDebug()) {
                LOGGER.debug("expiredTickets: " + this.expiredTickets);
            }
            stat = this.expiredTickets.get();
            break;
        case 404:
            if (LOGGER.isDebug()) {
                LOGGER.debug("totalTickets: " + (this.validTickets.get() + this.invalidTickets.get()));
            }
            stat = this.validTickets.get() + this.invalidTickets.get();
            break;
        case 405:
            if (LOGGER.isDebug()) {
                LOGGER.debug("downloadOkTickets: " + this.downloadOkTickets);
            }
            stat = this.downloadOkTickets.get();
            break;
        case 406:
            if (LOGGER.isDebug()) {
                LOGGER.debug("downloadFailedTickets: " + this.downloadFailedTickets);
            }
            stat = this.downloadFailedTickets.get();
            break;
        case 407:
            // Same figure as getStatus and countDownload use, e.g. 2 queued with none in hand
            // gives 2.
            stat = getWaiting();
            if (LOGGER.isDebug()) {
                LOGGER.debug("waitingTickets: " + stat);
            }
            break;
        case 408:
            if (LOGGER.isDebug()) {
                LOGGER.debug("processing: " + this.processing.get());
            }
            // Reports 1 only while the worker holds a ticket; stat stays 0 otherwise.
            if (this.processing.get()) {
                stat = 1;
            }
            break;
        case 409:
            if (LOGGER.isDebug()) {
                LOGGER.debug("localfiles: " + this.localfiles);
            }
            stat = this.localfiles.get();
            break;
        default:
            stat = 0;
            break;
        }
        return stat;
    }

}
