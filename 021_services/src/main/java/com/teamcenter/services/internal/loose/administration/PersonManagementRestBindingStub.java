/*
 * Forwards two string-property operations for person data to the server. Both operations go
 * through the connection's REST sender under the 2009-10 PersonManagement port. Each method pushes
 * a request id and marks the monitor start. It packs its two arguments into an Object array, in
 * the same order as the method signature. It calls invoke3 with the port, the operation name and
 * the interface class. Unless model caching is on, it removes all client data model objects. It
 * then marks the end and returns the cast reply. The request id is popped in finally, so a
 * throwing invoke3 still pops it.
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2009_10.PersonManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.Map;

public class PersonManagementRestBindingStub extends PersonManagementService
{
    /**
     * Set once from localConnection in the constructor and reused for pushing ids and invoking
     * every operation.
     */
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * Both operations here use this one port together with the _2009_10 PersonManagement class.
     */
    static final String PERSONMANAGEMENT_200910_PORT_NAME =
            "Internal-Administration-2009-10-PersonManagement";



    public PersonManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    /**
     * Sends userObjects and then propertyNames as two separate parameters, and casts the reply to
     * GetPersonPropertiesResponse.
     */
    public GetPersonPropertiesResponse getStringProperties( ModelObject[] userObjects, String[] propertyNames )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PersonManagementRestBindingStub.getStringProperties");
             //Build Parameters
             Object[] parameters = 
             {
                userObjects, propertyNames
             };
                              
            //Execute Service
            GetPersonPropertiesResponse value = (GetPersonPropertiesResponse)restSender.invoke3( PERSONMANAGEMENT_200910_PORT_NAME,
                                              "getStringProperties",
                                              parameters,
                                              PersonManagement.class);
            // Only the exact string "true" keeps model objects. Any other value leads to
            // removeAllObjects once the reply has been cast.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PersonManagementRestBindingStub.getStringProperties");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    	/**
    	 * The map is placed as is in the second element of the parameters array, after
    	 * userObjects.
    	 */
    	public ServiceData setStringProperties( ModelObject[] userObjects, Map<String,String> propertyNameValuesMap )
     	{
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.PersonManagementRestBindingStub.setStringProperties");
             //Build Parameters
             Object[] parameters = 
             {
                userObjects, propertyNameValuesMap
             };
                              
            //Execute Service
            ServiceData value = (ServiceData)restSender.invoke3( PERSONMANAGEMENT_200910_PORT_NAME,
                                              "setStringProperties",
                                              parameters,
                                              PersonManagement.class);
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.PersonManagementRestBindingStub.setStringProperties");
            return value;
        }
        finally
        {
            // The request id pushed at the start is popped here on return and on any exception.
            restSender.popRequestId();
        }     
   }

}
