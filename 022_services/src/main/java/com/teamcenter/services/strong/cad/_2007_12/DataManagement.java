package com.teamcenter.services.strong.cad._2007_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 * Binds this interface to the 2007-12 DataManagement schema namespace. It returns the 2007-01
 * response type, so responses are shared across both releases.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2007-12/DataManagement")
public interface DataManagement
{
  /**
   * This method creates/updates/synchronizes parts with the information passed in.
   */
  @InputParam(names={"info", "pref"})
  com.teamcenter.services.strong.cad._2007_01.DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(PartInfo2[] info, CreateOrUpdatePartsPref pref);

  /**
   * Describes one Dataset to create or update. All strings default to empty and all arrays to zero
   * length, so omitted values are sent as empty rather than null.
   */
  public static class DatasetInfo2
  {
    /**
     * The client's Id to correlate this input with the response.
     */
    public String clientId = "";
    /**
     * The Dataset to update.
     */
    public Dataset dataset = null;
    /**
     * Name of the Dataset.
     */
    public String name = "";
    /**
     * Name of file to be imported.
     */
    public String basisName = "";
    /**
     * Description of the Dataset.
     */
    public String description = "";
    /**
     * Type of the Dataset.
     */
    public String type = "";
    /**
     * Date and time of LastModDate of the 'original' part. This is used to compare server based
     * LastModDate and if these mismatches then that step is not performed internally. This is
     * also called Optimistic locking.
     */
    public Calendar lastModifiedOfDataset;
    /**
     * Id of the Dataset. Like the other strings, it is sent as empty when not set.
     */
    public String id = "";
    /**
     * Revision of the Dataset, kept as a string. It defaults to empty when not set.
     */
    public String datasetRev = "";
    /**
     * This is meaningful for a new Dataset. The relation name between the ItemRev and the Dataset
     * being attached.
     */
    public String itemRevRelationName = "";
    /**
     * Defaults to false, like every unset boolean field. Set it to true to request a new Dataset
     * version instead of updating the current one.
     */
    public boolean createNewVersion;
    /**
     * Preference for handling the named references.
     */
    public String namedReferencePreference = "";
    /**
     * The list of properties that belong to the Dataset.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[] attrList = new com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[0];
    /**
     * A list of attribute name/value pairs to be used for mapping.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[] mappingAttributes = new com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[0];
    /**
     * Extra objects for the Dataset.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectInfo[] extraObject = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectInfo[0];
    /**
     * List of files for the Dataset.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.DatasetFileInfo[] datasetFileInfos = new com.teamcenter.services.strong.cad._2007_01.DataManagement.DatasetFileInfo[0];
    /**
     * A list of objects to be attached as named references to this Dataset.
     */
    public NamedReferenceObjectInfo2[] namedReferenceObjectInfos = new NamedReferenceObjectInfo2[0];
  }

  /**
   * A named reference object to attach to a Dataset. The 2008-03 DatasetInfo3 reuses this type, so
   * any change here affects both releases.
   */
  public static class NamedReferenceObjectInfo2
  {
    /**
     * The client's Id to correlate this input with the response.
     */
    public String clientId = "";
    /**
     * The object of this named reference object to be attached to this Dataset.
     */
    public ModelObject object = null;
    /**
     * The named reference to attach or update the NamedReferenceObject with.
     */
    public String namedReferenceName = "";
    /**
     * The type of the named reference.
     */
    public String namedReferenceType = "";
    /**
     * The type name of the named reference object.
     */
    public String typeName = "";
    /**
     * The list of properties to set on the named reference object.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[] attrNameValuePairs = new com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[0];
  }

  /**
   * One part to create or update: an item, its revision, and the Datasets to attach. Item and
   * revision inputs start as new empty objects, never null.
   */
  public static class PartInfo2
  {
    /**
     * The client's Id to correlate this input with the response.
     */
    public String clientId = "";
    /**
     * The item information.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemInfo itemInput = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemInfo();
    /**
     * The item revision information.
     */
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemRevInfo itemRevInput = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemRevInfo();
    /**
     * Information for each Dataset to be attached to the revision of the Item.
     */
    public DatasetInfo2[] datasetInput = new DatasetInfo2[0];
  }

  /**
   * Preferences for createOrUpdateParts. The 2008-03 createOrUpdateParts reuses this class
   * unchanged.
   */
  public static class CreateOrUpdatePartsPref
  {
    /**
     * Whether the Dataset is overwritten regardless of its LastModDate.
     */
    public boolean overwriteForLastModDate;
  }
}
