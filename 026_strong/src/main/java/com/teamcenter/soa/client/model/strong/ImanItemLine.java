package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *
 * Model object represents an Item Line inside an structure.
 * 
 */

public class ImanItemLine extends BOMLine
{
    /**
     * Adds no members; it only passes the type and UID on to BOMLine.
     */
    public ImanItemLine(Type objectType, String obj_uid)
    {
        super(objectType, obj_uid);
    }

}
