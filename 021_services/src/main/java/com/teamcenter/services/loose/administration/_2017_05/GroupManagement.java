/*
 * Declares a group-administration service call that takes an array of entries, each naming a
 * parent group, existing groups to add under it and new child groups to create and add, and
 * returns ServiceData. Annotations bind the interface to an XML namespace and name its one input
 * parameter.
 */
package com.teamcenter.services.loose.administration._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/Administration/2017-05/GroupManagement")
public interface GroupManagement
{
  @InputParam(names={"childGroupsToGroupStructs"})
  ServiceData addChildGroups(AddChildGroupsToGroupStructure[] childGroupsToGroupStructs);
  
  public static class AddChildGroupsToGroupStructure
  {
    public String clientId = "";
    public ModelObject[] groupsToAdd = new ModelObject[0];
    public GroupManagement.CreateAndAddChildGrpsToGrpStructure[] groupsToCreateAndAdd = new GroupManagement.CreateAndAddChildGrpsToGrpStructure[0];
    /**
     * Defaults to null, unlike the string and array fields, which start empty rather than null.
     */
    public ModelObject parentGroup = null;
  }
  
  public static class CreateAndAddChildGrpsToGrpStructure
  {
    public String name = "";
    public String description = "";
    public boolean privilege;
    public ModelObject localVolume = null;
    public String security = "";
    public ModelObject volume = null;
  }
}
