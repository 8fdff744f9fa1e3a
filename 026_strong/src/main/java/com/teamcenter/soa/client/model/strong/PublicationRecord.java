package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Class PublicationRecord
 * Record of a published object.
 *
 */
public class PublicationRecord extends POM_object
{
    /**
     * Holds copied attributes of the published object as plain values rather than references.
     */
    public PublicationRecord(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The unique identifier of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_tag() throws NotLoadedException
    {
        // The object's identifier is held as a string, not as a ModelObject reference.
        return getPropertyObject("pubr_object_tag").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The owning site of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_pubr_owning_site() throws NotLoadedException
    {
        // The site is a raw int identifier, not a site object.
        return getPropertyObject("pubr_owning_site").getIntValue(); //$NON-NLS-1$
    }

    /**
     * Date on which the publication took place.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_pubr_pub_date() throws NotLoadedException
    {
        return getPropertyObject("pubr_pub_date").getCalendarValue(); //$NON-NLS-1$
    }

    /**
     * The POM class of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_class() throws NotLoadedException
    {
        // Both the class and the type are stored, because the POM class and the object type can
        // differ.
        return getPropertyObject("pubr_object_class").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The object type of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_type() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_type").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The object ID of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_id() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_id").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The name of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_name() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The owner ID (owning_user).
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_owner_id() throws NotLoadedException
    {
        // A string copy of the owning user, with no link to the User object.
        return getPropertyObject("pubr_owner_id").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The group ID of the object published (owning_group).
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_group_id() throws NotLoadedException
    {
        // A string copy of the owning group, with no link to the Group object.
        return getPropertyObject("pubr_group_id").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The description of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_desc() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_desc").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The date on which the object was created.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_pubr_object_create_date() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_create_date").getCalendarValue(); //$NON-NLS-1$
    }

    /**
     * Status names of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_pubr_object_status_names() throws NotLoadedException
    {
        // Multi-valued, and holds one entry for each status name.
        return getPropertyObject("pubr_object_status_names").getStringArrayValue(); //$NON-NLS-1$
    }

    /**
     * Publication record flags.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_pubr_flag() throws NotLoadedException
    {
        // Returns the raw int flags; the meaning of individual bits is not defined here.
        return getPropertyObject("pubr_flag").getIntValue(); //$NON-NLS-1$
    }

    /**
     * List of AppRefs for the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String[] get_pubr_appref() throws NotLoadedException
    {
        // Multi-valued, so several AppRefs can be recorded for one object.
        return getPropertyObject("pubr_appref").getStringArrayValue(); //$NON-NLS-1$
    }

    /**
     * Name(s) of project(s) that the object published belongs to.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_project_name() throws NotLoadedException
    {
        // Although several project names may apply, the value is read as a single string, not an
        // array.
        return getPropertyObject("pubr_project_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The revision ID of the object published.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_pubr_object_rev_id() throws NotLoadedException
    {
        return getPropertyObject("pubr_object_rev_id").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Identifier context names of the object published.
     *
     * @return
     * @throws NotLoadedException
     *   if the property value has not been loaded.
     */
     public String[] get_pubr_idcxt_names() throws NotLoadedException
    {
        // Stored as a string array of context names.
        return getPropertyObject("pubr_idcxt_names").getStringArrayValue(); //$NON-NLS-1$
    }

     /**
      * Identifier IDs of the object published.
      *
      * @return
      * @throws NotLoadedException
      *   if the property value has not been loaded.
      */
     public String[] get_pubr_idfr_ids() throws NotLoadedException
    {
        // Returned as a separate array from pubr_idcxt_names, and their alignment is not checked
        // here.
        return getPropertyObject("pubr_idfr_ids").getStringArrayValue(); //$NON-NLS-1$
    }

    /**
     * Domain corresponding to the object
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_fnd0pubr_domain() throws NotLoadedException
    {
        return getPropertyObject("fnd0pubr_domain").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Key value corresponding to the object
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_fnd0pubr_key_value() throws NotLoadedException
    {
        // Read together with fnd0pubr_domain as a domain and key value.
        return getPropertyObject("fnd0pubr_key_value").getStringValue(); //$NON-NLS-1$
    }

}
