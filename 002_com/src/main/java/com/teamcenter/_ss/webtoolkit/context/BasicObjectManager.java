/*
 * Keeps named definitions, each a class name plus a property store, and builds a new instance by
 * reflection on every getNewInstance call. Instances that extend AbstractInitializable get this
 * manager's application context and their own properties. An unknown name or any construction
 * failure gives null, and a failure is also logged.
 */
package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter._ss.webtoolkit.util.reflect.Instancer;
import com.teamcenter.ss.webtoolkit.context.ObjectManager;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the objects configured by name: each call gives a new instance of the configured class,
 * initialized with the application and the object's configured properties.
 */
public class BasicObjectManager extends AbstractInitializable implements ObjectManager
{
    /**
     * Both maps are keyed by the same name and written together in addDefinition, so a name is in
     * both or in neither. Re-adding a name replaces both entries.
     */
    private Map<String, String> mClasses = new LinkedHashMap<String, String>();
    private Map<String, StringStore> mProperties = new LinkedHashMap<String, StringStore>();

    public void addDefinition(String sName, String sClassName, StringStore pProperties)
    {
        mClasses.put(sName, sClassName);
        mProperties.put(sName, pProperties);
    }

    public Object getNewInstance(String sName)
    {
        String className = mClasses.get(sName);
        if (className == null)
        {
            return null;
        }
        try
        {
            // Only the public no-argument constructor fits, because null arguments are passed.
            Object o = Instancer.newInstanceEx(className, null);
            if (o instanceof AbstractInitializable)
            {
                ((AbstractInitializable) o).init(getApplicationContext(), mProperties.get(sName));
            }
            return o;
        }
        catch (Exception e)
        {
            OsUtil.error("Cannot make " + sName + " (" + className + "): " + e);
            return null;
        }
    }
}
