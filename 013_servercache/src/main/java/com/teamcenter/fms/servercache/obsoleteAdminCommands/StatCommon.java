/*
 * Shared base for map-based stat commands. It holds the parameter key names, argument bounds of 2
 * to 5, the request-string builder and a check for required parameters. Subclasses pass their
 * command string and arity to the three-argument constructor.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.admincommands.MapCommand;

import java.util.List;
import java.util.Map;

public abstract class StatCommon extends MapCommand
{
    public static final String FSC_KEY = "fsc";
    public static final String RELATIVEPATH_KEY = "relativepath";
    public static final String RECURSIVE_KEY = "recursive";

    public static final int MIN_ARGS_FILESTAT = 2;
    public static final int MAX_ARGS_FILESTAT = 5;

    public StatCommon()
    {
        // do not instantiate without a command string and arity
        throw new UnsupportedOperationException();
    }

    public StatCommon(String cmdString, int minargs, int maxargs)
    {
        super(cmdString, minargs, maxargs);
    }

    @Override
    protected String getFullCmdStr(String targetFsc, List args)
    {
        // Uses the target/command/args layout. For example, "fsc1", "cmd" and ["v","p","r"] give
        // "fsc1/cmd/v;p;r".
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

    public static boolean checkForRequiredArgs(Map<String, String>mapParams, boolean pathRequired )
    {
        String volumeId      = mapParams.get("volumeid");
        String enterpriseId  = mapParams.get("enterpriseid");
        if(enterpriseId == null) { return false; }
        if(volumeId     == null) { return false; }

        // The caller decides whether a relative path is mandatory. With pathRequired false, only
        // the enterprise and volume ids are checked, and the recursive and fsc keys are never
        // checked.
        if(pathRequired) 
        {
            String pathName      = mapParams.get(RELATIVEPATH_KEY);
            if(pathName     == null) { return false; }
        }

        return true;
    }

}
