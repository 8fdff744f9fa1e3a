/*
 * Abstract base that builds the outgoing request path for volume commands and checks a parsed
 * parameter map before an add or pre-add runs. getFullCmdStr joins the target, the command string
 * and the arguments. checkForRequiredArgs requires root and volumeid, also marker in pre-add mode,
 * plus exactly one target key.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class AddVolumeCommon extends MapCommand
{
	/**
	 * Always throws, so subclasses must supply the command string and argument bounds.
	 */
	public AddVolumeCommon()
	{
		throw new UnsupportedOperationException();
	}

	public AddVolumeCommon(String cmdString, int minargs, int maxargs)
	{
		super(cmdString, minargs, maxargs);
	}

	@Override
	protected String getFullCmdStr(String targetFsc, List args)
	{
		// Example: target "fsc1", command "a/b" and args [x, y] give "fsc1/a/b/x;y"; null args
		// give "fsc1/a/b/".
		StringBuilder sb = new StringBuilder(targetFsc);
		sb.append('/').append(getCmdStr()).append('/');

		if(args != null)
		{
			for(int i = 0; i < args.size(); i++)
			{
				if(i > 0)
				{
					sb.append(';');
				}
				sb.append(args.get(i));
			}
		}

		return sb.toString();
	}

	// Shared AddVolume/PreAddVolume arguments
	public static final String FSCID_KEY           = "fscid";
	public static final String FSC_PATH_KEY        = "root";
	public static final String FILESTOREGROUP_KEY  = "filestoregroupid";
	public static final String MARKERFILENAME_KEY  = "marker";
	public static final String LOADBALANCER_KEY    = "loadbalancerid";

	public static final String SKIPSUBDIRCHECK_KEY = "skipsubdircheck";

	public static final int MIN_ARGS_PREADD = 4;
	public static final int MAX_ARGS_PREADD = 6;
	public static final int MIN_ARGS_ADD = 3;
	public static final int MAX_ARGS_ADD = 4;
	
	/**
	 * Map values are cast to String, so a non-String value under any of these keys throws
	 * ClassCastException rather than returning false.
	 */
	public static boolean checkForRequiredArgs(Map mapParams, boolean isPreAdd)
    {
		String fscId = (String)mapParams.get(FSCID_KEY);
        String  root = (String)mapParams.get(FSC_PATH_KEY);
        String filestoreGroup = (String)mapParams.get(FILESTOREGROUP_KEY);
        String  loadBalancer =(String)mapParams.get(LOADBALANCER_KEY);
        String  markerFile = (String)mapParams.get(MARKERFILENAME_KEY);
        
        // Required in both modes but read through a literal key with no shared constant.
        String volumeId=(String)mapParams.get("volumeid");
        
        if(isPreAdd)
        {
            if(root == null || markerFile == null )
                return false;
        }
        else
        {
            if(root == null )
                return false;
        }
        
        if (volumeId == null)
        {
        	return false;
        }
        
        // exactly one of fscid, filestoregroupid or loadbalancerid must be given
        int numTargets = 0;

		if (fscId != null)
		{
			++numTargets;
		}
		if (filestoreGroup != null)
		{
			++numTargets;
		}
		if (loadBalancer != null)
		{
			++numTargets;
		}

		// Example: fscid and loadbalancerid both set give 2 and fail; none set gives 0 and fails.
		if (numTargets != 1)
        {
            return false;
        }
        return true;
    }

}
