package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.admincommands.MapCommand;

import java.util.List;
import java.util.Map;

/**
 * Shared argument keys, argument counts and checks for the add-volume and pre-add-volume commands.
 */
public abstract class AddVolumeCommon extends MapCommand {

    public static final String FSCID_KEY = "fscid";
    public static final String FSC_PATH_KEY = "root";   
    public static final String FILESTOREGROUP_KEY = "filestoregroupid";
    public static final String MARKERFILENAME_KEY = "marker";
    public static final String LOADBALANCER_KEY = "loadbalancerid";
    public static final String SKIPSUBDIRCHECK_KEY = "skipsubdircheck";
    
    // min/max args for commands which use this class
    public static final int MIN_ARGS_PREADD = 4;
    /**
     * Pre-add requires root, marker, volumeid and one target, giving 4; the optional enterpriseid
     * and skipsubdircheck raise the maximum to 6. Add requires root, volumeid and one target,
     * giving 3; enterpriseid raises the maximum to 4.
     */
    public static final int MAX_ARGS_PREADD = 6;
    public static final int MIN_ARGS_ADD = 3;
    public static final int MAX_ARGS_ADD = 4;

    /**
     * Note this class is abstract, and should not normally be instantiated.
     */
    public AddVolumeCommon()
    {
        // This constructor always throws, so subclasses must call the three-argument constructor.
        throw new UnsupportedOperationException();
    }
    
    /**
     * Constructor used by subclasses to initialize the MapCommand superclass.
     * @see MapCommand
     */
    public AddVolumeCommon(String cmdString, int minargs, int maxargs)
    {
        super(cmdString, minargs, maxargs);
    }

    /**
     * Utility method for building the URI that is used for request coordination.
     * @see Command
     */
    protected String getFullCmdStr(String targetFsc, List args)
    {
        // For example, target "fscA", command string "cmd" and args [a, b] give "fscA/cmd/a;b".
        // Null or empty args still leave the trailing slash.
        StringBuilder sb = new StringBuilder(targetFsc);
        sb.append('/');
        sb.append(getCmdStr());
        sb.append('/');
        if(args != null)
        {       
            for(int i = 0; i < args.size(); i++)
            {
                if(i > 0)  sb.append(';');
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    /**
    * Utility method for checking the required arguments to adding a volume. Both
    * pre-add and add variants use this method; which is which depends on the setting
    * of the isPreAdd argument.
    *
    * @param mapParams Map holding the parsed arguments
    * @param isPreAdd true: check for the pre-add versions of the
    *                    required and singular args, false: add versions
    * @return false if requred args are missing or incorrect
    */
    public static boolean checkForRequiredArgs(Map<String, String> mapParams, boolean isPreAdd)
    {
        // retrieve the arguments from the map
        String fscId = mapParams.get(FSCID_KEY);
        String root = mapParams.get(FSC_PATH_KEY);
        String filestoreGroupId = mapParams.get(FILESTOREGROUP_KEY);
        String loadBalancerId = mapParams.get(LOADBALANCER_KEY);
        String markerFilename = mapParams.get(MARKERFILENAME_KEY);
        // The volumeid key has no constant, so this literal must match the key used by the
        // subclasses.
        String volumeId = mapParams.get("volumeid");

        // check required args
        if(isPreAdd) // called from preaddvolume
        {
            // required args: root marker volumeid loadbalancerid|filestoregroupid|fscid
            if(root == null || markerFilename == null || volumeId == null)
            {
                return false;
            }
        }
        else // called from addvolume
        {
            // required args: root volumeid loadbalancerid|filestoregroupid|fscid
            if(root == null || volumeId == null)
            {
                return false;
            }
        }

        // check singular args
        int numTargets = 0;
        if(fscId != null)       numTargets++;
        if(filestoreGroupId != null)    numTargets++;
        if(loadBalancerId != null)    numTargets++;
        
        // Exactly one of fscid, filestoregroupid and loadbalancerid must be given; none, or two or
        // more, fails.
        if(numTargets != 1)
        {
            return false;
        }
        return true;
    }
}
