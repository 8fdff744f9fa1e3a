/*
 * Turns FMS XML configuration, given as a file path or a string, into one of three configuration
 * objects, chosen by the document's DOCTYPE and root element. Each source is first written to a
 * temporary file. That file is parsed by a validating JDOM SAXBuilder that gets its DTDs through
 * LocalDTDResolver. The result goes to parseFMSConfigFromDocument, which stores the built object
 * in the matching field and returns a type code. The public parse methods check that code and
 * field, and throw ConfigurationParseException when the document is of another kind. The class
 * also defines configuration error codes and message keys, plus helpers that print documents and
 * check priority attributes.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 The FMS configuration parser.
 */

public class FMSConfigParser {
    /**
     * Result slots filled by parseFMSConfigFromDocument. Each keeps its value across later calls
     * on the same parser, and only the slot matching the parsed root element is overwritten.
     */
    private FMSWorld fmsWorld = null;
    private FSCConfig fscConfig = null;
    private FCCConfig fccConfig = null;

    /**
     * Type codes returned by the parse helpers; UNKNOWN_CONFIG_TYPE also covers an empty source
     * and an unrecognised root element.
     */
    private static final int UNKNOWN_CONFIG_TYPE = 0;
    private static final int FMS_MASTER_CONFIG_TYPE = 1;
    private static final int FSC_CONFIG_TYPE = 2;
    private static final int FCC_CONFIG_TYPE = 3;

    /**
     * Numeric codes carried by configuration exceptions, numbered downward from -4001; only
     * CONFIGPARSER_UNKNOWN_ELEMENT is raised in this class.
     */
    public static final int CONFIGPARSER_UNKNOWN_ELEMENT = -4001;
    public static final int CONFIGPARSER_INVALID_ATTRIBUTE = -4002;
    public static final int CONFIGPARSER_UNKNOWN_CONFIG_TYPE = -4003;
    public static final int CONFIGPARSER_DUPLICATE_PROPERTY = -4004;
    public static final int CONFIGPARSER_DUPLICATE_ELEMENT = -4005;
    public static final int CONFIGPARSER_ADDRESS_SPECIFIED_FSC_CONFIG = -4006;
    public static final int CONFIGPARSER_FSC_CHILD_ELEMENTS_FSC_CONFIG = -4007;
    public static final int CONFIGPARSER_BAD_SERVES_DATA_FOR_FSCMASTER = -4008;
    public static final int CONFIGPARSER_CONFLICTING_MASTER_CONFIG_SPECIFIED = -4009;
    public static final int CONFIGPARSER_DUPLICATE_VOL_TRANSVOL_IDS = -4010;
    public static final int CONFIGPARSER_MISSING_PARENTFSC_DEFINITIONS = -4011;
    public static final int CONFIGPARSER_DUPLICATE_IDS = -4012;
    public static final int CONFIGPARSER_DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES = -4013;
    public static final int CONFIGPARSER_DUPLICATE_ENTERPRISE_IDS = -4014;
    public static final int CONFIGPARSER_BAD_ENTRYEXIT_FSCGROUP_ID = -4015;
    public static final int CONFIGPARSER_BAD_LAN_LINKPARAMS = -4016;
    public static final int CONFIGPARSER_BAD_WAN_LINKPARAMS = -4017;
    public static final int CONFIGPARSER_INSTALLED_FCC_CONFIG_REQUIRED = -4018;
    public static final int CONFIGPARSER_CLIENT_FCC_IP_RESOLUTION_FAILED = -4019;
    public static final int CONFIGPARSER_DUPLICATE_CONNECTION_PROTOCOLS = -4020;
    public static final int CONFIGPARSER_DUPLICATE_CONNECTION_PORTS = -4021;
    public static final int CONFIGPARSER_DUPLICATE_VOL_LOGVOL_IDS = -4022;
    public static final int CONFIGPARSER_ILLEGAL_FILESTORE_PRIORITY = -4023;
    public static final int CONFIGPARSER_ILLEGAL_ELEMENT_NESTING = -4024;
    public static final int CONFIGPARSER_ILLEGAL_ELEMENT_NESTING_ATTRIBUTE = -4025;
    public static final int CONFIGPARSER_MISSING_TICKET_KEY_ATTRS = -4026;
    public static final int CONFIGPARSER_BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS = -4027;

