package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Client representation of the Group business object.
 *
 */
public class Group  extends POM_group 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public Group(Type type, String uid)
    {
        // The type and UID pass unchanged to POM_group.
        super(type, uid);

    }
    
    /**
     * Gets the list_of_role property value associated with this object.
     * @return Role[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public Role[] get_list_of_role() throws NotLoadedException 
    {
        // This reads the list form of the property, unlike the array getters elsewhere in this
        // class, so the result can be typed.
        List listValues = getPropertyObject("list_of_role").getModelObjectListValue();
        // The array is sized to the list so that toArray fills it in place; an empty list gives an
        // empty array, not null.
        Role[] arrayValues = new Role[listValues.size()];
        // toArray throws ArrayStoreException if any element is not a Role.
        arrayValues = (Role[])listValues.toArray(arrayValues);
        return arrayValues;
    }

    /**
     * Gets the list_of_discipline property value associated with this object.
     * @return Discipline[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public Discipline[] get_list_of_discipline() throws NotLoadedException 
    {
        // This uses the same list-to-typed-array conversion as get_list_of_role.
        List listValues = getPropertyObject("list_of_discipline").getModelObjectListValue();
        Discipline[] arrayValues = new Discipline[listValues.size()];
        // toArray throws ArrayStoreException if any element is not a Discipline.
        arrayValues = (Discipline[])listValues.toArray(arrayValues);
        return arrayValues;
    }

    /**
     * Gets the description property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_description() throws NotLoadedException
    {
        String  value = getPropertyObject("description").getStringValue();
        return value;
    }

    /**
     * Gets the volume property value associated with this object.
     * @return ImanVolume
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ImanVolume  get_volume() throws NotLoadedException
    {
        // The cast throws ClassCastException when the object is not an ImanVolume; a null
        // reference is returned as null.
        ImanVolume  iVal = (ImanVolume)getPropertyObject("volume").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the security property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_security() throws NotLoadedException
    {
        String  value = getPropertyObject("security").getStringValue();
        return value;
    }

    /**
     * Gets the organization_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_name() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_name").getStringValue();
        return value;
    }

    /**
     * Gets the organization_id property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_id() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_id").getStringValue();
        return value;
    }

    /**
     * Gets the organization_type property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_type() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_type").getStringValue();
        return value;
    }

    /**
     * Gets the organization_legal_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_legal_name() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_legal_name").getStringValue();
        return value;
    }

    /**
     * Gets the organization_alternate_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_alternate_name() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_alternate_name").getStringValue();
        return value;
    }

    /**
     * Gets the organization_address property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_address() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_address").getStringValue();
        return value;
    }

    /**
     * Gets the organization_url property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_organization_url() throws NotLoadedException
    {
        String  value = getPropertyObject("organization_url").getStringValue();
        return value;
    }

    /**
     * Gets the operational_status property value associated with this object.
     * @return int
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public int  get_operational_status() throws NotLoadedException
    {
        // The int is returned as it was stored, and this code gives no meaning to its values.
        int  iVal = getPropertyObject("operational_status").getIntValue();
        return iVal;
    }

    /**
     * Gets the nationality property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_nationality() throws NotLoadedException
    {
        String  value = getPropertyObject("nationality").getStringValue();
        return value;
    }

    /**
     * Gets the local_volume property value associated with this object.
     * @return ImanVolume
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ImanVolume  get_local_volume() throws NotLoadedException
    {
        // This uses the same ImanVolume cast as get_volume, applied to the local_volume property.
        ImanVolume  iVal = (ImanVolume)getPropertyObject("local_volume").getModelObjectValue();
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
     * Gets the roles property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_roles() throws NotLoadedException
    {
        // Unlike get_list_of_role, this returns untyped ModelObjects that callers must cast.
        ModelObject[] iVal = getPropertyObject("roles").getModelObjectArrayValue();
        return iVal;
    }

    /**
     * Gets the object_full_name property value associated with this object.
     * @return String
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public String  get_object_full_name() throws NotLoadedException
    {
        String  value = getPropertyObject("object_full_name").getStringValue();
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
        ModelObject[] iVal = getPropertyObject("fnd0OrganizationAuditLogs").getModelObjectArrayValue();
        return iVal;
    }

    /**
     * Gets the fnd0LicenseServer property value associated with this object.
     * @return ModelObject
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject  get_fnd0LicenseServer() throws NotLoadedException
    {
        // No cast is made, so any kind of model object or null comes back as it is.
        ModelObject  iVal = getPropertyObject("fnd0LicenseServer").getModelObjectValue();
        return iVal;
    }

    /**
     * Gets the fnd0SecurityAuditLogs property value associated with this object.
     * @return ModelObject[]
    
     * @exception NotLoadedException Thrown if the property has not been loaded.
     */
    public ModelObject[]  get_fnd0SecurityAuditLogs() throws NotLoadedException
    {
        ModelObject[] iVal = getPropertyObject("fnd0SecurityAuditLogs").getModelObjectArrayValue();
        return iVal;
    }

}
