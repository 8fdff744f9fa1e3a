/*
 * Declares the request and response classes and the operation signatures for a batch of
 * data-management calls. The calls create objects, datasets, relations, connections, links and
 * item elements, revise items or save them as new items, fetch items with their revisions, views
 * and datasets, look up ids and patterns, and add or remove participants. Each operation's first
 * argument is an array of input classes, and most results pair a ServiceData with typed output.
 * Field initializers supply empty strings, arrays, maps and child classes, so callers set only
 * what they need. ModelObject references and ServiceData fields start null until assigned.
 */
package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2008-06/DataManagement")
public interface DataManagement
{
    /**
     * Pairs one business-object type name with the names of its parents, given as a string array
     * that starts with zero length.
     */
    public static class BOHierarchy
    {
        public String BOName = "";

        public String[] BOParents = new String[0];

    }

    /**
     * Result for one queried type: boTypeName plus a BOHierarchy array, so one result can list
     * several types, each with its own parent names.
     */
    public static class DisplayableBOsOut
    {
        public String boTypeName = "";

        public BOHierarchy[] displayableBOTypeNames = new BOHierarchy[0];

    }

    /**
     * Response of findDisplayableSubBusinessObjects. The output array starts with zero length,
     * while serviceData has no initializer and stays null until the response is filled.
     */
    public static class DisplayableSubBOsResponse
    {
        public DisplayableBOsOut[] output = new DisplayableBOsOut[0];

        public ServiceData serviceData;

    }

    /**
     * Input of addParticipants: one item revision plus the ParticipantInfo entries that go with
     * it. itemRev starts null, so an entry left as built names no revision.
     */
    public static class AddParticipantInfo
    {
        public ModelObject itemRev = null;

        public ParticipantInfo[] participantInfo = new ParticipantInfo[0];

    }

    /**
     * participantOutput uses the same Participants class that removeParticipants takes as input,
     * so both calls share one shape for a revision and its participants.
     */
    public static class AddParticipantOutput
    {
        public ServiceData serviceData;

        public Participants[] participantOutput = new Participants[0];

    }

    /**
     * Input of findDisplayableSubBusinessObjects: one type name plus a string array,
     * exclusionBOTypeNames, that starts with zero length.
     */
    public static class BOWithExclusionIn
    {
        public String boTypeName = "";

        public String[] exclusionBOTypeNames = new String[0];

    }

    /**
     * Wraps one CreateInput with a clientId string. data is allocated along with the wrapper, so a
     * caller can write input.data.boName directly without a NullPointerException.
     */
    public static class CreateIn
    {
        public String clientId = "";

        public CreateInput data = new CreateInput();

    }

    /**
     * Holds the values for one object of type boName, sorted by value type into separate
     * String-keyed maps. Every map field starts as its own empty HashMap, so instances never share
     * maps and callers fill in only the maps they use.
     */
    public static class CreateInput
    {
        public String boName = "";

        public java.util.Map<java.lang.String, java.lang.String> stringProps = new java.util.HashMap<java.lang.String, java.lang.String>();

        public java.util.Map<java.lang.String, java.lang.String[]> stringArrayProps = new java.util.HashMap<java.lang.String, java.lang.String[]>();

        public java.util.Map<java.lang.String, java.lang.Double> doubleProps = new java.util.HashMap<java.lang.String, java.lang.Double>();

        public java.util.Map<java.lang.String, double[]> doubleArrayProps = new java.util.HashMap<java.lang.String, double[]>();

        public java.util.Map<java.lang.String, java.lang.Float> floatProps = new java.util.HashMap<java.lang.String, java.lang.Float>();

        public java.util.Map<java.lang.String, float[]> floatArrayProps = new java.util.HashMap<java.lang.String, float[]>();

        /**
         * Scalar integers are BigInteger and are not limited to the 32-bit range, whereas
         * intArrayProps holds plain int values, so each array element must fit in an int.
         */
        public java.util.Map<java.lang.String, java.math.BigInteger> intProps = new java.util.HashMap<java.lang.String, java.math.BigInteger>();

