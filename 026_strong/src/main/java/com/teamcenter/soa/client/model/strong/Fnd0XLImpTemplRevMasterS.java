package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strongly typed client view of this server type; all state comes from the base class, so it adds
 * no properties of its own.
 */
public class Fnd0XLImpTemplRevMasterS extends Fnd0ImpTemplateRevMasterS
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Fnd0XLImpTemplRevMasterS(Type type, String uid)
    {
        super(type, uid);
    }
}
