package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0SEBlockRevMasterS business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0SEBlockRevMasterS business object.
 * 
 */
public class Fnd0SEBlockRevMasterS extends ItemVersionMaster
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0SEBlockRevMasterS object.
    *
    * @param type The type object.
    * @param uid The Fnd0SEBlockRevMasterS uid.
    */
    public Fnd0SEBlockRevMasterS(Type type, String uid)
    {
        // Extends ItemVersionMaster, unlike Fnd0SEBlockRevisionMaster, which extends
        // ItemRevision_Master.
        super(type, uid);
    }


 }
