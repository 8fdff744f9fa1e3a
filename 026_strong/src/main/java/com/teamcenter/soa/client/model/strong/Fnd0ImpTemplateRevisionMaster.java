package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0ImpTemplateRevisionMaster</Strong>.
 * The Fnd0ImpTemplateRevisionMaster type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class Fnd0ImpTemplateRevisionMaster extends Form
{
    /**
    * The constructor for the <code>Fnd0ImpTemplateRevisionMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0ImpTemplateRevisionMaster(Type classType, String uid)
    {
        // Hands both arguments straight to the Form constructor. This class defines no state or
        // behavior beyond its own type.
        super(classType, uid);
    }
}
