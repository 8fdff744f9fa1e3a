package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEProcess_Master</Strong>.
 * The MEProcess_Master type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class MEProcess_Master extends Form
{
    /**
    * The constructor for the <code>MEProcess_Master</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEProcess_Master(Type classType, String uid)
    {
        // Declares no properties of its own; all access goes through Form, so this constructor
        // only forwards classType and uid.
        super(classType, uid);
    }
}
