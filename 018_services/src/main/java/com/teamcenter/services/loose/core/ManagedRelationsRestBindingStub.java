/*
 * Sends managed-relation operations through the connection's REST sender and returns the typed
 * reply. Each method pushes a request id, marks the monitor start, and packs its single argument
 * into an Object array. It then calls invoke3 with a port name, an operation name and an interface
 * class, and casts the reply. Unless model caching is enabled it clears the client data model,
 * then marks the end and returns. The finally block pops the request id on every exit, including
 * when invoke3 throws.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.services.loose.core._2007_01.ManagedRelations;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class ManagedRelationsRestBindingStub  extends ManagedRelationsService {

    /**
     * Sender taken from the connection at construction. All four operations share it for
     * request-id bookkeeping and for invocation.
     */
    private Sender restSender;
    /**
     * Kept so each method can read the caching option and reach the client data model after the
     * call.
     */
    private Connection localConnection;

    /**
     * Port for createRelation, getTraceReport and modifyRelation, which are all invoked with the
     * 2007-01 ManagedRelations interface class.
     */
    static final String MANAGEDRELATIONS_200701_PORT_NAME = "Core-2007-01-ManagedRelations";
    /**
     * Port used only by getManagedRelations.
     */
    static final String MANAGEDRELATIONS_200806_PORT_NAME = "Core-2008-06-ManagedRelations";

    public ManagedRelationsRestBindingStub(Connection connection) {
        localConnection = connection;
        restSender = connection.getSender();
    }

    public ManagedRelationResponse createRelation( CreateManagedRelationInput[] inputs_)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.createRelation");

            // The whole input array travels as one element, so invoke3 receives a one-element
            // Object array.
            Object[] o = {inputs_};

            //Invoke the operation.
            ManagedRelationResponse retValue_ = (ManagedRelationResponse)
                    restSender.invoke3(MANAGEDRELATIONS_200701_PORT_NAME, "createRelation", o, ManagedRelations.class);

            // Any value other than exactly "true" clears every cached model object after the reply
            // is cast; the match is case-sensitive, so "TRUE" still clears.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            // Reached only on success. If invoke3 or the cast throws, the end mark is skipped
            // while the finally block still runs.
            Monitor.markEnd("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.createRelation");
            return retValue_;
        }
        finally
        {
            // Pairs with pushRequestId so the sender's request ids stay balanced whether the call
            // returns or throws.
            restSender.popRequestId();
        }
    }


    public TraceabilityReportOutput getTraceReport( TraceabilityInfoInput input_)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.getTraceReport");

            Object[] o = {input_};

            //Invoke the operation.
            TraceabilityReportOutput retValue_ = (TraceabilityReportOutput)
                    restSender.invoke3(MANAGEDRELATIONS_200701_PORT_NAME, "getTraceReport", o, ManagedRelations.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.getTraceReport");
            return retValue_;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public ManagedRelationResponse modifyRelation( ModifyManagedRelationInput[] inputs_)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.modifyRelation");


            Object[] o = {inputs_};

            //Invoke the operation.
            ManagedRelationResponse retValue_ = (ManagedRelationResponse)
                    restSender.invoke3(MANAGEDRELATIONS_200701_PORT_NAME, "modifyRelation", o, ManagedRelations.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.modifyRelation");
            return retValue_;
        }
        finally
        {
            restSender.popRequestId();
        }
    }


    public GetManagedRelationResponse getManagedRelations( GetManagedRelationInput input_)
    {
        try
        {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.getManagedRelations");

            // The port name and interface class below must share a version; here both are 2008-06,
            // unlike the other three methods.
            Object[] o = {input_};

            //Invoke the operation.
            GetManagedRelationResponse retValue_ = (GetManagedRelationResponse)
                    restSender.invoke3(MANAGEDRELATIONS_200806_PORT_NAME, "getManagedRelations", o, com.teamcenter.services.loose.core._2008_06.ManagedRelations.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.ManagedRelationsRestBindingStub.getManagedRelations");
            return retValue_;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
