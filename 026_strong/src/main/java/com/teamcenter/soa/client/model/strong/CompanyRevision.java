/*
 * Typed read-only view derived from ItemRevision that adds four string getters. Each getter
 * fetches a property by key via getPropertyObject and getStringValue and passes up
 * NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CompanyRevision extends ItemRevision
{
    public CompanyRevision(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * The keys here start with a capital letter, so they must keep that exact casing.
	 */
	public String get_ContactName() throws NotLoadedException
	{
         return getPropertyObject("ContactName").getStringValue();
	}

	public String get_Address() throws NotLoadedException
	{
         return getPropertyObject("Address").getStringValue();
	}

	public String get_Phone() throws NotLoadedException
	{
         return getPropertyObject("Phone").getStringValue();
	}

	public String get_Website() throws NotLoadedException
	{
         return getPropertyObject("Website").getStringValue();
	}


}
