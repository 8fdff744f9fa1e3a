/*
 * STAND-IN: part of a plain stand-in of the application server, a host that cannot be had here.
 * It answers the client's REST calls from a data file; it is not the real server.
 */
package appserver;

import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.URLUTF8Encoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 * The file operations (Core-2006-03-FileManagement): read tickets for ImanFile objects, write
 * tickets for new files of datasets, and the commit of the uploaded files into their datasets.
 * The tickets are FSC v100 tickets signed with the key of the file server caches (the fms element
 * of the data file); the bytes themselves go between the client and the FSC.
 */
public class FileManagementOps
{
    private static final String PORT = "Core-2006-03-FileManagement";
    /** How long a ticket is good for. */
    private static final long TICKET_MINUTES = 60;
    private static final String ACCESS_READ = "4";
    private static final String ACCESS_WRITE = "2";

    /** A file a write ticket was issued for, until it is committed. */
    public static class Upload
    {
        String dataset;
        String fileUid;
        String fileName;
        String originalName;
        String refName;
        boolean text;
        boolean allowReplace;
    }

    public static void register(Registry r)
    {
        r.add(PORT, "getFileReadTickets", FileManagementOps::getFileReadTickets);
        r.add(PORT, "getDatasetWriteTickets", FileManagementOps::getDatasetWriteTickets);
        r.add(PORT, "commitDatasetFiles", FileManagementOps::commitDatasetFiles);
    }

    /**
     * No read access is checked before a ticket is issued. Any session gets a ticket for any
     * ImanFile that has a volume, where the real server first checks the user's access.
     */
    static String getFileReadTickets(Request req) throws Fault
    {
        Request.Session session = req.requireSession();
        Request.ServiceData sd = req.serviceData();
        StringBuilder out = new StringBuilder();
        for (String uid : req.uids("files"))
        {
            Store.Obj file = req.store.objects.get(uid);
            if (file == null || !req.store.isInstanceOf(file.type, "ImanFile"))
            {
                sd.error(uid, 515007, "The object " + uid + " is not a file.");
                continue;
            }
            String volume = value(req.store.objects.get(value(file, "volume_tag")), "volume_name");
            if (volume == null)
            {
                sd.error(uid, 515008, "The file " + uid + " is in no volume.");
                continue;
            }
            String path = value(file, "relative_directory_path");
            path = (path == null || path.isEmpty() ? "" : path + "/") + value(file, "file_name");
            String ticket = ticket(req, session, ACCESS_READ, file.uid, "1".equals(value(file, "text_flag")), volume, path);
            sd.object(uid, Collections.<String>emptyList());
            out.append(Xml.open("tickets", "value", ticket)).append(req.ref("key", uid)).append("</tickets>");
        }
        return "<FileTicketsResponse>" + out + sd.toXml() + "</FileTicketsResponse>";
    }

    static String getDatasetWriteTickets(Request req) throws Fault
    {
        Request.Session session = req.requireSession();
        Request.ServiceData sd = req.serviceData();
        Store.Obj volume = req.store.fms == null ? null : req.store.objects.get(req.store.fms.volume);
        StringBuilder out = new StringBuilder();
        for (Element in : Xml.children(req.input, "inputs"))
        {
            Element ref = Xml.child(in, "dataset");
            String datasetUid = ref == null ? null : ref.getAttribute("uid");
            Store.Obj dataset = datasetUid == null ? null : req.store.objects.get(datasetUid);
            List<Element> files = Xml.children(in, "datasetFileInfos");
            String firstClientId = files.isEmpty() ? datasetUid : files.get(0).getAttribute("clientId");
            if (dataset == null || !req.store.isInstanceOf(dataset.type, "Dataset"))
            {
                sd.error(firstClientId, 515055, "The object " + datasetUid + " is not a dataset.");
                continue;
            }
            if (volume == null || value(volume, "volume_name") == null)
            {
                sd.error(firstClientId, 515008, "The stand-in has no volume for new files (fms element of its data file).");
                continue;
            }
            StringBuilder infos = new StringBuilder();
            for (Element f : files)
            {
                Upload up = new Upload();
                up.dataset = dataset.uid;
                up.originalName = new File(f.getAttribute("fileName")).getName();
                up.refName = f.getAttribute("namedReferencedName");
                up.text = Boolean.parseBoolean(f.getAttribute("isText"));
                up.allowReplace = Boolean.parseBoolean(f.getAttribute("allowReplace"));
                if (!up.allowReplace && findFile(req.store, dataset, up.refName, up.originalName) >= 0)
                {
                    sd.error(f.getAttribute("clientId"), 515009, "The dataset " + dataset.uid + " already has the file "
                            + up.originalName + " as " + up.refName + ".");
                    continue;
                }
                up.fileUid = req.store.newUid();
                up.fileName = up.fileUid.toLowerCase() + "_" + up.originalName.replaceAll("[^A-Za-z0-9._-]", "_");
                String ticket = ticket(req, session, ACCESS_WRITE, up.fileUid, up.text, value(volume, "volume_name"),
                        up.fileName);
                session.uploads.put(ticket, up);
                infos.append(Xml.open("datasetFileTicketInfos", "ticket", ticket))
                        .append(Xml.empty("datasetFileInfo", "clientId", f.getAttribute("clientId"), "fileName",
                                f.getAttribute("fileName"), "namedReferencedName", up.refName, "isText", "" + up.text,
                                "allowReplace", "" + up.allowReplace))
                        .append("</datasetFileTicketInfos>");
            }
            sd.object(dataset.uid, Collections.<String>emptyList());
            // The createNewVersion flag is only echoed back and never acted on. On commit the
            // files are added to this same dataset, whereas the real server makes a new dataset
            // version when the flag is true.
            out.append(Xml.open("commitInfo", "createNewVersion", in.getAttribute("createNewVersion")))
                    .append(req.ref("dataset", dataset.uid)).append(infos).append("</commitInfo>");
        }
        return "<GetDatasetWriteTicketsResponse>" + out + sd.toXml() + "</GetDatasetWriteTicketsResponse>";
    }

