/*
 * Declares the CAD structure-management service contract for the 2007-01 schema namespace, as an
 * interface of remote operations plus the plain holder classes they take and return. The
 * operations cover opening and closing BOM windows, creating, updating or deleting absolute and
 * relative structure and assembly arrangements, expanding product structure, and reading revision
 * and variant rules. Each operation's @InputParam lists its parameter names in the same order as
 * the Java parameters. Each response class carries a ServiceData field beside its typed output.
 * Holders link to one another: the BOMWindow and root BOMLine in CreateBOMWindowsOutput have the
 * types that closeBOMWindows and the expand inputs accept.
 */
package com.teamcenter.services.strong.cad._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.AbsOccurrence;
import com.teamcenter.soa.client.model.strong.AssemblyArrangement;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.CFMOverrideEntry;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.PSBOMView;
import com.teamcenter.soa.client.model.strong.PSOccurrenceThread;
import com.teamcenter.soa.client.model.strong.RevisionRule;
import com.teamcenter.soa.client.model.strong.VariantRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace(value = "http://teamcenter.com/Schemas/Cad/2007-01/StructureManagement")
public interface StructureManagement
{
    

    /**
     * The single name "info" labels the one array parameter; a name added or removed here has to
     * stay in step with the parameter list.
     */
    @InputParam(names = "info")
    CreateBOMWindowsResponse createBOMWindows(CreateBOMWindowsInfo[] info);
    
    /**
     * Four names map position by position onto info, bomViewTypeName, complete and pref, so
     * reordering the parameters without reordering this list would mislabel them.
     */
    @Deprecated
    @InputParam(names = {"info", "bomViewTypeName", "complete", "pref"})
    CreateOrUpdateAbsoluteStructureResponse createOrUpdateAbsoluteStructure( CreateOrUpdateAbsoluteStructureInfo[] info, String bomViewTypeName, boolean complete, CreateOrUpdateAbsoluteStructurePref pref)  throws ServiceException;

    @Deprecated
    @InputParam(names = {"inputs", "bomViewTypeName", "complete", "pref"})
    CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure( CreateOrUpdateRelativeStructureInfo[] inputs, String bomViewTypeName, boolean complete, CreateOrUpdateRelativeStructurePref pref)  throws ServiceException;

    @Deprecated
    @InputParam(names = {"info", "bomViewTypeName"})
    DeleteAssemblyArrangementsResponse deleteAssemblyArrangements( DeleteAssemblyArrangementsInfo[] info, String bomViewTypeName)  throws ServiceException;

    @Deprecated
    @InputParam(names = {"inputs", "bomViewTypeName", "pref"})
    DeleteRelativeStructureResponse deleteRelativeStructure( DeleteRelativeStructureInfo[] inputs, String bomViewTypeName, DeleteRelativeStructurePref pref)  throws ServiceException;

    /**
     * The all-levels and one-level expand operations take holder classes with the same fields, but
     * the classes are distinct, so an info or pref built for one cannot be passed to the other.
     */
    @InputParam(names = {"input", "pref"})
    ExpandPSAllLevelsResponse expandPSAllLevels( ExpandPSAllLevelsInfo input, ExpandPSAllLevelsPref pref);

    @InputParam(names = {"input", "pref"})
    ExpandPSOneLevelResponse expandPSOneLevel( ExpandPSOneLevelInfo input, ExpandPSOneLevelPref pref);

    /**
     * An empty names array matches an operation that has no parameters.
     */
    @InputParam(names = {})
    GetRevisionRulesResponse getRevisionRules()  throws ServiceException;

    @InputParam(names = "bomWindows")
    CloseBOMWindowsResponse closeBOMWindows( BOMWindow[] bomWindows);

    /**
     * The item revisions given here have the same type as the keys of
     * GetVariantRulesResponse.inputItemRevToVarRules.
     */
    @InputParam(names = "itemRevs")
    GetVariantRulesResponse getVariantRules( ItemRevision[] itemRevs)  throws ServiceException;



    public static class AbsOccAttachment
    {
        /**
         * Model-object references such as this start as null, while strings and arrays start
         * empty, so a caller that leaves a field unset sends null only for references.
         */
        public Dataset dataset = null;
        public String relationTypeName = "";
    }

    
    public static class AbsOccDataInfo
    {
        public AttributesInfo[] overridesToSet = new AttributesInfo[ 0 ];
        public String[] overridesToRemove = new String[ 0 ];
        public boolean asRequired;
        /**
         * Starts as an empty array; nothing here checks its length, so any matrix size is the
         * caller's choice.
         */
        public double[] occTransform = new double[ 0 ];
        public OccNote[] occNotes = new OccNote[ 0 ];
        public AbsOccAttachment[] attachments = new AbsOccAttachment[ 0 ];
        public AbsOccAttachment[] attachmentsToUnattach = new AbsOccAttachment[ 0 ];
        /**
         * Carries both a client-id string and an AssemblyArrangement reference for the used
         * arrangement; nothing here requires that only one of them is filled.
         */
        public String clientIdOfUsedArrangement = "";
        public AssemblyArrangement usedArr = null;
    }

    
    public static class AbsOccInfo
    {
        public String clientId = "";
        public AbsOccurrence absOcc = null;
        public String[] cadOccIdPath = new String[ 0 ];
        /**
         * Created eagerly, so absOccData is non-null on a fresh instance and its own arrays are
         * empty.
         */
        public AbsOccDataInfo absOccData = new AbsOccDataInfo();
    }
    
    
    public static class AssemblyArrangementInfo
    {
        public String clientId = "";
        public AssemblyArrangement arrangement = null;
        public String name = "";
        public boolean isDefault;
        public String description = "";
        public String externalUid = "";
        /**
         * Nests AbsOccInfo, so one arrangement entry can carry many absolute occurrences, each
         * with its own AbsOccDataInfo.
         */
        public AbsOccInfo[] absOccInfo = new AbsOccInfo[ 0 ];
    }



