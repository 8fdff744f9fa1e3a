/*
 * Int-valued variant of ReqNumberExp whose get_value reads the value property as a primitive int,
 * differing from ReqDoubleExp only in return type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a ReqIntExp object.
 */

public class ReqIntExp extends ReqNumberExp {

    public ReqIntExp(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_value() throws NotLoadedException
    {
        return getPropertyObject("value").getIntValue();
    }

 }
