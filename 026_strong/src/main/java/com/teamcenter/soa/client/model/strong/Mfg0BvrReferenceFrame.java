package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrReferenceFrame</b>.
 *
 */
public class Mfg0BvrReferenceFrame extends ImanItemBOPLine
{
    /**
     * Represents object Mfg0BvrReferenceFrame.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrReferenceFrame(Type type, String uid)
    {
        // Declares no properties of its own; every accessor comes from ImanItemBOPLine.
        super(type, uid);
    }
}
