package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMWorkingEntry
 *
 */
public class CFMWorkingEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMWorkingEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMWorkingEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the boolean value of the
     * property 'current_user'.
     * @return boolean
     * @throws NotLoadedException 
     */
    public boolean get_current_user() throws NotLoadedException
    {
        // The flag and user_tag are read independently. Nothing here checks that they agree.
        return getPropertyObject("current_user").getBoolValue();
    }

    /**
     * Get the boolean value of the
     * property 'current_group'.
     * @return boolean
     * @throws NotLoadedException 
     */
    public boolean get_current_group() throws NotLoadedException
    {
        // The flag and group_tag are read independently. Nothing here checks that they agree.
        return getPropertyObject("current_group").getBoolValue();
    }

    /**
     * Get the User value of the
     * property 'user_tag'.
     * @return User
     * @throws NotLoadedException 
     */
    public User get_user_tag() throws NotLoadedException
    {
        // The cast assumes the value is a User. Any other type throws ClassCastException.
        return (User) getPropertyObject("user_tag").getModelObjectValue();
    }

    /**
     * Get the Group value of the
     * property 'group_tag'.
     * @return Group
     * @throws NotLoadedException 
     */
    public Group get_group_tag() throws NotLoadedException
    {
        // The cast assumes the value is a Group. Any other type throws ClassCastException.
        return (Group) getPropertyObject("group_tag").getModelObjectValue();
    }
}
