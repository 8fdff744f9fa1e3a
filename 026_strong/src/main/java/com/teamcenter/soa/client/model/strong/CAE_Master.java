package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>CAE_Master</Strong>.
 * The CAE_Master type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class CAE_Master extends Form
{
    /**
    * The constructor for the <code>CAE_Master</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public CAE_Master(Type classType, String uid)
    {
        // Both arguments go straight to the Form constructor. This class adds no state or behavior
        // of its own.
        super(classType, uid);
    }
}
