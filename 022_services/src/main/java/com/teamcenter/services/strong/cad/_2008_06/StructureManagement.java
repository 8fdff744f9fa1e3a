/*
 * Declares nine CAD structure operations and the holders they exchange: relative structure create,
 * update and delete; absolute structure create, update and read; one-level and all-level BOMLine
 * expansion; variant rule creation; and BOMWindow reconfigure and save. Per-call Info and Pref
 * holders nest further holders such as AbsOccInfo2 and AbsOccDataInfo2. Results return in Response
 * holders whose ServiceData the constructors leave null. Only the three relative and absolute
 * create, update and delete operations declare ServiceException. Several holders share names and
 * shapes with DataManagement or _2007_01 types yet are distinct types, so values are copied field
 * by field between them.
 */
package com.teamcenter.services.strong.cad._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.AbsOccData;
import com.teamcenter.soa.client.model.strong.AbsOccurrence;
import com.teamcenter.soa.client.model.strong.AssemblyArrangement;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Form;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.MEAppearancePathNode;
import com.teamcenter.soa.client.model.strong.PSBOMViewRevision;
import com.teamcenter.soa.client.model.strong.PSOccurrenceThread;
import com.teamcenter.soa.client.model.strong.VariantRule;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 *
 * 	<br>CAD structure management services: absolute/relative structures, structure expansion,
 * 	variant rules and BOM windows.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2008-06/StructureManagement")
public interface StructureManagement
{
///////////////////////////////////////////////////////////
//////////////// Operation: createOrUpdateAbsoluteStructure
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Creates or updates the absolute structure.
     * @param	absOccInfos		An array of absolute occurrence infos.
     * @param	bomViewTypeName		Type of BVR to update.
     * @param	complete		Flag indicating whether the complete structure is specified.
     * @param	pref		Preferences to identify the objects.
     * @return	CreateOrUpdateAbsoluteStructureResponse2
     */
    @InputParam(names={"absOccInfos","bomViewTypeName","complete","pref"})
    public StructureManagement.CreateOrUpdateAbsoluteStructureResponse2 createOrUpdateAbsoluteStructure(
            StructureManagement.CreateOrUpdateAbsoluteStructureInfo3[] absOccInfos,
            String bomViewTypeName,
            boolean complete,
            StructureManagement.CreateOrUpdateAbsoluteStructurePref3 pref
            ) throws ServiceException;

///////////////////////////////////////////////////////////
//////////////// Operation: createOrUpdateRelativeStructure
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Creates or updates the relative structure.
     * @param	inputs		Parents and the child information to create/update under them.
     * @param	bomViewTypeName		Type of BVR to update.
     * @param	complete		Flag indicating whether the complete structure is specified.
     * @param	pref		Preferences to identify the objects.
     * @return	CreateOrUpdateRelativeStructureResponse
     */
    @InputParam(names={"inputs","bomViewTypeName","complete","pref"})
    public com.teamcenter.services.strong.cad._2007_01.StructureManagement.CreateOrUpdateRelativeStructureResponse createOrUpdateRelativeStructure(
            StructureManagement.CreateOrUpdateRelativeStructureInfo3[] inputs,
            String bomViewTypeName,
            boolean complete,
            StructureManagement.CreateOrUpdateRelativeStructurePref3 pref
            ) throws ServiceException;

///////////////////////////////////////////////////////////
//////////////// Operation: deleteRelativeStructure
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Deletes children from the relative structure of the given parents.
     * @param	inputs		Parents and the children to delete.
     * @param	bomViewTypeName		Type of BVR.
     * @param	pref		Preferences to identify the objects.
     * @return	DeleteRelativeStructureResponse
     */
    @InputParam(names={"inputs","bomViewTypeName","pref"})
    public com.teamcenter.services.strong.cad._2007_01.StructureManagement.DeleteRelativeStructureResponse deleteRelativeStructure(
            StructureManagement.DeleteRelativeStructureInfo3[] inputs,
            String bomViewTypeName,
            com.teamcenter.services.strong.cad._2007_12.StructureManagement.DeleteRelativeStructurePref2 pref
            ) throws ServiceException;

///////////////////////////////////////////////////////////
//////////////// Operation: expandPSAllLevels
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Expands the given parent BOMLines through all levels.
     * @param	info		Parent BOMLines and exclude filter.
     * @param	pref		Expansion preferences.
     * @return	ExpandPSAllLevelsResponse2
     */
    @InputParam(names={"info","pref"})
    public StructureManagement.ExpandPSAllLevelsResponse2 expandPSAllLevels(
            StructureManagement.ExpandPSAllLevelsInfo info,
            StructureManagement.ExpandPSAllLevelsPref pref
            );

///////////////////////////////////////////////////////////
//////////////// Operation: expandPSOneLevel
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Expands the given parent BOMLines one level.
     * @param	info		Parent BOMLines and exclude filter.
     * @param	pref		Expansion preferences.
     * @return	ExpandPSOneLevelResponse2
     */
    @InputParam(names={"info","pref"})
    public StructureManagement.ExpandPSOneLevelResponse2 expandPSOneLevel(
            StructureManagement.ExpandPSOneLevelInfo info,
            StructureManagement.ExpandPSOneLevelPref pref
            );

///////////////////////////////////////////////////////////
//////////////// Operation: getAbsoluteStructureData
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Returns absolute occurrence data and related overrides.
     * @param	absOccDataQualInfos		Qualifier information.
     * @param	absOccDataPref		Preference to filter the data to retrieve.
     * @return	GetAbsoluteStructureDataResponse
     */
    @InputParam(names={"absOccDataQualInfos","absOccDataPref"})
    public StructureManagement.GetAbsoluteStructureDataResponse getAbsoluteStructureData(
            StructureManagement.AbsOccQualifierInfo[] absOccDataQualInfos,
            StructureManagement.AbsOccDataPref absOccDataPref
            );

///////////////////////////////////////////////////////////
//////////////// Operation: createVariantRules
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Creates variant rules.
     * @param	vruleInputs		Information about the variant rules and their options.
     * @return	CreateVariantRulesResponse
     */
    @InputParam(names={"input"})
    public StructureManagement.CreateVariantRulesResponse createVariantRules(
            StructureManagement.CreateVariantRulesInfo[] vruleInputs
            );

///////////////////////////////////////////////////////////
//////////////// Operation: reconfigureBOMWindows
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Reconfigures existing BOMWindows.
     * @param	bomWinInfo		BOMWindows and their configuration information.
     * @return	ReconfigureBOMWindowsResponse
     */
    @InputParam(names={"info"})
    public StructureManagement.ReconfigureBOMWindowsResponse reconfigureBOMWindows(
            StructureManagement.ReconfigureBOMWindowsInfo[] bomWinInfo
            );

///////////////////////////////////////////////////////////
//////////////// Operation: saveBOMWindows
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Saves the given BOMWindow objects.
     * @param	bomWindows		Array of objects of type BOMWindow. 
     * @return	SaveBOMWindowsResponse
     */
    @InputParam(names={"bomWindows"})
    public StructureManagement.SaveBOMWindowsResponse saveBOMWindows(
            BOMWindow[] bomWindows
            );

