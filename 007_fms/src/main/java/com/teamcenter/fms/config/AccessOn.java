/*
 * Defines a file store volume rooted at one configured directory, built from a config XML element,
 * that accepts new file uploads but refuses overwrite, append, metadata writes and the section,
 * reassembly and query operations. The constructor validates the attributes, resolves the root
 * through ConfigValueParser, maps the line termination style to its characters and caches the
 * toString text. probeDiskLocationInternal writes a test string through FMSEncodingStream in the
 * volume's encoding and line termination, reads it back to the normalized form and compares the
 * result. An upload runs through the inner Upload class: preSaveFileUpload creates it, data goes
 * into a temporary file beside the target, and finish renames that file to the target after
 * checking again that the target does not exist. deleteFile removes one file and then hands the
 * root from getRootForRead to deleteDirectoryStructure.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
import com.teamcenter.fms.servercache.FSCErrorInfo2;
import com.teamcenter.fms.servercache.FSCErrorInfo4;
import com.teamcenter.fms.servercache.FSCInternalRequestException;
import com.teamcenter.fms.servercache.FSCInternalVolumeIOException;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.FSCTicketM050;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Represents a file system location where files are stored and accessed.
 * 
 */
public final class AccessOn extends BaseFileStore implements Cloneable, Comparable<AccessOn>
{
   /**
    * XML element name, also used as the element tag in every ConfigurationAttributeValueException
    * and as the first word of toString.
    */
   public static final String ELEMENT_NAME = "accesson";
   
   /**
    * The ATTR_ names are read by processElement and written back by generateElement, and each
    * value feeds one constructor parameter.
    */
   public static final String ATTR_ID = "id";
   
   public static final String ATTR_ENTERPRISEID = "enterpriseid";
   
   public static final String ATTR_ROOT = "root";

   public static final String ATTR_READONLY = "readonly";

   public static final String ATTR_USERNAME = "username";
   
   public static final String ATTR_TEXTFILEENCODING = "textfileencoding";
   
   public static final String ATTR_LINETERMINATIONSTYLE = "lineterminationstyle";
   
   public static final String ATTR_PRIORITY = "priority";

   /**
    * Must be non-empty and is interned; it is the first sort key in compareTo.
    */
   private final String id;
   
   /**
    * Enterprise id of this volume: the enterprise's own id when the attribute is absent, otherwise
    * a value that isLocalSite accepted; it is the second sort key in compareTo.
    */
   private final String site;
   
   /**
    * Raw root as configured, before substitution; generateElement writes this form back so the
    * output element keeps the unresolved path.
    */
   private final String root;
   
   /**
    * Never null or empty once construction succeeds; returned by getRoot and getRootForRead and
    * embedded in toString.
    */
   private final String resolvedRoot; // root after path segment environment variable substitution

   private final String username;
   
   /**
    * Charset name; performCriticalChecks rejects it if the JVM does not support it.
    */
   private final String textfileencoding;
   
   /**
    * Style name as configured, such as "unix"; generateElement writes it back unchanged.
    */
   private final String lineterminationstyle;
   
   /**
    * Characters the style maps to, for example "\r\n" for "windows"; never null after
    * construction.
    */
   private final String lineterminationstring;

   /**
    * Not final because setPriority can replace the value that
    * FMSConfigParser.validatePriorityAttribute produced.
    */
   private int priority = 0;
   
   /**
    * File form of resolvedRoot; it is the parent for probe temp files, uploads and
    * getExistingFileInstance lookups.
    */
   private final File resolvedRootFile;
   
   /** Carriage return string.
    * <p>
    * This is the standard line termination on the Macintosh, but it is not a commonly
    * used line termination on other platforms.
    */
   public static final String CR = "\r";

   /** Carriage return, line feed string
    * <p>
    * This is the standard line termination on Windows, but it is not a commonly
    * used line termination on other platforms.
    */
   public static final String CRLF = "\r\n";

   /** Line feed string.
    * <p>
    * This is the standard line termination on UNIX/Linux/AIX/HP/etc.
    */
   public static final String LF = "\n";

   /** Test write string - contains a sequence of 5 line feeds. */
   private static final String TEST_WRITE_STRING = "This file can be deleted.\n\n\n\n\nText file encoding and line termination test.";
   
   /**
    * Maps six style names to three terminator strings; keys are lower case, and
    * getLineTerminationStringForStyle lower-cases its argument before the lookup.
    */
   private static final HashMap<String, String> LINE_TERMINATION_STRINGS;
   
