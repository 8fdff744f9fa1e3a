package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Class ProxyLinkEng
 *
 */
public class ProxyLinkEng extends ProxyLink
{
    public ProxyLinkEng(Type type, String uid)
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
    public String get_obj_id() throws NotLoadedException
    {
        // The object number is held as a string, not as a reference to the object.
        return getPropertyObject("obj_id").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The object type of the object to which access is provided.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_obj_type() throws NotLoadedException
    {
        return getPropertyObject("obj_type").getStringValue(); //$NON-NLS-1$
    }

    /**
     * User name of the owner of the object represented by the proxy.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_owner_name() throws NotLoadedException
    {
        // Holds names as strings, so it keeps working without access to the user objects at the
        // remote site.
        return getPropertyObject("owner_name").getStringValue(); //$NON-NLS-1$
    }

    /**
     * Owning group of the object represented by the proxy.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public String get_owning_group() throws NotLoadedException
    {
        // A string name rather than a Group reference.
        return getPropertyObject("owning_group").getStringValue(); //$NON-NLS-1$
    }

    /**
     * The creation date of the object.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public Calendar get_create_date() throws NotLoadedException
    {
        // Reflects the creation date of the represented object, not of the proxy itself.
        return getPropertyObject("create_date").getCalendarValue(); //$NON-NLS-1$
    }

}