    public static class AttributesInfo
    {
        public String name = "";
        public String value = "";
    }

    
    public static class CloseBOMWindowsResponse
    {
        /**
         * Has no initializer, unlike the other fields, so it stays null until something assigns
         * it.
         */
        public ServiceData serviceData;
    }
    
    
    public static class CreateBOMWindowsInfo
    {
        public String clientId = "";
        public Item item = null;
        public ItemRevision itemRev = null;
        public PSBOMView bomView = null;
        /**
         * Built eagerly; its nested props are also built, so revRuleConfigInfo.props is non-null
         * on a fresh instance.
         */
        public RevisionRuleConfigInfo revRuleConfigInfo = new RevisionRuleConfigInfo();
        public ModelObject objectForConfigure = null;
        public AssemblyArrangement activeAssemblyArrangement = null;
    }

    
    public static class CreateBOMWindowsOutput
    {
        public String clientId = "";
        // The BOMWindow created based on the given input.
        public BOMWindow bomWindow = null;
        // The root BOMLine for the top item revision.
        public BOMLine bomLine = null;
    }
  
             
    public static class CreateBOMWindowsResponse
    {
        /**
         * Starts as an empty array, so reading output.length on a fresh response gives 0 rather
         * than failing.
         */
        public CreateBOMWindowsOutput[] output = new CreateBOMWindowsOutput[ 0 ];
        public ServiceData serviceData;
    }


    public static class CreateOrUpdateAbsoluteStructureInfo
    {
        public ItemRevision contextItemRev = null;
        public AbsOccInfo[] bvrAbsOccInfo = new AbsOccInfo[ 0 ];
        /**
         * Holds two parallel inputs: absolute occurrences directly under the BOM view revision and
         * those grouped per assembly arrangement.
         */
        public AssemblyArrangementInfo[] arrAbsOccInfo = new AssemblyArrangementInfo[ 0 ];
    }

    
    public static class CreateOrUpdateAbsoluteStructurePref
    {
        public String cadOccIdAttrName = "";
    }

    
    public static class CreateOrUpdateAbsoluteStructureResponse
    {
    
        /**
         * Keyed by String and created as an empty HashMap; a second put with the same key replaces
         * the first entry.
         */
        public Map<String,AbsOccurrence> absOccOutput = new HashMap<String, AbsOccurrence>();

    
        public Map<String,AssemblyArrangement> asmArrOutput = new HashMap<String, AssemblyArrangement>();

        public ServiceData serviceData;
    }
    
    
    public static class CreateOrUpdateRelativeStructureInfo
    {
        public ItemRevision parent = null;
        public RelativeStructureChildInfo[] childInfo = new RelativeStructureChildInfo[ 0 ];
        /**
         * A primitive boolean, so it defaults to false when not set.
         */
        public boolean precise;
    }


    public static class CreateOrUpdateRelativeStructurePref
    {
        public String cadOccIdAttrName = "";
        public String[] itemTypes = new String[ 0 ];
    }

    
    public static class CreateOrUpdateRelativeStructureResponse
    {
        /**
         * Maps string keys to PSOccurrenceThread objects and starts empty.
         */
        public Map<String,PSOccurrenceThread> output = new HashMap<String, PSOccurrenceThread>();
        public ServiceData serviceData;
    }
    
    
    public static class DeleteAssemblyArrangementsInfo
    {
        public ItemRevision itemRev = null;
        public AssemblyArrangement[] arrangements = new AssemblyArrangement[ 0 ];
    }

    
    public static class DeleteAssemblyArrangementsResponse
    {
        public ServiceData serviceData;
    }

    public static class DeleteRelativeStructureInfo
    {
        public ItemRevision parent = null;
        /**
         * Same field name as in CreateOrUpdateRelativeStructureInfo, but here it is a String array
         * rather than RelativeStructureChildInfo objects.
         */
        public String[] childInfo = new String[ 0 ];
    }


    public static class DeleteRelativeStructurePref
    {
        public String cadOccIdAttrName = "";
    }
    
    
    public static class DeleteRelativeStructureResponse
    {
        public ServiceData serviceData;
    }

    
    public static class ExpandPSAllLevelsInfo
    {
        public BOMLine[] parentBomLines = new BOMLine[ 0 ];
        /**
         * An empty string by default; this class gives it no format.
         */
        public String excludeFilter = "";
    }