   static
   {
      LINE_TERMINATION_STRINGS = new HashMap<String, String>();
      LINE_TERMINATION_STRINGS.put("windows", CRLF);
      LINE_TERMINATION_STRINGS.put("unix", LF);
      LINE_TERMINATION_STRINGS.put("macos", CR);
      LINE_TERMINATION_STRINGS.put("cr", CR);
      LINE_TERMINATION_STRINGS.put("lf", LF);
      LINE_TERMINATION_STRINGS.put("crlf", CRLF);
   }

   /**
    * Overwriting existing files in an {@link AccessOn} is not allowed.
    */
   public static final boolean OVERWRITE_ALLOWED = false;
   
   /** Tracks the readonly attribute. */
   private boolean readOnly = false;

   /**
    * Used only by the constructor, to supply the default site and to check a given site with
    * isLocalSite.
    */
   private final FMSEnterprise fmsEnterprise;
   
   /**
    * Built once in the constructor, e.g. id "vol1" with resolved root "/data" gives "accesson
    * vol1(/data)"; every log and error message here starts with it.
    */
   private final String toStringVal;
   
   /**
    * Supplies the normalized encoding and line termination that the disk probe converts from and
    * back to.
    */
   private static final FSCTicketM050 VALIDATION_TICKET;


   static
   {
      VALIDATION_TICKET =  new FSCTicketM050("this ticket is only used for accesson validation", false);
   }
   

   /**
    * Set to prevent application of this constructor.
    */
   private AccessOn()
   {
      super();
      // Throwing, and not just being private, also stops reflective use of the no-argument form.
      throw new UnsupportedOperationException();
   }

