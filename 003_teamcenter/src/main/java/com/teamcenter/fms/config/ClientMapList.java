package com.teamcenter.fms.config;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The client maps of one kind. Once sorted, the first map that matches a client is the most
 * specific one.
 */
public class ClientMapList<T extends ClientMapComparable<T>> extends ArrayList<T>
{
    private static final long serialVersionUID = 1L;

    public ClientMapList()
    {
    }

    /**
     * Checks that no two maps cover the same clients.
     */
    public void validate() throws ConfigurationException
    {
        // Every pair is compared, n(n-1)/2 checks, and the later map of the pair is the one
        // reported.
        for (int i = 0; i < size(); i++) {
            for (int j = i + 1; j < size(); j++) {
                if (get(i).isSameAs(get(j))) {
                    throw new DuplicateConfigurationElementException(ClientMap.ELEMENT_NAME, get(j).getIdLabel(), get(j).getId(), null);
                }
            }
        }
    }

    /**
     * Sorts the maps, most specific first.
     */
    public void sort()
    {
        Collections.sort(this);
    }

    /**
     * @return the most specific map the client belongs to, or null
     */
    public T getClientMap(InetAddress clientAddress)
    {
        // The first match is the most specific one only after sort has run.
        for (T map : this) {
            if (map.match(clientAddress)) {
                return map;
            }
        }
        return null;
    }

    /**
     * @return every map the client belongs to, most specific first
     */
    public List<T> getAllClientMaps(InetAddress clientAddress)
    {
        List<T> maps = new ArrayList<T>();
        for (T map : this) {
            if (map.match(clientAddress)) {
                maps.add(map);
            }
        }
        return maps;
    }

    /**
     * @return the first assigned FSC of the most specific map the client belongs to (of the
     *         first such map that has one), or null
     */
    public AssignedFSC getAssignedFSC(InetAddress clientAddress)
    {
        for (T map : this) {
            // A matching map with no assigned FSC is passed over in favour of a less specific map.
            if (map.match(clientAddress) && !map.getAssignedFscs().isEmpty()) {
                // This is the lowest priority number, and the first added among equals.
                return map.getAssignedFscs().getFirst();
            }
        }
        return null;
    }
}
