package com.teamcenter.fms.servercache.routing;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the expected routes that ExpectedRoutesWriter wrote: lines "key, value" or
 * "key, value, comment"; lines starting with "#" are comments.
 */
public class ExpectedRoutesReader {
    private ExpectedRoutesReader() {
        throw new UnsupportedOperationException();
    }

    /**
     * @param readFile the file written by ExpectedRoutesWriter
     * @return the values by key
     * @throws IOException if the file cannot be read or a line has no value
     */
    public static Map<String, String> getResultMap(File readFile) throws IOException {
        Map<String, String> results = new HashMap<String, String>();
        BufferedReader reader = new BufferedReader(new FileReader(readFile));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only a "#" in the first column marks a comment. Blank or whitespace-only lines
                // are skipped.
                if (line.startsWith("#") || line.trim().length() == 0) {
                    continue;
                }
                // The separator is a comma followed by one space. The limit of 3 lets the comment
                // contain ", " too: "a, b, c, d" gives key "a" and value "b".
                String[] parts = line.split(", ", 3);
                if (parts.length < 2) {
                    throw new IOException("No value in line: " + line);
                }
                // When a key appears again, the later line replaces the earlier value.
                results.put(parts[0], parts[1]);
            }
        } finally {
            reader.close();
        }
        return results;
    }
}
