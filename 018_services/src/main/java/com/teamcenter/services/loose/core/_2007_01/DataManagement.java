/*
 * Declares a later namespaced set of data management operations. It covers multi-valued property
 * writes and UID generation, creation-info queries for datasets and items, and form creation or
 * update. It also covers moving objects between folders, item lookup by ID, object refresh,
 * where-used and where-referenced queries, and saving an item revision as a new item. Methods take
 * arrays of the nested records, or simple values, and return either ServiceData or a response
 * record that pairs ServiceData with typed output. As in the other interfaces, strings start
 * empty, arrays start at length zero and maps start as empty HashMaps, while ModelObject fields
 * and serviceData start as null.
 */
package com.teamcenter.services.loose.core._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-01/DataManagement")
public interface DataManagement {

    public static class CreateFormsOutput {
        public String clientId = "";
        public ModelObject form = null;
    }

    /**
     * The array field is named outputs here, unlike the output fields of the other responses in
     * this interface.
     */
    public static class CreateOrUpdateFormsResponse {
        public ServiceData serviceData;
        public CreateFormsOutput[] outputs = new CreateFormsOutput[0];
    }

    /**
     * Groups FormPropDescriptor records under a formType name; getItemCreationRelatedInfo returns
     * these in its formAttrs array.
     */
    public static class FormAttributesInfo {
        public String formType = "";
        public FormPropDescriptor[] formPDs = new FormPropDescriptor[0];
    }

    public static class FormInfo {
        public String clientId = "";
        public ModelObject formObject = null;
        public ModelObject parentObject = null;
        public String relationName = "";
        /**
         * saveDB is a primitive boolean, so a FormInfo built without setting it sends false.
         */
        public boolean saveDB;
        public String name = "";
        public String description = "";
        public String formType = "";
        /**
         * Each attribute name maps to a String array, so one entry can hold several values;
         * setProperties instead wraps its arrays in VecStruct.
         */
        public Map<String,String[]> attributesMap = new HashMap<String,String[]>();
    }

    public static class FormPropDescriptor {
        public String propName = "";
        public String displayName = "";
        /**
         * propValueType, propType and attachedSpecifier are raw ints whose meanings this interface
         * does not define, and every int and boolean here defaults to zero or false.
         */
        public int propValueType;
        public int propType;
        public boolean isDisplayable;
        public boolean isArray;
        public ModelObject lov = null;
        public boolean isRequired;
        public boolean isEnabled;
        public boolean isModifiable;
        public int attachedSpecifier;
        public int maxLength;
        public String[] interdependentProps = new String[0];
    }

    public static class GenerateUIDResponse {
        public ServiceData serviceData;
        public String[] uids = new String[0];
    }

    public static class GetDatasetCreationRelatedInfoResponse {
        public ServiceData serviceData;
        public String[] toolNames = new String[0];
        public String newDatasetName = "";
        public boolean nameCanBeModified;
        public String[] initValuePropertyRules = new String[0];
    }

    public static class GetItemCreationRelatedInfoResponse {
        public ServiceData serviceData;
        public String[] complexValuePropertyRules = new String[0];
        public String[] initValuePropertyRules = new String[0];
        public Map<String,String[]> patternMap = new HashMap<String,String[]>();
        public String[] uoms = new String[0];
        public FormAttributesInfo[] formAttrs = new FormAttributesInfo[0];
        public String revTypeName = "";
    }

    public static class GetItemFromIdInfo {
        public String itemId = "";
        public String[] revIds = new String[0];
    }

    public static class GetItemFromIdItemOutput {
        public ModelObject item = null;
        public GetItemFromIdItemRevOutput[] itemRevOutput = new GetItemFromIdItemRevOutput[0];
    }

    public static class GetItemFromIdItemRevOutput {
        public ModelObject itemRevision = null;
        public ModelObject[] datasets = new ModelObject[0];
    }

    /**
     * Wraps the RelationFilter array so that getItemFromId can take it as a single pref argument.
     */
    public static class GetItemFromIdPref {
        public RelationFilter[] prefs = new RelationFilter[0];
    }

