/*
 * Sends the 2017-05 getProductStructureArrangements operation to the server through the
 * connection's sender and returns the typed response. The call pushes a request id and marks a
 * monitor start. It wraps the input array as the single argument to invoke3 on the 2017-05 port,
 * then clears the client data model unless OPT_CACHE_MODEL_OBJECTS is exactly true. It marks the
 * monitor end and pops the request id in finally.
 */
package com.teamcenter.services.internal.strong.cad;

import com.teamcenter.services.internal.strong.cad._2017_05.StructureManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 *
 * Structure Management
 * 
 */
public class StructureManagementRestBindingStub extends StructureManagementService
{
    private Sender restSender;
    private Connection localConnection;

    // port name per service release
    static final String STRUCTUREMANAGEMENT_201705_PORT_NAME = "Internal-Cad-2017-05-StructureManagement";
 
    /**
     * StructureManagementService.getService creates this only for a REST binding;
     * StrongObjectFactory.init runs on each construction.
     */
    public StructureManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
        StrongObjectFactory.init();
    }
                                                                        
    @Override
    public StructureManagement.GetProductStructureArrangementsResp getProductStructureArrangements(StructureManagement.ProductStructureArrangementInput[] inputs)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.strong.cad.StructureManagementRestBindingStub.getProductStructureArrangements");
            Object args[] = new Object[] { inputs };
            // The cast assumes invoke3 returns a GetProductStructureArrangementsResp for this
            // interface class.
            StructureManagement.GetProductStructureArrangementsResp returnValue = (StructureManagement.GetProductStructureArrangementsResp)restSender.invoke3(
                            STRUCTUREMANAGEMENT_201705_PORT_NAME,
                            "getProductStructureArrangements",
                            args,
                            StructureManagement.class);
                                                                                        
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();

            // Reached only when invoke3 and the cast succeed; the finally pop runs either way.
            Monitor.markEnd("com.teamcenter.services.internal.strong.cad.StructureManagementRestBindingStub.getProductStructureArrangements");
            return returnValue;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

}
