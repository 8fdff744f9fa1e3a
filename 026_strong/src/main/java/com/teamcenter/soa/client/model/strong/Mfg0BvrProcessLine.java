package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Real Class for type Mfg0BvrProcessLine
 *
 */
public class Mfg0BvrProcessLine extends Mfg0BvrProcessArea
{
    /**
     * Constructs an <code>Mfg0BvrProcessLine</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrProcessLine(Type type, String uid)
    {
        // Adds no properties; it inherits every Mfg0BvrProcessArea getter unchanged.
        super(type, uid);
    }

}
