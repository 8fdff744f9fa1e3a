package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This class models the business object <b>ArroApprsHistoryEntry</b>.
 */
public class ArroApprsHistoryEntry extends ArroHistoryEntry
{
    /**
     * Constructor to provide reference to the created object
     */
    public ArroApprsHistoryEntry(Type type, String uid)
    {
        super(type, uid);
    }
    
    /**
     * Gets property <B>appearances</B>.
     */
    public Appearance[] get_appearances()
        throws NotLoadedException
    {
        // The list holds model objects loaded for this property.
        List modelObjectListValue = getPropertyObject("appearances").getModelObjectListValue();
        // Typed array sized to the list; toArray throws ArrayStoreException if an element is not
        // an Appearance.
        return (Appearance[]) modelObjectListValue.toArray(new Appearance[modelObjectListValue.size()]);
    }
}
