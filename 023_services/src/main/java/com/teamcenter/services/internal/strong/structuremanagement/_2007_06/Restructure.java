package com.teamcenter.services.internal.strong.structuremanagement._2007_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.client.model.strong.ItemRevision;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Recipes for restructuring (restructure) an assembly.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2007-06/Restructure")
public interface Restructure
{

    /**
     * To insert one level to selected BOMLines.
     * This Operation has the ability to insert one level to the list of selected BOMLine/s at one shot. User can select one or more BOMLines of a single BOMWindow and then insert one level to those selected BOMLines by specifying which item revision the user wants to insert.
     * While inserting a level, the user has the option to specify if the level has to be inserted as precise or non-precise.
     * 
     * 
     * @param selectedLineIndex
     *            The selectedLineIndex is an array of type Restructure#InsertLevelParameter.
     *            Each element holds the selected BOMLines, the item revision to insert, an optional view type and the precise flag.
     * 
     * @return
     *         serviceData: ServiceData containing BOMLines changed while inserting a level.
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData insertLevel(InsertLevelParameter[] selectedLineIndex);


    /**
     * Moves BOMLines under a target node.
     * The input to moveNode is the list of BOMLines that the user wants to move under a target node.
     * 
     * @param moveInputMapForSelectedLine
     *            The moveInputMapForSelectedLine is an array of type Restructure#MoveNodeParameter which maps target BOMLines with corresponding list BOMLines which needs to be moved in the particular target BOMLine.
     * 
     * @return
     *         serviceData: ServiceData containing BOMLines changed while moving BOMLine.
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData moveNode(MoveNodeParameter[] moveInputMapForSelectedLine);


    /**
     * To remove one level from the selected BOMLines.
     * This Operation allows removing one level at a time from the selected BOMLines. User can select one or more BOMLines and then remove one level in one shot for those selected lines.
     * 
     * @param selectedInputLines
     *            The selectedInputLines is an array of BOMLine that represents BOMLine on which the user wants to remove one level at a time.
     * 
     * @return
     *         serviceData: ServiceData containing BOMLines changed while removing a level.
     * 
     */
    @InputParam(names = { "bomLines" })
    public ServiceData removeLevel(BOMLine[] selectedInputLines);


    /**
     * To split a BOMLine into two.
     * While splitting a BOMLine the user has the option to define the quantity of the first half.
     * 
     * @param splitOccurrenceInput
     *            This array of type Restructure#SplitOccurrenceParameter represents the user selected BOMLines to be split and their quantities.
     * 
     * @return
     *         serviceData: ServiceData containing BOMLines changed while splitting.
     * 
     */
    @InputParam(names = { "input" })
    public ServiceData splitOccurrence(SplitOccurrenceParameter[] splitOccurrenceInput);


    /**
     * List of parent lines under which a set of children lines are to be moved.
     */
    public static class MoveNodeParameter
    {
        /**
         * Defaults to null; every line in bomLines below is moved under this one parent, so one
         * parameter entry serves one target.
         */
        public BOMLine newParent = null;// Parent BOMLine under which the child lines need to be moved.
        /**
         * An empty default means an entry that sets only newParent asks for nothing to move.
         */
        public BOMLine[] bomLines = new BOMLine[0];// Children BOMLines to be moved under the new parent BOMLine.
    }


    /**
     * This struct stores the selected BOMLines and the information for the level to insert above them.
     */
    public static class InsertLevelParameter
    {
        /**
         * Starts empty; one level is inserted above every line listed here, using the single
         * itemRevision below.
         */
        public BOMLine[] bomLines = new BOMLine[0];// BOMLines on which level insertion is required.
        /**
         * Defaults to null and must be set, since it is the revision used for the inserted level.
         */
        public ItemRevision itemRevision = null;// ItemRevision object that should be used for the new level insertion.
        /**
         * May stay null, because this field is optional.
         */
        public ModelObject viewType = null;// Optional view type object, to limit the returned BOMLines to this view type
        /**
         * A primitive, so it defaults to false and a non-precise level is inserted unless it is
         * set.
         */
        public boolean isPrecise;// Set this argument to "true" to specify that precise levels need to be inserted otherwise the value should be set to "false".
    }


    /**
     * This structure defines the input for the splitOccurrence Operation.
     * The input to this service operation contains the user selected BOMLine to be split and the quantity of the first half.
     */
    public static class SplitOccurrenceParameter
    {
        /**
         * Defaults to null; each parameter splits exactly one line.
         */
        public BOMLine bomLine = null;// This is the BOMLine that represents the user selected bomLine.
        /**
         * Held as text rather than a number and defaults to an empty string; it sets the first
         * half's quantity, for example "3" when splitting a line.
         */
        public String quantity = "";// This is the quantity for the first BOMLine that is created for the newly split BOMLines.
    }
}
