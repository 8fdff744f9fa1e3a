/*
 * Base for map-style server time commands. It fixes the argument bounds of 1 to 2, renders the
 * request string and checks the parameter map, while subclasses supply the command string and
 * arity.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.admincommands.MapCommand;

import java.util.List;
import java.util.Map;

public abstract class ServerTimeCommon extends MapCommand
{
    public static final int MIN_ARGS_SERVERTIME = 1;
    public static final int MAX_ARGS_SERVERTIME = 2;

    public ServerTimeCommon()
    {
        // do not instantiate without a command string and arity
        throw new UnsupportedOperationException();
    }

    public ServerTimeCommon(String cmdString, int minargs, int maxargs)
    {
    	super(cmdString, minargs, maxargs);
    }

    @Override
    protected String getFullCmdStr(String targetFsc, List args)
    {
        // Renders target/command/ followed by the arguments separated by ';'. Null or empty args
        // leave only the trailing slash.
        StringBuffer sb = new StringBuffer(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');
        if(args != null)
        {
            for(int i=0;i<args.size();i++)
            {
                if(i>0)
                    sb.append(';');
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    public static boolean checkForRequiredArgs(Map<String, String>mapParams )
    {
        String volumeId     = mapParams.get("volumeid");

        // Volume id is the only required key, and an empty value still passes.
        if(volumeId     == null) { return false; }

        return true;
    }

}
