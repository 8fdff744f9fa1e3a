package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * This sub-class of <I>ApprUpdRevViewImpactsRoot</I> models the business
 * object <b>AurvirForIncrChange</b>.
 */
public class AurvirForIncrChange extends ApprUpdRevViewImpactsRoot
{
    /**
     * Constructor to provide reference to the created object
     */
    public AurvirForIncrChange(Type type, String uid)
    {
        // The type and UID pass straight to ApprUpdRevViewImpactsRoot.
        super(type, uid);
    }
    
    /**
     * Gets property <B>change_elems</B>.
     */
    public IncrementalChangeElement[] get_change_elems()
        throws NotLoadedException
    {
        // The list holds model objects loaded for this property.
        List modelObjectListValue = getPropertyObject("change_elems").getModelObjectListValue();
        // Typed copy; toArray throws ArrayStoreException if an element is not an
        // IncrementalChangeElement.
        return (IncrementalChangeElement[]) modelObjectListValue
                .toArray(new IncrementalChangeElement[modelObjectListValue.size()]);
    }
}
