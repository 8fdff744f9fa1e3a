package com.teamcenter.services.strong.cad._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CadAttrMappingDefinition;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.ListOfValues;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Manage Part/ItemRevision, Dataset, relation objects and GRM relations.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2007-01/DataManagement")
public interface DataManagement {
    /**
     * This operation will either create or update items, item revisions,
     * datasets and their references and return the created objects.
     * The client sets the clientId in the input to map the client data with
     * the output returned by the operation.
     *
     * param creatParts array of part information that will be either used to
     * fetch the part for update or to create one.
     */
    @Deprecated
    @InputParam(names={"info"})
    CreateOrUpdatePartsResponse createOrUpdateParts(PartInfo[] creatParts);

    /**
     * Creates or updates relations between the given objects (primary and
     * secondary).
     *
     * param info list of relations to be created
     *
     * param complete completeness flag
     *
     * param pref preferences for this service operation
     */
    @InputParam(names={"info","complete","pref"})
    CreateOrUpdateRelationsResponse createOrUpdateRelations(CreateOrUpdateRelationsInfo[] info, boolean complete, CreateOrUpdateRelationsPref pref);

    /**
     * Expands the GRM relations of the given objects. The relation types and
     * the types of the other side objects are filtered by the preferences.
     *
     * param objects list of object(s) as root for expansion
     *
     * param pref preferences for this service operation
     */
    @InputParam(names={"objects","pref"})
    ExpandGRMRelationsResponse expandGRMRelations(ModelObject[] objects, ExpandGRMRelationsPref pref);

    /**
     * Fetches the objects related to the given objects, filtered by the
     * relation types and object types given in the preferences.
     *
     * param objects list of object(s) as root for expansion
     *
     * param pref preferences for this service operation
     */
    @InputParam(names={"objects","pref"})
    ExpandPrimaryObjectsResponse expandPrimaryObjects(ModelObject[] objects, ExpandPrimaryObjectsPref pref);

    /**
     * This operation generates alternate ids for each input, based on its
     * id context, pattern and count.
     *
     * param input list of objects and pattern used to generate alternate id.
     */
    @InputParam(names={"input"})
    GenerateAlternateIdsResponse generateAlternateIds(GenerateAlternateIdsProperties[] input);

    /**
     * This operation returns all the CAD attribute mappings.
     */
    @Deprecated
    @InputParam(names={})
    GetAllAttrMappingsResponse getAllAttrMappings() throws ServiceException;

    /**
     * This operation returns the attribute mappings defined for a particular
     * dataset type.
     *
     * param info specifies the dataset type name, the item type name and a
     * flag indicating whether to find mapping for the exact types or for the
     * parent types.
     */
    @Deprecated
    @InputParam(names={"info"})
    GetAttrMappingsForDatasetTypeResponse getAttrMappingsForDatasetType(GetAttrMappingsForDatasetTypeCriteria[] info) throws ServiceException;

    /**
     * This operation returns all available type names among all the classes
     * passed as input.
     *
     * param classes list of classes
     */
    @Deprecated
    @InputParam(names={"classes"})
    GetAvailableTypesResponse getAvailableTypes(String[] classes);

    /**
     * This operation returns the value of properties mapped to dataset
     * attribute using cad attribute mapping definition.
     *
     * param info input data
     */
    @InputParam(names={"info"})
    ResolveAttrMappingsForDatasetResponse resolveAttrMappingsForDataset(ResolveAttrMappingsForDatasetInfo[] info) throws ServiceException;

    /**
     * Expands the given folders into their sub folders, items, item revisions
     * and datasets according to the preferences.
     *
     * param folders array of folders to be expanded.
     *
     * param pref various preferences for this service operation
     */
    @InputParam(names={"folders","pref"})
    ExpandFoldersForCADResponse expandFoldersForCAD(Folder[] folders, ExpandFolderForCADPref pref);

    /**
     * Pairs a mapping definition with the descriptor of its property. The definition starts null,
     * and propDesc starts as a fresh PropDescriptor, so it is never null by default.
     */
    public static class AttrMappingInfo
    {
        public AttrMappingInfo() {
            cadAttrMappingDefinition = null;
            propDesc = new PropDescriptor();
        }

