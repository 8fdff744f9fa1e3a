package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEProcessRevision</Strong>.
 * The MEProcessRevision type is a subclass of the <Strong>ItemRevision</Strong> class.
 *
 */
public class MEProcessRevision extends ItemRevision
{
    /**
    * The constructor for the <code>MEProcessRevision</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEProcessRevision(Type classType, String uid)
    {
        // All behaviour is inherited from ItemRevision, since this class declares nothing else;
        // both arguments are forwarded as they are.
        super(classType, uid);
    }
}
