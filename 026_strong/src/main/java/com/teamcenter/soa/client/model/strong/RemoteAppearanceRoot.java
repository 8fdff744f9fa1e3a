/*
 * Extends AppearanceRoot with one getter that reads the original_root property as an untyped
 * ModelObject and declares NotLoadedException from that lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a RemoteAppearanceRoot object.
 */

public class RemoteAppearanceRoot extends AppearanceRoot {

    public RemoteAppearanceRoot(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject get_original_root() throws NotLoadedException
    {
        return getPropertyObject("original_root").getModelObjectValue();
    }

 }
