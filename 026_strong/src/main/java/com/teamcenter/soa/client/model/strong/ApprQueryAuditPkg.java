package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * This class represents the ApprQueryAuditPkg BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprQueryAuditPkg extends ApprUpdChangePkg
{
    /**
     * Create an apprqueryauditpkg object of the specified type with the specified unique id.
     */
    public ApprQueryAuditPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the appearance_root property.
     * @return the appearance_root property
     * @throws NotLoadedException
     */
    public AppearanceRoot get_appearance_root() throws NotLoadedException
    {
        // The cast assumes appearance_root is an AppearanceRoot or null.
        return (AppearanceRoot)(getPropertyObject("appearance_root").getModelObjectValue());
    }

    /**
     * Gets the value of the queued_date property.
     * @return the queued_date property
     * @throws NotLoadedException
     */
    public Calendar get_queued_date() throws NotLoadedException
    {
        return getPropertyObject("queued_date").getCalendarValue();
    }

    /**
     * Gets the value of the query_date_arg property.
     * @return the query_date_arg property
     * @throws NotLoadedException
     */
    public Calendar get_query_date_arg() throws NotLoadedException
    {
        return getPropertyObject("query_date_arg").getCalendarValue();
    }

    /**
     * Gets the value of the query_search_on_unit_no_arg property.
     * @return the query_search_on_unit_no_arg property
     * @throws NotLoadedException
     */
    public boolean get_query_search_on_unit_no_arg() throws NotLoadedException
    {
        // This flag is read on its own; nothing here ties it to query_date_arg or
        // query_unit_no_arg.
        return getPropertyObject("query_search_on_unit_no_arg").getBoolValue();
    }

    /**
     * Gets the value of the query_unit_no_arg property.
     * @return the query_unit_no_arg property
     * @throws NotLoadedException
     */
    public int get_query_unit_no_arg() throws NotLoadedException
    {
        // The unit number is returned even when the flag is false; the caller decides which
        // argument applies.
        return getPropertyObject("query_unit_no_arg").getIntValue();
    }

}
