package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0SEBlock business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0SEBlock business object.
 * 
 */
public class Fnd0SEBlock extends Item
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0SEBlock object.
    *
    * @param type The type object.
    * @param uid The Fnd0SEBlock uid.
    */
    public Fnd0SEBlock(Type type, String uid)
    {
        // An Item subtype with no properties of its own.
        super(type, uid);
    }


 }
