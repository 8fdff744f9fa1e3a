package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FMSEnterprise;
import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;
import java.util.Map;

public abstract class VolumeStateCommon extends MapCommand
{
    public static final String ACTION_KEY = "action";
    public static final String ENTERPRISEID_KEY = "enterpriseid";
    public static final String VOLUMESTATE_KEY = "volumestate";
    public static final String BACKUPLOCWIN_KEY = "backuplocwin";
    public static final String BACKUPLOCUNX_KEY = "backuplocunx";

    public static final String VOLUMESTATE_NORMAL   = "normal";
    public static final String VOLUMESTATE_READONLY = "readonly";
    public static final String VOLUMESTATE_BACKUP   = "backup";
    
    public static final String ACTION_SET = "set";
    public static final String ACTION_GET = "get";
    
    public static final String[] VALIDVOLUMESTATES = { VOLUMESTATE_NORMAL, VOLUMESTATE_READONLY, VOLUMESTATE_BACKUP };
    public static final String[] VALIDACTIONS = { ACTION_SET, ACTION_GET };
    
    public static final int MIN_ARGS_VOLUMESTATE = 2;
    public static final int MAX_ARGS_VOLUMESTATE = 9;

    /*
     * Valid state transitions (in order):
     * 
     * Normal -> Normal
     * ReadOnly -> ReadOnly
     * Normal -> ReadOnly
     * ReadOnly -> Normal
     * ReadOnly -> Backup
     * Backup -> Normal
     * 
     */
    public static final String[] VALID_TRANSITIONS_FROM = { VOLUMESTATE_NORMAL, VOLUMESTATE_READONLY, VOLUMESTATE_NORMAL, VOLUMESTATE_READONLY, VOLUMESTATE_READONLY, VOLUMESTATE_BACKUP };
    /**
     * Parallel to VALID_TRANSITIONS_FROM: entry i of each array together forms one allowed
     * transition, so both arrays must stay the same length and order.
     */
    public static final String[] VALID_TRANSITIONS_TO = { VOLUMESTATE_NORMAL, VOLUMESTATE_READONLY, VOLUMESTATE_READONLY, VOLUMESTATE_NORMAL, VOLUMESTATE_BACKUP, VOLUMESTATE_NORMAL }; 

    /**
     * Subclasses must pass the command name and argument bounds through the other constructor.
     */
    public VolumeStateCommon()
    {
        //should never be called.
        throw new UnsupportedOperationException();
    }

    public VolumeStateCommon(String cmdString, int minargs, int maxargs)
    {
        super(cmdString, minargs, maxargs);        
    }

    /**
     * Same layout as the verify-file command: target/command/ then arguments joined with ';'.
     */
    protected String getFullCmdStr(String targetFsc, List args)
    {
        StringBuilder sb = new StringBuilder(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');

        if (args != null)
        {
            for (int i = 0; i < args.size(); ++i)
            {
                if (i > 0)
                    sb.append(';');

                sb.append(args.get(i));
            }
        }

        return sb.toString();
    }

    /**
     * Validate the request parameters : This routine assumes that the correct parameters were provided.
     * It will only validate certain aspects of the key-value pairs e.g action, volumestate 
     * and enterprise id.
     * 
     * @param mapParams
     * @param fscreq
     * @return true if the request arguments validate successfully 
     */
    public static boolean validateArguments(Map mapParams, FSCRequestContext fscreq)
    {
    	boolean bValidTransition = false;
    	
        String action = (String)mapParams.get(ACTION_KEY);
        String enterpriseId = (String)mapParams.get(ENTERPRISEID_KEY);
        String volumeState = (String)mapParams.get(VOLUMESTATE_KEY);
        String backupLocWin = (String)mapParams.get(BACKUPLOCWIN_KEY);
        String backupLocUnx = (String)mapParams.get(BACKUPLOCUNX_KEY);
        
        // Validate the action type:
        boolean bValidAction = false;
        // Missing action fails before any lookup; action matching ignores case.
        if( action == null )
        	return false;
        for( int i=0; i < VALIDACTIONS.length; i++ )
        {
        	if( action.equalsIgnoreCase( VALIDACTIONS[i] ) )
        	{
        		bValidAction = true;
        		break;
        	}
        }
        if( !bValidAction )
        	return false;
        
        // Validate the enterprise id:        
        FMSEnterprise fmsenterprise = fscreq.getFSCConfig().fmsenterprise.getEnterpriseByID(enterpriseId);
        // An unknown or missing enterprise id fails validation.
        if( fmsenterprise == null )
        	return false;
        
        // configured enterprise ID
        String currentEnterpriseId = fmsenterprise.getId();

        // configured volume state
        String currentVolumeState = fmsenterprise.getVolumeState();

        // configured backup location for windows
        String currentBackupLocWin = fmsenterprise.getBackuplocwin();

        // configured backup location for unix
        String currentBackupLocUnx = fmsenterprise.getBackuplocunx();
        
        // The configured id must equal the requested one exactly, case included.
        if( !currentEnterpriseId.equals(enterpriseId) )
        	return false;
        
        // If the the action is "get" then all we are 
        // doing is returning the existing settings
        if(action.equalsIgnoreCase(ACTION_GET))
        {
        	// A get needs no volume state, so it succeeds once action and enterprise are valid.
        	return true;
        }
        
        // Validate the the desired volume state
        boolean bValidState = false;
        if( volumeState != null )
        {
        	for( int i=0; i < VALIDVOLUMESTATES.length; i++ )
        	{
        		// The state name is accepted here regardless of case, but the transition check
        		// below compares case-sensitively, so for example "ReadOnly" passes this loop yet
        		// matches no transition.
        		if( volumeState.equalsIgnoreCase( VALIDVOLUMESTATES[i] ) )
        		{
        			bValidState = true;
        			break;
        		}
        	}
        }
        else
        {        	
    		return false;
        }
    	
        // The desired volume state is not valid
        if( !bValidState )
        	 return false;
        
        //
        // Test that the transition state is valid
        //---------------------------
        for(int i=0; i < VALID_TRANSITIONS_FROM.length; i++)
        {
        	// Normal to backup is not listed, so a volume must pass through readonly before
        	// backup.
        	if( currentVolumeState.equals( VALID_TRANSITIONS_FROM[i] ) && volumeState.equals( VALID_TRANSITIONS_TO[i] ) )
        	{
        		bValidTransition = true;
        		break;
        	}
        }
        
        if( !bValidTransition )
        	return false;
      
        //
        // Finally, check to ensure that a backup location is set if moving to volumeState="backup".
        // There must be a backup path in the configuration or on the command line.
        // -----------------------
        if( volumeState.equals(VOLUMESTATE_BACKUP) )
        {
        	// There is no backup config path setup in the config file
        	if( (currentBackupLocWin == null) &&
        		(currentBackupLocUnx == null)   )
        	{
        		// If there is no backup config path provided as an argument
        		if( ((backupLocWin == null) || ( backupLocWin.equals("") )) &&
        			((backupLocUnx == null) || ( backupLocUnx.equals("") )) )
        			return false;// Fail if there is no backup config path set
        	}
        }
        
        // Reaching here means action, enterprise, state and transition all validated for a set.
        return true;
    }
}
