package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableCellString is a subclass of {@link TableCell}.
*/

public class TableCellString extends TableCell
{
    /**
    * Constructor
    */
    public TableCellString(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; inherits row, col and desc.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'value' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_value() throws NotLoadedException
    {
      // The value is returned as a String exactly as the property store holds it.
      return getPropertyObject("value").getStringValue();
    }
}