        public CadAttrMappingDefinition cadAttrMappingDefinition;

        public PropDescriptor propDesc;
    }

    /**
     * One name and value pair, both held as strings. Each starts empty rather than null.
     */
    public static class AttributeInfo
    {
        public AttributeInfo() {
            name = "";
            value = "";
        }

        public String name;

        public String value;
    }

    /**
     * dataset starts null, createNewVersion starts false and the ticket list starts empty. A
     * default entry therefore asks for no new version and carries no files.
     */
    public static class CommitDatasetFileInfo
    {
        public CommitDatasetFileInfo() {
            dataset = null;
            datasetFileTicketInfos = new DatasetFileTicketInfo[0];
        }

        public Dataset dataset;

        /**
         * Specifies whether a new version of the dataset has to be created.
         */
        public boolean createNewVersion;

        /**
         * specifies the DatasetFileTicketInfo list with file actions.
         */
        public DatasetFileTicketInfo[] datasetFileTicketInfos;
    }

    /**
     * This type contains a part and its objects.
     */
    public static class CreateOrUpdatePartsOutput
    {
        /**
         * clientId and the three output lists start empty. item and itemRev start null until the
         * part is loaded or created.
         */
        public CreateOrUpdatePartsOutput() {
            clientId = "";
            item = null;
            itemRev = null;
            datasetOutput = new DatasetOutput[0];
            extraItemObjs = new ExtraObjectOutput[0];
            extraItemRevObjs = new ExtraObjectOutput[0];
        }

        /**
         * Unique ID identifying the complete part input.
         */
        public String clientId;

        /**
         * Item object of the part loaded or created
         */
        public Item item;

        /**
         * ItemRevision object of the part loaded or created
         */
        public ItemRevision itemRev;

        /**
         * Dataset objects of the part loaded or created
         */
        public DatasetOutput[] datasetOutput;

        /**
         * Extra objects of the item of the part loaded or created
         */
        public ExtraObjectOutput[] extraItemObjs;

        /**
         * Extra objects of the item revision of the part loaded or created
         */
        public ExtraObjectOutput[] extraItemRevObjs;
    }

    /**
     * output starts empty. serviceData is not set here and stays null until the response is
     * filled.
     */
    public static class CreateOrUpdatePartsResponse
    {
        public CreateOrUpdatePartsResponse() {
            output = new CreateOrUpdatePartsOutput[0];
        }

        public CreateOrUpdatePartsOutput[] output;

        /**
         * Service data containing created objects and any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    /**
     * This structure contains basic relation information.
     */
    public static class CreateOrUpdateRelationsInfo
    {
        /**
         * Every field starts as an empty string or null. clientId is what ties this input to the
         * CreateOrUpdateRelationsOutput that carries the same ID.
         */
        public CreateOrUpdateRelationsInfo() {
            clientId = "";
            relationType = "";
            primaryObject = null;
            secondaryObject = null;
            relation = null;
            userData = null;
        }

        /**
         * Specifies the client ID for this instance.
         */
        public String clientId;

        /**
         * Specifies the type of relation.
         */
        public String relationType;

        /**
         * Specifies the primary object.
         */
        public ModelObject primaryObject;

        /**
         * Specifies the secondary object.
         */
        public ModelObject secondaryObject;

        /**
         * Specifies the relation object.
         */
        public ImanRelation relation;

        /**
         * userData takes any ModelObject and starts null.
         */
        public ModelObject userData;
    }

    /**
     * This structure contains basic relation information.
     */
    public static class CreateOrUpdateRelationsOutput
    {
        public CreateOrUpdateRelationsOutput() {
            clientId = "";
            relation = null;
        }

        /**
         * Specifies the client ID set in the input.
         */
        public String clientId;

        /**
         * Specifies the relation object created.
         */
        public ImanRelation relation;
    }

    /**
     * Contains relations and object types preferences
     */
    public static class CreateOrUpdateRelationsPref
    {
        /**
         * By default there are no relation and type filters.
         */
        public CreateOrUpdateRelationsPref() {
            info = new RelationAndTypesFilter2[0];
        }

