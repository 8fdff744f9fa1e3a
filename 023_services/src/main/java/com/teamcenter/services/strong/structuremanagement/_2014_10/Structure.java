/*
 * Declares client-side operations for cloning product structures and for toggling two BOMLine
 * settings, together with the data holders their requests and replies use. cloneStructure takes
 * input records that bundle top lines, naming defaults, project settings, a folder, a revision
 * rule and per-revision save-as data. Its response returns save-as data and maps keyed by BOMLine
 * and by POM_object. cloneStructureExpandOrUpdate takes per-line item lists plus an int selection
 * option and returns per-parent related-item records. DeepCopyData can nest to any depth through
 * its own array of children.
 */
package com.teamcenter.services.strong.structuremanagement._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.POM_object;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.client.model.strong.TC_Project;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value="http://teamcenter.com/Schemas/StructureManagement/2014-10/Structure")
public abstract interface Structure
{
  @InputParam(names={"inputs"})
  public abstract CloneStructureResponse cloneStructure(CloneStructureInputInfo[] inputs);

  @InputParam(names={"opInput", "selectionOption"})
  public abstract CloneStructureExpandOrUpdateResponse cloneStructureExpandOrUpdate(CloneStructureExpandOrUpdateItemsInfo[] opInput, int selectionOption);

  /**
   * Both toggle operations return only a ServiceData, with no per-line output struct.
   */
  @InputParam(names={"inputs"})
  public abstract ServiceData toggleOccurrenceSuppression(BOMLine[] inputs);

  @InputParam(names={"inputs"})
  public abstract ServiceData togglePrecision(BOMLine[] inputs);

  /**
   * The same type fills the dataMap array in both the request and the response, so save-as data
   * goes in and comes back in one shape.
   */
  public static class CloneStructureSaveAsIn
  {
    public ItemRevision origItemRevComp = null;
    public int cloneOperationType;
    /**
     * A HashMap holds at most one entry per key, so putting a repeated key replaces the earlier
     * string array.
     */
    public Map<String, String[]> newItemRevinfo = new HashMap();
    public Structure.DeepCopyData[] deepCopyDataOverride = new Structure.DeepCopyData[0];
  }

  public static class DeepCopyData
  {
    public ModelObject attachedObject = null;

    public String propertyName = "";

    public String propertyType = "";

    public String copyAction = "";

    public boolean isTargetPrimary;

    public boolean isRequired;

    public boolean copyRelations;

    public String operationInputTypeName = "";
    /**
     * Self-referencing array: each DeepCopyData may hold further DeepCopyData, forming a tree. By
     * default that tree is a single level, because this array starts empty.
     */
    public Structure.DeepCopyData[] childDeepCopyData = new Structure.DeepCopyData[0];
    public Map<String, String[]> operationInputs = new HashMap();
  }

  public static class CloneStructureTopLineData
  {
    public BOMLine bomline = null;
    public ItemRevision orignalItemRev = null;
    public ItemRevision clonedNewItemRev = null;
    /**
     * A plain int with no named constants here; it defaults to 0.
     */
    public int status;
  }

  public static class CloneStructureResponse
  {
    public ServiceData serviceData;
    public Structure.CloneStructureSaveAsIn[] dataMap = new Structure.CloneStructureSaveAsIn[0];
    /**
     * Keys are BOMLine objects in a HashMap, so lookups depend on how that class implements equals
     * and hashCode.
     */
    public Map<BOMLine, Structure.CloneStructureTopLineData> clonedItemRevInfoMap = new HashMap();
    /**
     * Both keys and values are POM_object, held in a HashMap with the same equals and hashCode
     * dependence.
     */
    public Map<POM_object, POM_object> clonedObjectInfoMap = new HashMap();
  }

  public static class CloneStructureProjectInfo
  {
    public boolean assign;
    public boolean validate;
    public TC_Project[] projects = new TC_Project[0];
  }

  public static class CloneStructureInputInfo
  {
    public BOMLine[] topLines = new BOMLine[0];

    public String[] cadOptions = new String[0];
    /**
     * defaultName and projects are created up front, so their fields can be set in place.
     * defaultFolder and revRule stay null unless they are supplied.
     */
    public Structure.CloneStructureDefaultNaming defaultName = new Structure.CloneStructureDefaultNaming();
    public Structure.CloneStructureSaveAsIn[] dataMap = new Structure.CloneStructureSaveAsIn[0];
    /**
     * An int flag word with no named bits defined in this interface.
     */
    public int cloneFlags;
    public Structure.CloneStructureProjectInfo projects = new Structure.CloneStructureProjectInfo();
    public Folder defaultFolder = null;
    public RevisionRule revRule = null;
    public ItemRevision[] topItemRevs = new ItemRevision[0];
  }

  public static class CloneStructureRelatedItemsInfo
  {
    public ItemRevision relatedObject = null;
    /**
     * An int rather than a boolean; no values for it are defined here.
     */
    public int relatedObjectCloneable;
    public String relatedObjectGRMName = "";

    public String relatedObjectCADOptionName = "";
  }

  public static class CloneStructureExpandOrUpdateDuplicateItemsOutput
  {
    public ItemRevision parentObject = null;
    public int parentObjectCloneable;
    public Structure.CloneStructureRelatedItemsInfo[] relatedObjectInfo = new Structure.CloneStructureRelatedItemsInfo[0];
  }

  public static class CloneStructureExpandOrUpdateResponse
  {
    public ServiceData serviceData;
    public Structure.CloneStructureExpandOrUpdateDuplicateItemsOutput[] outputs = new Structure.CloneStructureExpandOrUpdateDuplicateItemsOutput[0];
    /**
     * Returned alongside outputs as a flat string array that starts empty.
     */
    public String[] additionalDependencies = new String[0];
  }

  public static class CloneStructureExpandOrUpdateItemsInfo
  {
    public BOMLine bomline = null;
    public ItemRevision[] itemRevs = new ItemRevision[0];

    public String[] cadOptions = new String[0];
  }

  public static class CloneStructureDefaultNaming
  {
    /**
     * autogen defaults to false, and the four strings that follow start empty.
     */
    public boolean autogen;
    public String prefix = "";

    public String suffix = "";

    public String from = "";

    public String to = "";
  }
}
