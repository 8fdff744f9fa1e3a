/*
 * Declares the 2015-07 DataManagement operations for localized property values, creatable subtype
 * names, naming-rule value generation, object or type domain lookup, create-relate-and-submit, and
 * deep copy data. Request and response holders are nested public-field classes. Their constructors
 * set strings to empty and give arrays, maps and embedded input records fresh empty instances,
 * leaving ModelObject references, ints, booleans and ServiceData null, zero or false. CreateInput2
 * and PropertyNamingruleInfo nest further instances of themselves through map values. Several
 * inputs and responses reuse types from the 2008-06, 2010-04, 2013-05 and 2014-10 packages.
 */
package com.teamcenter.services.loose.core._2015_07;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2015-07/DataManagement")
public interface DataManagement
{
   
	/**
	 * Holds one named property's values for a locale. seqNum and master are not assigned, so they
	 * start at 0 and false, while the four string arrays start empty.
	 */
	public class NameValueLocaleStruct2
   	{       
        public String   name;
        public String[] values;
        public String   locale;
        public int      seqNum;
        public String[] status;
        public String[] internalStatus;
        public String[] statusDesc;
        public boolean  master;
        
        public NameValueLocaleStruct2()
        {
            super();     
            this.name = "";
            this.values = new String[0];
            this.locale = "";
            this.status = new String[0];
            this.internalStatus = new String[0];
            this.statusDesc = new String[0];
        }
    }
   	
	public class LocalizedPropertyValuesInfo2
    {
		public ModelObject businessObject;
		public NameValueLocaleStruct2[] propertyValues;
		
	    public LocalizedPropertyValuesInfo2()
	    {
	    	   this.businessObject = null;
	           propertyValues = new NameValueLocaleStruct2[0];
	    }
	}
	
   public class LocalizedPropertyValuesResponse
   {
	    /**
	     * Unlike the other responses here, the ServiceData field is named partialErrors, and the
	     * constructor leaves it null.
	     */
	    public ServiceData partialErrors;
	    public LocalizedPropertyValuesInfo2[] output;
	    
	    public LocalizedPropertyValuesResponse()
	    {
		   output = new LocalizedPropertyValuesInfo2[0];
	    }
   }
   
   public class CreatableBusinessObjectsOut
   {       
        /**
         * Base Business Object name, for which creatable subtypes needs to be found.
         */
        public String boName;
        /**
         * This field contains creatable types, if base BO is provided in the previous field
         */
        public com.teamcenter.services.loose.core._2010_04.DataManagement.BusinessObjectHierarchy[] creatableBONames;
        
        public CreatableBusinessObjectsOut()
        {
            super();
            boName = "";
            creatableBONames = new com.teamcenter.services.loose.core._2010_04.DataManagement.BusinessObjectHierarchy[0];
        }
   }
   
   public class CreatableSubBONamesInput
   {       
        /**
         * Base Business Object name, for which creatable subtypes needs to be found.
         */
        public String boName;
        /**
         * This field is used to indicate the preference for the exclusionBONames.
         */
        public String exclusionPreference;
        /**
         * Business object names to which exclusionPreference applies
         */
        public String[] exclusionBONames;
        
        public String context;
        
        
        public CreatableSubBONamesInput()
        {
            super();
            boName = "";
            exclusionPreference = "";
            exclusionBONames = new String[0];
            context = "";
        }
   }
   
   public class CreatableSubBONamesResponse
   {
        public ServiceData  serviceData;
        /**
         * This field contains the array of creatble business objects names based on input
         */
        public CreatableBusinessObjectsOut[] output;
        
        public CreatableSubBONamesResponse()
        {
            output = new CreatableBusinessObjectsOut[0];
        }
   }

   
   /**
    * Nested creation input: compoundCreateInput maps each key to further CreateInput2 arrays. One
    * request can therefore nest creation inputs to any depth, each level with its own boName and
    * property values.
    */
   public class CreateInput2
   {
       	public String 				boName;
        public Map<String, String[]>  propertyNameValues;
        public Map<String, CreateInput2[]>  compoundCreateInput;
   
        public CreateInput2()
        {
            this.propertyNameValues  = new HashMap<String, String[]>();
            this.compoundCreateInput = new HashMap<String, CreateInput2[]>();
            this.boName = "";
        }
   }
   
   public class CreateIn2
   {
        public String clientId;
        public CreateInput2    createData;
        public Map<String, String[]> dataToBeRelated;
        public Map<String, String[]> workflowData;
        
        public ModelObject targetObject;
    
        /*
         * The name of the property to paste the object
         */
        public String pasteProp;
        
        /**
         * createData is constructed eagerly, so a fresh CreateIn2 always has a non-null
         * CreateInput2 with empty maps. targetObject starts null and pasteProp empty.
         */
        public CreateIn2()
        {
            clientId = "";
            createData  = new CreateInput2();
            dataToBeRelated = new HashMap<String, String[]>();
            workflowData  = new HashMap<String, String[]>();
            targetObject = null;
            pasteProp = "";
        }
   }
   
   public class DomainOutput
   {
        public String clientId;
        public String domain;

        public DomainOutput()
        {
            clientId = "";
            domain = "";
        }
    }
   
   public class DomainOfObjectOrTypeResponse 
   {
        public ServiceData serviceData;
        public DomainOutput[] output;

