/*
 * Typed read-only view over POM_object. Each getter reads one property by key through
 * getPropertyObject, converted as a single model object, a String array, a model-object array or
 * an int array. Each getter passes NotLoadedException up to the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ClientDataMaster extends POM_object
{
    public ClientDataMaster(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * Returns a reference to another model object, not a value, so reading from it takes a further
	 * call.
	 */
	public ModelObject get_class_id() throws NotLoadedException
	{
         return getPropertyObject("class_id").getModelObjectValue();
	}

	public String[] get_attr_names() throws NotLoadedException
	{
         return getPropertyObject("attr_names").getStringArrayValue();
	}

	public ModelObject[] get_attr_classes() throws NotLoadedException
	{
         return getPropertyObject("attr_classes").getModelObjectArrayValue();
	}

	/**
	 * Returns primitive ints through getIntArrayValue, unlike the object arrays returned by the
	 * other array getters.
	 */
	public int[] get_properties() throws NotLoadedException
	{
         return getPropertyObject("properties").getIntArrayValue();
	}


}
