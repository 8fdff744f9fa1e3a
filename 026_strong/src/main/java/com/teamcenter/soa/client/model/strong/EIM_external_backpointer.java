/*
 * POM_object subtype with one accessor, which reads the to_reference property through the
 * inherited property lookup and returns it as an untyped ModelObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EIM_external_backpointer extends POM_object
{
    public EIM_external_backpointer(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_to_reference() throws NotLoadedException
    {
        // No cast is applied here, so callers receive whatever model object the property holds.
        return getPropertyObject("to_reference").getModelObjectValue();
    }

}
