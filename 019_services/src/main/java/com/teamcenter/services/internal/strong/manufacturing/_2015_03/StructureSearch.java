/*
 * Declares one call that reads search criteria from an array of recipe objects and can throw
 * ServiceException. The response lists SearchCriteriaElement entries, each with a feature type, a
 * logical operator, related-object conditions and key-value criteria. It also carries additional
 * info typed from the public _2014_12 StructureSearch service next to the ServiceData.
 */
package com.teamcenter.services.internal.strong.manufacturing._2015_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2015-03/StructureSearch")
public abstract interface StructureSearch
{

  @InputParam(names = {"recipes"})
  public abstract GetSearchCrieriaFromRecipeResp getSearchCriteriaFromRecipe(ModelObject[] recipes)
    throws ServiceException;

  public static class GetSearchCrieriaFromRecipeResp
  {
    public StructureSearch.SearchCriteriaElement[] criteriaElements = new StructureSearch.SearchCriteriaElement[0];
    public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.AdditionalInfo additionalInfo;
    public ServiceData serviceData;
  }

  public static class SearchCriteriaElement
  {
    public String featureType = "";
    public String logicalOperator = "";
    public StructureSearch.SearchCriteriaRelatedObject[] relatedObjs = new StructureSearch.SearchCriteriaRelatedObject[0];
    /**
     * This field has no initializer, so the array is null rather than empty until set, as is
     * additionalInfo on the response.
     */
    public com.teamcenter.services.strong.manufacturing._2014_12.StructureSearch.KeyValuePair[] searchCriteria;
  }

  public static class SearchCriteriaRelatedObject
  {
    public String conditionType = "";
    public ModelObject[] connectedObjs = new ModelObject[0];
    public String matchType = "";
    public boolean withHierarchy;
  }
}
