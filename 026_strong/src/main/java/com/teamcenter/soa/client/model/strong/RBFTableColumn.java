package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RBFTableColumn class represents a Teamcenter RBFTableColumn object.
 *
 */
public class RBFTableColumn extends RBFExpression
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFTableColumn(Type type, String uid)
    {
        // Extends RBFExpression, so besides the two getters here it also exposes
        // get_is_expression, get_data_type, get_column_name and get_lov_name.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>column_type</em> property.
     *
     * @return the <em>column_type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_column_type() throws NotLoadedException
    {
        return getPropertyObject("column_type").getIntValue();
    }

    /**
     * Gets the value of the <em>property_name</em> property.
     *
     * @return the <em>property_name</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_property_name() throws NotLoadedException
    {
        // property_name is returned as a string and is not checked against any property here.
        return getPropertyObject("property_name").getStringValue();
    }

}
