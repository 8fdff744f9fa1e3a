package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * @class CFMGroupItemTypeEntry
 *
 */
public class CFMGroupItemTypeEntry extends CFMRuleEntry
{
    /**
     * Constructor CFMGroupItemTypeEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMGroupItemTypeEntry(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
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
        // The sub-entries are read as a list, while item_types below is read as an array, so the
        // two are fetched by different calls.
        List values = getPropertyObject("sub_entries").getModelObjectListValue();
        // The array is sized to the list, so toArray fills it in place. A list holding any element
        // that is not a CFMRuleEntry throws ArrayStoreException instead of returning.
        return (CFMRuleEntry[]) values.toArray(new CFMRuleEntry[values.size()]);
    }

    /**
     * Get the ModelObject[] value of the
     * property 'item_types'.
     * @return ModelObject[]
     * @throws NotLoadedException 
     */
    public ModelObject[] get_item_types() throws NotLoadedException
    {
        // The array is returned as given, with no cast to a narrower type.
        return getPropertyObject("item_types").getModelObjectArrayValue();
    }
}
