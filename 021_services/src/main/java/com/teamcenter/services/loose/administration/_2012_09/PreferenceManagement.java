/*
 * Declares ten preference operations and the plain data classes they exchange. Requests are built
 * from the In classes, which find preferences through PreferenceLocation (a ModelObject plus a
 * location string) and carry names, values or a whole PreferenceDefinition. Results come back
 * either as bare ServiceData or as response classes holding CompletePreference arrays, and each
 * CompletePreference pairs a PreferenceDefinition with its PreferenceValue. Every constructor sets
 * strings to "" and arrays to length zero, so a caller may fill in only the fields it needs, while
 * ModelObject and ServiceData fields stay null until assigned.
 */
package com.teamcenter.services.loose.administration._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2012-09/PreferenceManagement")
public interface PreferenceManagement
{
	@InputParam(names = {"preferenceNames","deleteAllCustomDefinitions"})
	ServiceData deletePreferenceDefinitions( String[] preferenceNames, boolean deleteAllCustomDefinitions );

	@InputParam(names = {"deletePreferencesAtLocationIn"})
	ServiceData deletePreferencesAtLocations( PreferencesAtLocationIn[] deletePreferencesAtLocationIn );

	/**
	 * getPreferences selects by name alone, with no PreferenceLocation, whereas
	 * getPreferencesAtLocations pairs each name list with a location; both answer with
	 * CompletePreference arrays plus ServiceData.
	 */
	@InputParam(names = {"preferenceNames","includePreferenceDescriptions"})
	GetPreferencesResponse getPreferences( String[] preferenceNames, boolean includePreferenceDescriptions );

	@InputParam(names = {"getPreferenceAtLocationIn","includePreferenceDescriptions"})
	GetPreferencesAtLocationsResponse getPreferencesAtLocations( PreferencesAtLocationIn[] getPreferenceAtLocationIn, boolean includePreferenceDescriptions );

	/**
	 * The dry run takes a single PreferenceLocation and returns two CompletePreference arrays,
	 * while the import below takes an array of locations plus an importAction string and returns a
	 * fileTicket string with ServiceData.
	 */
	@InputParam(names = {"importPreferences"})
	ImportPreferencesAtLocationDryRunResponse importPreferencesAtLocationDryRun( ImportPreferencesAtLocationDryRunIn importPreferences );

	@InputParam(names = {"importPreferenceIn"})
	PreferenceResponseWithFileTicket importPreferencesAtLocations( ImportPreferencesAtLocationsIn importPreferenceIn );

	@InputParam(names = {"locations"})
	ServiceData removeStalePreferenceInstancesAtLocations( PreferenceLocation[] locations );

	@InputParam(names = {"preferenceInput"})
	ServiceData setPreferences2( SetPreferences2In[] preferenceInput );

	/**
	 * Each SetPreferencesAtLocationsIn holds one SetPreferences2In rather than an array, so
	 * setting three preferences at one location takes three entries that each repeat the location.
	 */
	@InputParam(names = {"setPreferenceIn"})
	ServiceData setPreferencesAtLocations( SetPreferencesAtLocationsIn[] setPreferenceIn );

	@InputParam(names = {"preferenceInput"})
	ServiceData setPreferencesDefinition( SetPreferencesDefinitionIn[] preferenceInput );

	/**
	 * Both parts are created in the constructor, so definition and values are non-null on a fresh
	 * instance.
	 */
	public static class CompletePreference
	{
		public PreferenceDefinition definition;
		public PreferenceValue values;

		public CompletePreference()
		{
			definition = new PreferenceDefinition();
			values = new PreferenceValue();
		}

	}

	/**
	 * The array field here is named responses, while GetPreferencesResponse below names its array
	 * response, so code that reads both must use each class's own field name.
	 */
	public static class GetPreferencesAtLocationsResponse
	{
		public CompletePreference[] responses;
		public ServiceData data;

		public GetPreferencesAtLocationsResponse()
		{
			responses = new CompletePreference[0];
		}

	}

	public static class GetPreferencesResponse
	{
		public CompletePreference[] response;
		public ServiceData data;

		public GetPreferencesResponse()
		{
			response = new CompletePreference[0];
		}

	}

	public static class ImportPreferencesAtLocationDryRunIn
	{
		public PreferenceLocation location;
		public String fileTicket;
		public String[] categoryNames;

		public ImportPreferencesAtLocationDryRunIn()
		{
			location = new PreferenceLocation();
			fileTicket = "";
			categoryNames = new String[0];
		}

	}

	public static class ImportPreferencesAtLocationDryRunResponse
	{
		public CompletePreference[] dbImpactedPreferences;
		public CompletePreference[] conflictingPreferencesFromFile;
		public ServiceData serviceData;

		public ImportPreferencesAtLocationDryRunResponse()
		{
			dbImpactedPreferences = new CompletePreference[0];
			conflictingPreferencesFromFile = new CompletePreference[0];
		}

	}

	public static class ImportPreferencesAtLocationsIn
	{
		public PreferenceLocation[] locations;
		public String fileTicket;
		public String[] categoryNames;
		public String importAction;

		public ImportPreferencesAtLocationsIn()
		{
			locations = new PreferenceLocation[0];
			fileTicket = "";
			categoryNames = new String[0];
			importAction = "";
		}

	}

	/**
	 * type is an int and the five boolean flags keep Java's defaults, so a new definition has type
	 * 0 and every flag false until set.
	 */
	public static class PreferenceDefinition
	{
		public String description;
		public String protectionScope;
		public boolean isArray;
		public boolean isDisabled;
		public String name;
		public String category;
		public int type;
		public boolean isEnvEnabled;
		public boolean isOOTBPreference;

		public PreferenceDefinition()
		{
			description = "";
			protectionScope = "";
			name = "";
			category = "";
		}

	}

	/**
	 * object stays null on a new instance while location starts as an empty string; every
	 * location-based input class here embeds one of these.
	 */
	public static class PreferenceLocation
	{
		public ModelObject object;
		public String location;

		public PreferenceLocation()
		{
			object = null;
			location = "";
		}

	}

	public static class PreferenceResponseWithFileTicket
	{
		public String fileTicket;
		public ServiceData serviceData;

		public PreferenceResponseWithFileTicket()
		{
			fileTicket = "";
		}

	}

	/**
	 * Values are held as a string array whatever the definition's int type is; valueOrigination
	 * starts empty.
	 */
	public static class PreferenceValue
	{
		public String[] values;
		public String valueOrigination;

		public PreferenceValue()
		{
			values = new String[0];
			valueOrigination = "";
		}

	}

	public static class PreferencesAtLocationIn
	{
		public PreferenceLocation location;
		public String[] preferenceNames;

		public PreferencesAtLocationIn()
		{
			location = new PreferenceLocation();
			preferenceNames = new String[0];
		}

	}

	public static class SetPreferences2In
	{
		public String preferenceName;
		public String[] values;

		public SetPreferences2In()
		{
			preferenceName = "";
			values = new String[0];
		}

	}

	public static class SetPreferencesAtLocationsIn
	{
		public PreferenceLocation location;
		public SetPreferences2In preferenceInputs;

		public SetPreferencesAtLocationsIn()
		{
			location = new PreferenceLocation();
			preferenceInputs = new SetPreferences2In();
		}

	}

	public static class SetPreferencesDefinitionIn
	{
		public PreferenceDefinition definition;
		public String[] values;

		public SetPreferencesDefinitionIn()
		{
			definition = new PreferenceDefinition();
			values = new String[0];
		}

	}

}
