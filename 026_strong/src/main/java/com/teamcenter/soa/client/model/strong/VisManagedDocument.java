package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * 
 * Teamcenter model class for the VisManagedDocument business object.
 * 
 */
public class VisManagedDocument extends ImanRelation
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VisManagedDocument(Type type, String uid)
{
	// Relation subtype whose only added accessor is Vis_id.
	super(type, uid);
}

/**
 * Gets the value of the <code>Vis_id</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_Vis_id() throws NotLoadedException
{
	// The property name is case-sensitive as written, and a Vis_id that was not loaded throws
	// NotLoadedException.
	return (getPropertyObject("Vis_id").getStringValue());
}

}
