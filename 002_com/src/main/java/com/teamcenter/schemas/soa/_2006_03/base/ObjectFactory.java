/*
 * Marked as a JAXB registry, so a JAXB context built for this package can use it to create the
 * Base schema classes listed here. Each create method calls the no-argument constructor and
 * returns the new instance, and the factory itself has no fields.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the classes of the Base schema (namespace http://teamcenter.com/Schemas/Soa/2006-03/Base).
 */
@XmlRegistry
public class ObjectFactory
{
    /**
     * The empty public constructor lets JAXB create the factory by reflection.
     */
    public ObjectFactory()
    {
    }

    public ObjectPropertyPolicy createObjectPropertyPolicy()
    {
        return new ObjectPropertyPolicy();
    }

    public PolicyType createPolicyType()
    {
        return new PolicyType();
    }

    public PolicyProperty createPolicyProperty()
    {
        return new PolicyProperty();
    }

    public Modifiers createModifiers()
    {
        return new Modifiers();
    }

    public ServiceData createServiceData()
    {
        return new ServiceData();
    }

    public ModelSchema createModelSchema()
    {
        return new ModelSchema();
    }

    public PartialErrors createPartialErrors()
    {
        return new PartialErrors();
    }

    public Preferences createPreferences()
    {
        return new Preferences();
    }
}
