package com.teamcenter.services.loose.core._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * Inside this file the simple name DataManagement means this interface. That is why the operations
 * taking 2007-06 and 2008-06 input types name them by their fully qualified names.
 */
@XMLNamespace ("http://teamcenter.com/Schemas/Core/2010-04/DataManagement")
public interface DataManagement
{
    public static class NameLocaleStruct
    {
        public String name = "";

        public String[] locales = new String[0];
    }

    // seqNum defaults to 0 and master to false when a caller leaves them unset, and the string
    // fields default to empty strings.
    public static class NameValueLocaleStruct
    {
        public String name = "";

        public String[] values = new String[0];

        public String locale = "";

        public int seqNum;

        public String[] status = new String[0];

        public String[] statusDesc = new String[0];

        public boolean master;

    }

    // Each NameLocaleStruct pairs one property name with an array of locales, so one name can be
    // requested in several locales.
    public static class PropertyInfo
    {
        /**
         * The business object to get property values from.
         */
        public ModelObject object = null;

        /**
         * The property names to be fetched and corresponding locale from which value to be fetched. 
         */
        public NameLocaleStruct[] propsToget = new NameLocaleStruct[0];
    }

    public static class LocalizedPropertyValuesInfo
    {
        /**
         * The business object to set property values.
         */
        public ModelObject object = null;

        /**
         * The property names and values, locales, and status of localizable property fetched from property object.
         */
        public NameValueLocaleStruct[] propertyValues = new NameValueLocaleStruct[0];

    }

    // Errors for getLocalizedProperties arrive in partialErrors, not in a field named serviceData
    // as in most other responses here.
    public static class LocalizedPropertyValuesList
    {
        public LocalizedPropertyValuesInfo[] output = new LocalizedPropertyValuesInfo[0];

        public ServiceData partialErrors;
    }

    /**
     * This operation returns localized property values.<br>
     * Given property information this operation will return the current values of the properties from the given Object, specifying the locale.<br>
     * The input parameter for this operation is property information with name and locale pair for each property.
     */
    @Deprecated
    @InputParam (names = { "info" })
    public LocalizedPropertyValuesList getLocalizedProperties (PropertyInfo[] info);

    // Errors for createDatasets arrive in servData, not in a field named serviceData.
    public static class CreateDatasetsResponse
    {
        public DatasetOutput[] datasetOutput = new DatasetOutput[0];

        public ServiceData servData;
    }

    // The nesting of the output runs from DatasetOutput to CommitDatasetFileInfo, then
    // DatasetFileTicketInfo, then DatasetFileInfo. Each array level starts empty, so a dataset
    // with no files yields a zero-length commitInfo.
    public static class DatasetOutput
    {
        public String clientId = "";

        public ModelObject dataset = null;

        public CommitDatasetFileInfo[] commitInfo = new CommitDatasetFileInfo[0];
    }

    public static class CommitDatasetFileInfo
    {
        public ModelObject dataset = null;

        public boolean createNewVersion;

        public DatasetFileTicketInfo[] datasetFileTicketInfos = new DatasetFileTicketInfo[0];
    }

    public static class DatasetFileTicketInfo
    {
        /**
         * datasetFileInfo is created with the holder, so a fresh DatasetFileTicketInfo never has a
         * null datasetFileInfo.
         */
        public DatasetFileInfo datasetFileInfo = new DatasetFileInfo();

        public String ticket = "";
    }

    // isText and allowReplace are primitives, so an unset entry is sent as false for both.
    public static class DatasetFileInfo
    {
        /** Client generated ID to identify a dataset in output */
        public String clientId = "";

        public String fileName = "";

        public String namedReferenceName = "";

        public boolean isText;

        public boolean allowReplace;

    }

    public static class NamedReferenceObjectInfo
    {
        /** Client generated ID to identify a dataset in input. */
        public String clientId = "";

        public ModelObject object = null;

        public String namedReferenceName = "";

        public String referenceType = "";

    }

    public static class AttributeInfo
    {

        /** Property name */
        public String name = "";

        /** Property values */
        public String[] values = new String[0];

    }

    // clientId links each input to the DatasetOutput carrying the same clientId. container
    // defaults to null and relationType to an empty string, so both must be set for the new
    // dataset to be related to a container.
    public static class DatasetInfo
    {

        /** Client generated ID to identify a dataset in output */
        public String clientId = "";

        /**
         * Name of the dataset to be created.
         */
        public String name = "";

        /** Description of the dataset. */
        public String description = "";

        /** Name of the dataset type as dataset will be created for this type. */
        public String type = "";

        public String datasetId = "";

        public String datasetRev = "";

        /**
         * Name of the tool used for the dataset.
         */
        public String toolUsed = "";

        /**
         * Contains value of properties. Where attribute name is the name of the property and attribute value is the
         * value of the property. Attribute Info is used to hold property information using name-value pair.
         */
        public AttributeInfo[] attrs = new AttributeInfo[0];

        public DatasetFileInfo[] datasetFileInfos = new DatasetFileInfo[0];

        /** Named reference objects to attach to the new dataset. */
        public NamedReferenceObjectInfo[] nrObjectInfos = new NamedReferenceObjectInfo[0];

        public ModelObject container = null;

        /** Relation type name that should be used to attach newly created dataset to the given container. */
        public String relationType = "";

    }

