/*
 * Typed client view of one license usage record, exposing counts, hours, grace limits, timestamps
 * and violation flags as Java values. Every getter looks up one property by its exact name via
 * getPropertyObject and declares NotLoadedException. None of them caches or computes anything
 * itself.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0LicenseUsage extends POM_object
{

	public Fnd0LicenseUsage(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String get_fnd0user_id() throws NotLoadedException
	{
		return getPropertyObject("fnd0user_id").getStringValue();
	}
	/**
	 * Month and year come back as two separate ints rather than one date, so callers that need a
	 * period combine them themselves.
	 */
	public int get_fnd0month() throws NotLoadedException
	{
		return getPropertyObject("fnd0month").getIntValue();
	}
	public int get_fnd0year() throws NotLoadedException
	{
		return getPropertyObject("fnd0year").getIntValue();
	}
	public int get_fnd0usage_days() throws NotLoadedException
	{
		return getPropertyObject("fnd0usage_days").getIntValue();
	}
	/**
	 * Hours are read as double, so fractional values survive, while the day, login and denial
	 * counts are ints.
	 */
	public double get_fnd0used_hours() throws NotLoadedException
	{
		return getPropertyObject("fnd0used_hours").getDoubleValue();
	}
	public int get_fnd0number_of_logins() throws NotLoadedException
	{
		return getPropertyObject("fnd0number_of_logins").getIntValue();
	}
	public int get_fnd0number_denials() throws NotLoadedException
	{
		return getPropertyObject("fnd0number_denials").getIntValue();
	}
	public String get_fnd0usage_violation_reason() throws NotLoadedException
	{
		return getPropertyObject("fnd0usage_violation_reason").getStringValue();
	}
	public double get_fnd0grace_hours() throws NotLoadedException
	{
		return getPropertyObject("fnd0grace_hours").getDoubleValue();
	}
	public int get_fnd0grace_days() throws NotLoadedException
	{
		return getPropertyObject("fnd0grace_days").getIntValue();
	}
	/**
	 * Returns a Calendar taken from the property's date value rather than a string.
	 */
	public Calendar get_fnd0login_time() throws NotLoadedException
	{
		return getPropertyObject("fnd0login_time").getCalendarValue();
	}
	public boolean get_fnd0usage_violation() throws NotLoadedException
	{
		return getPropertyObject("fnd0usage_violation").getBoolValue();
	}
	public int get_fnd0grace_logins() throws NotLoadedException
	{
		return getPropertyObject("fnd0grace_logins").getIntValue();
	}
	public String get_fnd0feature_keys() throws NotLoadedException
	{
		return getPropertyObject("fnd0feature_keys").getStringValue();
	}
	public int get_fnd0not_released_lic_count() throws NotLoadedException
	{
		return getPropertyObject("fnd0not_released_lic_count").getIntValue();
	}
	/**
	 * Despite the name, this property is read as a boolean.
	 */
	public boolean get_fnd0max_day_usage() throws NotLoadedException
	{
		return getPropertyObject("fnd0max_day_usage").getBoolValue();
	}
	/**
	 * Multi-valued property: the reasons come back as a String array, not as one joined string.
	 */
	public String[] get_fnd0max_value_reason() throws NotLoadedException
	{
		return getPropertyObject("fnd0max_value_reason").getStringArrayValue();
	}
	public Calendar get_fnd0last_usage_record_date() throws NotLoadedException
	{
		return getPropertyObject("fnd0last_usage_record_date").getCalendarValue();
	}
	public double get_fnd0last_record_usage_hours() throws NotLoadedException
	{
		return getPropertyObject("fnd0last_record_usage_hours").getDoubleValue();
	}
	public String get_fnd0seat_level() throws NotLoadedException
	{
		return getPropertyObject("fnd0seat_level").getStringValue();
	}
	/**
	 * The reference is cast to Fnd0LicenseServer, so a referenced object of another type raises
	 * ClassCastException here, while a null reference passes the cast unchanged.
	 */
	public Fnd0LicenseServer get_fnd0LicServer() throws NotLoadedException
	{
		return (Fnd0LicenseServer) getPropertyObject("fnd0LicServer").getModelObjectValue();
	}
	public String get_fnd0home_site() throws NotLoadedException
	{
		return getPropertyObject("fnd0home_site").getStringValue();
	}
	public String get_fnd0pseudo_user_id() throws NotLoadedException
	{
		return getPropertyObject("fnd0pseudo_user_id").getStringValue();
	}
	public String[] get_fnd0license_bundles() throws NotLoadedException
	{
		return getPropertyObject("fnd0license_bundles").getStringArrayValue();
	}
	/**
	 * Gives the server name as plain text, separate from the object reference returned by
	 * get_fnd0LicServer.
	 */
	public String get_fnd0LicenseServerName() throws NotLoadedException
	{
		return getPropertyObject("fnd0LicenseServerName").getStringValue();
	}


}
