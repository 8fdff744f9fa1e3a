/*
 * Sends structure-expansion-lite requests over the connection's REST sender, one remote call per
 * method, and returns the typed reply. Every method runs the same steps: push a request id, start
 * a Monitor mark, pack its arguments into an Object array in parameter order, call invoke3 with a
 * port name, the operation name and the versioned interface class, optionally empty the client
 * data model, end the mark, and pop the request id in a finally block. The sender and connection
 * fields are set once in the constructor and shared by all ten calls. Four deprecated methods use
 * the 2013-05 port, four use 2013-12 and two use 2017-05.
 */
package com.teamcenter.services.internal.strong.structuremanagement;

import com.teamcenter.services.internal.strong.structuremanagement._2013_05.StructureExpansionLite;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.StrongObjectFactory;
import com.teamcenter.soa.client.model.strong.Fnd0BOMLineLite;
import com.teamcenter.soa.client.model.strong.RuntimeBusinessObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Built by StructureExpansionLiteService.getService for REST connections; it keeps no per-call
 * state apart from the shared sender and connection.
 */
public class StructureExpansionLiteRestBindingStub extends StructureExpansionLiteService
{
    /**
     * Read from the connection once at construction; every method pushes and pops its request id
     * on this same sender.
     */
    private Sender restSender;
    /**
     * Queried on every call for the OPT_CACHE_MODEL_OBJECTS option and for its client data model.
     */
    private Connection localConnection;

    /**
     * Each port name is used only with the versioned StructureExpansionLite class of the same date
     * in invoke3; for example, the 2013-12 name goes with the _2013_12 interface.
     */
    static final String STRUCTUREEXPANSIONLITE_201305_PORT_NAME = "Internal-StructureManagement-2013-05-StructureExpansionLite";
    static final String STRUCTUREEXPANSIONLITE_201312_PORT_NAME = "Internal-StructureManagement-2013-12-StructureExpansionLite";
    static final String STRUCTUREEXPANSIONLITE_201705_PORT_NAME = "Internal-StructureManagement-2017-05-StructureExpansionLite";

    /**
     * The sender is taken from the connection only here, so a stub keeps using that sender for its
     * whole life. StrongObjectFactory.init() runs on each construction, before any call can be
     * made.
     */
    public StructureExpansionLiteRestBindingStub( Connection connection )
    {
        localConnection = connection;
        restSender = localConnection.getSender();
        StrongObjectFactory.init();
    }

