package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
This stores an algebraic formula for MEE
 */
public class Fnd0AlgebraicFormula extends POM_application_object {


/**
 * Constructs a Fnd0AlgebraicFormula instance which has the given instance properties.
 */
	public Fnd0AlgebraicFormula( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * Constant names
	 */
	public String[] get_fnd0ConstNames() throws NotLoadedException
	{
		// Declared 0..n, so an empty array is a valid result.
		return getPropertyObject("fnd0ConstNames").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * Independent variable names
	 */
	public String[] get_fnd0VariableNames() throws NotLoadedException
	{
		// Declared 0..n, so an empty array is a valid result.
		return getPropertyObject("fnd0VariableNames").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Mathematical expression
	 */
	public String get_fnd0Expression() throws NotLoadedException
	{
		// Each getter reads the property by its exact server name; a misspelt name fails only at
		// run time.
		return getPropertyObject("fnd0Expression").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Formula name
	 */
	public String get_fnd0Name() throws NotLoadedException
	{
		return getPropertyObject("fnd0Name").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Inverse Mathematical expression
	 */
	public String get_fnd0InvExpression() throws NotLoadedException
	{
		return getPropertyObject("fnd0InvExpression").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * AST representation of Mathematical expression
	 */
	public String get_fnd0ASTExpression() throws NotLoadedException
	{
		// Stored as a string; this class does not parse or check the AST text.
		return getPropertyObject("fnd0ASTExpression").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * AST representation of Inverse Mathematical expression
	 */
	public String get_fnd0ASTInvExpression() throws NotLoadedException
	{
		// Returned as stored; nothing here ties it to the inverse expression it represents.
		return getPropertyObject("fnd0ASTInvExpression").getStringValue();
	}

}
