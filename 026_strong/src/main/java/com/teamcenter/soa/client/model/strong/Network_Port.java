/*
 * Extends Interfaces with one getter that reads the fnd0Direction property as a string; the
 * constructor just forwards type and uid to the superclass.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Network_Port extends Interfaces
{
    public Network_Port(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_fnd0Direction() throws NotLoadedException
	{
		return getPropertyObject( "fnd0Direction" ).getStringValue();
	}
}
