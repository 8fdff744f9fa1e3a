package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProcessPartition</b>.
 *
 */
public class Mfg0BvrProcessPartition extends Mfg0BvrPartition
{
    /**
     * Represents object Mfg0BvrProcessPartition.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProcessPartition(Type type, String uid)
    {
        // Type and uid pass straight to the parent, so this object carries every property accessor
        // inherited from Mfg0BvrPartition as well as the four declared here.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0ld_representation</b>.
     */
    public String get_Mfg0ld_representation() throws NotLoadedException
    {
        // Throws NotLoadedException when Mfg0ld_representation was not fetched for this object;
        // the property must be loaded first.
        return getPropertyObject("Mfg0ld_representation").getStringValue();
    }

    /**
     * Returns the value of property <b>Mfg0origin</b>.
     */
    public ModelObject get_Mfg0origin() throws NotLoadedException
    {
        // Holds a single reference, not a list, unlike Mfg0MELogicalDesignatorForm below.
        return getPropertyObject("Mfg0origin").getModelObjectValue();
    }

    /**
     * Returns the value of property <b>Mfg0context</b>.
     */
    public ModelObject get_Mfg0context() throws NotLoadedException
    {
        return getPropertyObject("Mfg0context").getModelObjectValue();
    }

    /**
     * Returns the value of property <b>Mfg0MELogicalDesignatorForm</b>.
     */
    public ModelObject[] get_Mfg0MELogicalDesignatorForm() throws NotLoadedException
    {
        // Returns an array, so callers should handle zero entries.
        return getPropertyObject("Mfg0MELogicalDesignatorForm").getModelObjectArrayValue();
    }
}
