/*
 * Shared base for server-time map commands that take one or two arguments. It rebuilds the
 * semicolon-joined command path for a target FSC and accepts a parameter map only when it holds a
 * volume id.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class ServerTimeCommon extends MapCommand
{

    /*************************************************
     * Public Constants
     *************************************************/

    public static final int MIN_ARGS_SERVERTIME = 1;
    public static final int MAX_ARGS_SERVERTIME = 2;

    /*************************************************
     * Constructors
     *************************************************/

    public ServerTimeCommon() {
        // Subclasses must use the three-argument constructor; the no-argument form throws.
        throw new UnsupportedOperationException();
    }

    public ServerTimeCommon(String cmdString, int minargs, int maxargs) {
        super(cmdString, minargs, maxargs);
    }

    /*************************************************
     * Command specific methods
     *************************************************/

    @Override
    protected String getFullCmdStr(String targetFsc, List args)
    {
        StringBuffer sb = new StringBuffer(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');
        if( args != null )
        {
            for(int i = 0 ; i < args.size() ; i++)
            {
                // A semicolon goes before each argument but the first, so [a, b, c] becomes a;b;c.
                if(i > 0) sb.append(';');
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    /*************************************************
     * Helper methods
     *************************************************/

    public static boolean checkForRequiredArgs(Map mapParams) {

        String volumeId = (String)mapParams.get("volumeid");
        if( volumeId == null ) {
            return false;
        }        

        return true;
    }

}
