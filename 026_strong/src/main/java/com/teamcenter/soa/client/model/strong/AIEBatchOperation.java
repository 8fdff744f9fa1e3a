package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents a CAD export/import operation
 */
public class AIEBatchOperation extends POM_object
{
    /**
     * Returns an instance of the AIEBatchOperation object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEBatchOperation(Type type, String uid)
    {
        // This class extends POM_object directly rather than WorkspaceObject. The type and uid
        // pass through unchanged.
        super(type,uid);
    }

    /**
     * Get the "batch_kind" property
     * 
     * @return "batch_kind" property value
     */
    public int get_batch_kind() 
                        throws NotLoadedException
    {
        return getPropertyObject("batch_kind").getIntValue();
    }


    /**
     * Get the "op_ref" property
     * 
     * @return "op_ref" property value
     */
    public ModelObject get_op_ref() 
                        throws NotLoadedException
    {
        // op_ref is returned as a plain ModelObject with no cast, so callers choose the concrete
        // type themselves.
        return getPropertyObject("op_ref").getModelObjectValue();
    }

}
