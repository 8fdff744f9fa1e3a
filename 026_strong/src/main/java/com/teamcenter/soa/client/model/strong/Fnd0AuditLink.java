package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
<ul><B>Store the object that is related to the secondary audit,and its secondary audit log, and keep the object refer to both the secondary audit and its log.(1:n) </B></ul>
 */
public class Fnd0AuditLink extends POM_object {


/**
 * Constructs a Fnd0AuditLink instance which has the given instance properties.
 */
	public Fnd0AuditLink( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''Fnd0SecondaryAudit'' @ 1..1
	 * 	The secondary audit for which property value changes are tracked
	 */
	public Fnd0SecondaryAudit get_fnd0SecondaryAudit() throws NotLoadedException
	{
		// The cast assumes the server returns a Fnd0SecondaryAudit; any other type throws
		// ClassCastException.
		return (Fnd0SecondaryAudit)getPropertyObject("fnd0SecondaryAudit").getModelObjectValue();
	}

	/**
	 * This property is not expected to be used in Teamcenter client applications.
	 * Object for which this auditable property exists
	 */
	public ModelObject get_fnd0Object() throws NotLoadedException
	{
		// Returned as a ModelObject without a cast, so any object type may come back.
		return getPropertyObject("fnd0Object").getModelObjectValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * 	Qualifying name for the secondary audit
	 */
	public String get_fnd0SecondaryQualifier() throws NotLoadedException
	{
		return getPropertyObject("fnd0SecondaryQualifier").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''Fnd0AuditLog'' @ 1..1
	 * Link to main/primary log
	 */
	public Fnd0AuditLog get_fnd0PrimaryAudit() throws NotLoadedException
	{
		// The cast assumes the server returns a Fnd0AuditLog; any other type throws
		// ClassCastException.
		return (Fnd0AuditLog)getPropertyObject("fnd0PrimaryAudit").getModelObjectValue();
	}

}
