/*
 * A Dataset subtype that adds no members; its constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* PNG_Thumbnail class.
*/
public class PNG_Thumbnail extends Dataset
{
    public PNG_Thumbnail(Type type, String uid)
    {
        super(type, uid);
    }
}
