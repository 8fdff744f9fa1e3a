package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Constant</Strong>.
 * The Constant type is a subclass of the <Strong>POM_application_object</Strong> class.
 *
 */
public class Constant extends POM_application_object
{
    /**
    * The constructor for the <code>Constant</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Constant(Type classType, String uid)
    {
        // Hands both arguments straight to POM_application_object. This class adds no fields or
        // methods of its own.
        super(classType, uid);
    }
}
