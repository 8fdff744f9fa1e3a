package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for ProcessVariableStorage.
 */
public class ProcessVariableStorage extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ProcessVariableStorage(Type objType,String uid)
    {
        // Adds no getters; it inherits directly from POM_object.
        super(objType,uid);
    }
}
