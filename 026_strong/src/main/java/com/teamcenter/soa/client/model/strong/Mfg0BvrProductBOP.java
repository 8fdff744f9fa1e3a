package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProductBOP</b>.
 *
 */
public class Mfg0BvrProductBOP extends Mfg0BvrEBopContext
{
    /**
     * Represents object Mfg0BvrProductBOP.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProductBOP(Type type, String uid)
    {
        // Inherits from Mfg0BvrEBopContext, so that parent's accessors are available on this type
        // too.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0associated_context</b>.
     */
    public ModelObject[] get_Mfg0associated_context() throws NotLoadedException
    {
        // Many-valued, even though the name is singular.
        return getPropertyObject("Mfg0associated_context").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0AllPositionDiagrams</b>.
     */
    public ModelObject[] get_Mfg0AllPositionDiagrams() throws NotLoadedException
    {
        // Array of every diagram, whereas Mfg0PositionDiagram below yields one reference.
        return getPropertyObject("Mfg0AllPositionDiagrams").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0PositionDiagram</b>.
     */
    public ModelObject get_Mfg0PositionDiagram() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0PositionDiagram").getModelObjectValue();
    }
}
