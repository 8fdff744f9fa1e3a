package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
Definition of the auditable types, properties, tracked events...
<DL>
<DL><DT><FONT color="#006600">ERR011101</FONT></DT>
<DD><FONT color="#006600">Invalid entry in the industry type field.  
The type specified must be Item, ItemRevision, Dataset.</FONT></DD>
</DL>
<DL><DT><FONT color="#006600">ERR011103</FONT></DT>
<DD><FONT color="#006600">Creation failed because the audit policy already exists for the specified type.</FONT></DD>
</DL>
<DL><DT><FONT color="#006600">ERR011105</FONT></DT>
<DD><FONT color="#006600">Creation failed because the audit policy already exists for the specified extensions.</FONT></DD>
</DL>
<DL><DT><FONT color="#006600">ERR011108</FONT></DT>
<DD><FONT color="#006600">Invalid combination of Primary Type/Extension entry found.</FONT></DD>
</DL>
 */
public class Fnd0AuditDefinition extends POM_object {


/**
 * Constructs a Fnd0AuditDefinition instance which has the given instance properties.
 */
	public Fnd0AuditDefinition( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''ImanType'' @ 1..1
	 * 	Auditable type
	 */
	public ImanType get_fnd0PrimaryType() throws NotLoadedException
	{
		// The cast assumes the server returns an ImanType; any other type throws
		// ClassCastException.
		return (ImanType)getPropertyObject("fnd0PrimaryType").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''ImanEventType'' @ 1..1
	 * 	Event type
	 */
	public ImanEventType get_fnd0EventType() throws NotLoadedException
	{
		// The cast assumes the server returns an ImanEventType; any other type throws
		// ClassCastException.
		return (ImanEventType)getPropertyObject("fnd0EventType").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''Condition'' @ 0..1
	 * 	Condition
	 */
	public Condition get_fnd0Condition() throws NotLoadedException
	{
		// Declared 0..1, so the condition may be absent and the result may hold no object.
		return (Condition)getPropertyObject("fnd0Condition").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''boolean'' @ 1..1
	 * 	Flag to indicate policy is active/inactive
	 */
	public boolean get_fnd0IsActive() throws NotLoadedException
	{
		return getPropertyObject("fnd0IsActive").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''Fnd0EventTypeMapping'' @ 1..1
	 * 	The event type mapping used for checking out/in/promotions/demotions
	 */
	public Fnd0EventTypeMapping get_fnd0EventTypeMap() throws NotLoadedException
	{
		// The cast assumes the server returns a Fnd0EventTypeMapping; any other type throws
		// ClassCastException.
		return (Fnd0EventTypeMapping)getPropertyObject("fnd0EventTypeMap").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * 	To provide description to audit types & extensions
	 */
	public String get_fnd0Description() throws NotLoadedException
	{
		return getPropertyObject("fnd0Description").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..2147483648
	 * 	Extension like ..Form, ..Item.. intances which need to be audited
	 */
	public String[] get_fnd0Extensions() throws NotLoadedException
	{
		// Declared 0..n, so an empty array is a valid result.
		return getPropertyObject("fnd0Extensions").getStringArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''boolean'' @ 1..1
	 * 	Flag to indicate old values to be tracked or not
	 */
	public boolean get_fnd0TrackOldValues() throws NotLoadedException
	{
		return getPropertyObject("fnd0TrackOldValues").getBoolValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''boolean'' @ 1..1
	 * 	Flag which is set if any property related to the auditable type is updated
	 */
	public boolean get_fnd0AuditPropertyChangeOnly() throws NotLoadedException
	{
		return getPropertyObject("fnd0AuditPropertyChangeOnly").getBoolValue();
	}

}
