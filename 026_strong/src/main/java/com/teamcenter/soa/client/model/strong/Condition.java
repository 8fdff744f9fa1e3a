package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Condition</Strong>.
 * The Condition type is a subclass of the <Strong>POM_application_object</Strong> class.
 *
 */
public class Condition extends POM_application_object
{
    /**
    * The constructor for the <code>Condition</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Condition(Type classType, String uid)
    {
        // Passes classType and uid unchanged to POM_application_object. This class adds no fields
        // or methods of its own.
        super(classType, uid);
    }
}
