package com.teamcenter.services.internal.strong.cad._2010_04;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * These operations are common to Teamcenter CAD clients.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2010-04/DataManagement")
public interface DataManagement
{
    /**
     * This operation Saves InputItemRevisions as Item/ItemRevision.
     * It copies all the properties of the each of the given ItemRevision including Item and
     * Master Form.
     * Properties can be overridden for the saved Item using additional input argument
     * 'newItemMasterProperties'.
     * Similarly, Properties can be overridden for the saved ItemRevision(s) using additional
     * input argument 'newItemRevisionMasterProperties'.
     * Additionally, using 'deepCopyInfo' (as part of the input argument),
     * it deep saves related data (Datasets) and objects
     * (Forms etc.) of given ItemRevision(s) to create the new ones and own to given target
     * ItemRevision(s).
     * Additionally, this operation adds new Item/ItemRevision to given optional
     * 'containingFolder', if specified.
     * <p>
     * This operation should only be used by RAC
     */
    @InputParam(names={"info"})
    public SaveAsNewItemResponse saveAsNewItem( SaveAsNewItemInfo[] info );

    /**
     * This operation Revises InputRevisions with given newRevId.
     * It copies all the properties of the each of the given ItemRevisions including Item and Master Form.
     * Additionally, using 'deepCopyInfo' (as part of the individual item revision details),
     * it deep copies related data (Datasets) and objects (Forms etc.) of bases to create the new ones
     * and own to target ItemRevision(s).
     * Revise all ItemRevision(s) in context to new given revision as provided in the input.
     * <p>
     * This operation should only be used by RAC
     */
    @InputParam(names={"info"})
    public ReviseResponse revise( ReviseInfo[] info );

    /**
     * The DeepCopyData stores an Object to be deep copied or relations to be
     * copied. DeepCopyData action property also controls the reference copy actions for Teamcenter CAD client
     *
     */
    public static class DeepCopyData
    {
        /**
         * Otherside object.
         *
         */
        public ModelObject otherSideObject;
        /**
         * deepCopyData with NamedReferences
         *
         */
        public DeepCopyDataForNR[] nRdeepCopyInfo;
        /**
         * RelationTypeName of the object.
         *
         */
        public String relationTypeName;
        /**
         * Field New Name value. This field is used in NamedReferenceList so it can be used to rename named
         * reference object.
         */
        public String newName;
        /**
         * DeepCopy action. 1 = AS_COPY, 2 = REFER; AS_COPY = deep copy
         * the <b>otherSideObject</b>, REFER means refer to existing <b>otherSideObject</b>.
         *
         */
        public int action;
        /**
         * Is <b>otherSideObject</b> a primary object. Indicates that the target revision of this DeepCopy
         * should be present on the target when primary revision is copied. Could be used
         * only if <b>otherSideObject</b> is ItemRevision.
         *
         */
        public boolean isTargetPrimary;
        /**
         * Required flag. Prompts the server to throw an exception
         * if the <b>otherSideObject</b> cannot be copied.
         *
         */
        public boolean isRequired;
        /**
         * Copy relations flag, indicates if relations should be (deep) copied.
         *
         */
        public boolean copyRelations;

        /**
         * DeepCopyData default ctor
         */
        public DeepCopyData()
        {
            // action is left at the Java default of 0, which is neither 1 (AS_COPY) nor 2 (REFER),
            // so it must be set explicitly; the three flags likewise default to false.
            otherSideObject = null;
            nRdeepCopyInfo = new DeepCopyDataForNR[0];
            relationTypeName = "";
            newName = "";
        }
    }

    /**
     * The DeepCopyDataForNR contains DeepCopyData for saveAs/revise
     * for Named_References of parent.
     *
     */
    public static class DeepCopyDataForNR
    {
        /**
         * Otherside object.
         *
         */
        public ModelObject otherSideObject;
        /**
         * ReferenceName of the object.
         *
         */
        public String referenceName;
        /**
         * Field New Name value. This field is used in NamedReferenceList so it
         * can be used to rename named reference object.
         */
        public String newName;
        /**
         * DeepCopy action. 1 = AS_COPY, 2 = REFER;
         * AS_COPY = deep copy the <b>otherSideObject</b>, REFER means refer to
         * existing <b>otherSideObject</b>.
         */
        public int action;

        /**
         * DeepCopyDataForNR default ctor
         */
        public DeepCopyDataForNR()
        {
            // action is left at 0, outside the 1 = AS_COPY and 2 = REFER values, so it must be set
            // before sending.
            otherSideObject = null;
            referenceName = "";
            newName = "";
        }
    }


    /**
     * This RelatedObjectInfo structure is an output structure which
     * contains various fields to specify info about the related objects which needs
     * to be relinked.
     */
    public static class RelatedObjectInfo
    {
        /**
         * RelatedObject Object.
         *
         */
        public ModelObject relatedObject;
        /**
         * RelatedObject action.
         */
        public int action;
        /**
         * Is RelatedObjectInfo object a Secondary object. Indicates whether
         * relationship is between two items and both of them are secondary
         * objects
         */
        public boolean isSecondary;
        /**
         * RelatedObject align action for relatedobject with named ref
         */
        public RelatedObjectInfoForNR[] nRdeepCopyOutput;

