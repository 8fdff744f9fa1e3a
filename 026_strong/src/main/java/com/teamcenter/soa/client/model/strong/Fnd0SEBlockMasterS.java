package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0SEBlockMasterS business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0SEBlockMasterS business object.
 * 
 */
public class Fnd0SEBlockMasterS extends ItemMaster
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0SEBlockMasterS object.
    *
    * @param type The type object.
    * @param uid The Fnd0SEBlockMasterS uid.
    */
    public Fnd0SEBlockMasterS(Type type, String uid)
    {
        // Extends ItemMaster, which is a separate class from the Item_Master parent used by
        // Fnd0SEBlockMaster.
        super(type, uid);
    }


 }
