package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Relation type that adds one flag getter to ImanRelation.
 */
public  class Mfg0MEProjectOriginRel extends ImanRelation
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProjectOriginRel(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * mfg0IsSecondaryLead
     * @return the value of mfg0IsSecondaryLead
     * @exception NotLoadedException The property has not been loaded.
     */
    public boolean get_mfg0IsSecondaryLead() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // The property name starts lower case, unlike most here; the string must match the server
        // name exactly.
        return getPropertyObject("mfg0IsSecondaryLead").getBoolValue();
    }
}
