package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEOP</Strong>.
 * The MEOP type is a subclass of the <Strong>Item</Strong> class.
 *
 */
public class MEOP extends Item
{
    /**
    * The constructor for the <code>MEOP</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEOP(Type classType, String uid)
    {
        // Declares no members of its own, so every property getter comes from Item; the
        // constructor only forwards both arguments.
        super(classType, uid);
    }
}
