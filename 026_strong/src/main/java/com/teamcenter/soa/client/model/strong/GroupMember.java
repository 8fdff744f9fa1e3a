package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Client representation of the GroupMember business object.
 *
 */
public class GroupMember  extends POM_member 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GroupMember(Type type, String uid)
    {
        // The type and UID pass unchanged to POM_member.
        super(type, uid);

    }
    
    /**
     * Gets the role property value associated with this object.
     * @return Role
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public Role  get_role() throws NotLoadedException
    {
        // The cast throws ClassCastException when the object is not a Role; a null reference is
        // returned as null.
        Role  iVal = (Role)getPropertyObject("role").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the status property value associated with this object.
     * @return boolean
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public boolean  get_status() throws NotLoadedException
    {
        boolean  iVal = getPropertyObject("status").getBoolValue();
        return iVal;
    }

    /**
     * Gets the default_role property value associated with this object.
     * @return boolean
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public boolean  get_default_role() throws NotLoadedException
    {
        boolean  iVal = getPropertyObject("default_role").getBoolValue();
        return iVal;
    }

    /**
     * Gets the the_role property value associated with this object.
     * @return ModelObject
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject  get_the_role() throws NotLoadedException
    {
        // This reads the the_role property, which is separate from role, and returns it uncast.
        ModelObject  iVal = getPropertyObject("the_role").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the the_group property value associated with this object.
     * @return ModelObject
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject  get_the_group() throws NotLoadedException
    {
        // The value is returned uncast, so callers must check its type before narrowing it.
        ModelObject  iVal = getPropertyObject("the_group").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the object_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_object_name() throws NotLoadedException
    {
        String  value = getPropertyObject("object_name").getStringValue();
        return value;
    }

    /**
     * Gets the the_user property value associated with this object.
     * @return ModelObject
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject  get_the_user() throws NotLoadedException
    {
        // The value is returned uncast, so callers must check its type before narrowing it.
        ModelObject  iVal = getPropertyObject("the_user").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the user_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_user_name() throws NotLoadedException
    {
        String  value = getPropertyObject("user_name").getStringValue();
        return value;
    }

    /**
     * Gets the fnd0export_sites property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_fnd0export_sites() throws NotLoadedException
    {
        String  value = getPropertyObject("fnd0export_sites").getStringValue();
        return value;
    }

    /**
     * Gets the fnd0OrganizationAuditLogs property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_fnd0OrganizationAuditLogs() throws NotLoadedException
    {
        // The elements are untyped ModelObjects, so callers cast them as they need.
        ModelObject[] iVal = getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
        return iVal;
    }

}
