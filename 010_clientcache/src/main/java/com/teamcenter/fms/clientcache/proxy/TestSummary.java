/*
 * Accumulates a file count and byte total for a whole-file test and times it. start stores the
 * current clock reading and stop replaces it with the elapsed time, so stop must follow start, and
 * getMilliseconds is a duration only after stop.
 */
package com.teamcenter.fms.clientcache.proxy;

/**
 * 
 * <pre>
 * TestSummary.java
 * 
 * Collects and prints statistics for the whole file test.
 * </pre>
 *
 */
class TestSummary
{
    private final String testName;
    private long bytes;
    private long files;
    private long milliseconds;

    public TestSummary(String name)
    {
        this.testName = name;
        this.bytes = 0L;
        this.files = 0L;
        this.milliseconds = 0L;
    }

    public void addFile(long fileSize)
    {
        // Each call adds one file and its size to the totals.
        ++(this.files);
        this.bytes += fileSize;
    }

    public void start()
    {
        this.milliseconds = System.currentTimeMillis();
    }

    public long getBytes()
    {
        return this.bytes;
    }

    public long getFiles()
    {
        return this.files;
    }

    public void stop()
    {
        long now = System.currentTimeMillis();

        // Make it total execution time from start to end.
        this.milliseconds = (now - this.milliseconds);
    }

    public long getMilliseconds()
    {
        return this.milliseconds;
    }

    public void printResults()
    {
        System.out.println("Whole file " + this.testName + " test:");
        System.out.println("  " + this.files + " files, " + this.bytes + " bytes, " + this.milliseconds + " ms.");
        // Integer divisions: 4 files, 10000 bytes in 250 ms print 62 ms per file and 40 bytes per
        // ms; zero files or zero elapsed ms throws ArithmeticException.
        System.out.println("  " + (this.milliseconds / this.files) + " ms / file, " + (this.bytes / this.milliseconds)
                + " bytes / ms.");
        System.out.println();
    }
}
