package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class represents the Fnd0RequirementBOMLine business object.
 * This class provides access to all the properties of the object. Refer to the
 * Business Object Model Reference Guide for more information regarding the Fnd0RequirementBOMLine business object.
 * 
 */
public class Fnd0RequirementBOMLine extends Fnd0BuildingBlockBOMLine
{
   /**
    * Constructor used by the framework to create the 
    * Fnd0RequirementBOMLine object.
    *
    * @param type The type object.
    * @param uid The Fnd0RequirementBOMLine uid.
    */
    public Fnd0RequirementBOMLine(Type type, String uid)
    {
        // Adds no properties to Fnd0BuildingBlockBOMLine; the constructor only forwards.
        super(type, uid);
    }


 }
