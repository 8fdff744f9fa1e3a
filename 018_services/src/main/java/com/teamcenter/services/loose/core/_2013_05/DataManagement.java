package com.teamcenter.services.loose.core._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
* <P>
* The <B>May 2013</B> Service contains additional operations from past
* releases plus new operations introduced for this release.
* <P>
* New operation <B>reviseObjects</B> added to perform revise of ITEMs and child
* objects.
*
*/
@XMLNamespace("http://teamcenter.com/Schemas/Core/2013-05/DataManagement")
public interface DataManagement
{
    /**
    * Contains input structures associated with <B>getSubTypeNames</B>. Each
    * structure represents business object type for which we need to retrieve the
    * sub type names.
    *
    */
    public static class SubTypeNamesInput
    {
        /**
        * The string representation of business object type.
        *
        */
        public String typeName = "";
        /**
        * The string representation of context name.
        *
        */
        public String contextName = "";
        /**
        * The string representation of exclusion preference.
        *
        */
        public String exclusionPreference = "";
    }

    /**
    * Contains output structure corresponding to a business object type from the
    * list of object types provided as input to fetch the sub type names.
    *
    */
    public static class SubTypeNamesOut
    {
        /**
        * The string representation of business object type.
        *
        */
        public String typeName = "";
        /**
        * The string representation of context name.
        *
        */
        public String contextName = "";
        /**
        * The string representation of exclusion preference.
        *
        */
        public String exclusionPreference = "";
        /**
        * The list of sub type names among which some of these are excluded based on
        * the exclusion preference.
        *
        */
        public String[] subTypeNames = new String[0];
        /**
        * The displayable names of the sub types.
        *
        */
        public String[] displayableSubTypeNames = new String[0];
    }

    /**
    * Response of the <B>getSubTypeNames</B> operation.
    *
    */
    public static class SubTypeNamesResponse
    {
        /**
        * Sub type information for each input type.
        *
        */
        public SubTypeNamesOut[] output = new SubTypeNamesOut[0];
        /**
        * The service data for the operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * This input structure represents input required for retrieving the deep copy
    * rules at the every stages of copying or revising.
    *
    */
    public static class DeepCopyData
    {
        /**
        * The attached object which is on the right hand side of the operation.
        *
        */
        public ModelObject attachedObject = null;
        /**
        * Property name of the specified object on left hand side.
        *
        */
        public String propertyName = "";
        /**
        * Property type of the specified attribute on left hand side.
        *
        */
        public String propertyType = "";
        /**
        * Copy action/operation. This is simple, revise or save as.
        *
        */
        public String copyAction = "";
        /**
        * Defines whether the object on left hand side is a parent object or
        * dependent object.
        *
        */
        public boolean isTargetPrimary;
        /**
        * Specifies whether there is a default rule for the object on left hand
        * side.
        *
        */
        public boolean isRequired;
        /**
        * Boolean value to describe whether the relations of the copied object
        * should be copied as well.
        *
        */
        public boolean copyRelations;
        /**
        * Input type for copy operation. In case of dependent option, it could be
        * object, revise or saveAs.
        *
        */
        public String operationInputTypeName = "";
        /**
        * Contains nested attribute data structure along with {propname, value} one
        * level down.
        *
        */
        public DeepCopyData[] childDeepCopyData = new DeepCopyData[0];
        /**
        * Map of name-value pair required for deep copy operation. For save as
        * operation we must supply name, target and revision. For revise operation
        * we must supply new revision id. For simple copy operation we must supply
        * new target object name.
        *
        */
        public Map<String, String[]> operationInputs = new HashMap<String, String[]>();
    }

    /**
     * Input for one object of the reviseObjects operation, sent under the name "reviseIn". A new
     * instance has a null targetObject, an empty reviseInputs map and no deep copy rules, so only
     * the fields the caller fills in are sent. Each reviseInputs value is an array of strings, so
     * a single value, such as one new revision id, goes as a one-element array. The deepCopyDatas
     * entries can nest further rules through childDeepCopyData, so they form a tree, not a flat
     * list. The same holds for the map of each DeepCopyData. A node whose childDeepCopyData stays
     * at its default empty array ends that branch.
     */
    public static class ReviseIn
    {
        /**
        * The target object.
        *
        */
        public ModelObject targetObject = null;
        /**
        * Revise inputs. Array of revision ids.
        *
        */
        public Map<String, String[]> reviseInputs = new HashMap<String, String[]>();
        /**
        * Contains the set of deep copy rules that tells relations to be copied for
        * the object that need to be deep copied.
        *
        */
        public DeepCopyData[] deepCopyDatas = new DeepCopyData[0];
    }

