package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Named group of model view proxies read from server properties.
 */
public class Fnd0ModelViewGroup extends POM_object 
{
	/**
	 * Constructs a Fnd0ModelViewGroup object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0ModelViewGroup(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0Name() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Name");
	     return prop.getStringValue();
	}
	
	/**
	 * The typed array creation throws ArrayStoreException if any listed object is not a
	 * Fnd0ModelViewProxy. An empty list gives a zero-length array.
	 */
	public Fnd0ModelViewProxy[] 	get_fnd0ModelViews() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ModelViews");
	     List<ModelObject> mos = prop.getModelObjectListValue();
		 return mos.toArray( new Fnd0ModelViewProxy[ mos.size() ] );
	}
	
}
