package com.teamcenter.services.strong.structuremanagement._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Namespace URI for the 2012-09 VariantManagement schema; the create and substitute structures
 * below serialize under it.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/StructureManagement/2012-09/VariantManagement")
public interface VariantManagement
{
    /**
     * Create a variant ItemRevision based on the input BOMLine 'genericBOMLine' and substitute it.
     * 
     * @param createAndSubstituteVIInput
     *            List of CreateAndSubsVIInput structures containing the generic BOMLine and a descriptor used to
     *            create the new object.
     * @return CreateAndSubsVIResponse
     */
    @InputParam(names =
    { "createAndSubstituteVIInput" })
    public CreateAndSubsVIResponse createAndSubstituteVariantItem(CreateAndSubsVIInput[] createAndSubstituteVIInput);

    /**
     * Create a variant ItemRevision based on the input BOMLine 'genericBOMLine'.
     * 
     * @param createVIInputs
     *            List of CreateVIInput's containing input BOMLine 'genericBOMLine' and a descriptor and a boolean.
     * @return List of CreateVIOutput
     */
    @InputParam(names =
    { "createVIInputs" })
    public CreateVIResponse createVariantItem(CreateVIInput[] createVIInputs);

    /**
     * Input of the create and substitute operation.
     */
    public class CreateAndSubsVIInput
    {
        // BOMLine of the generic item
        public BOMLine genericBOMLine = null;

        // Create or SaveAs descriptor for the operation
        public CreateOrSaveAsDescriptor createOrSaveAsDescriptor = new CreateOrSaveAsDescriptor();

        // BOMLine of the variant item
        public BOMLine viBOMLine = null;

        // Check if the object has to be linked to the generic item.
        public boolean linkVIToGenericItem;

        // If true, an existing variant item is looked up before a new one is created
        public boolean findVIBeforeCreate;
    }

    /**
     * This represents object returned after the create and substitute operation.
     */
    public class CreateAndSubsVIOutput
    {
        // BOMLine of the generic item
        public BOMLine genericBOMLine = null;

        // BOMLine of the variant item
        public BOMLine viBOMLine = null;

        // Newly created Item Revision
        public ItemRevision newVariantItemRevision = null;

        // Boolean to identify if a existing VariantItem was reused.
        public boolean isExistingVIFound;
    }

    /**
     * Response of the create and substitute operation.
     */
    public class CreateAndSubsVIResponse
    {
        // List of CreateAndSubsVIOutputs
        public CreateAndSubsVIOutput[] createAndSubsOutputs = new CreateAndSubsVIOutput[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * This is returned by the service.
     * Output of the Variant Item created.
     */
    public class CreateVIOutput
    {
        // BOMLine of the generic item
        public BOMLine genericBOMLine = null;

        // Newly created Item Revision
        public ItemRevision newVariantItemRevision = null;
    }

    /**
     * This structure is part of CreateAndSubsVIInput and CreateVIInput.
     */
    public class CreateOrSaveAsDescriptor
    {
        // Array of item properties
        public ItemProperties[] properties = new ItemProperties[0];

        // SaveAs input data
        public SaveAsIn saveAsIn = new SaveAsIn();

        // Flag selecting create or SaveAs
        public boolean bCreateOrSaveAsFlag;
    }

    /**
     * Input of the create variant item operation.
     */
    public class CreateVIInput
    {
        // BOMLine of the generic item
        public BOMLine genericBOMLine = null;

        // Create or SaveAs descriptor for the operation
        public CreateOrSaveAsDescriptor createOrSaveAsDescriptor = new CreateOrSaveAsDescriptor();

        // Check if the object has to be linked to the generic item.
        public boolean linkVIToGenericItem;
    }

    /**
     * Response of the create variant item operation.
     */
    public class CreateVIResponse
    {
        // List of CreateVIOutputs
        public CreateVIOutput[] createVariantItemOutput = new CreateVIOutput[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Deep copy data of an attached object.
     */
    public class DeepCopyData
    {
        // A BusinessObject whose data is to be copied
        public ModelObject attachedObject = null;

        // Relation name
        public String propertyName = "";

        // Property type
        public String propertyType = "";

        // Copy action
        public String copyAction = "";

        // Indicates whether the target is primary.
        public boolean isTargetPrimary;

        // Indicates whether the property is required or not.
        public boolean isRequired;

        // Indicates whether relations are copied or not.
        public boolean copyRelations;

        // Name of the type of object specified in SaveAsInput.boName
        public String saveAsInputTypeName = "";

        // A BusinessObject structure containing the attributes of the newly created object
        public SaveAsInput saveAsInput = new SaveAsInput();

        // Array of mappings for child properties
        public DeepCopyData[] childDeepCopyData = new DeepCopyData[0];
    }

    /**
     * A structure to allow clients to pass in extended attributes for creation
     */
    public class ExtendedAttributes
    {
        // Object type
        public String objectType = "";

        // Name/Value pairs for each attribute
        public Map<String, String> attributes = new HashMap<String, String>();
    }

    /**
     * A structure to allow clients to pass in properties to be set upon creation
     */
    public class ItemProperties
    {
        // The client id to be returned to the client
        public String clientId = "";

        // The ID of the item
        public String itemId = "";

        // The name of the item
        public String name = "";

        // The type of the item
        public String type = "";

        // The ID of the item revision
        public String revId = "";

        // The unit of measure
        public String uom = "";

        // The description of the item
        public String description = "";

        // The extended attributes as name value pairs
        public ExtendedAttributes[] extendedAttributes = new ExtendedAttributes[0];
    }

    /**
     * SaveAs input data of the descriptor
     */
    public class SaveAsIn
    {
        // The object to be saved as
        public ModelObject targetObject = null;

        // A BusinessObject structure containing the attributes of the newly created object
        public SaveAsInput saveAsInput = new SaveAsInput();

        // Deep copy data of the attached objects
        public DeepCopyData[] deepCopyDatas = new DeepCopyData[0];
    }

    /**
     * This structure is part of SaveAsIn and DeepCopyData.
     */
    public class SaveAsInput
    {
        // The name of the BO to create
        public String boName = "";

        // string properties
        public Map<String, String> stringProps = new HashMap<String, String>();

        // string array properties
        public Map<String, String[]> stringArrayProps = new HashMap<String, String[]>();

        // double properties
        public Map<String, Double> doubleProps = new HashMap<String, Double>();

        // double array properties
        public Map<String, double[]> doubleArrayProps = new HashMap<String, double[]>();

        // float properties
        public Map<String, Float> floatProps = new HashMap<String, Float>();

        // float array properties
        public Map<String, float[]> floatArrayProps = new HashMap<String, float[]>();

        // integer properties
        public Map<String, BigInteger> intProps = new HashMap<String, BigInteger>();

        // integer array properties
        public Map<String, int[]> intArrayProps = new HashMap<String, int[]>();

        // boolean properties
        public Map<String, Boolean> boolProps = new HashMap<String, Boolean>();

        // boolean array properties
        public Map<String, boolean[]> boolArrayProps = new HashMap<String, boolean[]>();

        // date properties
        public Map<String, Calendar> dateProps = new HashMap<String, Calendar>();

        // date array properties.
        public Map<String, Calendar[]> dateArrayProps = new HashMap<String, Calendar[]>();

        // tag properties
        public Map<String, ModelObject> tagProps = new HashMap<String, ModelObject>();

        // tag array properties
        public Map<String, ModelObject[]> tagArrayProps = new HashMap<String, ModelObject[]>();
    }
}
