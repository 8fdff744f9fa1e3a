package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

/**
 * Common for classes supporting adding a new enterprise or replacing an existing enterprise. 
 */
public abstract class ModifyEnterpriseCommon extends MapCommand {

    public final static String ACTION_KEY ="action";
	public final static String CURRENT_ENTERPRISE_ID_KEY ="currentid";
	public final static String NEW_ENTERPRISE_ID_KEY ="newid";
    public final static String ACTION_VALUE_ADD = "add";
    public final static String ACTION_VALUE_REPLACE = "replace";

	public final static int ACTION_ERROR = 0;
    public final static int ACTION_ADD = 1;
    public final static int ACTION_REPLACE = 2;

    public final static int MIN_ARGS_ADD = 3;
    public final static int MAX_ARGS_ADD = 3;
	
	/**
	 * Not supported; use the specific constructor.
	 */
	public ModifyEnterpriseCommon() {
		throw new UnsupportedOperationException();
	}

	/**
	 * @param cmdStr
	 * @param minargs
	 * @param maxargs
	 */
	public ModifyEnterpriseCommon(String cmdStr, int minargs, int maxargs) {
		super(cmdStr, minargs, maxargs);
	}

	/**
	 * Slight variation for the output format.
	 * @param targetFsc
	 * @param args command parameters only (not the entire commandline)
	 * @return original command string (partial if necessary)
	 */
	@Override
	protected String getFullCmdStr(final String targetFsc, final List args) {
		StringBuilder sb = new StringBuilder(targetFsc);
		// The separator style differs from the base class: "t/cmd/a;b" instead of "t/cmd/a/b".
		// With no args the result keeps a trailing slash.
		sb.append('/').append(getCmdStr()).append('/');
		if(args != null) {
			for(int i = 0; i < args.size(); i++) {
				if(i > 0) {
					sb.append(';');
				}
				sb.append(args.get(i));
			}
		}

		return sb.toString();
	}
	
    /**
     * Determine which calling mode we're using.
     * @param mapParams
     * @return the command mode.
     */
	public static int checkForRequiredArgs(final Map mapParams) {
		String action = (String) mapParams.get(ACTION_KEY);
        String currentEnterpriseId = (String) mapParams.get( CURRENT_ENTERPRISE_ID_KEY );
		String newEnterpriseId = (String) mapParams.get( NEW_ENTERPRISE_ID_KEY );


		// All three keys are required; a missing key gives ACTION_ERROR. The comparisons are
		// case-sensitive.
		if(currentEnterpriseId != null && newEnterpriseId != null && action != null) {
			if(ACTION_VALUE_ADD.equals(action)) {
				// An add whose new id equals the current id is rejected; a replace allows equal
				// ids.
				if(currentEnterpriseId.equals(newEnterpriseId)) {
					return(ACTION_ERROR);
				}				
				return ACTION_ADD;
			} else if(ACTION_VALUE_REPLACE.equals(action)) {
				return ACTION_REPLACE;
			} else {
				return ACTION_ERROR;
			}
		}
		return(ACTION_ERROR);
	}
}
