package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * ColumnOrderRel represents the relation between a column configuration and one of its columns. It stores column-specific properties such as whether or not the column is sorted.
 */
public class Fnd0ColumnOrderRel extends Fnd0UIConfigOrderRel
{
    /**
     * The constructor only forwards to Fnd0UIConfigOrderRel.
     */
    public Fnd0ColumnOrderRel(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The pixel width of the column in the column configuration.
     * @return 
     * <br><br>Original Type Name: <b>Integer</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public int get_fnd0PixelWidth() throws NotLoadedException
    {
        // This is an integer pixel width, unlike the string widths held in
        // Fnd0ColumnConfiguration.
        return getPropertyObject("fnd0PixelWidth").getIntValue();
    }

    /**
     * The column will be sorted upon applying the column configuration if this property is set to true.
     * @return 
     * <br><br>Original Type Name: <b>LOGICAL</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public boolean get_fnd0IsSortByColumn() throws NotLoadedException
    {
        // This is a boolean read. fnd0SortDirection only matters when it is true.
        return getPropertyObject("fnd0IsSortByColumn").getBoolValue();
    }

    /**
     * This property determines if the column's value is sorted in an ascending or descending manner.
     * @return 
     * <br><br>Original Type Name: <b>STRING</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public String get_fnd0SortDirection() throws NotLoadedException
    {
        // The direction is a raw string, and no values are checked here.
        return getPropertyObject("fnd0SortDirection").getStringValue();
    }
}
