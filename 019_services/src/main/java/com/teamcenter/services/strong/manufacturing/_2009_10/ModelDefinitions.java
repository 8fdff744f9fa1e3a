package com.teamcenter.services.strong.manufacturing._2009_10;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.ListOfValues;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * This service provides data model information, such as property descriptions, relation type definitions,
 * attachment rule definitions.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Manufacturing/2009-10/ModelDefinitions")
public interface ModelDefinitions
{


    /**
     * Get valid relations between 2 types of objects. The relation definitions are retrieved from the meta-model.
     * 
     * @param relationTypesInput The types that needs to be checked to return valid relation types (must be one or more types); first input source type
     *    attached to a new type as target. Note: all input source types must free of instances
     * 
     * @return GetValidRelationTypesResponse The list of relations valid to attach the input types (target and source in input).
     */
    @InputParam(names={"relationTypesInput"})
    public GetValidRelationTypesResponse getValidRelationTypes(RelationTypesInput[] relationTypesInput);

    /**
     * Gets a property descriptions for the given types and property names .
     * 
     * @param inputs Property descriptions for the choosen properties for the type.
     * 
     * @return AttachedPropDescsResponse The ServiceData object is used to return partial errors. It contains an array of ModelObjects that
     * correspond to the array of input objects. It can also contain an array of errors where each error 
     * contains the index to the corresponding input object.The list of PropeDesc for each of the properties in the input.
     *   
     * ServiceData may contain one or more of the following partial error(s): 
     * 
     * 39501 TYpe name is null or empty. 
     * 39502 Property name is null or empty. 
     * 39503 Property not found. 
     * 39504 Type not found. 
     */
    @InputParam(names={"inputs"})
    public AttachedPropDescsResponse getManufacturingPropretyDescs(PropDescInfo[] inputs)
    throws ServiceException;

    /**
     * Description of one property. propValueType runs from 1 to 7 and propType from 1 to 3, as
     * listed in their field comments, and attachedSpecifier runs from 1 to 3. A maxNumElems of -1
     * means an unbounded array, so a check of maxNumElems > 0 would wrongly reject unbounded
     * arrays.
     */
    public class PropDesc
    {
        // propName:
        // Name of the property.
        public String propName = "";

        // displayName:
        // Property identification.  The unique name of the property in DB.  The display name of the property as
        // displayed.  The property name that is displayed in the UI.
        public String displayName = "";

        // defaultValue:
        // The value a property has when first created.
        public String defaultValue = "";

        // propValueType:
        // 1=Boolean, 2=Date, 3=Double, 4=Integer, 5=Object, 6=String, 7=Unknown
        public int propValueType;

        // propType:
        // Property type:  general, form, object.  1=Property Type General, 2=Property Type Form, 3=Property
        // Type Object
        public int propType;

        // isDisplayable:
        // Whether the property is displayed.
        public boolean isDisplayable;

        // isArray:
        // Whether the property contains an array of values.
        public boolean isArray;

        // maxNumElems:
        // The max number of elements value that can be defined in the array, where the value -1 indicates an
        // unbounded array.
        public int maxNumElems;

        // lov:
        // The list of values (LOV).
        public ListOfValues lov = null;

        // isRequired:
        // Whether the property must be set before saving it to the database.
        public boolean isRequired;

        // isEnabled:
        // Whether the property is enabled.
        public boolean isEnabled;

        // isModifiable:
        // Whether the property is modifiable.
        public boolean isModifiable;

        // attachedSpecifier:
        // The type of specifier relationship: none, or directed, or inverse.  1=None,2=Directed, 3=Inverse
        public int attachedSpecifier;

        // maxLength:
        // Maximum number of characters
        public int maxLength;

        // interdependentProps:
        // List of property names, independent of others, that affect this property value
        public String[] interdependentProps = new String[0];

        // namingPatterns:
        // The list of special display formats.  The naming pattern supported are ex. '%##' - Three decimal
        // with zero pad,
        // '%00000000,%00000001,%00000002,......%99999999' - From 0 to 99999999 increment 1 and zero pad, '%<>@@####00' -
        // Surrounded by <,>,@, then 4 digit increment 0, '%@@,%AA,%BB,....%ZZ,%@@@@,%@@@@@@' - From A to ??? using
        // Capital letter like excel header.
        public String[] namingPatterns = new String[0];
    }

    /**
     * Pairs a property name with its description. propertyDesc starts as a new object, so it is
     * never null by default.
     */
    public class PropDescOutput
    {
        // propName:
        // The name of this property.
        public String propName = "";

        // propertyDesc:
        // The description of the property.
        public PropDesc propertyDesc = new PropDesc();
    }

    /**
     * A source and target type pair to test for valid relations. Both fields start as null.
     */
    public class RelationTypesInput
    {
        // sourceType:
        // This is the reference source type to test relation types.
        public ModelObject sourceType = null;

        // targetType:
        // This is the target type to test relation types.
        public ModelObject targetType = null;
    }

    /**
     * Internal name and display name of one valid relation type. Use name, not displayName, when
     * passing the relation to other operations.
     */
    public class RelationTypeInfo
    {
        // name:
        // The name of the valid relation type.
        public String name = "";

        // displayName:
        // The display name of the valid relation type.
        public String displayName = "";
    }

    /**
     * Result for one type pair. validRelationTypes can be empty when no relation is valid; that is
     * not an error.
     */
    public class RelationTypesOutput
    {
        // sourceType:
        // The source input type
        public ModelObject sourceType = null;

        // targetType:
        // The target input type.
        public ModelObject targetType = null;

        // validRelationTypes:
        // The list of valid relation types. The size of the list may be 0 if no relation types are valid.
        public RelationTypeInfo[] validRelationTypes = new RelationTypeInfo[0];
    }

    /**
     * Response for getValidRelationTypes. Results follow input order, and partial errors are
     * indexed by input.
     */
    public class GetValidRelationTypesResponse
    {
        // serviceData:
        // An empty service data means it is successful. Otw, the partial error will be returned by index to
        // the input.
        public ServiceData serviceData;

        // relationTypesResults:
        // The list of relations valid to attach the input types (source and target).  This should be
        // directly associated with the input.
        public RelationTypesOutput[] relationTypesResults = new RelationTypesOutput[0];
    }

    /**
     * Request for descriptions of the named properties of one type. Empty names cause partial
     * errors.
     */
    public class PropDescInfo
    {
        // typeName :
        // The name of this typeName
        public String typeName = "";

        // propNames:
        // The names of the properties to describe for the typeName.
        public String[] propNames = new String[0];
    }

    /**
     * Response keyed by input type name. A type name given twice ends up as a single map entry.
     */
    public class AttachedPropDescsResponse
    {
        // serviceData:
        // Any SOA related error, partial error, or success error goes into this property.
        public ServiceData serviceData;

        // inputTypeNameToPropDescOutput:
        // Map from input type name to the output property descriptions for each property
        public Map<String, PropDescOutput[]>  inputTypeNameToPropDescOutput = new HashMap<String, PropDescOutput[]> ();
    }
}
