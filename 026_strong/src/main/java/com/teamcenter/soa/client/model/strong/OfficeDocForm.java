/*
 * Extends Form with eleven string getters whose keys and conversions match OfficeDocData one for
 * one: Title, Subject, Author, Manager, Company, Category, Keywords, Comments, Client, Project and
 * Purpose. Each getter reads its property through getPropertyObject and propagates
 * NotLoadedException, so changes to one class usually need the same change in the other.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class OfficeDocForm extends Form
{
    public OfficeDocForm(final Type type, final String uid)
    {
        super(type, uid);
    }

	/**
	 * Keys are capitalised exactly as in OfficeDocData; a differing spelling here would read a
	 * different property.
	 */
	public String get_Title() throws NotLoadedException
	{
		return getPropertyObject( "Title" ).getStringValue();
	}

	public String get_Subject() throws NotLoadedException
	{
		return getPropertyObject( "Subject" ).getStringValue();
	}

	public String get_Author() throws NotLoadedException
	{
		return getPropertyObject( "Author" ).getStringValue();
	}

	public String get_Manager() throws NotLoadedException
	{
		return getPropertyObject( "Manager" ).getStringValue();
	}

	public String get_Company() throws NotLoadedException
	{
		return getPropertyObject( "Company" ).getStringValue();
	}

	public String get_Category() throws NotLoadedException
	{
		return getPropertyObject( "Category" ).getStringValue();
	}

	public String get_Keywords() throws NotLoadedException
	{
		return getPropertyObject( "Keywords" ).getStringValue();
	}

	public String get_Comments() throws NotLoadedException
	{
		return getPropertyObject( "Comments" ).getStringValue();
	}

	public String get_Client() throws NotLoadedException
	{
		return getPropertyObject( "Client" ).getStringValue();
	}

	public String get_Project() throws NotLoadedException
	{
		return getPropertyObject( "Project" ).getStringValue();
	}

	public String get_Purpose() throws NotLoadedException
	{
		return getPropertyObject( "Purpose" ).getStringValue();
	}
}
