package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form whose accessors each read one named property and throw NotLoadedException when that
 * property has not been loaded on this object.
 */
public class COForm extends Form {
    public COForm(Type type, String sUid) {
        super(type, sUid);
    }

    /**
     * Gets the cm_reason property.
     *
     * @return the property value
     */
    public String get_cm_reason() throws NotLoadedException {
        // The property name string must match the server-side name exactly; a typo still compiles
        // and only fails at run time.
        return getPropertyObject("cm_reason").getStringValue();
    }

    /**
     * Gets the cm_reason_desc property.
     *
     * @return the property value
     */
    public String get_cm_reason_desc() throws NotLoadedException {
        return getPropertyObject("cm_reason_desc").getStringValue();
    }

    /**
     * Gets the cm_desc property.
     *
     * @return the property value
     */
    public String get_cm_desc() throws NotLoadedException {
        return getPropertyObject("cm_desc").getStringValue();
    }

    /**
     * Gets the co_state property.
     *
     * @return the property value
     */
    public String get_co_state() throws NotLoadedException {
        // The state is returned as a plain string, so callers compare text values; no enum checks
        // the range here.
        return getPropertyObject("co_state").getStringValue();
    }

    /**
     * Gets the cm_sub_by property.
     *
     * @return the property value
     */
    public String get_cm_sub_by() throws NotLoadedException {
        return getPropertyObject("cm_sub_by").getStringValue();
    }

    /**
     * Gets the cm_sub_on property.
     *
     * @return the property value
     */
    public String get_cm_sub_on() throws NotLoadedException {
        // The submission date is read as a string, not a Calendar, so callers must parse it
        // themselves if they need a date.
        return getPropertyObject("cm_sub_on").getStringValue();
    }

    /**
     * Gets the rev_charge property.
     *
     * @return the property value
     */
    public String get_rev_charge() throws NotLoadedException {
        return getPropertyObject("rev_charge").getStringValue();
    }
}
