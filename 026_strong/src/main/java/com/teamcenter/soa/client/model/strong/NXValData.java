package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>NXValData</Strong>.
 * The NXValData type is a subclass of the <Strong>Item</Strong> class.
 *
 */
public class NXValData extends Item
{
    /**
    * The constructor for the <code>NXValData</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public NXValData(Type classType, String uid)
    {
        // Adds no members to Item, so every getter is inherited; the constructor forwards
        // classType and uid and does nothing else.
        super(classType, uid);
    }
}