    /**
    * It contains the target reference and the objects newly created.
    *
    */
    public static class ReviseOut
    {
        /**
        * The target object.
        *
        */
        public ModelObject targetObject = null;
        /**
        * List of the newly created objects.
        *
        */
        public ModelObject[] objects = new ModelObject[0];
    }

    /**
    * This is a tree structure of revised output. It is because the child revision
    * has to be attached to the same root as parent.
    *
    */
    public static class ReviseTree
    {
        /**
        * Original object which is revised.
        *
        */
        public ModelObject originalObject = null;
        /**
        * Newly created object or childRevision of the same root.
        *
        */
        public ModelObject objectCopy = null;
        /**
        * Child objects of the REV which are revised and copied to the given
        * objectCopy.
        *
        */
        public ReviseTree[] childReviseNodes = new ReviseTree[0];
    }

    /**
     * Response of the reviseObjects operation. Its output and reviseTrees arrays start empty
     * rather than null, so a caller can iterate them without a null check. serviceData has no
     * initializer and stays null until it is set. Each ReviseTree holds its children in
     * childReviseNodes, so walking the result needs recursion. It stops at nodes whose child array
     * is empty. Each ReviseOut names its target and the new objects created for it, so callers can
     * match the output to the targetObject given in each ReviseIn.
     */
    public static class ReviseObjectsResponse
    {
        /**
        * Returns the list of newly created objects.
        *
        */
        public ReviseOut[] output = new ReviseOut[0];
        /**
        * Returns the list of ReviseTree representing tree of original objects and
        * its copy.
        *
        */
        public ReviseTree[] reviseTrees = new ReviseTree[0];
        /**
        * Revise operation response ServiceData.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * Input for the <B>getChildren</B> operation.
    *
    */
    public static class GetChildrenInputData
    {
        /**
        * The client ID referencing the input object.
        *
        */
        public String clientId = "";
        /**
        * The object whose children are retrieved.
        *
        */
        public ModelObject obj = null;
        /**
        * Names of the properties holding the children.
        *
        */
        public String[] propertyNames = new String[0];
    }

    /**
    * This structure holds data related to child objects of an object.
    *
    */
    public static class GetChildrenOutput
    {
        /**
        * Array of child objects.
        *
        */
        public ModelObject[] children = new ModelObject[0];
        /**
        * Relation name.
        *
        */
        public String propertyName = "";
    }

    /**
    * This input holds a structure is to retrieve the list of pasteRelations
    * details for the objects
    * <p>
    * This structure is used for input to the operation <B>getPasteRelations</B>.
    *
    */
    public static class GetPasteRelationsInputData
    {
        /**
        * The client ID referencing the input object.
        *
        */
        public String clientId = "";
        /**
        * The target object.
        *
        */
        public ModelObject obj = null;
        /**
        * The type name of the child object to be pasted.
        *
        */
        public String childTypeName = "";
    }

    /**
    * This structure holds details about a salient parent-child relation.
    *
    */
    public static class PasteRelationsInfo
    {
        /**
        * The name of the paste relation.
        *
        */
        public String pasteRelationName = "";
        /**
        * This Boolean flag indicates whether a relation can be expanded to display
        * its children or not.
        *
        */
        public boolean isExpandable;
    }

    /**
    * This structure provides the list of possible parent-child relationships for
    * an input object.
    *
    */
    public static class GetPasteRelationsOutput
    {
        /**
        * List of the possible parent-child relations for the given parent
        * object.
        *
        */
        public PasteRelationsInfo[] pasteRelationsInfo = new PasteRelationsInfo[0];
        /**
        * This index tells which relation is to be set as default preferred
        * relation.
        *
        */
        public int indexOfPreferred;
    }

