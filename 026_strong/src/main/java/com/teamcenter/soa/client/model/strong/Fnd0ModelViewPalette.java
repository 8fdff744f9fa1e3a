/*
 * Reads a model view palette's groups, palette file, configuration recipe and model view proxies
 * as typed values. List-valued references are copied into arrays of the specific subtype, and
 * single references are cast. A stored object of another type therefore causes a runtime error at
 * the moment it is read.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0ModelViewPalette extends WorkspaceObject 
{
	/**
	 * Constructs a Fnd0ModelViewPalette object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0ModelViewPalette(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public Fnd0ModelViewGroup[] 	get_fnd0ModelViewGroups() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ModelViewGroups");
	     List<ModelObject> mos = prop.getModelObjectListValue();
		 // toArray fills a new array of exactly mos.size() elements: three groups give a length-3
		 // array, and an empty list gives a length-0 array. Any element that isn't a
		 // Fnd0ModelViewGroup raises ArrayStoreException.
		 return mos.toArray( new Fnd0ModelViewGroup[ mos.size() ] );
	}
	
	public ImanFile 	get_fnd0PaletteFile() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0PaletteFile");
	     return (ImanFile)prop.getModelObjectValue();
	}
	
	public ModelObject 	get_fnd0ConfigurationRecipe() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ConfigurationRecipe");
	     return prop.getModelObjectValue();
	}
	
	public Fnd0ModelViewProxy[] 	get_fnd0MultiContextMVPs() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0MultiContextMVPs");
	     List<ModelObject> mos = prop.getModelObjectListValue();
		 return mos.toArray( new Fnd0ModelViewProxy[ mos.size() ] );
	}
	
	public ModelObject[] 	get_fnd0ContextOfMVPs() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ContextOfMVPs");
	     return prop.getModelObjectArrayValue();
	}
	
}
