package com.teamcenter.services.strong.structuremanagement._2011_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.Item;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The Structure service supports duplicating a BOM structure, expanding or updating the items to duplicate,
 * validating the item ids of a structure to duplicate, setting closure rule variables and unloading BOMLines.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2011-06/Structure")
public interface Structure
{
    /**
     * This operation duplicates the structure below the given top lines.
     *
     * @param inputs
     *            An array of DuplicateInputInfo3 structs. It defines the input required to duplicate the structure
     *            under a given BOMLine.
     * @see DuplicateInputInfo3
     *
     * @return
     *            The duplicate response, including the service data in case of partial errors.
     * @see com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DuplicateResponse
     *
     * @see ServiceData
     */
    @InputParam(names = "inputs")
    public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DuplicateResponse
    duplicate3(
            Structure.DuplicateInputInfo3[] inputs);


    /**
     * Takes the same 2008_06 input as expandOrUpdateDuplicateItems2 but returns
     * ExpandOrUpdateDuplicateItemsResponse2, whose entries use RelatedItemsInfo2. The InputParam
     * names follow the parameter order.
     */
    @InputParam(names = {"opInput", "selectionOption"})
    public ExpandOrUpdateDuplicateItemsResponse2 expandOrUpdateDuplicateItems3(
            com.teamcenter.services.strong.structuremanagement._2008_06.Structure
                    .ExpandOrUpdateDuplicateItemsInfo[] opInput,
            int selectionOption);


    /**
     * This operation checks whether inputs defined by users are valid or not for creation of structures.
     *
     * @param inputs
     *            An array of ValidateStructureItemIdsInfo3 struct. This defines the value defined by
     *            users to create structures.
     * @see ValidateStructureItemIdsInfo3
     *
     * @return
     *            The cloned id structures and service data in case of partial errors.
     *
     * @see ValidateStructureItemIdsResponse3
     *
     * @see ServiceData
     */
    @InputParam(names = "inputs")
    public ValidateStructureItemIdsResponse3 validateStructureItemIds3(ValidateStructureItemIdsInfo3[] inputs);


    /**
     * This operation allows users to set the value for closure rule variables.
     *
     * @param window
     *            This is the BOMWindow for which closure rule filter has been applied.
     * @see com.teamcenter.soa.client.model.strong.BOMWindow
     *
     * @param closureRuleName
     *            Name of the closure rule applied on the bomwindow.
     *
     * @param closureRuleVariableInfos
     *            Each entry consists of a variable name of the closure rule and a value for it.
     *
     * @see ClosureRuleVariableInfo
     *
     * @return
     *            Any Service Data in case of partial errors.
     *
     * @see ServiceData
     */
    @InputParam(names = {"window", "closureRuleName", "closureRuleVariableInfos"})
    public ServiceData setClosureRuleVariablesAndValues(
            BOMWindow window,
            String closureRuleName,
            ClosureRuleVariableInfo[] closureRuleVariableInfos);


    /**
     * This operation unloads BOMLines on the server.
     *
     * @param bomlines
     *            A list of BOMLine objects on the server.
     * @see com.teamcenter.soa.client.model.strong.BOMLine
     *
     * @param unloadType
     *            The kind of unload to perform.
     *
     * @return
     *            Any Service Data
     *
     * @throws ServiceException
     */
    @InputParam(names = {"bomlines", "unloadType"})
    public ServiceData unloadBelow(BOMLine[] bomlines, String unloadType) throws ServiceException;


    // Struct defines old item and new item info data. It defines an association between old (source)
    // and new (cloned) item.
    //
    public static class DuplicateIdStructure
    {
        // Source component Item for which this structure is part of.
        //
        public Item oldItemComponent;

        // This struct holds the new id name and description.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.NewItemInfo newItemInfo;


        /**
         * Pairs one source Item with the new ID, name and description it gets. oldItemComponent
         * starts null and must be set for the pair to name a source.
         */
        public DuplicateIdStructure()
        {
            oldItemComponent = null;
            // A NewItemInfo object is created here, so newItemInfo is never null after
            // construction.
            newItemInfo      = new com.teamcenter.services.strong.structuremanagement._2008_06.Structure.NewItemInfo();
        }
    }


    // name-value pair representing the input for a closure rule variable
    //
    public static class ClosureRuleVariableInfo
    {
        // closure rule variable name
        //
        public String name;

        // corresponding value
        //
        public String value;


        /**
         * Name and value both start empty rather than null. Each entry sets one closure rule
         * variable through setClosureRuleVariablesAndValues.
         */
        public ClosureRuleVariableInfo()
        {
            name  = "";
            value = "";
        }
    }


    // Input structure for the operation duplicate3().
    //
    public static class DuplicateInputInfo3
    {
        // Top line of the structure to duplicate.
        //
        public BOMLine topLine;

        // An array of DuplicateIdStructure element. Each struct holds new id and name information.
        //
        public DuplicateIdStructure[] clonedIdStructure;

