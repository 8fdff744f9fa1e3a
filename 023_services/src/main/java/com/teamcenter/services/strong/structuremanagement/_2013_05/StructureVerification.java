package com.teamcenter.services.strong.structuremanagement._2013_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The namespace is separate from the 2012-10 StructureVerification schema, even though some types
 * are reused from 2012-02.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2013-05/StructureVerification")
public interface StructureVerification
{

    /**
     * Gets comparison details for given set of equivalent objects for Attribute Groups and Forms.
     * 
     * @param equivalentObjects Set of equivalent pair of objects to be compared.
     * @param attributeGroupsNames Set of names of Attribute groups sets to be compared. If empty, then all attribute group and forms
     *               will be compared.
     * 
     * @return AttributeGroupAndFormComparisonResponse 
     *              
     */
    @InputParam(names = {"equivalentObjects", "attributeGroupsNames"})
    public AttributeGroupAndFormComparisonResponse getAttributeGroupsAndFormsComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentObjects, String[] attributeGroupsNames);
    
    
    /**
     * Gets comparison details of objects connected to given set of equivalent objects.
     * 
     * @param equivalentObjects Set of equivalent pair of objects.
     * 
     * @return ConnectedObjectsComparisonResponse 
     *              
     */
    @InputParam(names = {"equivalentObjects"})
    public ConnectedObjectsComparisonResponse getConnectedObjectsComparisonDetails(com.teamcenter.services.strong.structuremanagement._2012_02.StructureVerification.EquivalentLines[] equivalentObjects);
    
    
    /**
    * Classes storing comparison details for an attribute.
    */
    public static class AttributeDetailElement 
    {
        /**
         * Lists the attributes this element covers; a single isDifferent flag applies to all of
         * them.
         */
        public String[] attributeNames = new String[0];
        /**
         * Defaults to false, so an element the service never filled in reads as "no difference".
         */
        public boolean isDifferent;
    }
        
    /**
    * Class storing comparison details for an attribute group and form.
    */
    public static class AttributeGroupAndFormComparisonResponse 
    {
        /**
         * Holds per-object errors and updated objects from the call.
         */
        public ServiceData serviceData;
        /**
         * Each entry relates back to the input pairs through its index field.
         */
        public AttributeGroupAndFormDetail[] attributeGroupAndFormDetails = new AttributeGroupAndFormDetail[0];
    }
        
    /**
    * Class to store comparison type details for an attribute and it's details.
    */
    public static class AttributeGroupAndFormDetail 
    {
        /**
         * The index refers to an entry of the equivalentObjects array passed to the operation.
         */
        public int index;
        public ModelObject[] equivalentObjects = new ModelObject[0];
        public AttributeGroupsDetailElement[] attributeGroupDetailElements = new AttributeGroupsDetailElement[0];
    }
        
    /**
    * Class to store comparison details for an attribute group name, and it's
    * attribute details if any.
    */
    public static class AttributeGroupsDetailElement 
    {
        /**
         * Starts as an empty string rather than null, so it can be read without a null check.
         */
        public String attributeGroupName = "";
        public boolean isDifferent;
        /**
         * Holds the group and form objects that were compared for this name.
         */
        public ModelObject[] attrGroupsAndForms = new ModelObject[0];
        public AttributeDetailElement[] attributeDetails = new AttributeDetailElement[0];
    }
        
    /**
    * This represents a vector of BusinessObject elements.
    */
    public static class BusinessObjectVec 
    {
        /**
         * Wraps an array so it can sit inside another array, which these structures otherwise
         * cannot express.
         */
        public ModelObject[] businessObjects = new ModelObject[0];
    }
        
    /**
    * Connected objects comparison response.
    */
    public static class ConnectedObjectsComparisonResponse 
    {
        /**
         * Holds per-object errors and updated objects from the call.
         */
        public ServiceData serviceData;
        public ConnectedObjectsDetail[] connectedObjectsDetails = new ConnectedObjectsDetail[0];
    }
        
    /**
    * Connected objects detail element.
    */
    public static class ConnectedObjectsDetail 
    {
        /**
         * The index refers to an entry of the equivalentObjects array passed to the operation.
         */
        public int index;
        /**
         * Each match result is a bare int; the shown code gives no meaning to its values.
         */
        public int[] matchResults = new int[0];
        public ConnectedObjectsDetailElement[] connectedObjectsDetails = new ConnectedObjectsDetailElement[0];
    }
        
    /**
    * Class to store connected object details.
    */
    public static class ConnectedObjectsDetailElement 
    {
        /**
         * Defaults to null until the service fills it in.
         */
        public ModelObject equivalentObject = null;
        /**
         * Holds one BusinessObjectVec per group of connected objects, so each group keeps its own
         * list.
         */
        public BusinessObjectVec[] connectedObjects = new BusinessObjectVec[0];
    }

}
