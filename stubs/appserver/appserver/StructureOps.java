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
 * BOM windows and workflows. The structure of a revision is its PSBOMViewRevision (in the
 * revision's structure_revisions) with PSOccurrence objects (ps_occurrences): each names the
 * child item (child_item), its find number (seq_no) and quantity (qty). A window configures each
 * child item by its revision rule: a rule whose name speaks of "Released" takes the latest
 * revision that has a release status, any other rule the latest revision. The BOM lines of the
 * whole structure are made when the window is opened and removed when it is closed.
 */
public class StructureOps
{
    public static void register(Registry r)
    {
        r.add("Cad-2007-01-StructureManagement", "getRevisionRules", StructureOps::getRevisionRules);
        r.add("Cad-2007-01-StructureManagement", "createBOMWindows", StructureOps::createBOMWindows);
        r.add("Cad-2007-01-StructureManagement", "closeBOMWindows", StructureOps::closeBOMWindows);
        r.add("Workflow-2008-06-Workflow", "createInstance", StructureOps::createInstance);
    }

    static String getRevisionRules(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<GetRevisionRulesResponse>");
        for (Store.Obj o : req.store.objects.values())
        {
            if (!req.store.isInstanceOf(o.type, "RevisionRule"))
                continue;
            b.append("<output>").append(req.ref("revRule", o.uid)).append("</output>");
            sd.object(o.uid, list("object_string", "object_name"));
        }
        return b.append(sd.toXml()).append("</GetRevisionRulesResponse>").toString();
    }

    /** The revision of the item that the rule configures, or null. */
    static Store.Obj configure(Request req, Store.Obj item, Store.Obj rule)
    {
        // Only the rule's name is looked at here: one containing "Released" skips revisions
        // without a release status. The real server evaluates the entries of the revision rule.
        // Among the revisions kept, a longer id wins, then the greater string: "AA" beats "B", and
        // "10" beats "09".
        boolean released = rule != null && value(rule, "object_name").contains("Released");
        Store.Obj best = null;
        for (String uid : values(item, "revision_list"))
        {
            Store.Obj rev = obj(req, uid);
            if (rev == null || (released && values(rev, "release_status_list").isEmpty()))
                continue;
            String id = value(rev, "item_revision_id");
            String bestId = best == null ? null : value(best, "item_revision_id");
            if (best == null || id.length() > bestId.length() || (id.length() == bestId.length() && id.compareTo(bestId) > 0))
                best = rev;
        }
        return best;
    }

    /** Makes the line of the revision under the parent line (null for the top) and the lines below it. */
    private static Store.Obj line(Request req, Store.Obj window, Store.Obj parent, Store.Obj rev, Store.Obj occ,
            Store.Obj rule, List<String> made) throws Fault
    {
        Store.Obj item = obj(req, value(rev, "items_tag"));
        Map<String, String> props = new LinkedHashMap<String, String>();
        props.put("bl_window", window.uid);
        props.put("bl_revision", rev.uid);
        props.put("bl_item", item == null ? "" : item.uid);
        props.put("bl_occurrence_uid", occ == null ? "" : occ.uid);
        props.put("bl_sequence_no", occ == null ? "" : value(occ, "seq_no"));
        props.put("bl_quantity", occ == null ? "" : value(occ, "qty"));
        props.put("object_name", value(rev, "object_string"));
        Store.Obj line = create(req, "BOMLine", props);
        if (parent != null)
            set(line, "bl_parent", parent.uid);
        made.add(line.uid);
        List<String> children = new ArrayList<String>();
        for (String bvr : values(rev, "structure_revisions"))
        {
            for (String occUid : values(obj(req, bvr), "ps_occurrences"))
            {
                Store.Obj o = obj(req, occUid);
                Store.Obj child = o == null ? null : obj(req, value(o, "child_item"));
                Store.Obj childRev = child == null ? null : configure(req, child, rule);
                if (childRev != null)
                    children.add(line(req, window, line, childRev, o, rule, made).uid);
            }
        }
        line.props.put("bl_all_child_lines", children);
        return line;
    }

    static String createBOMWindows(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder b = new StringBuilder("<CreateBOMWindowsResponse>");
        for (Element info : Xml.children(req.input, "info"))
        {
            Store.Obj rule = obj(req, uid(Xml.child(info, "revRuleConfigInfo"), "revRule"));
            Store.Obj rev = obj(req, uid(info, "itemRev"));
            if (rev == null)
            {
                Store.Obj item = obj(req, uid(info, "item"));
                rev = item == null ? null : configure(req, item, rule);
            }
            if (rev == null)
            {
                sd.error(attr(info, "clientId"), 46001, "There is no revision to open a BOM window on.");
                continue;
            }
            Map<String, String> props = new LinkedHashMap<String, String>();
            props.put("object_name", value(rev, "object_string"));
            Store.Obj window = create(req, "BOMWindow", props);
            if (rule != null)
                set(window, "revision_rule", rule.uid);
            List<String> made = new ArrayList<String>();
            Store.Obj top = line(req, window, null, rev, null, rule, made);
            set(window, "top_line", top.uid);
            window.props.put("bom_lines", made);
            sd.created(window.uid).created(top.uid);
            b.append(Xml.open("output", "clientId", attr(info, "clientId"))).append(req.ref("bomWindow", window.uid))
                    .append(req.ref("bomLine", top.uid)).append("</output>");
        }
        return b.append(sd.toXml()).append("</CreateBOMWindowsResponse>").toString();
    }

    static String closeBOMWindows(Request req) throws Fault
    {
        req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (String uid : req.uids("bomWindows"))
        {
            Store.Obj window = obj(req, uid);
            if (window == null || !req.store.isInstanceOf(window.type, "BOMWindow"))
            {
                sd.error(uid, 46002, "The BOM window " + uid + " is not open.");
                continue;
            }
            for (String line : values(window, "bom_lines"))
            {
                req.store.objects.remove(line);
                sd.deleted(line);
            }
            req.store.objects.remove(uid);
            sd.deleted(uid);
        }
        return "<CloseBOMWindowsResponse>" + sd.toXml() + "</CloseBOMWindowsResponse>";
    }

    /**
     * Starts a process of the named template on the attachments: the job, named as asked, holds
     * the targets (attachment type 1) and references of the process.
     */
    static String createInstance(Request req) throws Fault
    {
        req.requireSession();
        Element context = Xml.child(req.input, "contextData");
        String templateName = attr(context, "processTemplate");
        Store.Obj template = null;
        for (Store.Obj o : req.store.objects.values())
        {
            if (req.store.isInstanceOf(o.type, "EPMTaskTemplate") && value(o, "template_name").equals(templateName))
                template = o;
        }
        if (template == null)
            throw new Fault("ServiceException", 33086, 3, "The process template " + templateName + " does not exist.");
        List<String> attachments = Xml.texts(context, "attachments");
        List<String> types = Xml.texts(context, "attachmentTypes");
        Map<String, String> props = new LinkedHashMap<String, String>();
        props.put("object_name", attr(req.input, "name"));
        props.put("object_desc", attr(req.input, "description"));
        Store.Obj job = create(req, "EPMJob", props);
        set(job, "process_template", template.uid);
        for (int i = 0; i < attachments.size(); i++)
        {
            if (obj(req, attachments.get(i)) == null)
                throw new Fault("ServiceException", 515001, 3, "The attachment " + attachments.get(i) + " does not exist.");
            // Any attachment type other than "1" is stored as a reference, while the real server
            // keeps its other attachment types apart.
            String type = i < types.size() ? types.get(i) : "1";
            add(job, type.equals("1") ? "root_target_attachments" : "root_reference_attachments", attachments.get(i));
        }
        // Only the job and its attachments are made. No tasks are created or started, so the
        // process never moves on, unlike the real server.
        save(req);
        return Xml.open("InstanceInfo", "instanceKey", job.uid) + req.serviceData().created(job.uid).toXml()
                + "</InstanceInfo>";
    }
}
