package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.Connection;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The types and lists of values a client knows, shared by the connections to one host. A type
 * is found by its name or by its uid; one that is not held yet is loaded from the server by the
 * subclass's loadTypes.
 */
public abstract class ClientMetaModel
{
    /**
     * Follows a long loading step, such as the download of the meta model cache, and can cancel
     * it.
     */
    public interface ProgressMonitor
    {
        /**
         * totalSteps is the count that the steps passed to worked add up to.
         */
        void start(String taskName, int totalSteps);

        void worked(int steps);

        void done();

        boolean isCanceled();
    }

    /** Told of long loading steps; none by default. */
    protected ProgressMonitor progressMonitor = null;

    /** The forms in which dates and numbers of lists of values are displayed. */
    protected DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
    protected NumberFormat numberFormat = NumberFormat.getInstance();

    /**
     * Hashtables take no null key or value, so a type needs a name, and a list of values a uid,
     * before it is added.
     */
    private final Map<String, Type> mTypesByName = new Hashtable<String, Type>();
    private final Map<String, Type> mTypesByUid = new Hashtable<String, Type>();
    private final Map<String, LovInfo> mLovInfos = new Hashtable<String, LovInfo>();

    /**
     * Loads the named types (names or uids) from the server into this meta model.
     */
    public abstract void loadTypes(Set<String> typeNames, Connection connection);

    /**
     * Loads the list of values of the uid into this meta model.
     */
    public abstract void loadLovInfo(String lovUid, Type lovType, Connection connection);

    /**
     * True when the server knows the named type.
     */
    public abstract boolean isTypeValid(String typeName, Connection connection);

    /**
     * True when the type descriptions come from a local cache rather than from the server.
     */
    public boolean isCacheAvailable()
    {
        return false;
    }

    /** True when the type of this name or uid is held. */
    public boolean containsType(String nameOrUid)
    {
        // Checked first because Hashtable.containsKey throws on null.
        if (nameOrUid == null)
            return false;
        return mTypesByName.containsKey(nameOrUid) || mTypesByUid.containsKey(nameOrUid);
    }

    /**
     * Returns the type of the name or uid, loading it when it is not held; null for an empty name
     * or a type the server does not have.
     */
    public Type getType(String nameOrUid, Connection connection)
    {
        // Empty names are not sent to the server.
        if (nameOrUid == null || nameOrUid.length() == 0)
            return null;
        if (!containsType(nameOrUid))
        {
            Set<String> names = new HashSet<String>();
            names.add(nameOrUid);
            loadTypes(names, connection);
        }
        // A name or uid that the load did not bring gives null.
        return lookup(nameOrUid);
    }

    /**
     * Returns the types of the names or uids, loading those not held with one call; types the
     * server does not have are left out.
     */
    public List<Type> getTypes(String[] namesOrUids, Connection connection)
    {
        // A set, so a name asked for twice is loaded once.
        Set<String> missing = new HashSet<String>();
        for (String name : namesOrUids)
        {
            if (name != null && name.length() > 0 && !containsType(name))
                missing.add(name);
        }
        if (missing.size() > 0)
            loadTypes(missing, connection);

        List<Type> types = new ArrayList<Type>();
        // Results follow the input order; a name given twice appears twice.
        for (String name : namesOrUids)
        {
            Type type = lookup(name);
            if (type != null)
                types.add(type);
        }
        return types;
    }

    /** All types held. */
    public Collection<Type> getTypes()
    {
        // A copy, so callers may iterate while types are added or removed.
        return new ArrayList<Type>(mTypesByName.values());
    }

    public void addType(Type type)
    {
        mTypesByName.put(type.getName(), type);
        // A type without a uid can only be found by name.
        if (type.getUid() != null && type.getUid().length() > 0)
            mTypesByUid.put(type.getUid(), type);
    }

    /** Drops the type of the name, so the next getType loads it again. */
    public void removeType(String name)
    {
        Type type = mTypesByName.remove(name);
        // The uid entry goes too, so a removed type is not found by its uid.
        if (type != null && type.getUid() != null)
            mTypesByUid.remove(type.getUid());
    }

    public void addLovInfo(LovInfo lovInfo)
    {
        // Null is ignored; a list of the same uid is replaced.
        if (lovInfo != null)
            mLovInfos.put(lovInfo.getUid(), lovInfo);
    }

    /**
     * Returns the list of values of the uid, loading it when it is not held; null when it cannot be
     * loaded.
     */
    public LovInfo getLovInfo(String lovUid, Type lovType, Connection connection)
    {
        if (lovUid == null || lovUid.length() == 0)
            return null;
        if (!mLovInfos.containsKey(lovUid))
            loadLovInfo(lovUid, lovType, connection);
        return mLovInfos.get(lovUid);
    }

    private Type lookup(String nameOrUid)
    {
        if (nameOrUid == null)
            return null;
        // When a string is both a name and a uid, the type of that name wins.
        Type type = mTypesByName.get(nameOrUid);
        if (type == null)
            type = mTypesByUid.get(nameOrUid);
        return type;
    }
}
