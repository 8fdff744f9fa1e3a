/*
 * Handles the internal/__TriggerSideCache__/nvargs PUT command, which asks exit FSCs to side-cache
 * files named by tickets in the request body. Each body line is parsed as a ticket, and its
 * volume's FSC group is compared with the group of the primary local volume. When the groups
 * differ, the top-priority exits between them are found, with load balancers expanded to their
 * member FSCs. The ticket is then forwarded to each exit as an admin command built by
 * CoordinatedLoadExitCaches. Exit replies are parsed as name/value pairs; the first non-ok status
 * and the set of failing exits are written to the response once the body is done.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FSCGroup;
import com.teamcenter.fms.config.InterfaceFileStoreInfo;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

/**
 * <code>TriggerSideCache</code> command handler responsible for triggering the side caching
 * on the exit FSCs between the ticket volumes' FSC groups and the local FSC group.
 * The format:
 * internal/__TriggerSideCache__/nvargs
 *
 * The HTTP body of the request:
 *
 * <ticket1> newlineseparator
 * <ticket2> newlineseparator
 * <ticket3> newlineseparator
 * .
 * .
 * .
 * etc.
 *
 * The response is of form
 * status=<status>;failedexits=[exit1, exit2, .., exit n]
 */
public class TriggerSideCache extends StringCommand
{
    private static final int MIN_ARGS_FILE_EXISTS = 0;
    private static final int MAX_ARGS_FILE_EXISTS = 1;

    /**
     * Shared by every request on this handler; it builds the forwarded admin tickets and parses
     * the exits' name/value replies.
     */
    private CoordinatedLoadExitCaches loadExitCachesHandler;

