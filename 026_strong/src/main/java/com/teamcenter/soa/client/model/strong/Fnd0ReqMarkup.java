package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0ReqMarkup business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ReqMarkup business object.
 * 
 */
public class Fnd0ReqMarkup extends Markup
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0ReqMarkup object.
    *
    * @param type The type object.
    * @param uid The Fnd0ReqMarkup uid.
    */
    public Fnd0ReqMarkup(Type type, String uid)
    {
        // A Markup subtype with no properties of its own.
        super(type, uid);
    }


 }
