package com.teamcenter.fms.util.threads;

/**
 * Keeps track of the managed threads of an application; a managed thread registers when it
 * starts running and unregisters when it ends.
 */
public interface InterfaceThreadManager
{
    /**
     * @param thread A managed thread that started running.
     */
    void registerManagedThread(InterfaceManagedThread thread);

    /**
     * @param thread A managed thread that ended.
     */
    void unRegisterManagedThread(InterfaceManagedThread thread);

    /**
     * Shuts the manager down; by default there is nothing to do.
     */
    default void shutdown()
    {
    }
}