	/**
	 * Pairs an attached object with a relation name. AbsOccDataInfo2 uses this shape both for
	 * attachments and for attachmentsToUnattach, so the same pair describes either list.
	 * overrideObject starts null and relationTypeName starts empty.
	 */
	public static class AbsOccAttachment2
    {
        public ModelObject overrideObject;
        public String relationTypeName;
    
        public AbsOccAttachment2()
        {
            this.overrideObject = null;
            this.relationTypeName = "";
        }
    }

	/**
	 * Dataset attachment entry held in AbsOccDataInfo2.datasetAttachments. The constructor builds
	 * a fresh DatasetInfo, so datasetInfo is non-null on a new instance. createIfFound is not set
	 * by the constructor and therefore defaults to false.
	 */
	public static class AbsOccCreateDatasetAttachmentInfo
    {
        public String clientId;
        public StructureManagement.DatasetInfo datasetInfo;
        public String relationTypeName;
        public boolean createIfFound;
    
        public AbsOccCreateDatasetAttachmentInfo()
        {
            this.clientId = "";
            this.datasetInfo = new StructureManagement.DatasetInfo();
            this.relationTypeName = "";
        }
    }

	/**
	 * Form counterpart of AbsOccCreateDatasetAttachmentInfo. It has the same clientId, relation
	 * and createIfFound fields, with a fresh FormInfo in place of DatasetInfo, and createIfFound
	 * is again false by default.
	 */
	public static class AbsOccCreateFormAttachmentInfo
    {
        public String clientId;
        public StructureManagement.FormInfo formInfo;
        public String relationTypeName;
        public boolean createIfFound;
    
        public AbsOccCreateFormAttachmentInfo()
        {
            this.clientId = "";
            this.formInfo = new StructureManagement.FormInfo();
            this.relationTypeName = "";
        }
    }

	/**
	 * One relation name with the objects under it, held in DataOverrideInfo.expandedOverrides.
	 * objects starts empty rather than null.
	 */
	public static class AbsOccDataGRMExpansionInfo
    {
        public String relationName;
        public ModelObject[] objects;
    
        public AbsOccDataGRMExpansionInfo()
        {
            this.relationName = "";
            this.objects = new ModelObject[0];
        }
    }

