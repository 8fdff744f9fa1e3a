package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableCell is a subclass of {@link POM_object}.
*/

public class TableCell extends POM_object
{
    /**
    * Constructor
    */
    public TableCell(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; subclasses add a typed 'value' getter.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'row' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_row() throws NotLoadedException
    {
      // Returned as a primitive int, so there is no null; an unloaded value throws
      // NotLoadedException.
      return getPropertyObject("row").getIntValue();
    }


    /**
    * Gets the single value of the 'col' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_col() throws NotLoadedException
    {
      // Returned as a primitive int, read separately from 'row'; the two are not checked against
      // each other.
      return getPropertyObject("col").getIntValue();
    }


    /**
    * Gets the single value of the 'desc' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_desc() throws NotLoadedException
    {
      // The literal must match the server property name; it is only checked at run time.
      return getPropertyObject("desc").getStringValue();
    }
}
