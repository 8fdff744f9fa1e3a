package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.ConfigurationAttributeValueException;
import com.teamcenter.fms.config.ConfigurationException;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This command allows the user to get or change the volumestate of an enterprise
 */
public class CoordinatorVolumeState extends CoordinatorConfigReloadCommon
{
	/**
	 * Handles the VolumeState command on the appropriate FSC.
	 */
	private CoordinatedVolumeState volumeStateHandler;

	/**
	 * Constructor
	 */
	public CoordinatorVolumeState()
	{
		// The command string plus the accepted range of two to nine arguments, passed to the base
		// class.
		super("config/volumestate/nvargs", 2, 9);
		this.volumeStateHandler = new CoordinatedVolumeState();
	}

	/**
	 * Method to handle command
	 */
	@Override
	public void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		processAllFmsEnterpriseAttributes(args, sb, fscReq);
	}
	
	/**
	 * Invokes the fmsenterprise processing with the master FSCs of the configured fmsenterprise.
	 * 
	 * @param args
	 * @param sb
	 * @param fscReq
	 * @throws GeneralRequestException
	 */
	private void processAllFmsEnterpriseAttributes( List args, StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
	
		try
		{
			processFmsEnterpriseAttributes( args, sb, fscReq.getFSCConfig().fmsenterprise.getMasterFSCs(), fscReq);
		} catch (GeneralRequestException gre)
		{
			throw gre;
		}
	}

	/**
	 * Process the volume state command against the given master FSCs
	 * 
	 * @param args
	 * @param sb
	 * @param fscs
	 * @param fscReq
	 * @throws GeneralRequestException
	 */
	private void processFmsEnterpriseAttributes(List args,  StringBuilder sb, Map fscs, FSCRequestContext fscReq)
			throws GeneralRequestException
	{
		ByteArrayOutputStream baos ;
		List originalHashes;
		List newHashes;
		
		// Get the NV pairs
		Map params = parseArgs(args);
		String action = (String) params.get("action");
		String volumeState = (String)params.get("volumestate");
		// An absent enterpriseid falls back to the local site ID.
		String entId = (String)params.get("enterpriseid");
		
		// if entId is missing then use local entID
		if(entId == null)
		{
			entId = fscReq.localSiteID;
		}
		
		if(!VolumeStateCommon.validateArguments(params, fscReq))
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_ADMIN_CMD_ARGS_INVALID;
 
	        	String logmsg = "Missing or invalid arguments for command: " + getCmdStr() + params;
	            throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr() + params)), logmsg, null);
		}	
		
		try
		{
			FSCConfiguration currentConfig = fscReq.getFSCConfig();
		
			// fail if the enterprise ID is not the local site
			if(!currentConfig.isLocalSite(entId))
			{
				String errorMsg = "The specified enterpriseid is not found:"
					+ entId;
				throw new ConfigurationAttributeValueException(
					"fmsenterprise", "id", entId, errorMsg);
			}
			
		}catch (ConfigurationException ce)
		{
			FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_CONFIGURATION_EXCEPTION;
			String logmsg = "ConfigurationException during " + "volumeState" + ": " + ce.getLogMsg();
			throw generateError(specificErrorInfo.getWithNewMessage(ce.getLocalizableMsg()), logmsg, null);

		}
		
		//Only use the volume state of the homesite
		
		String currentVolumeState = null;
		
		{
			FSCConfiguration currentConfig = fscReq.getFSCConfig();
			// The current state is always read from the local enterprise; a "get" returns it
			// without contacting any FSC.
			currentVolumeState = (currentConfig.getEnterpriseByID(entId)).getVolumeState();
		}
		
		// A missing action reaches this line as null and would throw, so validateArguments must
		// reject it.
		if(action.equals("get") )
		{
			sb.append(currentVolumeState);
			return;
		}
		else
		{
			baos = new ByteArrayOutputStream();
			originalHashes = new ArrayList();
			newHashes = new ArrayList(); 
			
			sb.append("# ").append(this.getCmdStr()).append('\n');
			sb.append("# volume state change to masters\n");
			// Writes a header row; each master's result rows are added below it, starting with
			// rollbackMasters.
			append4Results(sb, "#FSCID", "STARTHASH", "ENDHASH", "STATUS");
		}
		
		//If a site is transitioning to read-only, check to make sure that there are no backup filestores
		//currently being acquired on this site.
		
		if("normal".equals(currentVolumeState) && "readonly".equals(volumeState)) {
			List listFSCS = new ArrayList();
			for (Iterator iter = fscs.values().iterator(); iter.hasNext();)
			{ 
				 FSC fsc = (FSC) iter.next(); 
				 baos.reset();
				 //Only FSCs with backup filestores for this enterprise are checked.
				 if(fsc.hasBackupFilestoresForEnterprise(entId)) {
					FSCTicketCommon ticket = volumeStateHandler.getTicket(fsc.id, args, fscReq);
					try
					{
						// call it on remote FSC
						sendAdminTicket(ticket, baos, fscReq);
						Map reply = volumeStateHandler.parseNVResponse(baos.toString("UTF-8"));
						String status = (String) reply.get("status");
						if ("fail".equals(status))
						{
							// A "fail" reply marks that FSC as blocking; all are collected so one
							// error can name them all.
							listFSCS.add(fsc);					
						}
					}catch (Exception e)
					{
						FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1
								.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1
										.getLocalizableMsg(e.getMessage()));
						throw generateError(errorinfo, e.getMessage() +" during " + "volumeState()"+ " check for filestores.", e);
					}
				}
			}
			 //If any errors were encountered, throw an exception
			
			 if(!listFSCS.isEmpty()) {
				 int listSize = listFSCS.size();
				 int listCount = 0;
				 // Just need to get the message constructed
		        StringBuilder sb2 = new StringBuilder(FSCConstants.getBuffSize());
		        // Joins the IDs with commas and no trailing comma, for example "fscA,fscB".
		        for (Iterator iterList = listFSCS.iterator();iterList.hasNext();) {
		        	FSC fscWithBackupFiles = (FSC) iterList.next();
		        	listCount++;
		        	sb2.append(fscWithBackupFiles.id);
		        	if(listCount < listSize) {
		        		sb2.append(",");
		        	}
		        }
		        FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_FSCS_WITH_ACTIVE_BACKUP_FILES_1;
	        	String logmsg = sb2.toString();
	        	throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(sb2.toString())), logmsg, null);
	         }
		
		}
		
		// Each master is updated in turn; the first failure aborts the loop and leaves the masters
		// already done changed.
		for (Iterator iter = fscReq.getFSCConfig().fmsenterprise.getMasterFSCs().values().iterator(); iter.hasNext();)
		{ 
			 FSC fsc = (FSC) iter.next(); 
			 baos.reset();			 
			 FSCTicketCommon ticket = volumeStateHandler.getTicket(fsc.id, args, fscReq);
			 try
			 {
				// call it on remote FSC
				sendAdminTicket(ticket, baos, fscReq);
				
				Map reply = volumeStateHandler.parseNVResponse(baos.toString("UTF-8"));
				String status = (String) reply.get("status");
				if ("ok".equals(status))
				{
					// The two lists stay index-aligned, one entry per master that answered "ok".
					originalHashes.add(reply.get("starthash"));
					newHashes.add(reply.get("newhash"));
				}
				else
				{
					throw generateErrorFromReply(reply, "Volume state change failed on remote FSC " + fsc.id, null);
				}
			}
			catch (AllRoutesFailedException e)
			{
				throw generateError(e.getErrorInfo(), e.getMessage() + " during " + "volumeState()", e);
			} catch (FSCRoutingException e)
			{
				throw generateError(e.getErrorInfo(), e.getMessage()	+ " during " + "volumeState()", e);
			}
			catch(GeneralRequestException gre)
			{
				throw gre;
			}
			catch (Exception e)
			{
				FSCErrorInfo errorinfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1
						.getWithNewMessage(FSCConstants.ERROR_GENERAL_EXCEPTION_1
								.getLocalizableMsg(e.getMessage()));
				throw generateError(errorinfo, e.getMessage() +" during " + "volumeState()", e);
			}			
			 	
		}
		
		try
		{
			// Commits the new hashes on the masters. If that fails, the original hashes are
			// restored, any error from the restore is dropped, and the first error is rethrown.
			this.rollbackMasters(newHashes, null, sb,fscReq);
		}
		catch (GeneralRequestException e)
		{
			// fall back to the original hashes; the first failure is rethrown
			try
			{
				this.rollbackMasters(originalHashes, null, sb,fscReq);
			}
			catch (GeneralRequestException r)
			{
			}
			throw e;
		}	
		// Slaves are reloaded only after the masters are committed.
		reloadSlaves(sb,fscReq);
	}

}
