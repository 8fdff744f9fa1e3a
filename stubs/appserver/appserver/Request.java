/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * One call: the port and operation, the input document, the data store, and the session of the
 * caller (null before a login).
 */
public class Request
{
    /** A logged in session. */
    public static class Session
    {
        public final String id;
        public final Store.User user;
        public final Map<String, String> state = new LinkedHashMap<String, String>();
        public int nextStateIndex = 1;
        /** The files write tickets were issued for, by ticket, until they are committed. */
        public final Map<String, FileManagementOps.Upload> uploads = new LinkedHashMap<String, FileManagementOps.Upload>();

        public Session(String id, Store.User user)
        {
            this.id = id;
            this.user = user;
        }
    }

    public final String port;
    public final String operation;
    public final Element input;
    public final Store store;
    public final AppServer server;
    public Session session;

    public Request(String port, String operation, Element input, Store store, AppServer server, Session session)
    {
        this.port = port;
        this.operation = operation;
        this.input = input;
        this.store = store;
        this.server = server;
        this.session = session;
    }

    /** The session of the caller; InvalidUserException when it is not logged in. */
    public Session requireSession() throws Fault
    {
        if (session == null)
            throw new Fault("InvalidUserException", 515024, 3, "The session is not logged in or has ended.");
        return session;
    }

    /** The uids of the object reference children of the name (elements with a uid attribute). */
    public List<String> uids(String name)
    {
        List<String> list = new ArrayList<String>();
        for (Element e : Xml.children(input, name))
            list.add(e.getAttribute("uid"));
        return list;
    }

    /**
     * Builds the ServiceData of a response: the objects with the properties asked for, the objects
     * those properties refer to (without properties), and the lists of plain, created, updated and
     * deleted objects.
     */
    public class ServiceData
    {
        private final Map<String, Set<String>> mObjects = new LinkedHashMap<String, Set<String>>();
        private final List<String> mPlain = new ArrayList<String>();
        private final List<String> mCreated = new ArrayList<String>();
        private final List<String> mUpdated = new ArrayList<String>();
        private final List<String> mDeleted = new ArrayList<String>();
        private final List<String> mErrors = new ArrayList<String>();

        /** Adds the object with the named properties (all of its properties for null). */
        public ServiceData object(String uid, List<String> props)
        {
            Store.Obj o = store.objects.get(uid);
            if (o == null)
                return this;
            Set<String> names = mObjects.get(uid);
            if (names == null)
            {
                names = new LinkedHashSet<String>();
                mObjects.put(uid, names);
            }
            for (String p : props == null ? new ArrayList<String>(o.props.keySet()) : props)
            {
                if (store.propDesc(o.type, p) != null)
                    names.add(p);
            }
            return this;
        }

        public ServiceData plain(String uid, List<String> props)
        {
            mPlain.add(uid);
            return object(uid, props);
        }

        public ServiceData created(String uid)
        {
            mCreated.add(uid);
            return object(uid, null);
        }

        public ServiceData updated(String uid, List<String> props)
        {
            mUpdated.add(uid);
            return object(uid, props);
        }

        public ServiceData deleted(String uid)
        {
            mDeleted.add(uid);
            return this;
        }

        public ServiceData error(String clientId, int code, String message)
        {
            mErrors.add(Xml.open("partialErrors", "clientId", clientId) + Xml.empty("errorValues", "code", "" + code,
                    "level", "3", "message", message) + "</partialErrors>");
            return this;
        }

        public String toXml()
        {
            // referenced objects are sent too, so the client can resolve the references
            Map<String, Set<String>> all = new LinkedHashMap<String, Set<String>>(mObjects);
            for (Map.Entry<String, Set<String>> entry : mObjects.entrySet())
            {
                Store.Obj o = store.objects.get(entry.getKey());
                for (String p : entry.getValue())
                {
                    Store.PropDesc d = store.propDesc(o.type, p);
                    if (isReference(d.valueType))
                    {
                        for (String ref : values(o, p))
                        {
                            if (store.objects.containsKey(ref) && !all.containsKey(ref))
                                all.put(ref, new LinkedHashSet<String>());
                        }
                    }
                }
            }
            StringBuilder b = new StringBuilder("<ServiceData>");
            for (Map.Entry<String, Set<String>> entry : all.entrySet())
            {
                Store.Obj o = store.objects.get(entry.getKey());
                b.append(Xml.open("dataObjects", "uid", o.uid, "type", o.type, "className",
                        store.types.containsKey(o.type) ? store.types.get(o.type).className : o.type));
                for (String p : entry.getValue())
                {
                    List<String> values = values(o, p);
                    Store.PropDesc d = store.propDesc(o.type, p);
                    b.append(Xml.open("properties", "name", p, "uiValue", display(d, values)));
                    if (values.isEmpty() && !d.array)
                        b.append(Xml.empty("values", "value", "", "isNull", "true"));
                    for (String v : values)
                        b.append(Xml.empty("values", "value", v));
                    b.append("</properties>");
                }
                b.append("</dataObjects>");
            }
            for (String uid : mPlain)
                b.append(Xml.empty("plainObjs", "uid", uid));
            for (String uid : mCreated)
                b.append(Xml.empty("createdObjs", "uid", uid));
            for (String uid : mUpdated)
                b.append(Xml.empty("updatedObjs", "uid", uid));
            for (String uid : mDeleted)
                b.append(Xml.empty("deletedObjs", "uid", uid));
            for (String e : mErrors)
                b.append(e);
            return b.append("</ServiceData>").toString();
        }

        /** The values of a property of the object; none when the object holds no value for it. */
        private List<String> values(Store.Obj o, String p)
        {
            List<String> values = o.props.get(p);
            return values == null ? new ArrayList<String>() : values;
        }

        /** The display form: values joined by ","; an object is shown by its object_string. */
        private String display(Store.PropDesc d, List<String> values)
        {
            StringBuilder b = new StringBuilder();
            for (String v : values)
            {
                if (b.length() > 0)
                    b.append(",");
                Store.Obj ref = isReference(d.valueType) ? store.objects.get(v) : null;
                if (ref != null && ref.props.containsKey("object_string") && !ref.props.get("object_string").isEmpty())
                    b.append(ref.props.get("object_string").get(0));
                else
                    b.append(v);
            }
            return b.toString();
        }
    }

    public ServiceData serviceData()
    {
        return new ServiceData();
    }

    public static boolean isReference(int valueType)
    {
        return valueType == 9 || valueType == 10 || valueType == 11 || valueType == 13 || valueType == 14;
    }

    /** A reference element to an object: name uid="..." type="...". */
    public String ref(String element, String uid)
    {
        Store.Obj o = uid == null ? null : store.objects.get(uid);
        if (o == null)
            return Xml.empty(element, "uid", "AAAAAAAAAAAAAA", "type", "unknownType");
        return Xml.empty(element, "uid", o.uid, "type", o.type);
    }
}
