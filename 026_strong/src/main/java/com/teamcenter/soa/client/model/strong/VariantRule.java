package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * WorkspaceObject subtype that exposes an expression block and string contents.
 */
public class VariantRule extends WorkspaceObject
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VariantRule(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>expression_block</code> property. This
 * property is a reference to an object of type
 * <code>VariantExpressionBlock</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public VariantExpressionBlock get_expression_block() throws NotLoadedException
{
	// The cast assumes the reference is a VariantExpressionBlock.
	return (VariantExpressionBlock) (getPropertyObject("expression_block")
			.getModelObjectValue());
}

/**
 * Gets the value of the <code>contents</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String[] get_contents() throws NotLoadedException
{
	// Contents is a String array property, not a reference list.
	return (getPropertyObject("contents").getStringArrayValue());
}

}
