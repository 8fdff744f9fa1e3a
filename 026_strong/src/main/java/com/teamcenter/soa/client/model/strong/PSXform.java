package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for PSXform.
 */
public class PSXform extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PSXform(Type objType,String uid)
    {
        // Only forwards to POM_object; no state is added.
        super(objType,uid);
    }
    /**
     * Gets the xform data property.
     *
     * @return The xform data of this attribute.
     */
    public double[] get_xform_data()throws NotLoadedException
    {
        // Returns the doubles as the property object gives them; this class assumes no fixed
        // length or layout.
        return getPropertyObject("xform_data").getDoubleArrayValue();
    }
}
