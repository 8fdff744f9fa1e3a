package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrToolRequirement</b>.
 *
 */
public class Mfg0BvrToolRequirement extends Mfg0BvrLogicalAssignment
{
    /**
     * Represents object Mfg0BvrToolRequirement.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrToolRequirement(Type type, String uid)
    {
        // Inherits from Mfg0BvrLogicalAssignment and adds one boolean property.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0OverrideCriteria</b>.
     */
    public boolean get_Mfg0OverrideCriteria() throws NotLoadedException
    {
        // Read as a boolean; the getter throws NotLoadedException if Mfg0OverrideCriteria is not
        // loaded.
        return getPropertyObject("Mfg0OverrideCriteria").getBoolValue();
    }
}
