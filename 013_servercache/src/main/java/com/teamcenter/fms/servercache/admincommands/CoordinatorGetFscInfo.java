/*
 * Replies with the ids of an FSC, its filestore group and its load balancer. After the arguments
 * are parsed and the enterprise is checked against the local site, a request without a volume id
 * is answered from this FSC's configuration. With a volume id, CoordinatedGetFscInfo builds a
 * ticket, sendAdminTicket sends it, and the name-value reply is parsed. Failures leave as
 * GeneralRequestException built by generateError or generateErrorFromReply.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.config.FileStoreGroup;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Coordinates the getfscinfo command: "config/getfscinfo/nvargs/enterpriseid=E[;volumeid=V]".
 * Without a volume id it answers for this FSC; with one the FSC holding the volume answers
 * (CoordinatedGetFscInfo). The reply is "fscid=F,groupid=G,loadbalancerid=L".
 */
public class CoordinatorGetFscInfo extends CoordinatorCommon
{
	/**
	 * helper class that is used in the main command
	 */
	private CoordinatedGetFscInfo getFscInfoHandler;

	/**
	 * Constructor
	 */
	public CoordinatorGetFscInfo()
	{
		// Argument count bounds: enterpriseid is required and volumeid is optional, giving one or
		// two arguments.
		super("config/getfscinfo/nvargs", 1, 2);
		this.getFscInfoHandler = new CoordinatedGetFscInfo();
	}

	/**
	 * Handle the command given the parameters
	 */
	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		performGetFscInfo(args, sb, fscReq);
	}

	private void performGetFscInfo(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		Map params = parseArgs(args);
		String enterpriseId = (String) params.get("enterpriseid");
		String volumeId = (String) params.get("volumeid");

		// Only the enterprise id is required here; a missing volumeid selects the local answer
		// below.
		if (enterpriseId == null)
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
			String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}
		FSCConfiguration fscConfig = fscReq.getFSCConfig();
		if (!fscConfig.isLocalSite(enterpriseId))
		{
			FSCErrorInfo0 errorInfo = FSCConstants.ERROR_ADMIN_CMD_ENTERPRISEID_AND_FSCID_MISMATCH;
			throw generateError(errorInfo, "Enterprise '" + enterpriseId + "' is not the local site for command: " + getCmdStr(), null);
		}

		if (volumeId == null)
		{
			// this FSC
			FSC localFsc = fscConfig.getFSC(fscConfig.getLocalFSCID());
			// Stays empty when no group holds one of this FSC's volumes. If several groups match,
			// the last one found in iteration order wins.
			String filestoreGroupId = "";
			for (FileStoreGroup thisFSG : fscConfig.getAllFileStoreGroups().values())
			{
				for (String volid : localFsc.getOriginalVolumes().keySet())
				{
					if (thisFSG.getVolumes().containsKey(volid))
					{
						filestoreGroupId = thisFSG.getId();
					}
				}
			}
			// For example, with no group and a null load balancer id, the reply is
			// "fscid=F,groupid=,loadbalancerid=".
			appendResult(sb, localFsc.id, filestoreGroupId, localFsc.getLoadBalancerID());
			return;
		}

		// The FSC that holds the volume answers.
		FSCTicketCommon ticket = getFscInfoHandler.getResourceTicket(args, fscReq);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			// The remote reply is collected in memory and decoded as UTF-8 before it is parsed.
			sendAdminTicket(ticket, baos, fscReq);
			Map reply = getFscInfoHandler.parseNVResponse(baos.toString("UTF-8"));
			String status = (String) reply.get("status");
			// Any status other than "ok", including a missing one, is turned into an error built
			// from the reply.
			if ("ok".equals(status))
			{
				appendResult(sb, (String) reply.get("fscid"), (String) reply.get("groupid"), (String) reply.get("loadbalancerid"));
			}
			else
			{
				throw generateErrorFromReply(reply, "Get Fsc Info operation failed on remote FSC ", null);
			}
		}
		catch (AllRoutesFailedException e)
		{
			// Routing failures keep their own error info, and the step name is added to the log
			// message.
			throw generateError(e.getErrorInfo(), e.getMessage() + " during performGetFscInfo()", e);
		}
		catch (FSCRoutingException e)
		{
			throw generateError(e.getErrorInfo(), e.getMessage() + " during performGetFscInfo()", e);
		}
		catch (GeneralRequestException gre)
		{
			// Rethrown unchanged so that the catch-all below does not rewrap the error raised for
			// a failed reply.
			throw gre;
		}
		catch (Exception e)
		{
			// Any other failure, such as a decoding or parsing error, becomes a general error that
			// carries its message.
			FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1.getWithNewMessage(
				FSCConstants.ERROR_GENERAL_EXCEPTION_1.getLocalizableMsg(e.getMessage()));
			throw generateError(errorinfo, e.getMessage() + " during performGetFscInfo()", e);
		}
	}

	/**
	 * Null ids are written as empty strings, so all three names always appear in the reply.
	 */
	private static void appendResult(StringBuilder sb, String fscId, String groupId, String loadBalancerId)
	{
		sb.append("fscid=").append(fscId == null ? "" : fscId)
		  .append(",groupid=").append(groupId == null ? "" : groupId)
		  .append(",loadbalancerid=").append(loadBalancerId == null ? "" : loadBalancerId);
	}
}
