package com.teamcenter.fms.external.hook;

import com.teamcenter.fms.config.TransactionHookConfigurationException;
import com.teamcenter.fms.i18n.LocalizableMessage;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the Java hooks: each definition's class from its jar, one instance per definition,
 * kept under the hook name.
 */
public final class HookManager
{
    /**
     * Both maps are guarded by the monitor of INSTANCES and are updated in one block, so
     * getInstance never sees a hook in one map only.
     */
    private static final Map<String, InterfaceTransactionHook> INSTANCES = new HashMap<String, InterfaceTransactionHook>();
    /**
     * JavaHookDefinition does not override equals or hashCode, so lookups here go by identity.
     * getInstance finds a hook only when given the very definition object passed to
     * defineInstance.
     */
    private static final Map<JavaHookDefinition, InterfaceTransactionHook> BY_DEFINITION = new HashMap<JavaHookDefinition, InterfaceTransactionHook>();

    private HookManager()
    {
    }

    /**
     * Loads the hook of a definition and keeps its instance under the name; a hook loaded
     * before under the name is shut down.
     * @param name The hook name.
     * @param definition The jar and class of the hook.
     * @throws FileNotFoundException When the jar does not exist.
     * @throws TransactionHookConfigurationException When the class cannot be loaded or is no hook.
     */
    public static void defineInstance(final String name, final JavaHookDefinition definition)
            throws FileNotFoundException, TransactionHookConfigurationException
    {
        final File jar = new File(definition.getJarLocation());
        // Checking the jar first makes a missing jar show up as FileNotFoundException rather than
        // as a class that cannot be found.
        if (!jar.isFile())
        {
            throw new FileNotFoundException("Transaction hook jar not found: " + jar.getAbsolutePath());
        }
        final InterfaceTransactionHook hook;
        try
        {
            // Every call makes a new loader, so the class is loaded anew even from the same jar.
            // The parent is this class's loader, so the hook sees the same
            // InterfaceTransactionHook type and the cast below can succeed.
            final URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() },
                    HookManager.class.getClassLoader());
            // Initializing now runs the class's static code at definition time, so a failure there
            // surfaces as a LinkageError in the catch below.
            final Class<?> hookClass = Class.forName(definition.getClassName(), true, loader);
            // The class needs a no-argument constructor the loader may call. A missing or
            // inaccessible one is a ReflectiveOperationException, and a class that is no hook
            // fails the cast.
            hook = (InterfaceTransactionHook) hookClass.getDeclaredConstructor().newInstance();
        }
        catch (final MalformedURLException | ReflectiveOperationException | ClassCastException | LinkageError e)
        {
            throw new TransactionHookConfigurationException(
                    LocalizableMessage.placeMsgParams("ERROR_HOOK_CLASS_LOAD_2", definition.getClassName(),
                            definition.getJarLocation()),
                    "Cannot load transaction hook " + definition + ": " + e, e);
        }
        final InterfaceTransactionHook old;
        synchronized (INSTANCES)
        {
            old = INSTANCES.put(name, hook);
            BY_DEFINITION.put(definition, hook);
        }
        // The replaced hook is shut down outside the lock, so a slow shutdown does not hold up
        // getInstance.
        if (old != null)
        {
            old.shutdown();
        }
    }

    /**
     * @return The hook loaded for the definition, or null.
     */
    static InterfaceTransactionHook getInstance(final JavaHookDefinition definition)
    {
        synchronized (INSTANCES)
        {
            return BY_DEFINITION.get(definition);
        }
    }
}
