/*
 * Declares one call that takes source and target context arrays, a considerCycleTime flag and a
 * match type. It returns a nested result: one StationAssignmentStruct per parent object, each
 * holding FeatureAssignmentStruct entries that tie a feature object and an occurrence chain string
 * to an operation and an assigned type. The response also carries a log file ticket and name next
 * to the ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2014-06/DataManagement")
public abstract interface DataManagement
{

  @InputParam(names = {"input"})
  public abstract AutomaticMFGFeaturesAssignmentResponse automaticMFGFeaturesAssignment(AutomaticMFGFeaturesAssignmentInputInfo input);

  public static class AutomaticMFGFeaturesAssignmentInputInfo
  {
    public ModelObject[] sourceContexts = new ModelObject[0];
    public ModelObject[] targetContexts = new ModelObject[0];
    public boolean considerCycleTime;
    /**
     * The match type defaults to "", so an unset value is an empty string rather than null.
     */
    public String matchType = "";
  }

  public static class AutomaticMFGFeaturesAssignmentResponse
  {
    public DataManagement.StationAssignmentStruct[] assignmentList = new DataManagement.StationAssignmentStruct[0];
    /**
     * Both the ticket and the file name start as empty strings until the response is filled.
     */
    public String logFileTicket = "";
    public String logFileName = "";
    public ServiceData serviceData;
  }

  public static class FeatureAssignmentStruct
  {
    public ModelObject featureObject = null;
    public String occChain = "";
    public ModelObject operation = null;
    public String assignedType = "";
  }

  public static class StationAssignmentStruct
  {
    public ModelObject parentObject = null;
    public DataManagement.FeatureAssignmentStruct[] featureAssignmentList = new DataManagement.FeatureAssignmentStruct[0];
  }
}
