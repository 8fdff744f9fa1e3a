package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub for the DispatcherManagement service operations.
 */
public class DispatcherManagementRestBindingStub extends DispatcherManagementService {

    /**
     * The <code>Sender</code> of the managed <code>Connection</code>. It is initialized when the stub is created and
     * is used to send the service requests.
     */
    private Sender restSender;

    /**
     * Reference to the <code>Connection</code> that this service stub manages. It is used to read the connection
     * options and to access the client data model.
     */
    private Connection localConnection;

    /*
     * Port name of the service version used by the operations below.
     */
    static final String DISPATCHERMANAGEMENT_200806_PORT_NAME = "Internal-Core-2008-06-DispatcherManagement";

    /**
     * Constructor for DispatcherManagementRestBindingStub.
     *
     * @param connection
     *            The <code>Connection</code> this <code>Stub</code> manages
     */
    public DispatcherManagementRestBindingStub(com.teamcenter.soa.client.Connection connection)
    {
        // The stub keeps this connection for its whole life; options are read from it on every
        // call, not once here.
        this.localConnection = connection;

        // The Sender member of the Connection is used by the stub to make
        // requests.
        this.restSender = localConnection.getSender();
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.DispatcherManagementService#createDatasetOfVersion(
     *      com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.CreateDatasetOfVersionArgs[])
     */
    @Override
    public CreateDatasetOfVersionResponse createDatasetOfVersion(
            CreateDatasetOfVersionArgs[] inputs)
    {
        // The try opens before pushRequestId, so popRequestId in the finally also runs if the push
        // itself throws.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.createDatasetOfVersion" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            // The slot order must match the operation's parameter order, since the sender receives
            // only this array.
            inputArgs[0] = inputs;

            // Make the REST call and get back the return value.
            CreateDatasetOfVersionResponse retInstance = (CreateDatasetOfVersionResponse) this.restSender
                    .invoke3( DISPATCHERMANAGEMENT_200806_PORT_NAME,
                            "createDatasetOfVersion", 
                            inputArgs,
                            DispatcherManagement.class);

            // The option is read after the call succeeds, so a failed call leaves the client data
            // model as it was. If the option is unset and getOption returns null, equals throws
            // here.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            // markEnd is skipped when the call or the cleanup throws, so only successful calls get
            // an end mark.
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.createDatasetOfVersion" );

            return retInstance;
        }
        finally
        {
            // Runs on success and failure alike, keeping pushes and pops paired per call.
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.DispatcherManagementService#insertDatasetVersion(
     *      com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.InsertDatasetVersionArgs[])
     */
    @Override
    public InsertDatasetVersionResponse insertDatasetVersion(
            InsertDatasetVersionArgs[] inputs)
    {
        // Same pattern as createDatasetOfVersion: the request ID is popped whether or not the call
        // succeeds.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.insertDatasetVersion" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = inputs;

            // Make the REST call and get back the return value.
            InsertDatasetVersionResponse retInstance = (InsertDatasetVersionResponse) this.restSender
                    .invoke3( DISPATCHERMANAGEMENT_200806_PORT_NAME,
                            "insertDatasetVersion", 
                            inputArgs,
                            DispatcherManagement.class);

            // Clearing the model drops objects returned earlier; callers that hold them should
            // turn OPT_CACHE_MODEL_OBJECTS on.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.insertDatasetVersion" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.DispatcherManagementService#queryDispatcherRequests(
     *      com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.QueryDispatcherRequestsArgs[])
     */
    @Override
    public QueryDispatcherRequestsResponse queryDispatcherRequests(
            QueryDispatcherRequestsArgs[] inputs)
    {
        // Same request-ID pairing as the other operations of this stub.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.queryDispatcherRequests" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = inputs;

            // Make the REST call and get back the return value.
            QueryDispatcherRequestsResponse retInstance = (QueryDispatcherRequestsResponse) this.restSender
                    .invoke3( DISPATCHERMANAGEMENT_200806_PORT_NAME,
                            "queryDispatcherRequests", 
                            inputArgs,
                            DispatcherManagement.class);

            // A read-only query still clears the client data model unless caching is on.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.queryDispatcherRequests" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.DispatcherManagementService#updateDispatcherRequests(
     *      com.teamcenter.services.internal.loose.core._2008_06.DispatcherManagement.UpdateDispatcherRequestArgs[])
     */
    @Override
    public UpdateDispatcherRequestResponse updateDispatcherRequests(
            UpdateDispatcherRequestArgs[] inputs)
    {
        // Same request-ID pairing as the other operations of this stub.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.updateDispatcherRequests" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = inputs;

            // Make the REST call and get back the return value.
            UpdateDispatcherRequestResponse retInstance = (UpdateDispatcherRequestResponse) this.restSender
                    .invoke3( DISPATCHERMANAGEMENT_200806_PORT_NAME,
                            "updateDispatcherRequests", 
                            inputArgs,
                            DispatcherManagement.class);

            // The cached objects are cleared after the update, so later reads must fetch fresh
            // objects.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.DispatcherManagementRestBindingStub.updateDispatcherRequests" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

}
