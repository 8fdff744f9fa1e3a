/*
 * Reads FMS configuration XML from a file path or an in-memory string and builds one of three
 * configuration objects from it. Each public parse method calls a private helper that copies the
 * input into a temporary file, parses that copy with a DTD-validating JDOM builder, and passes the
 * document to parseFMSConfigFromDocument. That method takes a type code from the doctype and fills
 * the field that matches the root element. The caller then checks both the returned code and the
 * field, and throws ConfigurationParseException when they don't match the expected kind. The class
 * also holds static helpers that print a document or check a priority attribute, along with the
 * public error codes and message text IDs.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.jdom2.Document;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.input.sax.XMLReaders;
import org.jdom2.output.Format;
import org.jdom2.output.LineSeparator;
import org.jdom2.output.XMLOutputter;

/**
    Parser for FMS configuration files: the master FMS configuration, FSC configurations and FCC configurations.
*/

	public class FMSConfigParser
	{
		// These objects are produced by a parseFoo()
		private FMSWorld fmsWorld = null;
		/**
		 * Only parseFMSConfigFromDocument sets these fields, and only the one matching the root
		 * element. Nothing resets them between calls, so a parser reused for several files keeps
		 * objects from earlier parses; the public methods therefore also compare the returned type
		 * code.
		 */
		private FSCConfig	fscConfig = null;
		private FCCConfig fccConfig = null;

		// These constants are good for two things: one is they know what kind of type was parsed (precluding casting
		// in the client calling the parser), and second they are used internally to know what type of file is being parsed.
		private static final int UNKNOWN_CONFIG_TYPE = 0;
		/**
		 * Type codes returned by the parse helpers; 0 also covers null or empty input, not only an
		 * unrecognised doctype.
		 */
		private static final int FMS_MASTER_CONFIG_TYPE = 1;
		private static final int FSC_CONFIG_TYPE = 2;
	  private static final int FCC_CONFIG_TYPE = 3;

		// exception/error codes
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
  	 * These codes continue the -40xx sequence above, without the CONFIGPARSER_ prefix.
  	 */
  	public static final int MISSING_SCAN_COMMAND_ARGS = -4028;
  	public static final int MISSING_SCAN_COMMAND_FILE_REFERENCE = -4029;
  	public static final int MISSING_FILESTORE_DEFINITION = -4030;
  	public static final int INCOMPATIBLE_ELEMENTS_CONFIG_ERROR = -4031;
  	public static final int CONFIGPARSER_BAD_TICKET_DIGEST_VALUE_ATTRS = -4032;

	  // Error message text ID's
	  public static final String UNKNOWN_CONFIG_ELEMENT_TEXTID = "UNKNOWN_CONFIGURATION_ELEMENT_FOUND_2"; // params: errorelement, parentelement
	  /**
	   * The trailing comments name the parameters each message is filled with; for example,
	   * throwUnknownElementException fills UNKNOWN_CONFIG_ELEMENT_TEXTID with the bad element name
	   * and its parent's name.
	   */
	  public static final String  FSC_ADDRESS_SPECIFIED_FSC_CONFIG_TEXTID = "FSC_ADDRESS_SPECIFIED_FSC_CONFIG_2";    // params: addr, fsc id
	  public static final String FSC_CHILD_ELEMENTS_FSC_CONFIG_TEXTID =  "FSC_CHILD_ELEMENTS_FSC_CONFIG_2";    // per instances, id or addr
	  public static final String BAD_SERVES_DATA_FOR_FSCMASTER_TEXTID = "BAD_SERVES_DATA_FOR_FSCMASTER_3";;   //fsc id, "serves" (string), and explanatory string
	  public static final String CONFLICTING_MASTER_CONFIG_SPECIFIED_TEXTID = "CONFLICTING_MASTER_CONFIG_SPECIFIED_1"; // master host addr
	  public static final String DUPLICATE_VOL_LOGVOL_IDS_TEXTID = "DUPLICATE_VOL_LOGVOL_IDS_2"; // duplicate logvolid string; fsc id
	  public static final String DUPLICATE_VOL_TRANSVOL_IDS_TEXTID = "DUPLICATE_VOL_TRANSVOL_IDS_2"; // duplicate transvolid string; fsc id
	  public static final String MISSING_PARENTFSC_DEFINITIONS_TEXTID = "MISSING_PARENTFSC_DEFINITIONS_1"; // fsc id
	  public static final String DUPLICATE_IDS_TEXTID = "DUPLICATE_CONFIG_IDS_3"; // qualtypestr, id "other elem type", elemtype
	  public static final String DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_TEXTID = "DUPLICATE_IMPORT_LOCAL_FSC_ADDRESSES_2"; // import local addr str, fsc id
	  public static final String DUPLICATE_ENTERPRISE_IDS_TEXTID = "DUPLICATE_ENTERPRISE_IDS_3"; // qualtypestr, id "other elem type", elemtype
	  public static final String BAD_ENTRYEXIT_FSCGROUP_ID_TEXTID = "BAD_ENTRYEXIT_FSCGROUP_ID_4";
	  public static final String BAD_LAN_LINKPARAMS_CONFIG_TEXTID = "BAD_LAN_LINKPARAMS_CONFIG_3"; // fsc id, lanid string, fsci string
	  public static final String BAD_WAN_LINKPARAMS_CONFIG_TEXTID = "BAD_WAN_LINKPARAMS_CONFIG_3"; // fsc id, lanid string, fsci string
	  public static final String TEMP_CONFIG_FILE_ERROR_TEXTID = "TEMP_CONFIG_FILE_ERROR_1";
	  public static final String COULD_NOT_FIND_FMSMASTER_CONFIG_TEXTID = "COULD_NOT_FIND_FMSMASTER_CONFIG_1"; // pathtomaster
	  public static final String COULD_NOT_FIND_FSC_CONFIG_TEXTID = "COULD_NOT_FIND_FSC_CONFIG_1"; // pathtofsc
	  public static final String COULD_NOT_FIND_FCC_CONFIG_TEXTID = "COULD_NOT_FIND_FCC_CONFIG_1"; // pathtofcc
	  public static final String INSTALLED_FCC_CONFIG_REQUIRED_TEXTID = "INSTALLED_FCC_CONFIG_REQUIRED_0";
	  public static final String CLIENT_FCC_IP_RESOLUTION_FAILED_TEXTID = "CLIENT_FCC_IP_RESOLUTION_FAILED_1"; // homefscaddr
	  public static final String DUPLICATE_CONNECTION_PROTOCOLS_TEXTID = "DUPLICATE_CONNECTION_PROTOCOLS_1"; // protocol string
	  public static final String DUPLICATE_CONNECTION_PORTS_TEXTID = "DUPLICATE_CONNECTION_PORTS_1"; //  port number string
	  public static final String DUPLICATE_INDIRECT_ELEMENTS_TEXTID = "DUPLICATE_INDIRECT_ELEMENTS_TEXTID_5"; // indirectelementDef1String, indirectelementDef2String, propname, propname, elemname
	  public static final String LOCAL_FSCID_NOT_FOUND_TEXTID = "LOCAL_FSCID_NOT_FOUND_1"; // fscid
	  public static final String ILLEGAL_FILESTORE_PRIORITY_TEXTID = "ILLEGAL_FILESTORE_PRIORITY_3";
    public static final String ILLEGAL_NESTING = "CONFIGURATION_PARSE_ERROR_NESTING_2";
	  public static final String ILLEGAL_NESTING_WITH_ATTRIBUTE = "CONFIGURATION_PARSE_ERROR_NESTING_3";
	  public static final String MISSING_FILESTORE_DEFINITION_TEXTID = "MISSING_FILESTORE_DEFINITION_2"; // remotevolid string, fsc id

	  public static final String MISSING_SCAN_COMMAND_ARGS_TEXTID = "MISSING_SCAN_COMMAND_ARGS_4";
	  public static final String MISSING_SCAN_COMMAND_FILE_REFERENCE_TEXTID = "MISSING_SCAN_COMMAND_FILE_REFERENCE_4";
	  public static final String MISSING_TICKET_KEY_ATTRS_TEXTID = "MISSING_TICKET_KEY_ATTRS_3";
	  public static final String BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_TEXTID = "BAD_KEYFILE_AND_KEYSTOREALIAS_TICKET_ATTRS_3";
	  public static final String BAD_TICKET_DIGEST_VALUE_ATTRS_TEXTID = "BAD_TICKET_DIGEST_VALUE_ATTRS_1"; // digest_string
	  public static final String INCOMPATIBLE_ELEMENTS_CONFIG_ERROR_TEXTID = "INCOMPATIBLE_ELEMENTS_CONFIG_ERROR_2"; //fscid, elementType

	  /**
	   * Attribute name that validatePriorityAttribute puts into the exception it raises for a bad
	   * value.
	   */
	  public static final String ATTR_PRIORITY = "priority";

	  /**
	    *  Read the master FMS configuration file at the given path.
	    *
	    * @param filePath
	    * @throws FileNotFoundException
	    * @throws ConfigurationException
	    * @return The fully populated FMSWorld configuration object
	    */
	  public FMSWorld parseMasterConfig( String filePath )  throws FileNotFoundException, ConfigurationException
	  {
	  	int result = 0;
	  	// An empty or null path makes the helper return 0 rather than throw, so that case ends in
	  	// the exception below.
	  	result = parseFMSConfigFromFile( filePath );
	  	// The code comes from the doctype and the field from the root element, so both must point
	  	// to a master configuration before the object is returned.
	  	if( result == FMS_MASTER_CONFIG_TYPE && fmsWorld != null )
	  		return fmsWorld;

	  	// Reached for an empty path, for a file of another configuration type, or for an
	  	// unrecognised root.
	  	throw new ConfigurationParseException( FMSConfigParser.UNKNOWN_CONFIG_TYPE, filePath, null );
	  }

	  /**
	    * Read the configuration file at the given path for a local FSC
	    *
	    * @param filePath
	    * @throws FileNotFoundException
	    * @throws ConfigurationException
	    * @return The fully populated FSCConfig object
	    */
	  public FSCConfig parseLocalFSCConfig( String filePath )  throws FileNotFoundException, ConfigurationException
	  {
	  	int result = 0;
	  	result = parseFMSConfigFromFile( filePath );
	  	// Same check as in parseMasterConfig, requiring the FSC type code and a built fscConfig.
	  	if( result == FSC_CONFIG_TYPE && fscConfig != null )
	  		return fscConfig;

	  	throw new ConfigurationParseException( 1, filePath, null );
	  }

	  /**
	    *  Read the configuration file at the given path for a local FCC
	    *
	    * @param filePath
	    * @throws FileNotFoundException
	    * @throws ConfigurationException
	    * @return The fully populated FCCConfig object
	    */
	  public FCCConfig parseLocalFCCConfig( String filePath )  throws FileNotFoundException, ConfigurationException
	  {
	  	int result = 0;
	  	result = parseFMSConfigFromFile( filePath );
	  	// Requires the FCC type code and a built fccConfig; an FSC or master file ends in the
	  	// exception below.
	  	if( result == FCC_CONFIG_TYPE && fccConfig != null )
	  		return fccConfig;

	  	throw new ConfigurationParseException( 2, filePath, null );
	  }

	  /**
	    * Read the configuration from a String for a local FCC
	    *
	    * @param fscConfigString - String - XML prettyformatted FCC configuration
	    * @throws ConfigurationException
	    * @return The fully populated FCCConfig object
	    */
	  public FCCConfig parseLocalFCCConfigFromFSC( String fscConfigString )  //todo:  streams?
	      throws ConfigurationException
	  {
	    int result = 0;
	    // The string path writes no user file, so it cannot raise FileNotFoundException; temp-file
	    // problems surface as ConfigurationFileException.
	    result = parseFMSConfigFromString( fscConfigString );
        if( result == FCC_CONFIG_TYPE && fccConfig != null )
            return fccConfig;

        throw new ConfigurationParseException( FMSConfigParser.FCC_CONFIG_TYPE, null, null );
      }

	  /**
	   * Returns the type code of the parsed file; 0 for an empty path. It throws
	   * FileNotFoundException for a missing or empty file and wraps read, parse and validation
	   * errors in configuration exceptions.
	   */
	  private int parseFMSConfigFromFile( String filePath ) throws FileNotFoundException, ConfigurationException
	  {
	  	File configFile = null;
	  	int fileType = UNKNOWN_CONFIG_TYPE;
	  	Document document = null;
	  	File tempFile = null;

	  	// Empty input is not an error here; the callers turn the 0 into their own exception.
	  	if( filePath == null || filePath.length() == 0 )
	  		return 0;

	  	// Get a DOM tree for the specified FMS configuration file
	  	configFile = new java.io.File( filePath );
	  	// A zero-length file is treated the same as a missing one, so an empty 0-byte file throws
	  	// before any temp file is created.
	  	if( configFile == null ||  !configFile.exists() || configFile.length() < 1L )
	  		throw new FileNotFoundException( filePath );

	  	try
	  	{
	  		// Copy the configuration to a temp file and parse the copy
      	String tempFileName = System.getProperty( "java.io.tmpdir", "[java.io.tmpdir]" ) + "/temp_fms_config<?>.xml";

        FileInputStream fis = null;
	      FileOutputStream fos = null;
	      try
	      {
	      	try
	      	{
	           // A null directory puts the file in the default temporary-file directory; the
	           // prefix and suffix give it a unique name there.
	           tempFile = File.createTempFile( "temp_fms_config", ".xml", null );
	      	}
	      	catch( IOException ex )
				{
					String exceptionDescription = tempFileName + "': '" + com.teamcenter.fms.util.ExceptionCauseFinder.describeThrowable( ex ) ;
					throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, exceptionDescription, exceptionDescription ));
				}

	      	// Only the simple file name is kept, and the later error messages about the temp copy
	      	// use it.
	      	tempFileName = tempFile.getName();

	      	final int bufSize = 1024;

	      	// Copies in 1024-byte chunks, writing exactly the count read each time. A 2500-byte
	      	// file is written as 1024, 1024 and 452 bytes.
	      	fis = new FileInputStream( configFile );
	      	fos = new FileOutputStream( tempFile );
	      	byte buf[] = new byte[ bufSize ];
	      	int i = 0;
	      	while( ( i = fis.read( buf ) ) != -1 )
	        {
						// Write failures are reported as temp-file errors naming the copy. Read or
						// open failures fall to the outer catch, which names the source path.
						try
						{
		          fos.write( buf, 0, i );
						}
		      	catch( IOException ex )
		      	{
						String exceptionDescription = tempFileName + "': '" + com.teamcenter.fms.util.ExceptionCauseFinder.describeThrowable( ex ) ;
						throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, exceptionDescription, exceptionDescription ));
		      	}
	        }
	       }
	       catch( IOException ex )
				{
					// Also catches failures to open either stream, since FileNotFoundException is
					// an IOException.
					String exceptionDescription = filePath + "': '" + com.teamcenter.fms.util.ExceptionCauseFinder.describeThrowable( ex ) ;
					throw( new ConfigurationFileException( exceptionDescription, exceptionDescription ));
				}
	      finally
				 {
					 // Both streams are closed even after an error, and close failures are ignored
					 // so they don't replace the exception being thrown. The output must be closed
					 // before the copy is reopened for parsing.
					 if( fis != null )
					 {
						 try
						 {
							 fis.close();
						 }
						 catch ( IOException e )
						 {

						 }
					 }
					 if( fos != null )
					 {
						 try
						 {
							 fos.close();
						 }
						 catch ( IOException e )
						 {
						 }
					 }
				 }

	  		SAXBuilder builder = new SAXBuilder();
	  		// With DTD validation the document must declare a DOCTYPE and conform to it, or build
	  		// throws JDOMException. The entity resolver supplies the DTD the document refers to.
	  		builder.setXMLReaderFactory( XMLReaders.DTDVALIDATING );	 // validates against the doctype
	      builder.setEntityResolver( new LocalDTDResolver() );

        FileInputStream UnicodeFis = new FileInputStream( tempFile );
        InputStreamReader isr;
        try
        {
          // Passing a Reader makes the parser take characters decoded as UTF-8, so an encoding
          // named in the XML declaration does not change how the bytes are read.
          isr = new InputStreamReader( UnicodeFis, "UTF-8" );
        }
        catch( UnsupportedEncodingException e )
        {
          // Every Java platform must support UTF-8, so this branch is not expected to run.
          e.printStackTrace();
					String exceptionDescription = tempFileName + "': '" + com.teamcenter.fms.util.ExceptionCauseFinder.describeThrowable( e ) ;
					throw( new ConfigurationFileException( exceptionDescription, exceptionDescription ));
        }

	  		document = builder.build( isr );
	  		// The type code comes from the doctype, and the matching field is filled as a side
	  		// effect.
	  		fileType = parseFMSConfigFromDocument( document );
	  	}
	  	catch( JDOMException jdomEx )
	  	{
				// Parse and validation failures are reported against the original path, not the
				// temp copy.
				jdomEx.printStackTrace();
				throw( new ConfigurationParseException( filePath, jdomEx.getMessage(), null ) );
	  	}
	  	catch( IOException ioEx )
	  	{
				ioEx.printStackTrace();
				throw( new ConfigurationParseException( filePath, ioEx.getMessage(), null ) );
	  	}
			finally
			{
				// Runs on success and on every exception, so the copy is removed either way; if
				// deletion fails the parse result still stands and only a warning is printed.
				if( tempFile != null && tempFile.exists() )
				{
					if( ! tempFile.delete() )
					{
            			System.err.println( "WARNING: Could not delete temporary FMS configuration file " + tempFile.getPath() );
					}
				}
			}

	  	return fileType;
	  }

	  /**
	    * Parse an xml String that contains FCC or FSC configuration
	    * @param configString - XML prettyformatted configuration
	    * @throws ConfigurationException
	    * @return The type of the parsed configuration
	    */
	  private int parseFMSConfigFromString( String configString )  //todo:  streams?
	      throws ConfigurationException
	  {
	    int fileType = UNKNOWN_CONFIG_TYPE;
	    Document document = null;
	    File tempFile = null;
			String tempFileName = "";

	    try
	    {
	      // The check sits inside the try, so the finally block still runs, finding no temp file
	      // to delete.
	      if( configString == null || configString.length() == 0 )
	        return 0;

        SAXBuilder builder = new SAXBuilder();
        FileOutputStream of = null;
        builder.setXMLReaderFactory( XMLReaders.DTDVALIDATING );	 // validates against the doctype
        builder.setEntityResolver( new LocalDTDResolver() );

	      try
	      {
            tempFile = File.createTempFile( "temp_fcc_config", ".xml" );
                // The absolute path is kept because it is the only name the error messages below
                // can report.
                tempFileName = tempFile.getAbsolutePath();
            of = new FileOutputStream( tempFile );
            // The string is stored as UTF-8 bytes and the stream is closed before build, so the
            // parser reads the whole content from disk. The second close in finally has no effect
            // on a stream that is already closed.
            byte bbuf[] =  configString.getBytes( "UTF-8" );
            of.write( bbuf );
            of.close();
            document = builder.build( tempFile );
        }
        catch( FileNotFoundException ex )
            {
                // FileNotFoundException is caught before the more general IOException; both give
                // the same temp-file error. I/O failures inside builder.build also land in the
                // second catch.
                throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, tempFileName, null ));
            }
            catch( IOException ex )
            {
                throw( new ConfigurationFileException( TEMP_CONFIG_FILE_ERROR_TEXTID, tempFileName, null ));
            }
            finally
            {
                if( of != null )
                {
                    try
                    {
                        of.close();
                    }
                    catch ( IOException e )
                    {

                    }
                }
            }
            // Kept outside the inner try so ConfigurationException from building the config
            // objects reaches the caller unchanged.
            fileType = parseFMSConfigFromDocument( document );
	    }
	    catch( JDOMException jdomEx )
	    {
            jdomEx.printStackTrace();
            // The reported path names the temp file, which the finally block below deletes.
            throw( new ConfigurationParseException( tempFileName, jdomEx.getMessage(), null ) );
	    }
		finally
		{
			// Deletes the temp file whether parsing succeeded or not; a failed delete only prints
			// a warning.
			if( tempFile != null && tempFile.exists() )
            {
    			if( ! tempFile.delete() )
                {
                	System.err.println( "WARNING: Could not delete temporary FMS configuration file " + tempFile.getPath() );
            }
			}
				}

	    return fileType;
	  }

	  /**
	   * Public, so a caller holding a document can skip the file handling. The code from the
	   * doctype and the object from the root element are found separately. For example, doctype
	   * and root both fccconfig return 3 with fccConfig set, while an unknown root returns 0 even
	   * when the doctype was recognised.
	   */
	  public int parseFMSConfigFromDocument( Document configDocument ) throws ConfigurationException
	  {
	  	int fileType = UNKNOWN_CONFIG_TYPE;
	  	if( configDocument == null )
	  		return UNKNOWN_CONFIG_TYPE;

	  	// See what kind of file we have
	  	org.jdom2.DocType docType = configDocument.getDocType();
	  	// Documents built by the validating builders above always have a DOCTYPE, which getDocType
	  	// returns here.
	  	if ( docType.getElementName().equals( "fmsworld" ) )
	  		fileType = FMS_MASTER_CONFIG_TYPE;
	  	else if( docType.getElementName().equals( "fscconfig" ) )
	  		fileType = FSC_CONFIG_TYPE;
	  	else if( docType.getElementName().equals( "fccconfig" ) )
	  		fileType = FCC_CONFIG_TYPE;

	  	org.jdom2.Element root = configDocument.getRootElement(); //todo: do we need to validate that this root element type matches the doctype?
	  	// Each branch replaces only its own field and leaves the other two as earlier calls set
	  	// them.
	  	if( root != null && root.getName().equals( "fmsworld" ) )
	  		fmsWorld = FMSWorld.processElement( root, root );
	  	else if( root != null && root.getName().equals( "fscconfig" ) )
	  		fscConfig = FSCConfig.processElement( root, root );
	  	else if( root != null && root.getName().equals( "fccconfig" ) )
	  		fccConfig = FCCConfig.processElement( root, root );
	  	else
	  		fileType = FMSConfigParser.UNKNOWN_CONFIG_TYPE;
	  	// A recognised doctype whose root is another known element returns the doctype's code
	  	// while a different field was filled.
	  	return fileType;
	  }

	  /**
	   * Prints with trimmed text, three-space indents and CRLF line ends; a null document prints
	   * nothing.
	   */
	  public static void dumpToSystemOut( Document document ) throws IOException
	  {
	  	if( document == null )
	  		return;

	    Format format = Format.getRawFormat();
	    format.setTextMode( Format.TextMode.TRIM );
	    format.setIndent( "   " );
	    format.setLineSeparator( LineSeparator.CRNL );
	    org.jdom2.output.XMLOutputter outputter = new XMLOutputter( format );
	    outputter.output( document, System.out );
	  }

	  public static String dumpToString( Document document )
	  {
      // A null document yields an empty string, not null; otherwise the result uses the same
      // formatting as dumpToSystemOut.
      String result = "";
	  	if( document == null )
	  		return result;
	    Format format = Format.getRawFormat();
	    format.setTextMode( Format.TextMode.TRIM );
	    format.setIndent( "   " );
	    format.setLineSeparator( LineSeparator.CRNL );
	    org.jdom2.output.XMLOutputter outputter = new XMLOutputter( format );
	     result = outputter.outputString( document );

	    return result;
	  }

	  /**
	   * Returns null for a null document, or else an in-memory ByteArrayOutputStream already
	   * holding the formatted XML.
	   */
	  public static OutputStream dumpToStream( Document document ) throws IOException
	  {
	    OutputStream result = null;
	    if( document == null )
	      return result;

	    Format format = Format.getRawFormat();
	    format.setTextMode( Format.TextMode.TRIM );
	    format.setIndent( "   " );
	    format.setLineSeparator( LineSeparator.CRNL );
	    org.jdom2.output.XMLOutputter outputter = new XMLOutputter( format );
	    result = new ByteArrayOutputStream();
	    outputter.output( document, result );

	    return result;
	    }

		protected static void throwUnknownElementException( String badElement, String parentElement ) throws ConfigurationException
		{
			// The plain English text goes with a localized message built from the same two names,
			// under code CONFIGPARSER_UNKNOWN_ELEMENT. The method never returns normally.
			String errorMsg =  "Unknown element '" + badElement + "' found in parent element '" + parentElement + "'." ;
			ConfigurationException e = new ConfigurationException
					( LocalizableMessage.placeMsgParams( UNKNOWN_CONFIG_ELEMENT_TEXTID, badElement, parentElement ),
					  errorMsg, CONFIGPARSER_UNKNOWN_ELEMENT );
			throw( e );
		}

  	protected static int validatePriorityAttribute( String priorityStr, String elementName ) throws ConfigurationAttributeValueException
  	{
  		int priority = 0;
  		// A missing or empty attribute means priority 0 rather than an error.
  		if( priorityStr == null || priorityStr.length() <= 0)
  			return 0;

  		try
  		{
  			priority = Integer.parseInt( priorityStr );
  		}
  		catch( NumberFormatException e )
  		{
  			// A non-numeric value or one too large for an int is set to -1, so the single negative
  			// check below rejects it.
  			priority = -1;
  		}

      // For example, "5" returns 5, while "-3", "abc" and "99999999999" all throw with the element
      // name, the priority attribute and the raw string.
      if( priority < 0 )
      	throw( new ConfigurationAttributeValueException( elementName, ATTR_PRIORITY, priorityStr, null ) );

  		return priority;
  	}
}
