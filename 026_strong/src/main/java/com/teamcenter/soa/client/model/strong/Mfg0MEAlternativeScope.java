package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The Mfg0MEAlternativeScope class represents the Mfg0MEAlternativeScope Business Object.
 */
public class Mfg0MEAlternativeScope extends AppearanceGroup 
{


    /**
     * Constructs a Mfg0MEAlternativeScope Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MEAlternativeScope(Type type, String dataOptions)
    {
        // Both arguments pass unchanged to AppearanceGroup.
        super(type, dataOptions);
    }


    /**
     * Get the <b>mfg0Alternative</b> property of this object.
     *
     * @return value of <b>mfg0Alternative</b>
     */
    public MECollaborationContext get_mfg0Alternative() throws NotLoadedException
    {
        // Throws ClassCastException if the referenced object is not an MECollaborationContext, and
        // NotLoadedException if the property is unloaded.
        return (MECollaborationContext) getPropertyObject("mfg0Alternative").getModelObjectValue();
    }

}
