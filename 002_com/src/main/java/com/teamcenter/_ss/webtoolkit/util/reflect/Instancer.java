package com.teamcenter._ss.webtoolkit.util.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Makes instances of classes named at run time.
 */
public class Instancer
{
    /**
     * Makes an instance of the named class with the public constructor whose parameters take the
     * arguments (the no-argument constructor when args is null or empty).
     */
    public static Object newInstanceEx(String className, Object[] args)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // The thread's context class loader comes first, so classes visible only to the running
        // application are found. Static initializers run on load.
        Class<?> c = Class.forName(className, true, (cl != null) ? cl : Instancer.class.getClassLoader());
        Object[] a = (args == null) ? new Object[0] : args;
        // The first constructor that fits is used. getConstructors returns them in no fixed order,
        // so two that fit the same arguments may be picked either way.
        for (Constructor<?> ctor : c.getConstructors())
        {
            Class<?>[] types = ctor.getParameterTypes();
            boolean fits = (types.length == a.length);
            for (int i = 0; fits && i < types.length; i++)
            {
                // A null argument fits any parameter type.
                fits = (a[i] == null) || types[i].isInstance(a[i]);
            }
            if (fits)
            {
                try
                {
                    return ctor.newInstance(a);
                }
                catch (InvocationTargetException e)
                {
                    // The constructor's own exception becomes the cause, so it reaches callers
                    // through the declared InstantiationException.
                    InstantiationException ie = new InstantiationException(className + ": " + e.getCause());
                    ie.initCause(e.getCause());
                    throw ie;
                }
            }
        }
        throw new InstantiationException("No public constructor of " + className + " for " + a.length + " arguments");
    }
}
