/*
 * Declares one search over an array of scope objects. It returns SearchDynamicIPAsOutput entries,
 * each pairing a BOP line with its dynamic IPA lines, next to a ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2014_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2014-12/IPAManagement")
public abstract interface IPAManagement
{

  /**
   * The names array keeps its two entries in the same order as the parameters. returnOnFirstResult
   * is a plain boolean that defaults to nothing, so the caller must pass it.
   */
  @InputParam(names = {"searchScopes", "returnOnFirstResult"})
  public abstract SearchDynamicIPAsResponse searchDynamicIPAs(ModelObject[] searchScopes, boolean returnOnFirstResult);

  public static class SearchDynamicIPAsOutput
  {
    public ModelObject bopLine = null;
    public ModelObject[] dipaLines = new ModelObject[0];
  }

  public static class SearchDynamicIPAsResponse
  {
    public IPAManagement.SearchDynamicIPAsOutput[] output = new IPAManagement.SearchDynamicIPAsOutput[0];
    public ServiceData serviceData;
  }
}