        public java.util.Map<java.lang.String, int[]> intArrayProps = new java.util.HashMap<java.lang.String, int[]>();

        public java.util.Map<java.lang.String, java.lang.Boolean> boolProps = new java.util.HashMap<java.lang.String, java.lang.Boolean>();

        public java.util.Map<java.lang.String, boolean[]> boolArrayProps = new java.util.HashMap<java.lang.String, boolean[]>();

        /**
         * Dates are java.util.Calendar values, which carry a time zone along with the instant.
         */
        public java.util.Map<java.lang.String, java.util.Calendar> dateProps = new java.util.HashMap<java.lang.String, java.util.Calendar>();

        public java.util.Map<java.lang.String, java.util.Calendar[]> dateArrayProps = new java.util.HashMap<java.lang.String, java.util.Calendar[]>();

        /**
         * References to other objects go in as ModelObject values, kept apart from the
         * string-valued maps.
         */
        public java.util.Map<java.lang.String, ModelObject> tagProps = new java.util.HashMap<java.lang.String, ModelObject>();

        public java.util.Map<java.lang.String, ModelObject[]> tagArrayProps = new java.util.HashMap<java.lang.String, ModelObject[]>();

        /**
         * Maps to further CreateInput arrays, so one CreateInput can carry a tree of nested inputs
         * to any depth; each nested instance gets its own empty maps.
         */
        public java.util.Map<java.lang.String, CreateInput[]> compoundCreateInput = new java.util.HashMap<java.lang.String, CreateInput[]>();

    }

    /**
     * Output of createObjects: a clientId string and an array of objects rather than a single
     * ModelObject.
     */
    public static class CreateOut
    {
        public String clientId = "";

        public ModelObject[] objects = new ModelObject[0];

    }

    public static class CreateResponse
    {
        public ServiceData serviceData;

        public CreateOut[] output = new CreateOut[0];

    }

    /**
     * Unlike most responses here, the output is a String-keyed map of ReviseOutput rather than an
     * array; the map starts empty.
     */
    public static class ReviseResponse2
    {
        public java.util.Map<java.lang.String, ReviseOutput> reviseOutputMap = new java.util.HashMap<java.lang.String, ReviseOutput>();

        public ServiceData serviceData;

    }

    /**
     * One revise request: the starting revision, new revision id, name and description,
     * DeepCopyData entries and master form values. baseItemRevision starts null.
     */
    public static class ReviseInfo
    {
        public String clientId = "";

        public ModelObject baseItemRevision = null;

        public String newRevId = "";

        public String name = "";

        public String description = "";

        public DeepCopyData[] deepCopyInfo = new DeepCopyData[0];

        /**
         * Allocated along with the request, so its form stays null and its propertyValueInfo array
         * stays empty unless the caller fills them.
         */
        public MasterFormPropertiesInfo newItemRevisionMasterProperties = new MasterFormPropertiesInfo();

    }

    /**
     * One property name with its values as strings; a single value goes in as a one-element array.
     */
    public static class PropertyNameValueInfo
    {
        public String propertyName = "";

        public String[] propertyValues = new String[0];

    }

    /**
     * Used once by ReviseInfo and twice by SaveAsNewItemInfo, once for the new item and once for
     * the new revision.
     */
    public static class MasterFormPropertiesInfo
    {
        public ModelObject form = null;

        public PropertyNameValueInfo[] propertyValueInfo = new PropertyNameValueInfo[0];

    }

    /**
     * Shared by ReviseInfo and SaveAsNewItemInfo. action is a plain int with no named constants
     * here, and the three boolean flags are false unless set.
     */
    public static class DeepCopyData
    {
        public ModelObject otherSideObjectTag = null;

        public String relationTypeName = "";

        public int action;

        public boolean isTargetPrimary;

