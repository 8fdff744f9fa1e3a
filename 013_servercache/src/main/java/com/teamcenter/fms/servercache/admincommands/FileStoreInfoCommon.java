package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

/**
 * Common methods used by filestoreinfo coordinator and coordinated 
 * classes.
 * 
 */
public abstract class FileStoreInfoCommon extends MapCommand
{
	/** Required parameter for key value "enterpriseid" */
	public static final String ENTERPRISE_KEY = "enterpriseid";

	/** Required parameter for key value "action" */
	public static final String ACTION_KEY = "action";

	/** required parameter (of action "volsforfilestore") for key value "node" */
	public static final String NODE_KEY = "node";

	/** required parameter (of action "volinfoforfilestores") for key value "filestoreids" */
	public static final String FILESTOREIDS_KEY = "filestoreids";

	/** value for argument KEY "action" that corresponds to the FSC operation "volfilestores" */
	public static final String ACTION_VOLFILESTORES_KEY = "volfilestores";

	/** value for argument KEY "action" that corresponds to the FSC operation "volsforfilestore" */
	public static final String ACTION_VOLSFORFILESTORE_KEY = "volsforfilestore";

	/** value for argument KEY "action" that corresponds to the FSC operation "volinfoforfilestores" */
	public static final String ACTION_VOLINFOFORFILESTORES_KEY = "volinfoforfilestores";

	/**
	 * FSC must be in position 0 because it can be assumed that all parameter strings to
	 * FilestoreInfo or FilestoreInfoCoordinated will contain at least position 0
	 */
	public static final int FSC_CODE = 0;

	/**
	 * Indicates which element in argument parameter that loadbalancer name is stored
	 */
	public static final int LOADBALANCER_CODE = 1;

	/**
	 * Indicates which element in argument parameter that filestore group is stored
	 */
	public static final int FILESTOREGROUP_CODE = 2;

	/**
	 * Delimeter between a filestore ID and filestore type code in a list of filestore IDs
	 */
	public static final String FILESTORE_ID_DELIMITER = "=";

	/**
	 * Delimeter between the filestore type code (filestore, spokefilestore, mirror)
	 * and the filestore group.  This is used as a separator between two distinct objects,
	 * filestore type code and filestoregroup, that make up the "filestoretypegroup" string
	 * used to represent the filestore type code and/or filestore group name
	 */
	public static final String FILESTORE_TYPE_CODE_DELIMITER = ";";

	/**
	 * The volume delimeter used by the FileStoreVolumesList data structure
	 */
	public static final String VOLUME_DELIMITER = ",";

	/**
	 * Argument-count bounds for filestoreinfo commands.
	 */
	public static final int MIN_ARGS_FILESTOREINFO = 1;
	public static final int MAX_ARGS_FILESTOREINFO = 3;

	/** Prevent accidental construction. */
	public FileStoreInfoCommon()
	{
		// The no-argument constructor always throws, so subclasses must pass a command string and
		// argument bounds.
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
	public FileStoreInfoCommon( String cmdString, int minargs, int maxargs)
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

	/** 
	 * Validate all of the required arguments for a filestoreinfo
	 * 
	 * @param mapParams current list of map parameters defined in the MAIN command
	 * 
	 * @return true if all required params are valid otherwis it returns false
	 */	
	public static boolean checkForRequiredArgs(Map mapParams)
	{
		
		// Return validation results
		boolean success = false;

		// extract required params for validation
		String enterpriseId = (String) mapParams.get(ENTERPRISE_KEY);
		String action = (String) mapParams.get(ACTION_KEY);
		String node = (String) mapParams.get(NODE_KEY);
		String filestoreIds = (String) mapParams.get(FILESTOREIDS_KEY);

		// enterpriseid and action are required for every action.
		success = enterpriseId != null && action != null;

		if (success) 
		{
			// The action must be one of the three known values, compared case-sensitively.
			success &= 
				action.equals(ACTION_VOLFILESTORES_KEY) || 
				action.equals(ACTION_VOLSFORFILESTORE_KEY) || 
				action.equals(ACTION_VOLINFOFORFILESTORES_KEY);
			
			if (success)
			{
				// if action "volsforfilestore" then node must be supplied
				if (action.equals(ACTION_VOLSFORFILESTORE_KEY)) success = node != null;
				
				// if action "volinfoforfilestores" then filstoeids must be supplied
				if (action.equals(ACTION_VOLINFOFORFILESTORES_KEY)) success = filestoreIds != null;
			}
		}

		return success;
	}
}
