package com.teamcenter.services.internal.strong.cad._2017_05;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Fnd0BOMLineLite;
import com.teamcenter.soa.client.model.strong.ImanFile;
import com.teamcenter.soa.client.model.strong.PSBOMViewRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * This namespace marks the operations and structures below as the internal Cad 2017-05
 * StructureManagement schema. It keeps them apart from the StructureManagement interfaces of the
 * same name in other release packages.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Cad/2017-05/StructureManagement")
public interface StructureManagement {

    /**
     * Fetches product structure arrangements for all
     * given Bom view revisions or lwb bom line combinations.
     *
     * param psArrInput is the input specified using {@link ProductStructureArrangementInput} for bvrs or lwb lines.
     */
    @InputParam(names={"psArrInput"})
    GetProductStructureArrangementsResp getProductStructureArrangements(ProductStructureArrangementInput[] psArrInput);

    /**
     * An ArrAbsOccDataOverride gives occurrence specific override information. The occurrence is specified in the
     * occ thread.
     */
    public static class ArrAbsOccDataOverride
    {
        /**
         * A new override has an empty thread path, an empty transform and freshly built nested
         * structures, so none of its array or structure fields is null. overrideTypes starts at 0
         * and suppression starts at false.
         */
        public ArrAbsOccDataOverride() {
            occurrenceThreadPath = new String[0];
            absTransform = new double[0];
            usedArrangement = new ArrangementID();
            jtOverride = new ArrJtOverride();
        }

        /**
         * Occurrence thread path list, including the occurrence id, type and BVR uid of containing BVR
         * separated by ` character. The ordering of items is from top to bottom in the structure with
         * 0th element as top.
         */
        public String[] occurrenceThreadPath;

        /**
         * Specifies the types of overrides being provided.
         */
        public int overrideTypes;

        /**
         * Transform overrides for the occurrence.
         */
        public double[] absTransform;

        /**
         * Suppression state of the occurrence. True if suppressed and False if not.
         */
        public boolean suppression;

        /**
         * Specifies the arrangement used.
         */
        public ArrangementID usedArrangement;

        /**
         * JT override of the occurrence.
         */
        public ArrJtOverride jtOverride;
    }

    /**
     * Specifies the overrides for occurrence vis-a-vis original 3D model loaded for that occurrence
     */
    public static class ArrJtOverride
    {
        /**
         * The file name and ticket start as empty strings rather than null. jtDataset and jtFile
         * are not set here, so they start null.
         */
        public ArrJtOverride() {
            jtFileName = "";
            fileTicket = "";
        }

        /**
         * The dataset that contains the JT file.
         */
        public Dataset jtDataset;

        /**
         * The JT file with override.
         */
        public ImanFile jtFile;

        /**
         * The name of the JT file with override.
         */
        public String jtFileName;

        /**
         * FMS file ticket of the jt file for which the override is applied.
         */
        public String fileTicket;
    }

    /**
     * Specifies the information of the occurrence uid and their override information.
     */
    public static class ArrOccurrenceData
    {
        /**
         * occurrenceThread starts as an empty string. occTransform and absOccOverrides start with
         * length zero.
         */
        public ArrOccurrenceData() {
            occurrenceThread = "";
            occTransform = new double[0];
            absOccOverrides = new ArrAbsOccDataOverride[0];
        }

        /**
         * The path string obtained as a combination of occurrence id, occurrence type and anchor bvr uid separated
         * by '`' identifier with 0th element as top.
         */
        public String occurrenceThread;

        /**
         * Specifies the effective relative transforms.
         */
        public double[] occTransform;

        /**
         * These are occurrence specific arrangement overrides.
         */
        public ArrAbsOccDataOverride[] absOccOverrides;
    }

    /**
     * Specifies the arrangement data of a product structure.
     */
    public static class ArrangementData
    {
        /**
         * arrangeType starts at 0. arrangeID holds two empty strings until it is filled.
         */
        public ArrangementData() {
            arrangeID = new ArrangementID();
            occData = new ArrOccurrenceData[0];
        }

        /**
         * Specifies the type of the arrangement.
         */
        public int arrangeType;

        /**
         * Specifies the unique id of the arrangement.
         */
        public ArrangementID arrangeID;

        /**
         * Specifies all the occurrence related data.
         */
        public ArrOccurrenceData[] occData;
    }

    /**
     * Specifies a product structure arrangement ID.
     */
    public static class ArrangementID
    {
        /**
         * Both strings start empty rather than null.
         */
        public ArrangementID() {
            arrangeName = "";
            arrangeSubfileid = "";
        }

        /**
         * Specifies the name of the arrangement.
         */
        public String arrangeName;

        /**
         * Specifies the subfile ID of the arrangement file.
         */
        public String arrangeSubfileid;
    }

    /**
     * Arrangement data returned in the service call
     */
    public static class GetProductStructureArrangementsResp
    {
        /**
         * arrOutput starts empty. serviceData is not set here and stays null until the response is
         * filled.
         */
        public GetProductStructureArrangementsResp() {
            arrOutput = new ProductStructureArrOutput[0];
        }

        public ProductStructureArrOutput[] arrOutput;

        /**
         * Service data containing any partial errors encountered.
         */
        public ServiceData serviceData;
    }

    /**
     * Pairs lwbWindow with the lines in lwbLines. The window starts null and the line list starts
     * empty.
     */
    public static class LWBStructureInput
    {
        public LWBStructureInput() {
            lwbWindow = null;
            lwbLines = new Fnd0BOMLineLite[0];
        }

        public BOMWindow lwbWindow;

        public Fnd0BOMLineLite[] lwbLines;
    }

    /**
     * psArrOutput starts as an empty array rather than null.
     */
    public static class ProductStructureArrOutput
    {
        public ProductStructureArrOutput() {
            psArrOutput = new ProductStructureArrangementsOutput[0];
        }

        public ProductStructureArrangementsOutput[] psArrOutput;
    }

    /**
     * The input names its structures through bvrs or lwbStructures. A new instance has no BVRs,
     * and its lwbStructures has a null window and an empty line list.
     */
    public static class ProductStructureArrangementInput
    {
        public ProductStructureArrangementInput() {
            bvrs = new PSBOMViewRevision[0];
            lwbStructures = new LWBStructureInput();
        }

        /**
         * PSBomViewRevision Input objects for which related arrangement data is requested.
         */
        public PSBOMViewRevision[] bvrs;

        /**
         * LWBStructureInput Details of lwb source shown and corresponding list of top most lines
         */
        public LWBStructureInput lwbStructures;
    }

    /**
     * Specifies the arrangement data for the given product structure.
     */
    public static class ProductStructureArrangementsOutput
    {
        /**
         * An output names its structure through bvr or line, and both start null. arrangeData
         * starts empty.
         */
        public ProductStructureArrangementsOutput() {
            bvr = null;
            line = null;
            arrangeData = new ArrangementData[0];
        }

        /**
         * Specifies the product Bom view revision.
         */
        public PSBOMViewRevision bvr;

        /**
         * Specifies the top lw line in study.
         */
        public Fnd0BOMLineLite line;

        /**
         * Specifies the arrangements of the product structure.
         */
        public ArrangementData[] arrangeData;
    }
}
