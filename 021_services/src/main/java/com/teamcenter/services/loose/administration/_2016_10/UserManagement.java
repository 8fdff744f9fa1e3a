/*
 * Declares two country operations. getCurrentCountryPageInfo takes no input and returns two
 * string-to-string maps with ServiceData. saveAndValidateCurrentCountry sends one country string
 * and returns ServiceData.
 */
package com.teamcenter.services.loose.administration._2016_10;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2016-10/UserManagement")
public interface UserManagement
{
	@InputParam(names = {})
	GetCurrentCountryPageInfoResponse getCurrentCountryPageInfo();

	@InputParam(names = {"selectedcountry"})
	ServiceData saveAndValidateCurrentCountry( String selectedcountry );

	/**
	 * Both maps are created empty in the constructor, so callers can iterate them without a null
	 * check; serviceData is left null.
	 */
	public static class GetCurrentCountryPageInfoResponse
	{
		public java.util.Map<String,String> displayCountries;
		public java.util.Map<String,String> extraInfoOut;
		public ServiceData serviceData;

		public GetCurrentCountryPageInfoResponse()
		{
			displayCountries = new HashMap<String,String>();
			extraInfoOut = new HashMap<String,String>();
		}

	}
}
