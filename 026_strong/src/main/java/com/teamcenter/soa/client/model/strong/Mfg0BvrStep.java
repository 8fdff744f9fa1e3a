package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrStep</b>.
 *
 */
public class Mfg0BvrStep extends Mfg0BvrOperation
{
    /**
     * Represents object Mfg0BvrStep.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrStep(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from Mfg0BvrOperation.
        super(type, uid);
    }
}
