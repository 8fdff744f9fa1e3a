package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFMRuleEntry
 *
 */
public class CFMRuleEntry extends POM_object
{
    /**
     * Constructor CFMRuleEntry
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFMRuleEntry(Type type, String uid)
    {
        // Base for every rule entry type in this package. Subclasses pass type and uid straight
        // through.
        super(type, uid);
    }

    /**
     * Get the String value of the
     * property 'entry_text'.
     * @return String
     * @throws NotLoadedException 
     */
    public String get_entry_text() throws NotLoadedException
    {
        // Shared by all subclasses, so every rule entry exposes entry_text once the property is
        // loaded.
        return getPropertyObject("entry_text").getStringValue();
    }
}