        /**
         * serviceData is set to null explicitly, matching the default other responses get
         * implicitly.
         */
        public DomainOfObjectOrTypeResponse()
        {
            serviceData = null;
            output = new DomainOutput[0];
        }
   }
   
   /**
    * Carries a ModelObject, a type name string and a clientId like DomainOutput's. The constructor
    * leaves the object null and the type name empty.
    */
   public class GetDomainInput
   {
        public String clientId;        
        public ModelObject inputDesignArtifact;  
        public String    typName;

        public GetDomainInput()
        {
            this.clientId = "";
            this.inputDesignArtifact = null;
            this.typName = "";
        }
   }
   
   public class DeepCopyDataInput
   {
	   /*
        * The name of the operation performed on the business object. Example RevisionSave, ItemSave
        */
	   public String  operation;
       public ModelObject  targetObject;
       public com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData[]  deepCopyDatas;
       public com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData     parentDeepCopyData;
       public ModelObject  selectedBO;
    
        /**
         * parentDeepCopyData is built as an empty 2014-10 DeepCopyData rather than left null.
         * deepCopyDatas starts as an empty array, and selectedBO and targetObject start null.
         */
        public DeepCopyDataInput()
        {
            operation = "";
            targetObject  = null;
            deepCopyDatas = new com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData[0];
            parentDeepCopyData = new com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData();
            selectedBO   = null;
        }
   }
   
   public class GetDeepCopyDataResponse
   {
        /*
    	 * Indicates whether the selected business object is to be duplicated
    	 */
        public boolean selectedBOIsDuplicated;        
        public com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData[] deepCopyDatas;
        public ServiceData serviceData;

        /**
         * selectedBOIsDuplicated is not assigned and defaults to false. This response returns a
         * flat DeepCopyData array instead of the map keyed by ModelObject used by the 2014-10
         * response.
         */
        public GetDeepCopyDataResponse()
        {
            serviceData = null;
            deepCopyDatas = new com.teamcenter.services.loose.core._2014_10.DataManagement.DeepCopyData[0];
        }
  }
   
   public class PropertyNamingruleInfo
    {
        public String clientId;
        /**
         * operationType is not assigned by the constructor and stays 0 unless set.
         */
        public int operationType;
        public String businessObjectTypeName;
        public Map<String, String> propertyNameAttachedPattern;
        //Prior generated values of properties that share the same naming pattern across siblings, keyed by property name.
        public Map<String, String[]> propertyValuesMap; 
        //Additional inputs passed through this parameter.
        public Map<String, String>   additionalInputMap;
        // This property has information about child of the operation input.
        public Map<String, PropertyNamingruleInfo[]> compoundObjectInput;
    	
    	/**
    	 * Every map field, including this one and compoundObjectInput, starts as an empty HashMap.
    	 * compoundObjectInput makes the structure recursive by holding child
    	 * PropertyNamingruleInfo arrays per key.
    	 */
    	public Map<String, String[]> propertyNameContextListMap;
       
        public PropertyNamingruleInfo()
        {
            clientId                 = "";
            businessObjectTypeName   = "";
            propertyNameAttachedPattern  = new HashMap<String, String>();
            propertyValuesMap        = new HashMap<String, String[]>();
            additionalInputMap       = new HashMap<String, String>();
            compoundObjectInput      = new HashMap<String, PropertyNamingruleInfo[]>();
            
            propertyNameContextListMap = new HashMap<String, String[]>();
        }
    }

	/**
	 * The element type PropertyInfo comes from the 2010-04 package. Results come back as
	 * LocalizedPropertyValuesInfo2 entries, each pairing a business object with
	 * NameValueLocaleStruct2 values.
	 */
	@InputParam(names = {"propertyInfo"})
	public LocalizedPropertyValuesResponse getLocalizedProperties2(com.teamcenter.services.loose.core._2010_04.DataManagement.PropertyInfo[] propertyInfo);
	
	@InputParam(names = {"input"})
	public CreatableSubBONamesResponse getCreatbleSubBuisnessObjectNames(CreatableSubBONamesInput[] input);
	
	/**
	 * Takes an array of the naming-rule structures declared here, but returns the
	 * GenerateNextValuesResponse type from the 2013-05 package.
	 */
	@InputParam(names = {"propertyNamingRuleInfo"})
	public com.teamcenter.services.loose.core._2013_05.DataManagement.GenerateNextValuesResponse generateNextValuesForProperties(PropertyNamingruleInfo[] propertyNamingRuleInfo);
	
	@InputParam(names = {"inputs"})
	public DomainOfObjectOrTypeResponse getDomainOfObjectOrType(GetDomainInput[] inputs);
	
	/**
	 * Takes CreateIn2 entries, each wrapping a recursive CreateInput2, and returns the 2008-06
	 * CreateResponse.
	 */
	@InputParam(names = {"createInputs"})
	public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateResponse createRelateAndSubmitObjects2(CreateIn2[] createInputs);
	
	/**
	 * Unlike the 2014-10 getDeepCopyData, which takes an array of inputs, this version takes a
	 * single DeepCopyDataInput.
	 */
	@InputParam(names = {"deepCopyDataInput"})
	public GetDeepCopyDataResponse getDeepCopyData(DeepCopyDataInput deepCopyDataInput);
	

}