    /**
     * Message keys handed to exceptions or to LocalizableMessage.placeMsgParams; in this class
     * only UNKNOWN_CONFIG_ELEMENT_TEXTID and TEMP_CONFIG_FILE_ERROR_TEXTID are used.
     */
    public static final String UNKNOWN_CONFIG_ELEMENT_TEXTID = "UNKNOWN_CONFIGURATION_ELEMENT_FOUND_2";
    public static final String FSC_ADDRESS_SPECIFIED_FSC_CONFIG_TEXTID = "FSC_ADDRESS_SPECIFIED_FSC_CONFIG_2";
    public static final String FSC_CHILD_ELEMENTS_FSC_CONFIG_TEXTID = "FSC_CHILD_ELEMENTS_FSC_CONFIG_2";
    public static final String BAD_SERVES_DATA_FOR_FSCMASTER_TEXTID = "BAD_SERVES_DATA_FOR_FSCMASTER_3";
    public static final String CONFLICTING_MASTER_CONFIG_SPECIFIED_TEXTID = "CONFLICTING_MASTER_CONFIG_SPECIFIED_1";
    public static final String DUPLICATE_VOL_LOGVOL_IDS_TEXTID = "DUPLICATE_VOL_LOGVOL_IDS_2";
    public static final String DUPLICATE_VOL_TRANSVOL_IDS_TEXTID = "DUPLICATE_VOL_TRANSVOL_IDS_2";
    public static final String MISSING_PARENTFSC_DEFINITIONS_TEXTID = "MISSING_PARENTFSC_DEFINITIONS_1";
    public static final String DUPLICATE_IDS_TEXTID = "DUPLICATE_CONFIG_IDS_3";
    public static final String DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_TEXTID = "DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_2";
    public static final String DUPLICATE_ENTERPRISE_IDS_TEXTID = "DUPLICATE_ENTERPRISE_IDS_3";
    public static final String BAD_ENTRYEXIT_FSCGROUP_ID_TEXTID = "BAD_ENTRYEXIT_FSCGROUP_ID_4";
    public static final String BAD_LAN_LINKPARAMS_CONFIG_TEXTID = "BAD_LAN_LINKPARAMS_CONFIG_3";
    public static final String BAD_WAN_LINKPARAMS_CONFIG_TEXTID = "BAD_WAN_LINKPARAMS_CONFIG_3";
    public static final String TEMP_CONFIG_FILE_ERROR_TEXTID = "TEMP_CONFIG_FILE_ERROR_1";
    public static final String COULD_NOT_FIND_FMSMASTER_CONFIG_TEXTID = "COULD_NOT_FIND_FMSMASTER_CONFIG_1";
    public static final String COULD_NOT_FIND_FSC_CONFIG_TEXTID = "COULD_NOT_FIND_FSC_CONFIG_1";
    public static final String COULD_NOT_FIND_FCC_CONFIG_TEXTID = "COULD_NOT_FIND_FCC_CONFIG_1";
    public static final String INSTALLED_FCC_CONFIG_REQUIRED_TEXTID = "INSTALLED_FCC_CONFIG_REQUIRED_0";
    public static final String CLIENT_FCC_IP_RESOLUTION_FAILED_TEXTID = "CLIENT_FCC_IP_RESOLUTION_FAILED_1";
    public static final String DUPLICATE_CONNECTION_PROTOCOLS_TEXTID = "DUPLICATE_CONNECTION_PROTOCOLS_1";
    public static final String DUPLICATE_CONNECTION_PORTS_TEXTID = "DUPLICATE_CONNECTION_PORTS_1";
    public static final String LOCAL_FSCID_NOT_FOUND_TEXTID = "LOCAL_FSCID_NOT_FOUND_1";
    public static final String ILLEGAL_FILESTORE_PRIORITY_TEXTID = "ILLEGAL_FILESTORE_PRIORITY_3";
    public static final String ILLEGAL_NESTING = "CONFIGURATION_PARSE_ERROR_NESTING_2";
    public static final String ILLEGAL_NESTING_WITH_ATTRIBUTE = "CONFIGURATION_PARSE_ERROR_NESTING_3";
    public static final String MISSING_TICKET_KEY_ATTRS_TEXTID = "MISSING_TICKET_KEY_ATTRS_3";
    public static final String BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_TEXTID = "BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_3";

