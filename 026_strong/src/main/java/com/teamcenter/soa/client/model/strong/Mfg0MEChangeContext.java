package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Mfg0MEChangeContext class represents the Mfg0MEChangeContext Business Object.
 */
public class Mfg0MEChangeContext extends POM_object 
{


    /**
     * Constructs a Mfg0MEChangeContext Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MEChangeContext(Type type, String dataOptions)
    {
        // Both arguments go unchanged to POM_object; no fields are kept.
        super(type, dataOptions);
    }


    /**
     * Get the <b>mfg0sourceContext</b> property of this object.
     *
     * @return value of <b>mfg0sourceContext</b>
     */
    public MEAppearancePathNode get_mfg0sourceContext() throws NotLoadedException
    {
        // The cast fails with ClassCastException if mfg0sourceContext refers to anything other
        // than an MEAppearancePathNode.
        return (MEAppearancePathNode) getPropertyObject("mfg0sourceContext").getModelObjectValue();
    }

    /**
     * Get the <b>mfg0changedObject</b> property of this object.
     *
     * @return value of <b>mfg0changedObject</b>
     */
    public POM_object get_mfg0changedObject() throws NotLoadedException
    {
        // This is typed only as POM_object, so callers must check the concrete type before
        // narrowing it.
        return (POM_object) getPropertyObject("mfg0changedObject").getModelObjectValue();
    }

    /**
     * Get the <b>mfg0changeType</b> property of this object.
     *
     * @return value of <b>mfg0changeType</b>
     */
    public String get_mfg0changeType() throws NotLoadedException
    {
        // Returned as a raw string; no mapping to fixed values is done here.
        return getPropertyObject("mfg0changeType").getStringValue();
    }

}
