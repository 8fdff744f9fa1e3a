/*
 * Typed POM_object subclass with five independent integer readers, each calling getPropertyObject
 * with its name and returning the stored value as a primitive int. There is no caching and nothing
 * is caught, so every call repeats the lookup and NotLoadedException reaches the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0METwpLocationStorage extends POM_object {
    public Mfg0METwpLocationStorage(Type type, String uid) {
        super(type, uid);
    }

    /**
     * The property names match those read by Mfg0METwpLocation, so the two classes expose the same
     * five values under the same getter names.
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
