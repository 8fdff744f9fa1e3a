package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The MSExcelTemplateX class is a user defined template for a property synchronizer UDDT workbook.
 */ 
public class MSExcelTemplateX extends Dataset
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MSExcelTemplateX(Type type, String uid)
    {
        // Same single getter as MSExcelTemplate, but the two classes are separate subclasses of
        // Dataset.
        super(type, uid);
    }

    /**
     * Returns the dr_propsync reference property value as a ModelObject array value.
     */
    public ModelObject[] get_dr_propsync()
        throws NotLoadedException
    {
        // Returns the dr_propsync references as a ModelObject array; throws NotLoadedException if
        // they were not loaded first.
        return getPropertyObject("dr_propsync").getModelObjectArrayValue();
    }


}
