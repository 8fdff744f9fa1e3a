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

/**
 * PUBLIC INTERFACE: FMSConfigParser.
 */
public class FMSConfigParser
{
    private FMSWorld fmsWorld     = null;
    private FSCConfig fscConfig   = null;
    private FCCConfig fccConfig   = null;

    private static final int UNKNOWN_CONFIG_TYPE     = 0;
    private static final int FMS_MASTER_CONFIG_TYPE  = 1;
    private static final int FSC_CONFIG_TYPE         = 2;
    private static final int FCC_CONFIG_TYPE         = 3;


    /**
     * Used for unknown element errors
     */
    public static final int CONFIGPARSER_UNKNOWN_ELEMENT = -4001;
    /**
     * Used for invalid attributes
     */
    public static final int CONFIGPARSER_INVALID_ATTRIBUTE = -4002;
    /**
     * Used when an invalid configuration file name is passed in
     */
    public static final int CONFIGPARSER_UNKNOWN_CONFIG_TYPE = -4003;
    /**
     * Used when a property is defined more than once when it the parser doesn't allow it.
     */
    public static final int CONFIGPARSER_DUPLICATE_PROPERTY  = -4004;
    /**
     * Used when an element is defined more than once when it the parser allows only one.
     */
    public static final int CONFIGPARSER_DUPLICATE_ELEMENT = -4005;
    /**
     * Used when parsing a FSC config that has an address specified for it
     */
    public static final int CONFIGPARSER_ADDRESS_SPECIFIED_FSC_CONFIG = -4006;
    /**
     * Used when parsing a FSC config that has child elements
     */
    public static final int CONFIGPARSER_FSC_CHILD_ELEMENTS_FSC_CONFIG = -4007;
    /**
     * Used when a FSC element claims to serve data for the FMS Master
     */
    public static final int CONFIGPARSER_BAD_SERVES_DATA_FOR_FSCMASTER = -4008;
    /**
     * Used when a conflicting FMS Master config is specified
     */
    public static final int CONFIGPARSER_CONFLICTING_MASTER_CONFIG_SPECIFIED = -4009;
    /**
     * Used when duplicate ids exist for volumes/translator volumes within a FSC
     */
    public static final int CONFIGPARSER_DUPLICATE_VOL_TRANSVOL_IDS = -4010;
    /**
     * Used when parent-child FSC definitions are not complete
     */
    public static final int CONFIGPARSER_MISSING_PARENTFSC_DEFINITIONS = -4011;
    /**
     * Used when duplicate ids exist in a config
     */
    public static final int CONFIGPARSER_DUPLICATE_IDS = -4012;
    /**
     * Used when duplicate import-local-fsc-addresses exist in a config
     */
    public static final int CONFIGPARSER_DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES = -4013;
    /**
     * Used when duplicate enterprise ids exist in a config
     */
    public static final int CONFIGPARSER_DUPLICATE_ENTERPRISE_IDS = -4014;
    /**
     * Used when entry-exit fscs do not have unique fsc group ids
     */
    public static final int CONFIGPARSER_BAD_ENTRYEXIT_FSCGROUP_ID = -4015;
	/**
	 * Used when client FCC config for FSC clients has bad LAN link parameters
	 */
	public static final int CONFIGPARSER_BAD_LAN_LINKPARAMS = -4016;
	/**
	 * Used when client FCC config for FSC clients has bad WAN link parameters
	 */
	public static final int CONFIGPARSER_BAD_WAN_LINKPARAMS = -4017;
    /**
     * Used when an installed or default FCC property set must be configured
     */
    public static final int CONFIGPARSER_INSTALLED_FCC_CONFIG_REQUIRED = -4018;
    /**
     * Used when IP address resolution fails for the host using the given FCC config name
     */
    public static final int CONFIGPARSER_CLIENT_FCC_IP_RESOLUTION_FAILED = -4019;
    /**
     * Used when duplicate client connection protocol values for ip-address-connection exist in a config
     */
    public static final int CONFIGPARSER_DUPLICATE_CONNECTION_PROTOCOLS = -4020;
    /**
     * Used when duplicate client connection port values for ip-address-connection exist in a config
     */
    public static final int CONFIGPARSER_DUPLICATE_CONNECTION_PORTS = -4021;
    /**
     * Used when duplicate ids exist for volumes/logical volumes within a FSC
     */
    public static final int CONFIGPARSER_DUPLICATE_VOL_LOGVOL_IDS = -4022;
    /**
     * Used when illegal priority value attribute is found in a filestore
     */
    public static final int CONFIGPARSER_ILLEGAL_FILESTORE_PRIORITY = -4023;
    /**
     * Used for illegally nested elements errors in the configuration file
     */
    public static final int CONFIGPARSER_ILLEGAL_ELEMENT_NESTING = -4024;
    /**
     * Used for illegally nested elements errors in the configuration file
     */
    public static final int CONFIGPARSER_ILLEGAL_ELEMENT_NESTING_ATTRIBUTE = -4025;
    /**
     * Used when a ticket definition does not have required attributes 
     */
    public static final int CONFIGPARSER_MISSING_TICKET_KEY_ATTRS = -4026;
    /**
     * Used when a ticket definition has keyfile and keystore-alias attributes which are not allowed to appear together
     */
    public static final int CONFIGPARSER_BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS = -4027;
    /**
     * Used when the virus-scan command argument(s) are missing 
     */
    public static final int MISSING_SCAN_COMMAND_ARGS = -4028;
    /**
     * Used when the virus-scan file reference is missing 
     */
    public static final int MISSING_SCAN_COMMAND_FILE_REFERENCE = -4029;
    /**
     * Used when no filestore definition exists for a volume
     */
    public static final int MISSING_FILESTORE_DEFINITION = -4030;
    /**
     * Used for incompatible elements within a configuration file
     */
    public static final int INCOMPATIBLE_ELEMENTS_CONFIG_ERROR = -4031;
    
    
    public static final String UNKNOWN_CONFIG_ELEMENT_TEXTID                   = "UNKNOWN_CONFIGURATION_ELEMENT_FOUND_2";
    public static final String FSC_ADDRESS_SPECIFIED_FSC_CONFIG_TEXTID         = "FSC_ADDRESS_SPECIFIED_FSC_CONFIG_2";
    public static final String FSC_CHILD_ELEMENTS_FSC_CONFIG_TEXTID            = "FSC_CHILD_ELEMENTS_FSC_CONFIG_2";
    public static final String BAD_SERVES_DATA_FOR_FSCMASTER_TEXTID            = "BAD_SERVES_DATA_FOR_FSCMASTER_3";
    public static final String CONFLICTING_MASTER_CONFIG_SPECIFIED_TEXTID      = "CONFLICTING_MASTER_CONFIG_SPECIFIED_1";
    public static final String DUPLICATE_VOL_LOGVOL_IDS_TEXTID                 = "DUPLICATE_VOL_LOGVOL_IDS_2";
    public static final String DUPLICATE_VOL_TRANSVOL_IDS_TEXTID               = "DUPLICATE_VOL_TRANSVOL_IDS_2";
    public static final String MISSING_PARENTFSC_DEFINITIONS_TEXTID            = "MISSING_PARENTFSC_DEFINITIONS_1";
    public static final String DUPLICATE_IDS_TEXTID                            = "DUPLICATE_CONFIG_IDS_3";
    public static final String DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_TEXTID     = "DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_2";
    public static final String DUPLICATE_ENTERPRISE_IDS_TEXTID                 = "DUPLICATE_ENTERPRISE_IDS_3";
    public static final String BAD_ENTRYEXIT_FSCGROUP_ID_TEXTID                = "BAD_ENTRYEXIT_FSCGROUP_ID_4";
    public static final String BAD_LAN_LINKPARAMS_CONFIG_TEXTID                = "BAD_LAN_LINKPARAMS_CONFIG_3";
	public static final String BAD_WAN_LINKPARAMS_CONFIG_TEXTID                = "BAD_WAN_LINKPARAMS_CONFIG_3";
    public static final String TEMP_CONFIG_FILE_ERROR_TEXTID                   = "TEMP_CONFIG_FILE_ERROR_1";
    public static final String COULD_NOT_FIND_FMSMASTER_CONFIG_TEXTID          = "COULD_NOT_FIND_FMSMASTER_CONFIG_1";
    public static final String COULD_NOT_FIND_FSC_CONFIG_TEXTID                = "COULD_NOT_FIND_FSC_CONFIG_1";
    public static final String COULD_NOT_FIND_FCC_CONFIG_TEXTID                = "COULD_NOT_FIND_FCC_CONFIG_1";
    public static final String INSTALLED_FCC_CONFIG_REQUIRED_TEXTID            = "INSTALLED_FCC_CONFIG_REQUIRED_0";
    public static final String CLIENT_FCC_IP_RESOLUTION_FAILED_TEXTID          = "CLIENT_FCC_IP_RESOLUTION_FAILED_1";
    public static final String DUPLICATE_CONNECTION_PROTOCOLS_TEXTID           = "DUPLICATE_CONNECTION_PROTOCOLS_1";
    public static final String DUPLICATE_CONNECTION_PORTS_TEXTID               = "DUPLICATE_CONNECTION_PORTS_1";
    public static final String DUPLICATE_INDIRECT_ELEMENTS_TEXTID              = "DUPLICATE_INDIRECT_ELEMENTS_TEXTID_5";
    public static final String LOCAL_FSCID_NOT_FOUND_TEXTID                    = "LOCAL_FSCID_NOT_FOUND_1";
    public static final String ILLEGAL_FILESTORE_PRIORITY_TEXTID               = "ILLEGAL_FILESTORE_PRIORITY_3";
    public static final String ILLEGAL_NESTING                                 = "CONFIGURATION_PARSE_ERROR_NESTING_2";
    public static final String ILLEGAL_NESTING_WITH_ATTRIBUTE                  = "CONFIGURATION_PARSE_ERROR_NESTING_3";
    public static final String MISSING_FILESTORE_DEFINITION_TEXTID             = "MISSING_FILESTORE_DEFINITION_2";
    public static final String MISSING_SCAN_COMMAND_ARGS_TEXTID                = "MISSING_SCAN_COMMAND_ARGS_4";
    public static final String MISSING_SCAN_COMMAND_FILE_REFERENCE_TEXTID      = "MISSING_SCAN_COMMAND_FILE_REFERENCE_4";
    public static final String MISSING_TICKET_KEY_ATTRS_TEXTID                 = "MISSING_TICKET_KEY_ATTRS_3";
    public static final String BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_TEXTID = "BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_3";
    public static final String INCOMPATIBLE_ELEMENTS_CONFIG_ERROR_TEXTID       = "INCOMPATIBLE_ELEMENTS_CONFIG_ERROR_2";
    public static final String   ATTR_PRIORITY          = "priority";

    
    /**
     * Public API:  Interprets the given file as a master config file and returns the results
     * @param fmsConfig        name of the master file
     * @return          an FMSWorld object containing the contents of the master file
     * @throws FileNotFoundException 
     * @throws ConfigurationException 
     */
    public FMSWorld parseMasterConfig( String fmsConfig ) throws FileNotFoundException, ConfigurationException
    {
        // This initial value is always overwritten by the parse result on the next line.
        int result = UNKNOWN_CONFIG_TYPE;
        result = parseFMSConfigFromFile( fmsConfig );

        // Both conditions are needed. A master DOCTYPE with a different root returns
        // FMS_MASTER_CONFIG_TYPE without building fmsWorld in this call.
        if( result == FMS_MASTER_CONFIG_TYPE && fmsWorld != null )
        {
            return( fmsWorld );
        }

        //------------------------------
        // If we get here, there is a major problem
        //  with the definition of the passed-in config file
        //------------------------------
        throw( new ConfigurationParseException(0, fmsConfig, null) );
    }


