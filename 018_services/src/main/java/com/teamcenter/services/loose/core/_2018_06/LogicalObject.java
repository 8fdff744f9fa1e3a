package com.teamcenter.services.loose.core._2018_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties this interface to the 2018-06 LogicalObject schema namespace.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2018-06/LogicalObject") 
public interface LogicalObject
{


    /**
     * Retrieves the logical objects for the given root objects along with the
     * related classification objects attributes.
     * 
     * @param loInputs          
     *         
     * 
     * @return GetLogicalObjectResponse2          
     *         
     */
    @com.teamcenter.soa.internal.client.parse.InputParam(names={"loInputs"})
	public GetLogicalObjectResponse2 getLogicalObjects2(GetLogicalObjectInput2[] loInputs);

    public static class AttributeValue2
    {
        
        /**
         * A primitive int, so an unset ID reads as 0, not null, and cannot be told apart from a
         * real 0.
         */
        public int attributeID; 
        
        public String attributeName=""; 
        
        /**
         * Starts as an empty array, so a loop over a new instance runs zero times instead of
         * hitting null.
         */
        public String[] attributeValues = new String[0]; 
        
        public String unit="";
    }
    
    public static class ClassificationObjectInfo
    {
        
        public String icoClassId=""; 
        
        public String icoID=""; 
        
        public String unitBase=""; 
        
        public String classifiedObjectUID=""; 
        
        public AttributeValue2[] icoAttributeValues = new AttributeValue2[0]; 
        
        public String icoClassName=""; 
        
        /**
         * Defaults to 0 like attributeID. A value that was never set looks the same as type 0.
         */
        public int icoType;
    }
    
    public static class GetLogicalObjectInput2
    {
        /**
         * Root objects of the logical objects.
         */
        public RootObject[]  rootObjects = new RootObject[0]; 
        
        /**
         * Name of the LogicalObject Type
         */
        public String loTypeName="";
    }
    
    public static class GetLogicalObjectOutput2
    {
        public LogicalObjectOutput2[] logicalObjectsOutput = new LogicalObjectOutput2[0];
    }
    
    /**
     * A response containing the Logical Object entities for the provided
     * inputs.
     * 
     */
    public static class GetLogicalObjectResponse2
    {
        /**
         * Object containing the serviceData and partialErrors fields.
         */
        public ServiceData serviceData;
        
        /**
         * Classification details are not nested in these outputs. Instances carry only ICO ID
         * strings, and attribute data is held once in classificationObjectInfo below.
         */
        public GetLogicalObjectOutput2[] loOutputs = new GetLogicalObjectOutput2[0];
        
        /**
         * Map containing the supporting attributes of ICO class indexed by its
         * associated ICO UID.
         */
        public Map<String, ClassificationObjectInfo> classificationObjectInfo = new HashMap<>();
    }
    
    public static class LogicalObjectInstance
    {
        /**
         * Member or root LO instance
         */
        public ModelObject loInstance=null; 
        
        /**
         * List of classification objects related to the members/root of the
         * logicalObjects.
         */
        public MemberClassificationObject2[] memberClassificationObjects = new MemberClassificationObject2[0];
    }
    
    public static class LogicalObjectOutput2
    {
        /**
         * Logical Object Root Item.
         */
        public ModelObject root=null;
        
        /**
         * List of Logical Object Instances.
         */
        public LogicalObjectInstance[] logicalObjectInstances = new LogicalObjectInstance[0]; 
    }
    
    public static class MemberClassificationObject2
    {
        /**
         * obid of the client provided child or root object.
         */
        public String memberOrRootName="";
        
        /**
         * IDs of the ICO objects related to the root or members of the
         * logical object.
         */
        public String[] icoIDs = new String[0]; 
    }
    
    /**
     * root defaults to null while clientID defaults to an empty string. An entry built without
     * setting root carries no object at all.
     */
    public static class RootObject
    {
        
        public ModelObject root=null;
        
        public String clientID=""; 
    }
    
    

    
}
