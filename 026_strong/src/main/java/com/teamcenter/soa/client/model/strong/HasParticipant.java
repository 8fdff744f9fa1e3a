package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the HasParticipant business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class HasParticipant extends ImanRelation
{
    /**
     * Constructor for the HasParticipant type.
     *
     * @param type The HasParticipant type.
     * @param uid  The HasParticipant uid.
     */
    public HasParticipant(Type type, String uid)
    {
        // A relation type; the getters read its own properties, the rest comes from ImanRelation.
        super(type, uid);
    }

    public String get_fnd0AssignmentComment() throws NotLoadedException
    {
        return getPropertyObject("fnd0AssignmentComment").getStringValue();
    }
    // The cast to GroupMember fails with ClassCastException if the server returns another model
    // object type.
    public GroupMember get_fnd0DelegatedFromOOOGrpMem() throws NotLoadedException
    {
        return (GroupMember)getPropertyObject("fnd0DelegatedFromOOOGrpMem").getModelObjectValue();
    }
}
