package com.teamcenter.fms.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

/**
 * File permissions and file operations of the FMS caches and volumes. A volume file is "locked"
 * by making it read-only and "unlocked" by making it writable by its owner again. Where the file
 * system has POSIX permissions they are set exactly; elsewhere the java.io.File flags are used.
 * The methods report failure by their result and do not throw, except copyFile.
 */
public final class FmsFilePermission
{
    /**
     * 0700.
     */
    private static final Set<PosixFilePermission> USER_ONLY_DIR = EnumSet.of(PosixFilePermission.OWNER_READ,
            PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_EXECUTE);

    private FmsFilePermission()
    {
    }

    private static PosixFileAttributeView posix(final File file)
    {
        // Null on file systems without POSIX attributes (e.g. NTFS). The methods then fall back to
        // the java.io.File flags.
        return Files.getFileAttributeView(file.toPath(), PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
    }

    /**
     * Gives the owner alone access: rwx------ (0700), for a folder and a file alike (the whole-file
     * cache runs the scripts it protects this way).
     */
    public static boolean setDirUserOnly(final String path)
    {
        final File file = new File(path);
        if (!file.exists())
        {
            return false;
        }
        final PosixFileAttributeView view = posix(file);
        try
        {
            if (view != null)
            {
                view.setPermissions(USER_ONLY_DIR);
                return true;
            }
        }
        catch (final IOException e)
        {
            return false;
        }
        // Each bit is first cleared for everyone and then given to the owner alone. In the reverse
        // order nobody would keep it. A failed clear skips the grant through &&, and the result is
        // false.
        boolean ok = file.setReadable(false, false) && file.setReadable(true, true);
        ok &= file.setWritable(false, false) && file.setWritable(true, true);
        ok &= file.setExecutable(false, false) && file.setExecutable(true, true);
        return ok;
    }

    /**
     * Gives everyone full access: rwxrwxrwx for a folder, rw-rw-rw- for a file.
     */
    public static boolean setDirFullAccess(final String path)
    {
        final File file = new File(path);
        if (!file.exists())
        {
            return false;
        }
        final PosixFileAttributeView view = posix(file);
        try
        {
            if (view != null)
            {
                // Starts from 0777; a file loses the execute bits and ends at 0666.
                final Set<PosixFilePermission> perms = EnumSet.allOf(PosixFilePermission.class);
                if (!file.isDirectory())
                {
                    perms.remove(PosixFilePermission.OWNER_EXECUTE);
                    perms.remove(PosixFilePermission.GROUP_EXECUTE);
                    perms.remove(PosixFilePermission.OTHERS_EXECUTE);
                }
                view.setPermissions(perms);
                return true;
            }
        }
        catch (final IOException e)
        {
            return false;
        }
        // A file's execute flags are left as they were.
        boolean ok = file.setReadable(true, false) && file.setWritable(true, false);
        if (file.isDirectory())
        {
            ok &= file.setExecutable(true, false);
        }
        return ok;
    }

    /**
     * Takes every write permission away.
     */
    public static boolean setFileReadOnly(final String path)
    {
        return setFileReadOnly(new File(path));
    }

    /**
     * Takes every write permission away.
     */
    public static boolean setFileReadOnly(final File file)
    {
        if (!file.exists())
        {
            return false;
        }
        final PosixFileAttributeView view = posix(file);
        try
        {
            if (view != null)
            {
                // Only the write bits go and read and execute stay, e.g. 0755 becomes 0555 and
                // 0644 becomes 0444.
                final Set<PosixFilePermission> perms = view.readAttributes().permissions();
                perms.remove(PosixFilePermission.OWNER_WRITE);
                perms.remove(PosixFilePermission.GROUP_WRITE);
                perms.remove(PosixFilePermission.OTHERS_WRITE);
                view.setPermissions(perms);
                return true;
            }
        }
        catch (final IOException e)
        {
            return false;
        }
        // Clears the write flag for everyone.
        return file.setWritable(false, false);
    }

    /**
     * Lets the owner write the file.
     */
    public static boolean setFileWritable(final String path)
    {
        return setFileWritable(new File(path));
    }

    /**
     * Lets the owner write the file.
     */
    public static boolean setFileWritable(final File file)
    {
        if (!file.exists())
        {
            return false;
        }
        final PosixFileAttributeView view = posix(file);
        try
        {
            if (view != null)
            {
                final Set<PosixFilePermission> perms = view.readAttributes().permissions();
                // Only the owner's write bit is added, e.g. 0444 becomes 0644. Group and others do
                // not get write back.
                perms.add(PosixFilePermission.OWNER_WRITE);
                view.setPermissions(perms);
                return true;
            }
        }
        catch (final IOException e)
        {
            return false;
        }
        return file.setWritable(true, true);
    }

    /**
     * Locks a volume file against change: makes it read-only.
     */
    public static boolean lock(final File file)
    {
        return setFileReadOnly(file);
    }

    /**
     * Unlocks a volume file: lets its owner write (and so replace or delete) it.
     */
    public static boolean unlock(final File file)
    {
        return setFileWritable(file);
    }

    /**
     * Sets the modification and access times of a file to now, creating it if missing.
     */
    public static boolean touch(final String path)
    {
        return touch(new File(path));
    }

    /**
     * Sets the modification and access times of a file to now, creating it if missing.
     */
    public static boolean touch(final File file)
    {
        // Whole seconds, so the times set lose any fraction of a second.
        return touch(file, System.currentTimeMillis() / 1000);
    }

    /**
     * Sets the modification and access times of a file, creating it if missing.
     * @param time The time in seconds since 1970, as accessTime returns it.
     */
    public static boolean touch(final String path, final long time)
    {
        return touch(new File(path), time);
    }

    private static boolean touch(final File file, final long time)
    {
        try
        {
            // A missing file is created empty. If it cannot be created, no times are set.
            if (!file.exists() && !file.createNewFile())
            {
                return false;
            }
            final FileTime fileTime = FileTime.from(time, java.util.concurrent.TimeUnit.SECONDS);
            // This view follows links, so a link's target is touched.
            Files.getFileAttributeView(file.toPath(), java.nio.file.attribute.BasicFileAttributeView.class)
                    .setTimes(fileTime, fileTime, null);
            return true;
        }
        catch (final IOException e)
        {
            return false;
        }
    }

    /**
     * @return The last access time of the file in seconds since 1970 (what the callers scale by
     *         1000), Long.MAX_VALUE when it cannot be read.
     */
    public static long accessTime(final File file)
    {
        try
        {
            return Files.readAttributes(file.toPath(), BasicFileAttributes.class).lastAccessTime().to(java.util.concurrent.TimeUnit.SECONDS);
        }
        catch (final IOException e)
        {
            // Long.MAX_VALUE makes a file whose time cannot be read look the most recently
            // accessed.
            return Long.MAX_VALUE;
        }
    }

    /**
     * @return The last access time of the file in seconds since 1970, Long.MAX_VALUE when it
     *         cannot be read.
     */
    public static long accessTime(final String path)
    {
        return accessTime(new File(path));
    }

    /**
     * Copies a file, replacing the destination.
     * @return The number of bytes copied.
     * @throws IOException When the source cannot be read or the destination written.
     */
    public static long copyFile(final String source, final String destination) throws IOException
    {
        try (FileInputStream in = new FileInputStream(source);
                FileOutputStream out = new FileOutputStream(destination))
        {
            final FileChannel src = in.getChannel();
            final FileChannel dst = out.getChannel();
            // The size is read once, so bytes added to the source during the copy are not copied.
            final long size = src.size();
            long copied = 0;
            while (copied < size)
            {
                // transferTo may move fewer bytes than asked for, so this loops. It stops on 0, so
                // the count returned can be less than size.
                final long n = src.transferTo(copied, size - copied, dst);
                if (n <= 0)
                {
                    break;
                }
                copied += n;
            }
            return copied;
        }
    }

    /**
     * Deletes a file, making it writable first when needed.
     * @return Whether the file is gone.
     */
    public static boolean deleteFile(final File file)
    {
        if (!file.exists())
        {
            return true;
        }
        // A plain delete is tried first. The file is made writable only when that fails, as for a
        // locked file on Windows.
        if (file.delete())
        {
            return true;
        }
        // If the second delete also fails, the file stays writable.
        setFileWritable(file);
        return file.delete();
    }

    /**
     * Deletes a file, making it writable first when needed.
     * @return Whether the file is gone.
     */
    public static boolean deleteFile(final String path)
    {
        return deleteFile(new File(path));
    }

    /**
     * Deletes what a folder holds.
     * @param dir The folder.
     * @param removeDir Whether to delete the folder itself too.
     * @param recursive Whether to delete sub-folders with their contents (otherwise only the
     *            files directly in the folder go).
     * @return Whether everything that was to go is gone.
     */
    public static boolean cleanDirectory(final File dir, final boolean removeDir, final boolean recursive)
    {
        final File[] entries = dir.listFiles();
        if (entries == null)
        {
            return !dir.exists();
        }
        boolean ok = true;
        for (final File entry : entries)
        {
            final Path path = entry.toPath();
            // A link to a folder is not followed; it is removed as a link, and its target's
            // contents stay.
            if (Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS))
            {
                if (recursive)
                {
                    // Sub-folders go with their contents. Without recursive they stay, and
                    // removeDir then fails for this folder.
                    ok &= cleanDirectory(entry, true, true);
                }
            }
            else
            {
                ok &= deleteFile(entry);
            }
        }
        if (removeDir)
        {
            // File.delete removes only an empty folder, so anything left makes this false.
            ok &= deleteFile(dir);
        }
        return ok;
    }
}
