package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMState
 *
 */
public class CMState extends POM_object
{
    /**
     * Constructor CMState
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMState(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the int value of the
     * property 'state_int'.
     * @return int
     * @throws NotLoadedException 
     */
    public int get_state_int() throws NotLoadedException
    {
        // The int and the string forms are read separately. Nothing here checks that they describe
        // the same state.
        return getPropertyObject("state_int").getIntValue();
    }

    /**
     * Get the String value of the
     * property 'state_string'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_state_string() throws NotLoadedException
    {
        // Returned as loaded, independent of state_int.
        return getPropertyObject("state_string").getStringValue();
    }
}
