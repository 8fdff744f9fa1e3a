package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed client view of a revision whose property values come from getPropertyObject, so each
 * getter works only after that property is loaded.
 */
public  class Mfg0MEProcAreaRevision extends MEProcessRevision
{
    /**
     * Constructor
     * @param type
     * @param uid
     */
    public Mfg0MEProcAreaRevision(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Direction
     * @return the value of Mfg0Direction
     * @exception NotLoadedException The property has not been loaded.
     */
    public String get_Mfg0Direction() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // The property name string must match the server property exactly; a mismatch fails at run
        // time, not at compile time.
        return getPropertyObject("Mfg0Direction").getStringValue();
    }

    /**
     * Default Size
     * @return the array value of Mfg0DefaultStationSize
     * @exception NotLoadedException The property has not been loaded.
     */
    public int[] get_Mfg0DefaultStationSize() throws com.teamcenter.soa.exceptions.NotLoadedException
    {
        // Returns an int array as stored on the property, so callers should expect any length,
        // including empty.
        return getPropertyObject("Mfg0DefaultStationSize").getIntArrayValue();
    }
}
