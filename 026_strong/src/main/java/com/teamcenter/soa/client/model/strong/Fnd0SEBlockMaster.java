package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0SEBlockMaster business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0SEBlockMaster business object.
 * 
 */
public class Fnd0SEBlockMaster extends Item_Master
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0SEBlockMaster object.
    *
    * @param type The type object.
    * @param uid The Fnd0SEBlockMaster uid.
    */
    public Fnd0SEBlockMaster(Type type, String uid)
    {
        // Extends Item_Master, while Fnd0SEBlockMasterS extends ItemMaster; the two are separate
        // types.
        super(type, uid);
    }


 }
