package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrPlantResource
 *
 */
public class Mfg0BvrPlantResource extends ImanItemLine
{
    /**
     * Constructs an <code>Mfg0BvrPlantResource</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPlantResource(Type type, String uid)
    {
        // Adds two project-origin getters on top of ImanItemLine. All plant equipment subclasses
        // inherit them.
        super(type, uid);
    }

    /**
     * This API returns the property <b>mfg0HasProjectOrigin</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_mfg0HasProjectOrigin() throws NotLoadedException
    {
        // This key starts with lowercase mfg0 and is spelled differently from
        // Mfg0has_project_origin in Mfg0BvrProcess and Mfg0BvrProcessArea. Keep each literal as it
        // stands.
        return getPropertyObject("mfg0HasProjectOrigin").getBoolValue();
    }

    /**
     * This API returns the property <b>mfg0ProjectOrigin</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_mfg0ProjectOrigin() throws NotLoadedException
    {
        // Separate property from the flag above. Each lookup can throw NotLoadedException on its
        // own.
        return (ModelObject)getPropertyObject("mfg0ProjectOrigin").getModelObjectValue();
    }

}
