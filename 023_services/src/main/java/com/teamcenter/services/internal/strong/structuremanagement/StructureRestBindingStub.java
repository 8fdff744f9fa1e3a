/*
 * Client-side binding that turns each Structure Management operation into a call through the
 * connection's Sender, which is fetched once in the constructor and shared by every method. Every
 * operation follows the same sequence. It pushes a request id, marks a monitor start and packs its
 * arguments into an Object array. It then calls invoke3 with a versioned port name, the operation
 * name and the matching interface class, clears the client data model unless caching is on, marks
 * the monitor end and returns the cast result. The request id is popped in a finally block, so the
 * pop runs whether invoke3 returns or throws.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Concrete StructureService for the REST binding; it supplies the methods of all five versioned
 * interfaces that the parent declares, so one instance answers every operation.
 */
public class StructureRestBindingStub
    extends StructureService
{
    /**
     * Each method passes the port constant whose version matches the interface class it hands to
     * invoke3; for example, both 2008-06 operations use STRUCTURE_200806_PORT_NAME with
     * _2008_06.Structure.class, and both 2011-06 operations share STRUCTURE_201106_PORT_NAME.
     */
    static final String STRUCTURE_200803_PORT_NAME = "Internal-StructureManagement-2008-03-Structure"; 
    static final String STRUCTURE_200805_PORT_NAME = "Internal-StructureManagement-2008-05-Structure"; 
    static final String STRUCTURE_200806_PORT_NAME = "Internal-StructureManagement-2008-06-Structure"; 
    static final String STRUCTURE_201009_PORT_NAME = "Internal-StructureManagement-2010-09-Structure"; 
    static final String STRUCTURE_201106_PORT_NAME = "Internal-StructureManagement-2011-06-Structure"; 

    /**
     * Taken from the connection once at construction and reused by every call, so every push and
     * pop of a request id in this class happens on this one Sender.
     */
    private Sender restSender;
    /**
     * Kept to read the OPT_CACHE_MODEL_OBJECTS option and to reach the client data model after
     * each call.
     */
    private Connection localConnection;

    public StructureRestBindingStub( Connection localConnection)
    {
        this.localConnection = localConnection;
        this.restSender = localConnection.getSender();
        // Runs on every stub construction, so it has completed before any operation can be invoked
        // through this instance.
        StrongObjectFactory.init();
    }
 
    public ServiceData resequence( com.teamcenter.services.internal.strong.structuremanagement._2008_03.Structure.ReSequenceParameter[] params )
    {
 
        try
        {
            // Pushed before anything else so that the pop in the finally block always balances it,
            // even when invoke3 throws.
            restSender.pushRequestId();
                    
                    
            // markEnd below is reached only when invoke3 and the cache check return normally; on
            // an exception the finally block still pops the request id, but no end is marked.
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.resequence");

             // The whole input array becomes one element, so invoke3 receives a single argument
             // rather than one per ReSequenceParameter.
             Object[] params$ = { params };
            // Uses the 2008-03 port and interface class; the 2010-09 overload further down sends
            // the same operation name to a different port.
            ServiceData retVal = (ServiceData) restSender.invoke3(STRUCTURE_200803_PORT_NAME, "resequence", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2008_03.Structure.class );
    // Compared with exact, case-sensitive equals, so any value other than "true" (for example
    // "TRUE" or "false") clears every cached model object; retVal was already obtained from
    // invoke3 before this clear.
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.resequence");
            return retVal;

        }
        finally
        {
            // Runs on both the return path and the exception path.
            restSender.popRequestId();
                
                
        }
    }
 
    public ServiceData syncAlignedOccurrences( com.teamcenter.services.internal.strong.structuremanagement._2008_05.Structure.BOMLinePair[] bomLines )
    {
 
        try
        {
            restSender.pushRequestId();
                    
                    
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.syncAlignedOccurrences");

             Object[] params$ = { bomLines };
            // Same flow as resequence, but on the 2008-05 port with the 2008-05 interface class.
            ServiceData retVal = (ServiceData) restSender.invoke3(STRUCTURE_200805_PORT_NAME, "syncAlignedOccurrences", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2008_05.Structure.class );
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.syncAlignedOccurrences");
            return retVal;

        }
        finally
        {
            restSender.popRequestId();
                
                
        }
    }
 
    public com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.FindHighestFindNumberInExpandResponse findHighestFindNumberInExpand( com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.FindHighestFindNumInExpandInput[] input )
    {
 
        try
        {
            restSender.pushRequestId();
                    
                    
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.findHighestFindNumberInExpand");

             Object[] params$ = { input };
            // The cast is inside the try, so a response of another type throws ClassCastException
            // here and the request id is still popped.
            com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.FindHighestFindNumberInExpandResponse retVal = (com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.FindHighestFindNumberInExpandResponse) restSender.invoke3(STRUCTURE_200806_PORT_NAME, "findHighestFindNumberInExpand", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.class );
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.findHighestFindNumberInExpand");
            return retVal;

        }
        finally
        {
            restSender.popRequestId();
                
                
        }
    }
 
    public com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.CopyRecursivelyResponse copyRecursively( WorkspaceObject parent, String clientId, BOMWindow sourceWindow, BOMWindow targetWindow, String revRuleTag, String unitTag, String viewTypeTag, String type, boolean copyRoot )
    {
 
        try
        {
            restSender.pushRequestId();
                    
                    
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.copyRecursively");

             // Nine values in signature order, with copyRoot autoboxed to Boolean; array position
             // is the only link between a value and its parameter, so reordering here changes what
             // invoke3 is given.
             Object[] params$ = { parent, clientId, sourceWindow, targetWindow, revRuleTag, unitTag, viewTypeTag, type, copyRoot };
            // Shares the 2008-06 port with findHighestFindNumberInExpand; only the operation name
            // string differs between the two invoke3 calls.
            com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.CopyRecursivelyResponse retVal = (com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.CopyRecursivelyResponse) restSender.invoke3(STRUCTURE_200806_PORT_NAME, "copyRecursively", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2008_06.Structure.class );
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.copyRecursively");
            return retVal;

        }
        finally
        {
            restSender.popRequestId();
                
                
        }
    }
 
    /**
     * Overload chosen by Java from the 2010-09 parameter type; it calls the 2010-09 port with the
     * 2010-09 interface class.
     */
    public ServiceData resequence( com.teamcenter.services.internal.strong.structuremanagement._2010_09.Structure.ReSequenceParameter[] inputs )
    {
 
        try
        {
            restSender.pushRequestId();
                    
                    
            // Both resequence overloads record under this same monitor name, so their timings are
            // not separated by name.
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.resequence");

             Object[] params$ = { inputs };
            ServiceData retVal = (ServiceData) restSender.invoke3(STRUCTURE_201009_PORT_NAME, "resequence", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2010_09.Structure.class );
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.resequence");
            return retVal;

        }
        finally
        {
            restSender.popRequestId();
                
                
        }
    }
 
    public com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.CreateOrSaveAsPSBOMViewRevisionResponse createOrSavePSBOMViewRevision( com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.CreateOrSaveAsPSBOMViewRevisionInput[] CreateOrSaveAsPSBOMViewRevisionInput )
    {
 
        try
        {
            restSender.pushRequestId();
                    
                    
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.createOrSavePSBOMViewRevision");

             Object[] params$ = { CreateOrSaveAsPSBOMViewRevisionInput };
            // Same pattern as the other typed operations: the Object from invoke3 is cast to the
            // 2011-06 response type inside the try block.
            com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.CreateOrSaveAsPSBOMViewRevisionResponse retVal = (com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.CreateOrSaveAsPSBOMViewRevisionResponse) restSender.invoke3(STRUCTURE_201106_PORT_NAME, "createOrSavePSBOMViewRevision", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.class );
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.createOrSavePSBOMViewRevision");
            return retVal;

        }
        finally
        {
            restSender.popRequestId();
                
                
        }
    }
 
    public com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.GetAvailableViewTypesResponse getAvailableViewTypes( com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.GetAllAvailableViewTypesInput[] getAvailableViewTypesInput )
    {
 
        try
        {
            restSender.pushRequestId();
                    
                    
            Monitor.markStart("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.getAvailableViewTypes");

             Object[] params$ = { getAvailableViewTypesInput };
            // Shares the 2011-06 port with createOrSavePSBOMViewRevision, again differing only in
            // the operation name.
            com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.GetAvailableViewTypesResponse retVal = (com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.GetAvailableViewTypesResponse) restSender.invoke3(STRUCTURE_201106_PORT_NAME, "getAvailableViewTypes", params$,
                com.teamcenter.services.internal.strong.structuremanagement._2011_06.Structure.class );
    if ( !( this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) ) )
    {
        localConnection.getClientDataModel().removeAllObjects();
    }

            Monitor.markEnd("com.teamcenter.services.internal.strong.structuremanagement.StructureRestBindingStub.getAvailableViewTypes");
            return retVal;

        }
        finally
        {
            // Each method pushes and pops exactly once, leaving the Sender's request ids as they
            // were before the call.
            restSender.popRequestId();
                
                
        }
    }
 
}
