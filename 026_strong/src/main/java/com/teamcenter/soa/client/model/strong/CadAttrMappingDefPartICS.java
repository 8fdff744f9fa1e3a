package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client model object for the Teamcenter type <b> CadAttrMappingDefPartICS </b>.
 */
public class CadAttrMappingDefPartICS extends CadAttrMappingDefPart
{
    /**
     * Create and initialize a modeled object of type CadAttrMappingDefPartICS.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CadAttrMappingDefPartICS(final Type type, final String uid)
    {
        // The type and uid pass unchanged to the parent constructor; this class adds only typed
        // getters over properties the parent stores.
        super(type, uid);
    }

    /**
     * Gets the value of the {@code type_id} attribute.
     * @return the property value.
     */
    public String get_type_id()
        throws NotLoadedException
    {
        return getPropertyObject("type_id").getStringValue();
    }

    /**
     * Gets the value of the {@code attr_id} attribute.
     * @return the property value.
     */
    public int get_attr_id()
        throws NotLoadedException
    {
        // Throws NotLoadedException when attr_id was not fetched for this object, rather than
        // returning a default such as zero.
        return getPropertyObject("attr_id").getIntValue();
    }

    /**
     * Gets the value of the {@code class_id} attribute.
     * @return the property value.
     */
    public String get_class_id()
        throws NotLoadedException
    {
        return getPropertyObject("class_id").getStringValue();
    }

    /**
     * Gets the value of the {@code fnd0attr_vla} attribute.
     * @return the property value.
     */
    public int get_fnd0attr_vla()
        throws NotLoadedException
    {
        // Read as an int like attr_id; a caller that needs the value must have loaded fnd0attr_vla
        // first.
        return getPropertyObject("fnd0attr_vla").getIntValue();
    }
}
