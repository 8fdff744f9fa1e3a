package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class models the business object <b>ArroIncrChgRevsHistoryEntry</b>.
 */
public class ArroIncrChgRevsHistoryEntry extends ArroHistoryEntry
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArroIncrChgRevsHistoryEntry(Type type, String uid)
    {
        super(type, uid);
    }
    
    /**
     * Gets property <B>incr_change_revs</B>.
     */
    public ItemRevision[] get_incr_change_revs()
        throws NotLoadedException
    {
        // The list holds model objects loaded for this property.
        List modelObjectListValue = getPropertyObject("incr_change_revs").getModelObjectListValue();
        // Typed copy; toArray throws ArrayStoreException if an element is not an ItemRevision.
        return (ItemRevision[]) modelObjectListValue.toArray(new ItemRevision[modelObjectListValue
                .size()]);
    }
}
