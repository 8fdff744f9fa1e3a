/*
 * Declares the client-side contract for one namespaced group of data management operations. These
 * operations read and write object properties, delete objects and relations, and create folders,
 * items, datasets and relations. They also change ownership, generate item and revision IDs, and
 * revise objects. Each operation takes arrays or maps of the plain records nested here and returns
 * either a bare ServiceData or a response record that pairs a ServiceData with typed output. The
 * @XMLNamespace value ties every type and method to one schema namespace, and each @InputParam
 * lists the method's parameter names in declaration order. The records start strings as empty,
 * arrays at length zero and maps as empty HashMaps, so only ModelObject references and serviceData
 * fields begin as null.
 */
package com.teamcenter.services.loose.core._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2006-03/DataManagement")
public interface DataManagement {

    /**
     * Result record for createDatasets; clientId is the same string field that DatasetProperties
     * carries, which gives a key for pairing each output with its request.
     */
    public static class CreateDatasetsOutput {
        public String clientId = "";
        public ModelObject dataset = null;
    }

    /**
     * Pairs a ServiceData, which has no initializer and so stays null until set, with an output
     * array that starts at length zero rather than null.
     */
    public static class CreateDatasetsResponse {
        public ServiceData serviceData;
        public CreateDatasetsOutput[] output = new CreateDatasetsOutput[0];
    }

    public static class CreateFolderInput {
        public String clientId = "";
        public String name = "";
        public String desc = "";
    }

    public static class CreateFoldersOutput {
        public String clientId = "";
        public ModelObject folder = null;
    }

    public static class CreateFoldersResponse {
        public ServiceData serviceData;
        public CreateFoldersOutput[] output = new CreateFoldersOutput[0];
    }

    public static class CreateItemsOutput {
        public String clientId = "";
        public ModelObject item = null;
        public ModelObject itemRev = null;
    }

    public static class CreateItemsResponse {
        public ServiceData serviceData;
        public CreateItemsOutput[] output = new CreateItemsOutput[0];
    }

    public static class CreateRelationsOutput {
        public String clientId = "";
        public ModelObject relation = null;
    }

    public static class CreateRelationsResponse {
        public ServiceData serviceData;
        public CreateRelationsOutput[] output = new CreateRelationsOutput[0];
    }

    public static class DatasetProperties {
        public String clientId = "";
        public String type = "";
        public String name = "";
        public String description = "";
        public String toolUsed = "";
        public ModelObject container = null;
        public String relationType = "";
    }

    /**
     * ItemProperties holds these as an array of records, each with its own objectType, while
     * ReviseProperties uses a bare name-to-value map with no type.
     */
    public static class ExtendedAttributes {
        public String objectType = "";
        public Map<String,String> attributes = new HashMap<String,String>();
    }

    public static class GenerateItemIdsAndInitialRevisionIdsProperties {
        public ModelObject item = null;
        public String itemType = "";
        /**
         * count is a primitive int, so a record built without setting it sends zero.
         */
        public int count;
    }

    public static class GenerateItemIdsAndInitialRevisionIdsResponse {
        public ServiceData serviceData;
        /**
         * Results are keyed by BigInteger rather than by the input records, and each key holds an
         * array of ID records.
         */
        public Map<BigInteger,ItemIdsAndInitialRevisionIds[]> outputItemIdsAndInitialRevisionIds = new HashMap<BigInteger,ItemIdsAndInitialRevisionIds[]>();
    }

    public static class GenerateRevisionIdsProperties {
        public ModelObject item = null;
        public String itemType = "";
    }

    public static class GenerateRevisionIdsResponse {
        public ServiceData serviceData;
        /**
         * Uses the same BigInteger keying as the item-ID response, but each key holds one
         * RevisionIds record instead of an array.
         */
        public Map<BigInteger,RevisionIds> outputRevisionIds = new HashMap<BigInteger,RevisionIds>();
    }

    public static class ItemIdsAndInitialRevisionIds {
        public String newItemId = "";
        public String newRevId = "";
        public boolean isItemModify;
        public boolean isRevModify;
    }

    public static class ItemProperties {
        public String clientId = "";
        public String itemId = "";
        public String name = "";
        public String type = "";
        public String revId = "";
        public String uom = "";
        public String description = "";
        public ExtendedAttributes[] extendedAttributes = new ExtendedAttributes[0];
    }

    public static class ObjectOwner {
        public ModelObject object = null;
        public ModelObject owner = null;
        public ModelObject group = null;
    }

    public static class Relationship {
        public String clientId = "";
        public String relationType = "";
        public ModelObject primaryObject = null;
        public ModelObject secondaryObject = null;
        public ModelObject userData = null;
    }

    public static class ReviseProperties {
        public String revId = "";
        public String name = "";
        public String description = "";
        public Map<String,String> extendedAttributes = new HashMap<String,String>();
    }

    public static class ReviseResponse {
        public ServiceData serviceData;
        /**
         * Both keys and values are ModelObject references, and the input map of revise is keyed by
         * ModelObject in the same way.
         */
        public Map<ModelObject,ModelObject> oldItemRevToNewItemRev = new HashMap<ModelObject,ModelObject>();
    }

    public static class RevisionIds {
        public String newRevId = "";
        public boolean isModify;
    }


    /**
     * Takes one array of attribute names for the whole objects array and returns only a
     * ServiceData, with no typed output.
     */
    @InputParam( names={"objects","attributes"} )
    public ServiceData getProperties(ModelObject[] objects,String[] attributes);

    /**
     * Unlike getProperties, values arrive in a map that holds one string per attribute name.
     */
    @Deprecated
    @InputParam( names={"objects","attributes"} )
    public ServiceData setDisplayProperties(ModelObject[] objects,Map<String,String> attributes);

    @InputParam( names={"objects"} )
    public ServiceData deleteObjects(ModelObject[] objects);

    /**
     * The annotation names this parameter input, although its Java name is objects; both refer to
     * the Relationship array.
     */
    @InputParam( names={"input"} )
    public ServiceData deleteRelations(Relationship[] objects);

    /**
     * container and relationType are single arguments for the whole folders array, whereas
     * DatasetProperties carries its own container and relationType per record.
     */
    @InputParam( names={"folders","container","relationType"} )
    public CreateFoldersResponse createFolders(CreateFolderInput[] folders,ModelObject container,String relationType);

    /**
     * Has the same shape as createFolders: one container and one relationType for the whole
     * properties array.
     */
    @InputParam( names={"properties","container","relationType"} )
    public CreateItemsResponse createItems(ItemProperties[] properties,ModelObject container,String relationType);

    @Deprecated
    @InputParam( names={"input"} )
    public CreateDatasetsResponse createDatasets(DatasetProperties[] input);

    @InputParam( names={"input"} )
    public ServiceData changeOwnership(ObjectOwner[] input);

    @InputParam( names={"input"} )
    public CreateRelationsResponse createRelations(Relationship[] input);

    @InputParam( names={"input"} )
    public GenerateItemIdsAndInitialRevisionIdsResponse generateItemIdsAndInitialRevisionIds(GenerateItemIdsAndInitialRevisionIdsProperties[] input);

    @InputParam( names={"input"} )
    public GenerateRevisionIdsResponse generateRevisionIds(GenerateRevisionIdsProperties[] input);

    @Deprecated
    @InputParam( names={"input"} )
    public ReviseResponse revise(Map<ModelObject,ReviseProperties> input) throws ServiceException;
}
