package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client model object for the Teamcenter type <b> CadAttrMappingDefPartProp </b>.
 */
public class CadAttrMappingDefPartProp extends CadAttrMappingDefPart
{
    /**
     * Create and initialize a modeled object of type CadAttrMappingDefPartProp.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CadAttrMappingDefPartProp(final Type type, final String uid)
    {
        // The type and uid pass unchanged to the parent; property_name is the only value this
        // subtype adds.
        super(type, uid);
    }

    /**
     * Gets the value of the {@code property_name} attribute.
     * @return the property value.
     */
    public String get_property_name()
        throws NotLoadedException
    {
        // Throws NotLoadedException unless property_name was loaded, so a caller must request it
        // before reading.
        return getPropertyObject("property_name").getStringValue();
    }
}
