package com.teamcenter.soa.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2006_03.FileManagement;
import com.teamcenter.services.loose.core._2011_06.Session;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import appserver.AppServer;

/**
 * Files of a dataset uploaded and downloaded through FileManagementUtility: the tickets come from
 * the application server stand-in, the bytes go to a file server cache (FSC) the test starts.
 */
public class FileManagementUtilityTest
{
    private Process fsc;
    private AppServer server;
    private File dir;
    private String fscUrl;

    private static final CredentialManager CREDENTIALS = new CredentialManager()
    {
        public int getCredentialType()
        {
            return CLIENT_CREDENTIAL_TYPE_STD;
        }

        public String[] getCredentials(InvalidCredentialsException e)
        {
            return new String[] { "infodba", "infodba", "", "", "" };
        }

        public String[] getCredentials(InvalidUserException e)
        {
            return new String[] { "infodba", "infodba", "", "", "" };
        }

        public void setGroupRole(String group, String role)
        {
        }

        public void setUserPassword(String user, String password, String discriminator)
        {
        }
    };

    private void copy(String resource, File to) throws Exception
    {
        to.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream(resource))
        {
            Files.copy(in, to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    @Before
    public void startServers() throws Exception
    {
        dir = Files.createTempDirectory("fmstest").toFile();
        File home = new File(dir, "fms");
        for (String name : new String[] { "fsc.xml", "ticket.key", "monitoring/fscMonitorConfig.xml",
                "monitoring/fscMonitorConfigInfo.xml" })
            copy("/filemanagement/" + name, new File(home, name));
        new File(home, "volumes/vol1").mkdirs();
        int port;
        try (ServerSocket s = new ServerSocket(0))
        {
            port = s.getLocalPort();
        }
        String master;
        try (InputStream in = getClass().getResourceAsStream("/filemanagement/fmsmaster.xml"))
        {
            master = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("PORT", "" + port);
        }
        Files.write(new File(home, "fmsmaster.xml").toPath(), master.getBytes(StandardCharsets.UTF_8));
        fsc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dfms.home=" + home, "-Dfms.config=" + new File(home, "fmsmaster.xml"),
                "-Dfsc.config=" + new File(home, "fsc.xml"), "com.teamcenter.fms.servercache.FMSServerCache")
                .directory(home).redirectErrorStream(true).redirectOutput(new File(dir, "fsc.log")).start();
        fscUrl = "http://127.0.0.1:" + port;
        for (long end = System.currentTimeMillis() + 60000; ; Thread.sleep(200))
        {
            try (Socket s = new Socket("127.0.0.1", port))
            {
                break;
            }
            catch (java.io.IOException e)
            {
                if (!fsc.isAlive() || System.currentTimeMillis() > end)
                    throw new IllegalStateException("The FSC did not start; see " + new File(dir, "fsc.log"));
            }
        }

        File data = new File(dir, "data.xml");
        copy("/appserver/data.xml", data);
        server = new AppServer(data);
        server.getStore().fms.keyfile = new File(home, "ticket.key").getPath();
    }

    @After
    public void stopServers() throws Exception
    {
        if (server != null)
            server.stop();
        if (fsc != null)
        {
            fsc.destroy();
            fsc.waitFor();
        }
    }

    @Test
    public void uploadsIntoADatasetAndDownloadsAgain() throws Exception
    {
        String host = "http://localhost:" + server.start(0, "/tc") + "/tc";
        Connection connection = new Connection(host, CREDENTIALS, "REST", "HTTP");
        connection.setOption("FMS_BOOTSTRAP_URLS", fscUrl);
        Session.Credentials c = new Session.Credentials();
        c.user = "infodba";
        c.password = "infodba";
        c.locale = "en_US";
        c.descrimator = "test";
        SessionService.getService(connection).login(c);

        File local = new File(dir, "notes.txt");
        Files.write(local.toPath(), "file management test\n".getBytes(StandardCharsets.UTF_8));
        FileManagement.GetDatasetWriteTicketsInputData input = new FileManagement.GetDatasetWriteTicketsInputData();
        input.dataset = connection.getClientDataModel().constructObject(
                connection.getClientMetaModel().getType("Text", connection), "DsHello0000001");
        input.datasetFileInfos = new FileManagement.DatasetFileInfo[] { file("file_1", local),
                file("file_2", new File(dir, "missing.txt")) };

        FileManagementUtility fmu = new FileManagementUtility(connection);
        ServiceData put = fmu.putFiles(new FileManagement.GetDatasetWriteTicketsInputData[] { input });
        // the missing local file is refused, the other one is committed into the dataset
        assertEquals(1, put.sizeOfPartialErrors());
        assertEquals("file_2", put.getPartialError(0).getClientId());
        assertEquals(1, put.sizeOfCreatedObjects());
        ModelObject imanFile = put.getCreatedObject(0);
        assertTrue(server.getStore().objects.get("DsHello0000001").props.get("ref_list").contains(imanFile.getUid()));

        File[] files = fmu.getFiles(new ModelObject[] { imanFile }).getFiles();
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(files[0].toPath()));
        fmu.term();
    }

    private static FileManagement.DatasetFileInfo file(String clientId, File file)
    {
        FileManagement.DatasetFileInfo info = new FileManagement.DatasetFileInfo();
        info.clientId = clientId;
        info.fileName = file.getAbsolutePath();
        info.namedReferencedName = "Text";
        info.isText = true;
        info.allowReplace = true;
        return info;
    }
}
