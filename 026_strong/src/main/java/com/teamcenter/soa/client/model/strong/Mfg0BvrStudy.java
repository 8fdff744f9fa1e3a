package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrStudy</b>.
 *
 */
public class Mfg0BvrStudy extends ImanItemBOPLine
{
    /**
     * Represents object Mfg0BvrStudy.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrStudy(Type type, String uid)
    {
        // Base for Mfg0BvrShdStudy and Mfg0BvrSimStudy; declares no properties of its own.
        super(type, uid);
    }
}
