package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Fnd0UIConfigCollectionRel
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UIConfigCollectionRel extends POM_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UIConfigCollectionRel(Type modelType, String uid)
    {
        // Type and uid are passed unchanged to POM_object.
        super(modelType, uid);
    }

    /**
     * Secondary object as Fnd0UIConfigurationObject
     */
    public Fnd0UIConfigurationObject get_fnd0SecondaryObject() throws NotLoadedException
    {
        // A value of another class throws ClassCastException at this cast. A null value passes
        // through.
        return (Fnd0UIConfigurationObject) getPropertyObject( "fnd0SecondaryObject" ).getModelObjectValue();
    }

    /**
     * Primary object as Fnd0ClientScope
     */
    public Fnd0ClientScope get_fnd0PrimaryObject() throws NotLoadedException
    {
        // The primary is cast to Fnd0ClientScope here, while Fnd0UIConfigOrderRel casts its
        // primary to Fnd0UIConfigurationObject.
        return (Fnd0ClientScope) getPropertyObject( "fnd0PrimaryObject" ).getModelObjectValue();
    }

    /**
     * Object configured as hidden
     */
    public boolean get_fnd0Hidden() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Hidden" ).getBoolValue();
    }

    /**
     * Object is secured
     */
    public boolean get_fnd0Secured() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Secured" ).getBoolValue();
    }

    /**
     * Collection type
     */
    public String get_fnd0Type() throws NotLoadedException
    {
        // A free string; no set of allowed values is checked here.
        return getPropertyObject( "fnd0Type" ).getStringValue();
    }
}
