package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
  This dataset type is used to store the Adobe InDesign files.
 */
public class AdobeInDesign extends Dataset
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AdobeInDesign(Type type, String uid)
    {
       // This adds no properties; everything it exposes comes from Dataset.
       super(type, uid);
    }

}
