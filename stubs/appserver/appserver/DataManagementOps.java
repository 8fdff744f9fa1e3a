/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import static appserver.StrongOps.*;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The DataManagement operations: loading objects and properties, setting properties, creating
 * items, forms, datasets and other objects, relations, ownership and revising.
 */
public class DataManagementOps
{
    public static void register(Registry r)
    {
        r.add("Core-2006-03-DataManagement", "getProperties", DataManagementOps::getProperties);
        r.add("Core-2007-09-DataManagement", "loadObjects", DataManagementOps::loadObjects);
        r.add("Core-2007-01-DataManagement", "refreshObjects", DataManagementOps::refreshObjects);
        r.add("Core-2007-01-DataManagement", "setProperties", DataManagementOps::setProperties2007);
        r.add("Core-2010-09-DataManagement", "setProperties", DataManagementOps::setProperties2010);
        r.add("Core-2006-03-DataManagement", "generateItemIdsAndInitialRevisionIds", DataManagementOps::generateItemIds);
        r.add("Core-2007-01-DataManagement", "getItemCreationRelatedInfo", DataManagementOps::getItemCreationRelatedInfo);
        r.add("Core-2007-01-DataManagement", "createOrUpdateForms", DataManagementOps::createOrUpdateForms);
        r.add("Core-2006-03-DataManagement", "createItems", DataManagementOps::createItems);
        r.add("Core-2008-06-DataManagement", "createObjects", DataManagementOps::createObjects);
        r.add("Core-2008-06-DataManagement", "createDatasets2", DataManagementOps::createDatasets2);
        r.add("Core-2006-03-DataManagement", "changeOwnership", DataManagementOps::changeOwnership);
        r.add("Core-2006-03-DataManagement", "createRelations", DataManagementOps::createRelations);
        r.add("Core-2006-03-DataManagement", "deleteRelations", DataManagementOps::deleteRelations);
        r.add("Core-2007-09-DataManagement", "expandGRMRelationsForPrimary", DataManagementOps::expandGRMRelations);
        r.add("Core-2009-10-DataManagement", "getItemFromAttribute", DataManagementOps::getItemFromAttribute);
        r.add("Core-2013-05-DataManagement", "reviseObjects", DataManagementOps::reviseObjects);
    }

    static String getProperties(Request req) throws Fault
    {
        req.requireSession();
        List<String> names = Xml.texts(req.input, "attributes");
        Request.ServiceData sd = req.serviceData();
        for (String uid : req.uids("objects"))
        {
            Store.Obj o = obj(req, uid);
            if (o == null)
            {
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
                continue;
            }
            sd.plain(uid, names);
            for (String name : names)
            {
                if (req.store.propDesc(o.type, name) == null)
                    sd.error(uid, 38015, "The property " + name + " does not exist for the type " + o.type + ".");
            }
        }
        return sd.toXml();
    }

    static String loadObjects(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (String uid : Xml.texts(req.input, "uids"))
        {
            if (obj(req, uid) != null)
                sd.plain(uid, new ArrayList<String>());
            else
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
        }
        return sd.toXml();
    }

    /**
     * Nothing is reloaded here, since every object already sits in memory. Each known uid is only
     * reported as updated with no property names, whereas the real server reads the objects again
     * from its database.
     */
    static String refreshObjects(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (String uid : req.uids("objects"))
        {
            if (obj(req, uid) != null)
                sd.updated(uid, new ArrayList<String>());
            else
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
        }
        return sd.toXml();
    }

    /** Sets one property of an object from its values as strings; the property must be of the type. */
    private static boolean setProperty(Request req, Request.ServiceData sd, Store.Obj o, String name, List<String> vals)
    {
        Store.PropDesc d = req.store.propDesc(o.type, name);
        if (d == null)
        {
            sd.error(o.uid, 38015, "The property " + name + " does not exist for the type " + o.type + ".");
            return false;
        }
        if (!d.array && vals.size() > 1)
        {
            sd.error(o.uid, 38016, "The property " + name + " takes one value.");
            return false;
        }
        o.props.put(name, new ArrayList<String>(vals));
        if (name.equals("object_name") || name.equals("item_id") || name.equals("item_revision_id"))
            objectString(req, o);
        return true;
    }

