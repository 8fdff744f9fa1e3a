/*
 * Asks the remote 2007-06 Redlining port to revert pending edits, either for whole BOM windows or
 * for chosen BOM lines, and returns the ServiceData reply. Both methods use the sender and
 * connection captured at construction. Each call runs in the same order: push request id, mark
 * start, invoke3, optionally clear the client data model, mark end, and pop the request id in
 * finally.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.Redlining;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class RedliningRestBindingStub extends RedliningService
{
    static final String REDLINING_200706_PORT_NAME = "Internal-StructureManagement-2007-06-Redlining";

    public RedliningRestBindingStub( Connection conn )
    {
        super();
        this.localConnection = conn;
        this.restSender = conn.getSender();
        StrongObjectFactory.init();
    }

    /**
     * Sends the window array as the sole argument of revertAllPendingEdits and casts the reply to
     * ServiceData.
     */
    public ServiceData revertAllPendingEdits( BOMWindow[] bomWindowList )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RedliningRestBindingStub.revertAllPendingEdits" );
            java.lang.Object[] args =
            {
                    bomWindowList
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(REDLINING_200706_PORT_NAME, "revertAllPendingEdits",
                    args, Redlining.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                // Runs unless the option is exactly "true", so with caching off the client data
                // model is emptied after each revert.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RedliningRestBindingStub.revertAllPendingEdits" );
            return __result;
        }
        finally
        {
            // Executes even when invoke3 throws, so each push made above is always matched by a
            // pop.
            restSender.popRequestId();
        }
    }

    /**
     * Differs from revertAllPendingEdits only in taking BOM lines and naming the
     * revertPendingEdits operation.
     */
    public ServiceData revertPendingEdits( BOMLine[] BOMLines )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RedliningRestBindingStub.revertPendingEdits" );
            java.lang.Object[] args =
            {
                    BOMLines
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(REDLINING_200706_PORT_NAME, "revertPendingEdits",
                    args, Redlining.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RedliningRestBindingStub.revertPendingEdits" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    private Sender restSender = null;
    private Connection localConnection = null;
}
