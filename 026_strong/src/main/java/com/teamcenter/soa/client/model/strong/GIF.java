package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GIF business object.
 *
 */
public class GIF  extends Dataset 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GIF(Type type, String uid)
    {
        // The type and UID pass unchanged to Dataset, which holds them; this class adds only a
        // typed getter.
        super(type, uid);

    }
    
    /**
     * Gets the DMI_markup property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_DMI_markup() throws NotLoadedException
    {
        // The property name must match the server-side name exactly, because the lookup is by
        // string and a misspelling fails only at run time.
        ModelObject[] iVal = getPropertyObject("DMI_markup").getModelObjectArrayValue();
        return iVal;
    }

}
