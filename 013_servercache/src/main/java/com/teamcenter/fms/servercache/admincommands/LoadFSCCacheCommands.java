/*
 * Exposes administrative commands for the cache-loading queue held in the server context as
 * fscQueue: readers of numeric queue statistics, queue pause/clear/continue/reset controls, a
 * status dump, and filelist commands that read a newline-separated ticket list from a PUT body and
 * add each ticket to that queue. A coordinator command takes the same kind of body, resolves its
 * comma-separated targets to FSC objects or direct URLs, and forwards the whole ticket list to
 * each target as a name/value filelist admin request, writing one result per target. Two shared
 * static command instances tie this together: the plain filelist command parses and queues
 * tickets, and the name/value variant delegates to it. The name/value variant both builds the
 * outgoing tickets and handles the requests they produce on the receiving side.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.LoadFSCQueue;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mortbay.util.LineInput;

/**
 * Holder for registerCommands and the nested command classes; it has no instance state, and every
 * command reaches shared state only through the FSCRequestContext it is given.
 */
public final class LoadFSCCacheCommands {
    
    /**
     * Path segment under which the commands are registered; most of them are also registered
     * without it.
     */
    private static final String LOADFSCCACHE_NODE = "loadfsccache";
    
    /**
     * Command that remote servers receive when this server forwards a filelist; getTicket on this
     * instance builds the outgoing admin tickets. Its constructor does not touch
     * LOADFSCCACHE_FILELIST_COMMAND, so declaring it first does not see that field still null.
     */
    private static final NVFilelistCommand NV_LOADFSCCACHE_FILELIST_COMMAND =
        new NVFilelistCommand("nvresult/" + LOADFSCCACHE_NODE + "/filelist");
    
    /**
     * Shared instance: registered under "loadfsccache/filelist", used by the coordinator to parse
     * request bodies, and called by the name/value command to queue tickets.
     */
    private static final FilelistCommand LOADFSCCACHE_FILELIST_COMMAND =
        new FilelistCommand(LOADFSCCACHE_NODE + "/filelist");
    
    /**
     * Flag argument that makes queued tickets load local files; FilelistCommand matches it
     * case-sensitively, while the coordinator's second argument is matched ignoring case.
     */
    private static final String LOAD_LOCAL_FILE = "loadlocalfile";

    /**
     * Single-element argument list passed to getTicket so that the receiving filelist command sees
     * the flag among its args.
     */
    private static final List<String> LOADLOCALFILES_FLAG_ARGUMENT_LIST = Arrays.asList(new String[] { LOAD_LOCAL_FILE });

    /**
     * Throws so that this holder class cannot be instantiated, even from inside the class.
     */
    private LoadFSCCacheCommands() {
        throw new UnsupportedOperationException();
    }

    /**
     * Appends the commands to the caller's list without checking for duplicates. The loop
     * registers every stat and queue command twice, for example as "loadfsccache/stat/valid" and
     * as "stat/valid". Status, by contrast, is registered only as "loadfsccache/status" and as
     * bare "loadfsccache", not at the root.
     */
    public static void registerCommands(List<AdminCommandBase> registeredCommands) {
        for (String prefix : new String[] {
            LOADFSCCACHE_NODE + "/",
            ""
        }) {
            registeredCommands.add(new StatCommand(prefix + "stat"));
            registeredCommands.add(new StatValidCommand(prefix + "stat/valid"));
            registeredCommands.add(new StatInvalidCommand(prefix + "stat/invalid"));
            registeredCommands.add(new StatExpiredCommand(prefix + "stat/expired"));
            registeredCommands.add(new StatTotalCommand(prefix + "stat/total"));
            registeredCommands.add(new StatOKCommand(prefix + "stat/ok"));
            registeredCommands.add(new StatFailedCommand(prefix + "stat/failed"));
            registeredCommands.add(new StatWaitingCommand(prefix + "stat/waiting"));
            registeredCommands.add(new StatProcessingCommand(prefix + "stat/processing"));
            registeredCommands.add(new StatLocalfilesCommand(prefix + "stat/localfiles"));
            registeredCommands.add(new QueueCommand(prefix + "queue"));
            registeredCommands.add(new QueuePauseCommand(prefix + "queue/pause"));
            registeredCommands.add(new QueueClearCommand(prefix + "queue/clear"));
            registeredCommands.add(new QueueContinueCommand(prefix + "queue/continue"));
            registeredCommands.add(new StatusResetCommand(prefix + "status/reset"));
        }
        // Separate instance from the shared one, with the same behaviour, so "filelist" and
        // "loadfsccache/filelist" both queue tickets.
        registeredCommands.add(new FilelistCommand("filelist"));
        registeredCommands.add(LOADFSCCACHE_FILELIST_COMMAND);
        registeredCommands.add(new StatusCommand(LOADFSCCACHE_NODE + "/status"));
        // A request to the bare node path answers with the queue status.
        registeredCommands.add(new StatusCommand(LOADFSCCACHE_NODE));
        registeredCommands.add(new CoordinatorPopulateTargets(LOADFSCCACHE_NODE + "/populatetargets"));
        registeredCommands.add(NV_LOADFSCCACHE_FILELIST_COMMAND);
    }
    
