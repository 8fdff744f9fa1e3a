package com.teamcenter.services.strong.core._2006_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Group;
import com.teamcenter.soa.client.model.strong.ImanRelation;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.User;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Core data management operations of the 2006-03 release: properties, items, relations, ownership.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2006-03/DataManagement")
public interface DataManagement
{
    /**
     * Loads the named properties of the objects into the client data model.
     */
    @InputParam(names={"objects", "attributes"})
    public ServiceData getProperties(ModelObject[] objects, String[] attributes);

    /**
     * Deletes the relations between the given primary and secondary objects.
     */
    @InputParam(names={"input"})
    public ServiceData deleteRelations(Relationship[] input);

    /**
     * Creates items with their first revision, optionally related to a container.
     */
    @InputParam(names={"properties", "container", "relationType"})
    public CreateItemsResponse createItems(ItemProperties[] properties, ModelObject container, String relationType);

    /**
     * Changes the owning user and group of the objects.
     */
    @InputParam(names={"input"})
    public ServiceData changeOwnership(ObjectOwner[] input);

    /**
     * Creates relations between primary and secondary objects.
     */
    @InputParam(names={"input"})
    public CreateRelationsResponse createRelations(Relationship[] input);

    /**
     * Generates new item ids and initial revision ids for an item type.
     */
    @InputParam(names={"input"})
    public GenerateItemIdsAndInitialRevisionIdsResponse generateItemIdsAndInitialRevisionIds(GenerateItemIdsAndInitialRevisionIdsProperties[] input);

    /**
     * One created dataset, matched to its input by clientId.
     */
    public static class CreateDatasetsOutput
    {
        /**
         * Both start unset: clientId as an empty string and dataset as null, until the reply fills
         * them.
         */
        public String clientId = "";
        public Dataset dataset = null;
    }

    /**
     * Reply of dataset creation.
     */
    public static class CreateDatasetsResponse
    {
        /**
         * serviceData stays null until the reply sets it, while output starts as an empty array.
         */
        public ServiceData serviceData;
        public CreateDatasetsOutput[] output = new CreateDatasetsOutput[0];
    }

    /**
     * One created item and its revision.
     */
    public static class CreateItemsOutput
    {
        /**
         * clientId pairs this output with the ItemProperties entry that carried the same clientId.
         */
        public String clientId = "";
        public Item item = null;
        public ItemRevision itemRev = null;
    }

    /**
     * Reply of createItems.
     */
    public static class CreateItemsResponse
    {
        public ServiceData serviceData;
        /**
         * output starts as an empty array, not null, so a reply with no created items can be
         * iterated without a check.
         */
        public CreateItemsOutput[] output = new CreateItemsOutput[0];
    }

    /**
     * One created relation.
     */
    public static class CreateRelationsOutput
    {
        public String clientId = "";
        /**
         * Stays null until the reply sets it.
         */
        public ImanRelation relation = null;
    }

    /**
     * Reply of createRelations.
     */
    public static class CreateRelationsResponse
    {
        public ServiceData serviceData;
        /**
         * output starts empty, while serviceData starts null.
         */
        public CreateRelationsOutput[] output = new CreateRelationsOutput[0];
    }

    /**
     * Attribute values for a form or other object created with the item.
     */
    public static class ExtendedAttributes
    {
        public String objectType = "";
        /**
         * Each attribute name maps to a single string value. The HashMap keeps no order, so
         * nothing may depend on the order of entries.
         */
        public Map<String,String> attributes = new HashMap<String,String>();
    }

    /**
     * How many ids to generate, for which item type.
     */
    public static class GenerateItemIdsAndInitialRevisionIdsProperties
    {
        public Item item = null;
        public String itemType = "";
        /**
         * count is a primitive int with no initializer, so an unset count is 0.
         */
        public int count;
    }

    /**
     * Generated ids, keyed by the index of the input.
     */
    public static class GenerateItemIdsAndInitialRevisionIdsResponse
    {
        public ServiceData serviceData;
        /**
         * Keys are indexes into the input array as BigInteger. For example, key 0 holds the
         * generated ids for input[0].
         */
        public Map<BigInteger,ItemIdsAndInitialRevisionIds[]> outputItemIdsAndInitialRevisionIds = new HashMap<BigInteger,ItemIdsAndInitialRevisionIds[]>();
    }

    /**
     * One generated item id with its initial revision id.
     */
    public static class ItemIdsAndInitialRevisionIds
    {
        public String newItemId = "";
        public String newRevId = "";
        /**
         * Both flags are primitive booleans and are false unless the reply sets them.
         */
        public boolean isItemModify;
        public boolean isRevModify;
    }

    /**
     * Properties of one item to create.
     */
    public static class ItemProperties
    {
        public String clientId = "";
        /**
         * Unset fields stay empty strings rather than null.
         */
        public String itemId = "";
        public String name = "";
        public String type = "";
        public String revId = "";
        public String uom = "";
        public String description = "";
        /**
         * extendedAttributes starts as an empty array, so an item can be given without any
         * extended attributes.
         */
        public ExtendedAttributes[] extendedAttributes = new ExtendedAttributes[0];
    }

    /**
     * New owning user and group of one object.
     */
    public static class ObjectOwner
    {
        /**
         * All three fields default to null.
         */
        public ModelObject object = null;
        public User owner = null;
        public Group group = null;
    }

    /**
     * One relation between a primary and a secondary object.
     */
    public static class Relationship
    {
        public String clientId = "";
        public String relationType = "";
        public ModelObject primaryObject = null;
        public ModelObject secondaryObject = null;
        /**
         * userData defaults to null, as do both related objects. clientId and relationType default
         * to empty strings.
         */
        public ModelObject userData = null;
    }
}
