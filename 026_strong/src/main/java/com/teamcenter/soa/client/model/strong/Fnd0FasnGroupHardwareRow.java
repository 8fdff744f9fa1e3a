/*
 * Typed client view of one hardware row in a fastener group table, extending Fnd0TableRow.
 * Fnd0FasnGrpAttrForm returns these rows from its fnd0Hardware list.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0FasnGroupHardwareRow extends Fnd0TableRow
{




    
    public Fnd0FasnGroupHardwareRow(Type type, String uid)
    {
        super(type,uid);
    }





    
    public ItemRevision get_fnd0ItemRevision() throws NotLoadedException
    {
        // Casts the referenced object to ItemRevision; any other type throws ClassCastException,
        // and null is returned as null.
        return (ItemRevision) getPropertyObject("fnd0ItemRevision").getModelObjectValue();
    }
    
    public int get_fnd0HardwareQuantity() throws NotLoadedException
    {
        // Returns the quantity as a plain int, read straight from the fnd0HardwareQuantity
        // property.
        return getPropertyObject("fnd0HardwareQuantity").getIntValue();
    }
}
