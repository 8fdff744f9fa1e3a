/*
 * Declares two batched calls on search criteria objects. The first takes each criteria object with
 * an array of context objects and returns one SrchCriteriaToLinesMap per result, pairing a
 * criteria object with selected and unselected nodes. The second takes selected and unselected
 * nodes plus a scopeAttribute flag and returns the search criteria objects. Each response pairs
 * its array with a ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2012-09/StructureSearch")
public abstract interface StructureSearch
{

  /**
   * The names array lists each parameter in declaration order, so it must change whenever the
   * method signature does.
   */
  @InputParam(names = {"inputs"})
  public abstract MapSrchCriteriaToLinesResponse mapSrchCriteriaToLines(MapSrchCriteriaToLinesInputInfo[] inputs);

  @InputParam(names = {"inputs"})
  public abstract SaveOGLinesInSrchCriteriaResponse saveOGLinesInSrchCriteria(SaveOGLinesInSrchCriteriaInputInfo[] inputs);

  public static class MapSrchCriteriaToLinesInputInfo
  {
    public ModelObject criteria = null;
    public ModelObject[] contexts = new ModelObject[0];
  }

  public static class MapSrchCriteriaToLinesResponse
  {
    public StructureSearch.SrchCriteriaToLinesMap[] output = new StructureSearch.SrchCriteriaToLinesMap[0];
    public ServiceData serviceData;
  }

  public static class SaveOGLinesInSrchCriteriaInputInfo
  {
    public ModelObject[] selectedNodes = new ModelObject[0];
    public ModelObject[] unselectedNodes = new ModelObject[0];
    public boolean scopeAttribute;
  }

  public static class SaveOGLinesInSrchCriteriaResponse
  {
    public ModelObject[] srchCriterias = new ModelObject[0];
    public ServiceData serviceData;
  }

  /**
   * The selectedNodes and unselectedNodes pair matches the save input's fields. Both arrays start
   * empty rather than null.
   */
  public static class SrchCriteriaToLinesMap
  {
    public ModelObject srchCriteria = null;
    public ModelObject[] selectedNodes = new ModelObject[0];
    public ModelObject[] unselectedNodes = new ModelObject[0];
  }
}
