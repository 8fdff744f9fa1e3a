package com.teamcenter.services.internal.loose.administration._2007_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/** 
 * This class contains operations which retrieve preference data from site level (all modifiable on-site preferences therefore NO OOTB preferences) and changes to site level preferences based on the imports from an external file.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Administration/2007-06/PreferenceManagement")
public interface PreferenceManagement
{
    /**
     * This operation returns all the ON-SITE modified preferences i.e. on site modified preferences with respect to OOTB(out of the box) preferences.
     *@return response containing the all on-site modifiable preferences
     */
    @InputParam(names={})
    public PreferenceResponse getModifiedSitePreferences() throws ServiceException;

    /**
     * Returns an Array of structure that contains on-site modified Preference names, their description, category and privilege.
     *@return response containing the Array of structure that contains on-site modifiable Preference names, their description, category and privilege.
     * @param preferenceScope : The scope of the preference.
     *                         Acceptable values are: USER,GROUP,ROLE,SITE,TCX
     * @param object : Object is not taken into consideration in getting SITE category preferences.
     * There are no pre-conditions for this operation.
     */
    @Deprecated
    @InputParam(names={"preferenceScope", "object"})
    public PreferenceResponse getNonSessionPreferences(String preferenceScope, ModelObject object);

    /**
     * The exportPreferences service of the PreferenceManagement service exports local preference to ExcelML format file.
     * If the categoryName is passed as empty(null) it returns the preferences specified for the session context and corresponding section group in session preferences and does not return SITE and USER preferences.
     *@param thePreferenceScope :The export input, holding the scope of the preference
     *        (acceptable values are: USER,GROUP,ROLE,SITE,TCX)
     *        and the Preference categories you want to export.
     *@return It returns the File Ticket to access the preference file and status of partial success(if any) in case of failed/multiple preferences.
     */
    @InputParam(names={"exportPrefs"})
    public PreferenceExportResponse exportPreferences(PreferencesExportInput thePreferenceScope);

    /**
     * This service is used to import a preference file. It imports only modifiable preferences of target system into Teamcenter database.
     * 
     * @param importPrefs :The import input that contains File Ticket and the Scope of the preference in which the user wishes
     * to import the preferences. Valid Scope values are 'USER', 'SITE' , 'ROLE, and 'GROUP'.
     * 
     * The input File Ticket should be generated from Teamcenter's File Management System
     * and should provide 'read' permission access.
     * 
     *@return It returns the overwritten or ignored preference list, failed to import preferences and error messages.
     * 
     * You cannot import SYSTEM preferences. You also cannot import IRDR preferences.
     */
    @Deprecated
    @InputParam(names={"importPrefs"})
    public ServiceData importPreferences(PreferencesImportInput importPrefs);

    /**
     * This service is used to delete a preference. You can delete one or more than one preference from preferences array.
     * 
     * @param deletePrefs :Array of the 'preferenceScope' and 'preferenceName' specifies the service delete specified preference from that scope.
     * 
     *@return It returns status of failed(if any)  preferences and error messages.
     * 
     * The input must provide Preference scope where to delete preference(i.e USER, ROLE, GROUP, SITE and TCX) and specify its name.
     */
    @Deprecated
    @InputParam(names={"deletePrefs"})
    public ServiceData deletePreferences(PreferencesDeleteInput[] deletePrefs) throws ServiceException;

    /**
     * This service is used to create a preference Category. You can create one or more than one preference category by name.
     * 
     * @param categoryNames :Array of the categoryNames.
     * 
     *@return It returns status of failed(if any)  categories and error messages.
     * 
     * The input must provide valid category names.
     */
    @InputParam(names={"categoryNames"})
    public ServiceData createPreferenceCategories(String[] categoryNames) throws ServiceException;

    /** 
     * Inner class containing the Definition for a preference objects 
     */
    public static class InternalPreferenceDefinition
    {
      /**
       * Every String field defaults to "" and every boolean to false, so fields that are not
       * filled still hold a value.
       */
      public String preferenceName = "";
      public String preferenceCategory = "";
      public String preferenceDescription = "";
      public String preferenceScope = "";
      public String preferenceType = "";
      /**
       * isArray marks a preference whose context values hold several entries rather than one.
       */
      public boolean isArray = false;
      public boolean isDisabled = false;
    }

    /** 
     * Inner class for preference objects' context.
     */
    public static class InternalContext
    {
      public String contextName = "";
      /**
       * The values are kept as strings whatever the preferenceType says, so callers must convert
       * them.
       */
      public String[] value = new String[0];
    }

    /** 
     * Inner class containing the Definition and its value for a preference objects 
     */
    public static class InternalPreferenceInfo
    {
      /**
       * The definition is created eagerly, so it is never null for a newly built info.
       */
      public InternalPreferenceDefinition preferenceDefinition = new InternalPreferenceDefinition();
      /**
       * Each context carries its own value array for the same preference definition.
       */
      public InternalContext[] contextInformation = new InternalContext[0];
    }

    /** 
     * Inner class for preference object structure
     */
    public static class InternalPreferencesInfo
    {
      /**
       * The nesting is one array of preferences per InternalPreferencesInfo, inside the response's
       * preferencesArray.
       */
      public InternalPreferenceInfo[] prefsInfo = new InternalPreferenceInfo[0];
    }

    /** 
     * Inner class for holding the preference response structure. 
     */
    public static class PreferenceResponse
    {
      public InternalPreferencesInfo[] preferencesArray = new InternalPreferencesInfo[0];
      /**
       * serviceData has no default and is null until the response is filled.
       */
      public ServiceData serviceData;
    }

    /** 
     * Inner class for exporting the preference response.
     */
    public static class PreferenceExportResponse
    {
      /**
       * An empty ticket means no file was produced; read serviceData for the failures.
       */
      public String fileTicket = "";
      public ServiceData serviceData;
    }

    /** 
     * Inner class for Import preference data. 
     */
    public static class PreferencesImportInput
    {
      /**
       * The documentation allows USER, SITE, ROLE and GROUP here. SYSTEM and IRDR preferences
       * cannot be imported.
       */
      public String preferenceScope = "";
      public String fileTicket = "";
      public String[] categoryNames = new String[0];
      /**
       * This defaults to an empty string. The documentation says the response lists overwritten or
       * ignored preferences, which points to this choice.
       */
      public String importAction = "";
    }

    /** 
     * Inner class for deleting the preference objects. 
     */
    public static class PreferencesDeleteInput
    {
      /**
       * Scope and name together pick the preference to delete. The documentation lists USER, ROLE,
       * GROUP, SITE and TCX as scopes.
       */
      public String preferenceScope = "";
      public String preferenceName = "";
      /**
       * This defaults to null.
       */
      public ModelObject object = null;
    }

    /** 
     * Inner class for exporting the preference objects. 
     */
    public static class PreferencesExportInput
    {
      /**
       * The documentation lists USER, GROUP, ROLE, SITE and TCX as scopes; with an empty category,
       * session-context preferences are returned instead of SITE and USER.
       */
      public String preferenceScope = "";
      public String[] categoryNames = new String[0];
    }
}
