/*
 * Forwards incremental-change queries to a remote service through the connection's sender and
 * returns the typed response. The queries cover configured lines, BOM lines and an item revision.
 * Every public method runs the same sequence: push a request id, mark a monitor start, pack its
 * parameters into an Object array, call invoke3 with the 2011-06 port name and operation name,
 * clear the client data model unless model caching is on, mark the end, and pop the request id in
 * a finally block. The connection and its sender are captured once at construction and shared by
 * all calls.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2011_06.IncrementalChange;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.MECfgLine;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class IncrementalChangeRestBindingStub extends IncrementalChangeService
{
    /**
     * Port name passed with every call in this class; all five operations use this single port
     * together with the IncrementalChange interface class.
     */
    static final String INCREMENTALCHANGE_201106_PORT_NAME = "Internal-StructureManagement-2011-06-IncrementalChange";

    /**
     * Keeps the connection for reading options and reaching the client data model, and takes the
     * sender from it once so every later call goes through the same sender;
     * StrongObjectFactory.init runs on each construction, before any operation can be invoked on
     * this stub.
     */
    public IncrementalChangeRestBindingStub( Connection conn )
    {
        super();
        this.localConnection = conn;
        this.restSender = conn.getSender();
        StrongObjectFactory.init();
    }

    public AttachmentChangeResponse getAttachmentChanges( MECfgLine[] bomWindowLines, boolean checkSubAssemblyChanges )
    {
        try
        {
            // Paired with popRequestId in the finally block, so the push is undone whether invoke3
            // returns or throws.
            restSender.pushRequestId();
            // The monitor label is the fully qualified method name; markEnd sits inside the try,
            // so it is reached only when the call returns normally.
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getAttachmentChanges" );
            // Arguments go in the method's parameter order; the boolean is autoboxed to Boolean
            // when stored in the Object array.
            java.lang.Object[] args =
            {
                    bomWindowLines, checkSubAssemblyChanges
            };
            // invoke3 returns Object, so the cast throws ClassCastException if the reply is not an
            // AttachmentChangeResponse.
            AttachmentChangeResponse __result = (AttachmentChangeResponse) this.restSender.invoke3(INCREMENTALCHANGE_201106_PORT_NAME,
                    "getAttachmentChanges", args, IncrementalChange.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                // The option test is exact and case-sensitive: a value of "true" keeps the cached
                // objects, while "TRUE" or "yes" clears them.
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getAttachmentChanges" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Same call sequence as getAttachmentChanges, but sends BOMLine input to the
     * getAttributeChanges operation and casts the reply to AttributeChangeResponse.
     */
    public AttributeChangeResponse getAttributeChanges( BOMLine[] BOMLines, boolean checkSubAssemblyChanges )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getAttributeChanges" );
            java.lang.Object[] args =
            {
                    BOMLines, checkSubAssemblyChanges
            };
            AttributeChangeResponse __result = (AttributeChangeResponse) this.restSender.invoke3(INCREMENTALCHANGE_201106_PORT_NAME,
                    "getAttributeChanges", args, IncrementalChange.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getAttributeChanges" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Takes one item revision rather than an array, so the args array holds exactly one element.
     */
    public ParentAndChildComponentsResponse getParentAndChildComponents( ItemRevision itemRev )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getParentAndChildComponents" );
            java.lang.Object[] args =
            {
                    itemRev
            };
            // The reply is cast to ParentAndChildComponentsResponse; any other reply type fails
            // with ClassCastException.
            ParentAndChildComponentsResponse __result = (ParentAndChildComponentsResponse) this.restSender.invoke3(
                    INCREMENTALCHANGE_201106_PORT_NAME, "getParentAndChildComponents", args, IncrementalChange.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getParentAndChildComponents" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the BOM lines and the sub-assembly flag to getPredecessorChanges on the same 2011-06
     * port.
     */
    public PredecessorChangeResponse getPredecessorChanges( BOMLine[] BOMLines, boolean checkSubAssemblyChanges )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getPredecessorChanges" );
            java.lang.Object[] args =
            {
                    BOMLines, checkSubAssemblyChanges
            };
            PredecessorChangeResponse __result = (PredecessorChangeResponse) this.restSender.invoke3(INCREMENTALCHANGE_201106_PORT_NAME,
                    "getPredecessorChanges", args, IncrementalChange.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getPredecessorChanges" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the BOM lines and the sub-assembly flag to getStructureChanges; the structure is
     * identical to the other query methods.
     */
    public StructureChangeResponse getStructureChanges( BOMLine[] BOMLines, boolean checkSubAssemblyChanges )
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getStructureChanges" );
            java.lang.Object[] args =
            {
                    BOMLines, checkSubAssemblyChanges
            };
            StructureChangeResponse __result = (StructureChangeResponse) this.restSender.invoke3(INCREMENTALCHANGE_201106_PORT_NAME,
                    "getStructureChanges", args, IncrementalChange.class);

            // Drop cached model objects unless caching is enabled
            if ( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.IncrementalChangeRestBindingStub.getStructureChanges" );
            return __result;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Field initializers run after super() and before the constructor body, so these null defaults
     * never overwrite the values set in the constructor.
     */
    private Sender restSender = null;
    private Connection localConnection = null;
}
