/*
 * Sends structure-editing requests to remote Restructure ports and returns the ServiceData each
 * produces. The requests insert or remove a level, move a node, split an occurrence, replace in
 * context and replace items. Each operation is routed by the interface version that declares it:
 * four use the 2007-06 port, replaceInContext the 2008-05 port and replaceItems the 2014-12 port,
 * each passing the matching interface class to invoke3. All calls share the sender and connection
 * captured at construction and are wrapped in a request-id push and pop and in monitor marks.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2007_06.Restructure;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class RestructureRestBindingStub extends RestructureService
{
    /**
     * One port name per interface version; each method pairs its port with the Restructure class
     * of that same version when calling invoke3.
     */
    static final String RESTRUCTURE_200706_PORT_NAME = "Internal-StructureManagement-2007-06-Restructure";
    static final String RESTRUCTURE_200805_PORT_NAME = "Internal-StructureManagement-2008-05-Restructure";
    static final String RESTRUCTURE_201412_PORT_NAME = "Internal-StructureManagement-2014-12-Restructure";

    /**
     * Captures the connection and its sender once for all six operations; StrongObjectFactory.init
     * runs on every construction.
     */
    public RestructureRestBindingStub( Connection conn )
    {
        super();
        this.localConnection = conn;
        this.restSender = conn.getSender();
        StrongObjectFactory.init();
    }

    /**
     * The unqualified Restructure here is the imported 2007-06 interface, so both the parameter
     * type and the class literal belong to that version and the 2007-06 port is used.
     */
    public ServiceData insertLevel( Restructure.InsertLevelParameter[] inParams )
    {
        try
        {
            // Paired with popRequestId in the finally block, so the push is undone whether invoke3
            // returns or throws.
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.insertLevel" );
            // The parameter array is passed whole as one argument rather than spread across the
            // args array.
            java.lang.Object[] args =
            {
                    inParams
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(RESTRUCTURE_200706_PORT_NAME, "insertLevel", args,
                    Restructure.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.insertLevel" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Same sequence as insertLevel, sending the move parameters to the moveNode operation on the
     * 2007-06 port.
     */
    public ServiceData moveNode( Restructure.MoveNodeParameter[] inputs )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.moveNode" );
            java.lang.Object[] args =
            {
                    inputs
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(RESTRUCTURE_200706_PORT_NAME, "moveNode", args,
                    Restructure.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.moveNode" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the split parameters to splitOccurrence on the 2007-06 port and returns its
     * ServiceData.
     */
    public ServiceData splitOccurrence( Restructure.SplitOccurrenceParameter[] inputValue )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.splitOccurrence" );
            java.lang.Object[] args =
            {
                    inputValue
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(RESTRUCTURE_200706_PORT_NAME, "splitOccurrence",
                    args, Restructure.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.splitOccurrence" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Unlike the other 2007-06 operations, this takes BOM lines directly instead of parameter
     * structures.
     */
    public ServiceData removeLevel( BOMLine[] BOMLines )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.removeLevel" );
            java.lang.Object[] args =
            {
                    BOMLines
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(RESTRUCTURE_200706_PORT_NAME, "removeLevel", args,
                    Restructure.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.removeLevel" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Declared by the 2008-05 interface, so the parameter type, the port name and the class
     * literal passed to invoke3 all come from that version.
     */
    public ServiceData replaceInContext( com.teamcenter.services.internal.strong.structuremanagement._2008_05.Restructure.ReplaceInContextParameter[] inputs )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.replaceInContext" );
            java.lang.Object[] args =
            {
                    inputs
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(RESTRUCTURE_200805_PORT_NAME, "replaceInContext",
                    args, com.teamcenter.services.internal.strong.structuremanagement._2008_05.Restructure.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.replaceInContext" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Declared by the 2014-12 interface, so it pairs RESTRUCTURE_201412_PORT_NAME with the 2014-12
     * Restructure class.
     */
    public ServiceData replaceItems( com.teamcenter.services.internal.strong.structuremanagement._2014_12.Restructure.ReplaceItemsParameter[] inReplaceParams )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.replaceItems" );
            java.lang.Object[] args =
            {
                    inReplaceParams
            };
            ServiceData __result = (ServiceData) this.restSender.invoke3(RESTRUCTURE_201412_PORT_NAME, "replaceItems",
                    args, com.teamcenter.services.internal.strong.structuremanagement._2014_12.Restructure.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                // The comparison with "true" is case-sensitive, so an option value of "True" still
                // clears the client data model.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only on normal return; an exception from invoke3 skips this mark but still
            // runs the finally block.
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.RestructureRestBindingStub.replaceItems" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so these null defaults
     * do not overwrite the constructor's assignments.
     */
    private Sender restSender = null;
    private Connection localConnection = null;
}
