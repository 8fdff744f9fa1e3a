package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The stub class representing the NXAgentRevision business object.
 */
public class NXAgentRevision extends ValToolAgentRevision
{

    /**
     * The constructor for the NXAgentRevision class.
     * @param type The client data model type of the NXAgentRevision.
     * @param uid The UID of the NXAgentRevision.
     */
    public NXAgentRevision(final Type type, final String uid)
    {
        // Passes type and uid unchanged to ValToolAgentRevision; the one getter below is also
        // inherited by NXCheckMateRevision.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>validation_closure_rule</CODE> property.
     * @return  validation_closure_rule
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ClosureRule get_validation_closure_rule() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a ClosureRule; a null
        // value passes through the cast unchanged.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("validation_closure_rule");
        return (ClosureRule) temp.getModelObjectValue();
    }
}
