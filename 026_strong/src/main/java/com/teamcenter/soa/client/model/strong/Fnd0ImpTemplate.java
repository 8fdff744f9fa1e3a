package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0ImpTemplate</Strong>.
 * The Fnd0ImpTemplate type is a subclass of the <Strong>Item</Strong> class.
 *
 */
public class Fnd0ImpTemplate extends Item
{
    /**
    * The constructor for the <code>Fnd0ImpTemplate</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0ImpTemplate(Type classType, String uid)
    {
        // Passes classType and uid unchanged to Item. This class adds no fields or methods, only
        // its own type.
        super(classType, uid);
    }
}
