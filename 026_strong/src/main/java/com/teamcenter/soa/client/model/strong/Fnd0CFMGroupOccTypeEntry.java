package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Represents an entry in a CFM rule table based on occurrence types. The entry,
 * associated with a list of sub entries and/or a list of occurrence types,
 * defines rule entries to select elements by occurrence type.
 */
public class Fnd0CFMGroupOccTypeEntry extends CFMRuleEntry
{
    /**
     * The constructor only forwards to CFMRuleEntry.
     */
    public Fnd0CFMGroupOccTypeEntry(Type t, String uid)
    {
        super(t, uid);
    }

    /**
     * The list of rule entries to select elements by occurrence type.
     * 
     * @return <br>
     *         <br>
     *         Original Type Name: <b>CFMRuleEntry</b>
     * @exception NotLoadedException
     *                Thrown if the property is not loaded.
     */
    public CFMRuleEntry[] get_fnd0SubEntries() throws NotLoadedException
    {
        // This reads the value as a list so it can be copied into a typed array.
        List<? extends ModelObject> l = getPropertyObject("fnd0SubEntries").getModelObjectListValue();
        // The pre-sized CFMRuleEntry array gives the return its element type. An element of
        // another type raises ArrayStoreException, and an empty list gives an empty array.
        return l.toArray(new CFMRuleEntry[l.size()]);
    }

    /**
     * The list of occurrence types owned by the entry.
     * 
     * @return <br>
     *         <br>
     *         Original Type Name: <b>PSOccurrenceType</b>
     * @exception NotLoadedException
     *                Thrown if the property is not loaded.
     */
    public PSOccurrenceType[] get_fnd0OccurrenceTypes() throws NotLoadedException
    {
        // This reads the list form of the property so the array returned can be strongly typed.
        List<? extends ModelObject> l = getPropertyObject("fnd0OccurrenceTypes").getModelObjectListValue();
        // Each element must be a PSOccurrenceType, or ArrayStoreException is thrown. An empty list
        // gives a zero-length array.
        return l.toArray(new PSOccurrenceType[l.size()]);
    }
}
