package com.teamcenter.fms.files;

import com.teamcenter.fms.config.FMSLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/**
 * File, folder and disk statistics for the FSC admin stat commands, as "name=value" pairs
 * separated by commas.
 */
public final class FmsStat
{
    /**
     * 1 MB = 1,048,576 bytes. Integer division rounds down, e.g. 1,572,864 bytes gives 1.
     */
    private static final long BYTES_PER_MB = 1024L * 1024L;

    private FmsStat()
    {
    }

    /**
     * @param path A folder on the disk.
     * @return "totalBytesInVol=M,totalFreeInVol=N": the size and the free space of the disk in MB;
     *         null when the folder does not exist.
     */
    public static String getVolumeStats(final String path)
    {
        final File dir = new File(path);
        if (!dir.exists())
        {
            return null;
        }
        // The usable space is what this JVM may write, which can be less than the free space.
        return "totalBytesInVol=" + (dir.getTotalSpace() / BYTES_PER_MB) + ",totalFreeInVol="
                + (dir.getUsableSpace() / BYTES_PER_MB);
    }

    /**
     * @param path A file.
     * @return "lastAccessDate=T,fileSize=N" (T in milliseconds since 1970); fileSize=-1 when the
     *         file does not exist.
     */
    public static String getAccessDateAndSize(final String path)
    {
        final File file = new File(path);
        if (!file.exists())
        {
            // A missing file reports the current time as its access date.
            return "lastAccessDate=" + System.currentTimeMillis() + ",fileSize=-1";
        }
        // Seconds times 1000 gives milliseconds with the fraction of a second lost, e.g.
        // 1700000000 becomes 1700000000000.
        return "lastAccessDate=" + FmsFilePermission.accessTime(file) * 1000L + ",fileSize=" + file.length();
    }

    /**
     * @param path A file or folder.
     * @return "filetype=T,cdate=C,mdate=M,adate=A,filename=F,fileSize=N": type 1 for a file, 2 for
     *         a folder, 0 for anything else, dates in milliseconds since 1970; "filetype=-1" when
     *         it cannot be read.
     */
    public static String getFileStats(final String path)
    {
        final File file = new File(path);
        final BasicFileAttributes attrs;
        try
        {
            // Links are followed, so a link reports its target's type, dates and size.
            attrs = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        }
        catch (final IOException e)
        {
            return "filetype=-1";
        }
        // 0 covers anything that is neither a file nor a folder, such as a device.
        final int type = attrs.isRegularFile() ? 1 : (attrs.isDirectory() ? 2 : 0);
        return "filetype=" + type + ",cdate=" + attrs.creationTime().toMillis() + ",mdate="
                + attrs.lastModifiedTime().toMillis() + ",adate=" + attrs.lastAccessTime().toMillis() + ",filename="
                + file.getName() + ",fileSize=" + attrs.size();
    }

    /**
     * Adds up the files and folders under a folder.
     * @param scratchDir A folder for working files (the walk needs none).
     * @param dir The folder to measure.
     * @param logger Receives the entries that cannot be read.
     * @return The totals.
     * @throws IOException When the folder cannot be walked.
     */
    public static DirectoryTotals getDirectorySize(final File scratchDir, final File dir, final FMSLogger logger)
            throws IOException
    {
        final DirectoryTotals totals = new DirectoryTotals();
        Files.walkFileTree(dir.toPath(), new SimpleFileVisitor<Path>()
        {
            @Override
            public FileVisitResult preVisitDirectory(final Path d, final BasicFileAttributes attrs)
            {
                // The measured folder itself is not counted; a folder holding one sub-folder gives
                // totalDirs=1.
                if (!d.equals(dir.toPath()))
                {
                    totals.directories++;
                }
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(final Path f, final BasicFileAttributes attrs)
            {
                // Links are not followed by the walk, so a link counts as a file with the link's
                // own size.
                totals.files++;
                totals.bytes += attrs.size();
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFileFailed(final Path f, final IOException e)
            {
                // Entries that cannot be read are skipped, so the totals leave them out. logger
                // may be null.
                if (logger != null && logger.isWarn())
                {
                    logger.warn("Cannot read '" + f + "': " + e.getMessage());
                }
                return FileVisitResult.CONTINUE;
            }
        });
        return totals;
    }

    /**
     * The totals of a folder.
     */
    public static final class DirectoryTotals
    {
        private long files;
        private long directories;
        private long bytes;

        /**
         * @return "totalFiles=F,totalDirs=D,totalBytes=B".
         */
        public String getAsNVResponse()
        {
            return "totalFiles=" + files + ",totalDirs=" + directories + ",totalBytes=" + bytes;
        }
    }
}
