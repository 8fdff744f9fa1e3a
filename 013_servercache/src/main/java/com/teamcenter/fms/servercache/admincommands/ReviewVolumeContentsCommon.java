/*
 * Lists each file under a volume root and writes a report with one line per file: path relative to
 * the root, size in kilobytes and last-modified time in seconds. The relative output path is first
 * checked to stay inside the root. A shell command then writes the raw listing to a temporary file
 * under transient/review_vol: dir on Windows, find elsewhere. That listing is read back line by
 * line, filtered to regular files and formatted into the report, and the temporary file is deleted
 * in a finally block. The class also rebuilds the semicolon-joined command path and checks for
 * enterprise id, volume id and relative path.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.util.DiskOS;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public abstract class ReviewVolumeContentsCommon extends MapCommand {

    /*************************************************
     * Protected Constants
     *************************************************/
    protected static final int MIN_ARGS_ADD = 3;
    protected static final int MAX_ARGS_ADD = 4;

    protected static final String RELATIVEPATH_KEY = "relativepath";

    /*************************************************
     * Private Constants
     *************************************************/

    private static final boolean IS_WINDOWS = (File.separatorChar == '\\');

    private static final String TRANSIENT_SUBDIR = "transient/review_vol";

    /*************************************************
     * Constructors
     *************************************************/

    public ReviewVolumeContentsCommon() {
        throw new UnsupportedOperationException();
    }

    public ReviewVolumeContentsCommon(String cmdString, int minargs, int maxargs) {
        super(cmdString, minargs, maxargs);
    }

    /*************************************************
     * Command specific methods
     *************************************************/

    @Override
    protected String getFullCmdStr(String targetFsc, List args) {
        // Produces target/command/arg1;arg2, or a bare trailing slash when args is null or empty.
        StringBuffer sb = new StringBuffer(targetFsc);
        sb.append('/').append(getCmdStr()).append('/');
        if (args != null) {
            for (int i = 0; i < args.size(); i++) {
                if (i > 0) {
                    sb.append(';');
                }
                sb.append(args.get(i));
            }
        }
        return sb.toString();
    }

    /*************************************************
     * Helper methods
     *************************************************/

    public static boolean checkForRequiredArgs(Map mapParams) {
        String relativePath = (String) mapParams.get(RELATIVEPATH_KEY);
        String volumeId = (String) mapParams.get("volumeid");
        String entId = (String) mapParams.get("enterpriseid");
        // All three keys are required; if any one is missing the check fails.
        if( (entId == null) || (volumeId == null) || (relativePath == null) ) {
            return false;
        }
        return true;
    }

    /**
     *
     * @param fscReq
     * @param rootDirectoryName
     * @return Creates a file containing the contents of the directory rootDirectoryName,
     *    and returns it.
     */
    protected File reviewVolumeContents(Log logger, FSCRequestContext fscReq, String rootDirectoryName, String relativeFilePath)
        throws IOException, InterruptedException, Exception
    {
        File dir = new File(rootDirectoryName);
        // The report file lives under the root itself, at the root plus a separator plus the
        // relative path.
        String filename = rootDirectoryName + File.separator + relativeFilePath;
        // Stops relative paths such as ../x that resolve outside the root. The check runs before
        // any directory is created or any file is written.
        if (!isInsideDirectory(new File(rootDirectoryName + File.separator), new File(filename))) {
            throw new IOException("Relative path is outside the volume root: " + relativeFilePath);
        }
        BufferedWriter bufferedWriter = null;
        BufferedReader bufferedReader = null;
        File volumeContents = null;
        // Offset that strips the root and the separator after it from each listed path: for root
        // /vol (length 4) it is 5, so /vol/a/b.txt becomes a/b.txt.
        int beginindex = dir.getAbsolutePath().length() + 1;

        try {
            // List the volume contents recursively into a temporary file
            if (dir.isDirectory()) {
                File newFile = new File(filename);
                // Creates the report's missing parent directories so the FileWriter below can open
                // it.
                newFile.getParentFile().mkdirs();
                volumeContents = File.createTempFile("__rv_contents_", "_.txt" ,
                                                     fscReq.getFSCConfig().getLocalTempDir(TRANSIENT_SUBDIR,
                                                                                           getLogWrapper()));
                if(IS_WINDOWS)
                {
                    String[] cmd = new String[3];
                    cmd[0] = "cmd";
                    cmd[1] = "/c";
                    // Quotes keep paths with spaces as one argument; /S recurses and /B prints
                    // bare full paths, one per line.
                    cmd[2] = "dir /S /B \"" + dir.getAbsolutePath() + "\" > \"" + volumeContents.getAbsolutePath() + "\"";
                    DiskOS.ExecResult result = DiskOS.execCmd(cmd);
                    // A non-zero exit code is only logged; whatever listing was written is still
                    // processed.
                    if (result.getExitCode() != 0) {
                        if (logger.isWarn())
                            logger.warn(result.generateLogMsg());
                    }
                }
                else
                {
                    String[] cmd = new String[3];
                    cmd[0] = "/bin/sh";
                    cmd[1] = "-c";
                    // -follow makes find descend through symbolic links, and -type f keeps only
                    // regular files.
                    cmd[2] = "find \"" + dir.getAbsolutePath() + "\" -follow -type f -print" +
                                   " > \"" + volumeContents.getAbsolutePath() + "\"";
                    DiskOS.ExecResult result = DiskOS.execCmd(cmd);
                    if (result.getExitCode() != 0) {
                        if (logger.isWarn())
                            logger.warn(result.generateLogMsg());
                    }
                }

                bufferedWriter = new BufferedWriter(new FileWriter(filename));
                bufferedReader = new BufferedReader(new FileReader(volumeContents));
                String sCurrentLine = null;

                // Now get the details of each file in the directory
                while ((sCurrentLine = bufferedReader.readLine()) != null) {
                    File f = new File(sCurrentLine);
                    // Each line is re-checked because the Windows listing also contains
                    // directories, and an entry may have gone since the listing ran.
                    if ( f.isFile() ) {
                        // Write the path relative to the root, the size in KB
                        // (rounded to the nearest KB) and the last modified
                        // time in seconds since 1970
                        String str = f.getAbsolutePath().substring(beginindex) + ","
                                         + ((f.length() + 512) / 1024) + "," + (f.lastModified() / 1000);
                        // The line just built rounds size as (length + 512) / 1024, so 1535 bytes
                        // gives 1 KB and 1536 bytes gives 2 KB.
                        bufferedWriter.write(str);
                        bufferedWriter.newLine();
                    }
                }

            }
        } finally {
            if (bufferedWriter != null) {
                try {
                    // Flush and close errors are swallowed so that the reader close and the
                    // temp-file deletion below still run.
                    bufferedWriter.flush();
                    bufferedWriter.close();

                } catch (IOException ex) { /*  Don't care */ }
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) { /*  Don't care */ }
            }

            // The raw listing is deleted whether or not the report was completed; the report file
            // itself is kept for the caller.
            if (volumeContents != null)
                volumeContents.delete();
        }
        // Returns a new File for the report path without checking that it was written.
        return new File(filename);
    }

    private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
        // Canonical paths resolve .. segments and symbolic links before the comparison.
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            // The trailing separator stops a sibling such as /vol2/x from matching base /vol. It
            // also rejects the root itself, so an empty relative path fails the check.
            basePath = basePath + File.separator;
        }
        return target.getCanonicalPath().startsWith(basePath);
    }

}
