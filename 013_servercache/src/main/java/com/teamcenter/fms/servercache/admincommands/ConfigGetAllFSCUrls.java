/*
 * Answers a parameterless admin command with the address of every FSC in the enterprise
 * configuration, joined by commas with no trailing comma; for example, two FSCs give urlA,urlB.
 * Each address comes from the connection stored under that FSC's own id.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.config.Connection;
import com.teamcenter.fms.config.FSC;
import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConfigGetAllFSCUrls extends StringCommand
{
	public ConfigGetAllFSCUrls()
	{
		// Command is non-parameterized; string fscURL,fscURL,fscURL
		super("config/getAllFSCUrls", 0, 0); //$NON-NLS-1$
	}

	@Override
	protected void handleArgs(List<String> args, final StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		performGetAllFSCUrls(args, sb, fscReq);
	}

	private void performGetAllFSCUrls(List<String> args, final StringBuilder sb, FSCRequestContext fscReq) throws GeneralRequestException
	{
		Iterator fscIter = fscReq.getFSCConfig().fmsenterprise.getAllFSCs().entrySet().iterator();
		while (fscIter.hasNext())
		{
			FSC thisFSC = (FSC) ((Map.Entry) fscIter.next()).getValue();
			Connection conn = thisFSC.connections.get(thisFSC.id);
			String fscurl = conn.getAddress();
			sb.append(fscurl);
			// The comma is added only when another FSC follows, so an empty enterprise yields an
			// empty string.
			if (fscIter.hasNext()) sb.append(","); 
		}
	}

}
