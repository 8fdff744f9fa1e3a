/*
 * Declares a deprecated service operation that takes, for each parent BOMLine, a set of child
 * paths given as string arrays, and returns the matching BOMLines in a string-keyed map together
 * with ServiceData.
 */
package com.teamcenter.services.strong.cad._2008_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2008-03/StructureManagement")
public interface StructureManagement
{
  @Deprecated
  @InputParam(names={"input"})
  AskChildPathBOMLinesResponse askChildPathBOMLines(AskChildPathBOMLinesInfo[] input);

  public static class AskChildPathBOMLinesPath
  {
    /**
     * The client's Id to correlate this path with the response.
     */
    public String clientId = "";
    public String[] childPath = new String[0];
  }

  public static class AskChildPathBOMLinesInfo
  {
    public String clientId = "";
    public BOMLine parentBomLine = null;
    public boolean useAsStable;
    public StructureManagement.AskChildPathBOMLinesPath[] childPaths = new StructureManagement.AskChildPathBOMLinesPath[0];
  }

  public static class AskChildPathBOMLinesResponse
  {
    /**
     * Starts as an empty map rather than null, so reading it before it is filled is harmless.
     */
    public Map<String, BOMLine> output = new HashMap<String, BOMLine>();
    public ServiceData serviceData;
  }
}
