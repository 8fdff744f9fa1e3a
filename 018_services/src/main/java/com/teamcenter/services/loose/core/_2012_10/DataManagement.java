package com.teamcenter.services.loose.core._2012_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
* <P>
* The <B>October 2012 DataManagement</B> service contains additional
* operations from past releases plus new operations introduced for this
* release.
*
*/
@XMLNamespace("http://teamcenter.com/Schemas/Core/2012-10/DataManagement")
public interface DataManagement
{
    /**
    * This structure represents the input for get Traceability and Satisfaction
    * report operations.
    *
    */
    public static class TraceabilityInfoInput1
    {
        /**
        * List of selected objects for which reports to be generated.
        *
        */
        public ModelObject[] selectedObjs = new ModelObject[0];
        /**
        * Integer value which represents report type. If the value is 0 and the
        * selected object is design, then satisfaction report is generated. If the
        * value is 1 and the selected object is requirement, then traceability is
        * generated If the value is 2 and the selected object is design, then fault
        * line report is generated. if the value is (-)1 and the selected object is
        * requirement, then traceability and satisfaction is generated.
        *
        */
        public int reportType;
        /**
        * This specifies the report depth for traceability report.
        *
        */
        public int reportDepth;
        /**
        * Boolean value suggesting whether indirect traceability report is needed.
        * By default it is false.
        *
        */
        public boolean isIndirectTraceReportNeeded;
        /**
        * List of traces to be filtered.
        *
        */
        public String[] filteredTraceLinkTypes = new String[0];
        /**
        * Array of object types which needs to be excluded from the report.
        *
        */
        public String[] filteredObjectTypes = new String[0];
        /**
        * List of lines to which report is generated.
        *
        */
        public ModelObject[] scopeLines = new ModelObject[0];
        /**
        * This is a property filter input to filter results on.
        *
        */
        public TraceabilityFilterInput[] propertyFilterInput = new TraceabilityFilterInput[0];
        /**
        * Name of property to sort the report.
        *
        */
        public String sortPropName = "";
        /**
        * The direction for sorting, the expected value is either 1 (ascending) or
        * -1 (descending).
        *
        */
        public int sortDirection;
        /**
        * String specifying application to which we need to export the trace report
        * saved in file.
        *
        */
        public String exportTo = "";
        /**
        * Name of the template to be used for exporting.
        *
        */
        public String exportTemplate = "";
        /**
        * Names of columns.
        *
        */
        public String[] exportColumnNames = new String[0];
    }

    /**
    * This structure represents the filter input to a property in
    * TraceabilityInfoInput1.
    *
    */
    public static class TraceabilityFilterInput
    {
        /**
        * Type of logical operator used to combine this filter with others.
        *
        */
        public int logicalOperatorType;
        /**
        * The name of property to be filtered.
        *
        */
        public String propertyName = "";
        /**
        * Type of operator when comparing property value.
        *
        */
        public int operatorType;
        /**
        * Value of the property.
        *
        */
        public String propertyValue = "";
    }

    /**
    * This structure represents traceability report tree structure.
    *
    */
    public static class TraceReportTreeNode
    {
        /**
        * Object on which we are generating the report.
        *
        */
        public ModelObject object = null;
        /**
        * Object to be displayed in tree.
        *
        */
        public ModelObject displayObj = null;
        /**
        * Name of source context object.
        *
        */
        public String srcContextName = "";
        /**
        * Name of target context object.
        *
        */
        public String tarContextName = "";
        /**
        * Context BOM view revision.
        *
        */
        public ModelObject bomView = null;
        /**
        * Specifies whether direct trace link object.
        *
        */
        public boolean isDirectLink;
        /**
        * Specifies object is of type tracelink.
        *
        */
        public boolean isTraceLinkObj;
        /**
        * Child nodes of this node in the report tree.
        *
        */
        public TraceReportTreeNode[] childNodes = new TraceReportTreeNode[0];
    }

    /**
    * This structure has the traceability report tree and table rows.
    *
    */
    public static class TraceReport1
    {
        /**
        * Traceability root node.
        *
        */
        public TraceReportTreeNode defRootNode = new TraceReportTreeNode();
        /**
        * Satisfaction report root.
        *
        */
        public TraceReportTreeNode compRootNode = new TraceReportTreeNode();
        /**
        * Selected object.
        *
        */
        public ModelObject selectedObject = null;
        /**
        * List of all persistent objects that are visited.
        *
        */
        public ModelObject[] persistentObjects = new ModelObject[0];
    }