    public static class GetItemFromIdResponse {
        public ServiceData serviceData;
        public GetItemFromIdItemOutput[] output = new GetItemFromIdItemOutput[0];
    }
    public static class MoveToNewFolderInfo {
        public ModelObject oldFolder = null;
        public ModelObject newFolder = null;
        public ModelObject[] objectsToMove = new ModelObject[0];
    }
    /**
     * Carries only a ServiceData, so moveToNewFolder has no typed output beyond it.
     */
    public static class MoveToNewFolderResponse {
        public ServiceData serviceData;
    }

    /**
     * Pairs each relation type name with its own array of object type names.
     */
    public static class RelationFilter {
    	    public String relationTypeName = "";
    	    public String[] objectTypeNames = new String[0];
    }


    public static class SaveAsNewItemInfo {
        public String clientId = "";
        public ModelObject itemRevision = null;
        public String itemId = "";
        public String revId = "";
        public String name = "";
        public String description = "";
        public ModelObject folder = null;
    }

    public static class SaveAsNewItemOutput {
        public ModelObject item = null;
        public ModelObject itemRev = null;
    }

    public static class SaveAsNewItemResponse {
        public ServiceData serviceData;
        /**
         * Keyed by String rather than by the SaveAsNewItemInfo records; each value pairs an item
         * with an item revision.
         */
        public Map<String,SaveAsNewItemOutput> inputToNewItem = new HashMap<String,SaveAsNewItemOutput>();
    }

    /**
     * Wraps a String array; setProperties takes these as map values, one per attribute name.
     */
    public static class VecStruct {
        public String[] stringVec = new String[0];
    }

    /**
     * Reports each referencer together with a relation name and an int level.
     */
    public static class WhereReferencedInfo {
        public ModelObject referencer = null;
        public String relation = "";
        public int level;
    }

    public static class WhereReferencedOutput {
        public ModelObject inputObject = null;
        public WhereReferencedInfo[] info = new WhereReferencedInfo[0];
    }

    public static class WhereReferencedResponse {
        public ServiceData serviceData;
        public WhereReferencedOutput[] output = new WhereReferencedOutput[0];
    }

    public static class WhereUsedOutput {
        public ModelObject inputObject = null;
        public WhereUsedParentInfo[] info = new WhereUsedParentInfo[0];
    }

    public static class WhereUsedParentInfo {
        public ModelObject parentItemRev = null;
        public int level;
    }

    public static class WhereUsedResponse {
        public ServiceData serviceData;
        public WhereUsedOutput[] output = new WhereUsedOutput[0];
    }


    @InputParam( names={"objects","attributes"} )
    public ServiceData setProperties(ModelObject[] objects,Map<String,VecStruct> attributes);

    /**
     * Takes a single int and returns strings in GenerateUIDResponse.uids.
     */
    @InputParam( names={"nUID"} )
    public GenerateUIDResponse generateUID(int nUID);

    @InputParam( names={"typeName","parentObject"} )
    public GetDatasetCreationRelatedInfoResponse getDatasetCreationRelatedInfo(String typeName,ModelObject parentObject);

    @InputParam( names={"moveToNewFolderInfos"} )
    public MoveToNewFolderResponse moveToNewFolder(MoveToNewFolderInfo[] moveToNewFolderInfos);

    @InputParam( names={"info"} )
    public CreateOrUpdateFormsResponse createOrUpdateForms(FormInfo[] info);

    @InputParam( names={"typeName","parentObject"} )
    public GetItemCreationRelatedInfoResponse getItemCreationRelatedInfo(String typeName,ModelObject parentObject);

    @Deprecated
    @InputParam( names={"infos","nRev","pref"} )
    public GetItemFromIdResponse getItemFromId(GetItemFromIdInfo[] infos,int nRev,GetItemFromIdPref pref);

    @InputParam( names={"objects"} )
    public ServiceData refreshObjects(ModelObject[] objects);

    @Deprecated
    @InputParam( names={"objects","numLevels","whereUsedPrecise","rule"} )
    public WhereUsedResponse whereUsed(ModelObject[] objects,int numLevels,boolean whereUsedPrecise,ModelObject rule);

    @InputParam( names={"objects","numLevels"} )
    public WhereReferencedResponse whereReferenced(ModelObject[] objects,int numLevels);

    @Deprecated
    @InputParam( names={"info"} )
    public SaveAsNewItemResponse saveAsNewItem(SaveAsNewItemInfo[] info) throws ServiceException;
}
