package com.teamcenter.services.loose.query._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace string carries the same date as the package name. Keep the two in step when
 * copying or moving this interface.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2006-03/SavedQuery")
public interface SavedQuery
{

  // GetSavedQueries
  public static class GetSavedQueriesResponse
  {
    // All the queries
    public SavedQueryObject[] queries = new SavedQueryObject[0];

    // Standard Teamcenter Service information.
    public ServiceData         serviceData;
  }

  // Saved Query description.
  public static class SavedQueryObject
  {
    // Query object
    public ModelObject query       = null;

    // Name of the query.
    public String      name        = "";

    // Description of the query.
    public String      description = "";
  }

  /**
   * The names list the wire parameter names in declaration order. getSavedQueries takes no
   * parameters, so the list is empty.
   */
  @InputParam(names =
  { })
  public GetSavedQueriesResponse getSavedQueries()
    throws ServiceException;

  // DescribeSavedQueries
  public static class DescribeSavedQueriesResponse
  {
    // Set of fields for each query.
    public SavedQueryFieldListObject[] fieldLists  = new SavedQueryFieldListObject[0];

    // Standard Teamcenter Service information.
    public ServiceData                 serviceData;
  }

  // Field list for a given query.
  public static class SavedQueryFieldListObject
  {
    // All fields for a given query.
    public SavedQueryFieldObject fields[] = new SavedQueryFieldObject[0];
  }

  // Saved Query Field Description.
  // A field is a search clause for a query, of the form:
  // logical_operation ( attribute_name, math_operation, value)
  public static class SavedQueryFieldObject
  {
    // Logical operation joining this clause to the previous one.
    public String      logicalOperation = "";

    // Entry name of the field in the saved query definition.
    public String     entryName        = "";

    // Math operation of the clause.
    public String      mathOperation    = "";

    // The query's default value for a field.
    public String      value            = "";

    // List of values for the field.
    public ModelObject lov              = null;

    // Name of the attribute the clause applies to.
    public String      attributeName    = "";

    // Type of the attribute.
    public int        attributeType;
  };

  // Describes the fields of the given saved queries.
  @InputParam(names =
  { "queries" })
  public DescribeSavedQueriesResponse describeSavedQueries( final ModelObject[] queries );

  // ExecuteSavedQuery
  public static class ExecuteSavedQueryResponse
  {
    // Number of objects found
    public int         nFound;

    // Objects found
    public ModelObject objects[] = new ModelObject[0];

    // Standard Teamcenter Service information.
    public ServiceData serviceData;
  }

  // Executes a given saved query.
  @Deprecated
  @InputParam(names =
  { "query", "entries", "values", "limit" })
  public ExecuteSavedQueryResponse executeSavedQuery( final ModelObject query, final String[] entries, final String[] values, final int limit )
    throws ServiceException;
}
