package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrPart
 *
 */
public class Mfg0BvrPart extends Mfg0BvrMaterial
{
    /**
     * Constructs an <code>Mfg0BvrPart</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPart(Type type, String uid)
    {
        // Passes type and uid straight to Mfg0BvrMaterial. This class adds only the relation
        // getters below and no fields.
        super(type, uid);
    }

    /**
     * This API returns the property <b>Mfg0other_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0other_to() throws NotLoadedException
    {
        // Each *_to getter reads one relation property as its own array. Callers should take the
        // array as returned and not assume a fixed length.
        return (ModelObject[])getPropertyObject("Mfg0other_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0assigned_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0assigned_to() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0assigned_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0consumed_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0consumed_to() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0consumed_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0handled_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0handled_to() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0handled_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0assembled_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0assembled_to() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0assembled_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0disassembled_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0disassembled_to() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0disassembled_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0all_to</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0all_to() throws NotLoadedException
    {
        // Mfg0all_to is fetched as its own property. Nothing here merges the other, assigned,
        // consumed, handled, assembled or disassembled arrays to produce it.
        return (ModelObject[])getPropertyObject("Mfg0all_to").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0AssociatedContainers</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0AssociatedContainers() throws NotLoadedException
    {
        // This key uses mixed case with no underscore, unlike the keys above. Keep the literal
        // exactly as written.
        return (ModelObject[])getPropertyObject("Mfg0AssociatedContainers").getModelObjectArrayValue();
    }

}
