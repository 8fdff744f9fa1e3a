/*
 * Client-side REST binding for the user-management operations: each public method packs its
 * parameters into an Object array, sends them through the connection's Sender under a port name
 * that selects a dated interface, and casts the reply to that operation's response type. Each call
 * pushes a request id before anything else and pops it in a finally block, and brackets the work
 * with Monitor.markStart and markEnd keyed by the method's full class-qualified name. After a
 * normal reply, the client data model is emptied unless the connection option
 * OPT_CACHE_MODEL_OBJECTS is exactly "true". The Sender and Connection are read once in the
 * constructor and shared by every call on the instance.
 */
package com.teamcenter.services.loose.administration;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.administration._2007_01.UserManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.Sender;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * Both fields are assigned only in the constructor, so one stub stays bound to one connection for
 * its whole life.
 */
public class UserManagementRestBindingStub extends UserManagementService
{
    /**
     * Every operation goes through this one Sender, so its request-id stack is shared by all calls
     * made on this stub.
     */
    private Sender  restSender;
    private Connection localConnection;

    /**
     * Each constant names the server port for one dated interface, and a method must pair it with
     * the matching interface class in invoke3. For example, getUserGroupMembers uses the 2012-09
     * port together with the _2012_09 UserManagement class.
     */
    final static String USERMANAGEMENT_200701_PORT_NAME = "Administration-2007-01-UserManagement";
    final static String USERMANAGEMENT_201209_PORT_NAME = "Administration-2012-09-UserManagement";
    final static String USERMANAGEMENT_201410_PORT_NAME = "Administration-2014-10-UserManagement";
    final static String USERMANAGEMENT_201503_PORT_NAME = "Administration-2015-03-UserManagement";
    final static String USERMANAGEMENT_201507_PORT_NAME = "Administration-2015-07-UserManagement";
    final static String USERMANAGEMENT_201603_PORT_NAME = "Administration-2016-03-UserManagement";
    final static String USERMANAGEMENT_201610_PORT_NAME = "Administration-2016-10-UserManagement";
    final static String USERMANAGEMENT_201705_PORT_NAME = "Administration-2017-05-UserManagement";

