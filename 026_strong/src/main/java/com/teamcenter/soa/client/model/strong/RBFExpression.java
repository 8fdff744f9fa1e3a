package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The RBFExpression class represents a Teamcenter RBFExpression object.
 *
 */
public class RBFExpression extends RBFParamDef
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFExpression(Type type, String uid)
    {
        // RBFInput and RBFTableColumn extend this class. They inherit get_is_expression along with
        // the RBFParamDef getters.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>is_expression</em> property.
     *
     * @return the <em>is_expression</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public boolean get_is_expression() throws NotLoadedException
    {
        // Read as a primitive boolean, so callers never see null here.
        return getPropertyObject("is_expression").getBoolValue();
    }

}
