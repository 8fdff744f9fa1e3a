// STAND-IN for the FSC whole-file cache utility <FSC_HOME>/bin/FSCWholeFileCacheUtil (a program that can't be had), run by the scripts WholeFileCachePurgeManager writes.
package fsctools;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * {@code -purge -d=DIR -maxf=N -maxage=DAYS -pctfree=P -temp=DIR [-l=LOG]}: removes the cached files
 * (the files of the subfolders of DIR) older than DAYS, then the oldest files of a subfolder beyond N,
 * then the oldest readable ("r_") files while less than P percent of the disk is free.
 * {@code -clear -d=DIR [-l=LOG]}: removes every cached file. Both print the counts before and after
 * (the "Files", "Subdirs" and "Bytes" lines the purge manager reads). A later option overrides an earlier one.
 */
public final class FSCWholeFileCacheUtil
{
    private FSCWholeFileCacheUtil()
    {
    }

    public static void main(String[] args) throws IOException
    {
        boolean purge = false;
        String dir = null;
        String log = null;
        int maxFiles = Integer.MAX_VALUE;
        long maxAgeDays = Long.MAX_VALUE / 86400000L;
        int pctFree = 0;
        for (String a : args)
        {
            if (a.equals("-purge") || a.equals("-clear"))
            {
                purge = a.equals("-purge");
            }
            else if (a.startsWith("-d="))
            {
                dir = a.substring(3);
            }
            else if (a.startsWith("-l="))
            {
                log = a.substring(3);
            }
            else if (a.startsWith("-maxf="))
            {
                maxFiles = Integer.parseInt(a.substring(6));
            }
            else if (a.startsWith("-maxage="))
            {
                maxAgeDays = Long.parseLong(a.substring(8));
            }
            else if (a.startsWith("-pctfree="))
            {
                pctFree = Integer.parseInt(a.substring(9));
            }
        }
        if (dir == null)
        {
            System.err.println("usage: FSCWholeFileCacheUtil -purge|-clear -d=DIR [-maxf=N] [-maxage=DAYS] [-pctfree=P] [-temp=DIR] [-l=LOG]");
            System.exit(2);
        }
        File root = new File(dir);
        long[] before = count(root);
        List<File> all = new ArrayList<File>();
        File[] subdirs = root.listFiles(File::isDirectory);
        for (File sub : subdirs == null ? new File[0] : subdirs)
        {
            File[] files = sub.listFiles(File::isFile);
            if (files == null)
            {
                continue;
            }
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (int i = 0; i < files.length; i++)
            {
                boolean old = System.currentTimeMillis() - files[i].lastModified() > maxAgeDays * 86400000L;
                if (!purge || old || i >= maxFiles)
                {
                    files[i].delete();
                }
                else if (files[i].getName().startsWith("r_"))
                {
                    all.add(files[i]);
                }
            }
        }
        all.sort(Comparator.comparingLong(File::lastModified));
        for (File f : all)
        {
            if (root.getUsableSpace() * 100.0 / root.getTotalSpace() >= pctFree)
            {
                break;
            }
            f.delete();
        }
        long[] after = count(root);
        StringWriter sw = new StringWriter();
        PrintWriter out = new PrintWriter(sw);
        out.println((purge ? "Purge" : "Clear") + " of " + dir);
        out.println(String.format("%-10s%15s %15s %15s", "", "BEFORE", "AFTER", "REMOVED"));
        String[] labels = {"Files", "Subdirs", "Bytes"};
        for (int i = 0; i < 3; i++)
        {
            out.println(String.format("%-10s%15d %15d %15d", labels[i], before[i], after[i], before[i] - after[i]));
        }
        out.flush();
        System.out.print(sw);
        if (log != null)
        {
            try (FileWriter w = new FileWriter(log, true))
            {
                w.write(sw.toString());
            }
        }
    }

    /**
     * @return the files, subfolders and bytes under the cache folder
     */
    private static long[] count(File root)
    {
        long[] c = new long[3];
        File[] subdirs = root.listFiles(File::isDirectory);
        for (File sub : subdirs == null ? new File[0] : subdirs)
        {
            c[1]++;
            File[] files = sub.listFiles(File::isFile);
            for (File f : files == null ? new File[0] : files)
            {
                c[0]++;
                c[2] += f.length();
            }
        }
        return c;
    }
}