    /**
     * The Sender is fetched here once rather than per call, and a null connection makes this throw
     * NullPointerException.
     */
    public UserManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        restSender = localConnection.getSender();
    }

    public CreateDisciplinesResponse createDisciplines(CreateDisciplinesIn[] disciplinesInfo)
    {
        try
        {
            // Pushing first means the popRequestId in the finally block always has a matching
            // push, even if a later step throws.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.createDisciplines");
            Object args[] = new Object[] {disciplinesInfo};
            // invoke3 receives the port name, the operation name, the positional arguments and the
            // interface class, and returns the reply as a plain Object.
            Object returnValue = restSender.invoke3(USERMANAGEMENT_200701_PORT_NAME, "createDisciplines", args,
                                                   UserManagement.class);

            // A reply of any other type makes this cast throw ClassCastException, and the finally
            // block still pops the request id.
            UserManagement.CreateDisciplinesResponse response = (UserManagement.CreateDisciplinesResponse) returnValue;
            // The comparison is exact and case-sensitive, so a value such as "TRUE" or an empty
            // string still clears the model. Clearing happens only after a reply has been cast
            // successfully.
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.createDisciplines");
            return response;
        }
        finally
        {
            // Popping in finally keeps the Sender's request ids balanced on both the normal path
            // and the exceptional path.
            restSender.popRequestId();
        }
    }

    /**
     * This is one of only two methods here that declare ServiceException. deleteUser is the other.
     */
    public GetUserGroupMembersResponse getUserGroupMembers
        (GetUserGroupMembersInputData[] getUserGroupMembersInputData) throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.getUserGroupMembers");
            Object args[] = new Object[] {getUserGroupMembersInputData};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201209_PORT_NAME, "getUserGroupMembers", args,
                                                   com.teamcenter.services.loose.administration._2012_09.UserManagement.class);

            // The Sender can hand back a ServiceException as the return value instead of throwing
            // it. It is rethrown here before the cache step, so on this path the data model is not
            // cleared and markEnd is not reached.
            if(returnValue instanceof ServiceException)
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) returnValue;
            }
            com.teamcenter.services.loose.administration._2012_09.UserManagement.GetUserGroupMembersResponse response = (com.teamcenter.services.loose.administration._2012_09.UserManagement.GetUserGroupMembersResponse) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.getUserGroupMembers");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public ServiceData setGroupMemberProperties(GroupMemberInput[] groupMemInputs)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.setGroupMemberProperties");
            Object args[] = new Object[] {groupMemInputs};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201209_PORT_NAME, "setGroupMemberProperties", args,
                                                   com.teamcenter.services.loose.administration._2012_09.UserManagement.class);

            // Unlike most operations here, this one returns a bare ServiceData rather than a
            // response wrapper.
            ServiceData serviceData = (ServiceData) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.setGroupMemberProperties");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Unlike the other operations, this one sends four separate arguments rather than one input
     * array.
     */
    public MakeUserResponse makeUser(String[] group_member, String group_name, boolean createUserIfNotFound, boolean IncludeUserDataOnly)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.makeUser");
            // The two boolean flags are autoboxed to Boolean in the array. Their position in the
            // array is the order invoke3 sends them in.
            Object args[] = new Object[] {group_member, group_name, createUserIfNotFound, IncludeUserDataOnly};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201410_PORT_NAME, "makeUser", args,
                                                   com.teamcenter.services.loose.administration._2014_10.UserManagement.class);

            com.teamcenter.services.loose.administration._2014_10.UserManagement.MakeUserResponse response = (com.teamcenter.services.loose.administration._2014_10.UserManagement.MakeUserResponse) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.makeUser");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public UserProfilePropertiesResponse setUserProfileProperties(UserProfileProperties[] userProfileProperties)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.setUserProfileProperties");
            Object args[] = new Object[] {userProfileProperties};
            // Uses the 2015-03 port with the _2015_03 interface class. No other method here uses
            // this pair.
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201503_PORT_NAME, "setUserProfileProperties", args,
            		com.teamcenter.services.loose.administration._2015_03.UserManagement.class);

            com.teamcenter.services.loose.administration._2015_03.UserManagement.UserProfilePropertiesResponse response = (com.teamcenter.services.loose.administration._2015_03.UserManagement.UserProfilePropertiesResponse) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.setUserProfileProperties");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public CreateOrUpdateUserResponse createOrUpdateUser(CreateOrUpdateUserInputs[] createOrUpdateUserInputs)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.createOrUpdateUser");
            Object args[] = new Object[] {createOrUpdateUserInputs};
            // Uses the 2015-07 port, the only one paired with the _2015_07 interface class.
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201507_PORT_NAME, "createOrUpdateUser", args,
            		com.teamcenter.services.loose.administration._2015_07.UserManagement.class);

            com.teamcenter.services.loose.administration._2015_07.UserManagement.CreateOrUpdateUserResponse response = (com.teamcenter.services.loose.administration._2015_07.UserManagement.CreateOrUpdateUserResponse) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.createOrUpdateUser");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * The input type is written out in full to pick the 2016-03 DeleteUsersInput.
     */
    public ServiceData deleteUser
        (com.teamcenter.services.loose.administration._2016_03.UserManagement.DeleteUsersInput[] deleteInputs)
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.deleteUser");
            Object args[] = new Object[] {deleteInputs};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201603_PORT_NAME, "deleteUser", args,
            		com.teamcenter.services.loose.administration._2016_03.UserManagement.class);

            // Same returned-fault handling as in getUserGroupMembers: the exception is thrown
            // before the reply is cast to ServiceData.
            if(returnValue instanceof ServiceException)
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) returnValue;
            }
            ServiceData serviceData = (ServiceData) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.deleteUser");
            return serviceData;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public GetCurrentCountryPageInfoResponse getCurrentCountryPageInfo()
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.getCurrentCountryPageInfo");
            // The operation takes no parameters, so an empty array is sent rather than null.
            Object args[] = new Object[] {};
            // This and saveAndValidateCurrentCountry share the 2016-10 port and interface class.
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201610_PORT_NAME, "getCurrentCountryPageInfo", args,
            		com.teamcenter.services.loose.administration._2016_10.UserManagement.class);

            com.teamcenter.services.loose.administration._2016_10.UserManagement.GetCurrentCountryPageInfoResponse response = (com.teamcenter.services.loose.administration._2016_10.UserManagement.GetCurrentCountryPageInfoResponse) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.getCurrentCountryPageInfo");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public ServiceData saveAndValidateCurrentCountry(String countryId)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.saveAndValidateCurrentCountry");
            // countryId is passed as-is with no check, so a null value is sent as a null argument.
            Object args[] = new Object[] {countryId};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201610_PORT_NAME, "saveAndValidateCurrentCountry", args,
            		com.teamcenter.services.loose.administration._2016_10.UserManagement.class);

            ServiceData response = (ServiceData) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.saveAndValidateCurrentCountry");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    
    /**
     * This and removeGroupMembers are the two methods on the 2017-05 port.
     */
    @Override
    public ServiceData addUsersAsGroupMembers(AddUsersAsGroupMembersStructure[] addUsersAsGroupMembersStructures)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.addUsersAsGroupMembers");
            Object args[] = new Object[] {addUsersAsGroupMembersStructures};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201705_PORT_NAME, "addUsersAsGroupMembers", args,
            		com.teamcenter.services.loose.administration._2017_05.UserManagement.class);

            ServiceData response = (ServiceData) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.addUsersAsGroupMembers");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    @Override
    public UserManagementResponse removeGroupMembers(UserRoleGroupStructure[] userRoleGroupStructures)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.removeGroupMembers");
            Object args[] = new Object[] {userRoleGroupStructures};
            Object returnValue = restSender.invoke3(USERMANAGEMENT_201705_PORT_NAME, "removeGroupMembers", args,
            		com.teamcenter.services.loose.administration._2017_05.UserManagement.class);

            // The reply is cast to UserManagementResponse rather than ServiceData, unlike
            // addUsersAsGroupMembers on the same port.
            UserManagementResponse response = (UserManagementResponse) returnValue;
            if(!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                // As in every other method, clearing runs only after the cast has succeeded.
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd("com.teamcenter.services.loose.administration.UserManagementRestBindingStub.removeGroupMembers");
            return response;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
