package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for Participant.
 */
public class Participant extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Participant(Type objType,String uid)
    {
        // Only forwards to POM_object.
        super(objType,uid);
    }
    /**
     * Gets the assignee property.
     *
     * @return The assignee of this attribute.
     */
    public ModelObject get_assignee()throws NotLoadedException
    {
        // Returned as a plain ModelObject with no cast, unlike fnd0AssigneeUser below.
        return getPropertyObject("assignee").getModelObjectValue();
    }
    /**
     * Gets the fnd0AssigneeGroupRole property.
     *
     * @return The fnd0AssigneeGroupRole of this attribute.
     */
    public String get_fnd0AssigneeGroupRole()throws NotLoadedException
    {
        // This group-role value is a string, whereas the separate group and role properties are
        // object references.
        return getPropertyObject("fnd0AssigneeGroupRole").getStringValue();
    }
    /**
     * Gets the fnd0AssigneeGroup property.
     *
     * @return The fnd0AssigneeGroup of this attribute.
     */
    public ModelObject get_fnd0AssigneeGroup()throws NotLoadedException
    {
        return getPropertyObject("fnd0AssigneeGroup").getModelObjectValue();
    }
    /**
     * Gets the fnd0AssigneeRole property.
     *
     * @return The fnd0AssigneeRole of this attribute.
     */
    public ModelObject get_fnd0AssigneeRole()throws NotLoadedException
    {
        return getPropertyObject("fnd0AssigneeRole").getModelObjectValue();
    }
    /**
     * Gets the fnd0AssigneeEmail property.
     *
     * @return The fnd0AssigneeEmail of this attribute.
     */
    public String get_fnd0AssigneeEmail()throws NotLoadedException
    {
        // Contact fields such as email, organisation and phone are read as strings with no format
        // check.
        return getPropertyObject("fnd0AssigneeEmail").getStringValue();
    }
    /**
     * Gets the fnd0AssigneeOrganization property.
     *
     * @return The fnd0AssigneeOrganization of this attribute.
     */
    public String get_fnd0AssigneeOrganization()throws NotLoadedException
    {
        return getPropertyObject("fnd0AssigneeOrganization").getStringValue();
    }
    /**
     * Gets the fnd0AssigneePhone property.
     *
     * @return The fnd0AssigneePhone of this attribute.
     */
    public String get_fnd0AssigneePhone()throws NotLoadedException
    {
        return getPropertyObject("fnd0AssigneePhone").getStringValue();
    }
    /**
     * Gets the fnd0AssigneeUser property.
     *
     * @return The fnd0AssigneeUser of this attribute.
     */
    public POM_user get_fnd0AssigneeUser()throws NotLoadedException
    {
        // This is the only cast in the class. If the stored object is not a POM_user, Java throws
        // ClassCastException at this point.
        return (POM_user)getPropertyObject("fnd0AssigneeUser").getModelObjectValue();
    }
}
