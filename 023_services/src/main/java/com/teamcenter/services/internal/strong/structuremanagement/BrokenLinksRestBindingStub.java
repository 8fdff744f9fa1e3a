/*
 * REST binding for the broken-link operations, created by BrokenLinksService.getService when the
 * connection binding is "REST" in any case. Each method pushes a request id, marks a monitor
 * start, wraps its single argument in an Object array, sends it with invoke3 and casts the reply.
 * Unless the OPT_CACHE_MODEL_OBJECTS option is exactly "true", the client data model is emptied
 * before the result is returned. The two older operations go to the 2007-12 port with the _2007_12
 * interface class, while getBrokenLinkAndReplacements uses the 2014-12 port and the _2014_12
 * interface class.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_12.BrokenLinks;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class BrokenLinksRestBindingStub extends BrokenLinksService
{

	/**
	 * Used by getBrokenLinkInfoWithFixOpt and repairBrokenLinks, together with the _2007_12
	 * BrokenLinks class.
	 */
	static final String BROKENLINKS_200712_PORT_NAME = "Internal-StructureManagement-2007-12-BrokenLinks";
	/**
	 * Used only by getBrokenLinkAndReplacements, which passes the _2014_12 BrokenLinks class
	 * alongside it.
	 */
	static final String BROKENLINKS_201412_PORT_NAME = "Internal-StructureManagement-2014-12-BrokenLinks";


	private Sender restSender;
	/**
	 * Kept so that every call can read the caching option and reach the client data model after
	 * invoke3 returns.
	 */
	private Connection localConnection;
			
	

	public BrokenLinksRestBindingStub(Connection connection)
    {
        this.localConnection = connection;
        restSender = connection.getSender();
		StrongObjectFactory.init();
    }

	/**  
		Provides information about broken links in a bill of material (BOM) structure and, depending on the fix option, fixes them.
	 */
	@Override
	public FindCandidatesResponse getBrokenLinkInfoWithFixOpt(FindAndFixInput[] findinput)
	{
		try
		{
			// Pushed inside the try, so the pop in the finally block runs whether invoke3 returns
			// or throws.
			restSender.pushRequestId();
			FindCandidatesResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.BrokenLinksRestBindingStub.getBrokenLinkInfoWithFixOpt");

			Object[] inputArgs = new Object[]
			{
				findinput
			};
			retData = (FindCandidatesResponse)restSender.invoke3(BROKENLINKS_200712_PORT_NAME, "getBrokenLinkInfoWithFixOpt", inputArgs,  BrokenLinks.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			// Reached only when invoke3 and the cache check complete without throwing; on an
			// exception the finally block runs but this end mark does not.
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.BrokenLinksRestBindingStub.getBrokenLinkInfoWithFixOpt");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		This operation repairs broken link lines using the given candidate revisions.
	 */
	@Override
	public ServiceData repairBrokenLinks(RepairBrokenLinksParam[] input)
	{
		try
		{
			restSender.pushRequestId();
			ServiceData retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.BrokenLinksRestBindingStub.repairBrokenLinks");

			Object[] inputArgs = new Object[]
			{
				input
			};
			retData = (ServiceData)restSender.invoke3(BROKENLINKS_200712_PORT_NAME, "repairBrokenLinks", inputArgs,  BrokenLinks.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.BrokenLinksRestBindingStub.repairBrokenLinks");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**  
		Provides information about broken links in a bill of material (BOM) structure and finds replacement candidates for them.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2014_12.BrokenLinks.BrokenLinkReplacementResponse getBrokenLinkAndReplacements(com.teamcenter.services.internal.strong.structuremanagement._2014_12.BrokenLinks.BrokenLinkSearchInput searchInput)
	{
		try
		{
			restSender.pushRequestId();
			com.teamcenter.services.internal.strong.structuremanagement._2014_12.BrokenLinks.BrokenLinkReplacementResponse retData = null;
			Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.BrokenLinksRestBindingStub.getBrokenLinkAndReplacements");

			Object[] inputArgs = new Object[]
			{
				searchInput
			};
			// Same pattern as the older operations, but addressed to the 2014-12 port with the
			// _2014_12 interface class; a single search input object is sent rather than an array.
			retData = (com.teamcenter.services.internal.strong.structuremanagement._2014_12.BrokenLinks.BrokenLinkReplacementResponse)restSender.invoke3(BROKENLINKS_201412_PORT_NAME, "getBrokenLinkAndReplacements", inputArgs,  com.teamcenter.services.internal.strong.structuremanagement._2014_12.BrokenLinks.class);

			if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
			{
				localConnection.getClientDataModel().removeAllObjects();
			}
			
			Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.BrokenLinksRestBindingStub.getBrokenLinkAndReplacements");
			return retData;
		}
		finally
		{
			restSender.popRequestId();
		}
	}
}
