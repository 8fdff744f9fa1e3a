package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0ImpTemplateRevMasterS</Strong>.
 * The Fnd0ImpTemplateRevMasterS type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
public class Fnd0ImpTemplateRevMasterS extends POM_object
{
    /**
    * The constructor for the <code>Fnd0ImpTemplateRevMasterS</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0ImpTemplateRevMasterS(Type classType, String uid)
    {
        // Both arguments go straight to the POM_object constructor. This class adds no fields or
        // methods, only its own type.
        super(classType, uid);
    }
}
