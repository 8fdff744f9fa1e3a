package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Container for the list of occurrences.
 */
public class GDEOccurrenceList extends POM_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDEOccurrenceList(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the array value for the get_gde_occurrences property
     * 
     * @throws NotLoadedException
     */
    public POM_object[] get_gde_occurrences() throws NotLoadedException
    {
        // Copied into a POM_object array; an empty list gives an empty array.
        final List<ModelObject> internalValue = getPropertyObject("gde_occurrences")
                .getModelObjectListValue();

        return internalValue.toArray(new POM_object[internalValue.size()]);
    }
}
