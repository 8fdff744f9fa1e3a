package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Line subtype with no properties of its own.
 */
public class GDELinkLine extends GDELine
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public GDELinkLine(Type type, String uid)
    {
        super(type, uid);
    }
}
