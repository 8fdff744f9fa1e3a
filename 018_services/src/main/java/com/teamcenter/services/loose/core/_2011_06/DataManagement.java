/*
 * Declares the 2011-06 data management service contract as an interface whose operations take and
 * return plain data holders nested inside it. A caller fills ValidateRevIdsInfo entries, SaveAsIn
 * entries or one TraceabilityInfoInput and passes them to validateRevIds, saveAsObjects or
 * getTraceReport. Results come back as response objects that hold arrays of results plus a
 * ServiceData. The Save As input nests a SaveAsInput of typed property maps with a tree of
 * DeepCopyData nodes, and the response returns the copies as a tree of SaveAsTree nodes. Each
 * holder's constructor replaces null with empty strings, arrays, maps or nested holders, leaving
 * ModelObject fields and ServiceData null.
 */
package com.teamcenter.services.loose.core._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
    Services for data management functionality.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2011-06/DataManagement")
public interface DataManagement
{


     /**
      * One node of a deep copy description; childDeepCopyData holds further nodes of the same
      * type, so a node with two children whose own child arrays are empty forms a tree two levels
      * deep. The constructor leaves isTargetPrimary, isRequired and copyRelations unset, so they
      * start false.
      */
     public static class DeepCopyData
    {
        public ModelObject attachedObject;
        public String propertyName;
        public String propertyType;
        public String copyAction;
        public boolean isTargetPrimary;
        public boolean isRequired;
        public boolean copyRelations;
        public String saveAsInputTypeName;
        public DeepCopyData[] childDeepCopyData;
        public SaveAsInput saveAsInput;

        public DeepCopyData()
        {
            this.attachedObject = null;
            this.propertyName = "";
            this.propertyType = "";
            this.copyAction = "";
            this.saveAsInputTypeName = "";
            this.childDeepCopyData = new DeepCopyData[0];
            // Each node gets its own fresh SaveAsInput, so filling properties on one node built
            // here never changes another node's maps.
            this.saveAsInput = new SaveAsInput();
        }
    }

     public static class ObjectInfo
    {
        public String contextName;
        public ModelObject displayObj;
        public ModelObject object;
        public ModelObject bomView;

        public ObjectInfo()
        {
            this.contextName = "";
            this.displayObj = null;
            this.object = null;
            this.bomView = null;
        }
    }

     /**
      * Pairs one parent ObjectInfo with its child ObjectInfo entries; a new Report has a blank
      * parent rather than a null one, and no children.
      */
     public static class Report
    {
        public ObjectInfo parent;
        public ObjectInfo[] children;

        public Report()
        {
            this.parent = new ObjectInfo();
            this.children = new ObjectInfo[0];
        }
    }

     /**
      * One request entry for saveAsObjects: the object to copy, the property values for its copy,
      * and the deep copy nodes for its attached objects.
      */
     public static class SaveAsIn
    {
        public ModelObject targetObject;
        public SaveAsInput saveAsInput;
        public DeepCopyData[] deepCopyDatas;

        public SaveAsIn()
        {
            this.targetObject = null;
            this.saveAsInput = new SaveAsInput();
            this.deepCopyDatas = new DeepCopyData[0];
        }
    }

     /**
      * Property values grouped by value type, each map keyed by property name; single integers are
      * BigInteger and so are not limited to int range, while intArrayProps holds plain int arrays.
      */
     public static class SaveAsInput
    {
        public String boName;
        public Map< String, String> stringProps;
        public Map< String, String[]> stringArrayProps;
        public Map< String, Double> doubleProps;
        public Map< String, double[]> doubleArrayProps;
        public Map< String, Float> floatProps;
        public Map< String, float[]> floatArrayProps;
        public Map< String, BigInteger> intProps;
        public Map< String, int[]> intArrayProps;
        public Map< String, Boolean> boolProps;
        public Map< String, boolean[]> boolArrayProps;
        public Map< String, Calendar> dateProps;
        public Map< String, Calendar[]> dateArrayProps;
        public Map< String, ModelObject> tagProps;
        public Map< String, ModelObject[]> tagArrayProps;

        /**
         * Every map starts as an empty HashMap, so callers can put entries directly without null
         * checks.
         */
        public SaveAsInput()
        {
            this.boName = "";
            this.stringProps = new HashMap< String, String> ();
            this.stringArrayProps = new HashMap< String, String[]> ();
            this.doubleProps = new HashMap< String, Double> ();
            this.doubleArrayProps = new HashMap< String, double[]> ();
            this.floatProps = new HashMap< String, Float> ();
            this.floatArrayProps = new HashMap< String, float[]> ();
            this.intProps = new HashMap< String, BigInteger> ();
            this.intArrayProps = new HashMap< String, int[]> ();
            this.boolProps = new HashMap< String, Boolean> ();
            this.boolArrayProps = new HashMap< String, boolean[]> ();
            this.dateProps = new HashMap< String, Calendar> ();
            this.dateArrayProps = new HashMap< String, Calendar[]> ();
            this.tagProps = new HashMap< String, ModelObject> ();
            this.tagArrayProps = new HashMap< String, ModelObject[]> ();
        }
    }

