package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the Appearance BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class Appearance extends POM_object
{
    /**
     * Create an appearance object of the specified type with the specified unique id.
     */
    public Appearance(Type type, String uid)
    {
        // The type and uid are passed straight to the superclass; this constructor adds no state
        // of its own.
        super(type, uid);
    }

    /**
     * Gets the value of the parent property.
     * @return the parent property
     * @throws NotLoadedException
     */
    public Appearance get_parent() throws NotLoadedException
    {
        // The cast assumes the server returns an Appearance or null for parent; any other model
        // type raises ClassCastException here, not NotLoadedException.
        return (Appearance)(getPropertyObject("parent").getModelObjectValue());
    }

    /**
     * Gets the value of the appearance_root property.
     * @return the appearance_root property
     * @throws NotLoadedException
     */
    public AppearanceRoot get_appearance_root() throws NotLoadedException
    {
        // Throws NotLoadedException when appearance_root was not fetched with this object; load
        // the property before calling.
        return (AppearanceRoot)(getPropertyObject("appearance_root").getModelObjectValue());
    }

    /**
     * Gets the value of the creation_date property.
     * @return the creation_date property
     * @throws NotLoadedException
     */
    public Calendar get_creation_date() throws NotLoadedException
    {
        // The Calendar comes from the property object as it stands; whether it is shared or copied
        // is decided there.
        return getPropertyObject("creation_date").getCalendarValue();
    }

    /**
     * Gets the value of the ext_transform_rot00 property.
     * @return the ext_transform_rot00 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot00() throws NotLoadedException
    {
        // The rot, per, tra and invscale getters each read one property by name; a misspelt name
        // fails only at run time.
        return getPropertyObject("ext_transform_rot00").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot10 property.
     * @return the ext_transform_rot10 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot10() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot10").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot20 property.
     * @return the ext_transform_rot20 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot20() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot20").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_per0 property.
     * @return the ext_transform_per0 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_per0() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per0").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot01 property.
     * @return the ext_transform_rot01 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot01() throws NotLoadedException
    {
        // Each rot getter reads its own property by exact name, so renaming a getter must keep the
        // string unchanged.
        return getPropertyObject("ext_transform_rot01").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot11 property.
     * @return the ext_transform_rot11 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot11() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot11").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot21 property.
     * @return the ext_transform_rot21 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot21() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot21").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_per1 property.
     * @return the ext_transform_per1 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_per1() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per1").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot02 property.
     * @return the ext_transform_rot02 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot02() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot02").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot12 property.
     * @return the ext_transform_rot12 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot12() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot12").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_rot22 property.
     * @return the ext_transform_rot22 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_rot22() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_rot22").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_per2 property.
     * @return the ext_transform_per2 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_per2() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_per2").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_tra0 property.
     * @return the ext_transform_tra0 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_tra0() throws NotLoadedException
    {
        // The three tra values are read independently; a caller needing all three must have all
        // three properties loaded.
        return getPropertyObject("ext_transform_tra0").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_tra1 property.
     * @return the ext_transform_tra1 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_tra1() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra1").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_tra2 property.
     * @return the ext_transform_tra2 property
     * @throws NotLoadedException
     */
    public double get_ext_transform_tra2() throws NotLoadedException
    {
        return getPropertyObject("ext_transform_tra2").getDoubleValue();
    }

    /**
     * Gets the value of the ext_transform_invscale property.
     * @return the ext_transform_invscale property
     * @throws NotLoadedException
     */
    public double get_ext_transform_invscale() throws NotLoadedException
    {
        // invscale is returned as stored; this getter neither inverts nor checks it for zero.
        return getPropertyObject("ext_transform_invscale").getDoubleValue();
    }

    /**
     * Gets the value of the validity_date_in property.
     * @return the validity_date_in property
     * @throws NotLoadedException
     */
    public Calendar get_validity_date_in() throws NotLoadedException
    {
        // validity_date_in and validity_date_out are read separately; nothing here orders or
        // compares them.
        return getPropertyObject("validity_date_in").getCalendarValue();
    }

    /**
     * Gets the value of the validity_date_out property.
     * @return the validity_date_out property
     * @throws NotLoadedException
     */
    public Calendar get_validity_date_out() throws NotLoadedException
    {
        return getPropertyObject("validity_date_out").getCalendarValue();
    }

    /**
     * Gets the value of the validity_unit_in property.
     * @return the validity_unit_in property
     * @throws NotLoadedException
     */
    public int get_validity_unit_in() throws NotLoadedException
    {
        // The int value is returned as stored; no range check is applied to validity_unit_in or
        // validity_unit_out.
        return getPropertyObject("validity_unit_in").getIntValue();
    }

    /**
     * Gets the value of the validity_unit_out property.
     * @return the validity_unit_out property
     * @throws NotLoadedException
     */
    public int get_validity_unit_out() throws NotLoadedException
    {
        return getPropertyObject("validity_unit_out").getIntValue();
    }

    /**
     * Gets the value of the is_precise property.
     * @return the is_precise property
     * @throws NotLoadedException
     */
    public boolean get_is_precise() throws NotLoadedException
    {
        return getPropertyObject("is_precise").getBoolValue();
    }

    /**
     * Gets the value of the component_item_rev property.
     * @return the component_item_rev property
     * @throws NotLoadedException
     */
    public ItemRevision get_component_item_rev() throws NotLoadedException
    {
        // The cast to ItemRevision assumes the referenced object was built as that strong type, or
        // is null.
        return (ItemRevision)(getPropertyObject("component_item_rev").getModelObjectValue());
    }

    /**
     * Gets the value of the component_item property.
     * @return the component_item property
     * @throws NotLoadedException
     */
    public Item get_component_item() throws NotLoadedException
    {
        return (Item)(getPropertyObject("component_item").getModelObjectValue());
    }

    /**
     * Gets the value of the occ_thread property.
     * @return the occ_thread property
     * @throws NotLoadedException
     */
    public PSOccurrenceThread get_occ_thread() throws NotLoadedException
    {
        return (PSOccurrenceThread)(getPropertyObject("occ_thread").getModelObjectValue());
    }

    /**
     * Gets the value of the component_bom_view property.
     * @return the component_bom_view property
     * @throws NotLoadedException
     */
    public PSBOMView get_component_bom_view() throws NotLoadedException
    {
        return (PSBOMView)(getPropertyObject("component_bom_view").getModelObjectValue());
    }

    /**
     * Gets the value of the mapped_attrs property.
     * @return the mapped_attrs property
     * @throws NotLoadedException
     */
    public String[] get_mapped_attrs() throws NotLoadedException
    {
        // mapped_attrs here is a String array, unlike AppearanceAttrMapping, where the same name
        // holds definition objects.
        return getPropertyObject("mapped_attrs").getStringArrayValue();
    }

}
