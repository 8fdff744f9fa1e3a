package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TableLabel is a subclass of {@link POM_object}.
*/

public class TableLabel extends POM_object
{
    /**
    * Constructor
    */
    public TableLabel(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; the two getters below read from its
        // property store.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'label' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_label() throws NotLoadedException
    {
      // The literal must match the server property name; a typo fails only at run time.
      return getPropertyObject("label").getStringValue();
    }


    /**
    * Gets the single value of the 'location' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public int get_location() throws NotLoadedException
    {
      // Returned as a primitive int, so an absent value throws instead of yielding null.
      return getPropertyObject("location").getIntValue();
    }
}