    public static final String ATTR_PRIORITY = "priority";

    /**
     * Parse a master configuration file.
     *
     * @param masterConfigFile The name of the file to parse.
     * @return A reference to the FMSWorld object.
     *
     * @throws java.io.FileNotFoundException
     * @throws com.teamcenter.fms.config.ConfigurationException
     */
    public FMSWorld parseMasterConfig(String masterConfigFile) throws java.io.FileNotFoundException, ConfigurationException {
        // A null or empty name makes the helper return UNKNOWN_CONFIG_TYPE, so it ends here as
        // ConfigurationParseException, not FileNotFoundException. A valid FSC or FCC file is
        // rejected the same way.
        int result = UNKNOWN_CONFIG_TYPE;
        result = parseFMSConfigFromFile(masterConfigFile);
        if (result != FMS_MASTER_CONFIG_TYPE || fmsWorld == null)
            throw new ConfigurationParseException(UNKNOWN_CONFIG_TYPE, masterConfigFile, null);

        return fmsWorld;
    }

    /**
     * Parse a local FSC configuration file.
     *
     * @param fscConfigFile The name of the file to parse.
     * @return A reference to the FSCConfig object.
     *
     * @throws java.io.FileNotFoundException, ConfigurationException
     */
    public FSCConfig parseLocalFSCConfig(String fscConfigFile) throws java.io.FileNotFoundException, ConfigurationException {
        int result = UNKNOWN_CONFIG_TYPE;

        result = parseFMSConfigFromFile(fscConfigFile);
        // Both the code taken from the DOCTYPE and the stored object must match an FSC
        // configuration; otherwise the file is reported as unparseable.
        if (result != FSC_CONFIG_TYPE || fscConfig == null)
            throw new ConfigurationParseException(1, fscConfigFile, null);

        return fscConfig;
    }

    /**
     * Parse a local FCC configuration file.
     *
     * @param fccConfigFile The name of the file to parse.
     * @return A reference to the FCCConfig object.
     *
     * @throws java.io.FileNotFoundException
     * @throws com.teamcenter.fms.config.ConfigurationException
     */
    public FCCConfig parseLocalFCCConfig(String fccConfigFile) throws java.io.FileNotFoundException, ConfigurationException {
        int result = UNKNOWN_CONFIG_TYPE;

        result = parseFMSConfigFromFile(fccConfigFile);
        if (result != FCC_CONFIG_TYPE || fccConfig == null)
            throw new ConfigurationParseException(2, fccConfigFile, null);

        return fccConfig;
    }

    /**
     * Parse a local FCC configuration from FSC config.
     *
     * @param fscConfigString The FSC configuration to parse.
     * @return A reference to the FCCConfig object.
     *
     * @throws com.teamcenter.fms.config.ConfigurationException
     */
    public FCCConfig parseLocalFCCConfigFromFSC(String fscConfigString) throws ConfigurationException {
        int result = UNKNOWN_CONFIG_TYPE;

        // The string must itself be an fccconfig document and no file is read. A null or empty
        // string fails here with a ConfigurationParseException that carries no file name.
        result = parseFMSConfigFromString(fscConfigString);
        if (result != FCC_CONFIG_TYPE || fccConfig == null)
            throw new ConfigurationParseException(FCC_CONFIG_TYPE, null, null);

        return fccConfig;
    }

