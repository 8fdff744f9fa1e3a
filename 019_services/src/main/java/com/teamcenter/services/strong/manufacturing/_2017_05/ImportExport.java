/*
 * Declares the operation that imports a briefcase named by an FMS ticket, with an option set
 * object and two string option maps. It returns tickets for a log file and an error file, along
 * with ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2017-05/ImportExport")
public interface ImportExport
{
    @InputParam(names={"fmsTicket", "optionSetTag", "optionNamesAndValues", "sessionOptionAndValues"})
    public MfgImportFromBriefcaseResponse importFromBriefcase(String fmsTicket, ModelObject optionSetTag, Map<String, String> optionNamesAndValues, Map<String, String> sessionOptionAndValues);

    public static class MfgImportFromBriefcaseResponse
    {
        /**
         * Both tickets default to empty strings.
         */
        public String logFileFMSTicket = "";
        public String errorFileFMSTicket = "";
        public ServiceData serviceData;
    }
}
