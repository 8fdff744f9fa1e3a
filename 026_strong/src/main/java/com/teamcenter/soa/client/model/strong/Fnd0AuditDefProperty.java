package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
<DL>
<DL><DT><FONT color="#006600">ERR011104</FONT></DT>
<DD><FONT color="#006600">Invalid entry in the parent object list.  
The value(s) specified must be the parent policy or a subclass.</FONT></DD>
</DL>
</DL>
<ul><B>Define properties for auditable types WITHOUT their own event flags</B></ul> 
 */
public class Fnd0AuditDefProperty extends POM_object {


/**
 * Constructs a Fnd0AuditDefProperty instance which has the given instance properties.
 */
	public Fnd0AuditDefProperty( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''Fnd0AuditDefinition'' @ 1..1
	 * Parent audit definition
	 */
	public Fnd0AuditDefinition get_fnd0AuditDef() throws NotLoadedException
	{
		// The cast assumes the server returns a Fnd0AuditDefinition; any other type throws
		// ClassCastException.
		return (Fnd0AuditDefinition)getPropertyObject("fnd0AuditDef").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''boolean'' @ 1..1
	 * Indicates if this property audit is to follow secondary audit rules
	 */
	public boolean get_fnd0IsSecondary() throws NotLoadedException
	{
		return getPropertyObject("fnd0IsSecondary").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''ImanType'' @ 1..1
	 * Object type to which this property refers
	 */
	public ImanType get_fnd0ObjectType() throws NotLoadedException
	{
		// The cast assumes the server returns an ImanType; any other type throws
		// ClassCastException.
		return (ImanType)getPropertyObject("fnd0ObjectType").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Identifies the name of the property
	 */
	public String get_fnd0PropName() throws NotLoadedException
	{
		return getPropertyObject("fnd0PropName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Name of the matching property on the rev (if source is a master)
	 */
	public String get_fnd0TargetPropName() throws NotLoadedException
	{
		// Declared 0..1; per the comment above it is set only when the source is a master.
		return getPropertyObject("fnd0TargetPropName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Name of the matching property on the ovl rev (if source is an ovl master)
	 */
	public String get_fnd0OvlTargetPropName() throws NotLoadedException
	{
		return getPropertyObject("fnd0OvlTargetPropName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Refers to the property on the object ref to audit, this property will refer to (if source is a reference)
	 */
	public String get_fnd0RefDisplayPropName() throws NotLoadedException
	{
		// Declared 0..1; per the comment above it is set only when the source is a reference.
		return getPropertyObject("fnd0RefDisplayPropName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Name of the matching property on the ovl rev (if source is an ovl master)
	 */
	public String get_fnd0OvlRefDisplayPropName() throws NotLoadedException
	{
		return getPropertyObject("fnd0OvlRefDisplayPropName").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''integer'' @ 1..1
	 * The type of event to track on the property
	 */
	public int get_fnd0EnableTracking() throws NotLoadedException
	{
		// Returned as a raw integer; this class defines no meaning for its values.
		return getPropertyObject("fnd0EnableTracking").getIntValue();
	}

}
