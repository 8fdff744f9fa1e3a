/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The operations that the strong services of the utility layer (com.jalrero.tcsoa) call, beyond
 * the session: data management, relations, queries, preferences, access checks, projects, BOM
 * windows and workflows. AppServer loads this class by name; each group registers its own
 * operations. The helpers here read the request documents and change the objects of the store.
 * <p>
 * Relations are kept twice, as the server shows them: an object of the relation type (an
 * ImanRelation with primary_object, secondary_object and relation_type) and the reference
 * property of the relation's name on the primary object.
 */
public class StrongOps
{
    public static void register(Registry r)
    {
        DataManagementOps.register(r);
        QueryOps.register(r);
        StructureOps.register(r);
    }

    // ------------------------------------------------------------------ request reading

    /** The attribute of the element, "" when it is not there. */
    static String attr(Element e, String name)
    {
        String v = Xml.attr(e, name);
        return v == null ? "" : v;
    }

    static boolean bool(Element e, String name)
    {
        String v = attr(e, name);
        return v.equals("true") || v.equals("1");
    }

    static int integer(Element e, String name, int dflt)
    {
        String v = attr(e, name);
        return v.isEmpty() ? dflt : Integer.parseInt(v);
    }

    /** The uid of the object reference child of the name; null for none or the null uid. */
    static String uid(Element parent, String name)
    {
        Element e = parent == null ? null : Xml.child(parent, name);
        String uid = e == null ? null : Xml.attr(e, "uid");
        return uid == null || uid.isEmpty() || uid.equals("AAAAAAAAAAAAAA") ? null : uid;
    }

    /** The uids of the object reference children of the name. */
    static List<String> uids(Element parent, String name)
    {
        List<String> list = new ArrayList<String>();
        for (Element e : Xml.children(parent, name))
        {
            String uid = e.getAttribute("uid");
            if (!uid.isEmpty() && !uid.equals("AAAAAAAAAAAAAA"))
                list.add(uid);
        }
        return list;
    }

    /** A map sent as repeated elements with key and value attributes. */
    static Map<String, String> stringMap(Element parent, String name)
    {
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Element e : Xml.children(parent, name))
            map.put(e.getAttribute("key"), e.getAttribute("value"));
        return map;
    }

    // ------------------------------------------------------------------ store access

    static Store.Obj obj(Request req, String uid)
    {
        return uid == null ? null : req.store.objects.get(uid);
    }

    /** The values of the property, an empty list when the object has none. */
    static List<String> values(Store.Obj o, String prop)
    {
        List<String> v = o.props.get(prop);
        return v == null ? new ArrayList<String>() : v;
    }

    static String value(Store.Obj o, String prop)
    {
        List<String> v = values(o, prop);
        return v.isEmpty() ? "" : v.get(0);
    }

    static void set(Store.Obj o, String prop, String... values)
    {
        List<String> list = new ArrayList<String>();
        for (String v : values)
            list.add(v);
        o.props.put(prop, list);
    }

    static void add(Store.Obj o, String prop, String value)
    {
        List<String> list = new ArrayList<String>(values(o, prop));
        if (!list.contains(value))
            list.add(value);
        o.props.put(prop, list);
    }

    static void remove(Store.Obj o, String prop, String value)
    {
        List<String> list = new ArrayList<String>(values(o, prop));
        list.remove(value);
        o.props.put(prop, list);
    }

    /**
     * A new persistent object of the type, owned by the caller, with the given property values.
     * Unknown types are refused.
     */
    static Store.Obj create(Request req, String type, Map<String, String> props) throws Fault
    {
        if (!req.store.types.containsKey(type))
            throw new Fault("ServiceException", 515055, 3, "The type " + type + " does not exist.");
        // Any logged-in user may create any type the data file defines. No access rules are
        // checked, unlike the real server.
        Request.Session s = req.requireSession();
        Store.Obj o = new Store.Obj();
        o.uid = req.store.newUid();
        o.type = type;
        req.store.objects.put(o.uid, o);
        for (Map.Entry<String, String> p : props.entrySet())
            set(o, p.getKey(), p.getValue());
        set(o, "object_type", type);
        set(o, "owning_user", s.user.uid);
        if (s.user.group != null && !s.user.group.isEmpty())
            set(o, "owning_group", s.user.group);
        set(o, "creation_date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date()));
        // object_string is set only when an object is made. Later changes to object_name or
        // item_id do not update it here, while the real server derives it when it is read.
        objectString(req, o);
        return o;
    }

    /** Sets object_string the way the objects of the data file show it. */
    static void objectString(Request req, Store.Obj o)
    {
        String name = value(o, "object_name");
        if (req.store.isInstanceOf(o.type, "ItemRevision"))
        {
            Store.Obj item = obj(req, value(o, "items_tag"));
            String id = item == null ? "" : value(item, "item_id");
            set(o, "object_string", id + "/" + value(o, "item_revision_id") + ";1-" + name);
        }
        else if (req.store.isInstanceOf(o.type, "Item"))
            set(o, "object_string", value(o, "item_id") + "-" + name);
        else
            set(o, "object_string", name);
    }

    /** Creates the relation object and adds the secondary to the primary's property of the relation. */
    static Store.Obj relate(Request req, Store.Obj primary, Store.Obj secondary, String relationType) throws Fault
    {
        String type = req.store.types.containsKey(relationType) ? relationType : "ImanRelation";
        Map<String, String> props = new LinkedHashMap<String, String>();
        props.put("primary_object", primary.uid);
        props.put("secondary_object", secondary.uid);
        props.put("relation_type", relationType);
        props.put("object_name", relationType);
        Store.Obj rel = create(req, type, props);
        add(primary, relationType, secondary.uid);
        return rel;
    }

    /** The relation objects with the primary, of the type ("" for any) and to the secondary (null for any). */
    static List<Store.Obj> relations(Request req, String primary, String relationType, String secondary)
    {
        List<Store.Obj> list = new ArrayList<Store.Obj>();
        for (Store.Obj o : req.store.objects.values())
        {
            if (!req.store.isInstanceOf(o.type, "ImanRelation") || !value(o, "primary_object").equals(primary))
                continue;
            if (!relationType.isEmpty() && !value(o, "relation_type").equals(relationType))
                continue;
            if (secondary != null && !value(o, "secondary_object").equals(secondary))
                continue;
            list.add(o);
        }
        return list;
    }

    static void save(Request req) throws Fault
    {
        try
        {
            req.store.save();
        }
        catch (Exception e)
        {
            throw new Fault("InternalServerException", 515000, 3, "The data file could not be written: " + e);
        }
    }

    /** The ServiceData written as the element of the given field name. */
    static String sd(Request.ServiceData sd, String element)
    {
        String xml = sd.toXml();
        return "<" + element + xml.substring("<ServiceData".length(), xml.length() - "</ServiceData>".length())
                + "</" + element + ">";
    }

    static List<String> list(String... values)
    {
        List<String> l = new ArrayList<String>();
        for (String v : values)
            l.add(v);
        return l;
    }
}
