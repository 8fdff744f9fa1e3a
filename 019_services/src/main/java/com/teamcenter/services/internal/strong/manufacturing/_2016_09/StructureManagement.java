package com.teamcenter.services.internal.strong.manufacturing._2016_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides structure operations
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2016-09/StructureManagement")
public interface StructureManagement
{
    /**
     * One clone request. The strings start empty, scopes starts empty, and cloningParams starts as
     * its own empty map. cloningParams values are strings, so numeric settings such as a worker
     * count are passed as text.
     */
    public static class AsyncCloningStructsInfo
    {
       
        /**
         * New name for the cloned lines in new context.
         * 
         */
        public String newName = "";


        /**
         * New description for the cloned lines in new context.
         * 
         */
        public String newDescription = "";


        /**
         * New Item ID to be given to new clone.
         * 
         */
        public String newId = "";


        /**
         * New Revision ID to be given to new clone.
         * 
         */
        public String newRevId = "";


        /**
         * Vector of Top Occurrences for scope of cloning in original source/reference structure.
         * 
         */
        public ModelObject[] scopes = new ModelObject[0];


        /**
         * Rule name that will be used by clone process for generation of cloned structure in new context.
         * For information about cloning rules available currently refer to <b>CNS_clone_rules_to_use<b> preference description.
         * 
         */
        public String cloningRule = "";


        /**
         * Map of different parameters to be passed to cloning rule to tune the cloning process for example parallelWorkers etc.
         * 
         */
        public Map<String, String> cloningParams = new HashMap<>();


    }
    /**
     * Input for asynchronous CPC creation. effectivityInfo gets its own non-null instance.
     * originalCCUid holds a ModelObject, not a string, and starts null. releaseStatus may stay
     * empty.
     */
    public static class AsyncCreateCPCInputInfo
    {
       
        /**
         * Array of information used to get clones of source/reference structures and other info to be synced in new Collaboration Planning Context.
         * 
         */
        public AsyncCloningStructsInfo[] cloningStructsInfo = new AsyncCloningStructsInfo[0];


        /**
          * New Collaboration Planning Context's release status to be set. This is not mandatory. 
         * 
         */
        public String releaseStatus = "";


        /**
          * This is to hold the critical dates and unit range for the CPC. 
         * 
         */
        public AsyncEffectivityInfoInput effectivityInfo = new AsyncEffectivityInfoInput();


        /**
          * Original Collaborative Design Context UID if applicable
         * 
         */
        public ModelObject originalCCUid = null;


        /**
          * New Collaboration Planning Context Name to be set.
         * 
         */
        public String cpcName = "";


        /**
         * New Collaboration Planning Context's Description  to be set.
         * 
         */
        public String cpcDesc = "";


        /**
         * Reference Designs/Structures (Design/Structure) to be set on Collaboration Planning Context.
         * 
         */
        public ModelObject[] refStructures = new ModelObject[0];


    }
    /**
     * All fields are optional. endItem and endItemRev start null and dateRange starts empty.
     * openEndedStatus starts at 0, which the field's own comment gives as none.
     */
    public static class  AsyncEffectivityInfoInput
    {
       
        /**
        * Optional. Item object corresponding to unit range end item. It can be in Date or Unit Effectivities.
        * 
        */
        public Item endItem = null;


        /**
        * Optional. ItemRevision object for unit range end item revision. It can be in Date or Unit Effectivities.
        *
        */
        public ItemRevision endItemRev = null;


        /**
        * Optional. Date or Unit Effectivities Unit Range text.
        *
        */
        public String unitRangeText = "";


        /**
        * Optional. Date range start or finish date.
        *
        */
        public Calendar[] dateRange = new Calendar[0];


        /**
        * Optional. Open ended type for the unit range, valid values are 0 for none, 1 for start and finish.
        *
        */
        public int openEndedStatus;


    }
    /**
     * completeLines and incompleteLines each hold a single object, not an array, and both start
     * null. incompleteLinesReason starts empty. serviceData is null until filled, while
     * additionalInfo starts non-null.
     */
    public static class CompletenessCheckPartStructureResp
    {
        /**
        * Vector of model object types of line complete representing entire scoped line and all its children
         
        */
        public ModelObject completeLines = null;
                       
        /**
        * Vector of model object types of Incomplete representing only the top line if not complete 
         
        */
        public ModelObject incompleteLines = null;


        /**
        * Reason string of that why the line is not complete from source design context
         
        */
        public String incompleteLinesReason = "";
        
        /**
        * Partial error information for optional input array.
        
        */
        public ServiceData serviceData;