        // Specifies default values for item/revision name and / or description.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming defaultName;

        // Indicates whether or not to rename CAD files and related specification datasets. Default value is FALSE.
        //
        public boolean renameCadFile;

        // A list of option flags.
        //
        public String[] options;

        // Specifies the projects information which can be assigned to the new items.
        //
        public com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ProjectInfo projects;


        // Option for duplicating components.
        //
        public int duplicateOption;


        /**
         * Holds the same fields as the 2010_09 DuplicateInputInfo2, except that new IDs come as an
         * array of DuplicateIdStructure instead of a map keyed by UID string.
         */
        public DuplicateInputInfo3()
        {
            topLine          = null;
            // Being an array, it can hold two entries for the same oldItemComponent. A map keyed
            // by UID would not allow that.
            clonedIdStructure = new DuplicateIdStructure[0];
            defaultName      = new com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming();
            renameCadFile    = false;
            options          = new String[0];
            // Uses the 2010_09 ProjectInfo, so its defaults are assign false, validate false and
            // an empty project list.
            projects         = new com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ProjectInfo();
            duplicateOption  = 0;
        }
    }


    /**
     * One output per reference ItemRevision. object starts null and relatedObjInfo empty.
     */
    public static class ExpandOrUpdateDuplicateItemsOutput2
    {
        // Reference object which has relation to other items which can be expanded or
        // updated based on what operation is called.
        //
        public ItemRevision object;

        // An array of struct RelatedItemsInfo2.
        //
        public RelatedItemsInfo2[] relatedObjInfo;


        public ExpandOrUpdateDuplicateItemsOutput2()
        {
            object = null;

            relatedObjInfo = new RelatedItemsInfo2[0];
        }
    }


    /**
     * Response for expandOrUpdateDuplicateItems3.
     */
    public static class ExpandOrUpdateDuplicateItemsResponse2
    {
        // An array of ExpandOrUpdateDuplicateItemsOutput2 objects.
        //
        public ExpandOrUpdateDuplicateItemsOutput2[] outputs;

        // Standard ServiceData.
        //
        public ServiceData serviceData;


        public ExpandOrUpdateDuplicateItemsResponse2()
        {
            // Structure here resolves to this interface's own nested class. serviceData is not set
            // and stays null until the response is filled in.
            outputs = new Structure.ExpandOrUpdateDuplicateItemsOutput2[0];
        }
    }


    /**
     * Describes one ItemRevision related to the reference object, with the relation name, the
     * dependency type and whether it is mandatory.
     */
    public static class RelatedItemsInfo2
    {
        // Related component which is associated to another item.
        //
        public ItemRevision relObj;

        // Name of the relation to the related object.
        //
        public String relationshipName;

        // Defines the type of relation from owner to child.
        //
        public String depType;

        // Defines whether the related object is mandatory or optional.
        //
        public boolean mandatory;


        /**
         * Strings start empty, relObj starts null and mandatory starts false, so a default entry
         * counts as optional.
         */
        public RelatedItemsInfo2()
        {
            relObj           = null;
            relationshipName = "";
            depType          = "";
            mandatory        = false;
        }
    }


    // Input structure for the operation validateStructureItemIds3().
    //
    public class ValidateStructureItemIdsInfo3
    {
        // The top BOMLine of the structure for which ValidateStructureItemIds operation is called.
        //
        public BOMLine topLine;

        // An array of DuplicateIdStructure elements. Each element holds new id, name and description information.
        //
        public DuplicateIdStructure[] clonedIdStructure;

        // Specifies default values for item/revision name and/or description.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming defaultName;

        // A list of option flags.
        //
        public String[] options;

        // Specifies the projects information which can be assigned to the new items.
        //
        public com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ProjectInfo projects;


        /**
         * A class declared inside an interface is implicitly static, so this is built without an
         * enclosing instance. Its fields match DuplicateInputInfo3 minus renameCadFile and
         * duplicateOption.
         */
        public ValidateStructureItemIdsInfo3()
        {
            topLine          = null;
            clonedIdStructure = new DuplicateIdStructure[0];
            defaultName      = new com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming();
            options          = new String[0];
            projects         = new com.teamcenter.services.strong.structuremanagement._2010_09.Structure.ProjectInfo();
        }
    }


    // Response structure for the operation validateStructureItemIds3().
    //
    public class ValidateStructureItemIdsResponse3
    {
        // Array of DuplicateIdStructure element. Each element holds new id name and description
        // information.
        //
        public DuplicateIdStructure[] clonedIdStructure;

        // Standard ServiceData.
        //
        public ServiceData serviceData;


        /**
         * Only clonedIdStructure is initialised here. serviceData stays null until the response is
         * filled in.
         */
        public ValidateStructureItemIdsResponse3()
        {
            clonedIdStructure = new DuplicateIdStructure[0];
        }
    }
}
