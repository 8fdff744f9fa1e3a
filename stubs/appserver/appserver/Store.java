/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The data of the stand-in, kept in one XML data file: users, types with their property
 * descriptions, objects with their property values, saved queries and preferences. Changes are
 * written back to the file at once.
 *
 * <pre>
 * &lt;appserver&gt;
 *   &lt;user id="u" password="p" uid="..." group="..." role="..." groupMember="..."/&gt;
 *   &lt;type name="Item" className="Item" parent="WorkspaceObject" displayName="Item"&gt;
 *     &lt;property name="item_id" valueType="8" propertyType="2" displayName="Item ID" array="false"/&gt;
 *   &lt;/type&gt;
 *   &lt;object uid="..." type="Item"&gt;&lt;prop name="item_id"&gt;&lt;value&gt;000001&lt;/value&gt;&lt;/prop&gt;&lt;/object&gt;
 *   &lt;query name="Item ID" type="Item" property="item_id"/&gt;
 *   &lt;preference name="..." scope="site"&gt;&lt;value&gt;...&lt;/value&gt;&lt;/preference&gt;
 *   &lt;fms keyfile="../fsc/ticket.key" site="123456789" volume="..."/&gt;
 *   &lt;sso url="http://localhost:7002/tcssoservice" appId="..."/&gt;
 * &lt;/appserver&gt;
 * </pre>
 *
 * Reference values are the uids of the objects. The fms element names the file store: the ticket
 * key file of the file server caches (relative to the data file), the site (enterprise id) the
 * tickets are issued for, and the ImanVolume object new files go to. The sso element names the
 * sign-on service whose application tokens a login accepts in place of the password.
 */
public class Store
{
    /** A user who can log in. */
    public static class User
    {
        public String id;
        public String password;
        public String uid;
        public String group;
        public String role;
        public String groupMember;
    }

    /** A property description of a type. */
    public static class PropDesc
    {
        public String name;
        public String displayName;
        public int valueType;
        public int propertyType;
        public boolean array;
        public int maxLength;
    }

    /** A type with its own property descriptions. */
    public static class TypeDef
    {
        public String name;
        public String className;
        public String parent;
        public String displayName;
        public final Map<String, PropDesc> props = new LinkedHashMap<String, PropDesc>();
    }

    /** An object with its property values (a list per property). */
    public static class Obj
    {
        public String uid;
        public String type;
        public final Map<String, List<String>> props = new LinkedHashMap<String, List<String>>();
    }

    /** A saved query: objects of the type whose property matches the given value. */
    public static class Query
    {
        public String name;
        public String uid;
        public String type;
        public String property;
    }

    /** A preference and its values. */
    public static class Preference
    {
        public String name;
        public String scope;
        public final List<String> values = new ArrayList<String>();
    }

    /** The file store of the tickets (the fms element), or null. */
    public static class Fms
    {
        public String keyfile;
        public String site;
        public String volume;
    }

    /** The sign-on service (the sso element), or null. */
    public static class Sso
    {
        public String url;
        public String appId;
    }

    private final File mFile;
    public Fms fms;
    public Sso sso;
    public final Map<String, User> users = new LinkedHashMap<String, User>();
    public final Map<String, TypeDef> types = new LinkedHashMap<String, TypeDef>();
    public final Map<String, Obj> objects = new LinkedHashMap<String, Obj>();
    public final Map<String, Query> queries = new LinkedHashMap<String, Query>();
    public final Map<String, Preference> preferences = new LinkedHashMap<String, Preference>();
    private long mNextUid = 1;

    public Store(File file) throws Exception
    {
        mFile = file;
        Element root = Xml.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (Element e : Xml.children(root, "user"))
        {
            User u = new User();
            u.id = e.getAttribute("id");
            u.password = e.getAttribute("password");
            u.uid = e.getAttribute("uid");
            u.group = e.getAttribute("group");
            u.role = e.getAttribute("role");
            u.groupMember = e.getAttribute("groupMember");
            users.put(u.id, u);
        }
        for (Element e : Xml.children(root, "type"))
        {
            TypeDef t = new TypeDef();
            t.name = e.getAttribute("name");
            t.className = e.hasAttribute("className") ? e.getAttribute("className") : t.name;
            t.parent = e.getAttribute("parent");
            t.displayName = e.hasAttribute("displayName") ? e.getAttribute("displayName") : t.name;
            for (Element p : Xml.children(e, "property"))
            {
                PropDesc d = new PropDesc();
                d.name = p.getAttribute("name");
                d.displayName = p.hasAttribute("displayName") ? p.getAttribute("displayName") : d.name;
                d.valueType = Integer.parseInt(p.getAttribute("valueType"));
                d.propertyType = p.hasAttribute("propertyType") ? Integer.parseInt(p.getAttribute("propertyType")) : 2;
                d.array = Boolean.parseBoolean(p.getAttribute("array"));
                d.maxLength = p.hasAttribute("maxLength") ? Integer.parseInt(p.getAttribute("maxLength")) : 0;
                t.props.put(d.name, d);
            }
            types.put(t.name, t);
        }
        for (Element e : Xml.children(root, "object"))
        {
            Obj o = new Obj();
            o.uid = e.getAttribute("uid");
            o.type = e.getAttribute("type");
            for (Element p : Xml.children(e, "prop"))
                o.props.put(p.getAttribute("name"), Xml.texts(p, "value"));
            objects.put(o.uid, o);
        }
        for (Element e : Xml.children(root, "query"))
        {
            Query q = new Query();
            q.name = e.getAttribute("name");
            q.uid = e.getAttribute("uid");
            q.type = e.getAttribute("type");
            q.property = e.getAttribute("property");
            queries.put(q.name, q);
        }
        for (Element e : Xml.children(root, "preference"))
        {
            Preference p = new Preference();
            p.name = e.getAttribute("name");
            p.scope = e.getAttribute("scope");
            p.values.addAll(Xml.texts(e, "value"));
            preferences.put(p.name, p);
        }
        Element f = Xml.child(root, "fms");
        if (f != null)
        {
            fms = new Fms();
            fms.keyfile = f.getAttribute("keyfile");
            fms.site = f.getAttribute("site");
            fms.volume = f.getAttribute("volume");
        }
        Element so = Xml.child(root, "sso");
        if (so != null)
        {
            sso = new Sso();
            sso.url = so.getAttribute("url");
            sso.appId = so.getAttribute("appId");
        }
        if (root.hasAttribute("nextUid"))
            mNextUid = Long.parseLong(root.getAttribute("nextUid"));
    }

