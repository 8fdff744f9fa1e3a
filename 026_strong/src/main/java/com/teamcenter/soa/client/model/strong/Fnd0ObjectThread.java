/*
 * Typed model for a thread object that declares no properties of its own beyond POM_object.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This is a Thread object.
 *
 **/
public class Fnd0ObjectThread extends POM_object
{
    public Fnd0ObjectThread(Type type, String uid)
    {
        super(type, uid);
    }

}
