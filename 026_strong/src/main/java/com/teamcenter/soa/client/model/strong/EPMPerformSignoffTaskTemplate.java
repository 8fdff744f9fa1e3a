/*
 * EPMTaskTemplate subtype adding two getters, an integer review task quorum and an untyped array
 * of signoff profiles, both read from loaded properties by fixed names. Its members match
 * EPMSelectSignoffTaskTemplate's.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EPMPerformSignoffTaskTemplate extends EPMTaskTemplate
{
    public EPMPerformSignoffTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_review_task_quorum() throws NotLoadedException
    {
        return getPropertyObject("review_task_quorum").getIntValue();
    }

    public ModelObject[] get_signoff_profiles() throws NotLoadedException
    {
        // Returned as ModelObject[] directly, unlike EPMResourceList.get_profiles, which converts
        // to EPMSignoffProfile[].
        return getPropertyObject("signoff_profiles").getModelObjectArrayValue();
    }

}
