/*
 * Boolean variant of ReqExpression that adds one getter reading the value property as a primitive
 * boolean, alongside the inherited name, formula and description.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqBooleanExp object.
 */

public class ReqBooleanExp extends ReqExpression {

    public ReqBooleanExp(Type type, String uid)
    {
        super(type, uid);
    }

    public boolean get_value() throws NotLoadedException
    {
        return getPropertyObject("value").getBoolValue();
    }

 }