	/**
	 * Override and attachment data for one absolute occurrence. Additions and removals travel as
	 * separate lists: overridesToSet (attribute holders) versus overridesToRemove (plain names),
	 * and attachments versus attachmentsToUnattach. occTransform starts as a zero-length double
	 * array, and nothing here fixes its length. asRequired defaults to false. The arrangement
	 * appears twice, as the usedArr reference (null by default) and as the
	 * clientIdOfUsedArrangement string (empty by default).
	 */
	public static class AbsOccDataInfo2
    {
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.AttributesInfo[] overridesToSet;
        public String[] overridesToRemove;
        public boolean asRequired;
        public double[] occTransform;
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.OccNote[] occNotes;
        public StructureManagement.AbsOccAttachment2[] attachments;
        public StructureManagement.AbsOccAttachment2[] attachmentsToUnattach;
        public StructureManagement.AbsOccCreateDatasetAttachmentInfo[] datasetAttachments;
        public StructureManagement.AbsOccCreateFormAttachmentInfo[] formAttachments;
        public String clientIdOfUsedArrangement;
        public AssemblyArrangement usedArr;
        public StructureManagement.BoundingBoxInfo[] boundingBoxInfo;
    
        public AbsOccDataInfo2()
        {
            this.overridesToSet = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.AttributesInfo[0];
            this.overridesToRemove = new String[0];
            this.occTransform = new double[0];
            this.occNotes = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.OccNote[0];
            this.attachments = new StructureManagement.AbsOccAttachment2[0];
            this.attachmentsToUnattach = new StructureManagement.AbsOccAttachment2[0];
            this.datasetAttachments = new StructureManagement.AbsOccCreateDatasetAttachmentInfo[0];
            this.formAttachments = new StructureManagement.AbsOccCreateFormAttachmentInfo[0];
            this.clientIdOfUsedArrangement = "";
            this.usedArr = null;
            this.boundingBoxInfo = new StructureManagement.BoundingBoxInfo[0];
        }
    }

	/**
	 * Filter for getAbsoluteStructureData. relationFilterInfos uses the _2007_01
	 * RelationAndTypesFilter, not the same-named holder declared in StructureManagement.
	 * qualifierFilter starts as empty text.
	 */
	public static class AbsOccDataPref
    {
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelationAndTypesFilter[] relationFilterInfos;
        public String qualifierFilter;
    
        public AbsOccDataPref()
        {
            this.relationFilterInfos = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelationAndTypesFilter[0];
            this.qualifierFilter = "";
        }
    }

	/**
	 * One absolute occurrence entry. absOcc starts null and cadOccIdPath starts empty. The
	 * constructor builds a fresh AbsOccDataInfo2, so absOccData is non-null on a new instance and
	 * its lists can be filled in place.
	 */
	public static class AbsOccInfo2
    {
        public String clientId;
        public AbsOccurrence absOcc;
        public String[] cadOccIdPath;
        public StructureManagement.AbsOccDataInfo2 absOccData;
    
        public AbsOccInfo2()
        {
            this.clientId = "";
            this.absOcc = null;
            this.cadOccIdPath = new String[0];
            this.absOccData = new StructureManagement.AbsOccDataInfo2();
        }
    }

	/**
	 * Qualifier for getAbsoluteStructureData: a BOM view revision plus an upper qualifier of any
	 * model type. The constructor sets both to null explicitly.
	 */
	public static class AbsOccQualifierInfo
    {
        public PSBOMViewRevision qualifyingBVR;
        public ModelObject upperQualifier;
    
        public AbsOccQualifierInfo()
        {
            this.qualifyingBVR = null;
            this.upperQualifier = null;
        }
    }

	/**
	 * One element of GetAbsoluteStructureDataResponse.overrides, pairing
	 * appearance-path-to-thread-path mappings with override data. The constructor creates a fresh
	 * DataOverrideInfo, so dataOverrideInfo is non-null, while occThreadPaths starts empty.
	 */
	public static class AbsOccStructureDataInfo
    {
        public StructureManagement.ApnToThreadPathStruct[] occThreadPaths;
        public StructureManagement.DataOverrideInfo dataOverrideInfo;
    
        public AbsOccStructureDataInfo()
        {
            this.occThreadPaths = new StructureManagement.ApnToThreadPathStruct[0];
            this.dataOverrideInfo = new StructureManagement.DataOverrideInfo();
        }
    }

	/**
	 * Maps one MEAppearancePathNode to an array of PSOccurrenceThread objects. apn starts null and
	 * the path array starts empty.
	 */
	public static class ApnToThreadPathStruct
    {
        public MEAppearancePathNode apn;
        public PSOccurrenceThread[] occThreadPath;
    
