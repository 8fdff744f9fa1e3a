package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0SEBlockRevision business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0SEBlockRevision business object.
 * 
 */
public class Fnd0SEBlockRevision extends ItemRevision
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0SEBlockRevision object.
    *
    * @param type The type object.
    * @param uid The Fnd0SEBlockRevision uid.
    */
    public Fnd0SEBlockRevision(Type type, String uid)
    {
        // An ItemRevision subtype with no properties of its own.
        super(type, uid);
    }


 }