        public boolean copyRelations;

        public String newName = "";

        public boolean isRequired;

    }

    /**
     * Listed in both ReviseOutput and SaveAsNewItemOutput2. action is an int, like
     * DeepCopyData.action, and isSecondary is false unless set.
     */
    public static class RelatedObjectInfo
    {
        public ModelObject relatedObject = null;

        public int action;

        public boolean isSecondary;

    }

    /**
     * Value type of ReviseResponse2.reviseOutputMap: the new revision plus a RelatedObjectInfo
     * array.
     */
    public static class ReviseOutput
    {
        public ModelObject newItemRev = null;

        public RelatedObjectInfo[] relatedObjects = new RelatedObjectInfo[0];

    }

    /**
     * Like ReviseResponse2, results come in a String-keyed map, here holding SaveAsNewItemOutput2
     * values.
     */
    public static class SaveAsNewItemResponse2
    {
        public ServiceData serviceData;

        public java.util.Map<java.lang.String, SaveAsNewItemOutput2> saveAsOutputMap = new java.util.HashMap<java.lang.String, SaveAsNewItemOutput2>();

    }

    /**
     * Has the shape of ReviseInfo plus newItemId and a second MasterFormPropertiesInfo, matching
     * an output that returns both newItem and newItemRev.
     */
    public static class SaveAsNewItemInfo
    {
        public String clientId = "";

        public ModelObject baseItemRevision = null;

        public String newItemId = "";

        public String newRevId = "";

        public String name = "";

        public String description = "";

        public DeepCopyData[] deepCopyInfo = new DeepCopyData[0];

        public MasterFormPropertiesInfo newItemMasterProperties = new MasterFormPropertiesInfo();

        public MasterFormPropertiesInfo newItemRevisionMasterProperties = new MasterFormPropertiesInfo();

    }

    public static class SaveAsNewItemOutput2
    {
        public ModelObject newItem = null;

        public ModelObject newItemRev = null;

        public RelatedObjectInfo[] relatedObjects = new RelatedObjectInfo[0];

    }

    /**
     * One request of getNextIds: type name, property name and pattern, all as strings.
     */
    public static class InfoForNextId
    {
        public String typeName = "";

        public String propName = "";

        public String pattern = "";

    }

    /**
     * nextIds is a flat String array with no clientId or other reference to the InfoForNextId
     * entry it answers.
     */
    public static class GetNextIdsResponse
    {
        public ServiceData serviceData;

        public String[] nextIds = new String[0];

    }

    /**
     * Type and property name pair passed to getNRPatternsWithCounters.
     */
    public static class NRAttachInfo
    {
        public String typeName = "";

        public String propName = "";

    }

    public static class PatternsWithCounters
    {
        public String[] patternStrings = new String[0];

    }

    /**
     * Holds PatternsWithCounters groups, each a String array, beside two flat String arrays,
     * preferredPattern and condition. None of them carries a clientId.
     */
    public static class GetNRPatternsWithCountersResponse
    {
        public ServiceData serviceData;

        public PatternsWithCounters[] patterns = new PatternsWithCounters[0];

        public String[] preferredPattern = new String[0];

        public String[] condition = new String[0];

    }

    /**
     * revOption is a string and revFormat an int with no named values here; revFormat is 0 unless
     * set.
     */
    public static class RevOptionDetails
    {
        public String revOption = "";

        public int revFormat;

    }

    /**
     * Input of getRevNRAttachDetails: a type name and an item revision, which starts null.
     */
    public static class TypeAndItemRevInfo
    {
        public String typeName = "";

        public ModelObject itemRev = null;

    }

    /**
     * initRevDetails, secRevDetails and supplRevDetails are three separate RevOptionDetails
     * arrays; excludedLetters is a plain String array.
     */
    public static class GetRevNRAttachResponse
    {
        public ServiceData serviceData;

        public RevOptionDetails[] initRevDetails = new RevOptionDetails[0];