    static String setProperties2007(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        Map<String, List<String>> attributes = new LinkedHashMap<String, List<String>>();
        for (Element e : Xml.children(req.input, "attributes"))
            attributes.put(e.getAttribute("key"), Xml.texts(Xml.child(e, "value"), "stringVec"));
        for (String uid : req.uids("objects"))
        {
            Store.Obj o = obj(req, uid);
            if (o == null)
            {
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
                continue;
            }
            for (Map.Entry<String, List<String>> a : attributes.entrySet())
                setProperty(req, sd, o, a.getKey(), a.getValue());
            sd.updated(uid, new ArrayList<String>(attributes.keySet()));
        }
        save(req);
        return sd.toXml();
    }

    static String setProperties2010(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (Element info : Xml.children(req.input, "info"))
        {
            String uid = uid(info, "object");
            Store.Obj o = obj(req, uid);
            if (o == null)
            {
                sd.error(uid, 515001, "The object " + uid + " does not exist.");
                continue;
            }
            List<String> names = new ArrayList<String>();
            boolean ok = true;
            for (Element nv : Xml.children(info, "vecNameVal"))
            {
                names.add(nv.getAttribute("name"));
                ok &= setProperty(req, sd, o, nv.getAttribute("name"), Xml.texts(nv, "values"));
            }
            if (ok)
                sd.updated(uid, names);
        }
        save(req);
        return "<SetPropertyResponse>" + sd(sd, "data") + "</SetPropertyResponse>";
    }

    /** The largest numeric item id of the store, 0 when it has none; the next free id is one more. */
    private static long lastItemId(Request req)
    {
        long max = 0;
        for (Store.Obj o : req.store.objects.values())
        {
            String id = value(o, "item_id");
            if (req.store.isInstanceOf(o.type, "Item") && id.matches("[0-9]+"))
                max = Math.max(max, Long.parseLong(id));
        }
        return max;
    }

    /**
     * Ids here come from no naming rule or counter, as the real server's do. Each one is the
     * largest numeric item_id plus one, padded to six digits, and every revision id is A. For
     * example, stored items 000007 and 42 with a count of two give 000043 and then 000044.
     */
    static String generateItemIds(Request req) throws Fault
    {
        req.requireSession();
        long next = lastItemId(req) + 1;
        StringBuilder b = new StringBuilder("<GenerateItemIdsAndInitialRevisionIdsResponse>");
        int index = 0;
        for (Element in : Xml.children(req.input, "input"))
        {
            b.append(Xml.open("outputItemIdsAndInitialRevisionIds", "key", "" + index++));
            for (int i = 0; i < integer(in, "count", 1); i++)
                b.append(Xml.empty("value", "newItemId", String.format("%06d", next++), "newRevId", "A",
                        "isItemModify", "true", "isRevModify", "true"));
            b.append("</outputItemIdsAndInitialRevisionIds>");
        }
        return b.append(req.serviceData().toXml()).append("</GenerateItemIdsAndInitialRevisionIdsResponse>")
                .toString();
    }

    static String getItemCreationRelatedInfo(Request req) throws Fault
    {
        req.requireSession();
        String type = attr(req.input, "typeName");
        if (!req.store.isInstanceOf(type, "Item"))
            throw new Fault("ServiceException", 515055, 3, "The type " + type + " is not an item type.");
        String revType = req.store.types.containsKey(type + "Revision") ? type + "Revision" : "ItemRevision";
        StringBuilder b = new StringBuilder(Xml.open("GetItemCreationRelatedInfoResponse", "revTypeName", revType));
        for (String form : list(type + " Master", revType + " Master"))
        {
            if (req.store.types.containsKey(form))
                b.append(Xml.empty("formAttrs", "formType", form));
        }
        return b.append(req.serviceData().toXml()).append("</GetItemCreationRelatedInfoResponse>").toString();
    }

