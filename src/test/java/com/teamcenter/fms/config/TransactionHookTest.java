package com.teamcenter.fms.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.teamcenter.fms.external.hook.FailureHook;
import com.teamcenter.fms.external.hook.HookInput;
import com.teamcenter.fms.external.hook.InterfaceTransactionHook;
import com.teamcenter.fms.external.hook.JavaHookRunner;
import com.teamcenter.fms.external.hook.MoveFileHook;
import com.teamcenter.fms.external.hook.VirusScannerInvoker;
import com.teamcenter.fms.external.hook.VirusTestFileUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCHookErrorInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The transaction hook an FSC's configuration names is loaded from its jar when the FSC reads the
 * configuration, and runs on an uploaded file as the upload path runs it (the file under its
 * temporary name, its place in the volume, its GUID); a quarantine volume's scan command is run by
 * VirusScannerInvoker on the uploaded file.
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

    /** A hook jar holding the sample hooks. */
    private File hookJar() throws IOException
    {
        File jar = tmp.newFile("hooks.jar");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath())))
        {
            for (Class<?> c : new Class<?>[] { InterfaceTransactionHook.class, MoveFileHook.class, FailureHook.class })
            {
                String name = c.getName().replace('.', '/') + ".class";
                out.putNextEntry(new JarEntry(name));
                try (InputStream in = c.getClassLoader().getResourceAsStream(name))
                {
                    in.transferTo(out);
                }
            }
        }
        return jar;
    }

    @Test
    public void hookFromFscConfigRunsOnUploadedFile() throws Exception
    {
        File jar = hookJar();
        FSC fsc = fsc("<transactionhook jarlocation=\"" + jar.getPath() + "\" classpath=\"" + MoveFileHook.class.getName()
            + "\" event=\"upload\"/>");
        fsc.generateHookDefinitions();

        File uploaded = tmp.newFile("upload.tmp");
        write(uploaded, "uploaded data");
        File target = new File(tmp.getRoot(), "vol/file.dat");
        FSCHookErrorInfo result = JavaHookRunner.execute(fsc.getTransactionHook().getHookDefinition(),
            new HookInput(uploaded, target, "guid1", "F", null));

        assertNull(result);
        assertFalse(uploaded.exists());
        assertEquals("uploaded data", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failingHookReportsItsResult() throws Exception
    {
        FSC fsc = fsc("<transactionhook jarlocation=\"" + hookJar().getPath() + "\" classpath=\"" + FailureHook.class.getName()
            + "\" event=\"upload\"/>");
        fsc.generateHookDefinitions();

        File uploaded = tmp.newFile("upload.tmp");
        FSCHookErrorInfo result = JavaHookRunner.execute(fsc.getTransactionHook().getHookDefinition(),
            new HookInput(uploaded, new File(tmp.getRoot(), "vol/file.dat"), "guid1", "F", null));

        assertEquals(FSCConstants.ERROR_HOOK_FAILURE.errorCode, result.errorCode);
        assertTrue(result.getHookResultCode() != 0);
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
