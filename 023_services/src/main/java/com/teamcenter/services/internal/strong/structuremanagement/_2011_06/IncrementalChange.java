package com.teamcenter.services.internal.strong.structuremanagement._2011_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.IncrementalChangeElement;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.MECfgLine;
import com.teamcenter.soa.client.model.strong.POM_object;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The Incremental Change Services
 **/
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2011-06/IncrementalChange")
public interface IncrementalChange
{

    /**
     * This structure contains the ICE of the predecessor
     *  
     * @param predecessorName Predecessor name
     * @param sequenceNumber Seq number if any
     */
    public static class PredecessorICEInfo 
    {
        /**
         * Both fields default to empty strings; a predecessor with no sequence number is sent as
         * an empty string rather than null.
         */
        public String            predecessorName  = "";
        public String            sequenceNumber  = "";

    }


    /**
     * This structure will have the base info and the List of Predecessor ICEs.
     *  
     * @param baseICEInfo The Base ICE information.
     * @param listOfPredecessors List of Predecessor ICEs
     */
    public static class PredecessorChangeInfo 
    {
        /**
         * Each entry pairs the base ICE records with the list of predecessor ICEs; both arrays
         * start empty, so an entry with nothing found still iterates safely.
         */
        public BaseICEInfo       baseICEInfo [] =  new BaseICEInfo [0];
        public PredecessorICEInfo listOfPredecessors [] =  new PredecessorICEInfo [0];

    }


    /**
     * This structure holds the predecessor changes info
     *  
     */
    public static class PredecessorChangeResponse 
    {
        public ServiceData       serviceData;
        /**
         * The response array starts empty, so a failed call leaves an array of length zero, and
         * its errors are held in serviceData.
         */
        public PredecessorChangeInfo response [] =  new PredecessorChangeInfo [0];

    }


    /**
     *  This method Gets the Predecessor changes.
     * 
     * @param predecessorLines The predecessor lines information.
     * @param fRefresh  If true, the BOMWindow line information is added into the rootBomline.
     * @returns PredecessorChangeResponse This holds the Predecessor information.
     **/
    @InputParam(names = { "predecessorLines", "fRefresh" })
    public PredecessorChangeResponse getPredecessorChanges( BOMLine predecessorLines [], boolean fRefresh );


    /**
     *  This holds the incremental change info like a base information.
     *  
     */
    public static class BaseICEInfo 
    {
        /**
         * The type is a plain integer code passed through from the service; no values are checked
         * on the client.
         */
        public int               typeOfIce;
        public String            howConfigured  = "";
        public ItemRevision      icRev =  null;
        /**
         * The ICE may be null, and icRev holds the incremental change revision it belongs to.
         */
        public IncrementalChangeElement ice =  null;

    }


    /**
     *  This holds the ICE information.
     *  
     */
    public static class StructureChangesOutput 
    {
        /**
         * Arrays here and in the responses below start empty, not null, so code reading an
         * unfilled response can loop over them without a null check.
         */
        public BaseICEInfo       baseInfo [] =  new BaseICEInfo [0];

    }


    /**
     *  This holds the structure changes response.
     *  
     */
    public static class StructureChangeResponse 
    {
        /**
         * The response array starts empty, so a failed call yields zero entries, with its errors
         * held in serviceData.
         */
        public StructureChangesOutput response [] =  new StructureChangesOutput [0];
        public ServiceData       serviceData;

    }


    /**
     *   This operation gets the structural information of a component.
     * 
     * @param bomlines The BOMLines for which structural changes are queried.
     * @param fRefresh  If true, the BOMWindow line information is added into the rootBomline.
     * @returns StructureChangeResponse The output structure.
     **/
    @InputParam(names = { "bomlines", "fRefresh" })
    public StructureChangeResponse getStructureChanges( BOMLine bomlines [], boolean fRefresh );


    /**
     * This structure contains the ICE of the attribute
     *  
     * @param attributeName    The attribute name.
     * @param attributeValue   The attributer values.
     * @param absOccRootLine  The Abs occurrence root line.
     * @param bomViewRevision   The BOM view revision for windows.
     */
    public static class ICEAttributes 
    {
        /**
         * Name, value and root line default to empty strings; bomViewRevision is left null when no
         * window revision applies.
         */
        public String            attributeName  = "";
        public String            attributeValue  = "";
        /**
         * The root line is carried as a string, not as a BOM line object.
         */
        public String            absOccRootLine  = "";
        public POM_object        bomViewRevision =  null;

    }


    /**
     * This structure contains the ICE for any attribute change
     *  
     * @param baseICEInfo The Base ICE information.
     * @param attributes The attribute information.
     */
    public static class AttributeICEInfo 
    {
        /**
         * Both parts are created eagerly, so an AttributeICEInfo never holds null members unless a
         * caller sets them.
         */
        public BaseICEInfo       baseICEInfo =  new BaseICEInfo();
        public ICEAttributes     attributes =  new ICEAttributes();

    }


