/*
 * Coordinates one whole-file transfer that is split into sections moved in parallel. init parses
 * the ticket, stores the file details and fills a blocking queue with section buffers from
 * SectionBufferPool. Workers take a buffer with getSectionBuffer, report bytes through
 * reportProgress with that buffer as client object, and return it with releaseSectionBuffer. A
 * single transaction state, changed by pauseTransaction, fail or a refusing progress monitor,
 * tells workers whether to continue. A WAN section size only takes effect if it is set before
 * init, and cleanUp returns the queued buffers to the pool.
 */
package com.teamcenter.fms.servercache.proxy.dlmgr;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.ticket.URLUTF8Encoder;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.SimpleRange;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

public class ManagedTransportProgressTracker implements InterfaceFSCWholeFileIOProgress
{

    private static final String UNKNOWN_URL = "<unknown>";
    public static final int ERROR_WEBSEAL_PROXY_ERROR = 608;
    /**
     * Default section length of 5 MiB (5,242,880 bytes), used when no WAN section size has been
     * set.
     */
    public static final int DOWNLOAD_MANAGER_SECTION_SIZE = 5 * 1024 * 1024;
    /**
     * Zero selects the default section size; it is read only in populateBufferQueue, so it must be
     * set before init.
     */
    private int wanDownloadManagerSectionSize = 0;
    /**
     * Milliseconds each getSectionBuffer poll waits before it rechecks the transaction state.
     */
    private static final long BUFFER_POLL_FREQUENCY = 250;
    public static final int USER_ACTIVE = 0; 
    public static final int USER_PAUSE = 1; 
    public static final int USER_CANCEL = 2; 
    public static final int INTERNAL_FAIL = 3; 
  
    private static LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

    /**
     * Starts as USER_ACTIVE, moves to USER_PAUSE through pauseTransaction or a refusing monitor,
     * and to INTERNAL_FAIL through fail; no method in this class sets USER_CANCEL.
     */
    private int transactionState = USER_ACTIVE;
    private String failText;
    private String localizableTextReason;
    private int failCode;
    private String failURI;    
    private int numBuffers;
    /**
     * Running total of bytes reported by all sections, including bytes reported after the transfer
     * stopped being active.
     */
    private long completed = 0;
    private Header metadataHeader = null;
    private int maxBufferSize;
    private long fileSize = 0;
    private File file = null;
    private String fileName = null;
    private boolean fileReadsFinished = false;
    private InterfaceFSCWholeFileIOProgress progressMonitor;
    private Object clientObject;
    private String[] fscServerURIs = null;
    private String urlEncodedTicket; 
    private String fileGuid;
    private boolean isEncrypted = false;
    private String digestAlgorithm = "MD5";
    private String wfDigestValue = null;
    private String wfCloudDigestValue = null;
    /**
     * Bytes already present before this transfer, taken from populateRangeSet or
     * populatePreProgress.
     */
    private long preProgress = 0;
    private CommonsFSCWholeFileIOImpl impl;
    private String policy = null;
    /**
     * Unbounded queue of free section buffers; its size equals numBuffers only when no worker
     * holds a buffer.
     */
    private LinkedBlockingQueue<SectionBuffer> bufferQueue =
        new LinkedBlockingQueue<SectionBuffer>();
 
    public ManagedTransportProgressTracker(InterfaceFSCWholeFileIOProgress progressMonitor,
        Object clientObject )
    {
        this.progressMonitor = progressMonitor;
        this.clientObject = clientObject;
        this.failCode = 0;
        this.localizableTextReason = "";
       
    }

