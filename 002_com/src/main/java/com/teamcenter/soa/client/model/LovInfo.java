package com.teamcenter.soa.client.model;

/**
 * A list of values as the meta model holds it, found by its uid.
 */
public interface LovInfo
{
    /** How the values of a list are used: as exhaustive values, suggestions or a range. */
    public enum Usage
    {
        Exhaustive, Suggestive, Range;

        /** The usage of the server's text ("Exhaustive", "Suggestive", "Range"), case ignored. */
        public static Usage getValue(String value)
        {
            // A null or unknown text ends in IllegalArgumentException, never in null.
            for (Usage usage : values())
            {
                if (usage.name().equalsIgnoreCase(value))
                    return usage;
            }
            throw new IllegalArgumentException("Unknown LOV usage: " + value);
        }
    }

    String getUid();

    /** The values of the list. */
    LovValue[] getValues();
}
