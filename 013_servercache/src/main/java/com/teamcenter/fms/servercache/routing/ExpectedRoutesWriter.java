package com.teamcenter.fms.servercache.routing;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This class will write out a comma separated result line (backed by FileWriter) using key, value pair.
 */
public class ExpectedRoutesWriter {
    private final FileWriter writer;
    private final String lineSep = System.getProperty("line.separator");
    /**
     * This records every key written so far and is used only to reject repeated keys. It is
     * cleared by close.
     */
    private final Map<String, String> results = new HashMap<String, String>();
    /**
     * Creates FileWriter backed component that contains commented out header information. 
     * @param writeFile File writeFile should not be null
     */
    public ExpectedRoutesWriter(File writeFile, String header) throws IOException {
        // FileWriter truncates any existing file. The fixed comment block is then written first,
        // so every output starts with the same header lines.
        writer = new FileWriter(writeFile);
        writeComment("bcprt");
        writeComment("THIS SOFTWARE AND RELATED DOCUMENTATION ARE PROPRIETARY TO ACME CO.");
        writeComment("(c) 2008 ACME CO. ALL RIGHTS RESERVED.");
        writeComment("ALL TRADEMARKS BELONG TO THEIR RESPECTIVE HOLDERS.");
        writeComment("ecprt");
        writeComment("");
        // A null header skips both the header line and its trailing blank comment line.
        if(header != null) {
            writeComment(header);
            writeComment("");
        }
    }
    /**
     * Closes FileWriter and removes all added key, value pairs. After a close is invoked the writer object is no longer usable.
     */
    public void close() throws IOException {
        writer.close();
        results.clear();
    }
    /**
     * Writes key value pair to the file with the optional comment.  The key value pairs will be terminated by the systems line separator.
     * Attempts to add the same key more than once will throw an illegal argument exception.
     * @param key String cannot be null
     * @param value String cannot be null
     * @param comment String pass null in to circumvent adding a comment.
     * @throws IOException If an I/O error occurs
     */
    public void write(String key, String value, String comment) throws IOException {
        if(key == null || value == null)
            throw new IllegalArgumentException("key or value can not be null");
        
        // Any repeat of a key is rejected. The message distinguishes an identical repeat from a
        // conflicting value, and nothing is written to the file in either case.
        if(results.containsKey(key)) {
            String oldValue = results.get(key);
            if(value.equals(oldValue)) {
                throw new IllegalArgumentException("Adding same key/value pair more than once, key: " + key + ", value:" + value);
            } else {
                throw new IllegalArgumentException("Adding conflicting key/value pair, key: " + key + ", original value:" + oldValue + ", new value: " + value);
            }
        }
        // The key is recorded before the file write. If that write throws IOException, the key
        // still counts as used.
        results.put(key, value);
        String result;
        // The line format is "key, value" or "key, value, comment". For example, ("a","b",null)
        // produces "a, b" followed by the line separator.
        if(comment != null)
            result = key + ", " + value + ", " + comment + lineSep;
        else 
            result = key + ", " + value + lineSep;
        
        writer.write(result);
    }
    /**
     * @see #write(String, String, String)
     */
    public void write(String key, String value) throws IOException{
        write(key, value, null);
    }
    /**
     * Adds a commented line ending with the systems line separator.  Note # does not have to appear in the comment.
     * @param comment String line to be converted to a comment in the writer file.
     * @throws IOException If an I/O error occurs
     */
    public void writeComment(String comment) throws IOException {
        if(comment == null)
            throw new IllegalArgumentException("comment can not be null");
            // Every comment line gets the "# " prefix. An empty string yields a line containing
            // just "# ".
            writer.write("# " + comment + lineSep);
    }
}
