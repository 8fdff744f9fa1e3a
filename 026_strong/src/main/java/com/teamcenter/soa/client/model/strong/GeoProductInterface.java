package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GeoProductInterface business object.
 *
 */
public class GeoProductInterface  extends ProductInterface 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GeoProductInterface(Type type, String uid)
    {
        // ProductInterface supplies every property this type exposes.
        super(type, uid);

    }

}
