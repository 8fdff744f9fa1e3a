package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Type definition with cardinality and allowed view types.
 */
public class GDETypeDefinition extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDETypeDefinition(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_cardinality property
     * 
     * @throws NotLoadedException
     */
    public int get_cardinality() throws NotLoadedException
    {
        // Raw int; no range is checked here.
        return getPropertyObject("cardinality").getIntValue();
    }

    /**
     * @return the array value for the get_allowable_view_types property
     * 
     * @throws NotLoadedException
     */
    public PSViewType[] get_allowable_view_types() throws NotLoadedException
    {
        // A non-PSViewType element makes toArray throw ArrayStoreException.
        final List<ModelObject> internalValue = getPropertyObject("allowable_view_types")
                .getModelObjectListValue();

        return internalValue.toArray(new PSViewType[internalValue.size()]);
    }
}