    /**
    * This structure provides the details of the service operation
    * <B>getPasteRelations</B> for all objects.
    *
    */
    public static class GetPasteRelationsResponse
    {
        /**
        * The service data for this service operation.
        *
        */
        public ServiceData serviceData;
        /**
        * Map of each input object to its paste relations output.
        *
        */
        public Map<ModelObject, GetPasteRelationsOutput> outputMap = new HashMap<ModelObject, GetPasteRelationsOutput>();
    }

    /**
    * This is response containing list of children corresponding to the input
    * objects and property names.
    * <P>
    * This data structure helps in quick access of an desired structure without
    * the need for looping through a whole list.
    *
    */
    public static class GetChildrenResponse
    {
        /**
        * The service data for the operation.
        *
        */
        public ServiceData serviceData;
        /**
        * Map of input object (reference) and the corresponding output (array of
        * GetChildrenOutput), one entry per requested property.
        *
        */
        public Map<ModelObject, DataManagement.GetChildrenOutput[]> objectWithChildren = new HashMap<ModelObject, DataManagement.GetChildrenOutput[]>();
    }

    /**
    * Input for generating the next values of properties of a business object.
    *
    */
    public static class GenerateNextValuesIn
    {
        /**
        * The client ID referencing this input.
        *
        */
        public String clientId = "";
        /**
        * The type of operation for which the values are generated.
        *
        */
        public int operationType;
        /**
        * Name of the business object type.
        *
        */
        public String businessObjectName = "";
        /**
        * Map of property name to the selected pattern.
        *
        */
        public Map<String, String> propertyNameWithSelectedPattern = new HashMap<String, String>();
        /**
        * Map of property name to its values.
        *
        */
        public Map<String, String[]> propValues = new HashMap<String, String[]>();
        /**
        * Additional non property inputs.
        *
        */
        public Map<String, String> additionalInputParams = new HashMap<String, String>();
        /**
        * Inputs for the secondary (compound) objects.
        *
        */
        public Map<String, GenerateNextValuesIn[]> compoundObjectInput = new HashMap<String, GenerateNextValuesIn[]>();
    }

    /**
    * Response of the <B>generateNextValues</B> operation.
    *
    */
    public static class GenerateNextValuesResponse
    {
        /**
        * The service data for the operation.
        *
        */
        public ServiceData data;
        /**
        * Generated values for each input.
        *
        */
        public GeneratedValuesOutput[] generatedValues = new GeneratedValuesOutput[0];
    }

    /**
    * A single generated value.
    *
    */
    public static class GeneratedValue
    {
        /**
        * Error code of the generation.
        *
        */
        public int errorCode;
        /**
        * The generated next value.
        *
        */
        public String nextValue = "";
        /**
        * Whether the generated value can be modified.
        *
        */
        public boolean isModifiable;
    }

    /**
    * Generated values for one input.
    *
    */
    public static class GeneratedValuesOutput
    {
        /**
        * The client ID from the corresponding input.
        *
        */
        public String clientId = "";
        /**
        * Map of property name to its generated value.
        *
        */
        public Map<String, GeneratedValue> generatedValues = new HashMap<String, GeneratedValue>();
        /**
        * Generated values of the secondary objects.
        *
        */
        public Map<String, GeneratedValuesOutput[]> generatedValuesOfSecondaryObjects = new HashMap<String, GeneratedValuesOutput[]>();
    }

    /**
    * Input for validating property values of a business object.
    *
    */
    public static class ValidateInput
    {
        /**
        * The client ID referencing this input.
        *
        */
        public String clientId = "";
        /**
        * The type of operation for which the values are validated.
        *
        */
        public int operationType;
        /**
        * Name of the business object type.
        *
        */
        public String businessObjectName = "";
        /**
        * Map of property name to the values to validate.
        *
        */
        public Map<String, String[]> propValuesMap = new HashMap<String, String[]>();
        /**
        * Inputs for the secondary (compound) objects.
        *
        */
        public Map<String, ValidateInput[]> compoundObjectInput = new HashMap<String, ValidateInput[]>();
    }

    /**
    * Response of the <B>validateValues</B> operation.
    *
    */
    public static class ValidateValuesResponse
    {
        /**
        * Map of client ID to the validation results of that input.
        *
        */
        public Map<String, ValidationResults> validationResults = new HashMap<String, ValidationResults>();
        /**
        * The service data for the operation.
        *
        */
        public ServiceData serviceData;
    }

