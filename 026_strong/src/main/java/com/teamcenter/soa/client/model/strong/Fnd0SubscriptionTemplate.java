/*
 * Reads a subscription template's settings as typed values: a closure rule, object types for the
 * subscribed and target sides, string arrays describing each side's criteria, and the valid
 * accessors. Each getter passes one fixed key to the inherited getPropertyObject and converts the
 * result. Reference getters cast to the expected strong type. The class holds no state of its own
 * and passes NotLoadedException to callers.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings({"unused","nls"})
public class Fnd0SubscriptionTemplate extends WorkspaceObject
{
    /**
     * @param modelType Type of created model object
     * @param uid Unique identifier of created model object
     */
    public Fnd0SubscriptionTemplate(Type modelType, String uid)
    {
        // Passes the type and uid straight to WorkspaceObject; nothing else is initialised here.
        super(modelType, uid);
    }

    /**
     * Closure Rule
     */
    public ClosureRule get_fnd0ClosureRule() throws NotLoadedException
    {
        // The cast throws ClassCastException if the property refers to a model type other than
        // ClosureRule; a null reference passes the cast and is returned as null.
        return (ClosureRule) getPropertyObject( "fnd0ClosureRule" ).getModelObjectValue();
    }

    /**
     * Subscribed Object Type
     */
    public ImanType get_fnd0SubscribedObjectType() throws NotLoadedException
    {
        return (ImanType) getPropertyObject( "fnd0SubscribedObjectType" ).getModelObjectValue();
    }

    /**
     * Subscribed Math Operations
     */
    public String[] get_fnd0SubscribedMathOps() throws NotLoadedException
    {
        // Each operation array is read from its own property in a single call, and the array is
        // returned as getStringArrayValue gives it.
        return getPropertyObject( "fnd0SubscribedMathOps" ).getStringArrayValue();
    }

    /**
     * Subscribed Logic Operations
     */
    public String[] get_fnd0SubscribedLogicOps() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SubscribedLogicOps" ).getStringArrayValue();
    }

    /**
     * Subscribed Attribute Names
     */
    public String[] get_fnd0SubscribedAttrNames() throws NotLoadedException
    {
        return getPropertyObject( "fnd0SubscribedAttrNames" ).getStringArrayValue();
    }

    /**
     * Subscribed Attribute Values
     */
    public String[] get_fnd0SubscribedAttrValues() throws NotLoadedException
    {
        // Names and values come from separate properties, so code that pairs them by index must
        // compare the two array lengths itself.
        return getPropertyObject( "fnd0SubscribedAttrValues" ).getStringArrayValue();
    }

    /**
     * Subscription Target Object Type
     */
    public ImanType get_fnd0TargetObjectType() throws NotLoadedException
    {
        // Same cast rule as get_fnd0SubscribedObjectType: a reference to another type throws
        // ClassCastException, while null comes back as null.
        return (ImanType) getPropertyObject( "fnd0TargetObjectType" ).getModelObjectValue();
    }

    /**
     * Target Math Operations
     */
    public String[] get_fnd0TargetMathOps() throws NotLoadedException
    {
        return getPropertyObject( "fnd0TargetMathOps" ).getStringArrayValue();
    }

    /**
     * Target Logic Operations
     */
    public String[] get_fnd0TargetLogicOps() throws NotLoadedException
    {
        return getPropertyObject( "fnd0TargetLogicOps" ).getStringArrayValue();
    }

    /**
     * Target Attribute Names
     */
    public String[] get_fnd0TargetAttrNames() throws NotLoadedException
    {
        return getPropertyObject( "fnd0TargetAttrNames" ).getStringArrayValue();
    }

    /**
     * Target Attribute Values
     */
    public String[] get_fnd0TargetAttrValues() throws NotLoadedException
    {
        return getPropertyObject( "fnd0TargetAttrValues" ).getStringArrayValue();
    }

    /**
     * Valid users or subscribers to this subscription template
     */
    public ModelObject[] get_fnd0ValidAccessors() throws NotLoadedException
    {
        // Elements are plain ModelObject with no cast, so accessors of any model type come back as
        // stored.
        return getPropertyObject( "fnd0ValidAccessors" ).getModelObjectArrayValue();
    }
}
