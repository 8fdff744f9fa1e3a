package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrShdStudy</b>.
 *
 */
public class Mfg0BvrShdStudy extends Mfg0BvrStudy
{
    /**
     * Represents object Mfg0BvrShdStudy.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrShdStudy(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from Mfg0BvrStudy.
        super(type, uid);
    }
}
