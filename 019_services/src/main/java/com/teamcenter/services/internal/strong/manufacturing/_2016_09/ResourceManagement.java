package com.teamcenter.services.internal.strong.manufacturing._2016_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This service provides operations for resource management.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Manufacturing/2016-09/ResourceManagement")
public interface ResourceManagement 
{
    /**
     * Flat record of vendor catalog package details. Every field is a String that starts empty, so
     * an unset value reads as "" and not null. Dates, versions and the logo location are all kept
     * as text. gtcPackageCreationDate is documented as ISO format, but nothing here parses or
     * checks it.
     */
    public static class CatalogInfo3
    {
       
        /**
         * String containing the vendor Name.
         * String vendorName = 0; 
         * 
         */
        public String vendorName = "";


        /**
         * String containing the vendor acronym.
         * 
         */
        public String vendorAcronym = "";


        /**
         * String containing the vendor catalog version.
         *  String vendorCatalogVersion = 1 ;
         * 
         */
        public String vendorCatalogVersion = "";


        /**
         * String containing the vendor language of the catalog.
         *  String vendorCatalogLanguage = 2;
         * 
         */
        public String vendorCatalogLanguage = "";


        /**
         * String containing the vendor catalog description.
         *  String vendorCatalogDescription = 3;
         * 
         */
        public String vendorCatalogDescription = "";


        /**
         * String containing the vendor catalog short description.
         *  String vendorCatalogShortDescription = 4;
         * 
         */
        public String vendorCatalogShortDescription = "";


        /**
         * String containing the vendor catalog Id.
         *  String vendorCatalogId = 5;
         * 
         */
        public String vendorCatalogId = "";


        /**
         * String containing the vendor catalog root classId.
         *  String vendorCatalogRootClassId = 6;
         * 
         */
        public String vendorCatalogRootClassId = "";


        /**
         * String containing the vendor catalog root directory.
         *  String vendorCatalogRootDir = 7;
         * 
         */
        public String vendorCatalogRootDir = "";


        /**
         * String containing vendor package creation date in ISO format.
         *  String gtcPackageCreationDate = 8;
         * 
         */
        public String gtcPackageCreationDate = "";


        /**
         * String containing the vendor Hierarchy version.
         *  String gtcHierarchyVersion = 9;
         * 
         */
        public String gtcHierarchyVersion = "";


        /**
         * String containing the package Id.
         *  String gtcPackageId = 10;
         * 
         */
        public String gtcPackageId = "";


        /**
         * String containing the vendor logo URL.
         *  String logoUrl = 11;
         * 
         */
        public String logoUrl = "";


        /**
         * String containing the vendor catalog disclaimer text.
         * String disclaimerText = 12;
         * 
         */
        public String disclaimerText = "";


        /**
         * String containing the vendor GTC version.
         *  String gtcVersion = 13;
         * 
         */
        public String gtcVersion = "";


        /**
         * String containing the vendor catalog hierarchy version.
         *  String vendorHierarchyVersion = 14;
         * 
         */
        public String vendorHierarchyVersion = "";


        /**
         * String containing the vendor catalog Download Security information.
         *  String downloadSecurity = 15;
         * 
         */
        public String downloadSecurity = "";


        /**
         * String containing the vendor catalog online connection configuration.
         *  String onlineConnectionConfiguration = 16;
         * 
         */
        public String onlineConnectionConfiguration = "";


    }
    /**
     * catalogInfo starts as an empty array, so a response with no catalogs still holds a non-null
     * array. serviceData stays null until the response is filled.
     */
    public static class GetVendorCatalogInfo3Response
    {
       
        /**
         * ServiceData which contains the error/failure data if operation failed, no error/failure data if operation succeded.
         * Refer TcinfoTypesSoaInternalStrong
         * 
         * @see com.teamcenter.soa.client.model.ServiceData
         */
        public ServiceData serviceData;


        /**
         * Contains the catalog info of 3 version
         * 
         */
        public CatalogInfo3[] catalogInfo = new CatalogInfo3[0];


    }

    /**
     * This operation extracts information for the tags from each ICO present in input list and saves the values in the data structures passed as input to the respective tag methods present in {ITK for Tcinfo translator}
     *
     */
    @InputParam(names = "icoIds")
    public  ServiceData extractHolderData(String[] icoIds);


    /**
     * This operation provides information of a vendor catalog package(VCP).
     *
     */
    @InputParam(names = "catalogTypeFilter")
    public  GetVendorCatalogInfo3Response getVendorCatalogInfo3(int catalogTypeFilter);



}
