package com.teamcenter.fms.files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The encrypted-file check that marks an upload X-Encrypted-File: a file in the form the
 * decrypting plug-in reads counts as encrypted, plain files and short files do not.
 */
public class FileUtilTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void onlyFilesWithTheEncryptionHeaderCountAsEncrypted() throws Exception
    {
        // The path is relative to the working directory, so the test must run from the project
        // root.
        assertTrue(FileUtil.isEncryptedFile(new File("examples/mock-decrypt/sample.mock")));

        final File plain = tmp.newFile("plain.txt");
        // 8192 zero bytes are long enough to hold a header but do not start with one.
        Files.write(plain.toPath(), new byte[8192]);
        assertFalse(FileUtil.isEncryptedFile(plain));

        final File shortFile = tmp.newFile("short.mock");
        // This file starts like the header but is far shorter than the 4096-byte header of the
        // mock format, so it does not count.
        Files.write(shortFile.toPath(), "MockCrypt bytes=3\0abc".getBytes("ISO-8859-1"));
        assertFalse(FileUtil.isEncryptedFile(shortFile));
    }
}
