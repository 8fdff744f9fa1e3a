package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrPlantBOP
 *
 */
public class Mfg0BvrPlantBOP extends Mfg0BvrProcessArea
{
    /**
     * Constructs an <code>Mfg0BvrPlantBOP</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPlantBOP(Type type, String uid)
    {
        // Inherits every Mfg0BvrProcessArea getter, including Mfg0PositionDiagram and
        // Mfg0DefaultStationSizeComp. The getters below are extra keys read only on this type.
        super(type, uid);
    }

    /**
     * This API returns the property <b>Mfg0associated_context</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0associated_context() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0associated_context").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0productVariants</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0productVariants() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0productVariants").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0StationSize</b>
     *
     * @return int[]
     *
     * @throws NotLoadedException
     */
    public int[] get_Mfg0StationSize() throws NotLoadedException
    {
        // Returns the int[] from getIntArrayValue as is. Check its length before reading fixed
        // positions. It is a different key from the inherited Mfg0DefaultStationSizeComp.
        return getPropertyObject("Mfg0StationSize").getIntArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0AllPositionDiagrams</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0AllPositionDiagrams() throws NotLoadedException
    {
        // Mfg0AllPositionDiagrams is a separate key from the inherited Mfg0PositionDiagram, and
        // the two are fetched independently.
        return (ModelObject[])getPropertyObject("Mfg0AllPositionDiagrams").getModelObjectArrayValue();
    }

    /**
     * This API returns the property <b>Mfg0appliedProdPrograms</b>
     *
     * @return class ModelObject[]
     *
     * @throws NotLoadedException
     */
    public ModelObject[] get_Mfg0appliedProdPrograms() throws NotLoadedException
    {
        return (ModelObject[])getPropertyObject("Mfg0appliedProdPrograms").getModelObjectArrayValue();
    }

}
