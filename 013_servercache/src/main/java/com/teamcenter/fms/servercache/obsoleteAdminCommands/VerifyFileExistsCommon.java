/*
 * Base for map-based commands that test whether a file exists on a volume. It holds the argument
 * bounds, the key names (including the key for a boolean result), the request-string builder and a
 * presence check. Subclasses give the command string and arity.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.admincommands.MapCommand;

import java.util.List;
import java.util.Map;

public abstract class VerifyFileExistsCommon extends MapCommand
{
    protected static final int MIN_ARGS_ADD = 3;
    protected static final int MAX_ARGS_ADD = 4;

    protected static final String RELATIVEPATH_KEY = "relativepath";

    public static final String BOOLEAN_RESULT_KEY = "booleanresult";

    public VerifyFileExistsCommon()
    {
        // do not instantiate base class
        throw new UnsupportedOperationException();
    }

    public VerifyFileExistsCommon(String cmdString, int minargs, int maxargs)
    {
        super(cmdString, minargs, maxargs);
    }

    @Override
    protected String getFullCmdStr(String targetFsc, List args)
    {
        // Arguments are joined with ';' after target/command/, so an empty list yields
        // "target/cmd/".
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
        String relativePath = mapParams.get(RELATIVEPATH_KEY);
        String volumeId     = mapParams.get("volumeid");
        String entId = mapParams.get("enterpriseid");
        // Returns true only when enterprise id, volume id and relative path are all non-null.
        // Empty strings pass.
        if (entId != null && volumeId != null && relativePath != null)
            return true;
        else
            return false;
    }

}
