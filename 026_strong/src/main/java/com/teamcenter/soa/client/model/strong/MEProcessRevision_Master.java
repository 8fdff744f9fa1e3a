package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEProcessRevision_Master</Strong>.
 * The MEProcessRevision_Master type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class MEProcessRevision_Master extends Form
{
    /**
    * The constructor for the <code>MEProcessRevision_Master</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEProcessRevision_Master(Type classType, String uid)
    {
        // This type adds no properties of its own, so it relies wholly on Form and simply forwards
        // classType and uid.
        super(classType, uid);
    }
}
