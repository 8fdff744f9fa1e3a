package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Links a property name to a type object; both must be loaded before reading.
 */
public class TCX_SCType extends POM_object {

    public TCX_SCType(Type type, String uid) {
        super(type, uid);
    }



	/**
     * 
     * @return The "SC_Property" property value.
     * @throws NotLoadedException
     *             If the "SC_Property" property has not been loaded.
     */
    public String get_SC_Property() throws NotLoadedException {
        return getPropertyObject("SC_Property").getStringValue();
    }


    /**
     * 
     * @return The "SC_Type" property value.
     * @throws NotLoadedException
     *             If the "SC_Type" property has not been loaded.
     */
    public ImanType get_SC_Type() throws NotLoadedException {
        // The cast requires an ImanType, otherwise ClassCastException.
        return (ImanType) getPropertyObject("SC_Type").getModelObjectValue();
    }

}
