package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.strong.structuremanagement._2012_09.VariantManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding of the variant management service; one class serves both the 2012-09 and 2013-05
 * interfaces, routing each call to the port of the release that declares it. All calls share one
 * sender and one connection, so every operation keeps the same push, invoke, cache-clear, pop
 * order.
 */
public class VariantManagementRestBindingStub extends VariantManagementService
{
	/**
	 * Taken from the connection once in the constructor; every request id is pushed on and popped
	 * off this same sender.
	 */
	private Sender restSender;
	/**
	 * Kept to read OPT_CACHE_MODEL_OBJECTS and reach the client data model after each call.
	 */
	private Connection localConnection;

	/**
	 * Port for operations declared in the 2012-09 interface; pairing an operation with the wrong
	 * port names an operation that port does not offer.
	 */
	static final String VARIANTMANAGEMENT_201209_PORT_NAME = "StructureManagement-2012-09-VariantManagement"; //$NON-NLS-1$
	/**
	 * Port for operations declared in the 2013-05 interface.
	 */
	static final String VARIANTMANAGEMENT_201305_PORT_NAME = "StructureManagement-2013-05-VariantManagement"; //$NON-NLS-1$

	/**
	 * The connection must not be null, since its sender is read here; a null connection fails at
	 * construction rather than at the first call.
	 */
	public VariantManagementRestBindingStub ( Connection connection )
	{
		localConnection = connection;
		restSender = connection.getSender();
		// Called before any response can be parsed, so replies can be built as strong model types
		// such as BOMWindow instead of generic objects.
		StrongObjectFactory.init();
	}

	/**
	 * Invokes the createAndSubstituteVariantItem operation.
	 * 
	 * @param inputs
	 *            The CreateAndSubsVIInput structures sent to the server.
	 * 
	 * @return The CreateAndSubsVIResponse returned by the server.
	 * 
	 */
	public CreateAndSubsVIResponse createAndSubstituteVariantItem(
			CreateAndSubsVIInput[] inputs)
	{
		// The pop sits in finally so the request id stack stays balanced even when invoke3 or the
		// cache clear throws.
		try
		{
			//Push a request id onto the sender.
			restSender.pushRequestId();

			// On the normal path markStart is always matched by the markEnd below; when an
			// exception escapes, markEnd is skipped and only the finally block runs.
			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.createAndSubstituteVariantItem"); //$NON-NLS-1$
			Object[] args=new Object[1];
			args[0] = inputs;
			// The cast assumes invoke3 returns this response type; this operation declares no
			// ServiceException, so any other result fails here as a ClassCastException.
			com.teamcenter.services.strong.structuremanagement._2012_09.VariantManagement.CreateAndSubsVIResponse result = (com.teamcenter.services.strong.structuremanagement._2012_09.VariantManagement.CreateAndSubsVIResponse)restSender.invoke3(VARIANTMANAGEMENT_201209_PORT_NAME, "createAndSubstituteVariantItem", args , VariantManagement.class); //$NON-NLS-1$
			
			// If the client is not caching model objects, remove all objects from
			//cache.
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
		    {
                // Runs after the response is built, so the objects in the result are dropped from
                // the client cache as well; unless the option is exactly "true", callers must not
                // count on them staying cached. getOption must not return null here, or equals
                // throws.
                localConnection.getClientDataModel().removeAllObjects();
		    }

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.createAndSubstituteVariantItem"); //$NON-NLS-1$
			return result;
		}
		finally
		{
			//Pop the request id off the sender to match the push.
			restSender.popRequestId();
		}
	}

