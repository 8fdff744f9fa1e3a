package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
    TIF is a subclass of {@link Dataset}.
*/

public class TIF extends Dataset
{
    /**
    * Constructor
    */
    public TIF(Type type,String uid)
    {
        // Passes type and uid unchanged to the superclass; only one extra property is exposed.
        super(type,uid);
    }


    /**
    * Gets the array value of the 'DMI_markup' property.
    * @return The value
    * @throws NotLoadedException If the property was not retrieved or the property value was not present.
    */
    public ModelObject[] get_DMI_markup() throws NotLoadedException
    {
      // Elements are returned untyped; callers must cast each markup object themselves.
      return getPropertyObject("DMI_markup").getModelObjectArrayValue();
    }
}
