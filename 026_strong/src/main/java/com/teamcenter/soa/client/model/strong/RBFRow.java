package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * The RBFRow class represents a Teamcenter RBFRow object.
 *
 */
public class RBFRow extends BusinessElement
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RBFRow(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the <em>cells</em> property.
     *
     * @return the <em>cells</em> property value.
     *
     * @exception NotLoadedException The property has not been loaded
     */
    public RBFCell[] get_cells() throws NotLoadedException
    {
        // The cells are read as a list, then copied into an array below.
        List<ModelObject> temp = getPropertyObject("cells").getModelObjectListValue();
        // A presized array is filled in place. An empty list gives a zero-length array, and an
        // element that is not an RBFCell raises ArrayStoreException.
        return temp.toArray(new RBFCell[temp.size()]);
    }

}
