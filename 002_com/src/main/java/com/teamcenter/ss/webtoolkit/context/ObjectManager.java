package com.teamcenter.ss.webtoolkit.context;

/**
 * Service that makes new, initialized instances of the objects configured by name (the commands).
 */
public interface ObjectManager
{
    /**
     * @return a new instance of the object configured under the name, or null if none is.
     */
    public Object getNewInstance(String sName);
}