    /**
     * This structure holds the list of ICEs related to attributes
     *  
     * @param attributeInfo The list of Attributes.
     */
    public static class AttributeInfoOutput 
    {
        /**
         * The list starts empty, so an output with no attribute changes has length zero.
         */
        public AttributeICEInfo  attributeInfo [] =  new AttributeICEInfo [0];

    }


    /**
     *  This response structure has the Attribute information.
     *  
     */
    public static class AttributeChangeResponse 
    {
        /**
         * The response array starts empty, so a failed call yields zero entries, with its errors
         * held in serviceData.
         */
        public AttributeInfoOutput response [] =  new AttributeInfoOutput [0];
        public ServiceData       serviceData;

    }


    /**
     * This method gets the attribute changes.
     * 
     * @param attributeOccLines The attribute occurance information.
     * @param fRefresh  If true, the BOMWindow line information is added into the rootBomline.
     * @returns AttributeChangeResponse Holds the Attribute information.
     **/
    @InputParam(names = { "attributeOccLines", "fRefresh" })
    public AttributeChangeResponse getAttributeChanges( BOMLine attributeOccLines [], boolean fRefresh );


    /**
     * This structure contains the ICE of the attachment
     *  
     * @param line or MECfgLine 
     * @param absOccRootLine Abs occurrence root line
     * @param childEditIces ICE info of the child edit attachments
     * @param relationIces ICE info of the relation attachments
     */
    public static class AttachmentICEInfo 
    {
        /**
         * The line is an MECfgLine rather than a BOMLine, matching the input type of
         * getAttachmentChanges.
         */
        public MECfgLine         line =  null;
        public String            absOccRootLine  = "";
        /**
         * Child edit ICEs and relation ICEs are kept in separate arrays, both empty by default.
         */
        public BaseICEInfo       childEditIces [] =  new BaseICEInfo [0];
        public BaseICEInfo       relationIces [] =  new BaseICEInfo [0];

    }


    /**
     * This structure contains the list of ICEs related to attachments
     *  
     * @param listOfAttachments The list of Attachments IceInformation.
     */
    public static class AttachmentInfo 
    {
        /**
         * The list starts empty, so a line with no attachment changes has length zero.
         */
        public AttachmentICEInfo listOfAttachments [] =  new AttachmentICEInfo [0];

    }


    /**
     *  This response structure contains the list of ICEs related to attachments.
     *  
     */
    public static class AttachmentChangeResponse 
    {
        /**
         * The response array starts empty, so a failed call yields zero entries, with its errors
         * held in serviceData.
         */
        public AttachmentInfo    response [] =  new AttachmentInfo [0];
        public ServiceData       serviceData;

    }


    /**
     * This method serves the attachment changes
     * 
     * @param attachmentlines The attachment information.
     * @param fRefresh  If true, the BOMWindow line information is added into the rootBomline.
     * @returns AttachmentChangeResponse Holds the attachment information.
     **/
    @InputParam(names = { "attachmentlines", "fRefresh" })
    public AttachmentChangeResponse getAttachmentChanges( MECfgLine attachmentlines [], boolean fRefresh );


    /**
     * This structure holds the information of component and its parent
     *  
     * @param context The context information.
     * @param child The POM_object.
     * @param parent The POM_Object of the component.
     * @param ice The Incremental Change Element.
     */
    public static class ParentChildInfo 
    {
        /**
         * The context is carried as a string; parent, child and ice start as null and stay null
         * when the service does not fill them.
         */
        public String            context  = "";
        public POM_object        parent =  null;
        public POM_object        child =  null;
        public IncrementalChangeElement ice =  null;

    }


    /**
     *  This holds the information of ParentChildInfo
     *  
     */
    public static class ParentAndChildInfos 
    {
        /**
         * The array starts empty, so an IC revision that affects no components has zero entries.
         */
        public ParentChildInfo   parentChildInfos [] =  new ParentChildInfo [0];

    }


    /**
     *  This holds the Parent and Child information
     *  
     */
    public static class ParentAndChildComponentsResponse 
    {
        /**
         * The holder is created eagerly, so callers can read parentChildInfos without a null check
         * even on failure.
         */
        public ParentAndChildInfos parentAndChildInfoResponse =  new ParentAndChildInfos();
        /**
         * Errors for the request are reported here rather than thrown.
         */
        public ServiceData       serviceData;

    }


    /**
     * This service Gets the component for which the IC is created and the parents that are affected (using the same context)
     * by the IC created.
     * 
     * @param icRevision The icRev value for which the information is queried.
     * @returns ParentAndChildComponentsResponse Holds the Parent and Child Component information.
     **/
    @InputParam(names = "icRevision")
    public ParentAndChildComponentsResponse getParentAndChildComponents( ItemRevision icRevision );
}
