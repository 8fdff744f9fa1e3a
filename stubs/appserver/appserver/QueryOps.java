/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import static appserver.StrongOps.*;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Saved queries, preferences, access checks and project assignment. A saved query of the data
 * file finds the objects of its type whose property matches the value given for its one entry
 * ('*' matches any run of characters). Access: reading is granted to everyone; any other
 * privilege to the owner of the object and to members of the dba group.
 */
public class QueryOps
{
    public static void register(Registry r)
    {
        r.add("Query-2006-03-SavedQuery", "getSavedQueries", QueryOps::getSavedQueries);
        r.add("Query-2006-03-SavedQuery", "describeSavedQueries", QueryOps::describeSavedQueries);
        r.add("Query-2007-06-SavedQuery", "executeSavedQueries", QueryOps::executeSavedQueries);
        r.add("Administration-2011-05-PreferenceManagement", "refreshPreferences", QueryOps::refreshPreferences);
        r.add("Administration-2012-09-PreferenceManagement", "getPreferences", QueryOps::getPreferences);
        r.add("Administration-2006-03-IRM", "checkAccessorsPrivileges", QueryOps::checkAccessorsPrivileges);
        r.add("Core-2007-09-ProjectLevelSecurity", "assignOrRemoveObjects", QueryOps::assignOrRemoveObjects);
    }

    static String getSavedQueries(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<GetSavedQueriesResponse>");
        for (Store.Query q : req.store.queries.values())
        {
            b.append(Xml.open("queries", "name", q.name, "description", "Finds " + q.type + " by " + q.property))
                    .append(req.ref("query", q.uid)).append("</queries>");
            sd.object(q.uid, list("object_string"));
        }
        return b.append(sd.toXml()).append("</GetSavedQueriesResponse>").toString();
    }

    private static Store.Query query(Request req, String uid)
    {
        for (Store.Query q : req.store.queries.values())
        {
            if (q.uid.equals(uid))
                return q;
        }
        return null;
    }

    /** The entry name of the query's one field: the display name of the property it searches. */
    private static String entryName(Request req, Store.Query q)
    {
        Store.PropDesc d = req.store.propDesc(q.type, q.property);
        return d == null ? q.property : d.displayName;
    }

    static String describeSavedQueries(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<DescribeSavedQueriesResponse>");
        for (String uid : req.uids("queries"))
        {
            Store.Query q = query(req, uid);
            if (q == null)
            {
                sd.error(uid, 515001, "The query " + uid + " does not exist.");
                b.append("<fieldLists/>");
                continue;
            }
            b.append("<fieldLists>").append(Xml.empty("fields", "entryName", entryName(req, q), "attributeName",
                    q.property, "value", "")).append("</fieldLists>");
        }
        return b.append(sd.toXml()).append("</DescribeSavedQueriesResponse>").toString();
    }

    static String executeSavedQueries(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<ExecuteSavedQueriesResponse>");
        for (Element in : Xml.children(req.input, "input"))
        {
            Store.Query q = query(req, uid(in, "query"));
            if (q == null)
            {
                sd.error(uid(in, "query"), 515001, "The query does not exist.");
                b.append(Xml.empty("arrayOfResults", "numOfObjects", "0"));
                continue;
            }
            List<String> entries = Xml.texts(in, "entries");
            List<String> values = Xml.texts(in, "values");
            String value = "*";
            for (int i = 0; i < entries.size() && i < values.size(); i++)
            {
                if (entries.get(i).equals(entryName(req, q)) || entries.get(i).equals(q.property))
                    value = values.get(i);
            }
            Pattern pattern = Pattern.compile(Pattern.quote(value).replace("*", "\\E.*\\Q"), Pattern.CASE_INSENSITIVE);
            List<String> found = new ArrayList<String>();
            for (Store.Obj o : req.store.objects.values())
            {
                if (req.store.isInstanceOf(o.type, q.type) && pattern.matcher(value(o, q.property)).matches())
                    found.add(o.uid);
            }
            int max = integer(in, "maxNumToReturn", 0);
            if (max > 0 && found.size() > max)
                found = found.subList(0, max);
            b.append(Xml.open("arrayOfResults", "numOfObjects", "" + found.size()));
            for (String uid : found)
            {
                b.append(req.ref("objects", uid));
                sd.plain(uid, list("object_string"));
            }
            b.append("</arrayOfResults>");
        }
        return b.append(sd.toXml()).append("</ExecuteSavedQueriesResponse>").toString();
    }

