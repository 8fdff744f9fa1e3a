package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Extends Dataset, not Bitmap, so get_DMI_markup is not available here.
 */
@SuppressWarnings("unused")
public class Bitmap_Thumbnail extends Dataset 
{
    public Bitmap_Thumbnail(Type type,String uid)
    {
        super(type, uid);
    }
}
