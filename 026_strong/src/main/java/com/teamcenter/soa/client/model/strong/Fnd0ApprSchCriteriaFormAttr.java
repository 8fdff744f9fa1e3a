package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Contains the information provided by the normal form in the "Apply Configured Effectivity" panel. 
Current assumption is that we will maintain 1 instance of this in an Appearance Update Report.
 */
public class Fnd0ApprSchCriteriaFormAttr extends ApprSearchCriteria {


/**
 * Constructs a Fnd0ApprSchCriteriaFormAttr instance which has the given instance properties.
 */
	public Fnd0ApprSchCriteriaFormAttr( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''boolean'' @ 1..1
	 * Indicates whether the source for the attribute is the parent of BOMLine (true) or the BOMLine itself (false)
	 */
	public boolean get_fnd0parent_type() throws NotLoadedException
	{
		// true means the source is the BOMLine's parent, false the BOMLine itself.
		return getPropertyObject("fnd0parent_type").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Logical relation between Attribute and Value
	 */
	public String get_fnd0logical_opr() throws NotLoadedException
	{
		// Declared 0..1, so the operator may be unset while the other fields are required.
		return getPropertyObject("fnd0logical_opr").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Attribute
	 */
	public String get_fnd0prop_name() throws NotLoadedException
	{
		return getPropertyObject("fnd0prop_name").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Selected Operator.
	 */
	public String get_fnd0math_opr() throws NotLoadedException
	{
		return getPropertyObject("fnd0math_opr").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..2147483648
	 * Value
	 */
	public String[] get_fnd0value() throws NotLoadedException
	{
		// Declared 1..n, but the array length is whatever the server returns.
		return getPropertyObject("fnd0value").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * The defining form type.
	 */
	public String get_fnd0form_type() throws NotLoadedException
	{
		return getPropertyObject("fnd0form_type").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Relation type name
	 */
	public String get_fnd0relation_type() throws NotLoadedException
	{
		return getPropertyObject("fnd0relation_type").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Property Type
	 */
	public String get_fnd0prop_type() throws NotLoadedException
	{
		return getPropertyObject("fnd0prop_type").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Value
	 */
	public String get_fnd0object_string() throws NotLoadedException
	{
		return getPropertyObject("fnd0object_string").getStringValue();
	}

}
