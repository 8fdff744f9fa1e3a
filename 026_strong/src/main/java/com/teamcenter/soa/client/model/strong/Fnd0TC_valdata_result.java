package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Data model object type TC_valdata_result
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0TC_valdata_result extends TC_Validation
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0TC_valdata_result(Type modelType, String uid)
    {
        // This class has no properties of its own. The constructor only forwards type and uid to
        // TC_Validation.
        super(modelType, uid);
    }
}
