package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * The class is the top-level object for managing registered events in the
 * appearance queue.
 *
 */
public class ApprUpdChangePkg extends POM_object
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdChangePkg(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The processing status of the change package.
     */
    public int get_processing_status() throws NotLoadedException
    {
        // The status is a raw int code that is not interpreted here.
        return getPropertyObject("processing_status").getIntValue();
    }

    /**
     * Governs whether the change package can be processed.
     */
    public boolean get_processing_blocked() throws NotLoadedException
    {
        return getPropertyObject("processing_blocked").getBoolValue();
    }

    /**
     * The time used for ordering queue processing.
     */
    public Calendar get_order_by_date() throws NotLoadedException
    {
        // This is the ordering key. The time that gates when a package may run is the separate
        // run_date.
        return getPropertyObject("order_by_date").getCalendarValue();
    }

    /**
     * The time later than which to process the queue object.
     */
    public Calendar get_run_date() throws NotLoadedException
    {
        // A package is not processed before this time.
        return getPropertyObject("run_date").getCalendarValue();
    }

    /**
     * The blocked packages that can be unblocked at processing completion.
     */
    public ApprUpdByApprRootPkg[] get_secondary_queues() throws NotLoadedException
    {
        // Every element must be an ApprUpdByApprRootPkg, or toArray throws ArrayStoreException.
        List<ModelObject> mos = getPropertyObject("secondary_queues").getModelObjectListValue();
        return mos.toArray(new ApprUpdByApprRootPkg[mos.size()]);
    }

    /**
     * The cloned root that started it all.
     */
    public ModelObject get_cloned_for_appearance_root() throws NotLoadedException
    {
        // This comes back untyped, unlike the AppearanceRoot getters on the subclasses.
        return getPropertyObject("cloned_for_appearance_root").getModelObjectValue();
    }

    /**
     * The release status used in scoping.
     */
    public ReleaseStatus get_release_status() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not a ReleaseStatus.
        return (ReleaseStatus) getPropertyObject("release_status").getModelObjectValue();
    }

}
