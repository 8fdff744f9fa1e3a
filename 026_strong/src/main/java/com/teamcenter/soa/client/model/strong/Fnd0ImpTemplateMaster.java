package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0ImpTemplateMaster</Strong>.
 * The Fnd0ImpTemplateMaster type is a subclass of the <Strong>Form</Strong> class.
 *
 */
public class Fnd0ImpTemplateMaster extends Form
{
    /**
    * The constructor for the <code>Fnd0ImpTemplateMaster</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0ImpTemplateMaster(Type classType, String uid)
    {
        // Hands both arguments straight to the Form constructor. This class adds no fields or
        // methods, only its own type.
        super(classType, uid);
    }
}
