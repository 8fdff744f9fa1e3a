package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The MSExcelTemplate class is a user defined template for a property synchronizer UDDT workbook.
 */ 
public class MSExcelTemplate extends Dataset
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MSExcelTemplate(Type type, String uid)
    {
        // Extends Dataset and shares the dr_propsync getter with MSExcel and MSExcelTemplateX, but
        // each declares its own.
        super(type, uid);
    }

    /**
     * Returns the dr_propsync reference property value as a ModelObject array value.
     */
    public ModelObject[] get_dr_propsync()
        throws NotLoadedException
    {
        // Returns the dr_propsync references as a ModelObject array; reading before loading throws
        // NotLoadedException.
        return getPropertyObject("dr_propsync").getModelObjectArrayValue();
    }


}
