package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Management and querying access control entries
 */
public class AM_ACE extends POM_object
{
    /**
     * Returns an instance of the AM_ACE object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public AM_ACE(Type type, String uid)
    {
        super(type,uid);
    }

    /**
     * Get the "Accessor_id" property
     * 
     * @return "Accessor_id" property value
     */
    public ModelObject get_Accessor_id() 
                        throws NotLoadedException
    {
        // Accessor_id is an untyped ModelObject. The capitalised name must match the stored
        // property name exactly.
        return getPropertyObject("Accessor_id").getModelObjectValue();
    }


    /**
     * Get the "Protection_id" property
     * 
     * @return "Protection_id" property value
     */
    public String get_Protection_id() 
                        throws NotLoadedException
    {
        // Protection_id is read as a string, not as a model object.
        return getPropertyObject("Protection_id").getStringValue();
    }


    /**
     * Get the "ACL_id" property
     * 
     * @return "ACL_id" property value
     */
    public AM_ACL get_ACL_id() 
                        throws NotLoadedException
    {
        // ACL_id is cast to AM_ACL, and any other type throws ClassCastException.
        return (AM_ACL)getPropertyObject("ACL_id").getModelObjectValue();
    }

}
