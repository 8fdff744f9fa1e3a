/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import java.util.Map;
import java.util.TreeMap;

/**
 * The operations the stand-in answers, by "Port/operation". SessionOps registers the session
 * operations; further classes register theirs with a static register(Registry) method (see
 * AppServer.OPERATION_CLASSES).
 */
public class Registry
{
    private final Map<String, Operation> mOperations = new TreeMap<String, Operation>();

    public void add(String port, String operation, Operation op)
    {
        mOperations.put(port + "/" + operation, op);
    }

    public Operation get(String port, String operation)
    {
        return mOperations.get(port + "/" + operation);
    }

    public Iterable<String> names()
    {
        return mOperations.keySet();
    }
}
