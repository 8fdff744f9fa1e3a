package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEOPRevision_Master</Strong>.
 * The MEOPRevision_Master type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class MEOPRevision_Master extends Form
{
    /**
    * The constructor for the <code>MEOPRevision_Master</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEOPRevision_Master(Type classType, String uid)
    {
        // This class declares no properties, so everything it offers comes from Form; the
        // constructor only forwards its two arguments.
        super(classType, uid);
    }
}
