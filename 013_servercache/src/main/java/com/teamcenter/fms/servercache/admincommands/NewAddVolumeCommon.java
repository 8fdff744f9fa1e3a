/*
 * Shared base for add-volume map commands. It fixes the parameter keys and argument-count bounds,
 * rebuilds the command path sent to a target FSC, and validates a parameter map. A valid map holds
 * a root path, a volume id and exactly one of three targets: an FSC, a filestore group or a load
 * balancer.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class NewAddVolumeCommon extends MapCommand {

    /*************************************************
     * Public Constants
     *************************************************/

    public static final String FSCID_KEY = "fscid";
    public static final String FSC_PATH_KEY = "root";
    public static final String FILESTOREGROUP_KEY = "filestoregroupid";
    public static final String LOADBALANCER_KEY = "loadbalancerid";
    public static final int MIN_ARGS_PREADD = 4;
    public static final int MAX_ARGS_PREADD = 5;
    public static final int MIN_ARGS_ADD = 3;
    public static final int MAX_ARGS_ADD = 4;

    /*************************************************
     * Constructors
     *************************************************/

    public NewAddVolumeCommon() {
        // Any subclass constructor that calls the no-argument super constructor fails at runtime,
        // so subclasses must pass a command string and argument bounds.
        throw new UnsupportedOperationException();
    }

    public NewAddVolumeCommon(String cmdString, int minargs, int maxargs) {
        super(cmdString, minargs, maxargs);
    }

    /*************************************************
     * Command specific methods
     *************************************************/

    @Override
    protected String getFullCmdStr(String targetFsc, List args) {
        // Joins target, command string and arguments with semicolons: for target FSC1, command
        // string addvol and args [a, b] the result is FSC1/addvol/a;b. With null or empty args the
        // result ends in the slash.
        StringBuilder sb = new StringBuilder(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');
        if (args != null) {
            for (int i = 0; i < args.size(); i++) {
                if (i > 0) {
                    sb.append(';');
                }
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    /*************************************************
     * Helper methods
     *************************************************/

    public static boolean checkForRequiredArgs(Map mapParams) {

        // Each value is cast to String, so a map holding another type under one of these keys
        // throws ClassCastException.
        String fscId = (String) mapParams.get(FSCID_KEY);
        String root = (String) mapParams.get(FSC_PATH_KEY);
        String filestoreGroupId = (String) mapParams.get(FILESTOREGROUP_KEY);
        String loadBalancerId = (String) mapParams.get(LOADBALANCER_KEY);
        String volumeId = (String) mapParams.get("volumeid");

        // Root and volume id are required, along with a target
        if ((root != null) && (volumeId != null)) {
            // Counts how many target keys are present. If fscid and filestoregroupid are both set
            // the count is 2 and the map is rejected; a map with none of the three is rejected
            // too.
            int numTargets = 0;
            if (fscId != null) {
                numTargets++;
            }
            if (filestoreGroupId != null) {
                numTargets++;
            }
            if (loadBalancerId != null) {
                numTargets++;
            }
            //
            // Exactly one of fscId, filestoreGroupId and loadBalancerId
            // must be given.
            //
            if (numTargets != 1) {
                return false;
            }
            return true;
        }
        return false;
    }
}
