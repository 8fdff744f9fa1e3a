package com.teamcenter.services.strong.structuremanagement;

import com.teamcenter.services.strong.structuremanagement._2014_06.StructureFilterWithExpand;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub of the StructureFilterWithExpand service, which expands structures and searches the expanded lines.
 **/
public class StructureFilterWithExpandRestBindingStub extends StructureFilterWithExpandService
{
    /**
     * Sender of the connection; expandAndSearch is wrapped in a pushRequestId/popRequestId pair.
     */
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * Port of the 2014-06 release, matching the interface class passed to invoke3.
     */
    static final String STRUCTUREFILTERWITHEXPAND_201406_PORT_NAME = "StructureManagement-2014-06-StructureFilterWithExpand";

    public StructureFilterWithExpandRestBindingStub( Connection connection )
    {
        this.localConnection = connection;
        this.restSender = connection.getSender();
        // Registers the strong model classes so that BOMLine objects in responses are built as
        // strong types.
        StrongObjectFactory.init();
    }

    /**
     * Expands the children of the given BOMLines and applies the search conditions to them.
     * 
     * @param inputs BOMLines whose children are expanded.
     * @param inputs1 Search conditions to match against the expanded lines.
     * 
     * @return ExpandAndSearchResponse with the expanded lines, the search results and the service data.
     **/

    public StructureFilterWithExpand.ExpandAndSearchResponse expandAndSearch(BOMLine [] inputs,StructureFilterWithExpand.SearchCondition [] inputs1 )
    {
        StructureFilterWithExpand.ExpandAndSearchResponse ret = null;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.strong.structuremanagement.StructureFilterWithExpandRestBindingStub.expandAndSearch");
            // Argument order must match the server signature: the BOMLines to expand first, then
            // the search conditions.
            Object[] arguments = new Object[]
            {
                inputs, inputs1
            };
            ret = (StructureFilterWithExpand.ExpandAndSearchResponse) restSender.invoke3(  STRUCTUREFILTERWITHEXPAND_201406_PORT_NAME, "expandAndSearch", arguments, com.teamcenter.services.strong.structuremanagement._2014_06.StructureFilterWithExpand.class);

            // Unless OPT_CACHE_MODEL_OBJECTS is exactly "true", the client data model is cleared
            // after the call, so expanded lines are kept only through the returned response.
            if ( ! localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.strong.structuremanagement.StructureFilterWithExpandRestBindingStub.expandAndSearch");
        }
        finally
        {
            // Runs on every exit path, including a failed invoke3 or cast, so the request id stack
            // stays balanced.
            restSender.popRequestId();
        }
        return ret;
    }
}
