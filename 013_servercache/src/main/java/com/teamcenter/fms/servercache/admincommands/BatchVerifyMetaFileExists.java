/*
 * Handles a PUT admin command whose request body holds one ticket string per line, and writes one
 * result line per ticket into the shared StringBuilder. For each valid, active ticket it generates
 * a new signed v100 ticket that carries a metaFileExists command for the same relative path,
 * volume and site. It sends that ticket through sendAdminTicket and copies the reply into the
 * output. A ticket that cannot be parsed, or is invalid or inactive, gets a fixed negative result
 * instead. Routing failures and other exceptions become request errors through generateError,
 * which stops the batch at that ticket.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketZ100;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;

/**
 * Perform the verification meta file existence request and provide the results.
 */
public class BatchVerifyMetaFileExists extends StringCommand
{
	private static final int MIN_ARGS_FILE_EXISTS = 0;
	private static final int MAX_ARGS_FILE_EXISTS = 1;

	public BatchVerifyMetaFileExists()
	{
		// Registers the command path with zero to one arguments; the tickets themselves are read
		// from the request body in batchVerifyMetaFileExists.
		super("batchVerifyMetaFileExists/nvargs", MIN_ARGS_FILE_EXISTS, MAX_ARGS_FILE_EXISTS); // $NON-NLS-1$
	}

	/**
	 * The variant without the Jetty request and response has no body to read the ticket list from,
	 * so it refuses the call.
	 */
	@Override
	protected void handleArgs(List<String> args, final StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		throw new UnsupportedOperationException();
	}

	@Override
	protected void handleArgs(List<String> args, StringBuilder sb, Request req, Response resp, FSCRequestContext fscReq) throws GeneralRequestException
	{
		performBatchVerifyMetaFileExists(args, sb, req, resp, fscReq);
	}

	/**
	 * Only PUT is accepted, matching a request that carries the ticket list as its body.
	 */
	@Override
	public List<String> getSupportedMethods()
	{
		return ONLY_PUT_METHOD;
	}
	
