/*
 * Represents one client object as a uid, a type that setType can replace, and two Hashtables. One
 * holds full properties, filled by setProperty, and the other holds display-only values, filled by
 * setDisplayValues. getPropertyObject throws NotLoadedException when a name has no full property.
 * The display getters check the display-only map first and fall back to the full property.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The plain client object: a uid, a type and the properties loaded so far. It is the root of the
 * strong model classes, whose getters read their properties through getPropertyObject.
 */
public class ModelObjectImpl implements ModelObject
{
    private Type mType;
    private final String mUid;
    private final Map<String, Property> mProperties = new Hashtable<String, Property>();
    // Display values of properties sent without their values
    private final Map<String, List<String>> mUiValues = new Hashtable<String, List<String>>();
    private String mObjectID = "";
    private String mCParamID = "";
    private boolean mHistorical = false;
    private boolean mObsolete = false;

    public ModelObjectImpl(Type type, String uid)
    {
        mType = type;
        mUid = uid;
    }

    @Override
    public String getUid()
    {
        return mUid;
    }

    @Override
    public Type getTypeObject()
    {
        return mType;
    }

    @Override
    public Property getPropertyObject(String name) throws NotLoadedException
    {
        Property prop = mProperties.get(name);
        if (prop == null)
        {
            // When the type is null the message ends in "()", for example "...for the object U1
            // ()."
            throw new NotLoadedException("The property " + name + " has not been loaded for the object " + mUid
                    + " (" + (mType == null ? "" : mType.getName()) + ").");
        }
        return prop;
    }

    @Override
    public String getPropertyDisplayableValue(String name) throws NotLoadedException
    {
        // Joins the values with "," and no space, so ["a", "b"] gives "a,b" and an empty list
        // gives "". The lookup rules and the NotLoadedException are the same as in
        // getPropertyDisplayableValues.
        List<String> values = getPropertyDisplayableValues(name);
        StringBuilder buf = new StringBuilder();
        for (String value : values)
        {
            if (buf.length() > 0)
                buf.append(",");
            buf.append(value);
        }
        return buf.toString();
    }

    @Override
    public List<String> getPropertyDisplayableValues(String name) throws NotLoadedException
    {
        // A display-only entry wins over a full property of the same name, and it is returned as a
        // copy. With neither entry present, getPropertyObject throws NotLoadedException.
        List<String> values = mUiValues.get(name);
        if (values != null)
            return new ArrayList<String>(values);
        return getPropertyObject(name).getDisplayableValues();
    }

    @Override
    public String[] getPropertyNames()
    {
        // The names of both maps go into one set, so a name held in both appears once, and the
        // order of the array is not fixed.
        Set<String> names = new HashSet<String>(mProperties.keySet());
        names.addAll(mUiValues.keySet());
        return names.toArray(new String[names.size()]);
    }

    @Override
    public boolean isPropertyLoaded(String name)
    {
        // Only full properties count here. A name set only through setDisplayValues is listed by
        // getPropertyNames but reports false.
        return mProperties.containsKey(name);
    }

    /** Sets or replaces a loaded property. */
    public void setProperty(Property property)
    {
        mProperties.put(property.getName(), property);
    }

    /** Sets the display values of a property sent without its values. */
    public void setDisplayValues(String name, List<String> uiValues)
    {
        // The list is copied, so later changes by the caller leave the stored display values as
        // they were.
        mUiValues.put(name, new ArrayList<String>(uiValues));
    }

    /** Gives the object a more specific (or a reloaded) type. */
    public void setType(Type type)
    {
        mType = type;
    }

    /** Sets the version data of a revision. */
    public void setVersion(String objectID, String cParamID, boolean historical, boolean obsolete)
    {
        mObjectID = objectID;
        mCParamID = cParamID;
        mHistorical = historical;
        mObsolete = obsolete;
    }

    public String getObjectID()
    {
        return mObjectID;
    }

    public String getCParamID()
    {
        return mCParamID;
    }

    public boolean isHistorical()
    {
        return mHistorical;
    }

    public boolean isObsolete()
    {
        return mObsolete;
    }

    @Override
    public String toString()
    {
        return (mType == null ? "" : mType.getName()) + ":" + mUid;
    }
}
