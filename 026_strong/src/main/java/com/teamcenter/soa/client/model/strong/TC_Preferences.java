package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TC_Preferences is a subclass of {@link POM_system_class}.
*/

public class TC_Preferences extends POM_system_class
{
    /**
    * Constructor
    */
    public TC_Preferences(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; all data is read later through property
        // lookups.
        super(type,uid);
    }


    /**
    * Gets the value of the 'object_tag' property.
    * @return The individual ModelObject element
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject get_object_tag() throws NotLoadedException
    {
      // The name string must match the server property exactly; the result stays an untyped
      // ModelObject.
      return getPropertyObject("object_tag").getModelObjectValue();
    }


    /**
    * Gets the single value of the 'data' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public String get_data() throws NotLoadedException
    {
      // Throws NotLoadedException when 'data' was not fetched with this object; it does not return
      // a default.
      return getPropertyObject("data").getStringValue();
    }
}
