package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>MEOPRevision</Strong>.
 * The MEOPRevision type is a subclass of the <Strong>ItemRevision</Strong> class.
 *
 */
public class MEOPRevision extends ItemRevision
{
    /**
    * The constructor for the <code>MEOPRevision</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public MEOPRevision(Type classType, String uid)
    {
        // Adds nothing to ItemRevision; all behaviour is inherited, so this constructor just
        // passes classType and uid up unchanged.
        super(classType, uid);
    }
}
