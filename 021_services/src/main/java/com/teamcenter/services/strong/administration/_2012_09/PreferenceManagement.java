package com.teamcenter.services.strong.administration._2012_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Preference operations of the 2012-09 release.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Administration/2012-09/PreferenceManagement")
public interface PreferenceManagement
{
    /**
     * Gets the values of the named preferences.
     */
    @InputParam(names={"preferenceNames", "includePreferenceDescriptions"})
    public GetPreferencesResponse getPreferences(String[] preferenceNames, boolean includePreferenceDescriptions);

    /**
     * Reply of getPreferences.
     */
    public static class GetPreferencesResponse
    {
        /**
         * response starts as an empty array, and data stays null until it is set.
         */
        public CompletePreference[] response = new CompletePreference[0];
        public ServiceData data;
    }

    /**
     * One preference with its values.
     */
    public static class CompletePreference
    {
        /**
         * Both parts are built when the object is created, so neither is null on a new
         * CompletePreference.
         */
        public PreferenceDefinition definition = new PreferenceDefinition();
        public PreferenceValue values = new PreferenceValue();
    }

    /**
     * Name and kind of a preference.
     */
    public static class PreferenceDefinition
    {
        public String name = "";
        public String description = "";
        /**
         * isArray defaults to false. name and description start as empty strings.
         */
        public boolean isArray;
    }

    /**
     * Values of a preference and where they come from.
     */
    public static class PreferenceValue
    {
        /**
         * values starts empty, not null, and valueOrigination starts as an empty string.
         */
        public String[] values = new String[0];
        public String valueOrigination = "";
    }
}
