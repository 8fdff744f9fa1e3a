/*
 * Admin command that writes a text dump of the JVM's threads and their stacks into the response
 * buffer. handleArgs picks the source: a first argument of exactly "jmx" uses the ThreadMXBean,
 * and anything else or no argument uses Thread.getAllStackTraces. Both paths print a thread count,
 * then for each thread an indented header, one line per frame and a blank separator.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ThreadDumpCommand extends StringCommand
{
    public ThreadDumpCommand()
    {
        super("threaddump", 0, 1);
    }

    @SuppressWarnings("unchecked")
    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq)
    {
        // The match is case-sensitive, so "JMX" falls through to the plain dump.
        if (args.size() > 0 && "jmx".equals(args.get(0)))
        {
            dumpJMX(sb);
        }
        else
        {
            dumpPlain(sb);
        }
    }

    private void dumpPlain(StringBuilder sb)
    {
        Map<Thread,StackTraceElement[]> t = Thread.getAllStackTraces();
        sb.append("Total threads: ").append(t.size()).append("\n");

        for (Iterator<Map.Entry<Thread, StackTraceElement[]>> iter = t.entrySet().iterator(); iter.hasNext();)
        {
            Map.Entry<Thread, StackTraceElement[]> entry = iter.next();
            Thread key = entry.getKey();
            StackTraceElement[] value = entry.getValue();

            sb.append("  ").append(key).append("\n");
            // A thread can come back with a zero-length stack, which gets a placeholder line
            // instead of frames.
            if (value.length > 0)
            {
                for (int i = 0; i < value.length; ++i)
                    sb.append("    ").append(value[i]).append("\n");
            }
            else
                sb.append("    [no stack information]\n");

            sb.append("\n");
        }
    }

    private void dumpJMX(StringBuilder sb)
    {
        ThreadMXBean mxbean = ManagementFactory.getThreadMXBean();

        long[] tids = mxbean.getAllThreadIds();
        // The count comes from the ids gathered here, so it can exceed the number of threads
        // printed when some end before their info is read.
        sb.append("Total threads: ").append(tids.length).append("\n");

        for (int i = 0; i < tids.length; ++i)
        {
            // Integer.MAX_VALUE as the depth asks for every frame of the stack.
            ThreadInfo ti = mxbean.getThreadInfo(tids[i], Integer.MAX_VALUE);
            // the thread may have ended since the ids were collected
            if (ti == null)
                continue;
            sb.append("  ").append(ti.toString()).append("\n");
            if (ti.isInNative())
                sb.append("    (in native code)\n");

            StackTraceElement[] value = ti.getStackTrace();
            if (value.length > 0)
            {
                for (int s = 0; s < value.length; ++s)
                    sb.append("    ").append(value[s]).append("\n");
            }
            else
                sb.append("    [no stack information]\n");

            sb.append("\n");
        }
    }
}
