package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Groups name counters under a dynamic pattern and a sequence.
 */
public class Fnd0NameCounterGroups extends POM_object 
{
	/**
	 * Constructs a Fnd0NameCounterGroups object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameCounterGroups(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0DynamicPattern() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0DynamicPattern");
	     return prop.getStringValue();
	}
	
	/**
	 * Each listed object must be a NameCounter, or the typed toArray throws ArrayStoreException.
	 */
	public NameCounter[] 	get_fnd0CounterTags() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0CounterTags");
	     List<ModelObject> mos = prop.getModelObjectListValue();
		 return mos.toArray( new NameCounter[ mos.size() ] );
	}
	
	/**
	 * Throws ClassCastException if the reference is not a Fnd0Sequence.
	 */
	public Fnd0Sequence 	get_fnd0Sequence() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Sequence");
	     return (Fnd0Sequence)prop.getModelObjectValue();
	}
	
}