        public RelationAndTypesFilter2[] info;
    }

    public static class CreateOrUpdateRelationsResponse
    {
        /**
         * output starts empty. serviceData stays null until the response is filled.
         */
        public CreateOrUpdateRelationsResponse() {
            output = new CreateOrUpdateRelationsOutput[0];
        }

        public CreateOrUpdateRelationsOutput[] output;

        /**
         * Service data containing created objects and any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    /**
     * This structure contains basic dataset file information.
     */
    public static class DatasetFileInfo
    {
        /**
         * The three strings start empty. isText and allowReplace start false, so a default entry
         * describes a binary file that does not replace the existing dataset file.
         */
        public DatasetFileInfo() {
            clientId = "";
            fileName = "";
            namedReferencedName = "";
        }

        /**
         * Specifies the client ID.
         */
        public String clientId;

        /**
         * Specifies the dataset file name.
         */
        public String fileName;

        /**
         * Specifies the named reference name.
         */
        public String namedReferencedName;

        /**
         * True specifies that the file is a text file; False, if the
         * file is a binary file.
         */
        public boolean isText;

        /**
         * True specifies that the file can replace the existing dataset file.
         */
        public boolean allowReplace;
    }

    /**
     * Dataset file information with its file ticket.
     */
    public static class DatasetFileTicketInfo
    {
        /**
         * datasetFileInfo starts as a fresh DatasetFileInfo, never null, and ticket starts as an
         * empty string.
         */
        public DatasetFileTicketInfo() {
            datasetFileInfo = new DatasetFileInfo();
            ticket = "";
        }

        /**
         * Contains information about file data.
         */
        public DatasetFileInfo datasetFileInfo;

        /**
         * Contains the file ticket.
         */
        public String ticket;
    }

    /**
     * Describe the DataSet.
     */
    public static class DatasetInfo
    {
        /**
         * All strings start empty and all lists start with length zero. dataset starts null and
         * createNewVersion starts false, so a default entry names no existing dataset and asks for
         * no new version.
         */
        public DatasetInfo() {
            clientId = "";
            dataset = null;
            name = "";
            description = "";
            type = "";
            id = "";
            datasetRev = "";
            itemRevRelationName = "";
            namedReferencePreference = "";
            attrList = new AttributeInfo[0];
            mappingAttributes = new AttributeInfo[0];
            extraObject = new ExtraObjectInfo[0];
            datasetFileInfos = new DatasetFileInfo[0];
            namedReferenceObjectInfos = new NamedReferenceObjectInfo[0];
        }

        /**
         * Specifies the client ID.
         */
        public String clientId;

        /**
         * Existing dataset to be loaded for update
         */
        public Dataset dataset;

        /**
         * Dataset name
         */
        public String name;

        /**
         * Dataset description
         */
        public String description;

        /**
         * Type of dataset to be created.
         */
        public String type;

        /**
         * Dataset id
         */
        public String id;

        /**
         * Dataset revision id
         */
        public String datasetRev;

        /**
         * Dataset relation name
         */
        public String itemRevRelationName;

        /**
         * true - Create new version of the dataset.
         */
        public boolean createNewVersion;

        /**
         * The named reference preference to use when the named reference files
         * need to be moved.
         */
        public String namedReferencePreference;

        /**
         * Dataset attributes. Empty by default.
         */
        public AttributeInfo[] attrList;

        /**
         * Attributes of the Item/ItemRevision/ImanFile to be mapped in the
         * dataset.
         */
        public AttributeInfo[] mappingAttributes;

        /**
         * Extra objects with additional information. Empty by default.
         */
        public ExtraObjectInfo[] extraObject;

        /**
         * Info on named reference files. Empty by default.
         */
        public DatasetFileInfo[] datasetFileInfos;

        /**
         * Info on named reference objects.
         */
        public NamedReferenceObjectInfo[] namedReferenceObjectInfos;
    }

    /**
     * This type contains the created dataset, the files attached and new files
     * created.
     */
    public static class DatasetOutput
    {
        /**
         * clientId starts empty, dataset starts null and the three lists start empty.
         */
        public DatasetOutput() {
            clientId = "";
            dataset = null;
            commitInfo = new CommitDatasetFileInfo[0];
            extraObjs = new ExtraObjectOutput[0];
            namedRefObjs = new ExtraObjectOutput[0];
        }