    static String createOrUpdateForms(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (Element info : Xml.children(req.input, "info"))
        {
            Store.Obj form = obj(req, uid(info, "formObject"));
            if (form == null)
            {
                Map<String, String> props = new LinkedHashMap<String, String>();
                props.put("object_name", attr(info, "name"));
                props.put("object_desc", attr(info, "description"));
                form = create(req, attr(info, "formType"), props);
                sd.created(form.uid);
                Store.Obj parent = obj(req, uid(info, "parentObject"));
                if (parent != null && !attr(info, "relationName").isEmpty())
                    sd.created(relate(req, parent, form, attr(info, "relationName")).uid);
            }
            else
                sd.updated(form.uid, null);
            for (Element a : Xml.children(info, "attributesMap"))
                setProperty(req, sd, form, a.getAttribute("key"), Xml.texts(a, "value"));
            out.append(Xml.open("outputs", "clientId", attr(info, "clientId"))).append(req.ref("form", form.uid))
                    .append("</outputs>");
        }
        save(req);
        return "<CreateOrUpdateFormsResponse>" + out + sd.toXml() + "</CreateOrUpdateFormsResponse>";
    }

    /** Creates an item of the type with its first revision, and the master forms of both where their types exist. */
    private static Store.Obj[] createItem(Request req, Request.ServiceData sd, String type, String itemId, String revId,
            String name, String desc) throws Fault
    {
        for (Store.Obj o : req.store.objects.values())
        {
            if (req.store.isInstanceOf(o.type, "Item") && value(o, "item_id").equals(itemId))
                throw new Fault("ServiceException", 48052, 3, "The item ID " + itemId + " is already used.");
        }
        Map<String, String> props = new LinkedHashMap<String, String>();
        props.put("item_id", itemId);
        props.put("object_name", name);
        props.put("object_desc", desc);
        Store.Obj item = create(req, type, props);
        String revType = req.store.types.containsKey(type + "Revision") ? type + "Revision" : "ItemRevision";
        props = new LinkedHashMap<String, String>();
        props.put("item_id", itemId);
        props.put("item_revision_id", revId.isEmpty() ? "A" : revId);
        props.put("object_name", name);
        props.put("object_desc", desc);
        props.put("items_tag", item.uid);
        Store.Obj rev = create(req, revType, props);
        set(item, "revision_list", rev.uid);
        sd.created(item.uid).created(rev.uid);
        if (req.store.types.containsKey(type + " Master"))
        {
            props = new LinkedHashMap<String, String>();
            props.put("object_name", itemId);
            Store.Obj form = create(req, type + " Master", props);
            sd.created(form.uid).created(relate(req, item, form, "IMAN_master_form").uid);
        }
        if (req.store.types.containsKey(revType + " Master"))
        {
            props = new LinkedHashMap<String, String>();
            props.put("object_name", itemId + "/" + value(rev, "item_revision_id"));
            Store.Obj form = create(req, revType + " Master", props);
            sd.created(form.uid).created(relate(req, rev, form, "IMAN_master_form_rev").uid);
        }
        return new Store.Obj[] { item, rev };
    }

