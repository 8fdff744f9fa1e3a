package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the Teamcenter Mfg0MEPlantBOPRevision Business Object.
 */
@SuppressWarnings("unused")
public class Mfg0MEPlantBOPRevision extends com.teamcenter.soa.client.model.strong.Mfg0MEProcAreaRevision
{
    /**
 * Creates a strongly typed business object
     *
     *
     * @param type The type with which to construct the strongly typed business object
     * @param uid The uid with which to construct the strongly typed business object
     */
    public Mfg0MEPlantBOPRevision(com.teamcenter.soa.client.model.Type type, java.lang.String uid)
    {
        // Forwards type and uid to Mfg0MEProcAreaRevision unchanged.
        super(type, uid);
    }

    /**
     * Gets the 'Mfg0StationSize' property of type 'ints'.
     *
     * @return The 'Mfg0StationSize' property of type 'ints'.
     *
     * @throws NotLoadedException
     *             If the property has not been loaded from the server.
     */
    public int[] get_Mfg0StationSize() throws NotLoadedException
    {
        // The array length comes from the stored value, not from this code. Check the length
        // before indexing a fixed position.
        return this.getPropertyObject("Mfg0StationSize").getIntArrayValue();
    }

}
