package com.teamcenter.soa.internal.client;

import java.util.ArrayList;
import java.util.List;

/**
 * The log correlation id of the current thread: a stack of parts (connection, user, request
 * number, retry, ...) joined with '.', so the log lines of one request can be found together.
 */
public class LogCorrelation
{
    private static final ThreadLocal<List<String>> sStack = new ThreadLocal<List<String>>()
    {
        @Override
        protected List<String> initialValue()
        {
            return new ArrayList<String>();
        }
    };

    public static void push(String part)
    {
        sStack.get().add(part == null ? "" : part);
    }

    /** Removes the last part pushed; does nothing when none is left. */
    public static void pop()
    {
        List<String> stack = sStack.get();
        if (!stack.isEmpty())
            stack.remove(stack.size() - 1);
    }

    public static String getId()
    {
        StringBuilder buf = new StringBuilder();
        for (String part : sStack.get())
        {
            if (buf.length() > 0)
                buf.append('.');
            buf.append(part);
        }
        return buf.toString();
    }
}
