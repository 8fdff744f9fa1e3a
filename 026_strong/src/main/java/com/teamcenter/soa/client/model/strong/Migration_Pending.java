package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * The stub class representing the Migration_Pending business object.
 */
public class Migration_Pending extends POM_application_object
{

    /**
     * The constructor for the Migration_Pending class.
     * @param type The client data model type of the Migration_Pending.
     * @param uid The UID of the Migration_Pending.
     */
    public Migration_Pending(final Type type, final String uid)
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
        // null value passes through the cast unchanged.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_tag");
        return (Migration_Policy) temp.getModelObjectValue();
    }

    /**
     * The property representing the <CODE>purge_immediately</CODE> property.
     * @return  purge_immediately
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_purge_immediately() throws NotLoadedException
    {
        // This has the same key as the getter on Migration_Policy, but here it is read from the
        // pending object itself.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("purge_immediately");
        return temp.getBoolValue();
    }

    /**
     * The property representing the <CODE>low_water_mark</CODE> property.
     * @return  low_water_mark
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_low_water_mark() throws NotLoadedException
    {
        // This returns a primitive int; nothing in this class checks that it stays below
        // high_water_mark.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("low_water_mark");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>high_water_mark</CODE> property.
     * @return  high_water_mark
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_high_water_mark() throws NotLoadedException
    {
        // This returns a primitive int, and nothing in this class checks its order against
        // low_water_mark.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("high_water_mark");
        return temp.getIntValue();
    }

    /**
     * The property representing the <CODE>migrate_from_tier</CODE> property.
     * @return  migrate_from_tier
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public int get_migrate_from_tier() throws NotLoadedException
    {
        // This returns a primitive int, so an unset value cannot show up as null.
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
        // This returns a primitive int and is not compared with migrate_from_tier anywhere in this
        // class.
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
     * The property representing the <CODE>policy_last_mod_date</CODE> property.
     * @return  policy_last_mod_date
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public Calendar get_policy_last_mod_date() throws NotLoadedException
    {
        // This is stored on the pending object apart from the policy, so it can differ from the
        // date now held on policy_tag.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("policy_last_mod_date");
        return temp.getCalendarValue();
    }

    /**
     * The property representing the <CODE>migrate_refile</CODE> property.
     * @return  migrate_refile
     * @exception   NotLoadedException     Thrown if the property has not been set.
     */
    public boolean get_migrate_refile() throws NotLoadedException
    {
        // This reads a stored flag as a primitive boolean, so no null state can come back.
        com.teamcenter.soa.client.model.Property temp = getPropertyObject("migrate_refile");
        return temp.getBoolValue();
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
