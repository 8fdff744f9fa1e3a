package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This persists information about a CAE Attachment Window.<br>
 * <br>
 * A CAE Attachment Window references a Product Configuration which helps to reduce the total number of configurations that are allowable for simulation purposes.<br>
 * <br>
 * Keywords: CAE Attachment Window.
 */
public class CAEAttachmentWindow extends CfgAttachmentWindow
{

    /**
     * CAEAttachmentWindow Constructor.  Dynamically created Views
     * invoke this constructor dynamically using Java reflection.
     *
     * @param typeObject
     * @param uid
     */
    public CAEAttachmentWindow(final Type typeObject, final String uid) 
    {
        // This class adds no properties of its own; everything is inherited from
        // CfgAttachmentWindow.
        super(typeObject, uid);
    }

    //-------------------------------------------------------------
    // Accessors for all the properties in this ModelObject
    //-------------------------------------------------------------

}
