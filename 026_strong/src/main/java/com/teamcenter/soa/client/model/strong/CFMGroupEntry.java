package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * @class CFMGroupEntry
 *
 */
public class CFMGroupEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMGroupEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMGroupEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. Instances hold nested rule entries.
        super(type, uid);
    }

    /**
     * Get the CFMRuleEntry[] value of the
     * property 'sub_entries'.
     * @return CFMRuleEntry[]
     * @throws NotLoadedException 
     */
    public CFMRuleEntry[] get_sub_entries() throws NotLoadedException
    {
        // The raw List is read once so that its size and contents come from the same call.
        List values = getPropertyObject("sub_entries").getModelObjectListValue();
        // The array is sized to the list, so toArray fills it in place. An empty list gives a
        // zero-length array. Any element that is not a CFMRuleEntry fails with
        // ArrayStoreException.
        return (CFMRuleEntry[]) values.toArray(new CFMRuleEntry[values.size()]);
    }
}