    /**
     * <code>createDatasets</code> operation.<br>
     * This operation creates new datasets of the given types and relates each newly created dataset to its
     * container using the given relation type.
     */
    @InputParam (names = { "input" })
    public CreateDatasetsResponse createDatasets (DatasetInfo[] input);

    public static class AvailableBusinessObjectTypeInfo
    {

        public String type = "";

        public String displayType = "";

        public String[] hierarchies = new String[0];

    }

    public static class GetAvailableBusinessObjectTypesResponse
    {

        /**
         * The map is a HashMap, so its entries have no defined order and need not follow the order
         * of the input classes. Each key maps to one array.
         */
        public Map<String, AvailableBusinessObjectTypeInfo[]> inputClassToTypes = new HashMap<String, AvailableBusinessObjectTypeInfo[]>();

        public ServiceData serviceData;

    }

    /**
     * <code>getAvailableTypesWithDisplayNames</code> operation.<br>
     * Gets the display name and available business object names that are children of input class (or input type).
     */
    @InputParam (names = { "classes" })
    public GetAvailableBusinessObjectTypesResponse getAvailableTypesWithDisplayNames (
            com.teamcenter.services.loose.core._2007_06.DataManagement.BaseClassInput[] classes);

    public static class BusinessObjectHierarchy
    {

        public String boName = "";

        public String boDisplayName = "";

        public String[] boParents = new String[0];

    }

    public static class DisplayableBusinessObjectsOut
    {

        public String boTypeName = "";

        public BusinessObjectHierarchy[] displayableBOTypeNames = new BusinessObjectHierarchy[0];

    }

    public static class DisplayableSubBusinessObjectsResponse
    {

        public DisplayableBusinessObjectsOut[] output = new DisplayableBusinessObjectsOut[0];

        public ServiceData serviceData;

    }

    /**
     * <code>findDisplayableSubBusinessObjectsWithDisplayNames</code> operation. This operation fetches the 'Displayable' sub business objects derived from given input business object type, with their display names and parents.
     */
    @InputParam (names = { "input" })
    public DisplayableSubBusinessObjectsResponse findDisplayableSubBusinessObjectsWithDisplayNames (
            com.teamcenter.services.loose.core._2008_06.DataManagement.BOWithExclusionIn[] input) throws ServiceException;

    // toolNames and toolDisplayNames describe the same tools and are read at the same index, as
    // internal name and display name. nameCanBeModified defaults to false.
    public static class GetDatasetCreationRelatedInfoResponse2
    {

        public String[] toolNames = new String[0];

        public String[] toolDisplayNames = new String[0];

        public String newDatasetName = "";

        public boolean nameCanBeModified;

        public String[] initValuePropertyRules = new String[0];

        public ServiceData serviceData;

    }

    /**
     * <code>getDatasetCreationRelatedInfo2</code> operation.<br>
     * Given a dataset type name, this operation returns information for creating datasets of that type. This information includes a list of available
     * tools, a pattern for new dataset name and whether the name can be modified by the user.<br><br>
     * For each tool the <code>GetDatasetCreationRelatedInfoResponse2.toolNames</code> field contains the internal name used for input of supported operations and
     * the <code>GetDatasetCreationRelatedInfoResponse2.toolDisplayNames</code> field contains the tool name to display to the user.<br>
     * The field <code>GetDatasetCreationRelatedInfoResponse2.nameCanBeModified</code> indicates whether the user can modify the value of the dataset name.
     */

    @InputParam (names = { "typeName", "parentObject" })
    public GetDatasetCreationRelatedInfoResponse2 getDatasetCreationRelatedInfo2 (String typeName,
            ModelObject parentObject);

    // islocalizable is a primitive and defaults to false.
    public static class LocalizableResults
    {
        public String propName = "";

        public boolean islocalizable;
    }

    public static class LocalizableStatusOutput
    {
        public String objTypeName = "";

        public LocalizableResults[] results = new LocalizableResults[0];
    }

    public static class LocalizableStatusInput
    {
        public String objTypeName = "";

        public String[] propNames = new String[0];
    }

    public static class LocalizableStatusResponse
    {
        public LocalizableStatusOutput[] results = new LocalizableStatusOutput[0];

        public ServiceData serviceData;
    }

    /**
     * This operation determines whether a property is localizable.<br>
     * This operation identifies which properties in a list are localizable, given an object type and a list of property names.
     *
     * @deprecated Use the LocalizeObject service to determine which properties are localizable.
     */
    @Deprecated
    @InputParam (names = { "inputInfo" })
    public LocalizableStatusResponse isPropertyLocalizable (LocalizableStatusInput[] inputInfo)
            throws ServiceException;

    /**
     * This operation sets localized property values.<br>
     * Given object and localized property information, this operation sets property values on the given object.<br>
     * The input parameter for this operation contains the object and the name, value and status for each property and the specified locale.
     */
    @InputParam (names = { "info" })
    public ServiceData setLocalizedProperties (LocalizedPropertyValuesInfo info);

    // Unlike setLocalizedProperties, which takes one info, this operation takes an array. Both
    // list their input as "info".
    @InputParam (names = { "info" })
    public ServiceData setLocalizedPropertyValues (LocalizedPropertyValuesInfo[] info);

}
