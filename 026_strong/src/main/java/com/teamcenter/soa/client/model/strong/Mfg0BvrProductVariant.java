package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProductVariant</b>.
 *
 */
public class Mfg0BvrProductVariant extends ImanItemLine
{
    /**
     * Represents object Mfg0BvrProductVariant.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProductVariant(Type type, String uid)
    {
        // Extends ImanItemLine; adds two reference properties and one numeric property.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0programDefinition</b>.
     */
    public ModelObject get_Mfg0programDefinition() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0programDefinition").getModelObjectValue();
    }

    /**
     * Returns the value of property <b>Mfg0productionRate</b>.
     */
    public double get_Mfg0productionRate() throws NotLoadedException
    {
        // Read as a double; the getter throws NotLoadedException if Mfg0productionRate is not
        // loaded.
        return getPropertyObject("Mfg0productionRate").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0variantRule</b>.
     */
    public ModelObject get_Mfg0variantRule() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0variantRule").getModelObjectValue();
    }
}
