/*
 * Extends Fnd0TableRow with two getters. One reads fnd0ApplicationProcess as text, and the other
 * returns fnd0Sealant cast to ItemRevision.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0SealantTableRow extends Fnd0TableRow
{
    public Fnd0SealantTableRow(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_fnd0ApplicationProcess()throws NotLoadedException
    {
        return getPropertyObject("fnd0ApplicationProcess").getStringValue();
    }

    /**
     * The cast throws ClassCastException if the stored object is not an ItemRevision. A null value
     * passes the cast and is returned as null.
     */
    public ItemRevision get_fnd0Sealant()throws NotLoadedException
    {
        return (ItemRevision)getPropertyObject("fnd0Sealant").getModelObjectValue();
    }
}
