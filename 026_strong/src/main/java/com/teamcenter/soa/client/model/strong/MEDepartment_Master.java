package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The strongly typed MEDepartment Master Form business object.
 */
public class MEDepartment_Master extends Form 
{

    /**
     * Constructs a MEDepartment Master Form using the specified Type and uid attributes.
     * @param type The MEDepartment Master Form Type.
     * @param uid The object's UID.
     */
	public MEDepartment_Master(Type type, String uid)
	{
        // The type and UID are passed to Form, and this class mirrors the revision master's single
        // cost property.
        super(type, uid);
	}

	/**
     * @return The value of the {@code MEDepartment_Master} property {@code cost}.
     * @throws NotLoadedException Property has not been loaded.
	 */
    public double get_cost() throws NotLoadedException 
    {
        // This has the same key and type as the revision master's cost, but it is read from this
        // form object.
        return getPropertyObject("cost").getDoubleValue();
    }

}