    /**
     * Parse the FMS config file.
     *
     * @param filename The name of the file to parse.
     * @return An int indicating the type of file that was parsed.
     *
     * @throws java.io.FileNotFoundException
     * @throws com.teamcenter.fms.config.ConfigurationException
     */
    private int parseFMSConfigFromFile(String filename) throws java.io.FileNotFoundException, ConfigurationException {
        // Steps run in a fixed order: reject an empty name, require an existing non-empty file,
        // copy it to a temporary file, parse the copy, then delete the copy in the outer finally
        // whatever the outcome.
        File file = null;
        int fileType = UNKNOWN_CONFIG_TYPE;
        Document doc = null;
        File tempFile = null;

        if (filename == null || filename.length() == 0)
            return UNKNOWN_CONFIG_TYPE;

        file = new File(filename);
        // A zero-length file is treated like a missing one and reported as FileNotFoundException.
        if (file == null || (! file.exists()) || (file.length() < 1L)) {
            throw new java.io.FileNotFoundException(filename);
        }

        try {
            // Only used to name the target in the error raised when the temporary file cannot be
            // created. Once creation succeeds it is replaced by the real temp file name, without
            // its directory.
            String tempFileName = System.getProperty("java.io.tmpdir", "[java.io.tmpdir]") + "/temp_fms_config" + "<?>" + ".xml";
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try {
                // A null directory puts the file in the default temporary-file directory. The
                // generated unique name keeps concurrent parses from sharing a file.
                tempFile = File.createTempFile("temp_fms_config", ".xml", null);
            }
            catch (IOException ee) {
                String causeText = ExceptionCauseFinder.describeThrowable(ee);
                String exceptionDescription = tempFileName + "': '" + causeText;
                throw new ConfigurationFileException(TEMP_CONFIG_FILE_ERROR_TEXTID, exceptionDescription, exceptionDescription);
            }
            tempFileName = tempFile.getName();

            // Copy the configuration file to the temporary file, which is then parsed.
            try {
                // Copies in 1024-byte blocks, writing only the i bytes each read returned, until
                // read signals end of stream with -1.
                byte[] buf = new byte[1024];
                int i = 0;
                int bufSize = 1024;

                fis = new FileInputStream(file);
                fos = new FileOutputStream(tempFile);

                while ((i = fis.read(buf)) != -1) {
                    // Write failures are reported against the temporary file name. Failures
                    // opening or reading the source fall to the outer catch and name the original
                    // filename.
                    try {
                        fos.write(buf, 0, i);
                    }
                    catch (java.io.IOException ee) {
                        String causeText = ExceptionCauseFinder.describeThrowable(ee);
                        String exceptionDescription = tempFileName + "': '" + causeText;
                        throw new ConfigurationFileException(TEMP_CONFIG_FILE_ERROR_TEXTID, exceptionDescription, exceptionDescription);
                    }
                }
            }
            catch (java.io.IOException ee) {
                String causeText = ExceptionCauseFinder.describeThrowable(ee);
                String exceptionDescription = filename + "': '" + causeText;
                throw new ConfigurationFileException(exceptionDescription, exceptionDescription);
            }
            finally {
                // Both streams are closed before the copy is reopened for parsing; close failures
                // are swallowed so they cannot replace an earlier exception.
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                        fis = null;
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    }
                    catch (IOException e) {
                        fos = null;
                    }
                }
            }

            SAXBuilder parser = new SAXBuilder();
            // With validation on, the document must conform to its DTD. External general entities
            // are not expanded, and LocalDTDResolver decides where DTD references are read from.
            parser.setValidation(true);
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setEntityResolver(new LocalDTDResolver());

