/*
 * Declares one deprecated service call that creates or updates relative structure and the request
 * and reply records it uses. Each request item pairs a RelativeStructureParentInfo with an array
 * of children whose type comes from the _2008_06 package, and one
 * CreateOrUpdateRelativeStructurePref applies to the whole call. Constructors and field
 * initializers set strings to "" and arrays to empty arrays, so a record built with new has no
 * null string or array fields unless a caller assigns one.
 */
package com.teamcenter.services.strong.cad._2009_04;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2009-04/StructureManagement")
public interface StructureManagement {
   /**
    * The names list has the same order and count as the method's parameters, so renaming or
    * reordering a parameter means changing this list to match.
    */
   @InputParam(
      names = {"inputs", "pref"}
   )
   @Deprecated
   StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(StructureManagement.CreateOrUpdateRelativeStructureInfo[] inputs, StructureManagement.CreateOrUpdateRelativeStructurePref pref);

   /**
    * Strings start as "" and the two object references start as null. lastModifiedOfBVR has no
    * initializer, so it stays null until set, and both booleans start false as Java defaults.
    */
   public static class RelativeStructureParentInfo {
      public String clientId = "";
      public boolean complete;
      public String bomViewTypeName = "";
      public ModelObject parent = null;
      public ModelObject changeContext = null;
      public Calendar lastModifiedOfBVR;
      public boolean precise;
      public StructureManagement.AttributesInfoForObject[] supportingClassAttrs;

      public RelativeStructureParentInfo() {
         this.supportingClassAttrs = new StructureManagement.AttributesInfoForObject[0];
      }
   }

   /**
    * All three references start as null, so a reader of the response must check each one before
    * using it.
    */
   public static class MappedReturnData {
      public ModelObject occThread;
      public ModelObject occurrence;
      public ModelObject bvr;

      public MappedReturnData() {
         this.occThread = null;
         this.occurrence = null;
         this.bvr = null;
      }
   }

   /**
    * Both flags start false and objectTypes starts as an empty array, so a default-built
    * preference turns on neither option.
    */
   public static class CreateOrUpdateRelativeStructurePref {
      public boolean overwriteForLastModDate;
      public boolean continueOnError;
      public String bomViewTypeName;
      public String cadOccIdAttrName;
      public String[] objectTypes;

      public CreateOrUpdateRelativeStructurePref() {
         this.bomViewTypeName = "";
         this.cadOccIdAttrName = "";
         this.objectTypes = new String[0];
      }
   }

   public static class AttributesInfos {
      public String name;
      public String[] values;

      public AttributesInfos() {
         this.name = "";
         this.values = new String[0];
      }
   }

   /**
    * Pairs one name string with any number of AttributesInfos entries, and each entry holds a name
    * and its own array of values.
    */
   public static class AttributesInfoForObject {
      public String topLineAttrThatRefersToObject;
      public StructureManagement.AttributesInfos[] attrsToSet;

      public AttributesInfoForObject() {
         this.topLineAttrThatRefersToObject = "";
         this.attrsToSet = new StructureManagement.AttributesInfos[0];
      }
   }

   public static class CreateOrUpdateRelativeStructureInfo {
      public StructureManagement.RelativeStructureParentInfo parentInfo = new StructureManagement.RelativeStructureParentInfo();
      /**
       * The child element type is taken from the _2008_06 package, so children here use that
       * record shape.
       */
      public com.teamcenter.services.strong.cad._2008_06.StructureManagement.RelativeStructureChildInfo2[] childInfo = new com.teamcenter.services.strong.cad._2008_06.StructureManagement.RelativeStructureChildInfo2[0];
   }

   public static class CreateOrUpdateRelativeStructureResponse {
      /**
       * output starts as an empty HashMap, so a new response never has a null map. serviceData has
       * no initializer and starts as null.
       */
      public Map<String, StructureManagement.MappedReturnData> output = new HashMap<>();
      public ServiceData serviceData;
   }
}
