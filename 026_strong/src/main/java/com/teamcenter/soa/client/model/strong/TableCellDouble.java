package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableCellDouble is a subclass of {@link TableCell}.
*/

public class TableCellDouble extends TableCell
{
    /**
    * Constructor
    */
    public TableCellDouble(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; inherits row, col and desc.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'value' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public double get_value() throws NotLoadedException
    {
      // Returned as a primitive double, so an absent value throws instead of yielding null.
      return getPropertyObject("value").getDoubleValue();
    }
}
