package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class models the business object <b>ArroValidRevsHistoryEntry</b>.
 */
public class ArroValidRevsHistoryEntry extends ArroHistoryEntry
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArroValidRevsHistoryEntry(Type type, String uid)
    {
        super(type, uid);
    }
    
    /**
     * Gets property <B>valid_revs</B>.
     */
    public ItemRevision[] get_valid_revs()
        throws NotLoadedException
    {
        // The list holds model objects loaded for this property.
        List modelObjectListValue = getPropertyObject("valid_revs").getModelObjectListValue();
        // Typed copy; toArray throws ArrayStoreException if an element is not an ItemRevision.
        return (ItemRevision[]) modelObjectListValue.toArray(new ItemRevision[modelObjectListValue
                .size()]);
    }
}