    public static class ExpandPSAllLevelsOutput
    {
        /**
         * Created eagerly, so parent is non-null on a fresh instance while its bomLine and
         * itemRevOfBOMLine are still null.
         */
        public ExpandPSParentData parent = new ExpandPSParentData();
        public ExpandPSData[] children = new ExpandPSData[ 0 ];
    }
    
    
    public static class ExpandPSAllLevelsPref
    {
        /**
         * A primitive boolean, so it is false unless set.
         */
        public boolean expItemRev;
        /**
         * Each RelationAndTypesFilter pairs a relation name with its type names; the array starts
         * empty.
         */
        public RelationAndTypesFilter[] info = new RelationAndTypesFilter[ 0 ];
    }
    
    
    public static class ExpandPSAllLevelsResponse
    {
        public ExpandPSAllLevelsOutput[] output = new ExpandPSAllLevelsOutput[ 0 ];
        public ServiceData serviceData;
    }


    public static class ExpandPSData
    {
        public BOMLine bomLine = null;
        public ItemRevision itemRevOfBOMLine = null;
        public Dataset[] datasets = new Dataset[ 0 ];
    }
    
    
    public static class ExpandPSOneLevelInfo
    {
        public BOMLine[] parentBomLines = new BOMLine[ 0 ];
        public String excludeFilter = "";
    }

    
    public static class ExpandPSOneLevelOutput
    {
        public ExpandPSParentData parent = new ExpandPSParentData();
        public ExpandPSData[] children = new ExpandPSData[ 0 ];
    }
    
    
    public static class ExpandPSOneLevelPref
    {
        public boolean expItemRev;
        public RelationAndTypesFilter[] info = new RelationAndTypesFilter[ 0 ];
    }
    
    
    public static class ExpandPSOneLevelResponse
    {
        public ExpandPSOneLevelOutput[] output = new ExpandPSOneLevelOutput[ 0 ];
        public ServiceData serviceData;
    }
   
    
    public static class ExpandPSParentData
    {
        public BOMLine bomLine = null;
        public ItemRevision itemRevOfBOMLine = null;
        public Dataset[] parentDatasets = new Dataset[ 0 ];
    }

    
    public static class GetRevisionRulesResponse
    {
        public RevisionRuleInfo[] output = new RevisionRuleInfo[ 0 ];
        public ServiceData serviceData;
    }
    
    
    public static class GetVariantRulesResponse
    {
        
        /**
         * A HashMap keyed by ItemRevision, so lookups depend on ItemRevision's equals and
         * hashCode.
         */
        public Map<ItemRevision, VariantRule[]> inputItemRevToVarRules = new HashMap<ItemRevision, VariantRule[]>();
        
        public ServiceData serviceData;
    }
    
    
    public static class OccNote
    {
        public String noteType = "";
        public String noteText = "";
    }

    
    public static class OverrideInfo
    {
        public CFMOverrideEntry ruleEntry = null;
        public Folder folder = null;
    }
    
    public static class RelOccInfo
    {
        public AttributesInfo[] attrsToSet = new AttributesInfo[ 0 ];
        /**
         * Primitive boolean, false by default, as with asRequired in AbsOccDataInfo.
         */
        public boolean asRequired;
        public double[] occTransform = new double[ 0 ];
        public OccNote[] occNotes = new OccNote[ 0 ];
    }

    
    public static class RelationAndTypesFilter
    {
        public String relationName = "";
        /**
         * Starts as an empty array, so a filter built without type names still has a non-null
         * list.
         */
        public String[] relationTypeNames = new String[ 0 ];
    }

  
    public static class RelativeStructureChildInfo
    {
        // This is a unique client Id.
        public String clientId = "";
        public String cadOccId = "";
        public ItemRevision child = null;
        public RelOccInfo occInfo = new RelOccInfo();
    }

  
    public static class RevisionRuleConfigInfo
    {
        // This is a unique client Id.
        public String clientId = "";
        public RevisionRule revRule = null;
        public RevisionRuleEntryProps props = new RevisionRuleEntryProps();
    }


    public static class RevisionRuleEntryProps
    {
        /**
         * A primitive int, so it is 0 when not set.
         */
        public int unitNo;
        /**
         * Has no initializer, so it is null unless set.
         */
        public Calendar date;
        // Selects between the given date and the current date/time.
        public boolean today;
        public Item endItem = null;
        public ItemRevision endItemRevision = null;
        /**
         * Shares the OverrideInfo type with RevisionRuleInfo.overrideFolders.
         */
        public OverrideInfo[] overrideFolders = new OverrideInfo[ 0 ];
    }

    
    public static class RevisionRuleInfo
    {
        public RevisionRule revRule = null;
        /**
         * Values are boxed Boolean, so get on a missing key returns null, and unboxing that into a
         * boolean throws NullPointerException.
         */
        public Map<String, Boolean> hasValueStatus = new HashMap<String, Boolean>();
        public OverrideInfo[] overrideFolders = new OverrideInfo[ 0 ];
    }
}
