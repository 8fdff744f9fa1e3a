/*
 * Sends each role-to-group request through the connection's Sender on the single 2017-05 port and
 * returns the ServiceData reply. Both methods push a request id, mark a monitor start, call
 * invoke3, empty the client data model unless OPT_CACHE_MODEL_OBJECTS is exactly "true", mark the
 * monitor end, and pop the request id in a finally block. The reply is cast directly to
 * ServiceData with no ServiceException branch.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.services.loose.administration._2017_05.RoleManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class RoleManagementRestBindingStub extends RoleManagementService
{
    private Sender restSender;
    private Connection localConnection;
    /**
     * The only port name here, always paired in invoke3 with the _2017_05 RoleManagement interface
     * class.
     */
    static final String ROLEMANAGEMENT_201705_PORT_NAME = "Administration-2017-05-RoleManagement";
    
    public RoleManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = connection.getSender();
    }
    
	/**
     * Assigns the given roles to groups.
     */
    public ServiceData addRolesToGroup(AddRolesToGroupStructure[] addRolesToGroupStructures)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.RoleManagementRestBindingStub.addRolesToGroup");
            
            // The structures array is wrapped as the single element of the argument array.
            serviceData = (ServiceData)this.restSender.invoke3(ROLEMANAGEMENT_201705_PORT_NAME, "addRolesToGroup", new Object[] { addRolesToGroupStructures }, RoleManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.RoleManagementRestBindingStub.addRolesToGroup");
            
            return serviceData;
        }
        finally
        {
            // Popped in finally so the request id pushed above is removed even if invoke3 or the
            // cast throws.
            this.restSender.popRequestId();
        }
    }
	


    /**
     * Removes the role membership from the corresponding groups.
     */
    public ServiceData removeRolesFromGroup(RoleGroupStructure[] removeFromGroupStructure)
    {
        ServiceData serviceData;
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.RoleManagementRestBindingStub.removeRolesFromGroup");
            
            // Same call shape as addRolesToGroup, with only the operation name and input type
            // different.
            serviceData = (ServiceData)this.restSender.invoke3(ROLEMANAGEMENT_201705_PORT_NAME, "removeRolesFromGroup", new Object[] { removeFromGroupStructure }, RoleManagement.class);
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
                localConnection.getClientDataModel().removeAllObjects();
            Monitor.markEnd("com.teamcenter.services.loose.administration.RoleManagementRestBindingStub.removeRolesFromGroup");
            
            return serviceData;
        }
        finally
        {
            this.restSender.popRequestId();
        }	
    }	
}
