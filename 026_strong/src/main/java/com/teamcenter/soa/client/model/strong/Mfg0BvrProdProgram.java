package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProdProgram</b>.
 *
 */
public class Mfg0BvrProdProgram extends ImanItemLine
{
    /**
     * Represents object Mfg0BvrProdProgram.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProdProgram(Type type, String uid)
    {
        // Extends ImanItemLine directly, so none of the Mfg0Bvr process-area accessors apply here.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0prodProgramDefinitions</b>.
     */
    public ModelObject[] get_Mfg0prodProgramDefinitions() throws NotLoadedException
    {
        // Many-valued, whereas Mfg0prodProgramCollection below yields one reference.
        return getPropertyObject("Mfg0prodProgramDefinitions").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0prodProgramCollection</b>.
     */
    public ModelObject get_Mfg0prodProgramCollection() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0prodProgramCollection").getModelObjectValue();
    }
}
