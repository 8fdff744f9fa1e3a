package com.teamcenter.soa.client.model.strong;

/**
 * Represents the Teamcenter Mfg0MEProcArea Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEProcArea extends com.teamcenter.soa.client.model.strong.MEProcess
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEProcArea(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Adds nothing to MEProcess. Mfg0MEPlantBOP builds on this class, so changes here reach it
        // too.
        super(type, uid);
    }

}
