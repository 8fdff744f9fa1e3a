/*
 * Typed form class under Form exposing five integer readers, each looking up its Property by name
 * and returning getIntValue as a primitive int. Each getter stands alone and calls can come in any
 * order, with NotLoadedException passing through uncaught.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0METwpLocation extends Form {
    public Mfg0METwpLocation(Type type, String uid) {
        super(type, uid);
    }

    /**
     * Mfg0METwpLocationStorage reads the same five property names with identical getters, so code
     * that handles one class can be mirrored for the other simply by changing the type.
     */
    public int get_Mfg0Length() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0Length");
        return property.getIntValue();
    }

    public int get_Mfg0Width() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0Width");
        return property.getIntValue();
    }

    public int get_Mfg0X() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0X");
        return property.getIntValue();
    }

    public int get_Mfg0Y() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0Y");
        return property.getIntValue();
    }

    public int get_Mfg0Orientation() throws NotLoadedException {
        Property property = getPropertyObject("Mfg0Orientation");
        return property.getIntValue();
    }
}
