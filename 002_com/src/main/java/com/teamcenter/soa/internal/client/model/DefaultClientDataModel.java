package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * The model objects of a connection, one per uid.
 */
public class DefaultClientDataModel implements ClientDataModel
{
    private final Hashtable<String, ModelObject> mObjects = new Hashtable<String, ModelObject>();

    /**
     * An object held under a type that the new type derives from (or the unknown type) is built
     * again for the new type, keeping its loaded properties; the new instance replaces the old one.
     */
    @Override
    public synchronized ModelObject constructObject(Type type, String uid)
    {
        ModelObject object = mObjects.get(uid);
        if (object != null)
        {
            Type held = object.getTypeObject();
            if (type == null || held == type || held.getName().equals(type.getName())
                    || !(isUnknown(held) || type.isInstanceOf(held.getName())))
                return object;
            ModelObject refined = DefaultObjectFactory.constructObject(type, uid);
            if (object instanceof ModelObjectImpl && refined instanceof ModelObjectImpl)
            {
                ModelObjectImpl old = (ModelObjectImpl) object;
                ModelObjectImpl now = (ModelObjectImpl) refined;
                for (String name : old.getPropertyNames())
                {
                    try
                    {
                        if (old.isPropertyLoaded(name))
                            now.setProperty(old.getPropertyObject(name));
                        else
                            now.setDisplayValues(name, old.getPropertyDisplayableValues(name));
                    }
                    catch (NotLoadedException e)
                    {
                        // listed names are loaded
                    }
                }
                now.setVersion(old.getObjectID(), old.getCParamID(), old.isHistorical(), old.isObsolete());
            }
            mObjects.put(uid, refined);
            return refined;
        }
        object = DefaultObjectFactory.constructObject(type, uid);
        mObjects.put(uid, object);
        return object;
    }

    private static boolean isUnknown(Type type)
    {
        return type == null || type == DefaultClientMetaModel.getUnknownType();
    }

    @Override
    public ModelObject constructObject(String uid)
    {
        return constructObject(DefaultClientMetaModel.getUnknownType(), uid);
    }

    @Override
    public void addObject(ModelObject object)
    {
        mObjects.put(object.getUid(), object);
    }

    @Override
    public ModelObject getObject(String uid)
    {
        if (uid == null)
            return null;
        return mObjects.get(uid);
    }

    @Override
    public boolean containsObject(String uid)
    {
        return uid != null && mObjects.containsKey(uid);
    }

    @Override
    public Enumeration<ModelObject> elements()
    {
        return new Vector<ModelObject>(mObjects.values()).elements();
    }

    @Override
    public void removeObject(String uid)
    {
        if (uid != null)
            mObjects.remove(uid);
    }

    @Override
    public void removeObjects(ModelObject[] objects)
    {
        for (ModelObject object : objects)
        {
            if (object != null)
                mObjects.remove(object.getUid());
        }
    }

    @Override
    public void removeObjects(String[] uids)
    {
        for (String uid : uids)
            removeObject(uid);
    }

    @Override
    public void removeObjectsRecursively(Vector<ModelObject> objects)
    {
        Set<String> seen = new HashSet<String>();
        List<ModelObject> todo = new ArrayList<ModelObject>(objects);
        while (!todo.isEmpty())
        {
            ModelObject object = todo.remove(todo.size() - 1);
            if (object == null || !seen.add(object.getUid()))
                continue;
            for (String name : object.getPropertyNames())
            {
                try
                {
                    if (!object.isPropertyLoaded(name))
                        continue;
                    Property prop = object.getPropertyObject(name);
                    PropertyDescription desc = prop.getPropertyDescription();
                    int type = desc == null ? 0 : desc.getType();
                    if (type == 9 || type == 10 || type == 11 || type == 13 || type == 14)
                    {
                        for (ModelObject referenced : prop.getModelObjectArrayValue())
                        {
                            if (referenced != null)
                                todo.add(referenced);
                        }
                    }
                }
                catch (NotLoadedException e)
                {
                    // only loaded properties are followed
                }
            }
            mObjects.remove(object.getUid());
        }
    }

    @Override
    public void removeAllObjects()
    {
        mObjects.clear();
    }
}
