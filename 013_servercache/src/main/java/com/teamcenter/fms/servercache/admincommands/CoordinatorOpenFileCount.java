/*
 * Sums the open-file counts reported by the master FSCs and then the slave FSCs of the enterprise,
 * and writes one `openfilecount=N` pair to the reply. `handleArgs` hands off to
 * `getAllOpenFileCounts`, which calls `getOpenFileCounts` twice with one shared results list. Each
 * of those calls sends the handler's admin ticket to every FSC that has backup filestores for the
 * requested enterprise, then parses that FSC's name/value reply. A failure on one FSC is printed
 * and skipped, so the total still covers the FSCs that answered.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CoordinatorOpenFileCount extends CoordinatorCommon
{
    /**
     * Built once in the constructor and reused for every FSC: it makes the per-FSC ticket and
     * parses each name/value reply.
     */
    private CoordinatedOpenFileCount openFileCountHandler;
    public static final String OPENFILECOUNT_KEY = "openfilecount";
    
    public CoordinatorOpenFileCount()
    {
        // The command path is passed with 1 as both numeric bounds, so the command takes exactly
        // one argument.
        super("openfiles/write/nvargs", 1, 1);
        openFileCountHandler = new CoordinatedOpenFileCount();
    }
    
    public void handleArgs(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        getAllOpenFileCounts(args, sb, fscReq);
    }

    private void getAllOpenFileCounts(List<String> args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
    {
        // Both passes append to this one list, and only the sum is kept, so the master-then-slave
        // order does not change the result.
        List<Integer> results = new ArrayList<Integer>();
        getOpenFileCounts(args, results, fscReq.getFSCConfig().fmsenterprise.getMasterFSCs(), fscReq);
        
        getOpenFileCounts(args, results, fscReq.getFSCConfig().fmsenterprise.getSlaveFSCs(), fscReq);
        
        // Example: masters reply 3 and 0, one slave replies with text that is not a number
        // (counted as 0), and another slave is unreachable (adds nothing); the total is 3.
        int total = 0;
        for (Iterator<Integer> iter = results.iterator(); iter.hasNext();)
        {
            Integer value = iter.next();
            total += value.intValue();
        }
        
        // The reply is one pair with no trailing newline; with no qualifying FSCs it reads
        // `openfilecount=0`.
        sb.append(OPENFILECOUNT_KEY).append('=').append(total);
    }

    /**
     * @param fscs a collection of FSC objects
     */
    private void getOpenFileCounts(List<String> args, List<Integer> results, Map<String, FSC> fscs, FSCRequestContext fscReq)  throws GeneralRequestException
    {
        // The args are parsed again on each of the two calls. If `enterpriseid` is absent, `entId`
        // is null and is passed as-is to the filestore check.
        Map params = parseArgs(args);
        String entId = (String)params.get("enterpriseid");
        // One buffer serves every FSC. The reset at the top of the loop keeps each parse limited
        // to that FSC's reply bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        for(Iterator<FSC> iter=fscs.values().iterator(); iter.hasNext();)
        {
            FSC fsc = iter.next();
            baos.reset();
            
            // A skipped FSC adds no entry at all, not even a zero.
            if(!fsc.hasBackupFilestoresForEnterprise(entId))
                continue; //skip all FSCs that should have no open files because they have no backup filestores
            
            // The ticket is addressed to this FSC's id and carries the original, unparsed argument
            // list.
            FSCTicketCommon ticket = openFileCountHandler.getTicket(fsc.id,  args, fscReq);
            try
            {
                sendAdminTicket(ticket, baos, fscReq);
                // The reply bytes are decoded as UTF-8 before name/value parsing.
                Map<String, String> reply = openFileCountHandler.parseNVResponse(baos.toString("UTF-8"));
                //Get the "openfilecount" value from the reply for this FSC. If there was a problem
                //or the value cannot be parsed into an integer, add '0' to the results. 
                String countVal = reply.get(OPENFILECOUNT_KEY);
                if (countVal != null) {
                    try {
                        // Text that does not parse as an int, such as `"abc"`, falls into the
                        // catch below and counts as 0.
                        results.add(Integer.valueOf(countVal));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        results.add(Integer.valueOf(0)); 
                    }
                } else {
                    results.add(Integer.valueOf(0));
                }
            }
            catch (RemoteRequestException e)
            {
                /*Ignore unexpected exception*/
                e.printStackTrace();
            }
            catch (AllRoutesFailedException e)
            {
                /*Ignore unexpected exception*/
                e.printStackTrace();
            }
            catch (FSCRoutingException e)
            {
                /*Ignore unexpected exception*/
                e.printStackTrace();
            }
            catch (ClientStreamException e)
            {
                /*Ignore unexpected exception*/
                e.printStackTrace();
            }
            catch (RemoteServerStreamException e)
            {
                /*Ignore unexpected exception*/
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                /*Ignore unexpected exception*/
                e.printStackTrace();
            }
        }
    }
}