    static String createItems(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        Store.Obj container = obj(req, uid(req.input, "container"));
        String relation = attr(req.input, "relationType");
        StringBuilder out = new StringBuilder();
        for (Element p : Xml.children(req.input, "properties"))
        {
            String itemId = attr(p, "itemId");
            if (itemId.isEmpty())
                itemId = String.format("%06d", lastItemId(req) + 1);
            String type = attr(p, "type").isEmpty() ? "Item" : attr(p, "type");
            Store.Obj[] created;
            try
            {
                created = createItem(req, sd, type, itemId, attr(p, "revId"), attr(p, "name"), attr(p, "description"));
            }
            catch (Fault f)
            {
                sd.error(attr(p, "clientId"), f.code, f.getMessage());
                continue;
            }
            if (container != null)
            {
                sd.created(relate(req, container, created[0], relation.isEmpty() ? "contents" : relation).uid);
                sd.updated(container.uid, null);
            }
            out.append(Xml.open("output", "clientId", attr(p, "clientId"))).append(req.ref("item", created[0].uid))
                    .append(req.ref("itemRev", created[1].uid)).append("</output>");
        }
        save(req);
        return "<CreateItemsResponse>" + out + sd.toXml() + "</CreateItemsResponse>";
    }

    static String createObjects(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (Element in : Xml.children(req.input, "input"))
        {
            Element data = Xml.child(in, "data");
            String type = attr(data, "boName");
            Map<String, String> props = stringMap(data, "stringProps");
            List<String> objects = new ArrayList<String>();
            try
            {
                if (req.store.isInstanceOf(type, "Item"))
                {
                    String itemId = props.containsKey("item_id") ? props.get("item_id")
                            : String.format("%06d", lastItemId(req) + 1);
                    String name = props.containsKey("object_name") ? props.get("object_name") : "";
                    String desc = props.containsKey("object_desc") ? props.get("object_desc") : "";
                    for (Store.Obj o : createItem(req, sd, type, itemId, "", name, desc))
                        objects.add(o.uid);
                }
                else
                {
                    Store.Obj o = create(req, type, props);
                    sd.created(o.uid);
                    objects.add(o.uid);
                }
            }
            catch (Fault f)
            {
                sd.error(attr(in, "clientId"), f.code, f.getMessage());
                continue;
            }
            out.append(Xml.open("output", "clientId", attr(in, "clientId")));
            for (String uid : objects)
                out.append(req.ref("objects", uid));
            out.append("</output>");
        }
        save(req);
        return "<CreateResponse>" + out + sd.toXml() + "</CreateResponse>";
    }

    static String createDatasets2(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (Element in : Xml.children(req.input, "input"))
        {
            Map<String, String> props = new LinkedHashMap<String, String>();
            props.put("object_name", attr(in, "name"));
            props.put("object_desc", attr(in, "description"));
            Store.Obj ds;
            try
            {
                String type = attr(in, "type");
                if (!req.store.isInstanceOf(type, "Dataset"))
                    throw new Fault("ServiceException", 515055, 3, "The type " + type + " is not a dataset type.");
                ds = create(req, type, props);
            }
            catch (Fault f)
            {
                sd.error(attr(in, "clientId"), f.code, f.getMessage());
                continue;
            }
            sd.created(ds.uid);
            Store.Obj container = obj(req, uid(in, "container"));
            if (container != null)
                sd.created(relate(req, container, ds, attr(in, "relationType")).uid);
            out.append(Xml.open("output", "clientId", attr(in, "clientId"))).append(req.ref("dataset", ds.uid))
                    .append("</output>");
        }
        save(req);
        return "<CreateDatasetsResponse>" + out + sd.toXml() + "</CreateDatasetsResponse>";
    }

    /**
     * No privilege is checked here. Any session may give any object to any owner and group that
     * exist, while the real server applies its access rules before changing ownership.
     */
    static String changeOwnership(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (Element in : Xml.children(req.input, "input"))
        {
            Store.Obj o = obj(req, uid(in, "object"));
            Store.Obj owner = obj(req, uid(in, "owner"));
            Store.Obj group = obj(req, uid(in, "group"));
            if (o == null || owner == null || group == null)
            {
                sd.error(uid(in, "object"), 515001, "The object, owner or group does not exist.");
                continue;
            }
            set(o, "owning_user", owner.uid);
            set(o, "owning_group", group.uid);
            sd.updated(o.uid, list("owning_user", "owning_group"));
        }
        save(req);
        return sd.toXml();
    }