            // Because the parser is given a Reader, the bytes are decoded as UTF-8 whatever
            // encoding the XML declaration names.
            FileInputStream UnicodeFis = new FileInputStream(tempFile);
            InputStreamReader isr;
            try {
                isr = new InputStreamReader(UnicodeFis, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                e.printStackTrace();
                String causeText = ExceptionCauseFinder.describeThrowable(e);
                String exceptionDescription = tempFileName + "': '" + causeText;
                throw new ConfigurationFileException(exceptionDescription, exceptionDescription);
            }

            // The reader, and with it the underlying file stream, is closed even when build
            // throws.
            try {
                doc = parser.build(isr);
            }
            finally {
                try {
                    isr.close();
                }
                catch (IOException e) {
                    isr = null;
                }
            }

            fileType = parseFMSConfigFromDocument(doc);
        }
        catch (JDOMException e) {
            // Parse errors are reported against the original filename rather than the temporary
            // copy.
            e.printStackTrace();
            throw new ConfigurationParseException(filename, e.getMessage(), null);
        }
        finally {
            // Runs on success and on every exception. A failed delete only prints a warning and
            // never replaces the result or the exception in flight.
            if (tempFile != null && tempFile.exists()) {
                boolean result = tempFile.delete();
                if (result == false) {
                    System.err.println("WARNING: Could not delete temporary FMS configuration file " + tempFile.getPath());
                }
            }
        }

