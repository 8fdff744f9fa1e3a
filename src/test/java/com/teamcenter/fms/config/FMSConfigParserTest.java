/*
 * Tests FSCConfiguration, FMSConfigParser and the volume classes on real files. The inputs are the
 * shipped example master and local configuration, and small master documents written into a
 * temporary folder. It also covers a generated client configuration read back by the client
 * parser, a save and re-read of the master configuration, scan commands run through
 * VirusScannerInvoker, and meta file re-uploads on volumes. Every test runs with fms.home pointed
 * at a fresh temporary folder, set before and restored after. The scan tests run shell scripts, so
 * they need sh and grep.
 */
package com.teamcenter.fms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.teamcenter.fms.external.hook.VirusScannerInvoker;
import com.teamcenter.fms.external.hook.VirusTestFileUtil;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketConsumerFactory;
import com.teamcenter.fms.ticket.FSCTicketv100;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.jdom.DocType;
import org.jdom.Document;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reads the example configuration the repository ships (examples/fsc) as the FSC does, and the
 * quarantine volume whose scan command VirusScannerInvoker runs on an uploaded file (the transaction
 * hook runs on an upload in FSCServerTest).
 */
public class FMSConfigParserTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The fms.home value from before the test; null means it was unset, and it is then cleared
     * again afterwards.
     */
    private String oldFmsHome;

    @Before
    public void setFmsHome() throws IOException
    {
        // the FSC publishes <fms.home>/<fscid>.address
        oldFmsHome = System.getProperty("fms.home");
        System.setProperty("fms.home", tmp.newFolder("fmshome").getPath());
    }

    @After
    public void restoreFmsHome()
    {
        if (oldFmsHome == null)
        {
            System.clearProperty("fms.home");
        }
        else
        {
            System.setProperty("fms.home", oldFmsHome);
        }
    }

    private static String example(String name)
    {
        // Tries the path relative to the working directory first, then under the basedir system
        // property, which defaults to the working directory.
        File f = new File("examples/fsc", name);
        if (!f.isFile())
        {
            f = new File(System.getProperty("basedir", "."), "examples/fsc/" + name);
        }
        return f.getPath();
    }

    @Test
    public void exampleMasterAndLocalConfigGiveTheFSCsVolumesAndConnections() throws Exception
    {
        FSCConfiguration config = new FSCConfiguration(example("fmsmaster.xml"), example("fsc.xml"), FMSConsoleLogger.getInstance());

        assertEquals("FSC1", config.getLocalFSCID());
        FSC fsc1 = config.getFSC("FSC1");
        FSC fsc2 = config.getFSC("FSC2");
        assertTrue(fsc1.isMaster());
        assertFalse(fsc2.isMaster());
        // FSC1 has only vol1, while vol2 is served by FSC2 alone, so the list of FSC ids for vol2
        // holds just FSC2.
        assertEquals(Arrays.asList("vol1"), Arrays.asList(fsc1.volumes.keySet().toArray()));
        assertEquals(Arrays.asList("FSC2"), config.getFSCsForVolumeAndLogVolume("vol2"));
        Connection conn = fsc1.connections.get("FSC1");
        assertEquals("http", conn.getProtocol());
        assertEquals(4544, conn.getPortInt());
        assertEquals("http://127.0.0.1:4544/tc/fms/123456789/group1/FSC1", conn.getAddress());
        assertTrue(new File(System.getProperty("fms.home"), "FSC1.address").isFile());
    }

    @Test
    public void localConfigPathWithAVariableIsReadExpanded() throws Exception
    {
        // The local config is copied into the folder fms.home names; the test passes only if
        // ${FMS_HOME} expands to that folder.
        Files.copy(new File(example("fsc.xml")).toPath(), new File(System.getProperty("fms.home"), "fsc.xml").toPath());

        FSCConfiguration config = new FSCConfiguration(example("fmsmaster.xml"), "${FMS_HOME}/fsc.xml", FMSConsoleLogger.getInstance());

        assertEquals("FSC1", config.getLocalFSCID());
    }

    @Test
    public void clientConfigTheFSCGeneratesIsReadByTheFCCParser() throws Exception
    {
        FSCConfiguration config = new FSCConfiguration(example("fmsmaster.xml"), example("fsc.xml"), FMSConsoleLogger.getInstance());
        String fccXml = config.generateStringForChildFCCConfig("127.0.0.1", new FCCConfigVersionManagementTool(138));
        File fccFile = tmp.newFile("fcc.xml");
        try (FileOutputStream os = new FileOutputStream(fccFile))
        {
            os.write(fccXml.getBytes(StandardCharsets.UTF_8));
        }

        FCCConfig fcc = new FMSConfigParser().parseLocalFCCConfig(fccFile.getPath());

        // the clientmap assigns FSC1 (priority 0) before FSC2 (priority 1)
        assertEquals(2, fcc.getAvailablefscs().size());
        assertEquals("http://127.0.0.1:4544/tc/fms/123456789/group1/FSC1", fcc.getAvailablefscs().getFirst().getAddress());
    }

    @Test
    public void aVolumeIdUsedTwiceOnOneFSCIsRefused() throws Exception
    {
        File master = tmp.newFile("fmsmaster.xml");
        // Volume id v is used for both a volume and a transient volume on one FSC; the parser must
        // refuse it, naming v as the key attribute value.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fmsworld><fmsenterprise id=\"1\"><fscgroup id=\"g\">\n"
            + "<fsc id=\"F\" address=\"http://localhost:4544\">\n"
            + "<volume id=\"v\" root=\"/a\"/><transientvolume id=\"v\" root=\"/b\"/>\n"
            + "</fsc></fscgroup></fmsenterprise></fmsworld>\n";
        try (FileOutputStream os = new FileOutputStream(master))
        {
            os.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        // fail sits inside the try so that acceptance is reported, while only the expected
        // exception type is caught.
        try
        {
            new FMSConfigParser().parseMasterConfig(master.getPath());
            fail("a resource id used twice was accepted");
        }
        catch (DuplicateConfigurationElementException e)
        {
            assertEquals("v", e.getKeyAttributeValue());
        }
    }

    @Test
    public void quarantineVolumeScanCommandIsRun() throws Exception
    {
        File scanner = tmp.newFile("scan.sh");
        // exits 1 when the file holds the anti-virus test signature, else 0
        Files.write(scanner.toPath(), "grep -q EICAR \"$1\" && exit 1\nexit 0\n".getBytes(StandardCharsets.UTF_8));
        File master = tmp.newFile("fmsmaster.xml");
        Files.write(master.toPath(), ("<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n<fmsworld><fmsenterprise id=\"1\"><fscgroup id=\"g\">"
            + "<fsc id=\"F\" address=\"http://127.0.0.1:1\" ismaster=\"true\">"
            + "<volume id=\"v\" root=\"" + tmp.newFolder("vol").getPath() + "\"/>"
            + "<quarantinevolume id=\"q\" root=\"" + tmp.newFolder("quarantine").getPath()
            + "\" command=\"sh " + scanner.getPath() + " $SCAN_FILE\" timeout=\"10\"/>"
            + "</fsc></fscgroup></fmsenterprise></fmsworld>").getBytes(StandardCharsets.UTF_8));
        File local = tmp.newFile("fsc.xml");
        Files.write(local.toPath(), "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n<fscconfig><fsc id=\"F\"/><fscmaster serves=\"true\"/></fscconfig>"
            .getBytes(StandardCharsets.UTF_8));
        // The quarantine volume comes from the parsed FSC F, so its command and timeout of 10 are
        // the attributes written above.
        QuarantineVolume quarantine = new FSCConfiguration(master.getPath(), local.getPath(), FMSConsoleLogger.getInstance())
            .getFSC("F").quarantinevolume;

        File clean = tmp.newFile("clean.dat");
        Files.write(clean.toPath(), "clean data".getBytes(StandardCharsets.UTF_8));
        // The script's exit code is returned as is: 0 for the clean file and 1 for the file
        // holding the test signature.
        assertEquals(0, new VirusScannerInvoker(clean, "guid1", quarantine.getCommand(), quarantine.getTimeout()).invokeVirusScanner());

        File infected = new File(tmp.getRoot(), "infected.dat");
        assertTrue(VirusTestFileUtil.createEICARFile(infected));
        assertEquals(1, new VirusScannerInvoker(infected, "guid2", quarantine.getCommand(), quarantine.getTimeout()).invokeVirusScanner());
    }

    @Test
    public void quotedScanFileReachesTheScannerAsItsPath() throws Exception
    {
        File scanner = tmp.newFile("scan.sh");
        Files.write(scanner.toPath(), "grep -q EICAR \"$1\" && exit 1\nexit 0\n".getBytes(StandardCharsets.UTF_8));
        // The folder name holds a space; quoting $SCAN_FILE in the command must keep the path as
        // one argument, so grep reads the file and the result is 1.
        File infected = new File(tmp.newFolder("up load"), "infected.dat");
        assertTrue(VirusTestFileUtil.createEICARFile(infected));
        assertEquals(1, new VirusScannerInvoker(infected, "guid", "sh " + scanner.getPath() + " \"$SCAN_FILE\"", 10).invokeVirusScanner());
    }

    /**
     * Wraps the given XML in an fmsworld with enterprise id 1 and parses it as a master
     * configuration; each call writes a new temporary file.
     */
    private FMSWorld parseMaster(String enterpriseContent) throws Exception
    {
        File master = tmp.newFile();
        Files.write(master.toPath(), ("<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n<fmsworld><fmsenterprise id=\"1\">"
            + enterpriseContent + "</fmsenterprise></fmsworld>").getBytes(StandardCharsets.UTF_8));
        return new FMSConfigParser().parseMasterConfig(master.getPath());
    }

    /** Writes the master config out as the FSC does and reads it back. */
    private FMSWorld savedAndReread(FMSWorld world) throws Exception
    {
        Document doc = new Document();
        doc.setDocType(new DocType("fmsworld", "fmsmasterconfig.dtd"));
        // generateElement builds the fmsworld root from the parsed model, and dumpToString writes
        // it out with the doctype so the parser can read it back.
        doc.setRootElement(world.generateElement(doc));
        File saved = tmp.newFile();
        Files.write(saved.toPath(), FMSConfigParser.dumpToString(doc).getBytes(StandardCharsets.UTF_8));
        return new FMSConfigParser().parseMasterConfig(saved.getPath());
    }

    @Test
    public void savedMasterKeepsTheLogVolumePriority() throws Exception
    {
        FMSWorld world = savedAndReread(parseMaster("<fscgroup id=\"g\"><fsc id=\"F\" address=\"http://127.0.0.1:1\">"
            + "<logvolume id=\"L\" root=\"/logs\" username=\"fms\" textfileencoding=\"UTF-8\" lineterminationstyle=\"unix\" priority=\"2\"/>"
            + "</fsc></fscgroup>"));

        // The priority 2 given on the log volume must come back from the saved file.
        assertEquals(2, world.getEnterprise().getOnlyFSCs().get("F").logvolumes.get("L").getPriority());
    }

    @Test
    public void savedMasterKeepsANonMasterLoadBalancerNonMaster() throws Exception
    {
        FMSWorld world = savedAndReread(parseMaster("<fscgroup id=\"g\">"
            + "<loadbalancer id=\"LB\" address=\"http://127.0.0.1:2\" ismaster=\"false\"/>"
            + "<fsc id=\"F\" address=\"http://127.0.0.1:1\" ismaster=\"true\"/></fscgroup>"));

        // ismaster false on the load balancer must be written and read back as false, next to an
        // FSC that is master.
        assertFalse(world.getEnterprise().getOnlyLoadBalancers().get("LB").isMaster());
    }

    @Test
    public void cloudServiceEndpointWithoutANameMayPrecedeANamedOne() throws Exception
    {
        // The first endpoint has no name; the named meta endpoint after it must still be found,
        // and a name no endpoint has gives null.
        FMSWorld world = parseMaster("<cloudservice id=\"cs\" name=\"store\" type=\"s3\">"
            + "<endpoint value=\"http://127.0.0.1:9000\"/><endpoint name=\"meta\" value=\"http://127.0.0.1:9001\"/></cloudservice>");

        CloudService service = world.getEnterprise().getCloudServices().get("cs");
        assertEquals("http://127.0.0.1:9001", service.getEndpointValue("meta"));
        assertNull(service.getEndpointValue("file"));
    }

    @Test
    public void directFSCRouteInTheInstalledFCCConfigIsRefusedAsAMisplacedElement() throws Exception
    {
        File fcc = tmp.newFile("fcc.xml");
        Files.write(fcc.toPath(), ("<!DOCTYPE fccconfig SYSTEM \"fccconfig.dtd\">\n<fccconfig>"
            + "<parentfsc address=\"http://127.0.0.1:4544\" priority=\"0\"/>"
            + "<directfscroute resourceid=\"vol1\" siteid=\"123456789\" fscaddress=\"http://127.0.0.1:4544\" priority=\"0\"/>"
            + "</fccconfig>").getBytes(StandardCharsets.UTF_8));
        try
        {
            // A local client configuration may carry parentfsc but not directfscroute; the
            // constructor must fail with the illegal-nesting code and a message naming the element
            // and then its parent.
            new FCCConfiguration(fcc.getPath(), null, null);
            fail("a direct FSC route in a local FCC configuration was accepted");
        }
        catch (ConfigurationException e)
        {
            assertEquals(FMSConfigParser.CONFIGPARSER_ILLEGAL_ELEMENT_NESTING, e.getErrorCode());
            assertEquals("Configuration parse error nesting: directfscroute, fccconfig", e.getMessage());
        }
    }

    /** Uploads the meta file of a.dat twice; true when the old one was still there as its idle handles were closed. */
    private static boolean oldMetaFileThereWhenItsHandlesAreClosed(Volume volume) throws Exception
    {
        // Both uploads use one write ticket for a.dat on the given volume, so the second upload
        // replaces the meta file of the first.
        FSCTicketCommon ticket = FSCTicketConsumerFactory.getTicket(FSCTicketv100.genTicketAsString("v100", "0123456789abcdef0123456789abcdef",
            "1", "user1", 10, FSCTicketCommon.TICKET_TYPE_WRITE, FSCTicketCommon.BINARY_FLAG_TRUE, volume.getId(), "a.dat"), false);
        FileWriteInfo first = volume.preSaveMetaFile(ticket, FMSConsoleLogger.getInstance());
        Files.write(first.getWriteFile().toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // finish(null) completes the first upload with no callback.
        first.finish(null);

        // an idle handle on the old meta file keeps it from being deleted on some platforms
        boolean[] oldMetaStillThere = new boolean[1];
        FileWriteInfo second = volume.preSaveMetaFile(ticket, FMSConsoleLogger.getInstance());
        Files.write(second.getWriteFile().toPath(), "new".getBytes(StandardCharsets.UTF_8));
        // The callback gets the old meta file; it records whether the file still exists at that
        // moment, before the old one is deleted.
        second.finish(file -> oldMetaStillThere[0] = file.exists());

        // After finish, the target file must hold the second upload's content.
        assertEquals("new", new String(Files.readAllBytes(second.getTargetFile().toPath()), StandardCharsets.UTF_8));
        return oldMetaStillThere[0];
    }

    @Test
    public void quarantineMetaFileReuploadClosesIdleHandlesBeforeDeletingTheOldOne() throws Exception
    {
        // A quarantine volume whose command is true, which always exits 0; the next test runs the
        // same check on a plain volume.
        FMSWorld world = parseMaster("<fscgroup id=\"g\"><fsc id=\"F\" address=\"http://127.0.0.1:1\">"
            + "<quarantinevolume id=\"q\" root=\"" + tmp.newFolder("quarantine").getPath() + "\" command=\"true $SCAN_FILE\"/></fsc></fscgroup>");

        assertTrue(oldMetaFileThereWhenItsHandlesAreClosed(world.getEnterprise().getOnlyFSCs().get("F").quarantinevolume));
    }

    @Test
    public void volumeMetaFileReuploadClosesIdleHandlesBeforeDeletingTheOldOne() throws Exception
    {
        FMSWorld world = parseMaster("<fscgroup id=\"g\"><fsc id=\"F\" address=\"http://127.0.0.1:1\">"
            + "<volume id=\"v\" root=\"" + tmp.newFolder("vol").getPath() + "\"/></fsc></fscgroup>");

        assertTrue(oldMetaFileThereWhenItsHandlesAreClosed(world.getEnterprise().getOnlyFSCs().get("F").volumes.get("v")));
    }
}
