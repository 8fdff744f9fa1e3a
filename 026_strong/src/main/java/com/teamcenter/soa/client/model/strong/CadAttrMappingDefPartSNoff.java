package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client model object for the Teamcenter type <b> CadAttrMappingDefPartSNoff </b>.
 */
public class CadAttrMappingDefPartSNoff extends CadAttrMappingDefPart
{
    /**
     * Create and initialize a modeled object of type CadAttrMappingDefPartSNoff.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CadAttrMappingDefPartSNoff(final Type type, final String uid)
    {
        // The type and uid pass unchanged to the parent; role_name and level_name are each read on
        // demand.
        super(type, uid);
    }

    /**
     * Gets the value of the {@code role_name} attribute.
     * @return the property value.
     */
    public String get_role_name()
        throws NotLoadedException
    {
        // Throws NotLoadedException unless role_name was loaded; level_name must be loaded
        // separately.
        return getPropertyObject("role_name").getStringValue();
    }

    /**
     * Gets the value of the {@code level_name} attribute.
     * @return the property value.
     */
    public String get_level_name()
        throws NotLoadedException
    {
        return getPropertyObject("level_name").getStringValue();
    }
}
