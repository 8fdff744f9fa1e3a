/*
 * Keeps the descriptive attributes of one volume file in a companion text file, one key=value line
 * per attribute. The companion file's path is the file's relative path plus ".meta". Construction
 * resolves that path through the file store info; if the companion file is found, its lines are
 * parsed into the fields, and otherwise the defaults stay. Callers then change values through the
 * setters or setAttribute and persist them with saveToVolume, which needs the companion file to
 * exist already, or with createInVolume, which creates it first. saveToStringBuilder renders the
 * same lines into a buffer instead, and reading, writing and setAttribute synchronize on the
 * instance so they do not interleave with each other.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.DigestFormat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * An instance is bound to one store, one relative path and an optional ticket for its lifetime;
 * the attribute fields are its only state that changes after construction.
 */
public class MetaFileHelper 
{

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own formatter through
     * initialValue instead of all threads sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>()
    {

        @Override
        protected SimpleDateFormat initialValue()
        {
            SimpleDateFormat value = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
            // Fixing the zone to UTC makes stamps from hosts in different zones comparable; the
            // trailing z pattern letter then prints that zone's name.
            value.setTimeZone(TimeZone.getTimeZone("UTC"));
            return value;
        }

    };

    private String originUserAttr = null;

    private String originHostAttr  = null;

    private String originTimetAttr  = null;

    /**
     * -1 marks a size that was never set; it is written as fileSize=-1 and parses back to the same
     * value.
     */
    private long fileSizeAttr = -1;

    private String datasetNameAttr  = null;

    private String datasetTypeNameAttr  = null;

    private String referenceNameAttr  = null;

    private String wfDigestAttr  = null;

    /**
     * Algorithm name that stays in use until the companion file or a caller supplies another one.
     */
    private String wfDigestAlgorithmAttr  = "MD5";
    
    /**
     * Persisted by name on the certainty line and restored through the String setter, which falls
     * back to unknown.
     */
    private DigestFormat.CERTAINTY wfDigestCertaintyAttr = DigestFormat.CERTAINTY.unknown;

    private String fileUidAttr  = null;

    /**
     * Starts equal to STATUS_MISSING, so a helper whose companion file has no status line reports
     * None.
     */
    private String statusAttr  = "None";
    
    private String ofnAttr = "None";
    
    /**
     * Empty rather than null, so an unset DSS value is written as a bare key such as
     * dssExternalId= with nothing after it.
     */
    private String dssExternalIdAttr = "";
    private String dssUploadIdAttr = "";
    private String dssFileKeyAttr = "";
    
    /**
     * Source of every lookup for both files; when null, both existence checks answer false and
     * getMetaFile returns null.
     */
    private InterfaceFileStoreInfo info = null;

    private final String metaFileRelativePath;

    private final String volumeFileRelativePath;
    
    private final FSCTicketCommon ticket;
    
    static public final String STATUS = "status=";
    static public final String FILE_UID = "fileUID=";
    static public final String ORIGIN_USER = "originUser=";
    static public final String ORIGIN_HOST = "originHost=";
    static public final String ORIGIN_TIME = "originTime=";
    static public final String FILE_SIZE = "fileSize=";
    static public final String DATASET_NAME = "datasetName=";
    static public final String DATASET_TYPE_NAME = "datasetTypeName=";
    static public final String ORIGINAL_FILE_NAME = "originalFileName=";
    static public final String REFERENCE_NAME = "referenceName=";
    static public final String WF_DIGEST = "wfDigest=";
    static public final String WF_DIGEST_ALGORITHM = "wfDigestAlgorithm=";
    static public final String WF_DIGEST_CERTAINTY = "wfDigestCertainty=";
    static public final String METAFILE_EXISTS = "metaFileExists=";
    static public final String VOLUME_FILE_EXISTS = "volumeFileExists=";
    static public final String ERROR_MESSAGE = "errorMessage=";
    static public final String DSS_UPLOAD_ID = "dssUploadId=";
    static public final String DSS_UPLOAD_FILEKEY = "dssUploadFileKey=";
    static public final String DSS_EXTERNAL_ID = "dssExternalId=";
    static public final String NONE = "None";
    
    static public final String ATTR_SEPARATOR = "|";
    /**
     * Regex form of ATTR_SEPARATOR for String.split, because a bare | would be read as an empty
     * alternation and would split between every character.
     */
    static public final String SPLIT_SEPARATOR = "\\|";
    
    
    /**
     * Used only by saveToStringBuilder, which therefore always ends lines with a single line feed,
     * while the file writer's newLine emits the platform line separator.
     */
    private static final String NEW_LINE = "\n";