        public ApnToThreadPathStruct()
        {
            this.apn = null;
            this.occThreadPath = new PSOccurrenceThread[0];
        }
    }

	/**
	 * Same six-coordinate shape as DataManagement.BoundingBox but a separate type, so instances
	 * cannot be assigned from one to the other. It has no constructor, so every coordinate starts
	 * at 0.0.
	 */
	public static class BoundingBox
    {
        public double xmin;
        public double ymin;
        public double zmin;
        public double xmax;
        public double ymax;
        public double zmax;
    }

	/**
	 * Bounding boxes for one dataset, held in AbsOccDataInfo2.boundingBoxInfo. dataset starts null
	 * and boundingBoxVector starts empty.
	 */
	public static class BoundingBoxInfo
    {
        public Dataset dataset;
        public StructureManagement.BoundingBox[] boundingBoxVector;
    
        public BoundingBoxInfo()
        {
            this.dataset = null;
            this.boundingBoxVector = new StructureManagement.BoundingBox[0];
        }
    }

	/**
	 * Same fields as DataManagement.CommitDatasetFileInfo, but typed with the
	 * DatasetFileTicketInfo declared here. It is returned inside DatasetOutput.commitInfo, with
	 * dataset null and createNewVersion false by default.
	 */
	public static class CommitDatasetFileInfo
    {
        public Dataset dataset;
        public boolean createNewVersion;
        public StructureManagement.DatasetFileTicketInfo[] datasetFileTicketInfos;
    
        public CommitDatasetFileInfo()
        {
            this.dataset = null;
            this.datasetFileTicketInfos = new StructureManagement.DatasetFileTicketInfo[0];
        }
    }

	/**
	 * One context for createOrUpdateAbsoluteStructure: a context item revision, occurrence entries
	 * for the BOM view revision, and assembly arrangement entries typed from _2007_01. The
	 * constructor never sets lastModifiedOfBVR, so it stays null unless the caller supplies a
	 * timestamp.
	 */
	public static class CreateOrUpdateAbsoluteStructureInfo3
    {
        public Calendar lastModifiedOfBVR;
        public ItemRevision contextItemRev;
        public StructureManagement.AbsOccInfo2[] bvrAbsOccInfo;
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.AssemblyArrangementInfo[] arrAbsOccInfo;
    
        public CreateOrUpdateAbsoluteStructureInfo3()
        {
            this.contextItemRev = null;
            this.bvrAbsOccInfo = new StructureManagement.AbsOccInfo2[0];
            this.arrAbsOccInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.AssemblyArrangementInfo[0];
        }
    }

	/**
	 * Preferences for createOrUpdateAbsoluteStructure. overwriteForLastModDate defaults to false.
	 * overridesToSynchronize and relationFilters start as empty arrays and cadOccIdAttrName as
	 * empty text, with relationFilters typed from _2007_01.
	 */
	public static class CreateOrUpdateAbsoluteStructurePref3
    {
        public boolean overwriteForLastModDate;
        public String[] overridesToSynchronize;
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelationAndTypesFilter[] relationFilters;
        public String cadOccIdAttrName;
    
        public CreateOrUpdateAbsoluteStructurePref3()
        {
            this.overridesToSynchronize = new String[0];
            this.relationFilters = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelationAndTypesFilter[0];
            this.cadOccIdAttrName = "";
        }
    }

	/**
	 * Return value of createOrUpdateAbsoluteStructure. The three outputs are HashMaps keyed by
	 * String, so their iteration order is unspecified, and a get for a key that was never returned
	 * yields null rather than an error. asmArrangementOutput maps each key to an array of
	 * arrangements. datasetOutput starts empty and serviceData starts null.
	 */
	public static class CreateOrUpdateAbsoluteStructureResponse2
    {
        public Map<String, AbsOccurrence> absOccOutput;
        public Map<String, AssemblyArrangement[]> asmArrangementOutput;
        public Map<String, Form> formOutput;
        public StructureManagement.DatasetOutput[] datasetOutput;
        public ServiceData serviceData;
    
        public CreateOrUpdateAbsoluteStructureResponse2()
        {
            this.absOccOutput = new HashMap<>();
            this.asmArrangementOutput = new HashMap<>();
            this.formOutput = new HashMap<>();
            this.datasetOutput = new StructureManagement.DatasetOutput[0];
        }
    }

	/**
	 * One parent and the children to create or update under it for
	 * createOrUpdateRelativeStructure. parent is typed as a plain ModelObject. precise defaults to
	 * false, and lastModifiedOfBVR stays null unless set.
	 */
	public static class CreateOrUpdateRelativeStructureInfo3
    {
        public Calendar lastModifiedOfBVR;
        public ModelObject parent;
        public StructureManagement.RelativeStructureChildInfo2[] childInfo;
        public boolean precise;
    
