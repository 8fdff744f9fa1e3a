/*
 * Declares two calls on arrays of BOP lines that share the same input shape. getDynamicIPALines
 * returns a map from each input line to its dynamic IPA lines. cleanDynamicIPALines wraps the
 * lines with a cleanSubHierarchy flag and returns only a ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2014_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2014-06/IPAManagement")
public abstract interface IPAManagement
{

  @InputParam(names = {"input"})
  public abstract ServiceData cleanDynamicIPALines(CleanDynamicIPALinesInfo input);

  @InputParam(names = {"inputBOPLines"})
  public abstract GetDynamicIPALinesResponse getDynamicIPALines(ModelObject[] inputBOPLines);

  public static class CleanDynamicIPALinesInfo
  {
    public ModelObject[] inputBOPLines = new ModelObject[0];
    public boolean cleanSubHierarchy;
  }

  public static class GetDynamicIPALinesResponse
  {
    /**
     * This is a raw HashMap that starts empty and is keyed by BOP line.
     */
    public Map<ModelObject, ModelObject[]> bopLineToIPALines = new HashMap();
    public ServiceData serviceData;
  }
}
