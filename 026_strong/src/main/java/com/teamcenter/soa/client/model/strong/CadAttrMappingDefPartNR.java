package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client model object for the Teamcenter type <b> CadAttrMappingDefPartNR </b>.
 */
public class CadAttrMappingDefPartNR extends CadAttrMappingDefPart
{
    /**
     * Create and initialize a modeled object of type CadAttrMappingDefPartNR.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CadAttrMappingDefPartNR(final Type type, final String uid)
    {
        // The type and uid pass unchanged to the parent; this subtype holds its relationship and
        // type names only as loaded properties.
        super(type, uid);
    }

    /**
     * Gets the value of the {@code relationship_name} attribute.
     * @return the property value.
     */
    public String get_relationship_name()
        throws NotLoadedException
    {
        // Throws NotLoadedException unless relationship_name was loaded for this object.
        return getPropertyObject("relationship_name").getStringValue();
    }

    /**
     * Gets the value of the {@code type_name} attribute.
     * @return the property value.
     */
    public String get_type_name()
        throws NotLoadedException
    {
        return getPropertyObject("type_name").getStringValue();
    }
}
