package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the IMAN_PublishingPageAssetContext business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_PublishingPageAssetContext extends ImanRelation
{
    /**
     * Constructor for the IMAN_PublishingPageAssetContext type.
     *
     * @param type The IMAN_PublishingPageAssetContext type.
     * @param uid  The IMAN_PublishingPageAssetContext uid.
     */
    public IMAN_PublishingPageAssetContext(Type type, String uid)
    {
        // A relation type with no properties of its own; it only passes type and uid to
        // ImanRelation.
        super(type, uid);
    }

}
