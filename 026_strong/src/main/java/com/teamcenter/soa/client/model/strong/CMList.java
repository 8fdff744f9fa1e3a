package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CMList
 *
 */
public class CMList extends POM_object
{
    /**
     * Constructor CMList
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CMList(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'list_name'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_list_name() throws NotLoadedException
    {
        // Returned as loaded, with no check here.
        return getPropertyObject("list_name").getStringValue();
    }

    /**
     * Get the String[] value of the
     * property 'list_code'.
     * @return String[]
     * @throws NotLoadedException 
     */
    public String[] get_list_code() throws NotLoadedException
    {
        // Codes and texts come from separate calls. Nothing here checks that the two arrays have
        // the same length or order.
        return getPropertyObject("list_code").getStringArrayValue();
    }

    /**
     * Get the String[] value of the
     * property 'list_text'.
     * @return String[]
     * @throws NotLoadedException 
     */
    public String[] get_list_text() throws NotLoadedException
    {
        // Pair entries with list_code by index only after checking that both arrays have equal
        // length.
        return getPropertyObject("list_text").getStringArrayValue();
    }
}
