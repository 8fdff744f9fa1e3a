/*
 * Form subclass with one getter that reads the cost property as a double; the call declares
 * NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.exceptions.NotLoadedException;

public class MELineRevision_Master extends com.teamcenter.soa.client.model.strong.Form
{
    public MELineRevision_Master(com.teamcenter.soa.client.model.Type type, String uid){ super(type, uid); }
    public double get_cost() throws NotLoadedException { return getPropertyObject("cost").getDoubleValue(); } 
}
