package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The stub class representing the Migration_Report business object.
 */
public class Migration_Report extends POM_application_object
{

    /**
     * The constructor for the Migration_Report class.
     * @param type The client data model type of the Migration_Report.
     * @param uid The UID of the Migration_Report.
     */
    public Migration_Report(final Type type, final String uid)
    {
        // Passes type and uid unchanged to POM_application_object; everything else in this class
        // is a read-only property getter.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>policy_tag</CODE> property.
     * @return  policy_tag
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Migration_Policy get_policy_tag() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a Migration_Policy; a
        // null value passes through the cast.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_tag");
        return (Migration_Policy) temp.getModelObjectValue();
    }

    /**
     * The property representing the <CODE>migrate_from_tier</CODE> property.
     * @return  migrate_from_tier
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_migrate_from_tier() throws NotLoadedException
    {
        // This returns a primitive int, so an unset value cannot come back as null.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_from_tier");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>migrate_to_tier</CODE> property.
     * @return  migrate_to_tier
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_migrate_to_tier() throws NotLoadedException
    {
        // This returns a primitive int and is not compared with migrate_from_tier in this class.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_to_tier");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>src_vol_tag</CODE> property.
     * @return  src_vol_tag
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ImanVolume get_src_vol_tag() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not an ImanVolume; a null
        // value passes through the cast.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("src_vol_tag");
        return (ImanVolume) temp.getModelObjectValue();
    }

    /**
     * The property representing the <CODE>dest_vol_tag</CODE> property.
     * @return  dest_vol_tag
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ImanVolume get_dest_vol_tag() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not an ImanVolume; a null
        // value passes through the cast.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dest_vol_tag");
        return (ImanVolume) temp.getModelObjectValue();
    }

    /**
     * The property representing the <CODE>files_migrated_before</CODE> property.
     * @return  files_migrated_before
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_files_migrated_before() throws NotLoadedException
    {
        // This has the same key as Migration_Distribution, so a rename must be made in both
        // classes.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("files_migrated_before");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>files_migrated_after</CODE> property.
     * @return  files_migrated_after
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_files_migrated_after() throws NotLoadedException
    {
        // Nothing in this class checks the order between this date and files_migrated_before.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("files_migrated_after");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>free_space</CODE> property.
     * @return  free_space
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public double get_free_space() throws NotLoadedException
    {
        // This returns a double with no unit attached, and it is not checked against volume_space.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("free_space");
        return temp.getDoubleValue();
    }

    /**
     * The property representing the <CODE>volume_space</CODE> property.
     * @return  volume_space
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public double get_volume_space() throws NotLoadedException
    {
        // This returns a double with no unit attached, and free_space or migrated_space are not
        // checked against it here.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("volume_space");
        return temp.getDoubleValue();
    }

    /**
     * The property representing the <CODE>migrated_space</CODE> property.
     * @return  migrated_space
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public double get_migrated_space() throws NotLoadedException
    {
        // This returns a double, and any percentage must be worked out by the caller from these
        // raw values.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrated_space");
        return temp.getDoubleValue();
    }

    /**
     * The property representing the <CODE>policy_last_mod_date</CODE> property.
     * @return  policy_last_mod_date
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_policy_last_mod_date() throws NotLoadedException
    {
        // This is a copy held on the report, so it can differ from the date now held on the
        // referenced policy.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_last_mod_date");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>file_tags</CODE> property.
     * @return  file_tags
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public ModelObject[] get_file_tags() throws NotLoadedException
    {
        // Elements are returned as plain ModelObject values without a cast, so the caller must
        // check each type itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("file_tags");
        return temp.getModelObjectArrayValue();
    }
}