	/**
	 * Invokes the createVariantItem operation.
	 * 
	 * @param inputs
	 *            The CreateVIInput structures sent to the server.
	 * 
	 * @return The CreateVIResponse returned by the server.
	 * 
	 */
	public CreateVIResponse createVariantItem(
			CreateVIInput[] inputs)
	{
		try
		{
			//Push a request id onto the sender.
			restSender.pushRequestId();

			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.createVariantItem"); //$NON-NLS-1$
			Object[] args=new Object[1];
			args[0] = inputs;
			// Same port and response pattern as createAndSubstituteVariantItem; a non-matching
			// result fails at this cast.
			com.teamcenter.services.strong.structuremanagement._2012_09.VariantManagement.CreateVIResponse result = (com.teamcenter.services.strong.structuremanagement._2012_09.VariantManagement.CreateVIResponse)restSender.invoke3(VARIANTMANAGEMENT_201209_PORT_NAME, "createVariantItem", args , VariantManagement.class); //$NON-NLS-1$
			
			// If the client is not caching model objects, remove all objects from
			//cache.
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
		    {
                localConnection.getClientDataModel().removeAllObjects();
		    }

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.createVariantItem"); //$NON-NLS-1$
			return result;
		}
		finally
		{
			//Pop the request id off the sender to match the push.
			restSender.popRequestId();
		}
	}

	/**
	 * Invokes the getVariantExpressionsMatchInfo operation.
	 * 
	 * @param inputBOMLines
	 *            The InputBOMLinesSet structures sent to the server.
	 * 
	 * @return The GetVariantExpressionsMatchInfoResponse returned by the server.
	 * 
	 */
	public com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.GetVariantExpressionsMatchInfoResponse getVariantExpressionsMatchInfo(
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.InputBOMLinesSet[] inputBOMLines)
	{
		try
		{
			//Push a request id onto the sender.
			restSender.pushRequestId();

			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.getVariantExpressionsMatchInfo"); //$NON-NLS-1$
			Object[] args=new Object[1];
			args[0] = inputBOMLines;
			// Both the port and the interface class passed here are the 2013-05 ones; mixing in
			// the 2012-09 pair would break the request.
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.GetVariantExpressionsMatchInfoResponse result = (com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.GetVariantExpressionsMatchInfoResponse)restSender.invoke3(VARIANTMANAGEMENT_201305_PORT_NAME, "getVariantExpressionsMatchInfo", args , com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.class); //$NON-NLS-1$
			
			// If the client is not caching model objects, remove all objects from
			//cache.
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
		    {
                localConnection.getClientDataModel().removeAllObjects();
		    }

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.getVariantExpressionsMatchInfo"); //$NON-NLS-1$
			return result;
		}
		finally
		{
			//Pop the request id off the sender to match the push.
			restSender.popRequestId();
		}
	}

	/**
	 * Invokes the getBOMVariantRules operation.
	 * 
	 * @param bomVariantRuleInput
	 *            The GetBOMVariantRuleInput structures sent to the server.
	 * 
	 * @return The BOMVariantRulesResponse returned by the server.
	 * 
	 * @exception
	 *                ServiceException If the server returned a ServiceException.
	 * 
	 */
	public com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.BOMVariantRulesResponse getBOMVariantRules(
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.GetBOMVariantRuleInput[] bomVariantRuleInput )
					throws ServiceException
	{
		try
		{
			//Push a request id onto the sender.
			restSender.pushRequestId();

			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.getBOMVariantRules"); //$NON-NLS-1$
			Object[] args=new Object[1];
			args[0] = bomVariantRuleInput;
			
			// Kept as Object because the server reply can be either the response or a
			// ServiceException; it must be checked before the cast below.
			Object result = restSender.invoke3(VARIANTMANAGEMENT_201305_PORT_NAME, "getBOMVariantRules", args , com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.class); //$NON-NLS-1$
		      // Rethrowing here skips the cache clear and markEnd, but the finally still pops the
		      // request id.
		      if (result instanceof ServiceException) {
		        throw (ServiceException) result;
		      } 
			// Reached only when the result is not a ServiceException; any other non-matching type
			// still throws ClassCastException.
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.BOMVariantRulesResponse response = (com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.BOMVariantRulesResponse)result;
		      
			// If the client is not caching model objects, remove all objects from
			//cache.
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
		    {
                localConnection.getClientDataModel().removeAllObjects();
		    }

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.getBOMVariantRules"); //$NON-NLS-1$
			return response;
		}
		finally
		{
			//Pop the request id off the sender to match the push.
			restSender.popRequestId();
		}
	}

