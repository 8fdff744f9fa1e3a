/*
 * String-valued variant of ReqExpression whose get_value reads the value property with
 * getStringValue. It overrides nothing, since ReqExpression itself has no get_value.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqStringExp object.
 */

public class ReqStringExp extends ReqExpression {

    public ReqStringExp(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_value() throws NotLoadedException
    {
        return getPropertyObject("value").getStringValue();
    }

 }
