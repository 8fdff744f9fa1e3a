package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.logging.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * bucketMetaData Class
 *
 * The bucketMetaData file is a binary file containing first the cache ID, then the number of
 * buckets, then one entry per bucket, each encoded as a 4-byte little-endian integer.
 * The file does not know if the file has been "corrupted".
 *
 */
public class BucketList
{
    /**
     * Holds -1 whenever the file could not be read or written.
     */
    private int         cacheID;
    /**
     * Holds null whenever the file could not be read or written; callers test this to see whether
     * the list is initialized.
     */
    private int[]       bucketList;
    private final File  bucketFile;

    // Logger for the class
    private static final Log LOGGER = Log4JHelper.getLogger(WholeFileCache.class);


    /**
     * Blocks construction without a backing file.
     */
    private BucketList()
    {
        throw new UnsupportedOperationException("BucketList()");
    }

    /**
     * Loads the list from metaFile at once. A missing or unreadable file is not thrown; it leaves
     * cacheID -1 and the list null.
     */
    public BucketList(File metaFile)
    {
        bucketFile = metaFile;
        bucketList = null;
        cacheID = -1;
        try
        {
            readFile();
        }
        catch (IOException e)
        {
            // file didn't exist or was bad
            // set the bucket array to null to indicate the file was not initialized
            cacheID = -1;
            bucketList = null;
            if (LOGGER.isWarn()){
                LOGGER.warn("Invalid bucket list file at '" + bucketFile.getAbsolutePath() + "'.");
            }
        }
    }

    /**
     * Reads the cache ID, then the count, then that many little-endian 4-byte entries. A count of
     * 3 means 20 bytes in all: 4 for the ID, 4 for the count and 12 for the entries.
     */
    private void readFile() throws IOException
    {
        BufferedIntStream bis = null;
        try
        {
            bis = new BufferedIntStream(new FileInputStream(bucketFile));
            cacheID = bis.readInt32();
            int numBuckets = bis.readInt32();
            if (numBuckets < 0 || numBuckets > (bucketFile.length() - 8) / 4)
            {
                throw new IOException("Bucket count " + numBuckets + " does not fit the file size.");
            }
            // The count in the file sets the array size, so the length always matches what was
            // recorded.
            bucketList = new int[numBuckets];
            for (int i = 0; i < numBuckets; i++)
            {
                bucketList[i] = bis.readInt32();
            }
            if (LOGGER.isInfo()){
                LOGGER.info("Bucket list at '" + bucketFile.getCanonicalPath() + "': read " +
                            numBuckets + " entries for cacheID " + cacheID + ".");
            }
        }
        finally
        {
            // close the stream to free up resources
            if (bis != null)
            {
                bis.close();
            }
        }
    }

    /**
     * Replaces the in-memory state and rewrites the file. If the write fails, the state falls back
     * to -1/null, so memory never claims a list that is not on disk.
     */
    public void init(int cache, int[] buckets)
    {
        cacheID = cache;
        // The caller's array is kept, not copied.
        bucketList = buckets;
        try
        {
            writeFile();
        }
        catch (IOException e)
        {
            // file could not be written
            // set the bucket array to null to indicate the file was not initialized
            cacheID = -1;
            bucketList = null;
            if (LOGGER.isWarn()){
                LOGGER.warn("Invalid bucket list file at '" + bucketFile.getAbsolutePath() + "'.");
            }
        }
    }


    /**
     * Writes the same layout readFile expects. The file is truncated and rewritten in full each
     * time.
     */
    private void writeFile() throws IOException
    {
        BufferedIntOutStream bis = null;
        try
        {
            bis = new BufferedIntOutStream(new FileOutputStream(bucketFile));
            int numBuckets = bucketList.length;
            bis.writeInt32(cacheID);
            bis.writeInt32(numBuckets);

            for (int i = 0; i < numBuckets; i++)
            {
                bis.writeInt32(bucketList[i]);
            }
            if (LOGGER.isInfo()){
                LOGGER.info("Bucket list at '" + bucketFile.getCanonicalPath() + "': wrote " +
                            numBuckets + " entries for cacheID " + cacheID + ".");
            }
        }
        finally
        {
            // close the stream to free up resources
            if (bis != null)
            {
                try
                {
                    // A close failure is printed and rethrown, so init treats the write as
                    // failed.
                    bis.close();
                }
                catch (IOException ioe)
                {
                    ioe.printStackTrace();
                    throw ioe;
                }
            }
        }
    }

    public int getCacheID()
    {
        return cacheID;
    }

    public int[] getBucketList()
    {
        return bucketList;
    }

    public File getBucketFile()
    {
        return bucketFile;
    }
}