        public RevOptionDetails[] secRevDetails = new RevOptionDetails[0];

        public RevOptionDetails[] supplRevDetails = new RevOptionDetails[0];

        public String[] excludedLetters = new String[0];

    }

    /**
     * One group for createOrUpdateRelations: a relationType, one primaryObject and a SecondaryData
     * array. Both the group and each secondary carry their own clientId.
     */
    public static class CreateOrUpdateRelationsInfo
    {
        public String clientId = "";

        public String relationType = "";

        public ModelObject primaryObject = null;

        public SecondaryData[] secondaryData = new SecondaryData[0];

        public ModelObject[] relations = new ModelObject[0];

    }

    /**
     * userData is a ModelObject kept apart from properties, which are NameValueStruct pairs with
     * string values.
     */
    public static class SecondaryData
    {
        public String clientId = "";

        public ModelObject secondary = null;

        public ModelObject userData = null;

        public NameValueStruct[] properties = new NameValueStruct[0];

    }

    /**
     * Also used by GDELinkInfo.attributes. values is an array, so one name can carry several
     * strings.
     */
    public static class NameValueStruct
    {
        public String name = "";

        public String[] values = new String[0];

    }

    public static class CreateOrUpdateRelationsResponse
    {
        public ServiceData serviceData;

        public CreateOrUpdateRelationsOutput[] output = new CreateOrUpdateRelationsOutput[0];

    }

    /**
     * Holds a clientId and a relations array, so one output can list several relation objects.
     */
    public static class CreateOrUpdateRelationsOutput
    {
        public String clientId = "";

        public ModelObject[] relations = new ModelObject[0];

    }

    /**
     * extendedAttributes reuses ExtendedAttributes from the 2006_03 DataManagement interface, so
     * this class depends on that package.
     */
    public static class ConnectionProperties
    {
        public String clientId = "";

        public String connId = "";

        public String name = "";

        public String type = "";

        public String revId = "";

        public String description = "";

        public com.teamcenter.services.loose.core._2006_03.DataManagement.ExtendedAttributes[] extendedAttributes = new com.teamcenter.services.loose.core._2006_03.DataManagement.ExtendedAttributes[0];

    }

    public static class CreateConnectionsResponse
    {
        public ServiceData serviceData;

        public ConnectionOutput[] output = new ConnectionOutput[0];

    }

    /**
     * Returns connection and connectionRev side by side; each is null until set.
     */
    public static class ConnectionOutput
    {
        public String clientId = "";

        public ModelObject connection = null;

        public ModelObject connectionRev = null;

    }

    /**
     * Results are a String-to-ModelObject map rather than an array; the map starts empty.
     */
    public static class CreateOrUpdateGDELinksResponse
    {
        public ServiceData serviceData;

        public java.util.Map<java.lang.String, ModelObject> successfullyProcessedGDELinks = new java.util.HashMap<java.lang.String, ModelObject>();

    }

    /**
     * The id field here is spelled clientID, with a capital D, unlike clientId elsewhere in this
     * interface. gdeLink starts null.
     */
    public static class GDELinkInfo
    {
        public String clientID = "";

        public String name = "";

        public String description = "";

        public String type = "";

        public ModelObject gdeLink = null;

        public NameValueStruct[] attributes = new NameValueStruct[0];

    }

    public static class CreateOrUpdateItemElementsResponse
    {
        public ServiceData serviceData;

        public ItemElementsOutput[] output = new ItemElementsOutput[0];

    }

    /**
     * itemElemAttributes is a String-to-String map, unlike the NameValueStruct arrays used
     * elsewhere, so each key holds exactly one value.
     */
    public static class ItemElementProperties
    {
        public String clientId = "";

        public String name = "";

        public String type = "";

        public String description = "";

        public java.util.Map<java.lang.String, java.lang.String> itemElemAttributes = new java.util.HashMap<java.lang.String, java.lang.String>();

