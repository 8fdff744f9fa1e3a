/*
 * Reads five properties by fixed key through getPropertyObject: a change type code, the affected
 * and parent objects, a pseudo relation type string and a linked item revision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * Model object represents an element that holds a change to an object in the system.
 * 
 */

public class IncrementalChangeElement extends POM_object
{
    public IncrementalChangeElement(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

    /**
     * The change type is returned as a raw int; its meanings are not decoded here.
     */
    public int get_change_type() throws NotLoadedException
    {
        return getPropertyObject("change_type").getIntValue();
    }

    public ModelObject get_affected_object() throws NotLoadedException
    {
        return getPropertyObject("affected_object").getModelObjectValue();
    }

    public ModelObject get_parent_object() throws NotLoadedException
    {
        return getPropertyObject("parent_object").getModelObjectValue();
    }

    public String get_pseudo_reln_type() throws NotLoadedException
    {
        return getPropertyObject("pseudo_reln_type").getStringValue();
    }

    /**
     * Only this getter casts, to ItemRevision; a stored object of another class raises
     * ClassCastException.
     */
    public ItemRevision get_incr_change_rev() throws NotLoadedException
    {
        return (ItemRevision) getPropertyObject("incr_change_rev").getModelObjectValue();
    }

}
