package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The PublishedObject class represents a Teamcenter PublishedObject object.
 *
 */
public class PublishedObject extends RuntimeBusinessObject
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public PublishedObject(Type type, String uid)
    {
        // Type and uid go to RuntimeBusinessObject unchanged. This class keeps no fields, so each
        // getter below looks its property up by name on every call.
        super(type, uid);
    }

    /**
     * Gets the value of the <em>po_object_name</em> property.
     *
     * @return the <em>po_object_name</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_name() throws NotLoadedException
    {
        // The literal must match the server property name exactly, because a misspelling is not
        // caught at compile time. The same holds for every getter in these classes.
        return getPropertyObject("po_object_name").getStringValue();
    }

    /**
     * Gets the value of the <em>po_object_id</em> property.
     *
     * @return the <em>po_object_id</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_id() throws NotLoadedException
    {
        return getPropertyObject("po_object_id").getStringValue();
    }

    /**
     * Gets the value of the <em>po_object_rev_id</em> property.
     *
     * @return the <em>po_object_rev_id</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_rev_id() throws NotLoadedException
    {
        // Kept apart from po_object_id, so a caller needing both makes two calls, and each call
        // can throw on its own if its property was not loaded.
        return getPropertyObject("po_object_rev_id").getStringValue();
    }

    /**
     * Gets the value of the <em>po_object_type</em> property.
     *
     * @return the <em>po_object_type</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_type() throws NotLoadedException
    {
        return getPropertyObject("po_object_type").getStringValue();
    }

    /**
     * Gets the value of the <em>po_object_class</em> property.
     *
     * @return the <em>po_object_class</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_class() throws NotLoadedException
    {
        return getPropertyObject("po_object_class").getStringValue();
    }

    /**
     * Gets the value of the <em>po_owner_id</em> property.
     *
     * @return the <em>po_owner_id</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_owner_id() throws NotLoadedException
    {
        return getPropertyObject("po_owner_id").getStringValue();
    }

    /**
     * Gets the value of the <em>po_group_id</em> property.
     *
     * @return the <em>po_group_id</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_group_id() throws NotLoadedException
    {
        return getPropertyObject("po_group_id").getStringValue();
    }

    /**
     * Gets the value of the <em>po_owning_site</em> property.
     *
     * @return the <em>po_owning_site</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public int get_po_owning_site() throws NotLoadedException
    {
        // Read with getIntValue, so the result is a primitive int and never null. Switching the
        // accessor would change this method's signature.
        return getPropertyObject("po_owning_site").getIntValue();
    }

    /**
     * Gets the value of the <em>po_pub_date</em> property.
     *
     * @return the <em>po_pub_date</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public Calendar get_po_pub_date() throws NotLoadedException
    {
        // po_pub_date and po_object_creation_date are separate properties, and loading one does
        // not make the other readable.
        return getPropertyObject("po_pub_date").getCalendarValue();
    }

    /**
     * Gets the value of the <em>po_object_tag</em> property.
     *
     * @return the <em>po_object_tag</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public ModelObject get_po_object_tag() throws NotLoadedException
    {
        // Returned as a plain ModelObject with no cast, so the caller chooses which strong type to
        // test for.
        return getPropertyObject("po_object_tag").getModelObjectValue();
    }

    /**
     * Gets the value of the <em>po_object_desc</em> property.
     *
     * @return the <em>po_object_desc</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_desc() throws NotLoadedException
    {
        return getPropertyObject("po_object_desc").getStringValue();
    }

    /**
     * Gets the value of the <em>po_object_creation_date</em> property.
     *
     * @return the <em>po_object_creation_date</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public Calendar get_po_object_creation_date() throws NotLoadedException
    {
        return getPropertyObject("po_object_creation_date").getCalendarValue();
    }

    /**
     * Gets the value of the <em>po_object_rel_stat_names</em> property.
     *
     * @return the <em>po_object_rel_stat_names</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_rel_stat_names() throws NotLoadedException
    {
        // Returned as one String, not an array, and this getter does no splitting of its own.
        return getPropertyObject("po_object_rel_stat_names").getStringValue();
    }

    /**
     * Gets the value of the <em>po_object_obid</em> property.
     *
     * @return the <em>po_object_obid</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_object_obid() throws NotLoadedException
    {
        return getPropertyObject("po_object_obid").getStringValue();
    }

    /**
     * Gets the value of the <em>po_idcxt_names</em> property.
     *
     * @return the <em>po_idcxt_names</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_idcxt_names() throws NotLoadedException
    {
        // po_idcxt_names and po_idfr_ids are likewise single strings read separately, so loading
        // one does not cover the other.
        return getPropertyObject("po_idcxt_names").getStringValue();
    }

    /**
     * Gets the value of the <em>po_idfr_ids</em> property.
     *
     * @return the <em>po_idfr_ids</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public String get_po_idfr_ids() throws NotLoadedException
    {
        return getPropertyObject("po_idfr_ids").getStringValue();
    }

}
