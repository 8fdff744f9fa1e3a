/*
 * Adds three read-only properties to Appearance: two string identifiers and a link to an original
 * appearance. Each is read by its exact property name through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a RemoteAppearance object.
 */

public class RemoteAppearance extends Appearance {

    public RemoteAppearance(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_remote_object_name() throws NotLoadedException
    {
        return getPropertyObject("remote_object_name").getStringValue();
    }
    public String get_remote_item_id() throws NotLoadedException
    {
        return getPropertyObject("remote_item_id").getStringValue();
    }
    public ModelObject get_original_appearance() throws NotLoadedException
    {
        // The linked object is returned as a plain ModelObject, with no cast done here.
        return getPropertyObject("original_appearance").getModelObjectValue();
    }

 }
