package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableCellSED is a subclass of {@link TableCell}.
*/

public class TableCellSED extends TableCell
{
    /**
    * Constructor
    */
    public TableCellSED(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; adds two string properties.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'value' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_value() throws NotLoadedException
    {
      // The value is read as a String; a second property holds its description.
      return getPropertyObject("value").getStringValue();
    }


    /**
    * Gets the single value of the 'fnd0DomainElementDesc' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_fnd0DomainElementDesc() throws NotLoadedException
    {
      // Read separately from 'value'; either one can be unloaded while the other is present.
      return getPropertyObject("fnd0DomainElementDesc").getStringValue();
    }
}
