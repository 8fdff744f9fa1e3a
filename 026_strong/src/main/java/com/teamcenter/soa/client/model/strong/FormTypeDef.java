package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Form type definition that gives a name and a storage class reference.
 */
public class FormTypeDef extends POM_application_object
{
    /**
     * @param type
     *        The type; input value, do not update.
     * @param uid
     *        The uid; input value, do not update.
     */
    public FormTypeDef(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * @return the individual value for the get_uid_Name property
     * 
     * @throws NotLoadedException
     */
    public String get_uid_Name() throws NotLoadedException
    {
        // Plain string read with no parsing or checking of its format.
        return getPropertyObject("uid_Name").getStringValue();
    }

    /**
     * @return the reference value for the get_storage_class property
     * 
     * @throws NotLoadedException
     */
    public ModelObject get_storage_class() throws NotLoadedException
    {
        // Returned untyped; any cast is left to the caller.
        return getPropertyObject("storage_class").getModelObjectValue();
    }
}
