/*
 * Declares two role-administration calls on groups, both taking arrays of per-group entries and
 * returning ServiceData. Adding accepts existing roles plus roles to create from a name and
 * description. Removing accepts only existing roles. Annotations bind the interface to an XML
 * namespace and name each input parameter.
 */
package com.teamcenter.services.loose.administration._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/Administration/2017-05/RoleManagement")
public interface RoleManagement
{
  @InputParam(names={"roleGroupStructs"})
  ServiceData addRolesToGroup(AddRolesToGroupStructure[] roleGroupStructs);
  
  @InputParam(names={"roleGroupStructs"})
  ServiceData removeRolesFromGroup(RoleGroupStructure[] roleGroupStructs);
  
  public static class AddRolesToGroupStructure
  {
    public String clientId = "";
    public ModelObject[] rolesToAdd = new ModelObject[0];
    public RoleManagement.RoleStructure[] rolesToCreateAndAdd = new RoleManagement.RoleStructure[0];
    public ModelObject grp = null;
  }
  
  /**
   * Used by the removal call only, so it has no clientId and no roles to create.
   */
  public static class RoleGroupStructure
  {
    public ModelObject[] roles = new ModelObject[0];
    public ModelObject grp = null;
  }
  
  public static class RoleStructure
  {
    public String roleName = "";
    public String roleDescription = "";
  }
}
