package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * VariantRevision exposes a mode, enum values, a parent Variant and an extended name.
 */
public class VariantRevision extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VariantRevision(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>mode</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_mode() throws NotLoadedException
{
	// The mode is returned as a raw int exactly as stored.
	return (getPropertyObject("mode").getIntValue());
}

/**
 * Gets the value of the <code>enums</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_enums() throws NotLoadedException
{
	// The enums are returned as the stored String array.
	return (getPropertyObject("enums").getStringArrayValue());
}

/**
 * Gets the value of the <code>parent_variant</code> property. This property
 * is a reference to an object of type <code>Variant</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public Variant get_parent_variant() throws NotLoadedException
{
	// The cast assumes parent_variant references a Variant, otherwise a ClassCastException is
	// thrown.
	return (Variant) (getPropertyObject("parent_variant").getModelObjectValue());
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

}
