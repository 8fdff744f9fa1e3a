package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0CMMProgram class represents the Mfg0CMMProgram Business Object.
 */
public class Mfg0CMMProgram extends MEActivity 
{


    /**
     * Constructs a Mfg0CMMProgram Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0CMMProgram(Type type, String dataOptions)
    {
        // Type and dataOptions go straight to MEActivity; no state or getters are added here.
        super(type, dataOptions);
    }

}
