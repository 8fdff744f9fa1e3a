/*
 * Subclasses Item with only a constructor and adds no properties of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class EngChange extends Item {

    public EngChange(Type type, String uid)
    {
        super(type, uid);
    }
}
