package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableCellBCD is a subclass of {@link TableCell}.
*/

public class TableCellBCD extends TableCell
{
    /**
    * Constructor
    */
    public TableCellBCD(Type type,String uid)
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
      // The value is read as a String, not as a number, so no parsing happens here.
      return getPropertyObject("value").getStringValue();
    }
}
