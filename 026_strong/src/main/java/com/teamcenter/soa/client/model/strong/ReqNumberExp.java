/*
 * Shared base of ReqIntExp and ReqDoubleExp that adds measure and unit, both read as ints, and
 * leaves the value getter to each subclass because its type differs.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqNumberExp object.
 */

public class ReqNumberExp extends ReqExpression {

    public ReqNumberExp(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_measure() throws NotLoadedException
    {
        return getPropertyObject("measure").getIntValue();
    }
    public int get_unit() throws NotLoadedException
    {
        return getPropertyObject("unit").getIntValue();
    }

 }