        public String clientId;

        public Dataset dataset;

        /**
         * CommitDatasetFileInfo
         */
        public CommitDatasetFileInfo[] commitInfo;

        /**
         * Extra objects related to this Dataset
         */
        public ExtraObjectOutput[] extraObjs;

        /**
         * Named reference objects of this Dataset
         */
        public ExtraObjectOutput[] namedRefObjs;
    }

    /**
     * expItemRev controls latestNRevs. With expItemRev true and latestNRevs 2, the two latest
     * revisions of each item are expanded.
     */
    public static class ExpandFolderForCADPref
    {
        public ExpandFolderForCADPref() {
            // expItemRev is set false here, so latestNRevs, which starts at 0, is ignored until
            // the flag is turned on.
            expItemRev = false;
            info = new RelationAndTypesFilter2[0];
        }

        /**
         * Whether item revisions are expanded; latestNRevs is ignored when
         * this flag is <b>not</b> set
         */
        public boolean expItemRev;

        /**
         * The number of latest revisions of each item to be expanded.
         * latestNRevs will be ignored when expItemRev flag is <b>not</b> set
         */
        public int latestNRevs;

        /**
         * Specifies the relation type and object type for expansion
         */
        public RelationAndTypesFilter2[] info;
    }

    /**
     * This type carries the output item and their corresponding item revs and
     * datasets.
     */
    public static class ExpandFoldersForCADItemOutput
    {
        /**
         * outputItem starts null and its revision list starts empty.
         */
        public ExpandFoldersForCADItemOutput() {
            outputItem = null;
            itemRevsOutput = new ExpandFoldersForCADItemRevOutput[0];
        }

        /**
         * Expanded Item
         */
        public Item outputItem;

        /**
         * Holds the revisions of outputItem together with their datasets.
         */
        public ExpandFoldersForCADItemRevOutput[] itemRevsOutput;
    }

    /**
     * This type carries the output item rev along with its datasets.
     */
    public static class ExpandFoldersForCADItemRevOutput
    {
        /**
         * The revision starts null and the dataset list starts empty.
         */
        public ExpandFoldersForCADItemRevOutput() {
            outputItemRevs = null;
            outputDatasets = new Dataset[0];
        }

        /**
         * Holds a single ItemRevision even though the name is plural.
         */
        public ItemRevision outputItemRevs;

        public Dataset[] outputDatasets;
    }

    public static class ExpandFoldersForCADOutput
    {
        /**
         * inputFolder starts null, and the folder, item and revision lists start empty.
         */
        public ExpandFoldersForCADOutput() {
            inputFolder = null;
            fstlvlFolders = new Folder[0];
            itemsOutput = new ExpandFoldersForCADItemOutput[0];
            itemRevsOutput = new ExpandFoldersForCADItemRevOutput[0];
        }

        /**
         * Input folder
         */
        public Folder inputFolder;

        /**
         * First level of sub folders of inputFolder
         */
        public Folder[] fstlvlFolders;

        /**
         * Corresponding items of this folder
         */
        public ExpandFoldersForCADItemOutput[] itemsOutput;

        /**
         * Corresponding item revisions of this folder
         */
        public ExpandFoldersForCADItemRevOutput[] itemRevsOutput;
    }

    public static class ExpandFoldersForCADResponse
    {
        /**
         * output starts empty. serviceData stays null until the response is filled.
         */
        public ExpandFoldersForCADResponse() {
            output = new ExpandFoldersForCADOutput[0];
        }

        /**
         * The input folders and all related objects (via filtered
         * relations).
         */
        public ExpandFoldersForCADOutput[] output;

        /**
         * Service data containing any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    /**
     * This type contains related objects to be returned to requester and their
     * relation type.
     */
    public static class ExpandGRMRelationsData
    {
        /**
         * otherSideObjects starts empty and relationName starts as an empty string.
         */
        public ExpandGRMRelationsData() {
            otherSideObjects = new ModelObject[0];
            relationName = "";
        }

