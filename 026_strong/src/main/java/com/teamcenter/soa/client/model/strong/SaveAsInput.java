package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Operation input type with no accessors of its own; it relies on OperationInput.
 */
public class SaveAsInput extends OperationInput
{
    /**
     * Constructor.
     * @param type the type for this model object
     * @param uid the UID for the model object on the server
     */
    public SaveAsInput( Type type, String uid )
    {
        super( type, uid );
    }
}
