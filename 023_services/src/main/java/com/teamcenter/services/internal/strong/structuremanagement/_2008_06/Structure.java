package com.teamcenter.services.internal.strong.structuremanagement._2008_06;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMWindow;
import com.teamcenter.soa.client.model.strong.PSBOMViewRevision;
import com.teamcenter.soa.client.model.strong.WorkspaceObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operation to get the highest find number in line revisions of the selected line.
 * Copy Recursively.
 * 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/StructureManagement/2008-06/Structure")
public interface Structure
{

    /**
     * To find the highest find number on BOM View Revision.
     * Find highest available find number in the line revisions of the selected line. The client provides a list of client IDs, each with a view revision and an occurrence type.
     * 
     * 
     * @param findHighestFindNumInExpandInput
     *            This is an array of FindHighestFindNumInExpandInput objects.
     * 
     * @return
     *         FindHighestFindNumberInExpandResponse: Structured Output consisting of the list of client IDs and highest available find numbers.
     * 
     */
    @InputParam(names = { "input" })
    public FindHighestFindNumberInExpandResponse findHighestFindNumberInExpand(FindHighestFindNumInExpandInput[] findHighestFindNumInExpandInput);


    /**
     * To copy recursively.
     * This creates an entire hierarchy of the object to clone, including all children.
     * 
     * @param objectToClone
     *            This is the object from the top level of the structure to clone.
     * 
     * @param copyActionRulesKey
     *            The key to the copy rules that is used to determine what kind of copy action the cloning will perform.
     * 
     * @param source
     *            The template BOMWindow.
     * 
     * @param randomBOMWindow
     *            The BOMWindow of the selected line.
     * 
     * @param newName
     *            The new object name.
     * 
     * @param newDesc
     *            A description for the new object.
     * 
     * @param newId
     *            The item ID of the newly created item revision.
     * 
     * @param newRevId
     *            The item Rev ID of the newly created item revision.
     * 
     * @param copyFutureEffectivities
     *            If this flag is set to true then future effectivities are copied as well.
     * 
     * @return
     *         CopyRecursivelyResponse - This response contains the created item revisions.
     *         CopyRecursivelyResponse object carries the following ::
     *         1. Created item revision array
     *         2. Created future item revisions array
     *         3. ServiceData
     * 
     */
    @InputParam(names = { "objectToClone", "copyActionRulesKey", "templateBOMWindow", "windowOfSelectedLine", "newName", "newDescription", "newId", "newRevId", "copyFutureEffectivities" })
    public CopyRecursivelyResponse copyRecursively(WorkspaceObject objectToClone, String copyActionRulesKey, BOMWindow source, BOMWindow randomBOMWindow, String newName, String newDesc,
            String newId, String newRevId, boolean copyFutureEffectivities);


    /**
     * This is the return structure for copyRecursively.
     */
    public static class CopyRecursivelyResponse
    {
        /**
         * Both arrays start empty, so the caller can iterate them even when nothing is created.
         */
        public WorkspaceObject[] createdIcRevs = new WorkspaceObject[0];// The created item revisions.
        /**
         * Filled only when copyFutureEffectivities is true, going by the operation's
         * documentation.
         */
        public WorkspaceObject[] createdFutureIcRevs = new WorkspaceObject[0];// future Item revisions.
        /**
         * Null until the response is filled in.
         */
        public ServiceData serviceData;
    }


    /**
     * The input structure for finding the highest find number.
     */
    public static class FindHighestFindNumInExpandInput
    {
        /**
         * Echoed back in FindHighestFindNumberOutputStruct, so the outputs can be matched to
         * inputs by id rather than by order.
         */
        public String clientId = "";// Client Id the highest available find number is returned for.
        public PSBOMViewRevision bvr = null;// The view revision of the line which needs to be searched.
        /**
         * Defaults to an empty string.
         */
        public String occType = "";// User can specify the option of occurrence type.
    }


    /**
     * The return structure holds the FindHighestFindNumber output structure.
     */
    public static class FindHighestFindNumberInExpandResponse
    {
        /**
         * A primitive int, so it reads 0 when it is not set.
         */
        public int incrementNumber;
        public ServiceData serviceData;
        /**
         * One output per input clientId; each output is matched by clientId.
         */
        public FindHighestFindNumberOutputStruct[] output = new FindHighestFindNumberOutputStruct[0];// List contains the list of client Id and highest available find number in expanded structure.
    }


    /**
     * The output structure of type FindHighestFindNumberOutputStruct.
     */
    public static class FindHighestFindNumberOutputStruct
    {
        /**
         * A primitive, so it reads 0 when it is not set.
         */
        public int highestFindNumber;// Current highest available find number in expanded structure.
        public String clientId = "";// The client Id this find number belongs to.
    }
}
