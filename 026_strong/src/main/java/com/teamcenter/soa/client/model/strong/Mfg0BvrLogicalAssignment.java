/*
 * Adds getters to the inherited logical assignment class for five String properties and one
 * ModelObject array. Each is fetched by its own name lookup and converted with the accessor that
 * matches its return type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrLogicalAssignment extends Mfg0MELogicalAssignment
{
    public Mfg0BvrLogicalAssignment(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_Mfg0equivalence_id() throws NotLoadedException
    {
        return getPropertyObject("Mfg0equivalence_id").getStringValue();
    }

    public String get_Mfg0assignment_type() throws NotLoadedException
    {
        return getPropertyObject("Mfg0assignment_type").getStringValue();
    }

    /**
     * The only non-String getter here. Mfg0resolved_nodes comes back as an array, and nothing in
     * this class derives it from Mfg0criteria_representation.
     */
    public ModelObject[] get_Mfg0resolved_nodes() throws NotLoadedException
    {
        return getPropertyObject("Mfg0resolved_nodes").getModelObjectArrayValue();
    }

    public String get_Mfg0criteria_representation() throws NotLoadedException
    {
        return getPropertyObject("Mfg0criteria_representation").getStringValue();
    }

    public String get_Mfg0assignment_name() throws NotLoadedException
    {
        return getPropertyObject("Mfg0assignment_name").getStringValue();
    }

    public String get_Mfg0assignment_description() throws NotLoadedException
    {
        return getPropertyObject("Mfg0assignment_description").getStringValue();
    }
}