        /**
         * RelatedObjectInfo default ctor
         */
        public RelatedObjectInfo()
        {
            // action stays 0 and isSecondary stays false unless set; the nested array starts empty
            // rather than null.
            relatedObject = null;
            nRdeepCopyOutput = new RelatedObjectInfoForNR[0];
        }
    }

    /**
     * This RelatedObjectInfoForNR structure is used for setting info
     * about the objects which are associated with target Referencename.
     */
    public static class RelatedObjectInfoForNR
    {
        /**
         * RelatedObject Object.
         */
        public ModelObject relatedObject;
        /**
         * RelatedObject action.
         */
        public int action;
        /**
         * Is RelatedObjectInfo object a Secondary object. Indicates whether
         * relationship is between two items and both of them are secondary
         * objects
         */
        public boolean isSecondary;

        /**
         * RelatedObjectInfoForNR default ctor
         */
        public RelatedObjectInfoForNR()
        {
            // Only relatedObject is assigned; action keeps the Java default of 0 and isSecondary
            // keeps false.
            relatedObject = null;
        }
    }

    /**
     * The MasterFormPropertiesInfo structure represents the
     * MasterForm object and the list of properties to change on the master
     * form. The PropertyValueInfo are the values that needs to be set on the
     * Form. The propertyValues in PropertyValueInfo corresponding to the
     * property name are their values assigned onto the master form object.
     *
     */
    public static class MasterFormPropertiesInfo
    {
        /**
         * MasterForm Object.
         *
         */
        public Form form;
        /**
         * Properties to change.
         *
         */
        public PropertyNameValueInfo[] propertyValueInfo;

        /**
         * MasterFormPropertiesInfo default ctor
         */
        public MasterFormPropertiesInfo()
        {
            // The properties array starts empty, so by default no properties are changed on the
            // form.
            form = null;
            propertyValueInfo = new PropertyNameValueInfo[0];
        }
    }

    /**
     * The PropertyNameValueInfo structure represents the name of the property and
     * the values to assign to the property "on" the master form or itemrevision.
     */
    public static class PropertyNameValueInfo
    {
        /**
         * PropertyName.
         *
         */
        public String propertyName;
        /**
         * Values that have to be set on the properties.
         *
         */
        public String[] propertyValues;

        /**
         * PropertyNameValueInfo default ctor
         */
        public PropertyNameValueInfo()
        {
            // An empty propertyValues array is the default; the property name starts as an empty
            // string.
            propertyName = "";
            propertyValues = new String[0];
        }
    }

    /**
     * The SaveAsNewItemInfo structure contains
     * SaveAsNewItem inFormamtion like
     * <ul>
     * <li>ClientId, unique (within request) string identifier for each SaveAsNewitem
     * <li>Base ItemRevision
     * <li>NewItem input properties, new revision Id and Type
     * <li>Deep copy information for the related data of the given ItemRevision
     * <li>Properties for NewItem and NewItemRev master Forms
     * <li>Folder to place the new pasted Item/ItemRevision
     * </ul>
     */
    public static class SaveAsNewItemInfo
    {
        /**
         * ClientId, unique (within request) string identifier for each SaveAsNewItem
         */
        public String clientId;
        /**
         * Base ItemRevision
         */
        public ItemRevision baseItemRevision;
        /**
         * NewItem's Properties
         */
        public PropertyNameValueInfo[] itemPropertyInfo;
        /**
         * Id for the newitem revision
         */
        public String newRevId;
        /**
         * Type of the newitem
         */
        public String type;
        /**
         * DeepCopy information which instructs how the datasets are
         * handled
         */
        public DeepCopyData[] deepCopyInfo;
        /**
         * Contains Properties for the Master Forms of New Item/ItemRevision.
         */
        public MasterFormPropertiesInfo newItemMasterProperties;
        /**
         * Holds the properties for the master Form of the new ItemRevision, separate from those
         * for the new Item above.
         */
        public MasterFormPropertiesInfo newItemRevisionMasterProperties;
        /**
         * Container to hold the newly pasted Item/ItemRevision
         */
        public Folder containingFolder;

        /**
         * SaveAsNewItemInfo default ctor
         */
        public SaveAsNewItemInfo()
        {
            // clientId is the key of the response map, so each entry in one request needs a
            // distinct clientId; with duplicates, later outputs overwrite earlier ones in the map.
            clientId = "";
            baseItemRevision = null;
            itemPropertyInfo = new PropertyNameValueInfo[0];
            newRevId = "";
            type = "";
            deepCopyInfo = new DeepCopyData[0];
            // Both master-form holders are created eagerly with a null form and no properties, so
            // they are never null when sent.
            newItemMasterProperties = new MasterFormPropertiesInfo();
            newItemRevisionMasterProperties = new MasterFormPropertiesInfo();
            containingFolder = null;
        }
    }

