package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProductLogicalAssign</b>.
 *
 */
public class Mfg0BvrProductLogicalAssign extends Mfg0BvrLogicalAssignment
{
    /**
     * Represents object Mfg0BvrProductLogicalAssign.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProductLogicalAssign(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from Mfg0BvrLogicalAssignment.
        super(type, uid);
    }
}
