package com.teamcenter.soa.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One property of an object property policy type, with its modifiers (for example
 * "withProperties" or "excludeUiValues") as boolean values. Two properties are equal when their
 * names are.
 */
public class PolicyProperty implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;
    private Map<String, String> modifiers = new HashMap<String, String>();

    public PolicyProperty()
    {
    }

    public PolicyProperty(String name)
    {
        this.name = name;
    }

    /**
     * @param mods the names of the modifiers to set true
     */
    public PolicyProperty(String name, String[] mods)
    {
        this.name = name;
        // A null mods array sets no modifiers.
        if (mods != null)
        {
            for (String mod : mods)
                setModifier(mod, true);
        }
    }

    public String getName()
    {
        return name;
    }

    public void setModifier(String name, boolean value)
    {
        modifiers.put(name, Boolean.toString(value));
    }

    public void setModifier(String name, Boolean value)
    {
        // A null Boolean throws NullPointerException when unboxed.
        setModifier(name, value.booleanValue());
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

    /**
     * Only the name counts, so properties with different modifiers are equal, and a HashSet keeps
     * the first one added.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof PolicyProperty))
            return false;
        String other = ((PolicyProperty) obj).name;
        return name == null ? other == null : name.equals(other);
    }

    @Override
    public int hashCode()
    {
        // This matches equals: a null name hashes to 0, any other to its name's hash.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString()
    {
        // Gives null for a property built with the no-argument constructor.
        return name;
    }
}
