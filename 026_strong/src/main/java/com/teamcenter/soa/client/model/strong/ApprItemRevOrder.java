package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;
import java.util.List;

/**
 * This class represents the ApprItemRevOrder BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprItemRevOrder extends POM_object
{
    /**
     * Create an appritemrevorder object of the specified type with the specified unique id.
     */
    public ApprItemRevOrder(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the appr_root property.
     * @return the appr_root property
     * @throws NotLoadedException
     */
    public AppearanceRoot get_appr_root() throws NotLoadedException
    {
        // The cast assumes appr_root is an AppearanceRoot or null.
        return (AppearanceRoot)(getPropertyObject("appr_root").getModelObjectValue());
    }

    /**
     * Gets the value of the mod_dates property.
     * @return the mod_dates property
     * @throws NotLoadedException
     */
    public Calendar[] get_mod_dates() throws NotLoadedException
    {
        // Returns the Calendar array as the property holds it; nothing here ties its length to
        // ordered_revs.
        return getPropertyObject("mod_dates").getCalendarArrayValue();
    }

    /**
     * Gets the value of the ordered_revs property.
     * @return the ordered_revs property
     * @throws NotLoadedException
     */
    public ItemRevision[] get_ordered_revs() throws NotLoadedException
    {
        // The list order is kept in the array, so ordered_revs keeps the server order.
        List<ModelObject> __ordered_revs = (getPropertyObject("ordered_revs").getModelObjectListValue());
        // Every element must be an ItemRevision, or toArray throws ArrayStoreException.
        return __ordered_revs.toArray(new ItemRevision[__ordered_revs.size()]);
    }

    /**
     * Gets the value of the item property.
     * @return the item property
     * @throws NotLoadedException
     */
    public Item get_item() throws NotLoadedException
    {
        return (Item)(getPropertyObject("item").getModelObjectValue());
    }

}
