package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Mfg0DLFOverrideForm class represents the Mfg0DLFOverrideForm Business Object.
 */
public class Mfg0DLFOverrideForm extends Form 
{


    /**
     * Constructs a Mfg0DLFOverrideForm Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0DLFOverrideForm(Type type, String dataOptions)
    {
        // Both arguments go unchanged to Form; the getters below read their properties afresh on
        // each call.
        super(type, dataOptions);
    }


    /**
     * Get the <b>Mfg0Datum_Type</b> property of this object.
     *
     * @return value of <b>Mfg0Datum_Type</b>
     */
    public String get_Mfg0Datum_Type() throws NotLoadedException
    {
        // Returns the stored string, or throws NotLoadedException if Mfg0Datum_Type was not
        // loaded.
        return getPropertyObject("Mfg0Datum_Type").getStringValue();
    }

    /**
     * Get the <b>Mfg0cntrl_i_direction</b> property of this object.
     *
     * @return value of <b>Mfg0cntrl_i_direction</b>
     */
    public boolean get_Mfg0cntrl_i_direction() throws NotLoadedException
    {
        // The i, j and k flags are three separate boolean properties, each loaded and read on its
        // own.
        return getPropertyObject("Mfg0cntrl_i_direction").getBoolValue();
    }

    /**
     * Get the <b>Mfg0cntrl_j_direction</b> property of this object.
     *
     * @return value of <b>Mfg0cntrl_j_direction</b>
     */
    public boolean get_Mfg0cntrl_j_direction() throws NotLoadedException
    {
        // These property names start with a capital M, and the literal must keep that exact
        // spelling.
        return getPropertyObject("Mfg0cntrl_j_direction").getBoolValue();
    }

    /**
     * Get the <b>Mfg0cntrl_k_direction</b> property of this object.
     *
     * @return value of <b>Mfg0cntrl_k_direction</b>
     */
    public boolean get_Mfg0cntrl_k_direction() throws NotLoadedException
    {
        return getPropertyObject("Mfg0cntrl_k_direction").getBoolValue();
    }

    /**
     * Get the <b>Mfg0Datum_Usage_Type</b> property of this object.
     *
     * @return value of <b>Mfg0Datum_Usage_Type</b>
     */
    public String get_Mfg0Datum_Usage_Type() throws NotLoadedException
    {
        // Read as a string; no check against allowed values is made here.
        return getPropertyObject("Mfg0Datum_Usage_Type").getStringValue();
    }

}
