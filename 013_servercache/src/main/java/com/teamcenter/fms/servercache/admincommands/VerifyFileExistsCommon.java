/*
 * Shared base for the verify-file-exists admin commands that holds their argument limits and key
 * names, builds the target command string, and checks that the needed keys are present.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class VerifyFileExistsCommon extends MapCommand
{

    protected static final int MIN_ARGS_ADD = 3;
    protected static final int MAX_ARGS_ADD = 4;

    protected static final String RELATIVEPATH_KEY = "relativepath";    
    
    public static final String BOOLEAN_RESULT_KEY = "booleanresult";
    
    /**
     * Subclasses must use the three-argument constructor, because this one always throws.
     */
    public VerifyFileExistsCommon()
    {
        //should never be called.
        throw new UnsupportedOperationException();
    }
    public VerifyFileExistsCommon(String cmdString, int minargs, int maxargs)
    {
        super(cmdString, minargs, maxargs);        
    }

    /**
     * With target "fscA", command "verify" and args ["a=1","b=2"], the result is
     * "fscA/verify/a=1;b=2", and null args leave just "fscA/verify/".
     */
    protected String getFullCmdStr(String targetFsc, List args)
    {
        StringBuffer sb = new StringBuffer(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');

        if (args != null)
        {
            for (int i = 0; i < args.size(); ++i)
            {
                if (i > 0)
                    sb.append(';');

                sb.append(args.get(i));
            }
        }

        return sb.toString();
    }

    /**
     * True only when relativepath, volumeid and enterpriseid all map to non-null values, so empty
     * strings pass.
     */
    public static boolean checkForRequiredArgs(Map mapParams)
    {
        String relativePath = (String)mapParams.get(RELATIVEPATH_KEY);        
        String volumeId = (String)mapParams.get("volumeid");
        String entId = (String)mapParams.get("enterpriseid");
        if( entId != null && volumeId != null && relativePath != null)
        return true;
        return false;
    }
            
}