        /**
         * Objects on the other side of the relation.
         */
        public ModelObject[] otherSideObjects;

        /**
         * Relation between the inputObject and otherSideObjects.
         */
        public String relationName;
    }

    /**
     * Input object with its related objects.
     */
    public static class ExpandGRMRelationsOutput
    {
        /**
         * inputObject starts null and otherSideObjData starts empty.
         */
        public ExpandGRMRelationsOutput() {
            inputObject = null;
            otherSideObjData = new ExpandGRMRelationsData[0];
        }

        /**
         * Input object
         */
        public ModelObject inputObject;

        /**
         * Related objects to be returned to requester and their relations.
         */
        public ExpandGRMRelationsData[] otherSideObjData;
    }

    public static class ExpandGRMRelationsPref
    {
        /**
         * expItemRev starts false and info starts with no filters.
         */
        public ExpandGRMRelationsPref() {
            expItemRev = false;
            info = new RelationAndTypesFilter2[0];
        }

        /**
         * The flag takes effect only when it is set. It is never set by default.
         */
        public boolean expItemRev;

        /**
         * Provide the relation name(s) and object types to be used to find the
         * secondary object(s) for expansion.
         */
        public RelationAndTypesFilter2[] info;
    }

    public static class ExpandGRMRelationsResponse
    {
        /**
         * output starts empty. serviceData stays null until the response is filled.
         */
        public ExpandGRMRelationsResponse() {
            output = new ExpandGRMRelationsOutput[0];
        }

        /**
         * Each entry of this array provides information for a single input
         * object.
         */
        public ExpandGRMRelationsOutput[] output;

        /**
         * Service data containing any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    /**
     * Same shape as ExpandGRMRelationsData. otherSideObjects starts empty and relationName starts
     * as an empty string.
     */
    public static class ExpandPrimaryObjectsData
    {
        public ExpandPrimaryObjectsData() {
            otherSideObjects = new ModelObject[0];
            relationName = "";
        }

        /**
         * Related objects to be returned to requester.
         */
        public ModelObject[] otherSideObjects;

        /**
         * Relation between the inputObject and otherSideObjects.
         */
        public String relationName;
    }

    public static class ExpandPrimaryObjectsOutput
    {
        /**
         * inputObject starts null and otherSideObjData starts empty.
         */
        public ExpandPrimaryObjectsOutput() {
            inputObject = null;
            otherSideObjData = new ExpandPrimaryObjectsData[0];
        }

        /**
         * Input object
         */
        public ModelObject inputObject;

        /**
         * Related objects to be returned to requester and their relations.
         */
        public ExpandPrimaryObjectsData[] otherSideObjData;
    }

    public static class ExpandPrimaryObjectsPref
    {
        /**
         * expItemRev starts false and info starts with no filters.
         */
        public ExpandPrimaryObjectsPref() {
            expItemRev = false;
            info = new RelationAndTypesFilter2[0];
        }

        public boolean expItemRev;

        /**
         * Provide the relation name(s) and object types to be used to find the
         * related object(s) for expansion.
         */
        public RelationAndTypesFilter2[] info;
    }

    public static class ExpandPrimaryObjectsResponse
    {
        /**
         * output starts empty. serviceData stays null until the response is filled.
         */
        public ExpandPrimaryObjectsResponse() {
            output = new ExpandPrimaryObjectsOutput[0];
        }

        /**
         * Related objects and the relations to be returned to requester
         */
        public ExpandPrimaryObjectsOutput[] output;

        /**
         * Service data containing any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    /**
     * This type contains a secondary object that has some attributes that
     * require to be set.
     */
    public static class ExtraObjectInfo
    {
        /**
         * object starts null, meaning no existing object is given. The two names and clientId
         * start empty, and the attribute list starts empty.
         */
        public ExtraObjectInfo() {
            object = null;
            clientId = "";
            relationTypeName = "";
            typeName = "";
            attrNameValuePairs = new AttributeInfo[0];
        }

        /**
         * Existing object, if any.
         */
        public ModelObject object;

        /**
         * Unique identifier used to link the object to the output.
         */
        public String clientId;

