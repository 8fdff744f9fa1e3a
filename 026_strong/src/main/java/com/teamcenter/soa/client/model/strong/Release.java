/*
 * Gives typed, read-only access to a Release's stored properties. The constructor hands the type
 * and uid to POM_object. Each getter looks up one named property through getPropertyObject and
 * converts it to a Java value. Each getter declares NotLoadedException, which can reach the caller
 * from that property lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 *
 * This class represents a Release object.
 */

public class Release extends POM_object {

    public Release(Type type, String uid)
    {
        super(type, uid);
    }

    public String get_name() throws NotLoadedException
    {
        return getPropertyObject("name").getStringValue();
    }
    public String get_description() throws NotLoadedException
    {
        return getPropertyObject("description").getStringValue();
    }
    public int get_releaseType() throws NotLoadedException
    {
        return getPropertyObject("releaseType").getIntValue();
    }
    public Release get_priorRelease() throws NotLoadedException
    {
        // The cast throws ClassCastException if the referenced object is not a Release.
        return (Release)getPropertyObject("priorRelease").getModelObjectValue();
    }
    public String get_displayName() throws NotLoadedException
    {
        return getPropertyObject("displayName").getStringValue();
    }
    public String get_serviceVersion() throws NotLoadedException
    {
        return getPropertyObject("serviceVersion").getStringValue();
    }

 }