    /**
     * Contains the response of saveAsNewItem operation.
     * It contains Map of Unique identifier Id for the each ItemRevisions to be cloned
     * i.e., clientId (ie entry of input SaveAsNewItemInfo array in this service) and SaveAsNewItemOutput
     *
     */
    public static class SaveAsNewItemResponse
    {
        /**
         * Map which contains a key value pair of clientId and the SaveAsNewItemOutput
         */
        public Map<String, SaveAsNewItemOutput> saveAsOutputMap;
        /**
         * Service data
         */
        public ServiceData serviceData;

        /**
         * SaveAsNewItemResponse default ctor
         */
        public SaveAsNewItemResponse()
        {
            // Keyed by the clientId of each SaveAsNewItemInfo; the map starts empty, so a missing
            // clientId returns null.
            saveAsOutputMap = new HashMap<>();
        }
    }

    /**
     * This structure is for the response for each of ItemRevision in
     * "saveAsNewItem" operation.
     * It contains the pasted Item and ItemRevision and the List of
     * RelatedObjectInfo
     *
     */
    public static class SaveAsNewItemOutput
    {
        /**
         * Pasted Item
         */
        public Item newItem;
        /**
         * Pasted ItemRevision
         */
        public ItemRevision newItemRev;
        /**
         * RelatedObjects of the base ItemRevision with info about action and whether they
         * are pasted and attached to pasted ItemRevision
         */
        public RelatedObjectInfo[] relatedObjects;

        /**
         * SaveAsNewItemOutput default ctor
         */
        public SaveAsNewItemOutput()
        {
            // relatedObjects starts empty, so an output with no related objects can be iterated
            // without a null check.
            newItem = null;
            newItemRev = null;
            relatedObjects = new RelatedObjectInfo[0];
        }
    }

    /**
     * The ReviseInfo structure contains revise inFormamtion like
     * <ul>
     * <li>ClientId, unique (within request) string identifier for each revise
     * <li>Base ItemRevision
     * <li>Revise inFormamtion: Revision Id, name and description for new ItemRevision, Deep Copy
     * information
     * <li>Properties for the new ItemRevision master Form
     * </ul>
     */
    public static class ReviseInfo
    {
        /**
         * Input Unique ClientId to identify corresponding Revises for each ItemRevisions
         * to be revised
         */
        public String clientId;
        /**
         * Base ItemRevision
         */
        public ItemRevision baseItemRevision;
        /**
         * Id for the new revised itemrevision
         */
        public String newRevId;
        /**
         * Name of the new revised itemrevision
         */
        public String name;
        /**
         * Description of the new revised itemrevision
         */
        public String description;
        /**
         * DeepCopy information which instructs how the datasets are handled
         */
        public DeepCopyData[] deepCopyInfo;
        /**
         * Contains Properties for the Master Form of New Item Revision.
         */
        public MasterFormPropertiesInfo newItemRevisionMasterProperties;

        /**
         * ReviseInfo default ctor
         */
        public ReviseInfo()
        {
            // clientId keys reviseOutputMap, so clientIds should be distinct within one request or
            // outputs will overwrite each other.
            clientId = "";
            baseItemRevision = null;
            newRevId = "";
            name = "";
            description = "";
            deepCopyInfo = new DeepCopyData[0];
            newItemRevisionMasterProperties = new MasterFormPropertiesInfo();
        }
    }

    /**
     * This structure is for the response for each of ItemRevision in
     * "revise" operation.
     * It contains the revised ItemRevision and the List of
     * RelatedObjectInfo
     *
     */
    public static class ReviseOutput
    {
        /**
         * Revised ItemRevision.
         */
        public ItemRevision newItemRev;
        /**
         * RelatedObjects of the base ItemRevision with info about action and
         * whether they are revised and attached to revised ItemRevision
         */
        public RelatedObjectInfo[] relatedObjects;

        /**
         * ReviseOutput default ctor
         */
        public ReviseOutput()
        {
            // newItemRev stays null until set, so a consumer must check it before use;
            // relatedObjects starts empty.
            newItemRev = null;
            relatedObjects = new RelatedObjectInfo[0];
        }
    }

    /**
     * Contains the response of revise operation. It contains Map of Unique identifier Id for the
     * each ItemRevisions to be revised i.e., clientId (ie entry of input ReviseInfo array in this
     * service) and ReviseOutput
     *
     */
    public static class ReviseResponse
    {
        /**
         * Map which contains a key value pair of clientId and the ReviseOutput.
         */
        public Map<String, ReviseOutput> reviseOutputMap;
        /**
         * Service data
         */
        public ServiceData serviceData;

        /**
         * ReviseResponse default ctor
         */
        public ReviseResponse()
        {
            // The map starts empty; a clientId with no output returns null from get.
            reviseOutputMap = new HashMap<>();
        }
    }

}
