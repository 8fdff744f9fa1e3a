package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the dataset of type "MSWordX".
 */
public class MSWordX extends Dataset
{
    /**
     * Built from a type and uid. Both dr_propsync and DMI_markup must be loaded before their
     * getters are called, or NotLoadedException is thrown.
     */
    public MSWordX(Type type, String uid)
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

    /**
     * Java Data Type: ModelObject[]<br>
     * Java Data Type for load, refresh or get operations: ModelObjectArrayValue<br>
     */
    public ModelObject[] get_DMI_markup() throws NotLoadedException
    {
        // Implementation of getter method for property: DMI_markup
        return getPropertyObject("DMI_markup").getModelObjectArrayValue();
    }
}
