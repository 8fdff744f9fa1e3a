package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0PropertyMap business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PropertyMap business object.
 * 
 */
public class Fnd0PropertyMap extends Dataset
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0PropertyMap object.
    *
    * @param type The type object.
    * @param uid The Fnd0PropertyMap uid.
    */
    public Fnd0PropertyMap(Type type, String uid)
    {
        // A Dataset subtype with no properties of its own; the constructor only forwards.
        super(type, uid);
    }


 }
