package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Fnd0UIConfigOrderRel
 */
@SuppressWarnings({"unused","nls"})
public class Fnd0UIConfigOrderRel extends POM_object
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0UIConfigOrderRel(Type modelType, String uid)
    {
        // Type and uid are passed unchanged to POM_object.
        super(modelType, uid);
    }

    /**
     * Primary object
     */
    public Fnd0UIConfigurationObject get_fnd0PrimaryObject() throws NotLoadedException
    {
        // Both ends are cast to Fnd0UIConfigurationObject, and a value of another class throws
        // ClassCastException.
        return (Fnd0UIConfigurationObject) getPropertyObject( "fnd0PrimaryObject" ).getModelObjectValue();
    }

    /**
     * Secondary object
     */
    public Fnd0UIConfigurationObject get_fnd0SecondaryObject() throws NotLoadedException
    {
        return (Fnd0UIConfigurationObject) getPropertyObject( "fnd0SecondaryObject" ).getModelObjectValue();
    }

    /**
     * Object is hidden
     */
    public boolean get_fnd0Hidden() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Hidden" ).getBoolValue();
    }

    /**
     * Priority
     */
    public int get_fnd0Priority() throws NotLoadedException
    {
        // A primitive int. No priorities are compared in this class.
        return getPropertyObject( "fnd0Priority" ).getIntValue();
    }

    /**
     * Client (GUI) model is associated with
     */
    public Fnd0Client get_fnd0Client() throws NotLoadedException
    {
        // A value that is not a Fnd0Client throws ClassCastException. A null value passes through.
        return (Fnd0Client) getPropertyObject( "fnd0Client" ).getModelObjectValue();
    }

    /**
     * Configuration is secured
     */
    public boolean get_fnd0Secured() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Secured" ).getBoolValue();
    }

    /**
     * Scope
     */
    public ModelObject get_fnd0Scope() throws NotLoadedException
    {
        // Scope and anchor are untyped ModelObjects, so callers check the concrete class.
        return getPropertyObject( "fnd0Scope" ).getModelObjectValue();
    }

    /**
     * Anchor point
     */
    public ModelObject get_fnd0Anchor() throws NotLoadedException
    {
        return getPropertyObject( "fnd0Anchor" ).getModelObjectValue();
    }

    /**
     * This is a relative ordering constraint to place the primary object before the anchor object.
     */
    public boolean get_fnd0IsBeforeAnchor() throws NotLoadedException
    {
        // Read independently of fnd0Anchor; nothing here checks that an anchor is set.
        return getPropertyObject( "fnd0IsBeforeAnchor" ).getBoolValue();
    }
}
