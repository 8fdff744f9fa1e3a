/*
 * POM_object subtype that exposes a single property, Number, read by name through
 * getPropertyObject and returned as a primitive int.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IMSOrder extends POM_object {

    public IMSOrder(Type condition, String uid) {
        super(condition, uid);
    }
    public int get_Number() throws NotLoadedException {
        return getPropertyObject("Number").getIntValue();
    }
}
