package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Real Class for type Mfg0BvrPrecedenceConstraint
 *
 */
public class Mfg0BvrPrecedenceConstraint extends Mfg0BvrConstraint
{
    /**
     * Constructs an <code>Mfg0BvrPrecedenceConstraint</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPrecedenceConstraint(Type type, String uid)
    {
        // Forwards to Mfg0BvrConstraint. This class adds the predecessor and successor ends and
        // the implicit flag.
        super(type, uid);
    }

    /**
     * This API returns the property <b>Mfg0predecessor</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0predecessor() throws NotLoadedException
    {
        // Predecessor and successor are single ModelObject values, each read by its own key.
        // Having one loaded does not mean the other is.
        return (ModelObject)getPropertyObject("Mfg0predecessor").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0successor</b>
     *
     * @return class ModelObject
     *
     * @throws NotLoadedException
     */
    public ModelObject get_Mfg0successor() throws NotLoadedException
    {
        return (ModelObject)getPropertyObject("Mfg0successor").getModelObjectValue();
    }

    /**
     * This API returns the property <b>Mfg0implicit</b>
     *
     * @return boolean
     *
     * @throws NotLoadedException
     */
    public boolean get_Mfg0implicit() throws NotLoadedException
    {
        // Read with getBoolValue, separately from the two ends above.
        return getPropertyObject("Mfg0implicit").getBoolValue();
    }

}
