package com.teamcenter.services.strong.cad._2007_12;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.AssemblyArrangement;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * Binds this interface to the 2007-12 StructureManagement schema namespace. Request and response
 * types are mixed in from the 2007-01, 2007-06 and 2007-09 packages.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2007-12/StructureManagement")
public interface StructureManagement
{
  /**
   * This method creates or updates an absolute structure.
   */
  @InputParam(names={"info", "bomViewTypeName", "complete", "pref"})
  com.teamcenter.services.strong.cad._2007_01.StructureManagement.CreateOrUpdateAbsoluteStructureResponse createOrUpdateAbsoluteStructure(CreateOrUpdateAbsoluteStructureInfo2[] info, String bomViewTypeName, boolean complete, CreateOrUpdateAbsoluteStructurePref2 pref)
    throws ServiceException;

  /**
   * This method creates or updates a relative structure.
   */
  @InputParam(names={"inputs", "bomViewTypeName", "complete", "pref"})
  com.teamcenter.services.strong.cad._2007_01.StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(CreateOrUpdateRelativeStructureInfo2[] inputs, String bomViewTypeName, boolean complete, CreateOrUpdateRelativeStructurePref2 pref)
    throws ServiceException;

  /**
   * This method deletes assembly arrangements.
   */
  @InputParam(names={"info", "bomViewTypeName", "pref"})
  com.teamcenter.services.strong.cad._2007_01.StructureManagement.DeleteAssemblyArrangementsResponse deleteAssemblyArrangements(DeleteAssemblyArrangementsInfo2[] info, String bomViewTypeName, DeleteAssemblyArrangementsPref pref)
    throws ServiceException;

  /**
   * This method deletes a relative structure. User should specify the lastModifiedOfBVR as the
   * lastModDate it got while doing query.
   */
  @InputParam(names={"inputs", "bomViewTypeName", "pref"})
  com.teamcenter.services.strong.cad._2007_01.StructureManagement.DeleteRelativeStructureResponse deleteRelativeStructure(DeleteRelativeStructureInfo2[] inputs, String bomViewTypeName, DeleteRelativeStructurePref2 pref)
    throws ServiceException;

  /**
   * This method queries the classic variant options of the given Item Revisions.
   */
  @InputParam(names={"inputRevisions"})
  ClassicOptionsResponse queryClassicOptions(ItemRevision[] inputRevisions);

  /**
   * This method queries the variant conditions of the given BOMLines.
   */
  @InputParam(names={"inputBomLines"})
  VariantConditionResponse queryVariantConditions(BOMLine[] inputBomLines);

  /**
   * Preferences for createOrUpdateAbsoluteStructure. The lastModifiedOfBVR check on each input is
   * skipped when overwriteForLastModDate is true.
   */
  public static class CreateOrUpdateAbsoluteStructurePref2
  {
    /**
     * Whether to overwrite regardless of a LastModDate mismatch.
     */
    public boolean overwriteForLastModDate;
    /**
     * Name of the attribute used as occurrence id for children.
     */
    public String cadOccIdAttrName = "";
  }

  public static class CreateOrUpdateRelativeStructurePref2
  {
    public boolean overwriteForLastModDate;
    public String cadOccIdAttrName = "";
    public String[] itemTypes = new String[0];
  }

  /**
   * Preferences for deleteRelativeStructure. The fields are the same as in the absolute structure
   * preference, but the two classes are kept as separate types.
   */
  public static class DeleteRelativeStructurePref2
  {
    /**
     * Whether to overwrite regardless of a LastModDate mismatch.
     */
    public boolean overwriteForLastModDate;
    /**
     * Name of the attribute used as occurrence id for children.
     */
    public String cadOccIdAttrName = "";
  }

  /**
   * One parent revision and the child occurrences to create or update under it. lastModifiedOfBVR
   * has no default and stays null unless set.
   */
  public static class CreateOrUpdateRelativeStructureInfo2
  {
    /**
     * Date and time of LastModDate of the 'original' part. This is used to compare server based
     * LastModDate and if these misMatches then that step is not performed internally. This is also
     * called Optimistic locking.
     */
    public Calendar lastModifiedOfBVR;
    /**
     * The parent item revision.
     */
    public ItemRevision parent = null;
    /**
     * Relative bom structure information. This consists of the occurrences with respect to a
     * given parent(or top).
     */
    public com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelativeStructureChildInfo[] childInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelativeStructureChildInfo[0];
    /**
     * Defaults to false when not set. The name suggests a precise structure, but the shown code
     * does not confirm this.
     */
    public boolean precise;
  }

