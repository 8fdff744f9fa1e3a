package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>NXValDataRevisionMaster</Strong>.
 * The NXValDataRevisionMaster type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class NXValDataRevisionMaster extends Form
{
    /**
    * The constructor for the <code>NXValDataRevisionMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public NXValDataRevisionMaster(Type classType, String uid)
    {
        // This type declares no properties, so everything it offers is inherited from Form; the
        // constructor forwards classType and uid.
        super(classType, uid);
    }
}
