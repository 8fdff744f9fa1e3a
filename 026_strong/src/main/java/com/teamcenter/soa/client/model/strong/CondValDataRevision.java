/*
 * Typed subclass of ValDataRevision that adds one getter, which returns a list property as a typed
 * VerificationRule array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

public class CondValDataRevision extends ValDataRevision
{
    public CondValDataRevision(Type type, String uid)
    {
        super(type, uid);
    }

	public VerificationRule[] get_verificationRules() throws NotLoadedException
	{
         // Reads the property as a List of ModelObject through getModelObjectListValue;
         // NotLoadedException from this lookup passes up.
         List<ModelObject> list = getPropertyObject("verificationRules").getModelObjectListValue();
         // The array is presized to the list size, so toArray fills it directly; an empty list
         // gives a zero-length array, and any element that is not a VerificationRule makes toArray
         // throw ArrayStoreException.
         return list.toArray(new VerificationRule[list.size()]);
	}


}
