package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The strongly typed MEDepartmentRevision Master Form business object.
 */
public class MEDepartmentRevision_Master extends Form 
{

    /**
     * Constructs a MEDepartmentRevision Master Form using the specified Type and uid attributes.
     * @param type The MEDepartmentRevision Master Form Type.
     * @param uid The object's UID.
     */
	public MEDepartmentRevision_Master(Type type, String uid)
	{
        // The type and UID are passed through to Form, and cost is the only property this form
        // adds.
        super(type, uid);
	}

	/**
     * @return The value of the {@code MEDepartmentRevision_Master} property {@code cost}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public double get_cost() throws NotLoadedException 
    {
        // This is read as a double, so the server property must be numeric or the typed read will
        // not match. It must also be loaded before the call.
        return getPropertyObject("cost").getDoubleValue();
    }

}
