package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the AppearanceTrackedItemInfo BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class AppearanceTrackedItemInfo extends POM_object
{
    /**
     * Create an appearancetrackediteminfo object of the specified type with the specified unique id.
     */
    public AppearanceTrackedItemInfo(Type type, String uid)
    {
        // The type and uid go straight to the superclass.
        super(type, uid);
    }

    /**
     * Gets the value of the tracked_item property.
     * @return the tracked_item property
     * @throws NotLoadedException
     */
    public Item get_tracked_item() throws NotLoadedException
    {
        // The cast assumes tracked_item is an Item or null.
        return (Item)(getPropertyObject("tracked_item").getModelObjectValue());
    }

    /**
     * Gets the value of the bom_view property.
     * @return the bom_view property
     * @throws NotLoadedException
     */
    public PSBOMView get_bom_view() throws NotLoadedException
    {
        // The cast assumes bom_view is a PSBOMView or null.
        return (PSBOMView)(getPropertyObject("bom_view").getModelObjectValue());
    }

}
