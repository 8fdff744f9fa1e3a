package com.teamcenter.services.strong.cad._2008_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.CadAttrMappingDefinition;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Binds this interface to the 2008-03 DataManagement schema namespace. createOrUpdateParts here
 * takes PartInfo3 but keeps the 2007-12 preference class and the 2007-01 response type.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2008-03/DataManagement")
public interface DataManagement
{
  /**
   * This method creates/updates/synchronizes parts with the information passed in.
   */
  @InputParam(names={"info", "pref"})
  com.teamcenter.services.strong.cad._2007_01.DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(PartInfo3[] info, com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref pref);

  /**
   * This API takes a ItemRevision and Dataset object and gives the resolved objects and properties
   * for the attribute mappings.
   */
  @InputParam(names={"info"})
  ResolveAttrMappingsResponse resolveAttrMappings(ResolveAttrMappingsInfo[] info);

  /**
   * Information about a Dataset to create or update.
   */
  public static class DatasetInfo3
  {
    /**
     * DatasetInfo3 has the same fields as DatasetInfo2 plus mapAttributesWithoutDataset. The array
     * and string defaults follow the same rules as DatasetInfo2.
     */
    public String clientId = "";
    public Dataset dataset = null;
    public String name = "";
    public String basisName = "";
    public String description = "";
    public String type = "";
    public Calendar lastModifiedOfDataset;
    public String id = "";
    public String datasetRev = "";
    public String itemRevRelationName = "";
    public boolean createNewVersion;
    /**
     * Defaults to false when not set. This is the only field that DatasetInfo2 lacks.
     */
    public boolean mapAttributesWithoutDataset;
    public String namedReferencePreference = "";
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[] attrList = new com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[0];
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[] mappingAttributes = new com.teamcenter.services.strong.cad._2007_01.DataManagement.AttributeInfo[0];
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectInfo[] extraObject = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectInfo[0];
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.DatasetFileInfo[] datasetFileInfos = new com.teamcenter.services.strong.cad._2007_01.DataManagement.DatasetFileInfo[0];
    public com.teamcenter.services.strong.cad._2007_12.DataManagement.NamedReferenceObjectInfo2[] namedReferenceObjectInfos = new com.teamcenter.services.strong.cad._2007_12.DataManagement.NamedReferenceObjectInfo2[0];
  }

  /**
   * This class defines the CadAttrMappingDefinitionInfo structure.
   */
  public static class CadAttrMappingDefinitionInfo
  {
    /**
     * Id sent back with the response so the caller can correlate this entry with its input.
     */
    public String clientId = "";
    public CadAttrMappingDefinition cadAttrMappingDefinition = null;
  }

  /**
   * Information about a part to create or update.
   */
  public static class PartInfo3
  {
    public String clientId = "";
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemInfo itemInput = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemInfo();
    public com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemRevInfo itemRevInput = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ItemRevInfo();
    /**
     * Datasets use the 2008-03 DatasetInfo3 rather than DatasetInfo2. The array defaults to empty.
     */
    public DataManagement.DatasetInfo3[] datasetInput = new DataManagement.DatasetInfo3[0];
  }

  /**
   * The object and property a CadAttrMappingDefinition resolves to.
   */
  public static class MappedDatasetAttrPropertyInfo
  {
    /**
     * The definition that was resolved, paired with the object and property name it resolved to.
     * The name defaults to empty.
     */
    public CadAttrMappingDefinition cadAttrMappingDefinition = null;
    public ModelObject resolvedObject = null;
    public String resolvedPropertyName = "";
  }

  /**
   * Input for resolving the attribute mappings of a Dataset.
   */
  public static class ResolveAttrMappingsInfo
  {
    /**
     * Dataset for which the attribute mappings need to be resolved.
     */
    public Dataset dataset = null;
    /**
     * ItemRevision which has this Dataset attached to it.
     */
    public ItemRevision itemRev = null;
    /**
     * CadAttrMappingDefinitionInfo
     */
    public DataManagement.CadAttrMappingDefinitionInfo[] mappingDefinitionInfos = new DataManagement.CadAttrMappingDefinitionInfo[0];
  }

  /**
   * Response of resolveAttrMappings.
   */
  public static class ResolveAttrMappingsResponse
  {
    /**
     * A map of keys to the resolved mapping information.
     */
    public Map<String, MappedDatasetAttrPropertyInfo> resolvedMappingsMap = new HashMap<String, MappedDatasetAttrPropertyInfo>();
    /**
     * Has no default and stays null until it is filled in, unlike resolvedMappingsMap, which
     * starts empty.
     */
    public ServiceData serviceData;
  }
}
