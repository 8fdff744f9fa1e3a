/*
 * Reads a mapping object's sub_unit, sub_date, sub end item and revision, priority, owning
 * revision and linked Effectivity, each by property name through the inherited getPropertyObject.
 * The owning revision and the effectivity are cast to their strong classes, while the sub end item
 * and sub end revision stay uncast ModelObjects.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class EffectivityMapping extends POM_object {

    public EffectivityMapping(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_sub_unit()
            throws NotLoadedException
    {
        return getPropertyObject("sub_unit").getIntValue();
    }

    public Calendar get_sub_date()
            throws NotLoadedException
    {
        return getPropertyObject("sub_date").getCalendarValue();
    }

    /**
     * Returned uncast, so callers must check the class before treating the value as an Item or
     * revision.
     */
    public ModelObject get_sub_end_item()
            throws NotLoadedException
    {
        return getPropertyObject("sub_end_item").getModelObjectValue();
    }

    public ModelObject get_sub_end_itemrev()
            throws NotLoadedException
    {
        return getPropertyObject("sub_end_itemrev").getModelObjectValue();
    }

    public int get_priority()
            throws NotLoadedException
    {
        return getPropertyObject("priority").getIntValue();
    }

    public ItemRevision get_owning_itemrev()
            throws NotLoadedException
    {
        return (ItemRevision)getPropertyObject("owning_itemrev").getModelObjectValue();
    }

    /**
     * The cast to Effectivity lets callers use that class's getters on the result; a null
     * reference is returned as null.
     */
    public Effectivity get_effectivity()
            throws NotLoadedException
    {
        return (Effectivity)getPropertyObject("effectivity").getModelObjectValue();
    }

    public boolean get_latest_released_subdate()
            throws NotLoadedException
    {
        return getPropertyObject("latest_released_subdate").getBoolValue();
    }
}
