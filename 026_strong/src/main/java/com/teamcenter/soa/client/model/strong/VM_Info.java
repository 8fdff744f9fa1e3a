package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

import java.util.Calendar;

/**
 * The Teamcenter <code>VM_Info</code> class.
 * 
 * 
 */
public class VM_Info extends POM_object
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public VM_Info(Type type, String uid)
	{
		// Stores the type and uid through the POM_object constructor; each accessor below reads
		// one named property.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>policy_name</code> attribute value. 
	 * 
	 * @return The <code>policy_name</code> attribute value.
	 */
	public String get_policy_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Throws NotLoadedException if the property was not loaded, as do all the getters in this
		// class.
		return getPropertyObject("policy_name").getStringValue();
	}
	
	/**
	 * Returns the <code>src_vol_name</code> attribute value. 
	 * 
	 * @return The <code>src_vol_name</code> attribute value.
	 */
	public String get_src_vol_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("src_vol_name").getStringValue();
	}
	
	/**
	 * Returns the <code>dest_vol_name</code> attribute value. 
	 * 
	 * @return The <code>dest_vol_name</code> attribute value.
	 */
	public String get_dest_vol_name()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		return getPropertyObject("dest_vol_name").getStringValue();
	}
	
	/**
	 * Returns the <code>last_migrated_date</code> attribute value. 
	 * 
	 * @return The <code>last_migrated_date</code> attribute value.
	 */
	public Calendar get_last_migrated_date()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// Returns the Calendar held by the property object, with no conversion here.
		return getPropertyObject("last_migrated_date").getCalendarValue();
	}
}
