package com.teamcenter.fms.servercache.proxy;

/**
 * What FSCClientAgent hands down as the client object of a transfer that a native client asked
 * for: the native progress callback and client object, and the ticket of each file of the
 * transfer, by which the callback is told which file the progress belongs to.
 */
public class FSCAgentInfo
{
    private final long nativeCallback;
    private final long nativeObject;
    private final String[] uids;

    public FSCAgentInfo(long nativeCallback, long nativeObject, String uid)
    {
        // A single file: its ticket is file 0.
        this(nativeCallback, nativeObject, new String[] { uid });
    }

    public FSCAgentInfo(long nativeCallback, long nativeObject, String[] uids)
    {
        this.nativeCallback = nativeCallback;
        this.nativeObject = nativeObject;
        this.uids = uids;
    }

    public long getNativeCallback()
    {
        return nativeCallback;
    }

    public long getNativeObject()
    {
        return nativeObject;
    }

    /** The ticket of file number index of the transfer, or null if there is none. */
    public String getUid(long index)
    {
        // Bounds are checked on the long before the cast, so an index beyond int range returns
        // null instead of wrapping. With three tickets, index 3 gives null.
        if (uids == null || index < 0 || index >= uids.length)
        {
            return null;
        }
        return uids[(int) index];
    }
}
