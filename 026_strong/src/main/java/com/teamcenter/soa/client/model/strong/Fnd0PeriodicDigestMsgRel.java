package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0PeriodicDigestMsgRel business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0PeriodicDigestMsgRel business object.
 * 
 */
public class Fnd0PeriodicDigestMsgRel extends ImanRelation
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0PeriodicDigestMsgRel object.
    *
    * @param type The type object.
    * @param uid The Fnd0PeriodicDigestMsgRel uid.
    */
    public Fnd0PeriodicDigestMsgRel(Type type, String uid)
    {
        // A relation type with no properties of its own; the constructor only forwards to
        // ImanRelation.
        super(type, uid);
    }


 }
