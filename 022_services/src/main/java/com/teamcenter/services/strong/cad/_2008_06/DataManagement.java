/*
 * Declares the client-side contract for two CAD data management operations and the plain holders
 * they exchange. createOrUpdateParts takes PartInfo entries plus a preference type from the
 * _2007_12 package, and expandFoldersForCAD takes Folder objects plus ExpandFolderForCADPref2.
 * Part input nests downward: PartInfo holds ItemInfo, ItemRevInfo and DatasetInfo, which in turn
 * hold AttributeInfo lists, ExtraObjectInfo entries, DatasetFileInfo entries and
 * NamedReferenceObjectInfo entries. Nearly every holder's constructor fills strings with empty
 * text and arrays with zero-length arrays, while model-object references stay null, booleans false
 * and Calendar values null, so a caller sets only the fields it needs.
 */
package com.teamcenter.services.strong.cad._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.Dataset;
import com.teamcenter.soa.client.model.strong.Folder;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Calendar;

/**
 *
 * 	<br>CAD data management services: creation/update of parts and expansion of folders.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Cad/2008-06/DataManagement")
public interface DataManagement
{
///////////////////////////////////////////////////////////
//////////////// Operation: createOrUpdateParts
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Creates or updates parts (Item, ItemRevision and Datasets).
     * @param	partInput		An array of parts to create/update.
     * @param	pref		Preferences to use during creation/update.
     * @return	CreateOrUpdatePartsResponse
     * <br>output - One output structure per input PartInfo.<br>
     * <br>serviceData - Service data of the operation.
     */
    @InputParam(names={"partInput","pref"})
    public DataManagement.CreateOrUpdatePartsResponse createOrUpdateParts(
            DataManagement.PartInfo[] partInput,
            com.teamcenter.services.strong.cad._2007_12.DataManagement.CreateOrUpdatePartsPref pref
            );