    /**
     * Public API:  Interprets the given file as a FSC config file and returns the results
     * @param fscConfigFile name of this FSC's configuration file
     * @return          a FSCConfig object containing the contents of the FSC config file
     * @throws FileNotFoundException 
     * @throws ConfigurationException 
     */
    public FSCConfig parseLocalFSCConfig( String fscConfigFile ) throws FileNotFoundException, ConfigurationException
    {
        int result = UNKNOWN_CONFIG_TYPE;
        result = parseFMSConfigFromFile( fscConfigFile );

        // Same double check as for the master config, here for FSC configs.
        if( result == FSC_CONFIG_TYPE && fscConfig != null )
        {
            return( fscConfig );
        }

        //------------------------------
        // If we get here, there is a major problem
        //  with the definition of the passed-in config file
        //------------------------------
        throw( new ConfigurationParseException(1, fscConfigFile, null) );
    }


    /**
     * Public API:  Interprets the given file as a FCC config file and returns the results
     * @param fccConfigFile name of the FCC config file
     * @return          an FCCConfig object containing the contents of the FCC config file
     * @throws FileNotFoundException 
     * @throws ConfigurationException 
     */
    public FCCConfig parseLocalFCCConfig( String fccConfigFile ) throws FileNotFoundException, ConfigurationException
    {
        int result = UNKNOWN_CONFIG_TYPE;
        result = parseFMSConfigFromFile( fccConfigFile );

        // Same double check, here for FCC configs read from a file.
        if( result == FCC_CONFIG_TYPE && fccConfig != null )
        {
            return( fccConfig );
        }

        //------------------------------
        // If we get here, there is a major problem
        //  with the definition of the passed-in config file
        //------------------------------
        throw( new ConfigurationParseException(2, fccConfigFile, null) );
    }

