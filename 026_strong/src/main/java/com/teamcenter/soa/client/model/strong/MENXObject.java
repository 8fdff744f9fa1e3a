package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MENXObject</Strong>.
 * The MENXObject type is a subclass of the <Strong>Item</Strong> class.
 *
 */
public class MENXObject extends Item
{
    /**
    * The constructor for the <code>MENXObject</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MENXObject(Type classType, String uid)
    {
        // Passes classType and uid unchanged to Item. This class adds no fields or methods of its
        // own.
        super(classType, uid);
    }
}
