/*
 * Defines shared plumbing for map-based admin commands that re-encode file names. It holds the
 * parameter key names, the argument-count bounds and a set of bit flags that describe two paths.
 * getFullCmdStr renders a call, and checkForRequiredArgs tests a parsed parameter map. Subclasses
 * supply their command string and arity through the three-argument constructor.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.admincommands.MapCommand;

import java.util.List;
import java.util.Map;

public abstract class ReencodeFilenamesCommon extends MapCommand
{
    public static final String REENCODE_TCSERVER_ENCODING_KEY = "encoding";
    public static final String REENCODE_PATH_KEY = "path";
    public static final String REENCODE_MODE_KEY = "mode";
    public static final String REENCODE_RETURN_KEY = "reencodereturn";

    public static final int MIN_ARGS_REENCODE = 4;
    public static final int MAX_ARGS_REENCODE = 6;

    /**
     * These are bit flags meant to be OR-ed together. Both paths existing gives 0x01 | 0x02 =
     * 0x03, and equality is a separate bit, 0x04.
     */
    public static final int REENCODE_PATH1_EXISTS = 0x01;
    public static final int REENCODE_PATH2_EXISTS = 0x02;
    public static final int REENCODE_PATHS_EQUAL = 0x04;
    public static final int REENCODE_PATHS_EXIST_BUT_NOT_EQUAL = REENCODE_PATH1_EXISTS | REENCODE_PATH2_EXISTS;

    public ReencodeFilenamesCommon()
    {
        // do not instantiate base class
        throw new UnsupportedOperationException();
    }

    public ReencodeFilenamesCommon(String cmdString, int minargs, int maxargs)
    {
    	super(cmdString, minargs, maxargs);
    }

    @Override
    protected String getFullCmdStr(String targetFsc, List args)
    {
        // Builds target/command/ followed by the arguments joined with ';'. For example, "fsc1",
        // "cmd" and ["a","b"] give "fsc1/cmd/a;b". A null or empty list leaves only the trailing
        // slash.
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
        String volumeId      = mapParams.get("volumeid");
        String enterpriseId  = mapParams.get("enterpriseid");
        // Only null is rejected, so an empty value passes. The mode key is never checked.
        if(enterpriseId == null) { return false; }
        if(volumeId     == null) { return false; }
        String pathname      = mapParams.get(REENCODE_PATH_KEY);
        if(pathname     == null) { return false; }
        String encoding      = mapParams.get(REENCODE_TCSERVER_ENCODING_KEY);
        if(encoding     == null) { return false; }
        return true;
    }

}
