package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Folder view exposing sort settings and contents; every getter throws NotLoadedException when the
 * property was not fetched.
 */
public class Folder extends WorkspaceObject
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Folder(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_sort_order property
     * 
     * @throws NotLoadedException
     */
    public int get_sort_order() throws NotLoadedException
    {
        // Returned as a raw int; this class gives no mapping of the value to a meaning.
        return getPropertyObject("sort_order").getIntValue();
    }

    /**
     * @return the individual value for the get_sort_criteria property
     * 
     * @throws NotLoadedException
     */
    public int get_sort_criteria() throws NotLoadedException
    {
        return getPropertyObject("sort_criteria").getIntValue();
    }

    /**
     * @return the array value for the get_contents property
     * 
     * @throws NotLoadedException
     */
    public WorkspaceObject[] get_contents() throws NotLoadedException
    {
        // Fetched as a list so it can be copied into an array of the concrete type.
        final List<ModelObject> internalValue = getPropertyObject("contents")
                .getModelObjectListValue();

        // The sized typed array makes toArray fill it directly; an empty list gives a zero-length
        // array. Each element must be a WorkspaceObject, or an ArrayStoreException is thrown.
        return internalValue.toArray(new WorkspaceObject[internalValue.size()]);
    }

    /**
     * @return the reference value for the get_IMAN_external_object_link
     *         property
     * 
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_external_object_link() throws NotLoadedException
    {
        return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
    }
}