    /**
     * Takes no arguments; the bounds 0, 0 here contrast with FilelistCommand's 0, 1, which leaves
     * room for its one optional flag.
     */
    private final static class StatCommand extends StringCommand {

        public StatCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            // Asks the queue for the statistic selected by the fixed code 400 and writes the int
            // followed by a newline.
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(400);
            
            sb.append(stat).append("\n");
        }
    }

    
    /**
     * Same shape as StatCommand, except that it passes code 401 to getStat.
     */
    private final static class StatValidCommand extends StringCommand {

        public StatValidCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(401);
            
            sb.append(stat).append("\n");
        }
    }
    
    /**
     * Same shape as StatCommand, except that it passes code 402 to getStat.
     */
    private final static class StatInvalidCommand extends StringCommand {

        public StatInvalidCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(402);
            
            sb.append(stat).append("\n");
        }
    }
    
    /**
     * Same shape as StatCommand, except that it passes code 403 to getStat.
     */
    private final static class StatExpiredCommand extends StringCommand {

        public StatExpiredCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(403);
            
            sb.append(stat).append("\n");
        }
    }

    /**
     * Same shape as StatCommand, except that it passes code 404 to getStat.
     */
    private final static class StatTotalCommand extends StringCommand {

        public StatTotalCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(404);
            
            sb.append(stat).append("\n");
        }
    }

    /**
     * Same shape as StatCommand, except that it passes code 405 to getStat.
     */
    private final static class StatOKCommand extends StringCommand {

        public StatOKCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(405);
            
            sb.append(stat).append("\n");
        }
    }

    /**
     * Same shape as StatCommand, except that it passes code 406 to getStat.
     */
    private final static class StatFailedCommand extends StringCommand {

        public StatFailedCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(406);
            
            sb.append(stat).append("\n");
        }
    }

    /**
     * Same shape as StatCommand, except that it passes code 407 to getStat.
     */
    private final static class StatWaitingCommand extends StringCommand {

        public StatWaitingCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(407);
            
            sb.append(stat).append("\n");
        }
    }

    /**
     * Same shape as StatCommand, except that it passes code 408 to getStat.
     */
    private final static class StatProcessingCommand extends StringCommand {

        public StatProcessingCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(408);
            
            sb.append(stat).append("\n");
        }
    }

    /**
     * Same shape as StatCommand, except that it passes code 409 to getStat.
     */
    private final static class StatLocalfilesCommand extends StringCommand {

        public StatLocalfilesCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            int stat = 
                fscReq.getFscServerContext().fscQueue.getStat(409);
            
            sb.append(stat).append("\n");
        }
    }

    private final static class QueueCommand extends StringCommand {

        public QueueCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            // The queue writes its own listing straight into the response builder, so the output
            // format is decided in LoadFSCQueue.
            fscReq.getFscServerContext().fscQueue.dumpQueue(sb);
        }
    }
    
    private final static class QueuePauseCommand extends StringCommand {

        public QueuePauseCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            // Appends nothing to sb, so the reply carries no text from this handler; the same
            // holds for clear, continue and status reset.
            fscReq.getFscServerContext().fscQueue.pauseQueue();
        }
    }
    
    private final static class QueueClearCommand extends StringCommand {

        public QueueClearCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            fscReq.getFscServerContext().fscQueue.clearQueue();
        }
    }
    
    private final static class QueueContinueCommand extends StringCommand {

        public QueueContinueCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            fscReq.getFscServerContext().fscQueue.continueQueue();
        }
    }
    
    private final static class StatusCommand extends StringCommand {

        public StatusCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            // Unlike the stat commands, appends no trailing newline of its own.
            sb.append(fscReq.getFscServerContext().fscQueue.getStatus());
        }
    }
    
    private final static class StatusResetCommand extends StringCommand {

        public StatusResetCommand(String commandName) {
            super(commandName, 0, 0);
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException {
            // Resets the queue's statistics through LoadFSCQueue; the queue contents are left to
            // clearQueue.
            fscReq.getFscServerContext().fscQueue.resetQueueStats();
        }
    }    

    /**
     * Queues tickets read from the request body; it accepts at most one argument, the
     * loadlocalfile flag.
     */
    private final static class FilelistCommand extends StringCommand {
        
        public FilelistCommand(String commandName) {
            //optional args for "loadlocalfile"
            super(commandName, 0, 1);
        }

        @Override
        public List<String> getSupportedMethods() {
            // Restricted to PUT because the ticket list travels in the request body.
            return ONLY_PUT_METHOD;
        }

        @Override
        protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) 
        throws GeneralRequestException {
            // The whole body is read before anything is queued, so a read failure raises
            // GeneralRequestException and adds no tickets.
            String [] tickets = getTicketArray(fscReq.getRequest().getInputStream());
            handleArgs(args, tickets, sb, fscReq);
        }
        /**
         * Handles the request.
         * @param args the List<String> containing all the arguments for this command
         * @param tickets the String[] tickets
         * @param sb the StringBuilder accumulating the response String 
         * @param fscReq the FSCRequestContext for the current request
         */
        private void handleArgs(List<String> args, String [] tickets, StringBuilder sb, FSCRequestContext fscReq) {
            // Shared entry point: besides the body-reading overload, the name/value command's
            // self-request path calls it with tickets supplied by its caller.
            Log logger = getLogger();
            if (logger.isInfo()) {
                logger.info("Queueing tickets file");
            }
            // The flag is detected by exact, case-sensitive membership: args ["loadlocalfile"]
            // gives true, while ["LoadLocalFile"] gives false.
            boolean loadLocalFile = args.contains(LOAD_LOCAL_FILE);
            LoadFSCQueue lfq = fscReq.getFscServerContext().fscQueue;
            for (String ticket : tickets) {
                // Skips empty lines, such as a trailing blank line. A line of spaces is not empty
                // and is queued as is; the remaining lines are added in body order.
                if (!ticket.equalsIgnoreCase("")) {
                    lfq.addTicket(ticket, fscReq, loadLocalFile);
                }
                // Logged for every line, including the skipped empty ones.
                if (logger.isDebug()) {
                    logger.debug("Queuing ticket " + ticket);
                }
            }
        }
        /**
         * Reads a filelist '\n' separated from an InputStream and returns an array of tickets.
         * @param is the InputStream that contains the filelist.
         * @return a String[] of the tickets parsed from the InputStream
         * @throws GeneralRequestException if the filelist stream cannot be read
         */
        private String [] getTicketArray(InputStream is) throws GeneralRequestException {
            // LineInput splits the stream into lines, and each line becomes one ticket string.
            LineInput lin = new LineInput(is);
            List<String> tickets = new LinkedList<String>();
            try {
                String ticketLine = null;
                while ((ticketLine = lin.readLine()) != null) {
                    tickets.add(ticketLine);
                }
                // An empty body yields a zero-length array, so callers queue or forward nothing.
                return tickets.toArray(new String[tickets.size()]);
            } catch(IOException e) {
                // Converts the read failure into the general localizable error carrying the
                // IOException message, and logs logmsg alongside it.
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
                String logmsg = "IOException processing filelist stream: " + e.getMessage();
                throw generateError(specificErrorInfo.getWithNewMessage(
                        specificErrorInfo.getLocalizableMsg(e.getMessage())),
                        logmsg, null);
            }
        }
    }

    /**
     * Forwards one ticket list to several caches; it takes one required argument, the target list,
     * and one optional argument, the loadlocalfile flag.
     */
    private final static class CoordinatorPopulateTargets extends CoordinatorCommon {

        public CoordinatorPopulateTargets(String commandName) {
            super(commandName, 1, 2);//Must specify a populate target (e.g., site beta)
        }

        @Override
        public List<String> getSupportedMethods() {
            return ONLY_PUT_METHOD;
        }

        @Override
        public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) 
        throws GeneralRequestException
        {
            // Reuses the shared filelist parser; the body is read once, and the same array is sent
            // to every target.
            String [] tickets = LOADFSCCACHE_FILELIST_COMMAND.getTicketArray(fscReq.getRequest().getInputStream());
            // Reply lines beginning with "# " narrate parsing and target resolution before the
            // per-target results.
            sb.append("# ").append(tickets.length).append(" tickets parsed\n");
            
            // The set removes an FSC reached both by its id and through a populate target id, but
            // it does not keep argument order.
            Set<FSC> allpopulatefscs = new HashSet<FSC>();
            List<String> directURLs = new ArrayList<String>();

            // Entries are split on commas and trimmed, so "a, b" yields the targets "a" and "b".
            String populateTargetArg = args.get(0);//Can be a list.
            //For each populateTarget, try to find it by fscid first, then by populatetargetid.  If all else fails, try it as a URL.
            for (String target : populateTargetArg.split(",")) {
                String trimedTarget = target.trim();
                //Look for the populate target by fscid, first!!!
                FSC targetfsc = fscReq.getFSCConfig().fmsenterprise.getAllFSCs().get(trimedTarget);
                if (targetfsc != null) {//its an fscid
                    allpopulatefscs.add(targetfsc);
                    sb.append("# ").append("populate target: ").append(trimedTarget).append(" is an fscid\n");
                } else {//search by fscpopulatetargetid
                    List<FSC> targetfscs = fscReq.getFSCConfig().fmsenterprise.getFSCsForPopulateTarget(trimedTarget);
                    if (!targetfscs.isEmpty()) {//its a populate target
                        allpopulatefscs.addAll(targetfscs);
                        sb.append("# ").append("populate target: ").append(trimedTarget).append(" is a populatetargetid\n");
                    } else {//it isn't a populate target that we recognize, must be a URL
                        //check to see if it appears to be a URL
                        if (trimedTarget.indexOf("://") == -1) {
                            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_POPULATE_TARGET_ID_1;
                            String logmsg = "Unrecognized populatetargetid: " + trimedTarget;
                            throw generateError(specificErrorInfo.getWithNewMessage(
                                    specificErrorInfo.getLocalizableMsg(trimedTarget)),
                                    logmsg, null);
                        }
                        // Direct URLs are kept in argument order, and duplicates are not removed.
                        directURLs.add(trimedTarget);
                        sb.append("# ").append("populate target: ").append(trimedTarget).append(" appears to be a URL\n");
                    }
                }
            }
            boolean loadLocalFile = false;
            // Any second argument other than loadlocalfile, compared ignoring case, leaves the
            // flag off without error.
            if (args.size() >= 2 && args.get(1).equalsIgnoreCase(LOAD_LOCAL_FILE)) {
                loadLocalFile = true;
            }            
            // FSC targets are contacted before URL targets, so their results appear first.
            populateFSCs(loadLocalFile, sb, allpopulatefscs, tickets, fscReq);
            populateURLs(loadLocalFile, sb, directURLs, tickets, fscReq);
        }
        
        /**
         * Sending each FSC its population tickets.
         * @param loadLocalFile boolean to determine if we are loading local files.
         * @param sb the StringBuilder used to accumulate the results string
         * @param fscs the Set<FSC> to be targeted for population.
         * @param tickets the tickets to send
         * @param fscReq the FSCRequestContext for the request
         */
        private void populateFSCs(boolean loadLocalFile, StringBuilder sb, 
                Set<FSC> fscs, String [] tickets, FSCRequestContext fscReq) throws GeneralRequestException {
            // One buffer serves all targets; the reset for each target keeps each reply parsed on
            // its own.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (FSC fsc : fscs) {
                baos.reset();
                FSCTicketCommon ticket;
                if (loadLocalFile) {
                    // The ticket addresses the name/value filelist command on this FSC's id,
                    // carrying the flag list only when local files are requested.
                    ticket = NV_LOADFSCCACHE_FILELIST_COMMAND.getTicket(fsc.id, LOADLOCALFILES_FLAG_ARGUMENT_LIST, fscReq);
                } else {
                    ticket = NV_LOADFSCCACHE_FILELIST_COMMAND.getTicket(fsc.id, null, fscReq);
                }
                try {
                    // Sends the admin ticket with the ticket lines as data and collects the remote
                    // reply in baos.
                    sendAdminTicketWithDatas(ticket, tickets, baos, fscReq);
                    // The reply is decoded as UTF-8 and split into name/value pairs by the
                    // name/value command's parser.
                    Map<String, String> reply = NV_LOADFSCCACHE_FILELIST_COMMAND.parseNVResponse(baos.toString("UTF-8"));
                    String status = reply.get("status"); 
                    // A status of "ok" records only that status; any other status also records the
                    // remote error code and localizable message.
                    if ("ok".equals(status)){
                        append4Results(sb, fsc.id, status, null, null);
                        continue;
                    }
                    String localMsg = reply.get("localizablemsg");
                    String errorCode = reply.get("fscerrorcode");
                    append4Results(sb, fsc.id, status, errorCode, localMsg);
                    continue;
                } catch(RemoteRequestException e) {
                    // Each failure is recorded in that target's result line instead of being
                    // thrown, so the remaining targets are still contacted.
                    append4Results(sb, fsc.id, null, null, e.getMessage());
                } catch(AllRoutesFailedException e) {
                    // Routing exhaustion reports the exception's localizable message rather than
                    // getMessage.
                    append4Results(sb, fsc.id, null, null, e.getLocalizableMsg());
                } catch(FSCRoutingException e) {
                    append4Results(sb, fsc.id, null, null, e.getMessage());
                } catch(ClientStreamException e) {
                    append4Results(sb, fsc.id, null, null, e.getMessage());
                } catch(RemoteServerStreamException e) {
                    append4Results(sb, fsc.id, null, null, e.getMessage());
                } catch(UnsupportedEncodingException e) {
                    append4Results(sb, fsc.id, null, null, e.getMessage());
                }
            }
        }
        /**
         * Sending each URL its population tickets.
         * @param loadLocalFile boolean to determine if we are loading local files.
         * @param sb the StringBuilder used to accumulate the results string
         * @param urls the List<String> of URLs to be populated.
         * @param tickets the tickets to send
         * @param fscReq the FSCRequestContext for the request
         */
        private void populateURLs(boolean loadLocalFile, StringBuilder sb, 
                List<String> urls, String[] tickets, FSCRequestContext fscReq) throws GeneralRequestException {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (String url : urls) {
                baos.reset();
                FSCTicketCommon ticket;
                if (loadLocalFile) {
                    // With no FSC to address, the ticket is built with "." in place of an FSC id
                    // and is sent straight to the URL.
                    ticket = NV_LOADFSCCACHE_FILELIST_COMMAND.getTicket(".", LOADLOCALFILES_FLAG_ARGUMENT_LIST, fscReq);
                } else {
                    ticket = NV_LOADFSCCACHE_FILELIST_COMMAND.getTicket(".", null, fscReq);                    
                }
                //Send the ticket to the URL
                try {
                    // Bypasses FSC lookup and posts the ticket and ticket lines directly to the
                    // URL given on the command line.
                    sendAdminTicketDirectWithDatas(url, ticket, tickets, baos, fscReq);
                    Map<String, String> reply = NV_LOADFSCCACHE_FILELIST_COMMAND.parseNVResponse(baos.toString("UTF-8"));
                    String status = reply.get("status"); 
                    if ("ok".equals(status)){
                        append4Results(sb, url, status, null, null);
                        continue;
                    }
                    String localMsg = reply.get("localizablemsg");
                    String errorCode = reply.get("fscerrorcode");
                    append4Results(sb, url, status, errorCode, localMsg);
                    continue;
                } catch(RemoteRequestException e) {
                    append4Results(sb, url, null, null, e.getMessage());
                } catch(ClientStreamException e) {
                    append4Results(sb, url, null, null, e.getMessage());
                } catch(RemoteServerStreamException e) {
                    append4Results(sb, url, null, null, e.getMessage());
                } catch(UnsupportedEncodingException e) {
                    append4Results(sb, url, null, null, e.getMessage());
                } catch (RemoteServerFailException e) {
                    // Only this method handles RemoteServerFailException, reporting it as the
                    // all-links-down message for that URL.
                    append4Results(sb, url, null, null, FSCConstants.ERROR_ALL_LINKS_DOWN_1.getLocalizableMsg(url));
                }
            }
        } 
    }
    
    /**
     * Name/value form of the filelist command, whose reply is a status map that the coordinator
     * parses; it queues tickets through the shared filelist command.
     */
    private static class NVFilelistCommand extends MapCommand {

        public NVFilelistCommand(String commandName) {
            super(commandName, 0, 1);
        }

        @Override
        public List<String> getSupportedMethods() {
            // Reads the shared command's methods at call time, so it stays PUT-only like the
            // shared command.
            return LOADFSCCACHE_FILELIST_COMMAND.getSupportedMethods();
        }
        @Override
        public void handleArgs(List<String> args, Map<String, String> results, FSCRequestContext fscReq) {
            StringBuilder sb = new StringBuilder();
            try {
                // Runs the body-reading path of the shared command; the text it builds is
                // discarded, and only the status is returned.
                LOADFSCCACHE_FILELIST_COMMAND.handleArgs(args, sb, fscReq);
                results.put("status", "ok");
            } catch (GeneralRequestException e) {
                // A read failure becomes a fail status carrying the error info and its text id,
                // which the coordinator reports as the error code and message.
                writeNVStatusFail(results, e.getErrorInfo(), e.getErrorInfo().textid);
            }
        }

        @Override
        public void handleSelfRequestCmd(List<String> cmds, OutputStream os, FSCRequestContext fscReq) {
            // The variant without data is not supported, so self requests must supply the ticket
            // lines as datas.
            throw new UnsupportedOperationException();
        }
        
        @Override 
        public void handleSelfRequestCmd(List<String> cmds, String [] datas, OutputStream os, FSCRequestContext fscReq) {
            // Serves a self request whose tickets arrive as datas instead of a body.
            StringBuilder sb = new StringBuilder();
            Map<String, String> results = new HashMap<String, String>();
            Log logger = getLogger();
            if (logger.isDebug()) {
                logger.debug("Command: " + cmds);
            }
            LOADFSCCACHE_FILELIST_COMMAND.handleArgs(
                cmds.subList(getCmdRoot().length, cmds.size()), datas, sb, fscReq);
            // Reports "ok" whenever queueing returns normally, since that overload declares no
            // checked exceptions.
            results.put("status", "ok");
            String resultStr = genResultString(results);
            if (logger.isDebug()) {
                logger.debug("Result:\n" + resultStr);
            }
            try {
                // The reply is written as UTF-8 to match the coordinator's decoding; a write
                // failure is logged here and not passed to the caller.
                os.write(resultStr.getBytes("UTF-8"));
            } catch (Exception e) {
                if (logger.isError()) {
                    logger.error("Unexpected Exception: " + e.getMessage(), e);
                }
                e.printStackTrace();
            }
        }
    }
}
