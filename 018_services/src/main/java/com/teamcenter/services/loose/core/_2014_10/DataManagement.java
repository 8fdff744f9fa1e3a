/*
 * Declares the 2014-10 DataManagement operations for adding and removing children, listing paste
 * relations, generating IDs, fetching deep copy data, save-as with relate, and pruning named
 * references. Requests and responses are nested public-field classes. Their constructors give
 * strings the empty value, arrays zero length and maps a new HashMap, leaving ModelObject
 * references, ints, booleans and ServiceData fields unset. Several fields and parameters reference
 * types from older versioned packages, so a caller building a request mixes those classes with the
 * ones declared here.
 */
package com.teamcenter.services.loose.core._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2014-10/DataManagement")
public interface DataManagement
{
   public class PasteRelationsInfo2
   {
        public String  pastRelName;
        public String  pastRelDisplayName;
        public boolean isExpandable;
        
        /**
         * isExpandable is not assigned and defaults to false.
         */
        public PasteRelationsInfo2()
        {
            pastRelName          = "";
            pastRelDisplayName   = "";
        }
   }
   
   public class GetPasteRelationsOutput2
   {
        public String                   clientId;
        public PasteRelationsInfo2[]    pasteRelInfo;
        public int                      indexOfPreferred;
        
        /**
         * indexOfPreferred is left at the int default of 0.
         */
        public GetPasteRelationsOutput2()
        {
            clientId      = "";
            pasteRelInfo  = new PasteRelationsInfo2[0];
            
        }
   }
   
   public class GetPasteRelationsResponse2
   {
        public ServiceData                 serviceData;
        public GetPasteRelationsOutput2[]  outputs;
        
        public GetPasteRelationsResponse2()
        {
           outputs      = new GetPasteRelationsOutput2[0];
        }
   }
   
   public class SaveAsIn
   {
        public ModelObject   targetObject;
        public Map<String, String[]> inputPropValues;
        /**
         * This field holds DeepCopyData from the 2013-05 package. That is a distinct type from the
         * DeepCopyData declared later in this interface and returned by getDeepCopyData here.
         */
        public com.teamcenter.services.loose.core._2013_05.DataManagement.DeepCopyData[] deepCopyDatas;
        
        public SaveAsIn()
        {
            targetObject     = null;
            
            inputPropValues  = new HashMap<String, String[]>();
            
            deepCopyDatas = new com.teamcenter.services.loose.core._2013_05.DataManagement.DeepCopyData[0];
        }
   }
   
   public class GenerateIdResponseStruct
   {
        public String[] generatedIDs;
        
        public GenerateIdResponseStruct()
        {
            generatedIDs = new String[0];
        }
   }
   
   public class GenerateIdsResponse
   {
        public ServiceData  serviceData;
        public GenerateIdResponseStruct[] generateIdsOutput;
        
        public GenerateIdsResponse()
        {
            generateIdsOutput = new GenerateIdResponseStruct[0];
        }
   }
   
   public class GenerateIdInput
   {
        public com.teamcenter.services.loose.core._2008_06.DataManagement.CreateInput createInput;
        public String propertyName;
        /**
         * quantity is not assigned and starts at 0. createInput is constructed eagerly, so it is
         * never null on a fresh instance.
         */
        public int    quantity;
        
        public GenerateIdInput()
        {
            this.createInput = new com.teamcenter.services.loose.core._2008_06.DataManagement.CreateInput();
            this.propertyName = "";
        }
   }
   
   /**
    * Shared by addChildren and removeChildren. Each entry names one parent object, an array of
    * child objects and a property name, with all fields non-null on a fresh instance except
    * parentObj.
    */
   public class ChildrenInputData
   {
      public String   clientId;
      public ModelObject   parentObj;
      public ModelObject[] childrenObj;
      public String   propertyName;
        
      public ChildrenInputData()
      {
          clientId     = "";
          parentObj    = null;
          childrenObj  = new ModelObject[0];
          propertyName = "";
      }             
   }
    
   public class GetDeepCopyDataResponse
   {
        public ServiceData serviceData;
        /**
         * Map where the key entries is the Root business object and value being deep copy information which needs
         * to be displayed to the client. The clients can prompt the user to modify these deep copy information
         * and give back it as input to saveAsObjectsAndRelate operation.
         */
        public Map<ModelObject, DeepCopyData[]> deepCopyInfoMap;
        
        public GetDeepCopyDataResponse()
        {            
            // The map starts empty, and its values are arrays of the DeepCopyData type declared in
            // this interface.
            deepCopyInfoMap = new HashMap<ModelObject, DeepCopyData[]>();
        }       
   }
    
   /**
    * Recursive through childDeepCopyData. A new instance has no children, empty property and
    * operation-input maps, and a null attachedObject.
    */
   public class DeepCopyData
   {
        public ModelObject attachedObject;
        public Map<String, String[]> propertyValuesMap;
        public String operationInputTypeName;
        public DeepCopyData[] childDeepCopyData;
        public Map<String, String[]> operationInputs;
        
        public DeepCopyData()
        {
            attachedObject = null;           
            propertyValuesMap = new HashMap<String, String[]>();
            operationInputTypeName = "";
            childDeepCopyData = new DeepCopyData[0];
            operationInputs = new HashMap<String, String[]>();
        }
   }
    
   public class DeepCopyDataInput
   {
       /*
        * The name of the operation performed on the business object. Example RevisionSave, ItemSave
        */
       public String                    operation;
       public ModelObject               businessObject;
        
       public DeepCopyDataInput()
       {
           operation = "";
           businessObject     = null;
       }
   }
    

   @InputParam(names = {"inputData"})
   public ServiceData addChildren(ChildrenInputData[] inputData);
    
   /**
    * The annotation name "inputs" matches the parameter. The element type comes from the 2013-05
    * package, while the response type is declared here.
    */
   @InputParam(names = {"inputs"})
   public GetPasteRelationsResponse2 getPasteRelations2(com.teamcenter.services.loose.core._2013_05.DataManagement.GetPasteRelationsInputData[] inputs);
    
   @InputParam(names = {"inputData"})
   public ServiceData removeChildren(ChildrenInputData[] inputData);
    
   @InputParam(names = {"generateIdsInputs"})
   public GenerateIdsResponse generateIdsUsingIDGenerationRules(GenerateIdInput[] generateIdsInputs);
    
   @InputParam(names = {"deepCopyDataInput"})
   public GetDeepCopyDataResponse getDeepCopyData(DeepCopyDataInput[] deepCopyDataInput);
    
   /**
    * The two arrays are separate parameters, named in the annotation in the same order. The
    * response type comes from the 2011-06 package, and RelateInfoIn comes from 2012-09.
    */
   @InputParam(names = {"iVecSoaSavAsIn", "iVecSoaRelteInfoIn"})
   public com.teamcenter.services.loose.core._2011_06.DataManagement.SaveAsObjectsResponse saveAsObjectsAndRelate(SaveAsIn[] iVecSoaSavAsIn,
                                                                                                                  com.teamcenter.services.loose.core._2012_09.DataManagement.RelateInfoIn[] iVecSoaRelteInfoIn);
   
   /**
    * Takes only the ModelObject array and returns ServiceData with no extra output structure.
    */
   @InputParam(names = {"namedReferences"})
   public ServiceData pruneNamedReferences(ModelObject[] namedReferences);
   
}