        public ModelObject itemElement = null;

    }

    public static class ItemElementsOutput
    {
        public String clientId = "";

        public ModelObject itemElem = null;

    }

    /**
     * Takes TypeAndItemRevInfo entries and returns GetRevNRAttachResponse. The annotation repeats
     * the parameter name because Java does not keep parameter names at run time by default.
     */
    @InputParam(names = { "typeAndItemRevInfos" })
    public GetRevNRAttachResponse getRevNRAttachDetails(TypeAndItemRevInfo[] typeAndItemRevInfos);

    /**
     * Item selector inside GetItemAndRelatedObjectsInfo: both uid and ids, as AttrInfo name and
     * value pairs, can be filled, and the useIdFirst flag sits beside them and is false unless
     * set.
     */
    public static class ItemInfo
    {
        public String clientId = "";

        public boolean useIdFirst;

        public String uid = "";

        public AttrInfo[] ids = new AttrInfo[0];

    }

    public static class AttrInfo
    {
        public String name = "";

        public String value = "";

    }

    /**
     * Revision selector: processing, id and revisionRule are strings, and nRevs is an int that is
     * 0 unless set.
     */
    public static class RevInfo
    {
        public String processing = "";

        public boolean useIdFirst;

        public String uid = "";

        public String clientId = "";

        public String id = "";

        public int nRevs;

        public String revisionRule = "";

    }

    /**
     * filter is allocated along with this class, so its nrFilters and relationFilters arrays exist
     * with zero length even when unused.
     */
    public static class DatasetInfo
    {
        public String uid = "";

        public DatasetFilter filter = new DatasetFilter();

        public String clientId = "";

        public NamedReferenceList[] namedRefs = new NamedReferenceList[0];

    }

    public static class DatasetFilter
    {
        public NamedReferenceFilter[] nrFilters = new NamedReferenceFilter[0];

        public String processing = "";

        public boolean useNameFirst;

        public String name = "";

        public DatasetRelationFilter[] relationFilters = new DatasetRelationFilter[0];

    }

    public static class NamedReferenceFilter
    {
        public String namedReference = "";

        public String uidReferenced = "";

    }

    public static class DatasetRelationFilter
    {
        public String relationTypeName = "";

        public String datasetTypeName = "";

    }

    /**
     * ticket here is a boolean, while NROutput.ticket in the response is a String.
     */
    public static class NamedReferenceList
    {
        public String namedReference = "";

        public boolean ticket;

    }

    /**
     * Combines item, revision and dataset selectors with BVR type names. clientId appears at this
     * level and again inside ItemInfo, RevInfo and DatasetInfo.
     */
    public static class GetItemAndRelatedObjectsInfo
    {
        public ItemInfo itemInfo = new ItemInfo();

        public String clientId = "";

        public RevInfo revInfo = new RevInfo();

        public DatasetInfo datasetInfo = new DatasetInfo();

        public String[] bvrTypeNames = new String[0];

    }

    /**
     * Top of the result tree: item, then RevisionOutput entries, each holding BVROutput and
     * DatasetOutput arrays, and each DatasetOutput holding NROutput entries.
     */
    public static class GetItemAndRelatedObjectsItemOutput
    {
        public String clientId = "";

        public ModelObject item = null;

        public RevisionOutput[] itemRevOutput = new RevisionOutput[0];

    }

    public static class RevisionOutput
    {
        public String clientId = "";

        public ModelObject itemRevision = null;

        public BVROutput[] bvrs = new BVROutput[0];

        public DatasetOutput[] datasetOutput = new DatasetOutput[0];

    }

    public static class BVROutput
    {
        public String viewTypeName = "";

        public ModelObject bvr = null;

    }

    public static class DatasetOutput
    {
        public String clientId = "";

        public NROutput[] namedReferenceOutput = new NROutput[0];

        public String relationTypeName = "";

        public ModelObject dataset = null;

    }

    public static class NROutput
    {
        public String namedReferenceName = "";

