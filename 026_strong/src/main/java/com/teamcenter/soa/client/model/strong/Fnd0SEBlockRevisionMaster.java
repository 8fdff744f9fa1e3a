package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0SEBlockRevisionMaster business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0SEBlockRevisionMaster business object.
 * 
 */
public class Fnd0SEBlockRevisionMaster extends ItemRevision_Master
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0SEBlockRevisionMaster object.
    *
    * @param type The type object.
    * @param uid The Fnd0SEBlockRevisionMaster uid.
    */
    public Fnd0SEBlockRevisionMaster(Type type, String uid)
    {
        // Extends ItemRevision_Master and adds no properties; Fnd0SEBlockRevMasterS is its
        // ItemVersionMaster counterpart.
        super(type, uid);
    }


 }
