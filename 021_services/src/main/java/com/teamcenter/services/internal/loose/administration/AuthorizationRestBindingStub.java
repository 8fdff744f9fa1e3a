/*
 * Forwards two authorization operations to the server through the connection's REST sender, both
 * under the single 2007-06 Authorization port. Each method runs the same sequence. It pushes a
 * request id and marks the monitor start. It packs its argument into an Object array and calls
 * invoke3 with the port, the operation name, the parameters and the interface class. It then
 * removes all client data model objects unless model caching is on, marks the monitor end and
 * returns the cast reply. The request id is popped in finally, so it is popped whether invoke3
 * returns or throws.
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2007_06.Authorization;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class AuthorizationRestBindingStub extends AuthorizationService
{
    /**
     * Obtained from the connection once, in the constructor, and shared by every call made on this
     * stub.
     */
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * Port name passed to invoke3 by both methods; it is paired with the _2007_06 Authorization
     * class given as the last argument.
     */
    static final String AUTHORIZATION_200706_PORT_NAME =
            "Internal-Administration-2007-06-Authorization";



    public AuthorizationRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    /**
     * The accessors array goes to the server as the one element of the parameters array, and the
     * reply is cast to AccessorAccessibleNamesList.
     */
    public AccessorAccessibleNamesList getAuthorization( AccessorInfo[] accessors )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.AuthorizationRestBindingStub.getAuthorization");
             //Build Parameters
             Object[] parameters = 
             {
                accessors
             };
                              
            //Execute Service
            AccessorAccessibleNamesList value = (AccessorAccessibleNamesList)restSender.invoke3( AUTHORIZATION_200706_PORT_NAME,
                                              "getAuthorization",
                                              parameters,
                                              Authorization.class);
            // The check is an exact, case-sensitive match, so an option value such as "TRUE" or
            // "yes" still leads to removeAllObjects after every call.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.AuthorizationRestBindingStub.getAuthorization");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
    	/**
    	 * Follows the same sequence as getAuthorization, and the invoke3 reply is cast to
    	 * ServiceData.
    	 */
    	public ServiceData setAuthorization( AuthorizationInfo[] input )
     	{
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.AuthorizationRestBindingStub.setAuthorization");
             //Build Parameters
             Object[] parameters = 
             {
                input 
             };
                              
            //Execute Service
            ServiceData value = (ServiceData)restSender.invoke3( AUTHORIZATION_200706_PORT_NAME,
                                              "setAuthorization",
                                              parameters,
                                              Authorization.class);
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.AuthorizationRestBindingStub.setAuthorization");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }

}
