/*
 * Sends an HTTP PUT through the shared request base and, when a file name has been set, streams
 * that file's bytes as the request body after the base send has run. Without a file name the
 * request goes out with no body written here.
 */
package com.teamcenter.fms.servercache.fscadmin;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.security.Signature;

/**
 * The Class PutRequest is a Request that will 
 * do a HTTP PUT operation.
 */
public class PutRequest extends FSCAdminRequestBase 
{
    private String filename;

    private static final int BUFFK = 16;
    /**
     * Each instance has its own 16 KiB copy buffer (16 * 1024 bytes), which is reused for every
     * read.
     */
    private byte buff[] = new byte[BUFFK*1024];

    public PutRequest(String serverUrl, String requestNode,
            String[] requestParams, Signature signer, String alias)
                    throws MalformedURLException, IOException, ProtocolException {
        super(serverUrl, requestNode, requestParams, signer, alias);
        // The method and the output flag are set in the constructor, before send opens any stream
        // on the connection.
        this.getUrlConnection().setRequestMethod("PUT");
        this.getUrlConnection().setDoOutput(true);
    }

    public PutRequest(String serverUrl, String requestNode,
            String[] requestParams, String fileName, Signature signer, String alias)
                    throws IOException, MalformedURLException, ProtocolException {
        // Chains to the other constructor so that the PUT setup runs first, then records the file
        // to upload.
        this(serverUrl, requestNode, requestParams, signer, alias);
        filename = fileName;
    }

    @Override
    public void send() throws IOException {
        OutputStream os = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        int bytesRead = 0;

        // The base send runs before the body is written, even when no file name is set.
        super.send();

        if (filename != null) {
            try 
            {
                fis = new FileInputStream(filename);
                bis = new BufferedInputStream( fis );
                os = this.getUrlConnection().getOutputStream();
                // A read returns -1 only at end of file, so the loop ends there. Each pass copies
                // up to 16 KiB; a 40 KiB file takes at least three passes.
                while((bytesRead = bis.read(buff, 0, buff.length)) > 0)
                {
                    os.write(buff, 0, bytesRead);
                }
                os.flush();
            }
            catch ( FileNotFoundException e1 )
            {
                // FileNotFoundException is a subclass of IOException, so this catch must come
                // first to report a missing file separately. Both handlers rethrow after logging.
                System.err.println("Filename: " + filename + " cannot be found.");
                throw e1;
            }
            catch ( IOException e2 )
            {
                e2.printStackTrace();
                System.err.println( "IOException sending to server: " + getServerUrl() );
                throw e2;
            }
            finally
            {
                // Both streams are closed separately, and a failure closing one does not stop the
                // other from being closed.
                if (fis != null)
                {
                    try {
                        fis.close();
                    }
                    catch (Exception e)
                    {
                        System.err.println( "IOException closing FileInputStream: " + filename );
                    }
                }
                if (bis != null)
                {
                    try {
                        bis.close();
                    }
                    catch (Exception e)
                    {
                        System.err.println( "IOException closing BufferedInputStream: " + filename );
                    }
                }
            }
        }
    }

    /**
     * @return the filename
     */
    public String getFilename() {
        return filename;
    }

    /**
     * @param fileName the filename to set
     */
    public void setFilename(String fileName) {
        this.filename = fileName;
    }
}
