package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents the ApprHistoryUnitNoEntry BusinessObject on the Teamcenter server and
 * provides convenience methods for accessing its properties.
 */
public class ApprHistoryUnitNoEntry extends ApprHistoryEntry
{
    /**
     * Create an apprhistoryunitnoentry object of the specified type with the specified unique id.
     */
    public ApprHistoryUnitNoEntry(Type type, String uid)
    {
        // Unit-number counterpart of ApprHistoryDateEntry.
        super(type, uid);
    }

    /**
     * Gets the value of the in_unit_no property.
     * @return the in_unit_no property
     * @throws NotLoadedException
     */
    public int get_in_unit_no() throws NotLoadedException
    {
        // in_unit_no and out_unit_no are raw ints; no ordering is enforced here.
        return getPropertyObject("in_unit_no").getIntValue();
    }

    /**
     * Gets the value of the out_unit_no property.
     * @return the out_unit_no property
     * @throws NotLoadedException
     */
    public int get_out_unit_no() throws NotLoadedException
    {
        return getPropertyObject("out_unit_no").getIntValue();
    }

}
