package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed client view of this server type; it adds no properties beyond those inherited
 * from its parent.
 */
public class Fnd0XLImpTemplRevisionMaster extends Fnd0ImpTemplateRevisionMaster
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Fnd0XLImpTemplRevisionMaster(Type type, String uid)
    {
        super(type, uid);
    }
}
