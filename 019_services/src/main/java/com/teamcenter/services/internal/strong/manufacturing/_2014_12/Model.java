/*
 * Declares four calls on manufacturing structures: deleting scope flows given as predecessor and
 * successor pairs, reading UI locations per context line, saving them, and scheduling a resolve
 * run. getUILocations returns the same UILocationInfo type that saveUILocations takes, so
 * locations that are read can be edited and passed back. The scheduling call takes what to
 * resolve, as LAResolveAsyncData, separately from the batch details: identifier, mode, site,
 * priority, times, days and the occurrence count.
 */
package com.teamcenter.services.internal.strong.manufacturing._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2014-12/Model")
public abstract interface Model
{

  @InputParam(names = {"scopeFlowsInfo"})
  public abstract ServiceData deleteScopeFlows(ScopeFlowInfo[] scopeFlowsInfo);

  @InputParam(names = {"contextLines"})
  public abstract UILocationsInfoResponse getUILocations(ModelObject[] contextLines);

  @InputParam(names = {"uiLocationsInfo"})
  public abstract ServiceData saveUILocations(UILocationInfo[] uiLocationsInfo);

  @InputParam(names = {"laResolveData", "batchDetails"})
  public abstract ServiceData scheduleLAResolve(LAResolveAsyncData laResolveData, LABatchDetails batchDetails);

  public static class ExternalNodeInfo
  {
    public ModelObject externalNode = null;
    public String uiLocation = "";
    /**
     * This array starts empty rather than null when it is unset.
     */
    public ModelObject[] connectedNodes = new ModelObject[0];
  }

  public static class LABatchDetails
  {
    public String identifier = "";
    public String mode = "";
    public int site;
    public int priority;
    /**
     * startTime and endTime have no initializer, so they stay null unless set, unlike the arrays
     * and strings around them.
     */
    public Calendar startTime;
    public Calendar endTime;
    /**
     * The array is zero-length by default, and nothing here fixes its length or which index stands
     * for which day.
     */
    public boolean[] daysOfWeek = new boolean[0];
    public int endAfterOccurrences;
    public ModelObject[] primaryObjects = new ModelObject[0];
    public ModelObject[] secondaryObjects = new ModelObject[0];
  }

  public static class LAResolveAsyncData
  {
    public ModelObject[] scopeLines = new ModelObject[0];
    public ModelObject[] products = new ModelObject[0];
    public boolean resolveRecursively;
  }

  public static class ScopeFlowInfo
  {
    public ModelObject predecessor = null;
    public ModelObject successor = null;
  }

  public static class UILocationInfo
  {
    public ModelObject contextLine = null;
    public Model.ExternalNodeInfo[] externalNodesInfo = new Model.ExternalNodeInfo[0];
  }

  public static class UILocationsInfoResponse
  {
    public Model.UILocationInfo[] uiLocationsInfo = new Model.UILocationInfo[0];
    public ServiceData serviceData;
  }
}
