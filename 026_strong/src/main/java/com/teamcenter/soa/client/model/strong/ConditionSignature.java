package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>ConditionSignature</Strong>.
 * The ConditionSignature type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
public class ConditionSignature extends POM_object
{
    /**
    * The constructor for the <code>ConditionSignature</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public ConditionSignature(Type classType, String uid)
    {
        // Hands both arguments straight to the POM_object constructor. This class adds no fields
        // or methods, only its type.
        super(classType, uid);
    }
}
