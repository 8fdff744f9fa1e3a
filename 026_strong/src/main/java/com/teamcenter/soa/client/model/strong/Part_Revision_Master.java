package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for Part_Revision_Master.
 */
public class Part_Revision_Master extends Form
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Part_Revision_Master(Type objType,String uid)
    {
        // Extends Form.
        super(objType,uid);
    }
    /**
     * Gets the source property.
     *
     * @return The source of this attribute.
     */
    public int get_source()throws NotLoadedException
    {
        // Returns a primitive int.
        return getPropertyObject("source").getIntValue();
    }
}