        /**
         * Relation type between parent object and this object.
         */
        public String relationTypeName;

        /**
         * Object type.
         */
        public String typeName;

        /**
         * Attribute name value parameters needed to be set for create instance.
         */
        public AttributeInfo[] attrNameValuePairs;
    }

    /**
     * This type contains a created or updated extra object.
     */
    public static class ExtraObjectOutput
    {
        /**
         * clientId starts empty and object starts null.
         */
        public ExtraObjectOutput() {
            clientId = "";
            object = null;
        }

        /**
         * Unique client id typically used to link the object to input items.
         */
        public String clientId;

        /**
         * A model object with attributes set.
         */
        public ModelObject object;
    }

    /**
     * Input for generating alternate ids.
     */
    public static class GenerateAlternateIdsProperties
    {
        /**
         * count starts at 0, so an entry built here asks for no IDs until count is set. idContext
         * and parentAltId start null, and both strings start empty.
         */
        public GenerateAlternateIdsProperties() {
            idContext = null;
            pattern = "";
            altIdType = "";
            parentAltId = null;
        }

        /**
         * Id context of the alternate ids.
         */
        public ModelObject idContext;

        /**
         * Specifies which Alternate ID pattern to use.
         */
        public String pattern;

        /**
         * Specifies the type of alternate ID to be created.
         */
        public String altIdType;

        /**
         * Parent alternate id.
         */
        public ModelObject parentAltId;

        /**
         * Number of alternate ids to generate.
         */
        public int count;
    }

    public static class GenerateAlternateIdsResponse
    {
        public GenerateAlternateIdsResponse() {
            // Keys are BigInteger, so a lookup must use BigInteger.valueOf(i). Calling get with a
            // plain int such as 1 boxes it to Integer, which never equals a BigInteger, so it
            // finds nothing. An index with no entry also yields null.
            inputIndexToAltId = new HashMap<>();
        }

        /**
         * Generated alternate ids keyed by the index of the input entry.
         */
        public Map<BigInteger,String[]> inputIndexToAltId;

        /**
         * Service data containing created objects and any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    public static class GetAllAttrMappingsResponse
    {
        /**
         * attrMappingInfos starts empty.
         */
        public GetAllAttrMappingsResponse() {
            attrMappingInfos = new AttrMappingInfo[0];
        }

        /**
         * All attribute mapping info in the system.
         */
        public AttrMappingInfo[] attrMappingInfos;

        /**
         * serviceData is not set by the constructor and stays null until filled.
         */
        public ServiceData serviceData;
    }

    /**
     * This structure contains the search criteria for dataset type.
     */
    public static class GetAttrMappingsForDatasetTypeCriteria
    {
        /**
         * Both type names start empty and exact starts false.
         */
        public GetAttrMappingsForDatasetTypeCriteria() {
            datasetTypeName = "";
            itemTypeName = "";
        }

        /**
         * Specifies the dataset type name.
         */
        public String datasetTypeName;

        /**
         * Specifies the item type name.
         */
        public String itemTypeName;

        /**
         * Specifies if mapping should be returned for exact type or the parent
         * type.
         */
        public boolean exact;
    }

    /**
     * This structure contains attrMappingInfo list.
     */
    public static class GetAttrMappingsForDatasetTypeOutput
    {
        /**
         * criteria starts as a fresh GetAttrMappingsForDatasetTypeCriteria, never null. The
         * mapping list starts empty.
         */
        public GetAttrMappingsForDatasetTypeOutput() {
            criteria = new GetAttrMappingsForDatasetTypeCriteria();
            attrMappingInfos = new AttrMappingInfo[0];
        }

        /**
         * Specify the criteria for dataset type.
         */
        public GetAttrMappingsForDatasetTypeCriteria criteria;

        /**
         * Specify the list of attribute mapping info for the given type.
         */
        public AttrMappingInfo[] attrMappingInfos;
    }

    public static class GetAttrMappingsForDatasetTypeResponse
    {
        public GetAttrMappingsForDatasetTypeResponse() {
            // output starts empty. serviceData stays null until the response is filled.
            output = new GetAttrMappingsForDatasetTypeOutput[0];
        }

