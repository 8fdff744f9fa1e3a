/*
 * Admin command that lists, one per line, how often each User-Agent string has been seen, read
 * from a deep copy of the server state's agent map.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserAgentsCommand extends StringCommand
{
    public UserAgentsCommand()
    {
        super("useragents", 0, 0);
    }

    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq)
    {
        FSCServerContext fscServerContext = fscReq.getFscServerContext();
        Map clientAgents = fscServerContext.state.deepCopyUserAgents();
        Set entrySet = clientAgents.entrySet();

        sb.append("Occurrences of User-Agent(s): (count, user-agent)\n");
        // An empty map still yields the header plus a placeholder line.
        if (entrySet.size() == 0)
            sb.append("<no agents collected>\n");
        else
        {
            for (Iterator entryIt = entrySet.iterator(); entryIt.hasNext();)
            {
                Map.Entry entry = (Map.Entry) entryIt.next();
                String clientAgent = (String) entry.getKey();
                // Each map value is a long array whose first element holds the count, and lines
                // follow the copy's iteration order.
                long[] counter = (long[]) entry.getValue();
                long count = counter[0];
                
                sb.append(count).append(", ").append(clientAgent).append("\n");
            }
        }
    }    
}
