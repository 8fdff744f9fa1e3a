/*
 * Typed view of a login and license record. It holds the last login time, address, count,
 * geography, status message, period and user, each read by property name with its own typed
 * accessor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0LoginLicenseInfo extends POM_object
{
	public Fnd0LoginLicenseInfo(final Type type, final String uid)
	{
		super(type, uid);
	}
	
	public Calendar get_fnd0LastLoginTime() throws NotLoadedException
	{
		return getPropertyObject("fnd0LastLoginTime").getCalendarValue();
	}
	/**
	 * The login address is kept as plain text, not as a parsed address object.
	 */
	public String get_fnd0LoginIP() throws NotLoadedException
	{
		return getPropertyObject("fnd0LoginIP").getStringValue();
	}
	public int get_fnd0LoginCount() throws NotLoadedException
	{
		return getPropertyObject("fnd0LoginCount").getIntValue();
	}
	public String get_fnd0Geography() throws NotLoadedException
	{
		return getPropertyObject("fnd0Geography").getStringValue();
	}
	public String get_fnd0LicenseStatusMessage() throws NotLoadedException
	{
		return getPropertyObject("fnd0LicenseStatusMessage").getStringValue();
	}
	/**
	 * Month and year are separate int properties, unlike the Calendar returned for the last login
	 * time.
	 */
	public int get_fnd0Month() throws NotLoadedException
	{
		return getPropertyObject("fnd0Month").getIntValue();
	}
	public int get_fnd0Year() throws NotLoadedException
	{
		return getPropertyObject("fnd0Year").getIntValue();
	}
	public String get_fnd0UserID() throws NotLoadedException
	{
		return getPropertyObject("fnd0UserID").getStringValue();
	}
	
}
