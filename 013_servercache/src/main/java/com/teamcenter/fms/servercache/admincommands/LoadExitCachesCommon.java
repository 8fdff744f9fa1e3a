package com.teamcenter.fms.servercache.admincommands;

/**
 * Code common to both the coordinator and coordinated versions of the LoadExitCache
 * command.
 */
public class LoadExitCachesCommon
{
	/**
	 * The main command name is "loadexitcaches".
	 */
	public static final String MAIN_COMMAND_NAME = "loadexitcaches";
	
	/**
	 * Key for the ticket argument
	 */
	public static final String TICKET_KEY = "ticket";
	
	/**
	 * Key for the destination volume argument
	 */
	public static final String DEST_VOLUME_KEY = "destVolume";
	
	/**
	 * Minimum number of args supported for the coordinator command.
	 */
	public static final int MIN_ARGS_COORDINATORLOADEXITCACHES = 2;

	/**
	 * Maximum number of args supported for the coordinator command.
	 */
	public static final int MAX_ARGS_COORDINATORLOADEXITCACHES = 2;

	/**
	 * Minimum number of args supported for the coordinated command.
	 */
	public static final int MIN_ARGS_COORDINATEDLOADEXITCACHES = 1;

	/**
	 * Maximum number of args supported for the coordinated command.
	 */
	public static final int MAX_ARGS_COORDINATEDLOADEXITCACHES = 1;
}
