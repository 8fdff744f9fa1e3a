/*
 * Reads a notification template's message, subject and property names, plus a boolean flag for
 * each of those three. Each getter maps a fixed property name to a String, String array or boolean
 * accessor, and declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0NotificationTemplate extends POM_object 
{
	/**
	 * Constructs a Fnd0NotificationTemplate object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NotificationTemplate(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_message() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("message");
	     return prop.getStringValue();
	}
	
	public String 	get_subject() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("subject");
	     return prop.getStringValue();
	}
	
	public String[] 	get_properties() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("properties");
	     // The names arrive as the String array that getStringArrayValue returns, with no
	     // filtering or ordering applied here.
	     return prop.getStringArrayValue();
	}
	
	public boolean 	get_message_modified() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("message_modified");
	     // Each modified flag is read as its own property, and this class does not tie a flag to
	     // its matching text.
	     return prop.getBoolValue();
	}
	
	public boolean 	get_properties_modified() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("properties_modified");
	     return prop.getBoolValue();
	}
	
	public boolean 	get_subject_modified() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("subject_modified");
	     return prop.getBoolValue();
	}
	
}
