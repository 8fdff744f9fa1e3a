package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

/**
This type is intended to capture data from an external system (if imported)
 */
public class Fnd0AdminGSIdentity extends GSIdentity {


/**
 * Constructs a Fnd0AdminGSIdentity instance which has the given instance properties.
 */
	public Fnd0AdminGSIdentity( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''char'' @ 1..2147483648
	 * Site on which this identity was imported after the first import.
	 */
	public int[] get_fnd0ImportSite() throws NotLoadedException
	{
		// The declared range starts at 1, yet the array length comes from the server and is not
		// checked here.
		char[] chars = getPropertyObject("fnd0ImportSite").getCharArrayValue();
		int[] values = new int[chars.length];
		for (int i = 0; i < chars.length; i++)
		{
			values[i] = chars[i];
		}
		return values;
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''date'' @ 1..2147483648
	 * Last import date on this identity.
	 */
	public Calendar[] get_fnd0LastImportDate() throws NotLoadedException
	{
		// Calendar elements line up with whatever the server sent; this getter neither sorts nor
		// trims them.
		return getPropertyObject("fnd0LastImportDate").getCalendarArrayValue();
	}

	/**
	 * A property for /cdm-arch/role=relateddefinition ''string'' @ 1..2147483648
	 * A Source Uid if defined.
	 */
	public String[] get_fnd0SourceUid() throws NotLoadedException
	{
		// Read straight from the loaded property; throws NotLoadedException when it was not
		// fetched.
		return getPropertyObject("fnd0SourceUid").getStringArrayValue();
	}

}
