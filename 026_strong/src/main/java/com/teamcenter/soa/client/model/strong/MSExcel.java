package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The MS Excel class is a user defined data structure for the Dataset type Excel (.xls).
 */ 
public class MSExcel extends Dataset
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MSExcel(Type type, String uid)
    {
        // Adds only the dr_propsync reference getter on top of Dataset.
        super(type, uid);
    }

    /**
     * Returns the dr_propsync reference property value as a ModelObject array value.
     */
    public ModelObject[] get_dr_propsync()
        throws NotLoadedException
    {
        // Returns the referenced objects as a ModelObject array; throws NotLoadedException when
        // dr_propsync was not loaded.
        return getPropertyObject("dr_propsync").getModelObjectArrayValue();
    }


}
