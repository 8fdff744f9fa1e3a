package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Represents a persistent AIE connection
 */
public class AIEPersistentConnection extends AIEConnection
{
    /**
     * Returns an instance of the AIEPersistentConnection object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AIEPersistentConnection(Type type, String uid)
    {
        // This class inherits all AIEConnection getters and adds only batch_refs.
        super(type,uid);
    }

    /**
     * Get the "batch_refs" property
     * 
     * @return "batch_refs" property value
     */
    public AIEBatchOperation []get_batch_refs() 
                        throws NotLoadedException
    {
        // Each element must be an AIEBatchOperation, or toArray throws ArrayStoreException. With
        // no batches the result is an empty array.
        List<AIEBatchOperation> ips = getPropertyObject("batch_refs").getModelObjectListValue();
        AIEBatchOperation [] ma = new AIEBatchOperation[ips.size()];
        ips.toArray(ma);
        return ma;
    }

}
