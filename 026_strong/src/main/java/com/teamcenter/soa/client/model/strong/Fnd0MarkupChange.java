/*
 * Gives typed, read-only access to a markup change's properties on a client model object. Each
 * getter looks up one property by its fixed name through the inherited getPropertyObject and
 * converts it with the matching Property accessor, so the Java type returned depends only on which
 * accessor the getter calls. The class holds no fields, so nothing is cached and every call reads
 * the property again. Each getter declares NotLoadedException, which callers must handle when the
 * property isn't available on this object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0MarkupChange extends POM_application_object 
{
	/**
	 * Constructs a Fnd0MarkupChange object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0MarkupChange(Type type, String uid)
	{
	    // Both arguments are passed unchanged to the parent, in the order type, uid.
	    super( type, uid );
	}
	
	public String 	get_fnd0property_to_edit() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0property_to_edit");
	     return prop.getStringValue();
	}
	 public String 	get_fnd0property_value() throws NotLoadedException  
 	{
 	     Property prop = getPropertyObject("fnd0property_value");
 	     return prop.getStringValue();
 	}
 	public ModelObject 	get_fnd0input_object() throws NotLoadedException  
 	{
 	     Property prop = getPropertyObject("fnd0input_object");
 	     return prop.getModelObjectValue();
 	}
 	public ModelObject 	get_fnd0context() throws NotLoadedException  
 	{
 	     Property prop = getPropertyObject("fnd0context");
 	     return prop.getModelObjectValue();
 	}
 	public int 	get_fnd0markup_type() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0markup_type");
	     // The int comes straight from getIntValue, with no range check or mapping to named values
	     // here.
	     return prop.getIntValue();
	}
	 public ModelObject 	get_fnd0modified_object() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("fnd0modified_object");
	     return prop.getModelObjectValue();
	 }
	 public String 	get_fnd0note() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("fnd0note");
	     return prop.getStringValue();
	 }
	 public int 	get_fnd0status() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("fnd0status");
	     return prop.getIntValue();
	 }
	public String 	get_bl_line_name() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("bl_line_name");
	     return prop.getStringValue();
	 }
	 public String 	get_bl_sequence_no() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("bl_sequence_no");
	     return prop.getStringValue();
	 }
	 public String 	get_bl_quantity() throws NotLoadedException  
	 {
	     // Quantity is read with getStringValue, so the caller gets text, and any numeric parsing
	     // is left to them.
	     Property prop = getPropertyObject("bl_quantity");
	     return prop.getStringValue();
	 }
	 public String 	get_bl_pack_count() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("bl_pack_count");
	     return prop.getStringValue();
	 }
	 public String 	get_bl_occ_type() throws NotLoadedException  
	 {
	     Property prop = getPropertyObject("bl_occ_type");
	     return prop.getStringValue();
	 }
}
