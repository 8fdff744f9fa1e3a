package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * @class CFM_configuration_object
 *
 */
public class CFM_configuration_object extends POM_object
{
    /**
     * Constructor CFM_configuration_object
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CFM_configuration_object(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged.
        super(type, uid);
    }

    /**
     * Get the ModelObject[] value of the
     * property 'revision_history'.
     * @return ModelObject[]
     * @throws NotLoadedException 
     */
    public ModelObject[] get_revision_history() throws NotLoadedException
    {
        // Returned as plain ModelObjects, with no cast, so callers must narrow the elements
        // themselves.
        return getPropertyObject("revision_history").getModelObjectArrayValue();
    }
}
