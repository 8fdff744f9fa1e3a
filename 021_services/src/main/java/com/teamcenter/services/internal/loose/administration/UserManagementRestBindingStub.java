/*
 * Sends user management operations over a connection's REST binding. Each method pushes a request
 * id, marks start with Monitor, and calls invoke3 with a versioned port name, the operation name,
 * the inputs as an Object array and the interface class of that version. After a successful call
 * the client data model is emptied unless OPT_CACHE_MODEL_OBJECTS is "true". The two
 * activateUsers2 overloads differ only in input type and port. resetUserPassword also turns a
 * returned ServiceException into a thrown one.
 */
package com.teamcenter.services.internal.loose.administration;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.administration._2013_05.UserManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * This is a class for running SOA client on REST. It
 * implements the main API of the interface.
 */
public class UserManagementRestBindingStub extends UserManagementService
{

    /**
     * Taken from the connection once in the constructor, so every call made by this stub goes
     * through the same sender.
     */
    private Sender restSender;
    private Connection localConnection;

    /*
     * Service versions.
     */
    static final String USERMANAGEMENT_201305_PORT_NAME = "Internal-Administration-2013-05-UserManagement";
    /**
     * The port name picks the server interface version. The overload taking 2014-10 inputs goes to
     * this port, and resetUserPassword goes to the 2015-10 port below.
     */
    static final String USERMANAGEMENT_201410_PORT_NAME = "Internal-Administration-2014-10-UserManagement";
    static final String USERMANAGEMENT_201510_PORT_NAME = "Internal-Administration-2015-10-UserManagement";

    /**
     * Constructor for this class.
     * @param localConnection instance of the connection in the system.
     */
    public UserManagementRestBindingStub(Connection localConnection)
    {
        this.localConnection = localConnection;
        this.restSender = localConnection.getSender();
    }


    @Override
    public UserManagement.LicenseStatusResponse activateUsers2(final UserManagement.ActivateUserInput[] activateUserInput)
    {
        try
        {
            // Pushed as the first step inside try, so the pop in finally always pairs with it,
            // even when invoke3 throws.
            this.restSender.pushRequestId();

            // Both activateUsers2 overloads record under this same id, so Monitor cannot tell them
            // apart.
            String serviceMethodId = "com.teamcenter.services.internal.loose.administration.UserManagementRestBindingStub.activateUsers2";
            Monitor.markStart( serviceMethodId );
            Object[] inputs = new Object[] { activateUserInput };

            UserManagement.LicenseStatusResponse soaResponse = (UserManagement.LicenseStatusResponse)restSender.invoke3(
                    UserManagementRestBindingStub.USERMANAGEMENT_201305_PORT_NAME,
                    "activateUsers2", inputs, UserManagement.class );
            // The comparison is exact and case-sensitive, so any other value, such as "TRUE",
            // empties the client data model after the call.
            if ( !this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only when invoke3 and the cache step succeed; on an exception the start mark
            // has no matching end.
            Monitor.markEnd( serviceMethodId );
            return soaResponse;
        }
        finally
        {
            restSender.popRequestId();
        }
    }


    @Override
    public UserManagement.LicenseStatusResponse activateUsers2(
            final com.teamcenter.services.internal.loose.administration._2014_10.UserManagement.ActivateUserInput[] activateUserInputList )
    {
        try
        {
            this.restSender.pushRequestId();

            String serviceMethodId = "com.teamcenter.services.internal.loose.administration.UserManagementRestBindingStub.activateUsers2";
            Monitor.markStart( serviceMethodId );
            Object[] inputs = new Object[] { activateUserInputList };

            // Inputs go to the 2014-10 port with the 2014-10 interface class, yet the result is
            // cast to the 2013-05 LicenseStatusResponse that both overloads return.
            UserManagement.LicenseStatusResponse soaResponse = (UserManagement.LicenseStatusResponse)restSender.invoke3(
                    UserManagementRestBindingStub.USERMANAGEMENT_201410_PORT_NAME,
                    "activateUsers2", inputs,
                    com.teamcenter.services.internal.loose.administration._2014_10.UserManagement.class );
            if ( !this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(serviceMethodId);
            return soaResponse;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }

    @Override
    public boolean resetUserPassword(final String groupId, final String userId, final String password)
            throws ServiceException
    {
        try
        {
            this.restSender.pushRequestId();

            String serviceMethodId = "com.teamcenter.services.internal.loose.administration.UserManagementRestBindingStub.resetUserPassword";
            Monitor.markStart( serviceMethodId );
            Object[] inputs = new Object[] { groupId, userId, password };

            // Kept as Object because the sender can hand back a ServiceException in place of a
            // Boolean, and that must be checked before unboxing.
            Object soaResponse = restSender.invoke3(UserManagementRestBindingStub.USERMANAGEMENT_201510_PORT_NAME,
                    "resetUserPassword", inputs,
                    com.teamcenter.services.internal.loose.administration._2015_10.UserManagement.class );
            if (soaResponse instanceof ServiceException)
            {
                throw (ServiceException) soaResponse;
            }
            boolean resetUserPasswordResponse = (Boolean) soaResponse;

            // Runs only after a successful reset, because a returned exception is thrown first and
            // skips cache clearing and the end mark.
            if ( !this.localConnection.getOption( "OPT_CACHE_MODEL_OBJECTS" ).equals( "true" ) )
            {
                this.localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd( serviceMethodId );

            return resetUserPasswordResponse;
        }
        finally
        {
            this.restSender.popRequestId();
        }
    }
}
