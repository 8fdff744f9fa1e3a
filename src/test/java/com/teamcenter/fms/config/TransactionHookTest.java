package com.teamcenter.fms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teamcenter.fms.external.hook.VirusScannerInvoker;
import com.teamcenter.fms.external.hook.VirusTestFileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A quarantine volume's scan command is run by VirusScannerInvoker on an uploaded file (the
 * transaction hook runs on an upload in FSCServerTest).
 */
public class TransactionHookTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String oldFmsHome;

    @Before
    public void setFmsHome() throws IOException
    {
        oldFmsHome = System.getProperty("fms.home");
        System.setProperty("fms.home", tmp.newFolder("fmshome").getPath());
    }

    @After
    public void restoreFmsHome()
    {
        if (oldFmsHome == null)
            System.clearProperty("fms.home");
        else
            System.setProperty("fms.home", oldFmsHome);
    }

    private static void write(File f, String text) throws IOException
    {
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The FSC "F" of a master configuration with the given elements, as the FSC reads it at start. */
    private FSC fsc(String elements) throws Exception
    {
        File master = tmp.newFile("fmsmaster.xml");
        write(master, "<!DOCTYPE fmsworld SYSTEM \"fmsmasterconfig.dtd\">\n<fmsworld><fmsenterprise id=\"1\"><fscgroup id=\"g\">"
            + "<fsc id=\"F\" address=\"http://127.0.0.1:1\" ismaster=\"true\">"
            + "<volume id=\"v\" root=\"" + tmp.newFolder("vol").getPath() + "\"/>" + elements
            + "</fsc></fscgroup></fmsenterprise></fmsworld>");
        File local = tmp.newFile("fsc.xml");
        write(local, "<!DOCTYPE fscconfig SYSTEM \"fmsmasterconfig.dtd\">\n<fscconfig><fsc id=\"F\"/><fscmaster serves=\"true\"/></fscconfig>");
        return new FSCConfiguration(master.getPath(), local.getPath(), FMSConsoleLogger.getInstance()).getFSC("F");
    }

    @Test
    public void quarantineVolumeScanCommandIsRun() throws Exception
    {
        File scanner = tmp.newFile("scan.sh");
        // exits 1 when the file holds the anti-virus test signature, else 0
        write(scanner, "grep -q EICAR \"$1\" && exit 1\nexit 0\n");
        FSC fsc = fsc("<quarantinevolume id=\"q\" root=\"" + tmp.newFolder("quarantine").getPath()
            + "\" command=\"sh " + scanner.getPath() + " $SCAN_FILE\" timeout=\"10\"/>");
        QuarantineVolume quarantine = fsc.quarantinevolume;

        File clean = tmp.newFile("clean.dat");
        write(clean, "clean data");
        assertEquals(0, new VirusScannerInvoker(clean, "guid1", quarantine.getCommand(), quarantine.getTimeout()).invokeVirusScanner());

        File infected = new File(tmp.getRoot(), "infected.dat");
        assertTrue(VirusTestFileUtil.createEICARFile(infected));
        assertEquals(1, new VirusScannerInvoker(infected, "guid2", quarantine.getCommand(), quarantine.getTimeout()).invokeVirusScanner());
    }
}