	/**
	 * Invokes the setBOMVariantRules operation.
	 * 
	 * @param setBOMVarRuleData
	 *            The SetBOMVariantRuleData structures sent to the server.
	 * 
	 * @return The SetBOMVariantRulesResponse returned by the server.
	 * 
	 * @exception
	 *                ServiceException If the server returned a ServiceException.
	 * 
	 */
	public com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.SetBOMVariantRulesResponse setBOMVariantRules(
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.SetBOMVariantRuleData[] setBOMVarRuleData )
					throws ServiceException
	{
		try
		{
			//Push a request id onto the sender.
			restSender.pushRequestId();

			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.setBOMVariantRules"); //$NON-NLS-1$
			Object[] args=new Object[1];
			args[0] = setBOMVarRuleData;
			// Same ServiceException handling as getBOMVariantRules.
			Object result = restSender.invoke3(VARIANTMANAGEMENT_201305_PORT_NAME, "setBOMVariantRules", args , com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.class); //$NON-NLS-1$
		      if (result instanceof ServiceException) {
		        throw (ServiceException) result;
		      } 
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.SetBOMVariantRulesResponse response = (com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.SetBOMVariantRulesResponse)result;
		      
			// If the client is not caching model objects, remove all objects from
			//cache.
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
		    {
                localConnection.getClientDataModel().removeAllObjects();
		    }

			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.setBOMVariantRules"); //$NON-NLS-1$
			return response;
		}
		finally
		{
			//Pop the request id off the sender to match the push.
			restSender.popRequestId();
		}
	}

	/**
	 * Invokes the applyBOMVariantRules operation.
	 * 
	 * @param bomWindow
	 *          The BOMWindow the variant rules are applied to.
	 * @param addedVariantRuleInput
	 *          The BOMVariantRuleContents structures sent to the server.
	 * 
	 * @return The ApplyBOMVariantRulesResponse returned by the server.
	 * 
	 * @exception
	 *                ServiceException If the server returned a ServiceException.
	 * 
	 */
	public com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.ApplyBOMVariantRulesResponse applyBOMVariantRules(
			BOMWindow bomWindow,
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.BOMVariantRuleContents[] addedVariantRuleInput )
					throws ServiceException
	{
		try
		{
			//Push a request id onto the sender.
			restSender.pushRequestId();

			Monitor.markStart("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.applyBOMVariantRules"); //$NON-NLS-1$
			// The argument order must follow the operation signature: the window first, then the
			// rule contents.
			Object[] args=new Object[2];
			
			args[0] = bomWindow;
			args[1] = addedVariantRuleInput;
			
			Object result = restSender.invoke3(VARIANTMANAGEMENT_201305_PORT_NAME, "applyBOMVariantRules", args , com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.class); //$NON-NLS-1$
		      if (result instanceof ServiceException) {
		        throw (ServiceException) result;
		      } 
			com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.ApplyBOMVariantRulesResponse response = (com.teamcenter.services.strong.structuremanagement._2013_05.VariantManagement.ApplyBOMVariantRulesResponse)result;
		      
			// If the client is not caching model objects, remove all objects from
			//cache.
			if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))  //$NON-NLS-1$ //$NON-NLS-2$
		    {
                localConnection.getClientDataModel().removeAllObjects();
		    }

			// Reached only on success; a thrown ServiceException leaves this mark unclosed.
			Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.VariantManagementRestBindingStub.applyBOMVariantRules"); //$NON-NLS-1$
			return response;
		}
		finally
		{
			//Pop the request id off the sender to match the push.
			restSender.popRequestId();
		}
	}

}
