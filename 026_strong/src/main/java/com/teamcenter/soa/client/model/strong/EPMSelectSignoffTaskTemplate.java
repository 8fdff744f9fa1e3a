/*
 * EPMTaskTemplate subtype adding an integer review task quorum and an untyped signoff profile
 * array, both read from loaded properties. Its members match EPMPerformSignoffTaskTemplate's.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EPMSelectSignoffTaskTemplate extends EPMTaskTemplate
{
    public EPMSelectSignoffTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_review_task_quorum() throws NotLoadedException
    {
        return getPropertyObject("review_task_quorum").getIntValue();
    }

    public ModelObject[] get_signoff_profiles() throws NotLoadedException
    {
        // Returned as ModelObject[] without conversion; callers cast elements to EPMSignoffProfile
        // as needed.
        return getPropertyObject("signoff_profiles").getModelObjectArrayValue();
    }

}
