package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
  This dataset type is used to store the Adobe Illustrator files.
 */
public class AdobeIllustrator extends Dataset
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AdobeIllustrator(Type type, String uid)
    {
       // This adds no properties; everything it exposes comes from Dataset.
       super(type, uid);
    }

}
