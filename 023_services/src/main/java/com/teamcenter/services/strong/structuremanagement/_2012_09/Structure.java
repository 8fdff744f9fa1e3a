package com.teamcenter.services.strong.structuremanagement._2012_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.strong.BOMLine;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The URI is split across two literals only for line length; the concatenation is the full
 * namespace and must stay exactly equal to the server schema.
 */
@XMLNamespace(value = "http://teamcenter.com/Schemas/Stru"
                        + "ctureManagement/2012-09/Structure")
public interface Structure
{

    /**
     * Adds the given objects to the parent BOMLine according to the input.
     * 
     * @param input
     *            A list of 'AddParam' structures. Refer to the structure definition for further description.
     * @return The response structure object.
     */
    @InputParam(names =
    { "input" })
    public AddResponse add(AddParam[] input);

    /**
     * This operation takes a list of parent and child pairs and validates if the parent can contain the given children.
     * 
     * @param input
     *            List of ParentChildPair structure objects where the parent and child pair is to be validated
     * @return Service data containing information when the validation fails
     */
    @InputParam(names =
    { "input" })
    public ServiceData validateParentChildConditions(ParentChildPair[] input);

    /**
     * This operation takes BOM line objects as input and validates the constraints governing them based on the value
     * of 'flag'.
     * 
     * @param lines
     *            List of BOM lines that are to be validated
     * @param flag
     *            Denotes what constraints need to be checked
     * @return Service data containing information when the validation fails
     */
    @InputParam(names =
    { "lines", "flag" })
    public ServiceData validateOccurrenceConditions(BOMLine[] lines, int flag);

    /**
     * Marker class to represent input structure to the 'add()' operation.
     */
    public class AddParam
    {
        // BOMLine to which the objects are to be added
        public BOMLine parent = null;

        // List of 'AddInformation' structures.
        public AddInformation[] toBeAdded = new AddInformation[0];

        // Bit flags of the add operation
        public int flags;
    }

    /**
     * Marker class representing the structure that carries data to be added.
     */
    public class AddInformation
    {
        /**
         * Candidate sources of the object to add: item, revision, BOM view, element or an existing
         * line; all default to null.
         */
        public ModelObject item = null;
        public ModelObject itemRev = null;
        public ModelObject bomView = null;
        public ModelObject element = null;
        /**
         * An existing BOMLine to add, as an alternative to the object references above.
         */
        public BOMLine line = null;

        // Initial property values of the added line
        public Map<String, String> initialValues = new HashMap<String, String>();
    }

    /**
     * Marker class containing response to the 'add()' operation.
     */
    public class AddResponse
    {
        // Array of BOMLines that were added as the result of a successful add
        public BOMLine[] addedLines = new BOMLine[0];

        // Service data
        public ServiceData serviceData;
    }

    /**
     * Marker class for validateParentChildConditions() that represents a pair of parent and child taken to validate.
     */
    public class ParentChildPair
    {
        // Parent to which child has to be added for validation. Child has to be added to parent for validation.
        public ModelObject parent = null;

        /**
         * Child that is checked against the parent for containment; the failures are reported in
         * the returned ServiceData.
         */
        public ModelObject child = null;
    }
}
