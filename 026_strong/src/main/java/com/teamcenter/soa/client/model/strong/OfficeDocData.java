/*
 * Extends POM_application_object with eleven string getters, named Title, Subject, Author,
 * Manager, Company, Category, Keywords, Comments, Client, Project and Purpose. Each getter reads
 * the property with the same capitalised key through getPropertyObject and returns its string
 * value, declaring NotLoadedException. OfficeDocForm reads the same eleven keys the same way but
 * extends Form instead.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class OfficeDocData extends POM_application_object
{
    public OfficeDocData(final Type type, final String uid)
    {
        super(type, uid);
    }

	/**
	 * These property keys begin with a capital letter, unlike the lower-case keys in most sibling
	 * classes, so keep the exact spelling when adding or changing a getter.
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
