package com.teamcenter.services.loose.core._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
* LOV operations provide various services related to List of Values. It provides
* methods for retrieving initial set of values for given owning object, retrieve
* next set of values , validate selected values based on the available values in
* the UI.
*
*/
@XMLNamespace("http://teamcenter.com/Schemas/Core/2013-05/LOV")
public interface LOV
{
    /**
    * Structure containing LOVs input details as well as filter data information.
    *
    */
    public static class InitialLovData
    {
        /**
        * This is a dummy LOV ModelObject.
        *
        */
        public ModelObject lov = null;
        /**
        * Input data to get LOV.
        *
        */
        public LOVInput lovInput = new LOVInput();
        /**
        * Name of property for which LOV details is requested.
        *
        */
        public String propertyName = "";
        /**
        * Information for filtering and sorting LOV values.
        *
        */
        public LovFilterData filterData = new LovFilterData();
    }

    /**
    * Encompassing structure for the various input elements.
    *
    */
    public static class LOVInput
    {
        /**
        * The secondary object.
        *
        */
        public ModelObject owningObject = null;
        /**
        * Name of the owning object business object.
        *
        */
        public String boName = "";
        /**
        * The operation on secondary object.
        *
        */
        public String operationName = "";
        /**
        * Property values needed for retrieving LOV details.
        *
        */
        public Map<String, String[]> propertyValues = new HashMap<String, String[]>();
    }

    /**
    * Filtering and sorting data.
    *
    */
    public static class LovFilterData
    {
        /**
        * Filter string provided by the caller.
        *
        */
        public String filterString = "";
        /**
        * Maximum results/values to be returned.
        *
        */
        public int maxResults;
        /**
        * Number of values to be returned.
        *
        */
        public int numberToReturn;
        /**
        * Name of property on which based on which the LOV values needs to be
        * returned.
        *
        */
        public String sortPropertyName = "";
        /**
        * The sort order.
        *
        */
        public int order;
    }

    /**
    * LOV behavior data defines how the UI in should be rendered. It also holds
    * data associations for an LOV.
    *
    */
    public static class LOVBehaviorData
    {
        /**
        * LOV Usage type like QueryUsage, MultiValueListBoxUsage etc.
        *
        */
        public int lovUsage;
        /**
        * LOV style like LOVWithDetails, LOV etc.
        *
        */
        public String style = "";
        /**
        * Column names.
        *
        */
        public LOVColumnNames columnNames = new LOVColumnNames();
        /**
        * This field tells whether a description is attached to property value or
        * not.
        *
        */
        public boolean[] descriptionsAttached = new boolean[0];
        /**
        * This field holds the names of dependent properties.
        *
        */
        public String[] dependendProps = new String[0];
        /**
        * This is the upper most limit of a range of values.
        *
        */
        public String rangeUpperLimit = "";
        /**
        * This is the lower most limit of a range of values.
        *
        */
        public String rangeLowerLimit = "";
    }

    /**
    * Columns names for LOVs.
    *
    */
    public static class LOVColumnNames
    {
        /**
        * LOV property value.
        *
        */
        public String lovValueProp = "";
        /**
        * LOV property's description.
        *
        */
        public String lovDescrProp = "";
        /**
        * Filter property names.
        *
        */
        public String[] filterProperties = new String[0];
        /**
        * Pairs of property names and their display names.
        *
        */
        public Map<String, String> displayNames = new HashMap<String, String>();
        /**
        * Pairs of property names and their Column management flags.
        *
        */
        public Map<String, BigInteger> columnManagementFlags = new HashMap<String, BigInteger>();
    }

    /**
    * LOV data structure.
    *
    */
    public static class LOVData
    {
        /**
        * LOV style.
        *
        */
        public String style = "";
        /**
        * Filter data.
        *
        */
        public LovFilterData filterData = new LovFilterData();
        /**
        * Array of objects in SearchResults which are not processed till now.
        *
        */
        public String[] unProcessedObjects = new String[0];
        /**
        * If true, then objects in SearchResults which are not processed.
        *
        */
        public boolean additionalValuesSkipped;
        /**
        * Index of current object in SearchResults.
        *
        */
        public int currentIndex;
        /**
        * LOV ModelObject.
        *
        */
        public ModelObject[] lovs = new ModelObject[0];
    }

