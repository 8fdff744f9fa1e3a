package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrWorkarea</b>.
 *
 */
public class Mfg0BvrWorkarea extends ImanItemLine
{
    /**
     * Represents object Mfg0BvrWorkarea.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrWorkarea(Type type, String uid)
    {
        // Extends ImanItemLine; adds flow, ordering, container and origin properties.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0sub_elements</b>.
     */
    public ModelObject[] get_Mfg0sub_elements() throws NotLoadedException
    {
        // Array result; a workarea without sub-elements may return zero entries.
        return getPropertyObject("Mfg0sub_elements").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0input_flows</b>.
     */
    public ModelObject[] get_Mfg0input_flows() throws NotLoadedException
    {
        // The input and output flows are two separate properties, each loaded on its own.
        return getPropertyObject("Mfg0input_flows").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0output_flows</b>.
     */
    public ModelObject[] get_Mfg0output_flows() throws NotLoadedException
    {
        return getPropertyObject("Mfg0output_flows").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0predecessors</b>.
     */
    public ModelObject[] get_Mfg0predecessors() throws NotLoadedException
    {
        // The predecessors and successors are separate properties, so keeping them mutually
        // consistent is not checked here.
        return getPropertyObject("Mfg0predecessors").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0successors</b>.
     */
    public ModelObject[] get_Mfg0successors() throws NotLoadedException
    {
        return getPropertyObject("Mfg0successors").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0container</b>.
     */
    public ModelObject get_Mfg0container() throws NotLoadedException
    {
        // Single reference read with getModelObjectValue; throws NotLoadedException if it was not
        // fetched.
        return getPropertyObject("Mfg0container").getModelObjectValue();
    }

    /**
     * Returns the value of property <b>Mfg0linkedPlantBOPObject</b>.
     */
    public ModelObject get_Mfg0linkedPlantBOPObject() throws NotLoadedException
    {
        return getPropertyObject("Mfg0linkedPlantBOPObject").getModelObjectValue();
    }

    /**
     * Returns the value of property <b>mfg0HasProjectOrigin</b>.
     */
    public boolean get_mfg0HasProjectOrigin() throws NotLoadedException
    {
        // The name begins with lowercase mfg0, and so does mfg0ProjectOrigin below; the lookups
        // match that spelling exactly.
        return getPropertyObject("mfg0HasProjectOrigin").getBoolValue();
    }

    /**
     * Returns the value of property <b>mfg0ProjectOrigin</b>.
     */
    public ModelObject get_mfg0ProjectOrigin() throws NotLoadedException
    {
        // Read independently of mfg0HasProjectOrigin; no link between the two properties is
        // enforced here.
        return getPropertyObject("mfg0ProjectOrigin").getModelObjectValue();
    }
}
