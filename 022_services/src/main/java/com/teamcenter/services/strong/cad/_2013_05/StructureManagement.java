/*
 * Declares three calls: one that looks up BOM lines along child paths, one that creates or updates
 * relative structure, and one that creates BOM windows, with their records. The structure call
 * takes CreateOrUpdateRelativeStructureInfo4 items that reuse the _2009_04 parent record and pref
 * and return the _2009_04 response. Each item's children are RelativeStructureChildInfo3 entries,
 * and each child holds a RelOccInfo. A RelOccInfo holds a MoveInfo, whose target path is an array
 * of OccThreadEquivalent. Constructors set strings to "", arrays and maps to empty instances and
 * object references to null.
 */
package com.teamcenter.services.strong.cad._2013_05;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.AssemblyArrangement;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ConfigurationContext;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.PSBOMView;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Cad/2013-05/StructureManagement")
public interface StructureManagement {
   /**
    * Input records come from the _2008_03 package, and the reply maps each string key to an array
    * of path-and-line nodes.
    */
   @InputParam(
      names = {"input"}
   )
   StructureManagement.AskChildPathBOMLinesResponse2 askChildPathBOMLines2(com.teamcenter.services.strong.cad._2008_03.StructureManagement.AskChildPathBOMLinesInfo[] input);

   /**
    * Unlike the other two calls here, this one is declared to throw ServiceException, so callers
    * must handle it.
    */
   @InputParam(
      names = {"inputs", "pref"}
   )
   com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(StructureManagement.CreateOrUpdateRelativeStructureInfo4[] inputs, com.teamcenter.services.strong.cad._2009_04.StructureManagement.CreateOrUpdateRelativeStructurePref pref) throws ServiceException;

   /**
    * Takes this version's CreateWindowsInfo2 array and returns the _2007_01 response type.
    */
   @InputParam(
      names = {"info"}
   )
   com.teamcenter.services.strong.cad._2007_01.StructureManagement.CreateBOMWindowsResponse createBOMWindows2(StructureManagement.CreateWindowsInfo2[] info);

   /**
    * Both references start null. occThreadPathToBeMoved is a string array, while the target parent
    * path is an array of OccThreadEquivalent records, and both start empty.
    */
   public static class MoveInfo {
      public ModelObject commonParent;
      public ModelObject sourceAssembly;
      public String[] occThreadPathToBeMoved;
      public StructureManagement.OccThreadEquivalent[] occThreadPathTargetParent;

      public MoveInfo() {
         this.commonParent = null;
         this.sourceAssembly = null;
         this.occThreadPathToBeMoved = new String[0];
         this.occThreadPathTargetParent = new StructureManagement.OccThreadEquivalent[0];
      }
   }

   public static class AskChildPathBOMLineOutputNode {
      public String childPath;
      public BOMLine bomline;

      public AskChildPathBOMLineOutputNode() {
         this.childPath = "";
         this.bomline = null;
      }
   }

   public static class AskChildPathBOMLinesResponse2 {
      public Map<String, StructureManagement.AskChildPathBOMLineOutputNode[]> output;
      public ServiceData serviceData;

      /**
       * output starts as an empty HashMap, so a new response never has a null map. serviceData
       * starts null.
       */
      public AskChildPathBOMLinesResponse2() {
         this.output = new HashMap<>();
      }
   }

   public static class RelOccInfo {
      public com.teamcenter.services.strong.cad._2007_01.StructureManagement.AttributesInfo[] attrsToSet;
      public boolean asRequired;
      /**
       * occTransform starts as a zero-length array, and no length is enforced here.
       */
      public double[] occTransform;
      public com.teamcenter.services.strong.cad._2007_01.StructureManagement.OccNote[] occNotes;
      public StructureManagement.MoveInfo moveInfo;

      /**
       * Every array starts empty and moveInfo is always a new MoveInfo, so code can read moveInfo
       * fields without a null check on a default-built record. asRequired starts false.
       */
      public RelOccInfo() {
         this.attrsToSet = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.AttributesInfo[0];
         this.occTransform = new double[0];
         this.occNotes = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.OccNote[0];
         this.moveInfo = new StructureManagement.MoveInfo();
      }
   }

   public static class CreateWindowsInfo2 {
      public String clientId;
      public Item item;
      public ItemRevision itemRev;
      public PSBOMView bomView;
      public com.teamcenter.services.strong.cad._2007_01.StructureManagement.RevisionRuleConfigInfo revRuleConfigInfo;
      public ModelObject[] objectsForConfigure;
      public AssemblyArrangement activeAssemblyArrangement;
      public ConfigurationContext configContext;
      public Map<String, String> bomWinPropFlagMap;

      /**
       * Every object reference starts null, except revRuleConfigInfo, which gets a new _2007_01
       * RevisionRuleConfigInfo. objectsForConfigure and bomWinPropFlagMap start empty.
       */
      public CreateWindowsInfo2() {
         this.clientId = "";
         this.item = null;
         this.itemRev = null;
         this.bomView = null;
         this.revRuleConfigInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.RevisionRuleConfigInfo();
         this.objectsForConfigure = new ModelObject[0];
         this.activeAssemblyArrangement = null;
         this.configContext = null;
         this.bomWinPropFlagMap = new HashMap<>();
      }
   }

   public static class RelativeStructureChildInfo3 {
      public String clientId;
      public String childBomViewTypeName;
      public String cadOccId;
      public ModelObject child;
      public StructureManagement.RelOccInfo occInfo;

      /**
       * child starts null, and occInfo gets a fresh RelOccInfo along with its nested MoveInfo.
       */
      public RelativeStructureChildInfo3() {
         this.clientId = "";
         this.childBomViewTypeName = "";
         this.cadOccId = "";
         this.child = null;
         this.occInfo = new StructureManagement.RelOccInfo();
      }
   }

   public static class CreateOrUpdateRelativeStructureInfo4 {
      /**
       * The parent record type comes from _2009_04 and is created by a field initializer.
       * childInfo starts as an empty array.
       */
      public com.teamcenter.services.strong.cad._2009_04.StructureManagement.RelativeStructureParentInfo parentInfo = new com.teamcenter.services.strong.cad._2009_04.StructureManagement.RelativeStructureParentInfo();
      public StructureManagement.RelativeStructureChildInfo3[] childInfo = new StructureManagement.RelativeStructureChildInfo3[0];
   }

   public static class OccThreadEquivalent {
      public ModelObject parent;
      public String idType;
      public String id;
      public boolean isNew;

      /**
       * isNew is not set in the constructor and keeps the Java default of false. parent is null,
       * and idType and id are "".
       */
      public OccThreadEquivalent() {
         this.parent = null;
         this.idType = "";
         this.id = "";
      }
   }
}