        /**
        * Additional outputs related to visitor instances.
         
        */
        public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo additionalInfo = new com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo();


    }
    /**
     * Both lines start null. alignMode starts empty, which is none of ALIGN, UNALIGN or ASSIGN, so
     * callers set it.
     */
    public static class CreateDesignPartAlignmentInput
    {
       
        /**
        * This class is to hold the design and part line objects and alignment context information   
        *
         */
        public ModelObject designLine = null;


        /**
        * part line   
        *
         */
        public ModelObject partLine = null;


        /**
        * Alignment mode "ALIGN","UNALIGN","ASSIGN"

        */
        public String alignMode = "";


        /**
        * Additional Information
        *
         */
        public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo additionalInfo = new com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo();


    }
    /**
     * The same fields as CreateDesignPartAlignmentInput, without alignMode. It is the input to
     * verifyDesignPartAlignment.
     */
    public static class  DesignPartAlignmentInput
    {
       
        /**
        * This class is to hold the design and part line objects and alignment context information   
        *
         */
        public ModelObject designLine = null;


        /**
        * part line   
        *
         */
        public ModelObject partLine = null;


        /**
        * Additional Information
        *
         */
        public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo additionalInfo = new com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo();


    }
    /**
     * Shared response of the create-or-update, find, remove and verify operations. serviceData
     * stays null until filled.
     */
    public static class DesignPartAlignmentResponse
    {
        /**
        * Partial error information for optional input array.
        
        */
        public ServiceData serviceData;


        /**
        * Additional outputs related to visitor instances.
        *
         */
        public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo additionalInfo = new com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo();


    }
    /**
     * link starts false, so an unfilled input means unlink. relationName starts empty, and both
     * lines start null.
     */
    public static class LinkStructuresInput
    {
       
        /**
        * This class is to hold the information about the objects to be linked along with link info.
        *
         */
        public ModelObject sourceLine = null;


        /**
        * The target line for link/unlink
        *
         */
        public ModelObject targetLine = null;


        /**
        * The relation that needs to be used between the source and target lines for link/unlink
        *
         */
        public String relationName = "";


        /**
        * The boolean which specifies if it is link or unlink operation, if true link else unlink
        *
         */
        public boolean link;


    }
    /**
     * serviceData stays null until filled. additionalInfo starts as a non-null empty holder.
     */
    public static class LinkStructuresResponse
    {
       
        /**
        * Partial error information for optional input array.
        *
         */
        public ServiceData serviceData;


        /**
        * Additional outputs related to visitor instances.
        *
         */
        public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo additionalInfo = new com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo();


    }
    /**
     * Input shared by completenessCheckPartStructure, findRelatedDesignOrPartStructures and
     * removeDesignPartAlignment. inputLine starts null.
     */
    public static class ObjectAlignmentInput
    {
       
        /**
        * This class is to hold the input line to be passed for checking the alignment   
        *
         */
        public ModelObject inputLine = null;


        /**
        * Additional Information
        *
         */
        public com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo additionalInfo = new com.teamcenter.services.internal.strong.manufacturing._2015_10.StructureManagement.AdditionalInfo();


    }

    /**
     * This operation exposes functionality to check incomplete line from a source design context.
     * 
     */
    @InputParam(names = "input")
    public  CompletenessCheckPartStructureResp completenessCheckPartStructure(ObjectAlignmentInput[] input);


    /**
     * This operation exposes functionality to create or update the design part alignment between Design and Part  structure line include moveup moveDown where possible.
     * 
     */
    @InputParam(names = "input")
    public  DesignPartAlignmentResponse createOrUpdateDesignPartAlignment(CreateDesignPartAlignmentInput[] input);


    /**
     * This operation exposes functionality to find the Design lines/lines are aligned with inputLine.
     * 
     */
    @InputParam(names = "input")
    public  DesignPartAlignmentResponse findRelatedDesignOrPartStructures(ObjectAlignmentInput[] input);


    /**
     * This operation exposes functionality to link or unlink two structures against the creatinte relation
     * 
     */
    @InputParam(names = "input")
    public  LinkStructuresResponse linkOrUnlinkStructures(LinkStructuresInput[] input);


 
    /**
     * This operation exposes functionality to remove the design-part alignments between part and design lines.
     * 
     */
    @InputParam(names = "input")
    public  DesignPartAlignmentResponse removeDesignPartAlignment(ObjectAlignmentInput[] input);


    /**
     * This operation exposes functionality to verify the alignment exis between source and target.
     * 
     */
    @InputParam(names = "input")
    public  DesignPartAlignmentResponse verifyDesignPartAlignment(DesignPartAlignmentInput[] input);



}