        public ModelObject namedReference = null;

        public String ticket = "";

    }

    public static class GetItemAndRelatedObjectsResponse
    {
        public ServiceData serviceData;

        public GetItemAndRelatedObjectsItemOutput[] output = new GetItemAndRelatedObjectsItemOutput[0];

    }

    /**
     * Declares ServiceException in addition to returning a response that carries ServiceData.
     */
    @InputParam(names = { "input" })
    public DisplayableSubBOsResponse findDisplayableSubBusinessObjects(
            BOWithExclusionIn[] input) throws ServiceException;

    /**
     * Takes DatasetProperties2 from this interface but returns CreateDatasetsResponse from the
     * 2006_03 DataManagement interface.
     */
    @InputParam(names = { "input" })
    public com.teamcenter.services.loose.core._2006_03.DataManagement.CreateDatasetsResponse createDatasets2(
            DatasetProperties2[] input);

    @InputParam(names = { "infos" })
    public GetItemAndRelatedObjectsResponse getItemAndRelatedObjects(
            GetItemAndRelatedObjectsInfo[] infos);

    @InputParam(names = { "info" })
    public ReviseResponse2 revise2(ReviseInfo[] info);

    @InputParam(names = { "info" })
    public SaveAsNewItemResponse2 saveAsNewItem2(SaveAsNewItemInfo[] info);

    @InputParam(names = { "vInfoForNextId" })
    public GetNextIdsResponse getNextIds(InfoForNextId[] vInfoForNextId);

    @InputParam(names = { "vAttachInfo" })
    public GetNRPatternsWithCountersResponse getNRPatternsWithCounters(
            NRAttachInfo[] vAttachInfo);

    /**
     * sync is a single boolean for the whole call and is listed second in the annotation, in step
     * with the parameter order.
     */
    @InputParam(names = { "infos", "sync" })
    public CreateOrUpdateRelationsResponse createOrUpdateRelations(
            CreateOrUpdateRelationsInfo[] infos, boolean sync);

    /**
     * container and relationType are given once per call, not per ConnectionProperties entry.
     */
    @InputParam(names = { "properties", "container", "relationType" })
    public CreateConnectionsResponse createConnections(
            ConnectionProperties[] properties, ModelObject container,
            String relationType);

    @InputParam(names = { "gdeLinkInfos" })
    public CreateOrUpdateGDELinksResponse createOrUpdateGDELinks(
            GDELinkInfo[] gdeLinkInfos);

    @InputParam(names = { "properties" })
    public CreateOrUpdateItemElementsResponse createOrUpdateItemElements(
            ItemElementProperties[] properties);

    /**
     * Declares ServiceException, and results come back as one CreateOut per entry shape: a
     * clientId and an objects array.
     */
    @InputParam(names = { "input" })
    public CreateResponse createObjects(CreateIn[] input)
            throws ServiceException;

    @InputParam(names = { "addParticipantInfo" })
    public AddParticipantOutput addParticipants(
            AddParticipantInfo[] addParticipantInfo);

    /**
     * Returns ServiceData alone, with no typed output.
     */
    @InputParam(names = { "participants" })
    public ServiceData removeParticipants(Participants[] participants);

    public static class Participants
    {
        public ModelObject itemRev = null;

        public ModelObject[] participant = new ModelObject[0];

    }

    /**
     * One assignee with a participantType string and its own clientId.
     */
    public static class ParticipantInfo
    {
        public ModelObject assignee = null;

        public String participantType = "";

        public String clientId = "";

    }

    /**
     * Dataset input for createDatasets2; container starts null and every string field starts with
     * zero length.
     */
    public static class DatasetProperties2
    {
        public String type = "";

        public String name = "";

        public String description = "";

        public String clientId = "";

        public String toolUsed = "";

        public ModelObject container = null;

        public String datasetId = "";

        public String relationType = "";

        public String datasetRev = "";

    }

}
