package com.teamcenter.services.loose.core._2010_09;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * RowData starts with an empty rowAttrValueMap, and an empty map means the existing row is
 * deleted. A RowData sent without filling its map therefore removes the row instead of leaving it
 * unchanged. The dated namespace separates this interface from the other DataManagement versions.
 */
@XMLNamespace ("http://teamcenter.com/Schemas/Core/2010-09/DataManagement")
public interface DataManagement
{
    public static class NameValueStruct1
    {
        public String name = "";

        public String[] values = new String[0];

    }

    // timestamp has no initial value, so it stays null unless the caller sets it. vecNameVal
    // starts as an empty array.
    public static class PropInfo
    {
        public ModelObject object = null;

        public NameValueStruct1[] vecNameVal = new NameValueStruct1[0];

        /** It could be used as timestamp for concurrent check or database last modify date */
        public Calendar timestamp;
    }

    /**
     * This operation sets property values on business objects.<br>
     * Each input names an object and the property names and values to set on it.
     */
    @InputParam (names = { "info", "options" })
    public SetPropertyResponse setProperties (PropInfo[] info, String[] options);

    // Errors for setProperties arrive in a field named data. objPropMap is a HashMap keyed by
    // ModelObject, so its entries have no defined order.
    public static class SetPropertyResponse
    {
        public ServiceData data;

        public Map<ModelObject, String[]> objPropMap = new HashMap<ModelObject, String[]>();
    }

    /**
     * This operation verifies whether an extension should be executed or not.<br>
     * Returns boolean as 'true' if extension should run otherwise returns 'false'.
     */
    @InputParam (names = { "extensionInfo" })
    public VerifyExtensionResponse verifyExtension (VerifyExtensionInfo[] extensionInfo);

    public static class VerifyExtensionInfo
    {
        public String typeName = "";

        public String operationName = "";

        public String extensionName = "";

        public int extensionType;
    }

    // output starts as an empty array, so a response that sets nothing holds a zero-length array
    // of flags.
    public static class VerifyExtensionResponse
    {
        public boolean[] output = new boolean[0];

        public ServiceData serviceData;
    }

    public static class EventTypesOutput
    {
        public String clientId = "";

        public String[] auditableEvents = new String[0];

        public String[] subscribableEvents = new String[0];

    }

    public static class EventTypesResponse
    {
        public EventTypesOutput[] output = new EventTypesOutput[0];

        public ServiceData serviceData;
    }

    public static class EventObject
    {
        public String clientId = "";

        public ModelObject businessObject = null;

    }

    /**
     * This operation returns the auditable and subscribable event types of the given business objects.
     */
    @InputParam (names = { "input" })
    public EventTypesResponse getEventTypes (EventObject[] input);

    // propertyCount is a separate int and is not derived from propertyNames or propertyValues.
    // Nothing in this class keeps it equal to their lengths, so a caller that changes the arrays
    // must update it as well. errorCode defaults to 0 and errorMessage to an empty string.
    public static class PostEventObjectProperties
    {
        public String clientId = "";

        public ModelObject primaryObject = null;

        public ModelObject secondaryObject = null;

        public int propertyCount;

        public String[] propertyNames = new String[0];

        public String[] propertyValues = new String[0];

        public int errorCode;

        public String errorMessage = "";
    }

    // ifailError is a primitive int and reads 0 when it has not been set.
    public static class PostEventOutput
    {
        public String clientId = "";

        public int ifailError;
    }

    public static class PostEventResponse
    {
        public PostEventOutput[] output = new PostEventOutput[0];

        public ServiceData serviceData;
    }

    /**
     * This operation posts an event of the given type on business objects.
     */
    @InputParam (names = { "input", "eventTypeName" })
    public PostEventResponse postEvent (PostEventObjectProperties[] input, String eventTypeName) throws ServiceException;

    /**
     * Row level attribute data.
     */
    public static class RowData
    {
        /** Client generated ID to identify a Row object in output */
        public String clientId = "";

        /** Row object to be modified. If the RowObject does not exist a new one will be created. */
        public ModelObject rowObject = null;

        /**
         * If the input RowObject does not exist, a new row of this type will be created under the input Table.
         */
        public String rowType = "";

        /**
         * A map with attribute name as key and attribute value array as value.<br>
         * If the map is empty, the RowObject if exist will be deleted.
         */
        public Map<String, String[]> rowAttrValueMap = new HashMap<String, String[]>();
    }

    /**
     * This operation sets or creates new rows on static table objects.
     * <p>
     * The attributes on the rows are specified by name value pairs.
     */
    @InputParam (names = { "staticTableInfo", "rowProperties" })
    public CreateOrUpdateStaticTableDataResponse createOrUpdateStaticTableData (StaticTableInfo staticTableInfo,
            RowData[] rowProperties);

    public static class CreateOrUpdateStaticTableDataResponse
    {
        /** Collects all reported errors. */
        public ServiceData serviceData;

        /** The input Model Object with updated composite attributes of the last input row. */
        public ModelObject staticTableObject = null;
    }

    /**
     * The input parameter of <code>createOrUpdateStaticTableData</code> operation.
     */
    public static class StaticTableInfo
    {
        /** The table type. */
        public String tableType = "";

        /** The Table object being modified. */
        public ModelObject tableObject = null;
    }

    /**
     * This operation retrieves row data from a static table business object.
     */
    @InputParam (names = { "staticTable" })
    public StaticTableDataResponse getStaticTableData (ModelObject staticTable);

    // This response carries only clientId and serviceData, and serviceData stays null until it is
    // set.
    public static class StaticTableDataResponse
    {
        /** The clientId of the input. */
        public String clientId = "";

        public ServiceData serviceData;
    }

}