        public CreateOrUpdateRelativeStructureInfo3()
        {
            this.parent = null;
            this.childInfo = new StructureManagement.RelativeStructureChildInfo2[0];
        }
    }

	/**
	 * Preferences for createOrUpdateRelativeStructure. overwriteForLastModDate and continueOnError
	 * both default to false, cadOccIdAttrName defaults to empty text and objectTypes to an empty
	 * array.
	 */
	public static class CreateOrUpdateRelativeStructurePref3
    {
        public boolean overwriteForLastModDate;
        public boolean continueOnError;
        public String cadOccIdAttrName;
        public String[] objectTypes;
    
        public CreateOrUpdateRelativeStructurePref3()
        {
            this.cadOccIdAttrName = "";
            this.objectTypes = new String[0];
        }
    }

	public static class CreateVariantRulesInfo
    {
        public String clientID;
        public String vruleName;
        public String vruleDescription;
        public ItemRevision rev;
        public ModelObject parent;
        public String relation;
        public StructureManagement.OptionsInfo[] options;
    
        public CreateVariantRulesInfo()
        {
            this.clientID = "";
            this.vruleName = "";
            this.vruleDescription = "";
            this.rev = null;
            this.parent = null;
            this.relation = "";
            this.options = new StructureManagement.OptionsInfo[0];
        }
    }

	/**
	 * Return value of createVariantRules. The output array is empty by default, and the
	 * constructor leaves serviceData null.
	 */
	public static class CreateVariantRulesResponse
    {
        public ServiceData serviceData;
        public StructureManagement.VariantRulesOutput[] output;
    
        public CreateVariantRulesResponse()
        {
            this.output = new StructureManagement.VariantRulesOutput[0];
        }
    }

	/**
	 * Override data for one absolute occurrence on the read path. It holds an AbsOccData object,
	 * null by default, plus relation-grouped objects in expandedOverrides, empty by default.
	 */
	public static class DataOverrideInfo
    {
        public AbsOccData overrideData;
        public StructureManagement.AbsOccDataGRMExpansionInfo[] expandedOverrides;
    
        public DataOverrideInfo()
        {
            this.overrideData = null;
            this.expandedOverrides = new StructureManagement.AbsOccDataGRMExpansionInfo[0];
        }
    }

	/**
	 * Same fields as DataManagement.DatasetFileInfo, but bound to the BoundingBox declared here.
	 * The three flags default to false, and boundingBoxes starts empty independently of
	 * boundingBoxesAvailable.
	 */
	public static class DatasetFileInfo
    {
        public String clientId;
        public String fileName;
        public String namedReferencedName;
        public boolean isText;
        public boolean allowReplace;
        public boolean boundingBoxesAvailable;
        public StructureManagement.BoundingBox[] boundingBoxes;
    
        public DatasetFileInfo()
        {
            this.clientId = "";
            this.fileName = "";
            this.namedReferencedName = "";
            this.boundingBoxes = new StructureManagement.BoundingBox[0];
        }
    }

	/**
	 * Pairs a ticket string with a DatasetFileInfo that the constructor creates fresh, so
	 * datasetFileInfo is non-null on a new instance.
	 */
	public static class DatasetFileTicketInfo
    {
        public StructureManagement.DatasetFileInfo datasetFileInfo;
        public String ticket;
    
        public DatasetFileTicketInfo()
        {
            this.datasetFileInfo = new StructureManagement.DatasetFileInfo();
            this.ticket = "";
        }
    }

	/**
	 * Dataset description used by AbsOccCreateDatasetAttachmentInfo. Compared with
	 * DataManagement.DatasetInfo, it drops itemRevRelationName, mapAttributesWithoutDataset and
	 * the extra-object list, and replaces both attribute lists with a single dataList of
	 * NameValueStruct. lastModifiedOfDataset stays null and createNewVersion stays false unless
	 * set.
	 */
	public static class DatasetInfo
    {
        public String clientId;
        public Dataset dataset;
        public String name;
        public String basisName;
        public String description;
        public String type;
        public Calendar lastModifiedOfDataset;
        public String id;
        public String datasetRev;
        public boolean createNewVersion;
        public String namedReferencePreference;
        public StructureManagement.NameValueStruct[] dataList;
        public StructureManagement.DatasetFileInfo[] datasetFileInfos;
        public StructureManagement.NamedReferenceObjectInfo[] namedReferenceObjectInfos;
    
