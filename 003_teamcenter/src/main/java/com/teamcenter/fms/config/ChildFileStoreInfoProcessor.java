package com.teamcenter.fms.config;

import java.util.Map;

/**
 * Files the file store children (volumes, transient volumes, log volumes, accessons ...) of an
 * FSC, load balancer or file store group: each child goes into the map of its kind and into the
 * resources map shared by all kinds, whose ids must be unique.
 */
public class ChildFileStoreInfoProcessor<T extends InterfaceFileStoreInfo>
{
    public ChildFileStoreInfoProcessor()
    {
    }

    /**
     * @param resources the file stores of all kinds, by id
     * @param children the file stores of this kind, by id
     * @param child the file store read
     * @throws DuplicateConfigurationElementException when a file store of that id is there already
     */
    public void processChildFileStoreInfo(Map<String, InterfaceFileStoreInfo> resources,
                                          Map<String, T> children,
                                          T child) throws DuplicateConfigurationElementException
    {
        String id = child.getId();
        // The check is against resources, not children, so an id already taken by a file store of
        // any other kind is rejected too.
        if (resources.containsKey(id))
        {
            throw new DuplicateConfigurationElementException(child.getElementName(), child.getAttributeId(), id, null);
        }
        // Both maps are written only after the check passes, so a duplicate leaves both of them
        // unchanged.
        resources.put(id, child);
        children.put(id, child);
    }

    /**
     * Like the other form, and also keeps the child as it was configured in originalChildren.
     */
    public void processChildFileStoreInfo(Map<String, InterfaceFileStoreInfo> resources,
                                          Map<String, T> children,
                                          Map<String, T> originalChildren,
                                          T child) throws DuplicateConfigurationElementException
    {
        processChildFileStoreInfo(resources, children, child);
        // Runs only when the first form did not throw, so originalChildren never holds a rejected
        // child.
        originalChildren.put(child.getId(), child);
    }
}
