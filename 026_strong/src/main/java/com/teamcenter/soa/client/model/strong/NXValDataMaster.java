package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>NXValDataMaster</Strong>.
 * The NXValDataMaster type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class NXValDataMaster extends Form
{
    /**
    * The constructor for the <code>NXValDataMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public NXValDataMaster(Type classType, String uid)
    {
        // This class declares nothing beyond its constructor; all behaviour comes from Form, and
        // both arguments are passed on unchanged.
        super(classType, uid);
    }
}
