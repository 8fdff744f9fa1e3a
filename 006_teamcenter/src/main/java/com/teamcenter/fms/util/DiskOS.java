package com.teamcenter.fms.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Runs operating system commands for the volumes (e.g. removing section files by wildcard,
 * listing volume contents).
 */
public final class DiskOS
{
    private DiskOS()
    {
    }

    /**
     * Runs a command and waits for it to end.
     * @param cmd The program and its arguments.
     * @return The exit code and the output of the command.
     * @throws IOException When the command cannot be started.
     * @throws InterruptedException When the wait is interrupted.
     */
    public static ExecResult execCmd(final String[] cmd) throws IOException, InterruptedException
    {
        // Standard error is merged into the output, so one reader drains everything. An unread
        // second pipe could fill and block the command.
        final Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Closing the input makes a command that reads input see end of stream instead of waiting.
        process.getOutputStream().close();
        // The output is read fully before waitFor. Waiting first could hang once the command fills
        // the pipe buffer.
        final String output = readAll(process.getInputStream());
        final int exitCode = process.waitFor();
        return new ExecResult(cmd, exitCode, output);
    }

    private static String readAll(final InputStream in) throws IOException
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buf = new byte[4096];
        int n;
        try
        {
            while ((n = in.read(buf)) > 0)
            {
                out.write(buf, 0, n);
            }
        }
        finally
        {
            in.close();
        }
        // The output is decoded with the platform's default charset.
        return new String(out.toByteArray(), Charset.defaultCharset());
    }

    /**
     * What a command did.
     */
    public static final class ExecResult
    {
        private final String[] cmd;
        private final int exitCode;
        private final String output;

        ExecResult(final String[] cmd, final int exitCode, final String output)
        {
            // The copy keeps later changes to the caller's array out of the log message.
            this.cmd = cmd.clone();
            this.exitCode = exitCode;
            this.output = output;
        }

        public int getExitCode()
        {
            return exitCode;
        }

        /**
         * @return A log message with the command, its exit code and its output.
         */
        public String generateLogMsg()
        {
            // Exit 0 with no output gives "Command [ls, -l] exited with 0.".
            return "Command " + Arrays.toString(cmd) + " exited with " + exitCode + (output.length() > 0 ? ": " + output.trim() : ".");
        }
    }
}