    /**
     * Each ticket's upload is taken out of the session map on first use, so a second commit with
     * the same ticket gives error 515010. The new ImanFile is always placed in the fms volume with
     * an empty directory path.
     */
    static String commitDatasetFiles(Request req) throws Fault
    {
        Request.Session session = req.requireSession();
        Request.ServiceData sd = req.serviceData();
        for (Element in : Xml.children(req.input, "commitInput"))
        {
            for (Element info : Xml.children(in, "datasetFileTicketInfos"))
            {
                Element fileInfo = Xml.child(info, "datasetFileInfo");
                String clientId = fileInfo == null ? "" : fileInfo.getAttribute("clientId");
                Upload up = session.uploads.remove(info.getAttribute("ticket"));
                Store.Obj dataset = up == null ? null : req.store.objects.get(up.dataset);
                if (dataset == null)
                {
                    sd.error(clientId, 515010, "No file was uploaded with this ticket in this session.");
                    continue;
                }
                Store.Obj file = new Store.Obj();
                file.uid = up.fileUid;
                file.type = "ImanFile";
                file.props.put("object_string", list(up.originalName));
                file.props.put("original_file_name", list(up.originalName));
                file.props.put("file_name", list(up.fileName));
                file.props.put("relative_directory_path", list(""));
                file.props.put("volume_tag", list(req.store.fms.volume));
                file.props.put("text_flag", list(up.text ? "1" : "0"));
                req.store.objects.put(file.uid, file);

                List<String> refs = new ArrayList<String>(values(dataset, "ref_list"));
                List<String> names = new ArrayList<String>(values(dataset, "ref_names"));
                int old = findFile(req.store, dataset, up.refName, up.originalName);
                if (old >= 0 && up.allowReplace)
                {
                    req.store.objects.remove(refs.get(old));
                    sd.deleted(refs.remove(old));
                    names.remove(old);
                }
                refs.add(file.uid);
                names.add(up.refName);
                dataset.props.put("ref_list", refs);
                dataset.props.put("ref_names", names);
                sd.created(file.uid);
                sd.updated(dataset.uid, Arrays.asList("ref_list", "ref_names"));
            }
        }
        try
        {
            req.store.save();
        }
        catch (Exception e)
        {
            throw new Fault("InternalServerException", 515000, 3, "The data file could not be written: " + e);
        }
        return sd.toXml();
    }

    /**
     * A v100 ticket for the file of the volume, signed with the key of the file server caches and
     * URL encoded. Its file GUID is made from the uid of the file.
     */
    private static String ticket(Request req, Request.Session session, String access, String fileUid, boolean text,
                                 String volume, String path) throws Fault
    {
        Store.Fms fms = req.store.fms;
        if (fms == null)
            throw new Fault("ServiceException", 515008, 3, "The stand-in has no file store (fms element of its data file).");
        byte[] key;
        try
        {
            key = KeyUtil.readKeyFile(req.store.file(fms.keyfile));
        }
        catch (IOException e)
        {
            throw new Fault("InternalServerException", 515000, 3, "The ticket key file could not be read: " + e);
        }
        if (key == null)
            throw new Fault("InternalServerException", 515000, 3, "The ticket key file holds no key: " + fms.keyfile);
        String ticket;
        synchronized (FSCTicketv100.class)
        {
            RijndaelEncryptionImpl encryption = new RijndaelEncryptionImpl();
            encryption.setKey(key);
            FSCTicketv100.setEncryption(encryption);
            ticket = FSCTicketv100.genTicketAsString(FSCTicketv100.VERSION, guid(fileUid), fms.site, session.user.id,
                    TICKET_MINUTES, access, text ? FSCTicketCommon.BINARY_FLAG_FALSE : FSCTicketCommon.BINARY_FLAG_TRUE,
                    volume, path);
        }
        if (ticket.startsWith("Error"))
            throw new Fault("InternalServerException", 515000, 3, ticket);
        return URLUTF8Encoder.encode(ticket);
    }

    /** 32 lower case hex characters made from the uid. */
    private static String guid(String uid)
    {
        try
        {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(uid.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        }
        catch (java.security.NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The index in ref_list of the file of the named reference with that original name, or -1. */
    private static int findFile(Store store, Store.Obj dataset, String refName, String originalName)
    {
        List<String> refs = values(dataset, "ref_list");
        List<String> names = values(dataset, "ref_names");
        for (int i = 0; i < refs.size(); i++)
        {
            Store.Obj f = store.objects.get(refs.get(i));
            if (f != null && i < names.size() && names.get(i).equals(refName)
                    && originalName.equals(value(f, "original_file_name")))
                return i;
        }
        return -1;
    }

    private static List<String> values(Store.Obj o, String prop)
    {
        List<String> v = o.props.get(prop);
        return v == null ? Collections.<String>emptyList() : v;
    }

    private static String value(Store.Obj o, String prop)
    {
        if (o == null)
            return null;
        List<String> v = o.props.get(prop);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static List<String> list(String value)
    {
        return new ArrayList<String>(Collections.singletonList(value));
    }
}