    /**
     * file and fileName are cleared first and set only for a non-null file, so a repeated init
     * without a file keeps no stale name. The ticket check runs after the plain fields are stored
     * but before populateBufferQueue, so a ticket that yields no SimpleClientTicket throws an
     * FSCException with error index 0 and allocates no buffers.
     */
    public void init(CommonsFSCWholeFileIOImpl impl, String policy,
        File file, long fileSize, boolean isEncrypted, int maxSockets, String urlEncodedTicket, String[]  fscServerURIs) throws FSCException 
    {
        this.impl = impl;
        this.policy = policy;
        this.file = null;
        this.fileName = null;
        this.fileSize = fileSize;
        this.urlEncodedTicket = urlEncodedTicket; 
        this.fscServerURIs = fscServerURIs;
        this.localizableTextReason = "";
        this.isEncrypted = isEncrypted;

        SimpleClientTicket tix = SimpleClientTicket.getInstance(urlEncodedTicket,true);
        
        if (file != null)
        {
            this.file = file;
            this.fileName = file.getName();
        }

        if (tix == null )
        {
            FSCException fe = new FSCException(impl.getLocalizer(), "",
                -2,
            FSCConstants.ERROR_UNKNOWN_TICKET_TYPE
                .getLocalizableMsg( SimpleClientTicket.getVersion(urlEncodedTicket)));

            fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
            fe.setErrorIndex(0);
            throw fe;
        }
        this.fileGuid = tix.getFileGUID();
        populateBufferQueue(maxSockets);
    }

    /**
     * Drains the free queue back into SectionBufferPool; buffers still held by workers are left
     * alone. The catch covers getSectionBuffer, which is unsynchronized, taking the last buffer
     * between the isEmpty check and remove.
     */
    synchronized public void cleanUp() 
    {
        while (!bufferQueue.isEmpty())
            try
            {
                SectionBuffer buffer = bufferQueue.remove();
                SectionBufferPool.recycle(buffer);
            }
            catch (NoSuchElementException e)
            {
                
            }
    }

    synchronized public void pauseTransaction() 
    {
        // Only an active transfer can be paused, so a pause never hides a cancel or a recorded
        // failure.
        if (this.transactionState == USER_ACTIVE)
            this.transactionState = USER_PAUSE;
    }

    private void populateBufferQueue(int maxSockets) 
    {
        if (this.wanDownloadManagerSectionSize != 0)
        {
            // Ceiling division counts the sections, with at least one for an empty file, and the
            // buffer count is capped at twice maxSockets. For example, a 12 MiB file with 5 MiB
            // sections gives (12,582,912 + 5,242,879) / 5,242,880 = 3 sections; with maxSockets 4
            // the cap is 8, so 3 buffers are made.
            long sections = Math.max(1, (fileSize + wanDownloadManagerSectionSize - 1) /
                wanDownloadManagerSectionSize);

            this.numBuffers = (int) Math.min(sections, maxSockets + maxSockets);

            synchronized (this)
            {
                for (int i = 0; i < numBuffers; i++)
                {
                    SectionBuffer buffer = SectionBufferPool.allocate(this, wanDownloadManagerSectionSize);
                    bufferQueue.add(buffer);
                }
            }
        }
        else
        {
            // Same sizing with the default section length; allocate is called here without an
            // explicit size.
            long sections = Math.max(1, (fileSize + DOWNLOAD_MANAGER_SECTION_SIZE - 1) /
                DOWNLOAD_MANAGER_SECTION_SIZE);

            this.numBuffers = (int) Math.min(sections, maxSockets + maxSockets);

            synchronized (this)
            {
                for (int i = 0; i < numBuffers; i++)
                {
                    SectionBuffer buffer = SectionBufferPool.allocate(this);
                    bufferQueue.add(buffer);
                }
            }

        }
    }

    /**
     * Only a range that starts at offset 0 counts as progress already made, and the first such
     * range the set yields wins: a range 0..1,048,575 gives preProgress 1,048,576. A null or empty
     * set, or one with no range from 0, leaves preProgress at 0.
     */
    synchronized public void populateRangeSet(Set<SimpleRange> FSCRanges) 
    {
        this.preProgress = 0;
        if ((FSCRanges == null) || (FSCRanges.size() < 1))
        {
            return;
        }
        for (SimpleRange theRange : FSCRanges)
        {
            if (theRange.getMin() == 0)
            {
                this.preProgress = theRange.getMax() + 1;
                break;
            }
        }
    }

    synchronized public void populatePreProgress(long previousProgress) 
    {
        this.preProgress = previousProgress;
    }

    synchronized public long getPreviousProgress() 
    {
        return this.preProgress;
    }

