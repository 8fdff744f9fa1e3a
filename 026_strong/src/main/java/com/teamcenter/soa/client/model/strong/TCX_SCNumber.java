package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Each getter throws NotLoadedException unless its property was loaded.
 */
public class TCX_SCNumber extends POM_object {

    public TCX_SCNumber(Type type, String uid) {
        super(type, uid);
    }



	/**
     * 
     * @return The "SC_Value" property value.
     * @throws NotLoadedException
     *             If the "SC_Value" property has not been loaded.
     */
    public String get_SC_Value() throws NotLoadedException {
        return getPropertyObject("SC_Value").getStringValue();
    }


    /**
     * 
     * @return The "SC_ID" property value.
     * @throws NotLoadedException
     *             If the "SC_ID" property has not been loaded.
     */
    public String get_SC_ID() throws NotLoadedException {
        return getPropertyObject("SC_ID").getStringValue();
    }


    /**
     * 
     * @return The "SC_Offset" property value.
     * @throws NotLoadedException
     *             If the "SC_Offset" property has not been loaded.
     */
    public int get_SC_Offset() throws NotLoadedException {
        // A raw int; no bounds are applied here.
        return getPropertyObject("SC_Offset").getIntValue();
    }


    /**
     * 
     * @return The "SC_FallBack" property value.
     * @throws NotLoadedException
     *             If the "SC_FallBack" property has not been loaded.
     */
    public String[] get_SC_FallBack() throws NotLoadedException {
        // A String array; an empty array is possible.
        return getPropertyObject("SC_FallBack").getStringArrayValue();
    }

}
