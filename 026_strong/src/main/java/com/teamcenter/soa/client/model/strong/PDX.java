package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* {@link Dataset} that represents a PDX file.
*/
public class PDX extends Dataset
{
    /**
     * Constructor only; PDX adds no properties of its own and reads everything through Dataset.
     */
    public PDX(Type type, String uid)
    {
        super(type, uid);
    }
}
