/*
 * Declares four classification catalog calls. It imports 3D models by ICO ID, imports STEP P21
 * files for a class and catalog root directory, maps a source ICO onto a target item described by
 * ID, name, type, revision, description and class, and unzips a GTC package named by a transient
 * FMS zip file ticket. Both import calls return arrays of GtcPackageImportResult. The mapping call
 * returns the target ICO and WSO UIDs, and the unzip call returns a server directory path.
 */
package com.teamcenter.services.internal.strong.manufacturing._2015_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2015-03/ResourceManagement")
public abstract interface ResourceManagement
{

  @InputParam(names = {"icoIds"})
  public abstract ImportStep3DModels2Response importStep3DModels2(String[] icoIds);

  @InputParam(names = {"classId", "catalogRootDirectory", "importOption"})
  public abstract ImportStepP21Files3Response importStepP21Files3(String classId, String catalogRootDirectory, int importOption);

  /**
   * All eight parameters are strings except the trailing int options. The names array lists them
   * in the same order and must stay aligned with them.
   */
  @InputParam(names = {"sourceIcoId", "targetItemId", "targetItemName", "targetItemTypeName", "targetItemRevId", "targetItemDescription", "targetClassId", "options"})
  public abstract MapClassificationObjectResponse mapClassificationObject(String sourceIcoId, String targetItemId, String targetItemName, String targetItemTypeName, String targetItemRevId, String targetItemDescription, String targetClassId, int options);

  @InputParam(names = {"transientFmsZipFileTicket"})
  public abstract UnzipGtcPackageResponse unzipGtcPackage(String transientFmsZipFileTicket);

  public static class GtcPackageImportResult
  {
    /**
     * status is an int with no initializer, so it reads 0 until the response sets it. The report
     * string array starts empty.
     */
    public int status;
    public String icoId = "";
    public String icoUid = "";
    public String wsoUid = "";
    public String classId = "";
    public String[] report = new String[0];
  }

  public static class ImportStep3DModels2Response
  {
    public ServiceData serviceData;
    public ResourceManagement.GtcPackageImportResult[] importStep3DModelResults = new ResourceManagement.GtcPackageImportResult[0];
  }

  public static class ImportStepP21Files3Response
  {
    public ServiceData serviceData;
    /**
     * This field is typed from the public _2013_12 ResourceManagement service. It stays null until
     * set, unlike the result array below it, which starts empty.
     */
    public com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.RMFileTicket logFileTicket;
    public ResourceManagement.GtcPackageImportResult[] importStepP21ProductResults = new ResourceManagement.GtcPackageImportResult[0];
  }

  public static class MapClassificationObjectResponse
  {
    public ServiceData serviceData;
    public String targetIcoUid = "";
    public String targetWsoUid = "";
  }

  public static class UnzipGtcPackageResponse
  {
    public ServiceData serviceData;
    public String gtcPackageServerDirectory = "";
  }
}