    /**
     * Sends lineAndPathsList and ctrl to the 2013-05 operation. The reply is cast to
     * ExpansionResponse, so a non-null reply of any other type fails with ClassCastException.
     */
    @Deprecated
    @Override
    public ExpansionResponse expandBasedOnOccurrenceList( LineAndPaths[] lineAndPathsList, PartialExpansionControls ctrl )
    {
        try
        {
            // The push is inside the try, so the finally block pops the id whether the call
            // returns or throws.
            restSender.pushRequestId();

            // The start and end marks carry the fully qualified method name. markEnd is reached
            // only when invoke3 and the cache step both succeed, so a failing call leaves this
            // mark without an end.
            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandBasedOnOccurrenceList" );

            // Arguments go in parameter order: lineAndPathsList first, then ctrl.
            Object [] parms = new Object[] { lineAndPathsList, ctrl };

    		// invoke3 receives the port, the operation name as the server knows it, the argument
    		// array and the 2013-05 interface class. The Object it returns is cast to the declared
    		// reply type.
    		ExpansionResponse _r = (ExpansionResponse)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201305_PORT_NAME, "expandBasedOnOccurrenceList", parms, StructureExpansionLite.class );

    		// The comparison is exact and case-sensitive, so only the string "true" keeps cached
    		// objects. Any other value, such as "TRUE" or "false", empties the whole client data
    		// model after the reply arrives and before it is returned.
    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandBasedOnOccurrenceList" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends lineObjects and then ctrl to the 2013-05 expandNext operation. The steps and the
     * failure behaviour match expandBasedOnOccurrenceList.
     */
    @Deprecated
    @Override
    public ExpansionResponse expandNext( RuntimeBusinessObject[] lineObjects, Controls ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandNext" );

            Object [] parms = new Object[] { lineObjects, ctrl };

    		ExpansionResponse _r = (ExpansionResponse)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201305_PORT_NAME, "expandNext", parms, StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandNext" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the locate UIDs and controls to the 2013-05 getUndelivered operation and returns its
     * ExpansionResponse.
     */
    @Deprecated
    @Override
    public ExpansionResponse getUndelivered( String[] locateUids, Controls ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.getUndelivered" );

            Object [] parms = new Object[] { locateUids, ctrl };

    		ExpansionResponse _r = (ExpansionResponse)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201305_PORT_NAME, "getUndelivered", parms, StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.getUndelivered" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Sends only the line array. The reply is cast to a plain ServiceData rather than to an
     * expansion response.
     */
    @Deprecated
    @Override
    public ServiceData unloadBelow(Fnd0BOMLineLite[] lines) 
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.unloadBelow" );

            Object [] parms = new Object[] { lines };

    		ServiceData _r = (ServiceData)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201305_PORT_NAME, "unloadBelow", parms, StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.unloadBelow" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * First of the non-deprecated 2013-12 operations. It takes the same argument types as
     * expandBasedOnOccurrenceList, but the reply is cast to ExpansionResponse2.
     */
    @Override
    public ExpansionResponse2 expandBasedOnOccurrenceList2( LineAndPaths[] lineAndPathsList, PartialExpansionControls ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandBasedOnOccurrenceList2" );

            Object [] parms = new Object[] { lineAndPathsList, ctrl };

    		// The 2013-12 interface is named by its full package because the imported
    		// StructureExpansionLite is the 2013-05 one.
    		ExpansionResponse2 _r = (ExpansionResponse2)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201312_PORT_NAME, "expandBasedOnOccurrenceList2", parms,
    				com.teamcenter.services.internal.strong.structuremanagement._2013_12.StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandBasedOnOccurrenceList2" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Same arguments as expandNext, sent to the 2013-12 port with the reply cast to
     * ExpansionResponse2.
     */
    @Override
    public ExpansionResponse2 expandNext2( RuntimeBusinessObject[] lineObjects, Controls ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandNext2" );

            Object [] parms = new Object[] { lineObjects, ctrl };

    		ExpansionResponse2 _r = (ExpansionResponse2)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201312_PORT_NAME, "expandNext2", parms,
    				com.teamcenter.services.internal.strong.structuremanagement._2013_12.StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandNext2" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Same arguments as getUndelivered, sent to the 2013-12 port with the reply cast to
     * ExpansionResponse2.
     */
    @Override
    public ExpansionResponse2 getUndelivered2( String[] locateUids, Controls ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.getUndelivered2" );

            Object [] parms = new Object[] { locateUids, ctrl };

    		ExpansionResponse2 _r = (ExpansionResponse2)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201312_PORT_NAME, "getUndelivered2", parms,
    				com.teamcenter.services.internal.strong.structuremanagement._2013_12.StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.getUndelivered2" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Unlike unloadBelow, it takes RuntimeBusinessObject lines rather than Fnd0BOMLineLite, and it
     * calls the 2013-12 port.
     */
    @Override
    public ServiceData unloadBelow2(RuntimeBusinessObject [] liteLines)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.unloadBelow2" );

            Object [] parms = new Object[] { liteLines };

    		ServiceData _r = (ServiceData)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201312_PORT_NAME, "unloadBelow2", parms,
    				com.teamcenter.services.internal.strong.structuremanagement._2013_12.StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.unloadBelow2" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Uses the 2017-05 port and takes Controls2 rather than Controls. The reply is cast to
     * ExpansionResponse3.
     */
    @Override
    public ExpansionResponse3 expandNext3( RuntimeBusinessObject[] lineObjects, Controls2 ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandNext3" );

            Object [] parms = new Object[] { lineObjects, ctrl };

    		// The 2017-05 interface is also written with its full package, for the same reason as
    		// the 2013-12 one.
    		ExpansionResponse3 _r = (ExpansionResponse3)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201705_PORT_NAME, "expandNext3", parms,
    				com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.expandNext3" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Takes Controls3, unlike expandNext3's Controls2, so the two 2017-05 calls cannot share one
     * controls object.
     */
    @Override
    public ExpansionResponse3 getUndelivered3( String[] locateUids, Controls3 ctrl )
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.getUndelivered3" );

            Object [] parms = new Object[] { locateUids, ctrl };

    		ExpansionResponse3 _r = (ExpansionResponse3)restSender.invoke3(
    				STRUCTUREEXPANSIONLITE_201705_PORT_NAME, "getUndelivered3", parms,
    				com.teamcenter.services.internal.strong.structuremanagement._2017_05.StructureExpansionLite.class );

    		if( !localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true") )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd( "com.teamcenter.services.internal.strong.structuremanagement.StructureExpansionLiteRestBindingStub.getUndelivered3" );

            return _r;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
