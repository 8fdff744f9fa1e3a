/*
 * Relation subclass of ImanRelation with no own properties; the constructor forwards type and uid
 * to the parent as given.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdVariantToSVRRel extends ImanRelation
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdVariantToSVRRel(Type type, String uid)
    {
        super(type, uid);
    }

}
