/*
 * Declares a service call that takes an array of query property records and returns a ServiceData.
 * Each record holds plain string fields that default to empty rather than null.
 */
package com.teamcenter.services.loose.query._2013_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Query/2013-05/SavedQuery")
public abstract interface SavedQuery
{
  @InputParam(names={"inputs"})
  public abstract ServiceData createSavedQueries(SavedQueryProperties[] inputs);
  
  public static class SavedQueryProperties
  {
    public String clientId = "";
    public String queryName = "";
    public String queryDesc = "";
    public String queryClass = "";
    public String queryClauses = "";
  }
}