    /**
     * Public API:  Interprets the given string as an FCC config file rep.
     *              <b>NB:</b>  the string must be UNICODE
     * @param fccConfigString string-rep of a FCCConfig file, in UNICODE
     * @return FCCConfig
     * @throws ConfigurationException
     */
    public FCCConfig parseLocalFCCConfigFromFSC( String fccConfigString ) throws ConfigurationException
    {
        int result = UNKNOWN_CONFIG_TYPE;
        result = parseFMSConfigFromString( fccConfigString );

        // Same double check, here for an FCC config given as a string. A null or empty string
        // yields UNKNOWN_CONFIG_TYPE and ends in the exception below.
        if( result == FCC_CONFIG_TYPE && fccConfig != null )
        {
            return( fccConfig );
        }

        //------------------------------
        // If we get here, there is a major problem
        //  with the definition of the passed-in config file
        //------------------------------
        throw( new ConfigurationParseException(3, null, null) );
    }

    /**
     * Copies the file to a fresh temp file, parses the copy as UTF-8 with DTD validation, and
     * returns the detected config type. Returns UNKNOWN_CONFIG_TYPE for a null or empty name. The
     * temp copy is removed whether parsing succeeds or fails.
     */
    private int parseFMSConfigFromFile( String fmsConfig ) throws FileNotFoundException, ConfigurationException
    {
        File fmswconfig = null;
        int fileType = UNKNOWN_CONFIG_TYPE;
        Document doc = null;
        File tempConfigFile = null;

        //------------------------------
        // Get a File object and  make sure it's valid
        //------------------------------
        if( fmsConfig == null || fmsConfig.length() == 0 )
            return( fileType );

        fmswconfig = new File( fmsConfig );

        // A file that exists but has zero bytes is reported as not found, the same as a missing
        // file.
        if( fmswconfig == null || !fmswconfig.exists() || fmswconfig.length() < 1 )
            throw( new java.io.FileNotFoundException( fmsConfig ) );

        try
        {
            //------------------------------
            // Copy the config file to a temp file,
            //  which is then read back as UTF-8
            //------------------------------
            String tempFileName = System.getProperty("java.io.tmpdir", "[java.io.tmpdir]") +"/temp_fms_config<?>.xml";
            FileInputStream fis = null;
            FileOutputStream fos = null;

            try
            {
                //------------------------------
                // always try to create a NEW temp file
                // inside the default java.io.tmpdir; it is deleted once parsing is done
                //------------------------------
                tempConfigFile = File.createTempFile( "temp_fms_config", ".xml", null );
                //------------------------------
                // save its ACTUAL name for error messages
                //------------------------------
                tempFileName = tempConfigFile.getName();
            }
            catch( IOException ee )
            {
                // The text is shaped as name': 'cause. The same shape is used for every file error
                // in this method.
                String exceptionDescription = tempFileName+"': '"+ExceptionCauseFinder.describeThrowable(ee) ;
                throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, exceptionDescription, exceptionDescription) );
            }


