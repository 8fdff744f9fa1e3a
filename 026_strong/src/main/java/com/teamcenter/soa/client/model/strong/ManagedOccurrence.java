package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the workspace object of type "ManagedOccurrence".
 */
public class ManagedOccurrence extends WorkspaceObject
{
    /**
     * Built from a type and uid. Each getter casts the loaded reference to its typed class, so a
     * value of another type fails with ClassCastException.
     */
    public ManagedOccurrence(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: AbsOccurrence<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public AbsOccurrence get_context_abs_occ() throws NotLoadedException
    {
        // Implementation of getter method for property: context_abs_occ
        return (AbsOccurrence) getPropertyObject("context_abs_occ").getModelObjectValue();
    }

    /**
     * Java Data Type: PSBOMView<br>
     * Java Data Type for load, refresh or get operations: ModelObjectValue<br>
     */
    public PSBOMView get_context_bom_view() throws NotLoadedException
    {
        // Implementation of getter method for property: context_bom_view
        return (PSBOMView) getPropertyObject("context_bom_view").getModelObjectValue();
    }
}
