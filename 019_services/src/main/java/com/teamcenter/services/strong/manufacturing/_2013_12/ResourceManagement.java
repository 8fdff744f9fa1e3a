package com.teamcenter.services.strong.manufacturing._2013_12;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

/**
This abstruct class provides method signatures for operations; <c>updateNXToolAssemblies</c>, <c>importStepP21Files</c>, <c>getStepP21FileCounts</c>, <c>importVendorCatalogHierarchy</c>, <c>getVendorCatalogInfo</c>, <c>importStep3DModels</c>.
*/
@XMLNamespace ( value = "http://teamcenter.com/Schemas/Manufacturing/2013-12/ResourceManagement" )
public interface ResourceManagement
{
    /**
        Create new or update existing NX Assembly objects with the geometry of NX tools stored in the STEP 3D models specified.
    */
    @InputParam (names={"icoIDs", "identifyCutAndNoCut", "generateSpinning", "setToolJunctions", "writePartAttributes"})
    public ServiceData updateNXToolAssemblies(
        String[] icoIDs,
        boolean identifyCutAndNoCut,
        boolean generateSpinning,
        boolean setToolJunctions,
        boolean writePartAttributes
    );

    /**
        Import StepP21 files.
    */
    @InputParam (names={"classID", "importOptions"})
    public ImportStepP21FilesResponse importStepP21Files(
        String classID,
        int importOptions
    );

    /**
        Get the numbers of STEP p21 files of the specified classes.
    */
    @InputParam (names={"classIDs"})
    public GetStepP21FileCountsResponse getStepP21FileCounts(
        String[] classIDs
    );

    /**
        Given the absolute path of the root directory of the catalog, import its hierarchy.
    */
    @InputParam (names={"vendorCatalogRootDir", "importOptions"})
    public ImportVendorCatalogHierarchyResponse importVendorCatalogHierarchy(
        String vendorCatalogRootDir,
        int importOptions
    );

    /**
        Get the information describing the vendor catalogs.
    */
    @InputParam (names={})
    public GetVendorCatalogInfoResponse getVendorCatalogInfo();

    /**
        This operation reads the data stored in 3D geometric models in STEP format and stores each model in the Teamcenter database associated to its normalized ISO Code (PART NUMBER attribute). If models already exist in database, then their data are overwritten. If more STEP file (and the relative path for each one) are specified for the same PART NUMBER, then all those files are stored in the database and associated to their normalized ISO Codes. Every file flagged with the Standardized attribute is imported as such. Imported geometries are accessible through the 3D Geometric Model instances stored in the database. No other existing Type instances are changed by the method call.
    */
    @InputParam (names={"icoIDs"})
    public ServiceData importStep3DModels(
        String[] icoIDs
    );

    /**
        This structure contains the list of attributes used to describe a vendor catalog.
    */
    public class CatalogInfo
    {
        /**
         * Every catalog attribute defaults to an empty string, so an unset value reads as empty
         * rather than null.
         */
        public String                   vendorName                  = "";
        public String                   vendorAcronym               = "";
        public String                   vendorCatalogVersion        = "";
        public String                   vendorCatalogLanguage       = "";
        public String                   vendorCatalogDescription    = "";
        public String                   vendorCatalogShortDescription= "";
        /**
         * Each vendor catalog is identified by this ID, kept separate from its root class ID.
         */
        public String                   vendorCatalogID             = "";
        public String                   vendorCatalogRootClassID    = "";
        /**
         * Absolute directory path of the catalog root, the same kind of value passed to
         * importVendorCatalogHierarchy.
         */
        public String                   vendorCatalogRootDir        = "";
    }

    /**
        This structure references a named binary file uploaded to volume on server for import by client.
    */
    public class RMFileTicket
    {
        /**
         * The ticket is an opaque reference used to download the file from the server volume, and
         * fileName gives its name.
         */
        public String                   ticket            = "";
        public String                   fileName          = "";
    }

    /**
        This structure returns the status of a partial errors and a log file--after hierarchy import under catalog import--containing the names of all successfully imported catalog files.
    */
    public class ImportStepP21FilesResponse
    {
        /**
         * Null until the response is filled in; import failures are reported here as partial
         * errors.
         */
        public ServiceData              serviceData       = null;
        /**
         * Always constructed, so even when no log exists callers get a ticket with empty fields
         * rather than null.
         */
        public RMFileTicket             logFileTicket     = new RMFileTicket();
    }

    /**
        This structure returns the status as a partial error and a log file--after hierarchy import under catalog import--containing the names of all successfully imported catalog files.
    */
    public class ImportVendorCatalogHierarchyResponse
    {
        /**
         * Status of the hierarchy import is returned through the partial errors held here.
         */
        public ServiceData              serviceData       = null;
        public RMFileTicket             logFileTicket     = new RMFileTicket();
    }

    // Reply to getStepP21FileCounts.
    public class GetStepP21FileCountsResponse
    {
        public ServiceData              serviceData = null;
        /**
         * Keyed by class ID; BigInteger holds counts of any size without overflow.
         */
        public Map<String,BigInteger>   countMap = new HashMap<String,BigInteger>();
    }

    // Reply to getVendorCatalogInfo.
    public class GetVendorCatalogInfoResponse
    {
        public ServiceData              serviceData  = null;
        /**
         * One entry per vendor catalog; this array is empty when no catalogs exist.
         */
        public CatalogInfo[]            catalogInfo  = new CatalogInfo[] {};
    }

}
