/*
 * Declares three catalog calls. The first counts STEP P21 files for arrays of class IDs and
 * catalog root directories. The second lists vendor catalog info for an int catalogTypes value.
 * The third imports STEP P21 files for one class and root directory with an int options value. The
 * count and import calls return types from the public _2013_12 ResourceManagement service, written
 * fully qualified because this interface shares its simple name. Only the vendor catalog response
 * is defined here.
 */
package com.teamcenter.services.internal.strong.manufacturing._2014_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2014-12/ResourceManagement")
public abstract interface ResourceManagement
{

  @InputParam(names = {"classIds", "catalogRootDirectories"})
  public abstract com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.GetStepP21FileCountsResponse getStepP21FileCounts2(String[] classIds, String[] catalogRootDirectories);

  @InputParam(names = {"catalogTypes"})
  public abstract GetVendorCatalogInfo2Response getVendorCatalogInfo2(int catalogTypes);

  @InputParam(names = {"classId", "catalogRootDirectory", "importOptions"})
  public abstract com.teamcenter.services.strong.manufacturing._2013_12.ResourceManagement.ImportStepP21FilesResponse importStepP21Files2(String classId, String catalogRootDirectory, int importOptions);

  /**
   * Every field is a string that defaults to "", including gtcPackageCreationDate, which is held
   * as text rather than as a Calendar.
   */
  public static class CatalogInfo2
  {
    public String vendorName = "";
    public String vendorAcronym = "";
    public String vendorCatalogVersion = "";
    public String vendorCatalogLanguage = "";
    public String vendorCatalogDescription = "";
    public String vendorCatalogShortDescription = "";
    public String vendorCatalogId = "";
    public String vendorCatalogRootClassId = "";
    public String vendorCatalogRootDir = "";
    public String gtcPackageCreationDate = "";
    public String gtcHierarchyVersion = "";
    public String gtcPackageId = "";
  }

  public static class GetVendorCatalogInfo2Response
  {
    public ServiceData serviceData;
    public ResourceManagement.CatalogInfo2[] catalogInfo = new ResourceManagement.CatalogInfo2[0];
  }
}
