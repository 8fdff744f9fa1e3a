/*
 * Declares group-membership calls for users. Adding places existing users, or new users described
 * with the 2015_07 create-or-update inputs, into a group in a given role. Removal drops members by
 * group and role. Each added user carries per-user flags in UserAttributesStructure. Adding
 * returns only ServiceData, while removal returns a response that holds UserRoleGroupStructure
 * entries next to its ServiceData.
 */
package com.teamcenter.services.loose.administration._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/Administration/2017-05/UserManagement")
public interface UserManagement
{
  @InputParam(names={"userRoleGroupStructs"})
  ServiceData addUsersAsGroupMembers(AddUsersAsGroupMembersStructure[] userRoleGroupStructs);
  
  @InputParam(names={"userRoleGroupStructs"})
  UserManagementResponse removeGroupMembers(UserRoleGroupStructure[] userRoleGroupStructs);
  
  public static class AddUsersAsGroupMembersStructure
  {
    public String clientId = "";
    public UserManagement.ExistingUserDetailsForGroupMember[] usersToAdd = new UserManagement.ExistingUserDetailsForGroupMember[0];
    public UserManagement.NewUserDetailsForGroupMember[] usersToCreateAndAdd = new UserManagement.NewUserDetailsForGroupMember[0];
    public ModelObject grp = null;
    public ModelObject role = null;
  }
  
  public static class ExistingUserDetailsForGroupMember
  {
    public ModelObject user = null;
    public UserManagement.UserAttributesStructure userAttributes = new UserManagement.UserAttributesStructure();
  }
  
  public static class NewUserDetailsForGroupMember
  {
    /**
     * Reuses the input type of the 2015_07 UserManagement interface, so a new user is described in
     * that interface's form.
     */
    public com.teamcenter.services.loose.administration._2015_07.UserManagement.CreateOrUpdateUserInputs user = new com.teamcenter.services.loose.administration._2015_07.UserManagement.CreateOrUpdateUserInputs();
    public UserManagement.UserAttributesStructure userAttributes = new UserManagement.UserAttributesStructure();
  }
  
  public static class UserAttributesStructure
  {
    /**
     * All three flags are primitive booleans, so each stays false unless the caller sets it.
     */
    public boolean isGroupAdmin;
    public boolean status;
    public boolean isDefaultRole;
  }
  
  public static class UserManagementResponse
  {
    /**
     * Holds the same structure type that removeGroupMembers takes as input. It starts as an empty
     * array, while serviceData starts null.
     */
    public UserManagement.UserRoleGroupStructure[] userRoleGrpStructs = new UserManagement.UserRoleGroupStructure[0];
    public ServiceData serviceData;
  }
  
  public static class UserRoleGroupStructure
  {
    public ModelObject[] users = new ModelObject[0];
    public ModelObject grp = null;
    public ModelObject role = null;
  }
}