    synchronized public boolean reportProgress(Object clientObject, String fileName,
            long bytesTransferred, long totalBytes, long currentFile, long totalFiles)
    {
        long deltaComplete = 0;

        // A null client object means bytesTransferred is taken as a plain increment. For a section
        // buffer, the value updateProgress returns is subtracted to give the increment: a return
        // of 300 with a report of 800 adds 500.
        SectionBuffer buffer = (SectionBuffer) clientObject;
        if (buffer == null)
        {
            deltaComplete = bytesTransferred;

        }
        else
        {
            long previousCompleteThisSection = buffer.updateProgress(bytesTransferred);
            deltaComplete = bytesTransferred - previousCompleteThisSection;
        }

        completed += deltaComplete;
        boolean response = true;
        // Every state other than active answers false so the caller stops sending; completed has
        // already been updated either way.
        switch (this.transactionState)
        {
            case USER_PAUSE:
                response = false;
                break;
            case USER_CANCEL:
                response = false;
                break;

            case INTERNAL_FAIL:
                response = false;
                break;

            case USER_ACTIVE:
                // Only section transfers are forwarded to the progress monitor
                if (progressMonitor != null && buffer != null)
                {
                    // Reports the overall total against the whole file size as file 0 of 1,
                    // passing the tracker's own client object and the caller's fileName argument.
                    response = progressMonitor.reportProgress(this.clientObject, fileName,
                        completed, fileSize, 0, 1);
                }
                // A monitor that refuses progress pauses the whole transaction, so later reports
                // from every section also return false.
                if (response == false)
                {
                    this.transactionState = USER_PAUSE;
                }
                break;

            default:
                // Any other state is treated like a USER_CANCEL
                response = false;
                break;
        }
        return response;
    }

