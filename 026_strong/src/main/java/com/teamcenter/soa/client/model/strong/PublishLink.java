package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Class PublishLink
 * Publish relation.
 *
 */
public class PublishLink extends ManagedRelation
{
    /**
     * Adds only a flags value to ManagedRelation.
     */
    public PublishLink(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Data flags of the publish relation.
     *
     * @return
     * @throws NotLoadedException
     *             if the property value has not been loaded.
     */
    public int get_dataFlags() throws NotLoadedException
    {
        // The int flags are returned unmasked, so callers have to test the individual bits
        // themselves.
        return getPropertyObject("dataFlags").getIntValue(); //$NON-NLS-1$
    }

}