    static String createRelations(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (Element in : Xml.children(req.input, "input"))
        {
            Store.Obj primary = obj(req, uid(in, "primaryObject"));
            Store.Obj secondary = obj(req, uid(in, "secondaryObject"));
            String type = attr(in, "relationType");
            if (primary == null || secondary == null || type.isEmpty())
            {
                sd.error(attr(in, "clientId"), 35010, "A relation needs a primary, a secondary object and a type.");
                continue;
            }
            if (!relations(req, primary.uid, type, secondary.uid).isEmpty())
            {
                sd.error(attr(in, "clientId"), 35011, "The relation " + type + " already exists.");
                continue;
            }
            Store.Obj rel = relate(req, primary, secondary, type);
            sd.created(rel.uid).updated(primary.uid, list(type));
            out.append(Xml.open("output", "clientId", attr(in, "clientId"))).append(req.ref("relation", rel.uid))
                    .append("</output>");
        }
        save(req);
        return "<CreateRelationsResponse>" + out + sd.toXml() + "</CreateRelationsResponse>";
    }

    /** Deletes the relations between each pair; an empty relation type deletes those of every type. */
    static String deleteRelations(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (Element in : Xml.children(req.input, "input"))
        {
            String primary = uid(in, "primaryObject");
            String secondary = uid(in, "secondaryObject");
            List<Store.Obj> rels = primary == null || secondary == null ? new ArrayList<Store.Obj>()
                    : relations(req, primary, attr(in, "relationType"), secondary);
            if (rels.isEmpty())
            {
                sd.error(attr(in, "clientId"), 35012, "There is no such relation to delete.");
                continue;
            }
            Store.Obj p = obj(req, primary);
            for (Store.Obj rel : rels)
            {
                remove(p, value(rel, "relation_type"), secondary);
                req.store.objects.remove(rel.uid);
                sd.deleted(rel.uid);
            }
            sd.updated(primary, null);
        }
        save(req);
        return sd.toXml();
    }

    static String expandGRMRelations(Request req) throws Fault
    {
        req.requireSession();
        Element pref = Xml.child(req.input, "pref");
        List<String[]> filters = new ArrayList<String[]>();
        for (Element f : Xml.children(pref, "info"))
            filters.add(new String[] { attr(f, "relationTypeName"), String.join(",", Xml.texts(f, "otherSideObjectTypes")) });
        if (filters.isEmpty())
            filters.add(new String[] { "", "" });
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (String primary : req.uids("primaryObjects"))
        {
            out.append("<output>").append(req.ref("inputObject", primary));
            // one entry per relation type asked for, empty when nothing is related by it; for a
            // filter without a type, one per type found (or one empty entry)
            Map<String, StringBuilder> byType = new LinkedHashMap<String, StringBuilder>();
            for (String[] filter : filters)
            {
                if (!filter[0].isEmpty())
                    byType.put(filter[0], new StringBuilder());
                for (Store.Obj rel : relations(req, primary, filter[0], null))
                {
                    Store.Obj other = obj(req, value(rel, "secondary_object"));
                    if (other == null || (!filter[1].isEmpty() && !filter[1].contains(other.type)))
                        continue;
                    String type = value(rel, "relation_type");
                    if (!byType.containsKey(type))
                        byType.put(type, new StringBuilder());
                    byType.get(type).append("<relationshipObjects>").append(req.ref("otherSideObject", other.uid))
                            .append(bool(pref, "returnRelations") ? req.ref("relation", rel.uid) : "")
                            .append("</relationshipObjects>");
                    sd.object(other.uid, list("object_string"));
                    if (bool(pref, "returnRelations"))
                        sd.object(rel.uid, list("object_string"));
                }
            }
            if (byType.isEmpty())
                byType.put("", new StringBuilder());
            for (Map.Entry<String, StringBuilder> e : byType.entrySet())
                out.append(Xml.open("relationshipData", "relationName", e.getKey())).append(e.getValue())
                        .append("</relationshipData>");
            out.append("</output>");
            sd.object(primary, list("object_string"));
        }
        return "<ExpandGRMRelationsResponse2>" + out + sd.toXml() + "</ExpandGRMRelationsResponse2>";
    }

