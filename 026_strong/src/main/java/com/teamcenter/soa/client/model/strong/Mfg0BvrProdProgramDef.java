package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProdProgramDef</b>.
 *
 */
public class Mfg0BvrProdProgramDef extends ImanItemLine
{
    /**
     * Represents object Mfg0BvrProdProgramDef.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProdProgramDef(Type type, String uid)
    {
        // Extends ImanItemLine; adds one reference, one list and one numeric property.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0prodProgram</b>.
     */
    public ModelObject get_Mfg0prodProgram() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0prodProgram").getModelObjectValue();
    }

    /**
     * Returns the value of property <b>Mfg0productVariants</b>.
     */
    public ModelObject[] get_Mfg0productVariants() throws NotLoadedException
    {
        // Array result; callers should handle zero entries.
        return getPropertyObject("Mfg0productVariants").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0cycleTime</b>.
     */
    public double get_Mfg0cycleTime() throws NotLoadedException
    {
        // Read as a double; the getter throws NotLoadedException if Mfg0cycleTime is not loaded.
        return getPropertyObject("Mfg0cycleTime").getDoubleValue();
    }
}
