package com.teamcenter.fms.external.hook;

/**
 * Where a Java hook lives: its jar and the name of its class, under a hook name.
 */
public class JavaHookDefinition
{
    private final String jarLocation;
    private final String className;
    private final String name;

    /**
     * @param jarLocation The path of the jar holding the hook class.
     * @param className The fully qualified name of the hook class.
     * @param name The name of the hook (e.g. "TransactionHook").
     */
    public JavaHookDefinition(final String jarLocation, final String className, final String name)
    {
        this.jarLocation = jarLocation;
        this.className = className;
        this.name = name;
    }

    public String getJarLocation()
    {
        return jarLocation;
    }

    public String getClassName()
    {
        return className;
    }

    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        return name + " (" + className + " in " + jarLocation + ")";
    }
}