    /** A file named in the data file, relative to the folder of the data file. */
    public File file(String path)
    {
        File f = new File(path);
        return f.isAbsolute() ? f : new File(mFile.getAbsoluteFile().getParentFile(), path);
    }

    /** The type and its parents, nearest first. */
    public List<TypeDef> hierarchy(String typeName)
    {
        List<TypeDef> list = new ArrayList<TypeDef>();
        for (TypeDef t = types.get(typeName); t != null; t = types.get(t.parent))
            list.add(t);
        return list;
    }

    /** The description of a property of the type or of one of its parents, or null. */
    public PropDesc propDesc(String typeName, String prop)
    {
        for (TypeDef t : hierarchy(typeName))
        {
            if (t.props.containsKey(prop))
                return t.props.get(prop);
        }
        return null;
    }

    public boolean isInstanceOf(String typeName, String ofType)
    {
        for (TypeDef t : hierarchy(typeName))
        {
            if (t.name.equals(ofType))
                return true;
        }
        return false;
    }

    /** A new uid, unique in this store. */
    public synchronized String newUid()
    {
        String uid;
        do
        {
            // Uids here come from a counter, so they are handed out in order. For example, 7 gives
            // "SI000000000007": "SI" and twelve digits, fourteen characters in all, as long as the
            // null uid the requests use. Real server uids follow no counter.
            uid = String.format("SI%012d", mNextUid++);
        }
        while (objects.containsKey(uid));
        return uid;
    }

    /** Writes the data back to the file. */
    public synchronized void save() throws Exception
    {
        File tmp = new File(mFile.getPath() + ".tmp");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8))
        {
            w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<appserver nextUid=\"" + mNextUid + "\">\n");
            for (User u : users.values())
                w.write("  " + Xml.empty("user", "id", u.id, "password", u.password, "uid", u.uid, "group", u.group,
                        "role", u.role, "groupMember", u.groupMember) + "\n");
            for (TypeDef t : types.values())
            {
                w.write("  " + Xml.open("type", "name", t.name, "className", t.className, "parent", t.parent,
                        "displayName", t.displayName) + "\n");
                for (PropDesc d : t.props.values())
                    w.write("    " + Xml.empty("property", "name", d.name, "displayName", d.displayName, "valueType",
                            "" + d.valueType, "propertyType", "" + d.propertyType, "array", "" + d.array, "maxLength",
                            "" + d.maxLength) + "\n");
                w.write("  </type>\n");
            }
            for (Obj o : objects.values())
            {
                // runtime objects (windows, lines, ...) live only as long as the server runs
                if (isInstanceOf(o.type, "RuntimeBusinessObject"))
                    continue;
                w.write("  " + Xml.open("object", "uid", o.uid, "type", o.type) + "\n");
                for (Map.Entry<String, List<String>> p : o.props.entrySet())
                {
                    w.write("    " + Xml.open("prop", "name", p.getKey()));
                    for (String v : p.getValue())
                        w.write("<value>" + Xml.escape(v) + "</value>");
                    w.write("</prop>\n");
                }
                w.write("  </object>\n");
            }
            for (Query q : queries.values())
                w.write("  " + Xml.empty("query", "name", q.name, "uid", q.uid, "type", q.type, "property", q.property)
                        + "\n");
            for (Preference p : preferences.values())
            {
                w.write("  " + Xml.open("preference", "name", p.name, "scope", p.scope));
                for (String v : p.values)
                    w.write("<value>" + Xml.escape(v) + "</value>");
                w.write("</preference>\n");
            }
            if (fms != null)
                w.write("  " + Xml.empty("fms", "keyfile", fms.keyfile, "site", fms.site, "volume", fms.volume) + "\n");
            if (sso != null)
                w.write("  " + Xml.empty("sso", "url", sso.url, "appId", sso.appId) + "\n");
            w.write("</appserver>\n");
        }
        Files.move(tmp.toPath(), mFile.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
