package com.teamcenter.services.loose.query._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * Dated 2007-06. The 2012-10 Finder is a separate interface with its own types, not an extension
 * of this one.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Query/2007-06/Finder")
public interface Finder
{

	// FindWorkspaceObjects

	// Finds workspace objects by type, name, owner, group,
	// creation, modification and release dates, and scope.

	public static class WSOFindCriteria
	{
		// Search criteria data.
		public String		objectType		= "";
		/**
		 * String fields default to "" and references to null.
		 */
		public String		objectName		= "";

		/**
		 * owner and group are model object references, left null unless set.
		 */
		public ModelObject	owner			= null;
		public ModelObject	group			= null;
		/**
		 * The Calendar fields have no initializer, so each stays null unless set. Each field has a
		 * Before and an After form, for creation, modification and release.
		 */
		public Calendar		createdBefore;

		public Calendar		modifiedBefore;
		public Calendar		releasedBefore;

		public Calendar		createdAfter;
		public Calendar		modifiedAfter;
		public Calendar		releasedAfter;

		// Scope for the Search
		public String		scope			= "";
	}

	/**
	 * A find set groups several criterias. findWorkspaceObjects takes an array of these sets.
	 */
	public static class WSOFindSet
	{
		// Set of search criterias
		public WSOFindCriteria[] criterias	= new WSOFindCriteria[0];
	}

	/**
	 * findSetIndex pairs this output with findList[findSetIndex] in the request.
	 */
	public static class FindWorkspaceObjectsOutput
	{
		// The set of objects found for the find set.
		public ModelObject[] foundObjects = new ModelObject[0];

		// Find set index matching input.
		public int findSetIndex;
	}

	public static class FindWorkspaceObjectsResponse
	{
		// Output list of objects per find set
		public FindWorkspaceObjectsOutput[] outputList = new FindWorkspaceObjectsOutput[0];

		// Standard Teamcenter Service information.
		public ServiceData serviceData;
	}

	/**
	 * The wire name "findList" matches the Java parameter. Unlike executeSavedQueries, this method
	 * declares ServiceException.
	 */
	@InputParam(names =
	{ "findList" })
	public FindWorkspaceObjectsResponse findWorkspaceObjects( final WSOFindSet[] findList )
		throws ServiceException;

}
