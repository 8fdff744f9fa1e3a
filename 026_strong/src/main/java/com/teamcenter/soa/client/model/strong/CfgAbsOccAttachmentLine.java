package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client model object for the Teamcenter type <b> CfgAbsOccAttachmentLine </b>.
 */
public class CfgAbsOccAttachmentLine extends CfgAttachmentLine
{
    /**
     * Create and initialize a modeled object of type CfgAbsOccAttachmentLine.
     *
     * @param type The Type of this object.
     * @param uid The uid of this object.
     */
    public CfgAbsOccAttachmentLine(final Type type, final String uid)
    {
        // The type and uid pass unchanged; this subtype adds no properties of its own beyond those
        // of CfgAttachmentLine.
        super(type, uid);
    }
}
