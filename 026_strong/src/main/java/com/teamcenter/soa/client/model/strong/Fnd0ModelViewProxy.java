/*
 * Provides typed getters for a model view proxy. Names and CAD identifiers come back as strings,
 * alongside a modification date, an int type code and two boolean flags. Other getters return
 * references to the owning model, the CAD dataset, the image files and the proxy this one derives
 * from. Each getter reads one property by name and converts it, and the reference getters cast the
 * single ModelObject to the expected class. The class keeps no fields, so each call performs a new
 * lookup and may throw NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class Fnd0ModelViewProxy extends POM_object 
{
	/**
	 * Constructs a Fnd0ModelViewProxy object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0ModelViewProxy(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0ModelViewName() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ModelViewName");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0DisclosureIntent() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0DisclosureIntent");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0ModelViewIdCAD() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ModelViewIdCAD");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0CSOwningModelID() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0CSOwningModelID");
	     return prop.getStringValue();
	}
	
	public Calendar 	get_fnd0LastModifiedDateCAD() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0LastModifiedDateCAD");
	     return prop.getCalendarValue();
	}
	
	public WorkspaceObject 	get_fnd0OwningModel() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0OwningModel");
	     // A null reference passes the cast as null, but a non-null object that isn't a
	     // WorkspaceObject throws ClassCastException here.
	     return (WorkspaceObject)prop.getModelObjectValue();
	}
	
	public ImanFile 	get_fnd0ThumbNailFile() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ThumbNailFile");
	     return (ImanFile)prop.getModelObjectValue();
	}
	
	public Dataset 	get_fnd0OwningCADDataset() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0OwningCADDataset");
	     return (Dataset)prop.getModelObjectValue();
	}
	
	public ImanFile 	get_fnd0HighDefImageFile() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0HighDefImageFile");
	     return (ImanFile)prop.getModelObjectValue();
	}
	
	public int 	get_fnd0ModelViewType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ModelViewType");
	     // The int is returned as is, and this class does no mapping to named view types.
	     return prop.getIntValue();
	}
	
	public Fnd0ModelViewProxy 	get_fnd0DerivedFrom() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0DerivedFrom");
	     // The result has this class's own type, so callers can follow fnd0DerivedFrom from proxy
	     // to proxy. This getter makes no check for cycles.
	     return (Fnd0ModelViewProxy)prop.getModelObjectValue();
	}
	
	public String 	get_fnd0ThumbNailFmsTicket() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ThumbNailFmsTicket");
	     return prop.getStringValue();
	}
	
	public boolean 	get_fnd0OutOfDate() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0OutOfDate");
	     return prop.getBoolValue();
	}
	
	public boolean 	get_fnd0HasDerived() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0HasDerived");
	     return prop.getBoolValue();
	}
	
}
