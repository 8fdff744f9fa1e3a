/*
 * Forwards two access-control operations to the server through the connection's REST sender. Each
 * operation goes under the port of the interface version that declares it: getACLsByType under
 * 2008-06 and getAccessorsInfo under 2017-11. Both methods push a request id and mark the monitor
 * start. They wrap their argument in an Object array and call invoke3 with the port, the operation
 * name and the interface class of that version. Unless model caching is on, they then remove all
 * objects from the client data model. Finally they mark the end and return the cast reply. The pop
 * in finally runs on every exit.
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.services.internal.loose.administration._2008_06.IRM;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

public class IRMRestBindingStub extends IRMService
{
    private Sender restSender = null;
    private Connection localConnection = null;

    /**
     * Each call passes a port and an interface class of the same version, so moving an operation
     * to another version means changing both arguments together.
     */
    static final String IRM_200806_PORT_NAME =
            "Internal-Administration-2008-06-IRM";
    static final String IRM_201711_PORT_NAME =
            "Internal-Administration-2017-11-IRM";



    public IRMRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }
    
    /**
     * The int argument is autoboxed to an Integer when it is placed in the Object parameters array
     * for invoke3.
     */
    public ACLInfoResponse getACLsByType( int classType )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.IRMRestBindingStub.getACLsByType");
             //Build Parameters
             Object[] parameters = 
             {
                classType
             };
                              
            //Execute Service
            ACLInfoResponse value = (ACLInfoResponse)restSender.invoke3( IRM_200806_PORT_NAME,
                                              "getACLsByType",
                                              parameters,
                                              IRM.class);
            // Unless the option equals exactly "true", all objects are removed from the client
            // data model after the reply has been cast.
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.IRMRestBindingStub.getACLsByType");
            return value;
        }
        finally
        {
            restSender.popRequestId();
        }     
   }
   
    
        /**
         * The class is fully qualified because the imported name IRM refers to the 2008-06
         * interface. This operation belongs to the 2017-11 one, matching IRM_201711_PORT_NAME.
         */
        public AccessorsInfoResponse getAccessorsInfo( ModelObject[] accessors )
    {
         try
         {
             restSender.pushRequestId();
             Monitor.markStart("com.teamcenter.services.internal.loose.administration.IRMRestBindingStub.getAccessorsInfo");
             //Build Parameters
             Object[] parameters = 
             {
                accessors
             };
                              
            //Execute Service
            AccessorsInfoResponse value = (AccessorsInfoResponse)restSender.invoke3( IRM_201711_PORT_NAME,
                                              "getAccessorsInfo",
                                              parameters,
                                              com.teamcenter.services.internal.loose.administration._2017_11.IRM.class);
            if( localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) == false )
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.administration.IRMRestBindingStub.getAccessorsInfo");
            return value;
        }
        finally
        {
            // Runs whether invoke3 returns, throws or returns an object the cast rejects, so the
            // id pushed at the start of the call is popped.
            restSender.popRequestId();
        }     
   }

}
