/*
 * Exposes a message object's properties to client code as typed Java values. Each getter pairs one
 * fixed property name with one Property accessor. The accessors cover strings, a boolean read
 * flag, an int, a Calendar, single model-object references and arrays of them. The class keeps no
 * state, so repeated calls repeat the lookup. All getters declare NotLoadedException, which is
 * raised when a requested property isn't available.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0Message extends POM_object 
{
	/**
	 * Constructs a Fnd0Message object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0Message(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0Priority() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Priority");
	     return prop.getStringValue();
	}
	
	public boolean 	get_fnd0MessageReadFlag() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0MessageReadFlag");
	     // getBoolValue yields a primitive boolean, so at this level the read flag has no separate
	     // null state.
	     return prop.getBoolValue();
	}
	
	public String 	get_fnd0Subject() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Subject");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0MessageBody() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0MessageBody");
	     return prop.getStringValue();
	}
	
	public ModelObject 	get_fnd0TargetObject() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0TargetObject");
	     return prop.getModelObjectValue();
	}
	
	public String 	get_fnd0ApplicationType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ApplicationType");
	     return prop.getStringValue();
	}
	
	public ModelObject 	get_fnd0EventType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0EventType");
	     return prop.getModelObjectValue();
	}
	
	public Calendar 	get_fnd0SentDate() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0SentDate");
	     // The date is returned as the Calendar the Property gives back, and this getter does no
	     // time zone conversion.
	     return prop.getCalendarValue();
	}
	
	public ModelObject 	get_fnd0Sender() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Sender");
	     return prop.getModelObjectValue();
	}
	
	public ModelObject[] 	get_fnd0RelatedObjects() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0RelatedObjects");
	     // Related objects come back as a plain ModelObject array with no cast, so callers must
	     // check element types themselves.
	     return prop.getModelObjectArrayValue();
	}
	
	public String 	get_fnd0CorrelationID() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0CorrelationID");
	     return prop.getStringValue();
	}
	
	public ModelObject 	get_fnd0Receiver() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Receiver");
	     return prop.getModelObjectValue();
	}
	
	public int 	get_fnd0PeriodicDigestType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0PeriodicDigestType");
	     return prop.getIntValue();
	}
	
	public ModelObject[] 	get_Fnd0PeriodicDigestMsgRel() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("Fnd0PeriodicDigestMsgRel");
	     // Unlike the other getters, this property name starts with an uppercase letter. The
	     // lookup uses the literal as written, so keep its casing when editing.
	     return prop.getModelObjectArrayValue();
	}
	
	
}
