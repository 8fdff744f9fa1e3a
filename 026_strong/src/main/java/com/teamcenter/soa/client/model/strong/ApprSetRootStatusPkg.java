package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The class is a package in the appearance queue that indicates that to set the
 * status of roots.
 *
 */
public class ApprSetRootStatusPkg extends ApprUpdChangePkg
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprSetRootStatusPkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The entry time for queue ordering.
     */
    public Calendar get_queue_date() throws NotLoadedException
    {
        // This date is separate from the order_by_date that the parent class provides.
        return getPropertyObject("queue_date").getCalendarValue();
    }

    /**
     * The root that wants the status changed.
     */
    public AppearanceRoot get_appearance_root() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an AppearanceRoot.
        return (AppearanceRoot) getPropertyObject("appearance_root").getModelObjectValue();
    }

    /**
     * The status to set on the target root.
     */
    public int get_target_status() throws NotLoadedException
    {
        // The status is a raw int code, returned without a range check.
        return getPropertyObject("target_status").getIntValue();
    }

}
