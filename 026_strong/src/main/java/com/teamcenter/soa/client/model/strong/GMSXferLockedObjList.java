package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GMSXferLockedObjList business object.
 *
 */
public class GMSXferLockedObjList  extends POM_object 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GMSXferLockedObjList(Type type, String uid)
    {
        // Construction only hands the type and UID to POM_object.
        super(type, uid);

    }
    
    /**
     * Gets the xfer_locked_obj_list property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_xfer_locked_obj_list() throws NotLoadedException
    {
        // The elements come back as the generic ModelObject, so callers must cast each one to the
        // type they expect.
        ModelObject[] iVal = getPropertyObject("xfer_locked_obj_list").getModelObjectArrayValue();
        return iVal;
    }

}
