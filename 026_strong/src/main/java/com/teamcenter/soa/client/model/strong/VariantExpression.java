package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * VariantExpression exposes its operands, operator, text forms and CNF list. Every accessor reads
 * a single property and throws when that property is not loaded.
 */
public class VariantExpression extends POM_object
{

/**
 * This constructor is used by the Metadata framework to create a
 * ModelObject that is represented by the Teamcenter object. Instances
 * of this class should never be created directly.
 * 
 * @param type the type of the represented Teamcenter object
 * @param uid the UID of the represented Teamcenter object
 */
public VariantExpression(Type type, String uid)
{
	super(type, uid);
}

/**
 * Gets the value of the <code>variable_one</code> property. This property
 * is a reference to an object of type <code>POM_object</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public POM_object get_variable_one() throws NotLoadedException
{
	// The cast to POM_object is broad, so it succeeds for any referenced persistent object.
	return (POM_object) (getPropertyObject("variable_one").getModelObjectValue());
}

/**
 * Gets the value of the <code>variable_two</code> property. This property
 * is a reference to an object of type <code>POM_object</code>.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public POM_object get_variable_two() throws NotLoadedException
{
	// Same broad cast as variable_one, applied to the second operand.
	return (POM_object) (getPropertyObject("variable_two").getModelObjectValue());
}

/**
 * Gets the value of the <code>operator</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_operator() throws NotLoadedException
{
	// The operator is returned as a raw int, and nothing here maps it to a symbol.
	return (getPropertyObject("operator").getIntValue());
}

/**
 * Gets the value of the <code>string</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_string() throws NotLoadedException
{
	return (getPropertyObject("string").getStringValue());
}

/**
 * Gets the value of the <code>formula</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_formula() throws NotLoadedException
{
	// The formula, string and as_string texts are separate properties. None of them is derived
	// from another here.
	return (getPropertyObject("formula").getStringValue());
}

/**
 * Gets the value of the <code>product_name</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_product_name() throws NotLoadedException
{
	return (getPropertyObject("product_name").getStringValue());
}

/**
 * Gets the value of the <code>product_namespace</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_product_namespace() throws NotLoadedException
{
	return (getPropertyObject("product_namespace").getStringValue());
}

/**
 * Gets the value of the <code>formula_state</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public int get_formula_state() throws NotLoadedException
{
	// The int state is returned exactly as stored.
	return (getPropertyObject("formula_state").getIntValue());
}

/**
 * Gets the value of the <code>as_string</code> property.
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public String get_as_string() throws NotLoadedException
{
	return (getPropertyObject("as_string").getStringValue());
}

/**
 * Gets the value of the <code>cnfs</code> property. This property is a
 * reference to a list of <code>ConfigurationCNF</code> object(s).
 * 
 * @return property value
 * 
 * @exception NotLoadedException
 *                Thrown if the property has not been loaded.
 *                
 * @see #getPropertyObject
 */
public ConfigurationCNF[] get_cnfs() throws NotLoadedException
{
	// Reads the list of CNF references before copying it into a typed array.
	List<ModelObject> temp = getPropertyObject("cnfs").getModelObjectListValue();
	// An empty list gives an empty array. An element that is not a ConfigurationCNF throws
	// ArrayStoreException.
	return (ConfigurationCNF[]) temp.toArray(new ConfigurationCNF[temp.size()]);
}

}
