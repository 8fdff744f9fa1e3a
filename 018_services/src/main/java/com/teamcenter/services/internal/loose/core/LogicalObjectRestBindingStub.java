package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2017_11.LogicalObject;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding stub for the <B>LogicalObject</B> service, which creates and deletes logical object types and manages
 * their members and presented properties.
 */
public class LogicalObjectRestBindingStub extends LogicalObjectService {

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
     * Port names of the service versions used by the operations below.
     */
    static final String LOGICALOBJECT_201711_PORT_NAME = "Internal-Core-2017-11-LogicalObject";
    /**
     * The operations with a "2" suffix and updateMembers go to this port; the others use the
     * 2017_11 port.
     */
    static final String LOGICALOBJECT_201806_PORT_NAME = "Internal-Core-2018-06-LogicalObject";

    /**
     * Constructor for LogicalObjectRestBindingStub.
     *
     * @param connection
     *            The <code>Connection</code> this <code>Stub</code> manages
     */
    public LogicalObjectRestBindingStub(com.teamcenter.soa.client.Connection connection)
    {
        // The sender is taken once here and used for every call.
        this.localConnection = connection;

        // The Sender member of the Connection is used by the stub to make
        // requests.
        this.restSender = localConnection.getSender();
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#addMembersAndPresentedProps(
     *      com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.AddMembersPresentedPropsInput)
     */
    @Override
    @Deprecated
    public AddMemberAndPresentedPropsResponse addMembersAndPresentedProps(
            AddMembersPresentedPropsInput addMemberInfo)
    {
        // This deprecated operation still uses the 2017_11 port.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.addMembersAndPresentedProps" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            // One input object, not an array, is wrapped in the single slot.
            inputArgs[0] = addMemberInfo;

            // Make the REST call and get back the return value.
            AddMemberAndPresentedPropsResponse retInstance = (AddMemberAndPresentedPropsResponse) this.restSender
                    .invoke3( LOGICALOBJECT_201711_PORT_NAME,
                            "addMembersAndPresentedProps", 
                            inputArgs,
                            LogicalObject.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.addMembersAndPresentedProps" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#createLogicalObjectTypes(
     *      com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.LogicalObjectTypeInput[])
     */
    @Override
    @Deprecated
    public LogicalObjectTypeResponse createLogicalObjectTypes(
            LogicalObjectTypeInput[] loTypeInputs)
    {
        // This deprecated operation still uses the 2017_11 port.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.createLogicalObjectTypes" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = loTypeInputs;

            // Make the REST call and get back the return value.
            LogicalObjectTypeResponse retInstance = (LogicalObjectTypeResponse) this.restSender
                    .invoke3( LOGICALOBJECT_201711_PORT_NAME,
                            "createLogicalObjectTypes", 
                            inputArgs,
                            LogicalObject.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.createLogicalObjectTypes" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#deleteLogicalObjectTypes(
     *      com.teamcenter.soa.client.model.ModelObject[])
     */
    @Override
    public ServiceData deleteLogicalObjectTypes(ModelObject[] loTypes)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.deleteLogicalObjectTypes" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            // Model objects are passed as they are; the sender handles their serialization.
            inputArgs[0] = loTypes;

            // Make the REST call and get back the return value.
            ServiceData retInstance = (ServiceData) this.restSender
                    .invoke3( LOGICALOBJECT_201711_PORT_NAME,
                            "deleteLogicalObjectTypes", 
                            inputArgs,
                            LogicalObject.class);

            // After a delete, clearing the client data model also drops the deleted types from it.
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.deleteLogicalObjectTypes" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#deleteMembersAndPresentedProps(
     *      com.teamcenter.services.internal.loose.core._2017_11.LogicalObject.DeleteMembersPresentedPropsInput[])
     */
    @Override
    public ServiceData deleteMembersAndPresentedProps(
            DeleteMembersPresentedPropsInput[] logicalObjectInputs)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.deleteMembersAndPresentedProps" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = logicalObjectInputs;

            // Make the REST call and get back the return value.
            ServiceData retInstance = (ServiceData) this.restSender
                    .invoke3( LOGICALOBJECT_201711_PORT_NAME,
                            "deleteMembersAndPresentedProps", 
                            inputArgs,
                            LogicalObject.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.deleteMembersAndPresentedProps" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#addMembersAndPresentedProps2(
     *      com.teamcenter.services.internal.loose.core._2018_06.LogicalObject.AddMembersPresentedPropsInput2)
     */
    @Override
    public AddMemberAndPresentedPropsResponse addMembersAndPresentedProps2(
            AddMembersPresentedPropsInput2 addMemberInfo2)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.addMembersAndPresentedProps2" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = addMemberInfo2;

            // Make the REST call and get back the return value.
            AddMemberAndPresentedPropsResponse retInstance = (AddMemberAndPresentedPropsResponse) this.restSender
                    .invoke3( LOGICALOBJECT_201806_PORT_NAME,
                            "addMembersAndPresentedProps2", 
                            inputArgs,
                            com.teamcenter.services.internal.loose.core._2018_06.LogicalObject.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.addMembersAndPresentedProps2" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#createLogicalObjectTypes2(
     *      com.teamcenter.services.internal.loose.core._2018_06.LogicalObject.LogicalObjectTypeInput2[])
     */
    @Override
    public LogicalObjectTypeResponse createLogicalObjectTypes2(
            LogicalObjectTypeInput2[] loTypeInputs2)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.createLogicalObjectTypes2" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = loTypeInputs2;

            // Make the REST call and get back the return value.
            LogicalObjectTypeResponse retInstance = (LogicalObjectTypeResponse) this.restSender
                    .invoke3( LOGICALOBJECT_201806_PORT_NAME,
                            "createLogicalObjectTypes2", 
                            inputArgs,
                            com.teamcenter.services.internal.loose.core._2018_06.LogicalObject.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.createLogicalObjectTypes2" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    /**
     * @see com.teamcenter.services.internal.loose.core.LogicalObjectService#updateMembers(
     *      com.teamcenter.services.internal.loose.core._2018_06.LogicalObject.UpdateMemberInput)
     */
    @Override
    public ServiceData updateMembers(UpdateMemberInput updateMemberInfo)
    {
        // The request ID is popped in the finally block on every exit path.
        try
        {
            // Create the ID for this service call.
            this.restSender.pushRequestId();

            // Marks the start of the service request.
            Monitor.markStart( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.updateMembers" );

            // Arrays to copy the method's arguments to.
            Object[] inputArgs = new Object[1];
            inputArgs[0] = updateMemberInfo;

            // Make the REST call and get back the return value.
            ServiceData retInstance = (ServiceData) this.restSender
                    .invoke3( LOGICALOBJECT_201806_PORT_NAME,
                            "updateMembers", 
                            inputArgs,
                            com.teamcenter.services.internal.loose.core._2018_06.LogicalObject.class);

            // The client data model is cleared after each call unless OPT_CACHE_MODEL_OBJECTS is
            // "true".
            if( !localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ))
            {
                // Unless OPT_CACHE_MODEL_OBJECTS is "true", clear the client data model.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( "com.teamcenter.services.internal.loose.core.LogicalObjectRestBindingStub.updateMembers" );

            return retInstance;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

}
