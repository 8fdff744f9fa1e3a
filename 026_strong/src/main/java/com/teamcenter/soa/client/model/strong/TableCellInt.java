package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableCellInt is a subclass of {@link TableCell}.
*/

public class TableCellInt extends TableCell
{
    /**
    * Constructor
    */
    public TableCellInt(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; inherits row, col and desc.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'value' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_value() throws NotLoadedException
    {
      // Returned as a primitive int, so an absent value throws instead of yielding null.
      return getPropertyObject("value").getIntValue();
    }
}
