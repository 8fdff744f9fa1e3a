/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;

import com.teamcenter.ss.SSOException;
import com.teamcenter.ss.server.SSOAppSession;

/**
 * The session operations: logins checked against the users of the data file, the session
 * information, state registration, object property policies, the type descriptions and the
 * loading of object properties.
 */
public class SessionOps
{
    static final String VERSION = "11000.2.0";

    public static void register(Registry r)
    {
        r.add("Core-2011-06-Session", "login", SessionOps::login2011);
        r.add("Core-2011-06-Session", "loginSSO", SessionOps::loginSSO2011);
        r.add("Core-2006-03-Session", "login", SessionOps::loginOld);
        r.add("Core-2008-06-Session", "login", SessionOps::loginOld);
        r.add("Core-2006-03-Session", "loginSSO", SessionOps::loginSSOOld);
        r.add("Core-2008-06-Session", "loginSSO", SessionOps::loginSSOOld);
        r.add("Core-2006-03-Session", "logout", SessionOps::logout);
        r.add("Core-2007-01-Session", "getTCSessionInfo", SessionOps::getTCSessionInfo);
        r.add("Core-2012-02-Session", "registerState", SessionOps::registerState);
        r.add("Core-2012-02-Session", "unregisterState", SessionOps::unregisterState);
        r.add("Core-2007-01-Session", "setObjectPropertyPolicy", SessionOps::setPolicy2007);
        r.add("Core-2012-02-Session", "setObjectPropertyPolicy", SessionOps::setPolicy2012);
        r.add("Core-2008-06-Session", "setObjectPropertyPolicy", SessionOps::setPolicy2008);
        r.add("Core-2011-06-Session", "updateObjectPropertyPolicy", SessionOps::updatePolicy);
        r.add("Core-2011-06-Session", "getTypeDescriptions", SessionOps::getTypeDescriptions);
        r.add("Core-2011-06-Session", "getClientCacheData", SessionOps::getClientCacheData);
        r.add("Core-2007-06-Session", "refreshPOMCachePerRequest", SessionOps::refreshPOMCache);
        r.add("Core-2007-12-Session", "setUserSessionState", SessionOps::setUserSessionState);
        r.add("Internal-Core-2007-12-Session", "getProperties", SessionOps::getProperties);
    }

    /**
     * The user of the data file whose password this is; with a sign-on service (sso element of the
     * data file) the password may also be an application token of that user from the service.
     */
    private static Store.User check(Request req, String user, String password) throws Fault
    {
        Store.User u = user == null ? null : req.store.users.get(user);
        if (u != null && u.password.equals(password))
            return u;
        if (u != null && req.store.sso != null && validToken(req, user, password))
            return u;
        throw new Fault("InvalidCredentialsException", 515143, 3,
                "The login attempt failed: either the user ID or the password is invalid.");
    }

    /** The user of the data file whose sign-on application token this is. */
    private static Store.User checkToken(Request req, String user, String token) throws Fault
    {
        Store.User u = user == null ? null : req.store.users.get(user);
        if (u == null || req.store.sso == null || !validToken(req, user, token))
            throw new Fault("InvalidCredentialsException", 515143, 3,
                    "The login attempt failed: the single sign-on credentials are invalid.");
        return u;
    }

    /** Whether the sign-on service issued this application token to the user. */
    private static boolean validToken(Request req, String user, String token)
    {
        try
        {
            new SSOAppSession(req.store.sso.appId, null, req.store.sso.url, null).validateAppToken(user, token);
            return true;
        }
        catch (SSOException e)
        {
            return false;
        }
    }

    private static String serverInfo(Request req, String element)
    {
        Store.User u = req.session.user;
        String[][] info = { { "Version", VERSION }, { "DisplayVersion", "stand-in " + VERSION },
                { "TcServerID", "standin-" + req.session.id.substring(0, 8) }, { "Locale", "en_US" },
                { "SiteLocale", "en_US" }, { "HostName", "localhost" }, { "syslogFile", "" }, { "UserID", u.id } };
        StringBuilder b = new StringBuilder();
        for (String[] kv : info)
            b.append(Xml.empty(element, "key", kv[0], "value", kv[1]));
        return b.toString();
    }

    static String login2011(Request req) throws Fault
    {
        Element c = Xml.child(req.input, "credentials");
        Store.User u = check(req, Xml.attr(c, "user"), Xml.attr(c, "password"));
        req.server.endSession(req.session);
        req.session = req.server.newSession(u);
        return "<LoginResponse>" + serverInfo(req, "serverInfo")
                + req.serviceData().object(u.uid, null).toXml() + "</LoginResponse>";
    }

    static String loginSSO2011(Request req) throws Fault
    {
        Element c = Xml.child(req.input, "credentials");
        Store.User u = checkToken(req, Xml.attr(c, "user"), Xml.attr(c, "password"));
        req.server.endSession(req.session);
        req.session = req.server.newSession(u);
        return "<LoginResponse>" + serverInfo(req, "serverInfo")
                + req.serviceData().object(u.uid, null).toXml() + "</LoginResponse>";
    }

    static String loginSSOOld(Request req) throws Fault
    {
        Store.User u = checkToken(req, Xml.attr(req.input, "username"), Xml.attr(req.input, "ssoCredentials"));
        return loginOld(req, u);
    }

    static String loginOld(Request req) throws Fault
    {
        return loginOld(req, check(req, Xml.attr(req.input, "username"), Xml.attr(req.input, "password")));
    }

