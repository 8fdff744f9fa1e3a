package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *  Graphic Priority
 */
public class DCt_GraphicPriority extends WorkspaceObject
{
    /**
     * Creates a modifiable instance of DCt_GraphicPriority
     *
     * @param type   the type of this object.
     * @param uid    Teamcenter unique identifier.
     */
    public DCt_GraphicPriority(Type type, String uid)
    {
        super(type, uid);
    }

    /** gets the grphPrioName property */
    public String get_grphPrioName() throws NotLoadedException
    {
        // Every getter below reads one named property and throws NotLoadedException if that
        // property was not loaded first.
        return getPropertyObject("grphPrioName").getStringValue();
    }

    /** gets the grphPrioMaxOptions property */
    public int get_grphPrioMaxOptions() throws NotLoadedException
    {
        // The value comes back as a primitive int, so the getter cannot return null for this
        // property.
        return getPropertyObject("grphPrioMaxOptions").getIntValue();
    }

    /** gets the adminComment property */
    public String get_adminComment() throws NotLoadedException
    {
        return getPropertyObject("adminComment").getStringValue();
    }

    /** gets the graphicUsages property */
    public String[] get_graphicUsages() throws NotLoadedException
    {
        // graphicUsages is multi-valued, so this returns a String array instead of a single
        // String.
        return getPropertyObject("graphicUsages").getStringArrayValue();
    }
}