        return fileType;
    }

    /**
     * The parameter shadows the fccConfig field, which is set only inside
     * parseFMSConfigFromDocument. The string is written as UTF-8 bytes and parsed from the file,
     * so here the parser reads the encoding from the XML itself.
     */
    private int parseFMSConfigFromString(String fccConfig) throws ConfigurationException {
        int fileType = UNKNOWN_CONFIG_TYPE;
        Document doc = null;
        File tempFile = null;
        String tempFileName = "";

        if (fccConfig == null || fccConfig.length() == 0)
            return UNKNOWN_CONFIG_TYPE;

        try {
            SAXBuilder parser = new SAXBuilder();
            FileOutputStream of = null;
            parser.setValidation(true);
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setEntityResolver(new LocalDTDResolver());

            try {
                // If creation fails, tempFileName stays empty, so the resulting exception carries
                // an empty name.
                tempFile = File.createTempFile("temp_fcc_config", ".xml");
                tempFileName = tempFile.getAbsolutePath();

                of = new FileOutputStream(tempFile);
                of.write(fccConfig.getBytes("UTF-8"));
                // Closed before build reads the file; the second close in finally then has no
                // effect, because the stream is already closed.
                of.close();

                doc = parser.build(tempFile);
            }
            catch (FileNotFoundException ee) {
                // Any I/O failure, including one raised while the parser reads the file, becomes
                // the same temporary-file error naming the absolute temp path.
                throw new ConfigurationFileException(TEMP_CONFIG_FILE_ERROR_TEXTID, tempFileName, null);
            }
            catch (IOException ee) {
                throw new ConfigurationFileException(TEMP_CONFIG_FILE_ERROR_TEXTID, tempFileName, null);
            }
            finally {
                if (of != null) {
                    try {
                        of.close();
                    }
                    catch (IOException e) {
                        of = null;
                    }
                }
            }

            fileType = parseFMSConfigFromDocument(doc);
        }
        catch (JDOMException e) {
            e.printStackTrace();
            // The reported name is the temp path; the finally below has deleted that file by the
            // time the exception reaches the caller.
            throw new ConfigurationParseException(tempFileName, e.getMessage(), null);
        }
        finally {
            if (tempFile != null && tempFile.exists()) {
                boolean result = tempFile.delete();
                if (result == false) {
                    System.err.println("WARNING: Could not delete temporary FMS configuration file " + tempFile.getPath());
                }
            }
        }

        return fileType;
    }

    /**
     * Parse a FMS XML configuration file.
     *
     * @param  doc  The document to parse.
     * @return int  Value indicating type of file parsed
     * @throws ConfigurationException
     */
    public int parseFMSConfigFromDocument(Document doc) throws ConfigurationException {
        // fileType comes from the DOCTYPE name, but the object built and stored follows the root
        // element name. For example, a DOCTYPE of fccconfig with an fscconfig root returns
        // FCC_CONFIG_TYPE (3), fills fscConfig and leaves fccConfig unchanged.
        int fileType = UNKNOWN_CONFIG_TYPE;

        if (doc == null)
            return UNKNOWN_CONFIG_TYPE;

        DocType docType = doc.getDocType();

        // Requires a DOCTYPE: with none, docType is null and this call throws
        // NullPointerException.
        if (docType.getElementName().equals("fmsworld")) {
            fileType = FMS_MASTER_CONFIG_TYPE;
        }
        else if (docType.getElementName().equals("fscconfig")) {
            fileType = FSC_CONFIG_TYPE;
        }
        else if (docType.getElementName().equals("fccconfig")) {
            fileType = FCC_CONFIG_TYPE;
        }

        Element root = doc.getRootElement();

        // Both arguments are the root element. An unknown root name resets the result to
        // UNKNOWN_CONFIG_TYPE even when the DOCTYPE was recognised, and nothing is stored.
        if (root != null && root.getName().equals("fmsworld")) {
            fmsWorld = FMSWorld.processElement(root, root);
        }
        else if (root != null && root.getName().equals("fscconfig")) {
            fscConfig = FSCConfig.processElement(root, root);
        }
        else if (root != null && root.getName().equals("fccconfig")) {
            fccConfig = FCCConfig.processElement(root, root);
        }
        else {
            fileType = UNKNOWN_CONFIG_TYPE;
        }

        return fileType;
    }

    /**
     * Prints with trimmed text, a three-space indent and newlines; a null document prints nothing.
     */
    public static void dumpToSystemOut(Document doc) throws IOException {
        if (doc != null) {
            XMLOutputter fmt = new XMLOutputter();
            fmt.setTextTrim(true);
            fmt.setIndent("   ");
            fmt.setNewlines(true);

            fmt.output(doc, System.out);
        }
    }

    /**
     * Uses the same formatting as dumpToSystemOut; a null document gives the empty string.
     */
    public static String dumpToString(Document doc) {
        String outString = "";
        if (doc != null) {
            XMLOutputter fmt = new XMLOutputter();
            fmt.setTextTrim(true);
            fmt.setIndent("   ");
            fmt.setNewlines(true);
            outString = fmt.outputString(doc);
        }
        return outString;
    }

    /**
     * A non-null doc is written to an in-memory stream, which is returned.
     */
    public static OutputStream dumpToStream(Document doc) throws IOException {
        // A null document returns null rather than an empty stream. To read the bytes, callers
        // must cast the result to ByteArrayOutputStream.
        OutputStream outStream = null;
        if (doc != null) {
            outStream = new ByteArrayOutputStream();
            XMLOutputter fmt = new XMLOutputter();
            fmt.setTextTrim(true);
            fmt.setIndent("   ");
            fmt.setNewlines(true);
            fmt.output(doc, outStream);
        }
        return outStream;
    }

    /**
     * Always throws. The exception carries the localized message with the element and its parent
     * as parameters, an English fallback text and CONFIGPARSER_UNKNOWN_ELEMENT.
     */
    protected static void throwUnknownElementException(String element, String parentElement) throws ConfigurationException {
        String errorMsg = "Unknown element '" + element + "' found in parent element '" + parentElement + "'.";
        ConfigurationException e = new ConfigurationException(LocalizableMessage.placeMsgParams(UNKNOWN_CONFIG_ELEMENT_TEXTID, element, parentElement), errorMsg, CONFIGPARSER_UNKNOWN_ELEMENT);
        throw e;
    }

    /**
     * A null or empty value means no priority and yields 0. Non-numeric text, including values too
     * large for an int, is mapped to -1 so the single negativity check rejects it: "5" returns 5,
     * while "-2", "abc" and "99999999999" all throw.
     */
    protected static int validatePriorityAttribute(String priorityAttrVal, String elementName) throws ConfigurationAttributeValueException {
        int priorityAsInt = 0;

        if (priorityAttrVal != null && priorityAttrVal.length() > 0) {

            try {
                priorityAsInt = Integer.parseInt(priorityAttrVal);
            }
            catch (NumberFormatException e) {
                priorityAsInt = -1;
            }

            if (priorityAsInt < 0) {
                throw new ConfigurationAttributeValueException(elementName, "priority", priorityAttrVal, null);
            }
        }

        return priorityAsInt;
    }
}
