package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is property descriptor inteface object for ProcessVariable.
 */
public class ProcessVariable extends GeneralDesignElement
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public ProcessVariable(Type objType,String uid)
    {
        // Adds no getters; it inherits from GeneralDesignElement.
        super(objType,uid);
    }
}
