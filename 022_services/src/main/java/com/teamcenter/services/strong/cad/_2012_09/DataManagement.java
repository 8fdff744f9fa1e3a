/*
 * Declares a createOrUpdateParts call whose records build their data from CreateOrUpdateInput, a
 * set of name-to-value maps grouped by value type. DatasetInfo, NamedReferenceObjectInfo, ItemInfo
 * and ExtraObjectInfo each embed one CreateOrUpdateInput. PartInfo joins an ItemInfo with an array
 * of DatasetInfo. Nesting is open-ended, because compoundCreateOrUpdateInput maps a name to
 * further CreateOrUpdateInput arrays. The pref comes from the _2007_12 package, the response from
 * _2008_06, and dataset file records from _2010_09.
 */
package com.teamcenter.services.strong.cad._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2012-09/DataManagement")
public interface DataManagement {
   @InputParam(
      names = {"partInput", "pref"}
   )
   com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(DataManagement.PartInfo[] partInput, com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref pref);

   /**
    * clientId and createOrUpdateInput are set by field initializers, which run before the
    * constructor body fills the remaining strings and arrays. lastModifiedOfDataset is never
    * assigned here and stays null.
    */
   public static class DatasetInfo {
      public String clientId = "";
      public DataManagement.CreateOrUpdateInput createOrUpdateInput = new DataManagement.CreateOrUpdateInput();
      public String basisName;
      public Calendar lastModifiedOfDataset;
      public String itemRevRelationName;
      public boolean createNewVersion;
      public boolean mapAttributesWithoutDataset;
      public String namedReferencePreference;
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo[] mappingAttributes;
      public DataManagement.ExtraObjectInfo[] extraObject;
      /**
       * The file record type is reused from the _2010_09 package, so its defaults apply to each
       * element added here.
       */
      public com.teamcenter.services.strong.cad._2010_09.DataManagement.DatasetFileInfo[] datasetFileInfos;
      public DataManagement.NamedReferenceObjectInfo[] namedReferenceObjectInfos;

      public DatasetInfo() {
         this.basisName = "";
         this.itemRevRelationName = "";
         this.namedReferencePreference = "";
         this.mappingAttributes = new com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo[0];
         this.extraObject = new DataManagement.ExtraObjectInfo[0];
         this.datasetFileInfos = new com.teamcenter.services.strong.cad._2010_09.DataManagement.DatasetFileInfo[0];
         this.namedReferenceObjectInfos = new DataManagement.NamedReferenceObjectInfo[0];
      }
   }

   /**
    * Holds one object's values as separate maps keyed by name, one map per value type, plus boName
    * and an optional boReference that starts null.
    */
   public static class CreateOrUpdateInput {
      public String boName;
      public ModelObject boReference;
      public Map<String, String> stringProps;
      public Map<String, String[]> stringArrayProps;
      public Map<String, Double> doubleProps;
      public Map<String, double[]> doubleArrayProps;
      public Map<String, Float> floatProps;
      public Map<String, float[]> floatArrayProps;
      /**
       * Integer values are held as BigInteger rather than int, while intArrayProps uses plain int
       * arrays.
       */
      public Map<String, BigInteger> intProps;
      public Map<String, int[]> intArrayProps;
      public Map<String, Boolean> boolProps;
      public Map<String, boolean[]> boolArrayProps;
      public Map<String, Calendar> dateProps;
      public Map<String, Calendar[]> dateArrayProps;
      public Map<String, ModelObject> tagProps;
      public Map<String, ModelObject[]> tagArrayProps;
      /**
       * Each entry maps a name to an array of nested inputs, which lets one input describe a tree
       * of objects. The constructor creates only an empty map here, so building a
       * CreateOrUpdateInput does not recurse.
       */
      public Map<String, DataManagement.CreateOrUpdateInput[]> compoundCreateOrUpdateInput;

      /**
       * Creates fifteen new empty HashMaps, one per field, so no two instances share a map and
       * callers can put entries straight away without null checks.
       */
      public CreateOrUpdateInput() {
         this.boName = "";
         this.boReference = null;
         this.stringProps = new HashMap<>();
         this.stringArrayProps = new HashMap<>();
         this.doubleProps = new HashMap<>();
         this.doubleArrayProps = new HashMap<>();
         this.floatProps = new HashMap<>();
         this.floatArrayProps = new HashMap<>();
         this.intProps = new HashMap<>();
         this.intArrayProps = new HashMap<>();
         this.boolProps = new HashMap<>();
         this.boolArrayProps = new HashMap<>();
         this.dateProps = new HashMap<>();
         this.dateArrayProps = new HashMap<>();
         this.tagProps = new HashMap<>();
         this.tagArrayProps = new HashMap<>();
         this.compoundCreateOrUpdateInput = new HashMap<>();
      }
   }

   public static class NamedReferenceObjectInfo {
      public String clientId = "";
      public DataManagement.CreateOrUpdateInput createOrUpdateInput = new DataManagement.CreateOrUpdateInput();
      public String namedReferenceName;
      public String namedReferenceType;

      /**
       * Only the two name strings are set here. clientId and createOrUpdateInput come from field
       * initializers, so a fresh record already holds an empty CreateOrUpdateInput.
       */
      public NamedReferenceObjectInfo() {
         this.namedReferenceName = "";
         this.namedReferenceType = "";
      }
   }

   public static class ItemInfo {
      public DataManagement.CreateOrUpdateInput createOrUpdateInput;
      public DataManagement.ExtraObjectInfo[] itemExtraObject;
      public DataManagement.ExtraObjectInfo[] itemRevisionExtraObject;
      public Folder folder;

      /**
       * folder starts as null, while the two extra-object arrays start empty. Item and item
       * revision extras are kept in separate arrays.
       */
      public ItemInfo() {
         this.createOrUpdateInput = new DataManagement.CreateOrUpdateInput();
         this.itemExtraObject = new DataManagement.ExtraObjectInfo[0];
         this.itemRevisionExtraObject = new DataManagement.ExtraObjectInfo[0];
         this.folder = null;
      }
   }

   public static class ExtraObjectInfo {
      public String clientId = "";
      public DataManagement.CreateOrUpdateInput createOrUpdateInput = new DataManagement.CreateOrUpdateInput();
      public String relationTypeName;

      public ExtraObjectInfo() {
         this.relationTypeName = "";
      }
   }

   /**
    * Each PartInfo gets its own new ItemInfo through a field initializer and starts with no
    * datasets.
    */
   public static class PartInfo {
      public String clientId = "";
      public DataManagement.ItemInfo itemInput = new DataManagement.ItemInfo();
      public DataManagement.DatasetInfo[] datasetInput = new DataManagement.DatasetInfo[0];
   }
}
