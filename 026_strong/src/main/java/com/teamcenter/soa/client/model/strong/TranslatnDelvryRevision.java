/*
 * Extends ItemRevision with two typed reads: a content size as an int and a delivery type as a
 * string. Both read a loaded property by its literal name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class TranslatnDelvryRevision extends ItemRevision {
    public TranslatnDelvryRevision(Type type, String uid)
    {
        super(type, uid);
    }
    /** Size of the delivered content*/
    public int get_contentSize() throws NotLoadedException
    {
        // The value is returned as a Java int, so it is bounded by the 32-bit signed range.
        return getPropertyObject("contentSize").getIntValue();
    }
    /** Type of the delivery*/
    public String get_deliveryType() throws NotLoadedException
    {
        return getPropertyObject("deliveryType").getStringValue();
    }
}
