package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* Represents a "POMImc" business object.
*/
public class POMImc extends POM_imc
{
    /**
     * Strong class for POMImc; it adds nothing to POM_imc.
     */
    public POMImc(Type type, String uid)
    {
        super(type, uid);
    }
}