///////////////////////////////////////////////////////////
//////////////// Operation: expandFoldersForCAD
///////////////////////////////////////////////////////////

    /**
     * 
     * 		<br>Expands the specified folder objects.
     * @param	folders		Folder objects.
     * @param	pref		Preferences to help filter the output.
     * @return	ExpandFoldersForCADResponse2
     * <br>output - An element for each folder in the input array.<br>
     * <br>serviceData - Service data of the operation.
     */
    @InputParam(names={"folders","pref"})
    public DataManagement.ExpandFoldersForCADResponse2 expandFoldersForCAD(
            Folder[] folders,
            DataManagement.ExpandFolderForCADPref2 pref
            );

	/**
	 * Axis-aligned box given as a minimum and a maximum per axis. It has no constructor, so all
	 * six coordinates start at 0.0, and nothing here keeps a minimum at or below its maximum.
	 * DatasetFileInfo.boundingBoxes holds these per file.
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
	 * Pairs a dataset with its file ticket entries and is returned inside
	 * DatasetOutput.commitInfo. On a new instance dataset is null, createNewVersion is false and
	 * the entry array is empty rather than null, so it can be looped over without a null check.
	 */
	public static class CommitDatasetFileInfo
    {
        public Dataset dataset;
        public boolean createNewVersion;
        public DataManagement.DatasetFileTicketInfo[] datasetFileTicketInfos;
    
        public CommitDatasetFileInfo()
        {
            this.dataset = null;
            this.datasetFileTicketInfos = new DataManagement.DatasetFileTicketInfo[0];
        }
    }

	/**
	 * Result for one part of createOrUpdateParts. item and itemRev start null and clientId starts
	 * empty. The two extra-object arrays reuse the _2007_01 ExtraObjectOutput type and are split
	 * into item and revision lists, mirroring ItemInfo.extraObject and ItemRevInfo.extraObject on
	 * input.
	 */
	public static class CreateOrUpdatePartsOutput
    {
        public String clientId;
        public Item item;
        public ItemRevision itemRev;
        public DataManagement.DatasetOutput[] datasetOutput;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[] extraItemObjs;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[] extraItemRevObjs;
    
        public CreateOrUpdatePartsOutput()
        {
            this.clientId = "";
            this.item = null;
            this.itemRev = null;
            this.datasetOutput = new DataManagement.DatasetOutput[0];
            this.extraItemObjs = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[0];
            this.extraItemRevObjs = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[0];
        }
    }

	/**
	 * Return value of createOrUpdateParts. The constructor sets only output, so on a freshly built
	 * instance serviceData is null and output is a zero-length array.
	 */
	public static class CreateOrUpdatePartsResponse
    {
        public DataManagement.CreateOrUpdatePartsOutput[] output;
        public ServiceData serviceData;
    
        public CreateOrUpdatePartsResponse()
        {
            this.output = new DataManagement.CreateOrUpdatePartsOutput[0];
        }
    }

	/**
	 * Describes one file of a dataset. The three flags default to false. boundingBoxesAvailable is
	 * kept apart from the boundingBoxes array, which is empty rather than null by default, so the
	 * flag and the array are set independently.
	 */
	public static class DatasetFileInfo
    {
        public String clientId;
        public String fileName;
        public String namedReferencedName;
        public boolean isText;
        public boolean allowReplace;
        public boolean boundingBoxesAvailable;
        public DataManagement.BoundingBox[] boundingBoxes;
    
        public DatasetFileInfo()
        {
            this.clientId = "";
            this.fileName = "";
            this.namedReferencedName = "";
            this.boundingBoxes = new DataManagement.BoundingBox[0];
        }
    }

	/**
	 * Couples a DatasetFileInfo with a ticket string. The constructor builds a fresh
	 * DatasetFileInfo, so datasetFileInfo is non-null on a new instance and ticket is empty text.
	 */
	public static class DatasetFileTicketInfo
    {
        public DataManagement.DatasetFileInfo datasetFileInfo;
        public String ticket;
    
        public DatasetFileTicketInfo()
        {
            this.datasetFileInfo = new DataManagement.DatasetFileInfo();
            this.ticket = "";
        }
    }

	/**
	 * Input for one dataset of a part. Apart from dataset, lastModifiedOfDataset is the only
	 * reference field the constructor leaves unset, so it is null until assigned. Both flags
	 * default to false and all five arrays start empty. attrList and mappingAttributes share the
	 * AttributeInfo type but are separate lists.
	 */
	public static class DatasetInfo
    {
        public String clientId;
        public Dataset dataset;
        public String name;
        public String basisName;
        public String description;
        public String type;
        public java.util.Calendar lastModifiedOfDataset;
        public String id;
        public String datasetRev;
        public String itemRevRelationName;
        public boolean createNewVersion;
        public boolean mapAttributesWithoutDataset;
        public String namedReferencePreference;
        public DataManagement.AttributeInfo[] attrList;
        public DataManagement.AttributeInfo[] mappingAttributes;
        public DataManagement.ExtraObjectInfo[] extraObject;
        public DataManagement.DatasetFileInfo[] datasetFileInfos;
        public DataManagement.NamedReferenceObjectInfo[] namedReferenceObjectInfos;
    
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
            this.itemRevRelationName = "";
            this.namedReferencePreference = "";
            this.attrList = new DataManagement.AttributeInfo[0];
            this.mappingAttributes = new DataManagement.AttributeInfo[0];
            this.extraObject = new DataManagement.ExtraObjectInfo[0];
            this.datasetFileInfos = new DataManagement.DatasetFileInfo[0];
            this.namedReferenceObjectInfos = new DataManagement.NamedReferenceObjectInfo[0];
        }
    }

	/**
	 * Per-dataset result held in CreateOrUpdatePartsOutput.datasetOutput. dataset starts null and
	 * clientId empty. The commitInfo, extraObjs and namedRefObjs arrays start empty; the last two
	 * reuse the _2007_01 ExtraObjectOutput type.
	 */
	public static class DatasetOutput
    {
        public String clientId;
        public Dataset dataset;
        public DataManagement.CommitDatasetFileInfo[] commitInfo;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[] extraObjs;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[] namedRefObjs;
    
        public DatasetOutput()
        {
            this.clientId = "";
            this.dataset = null;
            this.commitInfo = new DataManagement.CommitDatasetFileInfo[0];
            this.extraObjs = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[0];
            this.namedRefObjs = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExtraObjectOutput[0];
        }
    }

	/**
	 * Filter for expandFoldersForCAD. The constructor sets only the two arrays, so expItemRev is
	 * false and latestNRevs is 0 on a new instance. info uses the _2007_01 RelationAndTypesFilter2
	 * type.
	 */
	public static class ExpandFolderForCADPref2
    {
        public boolean expItemRev;
        public int latestNRevs;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.RelationAndTypesFilter2[] info;
        public String[] contentTypesFilter;
    
        public ExpandFolderForCADPref2()
        {
            this.info = new com.teamcenter.services.strong.cad._2007_01.DataManagement.RelationAndTypesFilter2[0];
            this.contentTypesFilter = new String[0];
        }
    }

	/**
	 * Result for one input folder. inputFolder starts null. The first-level folder, item output,
	 * revision output and contents arrays all start empty, and the item and revision outputs are
	 * typed from the _2007_01 package.
	 */
	public static class ExpandFoldersForCADOutput2
    {
        public Folder inputFolder;
        public Folder[] fstlvlFolders;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExpandFoldersForCADItemOutput[] itemsOutput;
        public com.teamcenter.services.strong.cad._2007_01.DataManagement.ExpandFoldersForCADItemRevOutput[] itemRevsOutput;
        public WorkspaceObject[] contents;
    
        public ExpandFoldersForCADOutput2()
        {
            this.inputFolder = null;
            this.fstlvlFolders = new Folder[0];
            this.itemsOutput = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExpandFoldersForCADItemOutput[0];
            this.itemRevsOutput = new com.teamcenter.services.strong.cad._2007_01.DataManagement.ExpandFoldersForCADItemRevOutput[0];
            this.contents = new WorkspaceObject[0];
        }
    }

	/**
	 * Return value of expandFoldersForCAD. As with CreateOrUpdatePartsResponse, the constructor
	 * leaves serviceData null and output starts as a zero-length array.
	 */
	public static class ExpandFoldersForCADResponse2
    {
        public DataManagement.ExpandFoldersForCADOutput2[] output;
        public ServiceData serviceData;
    
        public ExpandFoldersForCADResponse2()
        {
            this.output = new DataManagement.ExpandFoldersForCADOutput2[0];
        }
    }

	/**
	 * Extra object entry shared by ItemInfo, ItemRevInfo and DatasetInfo. It carries a ModelObject
	 * reference, relation and type names, and attribute pairs. The reference starts null and the
	 * strings start empty.
	 */
	public static class ExtraObjectInfo
    {
        public ModelObject object;
        public String clientId;
        public String relationTypeName;
        public String typeName;
        public DataManagement.AttributeInfo[] attrNameValuePairs;
    
        public ExtraObjectInfo()
        {
            this.object = null;
            this.clientId = "";
            this.relationTypeName = "";
            this.typeName = "";
            this.attrNameValuePairs = new DataManagement.AttributeInfo[0];
        }
    }

	/**
	 * Item-level part input. item and folder both start null, the four strings start empty and
	 * both arrays start empty.
	 */
	public static class ItemInfo
    {
        public Item item;
        public String itemId;
        public String itemType;
        public String name;
        public String description;
        public DataManagement.AttributeInfo[] attrList;
        public DataManagement.ExtraObjectInfo[] extraObject;
        public Folder folder;
    
        public ItemInfo()
        {
            this.item = null;
            this.itemId = "";
            this.itemType = "";
            this.name = "";
            this.description = "";
            this.attrList = new DataManagement.AttributeInfo[0];
            this.extraObject = new DataManagement.ExtraObjectInfo[0];
            this.folder = null;
        }
    }

	/**
	 * Revision-level part input. itemRevision starts null, revId starts empty, and the attribute
	 * and extra-object arrays start empty.
	 */
	public static class ItemRevInfo
    {
        public ItemRevision itemRevision;
        public String revId;
        public DataManagement.AttributeInfo[] attrList;
        public DataManagement.ExtraObjectInfo[] extraObject;
    
        public ItemRevInfo()
        {
            this.itemRevision = null;
            this.revId = "";
            this.attrList = new DataManagement.AttributeInfo[0];
            this.extraObject = new DataManagement.ExtraObjectInfo[0];
        }
    }

	/**
	 * Named reference entry of a dataset input. Unlike the same-named holder in
	 * StructureManagement, it carries a namedReferenceType string and uses AttributeInfo rather
	 * than NameValueStruct for its pairs.
	 */
	public static class NamedReferenceObjectInfo
    {
        public String clientId;
        public ModelObject object;
        public String namedReferenceName;
        public String namedReferenceType;
        public String typeName;
        public DataManagement.AttributeInfo[] attrNameValuePairs;
    
        public NamedReferenceObjectInfo()
        {
            this.clientId = "";
            this.object = null;
            this.namedReferenceName = "";
            this.namedReferenceType = "";
            this.typeName = "";
            this.attrNameValuePairs = new DataManagement.AttributeInfo[0];
        }
    }

	/**
	 * One entry of the createOrUpdateParts input. The constructor builds fresh ItemInfo and
	 * ItemRevInfo instances, so itemInput and itemRevInput are non-null on a new instance, while
	 * datasetInput starts as an empty array.
	 */
	public static class PartInfo
    {
        public String clientId;
        public DataManagement.ItemInfo itemInput;
        public DataManagement.ItemRevInfo itemRevInput;
        public DataManagement.DatasetInfo[] datasetInput;
    
        public PartInfo()
        {
            this.clientId = "";
            this.itemInput = new DataManagement.ItemInfo();
            this.itemRevInput = new DataManagement.ItemRevInfo();
            this.datasetInput = new DataManagement.DatasetInfo[0];
        }
    }

	/**
	 * Name with a list of string values, so one attribute can carry several values. values starts
	 * as an empty array, not null.
	 */
	public static class AttributeInfo
    {
        public String name;
        public String[] values;
    
        public AttributeInfo()
        {
            this.name = "";
            this.values = new String[0];
        }
    }

}
