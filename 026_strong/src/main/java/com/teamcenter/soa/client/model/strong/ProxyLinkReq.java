package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Class ProxyLinkReq
 *
 */
public class ProxyLinkReq extends ProxyLink
{
    public ProxyLinkReq(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The object number of the object to which access is provided.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_obj_id_num() throws NotLoadedException
    {
        // The identifier is a single string.
        return getPropertyObject("obj_id_num").getStringValue(); //$NON-NLS-1$
    }

    /**
     * A list of identifiers grouped to define this object.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_obj_id_num_list() throws NotLoadedException
    {
        // Despite "list" in its name, this is read as a single string, not an array.
        return getPropertyObject("obj_id_num_list").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Identifier of the user who made the last change to this requirement.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_last_mod_user() throws NotLoadedException
    {
        return getPropertyObject("last_mod_user").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The date and time when the last modification took place.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_last_mod_date() throws NotLoadedException
    {
        // Paired with last_mod_user, which records who made the change.
        return getPropertyObject("last_mod_date").getCalendarValue(); //$NON-NLS-1$
    }

}
