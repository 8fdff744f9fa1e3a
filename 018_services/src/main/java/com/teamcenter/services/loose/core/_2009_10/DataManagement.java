package com.teamcenter.services.loose.core._2009_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The dated namespace separates this interface from the DataManagement interfaces in sibling
 * packages. Inside this file the simple name DataManagement means this interface, so
 * getItemFromAttribute has to name the 2007-01 preference type by its fully qualified name. Array
 * fields in these structures start as empty arrays and ModelObject fields as null, so an unfilled
 * structure holds zero-length arrays rather than null arrays. The InputParam names are listed in
 * the same order as the method parameters and are separate from the Java parameter names. For
 * example, getTableProperties lists "table" while its Java parameter is inputObjects, so renaming
 * the Java parameter leaves the listed name unchanged. The row and column ints of TableCellInfo
 * and TableDefInfo default to 0 when not set.
 */
@XMLNamespace ("http://teamcenter.com/Schemas/Core/2009-10/DataManagement")
public interface DataManagement
{
    /**
     * This operation returns the items that match the given item attributes,
     * together with the requested revisions of those items and the datasets
     * associated with each revision.
     */
    @InputParam (names = { "infos", "nRev", "pref" })
    public GetItemFromAttributeResponse getItemFromAttribute (GetItemFromAttributeInfo[] infos, int nRev,
            com.teamcenter.services.loose.core._2007_01.DataManagement.GetItemFromIdPref pref);

    // Each entry describes one lookup. itemAttributes is a Map, so an attribute name can carry
    // only one value within a single entry. Matching on two values of the same attribute therefore
    // needs two entries. revIds starts as an empty array, so an entry built without revision IDs
    // holds a zero-length array, not null.
    public static class GetItemFromAttributeInfo
    {
        /**
         * Item attribute names and values to match.
         */
        public Map<String, String> itemAttributes = new HashMap<String, String>();

        /**
         * The item revision IDs to return for the matching item.
         */
        public String[] revIds = new String[0];
    }

    /**
     * Output info for each item that matches the item attributes
     */
    public static class GetItemFromAttributeItemOutput
    {
        /** 
         * The item that matches the item attribute specified in <tt>input</tt>.
         */
        public ModelObject item = null;

        /**
         * Output info for the revisions of the matching item.
         */
        public GetItemFromAttributeItemRevOutput[] itemRevOutput = new GetItemFromAttributeItemRevOutput[0];

    }

    /**
     * Output info for each revision of a matching item
     */
    public static class GetItemFromAttributeItemRevOutput
    {
        /**
         * The item revision of an item that matches the item attribute specified.
         */
        public ModelObject itemRevision = null;

        /**
         * The datasets associated with the item revision.
         */
        public ModelObject[] datasets = new ModelObject[0];
    }

    /**
     * Response of <tt>getItemFromAttribute</tt>: output info for the matching items,
     * along with service-specific errors.
     */
    public static class GetItemFromAttributeResponse
    {
        /**
         * Output info for the matching items.
         */
        public GetItemFromAttributeItemOutput[] output = new GetItemFromAttributeItemOutput[0];

        /**
         * Collects all reported errors.
         */
        public ServiceData serviceData;
    }

    /**
     * Definition for a table cell.
     */
    public static class TableCellInfo
    {
        /** Row of the cell, first row is 1. */
        public int row;

        /** Column of hte cell, first column is 1. */
        public int column;

        /**
         * Extra anmotation information, normally not used. This is a comment describing the cell.
         */
        public String desc = "";

        /**
         * Data for the cell.
         */
        public TableCellValueTypeInfo value = new TableCellValueTypeInfo();
    }

    /**
     * Cell content information. The values can be of several types: string, logical, real, integer, date or date time.
     * Only string has been supported for now.
     */
    public static class TableCellValueTypeInfo
    {

        /**
         * Cell type. <br>
         * Only string has been supported for now.
         */
        public String type = "";

        /**
         * String values for the cell. If <code>type</code> is a string.
         */
        public String[] strValues = new String[0];
    }

    /**
     * This structure stores the table data.
     */
    public static class TableInfo
    {
        /**
         * The Table object being created, modified or read.
         */
        public ModelObject tableObject = null;

        /**
         * Description of the table content, currently not used.
         */
        public TableDefInfo tableDefInfo = new TableDefInfo();

        /**
         * Array of cell data
         */
        public TableCellInfo[] tableCells = new TableCellInfo[0];

    }

    /**
     * Describes the structure of the table
     */
    public static class TableDefInfo
    {

        /**
         * Number of rows in the table.
         */
        public int rows;

        /**
         * Number of columns in the table.
         */
        public int columns;

        /**
         * The names of the rows, can be empty. This is not used.
         */
        public String[] rowLabels = new String[0];

        /**
         * The names of the columns, can be empty. This is not used.
         */
        public String[] colLabels = new String[0];

        /**
         * A description of the content of the table, this is not used.
         */
        public ModelObject tableDef = null;
    }

    /**
     * This structure returns the results of the <code> getTableProperties </code> operation.
     */
    public static class GetTablePropertiesResponse
    {
        /**
         * Array of tables information
         */
        public TableInfo[] tableInfo = new TableInfo[0];

        /**
         * Collects all reported errors.
         */
        public ServiceData serviceData;

    }

    /**
     * Sets the properties of the specified tables. Any table rows and columns currently in the table ar removed and the
     * table is rebuilt from the supplied table definition information.
     *
     * @param tableData
     *        the table definition structure(s)
     *
     * @return Collects all reported errors.
     */
    @InputParam (names = "tableData")
    public ServiceData setTableProperties (TableInfo[] tableData);

    /**
     *  Gets the properties of the specified tables.
     *
     *
     *  @param inputObjects
     *   The Table objects to read.
     *
     *  @return
     *    This structure contains an array of tableInfo structures, 1 per input Table. 
     */
    @InputParam (names = "table")
    public GetTablePropertiesResponse getTableProperties (ModelObject[] inputObjects);
}
