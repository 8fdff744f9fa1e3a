/*
 * Declares two service calls and the records they take and return: one groups given objects by a
 * property, the other runs a provider search. The records are plain public-field holders whose
 * strings, arrays and maps start empty rather than null, while response serviceData fields stay
 * null until assigned. SearchResponse2 reuses ObjectsGroupedByProperty and SearchFilter2, and its
 * sort and filter-category types come from the 2012-10 Finder package.
 */
package com.teamcenter.services.loose.query._2014_11;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Query/2014-11/Finder")
public abstract interface Finder
{
  @InputParam(names={"objectPropertyGroupInputList"})
  public abstract ObjectsGroupedByPropertyResponse groupObjectsByProperties(ObjectPropertyGroupInput[] objectPropertyGroupInputList);
  
  @InputParam(names={"searchInput"})
  public abstract SearchResponse2 performSearch(SearchInput2 searchInput);
  
  public static class ObjectPropertyGroupInput
  {
    public String internalPropertyName = "";
    public Finder.PropertyGroupingValue[] propertyValues = new Finder.PropertyGroupingValue[0];
    public ModelObject[] objectList = new ModelObject[0];
  }
  
  public static class ObjectsGroupedByProperty
  {
    public String internalPropertyName = "";
    /**
     * The raw HashMap is assigned through an unchecked conversion. Each key is a model object
     * mapped to an array of strings.
     */
    public Map<ModelObject, String[]> groupedObjectsMap = new HashMap();
    public ModelObject[] unmatchedObjectList = new ModelObject[0];
  }
  
  public static class ObjectsGroupedByPropertyResponse
  {
    public Finder.ObjectsGroupedByProperty[] groupedObjectsList = new Finder.ObjectsGroupedByProperty[0];
    /**
     * Left null by default, unlike the empty array beside it, so callers must check it before use.
     */
    public ServiceData serviceData;
  }
  
  public static class PropertyGroupingValue
  {
    public String propertyGroupID = "";
    public String startValue = "";
    public String endValue = "";
  }
  
  public static class SearchFilter2
  {
    public String searchFilterType = "";
    public String stringValue = "";
    public String stringDisplayValue = "";
    /**
     * The Calendar fields have no default and stay null unless set. The numeric range values and
     * count default to zero, and selected defaults to false.
     */
    public Calendar startDateValue;
    public Calendar endDateValue;
    public double startNumericValue;
    public double endNumericValue;
    public int count;
    public boolean selected;
    public String startEndRange = "";
  }
  
  public static class SearchInput2
  {
    public String providerName = "";
    public Map<String, String> searchCriteria = new HashMap();
    /**
     * startIndex, maxToReturn and maxToLoad are primitives, so an unset value is zero rather than
     * absent.
     */
    public int startIndex;
    public int maxToReturn;
    public int maxToLoad;
    public Map<String, Finder.SearchFilter2[]> searchFilterMap = new HashMap();
    public com.teamcenter.services.loose.query._2012_10.Finder.SearchSortCriteria[] searchSortCriteria = new com.teamcenter.services.loose.query._2012_10.Finder.SearchSortCriteria[0];
    public String searchFilterFieldSortType = "";
    public String[] attributesToInflate = new String[0];
    public String internalPropertyName = "";
  }
  
  public static class SearchResponse2
  {
    public ModelObject[] searchResults = new ModelObject[0];
    public int totalFound;
    public int totalLoaded;
    public Map<String, Finder.SearchFilter2[]> searchFilterMap = new HashMap();
    public com.teamcenter.services.loose.query._2012_10.Finder.SearchFilterField[] searchFilterCategories = new com.teamcenter.services.loose.query._2012_10.Finder.SearchFilterField[0];
    public int defaultFilterFieldDisplayCount;
    public ServiceData serviceData;
    /**
     * Starts as an empty grouping record, so it is never null unless reassigned, even when no
     * grouping result is filled in.
     */
    public Finder.ObjectsGroupedByProperty objectsGroupedByProperty = new Finder.ObjectsGroupedByProperty();
  }
}
