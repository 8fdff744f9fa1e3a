/*
 * Subclass of Item that declares no members; construction hands type and uid straight to Item.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public  class Mfg0MEProdVarian extends Item
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProdVarian(Type type, String uid)
    {
        super(type, uid);
    }

}
