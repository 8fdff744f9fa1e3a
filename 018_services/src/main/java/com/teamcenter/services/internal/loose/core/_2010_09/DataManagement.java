/*
 * Declares getDatasetFiles, which takes query entries and a retrieveFiles flag and returns dataset
 * files grouped in three levels. Each DatasetFileQueryInfo names a dataset type, reference types
 * and attribute filters, and carries a clientID. Each DatasetFilesOutput carries a clientID and a
 * dataset type, then per reference type a list of dataset and file ticket pairs.
 */
package com.teamcenter.services.internal.loose.core._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2010-09/DataManagement")
public interface DataManagement
{

    @InputParam(names={"inputs","retrieveFiles",})
    public DataManagement.DatasetFilesResponse getDatasetFiles(DataManagement.DatasetFileQueryInfo[] inputs,boolean retrieveFiles);




    public static class DatasetFileInfo
    {
        public ModelObject dataset = null;
        public String referenceFileTicket = "";
    }
    /**
     * One attribute name with a list of values; attrValues starts empty, so an unset filter sends
     * no values rather than null.
     */
    public static class DatasetAttrInfo
    {
        public String attrName = "";
        public String[] attrValues = new String[0];
    }
    public static class DatasetFileQueryInfo
    {
        /**
         * clientID appears again on DatasetFilesOutput, which is the field that pairs each output
         * with the query it came from.
         */
        public String clientID = "";
        public String datasetType = "";
        public String[] referenceTypes = new String[0];
        public DataManagement.DatasetAttrInfo[] attrInfo = new DataManagement.DatasetAttrInfo[0];
    }
    public static class DatasetReferenceFileInfo
    {
        public String datasetReferenceTypeName = "";
        public DataManagement.DatasetFileInfo[] datasetFiles = new DataManagement.DatasetFileInfo[0];
    }
    public static class DatasetFilesOutput
    {
        public String clientID = "";
        public String datasetType = "";
        public DataManagement.DatasetReferenceFileInfo[] datasetReferenceFileInfo = new DataManagement.DatasetReferenceFileInfo[0];
    }
    public static class DatasetFilesResponse
    {
        public DataManagement.DatasetFilesOutput[] datasetFilesOutput = new DataManagement.DatasetFilesOutput[0];
        public ServiceData serviceData;
    }
}
