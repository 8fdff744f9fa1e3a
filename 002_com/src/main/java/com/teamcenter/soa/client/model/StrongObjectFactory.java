package com.teamcenter.soa.client.model;

import com.teamcenter.soa.internal.client.model.DefaultObjectFactory;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers the factory of the strong model classes: for each type it builds an instance of
 * com.teamcenter.soa.client.model.strong.&lt;ClassName&gt;, taking the nearest class of the type's
 * class hierarchy that has such a Java class. The service stubs that return strong objects call
 * init() when they are built; registering once is enough.
 */
public class StrongObjectFactory implements ModelObjectFactory
{
    private static final String STRONG_PACKAGE = "com.teamcenter.soa.client.model.strong.";

    /**
     * Set only inside the synchronized init(), so concurrent callers register the factory once.
     */
    private static StrongObjectFactory sInstance = null;

    /** Constructor per server class name; null when there is no strong class of that name. */
    private final Map<String, Constructor<?>> mConstructors = new HashMap<String, Constructor<?>>();

    public static synchronized void init()
    {
        if (sInstance == null)
        {
            sInstance = new StrongObjectFactory();
            DefaultObjectFactory.registerModelObjectFactory(sInstance);
        }
    }

    @Override
    public ModelObject constructObject(Type type, String uid)
    {
        // Walking up the parent types lets a type with no strong class of its own use its nearest
        // ancestor's class.
        for (Type curr = type; curr != null; curr = curr.getParent())
        {
            String[] classNames = curr.getClassNameHierarchy();
            // Without a class hierarchy, only the type's own class name is tried at this level.
            if (classNames == null || classNames.length == 0)
                classNames = new String[] { curr.getClassName() };
            for (String className : classNames)
            {
                Constructor<?> ctor = getConstructor(className);
                if (ctor != null)
                {
                    try
                    {
                        // The instance is built with the original type, not with the ancestor
                        // whose class matched.
                        return (ModelObject) ctor.newInstance(type, uid);
                    }
                    catch (Exception e)
                    {
                        // A failing constructor is not treated as "no class". It aborts the lookup
                        // with IllegalStateException.
                        throw new IllegalStateException("Failed to construct " + ctor.getDeclaringClass().getName()
                                + " for " + uid + ": " + e, e);
                    }
                }
            }
        }
        // Null lets the next registered factory, or the plain object, take over.
        return null;
    }

    /**
     * Synchronized because the HashMap cache is shared by every caller.
     */
    private synchronized Constructor<?> getConstructor(String className)
    {
        if (className == null || className.length() == 0)
            return null;
        // containsKey rather than get, so a cached null is found without another Class.forName.
        if (mConstructors.containsKey(className))
            return mConstructors.get(className);
        Constructor<?> ctor = null;
        try
        {
            Class<?> clazz = Class.forName(STRONG_PACKAGE + className);
            // A class that is not a ModelObject is cached as null, like a missing one.
            if (ModelObject.class.isAssignableFrom(clazz))
                ctor = clazz.getConstructor(Type.class, String.class);
        }
        catch (ClassNotFoundException | NoSuchMethodException e)
        {
            ctor = null;
        }
        mConstructors.put(className, ctor);
        return ctor;
    }
}
