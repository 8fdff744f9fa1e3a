/*
 * Reduces a Throwable to readable text for logging. findCause walks the getCause chain to its
 * deepest link, and describeThrowable renders a single throwable. describeCause joins the outer
 * and root descriptions, and getStackTraceAsString adds the outer throwable's frames below that
 * summary. Null inputs print a note to standard output and return text or null instead of
 * throwing.
 */
package com.teamcenter.fms.util;

public final class ExceptionCauseFinder {

    private ExceptionCauseFinder() {
        throw new java.lang.Error("Cannot instatiate ExceptionCauseFinder() because it is a final class.");
    }
    
    /**
     * Stops when getCause returns null or the throwable itself. For A caused by B caused by C it
     * returns C, a throwable with no cause is returned as is, and null returns null.
     */
    public static Throwable findCause( Throwable t ) {
        Throwable last = t;
        Throwable next;
        if (t == null)
        	System.out.println("\nExceptionCauseFinder.findCause: Null throwable");
        while ( last != null ) {
            next = last.getCause();
            if ( next == null  ||  next == last )
                break;
            last = next;
        }
        return last;
    }
    
    /**
     * With a null message the fully qualified class name is returned; otherwise the simple name,
     * as in "IOException: disk full".
     */
    public static String describeThrowable(Throwable t) {
	    	if ( t != null) {
	    		String message = t.getMessage();
	    		if (message == null) {
	    			System.out.println("\nExceptionCauseFinder.describeThrowable: Null message.");
	    			return(t.getClass().getName());
	    		}
	    		return( t.getClass().getSimpleName() + ": " + message);
	    	}
	    	System.out.println("\nExceptionCauseFinder.describeThrowable: Throwable = null!");
	    	return("Null Throwable");
    }
    
    public static String describeCause(Throwable t) {
    	if (t == null)
    		System.out.println("\nExceptionCauseFinder.describeCause: Null throwable");
        Throwable cause = findCause(t);
        // When the root differs from t this gives, for example, "RuntimeException caused by
        // IOException: disk full". A null t falls through to "Null Throwable".
        if ( cause != null  &&  cause != t )
            return(t.getClass().getSimpleName() + " caused by " + describeThrowable(cause));
        if (cause == null)
			System.out.println("\nExceptionCauseFinder.describeCause: Null cause");
        return(describeThrowable(t));
    }
    
    public static String getStackTraceAsString( Throwable t ) {
    	if (t == null)
    		return("\nExceptionCauseFinder.describeCause: Null throwable (no stack trace).");
    	StringBuilder sb = new StringBuilder(describeCause(t));
    	StackTraceElement[] traceElements = t.getStackTrace(); 
    	// Starts at index 0, so every frame, including the top one, is in the text; an empty trace
    	// adds only the trailing newline.
    	for (int i=0; i<traceElements.length; i++) {
    		StackTraceElement element = traceElements[i];
    		sb.append("\n    at ");
    		sb.append(element.getClassName());
    		sb.append(".");
    		sb.append(element.getMethodName());
    		sb.append("(");
    		sb.append(element.getFileName());
    		sb.append(":");
    		sb.append(element.getLineNumber());
    		sb.append(")");
    	}
    	sb.append("\n");
    	return(sb.toString());
    }
}
