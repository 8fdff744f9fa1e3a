package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0ParamReqmentRevisionMaster business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0ParamReqmentRevisionMaster business object.
 * 
 */
public class Fnd0ParamReqmentRevisionMaster extends Fnd0AbstractNoteRevisionMaster
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0ParamReqmentRevisionMaster object.
    *
    * @param type The type object.
    * @param uid The Fnd0ParamReqmentRevisionMaster uid.
    */
    public Fnd0ParamReqmentRevisionMaster(Type type, String uid)
    {
        // Passes the type and uid straight to the parent; this class declares no properties of its
        // own, so every property read goes through inherited accessors.
        super(type, uid);
    }


 }
