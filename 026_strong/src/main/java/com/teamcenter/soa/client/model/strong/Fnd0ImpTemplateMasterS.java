package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed class for objects of type <Strong>Fnd0ImpTemplateMasterS</Strong>.
 * The Fnd0ImpTemplateMasterS type is a subclass of the <Strong>POM_object</Strong> class.
 *
 */
public class Fnd0ImpTemplateMasterS extends POM_object
{
    /**
    * The constructor for the <code>Fnd0ImpTemplateMasterS</code> class.
    *
    * @param classType The <code>Type</code> object from which this instance's
    *                  Type object can be obtained.
    * @param uid The UID of this object.
    */
    public Fnd0ImpTemplateMasterS(Type classType, String uid)
    {
        // Passes classType and uid unchanged to POM_object. This class defines no state or
        // behavior beyond its own type.
        super(classType, uid);
    }
}
