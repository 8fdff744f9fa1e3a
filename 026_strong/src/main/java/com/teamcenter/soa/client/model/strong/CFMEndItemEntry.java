package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMEndItemEntry
 *
 */
public class CFMEndItemEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMEndItemEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMEndItemEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged, so it is built the same way as every other
        // rule entry.
        super(type, uid);
    }

    /**
     * Get the ModelObject value of the
     * property 'end_item'.
     * @return ModelObject
     * @throws NotLoadedException 
     */
    public ModelObject get_end_item() throws NotLoadedException
    {
        // Returns the generic ModelObject without a cast, so callers must check the concrete type
        // themselves.
        return getPropertyObject("end_item").getModelObjectValue();
    }
}
