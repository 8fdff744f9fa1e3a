package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * The class is an internal object to manage atomic appearance root release
 * update propagation, after a structured change.
 *
 */
public class ApprUpdRevViewImpactsRoot extends POM_object
{

    /**
     * The type and uid are passed straight to the parent constructor.
     */
    public ApprUpdRevViewImpactsRoot(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * The target or source AR to update.
     */
    public AppearanceRoot get_ap_root() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an AppearanceRoot.
        return (AppearanceRoot) getPropertyObject("ap_root").getModelObjectValue();
    }

    /**
     * The parent appearances that might be affected by the updated revision.
     */
    public Appearance[] get_parent_aps() throws NotLoadedException
    {
        // Throws NotLoadedException if the list was not fetched.
        List<ModelObject> mos = getPropertyObject("parent_aps").getModelObjectListValue();
        // Every element must be an Appearance, or toArray throws ArrayStoreException.
        return mos.toArray(new Appearance[mos.size()]);
    }

    /**
     * The release date or entry time for queue ordering.
     */
    public Calendar get_release_date() throws NotLoadedException
    {
        // This value sets the position of this root in the aurvir_list queue.
        return getPropertyObject("release_date").getCalendarValue();
    }

    /**
     * The target changed revision that triggered.
     */
    public ItemRevision get_changed_item_revision() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not an ItemRevision.
        return (ItemRevision) getPropertyObject("changed_item_revision").getModelObjectValue();
    }

    /**
     * The context view to be used in updating.
     */
    public PSBOMView get_bom_view() throws NotLoadedException
    {
        // Throws ClassCastException if the stored object is not a PSBOMView.
        return (PSBOMView) getPropertyObject("bom_view").getModelObjectValue();
    }

}
