/*
 * Wraps an application object's bookkeeping properties in typed getters: archive info and int
 * flags, four Calendar timestamps, the owning group and users, and the digital-signature
 * relations. Each getter looks up one fixed property name via getPropertyObject and converts it.
 * Nothing is stored on the instance, so results reflect what the inherited property store holds at
 * call time.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
* Represents a "POM_application_object" business object.
*/
public class POM_application_object extends POM_object
{
    public POM_application_object(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_archive_info() throws NotLoadedException
    {
        return getPropertyObject("archive_info").getStringValue();
    }
    public int get_acl_bits() throws NotLoadedException
    {
        return getPropertyObject("acl_bits").getIntValue();
    }
    public Calendar get_creation_date() throws NotLoadedException
    {
        return getPropertyObject("creation_date").getCalendarValue();
    }
    public Calendar get_archive_date() throws NotLoadedException
    {
        return getPropertyObject("archive_date").getCalendarValue();
    }
    public Calendar get_last_mod_date() throws NotLoadedException
    {
        return getPropertyObject("last_mod_date").getCalendarValue();
    }
    public Calendar get_backup_date() throws NotLoadedException
    {
        return getPropertyObject("backup_date").getCalendarValue();
    }
    /**
     * The owning group and both user references are cast only to POM_system_class, which POM_group
     * extends, so callers needing a POM_group must cast again. A value of another type raises
     * ClassCastException here.
     */
    public POM_system_class get_owning_group() throws NotLoadedException
    {
        return (POM_system_class) getPropertyObject("owning_group").getModelObjectValue();
    }
    public POM_system_class get_last_mod_user() throws NotLoadedException
    {
        return (POM_system_class) getPropertyObject("last_mod_user").getModelObjectValue();
    }
    public POM_system_class get_owning_user() throws NotLoadedException
    {
        return (POM_system_class) getPropertyObject("owning_user").getModelObjectValue();
    }
    public int get_fnd0DSState() throws NotLoadedException
    {
        return getPropertyObject("fnd0DSState").getIntValue();
    }
    /**
     * The three signature getters return ModelObject arrays as given by getModelObjectArrayValue,
     * with no downcast.
     */
    public ModelObject[] get_Fnd0DigitalSignatureRel() throws NotLoadedException
    {
        return getPropertyObject("Fnd0DigitalSignatureRel").getModelObjectArrayValue();
    }
    public ModelObject[] get_fnd0DigitalSignAuditLogs() throws NotLoadedException
    {
        return getPropertyObject("fnd0DigitalSignAuditLogs").getModelObjectArrayValue();
    }
    public ModelObject[] get_Fnd0DigitalSignObsoleteRel() throws NotLoadedException
    {
        return getPropertyObject("Fnd0DigitalSignObsoleteRel").getModelObjectArrayValue();
    }
}
