package com.teamcenter.fms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A client gets the FSCs of the most specific clientmap its address falls in.
 */
public class ClientMapTableTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theMostSpecificClientMapWins() throws Exception
    {
        File master = tmp.newFile("fmsmaster.xml");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n"
            + "<fmsworld><fmsenterprise id=\"1\"><fscgroup id=\"g\">\n"
            + "<fsc id=\"F1\" address=\"http://localhost:4544\"/>\n"
            + "<fsc id=\"F2\" address=\"http://localhost:4545\" ismaster=\"false\"/>\n"
            + "<fsc id=\"F3\" address=\"http://localhost:4546\" ismaster=\"false\"/>\n"
            + "<clientmap subnet=\"0.0.0.0\" mask=\"0.0.0.0\"><assignedfsc fscid=\"F1\"/></clientmap>\n"
            + "<clientmap subnet=\"10.1.0.0\" mask=\"255.255.0.0\"><assignedfsc fscid=\"F2\"/></clientmap>\n"
            + "<clientmap cidr=\"10.1.2.0/24\"><assignedfsc fscid=\"F3\"/></clientmap>\n"
            + "</fscgroup></fmsenterprise></fmsworld>\n";
        try (FileOutputStream os = new FileOutputStream(master))
        {
            os.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        FMSWorld world = new FMSConfigParser().parseMasterConfig(master.getPath());
        ClientMapTable table = new ClientMapTable(world.getEnterprise().getFscGroups(), FMSConsoleLogger.getInstance());

        assertEquals("F3", table.getAssignedFSC(InetAddress.getByName("10.1.2.7")).getFscId());
        assertEquals("F2", table.getAssignedFSC(InetAddress.getByName("10.1.9.7")).getFscId());
        assertEquals("F1", table.getAssignedFSC(InetAddress.getByName("192.168.0.1")).getFscId());
        assertTrue(table.doesFCCIPMapToFSC(InetAddress.getByName("10.1.2.7"), "F1"));
        assertFalse(table.doesFCCIPMapToFSC(InetAddress.getByName("192.168.0.1"), "F2"));
    }
}
