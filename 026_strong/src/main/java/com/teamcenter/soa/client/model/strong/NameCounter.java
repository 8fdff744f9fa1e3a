package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>NameCounter</Strong>.
 * The NameCounter type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
public class NameCounter extends POM_object
{
    /**
    * The constructor for the <code>NameCounter</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public NameCounter(Type classType, String uid)
    {
        // Declares no members beyond the constructor; every property access comes from POM_object,
        // with both arguments passed on unchanged.
        super(classType, uid);
    }
}