     /**
      * The constructor does not set serviceData, so it stays null until filled.
      */
     public static class SaveAsObjectsResponse
    {
        public SaveAsOut[] output;
        public SaveAsTree[] saveAsTrees;
        public ServiceData serviceData;

        public SaveAsObjectsResponse()
        {
            this.output = new SaveAsOut[0];
            this.saveAsTrees = new SaveAsTree[0];
        }
    }

     public static class SaveAsOut
    {
        public ModelObject targetObject;
        public ModelObject[] objects;

        public SaveAsOut()
        {
            this.targetObject = null;
            this.objects = new ModelObject[0];
        }
    }

     /**
      * Records one copied object beside the original it came from; childSaveAsNodes holds nodes of
      * the same type, forming a tree.
      */
     public static class SaveAsTree
    {
        public ModelObject originalObject;
        public ModelObject objectCopy;
        public SaveAsTree[] childSaveAsNodes;

        public SaveAsTree()
        {
            this.originalObject = null;
            this.objectCopy = null;
            this.childSaveAsNodes = new SaveAsTree[0];
        }
    }

     /**
      * Result for one selected object: four Report arrays split into defining versus complying and
      * direct versus indirect, plus persistentObjects; all arrays start empty and selectedObject
      * starts null.
      */
     public static class TraceReport
    {
        public Report[] definingTree;
        public Report[] indirectDefiningTree;
        public Report[] complyingTree;
        public Report[] indirectComplyingTree;
        public ModelObject selectedObject;
        public ModelObject[] persistentObjects;

        public TraceReport()
        {
            this.definingTree = new Report[0];
            this.indirectDefiningTree = new Report[0];
            this.complyingTree = new Report[0];
            this.indirectComplyingTree = new Report[0];
            this.selectedObject = null;
            this.persistentObjects = new ModelObject[0];
        }
    }

     /**
      * The constructor leaves reportType and reportDepth unset, so they start at 0, and
      * isIndirectTraceReportNeeded starts false; any other value must be set by the caller.
      */
     public static class TraceabilityInfoInput
    {
        public ModelObject[] selectedObjs;
        public int reportType;
        public int reportDepth;
        public boolean isIndirectTraceReportNeeded;
        public String relationTypeName;

        public TraceabilityInfoInput()
        {
            this.selectedObjs = new ModelObject[0];
            this.relationTypeName = "";
        }
    }

     public static class TraceabilityReportOutput
    {
        public TraceReport[] traceReports;
        public ServiceData serviceData;

        public TraceabilityReportOutput()
        {
            this.traceReports = new TraceReport[0];
        }
    }

     /**
      * One revision ID to check, with the item it belongs to and the item type name, defaulting to
      * empty strings and a null item.
      */
     public static class ValidateRevIdsInfo
    {
        public String revId;
        public ModelObject itemObject;
        public String itemType;

        public ValidateRevIdsInfo()
        {
            this.revId = "";
            this.itemObject = null;
            this.itemType = "";
        }
    }

     public static class ValidateRevIdsOutput
    {
        public String modRevId;
        public String revIdStatus;

        public ValidateRevIdsOutput()
        {
            this.modRevId = "";
            this.revIdStatus = "";
        }
    }

     public static class ValidateRevIdsResponse
    {
        public ValidateRevIdsOutput[] output;
        public ServiceData serviceData;

        public ValidateRevIdsResponse()
        {
            this.output = new ValidateRevIdsOutput[0];
        }
    }

    /**
        This operation validates item revision IDs. For each input it returns the modified
         revision ID and a status for the ID.
     */
	@InputParam( names = {"inputs"})
	ValidateRevIdsResponse validateRevIds(ValidateRevIdsInfo[] inputs);
   
    /**
        This operation creates copies of the target objects using the Save As (deep copy)
         operation and returns the created objects and the Save As trees.
     */
	@Deprecated
	@InputParam( names = {"saveAsIn"})
	SaveAsObjectsResponse saveAsObjects(SaveAsIn[] saveAsIn) throws ServiceException;
   
    /**
        This operation reports traceability of the selected objects, returning the defining and
         complying trees for each of them.
     */
	@Deprecated
	@InputParam( names = {"input"})
	TraceabilityReportOutput getTraceReport(TraceabilityInfoInput input);
   
	
}
