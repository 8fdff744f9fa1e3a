/*
 * Shared base for volume-removal map commands. It defines the fmsconfigentryonly key and argument
 * bounds of one to three, and rebuilds the semicolon-joined command path for a target FSC. It
 * accepts a parameter map that names a volume id, an enterprise id or both.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class RemoveVolumeCommon extends MapCommand {

    /*************************************************
     * Public Constants
     *************************************************/

    public static final String FMS_CONFIG_ENTRY_ONLY_KEY = "fmsconfigentryonly";
    public static final int MIN_ARGS = 1;
    public static final int MAX_ARGS = 3;

    /*************************************************
     * Constructors
     *************************************************/

    public RemoveVolumeCommon() {
        // Blocks construction without a command string; subclasses must use the three-argument
        // constructor.
        throw new UnsupportedOperationException();
    }

    public RemoveVolumeCommon(String cmdString, int minargs, int maxargs) {
        super(cmdString, minargs, maxargs);
    }

    /*************************************************
     * Command specific methods
     *************************************************/

    @Override
    protected String getFullCmdStr(String targetFsc, List args) {
        // Produces target/command/arg1;arg2, or a bare trailing slash when args is null or empty.
        StringBuffer sb = new StringBuffer(targetFsc);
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

        // Need volumeid or enterprise id
        String volumeId = (String) mapParams.get("volumeid");
        String entId = (String) mapParams.get("enterpriseid");
        // Rejects the map only when both ids are absent; either one alone passes, and
        // fmsconfigentryonly is not checked.
        if( (volumeId == null) && (entId == null) ) {
            return false;
        }

        return true;
    }
}
