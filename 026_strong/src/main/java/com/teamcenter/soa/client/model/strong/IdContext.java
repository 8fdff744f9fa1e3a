/*
 * POM_object subtype exposing two string properties, idcxt_name and idcxt_desc, each read by name
 * through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class IdContext extends POM_object {

    public IdContext(Type condition, String uid) {
        super(condition, uid);

    }
	public String get_idcxt_name() throws NotLoadedException
	{
		return getPropertyObject("idcxt_name").getStringValue();
    }
	public String get_idcxt_desc() throws NotLoadedException
	{
		return getPropertyObject("idcxt_desc").getStringValue();
    }
}
