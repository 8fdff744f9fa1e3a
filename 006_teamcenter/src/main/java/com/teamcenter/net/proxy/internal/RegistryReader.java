/*
 * Reads Windows registry values by running the reg query command and parsing its text output. The
 * getters build a query from a key and an optional value name. A helper thread drains the
 * process's standard output, and extractValue finds the type token in that text and turns what
 * follows into bytes. Any failure along the way, parsing errors included, surfaces as
 * RegistryAccessException.
 */
package com.teamcenter.net.proxy.internal;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

public class RegistryReader {

    private static final String SHELL_REG_READ_UTIL = "reg query ";

    private static final String REGSTR_TOKEN = "REG_SZ";
    private static final String REGDWORD_TOKEN = "REG_BINARY";

    private static final int REG_TYPE_BINARY = 0;
    private static final int REG_TYPE_STRING = 1;
    private static final int REG_TYPE_UNKNOWN = 2;


    /** Reads a registry string value. */
    public String getRegString(String key, String subKey, String defaultVal) throws RegistryAccessException {
        // A null result means the REG_SZ token was missing from the output, the only case that
        // returns defaultVal.
        byte[] value = getRegEntry(key, subKey, REG_TYPE_STRING);
        if (value != null) {
            return new String(value).trim();
        } else {
            return defaultVal;
        }
    }


    /** Reads a registry binary value. */
    public byte[] getRegBinary(String key, String subKey) throws RegistryAccessException {
        return getRegEntry(key, subKey, REG_TYPE_BINARY);
    }

    /** Read a registry entry using the reg.exe command as the query tool */
    private byte[] getRegEntry(String key, String subKey, int type) throws RegistryAccessException {
        Process process;
        // For key HKCU\Software and subKey ProxyEnable the command becomes reg query
        // "HKCU\Software" /v ProxyEnable; with a null subKey no /v is added and the whole key is
        // listed.
        String queryString = SHELL_REG_READ_UTIL + "\"";
        queryString += key;
        queryString += "\"";
        if (subKey != null) {
            queryString += " " +"/v " + subKey;
        }
        try {
            process = Runtime.getRuntime().exec(queryString);

            Thread.sleep(500);
            // Output is drained on its own thread while waitFor blocks, so a full output pipe
            // cannot stall the child process.
            StreamReader stdReader = new StreamReader(new BufferedInputStream(process.getInputStream()));

            stdReader.start();
            process.waitFor();
            // Until the reader thread finishes, getResult would still return the empty string.
            stdReader.join();

            String buffer = stdReader.getResult();
            return extractValue(buffer,type);
        }
        catch (Exception e) {
            throw new RegistryAccessException("Error reading proxy: " + queryString, e);
        }
    }

    /*
     * @parm output - output string to parse
     * valType - 0 = binary
     *           1 = string
     *           2 = unknown/detect
     */
    private byte[] extractValue(String output, int valType)
    {
        byte[] ret;

        if (valType == REG_TYPE_BINARY) {

            // parsing for REG_BINARY
            // Expected input:
            //
            // HKEY_CURRENT_USER\SOFTWARE\Microsoft\Windows\CurrentVersion\Internet Settings
            //     ProxyEnable    REG_BINARY    01
            //
            int startPos = output.indexOf(REGDWORD_TOKEN);
            if (startPos == -1) {
                ret = null;
            }
            else {
                // The text after REG_BINARY up to the first carriage return is stripped of non-hex
                // characters, so "    01\r\n" becomes "01" and unhex gives one byte of value 1.
                // With no carriage return, endPos is -1 and substring throws.
                String buffer = output.substring(startPos + REGDWORD_TOKEN.length());
                int endPos = buffer.indexOf("\r");
                buffer = buffer.substring(0,endPos);
                buffer = buffer.replaceAll("[^a-fA-F0-9]","");
                ret = unhex(buffer);
            }

        } else if (valType == REG_TYPE_STRING) {

            // parsing for REG_SZ
            // Expected input:
            //
            // HKEY_CURRENT_USER\SOFTWARE\Microsoft\Windows\CurrentVersion\Internet Settings
            //     ProxyServer    REG_SZ   value
            //
            int startPos = output.indexOf(REGSTR_TOKEN);
            if (startPos == -1) {
                ret = null;
            }
            else {
                String buffer = output.substring(startPos +REGDWORD_TOKEN.length() + 1);
                int endPos = buffer.indexOf("\r");
                buffer = buffer.substring(0,endPos);
                ret = output.substring(startPos + REGSTR_TOKEN.length() + 1).getBytes();

            }

        } else {
            // assume binary
            int startPos = output.indexOf(REGDWORD_TOKEN);
            if (startPos == -1) {
                ret = null;
            }
            else {
                // One character after the token is skipped and the rest of the line is decoded
                // unfiltered, so a non-hex character there makes unhex throw.
                String buffer = output.substring(startPos + REGDWORD_TOKEN.length() + 1);
                int endPos = buffer.indexOf("\r");
                buffer = buffer.substring(0,endPos);
                ret = unhex(buffer);
            }
        }
        return ret;
    }

    /**
     * Collects everything written to a stream into a string on its own thread.
     */
    private static class StreamReader extends Thread
    {
        private InputStream is;
        private String result = "";

        StreamReader( InputStream inStream )
        {
            is = inStream;
        }

        @Override
        public void run() {
            StringWriter sw = new StringWriter();

            try {
                int c;

                // Reads one byte at a time until end of stream; result stays empty if an
                // IOException occurs, and the stream is closed either way.
                while (( c = is.read()) != -1) {
                    sw.write(c);
                }
                result = sw.toString();
            }
            catch( IOException ioe ) {
                // ...eat it
            }
            finally {
                try {
                    is.close();
                }
                catch( IOException ioe2 ) {
                    // ...eat it
                }
            }
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * unhex - Converts a hex string to a byte array.
     *
     * @param hexStr a hex string to convert to a byte array.
     * @return byte array containing the decoded hex string.
     */
    private byte[] unhex(String hexStr) {
        // Two hex digits make one byte; with an odd length the last digit is dropped, and an empty
        // string gives an empty array.
        byte[] bytes = new byte[hexStr.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16);
        }

        return bytes;
    }
}
