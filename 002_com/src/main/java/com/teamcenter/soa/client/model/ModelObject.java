package com.teamcenter.soa.client.model;

import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * An object of the server's data model as the client holds it: its uid, its type and the
 * properties loaded for it so far. Objects live in the connection's ClientDataModel, one instance
 * per uid, and are filled in as service responses carry their properties.
 */
public interface ModelObject
{
    String getUid();

    Type getTypeObject();

    /**
     * Returns the property of the given name.
     *
     * @throws NotLoadedException when the property has not been loaded for this object
     */
    Property getPropertyObject(String name) throws NotLoadedException;

    /**
     * The display value of a property, as the server formatted it.
     *
     * @throws NotLoadedException when the property has not been loaded for this object
     */
    String getPropertyDisplayableValue(String name) throws NotLoadedException;

    /**
     * The display values of a property, one per value of an array property.
     *
     * @throws NotLoadedException when the property has not been loaded for this object
     */
    List<String> getPropertyDisplayableValues(String name) throws NotLoadedException;

    /** The names of the properties loaded for this object. */
    String[] getPropertyNames();

    /** True when the property of the given name is loaded. */
    boolean isPropertyLoaded(String name);
}