    /**
     * This method is not synchronized, so the lock stays free while it waits and
     * releaseSectionBuffer can return a buffer in the meantime. It polls in 250 ms steps and
     * returns null only when a poll times out after the state has left USER_ACTIVE; an interrupt
     * just leads to another poll.
     */
    public SectionBuffer getSectionBuffer()
    {
        SectionBuffer buffer = null;
        do
        {
            try
            {
                buffer = bufferQueue.poll(BUFFER_POLL_FREQUENCY, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                // Ignore, we will loop back and try again
            }
            if (buffer != null)
                break;
        } while (this.getTransactionState() == USER_ACTIVE);
        return buffer;
    }

    synchronized public void releaseSectionBuffer(SectionBuffer buffer)
    {
        try
        {
            // The contains check stops a buffer from being queued twice, which would push the
            // queue size past numBuffers and break areAllSectionBuffersFree; put never blocks on
            // this unbounded queue.
            if (!bufferQueue.contains(buffer))
            {
                buffer.reset();
                bufferQueue.put(buffer);
            }
        }
        catch (InterruptedException e)
        {
            // Silently ignore.
        }
    }

    /**
     * True when every allocated buffer is back in the queue, meaning no section is in flight;
     * after cleanUp the queue is empty, so it returns false.
     */
    public boolean areAllSectionBuffersFree()
    {
        int bufferCount = this.bufferQueue.size();
        return (bufferCount == this.numBuffers);
    }

    public void allSectionsComplete()
    {
        // Callers set this flag, and areAllSectionsComplete reads it back.
        this.fileReadsFinished = true;
    }

    public boolean areAllSectionsComplete()
    {
        return this.fileReadsFinished;
    }

    public File getFile()
    {
        return file;
    }

    /**
     * Records a failure with no exception: empty exception text and error code -1.
     */
    synchronized public void fail(String textReason, String uri)
    {
        fail(textReason, "", uri, -1);
    }

    public void fail(String textReason, Throwable exception, int errorCode)
    {
        // The URI is recorded as <unknown>.
        fail(textReason,
            ExceptionCauseFinder.describeThrowable (exception),
            UNKNOWN_URL,
            errorCode);
    }

   /**
    * Record a failure caused by an exception
    */
   public void fail(String textReason, Throwable exception, String uri, int errorCode)
   {
      fail(textReason,
           ExceptionCauseFinder.describeThrowable (exception),
           uri,
           errorCode);
   }

    /**
     * Only the first failure from an active or paused state is kept: it moves the state to
     * INTERNAL_FAIL and records text, URI and code, which later calls leave alone.
     * localizableTextReason is overwritten on every call, even when the rest is kept.
     */
    synchronized public void fail(String textReason, String exceptionText, String uri, int errorCode)
    {
        this.localizableTextReason = textReason;
        switch (this.transactionState)
        {
            case USER_ACTIVE:
                // fall through to USER_PAUSE
            case USER_PAUSE:
                this.transactionState = INTERNAL_FAIL;


                // textReason carries a text id and parameters, which are resolved against the
                // clientcache message bundle in the default locale; any exception description
                // follows after a blank line.
                this.failText = localizer.getMessageFromTextId("com/teamcenter/fms/clientcache",
                    LocalizableMessage.getTextId(textReason),LocalizableMessage.getParams(textReason));
                if (exceptionText != null && !"".equals(exceptionText))
                {
                    this.failText += "\n\n" + exceptionText;
                }

               
                this.failURI = uri;
                this.failCode = errorCode;
                break;

            default:
                break;
        }
    }

    synchronized public void badURL(String fscURI)
    {
        // Builds a new array without the first copy of the URI instead of editing the old one, so
        // an array already returned by getFscServerURIs stays unchanged.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(fscServerURIs));
        if (list.contains(fscURI))
        {
            list.remove(fscURI);

            this.fscServerURIs = list.toArray(new String[list.size()]);
        }
    }

    synchronized public int getTransactionState()
    {
        return this.transactionState;
    }

    public String getTicket()
    {
        return urlEncodedTicket;
    }

    public String getFileGuid()
    {
        return this.fileGuid;
    }

    public String getDigestAlgorithm()
    {
        // Always MD5, because no method here changes it.
        return this.digestAlgorithm;
    }

    public void setWfDigestValue(String val)
    {
        this.wfDigestValue = val;
    }

    public String getWfDigestValue()
    {
        return this.wfDigestValue;
    }

    public void setWfCloudDigestValue(String val)
    {
        this.wfCloudDigestValue = val;
    }

    public String getWfCloudDigestValue()
    {
        return this.wfCloudDigestValue;
    }

    public String getFailText()
    {
        return this.failText;
    }
    
    public String getLocalizableTextReason()
    {
        return this.localizableTextReason;
    }

    public int getFailCode()
    {
        return this.failCode;
    }

    public String getFailURI()
    {
        return this.failURI;
    }

    synchronized public String[] getFscServerURIs()
    {
        return this.fscServerURIs;
    }

    public CommonsFSCWholeFileIOImpl getProxyInstance()
    {
        return impl;
    }

    public long getFileSize() 
    {

        return fileSize;
    }

    public String getPolicy() 
    {
        return policy;

    }


    public String getFileName() 
    {
        return fileName;
    }


    public boolean getIsEncrypted() 
    {
        return isEncrypted;
    }

    public boolean isCloudTransaction()
   {
       boolean value = false;
       // Decodes the URL-encoded ticket and checks it for the substring STORAGETYPE=dss.
       String ticket = URLUTF8Encoder.decode( getTicket() );
       if( ticket.contains("STORAGETYPE=dss") )
       {
           value = true;
       }
       return value;
   }

    public int getWanDownloadManagerSectionSize()
    {
        return wanDownloadManagerSectionSize;
    }

    public void setWanDownloadManagerSectionSize(int wanDownloadManagerSectionSize)
    {
        this.wanDownloadManagerSectionSize = wanDownloadManagerSectionSize;
    }

   public Header getMetadataHeader()
   {
      return metadataHeader;
   }

   public void setMetadataHeader(Header metadataHeader)
   {
      this.metadataHeader = metadataHeader;
   }

   public int getMaxBufferSize()
   {
      return maxBufferSize;
   }

   public void setMaxBufferSize(int maxBufferSize)
   {
      this.maxBufferSize = maxBufferSize;
   }
}
