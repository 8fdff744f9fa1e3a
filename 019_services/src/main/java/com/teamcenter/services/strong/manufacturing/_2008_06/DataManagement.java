package com.teamcenter.services.strong.manufacturing._2008_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.MEActivity;
import com.teamcenter.soa.client.model.strong.MENXObject;
import com.teamcenter.soa.client.model.strong.PSBOMView;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides operations using which instances of specific Manufacturing business objects can be
 * created/updated. Currently MEActivity and MENXObject folders can be created/updated using the
 * operations listed in this interface.
 *  
 */
@XMLNamespace(value="http://teamcenter.com/Schemas/Manufacturing/2008-06/DataManagement")
public interface DataManagement
{
    /**
     * This operation allows to create or update any number of MEActivity folders; and assign the
     * given set of contents; and predecessors; and parents to the same.
     */
    @InputParam (names="activityInfos") 
    public CreateOrUpdateMEActivityFolderResponse createOrUpdateMEActivityFolders(MEActivityFolderInfo[] activityInfos);

    /**
     * This operation allows to create or update any number of MENXObjects of a given type.
     */
    @InputParam (names={"meObjectInfos","container"}) 
    public CreateOrUpdateMENXObjectResponse createOrUpdateMENXObjects(MENXObjectInfo[] meObjectInfos, Folder container);

    //------------------------------ Structures ---------------------------------

    /**
     * This structure holds the information about the 'Activity Tool Information' tab for an MEActivity
     *  creation.
     */

    public static class ActivityToolInfo
    {
        public PSBOMView processBV = null; //Process BOM View to be linked to the activity
        /**
         * The key is a base view uid held as a BigInteger, and each value is an array of thread
         * chain strings.
         */
        public Map<java.math.BigInteger,java.lang.String[]> toolOccThreadChains  = new HashMap<java.math.BigInteger,java.lang.String[]>(); //Tool Occurrence thread chains indexed by uids of Base views.
    }



    /**
     * This struct is a representation of a name-value pair(multiple values allowed per name). NOTE:
     * Currently supported datatypes are String; Integer; Double; Logical(boolean). Dates are not supported.
     */

    public static class NameValueStruct
    {
        /**
         * Defaults are empty rather than null, so unset fields go out as empty values.
         */
        public java.lang.String   name   = ""; //name
        /**
         * One name can carry several values; only String, Integer, Double and boolean are meant to
         * be sent, as strings.
         */
        public java.lang.String[] values = new java.lang.String[0]; //values
    }



    /**
     * This structure holds the information for creating or updating an MEActivity.
     */

    public static class MEActivityFolderInfo
    {
        /**
         * A null activity means a new MEActivity is created; a set one means that activity is
         * updated.
         */
        public MEActivity           activity            = null; //MEActivity to be updated; null to create a new one
        public java.lang.String     name                = ""; //MEActivity name
        public java.lang.String     description         = ""; //MEActivity description
        public java.lang.String     type                = ""; //MEActivity concrete type
        public ActivityToolInfo     toolInfo            = new ActivityToolInfo(); //Toolinfo for creating ME Activities
        public WorkspaceObject[]    contents            = new WorkspaceObject[0]; //Contents to be assigned
        public MEActivity[]         parentActivities    = new MEActivity[0]; //Parent activities to be assigned
        public MEActivity[]         predecessors        = new MEActivity[0]; //Predecessors to be assigned
        public NameValueStruct[]    attributes          = new NameValueStruct[0]; //Attributes to be updated
        /**
         * When true, the given contents, parents and predecessors are treated as the complete set,
         * so missing ones are added and extra ones deleted.
         */
        public boolean              complete;                 //Specifies if missing predecessors, contents and parents should be added or
        //deleted
    }



    /**
     * This structure holds the information for creating or updating an MENXObject.
     */

    public static class MENXObjectInfo
    {
        /**
         * A null object means a new MENXObject of the given type and subtype is created; a set one
         * means it is updated.
         */
        public MENXObject       menxObject          = null; //MENXObject to be updated; null to create a new one
        public java.lang.String name                = ""; //Name
        public java.lang.String description         = ""; //Description
        public java.lang.String type                = ""; //MENXObject type
        public java.lang.String subType             = ""; //MENXObject subtype
        public NameValueStruct[] attributes          = new NameValueStruct[0]; //Attributes to be updated
    }


    /**
     * Response of the MEActivity folder create/update operation.
     */

    public static class CreateOrUpdateMEActivityFolderResponse
    {
        public ServiceData        serviceData;                      //The ServiceData object. Stores possible partial errors while processing input data.
        /**
         * The key is the position of the input info in the request array, so a failed entry leaves
         * a gap. For example, keys 0 and 2 mean that input 1 failed.
         */
        public Map<java.math.BigInteger,MEActivity> successfullyProcessedMEAct = new HashMap<java.math.BigInteger,MEActivity>(); //Saved ME Activities indexed by the index of the input info they were
                                                                               //processed from.
    }


    /**
     * Response of the MENXObject create/update operation.
     */

    public static class CreateOrUpdateMENXObjectResponse
    {
        public ServiceData        serviceData;                      //The ServiceData object. Stores possible partial errors while processing input data.
        /**
         * As above, keyed by input index; entries missing here should have errors reported in
         * serviceData.
         */
        public Map<java.math.BigInteger,MENXObject> successfullyProcessedMENXObj = new HashMap<java.math.BigInteger,MENXObject>(); //Saved MENXObjects indexed by the index of the input info they were
                                                                           //processed from.
    }


}
