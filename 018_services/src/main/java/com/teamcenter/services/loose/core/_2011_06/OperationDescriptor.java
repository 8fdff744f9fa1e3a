/*
 * Declares the 2011-06 operation descriptor contract, whose single getSaveAsDesc operation takes
 * target objects and returns Save As descriptions and deep copy data. The response holds two maps:
 * saveAsDescMap, keyed by a string, whose SaveAsDesc values list PropDescSaveAs entries wrapping a
 * 2008-06 PropDesc, and deepCopyInfoMap, keyed by target object, whose values are arrays of
 * DeepCopyData trees. DeepCopyData and SaveAsInput here repeat the DataManagement holders of the
 * same names field for field, but as separate nested types Java does not let one be passed where
 * the other is expected.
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
    The Operation Descriptor services provide operations for retrieving descriptors which can
     be used by the client application to fill in property values and supply them to an
     operation through an appropriate input data structure.
 
 **/
@XMLNamespace(value = "http://teamcenter.com/Schemas/Core/2011-06/OperationDescriptor")
public interface OperationDescriptor
{


     /**
      * A deep copy node whose childDeepCopyData holds further nodes, forming a tree; the 2012-02
      * getDeepCopyData response also uses this type for its map values. The constructor leaves the
      * three booleans unset, so they start false.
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
            this.saveAsInput = new SaveAsInput();
        }
    }

     /**
      * Has no constructor of its own, so parent starts null and copyFromOriginal false; unlike the
      * other holders here, code that builds one must create the nested PropDesc itself.
      */
     public static class PropDescSaveAs
    {
        public com.teamcenter.services.loose.core._2008_06.PropDescriptor.PropDesc parent;
        public boolean copyFromOriginal;
    }

     public static class SaveAsDesc
    {
        public String businessObjectName;
        public PropDescSaveAs[] propDescs;

        public SaveAsDesc()
        {
            this.businessObjectName = "";
            this.propDescs = new PropDescSaveAs[0];
        }
    }

     /**
      * deepCopyInfoMap is a HashMap keyed by ModelObject, so look-ups depend on how ModelObject
      * defines equals and hashCode; serviceData stays null until filled.
      */
     public static class SaveAsDescResponse
    {
        public Map< String, SaveAsDesc> saveAsDescMap;
        public Map< ModelObject, DeepCopyData[]> deepCopyInfoMap;
        public ServiceData serviceData;

        public SaveAsDescResponse()
        {
            this.saveAsDescMap = new HashMap< String, SaveAsDesc> ();
            this.deepCopyInfoMap = new HashMap< ModelObject, DeepCopyData[]> ();
        }
    }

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
         * boName starts empty and every property map starts empty and non-null, so entries can be
         * put directly.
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
        Returns Save As business object name and corresponding list of attached property
         descriptors for every target object. Also returns deep copy/Save As hierarchy data.
     */
	@Deprecated
	@InputParam( names = {"targetObjects"})
	SaveAsDescResponse getSaveAsDesc(ModelObject[] targetObjects) throws ServiceException;
   
	
}
