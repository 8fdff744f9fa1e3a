package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProdProgramCol</b>.
 *
 */
public class Mfg0BvrProdProgramCol extends ImanItemLine
{
    /**
     * Represents object Mfg0BvrProdProgramCol.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProdProgramCol(Type type, String uid)
    {
        // Extends ImanItemLine; the two properties below are the only accessors added at this
        // level.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0prodPrograms</b>.
     */
    public ModelObject[] get_Mfg0prodPrograms() throws NotLoadedException
    {
        // Many-valued list, whereas Mfg0activeProdProgram below yields one reference.
        return getPropertyObject("Mfg0prodPrograms").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0activeProdProgram</b>.
     */
    public ModelObject get_Mfg0activeProdProgram() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0activeProdProgram").getModelObjectValue();
    }
}
