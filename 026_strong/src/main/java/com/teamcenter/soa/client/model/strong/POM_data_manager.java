/*
 * Adds no members; POM_imc extends it and POM_stub.get_definitive returns this type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
* Represents a "POM_data_manager" business object.
*/
public class POM_data_manager extends POM_system_class
{
    public POM_data_manager(Type type, String uid)
    {
        super(type, uid);
    }
}
