package com.teamcenter.fms.servercache.admincommands;

import java.util.List;

/**
 * Common methods used by getfscinfo coordinator and coordinated 
 * classes.
 * 
 */
public abstract class GetFscInfoCommon extends MapCommand
{
	//argument list: either "fscid" OR "groupid" OR "loadbalancerid"
	//
	/** Required parameter for key value "fscid" */
	protected static final String FSCID_KEY = "fscid";

	/** Required parameter for key value "groupid" */
	protected static final String GROUPID_KEY = "groupid";

	/** Required parameter for key value "loadbalancerid" */
	protected static final String LOADBALANCERID_KEY = "loadbalancerid";

	/**
	 * The command takes one or two arguments: fscid, groupid or loadbalancerid.
	 */
	protected static final int MIN_ARGS_ADD = 1;
	protected static final int MAX_ARGS_ADD = 2;

	/**
	 * Prevent accidental construction. Not allowed since all sub classes must provide min/max arguments
	 */
	public GetFscInfoCommon()
	{
		// The no-argument constructor always throws, so subclasses must supply argument bounds.
		throw new UnsupportedOperationException();
	}

	/**
	 * Creates an instance and records the necessary information for this command.
	 * 
	 * @param cmdString The command string for this command.  Must be non-<code>null</code>.
	 * @param minargs The minimum number of arguments the command accepts. Must be a
	 *           non-negative integer.
	 * @param maxargs The maximum number of arguments the command accepts. Must be a non-negative
	 *           integer equal to or greater than the value of parameter minargs.
	 */
	public GetFscInfoCommon( String cmdString, int minargs, int maxargs)
	{
		super(cmdString, minargs, maxargs);
	}

	/**
	 * Returns the full command string for the given FSC ID and command arguments.
	 * 
	 * @param targetFsc The FSC ID of the target FSC.
	 * @param args The arguments for this command, joined with ';'.
	 * @return The full command string for the given FSC ID and command arguments.
	 */
	protected String getFullCmdStr(String targetFsc, List args)
	{
		// Builds "targetFsc/cmd/arg1;arg2"; a null args list gives "targetFsc/cmd/".
		StringBuffer sb = new StringBuffer(targetFsc);
		
		sb.append('/').append(getCmdStr()).append('/');
		if (args != null)
		{
			for (int i = 0; i < args.size(); i++)
			{
				if (i > 0) sb.append(';');
				sb.append(args.get(i));
			}
		}
		
		return sb.toString();
	}
}
