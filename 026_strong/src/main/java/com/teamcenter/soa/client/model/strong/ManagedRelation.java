package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the workspace object of type "ManagedRelation".
 */
public class ManagedRelation extends WorkspaceObject
{
    /**
     * Built from a type and uid. Source and target lists are read as separate properties, and each
     * must be loaded on its own before reading.
     */
    public ManagedRelation(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: ModelObject[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectArrayValue<br>
     */
    public ModelObject[] get_source_object_list() throws NotLoadedException
    {
        // Implementation of getter method for property: source_object_list
        return getPropertyObject("source_object_list").getModelObjectArrayValue();
    }

    /**
     * Java Data Type: ModelObject[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectArrayValue<br>
     */
    public ModelObject[] get_target_object_list() throws NotLoadedException
    {
        // Implementation of getter method for property: target_object_list
        return getPropertyObject("target_object_list").getModelObjectArrayValue();
    }
}
