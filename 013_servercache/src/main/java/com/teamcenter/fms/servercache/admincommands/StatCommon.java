/*
 * Shared base for file-stat map commands that take two to five arguments. It names the fsc,
 * relativepath and recursive keys, rebuilds the semicolon-joined command path for a target FSC,
 * and validates a parameter map.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class StatCommon extends MapCommand
{

    /*************************************************
     * Public Constants
     *************************************************/

    public static final String FSC_KEY = "fsc";
    public static final String RELATIVEPATH_KEY = "relativepath";
    public static final String RECURSIVE_KEY = "recursive";
    public static final int MIN_ARGS_FILESTAT = 2;
    public static final int MAX_ARGS_FILESTAT = 5;

    /*************************************************
     * Constructors
     *************************************************/

    public StatCommon() {
        // Subclasses must use the three-argument constructor; an implicit super() call throws
        // here.
        throw new UnsupportedOperationException();
    }

    public StatCommon(String cmdString, int minargs, int maxargs) {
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
                // A semicolon goes before each argument but the first; with null or empty args the
                // path ends in the slash.
                if(i > 0) sb.append(';');
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    /*************************************************
     * Helper methods
     *************************************************/

    public static boolean checkForRequiredArgs(Map mapParams, boolean pathRequired) {

        String volumeId = (String)mapParams.get("volumeid");
        String enterpriseId = (String)mapParams.get("enterpriseid");
        // Enterprise id and volume id are required in every case; the fsc and recursive keys are
        // never checked.
        if( enterpriseId == null )
        {
            return false;
        }
        if( volumeId == null ) {
            return false;
        }
        // The caller decides through pathRequired whether relativepath must also be present; with
        // false, a map holding only the two ids passes.
        if( pathRequired )
        {
            String pathName = (String) mapParams.get(RELATIVEPATH_KEY);
            if( pathName == null )
            {
                return false;
            }
        }

        return true;
    }

}
