package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RBFCell class represents a Teamcenter RBFCell object.
 *
 */
public class RBFCell extends BusinessElement
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFCell(Type type, String uid)
    {
        // Extends BusinessElement directly, not RBFParamDef. Its get_column_name is therefore a
        // separate method from the one in RBFParamDef, though both read "column_name".
        super(type, uid);
    }

    /**
     * Gets the value of the <em>column_name</em> property.
     *
     * @return the <em>column_name</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_column_name() throws NotLoadedException
    {
        return getPropertyObject("column_name").getStringValue();
    }

    /**
     * Gets the value of the <em>left_operand</em> property.
     *
     * @return the <em>left_operand</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_left_operand() throws NotLoadedException
    {
        // left_operand and right_operand are plain strings, and nothing here parses them.
        return getPropertyObject("left_operand").getStringValue();
    }

    /**
     * Gets the value of the <em>right_operand</em> property.
     *
     * @return the <em>right_operand</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_right_operand() throws NotLoadedException
    {
        return getPropertyObject("right_operand").getStringValue();
    }

    /**
     * Gets the value of the <em>cell_operator</em> property.
     *
     * @return the <em>cell_operator</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_cell_operator() throws NotLoadedException
    {
        // cell_operator is returned as the raw int with no mapping to an operator.
        return getPropertyObject("cell_operator").getIntValue();
    }

}
