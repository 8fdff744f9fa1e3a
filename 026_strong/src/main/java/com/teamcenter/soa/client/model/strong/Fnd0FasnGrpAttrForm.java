/*
 * Typed client view of a fastener group attribute form. It reads the fastener quantity, the hole
 * summary strings and the hardware rows by property name. The rows are Fnd0FasnGroupHardwareRow
 * objects, each holding an item revision and its own quantity.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0FasnGrpAttrForm extends Fnd0FasnFeatAttrForm
{




    
    public Fnd0FasnGrpAttrForm(Type type, String uid)
    {
        super(type,uid);
    }





    
    /**
     * Returns the quantity as an int; this class does not check it against the sum of the hardware
     * row quantities.
     */
    public int get_fnd0FastenerQuantity() throws NotLoadedException
    {
        return getPropertyObject("fnd0FastenerQuantity").getIntValue();
    }
    
    public String[] get_fnd0HoleSummary() throws NotLoadedException
    {
        return getPropertyObject("fnd0HoleSummary").getStringArrayValue();
    }
    
    public Fnd0FasnGroupHardwareRow[] get_fnd0Hardware() throws NotLoadedException
    {
        List objectList = getPropertyObject("fnd0Hardware").getModelObjectListValue();
        // The array is sized to the list, so an empty list yields a zero-length array; an element
        // of another type makes toArray throw ArrayStoreException.
        return (Fnd0FasnGroupHardwareRow[]) objectList.toArray(new Fnd0FasnGroupHardwareRow[objectList.size()]);
    }
}
