package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Variant exposes name, comment, parent item, unit of measure and fnd0 option flags. Each value is
 * read from the property cache, and an unloaded property throws.
 */
public class Variant extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public Variant(Type type, String uid)
{
	// Type and UID are forwarded to POM_object unchanged.
	super(type, uid);
}

/**
 * Gets the value of the <code>name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_name() throws NotLoadedException
{
	// Separate from extended_name; each string property is loaded and read on its own.
	return (getPropertyObject("name").getStringValue());
}

/**
 * Gets the value of the <code>comment</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_comment() throws NotLoadedException
{
	return (getPropertyObject("comment").getStringValue());
}

/**
 * Gets the value of the <code>parent_item</code> property. This property is
 * a reference to an object of type <code>Item</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Item get_parent_item() throws NotLoadedException
{
	// The cast assumes parent_item references an Item, otherwise a ClassCastException is thrown.
	return (Item) (getPropertyObject("parent_item").getModelObjectValue());
}

/**
 * Gets the value of the <code>fnd0uom</code> property. This property is a
 * reference to an object of type <code>UnitOfMeasure</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public UnitOfMeasure get_fnd0uom() throws NotLoadedException
{
	// The cast assumes fnd0uom references a UnitOfMeasure.
	return (UnitOfMeasure) (getPropertyObject("fnd0uom").getModelObjectValue());
}

/**
 * Gets the value of the <code>extended_name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_extended_name() throws NotLoadedException
{
	return (getPropertyObject("extended_name").getStringValue());
}

/**
 * Gets the value of the <code>fnd0comparison_mode</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_fnd0comparison_mode() throws NotLoadedException
{
	// The int mode is returned as stored; its values are defined on the server side.
	return (getPropertyObject("fnd0comparison_mode").getIntValue());
}

/**
 * Gets the value of the <code>fnd0is_multi_select</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_fnd0is_multi_select() throws NotLoadedException
{
	// Each boolean flag must be loaded before it is read. An unloaded flag throws rather than
	// reading as false.
	return (getPropertyObject("fnd0is_multi_select").getBoolValue());
}

/**
 * Gets the value of the <code>fnd0is_discretionary</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_fnd0is_discretionary() throws NotLoadedException
{
	return (getPropertyObject("fnd0is_discretionary").getBoolValue());
}

/**
 * Gets the value of the <code>fnd0is_model_family</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_fnd0is_model_family() throws NotLoadedException
{
	return (getPropertyObject("fnd0is_model_family").getBoolValue());
}

/**
 * Gets the value of the <code>fnd0has_free_form_values</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public boolean get_fnd0has_free_form_values() throws NotLoadedException
{
	return (getPropertyObject("fnd0has_free_form_values").getBoolValue());
}

/**
 * Gets the value of the <code>fnd0optionValues</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_fnd0optionValues() throws NotLoadedException
{
	// The option values are returned as the stored String array, with no filtering by the flags
	// above.
	return (getPropertyObject("fnd0optionValues").getStringArrayValue());
}

}
