package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * ME execution position
 */    
public class Mfg0MEExecutionPosn extends Form
{
    public Mfg0MEExecutionPosn(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the acronym for this position
     *
     */
    public String get_Mfg0Acronym() throws NotLoadedException
    {
        // Form and storage types expose the same four properties under identical, capitalised
        // names.
        return getPropertyObject("Mfg0Acronym").getStringValue();
    }

    /**
     * Gets the color of the node
     *
     */
    public int[] get_Mfg0Color() throws NotLoadedException
    {
        // An int array is returned; its length and channel order are set by the server, not by
        // this class.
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
        // An int array holding the matrix coordinates; no length is enforced here.
        return getPropertyObject("Mfg0MatrixPosition").getIntArrayValue();
    }

}
