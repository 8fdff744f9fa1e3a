package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The RDV_appgrp_toplevel_relation class represents a Teamcenter RDV_appgrp_toplevel_relation object.
 *
 */
public class RDV_appgrp_toplevel_relation extends ImanRelation
{
    /**
     * Preferred constructor from Teamcenter.
     */
    public RDV_appgrp_toplevel_relation(Type type, String uid)
    {
        // Adds nothing to ImanRelation. All behaviour and property access come from that parent.
        super(type, uid);
    }

}
