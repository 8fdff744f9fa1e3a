package com.teamcenter.fms.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;

/**
 * Folder helpers of the volumes, and the check for files encrypted by a third-party encryption
 * product. No such product's file format is known to this build: the callers peek at the first
 * bytes (the stream upload sizes its PushbackInputStream by the buffer size, which must be positive),
 * but no file counts as encrypted.
 */
public final class FileUtil
{
    private static final int ENCRYPTED_FILE_CHECK_BUFFER_SIZE = 512;

    private FileUtil()
    {
    }

    /**
     * @return How many leading bytes the encrypted-file check reads; 0 when there is no check.
     */
    public static int getEncryptedFileCheckBufferSize()
    {
        return ENCRYPTED_FILE_CHECK_BUFFER_SIZE;
    }

    /**
     * @param size The length of a file.
     * @return Whether a file of this length can be an encrypted file.
     */
    public static boolean isEncryptedFileSize(final long size)
    {
        return ENCRYPTED_FILE_CHECK_BUFFER_SIZE > 0 && size >= ENCRYPTED_FILE_CHECK_BUFFER_SIZE;
    }

    /**
     * @param leadingBytes The first getEncryptedFileCheckBufferSize() bytes of a file.
     * @return Whether they are the header of an encrypted file.
     */
    public static boolean isEncryptedFileFromBytes(final byte[] leadingBytes)
    {
        return false;
    }

    /**
     * @return Whether the file is encrypted.
     */
    public static boolean isEncryptedFile(final File file)
    {
        if (!isEncryptedFileSize(file.length()))
        {
            return false;
        }
        final byte[] leadingBytes = new byte[ENCRYPTED_FILE_CHECK_BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file))
        {
            int read = 0;
            while (read < leadingBytes.length)
            {
                final int n = in.read(leadingBytes, read, leadingBytes.length - read);
                if (n < 0)
                {
                    return false;
                }
                read += n;
            }
        }
        catch (final IOException e)
        {
            return false;
        }
        return isEncryptedFileFromBytes(leadingBytes);
    }

    /**
     * Counts the files under a folder, sub-folders included.
     * @param dir The folder.
     * @param includeDirs Whether sub-folders count too.
     */
    public static long getFileCountForDir(final File dir, final boolean includeDirs)
    {
        final File[] entries = dir.listFiles();
        if (entries == null)
        {
            return 0;
        }
        long count = 0;
        for (final File entry : entries)
        {
            if (Files.isDirectory(entry.toPath(), LinkOption.NOFOLLOW_LINKS))
            {
                if (includeDirs)
                {
                    count++;
                }
                count += getFileCountForDir(entry, includeDirs);
            }
            else
            {
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes the empty sub-folders of a folder, deepest first, then the folder itself if it is
     * empty by then. Folders that hold files stay.
     * @return Whether the folder is gone.
     */
    public static boolean deleteDirAndEmptySubdirs(final File dir)
    {
        final File[] entries = dir.listFiles();
        if (entries == null)
        {
            return !dir.exists();
        }
        for (final File entry : entries)
        {
            if (Files.isDirectory(entry.toPath(), LinkOption.NOFOLLOW_LINKS))
            {
                deleteDirAndEmptySubdirs(entry);
            }
        }
        return dir.delete();
    }
}