	/**
	 * Status values; STATUS_MISSING has the same text as NONE and as the status field's default.
	 */
	static public final String STATUS_MISSING = "None";
	static public final String STATUS_PENDING = "Pending";
	static public final String STATUS_ACTIVE = "Active";
	static public final String STATUS_FAILED = "Failed";
	static public final String STATUS_COMPLETED = "Completed";
	static public final String STATUS_DELETED = "Deleted";
    
    /**
     * Prevent use
     */
    private MetaFileHelper()
    {
        // Every instance must be bound to a store and a path, so the no-argument route fails
        // outright.
        throw new UnsupportedOperationException();
    }

    public MetaFileHelper(InterfaceFileStoreInfo fileStoreInfo, final String relativePath) throws IOException
    {
        // No ticket is kept, so every later file lookup passes null as the ticket.
        this(fileStoreInfo, null, relativePath);
    }
    public MetaFileHelper(InterfaceFileStoreInfo fileStoreInfo, final FSCTicketCommon ticket) throws IOException
    {
        // The path comes from the ticket, so ticket must be non-null here or this line throws
        // NullPointerException; the ticket is also passed to every later file lookup.
        this(fileStoreInfo, ticket, ticket.getRelativePath());    	
    }
    private MetaFileHelper(InterfaceFileStoreInfo fileStoreInfo, final FSCTicketCommon ticket, final String relativePath) throws IOException
    {
        this.info = fileStoreInfo;
        this.ticket = ticket;
        
        this.volumeFileRelativePath = relativePath;
        // Example: a relative path of dir/part.dat gives dir/part.dat.meta as the companion path.
        this.metaFileRelativePath = this.volumeFileRelativePath + ".meta";

        // A missing companion file is not an error at construction; the field defaults stand until
        // createInVolume writes them. A non-numeric fileSize line makes the read throw
        // NumberFormatException, which escapes the constructor.
        if(isMetaFileExists())
        {
           readAttributes();
        }
    }

    /**
     * Overwrites an existing companion file only; use createInVolume when the file may be absent.
     */
    public void saveToVolume()
            throws IOException
    {
        if(isMetaFileExists())
        {
            saveAttributes();
        } else
        {
            throw new IOException("Meta File does not exist");
        }
    }

    public void createInVolume() throws IOException
    {
        if(! isMetaFileExists())
        {
            // The file is created under the store root joined with the companion path, and
            // createNewFile does nothing if the file already appeared meanwhile. saveAttributes
            // still relies on the later store lookup finding the file.
            File newFile = new File(this.info.getRoot(), this.metaFileRelativePath);
            newFile.createNewFile();
        }
        // Runs in both branches, so calling this method on an existing companion file simply
        // rewrites it.
        saveAttributes();
    }

