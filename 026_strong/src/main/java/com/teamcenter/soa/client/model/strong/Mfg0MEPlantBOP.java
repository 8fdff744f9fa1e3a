package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEPlantBOP Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEPlantBOP extends com.teamcenter.soa.client.model.strong.Mfg0MEProcArea
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEPlantBOP(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Forwards type and uid to Mfg0MEProcArea, which itself adds nothing to MEProcess.
        super(type, uid);
    }

    /**
     * Gets the 'Mfg0associated context' property.
     *
     * @return The 'Mfg0associated context' property.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public com.teamcenter.soa.client.model.ModelObject[] get_Mfg0associated_context() throws NotLoadedException
    {
        // Elements are typed only as ModelObject, so test each one with instanceof before casting.
        return this.getPropertyObject("Mfg0associated_context").getModelObjectArrayValue();
    }

}
