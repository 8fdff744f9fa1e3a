/*
 * Shared base for filename re-encoding map commands. It holds the parameter keys, argument bounds
 * and result flag values. It also rebuilds the semicolon-joined command path for a target FSC and
 * checks that a parameter map carries an enterprise id, a volume id, a path and an encoding.
 */
package com.teamcenter.fms.servercache.admincommands;

import java.util.List;
import java.util.Map;

public abstract class ReencodeFilenamesCommon extends MapCommand {

    /*************************************************
     * Public Constants
     *************************************************/

    public static final String REENCODE_TCSERVER_ENCODING_KEY = "encoding";
    public static final String REENCODE_PATH_KEY = "path";
    public static final String REENCODE_MODE_KEY = "mode";
    public static final String REENCODE_RETURN_KEY = "reencodereturn";
    public static final int MIN_ARGS_REENCODE = 4;
    public static final int MAX_ARGS_REENCODE = 6;
    
    /**
     * The result values work as bit flags: PATH1 is 1, PATH2 is 2 and EQUAL is 4.
     * EXIST_BUT_NOT_EQUAL is 3, which is PATH1 and PATH2 set together without the EQUAL bit.
     */
    public static final int REENCODE_PATH1_EXISTS = 1;
    public static final int REENCODE_PATH2_EXISTS = 2;
    public static final int REENCODE_PATHS_EQUAL = 4;
    public static final int REENCODE_PATHS_EXIST_BUT_NOT_EQUAL = 3;

    /*************************************************
     * Constructors
     *************************************************/

    public ReencodeFilenamesCommon() {
        // Subclasses must call the three-argument constructor; an implicit super() call lands here
        // and throws.
        throw new UnsupportedOperationException();
    }

    public ReencodeFilenamesCommon(String cmdString, int minargs, int maxargs) {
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

        String volumeId = (String) mapParams.get("volumeid");
        String enterpriseId = (String) mapParams.get("enterpriseid");
        // Checks stop at the first missing key. The mode and reencodereturn keys are never
        // checked, so this method treats them as optional.
        if( enterpriseId == null ) {
            return false;
        }
        
        if( volumeId == null ) {
            return false;
        }        

        String pathname = (String) mapParams.get(REENCODE_PATH_KEY);
        if( pathname == null ) {
            return false;
        }

        String encoding = (String) mapParams.get(REENCODE_TCSERVER_ENCODING_KEY);
        if( encoding == null ) {
            return false;
        }        

        return true;
    }
}
