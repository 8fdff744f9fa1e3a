/*
 * Extends POM_object with one getter reading fnd0Direction as a string, the same property key and
 * conversion that Network_Port uses on its Interfaces base.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Network_PortStorage extends POM_object
{
    public Network_PortStorage(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_fnd0Direction() throws NotLoadedException
	{
		return getPropertyObject( "fnd0Direction" ).getStringValue();
	}
}
