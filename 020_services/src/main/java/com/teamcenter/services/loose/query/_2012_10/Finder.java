package com.teamcenter.services.loose.query._2012_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * SearchInput is sent as a single object, not an array. startIndex counts from 0, so after a first
 * page at startIndex 0 with maxToReturn 50, the next page starts at 50.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2012-10/Finder")
public interface Finder
{

	// performSearch
	// Performs a search based on the 'providerName', a provider specific 'searchCriteria',
	// 'maxToLoad', 'maxToReturn', 'startIndex' and 'searchFilterMap'.
    public static class SearchInput
	{
		// Use: The provider through which to perform the search.
		public String		providerName			= "";

		// Use: The search criteria used for the search.
		public Map<String, String>	searchCriteria	= new HashMap<String, String>();

		// Use: The start index of the search results beginning from 0.
		public int startIndex;
		
		// Use: The maximum searched results.
		public int			maxToReturn;

		// Use: The maximum number of search results to be loaded by the service.
		public int			maxToLoad;

		// Use: Mapping of search filter name to corresponding search filter value list.
		public Map<String, SearchFilter[]>		searchFilterMap	= new HashMap<String, SearchFilter[]>();

		// Use:Set of sort criterias to indicate the order in which the results have to be sorted.
		public SearchSortCriteria[]	searchSortCriteria			= new SearchSortCriteria[0];

		// Use: Used to specify the order in which the search filters have to be sorted.
		public String				searchFilterFieldSortType	= "";

		// Use: The list of attributes to load for the business objects in the response.
		public String[]			attributesToInflate		= new String[0];
	}

	/**
	 * One type covers string, date-range and numeric-range filters. Fields that are not set stay
	 * "" or null, or 0.0 for the numeric bounds. It appears both in the request map and in the
	 * response map, where count and selected are filled in.
	 */
	public static class SearchFilter
	{
		// Use:
		// Determines how the service should interpret the search criteria input.
		public String			searchFilterType	= "";

		// String value of the filter.
		public String				stringValue			= "";

		//start date of date type attribute search
		public Calendar				startDateValue;

		//end date of date type attribute search
		public Calendar				endDateValue;

		//start value of numeric type attribute search
		public double				startNumericValue;

		//end value of numeric type attribute search
		public double				endNumericValue;

		// Number of objects which match this specific filter
		public int					count;

		// Indicates whether the search needs to be made as per the current filter value or not
		public boolean				selected;

		// Sets whether in the range type search, the service has to consider the limit values.
		public String				startEndRange		= "";
	}

	/**
	 * sortDirection is a free string, not an enum. Entries apply in array order.
	 */
	public static class SearchSortCriteria
	{
		// Sets the field name on which the sort needs to be applied
		public String	fieldName			= "";

		// Direction of the sort
		public String	sortDirection		= "";
	}

	/**
	 * internalName is the name to use as the key in SearchInput.searchFilterMap. displayName is
	 * only for showing.
	 */
	public static class SearchFilterField
	{
		// Indicates the internal name of the search filter field which can be used to programatically refer to the filter in the input
		public String	internalName				= "";

		// Indicates the display name of the search filter field which can be used to display the filter on the viewer.
		public String	displayName					= "";

		// Default filter value display count.
		public int		defaultFilterValueDisplayCount;
	}

	/**
	 * totalFound counts all hits, while searchResults holds only the loaded page. Compare
	 * startIndex plus searchResults.length with totalFound to decide whether another page remains.
	 */
	public static class SearchResponse
	{
		// Array of ModelObjects returned as the result of the search.
		public ModelObject[]				searchResults				= new ModelObject[0];

		// Indicates the total amount of hits for the search.
		public int							totalFound;

		// Indicates the total amount of loaded objects as the search response.
		public int							totalLoaded;

		// Map of search filter name to the list of filter values.
		public Map<String, SearchFilter[]>	searchFilterMap				= new HashMap<String, SearchFilter[]>();

		// Indicates the search filter field categories
		public SearchFilterField[]			searchFilterCategories		= new SearchFilterField[0];

		// Default filter field display count.
		public int							defaultFilterFieldDisplayCount;

		// Standard Teamcenter Service information.
		public ServiceData					serviceData;
	}

	/**
	 * Deprecated. It takes one SearchInput rather than an array and declares no ServiceException.
	 */
	@Deprecated
	@InputParam(names =
	{ "searchInput" })
	public SearchResponse performSearch( final SearchInput searchInput );
}
