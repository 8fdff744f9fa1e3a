package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Storage for Mfg0MEExecutionPosn class
 */    
public class Mfg0MEExecutionPosnStorage extends POM_object
{
    /**
     * Mirrors the getters of Mfg0MEExecutionPosn, so any property change must be made in both
     * classes.
     */
    public Mfg0MEExecutionPosnStorage(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the acronym for this position
     *
     */
    public String get_Mfg0Acronym() throws NotLoadedException
    {
        // The name keeps its leading capital M, unlike most other mfg0 properties.
        return getPropertyObject("Mfg0Acronym").getStringValue();
    }

    /**
     * Gets the color of the node
     *
     */
    public int[] get_Mfg0Color() throws NotLoadedException
    {
        // An int array whose length is not checked here.
        return getPropertyObject("Mfg0Color").getIntArrayValue();
    }

    /**
     * Gets the index position
     *
     */
    public int get_Mfg0Index() throws NotLoadedException
    {
        return getPropertyObject("Mfg0Index").getIntValue();
    }

    /**
     * Gets the matrix position for the node
     *
     */
    public int[] get_Mfg0MatrixPosition() throws NotLoadedException
    {
        // The coordinate array is not validated here; callers must check its length.
        return getPropertyObject("Mfg0MatrixPosition").getIntArrayValue();
    }

}
