/*
 * Exposes the single string property ec_type of this form, read by name through the inherited
 * getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EngChange_Revision_Master extends Form
{
    /**
     * Constructor
     */
    public EngChange_Revision_Master(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_ec_type() throws NotLoadedException
    {
        return getPropertyObject("ec_type").getStringValue();
    }
}
