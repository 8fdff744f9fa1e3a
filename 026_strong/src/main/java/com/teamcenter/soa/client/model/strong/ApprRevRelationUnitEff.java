package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the ApprRevRelationUnitEff BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprRevRelationUnitEff extends ApprRevRelation
{
    /**
     * Create an apprrevrelationuniteff object of the specified type with the specified unique id.
     */
    public ApprRevRelationUnitEff(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Gets the value of the unit_effectivity property.
     * @return the unit_effectivity property
     * @throws NotLoadedException
     */
    public int[] get_unit_effectivity() throws NotLoadedException
    {
        // Returns the unit bounds as an int array; nothing here pairs or orders them.
        return getPropertyObject("unit_effectivity").getIntArrayValue();
    }

}
