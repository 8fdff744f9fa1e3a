package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the dataset of type "MSPowerPointTemplate".
 */
public class MSPowerPointTemplate extends Dataset
{
    /**
     * Built from a type and uid. get_dr_propsync throws NotLoadedException unless dr_propsync was
     * loaded first.
     */
    public MSPowerPointTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Java Data Type: ModelObject[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectArrayValue<br>
     */
    public ModelObject[] get_dr_propsync() throws NotLoadedException
    {
        // Implementation of getter method for property: dr_propsync
        return getPropertyObject("dr_propsync").getModelObjectArrayValue();
    }
}
