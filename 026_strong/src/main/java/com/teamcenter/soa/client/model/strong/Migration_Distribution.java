package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The stub class representing the Migration_Distribution business object.
 */
public class Migration_Distribution extends POM_application_object
{

    /**
     * The constructor for the Migration_Distribution class.
     * @param type The client data model type of the Migration_Distribution.
     * @param uid The UID of the Migration_Distribution.
     */
    public Migration_Distribution(final Type type, final String uid)
    {
        // Passes type and uid unchanged to POM_application_object; everything else in this class
        // is a read-only property getter.
        super(type, uid);
    }

    /**
     * The property representing the <CODE>files_migrated_before</CODE> property.
     * @return  files_migrated_before
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_files_migrated_before() throws NotLoadedException
    {
        // Migration_Report reads this key and the after key too, so a rename must be made in both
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
        // Nothing here checks that this date falls after files_migrated_before; any ordering
        // between the two is not enforced in this class.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("files_migrated_after");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>src_vol_name</CODE> property.
     * @return  src_vol_name
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String get_src_vol_name() throws NotLoadedException
    {
        // This is the volume name as plain text, unlike Migration_Pending, which reads the volume
        // through the object key src_vol_tag.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("src_vol_name");
        return temp.getStringValue();
    }

    /**
     * The property representing the <CODE>dest_vol_name</CODE> property.
     * @return  dest_vol_name
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String get_dest_vol_name() throws NotLoadedException
    {
        // This is the volume name as plain text, unlike the dest_vol_tag object reference read by
        // Migration_Pending and Migration_Report.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("dest_vol_name");
        return temp.getStringValue();
    }

    /**
     * The property representing the <CODE>migrate_from_tier</CODE> property.
     * @return  migrate_from_tier
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_migrate_from_tier() throws NotLoadedException
    {
        // The getter returns a primitive int, so an unset or empty value cannot come back as null.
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
        // The getter returns a primitive int, so no null can come back, and it is not compared
        // with migrate_from_tier here.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_to_tier");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>policy_names</CODE> property.
     * @return  policy_names
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public String[] get_policy_names() throws NotLoadedException
    {
        // Nothing in this class ties the entries of this array to num_files or policy_migration by
        // position or by length.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_names");
        return temp.getStringArrayValue();
    }

    /**
     * The property representing the <CODE>num_files</CODE> property.
     * @return  num_files
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int[] get_num_files() throws NotLoadedException
    {
        // Each element is a primitive int, and the array length is taken from the property as
        // stored, not checked against policy_names.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("num_files");
        return temp.getIntArrayValue();
    }

    /**
     * The property representing the <CODE>policy_migration</CODE> property.
     * @return  policy_migration
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public double[] get_policy_migration() throws NotLoadedException
    {
        // This reads doubles rather than ints, so callers must not treat these values as file
        // counts like num_files.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_migration");
        return temp.getDoubleArrayValue();
    }
}
