package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Represents an ADA license
 */
public class ADA_License extends WorkspaceObject
{
    /**
     * Returns an instance of the ADA_License object.
     * 
     * @param type
     *            The type object associated with this POM_object.
     */
    public ADA_License(Type type, String uid)
    {
        // The type and uid are passed to WorkspaceObject unchanged. This class adds only typed
        // reads of the license properties.
        super(type,uid);
    }

    /**
     * Get the "id" property
     * 
     * @return "id" property value
     */
    public String get_id() 
                        throws NotLoadedException
    {
        // Each getter reads by a literal property name, which must match the stored name exactly,
        // including case. A property not loaded into the client model surfaces as
        // NotLoadedException.
        return getPropertyObject("id").getStringValue();
    }


    /**
     * Get the "reason" property
     * 
     * @return "reason" property value
     */
    public String get_reason() 
                        throws NotLoadedException
    {
        return getPropertyObject("reason").getStringValue();
    }


    /**
     * Get the "expiry" property
     * 
     * @return "expiry" property value
     */
    public Calendar get_expiry() 
                        throws NotLoadedException
    {
        // expiry and lock_date are converted to Calendar through getCalendarValue, unlike the
        // plain string properties.
        return getPropertyObject("expiry").getCalendarValue();
    }


    /**
     * Get the "users" property
     * 
     * @return "users" property value
     */
    public String []get_users() 
                        throws NotLoadedException
    {
        // users and groups are plain string arrays, not references to user or group objects.
        return getPropertyObject("users").getStringArrayValue();
    }


    /**
     * Get the "groups" property
     * 
     * @return "groups" property value
     */
    public String []get_groups() 
                        throws NotLoadedException
    {
        return getPropertyObject("groups").getStringArrayValue();
    }


    /**
     * Get the "lock_date" property
     * 
     * @return "lock_date" property value
     */
    public Calendar get_lock_date() 
                        throws NotLoadedException
    {
        return getPropertyObject("lock_date").getCalendarValue();
    }


    /**
     * Get the "qualifying_cfr" property
     * 
     * @return "qualifying_cfr" property value
     */
    public String get_qualifying_cfr() 
                        throws NotLoadedException
    {
        return getPropertyObject("qualifying_cfr").getStringValue();
    }


    /**
     * Get the "fnd0license_category" property
     * 
     * @return "fnd0license_category" property value
     */
    public String get_fnd0license_category() 
                        throws NotLoadedException
    {
        return getPropertyObject("fnd0license_category").getStringValue();
    }


    /**
     * Get the "fnd0user_citizenships" property
     * 
     * @return "fnd0user_citizenships" property value
     */
    public String []get_fnd0user_citizenships() 
                        throws NotLoadedException
    {
        return getPropertyObject("fnd0user_citizenships").getStringArrayValue();
    }


    /**
     * Get the "fnd0LicenseChangeAuditLogs" property
     * 
     * @return "fnd0LicenseChangeAuditLogs" property value
     */
    public ModelObject []get_fnd0LicenseChangeAuditLogs() 
                        throws NotLoadedException
    {
        // The audit logs come back untyped as ModelObject[], so callers check each element's type
        // before casting.
        return getPropertyObject("fnd0LicenseChangeAuditLogs").getModelObjectArrayValue();
    }

}
