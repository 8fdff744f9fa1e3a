/*
 * Declares an operation that imports manufacturing features. Its one input carries a context
 * object and a list of scopes, each naming an XML file by ticket, a container and an import mode.
 * The response returns the log file's name and ticket together with ServiceData.
 */
package com.teamcenter.services.strong.manufacturing._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2015-10/ImportExport")
public interface ImportExport
{
    @InputParam(names={"input"})
    public ImportManufaturingFeaturesResponse importManufacturingFeatures(ImportManufaturingFeaturesInput input);

    public static class ImportManufaturingFeaturesInput
    {
        public ModelObject context = null;
        /**
         * Empty by default, so an input with no scopes is sent as an empty list.
         */
        public ImportManufaturingFeaturesScope[] content = new ImportManufaturingFeaturesScope[0];
    }

    public static class ImportManufaturingFeaturesResponse
    {
        public String logFileName = "";
        public String logFileTicket = "";
        public ServiceData serviceData;
    }

    public static class ImportManufaturingFeaturesScope
    {
        public String xmlFileTicket = "";
        public ModelObject container = null;
        public String importMode = "";
        public String[] nameRefFileTickets = new String[0];
    }
}