    /**
     * Produces the same key=value text as the file, minus the certainty line, with each line
     * ending in a line feed. Without a companion file it appends just None with no line break, so
     * callers can tell the two cases apart.
     */
    public synchronized void saveToStringBuilder(StringBuilder sb)
    {
        if(isMetaFileExists())
        {
            // String concatenation turns a null attribute into the text null, so an unset file UID
            // appears as fileUID=null and would read back as that four-letter string.
            sb.append(STATUS + getStatus());
            sb.append(NEW_LINE);
            sb.append(FILE_UID + getFileUID());
            sb.append(NEW_LINE);
            sb.append(ORIGIN_USER + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getOriginUser()));
            sb.append(NEW_LINE);
            sb.append(ORIGIN_HOST + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getOriginHost()));
            sb.append(NEW_LINE);
            sb.append(ORIGIN_TIME + getOriginTime());
            sb.append(NEW_LINE);
            sb.append(FILE_SIZE + getFileSize());
            sb.append(NEW_LINE);
            sb.append(DATASET_NAME +  com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getDatasetName()));
            sb.append(NEW_LINE);
            sb.append(DATASET_TYPE_NAME + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getDatasetTypeName()));
            sb.append(NEW_LINE);
            sb.append(ORIGINAL_FILE_NAME + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getOriginalFileName()));
            sb.append(NEW_LINE);
            sb.append(REFERENCE_NAME + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getReferenceName()));
            sb.append(NEW_LINE);
            sb.append(WF_DIGEST + getWfDigest());
            sb.append(NEW_LINE);
            sb.append(WF_DIGEST_ALGORITHM + getWfDigestAlgorithm());
            sb.append(NEW_LINE);
            sb.append(DSS_EXTERNAL_ID + getDssExternalId());
            sb.append(NEW_LINE);
            sb.append(DSS_UPLOAD_ID + getDssUploadId());
            sb.append(NEW_LINE);
            sb.append(DSS_UPLOAD_FILEKEY + getDssUploadFileKey());
            sb.append(NEW_LINE);
            
        } else
        {
            sb.append(NONE);
        }
    }

    /**
     * Rewrites the whole companion file from the current fields in a fixed order; readAttributes
     * matches lines by content, so it does not depend on that order.
     */
    private synchronized void saveAttributes() throws IOException 
    {
        // The lock checks below cast info to Volume, so this path requires a Volume-based store
        // and otherwise fails with ClassCastException.
        File metaFile = this.getMetaFile();
        
        // The companion file must already be resolvable through the store; createInVolume creates
        // it before calling here.
        if(metaFile == null) 
        {
            throw new IOException("The metaFile does not exist.");
        }
        
        //if the metafile is locked in the volume, unlock it so it can be written
        if( metaFile.exists() && 
            ( (Volume)this.info).isFileLockedInVolume() && 
            !FmsFilePermission.unlock(metaFile))
        {
            //throw an error to be pre-emptive
            throw new IOException("Unable to unlock the metaFile" + metaFile.getAbsolutePath());
        }
        
        BufferedWriter bufferedWriter = null;

        try
        {
            // FileOutputStream truncates the existing content, and UTF-8 matches the charset that
            // readAttributes decodes with.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(metaFile), "UTF-8"));
            bufferedWriter.write(STATUS + getStatus());
            bufferedWriter.newLine();
            bufferedWriter.write(FILE_UID + getFileUID());
            bufferedWriter.newLine();
            // Free-text values go through the URL-style encoder and are decoded on read; the
            // status, UID, time, size, digest and DSS values are written as they are.
            bufferedWriter.write(ORIGIN_USER + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getOriginUser()));
            bufferedWriter.newLine();
            bufferedWriter.write(ORIGIN_HOST + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getOriginHost()));
            bufferedWriter.newLine();
            bufferedWriter.write(ORIGIN_TIME + getOriginTime());
            bufferedWriter.newLine();
            bufferedWriter.write(FILE_SIZE + getFileSize());
            bufferedWriter.newLine();
            bufferedWriter.write(DATASET_NAME +  com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getDatasetName()));
            bufferedWriter.newLine();
            bufferedWriter.write(DATASET_TYPE_NAME + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getDatasetTypeName()));
            bufferedWriter.newLine();
            
            bufferedWriter.write(ORIGINAL_FILE_NAME + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getOriginalFileName()));
            bufferedWriter.newLine();
            
            bufferedWriter.write(REFERENCE_NAME + com.teamcenter.fms.ticket.URLUTF8Encoder.encode(getReferenceName()));
            bufferedWriter.newLine();
            bufferedWriter.write(WF_DIGEST + getWfDigest());
            bufferedWriter.newLine();
            bufferedWriter.write(WF_DIGEST_ALGORITHM + getWfDigestAlgorithm());
            bufferedWriter.newLine();
            
            //Add CERTAINTY enum
            bufferedWriter.write(WF_DIGEST_CERTAINTY + getWfDigestCertaintyString());
            bufferedWriter.newLine();

            bufferedWriter.write(DSS_EXTERNAL_ID + getDssExternalId());
            bufferedWriter.newLine();
            bufferedWriter.write(DSS_UPLOAD_ID + getDssUploadId());
            bufferedWriter.newLine();
            bufferedWriter.write(DSS_UPLOAD_FILEKEY + getDssUploadFileKey());
            bufferedWriter.newLine();

            // The explicit flush and close on success let a write error reach the caller as an
            // IOException instead of being swallowed in the finally block.
            bufferedWriter.flush();
            bufferedWriter.close();

        } finally
        {
            if(bufferedWriter != null)
            {
                // The normal path has already flushed and closed above; errors here are swallowed.
                try{bufferedWriter.flush();} catch(IOException e){}
                // The relock that follows runs even when the write failed, so in locked mode the
                // file is always handed back for relocking.
                try{bufferedWriter.close();} catch(IOException e){}
            }
            //return to read-only permission mode
            if( ((Volume)this.info).isFileLockedInVolume() && 
                !FmsFilePermission.lock(metaFile))
            {
                //failure is ignored, locking the file is not critical to saving the 
                //  metafile correctly
            }
        }
    }

    /**
     * Parses the companion file line by line, matching a line when it contains a known key in
     * either its capitalized or lower-case form; lines that match nothing are skipped. When a key
     * appears on more than one line, the last line wins.
     */
    private synchronized void readAttributes() throws IOException
    {
        BufferedReader bufferedReader = null;

        try
        {
            String sCurrentLine = null;

            File metaFile = this.getMetaFile();

            if(metaFile == null)
            {
                throw new IOException("The metaFile does not exist.");
            }

            // UTF-8 matches the charset saveAttributes writes with.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(metaFile), "UTF-8"));

            while((sCurrentLine = bufferedReader.readLine()) != null)
            {
                int index;
                // The checks run top to bottom and the first match wins, so a line sets at most
                // one attribute; no key here is a substring of another key, so the keys cannot
                // capture each other's lines.
                if( sCurrentLine.contains("Status=") || sCurrentLine.contains("status="))//$NON-NLS-1$
                {
                    // The value is everything after the first =, so a value that itself holds =
                    // survives intact: wfDigest=ab=c yields ab=c.
                    index = sCurrentLine.indexOf("=");
                    this.setStatus(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("FileUID=")|| sCurrentLine.contains("fileUID="))//$NON-NLS-1$
                {
                    index = sCurrentLine.indexOf("=");
                    this.fileUidAttr = sCurrentLine.substring(index+1);
                }
                else if( sCurrentLine.contains("OriginUser=")  || sCurrentLine.contains("originUser="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.originUserAttr = com.teamcenter.fms.ticket.URLUTF8Encoder.decode(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("OriginHost=") || sCurrentLine.contains("originHost="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.originHostAttr = com.teamcenter.fms.ticket.URLUTF8Encoder.decode(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("OriginTime=")  || sCurrentLine.contains("originTime="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.originTimetAttr = sCurrentLine.substring(index+1);
                }
                else if( sCurrentLine.contains("FileSize=") || sCurrentLine.contains("fileSize="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                	// Long.parseLong rejects an empty or non-numeric value with
                	// NumberFormatException, which ends the whole read after the finally block
                	// closes the reader.
                	setFileSize(Long.parseLong(sCurrentLine.substring(index+1)));
                	
                }
                else if( sCurrentLine.contains("DatasetName=")|| sCurrentLine.contains("datasetName="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.datasetNameAttr = com.teamcenter.fms.ticket.URLUTF8Encoder.decode(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("DatasetTypeName=")|| sCurrentLine.contains("datasetTypeName="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.datasetTypeNameAttr = com.teamcenter.fms.ticket.URLUTF8Encoder.decode(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("OriginalFileName=")|| sCurrentLine.contains("originalFileName="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.ofnAttr = com.teamcenter.fms.ticket.URLUTF8Encoder.decode(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("ReferenceName=")|| sCurrentLine.contains("referenceName="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                    this.referenceNameAttr = com.teamcenter.fms.ticket.URLUTF8Encoder.decode(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("WFDigest=")|| sCurrentLine.contains("wfDigest="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                	setWfDigest(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("WFDigestAlgorithm=")|| sCurrentLine.contains("wfDigestAlgorithm="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                	setWfDigestAlgorithm(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains("WFDigestCertainty=")|| sCurrentLine.contains("wfDigestCertainty="))//$NON-NLS-1$
                {
                	index = sCurrentLine.indexOf("=");
                	// Goes through the String overload, so an unrecognized certainty name leaves
                	// the value at unknown instead of failing the read.
                	setWfDigestCertainty(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains(DSS_EXTERNAL_ID))
                {
                    // DSS keys are recognized only in the lower-case form of their constants.
                    index = sCurrentLine.indexOf("=");
                    setDssExternalId(sCurrentLine.substring(index+1));                    
                }
                else if( sCurrentLine.contains(DSS_UPLOAD_ID))
                {
                    index = sCurrentLine.indexOf("=");
                    setDssUploadId(sCurrentLine.substring(index+1));
                }
                else if( sCurrentLine.contains(DSS_UPLOAD_FILEKEY))
                {
                    index = sCurrentLine.indexOf("=");
                    setDssUploadFileKey(sCurrentLine.substring(index+1));
                }
            }
        } finally
        {
            if(bufferedReader != null)
            {
                // Close failures are ignored; the attributes already read stay in the fields.
                try{bufferedReader.close();} catch(IOException e){}
            }
        }
    }

    /**
     * We update the Meta File when we perform certain operations
     * If Multiple operations occur then we can use this method to update the objects
     * Then use saveToVolume to save to disk
     * @param attributeName attribute name
     * @param value value
     */
    public synchronized void setAttribute(String attributeName, String value)
    {
        // Names are matched exactly and must include the trailing =, as the public key constants
        // do; an unknown name, or one without =, is ignored silently. There is no certainty
        // branch, so certainty is changed only through setWfDigestCertainty. Values are stored as
        // given, and the free-text ones are encoded only when saved.
        if( "Status=".equals(attributeName) || "status=".equals(attributeName))//$NON-NLS-1$
        {
            setStatus(value);
        }
        else if( "FileUID=".equals(attributeName) || "fileUID=".equals(attributeName))//$NON-NLS-1$
        {
            this.fileUidAttr = value;
        }
        else if( "OriginUser=".equals(attributeName) || "originUser=".equals(attributeName))//$NON-NLS-1$
        {
            this.originUserAttr = value;
        }
        else if( "OriginHost=".equals(attributeName) || "originHost=".equals(attributeName))//$NON-NLS-1$
        {
            this.originHostAttr = value;
        }
        else if( "OriginTime=".equals(attributeName) || "originTime=".equals(attributeName))//$NON-NLS-1$
        {
            this.originTimetAttr = value;
        }
        else if( "FileSize=".equals(attributeName) || "fileSize=".equals(attributeName))//$NON-NLS-1$
        {
        	// A non-numeric size throws NumberFormatException, leaving the previous size in place.
        	setFileSize(Long.parseLong(value));
        }
        else if( "DatasetName=".equals(attributeName) || "datasetName=".equals(attributeName))//$NON-NLS-1$
        {
            this.datasetNameAttr = value;
        }
        else if( "DatasetTypeName=".equals(attributeName) || "datasetTypeName=".equals(attributeName))//$NON-NLS-1$
        {
            this.datasetTypeNameAttr = value;
        }
        
        else if( "OriginalFileName=".equals(attributeName) || "originalFileName=".equals(attributeName))//$NON-NLS-1$
        {
            this.ofnAttr = value;
        }
        
        else if( "ReferenceName=".equals(attributeName) || "referenceName=".equals(attributeName))//$NON-NLS-1$
        {
            this.referenceNameAttr = value;
        }
        else if( "WFDigest=".equals(attributeName) || "wfDigest=".equals(attributeName))//$NON-NLS-1$
        {
        	setWfDigest(value);
        }
        else if( "WFDigestAlgorithm=".equals(attributeName) || "wfDigestAlgorithm=".equals(attributeName))//$NON-NLS-1$
        {
        	setWfDigestAlgorithm(value);
        }
        else if( DSS_EXTERNAL_ID.equals(attributeName))
        {
            setDssExternalId(value);
        }
        else if( DSS_UPLOAD_ID.equals(attributeName))
        {
            setDssUploadId(value);
        }
        else if( DSS_UPLOAD_FILEKEY.equals(attributeName))
        {
            setDssUploadFileKey(value);
        }
    }

    /**
     * Nothing is cached; each call asks the store again for the companion path under this helper's
     * ticket.
     */
    public File getMetaFile()
    {
        if(this.info == null)
        {
            return null;
        }

        // No timestamp is needed to look up the file
        return this.info.getExistingFileInstance(this.ticket, this.metaFileRelativePath, null);
    }

    public boolean isMetaFileExists()
    {
        if(this.info == null)
        {
            return false;
        }

        // Existence is judged only by the store lookup returning a non-null File.
        return (getMetaFile() != null);
    }

    public synchronized String getOriginalFileName()
    {
        return this.ofnAttr;
    }
    
    public boolean isVolumeFileExists()
    {
        if(this.info == null)
        {
            return false;
        }

        // A cloud volume is asked by DSS external id rather than by path, so this answer depends
        // on that id having been read or set first; the id defaults to empty.
        if (CloudVolume.class.isInstance(this.info))
        {
            return ((CloudVolume)info).externalFileExists(dssExternalIdAttr);
        }
        
        // Otherwise the same lookup as getMetaFile, applied to the data file's own path.
        return (this.info.getExistingFileInstance(this.ticket, this.volumeFileRelativePath, null) != null);
    }

    public String getOriginUser()
    {
        return this.originUserAttr;
    }

    public String getOriginHost()
    {
        return this.originHostAttr;
    }

    public String getOriginTime()
    {
        return this.originTimetAttr;
    }

    public String getDatasetName()
    {
        return this.datasetNameAttr;
    }

    public String getDatasetTypeName()
    {
        return this.datasetTypeNameAttr;
    }

    public String getMetaFileRelativePath()
    {
        return metaFileRelativePath;
    }

    public String getReferenceName()
    {
        return referenceNameAttr;
    }

    public String getFileUID()
    {
        return fileUidAttr;
    }
    
    public String getWfDigestAlgorithm()
    {
    	return wfDigestAlgorithmAttr;
    }
    
    public void setWfDigestAlgorithm(String wfDigestAlgorithmAttr)
    {
    	this.wfDigestAlgorithmAttr = wfDigestAlgorithmAttr;
    }
    
    public String getStatus()
    {
    	return statusAttr;
    }
    
    public void setStatus(String statusAttr)
    {
    	this.statusAttr = statusAttr;
    }

    public String getWfDigest()
    {
    	return wfDigestAttr;
    }
    
    public void setWfDigest(String wfDigestAttr)
    {
    	this.wfDigestAttr = wfDigestAttr;
    }
    
    public String getWfDigestCertaintyString()
    {
    	return wfDigestCertaintyAttr.toString();
    }
    
    public DigestFormat.CERTAINTY getWfDigestCertaintyEnum()
    {
    	return wfDigestCertaintyAttr;
    }
    
    /**
     * Enum.valueOf throws IllegalArgumentException for an unknown name and NullPointerException
     * for null, and the catch below handles both.
     */
    public void setWfDigestCertainty(String wfDigestCertainty)
    {
    	try
    	{
    		wfDigestCertaintyAttr = DigestFormat.CERTAINTY.valueOf(wfDigestCertainty);
    	}
    	catch(Exception exception)
    	{
    		//An invalid or missing Certainty value falls back to unknown
    		wfDigestCertaintyAttr = DigestFormat.CERTAINTY.unknown;
    	}
    }
    
    public void setWfDigestCertainty(DigestFormat.CERTAINTY certainty)
    {
    	wfDigestCertaintyAttr = certainty;
    }

    public long getFileSize()
    {
        return fileSizeAttr;
    }

    public void setFileSize(long fileSizeAttr)
    {
        this.fileSizeAttr = fileSizeAttr;
    }

	/**
	 * Use this Method to ensure that the Date Format is correct.
	 * Cache the DateFormat  using ThreadLocal for better performance.
	 * @return Date String 
	 */
	public static String getDateStringForNow()
	{
	    // Takes this thread's cached formatter and stamps the current moment in UTC.
	    return DATE_FORMAT.get().format(new Date (System.currentTimeMillis()));
	}
	
	public void setTimeToNow()
	{
	   // Goes through setAttribute with the lower-case originTime= key, so the stamp is stored
	   // unencoded in the origin time field and reaches disk only on the next save.
	   setAttribute(ORIGIN_TIME, getDateStringForNow());
	}
    /**
     * @return the dssUploadIdAttr
     */
    public String getDssUploadId()
    {
        return dssUploadIdAttr;
    }


    /**
     * @param uploadId the dssUploadIdAttr to set
     */
    public void setDssUploadId(String uploadId)
    {
        this.dssUploadIdAttr = uploadId;
    }


    /**
     * @return the dssFileKeyAttr
     */
    public String getDssUploadFileKey()
    {
        return dssFileKeyAttr;
    }


    /**
     * @param fileKey the dssFileKeyAttr to set
     */
    public void setDssUploadFileKey(String fileKey)
    {
        this.dssFileKeyAttr = fileKey;
    }


    /**
     * @return the dssExternalIdAttr
     */
    public String getDssExternalId()
    {
        return dssExternalIdAttr;
    }


    /**
     * @param externalId the DSS system id to set
     */
    public void setDssExternalId(String externalId)
    {
        // The same id is what isVolumeFileExists hands to a cloud volume to check for the data
        // file.
        this.dssExternalIdAttr = externalId;
    }
}