    public TriggerSideCache()
    {
        super("internal/__TriggerSideCache__/nvargs", MIN_ARGS_FILE_EXISTS, MAX_ARGS_FILE_EXISTS); //$NON-NLS-1$
        loadExitCachesHandler = new CoordinatedLoadExitCaches();
    }

    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        // Only the overload that receives the HTTP request is usable, since the tickets are read
        // from the request body.
        throw new UnsupportedOperationException();
    }

    @Override
    protected void handleArgs(List<String> args, StringBuilder sb, Request req, Response resp, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        performTriggerSideCache(args, sb, req, resp, fscReq);
    }

    @Override
    public List<String> getSupportedMethods()
    {
        // Limited to PUT because the ticket list travels in the request body.
        return ONLY_PUT_METHOD;
    }

    private void performTriggerSideCache(List<String> args, StringBuilder sb, Request req, Response resp, FSCRequestContext fscReq)
            throws GeneralRequestException
    {
        Log logger = getLogger();
        try
        {
            if (logger.isInfo())
            {
                String logMsg = "Perform TriggerSideCache attempt"; //$NON-NLS-1$
                logger.info("Perform TriggerSideCache attempt");                     //$NON-NLS-1$
            }
            // Writes the status line into sb itself, even when it then throws.
            triggerSideCaches(logger, sb, req, resp, fscReq);
            if (logger.isInfo())
            {
                logger.info("Perform TriggerSideCache successful.");
            }
        }
        catch (GeneralRequestException g)
        {
            //already handled and turned into a GRE by some other place
            throw(g);
        }
        catch (Exception e)
        {
            // Any non-request exception, such as an IOException while reading the body, becomes a
            // side-caching error with the exception's localized message.
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_SIDE_CACHING_FSC;
            String logmsg = "Error during side cache at in performTriggerSideCache().";                     //$NON-NLS-1$
            throw generateError(specificErrorInfo.getWithNewMessage(e.getLocalizedMessage()),
                    "Error during side cache at in performTriggerSideCache().", e);                           //$NON-NLS-1$
        }
    }

    private void triggerSideCaches(Log logger, StringBuilder sb, Request req, Response resp, FSCRequestContext fscReq)
            throws GeneralRequestException, IOException
    {
        FSCConfiguration fscConfig = fscReq.getFSCConfig();

        /* The destination FSC group is taken from the primary local volume,
         * not from the volume of each individual ticket.
         */
        InterfaceFileStoreInfo info = fscReq.primaryLocalFileStoreInfo;
        // Resolved once per request; every ticket's source group is compared with this one.
        String destGroupId = getCurrentGroupId(info.getId(), fscConfig);

        HashSet<String> failedFSCs = new HashSet<String>();
        // Stays ok until the first exit answers otherwise; later failures do not replace that
        // first status.
        String overallStatus = "ok";
        BufferedReader bufferedReader = null;

        try
        {
            // The body is read as UTF-8, one ticket per line, so an empty body gives just
            // status=ok.
            bufferedReader = new BufferedReader(new InputStreamReader(req.getInputStream(), "UTF-8")); //$NON-NLS-1$
            String inputLine;
            while ((inputLine = bufferedReader.readLine()) != null)
            {
                FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(inputLine, true);
                String volumeId = null;
                // Any line that is not a ticket, or whose access method is not 4, aborts the whole
                // request. Tickets before it have already been forwarded, and the finally block
                // still appends the status gathered so far.
                if (ticket == null || !ticket.getAccessMethod().equals("4"))
                {
                    FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_TICKET_TYPE;
                    String logmsg = "Invalid Ticket " + inputLine;
                    throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(inputLine)), logmsg, null);
                }
                else
                {
                    // Only v100 and Z100 tickets supply a volume id; any other ticket class leaves
                    // it null.
                    if ((Object)ticket instanceof FSCTicketv100)
                    {
                        volumeId = ((FSCTicketv100)(Object)ticket).getVolumeID();
                    }
                    else if (ticket instanceof FSCTicketZ100)
                    {
                        volumeId = ((FSCTicketZ100)ticket).getVolumeID();
                    }
                }
                // The ticket's volume is grouped by its first serving FSC, the same way as the
                // destination.
                String sourceGroupId = getCurrentGroupId(volumeId, fscConfig);

                /* If groups for source and destination are the same then no side caching needs
                 * to be done. Just skip to the next in the file.
                 */
                if (destGroupId.equals(sourceGroupId))
                {
                    if (logger.isInfo())
                    {
                        logger.info("Initial and destination volumes are in the same FSC group, no need to complete side caching."); //$NON-NLS-1$
                    }
                    continue; //move on to the next one
                }

                /* Trigger LoadExit caches on the top priority exit FSCs
                 */
                ArrayList<String> topExits = getHighestPriorityTopExits(fscConfig, sourceGroupId, destGroupId);

                // A null exit list is treated as empty, so the ticket is skipped without
                // forwarding.
                for (int i=0; topExits != null && i < topExits.size(); i++)
                {
                    String status = "ok"; //default;
                    String coodinatedFSC = topExits.get(i);
                    List<String> forwardParams = new ArrayList<String>();
                    // Each exit receives the original ticket line unchanged as its single ticket
                    // parameter.
                    forwardParams.add("ticket=" + inputLine); //$NON-NLS-1$

                    FSCTicketCommon forwardTicket =  loadExitCachesHandler.getTicket(coodinatedFSC, forwardParams, fscReq);
                    // A routing failure or other exception here stops the loop and fails the
                    // request rather than marking this exit as failed.
                    Map<String, String> reply =  sendAdminCommand(forwardTicket, fscReq);
                    //Processing the reply
                    status = reply.get("status");
                    // Example: exits A and B where B replies status=busy give overallStatus busy
                    // and failedexits=[B].
                    if (!"ok".equals(status))
                    {
                        if ("ok".equals(overallStatus))
                        {
                            overallStatus = status;
                        }
                        // The set keeps each failing exit once even when several tickets fail on
                        // it.
                        if (!failedFSCs.contains(coodinatedFSC))
                        {
                            failedFSCs.add(coodinatedFSC);
                        }
                    }
                }
            }
            // Closing here and again in finally is harmless, as closing an already closed
            // BufferedReader has no effect.
            closeBuffers(bufferedReader);
        }
        finally
        {
            //before returning close all open resources
            closeBuffers(bufferedReader);
            // Response shape is status=ok, or for example status=busy;failedexits=[fsc1, fsc2],
            // with the exit list in HashSet order.
            sb.append("status=" + overallStatus);
            if(failedFSCs.size() > 0)
            {
                sb.append(";failedexits=" + failedFSCs.toString());
            }
        }
    }

    /**
     *
     * @return String containing the FSC group
     */
    private String getCurrentGroupId(String volumeUid, FSCConfiguration fscConfig) throws GeneralRequestException
    {
        // Only the first FSC found for the volume is used; its group stands for the volume's
        // group.
        ArrayList<String> destFSCs = fscConfig.getFSCsForVolumeAndLogVolume(volumeUid);
        // A volume with no serving FSC fails the whole request with ERROR_ADMIN_FSC_NOT_FOUND_1.
        if (destFSCs == null || destFSCs.size() < 1)
        {
            FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_FSC_NOT_FOUND_1;
            String logmsg =  "Admin FSC for volume '" + volumeUid + "' not found.";
            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(volumeUid)), logmsg, null);
        }
        FSCGroup currentGroup = fscConfig.getFSCGroupForFSC(destFSCs.get(0));
        return currentGroup.getId();
    }

    /**
     * Returns the top priority exit FSCs from the source group to the destination group,
     * with load balancers replaced by their FSCs.
     */
    private static ArrayList<String> getHighestPriorityTopExits(FSCConfiguration fscConfig, String sourceGroupId, String destGroupId)
    {
        // Example: top exits [lb1, fscX], where lb1 balances fscA and fscB, give [fscA, fscB,
        // fscX]; an entry with no balancer members is kept as is.
        ArrayList<String> initialTopExits = fscConfig.getTopPriorityExitFSCIDsToGroup(sourceGroupId, destGroupId);
        ArrayList<String> topExits = new ArrayList<String>();
        //replace Load Balancers by their actual FSCs
        for (int i=0; initialTopExits != null && i < initialTopExits.size(); i++)
        {
            ArrayList<String> lbFSCs = fscConfig.getFSCIDsForLoadBalancer(initialTopExits.get(i));
            if (lbFSCs != null && lbFSCs.size() > 0)
            {
                topExits.addAll(lbFSCs);
            }
            else
            {
                topExits.add(initialTopExits.get(i));
            }
        }
        return topExits;
    }

    /**
     * Send the admin ticket and parse the name/value reply, building the error if necessary.
     */
    private Map<String, String> sendAdminCommand(FSCTicketCommon ticket, FSCRequestContext fscReq) throws GeneralRequestException
    {
        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.reset();
            sendAdminTicket(ticket, baos, fscReq);

            // The whole reply is buffered in memory and decoded as UTF-8 before being parsed into
            // name/value pairs.
            Map<String, String> reply =   loadExitCachesHandler.parseNVResponse(baos.toString("UTF-8"));
            return reply;
        }
        catch (AllRoutesFailedException  e)
        {
            // Routing failures keep their own error info; only the log text gains the call site.
            throw generateError(e.getErrorInfo(), e.getMessage() + " during triggerLoadExitCaches()", e);
        }
        catch (FSCRoutingException e)
        {
            throw generateError(e.getErrorInfo(), e.getMessage() + " during triggerLoadExitCaches()", e);
        }
        catch (Exception e)
        {
            // Any other failure sending the ticket or reading the reply becomes a side-caching
            // error.
            FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_SIDE_CACHING_FSC;
            String logmsg =  "Error during side cache at in triggerLoadExitCaches().";
            throw generateError(specificErrorInfo.getWithNewMessage(e.getLocalizedMessage()),
                    "Error during side cache at in triggerLoadExitCaches().", e);
        }

    }

    /**
     * Close the buffers.
     */
    private static void closeBuffers(BufferedReader bufferedReader)
    {
        // Close errors are swallowed so the finally block in triggerSideCaches always goes on to
        // write the status.
        if (bufferedReader != null)
        {
            try
            {
                bufferedReader.close();
            }
            catch(IOException e)
            {
                // ignore
            }
        }
    }
}
