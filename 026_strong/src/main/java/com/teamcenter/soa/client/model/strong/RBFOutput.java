package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RBFOutput class represents a Teamcenter RBFOutput object.
 *
 */
public class RBFOutput extends RBFParamDef
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFOutput(Type type, String uid)
    {
        // Extends RBFParamDef directly, so unlike RBFInput it has no get_is_expression.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>output_type</em> property.
     *
     * @return the <em>output_type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_output_type() throws NotLoadedException
    {
        // output_type is returned as the raw int with no mapping.
        return getPropertyObject("output_type").getIntValue();
    }

}
