package com.teamcenter.services.loose.core._2010_04;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * getAllTranslationStatuses lists no input names because it takes no parameters, and each names
 * list has to stay in step with its method's parameters. Arrays in the responses start empty, and
 * serviceData stays null until it is set.
 */
@XMLNamespace ("http://teamcenter.com/Schemas/Core/2010-04/LanguageInformation")
public interface LanguageInformation
{

    public static class FullTranslationStatus
    {
        public String status = "";

        public String statusName = "";

        public String statusDescription = "";

    }

    public static class TranslationStatusResponse
    {
        public FullTranslationStatus[] fullTranslationStatuses = new FullTranslationStatus[0];

        public ServiceData serviceData;
    }

    public static class Language
    {
        public String languageCode = "";

        public String languageName = "";
    }

    public static class LanguageResponse
    {
        public Language[] languageList = new Language[0];

        public ServiceData serviceData;
    }

    /**
     * Gets all the available translation statuses.<br>
     * This operation gets all the available translation statuses by code, name and description.
     */
    @InputParam (names = { })
    public TranslationStatusResponse getAllTranslationStatuses();

    /**
     * Gets a list of applicable languages for a given scenario.
     */
    @InputParam (names = { "scenario" })
    public LanguageResponse getLanguagesList(String scenario);

    
}
