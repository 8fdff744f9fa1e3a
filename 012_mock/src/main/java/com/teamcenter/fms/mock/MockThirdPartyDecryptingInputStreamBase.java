package com.teamcenter.fms.mock;

import com.teamcenter.fms.clientcache.FileRange;
import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceDecryptingInputStream;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base Class for Mock third party decrypting streams.
 * It provides all of the Mock InputStream functionality which is common across
 * all InputStreamClass implementations.  Differences are:
 *   - Constructor argument hints specifying buffer size
 *   - MOCK_VERSION_STRING value for print statements
 *   - bufferSize
 *   - clone() implementation, including type
 *
 */
public abstract class MockThirdPartyDecryptingInputStreamBase
                          implements InterfaceBufferHandler, InterfaceDecryptingInputStream
{
  // ====== Test Case output-control switches =========
  public static final AtomicBoolean DEBUG_OUTPUT = new AtomicBoolean(false);
  /**
   * Turns on the header and size diagnostics, separately from the per-buffer trace controlled by
   * DEBUG_OUTPUT.
   */
  public static final AtomicBoolean DEBUG_OUTPUT2 = new AtomicBoolean(false);
  // ==================================================


  protected final InterfaceFMSFileReaderStream iSourceStream;

  protected static final String MOCK_SIGNATURE = "MockCrypt bytes=";
  protected static final int SIGNATURE_LENGTH = MOCK_SIGNATURE.length();
  /**
   * An encrypted file carries a header of this fixed length, and plaintext offset 0 maps to this
   * source offset.
   */
  protected static final int HEADER_LENGTH = 4*1024;

  // Version string used to tell which version of the stream objects is in use.
  protected static final String MOCK_VERSION_STRING_BASE =
                   " (Example Vendor) version " + MockThirdPartyStreamInfo.getVersion()
                   + "." + MockThirdPartyStreamInfo.getBuildDate();

  protected final ByteBuffer intermediateBuffer;
  protected InterfaceBufferHandler bufHandler = null;
  protected boolean validatedSizes = false;
  protected final int bufferSize;
  protected String fileHeader;
  protected long sourceFileLength;
  protected long plaintextFileLength;

  /**
   * Tracks the range still outstanding in the current read; onBuffer crops its start as data
   * arrives.
   */
  protected FileRange chunkInfo = null;

  protected MockThirdPartyDecryptingInputStreamBase(InterfaceFMSFileReaderStream fileAccessorStream,
                                                    int bufSize)
  {
    this.bufferSize = bufSize;
    this.iSourceStream = fileAccessorStream;
    this.sourceFileLength = -1L;
    this.plaintextFileLength = -1L;
    this.fileHeader = null;
    // The direct buffer is allocated once and reused for every read, so all reads of one instance
    // share it.
    this.intermediateBuffer = ByteBuffer.allocateDirect(bufSize);
    this.intermediateBuffer.clear();
  }

  public void init() throws Exception
  {
      init(null);
  }

  /**
   * Initializes the stream; after the constructor is called, this method is called
   * to complete initialization.  First, check for a potential header, which we
   * expect to be present in the first HEADER_LENGTH bytes if the file is encrypted.
   * If not, then we know the file is unencrypted and can skip the header removal.
   * @param other Original <code>MockThirdPartyDecryptingInputStreamBase</code> instance if available
   */
  protected void init(MockThirdPartyDecryptingInputStreamBase other) throws Exception
  {
      // If we're being cloned, re-use the header coordinates and size results from the already-created instance
      if( (other != null) && other.validatedSizes && other.sourceFileLength >= 0L )
      {
          this.fileHeader = other.fileHeader;
          this.plaintextFileLength = other.plaintextFileLength;
          this.sourceFileLength = other.sourceFileLength;
          this.validatedSizes = other.validatedSizes;
          if( DEBUG_OUTPUT2.get() )
          {
              System.out.println("MockThirdPartyDecryptingInputStream.init: fileHeader=" + this.fileHeader
                                 + " fileLength=" + this.sourceFileLength + "/" + this.plaintextFileLength
                                 + " validated=" + this.validatedSizes);
          }
          return;
      }

      // Until a header is accepted, the plaintext length equals the stored length and the file is
      // treated as unencrypted.
      this.sourceFileLength = this.iSourceStream.fileSize();
      this.plaintextFileLength = this.sourceFileLength;
      // A file shorter than the header cannot be encrypted, so its header is never read.
      if( this.sourceFileLength >= HEADER_LENGTH )
      {
          if( DEBUG_OUTPUT2.get() )
          {
              System.out.println("MockThirdPartyDecryptingInputStream.init: As Stored FileSize="
                                 + this.sourceFileLength);
          }
          // The array is at least bufferSize long, so the handler can copy a whole callback of
          // data without overflow.
          byte[] potentialHeader = new byte[Math.max(HEADER_LENGTH, this.bufferSize)];
          ByteBuffer bbPotHdr = ByteBuffer.wrap(potentialHeader);
          int bytesRead = this.iSourceStream.read( 0L, bbPotHdr,
                                                   new ByteArrayBufferHandler(potentialHeader),
                                                   HEADER_LENGTH );
          // A short read leaves fileHeader null, so the file is read as plaintext.
          if( bytesRead == HEADER_LENGTH )
          {
              DumpUtility.dumpByteArray("Header:", potentialHeader, bytesRead);
              validateHeader(potentialHeader);
          }
          else if( DEBUG_OUTPUT2.get() )
          {
              System.out.println("MockThirdPartyDecryptingInputStream.init: Bad header read, file not encrypted.");
          }
      }
      else if( DEBUG_OUTPUT2.get() )
      {
          // no-op: assume this file isn't mocrypted
          System.out.println("MockThirdPartyDecryptingInputStream.init: Source file size "
                             + this.sourceFileLength + " not big enough for an encryption header.");
      }
      // A negative size reported by the source stream leaves validatedSizes false, so clones must
      // read the header again.
      if( this.sourceFileLength >= 0 && this.plaintextFileLength >= 0 )
      {
          this.validatedSizes = true;
      }
  }

  /**
   * Creates an identical clone of the stream.
   * @param fileAccessorStream New stream to underlying file.
   * @return This stream, cloned.
   */
  @Override
  public abstract MockThirdPartyDecryptingInputStreamBase clone(InterfaceFMSFileReaderStream fileAccessorStream) throws Exception;

  /**
   * Reports the size of the file as it will appear after decrypting.
   * @return numBytes The size of the plaintext file.
   */
  public long plaintextFileSize()
  {
      return this.plaintextFileLength;
  }

  /**
   * Is the file being read an encrypted file?
   * @return <code>true</code> if the underlying file is encrypted, <code>false</code> if not.
   */
  public boolean isEncrypted()
  {
      return (this.fileHeader != null);
  }

  /**
   * Reads <code>len</code> bytes of <i>plaintext</i> data starting from <code>fileOffset</code>.
   * @param fileOffset - The starting offset of plaintext to read.  File header is not included in this dataset.
   * @param bb - Caller's <code>ByteBuffer</code>; only reported in debug output.
   * @param buffHandler - Data Handler to call asynchronously when data becomes available
   * @param len - Number of bytes to read
   * @return Number of bytes actually read
   */
  public int read(long fileOffset, ByteBuffer bb, InterfaceBufferHandler buffHandler, int len) throws Exception
  {
      if( DEBUG_OUTPUT.get() )
      {
          System.out.println("  > MockThirdPartyDecryptingInputStream: Read data {" + fileOffset + "-" + (fileOffset+len-1) + "}=" + len);
          System.out.println("    + " + bb.toString()  );
      }
      
      // The range is overwritten on every call, so one instance cannot serve overlapping reads.
      this.chunkInfo = new FileRange( fileOffset, len );

      this.bufHandler = buffHandler;
      // If the file is not Mocrypted, 
      // just read the data directly
      long sourceFileOffset = fileOffset;
      if(isEncrypted())
      {
          // Adjust the offset upstream to skip the header.
          sourceFileOffset = fileOffset + HEADER_LENGTH;
          
          if( DEBUG_OUTPUT2.get() )
          {
              System.out.println("  > MockThirdPartyDecryptingInputStream: Read data {" + fileOffset + "-" + (fileOffset+len-1) + "}=" + len);
              System.out.println("    + encrypted, upstream range {"
                                 + sourceFileOffset + "-" + (sourceFileOffset+len-1) + "}=" + len);
              System.out.println("    + " + bb.toString()  );
          }
      }
      // A read of zero or a negative length returns 0 without touching the source stream or the
      // handler.
      if (len > 0)
      {
          // MockBufferHandler decodes each callback and then passes it to this object's onBuffer,
          // which forwards it to buffHandler.
          return this.iSourceStream.read(sourceFileOffset, this.intermediateBuffer, new MockBufferHandler(this, this), len);
      }
      else
          return 0;
}

  /**
   * Closes the underlying source stream.
   * @throws Exception
   */
  public void close() throws Exception
  {
      this.iSourceStream.close();
  }

  /**
   * Converts the header bytes, up to the first zero byte, to a string.
   */
  protected String ConvertHeaderToString( byte[] header )
  {
      int i;
      StringBuilder fileHeader = new StringBuilder();

      // Reading stops at the first zero byte or at the array end, and each byte maps to the char
      // with the same unsigned value.
      for( i = 0; i < header.length && header[i] != '\0'; i++ )
      {
          fileHeader.append((char)(header[i] & 0xff));
      }
      return fileHeader.toString();
  }

  /**
   * Validates a small set of bytes read from the underlying file to determine if we are
   * going to be de-encrypting the data from the file.  The header must start with
   * MOCK_SIGNATURE, followed by the plaintext file size as a string, terminated by a
   * zero byte.  We gather the file size along with the rest of the file header for
   * reference in future stream manipulation.
   * @param header The candidate header read from the source stream.
   */
  protected void validateHeader( byte[] header )
  {
      String candidateHeader = ConvertHeaderToString(header);

      // A header without the signature leaves fileHeader null and the plaintext length unchanged.
      if( !candidateHeader.startsWith(MOCK_SIGNATURE) )
      {
          if( DEBUG_OUTPUT2.get() )
          {
              System.out.println("MockThirdPartyDecryptingInputStream.validateHeader: Header \""
                                 + candidateHeader + "\" does not match signature \""
                                 + MOCK_SIGNATURE + "\", file not mocrypted.");
          }
          return;
      }
      try
      {
          // Everything after the signature up to the zero byte must parse as a decimal long, for
          // example "MockCrypt bytes=1234" gives 1234.
          long candidateLength = Long.valueOf(candidateHeader.substring(SIGNATURE_LENGTH));
          if( candidateLength < 0L )
          {
              if( DEBUG_OUTPUT2.get() )
              {
                  System.out.println("MockThirdPartyDecryptingInputStream.validateHeader:"
                                     + " Plaintext header file size " + candidateLength
                                     + " is negative, file not mocrypted.");
              }
              return;
          }
          // fileHeader is set only after the length is accepted, so isEncrypted() is never true
          // while the length is still unparsed.
          this.plaintextFileLength = candidateLength;
      }
      catch( NumberFormatException nfe )
      {
          if( DEBUG_OUTPUT2.get() )
          {
              System.out.println("MockThirdPartyDecryptingInputStream.validateHeader:"
                                 + " Plaintext header file size parse threw "
                                 + ExceptionCauseFinder.describeCause(nfe)
                                 + ", file not mocrypted.");
          }
          return;
      }
      // Setting the header is what switches read() to skip the header and decode the data.
      this.fileHeader = candidateHeader;
      if( DEBUG_OUTPUT2.get() )
      {
          System.out.println("MockThirdPartyDecryptingInputStream.init: Source FileSize="
                             + this.sourceFileLength + ", Plaintext FileSize="
                             + this.plaintextFileLength + ", FILE IS MOCRYPTED.");
      }
  }

  /**
   * Decoding only XORs each byte with 0x4B, so applying it twice gives back the original bytes.
   */
  protected final void decryptBytes(ByteBuffer bbData)
  {
      // Do a simple byte-by-byte xor
      byte [] temp = new byte[bbData.remaining()];
      int i = 0;
      while (bbData.hasRemaining())
          temp[i++] = (byte) (bbData.get() ^ (byte) 0x4B);
      // Flipping after the reading loop puts the position back to 0, so the decoded bytes are
      // written from the start of the buffer.
      bbData.flip();
      bbData.put(temp);
      // The second flip exposes the decoded bytes for reading; the data is assumed to start at
      // position 0.
      bbData.flip();
  }

  /**
   * Simple BufferHandler which implements the onBuffer
   * to simply receive the filled-in data buffer, and call the original
   * requestor's BufferHandler.
   */
  @Override
    public void onBuffer(ByteBuffer bbData, int iBufOffset, int iBufSize) throws Exception
  {
      if( DEBUG_OUTPUT.get() )
      {
          System.out.println("    < MockThirdPartyDecryptingInputStream: onBuffer {" + this.chunkInfo.getStart()
                             + "-" + (this.chunkInfo.getStart()+iBufSize-1) + "}=" + iBufSize);
          System.out.println("      + " + bbData.toString()  + " offset=" + iBufOffset);
      }

      // Clearing after the handler returns means the handler must copy or consume the data during
      // the call.
      this.bufHandler.onBuffer(bbData, iBufOffset, iBufSize);
      // Clear the intermediate buffer, so the data isn't around any longer
      bbData.clear();

      // Crop off the part of the range we just processed
      this.chunkInfo.cropStart(this.chunkInfo.getStart()+iBufSize);
  }

  class ByteArrayBufferHandler implements InterfaceBufferHandler
  {
      private byte[] byteArray;

      ByteArrayBufferHandler(byte[] buffer)
      {
          this.byteArray = buffer;
          if( DEBUG_OUTPUT.get() )
          {
              System.out.println(" (i) ByteArrayBufferHandler: Byte array size is " + this.byteArray.length);
          }
      }

      @Override
      public void onBuffer(ByteBuffer bbData, int iBufOffset, int iBufSize) throws Exception
      {
          if( MockThirdPartyDecryptingInputStreamBase.DEBUG_OUTPUT.get() )
          {
              System.out.println("  < ByteArrayBufferHandler: onBuffer {" + iBufOffset
                                 + "-" + (iBufOffset+iBufSize-1) + "}=" + iBufSize);
              System.out.println("    + " + bbData.toString()  + " offset=" + iBufOffset);
          }

          // equals on arrays compares references, so the copy is skipped only when the source
          // filled this same array.
          if( bbData.hasArray() && bbData.array().equals(this.byteArray) )
          {
              if( MockThirdPartyDecryptingInputStreamBase.DEBUG_OUTPUT.get() )
              {
                  System.out.println("    ^ Data not copied because the wrapping ByteBuffer was filled directly.");
              }
              return;
          }

          if( bbData.position() == iBufOffset && bbData.limit() == (iBufOffset + iBufSize) )  // We got what we expected
          {
              // These size checks only log a message; the copy below still throws if the array is
              // too small.
              if( this.byteArray.length < iBufSize )
              {
                  if( MockThirdPartyDecryptingInputStreamBase.DEBUG_OUTPUT.get() )
                  {
                      System.out.println("    ^ byte[" + this.byteArray.length + "] too small for "
                                         + iBufSize + "  bytes in ByteBuffer.");
                  }
              }
              else if( this.byteArray.length < iBufOffset + iBufSize )
              {
                  if( MockThirdPartyDecryptingInputStreamBase.DEBUG_OUTPUT.get() )
                  {
                      System.out.println("    ^ Byte[" + this.byteArray.length
                                         + "] with offset " + iBufOffset
                                         + " too small for " + iBufSize + " bytes in ByteBuffer");
                  }
              }
              else
              {
                  if( MockThirdPartyDecryptingInputStreamBase.DEBUG_OUTPUT.get() )
                  {
                      System.out.println("    ^ Byte Array length " + this.byteArray.length
                                         + " with buffer size " + iBufSize + " bytes and"
                                         + " offset " + iBufOffset + " should work");
                  }
              }

              // The copy always lands at array index 0, whatever iBufOffset is.
              bbData.get(this.byteArray, 0, iBufSize);
              if( MockThirdPartyDecryptingInputStreamBase.DEBUG_OUTPUT.get() )
              {
                  System.out.println("    ^ Moved " + iBufSize + " bytes from ByteBuffer to Byte Array.");
              }
              bbData.clear();
          }
          else // otherwise, bad buffer arguments
          {
              // A buffer whose position and limit do not match the offset and size is rejected
              // rather than partly copied.
              throw new Exception("Bad buffer indexes in MockThirdPartyDecryptingInputStream.onBuffer(), "
                                  + bbData + " expected [pos=" + iBufOffset +
                                  " lim=" + (iBufOffset + iBufSize) + "]");
          }
      }
  }
}
