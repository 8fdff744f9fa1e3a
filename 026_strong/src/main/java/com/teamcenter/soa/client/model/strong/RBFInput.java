package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RBFInput class represents a Teamcenter RBFInput object.
 *
 */
public class RBFInput extends RBFExpression
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFInput(Type type, String uid)
    {
        // Inherits get_is_expression from RBFExpression, and get_data_type, get_column_name and
        // get_lov_name from RBFParamDef.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>input_type</em> property.
     *
     * @return the <em>input_type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_input_type() throws NotLoadedException
    {
        // input_type is an int code and type_name is a string, and the two are read independently.
        return getPropertyObject("input_type").getIntValue();
    }

    /**
     * Gets the value of the <em>type_name</em> property.
     *
     * @return the <em>type_name</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_type_name() throws NotLoadedException
    {
        return getPropertyObject("type_name").getStringValue();
    }

}
