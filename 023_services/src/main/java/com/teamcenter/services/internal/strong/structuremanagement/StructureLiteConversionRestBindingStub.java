/*
 * Sends lite BOM lines to the server's liteBOMLinesToBOMLines operation on the 2017-05
 * StructureLiteConversion port in one REST call. It follows the same sequence as the expansion
 * stub: push a request id, mark the start, call invoke3, clear the client data model unless
 * caching is on, mark the end, and pop the id in finally.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureLiteConversion;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class StructureLiteConversionRestBindingStub extends StructureLiteConversionService
{
    private Sender restSender;
    private Connection localConnection;

    static final String STRUCTURELITECONVERSION_201705_PORT_NAME = "Internal-StructureManagement-2017-05-StructureLiteConversion";

    /**
     * The sender is taken from the connection once here and reused for every conversion call.
     */
    public StructureLiteConversionRestBindingStub( Connection connection )
    {
        localConnection = connection;
        restSender = localConnection.getSender();
        StrongObjectFactory.init();
    }

    /**
     * The reply is cast to ConversionResponse. markEnd is skipped if invoke3 throws, but the
     * request id is still popped.
     */
    @Override
    public ConversionResponse liteBOMLinesToBOMLines( RuntimeBusinessObject [] liteBOMLines )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureLiteConversionRestBindingStub.liteBOMLinesToBOMLines" );

            Object [] parms = new Object[] { liteBOMLines };

    		ConversionResponse _r = (ConversionResponse)restSender.invoke3(
    				STRUCTURELITECONVERSION_201705_PORT_NAME, "liteBOMLinesToBOMLines", parms, StructureLiteConversion.class );

    		// Only the exact string "true" keeps cached objects. Any other value empties the
    		// client data model before the reply is returned.
    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureLiteConversionRestBindingStub.liteBOMLinesToBOMLines" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
