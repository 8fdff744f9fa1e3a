package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Dataset holding an XML file with context menu suppression rules.
 */
public class Fnd0ContextMenuSuppRuleXML extends Dataset
{
    /**
     * The constructor only forwards to Dataset.
     */
    public Fnd0ContextMenuSuppRuleXML(Type t, String uid)
    {
        super(t,uid);
    }

}
