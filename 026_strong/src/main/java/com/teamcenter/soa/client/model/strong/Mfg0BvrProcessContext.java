package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Real Class for type Mfg0BvrProcessContext
 *
 */
public class Mfg0BvrProcessContext extends ImanItemBOPLine
{
    /**
     * Constructs an <code>Mfg0BvrProcessContext</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrProcessContext(Type type, String uid)
    {
        // Adds no properties; every getter comes from ImanItemBOPLine and the classes above it.
        super(type, uid);
    }

}
