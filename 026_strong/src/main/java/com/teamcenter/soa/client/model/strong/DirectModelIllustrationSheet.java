/*
 * Adds nothing to Dataset but a constructor that forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class DirectModelIllustrationSheet extends Dataset
{
    public DirectModelIllustrationSheet(Type type, String uid)
    {
        super(type, uid);
    }

}