   /**
    * Constructor.  The site attribute is allowed to be null.  If null the site attribute is
    * set to the local site for the enterprise represented by the fmsEnterprise parameter.
    * 
    * @param aFmsEnterprise
    * @param aId
    * @param aSite
    * @param aRoot
    * @param aUsername
    * @param aTextFileEncoding
    * @param aLineTerminationStyle
    * @param aReadOnly
    * @param aPriority validated by {@link FMSConfigParser#validatePriorityAttribute(String, String)}
    * 
    * @throws ConfigurationAttributeValueException
    */
   public AccessOn(FMSEnterprise aFmsEnterprise, 
                   String aId, String aSite, String aRoot,
                   String aUsername, 
                   String aTextFileEncoding, 
                   String aLineTerminationStyle,
                   String aReadOnly,
                   String aPriority) throws ConfigurationAttributeValueException
   {
      super();
      
      this.fmsEnterprise = aFmsEnterprise;

      // The checks run in a fixed order (id, site, root, username, encoding, resolved root, line
      // termination), and the first one that fails throws with that attribute's name and a null
      // value.
      if(aId == null || aId.length() == 0)
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID, null);
      }

      // An absent site falls back to the enterprise id. A given site must pass isLocalSite, or the
      // error names the enterpriseid attribute.
      if(aSite == null)
      {
         this.site = this.fmsEnterprise.getId();
      }
      else if(!this.fmsEnterprise.isLocalSite(aSite))
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ENTERPRISEID, null);
      }
      else
      {
         this.site = aSite; 
      }
      
      if(aRoot == null || aRoot.length() == 0)
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);
      }
      
      if(aUsername == null || aUsername.length() == 0)
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_USERNAME, null);
      }
      
      if(aTextFileEncoding == null || aTextFileEncoding.length() == 0)
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_TEXTFILEENCODING, null);
      }

      // intern returns one shared instance for equal strings, so the many String fields here can
      // share storage with equal values elsewhere.
      this.id = aId.intern();
      this.root = aRoot.intern();
      // A non-empty raw root can still resolve to null or an empty string, so the resolved value
      // is checked again and reported as a root error.
      this.resolvedRoot = ConfigValueParser.parsePlatformString(aRoot);
      if(this.resolvedRoot == null || this.resolvedRoot.length() == 0)
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT, null);
      }
      this.resolvedRootFile = new File(this.resolvedRoot);
      this.username = aUsername.intern();
      this.textfileencoding = aTextFileEncoding.intern();
      this.lineterminationstyle = aLineTerminationStyle.intern();
      // Unknown styles yield null and are rejected, e.g. "Unix" resolves to "\n" while "dos" fails
      // construction.
      this.lineterminationstring = getLineTerminationStringForStyle(this.lineterminationstyle);
      if(this.lineterminationstring == null)
      {
         throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_LINETERMINATIONSTYLE, null);
      }
      // Only the exact lower-case string "true" sets read-only; "TRUE", "yes" or an absent
      // attribute give false.
      this.readOnly = "true".equals(aReadOnly);
      this.priority = FMSConfigParser.validatePriorityAttribute(
            aPriority, ELEMENT_NAME);
      // Computed last, so it uses the resolved root and not the raw one.
      this.toStringVal = (ELEMENT_NAME+" "+this.id+"("+resolvedRoot+")").intern();
   }

   /**
    * Resolves the named line termination style to a line termination string.
    * 
    * @param style - line termination style name
    * @return the line termination string or null if style is not a known line termination style.
    */
   public String getLineTerminationStringForStyle(String style)
   {
      // style must not be null, since it is lower-cased with the default locale before the lookup;
      // unknown names return null.
      return LINE_TERMINATION_STRINGS.get(style.toLowerCase(Locale.getDefault()));
   }
   
   /**
    * Creates an {@link AccessOn} from the config XML AccessOn element.
    * 
    * @param elem
    * @param parent
    * @param parentFmsEnterprise enterprise for this AccessOn
    * @return
    * @throws ConfigurationAttributeValueException
    */
   protected static AccessOn processElement(Element elem, Element parent, 
                                            FMSEnterprise parentFmsEnterprise) 
   throws ConfigurationAttributeValueException
   {
      // getAttributeValue returns null for an absent attribute, and the constructor decides which
      // attributes are required and which may be missing.
      final String aId = elem.getAttributeValue(ATTR_ID);
      final String aSite = elem.getAttributeValue(ATTR_ENTERPRISEID);
      final String aRoot = elem.getAttributeValue(ATTR_ROOT);
      final String aUsername = elem.getAttributeValue(ATTR_USERNAME);
      final String aTextFileEncoding = elem.getAttributeValue(ATTR_TEXTFILEENCODING);
      final String aLineTerminationStyle = elem.getAttributeValue(ATTR_LINETERMINATIONSTYLE);
      final String aReadOnly = elem.getAttributeValue(ATTR_READONLY);
      final String aPriority = elem.getAttributeValue(ATTR_PRIORITY);
      
      AccessOn accessOn = new AccessOn(parentFmsEnterprise, 
                                 aId, aSite, aRoot, 
                                 aUsername, aTextFileEncoding, aLineTerminationStyle, 
                                 aReadOnly, aPriority);
      
      
      return accessOn;
   }

   /* (non-Javadoc)
    * 
    * @see com.teamcenter.fms.config.BaseFileStore#generateElement(org.jdom.Document)
    */
   @Override
   public Element generateElement(Document document)
   {
      // Writes the raw root, not the resolved one, and the site even when it was defaulted;
      // readonly appears only when true, while priority is always written.
      Element newElem = new Element(ELEMENT_NAME);
      newElem.setAttribute(ATTR_ID, id);
      newElem.setAttribute(ATTR_ENTERPRISEID, site);
      newElem.setAttribute(ATTR_ROOT, root);
      newElem.setAttribute(ATTR_USERNAME, username);
      newElem.setAttribute(ATTR_TEXTFILEENCODING, textfileencoding);
      newElem.setAttribute(ATTR_LINETERMINATIONSTYLE, lineterminationstyle);
      if(readOnly)
      {
         newElem.setAttribute(ATTR_READONLY, "true");
      }
      newElem.setAttribute(ATTR_PRIORITY, String.valueOf(priority));
      return newElem;
   }

   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.BaseFileStore#getId()
    */
   @Override
   public String getId()
   {
      return id;
   }

   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.BaseFileStore#getRoot()
    */
   @Override
   public String getRoot()
   {
      // retrieve resolved root - after path segment environment variable substitution
      return resolvedRoot;
   }

   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.BaseFileStore#getTextFileEncoding()
    */
   @Override
   public String getTextFileEncoding()
   {
      return textfileencoding;
   }
   
   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.BaseFileStore#getTextLineTermination()
    */
   @Override
   public String getTextLineTermination()
   {
      return lineterminationstring;
   }

   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.BaseFileStore#isReadOnly()
    */
   @Override
   public boolean isReadOnly()
   {
      return this.readOnly;
   }
   
   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.BaseFileStore#setReadOnly(boolean)
    */
   @Override
   public void setReadOnly(boolean isReadOnly)
   {
      this.readOnly = isReadOnly;
   }
   
   /* (non-Javadoc)
    * @see com.teamcenter.fms.config.VolumeCommon#performCriticalChecks()
    */
   @Override
   public void performCriticalChecks() throws FMSException
   {
      // Fails the critical checks with an FMSException when the JVM has no charset for the
      // configured encoding name.
      if(!Charset.isSupported(this.getTextFileEncoding()))
      {
         throw new FMSException(this.toString()+" encoding '"+
                                   this.getTextFileEncoding()+
                                   "' is not supported.");
      }
   }


   /**
    * Verifies the root directory and performs a write/read/content test of a temporary
    * file using the configured text file encoding and line termination.
    */
   @Override
   protected void probeDiskLocationInternal(FMSLogger adminLogger) throws FMSException
   {
      // The root must exist and be a directory before the probe tries to create a temp file inside
      // it.
      if(!resolvedRootFile.exists())
      {
         throw new FMSException(this.toString()+" root directory does not exist.");
      }
      if(!resolvedRootFile.isDirectory())
      {
         throw new FMSException(this.toString()+" root is not a directory.");
      }
      
      FileOutputStream fos = null;
      FileInputStream fis = null;
      File file = null;
      
      try
      {
         // The temp file sits in the volume root, so the write test uses the real volume
         // directory; the finally block removes it.
         file = File.createTempFile("fsctestwritefile-", ".tmp", resolvedRootFile);
         
         int bytesRead;
         int buffsize = 16384;
         byte[] buff = new byte[buffsize];

         // INPUT = TEST_WRITE_STRING, OUTPUT = Volume text file encoding and line termination
         fos = new FileOutputStream(file);
         // First pass: converts the test string from the normalized encoding into this volume's
         // encoding and line termination while writing it to disk.
         FMSEncodingStream textos = new FMSEncodingStream(fos,
                                                VALIDATION_TICKET.getTextNormalizedEncoding(), 
                                                this.getTextFileEncoding(), 
                                                this.getTextLineTermination());
         
         // The source bytes come from getBytes with the platform default charset.
         InputStream is = new ByteArrayInputStream(TEST_WRITE_STRING.getBytes());
         while( (bytesRead = is.read(buff)) != -1 )
         {
            textos.write(buff, 0, bytesRead);
         }
         
         textos.flush();
         textos.close();
         // Clearing fos after the encoding stream is closed keeps the finally block from closing
         // it a second time.
         fos = null;
         
         is.close();
         
         // Second pass: reads the file back and converts it to the normalized encoding and line
         // termination in memory.
         fis = new FileInputStream(file);

         ByteArrayOutputStream bos = new ByteArrayOutputStream();
         // output  in the NORMALIZED encoding and line termination.
         textos = new FMSEncodingStream(bos, this.getTextFileEncoding(),
                                                VALIDATION_TICKET.getTextNormalizedEncoding(), 
                                                VALIDATION_TICKET.getTextNormalizedLineTermination());
         
         while( (bytesRead = fis.read(buff)) != -1 )
         {
            textos.write(buff, 0, bytesRead);
         }

         textos.flush();
         textos.close();
         fis.close();
         fis = null;

         // The five line feeds in the test string are written in the volume's style, e.g. as five
         // CRLF pairs for "windows", so the comparison passes only when the read-back conversion
         // restores them exactly.
         if(!TEST_WRITE_STRING.equals(bos.toString(VALIDATION_TICKET.getTextNormalizedEncoding())))
         {
            adminLogger.error(this.toString()+" failed test file content test.");
            // A content mismatch is logged as an error and the method returns normally, unlike a
            // missing root, which throws.
            return;
         }
         
         if(adminLogger.isInfo())
         {
            adminLogger.info(this.toString()+" write/read/content verified. "+
                  "Encoding: "+this.getTextFileEncoding()+
                  ", LineTermination: "+readableLineTerminationString(this.getTextLineTermination()));
         }
      }
      catch(IOException ioe)
      {
         // I/O failures during the test are logged, not thrown, so they do not leave this method.
         adminLogger.error(this.toString()+
                           " failure in test file write/read/content test. "+
                           ioe.getMessage());
         return;
      }
      finally
      {
         // Closes any stream left open by an exception and removes the temp file; a failure to
         // close or delete is only logged.
         if(file != null)
         {
            if(fos != null)
            {
               try
               {
                  fos.close();
               }
               catch(IOException ioe)
               {
                  adminLogger.error("Error closing test write file '"+file+"'");
               }
            }
            
            if(fis != null)
            {
               try
               {
                  fis.close();
               }
               catch(IOException ioe)
               {
                  adminLogger.error("Error closing test read file '"+file+"'");
               }
            }
            
            if(file.exists() && !file.delete())
            {
               adminLogger.error("Error deleting test write file '"+file+"'");
            }
         }
      }
   }
   
   @Override
   public int getPriority()
   {
      return priority;
   }
   
   @Override
   public String getElementName()
   {
      return ELEMENT_NAME;
   }
   
   @Override
   public String getAttributeId()
   {
      return ATTR_ID;
   }

   /**
    * @return "accesson << id >> ( << root >> )"
    */
   @Override
   public String toString()
   {
      return toStringVal;
   }
   
   /**
    * Sets the priority of this configuration entry.
    * @param newPriority
    */
   protected void setPriority(int newPriority)
   {
      this.priority = newPriority;
   }
   
   /**
    * Object-level copy: the primitive readOnly and priority fields are copied, so setReadOnly or
    * setPriority on the clone leaves the original alone, while the reference fields stay shared.
    */
   @Override
   public Object clone()
   {
      try
      {
         return super.clone();
      }
      catch(CloneNotSupportedException cne)
      {
         // CloneNotSupportedException is not expected here, so it is raised as an Error and not as
         // a checked exception.
         throw (Error) new Error("Clone of AccessOn failed?");
      }
   }
   
   /**
    * Creates a readable form of a line termination string.
    * 
    * @param lt - line termination string provided in supported line termination styles.
    * @return A readable string with 'CR' and/or 'LF' for each character, other characters in hex.
    */
   public static String readableLineTerminationString(String lt)
   {
      // Maps each character on its own, e.g. "\r\n" gives "CRLF" and a tab gives "0x9".
      StringBuilder separator = new StringBuilder();
      for(int i=0;i<lt.length();i++)
      {
         switch(lt.charAt(i))
         {
            case '\n':
               separator.append("LF");
               break;
            case '\r':
               separator.append("CR");
               break;
            default:
               // unlikely...
               separator.append("0x").append(Integer.toHexString(lt.charAt(i)));
         }
      }
      return separator.toString();
   }

   /**
    * Returns the site id.
    */
   public String getSite()
   {
      return site;
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.lang.Comparable#compareTo(java.lang.Object)
    */
   @Override
   public int compareTo(AccessOn ao)
   {
      // Orders by id first and site second, each in natural String order; ("a","s2") sorts before
      // ("b","s1"), and ("a","s1") before ("a","s2").
      int result = this.id.compareTo(ao.id);
      if(result != 0)
      {
         return result;
      }
      return this.site.compareTo(ao.site);
   }
   
   /**
    * Not supported.
    * 
    * @param src
    * @param dst
    * @return false
    */
   @Override
   protected boolean moveFile(File src, File dst, FMSLogger logger)
   {
      // Returns false for any input, so callers cannot move files within this volume.
      return false;
   }

   /**
    * Not supported.
    */
   @Override
   public boolean hasBackupFiles()
   {
      // Matches getBackupLocationFile, which returns null.
      return false;
   }

   /**
    * @see com.teamcenter.fms.config.VolumeCommon#deleteFile
    */
   @Override
   public void deleteFile(File file, FSCTicketCommon ticket, long retryMs, 
         FMSLogger logger) throws FSCInternalVolumeIOException
   {
      // The ticket's relative path is read up front because it is needed for every log message
      // even when a File is passed in.
      final String relativePath = ticket.getRelativePath();
      final File deleteFile;
      if(file != null)
      {
         deleteFile = file;
      }
      else
      {
         // With no File given, the target is the resolved root plus "/" plus the ticket's relative
         // path.
         deleteFile = new File(this.getRoot()+"/"+relativePath);
      }
      
      // A missing file is not an error: it is logged at info and the method returns without
      // throwing.
      if(!deleteFile.exists())
      {
         if(logger.isInfo())
         {
            logger.info("Rollback file was not found '"+
                  this.toString()+relativePath+"'' ("+deleteFile.getPath()+")");
         }
         return;
      }
      
      // Directories are never deleted here; the attempt is logged and skipped.
      if(deleteFile.isDirectory())
      {
         if(logger.isError())
         {
            logger.error("Attempted to rollback a directory '"+
                     this.toString()+relativePath+"' ("+deleteFile.getPath()+" or "+
                     deleteFile.getPath()+")");
         }
         return;
      }

      // unlock the file
      if(!FmsFilePermission.unlock(deleteFile))
      {
         if(logger.isDebug())
         {
            logger.debug("Warning unable to unlock '"+
                  this.toString()+relativePath+"'");
         }
      }

      // deleteRetryHelper is given retryMs as its retry window; only a final failure is logged and
      // thrown as FSCInternalVolumeIOException with ERROR_UNABLE_TO_DELETE_4.
      if(deleteRetryHelper(deleteFile, retryMs, logger) == false)
      {
         String logmsg = "Unable to delete file '"+
               this.toString()+ticket.getRelativePath()+"' ";
         FSCErrorInfo4 specificErrorInfo = 
            FSCConstants.ERROR_UNABLE_TO_DELETE_4;
            
         String localizableMsg = specificErrorInfo.getLocalizableMsg
            (ticket.getFileGUID(),
                        this.getId(),
                        this.getRoot(),
                        ticket.getRelativePath());
         if(logger.isError())
         {
            logger.error(logmsg);
         }
         throw new FSCInternalVolumeIOException(specificErrorInfo, 
                                            localizableMsg,
                                            logmsg, null);
      }
      
      if(logger.isInfo())
      {
         logger.info("Deleted file! '"+this.toString()+relativePath+"'");
      }
      
      // Runs only after a successful delete, with the read root as the boundary for
      // deleteDirectoryStructure.
      deleteDirectoryStructure(deleteFile, this.getRootForRead(ticket), logger);
   }

   /**
    * A file in this volume is consistent if it does not exist, or if its
    * <code>lastModified()</code> time is less than or equal to the consistency
    * date of the M050 ticket.
    * <p>
    * Both times are "rounded" to seconds before they are compared.
   */
   @Override
   public boolean isConsistent(FSCTicketCommon ticket)
   {
      // The ticket must be an FSCTicketM050, or the cast throws ClassCastException.
      FSCTicketM050 m050ticket = (FSCTicketM050) ticket;
      File file = new File(this.getRoot(), m050ticket.getRelativePath());
      if(file.exists())
      {
         // Both times are in milliseconds and divided to whole seconds, e.g. 5000900 and 5000100
         // both become 5000, so the delta is 0 and the file counts as consistent; a file one
         // second newer gives 1 and fails.
         long deltaSeconds = (file.lastModified()/CONSISTENCY_RESOLUTION) -
                             (m050ticket.getConsistencyDate().getTime()/CONSISTENCY_RESOLUTION);
         
         return (deltaSeconds <= 0);
      }
      
      // the file does not exist anywhere - no data to be inconsistent
      return true;
   }
   
   /**
    * @see com.teamcenter.fms.config.BaseFileStore#getExistingFileInstance(java.lang.String)
    */
   @Override
   public File getExistingFileInstance(String relativePath)
   {
      // isFile makes directories and missing paths return null.
      File volumeFile = new File(resolvedRootFile, relativePath);
      if(volumeFile.isFile())
      {
         return volumeFile;
      }
      return null;
   }
   
   /**
    * Returns the root to use for read operations (read, query, etc.).
    * @return
    */
   @Override
   public String getRootForRead(FSCTicketCommon ticket)
   {
      return resolvedRoot;
   }
   
   /**
    * Prepares this volume to accept data for a file upload.
    * 
    * @param ticket
    * @param logger
    * @return {@link FileWriteInfo} handle
    * @throws FSCInternalVolumeIOException
    * @throws FSCInternalRequestException
    */
   @Override
   public FileWriteInfo preSaveFileUpload(FSCTicketCommon ticket, FMSLogger logger) 
         throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // The Upload constructor does the existence check and temp file creation, so those errors
      // surface from this call.
      return new Upload(ticket, logger);
   }
   
   /**
    * Not allowed for this volume type.
    * 
    * @param ticket
    * @param logger
    * @return nothing
    * @throws FSCInternalVolumeIOException
    * @throws FSCInternalRequestException always
    */
   @Override
   public FileWriteInfo preSaveMetaFile(FSCTicketCommon ticket, FMSLogger logger) 
         throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Always refuses: logs the error and throws FSCInternalRequestException with
      // ERROR_METHOD_NOT_ALLOWED.
      String logmsg = "Not allowed to write metadata file to AccessOn '"+
            this.toString()+ticket.getRelativePath()+"'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
          
      String localizableMsg = specificErrorInfo.getLocalizableMsg();
      if(logger.isError())
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
   }

   /**
    * Not supported - Download Manager cannot be used with this volume type.
    * 
    * @param ticket
    * @param logger
    * @param range
    * @return nothing
    * @throws FSCInternalVolumeIOException
    * @throws FSCInternalRequestException always
    */
   @Override
   public FileWriteInfo preSaveFileSection(FSCTicketCommon ticket, FMSLogger logger,
         SimpleRange range) 
         throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Section writes are always refused in the same way as metadata writes.
      String logmsg = "Not allowed to use Download Manager with AccessOn '"+
            this.toString()+ticket.getRelativePath()+"'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
          
      String localizableMsg = specificErrorInfo.getLocalizableMsg();
      if(logger.isError())
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
   }
   
   /**
    * Not supported.
    * 
    * @param ticket
    * @param logger
    * @return nothing
    * @throws FSCInternalVolumeIOException
    * @throws FSCInternalRequestException
    */
   @Override
   public FileWriteInfo preReassemble(FSCTicketCommon ticket, FMSLogger logger) 
         throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Reassembly is always refused with ERROR_METHOD_NOT_ALLOWED.
      String logmsg = "Not allowed to reassemble Download Manager uploads in AccessOn '"+
            this.toString()+ticket.getRelativePath()+"'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
          
      String localizableMsg = specificErrorInfo.getLocalizableMsg();
      if(logger.isError())
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
   }

   /**
    * Not supported.
    * 
    * @param ticket
    * @param logger
    * @return nothing
    * @throws FSCInternalVolumeIOException
    * @throws FSCInternalRequestException
    */
   @Override
   public FileWriteInfo observeReassemble(FSCTicketCommon ticket, FMSLogger logger)
         throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Observing reassembly is always refused with ERROR_METHOD_NOT_ALLOWED.
      String logmsg = "Not allowed to observe Download Manager upload reassembly in AccessOn '"+
            this.toString()+ticket.getRelativePath()+"'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
          
      String localizableMsg = specificErrorInfo.getLocalizableMsg();
      if(logger.isError())
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
   }
   
   /**
    * Not supported.
    * 
    * @param ticket
    * @param logger
    * @return nothing
    * @throws FSCInternalVolumeIOException
    * @throws FSCInternalRequestException
    */
   @Override
   public FileWriteInfo preQuery(FSCTicketCommon ticket, FMSLogger logger) 
      throws FSCInternalVolumeIOException, FSCInternalRequestException
   {
      // Queries are always refused with ERROR_METHOD_NOT_ALLOWED.
      String logmsg = "Not allowed to query Download Manager uploads in AccessOn '"+
            this.toString()+ticket.getRelativePath()+"'";
      FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_METHOD_NOT_ALLOWED;
          
      String localizableMsg = specificErrorInfo.getLocalizableMsg();
      if(logger.isError())
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
   }
   
   /**
    * Not supported.
    * 
    * @param deleteFile
    * @param logger
    */
   @Override
   public void deleteDownloadManagerPartialFiles(File deleteFile, FMSLogger logger)
   {
   }
   
   /**
    * Append or overwrite of an existing file is not allowed for this volume type.
    * 
    * @param ticket
    * @param replace
    * @param logger
    * @return nothing
    * @throws FSCInternalRequestException always
    */
   @Override
   public FileWriteInfo preSaveFileAppendOrOverwrite
               (FSCTicketCommon ticket, boolean replace, FMSLogger logger)
                  throws FSCInternalRequestException
   {
      // Refuses regardless of the replace flag, with the same error that Upload raises for an
      // existing target, in keeping with OVERWRITE_ALLOWED being false.
      String logmsg = "Not allowed to overwrite existing file '"+
            this.toString()+ticket.getRelativePath()+"'";
      FSCErrorInfo4 specificErrorInfo = 
         FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
         
      String localizableMsg = specificErrorInfo.getLocalizableMsg
         (ticket.getFileGUID(),
                     this.getId(),
                     this.getRoot(),
                     ticket.getRelativePath());
      if(logger.isError())
      {
         logger.error(logmsg);
      }
      throw new FSCInternalRequestException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
   }

   /**
    * A backup location for an {@link AccessOn} is not available.
    */
   @Override
   public File getBackupLocationFile()
   {
      return null;
   }

   
   //================================================================================
   /**
    * A file write handler interface specific to this volume type.
    */
   private final class Upload implements FileWriteInfo
   {
      /**
       * All four fields are assigned together at the end of the constructor, only after every
       * check has passed.
       */
      private File targetFile;
      private File tempFile;
      private FSCTicketCommon ticket;
      private FMSLogger logger;
      
      private Upload(FSCTicketCommon ticket, FMSLogger logger) 
         throws FSCInternalVolumeIOException, FSCInternalRequestException
      {
         // This local shadows the tempFile field until the field is assigned at the end.
         File tempFile;
         
         File volumeFile = new File(resolvedRootFile, ticket.getRelativePath());
         // A target that already exists is refused here and checked again in finish, since the
         // file can appear between the two calls.
         if(volumeFile.exists())
         {
            String logmsg = "Not allowed to overwrite existing file '"+
                  AccessOn.this.toString()+ticket.getRelativePath()+"'";
            FSCErrorInfo4 specificErrorInfo = 
               FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
               
            String localizableMsg = specificErrorInfo.getLocalizableMsg
               (ticket.getFileGUID(),
                           AccessOn.this.getId(),
                           AccessOn.this.getRoot(),
                           ticket.getRelativePath());
            if(logger.isError())
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo,
                                                  localizableMsg,
                                                  logmsg, null);
         }
         
         // Make parent directories if they do not exist.
         createParentDirs(volumeFile, ticket, logger);
         
         // Parent directories are created first because the temp file is placed in the target's
         // own directory.
         try
         {
            // The temp name starts with the target's name and ends in ".upload"; creating it
            // beside the target keeps the later renameTo within one directory.
            tempFile = File.createTempFile(volumeFile.getName(), ".upload",
                                           volumeFile.getParentFile());
         }
         catch(IOException ioe)
         {
            String logmsg = "Unable to create volume file '"+
                  AccessOn.this.toString()+ticket.getRelativePath()+"' "+
                  ioe.getMessage();
            FSCErrorInfo4 specificErrorInfo = 
               FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
            String localizableMsg = specificErrorInfo.getLocalizableMsg
               (ticket.getFileGUID(),
                     AccessOn.this.getId(),
                     AccessOn.this.getRoot(),
                     ticket.getRelativePath());
            throw new FSCInternalVolumeIOException(specificErrorInfo, 
                                               localizableMsg, 
                                               logmsg, null);
         }
         
         this.logger = logger;
         this.targetFile = volumeFile;
         this.tempFile = tempFile;
         this.ticket = ticket;
      }
      
      @Override
      /** 
       * Cleans up when an abort happens to the upload/write operation.
       */
      public void abort()
      {
         // Deletes the temp file only if it is still a regular file; a failed delete is only
         // warned about.
         if(tempFile.isFile() && !tempFile.delete())
         {
            if(logger.isWarn())
            {
               logger.warn("Warning unable to delete: '" +
                        tempFile.getAbsolutePath() + "'");
            }
         }
      }
      
      @Override
      public void finish(FileHandleCacheCallback callback) throws FSCInternalRequestException,
                                                                  FSCInternalVolumeIOException
      {
         // Repeats the constructor's existence check just before the rename.
         if(targetFile.exists())
         {
            // check again to prevent overwriting existing files.
            String logmsg = "Not allowed to overwrite existing volume file '"+
                  AccessOn.this.toString()+ticket.getRelativePath()+"'";
            FSCErrorInfo4 specificErrorInfo = 
               FSCConstants.ERROR_NOT_ALLOWED_TO_OVERWRITE_VOLUME_FILE_4;
               
            String localizableMsg = specificErrorInfo.getLocalizableMsg
               (ticket.getFileGUID(),
                           AccessOn.this.getId(),
                           AccessOn.this.getRoot(),
                           ticket.getRelativePath());
            if(logger.isError())
            {
               logger.error(logmsg);
            }
            throw new FSCInternalRequestException(specificErrorInfo,
                                                  localizableMsg,
                                                  logmsg, null);
         }

         // The callback may be null; when present, it closes idle handles on the target before the
         // rename.
         if(callback != null)
         {
            callback.closeAllIdleHandles(targetFile);
         }
         
         // renameTo returns false on failure; the temp file is then removed through abort before
         // the exception is thrown.
         if(!tempFile.renameTo(targetFile))
         {
            String logmsg = "Unable to rename file after upload operation: '"+
                  AccessOn.this.toString()+ticket.getRelativePath()+"'";
            FSCErrorInfo2 specificErrorInfo = FSCConstants.ERROR_IO_ERROR_2;
            String localizableMsg = specificErrorInfo.
               getLocalizableMsg(tempFile.getAbsolutePath(),
                  "Unable to rename file after upload operation.");
            if(logger.isError())
            {
               logger.error(logmsg);
            }
            
            // If the rename fails, clean up the temp file before throwing.
            this.abort();
            
            throw new FSCInternalVolumeIOException(specificErrorInfo,
                                                   localizableMsg,
                                                   logmsg, null);
         }
      }
      
      @Override
      public File getWriteFile()
      {
         // Callers write the upload data to this temp file and never straight to the target.
         return tempFile;
      }
      
      @Override
      public FSCInternalVolumeIOException genFSCInternalVolumeIOException(IOException ioe)
      {
         // Builds the exception but does not throw it; the caller decides, and the log message
         // carries the cause text from ExceptionCauseFinder.
         String logmsg = "IOException creating/writing file '"+
            AccessOn.this.toString()+ticket.getRelativePath()+"' "+
            ExceptionCauseFinder.describeCause(ioe);

         FSCErrorInfo4 specificErrorInfo = 
            FSCConstants.ERROR_UNABLE_TO_CREATE_VOLUME_FILE_4;
         String localizableMsg = specificErrorInfo.getLocalizableMsg
                                    (ticket.getFileGUID(),
                                     AccessOn.this.getId(),
                                     AccessOn.this.getRoot(),
                                     ticket.getRelativePath());
         return new FSCInternalVolumeIOException(specificErrorInfo,
                                            localizableMsg,
                                            logmsg, null);
      }
      
      @Override
      public File getTargetFile()
      {
         // Final path that finish renames the temp file to.
         return targetFile;
      }
   }
   
   /** Milliseconds per second, used to compare file timestamps at second resolution. */
   private static final long CONSISTENCY_RESOLUTION = (long) 1000;

   @Override
   public File getRootFile()
   {
      return resolvedRootFile;
   }

   @Override
   public String getEnterpriseId()
   {
      // Same value as getSite.
      return site;
   }
   
   @Override
   public String getTicketVersion()
   {
      // Matches the FSCTicketM050 type that isConsistent casts its ticket to.
      return "M050";
   }
}
