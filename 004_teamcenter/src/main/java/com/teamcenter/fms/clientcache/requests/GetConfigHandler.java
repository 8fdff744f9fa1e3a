package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCConfigManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.config.FCCConfiguration;

/**	Service the FCC_GetConfig command, which reports the install config file path
 *  of the active configuration.
 *  
 *  FCC_GetConfig is deprecated in favour of processRequestUTF.
 */
public class GetConfigHandler {

	/**	Protected; cannot create static library class.
	 */
	private GetConfigHandler()
	{	throw new Error ("Cannot instatiate GetConfigHandler"); }

	/**	Get the (deprecated) FCC_GetConfig command.
	 * 
	 * @param iHand the ReplyHandler to respond on
	 */
	public static void processRequest (ReplyHandler iHand) throws Exception
	{ FCCLogger.info ("getConfig is deprecated, use getConfigUTF.\n This is probably due to a legacy client application using the FCC API.");
		iHand.sendStringResult(processRequestCommon());
	}
	
	/** Get the configuration request, replying in UTF format.
	 * 
	 * @param iHand
	 * @throws Exception
	 */
	public static void processRequestUTF (ReplyHandler iHand) throws Exception
	{		iHand.sendStringResultUTF(processRequestCommon());
	}

	/**	Returns the install config path of the active configuration.
	 */
	private static String processRequestCommon ()
		throws Exception    
	{ FCCConfiguration defaultConfig = FCCConfigManager.getActiveConfig();
	  // Throws NullPointerException if there is no active configuration.
	  return defaultConfig.fccInstallConfigPath;
	}	
}
