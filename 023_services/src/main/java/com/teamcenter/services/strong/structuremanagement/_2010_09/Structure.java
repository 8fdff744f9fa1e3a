package com.teamcenter.services.strong.structuremanagement._2010_09;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.TC_Project;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The Structure service supports duplicating a BOM structure, expanding or updating the items to duplicate,
 * validating the item ids of a structure to duplicate, and packing or unpacking BOMLines.
 */
@XMLNamespace("http://teamcenter.com/Schemas/StructureManagement/2010-09/Structure")
public interface Structure 
{
    /**
     * This operation allows the client to duplicate a given set of BOMLine element hierarchy from a source BOMWindow.
     *
     * @param inputs
     *            An array of DuplicateInputInfo2 structs. It defines the input required to duplicate the structure
     *            under a given BOMLine.
     * @see DuplicateInputInfo2
     *
     * @return
     *            The duplicate response, including the service data in case of partial errors.
     *
     * @see ServiceData
     */
    @InputParam(names = "inputs")
    com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DuplicateResponse duplicate2(DuplicateInputInfo2[] inputs);

    /**
     * Takes the 2008_06 ExpandOrUpdateDuplicateItemsInfo array and returns the 2008_06 response
     * type. The InputParam names follow the parameter order, so keep the two lists aligned if a
     * parameter is added or moved.
     */
    @InputParam(names = {"opInput", "selectionOption"})
    public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.ExpandOrUpdateDuplicateItemsResponse
    expandOrUpdateDuplicateItems2(
            com.teamcenter.services.strong.structuremanagement._2008_06.Structure
                    .ExpandOrUpdateDuplicateItemsInfo[] opInput,
            int selectionOption);


    /**
     * The input and the response both carry maps keyed by Item UID strings with NewItemInfo2
     * values, the same shape that duplicate2 takes in duplicateIdMap.
     */
    @InputParam(names = "inputs")
    public ValidateStructureItemIdsResponse2 validateStructureItemIds2(ValidateStructureItemIdsInfo2[] inputs);

    /**
     * Packs or unpacks selected BOMLines and/or its entire sub-assemblies.
     *
     * @param lines
     *            One or more BOMLines to be packed or unpacked.
     * @param flag
     *            Flag indicating whether to pack or unpack.
     *
     * @return
     *            Any Service Data in case of partial errors.
     *
     * @see ServiceData
     */
    @InputParam(names = {"lines", "flag"})
    public ServiceData packOrUnpack(BOMLine[] lines, int flag);


    // Input structure for the operation duplicate2().
    //
    public static class DuplicateInputInfo2
    {
        // The Top BOMLine of the structure to duplicate.
        //
        public BOMLine topLine;

        // A map in which keys are UID Strings of Item and values are NewItemInfo2 Structs.
        //
        public Map<String, NewItemInfo2> duplicateIdMap;

        // Specifies default values for item/revision name and/or description.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming defaultName;

        // Specifies the projects information which can be assigned to the new items.
        //
        public ProjectInfo projects;

        // Indicates whether or not to rename CAD files and related specification datasets. Default value is FALSE.
        //
        public boolean renameCadFile;

        // A list of option flags.
        //
        public String[] options;

        // Option for duplicating components.
        //
        public int duplicateOption;


        /**
         * Every reference field except topLine starts non-null, so a caller has to set topLine and
         * fill only the entries it needs.
         */
        public DuplicateInputInfo2()
        {
            topLine = null;
            // A HashMap keeps one value per UID string, so putting the same Item UID twice
            // replaces the earlier NewItemInfo2.
            duplicateIdMap = new HashMap<String, NewItemInfo2>();
            defaultName = new com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming();
            // Structure here resolves to this interface, so this is the ProjectInfo declared
            // below, not a 2008_06 type.
            projects = new Structure.ProjectInfo();
            // Default: FALSE
            renameCadFile = false;
            // An empty array rather than null, so code that walks options needs no null check.
            options = new String[0];
            duplicateOption = 0;
        }
    }

    // new component ID, component name pair
    //
    public static class NewItemInfo2
    {
        // new component ID
        //
        public String newItemId;

        // new component name
        //
        public String newItemName;


        /**
         * Both strings start empty rather than null, so an entry whose fields are left unset still
         * holds two non-null strings.
         */
        public NewItemInfo2()
        {
            newItemId   = "";
            newItemName = "";
        }
    }


    // project related info
    //
    public static class ProjectInfo
    {
        // 'true' assign parts to projects, 'false' not assign parts to projects
        //
        public boolean assign;

        // 'true' validate projects, 'false' not validate projects
        //
        public boolean validate;

        // input projects required for assign and validation
        //
        public TC_Project[] projects;


        /**
         * The defaults neither assign nor validate, and the project list is empty rather than
         * null.
         */
        public ProjectInfo()
        {
            assign   = false;
            validate = false;
            projects = new TC_Project[0];
        }
    }


    // Input structure for the operation validateStructureItemIds2().
    //
    public class ValidateStructureItemIdsInfo2
    {
        // The top BOMLine of the structure for which ValidateStructureItemIds operation is called.
        //
        public BOMLine topLine;

        // A map in which keys are UID Strings of Item and values are NewItemInfo2 Structs.
        //
        public Map<String, NewItemInfo2> inputMap;

        // Specifies default values for item/revision name and/or description.
        //
        public com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming defaultName;

        // Specifies the projects information which can be assigned to the new items.
        //
        public ProjectInfo projects;


        // Input Options
        //
        public String[] options;


        /**
         * A class declared inside an interface is implicitly static, so this one is built without
         * an enclosing instance even though the static keyword is absent.
         */
        public ValidateStructureItemIdsInfo2()
        {
            topLine    = null;
            inputMap   = new HashMap<String, NewItemInfo2>();
            defaultName = new com.teamcenter.services.strong.structuremanagement._2008_06.Structure.DefaultNaming();
            options     = new String[0];

            // Set last, but none of these initialisers depends on another, so their order does not
            // matter.
            projects = new ProjectInfo();
        }
    }


    // Response structure for the operation validateStructureItemIds2().
    //
    public class ValidateStructureItemIdsResponse2
    {
        // A map in which key is the UID String of the Item in the input BOMLine structure and value is a NewItemInfo2
        // struct carrying new ID and name that will be assigned to the corresponding newly created item.
        //
        public Map<String, NewItemInfo2> clonedIdMap;

        // Standard ServiceData.
        //
        public ServiceData serviceData;


        /**
         * Only clonedIdMap is initialised here. serviceData stays null until the response is
         * filled in.
         */
        public ValidateStructureItemIdsResponse2()
        {
            clonedIdMap = new HashMap<String, NewItemInfo2>();
        }
    }
}