        public DatasetInfo()
        {
            this.clientId = "";
            this.dataset = null;
            this.name = "";
            this.basisName = "";
            this.description = "";
            this.type = "";
            this.id = "";
            this.datasetRev = "";
            this.namedReferencePreference = "";
            this.dataList = new StructureManagement.NameValueStruct[0];
            this.datasetFileInfos = new StructureManagement.DatasetFileInfo[0];
            this.namedReferenceObjectInfos = new StructureManagement.NamedReferenceObjectInfo[0];
        }
    }

	/**
	 * Per-dataset result in CreateOrUpdateAbsoluteStructureResponse2.datasetOutput. Unlike
	 * DataManagement.DatasetOutput, it carries no extra-object or named-reference outputs, only
	 * clientId, dataset and commitInfo.
	 */
	public static class DatasetOutput
    {
        public String clientId;
        public Dataset dataset;
        public StructureManagement.CommitDatasetFileInfo[] commitInfo;
    
        public DatasetOutput()
        {
            this.clientId = "";
            this.dataset = null;
            this.commitInfo = new StructureManagement.CommitDatasetFileInfo[0];
        }
    }

	/**
	 * One parent and the children to remove for deleteRelativeStructure. Unlike the create input,
	 * children are given as plain strings rather than RelativeStructureChildInfo2 holders. parent
	 * starts null, and lastModifiedOfBVR stays null unless set.
	 */
	public static class DeleteRelativeStructureInfo3
    {
        public Calendar lastModifiedOfBVR;
        public ModelObject parent;
        public String[] childInfo;
    
        public DeleteRelativeStructureInfo3()
        {
            this.parent = null;
            this.childInfo = new String[0];
        }
    }

	/**
	 * Input for expandPSAllLevels: the BOMLines to start from and an exclude filter string, empty
	 * by default. ExpandPSOneLevelInfo has the identical shape but is a separate type.
	 */
	public static class ExpandPSAllLevelsInfo
    {
        public BOMLine[] parentBomLines;
        public String excludeFilter;
    
        public ExpandPSAllLevelsInfo()
        {
            this.parentBomLines = new BOMLine[0];
            this.excludeFilter = "";
        }
    }

	/**
	 * Result for one expanded parent. It holds an ExpandPSParentData, built fresh by the
	 * constructor, and a single children array of ExpandPSData. The same two holder types serve
	 * both the one-level and the all-level outputs.
	 */
	public static class ExpandPSAllLevelsOutput
    {
        public StructureManagement.ExpandPSParentData parent;
        public StructureManagement.ExpandPSData[] children;
    
        public ExpandPSAllLevelsOutput()
        {
            this.parent = new StructureManagement.ExpandPSParentData();
            this.children = new StructureManagement.ExpandPSData[0];
        }
    }

	/**
	 * Preferences for expandPSAllLevels. expItemRev defaults to false. info uses the
	 * RelationAndTypesFilter declared in StructureManagement rather than the _2007_01 one, and the
	 * include and exclude occurrence-type lists start empty.
	 */
	public static class ExpandPSAllLevelsPref
    {
        public boolean expItemRev;
        public StructureManagement.RelationAndTypesFilter[] info;
        public String[] includeOccurrenceTypes;
        public String[] excludeOccurrenceTypes;
    
        public ExpandPSAllLevelsPref()
        {
            this.info = new StructureManagement.RelationAndTypesFilter[0];
            this.includeOccurrenceTypes = new String[0];
            this.excludeOccurrenceTypes = new String[0];
        }
    }

	/**
	 * Return value of expandPSAllLevels. output starts empty and serviceData starts null.
	 */
	public static class ExpandPSAllLevelsResponse2
    {
        public StructureManagement.ExpandPSAllLevelsOutput[] output;
        public ServiceData serviceData;
    
        public ExpandPSAllLevelsResponse2()
        {
            this.output = new StructureManagement.ExpandPSAllLevelsOutput[0];
        }
    }

	/**
	 * One child line in an expansion result: the BOMLine, the object behind it, and its related
	 * objects with their named references. Both references start null.
	 */
	public static class ExpandPSData
    {
        public BOMLine bomLine;
        public ModelObject objectOfBOMLine;
        public StructureManagement.ExpandPSRelatedObjectInfo[] relatedObjects;
    
        public ExpandPSData()
        {
            this.bomLine = null;
            this.objectOfBOMLine = null;
            this.relatedObjects = new StructureManagement.ExpandPSRelatedObjectInfo[0];
        }
    }

	/**
	 * One named reference of a related object: type and name strings, the referenced object, and a
	 * fileTicket string. The strings start empty and referenceObject starts null.
	 */
	public static class ExpandPSNamedReferenceInfo
    {
        public String namedReferenceType;
        public String namedReferenceName;
        public ModelObject referenceObject;
        public String fileTicket;
    