  /**
   * Preferences for deleteAssemblyArrangements. Only the LastModDate override is available here.
   */
  public static class DeleteAssemblyArrangementsPref
  {
    /**
     * Whether to overwrite regardless of a LastModDate mismatch.
     */
    public boolean overwriteForLastModDate;
  }

  /**
   * Arrangements to remove under one top revision. The arrangements array defaults to empty, not
   * null.
   */
  public static class DeleteAssemblyArrangementsInfo2
  {
    /**
     * Date and time of LastModDate of the 'original' part. This is used to compare server based
     * LastModDate and if these misMatches then that step is not performed internally. This is also
     * called Optimistic locking.
     */
    public Calendar lastModifiedOfBVR;
    /**
     * The top item revision.
     */
    public ItemRevision itemRev = null;
    /**
     * Assembly arrangement objects to be removed.
     */
    public AssemblyArrangement[] arrangements = new AssemblyArrangement[0];
  }

  /**
   * Occurrences to delete under one parent revision. The children are identified by occurrence id
   * strings rather than by objects.
   */
  public static class DeleteRelativeStructureInfo2
  {
    /**
     * Date and time of LastModDate of the 'original' part. This is used to compare server based
     * LastModDate and if these misMatches then that step is not performed internally. This is also
     * called Optimistic locking.
     */
    public Calendar lastModifiedOfBVR;
    /**
     * The top item revision.
     */
    public ItemRevision parent = null;
    /**
     * Occurrence Id's to be removed.
     */
    public String[] childInfo = new String[0];
  }

  /**
   * Absolute occurrences and assembly arrangements to create or update for one context revision.
   * Both arrays default to empty.
   */
  public static class CreateOrUpdateAbsoluteStructureInfo2
  {
    /**
     * Date and time of LastModDate of the 'original' part. This is used to compare server based
     * LastModDate and if these misMatches then that step is not performed internally. This is also
     * called Optimistic locking.
     */
    public Calendar lastModifiedOfBVR;
    /**
     * The top component item rev object.
     */
    public ItemRevision contextItemRev = null;
    /**
     * Absolute bom structure information. This consists of the occurrences with respect to the
     * component/part.
     */
    public com.teamcenter.services.strong.cad._2007_01.StructureManagement.AbsOccInfo[] bvrAbsOccInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.AbsOccInfo[0];
    /**
     * Assembly Arrangements information.
     */
    public com.teamcenter.services.strong.cad._2007_01.StructureManagement.AssemblyArrangementInfo[] arrAbsOccInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.AssemblyArrangementInfo[0];
  }

  /**
   * Result entry from queryVariantConditions. It pairs a BOMLine with its clauses, using the
   * 2007-09 VariantCondInfo type.
   */
  public static class BomLineVariantCondition
  {
    public BOMLine bomLine = null;
    public com.teamcenter.services.strong.cad._2007_09.StructureManagement.VariantCondInfo[] conditionClauses = new com.teamcenter.services.strong.cad._2007_09.StructureManagement.VariantCondInfo[0];
  }

  /**
   * Result entry from queryClassicOptions. It pairs a revision with its options, using the 2007-06
   * ClassicOptionInfo type.
   */
  public static class ClassicOptionData
  {
    public ItemRevision itemRevision = null;
    public com.teamcenter.services.strong.cad._2007_06.StructureManagement.ClassicOptionInfo[] optionData = new com.teamcenter.services.strong.cad._2007_06.StructureManagement.ClassicOptionInfo[0];
  }

  /**
   * Response of queryClassicOptions. serviceData has no default and stays null until it is filled
   * in.
   */
  public static class ClassicOptionsResponse
  {
    public ClassicOptionData[] itemRevisionOptionData = new ClassicOptionData[0];
    public ServiceData serviceData;
  }

  /**
   * Response of queryVariantConditions. serviceData has no default and stays null until it is
   * filled in.
   */
  public static class VariantConditionResponse
  {
    public BomLineVariantCondition[] variantConditions = new BomLineVariantCondition[0];
    public ServiceData serviceData;
  }
}
