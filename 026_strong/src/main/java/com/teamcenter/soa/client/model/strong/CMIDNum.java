package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMIDNum
 *
 */
public class CMIDNum extends POM_object
{
    /**
     * Constructor CMIDNum
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMIDNum(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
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
        // The number is held as a string, so leading characters are kept as they are.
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
        // Returns the raw int. Nothing here checks its order or uniqueness.
        return getPropertyObject("series_seq").getIntValue();
    }
}
