package com.teamcenter.services.strong.manufacturing._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This interface implements the operations to export and import Manufacturing
 * Resources and Process files to and from an XML file.
 * <p>
 * It supports following operations:
 * <p>
 * ImportManufacturingFeatures
 *
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Manufacturing/2013-05/ImportExport")
public interface ImportExport {

    /**
     * Advanced import service operation input
     */
    public static class AdvancedImportInput {
        /**
         * The container object who's context MEProcess should be loaded as
         * resource
         */
        public ModelObject context = null;
        /**
         * The list of content with their respective import scopes
         */
        public ImportScope[] content = new ImportScope[0];
    }

    /**
     * Response from the advanced import service operation
     */
    public static class AdvancedImportResponse {
        /**
         * Standard error information returned from the service operation, if
         * any.
         */
        public ServiceData serviceData;
        /**
         * Name of the log file
         */
        public String logFileName = "";
        /**
         * Ticket of the log file
         */
        public String logFileTicket = "";
    }

    /**
     * The scope of the import of a single file
     */
    public static class ImportScope {
        /**
         * Respective file name from where the data is to be imported
         */
        public String fileName = "";
        /**
         * The scope until which container the import should be performed
         */
        public ModelObject container = null;
        /**
         * Defines the importMode Currently used only in case of BOP import.
         * Valid values are: "Overwrite" and "Append".
         */
        public String importMode = "";
    }

    /**
     * Deprecated - will be removed in future releases Import Manufuring
     * Features from a physical XML file. This functionality is deprecated and
     * will be removed in future. This is because the content of the input file
     * should be pre-defined and the import is done per domain level. It
     * supports only one input file per domain. The operation will perform the
     * translation against the input XML file.
     *
     * @param input
     *            The container object who's context MEProcess should be loaded
     *            as resource and the name of the XMl file.
     *
     * @return service error and the name of the log file
     *
     * @deprecated
     */
    @Deprecated
    @InputParam(names = { "input" })
    public AdvancedImportResponse importManufacturingFeatures(
            final AdvancedImportInput input);

}
