package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PseudoFolder
 *
 */
public class PseudoFolder extends RuntimeBusinessObject
{
    /**
     * A runtime object that presents a property of its owner in the form of a folder.
     */
    public PseudoFolder(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The owning object
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public ModelObject get_owning_object() throws NotLoadedException
    {
        // The owner is untyped, so callers must cast it themselves.
        return getPropertyObject("owning_object").getModelObjectValue(); //$NON-NLS-1$
    }

    /**
     * Name of attach property
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_property_name() throws NotLoadedException
    {
        // Names the property on the owning object that this folder presents.
        return getPropertyObject("property_name").getStringValue(); //$NON-NLS-1$
    }

}
