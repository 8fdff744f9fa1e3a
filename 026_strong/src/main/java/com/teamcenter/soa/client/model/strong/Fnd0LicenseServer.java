/*
 * Typed client-side view of a license server object: each getter fetches one named property
 * through getPropertyObject and converts it with the matching typed accessor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class Fnd0LicenseServer extends POM_application_object
{

	public Fnd0LicenseServer(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String get_fnd0name() throws NotLoadedException
	{
		return getPropertyObject("fnd0name").getStringValue();
	}

	public String get_fnd0host_name() throws NotLoadedException
	{
		return getPropertyObject("fnd0host_name").getStringValue();

	}

	public int get_fnd0license_port() throws NotLoadedException
	{
		return getPropertyObject("fnd0license_port").getIntValue();
	}

	public int get_fnd0protocol() throws NotLoadedException
	{
		return getPropertyObject("fnd0protocol").getIntValue();
	}

	public POMImc get_fnd0site() throws NotLoadedException
	{
		return (POMImc) getPropertyObject("fnd0site").getModelObjectValue();
	}

	public Fnd0LicenseServer[] get_fnd0FailoverLicenseServers() throws NotLoadedException
	{
		// The raw list is copied into a Fnd0LicenseServer array sized to the list, so toArray
		// fills and returns that array and the cast holds. An empty list gives a zero-length
		// array, and an element of another type raises ArrayStoreException.
		final List modelList = getPropertyObject("fnd0FailoverLicenseServers").getModelObjectListValue();
		final Fnd0LicenseServer modelArray[] = (Fnd0LicenseServer[]) modelList.toArray(new Fnd0LicenseServer[modelList
				.size()]);
		return modelArray;
	}

}
