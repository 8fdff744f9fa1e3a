package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Defines granular column-level specifications contained within this column configuration.
 */
public class Fnd0ColumnConfiguration extends Fnd0UIConfiguration
{
    /**
     * The constructor only forwards to Fnd0UIConfiguration.
     */
    public Fnd0ColumnConfiguration(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The column name being defined. Multiple column names can be defined in a column configuration.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0ColumnNames() throws NotLoadedException
    {
        // The column arrays in this class are read independently. Nothing here enforces that the
        // names, descriptions and widths have equal lengths.
        return getPropertyObject("fnd0ColumnNames").getStringArrayValue();
    }

    /**
     * The column description visible to the end user and to initial rendering frameworks.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0ColumnDescs() throws NotLoadedException
    {
        return getPropertyObject("fnd0ColumnDescs").getStringArrayValue();
    }

    /**
     * The column width values being followed by default.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0ColumnWidths() throws NotLoadedException
    {
        // Widths are strings, not numbers, so callers parse them. Fnd0ColumnOrderRel holds an
        // integer pixel width instead.
        return getPropertyObject("fnd0ColumnWidths").getStringArrayValue();
    }

    /**
     * The string representation of the value being used to filter column values.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0FilterValues() throws NotLoadedException
    {
        // These values are read separately from fnd0FilterOperators. Pairing them by index is up
        // to the caller.
        return getPropertyObject("fnd0FilterValues").getStringArrayValue();
    }

    /**
     * The operator applied to the filter value being used for filtering column values.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String[] get_fnd0FilterOperators() throws NotLoadedException
    {
        // The operators are returned as raw strings, and no parsing is done here.
        return getPropertyObject("fnd0FilterOperators").getStringArrayValue();
    }
}
