/*
 * Declares two manufacturing operations. The first exports objects to a briefcase for given sites,
 * with a transfer option set and two option maps. The second imports manufacturing features,
 * reusing the _2015_10 response type but taking its own input, whose scope records add a scope
 * object beside the container. The export response carries the briefcase file ticket, further file
 * tickets, message ids, the briefcase dataset and ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2016_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2016-03/ImportExport")
public interface ImportExport
{
    /**
     * The six names line up, in order, with the six method parameters.
     */
    @InputParam(names={"reason", "sites", "objects", "transferOptionSet", "optionNameAndValues", "sessionOptionNamesAndValues"})
    public MfgExportToBriefcaseResponse exportToBriefcase(String reason, ModelObject[] sites, ModelObject[] objects, ModelObject transferOptionSet, Map<String, String> optionNameAndValues, Map<String, String> sessionOptionNamesAndValues);

    @InputParam(names={"input"})
    public com.teamcenter.services.strong.manufacturing._2015_10.ImportExport.ImportManufaturingFeaturesResponse importManufacturingFeatures(ImportManufaturingFeaturesInput input);

    public static class ImportManufaturingFeaturesInput
    {
        public ModelObject context = null;
        public ImportExport.ImportManufaturingFeaturesScope[] content = new ImportExport.ImportManufaturingFeaturesScope[0];
    }

    public static class ImportManufaturingFeaturesScope
    {
        public String xmlFileTicket = "";
        public ModelObject scope = null;
        public ModelObject container = null;
        public String importMode = "";
        public String[] nameRefFileTickets = new String[0];
    }

    public static class MfgExportToBriefcaseResponse
    {
        public String briefcaseFileFMSTicket = "";
        public String[] fileTickets = new String[0];
        public String[] messageIds = new String[0];
        public ModelObject briefcaseDataSet = null;
        public ServiceData serviceData;
    }
}
