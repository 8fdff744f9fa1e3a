package com.teamcenter.schemas.core._2007_12.session;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the com.teamcenter.schemas.core._2007_12.session package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.teamcenter.schemas.core._2007_12.session
     * 
     */
    public ObjectFactory()
    {
    }

    /**
     * Create an instance of {@link SetAndEvaluateIdDisplayRuleInput }
     * 
     */
    public SetAndEvaluateIdDisplayRuleInput createSetAndEvaluateIdDisplayRuleInput()
    {
        // Each call returns a new, independent instance with every field at its default.
        return new SetAndEvaluateIdDisplayRuleInput();
    }

    /**
     * Create an instance of {@link SetUserSessionStateInput }
     * 
     */
    public SetUserSessionStateInput createSetUserSessionStateInput()
    {
        // The pairs list starts null and is created on first access through getPairs().
        return new SetUserSessionStateInput();
    }

    /**
     * Create an instance of {@link StateNameValue }
     * 
     */
    public StateNameValue createStateNameValue()
    {
        // Registered here so JAXB can build StateNameValue entries when reading a pairs list.
        return new StateNameValue();
    }

}