    /**
    * Validation results for one input.
    *
    */
    public static class ValidationResults
    {
        /**
        * Whether the ID is unique.
        *
        */
        public boolean uniqueID;
        /**
        * Validation status of each property.
        *
        */
        public ValidationStatus[] validationStatus = new ValidationStatus[0];
    }

    /**
    * Validation status of a single property.
    *
    */
    public static class ValidationStatus
    {
        /**
        * Name of the property.
        *
        */
        public String propName = "";
        /**
        * Status of the property value.
        *
        */
        public int valueStatus;
        /**
        * The modified value of the property.
        *
        */
        public String[] modifiedValue = new String[0];
    }

    /**
    * <P>
    * This operation is used to retrieve the list of child objects for the input
    * objects and names of relations to retrieve for them.
    *
    * @param inputs Input data.
    *
    * @return GetChildrenResponse Response containing list of children corresponding to the input objects and property names.
    *
    */
    @InputParam(names = "inputs")
    public GetChildrenResponse getChildren(DataManagement.GetChildrenInputData[] inputs);

    /**
    * Returns array of string of sub type names of the input type names after
    * filtering the excluded sub types.
    *
    * <p>
    * The exclusion preference names the sub types to be excluded.
    *
    *
    * @param inBOType A list of input structures to retrieve subtype names.
    *
    * @return SubTypeNamesResponse Response containing the list of output structure which contains the sub type info for the input type.
    *
    */
    @InputParam(names = "inBOTypeNames")
    public DataManagement.SubTypeNamesResponse getSubTypeNames(DataManagement.SubTypeNamesInput[] inBOType);

    /**
    * <B>reviseObjects</B> operation performs revise operation for Item and other
    * given non-Item objects.
    * <P>
    * When the caller selects the revise operation of Item with the some of its
    * object to another revision of the item, this operation creates a new
    * revision of the given Item and copy/attach the remaining objects provided as
    * input to the operation and finally creates the new objects related to the
    * item.
    * <p>
    * If the client has also provided any additional attributes to be overridden,
    * this operation overrides the values of all the requested
    * attributes/properties, archives the old value of the property and updates
    * the property by its new value for the new revisions of the objects. The
    * operation finally performs revision of the input list of Items objects and
    * non-Items objects for the given revision name, if the new revision, which
    * the caller wants to perform, is a valid operation for all validation rules
    * pertained to revise objects.
    *
    *
    * @param reviseIn Revise input detail.
    *
    * @return ReviseObjectsResponse Output of revise operation and ServiceData.
    *
    */
    @InputParam(names = "reviseIn")
    public DataManagement.ReviseObjectsResponse reviseObjects(DataManagement.ReviseIn[] reviseIn);

    /**
    * This service operation retrieves a set of next values of specified types.
    * The type of the object to be created and properties selected indicate the
    * style of the next value to be generated.
    * <p>
    * @param nextValInputs List of input containing type names and properties for which next value has to be generated along with the non property inputs.
    *
    * @return GenerateNextValuesResponse returns response object containing the map of generated values and their errorCodes along with ServiceData
    *
    */
    @InputParam(names = "generateNextValuesIn")
    public DataManagement.GenerateNextValuesResponse generateNextValues(DataManagement.GenerateNextValuesIn[] nextValInputs);

    /**
    * This operation returns a list of paste relations the user can choose from
    * for a given target object.
    *
    *
    * @param inputs The list of <B>GetPasteRelationsInputData</B> structures.
    *
    * @return GetPasteRelationsResponse Map of each input object to its paste relations output, and the ServiceData.
    *
    */
    @InputParam(names = "inputs")
    public GetPasteRelationsResponse getPasteRelations(DataManagement.GetPasteRelationsInputData[] inputs);

    /**
    * The validateValues operation validates the given property values of the
    * business objects described by the input.
    * <P>
    * For each input it reports whether the values are valid and returns a
    * modified value where the given one is not valid.
    *
    * @param inputs List of input containing object type and properties for which the property value has to be validated along with the non property inputs.
    *
    * @return ValidateValuesResponse Returns response object containing the map of validation results, with the validation status and modified values of each property, along with ServiceData.
    *
    */
    @InputParam(names = "inputs")
    public DataManagement.ValidateValuesResponse validateValues(DataManagement.ValidateInput[] inputs);
}
