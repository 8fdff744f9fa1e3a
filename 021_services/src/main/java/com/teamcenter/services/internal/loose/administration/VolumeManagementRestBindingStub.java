/*
 * Sends the getAccessibleVolumes operation for a user and group object to the 2016-09 volume
 * management port through the connection's REST sender. The call runs between a pushed and popped
 * request id, with Monitor marks around it. Afterward the client data model is emptied unless
 * OPT_CACHE_MODEL_OBJECTS is exactly "true".
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2016_09.VolumeManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * This is a class for running SOA client on REST. It
 * implements the main API of the interface.
 */
public class VolumeManagementRestBindingStub extends VolumeManagementService
{

    private Sender restSender;
    private Connection localConnection;

    /*
     * Service versions.
     */
    static final String VOLUMEMANAGEMENT_201609_PORT_NAME = "Internal-Administration-2016-09-VolumeManagement";

    /**
     * Constructor for this class.
     * @param localConnection instance of the connection in the system.
     */
    public VolumeManagementRestBindingStub(Connection localConnection)
    {
        this.localConnection = localConnection;
        this.restSender = localConnection.getSender();
    }


    @Override
    public VolumeInfoResponse getAccessibleVolumes(
            final ModelObject userObject,
            final ModelObject groupObject)
    {
        try
        {
            // The finally block pops this id even when invoke3 throws, so pushes and pops stay
            // paired.
            this.restSender.pushRequestId();

            String serviceMethodId = "com.teamcenter.services.internal.loose.administration.VolumeManagementRestBindingStub.getAccessibleVolumes";
            Monitor.markStart( serviceMethodId );
            // The sender receives user first and group second, in the order of the method's
            // parameters.
            Object[] inputs = new Object[] { userObject, groupObject };

            VolumeInfoResponse soaResponse = (VolumeInfoResponse)restSender.invoke3(
                    VolumeManagementRestBindingStub.VOLUMEMANAGEMENT_201609_PORT_NAME,
                    "getAccessibleVolumes", inputs, VolumeManagement.class );
            // The check is case-sensitive, so a value such as "TRUE" still clears every cached
            // model object.
            if ( !this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            // Skipped if invoke3 throws, leaving the start mark without an end.
            Monitor.markEnd( serviceMethodId );
            return soaResponse;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