            try
            {
                int bufSize = 1024;
                fis = new FileInputStream( fmswconfig );
                fos = new FileOutputStream( tempConfigFile );
                byte[] buf = new byte[ bufSize ];
                int r = 0;
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                while( (r = fis.read( buf )) != -1 )
                {
                    try
                    {
                        // Write failures are reported against the temp file, while read failures
                        // fall to the outer catch and are reported against the source file.
                        fos.write( buf, 0, r );
                    }
                    catch( IOException ee )
                    {
                        String exceptionDescription = tempFileName+"': '"+ExceptionCauseFinder.describeThrowable(ee) ;
                        throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, exceptionDescription, exceptionDescription) );
                    }
                }
            }
            catch( IOException ee )
            {
                String exceptionDescription = fmsConfig+"': '"+ExceptionCauseFinder.describeThrowable(ee) ;
                throw( new ConfigurationFileException( exceptionDescription, exceptionDescription) );
            }
            finally
            {
                if( fis != null )
                {
                    // Close failures are ignored so that the copy's own outcome or exception is
                    // what reaches the caller.
                    try { fis.close(); } catch( IOException ee ) { }
                }
                if( fos != null )
                {
                    try { fos.close(); } catch( IOException ee ) { }
                }
            }

            //------------------------------
            // Create a SAXBuilder that *will* validate
            //  against our local DTDs
            //------------------------------
            SAXBuilder b = new SAXBuilder();
            // Validation means a document that does not match its DTD fails in build with a
            // JDOMException. That exception becomes a ConfigurationParseException naming the
            // original file.
            b.setValidation( true );
            //------------------------------
            // Set a resolver on this builder to catch missing
            //  DTD's and redirect the file system where we have the DTD's
            //------------------------------
            b.setEntityResolver( new LocalDTDResolver() );

            //------------------------------
            // Now read the temp file in again as UTF-8
            //------------------------------
            FileInputStream unicodeFis = new FileInputStream( tempConfigFile );
            InputStreamReader isr = null;
            try
            {
                // Reading through a Reader fixes the decoding to UTF-8. Any encoding named in the
                // file's XML declaration is not used to decode the bytes.
                isr = new InputStreamReader( unicodeFis, "UTF-8" );
            }
            catch( UnsupportedEncodingException e1 )
            {
                e1.printStackTrace();
                String exceptionDescription = tempFileName+"': '"+ExceptionCauseFinder.describeThrowable(e1) ;
                throw( new ConfigurationFileException( exceptionDescription, exceptionDescription) );
            }

            doc = b.build( isr );
            fileType = parseFMSConfigFromDocument( doc );
        }
        catch( JDOMException e )
        {
            e.printStackTrace();
            // The parse error is reported against the caller's file name, not the temp copy.
            throw( new ConfigurationParseException(fmsConfig, e.getMessage(), null) );
        }
        catch( IOException e )
        {
            String exceptionDescription = fmsConfig+"': '"+ExceptionCauseFinder.describeThrowable(e) ;
            throw( new ConfigurationFileException( exceptionDescription, exceptionDescription) );
        }
        finally
        {
            // This runs on success and on every exception path. A failed delete only prints a
            // warning and does not change the result.
            if( tempConfigFile != null && tempConfigFile.exists() )
            {
                if( !tempConfigFile.delete() )
                {
                    System.err.println( "WARNING: Could not delete temporary FMS configuration file "+tempConfigFile.getPath() );
                }
            }
        }

        return( fileType );
    }

    /**
     * Writes the string to a temp file as UTF-8 and parses that file with DTD validation. Returns
     * UNKNOWN_CONFIG_TYPE for a null or empty string. The temp file is deleted afterwards.
     */
    private int parseFMSConfigFromString( String fmsConfig ) throws ConfigurationException
    {
        int fileType = UNKNOWN_CONFIG_TYPE;
        Document doc = null;
        File tempConfigFile = null;
        // Starts empty so that a failure in createTempFile still has a name, possibly blank, to
        // report.
        String tempFileName = "";
        //------------------------------
        // Nothing to parse for an empty string
        //------------------------------
        if( fmsConfig == null || fmsConfig.length() == 0 )
            return( fileType );

        try
        {
            SAXBuilder b = new SAXBuilder();
            FileOutputStream fos = null;

            //------------------------------
            // Create a SAXBuilder that *will* validate
            //  against our local DTDs
            //------------------------------
            b.setValidation( true );
            //------------------------------
            // Set a resolver on this builder to catch missing
            //  DTD's and redirect the file system where we have the DTD's
            //------------------------------
            b.setEntityResolver( new LocalDTDResolver() );

            //------------------------------
            // Write the string to a temp file as UTF-8 and parse that file
            //------------------------------
            try
            {
                tempConfigFile = File.createTempFile( "temp_fcc_config", ".xml" );
                // The absolute path is used here, unlike the file variant, so messages show where
                // the temp file was.
                tempFileName = tempConfigFile.getAbsolutePath();
                fos = new FileOutputStream( tempConfigFile );
                // The string is encoded as UTF-8 bytes. The parser then reads the file as bytes
                // and determines the encoding itself.
                fos.write( fmsConfig.getBytes( "UTF-8" ) );
                // The stream is closed before build so that the parser reads a complete file. The
                // close in finally covers the paths where writing failed first.
                fos.close();
                // An IOException raised by build is also caught below and reported as a temp file
                // error, not as a parse error.
                doc = b.build( tempConfigFile );
            }
            catch( FileNotFoundException ee )
            {
                throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, tempFileName, null) );
            }
            catch( IOException ee )
            {
                throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, tempFileName, null) );
            }
            finally
            {
                if( fos != null )
                {
                    try { fos.close(); } catch( IOException ee ) { }
                }
            }

            fileType = parseFMSConfigFromDocument( doc );
        }
        catch( JDOMException e )
        {
            e.printStackTrace();
            // The parse error names the temp file path, because no original file exists for a
            // string input.
            throw( new ConfigurationParseException(tempFileName, e.getMessage(), null) );
        }
        finally
        {
            // Cleanup runs on every path, and a failed delete only produces a warning.
            if( tempConfigFile != null && tempConfigFile.exists() )
            {
                if( !tempConfigFile.delete() )
                {
                    System.err.println( "WARNING: Could not delete temporary FMS configuration file "+tempConfigFile.getPath() );
                }
            }
        }

        return( fileType );
    }

    /**
     * Main parser method for an FMS configuration file
     * @param doc the parsed configuration document
     * @return the configuration type of the document
     * @throws ConfigurationException
     */
    public int parseFMSConfigFromDocument( Document doc ) throws ConfigurationException
    {
        int fileType = UNKNOWN_CONFIG_TYPE;

        // A null document means nothing was parsed, so the type is UNKNOWN_CONFIG_TYPE.
        if( doc == null )
            return( fileType );

        DocType docType = doc.getDocType();
        // The returned type comes from the DOCTYPE name, but the object that gets built depends on
        // the root element name. If the two disagree, the type can be nonzero while the matching
        // field is never set. That is why every public entry point checks both the type and the
        // field before returning.
        if( docType.getElementName().equals( "fmsworld" ) )
            fileType = FMS_MASTER_CONFIG_TYPE;
        else if( docType.getElementName().equals( "fscconfig" ) )
            fileType = FSC_CONFIG_TYPE;
        else if( docType.getElementName().equals( "fccconfig" ) )
            fileType = FCC_CONFIG_TYPE;


        Element root = doc.getRootElement();
        if( root != null && root.getName().equals( "fmsworld" ) )
        {
            // The result is kept on this instance. A later call on the same parser leaves the
            // other two fields as they were.
            fmsWorld = FMSWorld.processElement( root, root );
        }
        else if( root != null && root.getName().equals( "fscconfig" ) )
        {
            fscConfig = FSCConfig.processElement( root, root );
        }
        else if( root != null && root.getName().equals( "fccconfig" ) )
        {
            fccConfig = FCCConfig.processElement( root, root );
        }
        else
        {
            // An unrecognised root overrides whatever the DOCTYPE said, so no caller treats the
            // document as parsed.
            fileType = UNKNOWN_CONFIG_TYPE;
        }

        return( fileType );
    }


    /**
     * Convenience method to send the contents of the passed-in document to 
     * System.out.
     *
     * @param     doc       a JDOM document
     */
    public static void dumpToSystemOut( Document doc ) throws java.io.IOException
    {
        if( doc != null )
        {
            org.jdom.output.XMLOutputter outputter = new org.jdom.output.XMLOutputter();
            // All three dump methods use the same settings: trimmed text, three-space indent and
            // newlines. This keeps their outputs identical for the same document.
            outputter.setFormat( org.jdom.output.Format.getPrettyFormat().setTextMode( org.jdom.output.Format.TextMode.TRIM ).setIndent( "   " ) );
            outputter.output(doc, System.out);
        }
    }

    /**
     * Returns the document as indented XML text, or an empty string when the document is null.
     */
    public static String dumpToString( Document doc )
    {
        String contents = "";
        if( doc != null )
        {
            org.jdom.output.XMLOutputter outputter = new org.jdom.output.XMLOutputter();
            outputter.setFormat( org.jdom.output.Format.getPrettyFormat().setTextMode( org.jdom.output.Format.TextMode.TRIM ).setIndent( "   " ) );
            contents = outputter.outputString( doc );
        }

        return( contents );
    }
    
    /**
     * Returns a ByteArrayOutputStream already holding the formatted document, or null when the
     * document is null. The caller must handle that null.
     */
    public static OutputStream dumpToStream( Document doc ) throws java.io.IOException
    {
        OutputStream stream = null;
        if( doc != null )
        {
            stream = new ByteArrayOutputStream();
            org.jdom.output.XMLOutputter outputter = new org.jdom.output.XMLOutputter();
            outputter.setFormat( org.jdom.output.Format.getPrettyFormat().setTextMode( org.jdom.output.Format.TextMode.TRIM ).setIndent( "   " ) );
            outputter.output(doc, stream );
        }
        return( stream );
    }


    protected static void throwUnknownElementException( String element, String parent ) throws ConfigurationException
    {
        String errorMsg = "Unknown element '"+element+"' found in parent element '"+parent+"'.";
        // The localizable message carries the element and parent names as parameters. errorMsg is
        // the English text passed alongside it.
        ConfigurationException e = new ConfigurationException( LocalizableMessage.placeMsgParams(FMSConfigParser.UNKNOWN_CONFIG_ELEMENT_TEXTID, element, parent), errorMsg, CONFIGPARSER_UNKNOWN_ELEMENT );
        throw( e );
    }

    /**
     * Validates the given priority String
     * @param priorityStr the priority attribute value
     * @param elementName name of the element holding the attribute
     * @return the priority, or 0 if none is given
     * @throws ConfigurationAttributeValueException if the priority is not a non-negative integer
     */
    protected static int validatePriorityAttribute( String priorityStr, String elementName ) throws ConfigurationAttributeValueException
    {
        // A null or empty value means no priority was given and yields 0.
        int priority = 0;

        if( priorityStr != null && priorityStr.length() > 0 )
        {
            try
            {
                priority = Integer.parseInt( priorityStr );
            }
            catch( NumberFormatException ee )
            {
                // Unparseable text is mapped to -1 so that it and negative numbers share one
                // rejection path. For example, "7" returns 7, while "-2", "abc" and a value beyond
                // int range such as "3000000000" all throw.
                priority = -1;
            }

            // Zero is accepted, so the valid range is 0 to Integer.MAX_VALUE.
            if( priority < 0 )
            {
                throw( new ConfigurationAttributeValueException(elementName, ATTR_PRIORITY, priorityStr, null) );
            }
        }

        return( priority );
    }

}
