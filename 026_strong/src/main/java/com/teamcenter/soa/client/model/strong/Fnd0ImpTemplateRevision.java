package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0ImpTemplateRevision</Strong>.
 * The Fnd0ImpTemplateRevision type is a subclass of the <Strong>ItemRevision</Strong> class.
 *
 */
public class Fnd0ImpTemplateRevision extends ItemRevision
{
    /**
    * The constructor for the <code>Fnd0ImpTemplateRevision</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0ImpTemplateRevision(Type classType, String uid)
    {
        // Passes classType and uid unchanged to ItemRevision. This class adds no fields or
        // methods, only its own type.
        super(classType, uid);
    }
}
