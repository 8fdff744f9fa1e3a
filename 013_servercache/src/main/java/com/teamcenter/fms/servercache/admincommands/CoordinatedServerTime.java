package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.mld.logging.Log;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class CoordinatedServerTime extends ServerTimeCommon
{

  public CoordinatedServerTime()
  {
    // Allows 1 to 2 arguments and reads no parameters beyond validation.
    super("nvresult/servertime/nvargs", 1, 2);
  }
  
  /**
   * Provide an implementation of the handleArgs() method in subclasses of AdminCommand
   * @param args
   * @param results Map that receives outputs from the admin command execution
   * @param fscReq
   */
  @Override
  public void handleArgs(List args, Map results, FSCRequestContext fscReq)
  {
    Map mapParams = parseArgs(args);
    getServerTime(mapParams, results, fscReq);
  }
  
  /**
   * Returns the server time in milliseconds since the epoch.
   * @param mapParams Map of name-value pairs necessary for this command
   * @param results Map that receives outputs from the admin command execution
   * @param fscReq
   */
  private void getServerTime(Map mapParams, Map results, FSCRequestContext fscReq)
  {
    Log logger = getLogger();
    // Validate args
    if (!checkForRequiredArgs(mapParams))
    {
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			writeNVStatusFail(results, specificErrorInfo, specificErrorInfo.getLocalizableMsg(getCmdStr() + mapParams));
			if (logger.isError()) {
				  String logmsg = "Missing or invalid arguments for command: "
										+ getCmdStr() + mapParams;
				  logger.error(logmsg);
				}
			return;
    } 
    
    // Milliseconds since the epoch (UTC) as a decimal string, for example "1700000000000". It lets
    // callers compare clocks across servers.
    Date now = new Date();
    long nowMilliSec = now.getTime();
    String timeString = String.valueOf(nowMilliSec);
	
    writeNVPair(results, "servertime", timeString);
    
    //set the ending status value
    writeNVStatusOK(results);
  }

}