        public ExpandPSNamedReferenceInfo()
        {
            this.namedReferenceType = "";
            this.namedReferenceName = "";
            this.referenceObject = null;
            this.fileTicket = "";
        }
    }

	/**
	 * Input for expandPSOneLevel. It matches ExpandPSAllLevelsInfo field for field but is a
	 * distinct type, so a value of one cannot be passed as the other.
	 */
	public static class ExpandPSOneLevelInfo
    {
        public BOMLine[] parentBomLines;
        public String excludeFilter;
    
        public ExpandPSOneLevelInfo()
        {
            this.parentBomLines = new BOMLine[0];
            this.excludeFilter = "";
        }
    }

	/**
	 * Result for one parent of expandPSOneLevel. It has the same shape as ExpandPSAllLevelsOutput,
	 * with a fresh ExpandPSParentData and an empty children array on a new instance.
	 */
	public static class ExpandPSOneLevelOutput
    {
        public StructureManagement.ExpandPSParentData parent;
        public StructureManagement.ExpandPSData[] children;
    
        public ExpandPSOneLevelOutput()
        {
            this.parent = new StructureManagement.ExpandPSParentData();
            this.children = new StructureManagement.ExpandPSData[0];
        }
    }

	/**
	 * Preferences for expandPSOneLevel, identical in fields and defaults to ExpandPSAllLevelsPref:
	 * expItemRev is false and all three arrays are empty.
	 */
	public static class ExpandPSOneLevelPref
    {
        public boolean expItemRev;
        public StructureManagement.RelationAndTypesFilter[] info;
        public String[] includeOccurrenceTypes;
        public String[] excludeOccurrenceTypes;
    
        public ExpandPSOneLevelPref()
        {
            this.info = new StructureManagement.RelationAndTypesFilter[0];
            this.includeOccurrenceTypes = new String[0];
            this.excludeOccurrenceTypes = new String[0];
        }
    }

	/**
	 * Return value of expandPSOneLevel. output starts empty and serviceData starts null.
	 */
	public static class ExpandPSOneLevelResponse2
    {
        public StructureManagement.ExpandPSOneLevelOutput[] output;
        public ServiceData serviceData;
    
        public ExpandPSOneLevelResponse2()
        {
            this.output = new StructureManagement.ExpandPSOneLevelOutput[0];
        }
    }

	/**
	 * Parent line of an expansion result. It differs from ExpandPSData only in naming its
	 * related-object list parentRelatedObjects.
	 */
	public static class ExpandPSParentData
    {
        public BOMLine bomLine;
        public ModelObject objectOfBOMLine;
        public StructureManagement.ExpandPSRelatedObjectInfo[] parentRelatedObjects;
    
        public ExpandPSParentData()
        {
            this.bomLine = null;
            this.objectOfBOMLine = null;
            this.parentRelatedObjects = new StructureManagement.ExpandPSRelatedObjectInfo[0];
        }
    }

	/**
	 * A related object together with its named references. relatedObject starts null and
	 * namedRefList starts empty.
	 */
	public static class ExpandPSRelatedObjectInfo
    {
        public ModelObject relatedObject;
        public StructureManagement.ExpandPSNamedReferenceInfo[] namedRefList;
    
        public ExpandPSRelatedObjectInfo()
        {
            this.relatedObject = null;
            this.namedRefList = new StructureManagement.ExpandPSNamedReferenceInfo[0];
        }
    }

	/**
	 * Form description used by AbsOccCreateFormAttachmentInfo. It holds a Form reference, null by
	 * default, plus name, description and type strings and NameValueStruct attributes.
	 */
	public static class FormInfo
    {
        public Form formObject;
        public String name;
        public String description;
        public String formType;
        public StructureManagement.NameValueStruct[] attributes;
    
        public FormInfo()
        {
            this.formObject = null;
            this.name = "";
            this.description = "";
            this.formType = "";
            this.attributes = new StructureManagement.NameValueStruct[0];
        }
    }

	/**
	 * Return value of getAbsoluteStructureData. overrides starts empty and serviceData starts
	 * null.
	 */
	public static class GetAbsoluteStructureDataResponse
    {
        public StructureManagement.AbsOccStructureDataInfo[] overrides;
        public ServiceData serviceData;
    
        public GetAbsoluteStructureDataResponse()
        {
            this.overrides = new StructureManagement.AbsOccStructureDataInfo[0];
        }
    }

	/**
	 * Name with several string values. It has the same shape as DataManagement.AttributeInfo but
	 * is a separate type, and values starts empty.
	 */
	public static class NameValueStruct
    {
        public String name;
        public String[] values;
    
        public NameValueStruct()
        {
            this.name = "";
            this.values = new String[0];
        }
    }

