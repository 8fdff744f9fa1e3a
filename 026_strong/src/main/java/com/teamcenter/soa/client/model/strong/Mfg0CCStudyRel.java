package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0CCStudyRel</b>.
 *
 */
public class Mfg0CCStudyRel extends ImanRelation
{
    /**
     * Represents object Mfg0CCStudyRel.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0CCStudyRel(Type type, String uid)
    {
        // A relation type with no properties of its own; every accessor comes from ImanRelation.
        super(type, uid);
    }
}
