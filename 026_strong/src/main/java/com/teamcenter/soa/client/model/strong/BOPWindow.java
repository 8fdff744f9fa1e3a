package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Extends BOMWindow, so all of its getters apply. Adds links to the product, reference and
 * workarea windows.
 */
@SuppressWarnings("unused")
public class BOPWindow extends BOMWindow 
{
    public BOPWindow(Type type,String uid)
    {
        super(type, uid);
    }

    public ModelObject get_product_window() throws NotLoadedException
    {
        return getPropertyObject("product_window").getModelObjectValue();
    }

    /**
     * The only array among the window links here. The product and workarea windows are single
     * objects.
     */
    public ModelObject[] get_reference_windows() throws NotLoadedException
    {
        return getPropertyObject("reference_windows").getModelObjectArrayValue();
    }

    public ModelObject get_workarea_window() throws NotLoadedException
    {
        return getPropertyObject("workarea_window").getModelObjectValue();
    }

    /**
     * A primitive boolean, so null never reaches the caller.
     */
    public boolean get_show_unconfigured_assignment() throws NotLoadedException
    {
        return getPropertyObject("show_unconfigured_assignment").getBoolValue();
    }
}