        /**
         * Specifies the list of mappings for the input criteria.
         */
        public GetAttrMappingsForDatasetTypeOutput[] output;

        public ServiceData serviceData;
    }

    /**
     * Carries the input classes and their respective type names.
     */
    public static class GetAvailableTypesResponse
    {
        public GetAvailableTypesResponse() {
            // Keyed by the class name as given in the input. get returns null for any class that
            // has no entry.
            inputClassToTypes = new HashMap<>();
        }

        /**
         * Input class as key with the type names for the class as value.
         */
        public Map<String,String[]> inputClassToTypes;

        /**
         * serviceData is not set by the constructor and stays null until filled.
         */
        public ServiceData serviceData;
    }

    /**
     * This structure contains basic item information.
     */
    public static class ItemInfo
    {
        /**
         * item and folder start null. The strings start empty and both lists start with length
         * zero.
         */
        public ItemInfo() {
            item = null;
            itemId = "";
            itemType = "";
            name = "";
            description = "";
            attrList = new AttributeInfo[0];
            extraObject = new ExtraObjectInfo[0];
            folder = null;
        }

        /**
         * Item for edit. Default is null.
         */
        public Item item;

        /**
         * Item id
         */
        public String itemId;

        /**
         * Item type
         */
        public String itemType;

        /**
         * Item name
         */
        public String name;

        /**
         * Description
         */
        public String description;

        /**
         * Item attributes
         */
        public AttributeInfo[] attrList;

        /**
         * Extra object with additional information
         */
        public ExtraObjectInfo[] extraObject;

        /**
         * If valid folder is passed, item can be linked to this folder.
         */
        public Folder folder;
    }

    /**
     * This structure contains basic item revision information.
     */
    public static class ItemRevInfo
    {
        /**
         * itemRevision starts null, revId starts empty and both lists start with length zero.
         */
        public ItemRevInfo() {
            itemRevision = null;
            revId = "";
            attrList = new AttributeInfo[0];
            extraObject = new ExtraObjectInfo[0];
        }

        /**
         * Input ItemRevision for edit. Default is null.
         */
        public ItemRevision itemRevision;

        /**
         * ItemRevision id
         */
        public String revId;

        /**
         * Attribute name value parameters needed to be set for create instance
         */
        public AttributeInfo[] attrList;

        /**
         * Extra business objects that need to be linked with this
         * ItemRevision
         */
        public ExtraObjectInfo[] extraObject;
    }

    /**
     * Resolved property of a dataset attribute mapping.
     */
    public static class MappedDatasetAttrProperty
    {
        /**
         * resolvedObject starts null. The four strings start empty rather than null.
         */
        public MappedDatasetAttrProperty() {
            attrTitle = "";
            datasetTypeName = "";
            itemTypeName = "";
            resolvedObject = null;
            resolvedPropertyName = "";
        }

        /**
         * This field contains attribute title of the cad attr
         * mapping definition.
         */
        public String attrTitle;

        /**
         * The dataset type name.
         */
        public String datasetTypeName;

        /**
         * The attached item type name.
         */
        public String itemTypeName;

        /**
         * The resolved object.
         */
        public ModelObject resolvedObject;

        /**
         * The resolved property name of the resolved object.
         */
        public String resolvedPropertyName;
    }

    /**
     * This structure contains named reference object information.
     */
    public static class NamedReferenceObjectInfo
    {
        /**
         * typeName matters when object is null. Here object starts null and typeName starts empty,
         * so a default entry names neither an existing object nor a type to create.
         */
        public NamedReferenceObjectInfo() {
            clientId = "";
            object = null;
            namedReferenceName = "";
            typeName = "";
            attrNameValuePairs = new AttributeInfo[0];
        }

        /**
         * Specifies the client ID.
         */
        public String clientId;

        /**
         * Existing named reference object to be loaded for update.
         */
        public ModelObject object;

        /**
         * Specifies the named reference name.
         */
        public String namedReferenceName;

        /**
         * Specifies the type of object to be created if object is null.
         */
        public String typeName;

        /**
         * Specifies the object attributes.
         */
        public AttributeInfo[] attrNameValuePairs;
    }

