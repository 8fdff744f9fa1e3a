/*
 * Reads the record of an exported object link: the exported object both as a reference and as a
 * uid string, the application guid, the exporting user, the last export date and two integer
 * codes, each fetched by name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class ExportedProxyLink extends POM_object
{
    /**
     * Constructor
     */
    public ExportedProxyLink(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Returns an untyped ModelObject, unlike the string from get_exp_obj_uid, so callers needing
     * the concrete class must test it first.
     */
    public ModelObject get_exp_obj_tag() throws NotLoadedException
    {
        return getPropertyObject("exp_obj_tag")
                .getModelObjectValue();
    }

    public String get_exp_obj_uid() throws NotLoadedException
    {
        return getPropertyObject("exp_obj_uid").getStringValue();
    }

    public String get_app_guid() throws NotLoadedException
    {
        return getPropertyObject("app_guid").getStringValue();
    }

    public String get_exporting_user() throws NotLoadedException
    {
        return getPropertyObject("exporting_user").getStringValue();
    }

    public Calendar get_last_export_date() throws NotLoadedException
    {
        return getPropertyObject("last_export_date").getCalendarValue();
    }

    /**
     * link_type and status are raw ints, and nothing here decodes them.
     */
    public int get_link_type() throws NotLoadedException
    {
        return getPropertyObject("link_type").getIntValue();
    }

    public int get_status() throws NotLoadedException
    {
        return getPropertyObject("status").getIntValue();
    }
}
