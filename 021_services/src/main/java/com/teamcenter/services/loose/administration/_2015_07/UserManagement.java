/*
 * Declares createOrUpdateUser, which sends an array of CreateOrUpdateUserInputs built from
 * identity strings and two string-to-string-array maps. It returns a string-keyed map of
 * UserObjectStructure entries, each holding user, person and profile objects, plus ServiceData.
 */
package com.teamcenter.services.loose.administration._2015_07;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2015-07/UserManagement")
public interface UserManagement
{
	@InputParam(names = {"userInputs"})
	CreateOrUpdateUserResponse createOrUpdateUser( CreateOrUpdateUserInputs[] userInputs );

	/**
	 * Fields are initialised where declared and there is no explicit constructor, so the implicit
	 * no-argument one yields six empty strings and two empty HashMaps.
	 */
	public static class CreateOrUpdateUserInputs
	{
		public String userId = "";
		public String person = "";
		public String password = "";
		public String defaultGroup = "";
		public String newOwner = "";
		public String newOwningGroup = "";
		public java.util.Map<String,String[]> userPropertyMap = new HashMap<String,String[]>();
		public java.util.Map<String,String[]> userAddlPropertyMap = new HashMap<String,String[]>();
	}

	/**
	 * userObjectMap starts as an empty HashMap while serviceData stays null until assigned.
	 */
	public static class CreateOrUpdateUserResponse
	{
		public java.util.Map<String,UserObjectStructure> userObjectMap = new HashMap<String,UserObjectStructure>();
		public ServiceData serviceData;
	}

	/**
	 * All three references are set to null explicitly, the same value Java would give them by
	 * default.
	 */
	public static class UserObjectStructure
    {

        public ModelObject user;
        public ModelObject person;
        public ModelObject profile;

        public UserObjectStructure()
        {
          this.user = null;
          this.person = null;
          this.profile = null;
        }
    };

}