	/**
	 * Named reference of a dataset input. Compared with DataManagement.NamedReferenceObjectInfo,
	 * it has no namedReferenceType field and holds its pairs as NameValueStruct.
	 */
	public static class NamedReferenceObjectInfo
    {
        public String clientId;
        public ModelObject object;
        public String namedReferenceName;
        public String typeName;
        public StructureManagement.NameValueStruct[] dataNameValuePairs;
    
        public NamedReferenceObjectInfo()
        {
            this.clientId = "";
            this.object = null;
            this.namedReferenceName = "";
            this.typeName = "";
            this.dataNameValuePairs = new StructureManagement.NameValueStruct[0];
        }
    }

	/**
	 * One option name and value for a variant rule, with an associated item revision that starts
	 * null.
	 */
	public static class OptionsInfo
    {
        public String optionName;
        public String optionValue;
        public ItemRevision assocRev;
    
        public OptionsInfo()
        {
            this.optionName = "";
            this.optionValue = "";
            this.assocRev = null;
        }
    }

	public static class ReconfigureBOMWindowsInfo
    {
        public String clientID;
        public BOMWindow bomWindow;
        public ModelObject objectForConfigure;
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.RevisionRuleConfigInfo revRuleConfigInfo;
    
        public ReconfigureBOMWindowsInfo()
        {
            this.clientID = "";
            this.bomWindow = null;
            this.objectForConfigure = null;
            this.revRuleConfigInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.RevisionRuleConfigInfo();
        }
    }

	/**
	 * Result for one reconfigured window. It carries a clientID string, spelled as in
	 * ReconfigureBOMWindowsInfo, and the BOMWindow, null by default.
	 */
	public static class ReconfigureBOMWindowsOutput
    {
        public String clientID;
        public BOMWindow bomWindow;
    
        public ReconfigureBOMWindowsOutput()
        {
            this.clientID = "";
            this.bomWindow = null;
        }
    }

	/**
	 * Return value of reconfigureBOMWindows. output starts empty and serviceData starts null.
	 */
	public static class ReconfigureBOMWindowsResponse
    {
        public StructureManagement.ReconfigureBOMWindowsOutput[] output;
        public ServiceData serviceData;
    
        public ReconfigureBOMWindowsResponse()
        {
            this.output = new StructureManagement.ReconfigureBOMWindowsOutput[0];
        }
    }

	/**
	 * An object type name and the named-reference names listed for it, nested in
	 * RelationAndTypesFilter. namedReferenceNames starts empty.
	 */
	public static class RelatedObjectTypeAndNamedRefs
    {
        public String objectTypeName;
        public String[] namedReferenceNames;
    
        public RelatedObjectTypeAndNamedRefs()
        {
            this.objectTypeName = "";
            this.namedReferenceNames = new String[0];
        }
    }

	/**
	 * Relation filter used by both expansion preference holders. It holds a relation name,
	 * per-type named-reference lists and a namedRefHandler string, all empty by default.
	 */
	public static class RelationAndTypesFilter
    {
        public String relationName;
        public StructureManagement.RelatedObjectTypeAndNamedRefs[] relatedObjAndNamedRefs;
        public String namedRefHandler;
    
        public RelationAndTypesFilter()
        {
            this.relationName = "";
            this.relatedObjAndNamedRefs = new StructureManagement.RelatedObjectTypeAndNamedRefs[0];
            this.namedRefHandler = "";
        }
    }

	/**
	 * One child under a parent for createOrUpdateRelativeStructure: client id, CAD occurrence id,
	 * the child object, and _2007_01 occurrence data. The constructor builds the occurrence data
	 * fresh, so occInfo is non-null on a new instance.
	 */
	public static class RelativeStructureChildInfo2
    {
        public String clientId;
        public String cadOccId;
        public ModelObject child;
        public com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelOccInfo occInfo;
    
        public RelativeStructureChildInfo2()
        {
            this.clientId = "";
            this.cadOccId = "";
            this.child = null;
            this.occInfo = new com.teamcenter.services.strong.cad._2007_01.StructureManagement.RelOccInfo();
        }
    }

	/**
	 * Return value of saveBOMWindows. It has no constructor and no output array, so a new instance
	 * carries only serviceData, which starts null.
	 */
	public static class SaveBOMWindowsResponse
    {
        public ServiceData serviceData;
    }

	/**
	 * Created rule for one input. clientId here has a lowercase d, unlike
	 * CreateVariantRulesInfo.clientID, and vrule starts null.
	 */
	public static class VariantRulesOutput
    {
        public String clientId;
        public VariantRule vrule;
    
        public VariantRulesOutput()
        {
            this.clientId = "";
            this.vrule = null;
        }
    }

}
