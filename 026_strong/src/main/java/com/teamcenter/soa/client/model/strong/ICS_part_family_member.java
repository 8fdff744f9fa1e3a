package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Represents the ICS_part_family_member business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class ICS_part_family_member extends ImanRelation
{
    /**
     * Constructor for the ICS_part_family_member type.
     *
     * @param type The ICS_part_family_member type.
     * @param uid  The ICS_part_family_member uid.
     */
    public ICS_part_family_member(Type type, String uid)
    {
        // A relation type with no properties of its own; it only forwards to ImanRelation.
        super(type, uid);
    }

}
