/*
 * Declares two group-member operations. getUserGroupMembers sends an array of
 * GetUserGroupMembersInputData and gets back GetUserGroupMembersOutput entries with ServiceData,
 * or a ServiceException. Each output nests UserGroupMemberData, a group with its RoleUser entries.
 * setGroupMemberProperties sends group member objects, each with a string-to-string-array map, and
 * returns ServiceData.
 */
package com.teamcenter.services.loose.administration._2012_09;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;

@XMLNamespace("http://teamcenter.com/Schemas/Administration/2012-09/UserManagement")
public interface UserManagement
{
	@InputParam(names = {"inputObjects"})
	GetUserGroupMembersResponse getUserGroupMembers( GetUserGroupMembersInputData[] inputObjects )
	throws ServiceException;

	@InputParam(names = {"inputObjects"})
	ServiceData setGroupMemberProperties( GroupMemberInput[] inputObjects );

	/**
	 * The two booleans default to false, user starts null and clientId as an empty string.
	 */
	public static class GetUserGroupMembersInputData
	{
		public ModelObject user;
		public boolean includeInactive;
		public boolean includeUser;
		public String clientId;

		public GetUserGroupMembersInputData()
		{
			user = null;
			clientId = "";
		}

	}

	/**
	 * memebrs is the field name to use when reading members out; it starts as an empty array and
	 * clientId as an empty string.
	 */
	public static class GetUserGroupMembersOutput
	{
		public UserGroupMemberData memebrs[];
		public String clientId;

		public GetUserGroupMembersOutput()
		{
			memebrs = new UserGroupMemberData[0];
			clientId = "";
		}

	}

	public static class GetUserGroupMembersResponse
	{
		public GetUserGroupMembersOutput[] outputs;
		public ServiceData serviceData;
		public GetUserGroupMembersResponse()
		{
			outputs = new GetUserGroupMembersOutput[0];
		}
	}

	/**
	 * The map is keyed by String with String[] values, so a single value is still passed as a
	 * one-element array.
	 */
	public static class GroupMemberInput
	{
		public ModelObject groupMember;
		public java.util.Map<String,String[]> groupMemberPropValuesMap;
		public GroupMemberInput()
		{
			groupMember = null;
			groupMemberPropValuesMap=new HashMap<String,String[]>();
		}
	}

	/**
	 * All three flags default to false and both object references to null.
	 */
	public static class RoleUser
	{
		public ModelObject role;
		public ModelObject user;
		public boolean isActive;
		public boolean isDefaultRole;
		public boolean isGroupAdmin;
		public RoleUser()
		{
			role = null;
			user = null;
		}
	}

	public static class UserGroupMemberData
	{
		public ModelObject group;
		public RoleUser[] roleUsers;
		public UserGroupMemberData()
		{
			group = null;
			roleUsers = new RoleUser[0];
		}
	}
}
