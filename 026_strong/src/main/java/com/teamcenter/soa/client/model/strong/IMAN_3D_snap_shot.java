package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Represents the IMAN_3D_snap_shot business object on the server.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class IMAN_3D_snap_shot extends ImanRelation
{
    /**
     * Constructor for the IMAN_3D_snap_shot type.
     *
     * @param type The IMAN_3D_snap_shot type.
     * @param uid  The IMAN_3D_snap_shot uid.
     */
    public IMAN_3D_snap_shot(Type type, String uid)
    {
        // A relation type that adds one array-valued property on top of ImanRelation.
        super(type, uid);
    }

    // Returns the IMAN_MEWorkArea values as a ModelObject array, and throws NotLoadedException if
    // that property was not loaded.
    public ModelObject[] get_IMAN_MEWorkArea() throws NotLoadedException
    {
        return getPropertyObject("IMAN_MEWorkArea").getModelObjectArrayValue();
    }
}
