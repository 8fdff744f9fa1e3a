package com.teamcenter.net.commservice.util;

/**
 * Utility functions for getting to the bottom of an exception/throwable, for the true description of the
 * exception.
 */
public final class ExceptionCauseFinder {

    /**
     * Private default constructor. The class is not instantiable.
     *
     * @throws Error If called.
     */
    private ExceptionCauseFinder() {
        // Makes the private constructor fail even when reached reflectively.
        throw new Error("Cannot instatiate ExceptionCauseFinder() because it is a final class.");
    }

    /**
     * Utility method for a common scenario: getting to the cause of an exception by following the
     * <tt>getCause()</tt> chain.
     *
     * @param t Throwable (presumably an exception) for which cause is desired
     *
     * @return Throwable Underlying cause of <tt>t</tt>. If <tt>t</tt> itself is the underlying cause, t itself is
     *         returned. Returns null only if <tt>t</tt> is null.
     */
    public static Throwable findCause(Throwable t) {
        // Follows getCause to the deepest throwable. A throwable that names itself as its cause
        // stops the walk.
        Throwable last = t;

        while (last != null) {
            Throwable cause = last.getCause();

            if (cause == null || cause == last)
                break;
            else
                last = cause;
        }

        return last;
    }

    /**
     * Utility method for getting the description out of a Throwable
     *
     * @param t Throwable for which description is desired
     *
     * @return Description
     */
    public static String describeThrowable(Throwable t) {
        // Never returns null. It tries the message, then toString, then the class name, and null
        // input gives this fixed text.
        String s = "Null Throwable";

        if (t != null) {
            s = t.getMessage();

            if (s == null || s.length() == 0)
                s = t.toString();

            if (s == null || s.length() == 0)
                s = t.getClass().getName();
        }

        return s;
    }

    /**
     * Utility shortcut for describing the underlying cause of a Throwable.
     *
     * @param t Throwable for which cause description is desired
     *
     * @return Description
     */
    public static String describeCause(Throwable t) {
        return ExceptionCauseFinder.describeThrowable(ExceptionCauseFinder.findCause(t));
    }
}
