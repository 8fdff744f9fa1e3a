/*
 * Typed read-only view derived from WorkspaceObject. Nine getters return string properties and one
 * returns a model-object array, each fetched by key through getPropertyObject. NotLoadedException
 * from any lookup goes straight to the caller, and nothing is cached between calls.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CompanyLocation extends WorkspaceObject
{
    /**
     * Forwards type and uid to WorkspaceObject and holds no fields of its own.
     */
    public CompanyLocation(Type type, String uid)
    {
        super(type, uid);
    }

	public String get_street() throws NotLoadedException
	{
         return getPropertyObject("street").getStringValue();
	}

	public String get_city() throws NotLoadedException
	{
         return getPropertyObject("city").getStringValue();
	}

	public String get_state_province() throws NotLoadedException
	{
         return getPropertyObject("state_province").getStringValue();
	}

	public String get_postal_code() throws NotLoadedException
	{
         return getPropertyObject("postal_code").getStringValue();
	}

	public String get_country() throws NotLoadedException
	{
         return getPropertyObject("country").getStringValue();
	}

	public String get_region() throws NotLoadedException
	{
         return getPropertyObject("region").getStringValue();
	}

	public String get_url() throws NotLoadedException
	{
         return getPropertyObject("url").getStringValue();
	}

	/**
	 * The key uses a different prefix and casing from the plain keys above, so it must be written
	 * exactly as shown.
	 */
	public String get_fnd0LocationType() throws NotLoadedException
	{
         return getPropertyObject("fnd0LocationType").getStringValue();
	}

	public String get_fnd0LocationCode() throws NotLoadedException
	{
         return getPropertyObject("fnd0LocationCode").getStringValue();
	}

	/**
	 * Returns references to other model objects rather than values, so reading their data needs
	 * further getters on those objects.
	 */
	public ModelObject[] get_ContactInCompany() throws NotLoadedException
	{
         return getPropertyObject("ContactInCompany").getModelObjectArrayValue();
	}


}
