/*
 * Produces a comma-separated inventory of the regular files under a volume root and writes it to a
 * file inside that root. reviewVolumeContents first checks that the output path stays within the
 * root. It then lists files into a temporary file with a platform command, either a Windows
 * scanner or /bin/sh find. It reads that listing back, re-checks each entry and writes one record
 * per file, then deletes the temporary listing. The class also carries the request-string builder
 * and the parameter check used by its subclasses, which supply the command string and arity.
 */
package com.teamcenter.fms.servercache.obsoleteAdminCommands;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.admincommands.MapCommand;
import com.teamcenter.fms.util.DiskOS;
import com.teamcenter.fms.util.WindowsDirScanner;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

public abstract class ReviewVolumeContentsCommon extends MapCommand
{
    protected static final int MIN_ARGS_ADD = 3;
    protected static final int MAX_ARGS_ADD = 4;

    protected static final String RELATIVEPATH_KEY = "relativepath";

    private static final boolean IS_WINDOWS = (File.separatorChar == '\\');
    private static final String TRANSIENT_SUBDIR="transient/review_vol";

    public ReviewVolumeContentsCommon()
    {
        // do not instantiate base class
        throw new UnsupportedOperationException();
    }

    public ReviewVolumeContentsCommon(String cmdString, int minargs, int maxargs)
    {
    	super(cmdString, minargs, maxargs);
    }

    @Override
    protected String getFullCmdStr(String targetFsc, List args)
    {
        // Uses the same layout as the other command bases: the target, the command, then the
        // arguments joined by ';'. For example, "fsc1", "cmd" and ["v","p"] give "fsc1/cmd/v;p".
        StringBuffer sb = new StringBuffer(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');
        if(args != null)
        {
            for(int i=0;i<args.size();i++)
            {
                if(i>0)
                    sb.append(';');
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    public static boolean checkForRequiredArgs(Map<String, String>mapParams )
    {
        String relativePath = mapParams.get(RELATIVEPATH_KEY);
        String volumeId     = mapParams.get("volumeid");
        String entId = mapParams.get("enterpriseid");
        // Enterprise id, volume id and relative path must all be non-null. An empty string still
        // counts as present.
        if (entId != null && volumeId != null && relativePath != null)
        	return true;
        else
        	return false;
    }

    /**
     * Quotes a string for safe use as a single argument in a /bin/sh command line.
     */
    private static String shellQuote(String value)
    {
        // Each embedded quote becomes '\'' (close the quote, an escaped quote, reopen). So a'b
        // becomes 'a'\''b', and the shell sees a single word with no expansion.
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Returns true if the given file lies within the given base directory.
     */
    private static boolean isInsideDirectory(File baseDir, File file) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling such as /vol/data2 from matching the base
        // /vol/data. Canonical paths resolve ".." and symbolic links first. The base directory
        // itself does not count as inside.
        if (!basePath.endsWith(File.separator))
            basePath = basePath + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Produces a file containing the listing, sizes, and last modification times for all files within a directory.
     * <rootDirectoryName>/<relativeFilePath> will be populated with a comma delimited file
     * listing with the following format per line:
     * relative path, size in KB (rounded), last modification time in seconds
     * 
     * @param logger The logger used for this request
     * @param fscReq The request context, used to locate the temporary directory
     * @param rootDirectoryName  The directory whose files are listed.
     * @param relativeFilePath Path of the output file, relative to the root directory.
     * @return Output file
     * @throws IOException
     * @throws InterruptedException
     */
    protected File reviewVolumeContents(Log logger, FSCRequestContext fscReq, String rootDirectoryName, String relativeFilePath) throws IOException, InterruptedException,
                    Exception
    {
        File dir = new File(rootDirectoryName);
        String filename = rootDirectoryName + File.separator + relativeFilePath;
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        File volumeContents = null;
        // + 1 to move past the path separator
        int beginindex = dir.getAbsolutePath().length() + 1;
        try
        {
            if (dir.isDirectory())
            {
                File newFile = new File(filename);
                // This check runs before mkdirs, so no directory outside the root is created for a
                // path such as ../x.
                if (!isInsideDirectory(dir, newFile))
                {
                    throw new IOException("Output path is outside the root directory: " + relativeFilePath);
                }
                newFile.getParentFile().mkdirs();

                File tempDir = fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR, getLogWrapper());

                if (IS_WINDOWS)
                {
                    WindowsDirScanner.WinCmdResult winResult =
                        WindowsDirScanner.execCmd("dir /S /B", dir, tempDir, getLogWrapper());
                    DiskOS.ExecResult result = winResult.getResult();
                    volumeContents = winResult.getOutputFile();

                    // A failing scan is only logged. Processing continues with whatever the
                    // listing file holds.
                    if (result.getExitCode() != 0)
                    {
                        if (logger.isWarn())
                            logger.warn(result.generateLogMsg());
                    }
                }
                else
                {
                    // With -follow, find descends through symbolic links. It prints regular files
                    // one per line into this temporary file.
                    volumeContents = File.createTempFile("__rv_contents_", "_.txt", tempDir);

                    String[] cmd =
                        { "/bin/sh", "-c", "find " + shellQuote(dir.getAbsolutePath()) + " -follow -type f -print > "
                                        + shellQuote(volumeContents.getAbsolutePath()) };

                    DiskOS.ExecResult result = DiskOS.execCmd(cmd);

                    if (result.getExitCode() != 0)
                    {
                        if (logger.isWarn())
                            logger.warn(result.generateLogMsg());
                    }
                }

                // The output file is opened only after the scan, so a newly created output file is
                // not in its own listing. Any existing content is overwritten.
                bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(filename), "UTF-8"));
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(volumeContents), "UTF-8"));

                String sCurrentLine = null;
                while ((sCurrentLine = bufferedReader.readLine()) != null)
                {
                    File f = new File(sCurrentLine);
                    // Each entry is re-checked because it may have gone away since the scan, or
                    // may not be a regular file.
                    if (f.isFile())
                    {
                        // Size is rounded to the nearest KB, half up: 1535 bytes gives
                        // (1535+512)/1024 = 1, and 1536 gives 2. Time is in whole seconds since
                        // the epoch.
                        String record = f.getAbsolutePath().substring(beginindex) 
                                        + "," 
                                        + ((f.length() + 512) / 1024) 
                                        + "," 
                                        + ((f.lastModified() / 1000));

                        bufferedWriter.write(record);
                        bufferedWriter.newLine();
                    }
                }
            }
            bufferedWriter.flush();
        }
        finally
        {
            // Close failures are swallowed so that cleanup continues to the deletion below.
            if (bufferedWriter != null)
            {
                try
                {
                    bufferedWriter.close();
                }
                catch (IOException e)
                {
                }
            }
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (IOException e)
                {
                }
            }
            // A listing that cannot be deleted is reported only at debug level and does not fail
            // the call.
            if ((volumeContents != null) && !volumeContents.delete())
            {
                if (logger.isDebug())
                    logger.debug("Unable to delete file: " + volumeContents.getAbsolutePath());

            }
        }

        // return the listing file
        return new File(filename);
    }
}
