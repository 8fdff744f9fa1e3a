/*
 * Forwards two organization queries to the server through the connection's REST sender, each under
 * the port of the interface version that declares it. getOrganizationGroups goes under 2011-06 and
 * getOrganizationGroupMembers under 2012-10. Both methods push a request id, mark the monitor
 * start and place their single argument in an Object array. They call invoke3 with the port, the
 * operation name and the matching interface class. Unless OPT_CACHE_MODEL_OBJECTS is exactly
 * "true", they remove all client data model objects. They then mark the end and return the cast
 * response, popping the request id in finally on every exit.
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2011_06.OrganizationManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class OrganizationManagementRestBindingStub extends OrganizationManagementService
{
    /**
     * Taken from the connection in the constructor, so every call on this stub goes through the
     * same sender.
     */
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * The two port names are paired with the _2011_06 and _2012_10 OrganizationManagement classes
     * respectively in the invoke3 calls below.
     */
    static final String ORGANIZATIONMANAGEMENT_201106_PORT_NAME =
            "Internal-Administration-2011-06-OrganizationManagement";
    static final String ORGANIZATIONMANAGEMENT_201210_PORT_NAME =
            "Internal-Administration-2012-10-OrganizationManagement";



    public OrganizationManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    /**
     * Sends the roleInput array as one parameter and casts the reply to
     * GetOrganizationGroupResponse.
     */
    public GetOrganizationGroupResponse getOrganizationGroups( GetGroupsForRoleInput[] roleInput )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.OrganizationManagementRestBindingStub.getOrganizationGroups");
             //Build Parameters
             Object[] parameters = 
             {
                roleInput
             };
                              
            //Execute Service
            GetOrganizationGroupResponse value = (GetOrganizationGroupResponse)restSender.invoke3( ORGANIZATIONMANAGEMENT_201106_PORT_NAME,
                                              "getOrganizationGroups",
                                              parameters,
                                              OrganizationManagement.class);
            // A value such as "TRUE" does not match the exact string, so the client data model is
            // cleared after this call as well.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.OrganizationManagementRestBindingStub.getOrganizationGroups");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
        /**
         * A single input object, not an array, is sent. The class is fully qualified because the
         * imported OrganizationManagement name is the 2011-06 interface.
         */
        public GetOrganizationUserMembersResponse getOrganizationGroupMembers( OrganizationMembersInput groupIn )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.OrganizationManagementRestBindingStub.getOrganizationGroupMembers");
             //Build Parameters
             Object[] parameters = 
             {
                groupIn
             };
                              
            //Execute Service
            GetOrganizationUserMembersResponse value = (GetOrganizationUserMembersResponse)restSender.invoke3( ORGANIZATIONMANAGEMENT_201210_PORT_NAME,
                                              "getOrganizationGroupMembers",
                                              parameters,
                                              com.teamcenter.services.internal.loose.administration._2012_10.OrganizationManagement.class);
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.OrganizationManagementRestBindingStub.getOrganizationGroupMembers");
            return value;
        }
        finally
        {
            // Pops the id pushed at the start whether invoke3 or the cast completes or throws.
            restSender.popRequestId();
        }     
   }

}
