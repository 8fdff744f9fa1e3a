/*
 * Typed subclass of Dataset whose only member forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class ClearanceResults extends Dataset
{
    public ClearanceResults(Type type, String uid)
    {
        super(type, uid);
    }
}
