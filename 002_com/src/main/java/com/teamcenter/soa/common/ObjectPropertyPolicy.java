package com.teamcenter.soa.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An object property policy: for each type, the properties the server returns with its objects,
 * and the policy-wide modifiers.
 */
public class ObjectPropertyPolicy implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Map<String, String> modifiers = new HashMap<String, String>();
    /**
     * LinkedHashMap keeps the types in the order they were first added, and getTypeNames and
     * getTypes return them in that order.
     */
    private Map<String, PolicyType> types = new LinkedHashMap<String, PolicyType>();

    public ObjectPropertyPolicy()
    {
    }

    /**
     * Adds a type; when the policy has the type already, the properties and modifiers of the given
     * one are added to it.
     */
    public void addType(PolicyType type)
    {
        PolicyType held = types.get(type.getName());
        if (held == null)
        {
            // The given instance itself is stored, so changes the caller makes to it later show in
            // the policy.
            types.put(type.getName(), type);
            return;
        }
        // The given type's modifiers overwrite held ones of the same name; other held modifiers
        // stay.
        for (String name : type.getModifierNames())
            held.setModifier(name, type.getBooleanModifier(name));
        for (PolicyProperty prop : type.getProperties())
            held.addProperty(prop);
    }

    /** The type of the name, or null. */
    public PolicyType getType(String name)
    {
        return types.get(name);
    }

    public List<String> getTypeNames()
    {
        // Both getters return new lists, so callers can change them without touching the policy's
        // maps.
        return new ArrayList<String>(types.keySet());
    }

    public Collection<PolicyType> getTypes()
    {
        return new ArrayList<PolicyType>(types.values());
    }

    /** Removes the properties of the given type from the policy's type of that name. */
    public void removeProperties(PolicyType type)
    {
        PolicyType held = types.get(type.getName());
        // Removing properties of a type the policy lacks does nothing.
        if (held == null)
            return;
        for (String name : type.getPropertyNames())
            held.eraseProperty(name);
    }

    public void setModifier(String name, boolean value)
    {
        // Modifiers are held as "true"/"false" text; setting a name again replaces its value.
        modifiers.put(name, Boolean.toString(value));
    }

    /** The value of the modifier; false when it is not set. */
    public boolean getBooleanModifier(String name)
    {
        return Boolean.parseBoolean(modifiers.get(name));
    }

    public List<String> getModifierNames()
    {
        return new ArrayList<String>(modifiers.keySet());
    }
}
