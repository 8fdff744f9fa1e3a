package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * VariantExpressionBlock only exposes the ordered list of expressions it contains.
 */
public class VariantExpressionBlock extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VariantExpressionBlock(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>expressions</code> property. This property is
 * a reference to a list of <code>VariantExpression</code> object(s).
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public VariantExpression[] get_expressions() throws NotLoadedException
{
	// Reads the expression reference list.
	List<ModelObject> temp = getPropertyObject("expressions").getModelObjectListValue();
	// Keeps the list order. An empty list gives an empty array, and a wrong element type throws
	// ArrayStoreException.
	return (VariantExpression[]) temp.toArray(new VariantExpression[temp.size()]);
}

}
