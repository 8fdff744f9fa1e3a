package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Typed view of a "Fnd0DigitalSignature". Each getter reads one property and throws
 * NotLoadedException if it was not loaded; reference getters cast, so a mismatched server type
 * throws ClassCastException.
 */
public class Fnd0DigitalSignature extends POM_application_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DigitalSignature(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
	/**
     * Get the "fnd0CMSString" property.
     *
     * @return "fnd0CMSString" property value.
     *
     * @throws NotLoadedException
     */
	public String[] get_fnd0CMSString() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0CMSString");
		// The value is multi-valued, so it comes back as an array of strings rather than one
		// string; the strings are returned as stored and are not parsed here.
		return prop.getStringArrayValue();
	}
	
	/**
     * Get the "fnd0Root" property.
     *
     * @return "fnd0Root" property value.
     *
     * @throws NotLoadedException
     */
	public POM_application_object get_fnd0Root() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Root");
		// The cast requires the root to be a POM_application_object.
		return (POM_application_object)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0VoidedBy" property.
     *
     * @return "fnd0VoidedBy" property value.
     *
     * @throws NotLoadedException
     */
	public POM_user get_fnd0VoidedBy() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0VoidedBy");
		// The cast requires the referenced object to be a POM_user.
		return (POM_user)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0Comments" property.
     *
     * @return "fnd0Comments" property value.
     *
     * @throws NotLoadedException
     */
	public String get_fnd0Comments() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0Comments");
		return prop.getStringValue();
	}
	
	/**
     * Get the "fnd0ConfigVersion" property.
     *
     * @return "fnd0ConfigVersion" property value.
     *
     * @throws NotLoadedException
     */
	public int get_fnd0ConfigVersion() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0ConfigVersion");
		// Returned as a raw int; no range is checked on the client.
		return prop.getIntValue();
	}
	
	/**
     * Get the "fnd0RevokedBy" property.
     *
     * @return "fnd0RevokedBy" property value.
     *
     * @throws NotLoadedException
     */
	public POM_user get_fnd0RevokedBy() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0RevokedBy");
		// Read separately from fnd0VoidedBy; the two references are independent properties.
		return (POM_user)prop.getModelObjectValue();
	}
	
	/**
     * Get the "fnd0State" property.
     *
     * @return "fnd0State" property value.
     *
     * @throws NotLoadedException
     */
	public int get_fnd0State() throws NotLoadedException
	{
		Property prop = getPropertyObject("fnd0State");
		// Returned as a raw int; no state meaning is applied on the client.
		return prop.getIntValue();
	}
	
	/**
     * Get the "Fnd0DigitalSignIncludeRel" property.
     *
     * @return "Fnd0DigitalSignIncludeRel" property value.
     *
     * @throws NotLoadedException
     */
	public ModelObject[] get_Fnd0DigitalSignIncludeRel() throws NotLoadedException
	{
		// This property name starts with an uppercase letter and matches the relation type name,
		// unlike the fnd0-prefixed properties above.
		Property prop = getPropertyObject("Fnd0DigitalSignIncludeRel");
		// Returned untyped as an array, so callers must check each element's type.
		return prop.getModelObjectArrayValue();
	}
	
}
