package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form view whose getters read loaded properties; an unloaded property raises NotLoadedException
 * rather than returning null.
 */
public class Form extends WorkspaceObject
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public Form(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_form_file property
     * 
     * @throws NotLoadedException
     */
    public String get_form_file() throws NotLoadedException
    {
        // The file name is kept as plain text, while data_file below is a reference to an object.
        return getPropertyObject("form_file").getStringValue();
    }

    /**
     * @return the reference value for the get_data_file property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_data_file() throws NotLoadedException
    {
        // Untyped reference, so callers must cast it themselves to use a concrete type.
        return getPropertyObject("data_file").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_item_for_form property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_item_for_form() throws NotLoadedException
    {
        // Returned as a plain ModelObject with no cast, so any referenced type is accepted.
        return getPropertyObject("item_for_form").getModelObjectValue();
    }

    /**
     * @return the reference value for the get_IMAN_external_object_link
     *         property
     * 
     * @throws NotLoadedException
     */
    public ModelObject[] get_IMAN_external_object_link() throws NotLoadedException
    {
        // Array form of the same external link property that Folder exposes.
        return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
    }
}
