package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMSForm
 *
 */
public class CMSForm extends Form
{
    /**
     * Constructor CMSForm
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMSForm(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. Its accessors match CMIDNum, but this class
        // extends Form.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'series_num'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_series_num() throws NotLoadedException
    {
        // The number is held as a string.
        return getPropertyObject("series_num").getStringValue();
    }

    /**
     * Get the String value of the
     * property 'series_desc'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_series_desc() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("series_desc").getStringValue();
    }

    /**
     * Get the int value of the
     * property 'series_seq'.
     * @return int
     * @throws NotLoadedException 
     */
    public int get_series_seq() throws NotLoadedException
    {
        // Returns the raw int, with no ordering checked here.
        return getPropertyObject("series_seq").getIntValue();
    }
}