    /**
    * <P>
    * The <B>TraceabilityReportOutput1</B> structure holds the output report for
    * <B>getTraceReport</B> function.
    *
    */
    public static class TraceabilityReportOutput1
    {
        /**
        * List of traceability reports corresponding to the input.
        *
        */
        public TraceReport1[] traceReports = new TraceReport1[0];
        /**
        * File Ticket of the report generated.
        *
        */
        public String[] transientFileReadTickets = new String[0];
        /**
        * ServiceData contains partial errors which occured during the operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * This structure holds cascading output for get Dataset types operation.
    *
    */
    public static class GetDatasetTypesWithFileExtensionOutput
    {
        /**
        * This is the file extension to which the datasetTypes are associated.
        *
        */
        public String fileExtension = "";
        /**
        * This contains <B>DatasetTypeInfo</B> related data.
        *
        */
        public com.teamcenter.services.loose.core._2007_06.DataManagement.DatasetTypeInfo[] datasetTypesInfo = new com.teamcenter.services.loose.core._2007_06.DataManagement.DatasetTypeInfo[0];
    }

    /**
    * This structure holds cascading response for get datasetTypes operation.
    *
    */
    public static class GetDatasetTypesWithFileExtensionResponse
    {
        /**
        * The list of datasetTypesInfo associated with the input file extensions.
        * The positions of the items in the datasetTypesInfo directly correspond
        * with the position of the associated file extension in the fileExtenstions
        * array.
        *
        */
        public GetDatasetTypesWithFileExtensionOutput[] output = new GetDatasetTypesWithFileExtensionOutput[0];
        /**
        * The ServiceData for this operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * Refresh an array of ModelObject by calling POM_refresh on the array of POM
    * objects corresponding to the ModelObjects. If a POM object is not persistent
    * then it is skipped. Optionally, a lock can be obtained on the array of
    * objects.
    * <p>
    * This is useful in the case when a client has a selected objects and wants to
    * refresh the values. This is also useful if a user needs to refresh the
    * changes made on backend server before operating on objects.
    *
    *
    * @param objects A list of ModelObjects to be refreshed.
    *
    * @param lockObjects Set to TRUE to lock objects after refreshing them.
    *
    * @return ServiceData ServiceData.
    *
    */
    @InputParam(names = {"objects", "lockObjects"})
    public ServiceData refreshObjects2(ModelObject[] objects, boolean lockObjects);

    /**
    * This service retrieves the traceability or satisfaction report for the input
    * object.
    *
    * @param input An array of structure of type <B>TraceabilityInfoInput1</B>. Each structure contains the information needed to generate the traceability/Satisfaction report.
    *
    * @return TraceabilityReportOutput1 Contains an array of TraceReport1 structures, one per input. Each TraceReport1 holds the definition type traceability report and the composition type satisfaction report as trees of TraceReportTreeNode.
    *
    */
    @Deprecated
    @InputParam(names = "input")
    public DataManagement.TraceabilityReportOutput1 getTraceReport(DataManagement.TraceabilityInfoInput1[] input);

    /**
    * Retrieves the dataset types associated with any number of file extensions.
    * <P>
    * Returns DatasetTypeInfo structure related data corresponding to input file
    * extension. If more than one dataSetType is associated with file extension,
    * data with corresponding dataSetTypes returned.
    * <P>
    * Structure contains string key and value pairs representing dataset type
    * properties.
    *
    *
    * @param fileExtensions This list of file extension strings for which to retrieve DatasetTypes.
    *
    * @return GetDatasetTypesWithFileExtensionResponse An array of structures which represent the dataSetTypes that are associated with the input fileExtensions and its corresponding dataSettypeInfo.
    *
    * @throws ServiceException If there are no datasetType objects associated with the input file extensions.
    *
    */
    @InputParam(names = "fileExtensions")
    public DataManagement.GetDatasetTypesWithFileExtensionResponse getDatasetTypesWithFileExtension(String[] fileExtensions) throws ServiceException;
}
