/*
 * Typed read-only view derived from OperationInput. Its getters fetch properties by key through
 * getPropertyObject: a parent object with an int value, and related objects with int and String
 * arrays. No getter relates the arrays to each other, so any index pairing between them is left to
 * the caller. NotLoadedException passes up from each lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CloneStructureCADDependencyData extends OperationInput
{
    public CloneStructureCADDependencyData(Type type, String uid)
    {
        super(type, uid);
    }

	public ModelObject get_parentObject() throws NotLoadedException
	{
         return getPropertyObject("parentObject").getModelObjectValue();
	}

	/**
	 * Returns a primitive int via getIntValue, so the result is never null.
	 */
	public int get_parentObjectCloneable() throws NotLoadedException
	{
         return getPropertyObject("parentObjectCloneable").getIntValue();
	}

	/**
	 * Returns the related objects as a model-object array.
	 */
	public ModelObject[] get_relatedObjects() throws NotLoadedException
	{
         return getPropertyObject("relatedObjects").getModelObjectArrayValue();
	}

	/**
	 * Returns the same kind of value as get_parentObjectCloneable, but as an int array.
	 */
	public int[] get_relatedObjectCloneable() throws NotLoadedException
	{
         return getPropertyObject("relatedObjectCloneable").getIntArrayValue();
	}

	/**
	 * Returns plain strings via getStringArrayValue, not model objects.
	 */
	public String[] get_relatedObjectGRMName() throws NotLoadedException
	{
         return getPropertyObject("relatedObjectGRMName").getStringArrayValue();
	}

	public String[] get_relatedObjectDepTypeName() throws NotLoadedException
	{
         return getPropertyObject("relatedObjectDepTypeName").getStringArrayValue();
	}


}