    /**
     * Matching is exact string equality on every attribute given, so an empty attribute map
     * matches every item. Only items are written out; unlike the real operation, none of their
     * revisions are returned with them.
     */
    static String getItemFromAttribute(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (Element info : Xml.children(req.input, "infos"))
        {
            Map<String, String> attrs = stringMap(info, "itemAttributes");
            for (Store.Obj o : req.store.objects.values())
            {
                if (!req.store.isInstanceOf(o.type, "Item"))
                    continue;
                boolean match = true;
                for (Map.Entry<String, String> a : attrs.entrySet())
                    match &= value(o, a.getKey()).equals(a.getValue());
                if (match)
                {
                    out.append("<output>").append(req.ref("item", o.uid)).append("</output>");
                    sd.object(o.uid, list("object_string", "item_id", "object_name"));
                }
            }
        }
        return "<GetItemFromAttributeResponse>" + out + sd.toXml() + "</GetItemFromAttributeResponse>";
    }

    /** The revision id after the given one: A, B, ... Z, AA, AB, ...; numbers count up. */
    static String nextRevId(String id)
    {
        if (id.matches("[0-9]+"))
            return String.format("%0" + id.length() + "d", Long.parseLong(id) + 1);
        char[] c = id.toCharArray();
        for (int i = c.length - 1; i >= 0; i--)
        {
            if (c[i] < 'Z')
            {
                c[i]++;
                return new String(c);
            }
            c[i] = 'A';
        }
        return "A" + new String(c);
    }

    /**
     * Only a bare revision of the target's own type is made, carrying the target's name and
     * description. Unlike the real revise, no deep copy rules run, so no master form, datasets or
     * relations are carried to the new revision.
     */
    static String reviseObjects(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (Element in : Xml.children(req.input, "reviseIn"))
        {
            Store.Obj target = obj(req, uid(in, "targetObject"));
            if (target == null || !req.store.isInstanceOf(target.type, "ItemRevision"))
            {
                sd.error(uid(in, "targetObject"), 48020, "Only item revisions can be revised.");
                continue;
            }
            Store.Obj item = obj(req, value(target, "items_tag"));
            String last = value(target, "item_revision_id");
            // The latest id is chosen by length first and then by text order. Revisions A, B and
            // AA give AA, so the new revision is AB.
            for (String r : values(item, "revision_list"))
            {
                String id = value(obj(req, r), "item_revision_id");
                if (id.length() > last.length() || (id.length() == last.length() && id.compareTo(last) > 0))
                    last = id;
            }
            Map<String, String> props = new LinkedHashMap<String, String>();
            props.put("item_id", value(item, "item_id"));
            props.put("item_revision_id", nextRevId(last));
            props.put("object_name", value(target, "object_name"));
            props.put("object_desc", value(target, "object_desc"));
            props.put("items_tag", item.uid);
            // Only the first value of each revise input is kept and any further values are
            // dropped. A key with no value sets the property to an empty string.
            for (Element ri : Xml.children(in, "reviseInputs"))
            {
                List<String> v = Xml.texts(ri, "value");
                props.put(ri.getAttribute("key"), v.isEmpty() ? "" : v.get(0));
            }
            Store.Obj rev = create(req, target.type, props);
            add(item, "revision_list", rev.uid);
            sd.created(rev.uid).updated(item.uid, list("revision_list"));
            out.append("<output>").append(req.ref("targetObject", target.uid)).append(req.ref("objects", rev.uid))
                    .append("</output>");
        }
        save(req);
        return "<ReviseObjectsResponse>" + out + sd.toXml() + "</ReviseObjectsResponse>";
    }
}
