/*
 * Declares a createOrUpdateParts call and the part records it takes. The pref type comes from the
 * _2007_12 package and the response type from the _2008_06 package. Each PartInfo nests an item
 * input, an item revision input and an array of DatasetInfo. Each DatasetInfo in turn holds an
 * array of DatasetFileInfo plus attribute and extra-object arrays typed from _2008_06.
 * Constructors fill every string with "" and every array with an empty array. Object references
 * and dates stay null unless set.
 */
package com.teamcenter.services.strong.cad._2010_09;

import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ImanVolume;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2010-09/DataManagement")
public interface DataManagement {
   /**
    * names lists the two parameters in declaration order, so it must track any change to the
    * method signature.
    */
   @InputParam(
      names = {"partInput", "pref"}
   )
   com.teamcenter.services.strong.cad._2008_06.DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(DataManagement.PartInfo[] partInput, com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref pref);

   /**
    * clientId is set by a field initializer and the other strings in the constructor, so both end
    * as "". destinationVolume is null and boundingBoxes is empty. The three booleans start false,
    * so by default a file is neither text nor replaceable and has no bounding boxes flagged.
    */
   public static class DatasetFileInfo {
      public String clientId = "";
      public String fileName;
      public String namedReferencedName;
      public boolean isText;
      public boolean allowReplace;
      public boolean boundingBoxesAvailable;
      public ImanVolume destinationVolume;
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.BoundingBox[] boundingBoxes;

      public DatasetFileInfo() {
         this.fileName = "";
         this.namedReferencedName = "";
         this.destinationVolume = null;
         this.boundingBoxes = new com.teamcenter.services.strong.cad._2008_06.DataManagement.BoundingBox[0];
      }
   }

   /**
    * Every string field, including datasetTool, is set to "" in the constructor and dataset is set
    * to null. lastModifiedOfDataset is not assigned and stays null. createNewVersion and
    * mapAttributesWithoutDataset start false.
    */
   public static class DatasetInfo {
      public String clientId;
      public Dataset dataset;
      public String name;
      public String basisName;
      public String description;
      public String type;
      public Calendar lastModifiedOfDataset;
      public String id;
      public String datasetRev;
      public String itemRevRelationName;
      public boolean createNewVersion;
      public boolean mapAttributesWithoutDataset;
      public String namedReferencePreference;
      /**
       * attrList and mappingAttributes share the _2008_06 AttributeInfo element type but are
       * separate arrays, each starting empty.
       */
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo[] attrList;
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo[] mappingAttributes;
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.ExtraObjectInfo[] extraObject;
      public DataManagement.DatasetFileInfo[] datasetFileInfos;
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.NamedReferenceObjectInfo[] namedReferenceObjectInfos;
      public String datasetTool;

      public DatasetInfo() {
         this.clientId = "";
         this.dataset = null;
         this.name = "";
         this.basisName = "";
         this.description = "";
         this.type = "";
         this.id = "";
         this.datasetRev = "";
         this.itemRevRelationName = "";
         this.namedReferencePreference = "";
         this.attrList = new com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo[0];
         this.mappingAttributes = new com.teamcenter.services.strong.cad._2008_06.DataManagement.AttributeInfo[0];
         this.extraObject = new com.teamcenter.services.strong.cad._2008_06.DataManagement.ExtraObjectInfo[0];
         this.datasetFileInfos = new DataManagement.DatasetFileInfo[0];
         this.namedReferenceObjectInfos = new com.teamcenter.services.strong.cad._2008_06.DataManagement.NamedReferenceObjectInfo[0];
         this.datasetTool = "";
      }
   }

   /**
    * Field initializers create a fresh ItemInfo and ItemRevInfo for every PartInfo, so two parts
    * never share those objects by default. datasetInput starts as an empty array.
    */
   public static class PartInfo {
      public String clientId = "";
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.ItemInfo itemInput = new com.teamcenter.services.strong.cad._2008_06.DataManagement.ItemInfo();
      public com.teamcenter.services.strong.cad._2008_06.DataManagement.ItemRevInfo itemRevInput = new com.teamcenter.services.strong.cad._2008_06.DataManagement.ItemRevInfo();
      public DataManagement.DatasetInfo[] datasetInput = new DataManagement.DatasetInfo[0];
   }
}