    /**
     * This stub reloads no preferences and always answers true, whereas the server rereads the
     * preference values for the session.
     */
    static String refreshPreferences(Request req) throws Fault
    {
        req.requireSession();
        return Xml.empty("RefreshPreferencesResponse", "out", "true");
    }

    static String getPreferences(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<GetPreferencesResponse>");
        for (String name : Xml.texts(req.input, "preferenceNames"))
        {
            Store.Preference p = req.store.preferences.get(name);
            if (p == null)
            {
                sd.error(name, 1700, "The preference " + name + " does not exist.");
                continue;
            }
            b.append("<response>").append(Xml.empty("definition", "name", p.name, "description", "", "isArray",
                    "" + (p.values.size() > 1))).append(Xml.open("values", "valueOrigination", p.scope));
            for (String v : p.values)
                b.append("<values>").append(Xml.escape(v)).append("</values>");
            b.append("</values></response>");
        }
        return b.append(sd(sd, "data")).append("</GetPreferencesResponse>").toString();
    }

    static String checkAccessorsPrivileges(Request req) throws Fault
    {
        req.requireSession();
        Store.Obj member = obj(req, uid(req.input, "groupMember"));
        if (member == null)
            throw new Fault("ServiceException", 515001, 3, "The group member does not exist.");
        String user = value(member, "user");
        Store.Obj group = obj(req, value(member, "group"));
        boolean dba = group != null && value(group, "name").equals("dba");
        List<String> privileges = Xml.texts(req.input, "privilegeNames");
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<CheckAccessorPrivilegesResponse>");
        for (String uid : req.uids("objects"))
        {
            Store.Obj o = obj(req, uid);
            if (o == null)
            {
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
                continue;
            }
            b.append("<privilegeReports>").append(req.ref("object", uid));
            for (String p : privileges)
            {
                boolean verdict = p.equalsIgnoreCase("READ") || dba || value(o, "owning_user").equals(user);
                b.append(Xml.empty("privilegeInfos", "privilegeName", p, "verdict", "" + verdict));
            }
            b.append("</privilegeReports>");
        }
        return b.append(sd.toXml()).append("</CheckAccessorPrivilegesResponse>").toString();
    }

    static String assignOrRemoveObjects(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (Element in : Xml.children(req.input, "assignedOrRemovedobjects"))
        {
            List<String> projects = uids(in, "projects");
            for (String p : projects)
            {
                if (obj(req, p) == null || !req.store.isInstanceOf(obj(req, p).type, "TC_Project"))
                    sd.error(p, 101001, "The project " + p + " does not exist.");
            }
            for (String uid : uids(in, "objectToAssign"))
            {
                Store.Obj o = obj(req, uid);
                if (o == null)
                {
                    sd.error(uid, 515001, "The object " + uid + " does not exist.");
                    continue;
                }
                for (String p : projects)
                {
                    if (obj(req, p) != null)
                        add(o, "project_list", p);
                }
                sd.updated(uid, list("project_list"));
            }
            for (String uid : uids(in, "objectToRemove"))
            {
                Store.Obj o = obj(req, uid);
                if (o == null)
                    continue;
                for (String p : projects)
                    remove(o, "project_list", p);
                sd.updated(uid, list("project_list"));
            }
        }
        save(req);
        return sd.toXml();
    }
}
