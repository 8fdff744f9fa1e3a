/*
 * Exposes a POM_object subtype through typed getters, each reading one named property and
 * converting it with the matching accessor. Text fields come back as strings, and the allowance
 * and state flags come back as booleans. References are cast to OperationTemplate, Release or
 * MetaInterface, and the parametersInfos list is copied into a ParameterInfo array. createRelease
 * and deprecatedRelease are separate properties from the isDeprecated flag, and the class keeps
 * nothing that ties them together. Every getter declares NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Operation extends POM_object
{
    public Operation(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_name() throws NotLoadedException
	{
		return getPropertyObject( "name" ).getStringValue();
	}

	public String get_description() throws NotLoadedException
	{
		return getPropertyObject( "description" ).getStringValue();
	}

	public OperationTemplate get_opTemplate() throws NotLoadedException
	{
		// The cast is unchecked until runtime; a reference of another type throws
		// ClassCastException here.
		return (OperationTemplate)getPropertyObject( "opTemplate" ).getModelObjectValue();
	}

	public boolean get_isPublished() throws NotLoadedException
	{
		return getPropertyObject( "isPublished" ).getBoolValue();
	}

	public boolean get_canOverride() throws NotLoadedException
	{
		return getPropertyObject( "canOverride" ).getBoolValue();
	}

	public String get_returnDescription() throws NotLoadedException
	{
		return getPropertyObject( "returnDescription" ).getStringValue();
	}

	public Release get_createRelease() throws NotLoadedException
	{
		return (Release)getPropertyObject( "createRelease" ).getModelObjectValue();
	}

	public boolean get_isDeprecated() throws NotLoadedException
	{
		return getPropertyObject( "isDeprecated" ).getBoolValue();
	}

	/**
	 * Read independently of isDeprecated, so the two values can disagree and callers should not
	 * infer one from the other.
	 */
	public Release get_deprecatedRelease() throws NotLoadedException
	{
		return (Release)getPropertyObject( "deprecatedRelease" ).getModelObjectValue();
	}

	public String get_deprecatedDescription() throws NotLoadedException
	{
		return getPropertyObject( "deprecatedDescription" ).getStringValue();
	}

	/**
	 * Here id is a string, whereas OperationAttach reads a property with the same key as an
	 * Operation reference.
	 */
	public String get_id() throws NotLoadedException
	{
		return getPropertyObject( "id" ).getStringValue();
	}

	public boolean get_isPreConditionAllowed() throws NotLoadedException
	{
		return getPropertyObject( "isPreConditionAllowed" ).getBoolValue();
	}

	public boolean get_isPreActionAllowed() throws NotLoadedException
	{
		return getPropertyObject( "isPreActionAllowed" ).getBoolValue();
	}

	public boolean get_isPostActionAllowed() throws NotLoadedException
	{
		return getPropertyObject( "isPostActionAllowed" ).getBoolValue();
	}

	public ParameterInfo[] get_parametersInfos() throws NotLoadedException
	{
        // Copied into a presized array, so an empty list yields a zero-length array and a
        // non-ParameterInfo element raises ArrayStoreException.
        List<ModelObject> valueList = getPropertyObject("parametersInfos").getModelObjectListValue();
		return valueList.toArray( new ParameterInfo[valueList.size()] );
	}

	public MetaInterface get_interface() throws NotLoadedException
	{
		return (MetaInterface)getPropertyObject( "interface" ).getModelObjectValue();
	}
}