    /**
     * A single part (item, item revision and datasets) to create or update.
     */
    public static class PartInfo
    {
        /**
         * itemInput and itemRevInput start as fresh structures, never null, and datasetInput
         * starts empty. clientId links this part to its output and to its partial errors.
         */
        public PartInfo() {
            clientId = "";
            itemInput = new ItemInfo();
            itemRevInput = new ItemRevInfo();
            datasetInput = new DatasetInfo[0];
        }

        /**
         * Client ID used to map this input to the output and to partial
         * errors.
         */
        public String clientId;

        /**
         * Values to create or update the Item.
         */
        public ItemInfo itemInput;

        /**
         * Values to create or update the item revision.
         */
        public ItemRevInfo itemRevInput;

        /**
         * Datasets to create or update.
         */
        public DatasetInfo[] datasetInput;
    }

    /**
     * All strings start empty and interdependentProps starts with length zero. Every int starts at
     * 0, every boolean starts false, and lov starts null.
     */
    public static class PropDescriptor
    {
        public PropDescriptor() {
            propName = "";
            displayName = "";
            defaultValue = "";
            interdependentProps = new String[0];
        }

        public String propName;

        public String displayName;

        public String defaultValue;

        /**
         * propValueType and propType are plain int codes, and both start at 0.
         */
        public int propValueType;

        public int propType;

        public boolean isDisplayable;

        public boolean isArray;

        public ListOfValues lov;

        public boolean isRequired;

        public boolean isEnabled;

        public boolean isModifiable;

        /**
         * attachedSpecifier is a plain int and starts at 0.
         */
        public int attachedSpecifier;

        /**
         * maxLength starts at 0 when it is not set.
         */
        public int maxLength;

        public String[] interdependentProps;
    }

    /**
     * This type contains the secondary object types as well as a relation type
     * used to filter them against the primary object.
     */
    public static class RelationAndTypesFilter2
    {
        /**
         * relationName starts empty and objectTypeNames starts with length zero.
         */
        public RelationAndTypesFilter2() {
            relationName = "";
            objectTypeNames = new String[0];
        }

        /**
         * Specifies the relation type.
         */
        public String relationName;

        /**
         * Specifies the secondary object types.
         */
        public String[] objectTypeNames;
    }

    /**
     * This type contains a Dataset for which mapped
     * properties and values needed to be fetched.
     */
    public static class ResolveAttrMappingsForDatasetInfo
    {
        /**
         * dataset and itemRev start null. The definition list starts empty, so a default entry
         * asks to resolve no mappings.
         */
        public ResolveAttrMappingsForDatasetInfo() {
            dataset = null;
            itemRev = null;
            cadAttrMappingDefinitions = new CadAttrMappingDefinition[0];
        }

        /**
         * Dataset object.
         */
        public Dataset dataset;

        /**
         * ItemRevision object.
         */
        public ItemRevision itemRev;

        /**
         * The list of mapping definitions for which the operation will attempt
         * to resolve the attribute value and properties.
         */
        public CadAttrMappingDefinition[] cadAttrMappingDefinitions;
    }

    /**
     * Mapped properties resolved for a Dataset.
     */
    public static class ResolveAttrMappingsForDatasetOutput
    {
        /**
         * dataset starts null and mappedProperties starts empty.
         */
        public ResolveAttrMappingsForDatasetOutput() {
            dataset = null;
            mappedProperties = new MappedDatasetAttrProperty[0];
        }

        /**
         * Dataset object.
         */
        public Dataset dataset;

        /**
         * The list of properties and related data resolved for the given dataset.
         */
        public MappedDatasetAttrProperty[] mappedProperties;
    }

    public static class ResolveAttrMappingsForDatasetResponse
    {
        public ResolveAttrMappingsForDatasetResponse() {
            // output starts empty.
            output = new ResolveAttrMappingsForDatasetOutput[0];
        }

        /**
         * The list of ResolveAttrMappingsForDatasetOutput.
         */
        public ResolveAttrMappingsForDatasetOutput[] output;

        /**
         * serviceData is not set by the constructor and stays null until filled.
         */
        public ServiceData serviceData;
    }
}
