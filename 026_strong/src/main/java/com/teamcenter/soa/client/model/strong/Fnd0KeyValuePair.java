package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0KeyValuePair</Strong>.
 * The Fnd0KeyValuePair type is a subclass of the <Strong>Fnd0TableRow</Strong> class.
 *
 */
public class Fnd0KeyValuePair extends Fnd0TableRow
{
    /**
    * The constructor for the <code>Fnd0KeyValuePair</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0KeyValuePair(Type classType, String uid)
    {
        // Both arguments go straight to the Fnd0TableRow constructor. This class adds no state or
        // behavior of its own.
        super(classType, uid);
    }
}
