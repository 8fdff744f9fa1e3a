package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents an entry in a CFM rule table specific to branch context. This entry
 * references a Fnd0Branch object.
 */
public class Fnd0CFMBranchEntry extends CFMRuleEntry
{
    /**
     * The constructor only forwards to CFMRuleEntry.
     */
    public Fnd0CFMBranchEntry(Type t, String uid)
    {
        super(t,uid);
    }

    /**
     * The branch object defined in the branch entry.
     * @return 
     * <br><br>Original Type Name: <b>Fnd0Branch</b> 
     * @exception NotLoadedException Thrown if the property is not loaded.
     */
    public Fnd0Branch get_fnd0Branch() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object was not instantiated as a
        // Fnd0Branch.
        return ((Fnd0Branch) getPropertyObject("fnd0Branch").getModelObjectValue());
    }
}
