package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The class is used to represent the dataset of type "MSExcelX".
 */
public class MSExcelX extends Dataset
{
    /**
     * Built by the client model from a type and uid. Property getters on it throw
     * NotLoadedException when the property was not loaded.
     */
    public MSExcelX(Type type, String uid)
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
