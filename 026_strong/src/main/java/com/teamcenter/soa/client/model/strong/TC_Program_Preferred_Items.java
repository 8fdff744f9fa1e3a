package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TC_Program_Preferred_Items is a subclass of {@link ImanRelation}.
*/

public class TC_Program_Preferred_Items extends ImanRelation
{
    /**
    * Constructor
    */
    public TC_Program_Preferred_Items(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; the two getters below read from its
        // property store.
        super(type,uid);
    }


    /**
    * Gets the single value of the 'limited_use' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public boolean get_limited_use() throws NotLoadedException
    {
      // Returns a primitive boolean, so a missing value can only surface as NotLoadedException,
      // never as null.
      return getPropertyObject("limited_use").getBoolValue();
    }


    /**
    * Gets the single value of the 'limitation' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_limitation() throws NotLoadedException
    {
      // The literal must match the server property name; a typo is not caught at compile time.
      return getPropertyObject("limitation").getStringValue();
    }
}
