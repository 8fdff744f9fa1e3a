package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrPartition
 *
 */
public class Mfg0BvrPartition extends AppGroupBOPLine
{
    /**
     * Constructs an <code>Mfg0BvrPartition</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPartition(Type type, String uid)
    {
        // Extends AppGroupBOPLine. It declares its own Mfg0sub_elements, Mfg0container and
        // Mfg0PositionDiagram getters, separate from the same-named ones in Mfg0BvrProcess and
        // Mfg0BvrProcessArea.
        super(type, uid);
    }

    /**
     * This API returns the property <b>Mfg0sub_elements</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0sub_elements() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0sub_elements").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0content</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0content() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0content").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0container</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0container() throws NotLoadedException
    {
        // Single-valued: returns one ModelObject, unlike the array getters in this class.
        return (ModelObject)getPropertyObject("Mfg0container").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0PositionDiagram</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0PositionDiagram() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0PositionDiagram").getModelObjectArrayValue();
    }

}