    /**
    * LOV search results.
    *
    */
    public static class LOVSearchResults
    {
        /**
        * LOV value rows containing LOV values as well as their corresponding child
        * rows.
        *
        */
        public LOVValueRow[] lovValues = new LOVValueRow[0];
        /**
        * True if more values exist beyond the ones returned.
        *
        */
        public boolean moreValuesExist;
        /**
        * Property behavior details.
        *
        */
        public LOVBehaviorData behaviorData = new LOVBehaviorData();
        /**
        * Stores context information passed from the client. Client application must
        * pass the the returned LOVData object (this argument) from the previous
        * call.
        *
        */
        public LOVData lovData = new LOVData();
        /**
        * ServiceData for the operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * LOV value row.
    *
    */
    public static class LOVValueRow
    {
        /**
        * Value of the <B>puid</B> property of the LOV value object.
        *
        */
        public String uid = "";
        /**
        * Map of property name and its internal values.
        *
        */
        public Map<String, String[]> propInternalValues = new HashMap<String, String[]>();
        /**
        * Internal value type map for each property.
        *
        */
        public Map<String, BigInteger> propInternalValueTypes = new HashMap<String, BigInteger>();
        /**
        * Map of property name and its display values.
        *
        */
        public Map<String, String[]> propDisplayValues = new HashMap<String, String[]>();
        /**
        * List of child&apos;s LOVValueRow entries in case the LOV value has
        * children. This entries can be used for display purpose.
        *
        */
        public LOVValueRow[] childRows = new LOVValueRow[0];
    }

    /**
     * Response of the validateLOVValueSelections operation. propHasValidValues defaults to false,
     * so a response whose flag was never set reads as invalid selections. updatedPropValues is a
     * single LOVValueRow, not an array. Values of several properties are held in its maps, keyed
     * by property name, each value being an array of strings. A new instance has an empty row with
     * empty maps, an empty uid and no child rows, and no dependent property names. serviceData has
     * no initializer and stays null until it is set.
     */
    public static class ValidateLOVValueSelectionsResponse
    {
        /**
        * True if the selected values are valid for the property.
        *
        */
        public boolean propHasValidValues;
        /**
        * The names of the dependent properties.
        *
        */
        public String[] dependentPropNames = new String[0];
        /**
        * Updated property values of the lovInput corresponding to valid LOV values.
        *
        */
        public LOVValueRow updatedPropValues = new LOVValueRow();
        /**
        * ServiceData for the operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * The operation retrieves LOV behavior data along with first set of values in
    * the LOV. LOVSearchResults.lovData input parameter returns some flags
    * information which is used as input when the client calls the
    * &apos;getNextLOVValues&apos; operation to retrieve rest of the values.
    *
    * @param initialData Input structure containing LOV input data as well as filtering and sorting information. propertyName - This is property name for which LOV details is requested filterData - This is filtering and sorting information.
    *
    * @return LOVSearchResults contains results for the input structure.
    *
    */
    @InputParam(names = "initialData")
    public LOV.LOVSearchResults getInitialLOVValues(LOV.InitialLovData initialData);

    /**
    * The 'getNextLOVValues' operation can optionally be called by clients if they
    * want a subset of values returned by the 'getInitialLOVValues' operation call.
    * If the caller asks for all the possible values of a property in the UI, then
    * the client calls this operation continuously until &apos;more values exist'
    * flag returned from first call 'getInitialLOVValues' is returned as False.
    *
    * @param lovData LOVData required for providing the information to further the processing and return results.
    *
    * @return LOVSearchResults contains results for the input structure.
    *
    */
    @InputParam(names = "lovData")
    public LOV.LOVSearchResults getNextLOVValues(LOV.LOVData lovData);

    /**
    * This operation is used to validate the property values selected by the
    * user on the UI. It is invoked when the user presses the OK button of the LOV
    * dialog.
    * <p>
    * This operation returns the corresponding list of property names for which the
    * selected values are invalid. Each client application can then decide what to
    * do with the invalid values in the UI. For example deselect them, change the
    * background color etc.
    *
    * @param lovInput The LOV input of the object on which the operation is being performed.
    *
    * @param propName Name of the property whose selected values are validated.
    *
    * @param selectedPropValues UIDs of the selected LOV value rows to validate.
    *
    * @return ValidateLOVValueSelectionsResponse structure containing the validations results.
    *
    */
    @InputParam(names = {"lovInput", "propName", "uidOfSelectedRows"})
    public LOV.ValidateLOVValueSelectionsResponse validateLOVValueSelections(LOV.LOVInput lovInput,
                                                                             String propName,
                                                                             String[] selectedPropValues);
}
