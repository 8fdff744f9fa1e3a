package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
    TableCellDate is a subclass of {@link TableCell}.
*/

public class TableCellDate extends TableCell
{
    /**
    * Constructor
    */
    public TableCellDate(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; inherits row, col and desc.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'value' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public Calendar get_value() throws NotLoadedException
    {
      // The value comes back as a Calendar; callers should not assume which time zone it carries.
      return getPropertyObject("value").getCalendarValue();
    }
}
