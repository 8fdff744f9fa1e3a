/*
 * Sends the createIDCWindowForDesignAsm request to the 2007-06 PublishByLink port through the
 * connection's sender and returns the typed response. The call is bracketed by a request-id push
 * and pop and by monitor marks. Afterwards it clears the client data model unless the
 * OPT_CACHE_MODEL_OBJECTS option equals "true" exactly.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.PublishByLink;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class PublishByLinkRestBindingStub extends PublishByLinkService
{
    static final String PUBLISHBYLINK_200706_PORT_NAME = "Internal-StructureManagement-2007-06-PublishByLink";

    public PublishByLinkRestBindingStub( Connection conn )
    {
        super();
        this.localConnection = conn;
        this.restSender = conn.getSender();
        StrongObjectFactory.init();
    }

    /**
     * The whole ModelObject array travels as a single argument, so an input of three objects still
     * produces a one-element args array.
     */
    public CreateIDCWindowResponse createIDCWindowForDesignAsm( ModelObject[] itemRevAndPreference )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.PublishByLinkRestBindingStub.createIDCWindowForDesignAsm" );
            java.lang.Object[] args =
            {
                    itemRevAndPreference
            };
            // The reply is cast to CreateIDCWindowResponse, so a reply of any other type throws
            // ClassCastException.
            CreateIDCWindowResponse __result = (CreateIDCWindowResponse) this.restSender.invoke3(PUBLISHBYLINK_200706_PORT_NAME,
                    "createIDCWindowForDesignAsm", args, PublishByLink.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.PublishByLinkRestBindingStub.createIDCWindowForDesignAsm" );
            return __result;
        }
        finally
        {
            // Runs on both normal return and exception, keeping request-id pushes and pops
            // balanced.
            restSender.popRequestId();
        }
    }

    private Sender restSender = null;
    private Connection localConnection = null;
}
