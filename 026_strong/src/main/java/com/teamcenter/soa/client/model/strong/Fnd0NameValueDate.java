package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
 * Name-value row whose value is a date. It shares the fnd0Value property name with its sibling
 * classes.
 */
public class Fnd0NameValueDate extends Fnd0NameValue 
{
	/**
	 * Constructs a Fnd0NameValueDate object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameValueDate(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0Name() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Name");
	     return prop.getStringValue();
	}
	
	/**
	 * Only the value's type differs between the sibling classes. Here it is read as a Calendar.
	 */
	public Calendar 	get_fnd0Value() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Value");
	     return prop.getCalendarValue();
	}
	
}
