/*
 * Typed read-only view derived from WorkspaceObject. Ten getters each fetch a string property by
 * key through getPropertyObject and getStringValue. One getter returns a model-object array
 * through getModelObjectArrayValue. Every getter passes NotLoadedException up uncaught and does a
 * fresh lookup on each call, with no cache in this class.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CompanyContact extends WorkspaceObject
{
    /**
     * Only forwards type and uid to WorkspaceObject, so all inherited and added getters work from
     * data held by the superclass chain.
     */
    public CompanyContact(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * Keys here are literal strings that the compiler does not check, so each must match the
	 * property name exactly.
	 */
	public String get_first_name() throws NotLoadedException
	{
         return getPropertyObject("first_name").getStringValue();
	}

	public String get_last_name() throws NotLoadedException
	{
         return getPropertyObject("last_name").getStringValue();
	}

	public String get_title() throws NotLoadedException
	{
         return getPropertyObject("title").getStringValue();
	}

	public String get_suffix() throws NotLoadedException
	{
         return getPropertyObject("suffix").getStringValue();
	}

	public String get_phone_business() throws NotLoadedException
	{
         return getPropertyObject("phone_business").getStringValue();
	}

	public String get_phone_home() throws NotLoadedException
	{
         return getPropertyObject("phone_home").getStringValue();
	}

	public String get_phone_mobile() throws NotLoadedException
	{
         return getPropertyObject("phone_mobile").getStringValue();
	}

	public String get_fax_number() throws NotLoadedException
	{
         return getPropertyObject("fax_number").getStringValue();
	}

	public String get_pager_number() throws NotLoadedException
	{
         return getPropertyObject("pager_number").getStringValue();
	}

	public String get_email_address() throws NotLoadedException
	{
         return getPropertyObject("email_address").getStringValue();
	}

	/**
	 * The only getter here that returns model-object references instead of strings; the key uses a
	 * different naming style from the others, so copy it exactly.
	 */
	public ModelObject[] get_fnd0CompanyLocations() throws NotLoadedException
	{
         return getPropertyObject("fnd0CompanyLocations").getModelObjectArrayValue();
	}


}
