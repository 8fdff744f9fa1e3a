package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Client model object for the Teamcenter type <b> CadAttrMappingDefinition </b>.
 */
public class CadAttrMappingDefinition extends POM_object
{
    /**
     * Create and initialize a modeled object of type CadAttrMappingDefinition.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CadAttrMappingDefinition(final Type type, final String uid)
    {
        // Every getter below reads a property by its literal name, so each string must match the
        // server attribute name exactly.
        super(type, uid);
    }

    /**
     * Gets the value of the {@code attr_title} attribute.
     * @return the property value.
     */
    public String get_attr_title()
        throws NotLoadedException
    {
        return getPropertyObject("attr_title").getStringValue();
    }

    /**
     * Gets the value of the {@code item_type_name} attribute.
     * @return the property value.
     */
    public String get_item_type_name()
        throws NotLoadedException
    {
        return getPropertyObject("item_type_name").getStringValue();
    }

    /**
     * Gets the value of the {@code dataset_type_name} attribute.
     * @return the property value.
     */
    public String get_dataset_type_name()
        throws NotLoadedException
    {
        return getPropertyObject("dataset_type_name").getStringValue();
    }

    /**
     * Gets the value of the {@code cad_master} attribute.
     * @return the property value.
     */
    public boolean get_cad_master()
        throws NotLoadedException
    {
        // The boolean flags each throw NotLoadedException when their property was not loaded,
        // rather than returning false.
        return getPropertyObject("cad_master").getBoolValue();
    }

    /**
     * Gets the value of the {@code iman_master} attribute.
     * @return the property value.
     */
    public boolean get_iman_master()
        throws NotLoadedException
    {
        return getPropertyObject("iman_master").getBoolValue();
    }

    /**
     * Gets the value of the {@code freezable} attribute.
     * @return the property value.
     */
    public boolean get_freezable()
        throws NotLoadedException
    {
        return getPropertyObject("freezable").getBoolValue();
    }

    /**
     * Gets the value of the {@code required} attribute.
     * @return the property value.
     */
    public boolean get_required()
        throws NotLoadedException
    {
        return getPropertyObject("required").getBoolValue();
    }

    /**
     * Gets the value of the {@code write_once} attribute.
     * @return the property value.
     */
    public boolean get_write_once()
        throws NotLoadedException
    {
        return getPropertyObject("write_once").getBoolValue();
    }

    /**
     * Gets the value of the {@code allow_null_value} attribute.
     * @return the property value.
     */
    public boolean get_allow_null_value()
        throws NotLoadedException
    {
        return getPropertyObject("allow_null_value").getBoolValue();
    }

    /**
     * Gets the value of the {@code description} attribute.
     * @return the property value.
     */
    public String get_description()
        throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }

    /**
     * Gets the value of the {@code default_value} attribute.
     * @return the property value.
     */
    public String get_default_value()
        throws NotLoadedException
    {
        return getPropertyObject("default_value").getStringValue();
    }

    /**
     * Gets the value of the {@code state} attribute.
     * @return the property value.
     */
    public int get_state()
        throws NotLoadedException
    {
        // state, mapping_type and preference_scope come back as raw ints; this class gives no
        // meaning to their values.
        return getPropertyObject("state").getIntValue();
    }

    /**
     * Gets the value of the {@code mapping_type} attribute.
     * @return the property value.
     */
    public int get_mapping_type()
        throws NotLoadedException
    {
        return getPropertyObject("mapping_type").getIntValue();
    }

    /**
     * Gets the value of the {@code constant_value} attribute.
     * @return the property value.
     */
    public String get_constant_value()
        throws NotLoadedException
    {
        return getPropertyObject("constant_value").getStringValue();
    }

    /**
     * Gets the value of the {@code preference_name} attribute.
     * @return the property value.
     */
    public String get_preference_name()
        throws NotLoadedException
    {
        return getPropertyObject("preference_name").getStringValue();
    }

    /**
     * Gets the value of the {@code preference_scope} attribute.
     * @return the property value.
     */
    public int get_preference_scope()
        throws NotLoadedException
    {
        return getPropertyObject("preference_scope").getIntValue();
    }

    /**
     * Gets the value of the {@code mapping_parts} attribute.
     * @return the property value.
     */
    public CadAttrMappingDefPart[] get_mapping_parts()
        throws NotLoadedException
    {
        // The list holds generic model objects; they are copied into a typed array below.
        List<ModelObject> mobs = getPropertyObject("mapping_parts").getModelObjectListValue();
        // toArray throws ArrayStoreException if any element is not a CadAttrMappingDefPart, and an
        // empty list yields an empty array. Changing the returned array does not change the loaded
        // property.
        return mobs.toArray(new CadAttrMappingDefPart[mobs.size()]);
    }

    /**
     * Gets the value of the {@code fnd0one_to_many_master} attribute.
     * @return the property value.
     */
    public boolean get_fnd0one_to_many_master()
        throws NotLoadedException
    {
        return getPropertyObject("fnd0one_to_many_master").getBoolValue();
    }

    /**
     * Gets the value of the {@code is_hard_coded} attribute.
     * @return the property value.
     */
    public boolean get_is_hard_coded()
        throws NotLoadedException
    {
        return getPropertyObject("is_hard_coded").getBoolValue();
    }
}
