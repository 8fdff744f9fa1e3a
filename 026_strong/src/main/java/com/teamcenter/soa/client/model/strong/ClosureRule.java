/*
 * Typed read-only view over POM_object. It reads two strings, two ints, two String arrays and one
 * int array, each by key through getPropertyObject. NotLoadedException from each lookup reaches
 * the caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ClosureRule extends POM_object
{
    public ClosureRule(Type type, String uid)
    {
        super(type, uid);
    }

	public String get_name() throws NotLoadedException
	{
         return getPropertyObject("name").getStringValue();
	}

	public String get_description() throws NotLoadedException
	{
         return getPropertyObject("description").getStringValue();
	}

	/**
	 * Returns a primitive int; its meaning is not interpreted in this class.
	 */
	public int get_scope() throws NotLoadedException
	{
         return getPropertyObject("scope").getIntValue();
	}

	/**
	 * Returns the whole multi-valued property as one array.
	 */
	public String[] get_clauses() throws NotLoadedException
	{
         return getPropertyObject("clauses").getStringArrayValue();
	}

	public String[] get_comments() throws NotLoadedException
	{
         return getPropertyObject("comments").getStringArrayValue();
	}

	/**
	 * Unlike the String array getters here, this one converts through getIntArrayValue.
	 */
	public int[] get_depth() throws NotLoadedException
	{
         return getPropertyObject("depth").getIntArrayValue();
	}

	public int get_schema_format() throws NotLoadedException
	{
         return getPropertyObject("schema_format").getIntValue();
	}


}
