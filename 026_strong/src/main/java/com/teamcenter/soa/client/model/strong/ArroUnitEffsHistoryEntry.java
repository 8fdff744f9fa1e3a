package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class models the business object <b>ArroUnitEffsHistoryEntry</b>.
 */
public class ArroUnitEffsHistoryEntry extends ArroHistoryEntry
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArroUnitEffsHistoryEntry(Type type, String uid)
    {
        super(type, uid);
    }
    
    /**
     * Gets property <B>unit_effectivities</B>.
     */
    public int[] get_unit_effectivities()
        throws NotLoadedException
    {
        // Primitive int array; throws NotLoadedException when the property was not loaded.
        return getPropertyObject("unit_effectivities").getIntArrayValue();
    }
}
