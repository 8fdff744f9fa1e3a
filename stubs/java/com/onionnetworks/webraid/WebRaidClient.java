/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 *
 * Downloads one file from several sources (URLs of the same file; "#n" fragments make them
 * distinct) in parallel: the file is cut into blocks, and one worker per source (as many as
 * webraid.averageSlots, at most webraid.maxSlots) fetches the blocks that are wanted with HTTP GET
 * and a Range header, sending the request properties as headers. Received bytes go into a store
 * (the destination file, a Raf handed in, or a temporary file) and are read back through streams
 * that wait for the bytes they need. The first response (its headers) is reported to the connect
 * listeners, received ranges, completion and failure to the download listeners.
 */
package com.onionnetworks.webraid;

import com.onionnetworks.io.FileRaf;
import com.onionnetworks.io.Raf;
import com.onionnetworks.io.SchedulingInputStream;
import com.onionnetworks.io.TempRaf;
import com.onionnetworks.io.WriteCommitRaf;
import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.util.Range;
import com.onionnetworks.util.RangeSet;
import com.onionnetworks.webraid.event.ConnectAdapter;
import com.onionnetworks.webraid.event.ConnectEvent;
import com.onionnetworks.webraid.event.DownloadAdapter;
import com.onionnetworks.webraid.event.DownloadEvent;
import com.onionnetworks.webraid.verifier.ContentVerifier;
import com.onionnetworks.webraid.verifier.HeaderVerifier;
import com.onionnetworks.webraid.verifier.NopVerifier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebRaidClient
{
    public static final int STATE_NEW = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_CANCELED = 4;
    public static final int STATE_CLOSED = 5;

    private static final int BLOCK_SIZE = 256 * 1024;
    private static final int BUFFER_SIZE = 64 * 1024;

    private final List<URL> sources = new ArrayList<URL>();
    private final List<String[]> requestProperties = new ArrayList<String[]>();
    private final Properties properties = new Properties();
    private final List<ConnectAdapter> connectListeners = new CopyOnWriteArrayList<ConnectAdapter>();
    private final List<DownloadAdapter> downloadListeners = new CopyOnWriteArrayList<DownloadAdapter>();
    private HeaderVerifier headerVerifier = new NopVerifier();
    private ContentVerifier contentVerifier = new NopVerifier();

    // download state, guarded by this
    private File destination;
    private Raf store;
    private boolean ownStore;
    private long fileLength = -1;
    private final RangeSet have = new RangeSet();
    private final RangeSet inFlight = new RangeSet();
    private final RangeSet wanted = new RangeSet();
    private boolean wantAll;
    private boolean probing;
    private boolean connectReported;
    private IOException failure;
    private int state = STATE_NEW;
    private int workers;
    private final Set<HttpURLConnection> openConnections = new HashSet<HttpURLConnection>();

    protected WebRaidClient()
    {
    }

    public static WebRaidClient getInstance()
    {
        return new WebRaidClient();
    }

    public synchronized void addSource(URL url)
    {
        for (URL u : sources)
        {
            if (u.toExternalForm().equals(url.toExternalForm()))
            {
                return;
            }
        }
        sources.add(url);
        if (state == STATE_DOWNLOADING)
        {
            startWorkers();
        }
    }

    public synchronized void setRequestProperty(String key, String value)
    {
        for (int i = requestProperties.size() - 1; i >= 0; i--)
        {
            if (requestProperties.get(i)[0].equalsIgnoreCase(key))
            {
                requestProperties.remove(i);
            }
        }
        requestProperties.add(new String[] { key, value });
    }

    public synchronized void addRequestProperty(String key, String value)
    {
        requestProperties.add(new String[] { key, value });
    }

    /** webraid.averageSlots (parallel requests), webraid.maxSlots (their upper bound). */
    public synchronized void setProperty(String key, String value)
    {
        properties.setProperty(key, value);
    }

    public synchronized void setHeaderVerifier(HeaderVerifier verifier)
    {
        headerVerifier = verifier;
    }

    public synchronized void setContentVerifier(ContentVerifier verifier)
    {
        contentVerifier = verifier;
    }

    public void addConnectListener(ConnectAdapter listener)
    {
        connectListeners.add(listener);
    }

    public void removeConnectListener(ConnectAdapter listener)
    {
        connectListeners.remove(listener);
    }

    public void addDownloadListener(DownloadAdapter listener)
    {
        downloadListeners.add(listener);
    }

    /** The file the downloaded bytes are stored in (else a temporary file is used). */
    public synchronized void setDestination(File file)
    {
        destination = file;
    }

    /** Downloads the whole file into the destination (or a temporary file); see finishDownload. */
    public synchronized void download()
    {
        wantAll = true;
        if (openStore())
        {
            startWorkers();
        }
    }

    /** Downloads the whole file into the given store (which the caller closes). */
    public synchronized void download(Raf raf)
    {
        if (store == null)
        {
            store = raf;
            ownStore = false;
        }
        wantAll = true;
        startWorkers();
    }

    /** Uses the given store and fetches only what the streams ask for; the store is closed with the client. */
    public synchronized void downloadOnDemand(WriteCommitRaf raf)
    {
        if (store == null)
        {
            store = raf;
            ownStore = true;
        }
    }

    /** A stream of the whole file from its first byte; the whole file is fetched. */
    public InputStream openStream()
    {
        synchronized (this)
        {
            wantAll = true;
            if (openStore())
            {
                startWorkers();
            }
        }
        return new ClientStream();
    }

    /** A stream from the first byte of the file that fetches the ranges scheduled on it (and what it reads). */
    public SchedulingInputStream openSchedulingStream()
    {
        return new ClientStream();
    }

    /** Waits until the whole file is downloaded; throws the failure of the download, if any. */
    public synchronized void finishDownload() throws IOException
    {
        if (wantAll && sources.isEmpty())
        {
            throw new IOException("WebRaidClient has no sources");
        }
        while (state == STATE_DOWNLOADING || state == STATE_NEW && wantAll)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                throw new IOException("interrupted");
            }
        }
        if (failure != null)
        {
            throw failure;
        }
        if (state == STATE_CANCELED || state == STATE_CLOSED && !isComplete())
        {
            throw new IOException("download canceled");
        }
    }

    public synchronized int getState()
    {
        return state;
    }

    /** The length of the file, -1 until a source has announced it. */
    public synchronized long getFileLength()
    {
        return fileLength;
    }

    public void close() throws IOException
    {
        close(false);
    }

    /**
     * Ends the client: transfers still running are canceled (with abort, their connections are cut
     * at once) and the store the client opened itself is closed (a temporary one is deleted).
     */
    public void close(boolean abort) throws IOException
    {
        boolean canceled;
        Raf toClose = null;
        List<HttpURLConnection> cut = new ArrayList<HttpURLConnection>();
        synchronized (this)
        {
            if (state == STATE_CLOSED)
            {
                return;
            }
            canceled = (state == STATE_DOWNLOADING);
            state = STATE_CLOSED;
            if (abort)
            {
                cut.addAll(openConnections);
            }
            if (ownStore)
            {
                toClose = store;
            }
            notifyAll();
        }
        for (HttpURLConnection c : cut)
        {
            c.disconnect();
        }
        if (canceled)
        {
            DownloadEvent de = new DownloadEvent(this, null, null);
            for (DownloadAdapter l : downloadListeners)
            {
                l.downloadCanceled(de);
            }
        }
        if (toClose != null)
        {
            toClose.close();
        }
    }

    // ---------------------------------------------------------------- internals

    private void ensureStore() throws IOException
    {
        if (store == null)
        {
            if (destination != null)
            {
                store = new FileRaf(destination, "rw");
            }
            else
            {
                File tmp = File.createTempFile("webraid", ".tmp");
                store = new TempRaf(new FileRaf(tmp, "rw"), 0);
            }
            ownStore = true;
        }
    }

    /** Opens the store if needed; a failure fails the download (its streams then throw it). */
    private boolean openStore()
    {
        try
        {
            ensureStore();
            return true;
        }
        catch (IOException e)
        {
            fail(e);
            return false;
        }
    }

    private int slotCount()
    {
        int average = intProperty("webraid.averageSlots", 4);
        int max = intProperty("webraid.maxSlots", Math.max(average, 8));
        return Math.max(1, Math.min(Math.min(sources.size(), average), max));
    }

    private int intProperty(String key, int dflt)
    {
        String v = properties.getProperty(key, System.getProperty(key));
        if (v != null)
        {
            try
            {
                return Integer.parseInt(v.trim());
            }
            catch (NumberFormatException e)
            {
                // keep the default
            }
        }
        return dflt;
    }

    /** Starts workers up to the slot count; called with the lock held. */
    private void startWorkers()
    {
        if (state == STATE_CLOSED || state == STATE_FAILED || sources.isEmpty())
        {
            return;
        }
        if (state == STATE_NEW || state == STATE_COMPLETED && !isComplete())
        {
            state = STATE_DOWNLOADING;
        }
        int n = slotCount();
        while (workers < n)
        {
            final int index = workers++;
            Thread t = new Thread(new Runnable()
            {
                public void run()
                {
                    work(index);
                }
            }, "WebRaid-" + index);
            t.setDaemon(true);
            t.start();
        }
        notifyAll();
    }

    private boolean isComplete()
    {
        return fileLength >= 0 && have.size() >= fileLength;
    }

    /** The next block to fetch, or null if there is none now; called with the lock held. */
    private Range nextWork()
    {
        if (fileLength < 0)
        {
            if (probing)
            {
                return null;
            }
            long start = wantAll ? 0 : wanted.firstAtOrAfter(0);
            if (start < 0)
            {
                return null;
            }
            probing = true;
            return new Range(start, start + BLOCK_SIZE - 1);
        }
        long p = 0;
        while (p < fileLength)
        {
            if (!wantAll)
            {
                p = wanted.firstAtOrAfter(p);
                if (p < 0 || p >= fileLength)
                {
                    return null;
                }
            }
            if (have.contains(p))
            {
                p = have.endOfRangeAt(p) + 1;
                continue;
            }
            if (inFlight.contains(p))
            {
                p = inFlight.endOfRangeAt(p) + 1;
                continue;
            }
            long end = Math.min(p + BLOCK_SIZE - 1, fileLength - 1);
            if (!wantAll)
            {
                end = Math.min(end, wanted.endOfRangeAt(p));
            }
            long next = have.firstAtOrAfter(p);
            if (next >= 0)
            {
                end = Math.min(end, next - 1);
            }
            next = inFlight.firstAtOrAfter(p);
            if (next >= 0)
            {
                end = Math.min(end, next - 1);
            }
            return new Range(p, end);
        }
        return null;
    }

    private void work(int index)
    {
        while (true)
        {
            Range r;
            URL source;
            synchronized (this)
            {
                while (true)
                {
                    if (state == STATE_CLOSED || state == STATE_FAILED || state == STATE_CANCELED
                        || wantAll && isComplete())
                    {
                        workers--;
                        return;
                    }
                    r = nextWork();
                    if (r != null)
                    {
                        break;
                    }
                    try
                    {
                        wait();
                    }
                    catch (InterruptedException e)
                    {
                        workers--;
                        return;
                    }
                }
                inFlight.add(r);
                source = sources.get(index % sources.size());
            }
            try
            {
                fetch(source, r);
            }
            catch (IOException e)
            {
                fail(e);
            }
            finally
            {
                synchronized (this)
                {
                    inFlight.remove(r);
                    notifyAll();
                }
            }
        }
    }

    private void fetch(URL source, Range r) throws IOException
    {
        HttpURLConnection c;
        EndToEndHeaders headers;
        try
        {
            c = (HttpURLConnection) source.openConnection();
            synchronized (this)
            {
                for (String[] p : requestProperties)
                {
                    c.addRequestProperty(p[0], p[1]);
                }
                openConnections.add(c);
            }
            c.setRequestProperty("Range", "bytes=" + r.getMin() + "-" + r.getMax());
            int code = c.getResponseCode();
            headers = new EndToEndHeaders(code, c.getResponseMessage(), c.getHeaderFields());
        }
        catch (IOException e)
        {
            reportConnect(source, null, e);
            throw e;
        }
        reportConnect(source, headers, null);
        try
        {
            receive(source, c, headers, r);
        }
        finally
        {
            synchronized (this)
            {
                openConnections.remove(c);
            }
            c.disconnect();
        }
    }

    private void receive(URL source, HttpURLConnection c, EndToEndHeaders headers, Range r) throws IOException
    {
        int code = headers.getResponseCode();
        String contentRange = headers.getHeader("Content-Range");
        if (code == HttpURLConnection.HTTP_NO_CONTENT)
        {
            setLength(0);
            return;
        }
        if (code == 416 && contentRange != null && contentRange.indexOf('/') >= 0)
        {
            long total = parseLong(contentRange.substring(contentRange.indexOf('/') + 1));
            if (total >= 0)
            {
                setLength(total);
                return;
            }
        }
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
        {
            throw new IOException(code + " " + headers.getResponseMessage());
        }
        long start = 0;
        long total = -1;
        if (code == HttpURLConnection.HTTP_PARTIAL && contentRange != null)
        {
            // "bytes a-b/total"
            String v = contentRange.trim();
            if (v.startsWith("bytes"))
            {
                v = v.substring(5).trim();
            }
            int dash = v.indexOf('-');
            int slash = v.indexOf('/');
            if (dash > 0)
            {
                start = parseLong(v.substring(0, dash));
            }
            if (slash > 0)
            {
                total = parseLong(v.substring(slash + 1));
            }
        }
        else if (code == HttpURLConnection.HTTP_OK)
        {
            total = parseLong(headers.getHeader("Content-Length"));
        }
        else
        {
            start = r.getMin();
        }
        if (start < 0)
        {
            throw new IOException("Bad Content-Range from " + source + ": " + contentRange);
        }
        headerVerifier.verify(source, headers, total);
        if (total >= 0)
        {
            setLength(total);
        }
        Raf raf;
        synchronized (this)
        {
            ensureStore();
            raf = store;
        }
        InputStream in = c.getInputStream();
        try
        {
            byte[] buf = new byte[BUFFER_SIZE];
            long pos = start;
            while (true)
            {
                int filled = 0;
                int n = 0;
                while (filled < buf.length && (n = in.read(buf, filled, buf.length - filled)) > 0)
                {
                    filled += n;
                }
                if (filled > 0)
                {
                    Range got = new Range(pos, pos + filled - 1);
                    contentVerifier.verify(got, buf, 0);
                    synchronized (this)
                    {
                        if (state == STATE_CLOSED)
                        {
                            return;
                        }
                        raf.seekAndWrite(pos, buf, 0, filled);
                        have.add(got);
                        notifyAll();
                    }
                    pos += filled;
                    DownloadEvent de = new DownloadEvent(this, got, null);
                    for (DownloadAdapter l : downloadListeners)
                    {
                        l.bytesReceived(de);
                    }
                }
                if (n < 0 || n == 0 && filled == 0)
                {
                    break;
                }
            }
            long expectedEnd;
            synchronized (this)
            {
                expectedEnd = (code == HttpURLConnection.HTTP_PARTIAL) ? Math.min(r.getMax(), fileLength - 1) : fileLength - 1;
                if (fileLength < 0)
                {
                    // a whole-file answer without a length: it ends where the data ends
                    fileLength = pos;
                    expectedEnd = pos - 1;
                }
            }
            if (pos - 1 < expectedEnd)
            {
                throw new IOException("Unexpected end of data from " + source + " at " + pos);
            }
        }
        finally
        {
            in.close();
        }
        checkComplete();
    }

    private static long parseLong(String s)
    {
        if (s == null)
        {
            return -1;
        }
        try
        {
            return Long.parseLong(s.trim());
        }
        catch (NumberFormatException e)
        {
            return -1;
        }
    }

    private void setLength(long total) throws IOException
    {
        synchronized (this)
        {
            if (fileLength < 0)
            {
                fileLength = total;
                probing = false;
            }
            else if (fileLength != total)
            {
                throw new IOException("The sources announce " + total + " bytes, expected " + fileLength);
            }
            notifyAll();
        }
        checkComplete();
    }

    private void checkComplete()
    {
        boolean done = false;
        synchronized (this)
        {
            if (state == STATE_DOWNLOADING && wantAll && isComplete())
            {
                state = STATE_COMPLETED;
                done = true;
                notifyAll();
            }
        }
        if (done)
        {
            DownloadEvent de = new DownloadEvent(this, null, null);
            for (DownloadAdapter l : downloadListeners)
            {
                l.downloadCompleted(de);
            }
        }
    }

    private void fail(IOException e)
    {
        synchronized (this)
        {
            if (state == STATE_CLOSED || state == STATE_FAILED)
            {
                return;
            }
            failure = e;
            state = STATE_FAILED;
            notifyAll();
        }
        DownloadEvent de = new DownloadEvent(this, null, e);
        for (DownloadAdapter l : downloadListeners)
        {
            l.downloadFailed(de);
        }
    }

    private void reportConnect(URL source, EndToEndHeaders headers, IOException e)
    {
        synchronized (this)
        {
            if (connectReported)
            {
                return;
            }
            connectReported = true;
        }
        ConnectEvent ce = new ConnectEvent(this, source, headers, e);
        for (ConnectAdapter l : connectListeners)
        {
            if (headers != null)
            {
                l.connected(ce);
            }
            else
            {
                l.connectFailed(ce);
            }
        }
    }

    /** Reads from position pos, waiting for the bytes to arrive; -1 at the end of the file. */
    private int readAt(long pos, byte[] b, int off, int len) throws IOException
    {
        Raf raf;
        int n;
        synchronized (this)
        {
            while (true)
            {
                if (failure != null)
                {
                    throw new IOException(failure.getMessage(), failure);
                }
                if (state == STATE_CLOSED)
                {
                    throw new IOException("WebRaidClient closed");
                }
                if (fileLength >= 0 && pos >= fileLength)
                {
                    return -1;
                }
                if (have.contains(pos))
                {
                    long end = have.endOfRangeAt(pos);
                    if (fileLength >= 0)
                    {
                        end = Math.min(end, fileLength - 1);
                    }
                    n = (int) Math.min(len, end - pos + 1);
                    raf = store;
                    break;
                }
                if (!wantAll && !wanted.contains(pos))
                {
                    wanted.add(new Range(pos, pos + BLOCK_SIZE - 1));
                }
                if (state != STATE_DOWNLOADING)
                {
                    ensureStore();
                    startWorkers();
                }
                if (sources.isEmpty())
                {
                    throw new IOException("WebRaidClient has no sources");
                }
                notifyAll();
                try
                {
                    wait();
                }
                catch (InterruptedException e)
                {
                    throw new IOException("interrupted");
                }
            }
        }
        return raf.seekAndRead(pos, b, off, n);
    }

    private final class ClientStream extends SchedulingInputStream
    {
        private long pos;
        private boolean closed;

        @Override
        public void schedule(Range r)
        {
            synchronized (WebRaidClient.this)
            {
                wanted.add(r);
                if (openStore())
                {
                    startWorkers();
                }
            }
        }

        @Override
        public int read() throws IOException
        {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return (n <= 0) ? -1 : (one[0] & 0xff);
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException
        {
            if (closed)
            {
                throw new IOException("stream closed");
            }
            if (len == 0)
            {
                return 0;
            }
            int n = readAt(pos, b, off, len);
            if (n > 0)
            {
                pos += n;
            }
            return n;
        }

        @Override
        public long skip(long n)
        {
            if (n <= 0)
            {
                return 0;
            }
            pos += n;
            return n;
        }

        @Override
        public void close()
        {
            closed = true;
        }
    }
}
