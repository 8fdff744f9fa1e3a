package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Contains a single variant expression in textual format.
 *
 */
public class Fnd0VariantExpression extends POM_object
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VariantExpression(Type type, String uid)
	{
		// Type and uid are stored by the superclass.
		super(type, uid);
	}

	/**
	 * Valid possible states of variant expression.
	 *
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0formula_state() throws NotLoadedException
	{
		// The state is a raw int code; no mapping to names exists in this class.
		return getPropertyObject("fnd0formula_state").getIntValue();
	}

	/**
	 * The formula string can be composed solely of feature references and operators,
	 * or it can be a combination of feature references and option references.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0formula() throws NotLoadedException
	{
		// The formula is returned as text and is not parsed or validated here.
		return getPropertyObject("fnd0formula").getStringValue();
	}

	/**
	 * Operator used in the expression (fnd0operator). Valid operators are:
	 * Add an Occurrence
	 * S_Add
	 * n/a
	 * AND
	 * S_AND
	 * n/a
	 * Divide
	 * S_DIVIDE
	 * n/a
	 * Equals
	 * S_EQUALS
	 * n/a
	 * Greater Than
	 * S_GTHAN
	 * n/a
	 * Greater Than or Equal To
	 * S_GTHAN_EQUALS
	 * n/a
	 * Less Than
	 * S_LTHAN
	 * n/a
	 * Less Than or Equal To
	 * S_LTHAN_EQUALS
	 * n/a
	 * Multiply
	 * S_MULTIPLY
	 * n/a
	 * None
	 * S_NONE
	 * n/a
	 * Not
	 * S_NOT
	 * n/a
	 * Not Equal To
	 * S_NOT_EQUALS
	 * n/a
	 * OR
	 * S_OR
	 * n/a
	 * Subtract
	 * S_SUBTRACT
	 *
	 *
	 * @return
	 *		The int representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public int get_fnd0operator() throws NotLoadedException
	{
		// The operator comes back as a raw int. The names listed above are labels, and this class
		// defines no numeric mapping for them.
		return getPropertyObject("fnd0operator").getIntValue();
	}

	/**
	 * Name of the product referenced by the expression.
	 *
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0product_name() throws NotLoadedException
	{
		return getPropertyObject("fnd0product_name").getStringValue();
	}

	/**
	 * This is the universal unique name used for persisting the product information
	 * rather than file location or URL. The namespace should be a string that will uniquely
	 * persist the location needed for the product to be found, for example the URL of the
	 * teamcenter server or a Docushare collection.
	 *
	 * @return
	 *		The String representing this property.
	 *
	 * @throws NotLoadedException
	 *
	 */
	public String get_fnd0product_namespace() throws NotLoadedException
	{
		// The namespace string is what locates the product, so it must be compared exactly and not
		// normalised.
		return getPropertyObject("fnd0product_namespace").getStringValue();
	}

	/**
	 * Property to hold ConfigurationCNF (TcProdConfigOption) objects.
	 *
	 *
	 * @return
	 *		The array of model objects of type <b>ConfigurationCNF</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public ConfigurationCNF[] get_fnd0cnfs() throws NotLoadedException
	{
		// The raw List is unchecked, as it is for expressions.
		List modelObjectListValue = getPropertyObject("fnd0cnfs").getModelObjectListValue();
		// A mismatched element type throws ArrayStoreException; an empty list yields an empty
		// array.
		return (ConfigurationCNF[])modelObjectListValue.toArray(new ConfigurationCNF[modelObjectListValue.size()]);
	}
}
