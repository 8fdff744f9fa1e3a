/*
 * Declares the request types and the one call for writing preferences. setPreferences takes
 * PreferencesSetInput entries, each holding a scope string, an optional target object and a
 * PreferencesInfo. That PreferencesInfo holds a list of PreferenceInfo, each pairing one
 * PreferenceDefinition with the Context entries that carry its values. The XMLNamespace annotation
 * binds the interface to its schema namespace.
 */
package com.teamcenter.services.loose.administration._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2007-06/PreferenceManagement")
public interface PreferenceManagement{

    public static class Context 
    {
        public Context()
        {
            // Constructors give strings and arrays non-null defaults, so a freshly built object
            // can be filled or walked without null checks.
            contextName = "";
            value = new String[0];
        }
        public String contextName;
        public String[] value;
    }

    public static class PreferenceDefinition
    {
        public PreferenceDefinition()
        {
            preferenceName = "";
            preferenceCategory = "";
            preferenceDescription = "";
            preferenceScope = "";
            preferenceType = "";
        }
        public String preferenceName;
        public String preferenceCategory;
        public String preferenceDescription;
        public String preferenceScope;
        public String preferenceType;
        /**
         * isArray and isDisabled keep Java's default of false unless the caller sets them.
         */
        public boolean isArray;
        public boolean isDisabled;        
    }

    public static class PreferenceInfo
    {
        public PreferenceInfo()
        {
            preferenceDefinition = new PreferenceDefinition();
            contextInformation = new Context[0];
        }
        public PreferenceDefinition preferenceDefinition;
        public Context[] contextInformation;
    }

    public static class PreferencesInfo
    {
        public PreferencesInfo()
        {
            prefsInfo = new PreferenceInfo[0];
        }
        public PreferenceInfo[] prefsInfo;
    }

    public static class PreferencesSetInput 
    {
        public PreferencesSetInput()
        {
            preferenceScope = "";
            inputPrefs = new PreferencesInfo();
            // object is the only field here that the constructor leaves null.
            object = null;
        }
        public String preferenceScope;
        public PreferencesInfo inputPrefs;
        public ModelObject object;
        
    }

    /**
     * Deprecated; besides the ServiceData it returns, the call can also fail as a whole with
     * ServiceException.
     */
    @Deprecated
    @InputParam(names={"setPrefInput"})
    ServiceData setPreferences(PreferencesSetInput[] setPrefInput)
        throws ServiceException;        
}
