package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * Creates a relation between a master object, such as the item or product, and variant expressions.
 *
 */
public class Fnd0VariantExprBlock extends POM_object
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VariantExprBlock(Type type, String uid)
	{
		super(type, uid);
	}

	/**
	 * Affected object references the Item or Product which contains the Variant expressions
	 *
	 *
	 * @return
	 *		The model object of type <b>POM_object</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public POM_object get_fnd0affectedObject() throws NotLoadedException
	{
		// The cast to POM_object throws ClassCastException if the server returns a non-POM
		// reference.
		return (POM_object)getPropertyObject("fnd0affectedObject").getModelObjectValue();
	}

	/**
	 * This property holds Fnd0VariantExpression objects.
	 *
	 *
	 * @return
	 *		The array of model objects of type <b>Fnd0VariantExpression</b>
	 *
	 * @throws NotLoadedException
	 *
	 */
	public Fnd0VariantExpression[] get_fnd0expressions() throws NotLoadedException
	{
		// The property arrives as a raw List, so its elements are not type checked here.
		List modelObjectListValue = getPropertyObject("fnd0expressions").getModelObjectListValue();
		// Sizing the array to the list lets toArray fill it in place. A non-Fnd0VariantExpression
		// element throws ArrayStoreException, and an empty list gives an empty array.
		return (Fnd0VariantExpression[])modelObjectListValue.toArray(new Fnd0VariantExpression[modelObjectListValue.size()]);
	}
}
