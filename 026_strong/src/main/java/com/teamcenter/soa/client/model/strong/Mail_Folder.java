package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "Mail_Folder".
 */
public class Mail_Folder extends Folder
{
    /**
     * Adds no properties of its own beyond Folder.
     */
    public Mail_Folder(Type type, String uid)
    {
        super(type, uid);
    }

}
