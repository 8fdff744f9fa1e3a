/*
 * Declares three operations, each taking an array of input records and returning a response with
 * ServiceData. validateStructureItemIds returns a map from String keys to NewItemInfo, and
 * duplicate takes a map of the same type and returns one cloned ItemRevision.
 * expandOrUpdateDuplicateItems returns, per output object, records of related ItemRevisions with
 * relationship and dependency names. Because the validate response map has the same type as
 * DuplicateInputInfo.clonedIdMap, one can be assigned to the other without conversion.
 */
package com.teamcenter.services.strong.structuremanagement._2008_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2008-06/Structure")
public interface Structure {
    @InputParam(names={"inputs"})
    public ValidateStructureItemIdsResponse validateStructureItemIds(ValidateStructureItemIdsInfo[] inputs);

    @InputParam(names={"inputs"})
    public DuplicateResponse duplicate(DuplicateInputInfo[] inputs);

    @InputParam(names={"infos"})
    public ExpandOrUpdateDuplicateItemsResponse expandOrUpdateDuplicateItems(ExpandOrUpdateDuplicateItemsInfo[] infos);

    public static class ExpandOrUpdateDuplicateItemsResponse {
        public ServiceData serviceData;
        public ExpandOrUpdateDuplicateItemsOutput[] outputs = new ExpandOrUpdateDuplicateItemsOutput[0];
    }

    public static class ExpandOrUpdateDuplicateItemsInfo {
        public BOMLine bomline = null;
        public ItemRevision[] itemRevs = new ItemRevision[0];
        /**
         * itemRevs and depTypes start as empty arrays and bomline starts null.
         */
        public String[] depTypes = new String[0];
    }

    public static class ExpandOrUpdateDuplicateItemsOutput {
        public ItemRevision object = null;
        public RelatedItemsInfo[] relatedObjInfo = new RelatedItemsInfo[0];
    }

    /**
     * relObj is null and both names are empty strings until set.
     */
    public static class RelatedItemsInfo {
        public ItemRevision relObj = null;
        public String relationshipName = "";
        public String depType = "";
    }

    /**
     * Holds a single clonedItemRev, null until set, next to ServiceData.
     */
    public static class DuplicateResponse {
        public ServiceData serviceData;
        public ItemRevision clonedItemRev = null;
    }

    public static class DuplicateInputInfo {
        public boolean renameCadFile;
        public BOMLine topLine = null;
        /**
         * Starts as an empty HashMap, so entries can be added without creating the map first.
         */
        public Map<String, NewItemInfo> clonedIdMap = new HashMap<>();
        public DefaultNaming defaultName = new DefaultNaming();
        public String[] options = new String[0];
    }

    public static class ValidateStructureItemIdsResponse {
        public ServiceData serviceData;
        public Map<String, NewItemInfo> clonedIdMap = new HashMap<>();
    }

    public static class ValidateStructureItemIdsInfo {
        public BOMLine topLine = null;
        public Map<String, NewItemInfo> inputMap = new HashMap<>();
        public DefaultNaming defaultName = new DefaultNaming();
        public String[] options = new String[0];
    }

    public static class NewItemInfo {
        public String newItemId = "";
        public String newItemName = "";
    }

    /**
     * On a new instance autogen is false and prefix, suffix, from and to are empty strings.
     */
    public static class DefaultNaming {
        public boolean autogen;
        public String prefix = "";
        public String suffix = "";
        public String from = "";
        public String to = "";
    }
}
