/*
 * Sends the internal variant-management operations to the server through the connection's REST
 * sender: getModularOptionsForBom and getBOMVariantConfigOptions go to the 2011-06 port and
 * applyVariantConfiguration to the 2015-10 port. Each call pushes a request id, starts a monitor
 * mark and passes its arguments positionally to invoke3 with the port name, operation name and
 * interface class. It then casts the reply, clears the client data model unless
 * OPT_CACHE_MODEL_OBJECTS is exactly "true", ends the mark, and pops the request id in a finally
 * block.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class VariantManagementRestBindingStub extends VariantManagementService
{
    private Connection localConnection; //Used to remove objects from the client data model

    /**
     * The representation of this service
     */
    static final String VARIANTMANAGEMENT_201106_PORT_NAME = "Internal-StructureManagement" + '-' + "2011-06" + '-' + "VariantManagement";
    /**
     * Evaluates to Internal-StructureManagement-2015-10-VariantManagement and is used only by
     * applyVariantConfiguration.
     */
    static final String VARIANTMANAGEMENT_201510_PORT_NAME = "Internal-StructureManagement" + '-' + "2015-10" + '-' + "VariantManagement";

    /**
     * REST-specific member variables.
     */
    private Sender restSender;

    /**
     * Caches the sender once and initialises StrongObjectFactory before any call can run;
     * VariantManagementService.getService builds a new instance on each call when the binding is
     * REST.
     */
    public VariantManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;

        restSender = localConnection.getSender();

        StrongObjectFactory.init();
    }

	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.ModularOptionsForBomResponse 
							getModularOptionsForBom(com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.ModularOptionsInput [] inputElems)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.VariantManagementRestBindingStub.getModularOptionsForBom");

            // The ModularOptionsInput array is wrapped in a one-slot Object array, so it travels
            // as one argument instead of being spread over several slots through array covariance.
            Object[] inputValues = new Object[]{inputElems};
            com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.ModularOptionsForBomResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.ModularOptionsForBomResponse) restSender.invoke3(
                            VARIANTMANAGEMENT_201106_PORT_NAME, "getModularOptionsForBom", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.VariantManagementRestBindingStub.getModularOptionsForBom");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}
			
	/**
	 * Sends the window and its top BOM line, in that order, to the 2011-06 port and returns the
	 * reply cast to BOMVariantConfigOptionResponse.
	 */
	@Override
	public com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.BOMVariantConfigOptionResponse 
							getBOMVariantConfigOptions(final BOMWindow window, BOMLine topBOMLine)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.VariantManagementRestBindingStub.getBOMVariantConfigOptions");

            Object[] inputValues = new Object[]{window, topBOMLine};
            com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.BOMVariantConfigOptionResponse result =
                    (com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.BOMVariantConfigOptionResponse) restSender.invoke3(
                            VARIANTMANAGEMENT_201106_PORT_NAME, "getBOMVariantConfigOptions", inputValues,
                            com.teamcenter.services.internal.strong.structuremanagement._2011_06.VariantManagement.class);

            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.VariantManagementRestBindingStub.getBOMVariantConfigOptions");
            return result;
        }
        finally
        {
            restSender.popRequestId();
        }
	}
	
	/**
	 * Returns plain ServiceData rather than a dedicated response type; the window and the criteria
	 * go to the 2015-10 port together with the 2015-10 interface class.
	 */
	@Override
	public ServiceData applyVariantConfiguration(BOMWindow window, com.teamcenter.services.internal.strong.structuremanagement._2015_10.VariantManagement.VariantConfigurationCriteria variantConfigCriteria)
	{
	        try
	        {
	            restSender.pushRequestId();

	            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.VariantManagementRestBindingStub.applyVariantConfiguration");

	            Object[] inputValues = new Object[]{window, variantConfigCriteria};
	            ServiceData result =
	                    (ServiceData) restSender.invoke3(
	                            VARIANTMANAGEMENT_201510_PORT_NAME, "applyVariantConfiguration", inputValues,
	                            com.teamcenter.services.internal.strong.structuremanagement._2015_10.VariantManagement.class);

	            // When the option is anything other than "true", every cached object is removed
	            // after the configuration is applied, including objects fetched before this call.
	            if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
	            {
	                localConnection.getClientDataModel().removeAllObjects();
	            }

	            // Skipped if the call or the cast throws; the finally block still pops the request
	            // id.
	            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.VariantManagementRestBindingStub.applyVariantConfiguration");
	            return result;
	        }
	        finally
	        {
	            restSender.popRequestId();
	        }
	}
}
