/*
 * Subclasses EPMTaskTemplate with only a constructor and inherits all of its property getters
 * unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EPMValidateTaskTemplate extends EPMTaskTemplate {

    public EPMValidateTaskTemplate(Type type, String uid)
    {
        super(type, uid);
    }
}
