package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * Moves files between the client and the file server cache (FSC) by ticket. The FSC is the first
 * of the URLs in the connection option or environment variable FMS_BOOTSTRAP_URLS; a file is read
 * with GET {fsc}/tc/fms/{ticket}.
 */
public class FileManagementUtility
{
    private static final String BOOTSTRAP = "FMS_BOOTSTRAP_URLS";

    private final Connection mConnection;
    private final String mFscUrl;
    private final File mCacheDir;

    public FileManagementUtility(Connection connection) throws InternalServerException
    {
        mConnection = connection;
        String urls = connection.getOption(BOOTSTRAP);
        if (urls == null || urls.length() == 0)
            urls = System.getenv(BOOTSTRAP);
        if (urls == null || urls.trim().length() == 0)
            throw new InternalServerException("No file server cache is configured (" + BOOTSTRAP + ").");
        String first = urls.split(",")[0].trim();
        mFscUrl = first.endsWith("/") ? first.substring(0, first.length() - 1) : first;
        try
        {
            mCacheDir = Files.createTempDirectory("fmsfiles").toFile();
        }
        catch (IOException e)
        {
            throw new InternalServerException("Failed to create the file cache folder. " + e.getMessage());
        }
    }

    /**
     * Reads the file of a read ticket from the FSC into the cache folder.
     */
    public File getFile(String ticket) throws IOException
    {
        URL url = new URL(mFscUrl + "/tc/fms/" + URLEncoder.encode(ticket, "UTF-8"));
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        int status = http.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK)
            throw new IOException("The file server cache " + mFscUrl + " answered " + status
                    + " for a file ticket.");
        File file = File.createTempFile("fms", ".bin", mCacheDir);
        try (InputStream in = http.getInputStream(); OutputStream out = new FileOutputStream(file))
        {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1)
                out.write(buf, 0, n);
        }
        return file;
    }
}
