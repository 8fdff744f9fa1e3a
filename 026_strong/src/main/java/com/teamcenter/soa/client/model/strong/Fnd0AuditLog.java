package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
The actual audit information is stored in this type, all the events are logged here
Log that contains the actual events for property tracking.
 */
public class Fnd0AuditLog extends POM_object {


/**
 * Constructs a Fnd0AuditLog instance which has the given instance properties.
 */
	public Fnd0AuditLog( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * <DL>
	 * <DL><DT><FONT color="RED">Note:</FONT></DT>
	 * <DD>Internal Use Only</DD>
	 * </DL>
	 * </DL>
	 * A property for /cdm-arch/role=relateddefinition ''ModelObject'' @ 0..2147483648
	 * 	Secondary audit log linked to this main log line
	 */
	public ModelObject[] get_fnd0SecondaryAuditLogs() throws NotLoadedException
	{
		// Declared 0..n, so an empty array is a valid result; the elements are not narrowed to a
		// stronger type.
		return getPropertyObject("fnd0SecondaryAuditLogs").getModelObjectArrayValue();
	}

}
