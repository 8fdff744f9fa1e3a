package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrScopeFlow</b>.
 *
 */
public class Mfg0BvrScopeFlow extends Mfg0BvrFlow
{
    /**
     * Represents object Mfg0BvrScopeFlow.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrScopeFlow(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from Mfg0BvrFlow.
        super(type, uid);
    }
}