    private static String loginOld(Request req, Store.User u)
    {
        req.server.endSession(req.session);
        req.session = req.server.newSession(u);
        return "<LoginResponse>" + req.ref("user", u.uid) + req.ref("groupMember", u.groupMember)
                + req.serviceData().object(u.uid, null).object(u.groupMember, null).toXml() + "</LoginResponse>";
    }

    static String logout(Request req) throws Fault
    {
        req.requireSession();
        req.server.endSession(req.session);
        return req.serviceData().toXml();
    }

    static String getTCSessionInfo(Request req) throws Fault
    {
        Request.Session s = req.requireSession();
        Store.User u = s.user;
        Request.ServiceData sd = req.serviceData().object(u.uid, null);
        if (u.group != null && u.group.length() > 0)
            sd.object(u.group, null);
        if (u.role != null && u.role.length() > 0)
            sd.object(u.role, null);
        return "<GetTCSessionInfoResponse serverVersion=\"" + VERSION + "\" transientVolRootDir=\"\">"
                + req.ref("user", u.uid) + req.ref("group", u.group) + req.ref("role", u.role)
                + serverInfo(req, "extraInfo") + sd.toXml() + "</GetTCSessionInfoResponse>";
    }

    static String registerState(Request req) throws Fault
    {
        Request.Session s = req.requireSession();
        int index = s.nextStateIndex++;
        s.state.put("state." + index, Xml.attr(req.input, "level"));
        return Xml.empty("RegisterIndex", "registryIndex", "" + index);
    }

    static String unregisterState(Request req) throws Fault
    {
        Request.Session s = req.requireSession();
        boolean had = s.state.remove("state." + Xml.attr(req.input, "index")) != null;
        return Xml.empty("UnregisterStateOutput", "out", "" + had);
    }

    static String setPolicy2007(Request req) throws Fault
    {
        req.requireSession().state.put("policy", Xml.attr(req.input, "policyName"));
        return Xml.empty("SetObjectPropertyPolicyOutput", "out", "true");
    }

    static String setPolicy2012(Request req) throws Fault
    {
        String name = Xml.attr(req.input, "policyName");
        req.requireSession().state.put("policy", name);
        return Xml.empty("SetPolicyResponse", "policyId", name);
    }

    static String setPolicy2008(Request req) throws Fault
    {
        Request.Session s = req.requireSession();
        String id = "policy" + (s.nextStateIndex++);
        s.state.put("policy", id);
        return Xml.empty("SetObjectPropertyPolicyOutput", "out", id);
    }

    /**
     * This stub does not apply the update and only echoes the policy id it was given, whereas the
     * server changes the types and properties of that policy.
     */
    static String updatePolicy(Request req) throws Fault
    {
        req.requireSession();
        return Xml.empty("UpdateObjectPropertyPolicyOutput", "out", Xml.attr(req.input, "policyID"));
    }

    static String refreshPOMCache(Request req) throws Fault
    {
        req.requireSession();
        return Xml.empty("RefreshPOMCachePerRequestOutput", "out", Xml.attr(req.input, "refresh"));
    }

    static String setUserSessionState(Request req) throws Fault
    {
        Request.Session s = req.requireSession();
        for (Element pair : Xml.children(req.input, "pairs"))
            s.state.put(pair.getAttribute("name"), pair.getAttribute("value"));
        return req.serviceData().toXml();
    }

    static String getTypeDescriptions(Request req) throws Fault
    {
        req.requireSession();
        StringBuilder b = new StringBuilder("<TypeSchema>");
        for (String name : Xml.texts(req.input, "typeNames"))
        {
            Store.TypeDef t = req.store.types.get(name);
            if (t == null)
                continue;
            List<String> hierarchy = new ArrayList<String>();
            for (Store.TypeDef h : req.store.hierarchy(name))
                hierarchy.add(h.name);
            b.append(Xml.open("types", "name", t.name, "uid", typeUid(req.store, t), "typeUid", typeUid(req.store, t),
                    "className", t.className, "parentTypeName", t.parent == null ? "" : t.parent, "typeHierarchy",
                    String.join(",", hierarchy), "displayName", t.displayName, "primary", "true", "abstract", "false"));
            for (Store.PropDesc d : t.props.values())
                b.append(Xml.empty("propertyDescriptors", "name", d.name, "displayName", d.displayName, "valueType",
                        "" + d.valueType, "propertyType", "" + d.propertyType, "anArray", "" + d.array, "maxLength",
                        "" + d.maxLength, "lovCategory", "0"));
            for (Store.TypeDef child : req.store.types.values())
            {
                if (t.name.equals(child.parent))
                    b.append("<children>").append(Xml.escape(child.name)).append("</children>");
            }
            b.append("</types>");
        }
        return b.append("</TypeSchema>").toString();
    }

    static String typeUid(Store store, Store.TypeDef t)
    {
        return "TYPE::" + t.name + "::" + t.className + "::" + (t.parent == null ? "" : t.parent);
    }

    /** The stand-in keeps no meta model cache files, so no feature is returned. */
    static String getClientCacheData(Request req) throws Fault
    {
        req.requireSession();
        return "<ClientCacheInfo>" + req.serviceData().toXml() + "</ClientCacheInfo>";
    }

    static String getProperties(Request req) throws Fault
    {
        req.requireSession();
        List<String> names = Xml.texts(req.input, "attributes");
        Request.ServiceData sd = req.serviceData();
        for (String uid : req.uids("objects"))
        {
            if (req.store.objects.containsKey(uid))
                sd.plain(uid, names.isEmpty() ? null : names);
            else
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
        }
        return sd.toXml();
    }

    static List<String> list(String... values)
    {
        return new ArrayList<String>(Arrays.asList(values));
    }
}
