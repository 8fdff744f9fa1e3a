package com.teamcenter.fms.config;

/**
 * A client map that can be sorted against maps of its kind: the more specific map sorts first.
 */
public abstract class ClientMapComparable<T extends ClientMapComparable<T>> extends ClientMap implements Comparable<T>
{
    /**
     * Subclasses supply compareTo. ClientMapList sorts with it and relies on the most specific map
     * coming first.
     */
    protected ClientMapComparable()
    {
    }
}
