/*
 * Declares makeUser, which sends a string argument array, a batch file ticket string and two
 * output flags, and returns an int status, two ticket strings and ServiceData.
 */
package com.teamcenter.services.loose.administration._2014_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2014-10/UserManagement")
public interface UserManagement
{
	@InputParam(names = {"arguments","batchFileFmsTicket","enableStandardOutput","enableStandardError"})
	MakeUserResponse makeUser( String[] arguments, String batchFileFmsTicket, boolean enableStandardOutput, boolean enableStandardError );

	/**
	 * commandStatus defaults to 0 and both ticket strings to empty, so an unfilled response reads
	 * as status 0 with no tickets.
	 */
	public static class MakeUserResponse
	{
		public int commandStatus;
		public String standardOutputFmsTicket;
		public String standardErrorFmsTicket;
		public ServiceData serviceData;

		public MakeUserResponse()
		{
			standardOutputFmsTicket = "";
			standardErrorFmsTicket = "";
		}

	}
}
