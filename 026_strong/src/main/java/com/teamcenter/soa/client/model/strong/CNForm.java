package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CNForm
 *
 */
public class CNForm extends Form
{
    /**
     * Constructor CNForm
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CNForm(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'cm_reason'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cm_reason() throws NotLoadedException
    {
        // The reason and its description are read separately. Nothing here checks that they match.
        return getPropertyObject("cm_reason").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'cm_reason_desc'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cm_reason_desc() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("cm_reason_desc").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'cm_desc'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cm_desc() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("cm_desc").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'cn_state'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_cn_state() throws NotLoadedException
    {
        // The state is held as a string here, unlike the int form in CMState.
        return getPropertyObject("cn_state").getStringValue();
    }
}
