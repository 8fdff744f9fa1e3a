/*
 * Double-valued variant of ReqNumberExp that reads the value property as a primitive double,
 * alongside the inherited int measure and unit getters.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqDoubleExp object.
 */

public class ReqDoubleExp extends ReqNumberExp {

    public ReqDoubleExp(Type type, String uid)
    {
        super(type, uid);
    }

    public double get_value() throws NotLoadedException
    {
        return getPropertyObject("value").getDoubleValue();
    }

 }