	/**
	 * GeneralRequestException passes through unchanged, so errors already built by generateError
	 * are not wrapped a second time. Any other exception becomes a general error named after this
	 * command.
	 */
	private void performBatchVerifyMetaFileExists(List<String> args, StringBuilder sb, Request req, Response resp, FSCRequestContext fscReq) throws GeneralRequestException
	{
		Log logger = getLogger();
		try
		{
			if (logger.isInfo())
			{
				String logMsg = "Perform BatchVerifyMetaFileExists attempt"; //$NON-NLS-1$
				logger.info(logMsg); //$NON-NLS-1$
			}
			batchVerifyMetaFileExists(logger, sb, req, resp, fscReq);
			if (logger.isInfo())
			{
				logger.info("Perform BatchVerifyMetaFileExists successful."); //$NON-NLS-1$
			}
		}
		catch (GeneralRequestException g)
		{
			throw g;
		}
		catch (Exception e)
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			String logmsg = "FMSException Batch Verify Meta File Exists: " + e.getMessage(); //$NON-NLS-1$
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr())), logmsg, e);
		}
	}
	    
	private void batchVerifyMetaFileExists(Log logger, StringBuilder sb, Request req, Response resp, FSCRequestContext fscReq) throws GeneralRequestException, IOException
	{
		BufferedReader bufferedReader = null;
	    try {
	    	// Decodes the body as UTF-8 and reads it line by line; each line is handled as one
	    	// ticket string and produces exactly one output line ending in a newline.
	    	bufferedReader =  new BufferedReader(new InputStreamReader(req.getInputStream(), "UTF-8"));
	        String inputLine;
	        while ((inputLine = bufferedReader.readLine()) != null) {
	        	FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(inputLine, true);
	        	// A null result from getTicket, as well as an invalid or inactive ticket, falls to
	        	// the else branch below.
	        	if (ticket != null && ticket.isValid() && ticket.isActive())
	        	{
	        		// Rebuilds name=value arguments for the forwarded command; volumeid is added
	        		// only for v100 and Z100 tickets, so other ticket types forward no volume.
	        		List<String> forwardParams = new ArrayList<String>();
			    	forwardParams.add("relativepath=" + ticket.getRelativePath());
			    	if(ticket instanceof FSCTicketv100) 
			        	forwardParams.add("volumeid=" + ((FSCTicketv100) ticket).getVolumeID());
			    	else if (ticket instanceof FSCTicketZ100)
			    		forwardParams.add("volumeid=" + ((FSCTicketZ100) ticket).getVolumeID());
			    	forwardParams.add("enterpriseid=" + ticket.getSiteID());
			    	// getResourceTicket turns these arguments into a freshly generated
			    	// metaFileExists ticket, signed with any keys configured for this command.
			    	FSCTicketCommon forwardTicket = getResourceTicket(forwardParams, fscReq);	    	
			    	
			    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
		        	
		        	baos.reset();
			    	// The forwarded reply is captured in memory so it can be placed on this
			    	// ticket's output line ahead of the errorMessage field.
			    	sendAdminTicket(forwardTicket, baos, fscReq);
			    	sb.append(baos.toString("UTF-8"));
			    	sb.append("errorMessage=None|");
			    	sb.append("\n"); // The ticket part ends with a new line			    	
	        	} 
	        	else 
	        	{
					// Fixed negative fields, each ending in '|', followed by a URL-encoded error
					// message and the newline that closes this ticket's line.
					sb.append("metaFileExists=false|");
					sb.append("volumeFileExists=false|");
					sb.append("status=None|");
					sb.append("originalFileName=None|");
					sb.append("fileSize=-1|");
					FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_UNKNOWN_TICKET_TYPE;
					String logmsg = "Invalid or Expired Ticket "; //$NON-NLS-1$
					sb.append("errorMessage=" + URLUTF8Encoder.encode(specificErrorInfo.getLocalizableMsg("Invalid or Expired Ticket ")) + "|");
					sb.append("\n"); // The ticket part ends with a new line
	        	}
	        }
	    }
	    catch (AllRoutesFailedException e)
		{
			// Routing failures keep their own error info; only the message has the method name
			// appended.
			throw generateError(e.getErrorInfo(), e.getMessage() + " during batchVerifyMetaFileExists()", e);
		}
		catch (FSCRoutingException e)
		{
			throw generateError(e.getErrorInfo(), e.getMessage() + " during batchVerifyMetaFileExists()", e);
		}
		catch (Exception e)
		{
			FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_GENERAL_EXCEPTION_1;
			String logmsg = "FMSException Batch Verify Meta File Exists: " + e.getMessage(); //$NON-NLS-1$
			throw generateError(specificErrorInfo.getWithNewMessage(specificErrorInfo.getLocalizableMsg(getCmdStr())), logmsg, e);
		}
	    finally
	    {
	    	// Closes the reader whatever the outcome; a failure while closing is ignored, so it
	    	// cannot replace the result or error already produced.
	    	if (bufferedReader != null)
	    	{
	    		try
	    		{
	    			bufferedReader.close();
	    		}
	    		catch (IOException io)
	    		{
	    		}
	    	}
	    }
	}		
	/**
	 * Builds a v100 mapcmd ticket whose command is the metaFileExists form of these arguments,
	 * then attaches signatures from the keystore aliases configured for this admin command.
	 */
	private FSCTicketCommon getResourceTicket(List<String> args, FSCRequestContext fscReq )
	{		
		Map<String, String> params = parseArgs(args);
		String volumeId = params.get("volumeid"); // $NON-NLS-1$

		String entId = params.get("enterpriseid"); //$NON-NLS-1$
		// A missing enterpriseid falls back to the local site ID.
		if (entId == null)
		{
			entId = fscReq.localSiteID;
		}

		// Generate the metaFileExists ticket directly.
		String fscid = "dummyFSC";
		String ticketStr = FSCTicketv100.genTicketAsString("v100", //$NON-NLS-1$
				"noguid", //$NON-NLS-1$
				entId,
				"mapcmd", //$NON-NLS-1$
				(long) 5,
				"9", //hop count
				"T", //target disposition
				volumeId,
				getFullCmdStr(fscid, args));	
		
		// Parses the generated string back into a ticket object, which the signing below needs for
		// getDataForSigning and setAdditionalSignatures.
		FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(ticketStr, false); 

		String rootadmincommand = getCmdStr();
		ArrayList<String> aliases = fscReq.getFSCConfig().getAllKeystoreAliasesForCommand(rootadmincommand);
		// With no aliases configured for this command, no additional signatures are attached. Each
		// alias that has a private key signs the ticket data with SHA256; a signing failure is
		// logged and skipped, so one bad key does not block the others.
		if (!aliases.isEmpty())
		{
			List<SignatureFormat> sigs = new ArrayList<SignatureFormat>();
			for (String alias : aliases)
			{
				PrivateKey key = fscReq.getFSCConfig().getPrivateKey(alias);
				if (key != null)
				{
					try
					{
						sigs.add(KeyUtil.sign(alias, ticket.getDataForSigning(), "SHA256", key));	
					}
					catch (Exception e)
					{
						final Log logger = getAdminLogger();
						if (logger.isError())
						{
							String logmsg = "Exception during signing alias '" + alias + "'"; //$NON-NLS-1$
							logger.error(logmsg, e);
						}
					}
				}				
			}
			// If every alias lacked a key or failed to sign, the problem is only logged and the
			// ticket is still returned without additional signatures.
			if (!sigs.isEmpty())
			{
				ticket.setAdditionalSignatures(sigs);
			}
			else
			{
				final Log logger = getAdminLogger();
				if (logger.isError())
				{
					String logmsg = "fscadmin command '" + rootadmincommand + "' requires additional signing but no PrivateKeys are available for required aliases: '" + aliases; //$NON-NLS-1$
					logger.error(logmsg);
				}
			}
		}
		return ticket;
	}
	
	/**
	 * The first argument follows a slash and later ones are separated by semicolons: "dummyFSC"
	 * with [relativepath=a, volumeid=v1, enterpriseid=s1] gives
	 * dummyFSC/metaFileExists/nvargs/relativepath=a;volumeid=v1;enterpriseid=s1. A null list
	 * leaves just the prefix.
	 */
	private String getFullCmdStr(String targetFsc, List<String> args) 
	{
    	StringBuffer sb = new StringBuffer(targetFsc);    	
        sb.append('/').append("metaFileExists/nvargs");
               
        if (args != null) {
        	for (int i = 0; i < args.size(); i++) {
        		if (i > 0)
        			sb.append(';').append(args.get(i));
        		else
        			sb.append('/').append(args.get(i));
        	}  
        }
    	return sb.toString();
    }
}
