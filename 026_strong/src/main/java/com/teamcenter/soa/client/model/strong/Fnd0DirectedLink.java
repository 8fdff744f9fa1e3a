/*
 * Wraps a link object with four properties read by fixed keys: two endpoint references, a category
 * string and a data reference.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0DirectedLink extends POM_object
{
    public Fnd0DirectedLink(Type poType, String uid)
    {
        super(poType, uid);
    }
    /**
     * Both endpoints and the data reference come back as untyped ModelObject values; no cast is
     * applied.
     */
    public ModelObject get_fnd0Left() throws NotLoadedException{
        return getPropertyObject("fnd0Left").getModelObjectValue();
    }
    public ModelObject get_fnd0Right() throws NotLoadedException{
        return getPropertyObject("fnd0Right").getModelObjectValue();
    }
    public String get_fnd0Category() throws NotLoadedException{
        return getPropertyObject("fnd0Category").getStringValue();
    }
    public ModelObject get_fnd0DataReference() throws NotLoadedException{
        return getPropertyObject("fnd0DataReference").getModelObjectValue();
    }
}
