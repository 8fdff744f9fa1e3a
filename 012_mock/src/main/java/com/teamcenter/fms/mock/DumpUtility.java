package com.teamcenter.fms.mock;

import java.nio.ByteBuffer;

/**
 * Utility to dump the contents of a ByteBuffer to the console
 *
 */
public class DumpUtility
{
    private static final char[] digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    private DumpUtility()
    {
      // prevent instantiation
    }

    /**
     * Outputs 32 bytes of a byte array, starting at offset zero, in hex to the console.
     * @param String tag Text to prepend to the row
     * @param byte[] data Data to be dumped
     * @param int size Size of the data row to process
     */
    public static void dumpByteArray( String tag, byte[] data, int size )
    {
        ByteBuffer bbData = ByteBuffer.wrap(data);
        dumpByteBuffer(tag, bbData, size);
    }

    /**
     * Outputs 32 bytes of a ByteBuffer in hex to the console.
     * @param String tag Text to prepend to the row
     * @param ByteBuffer bbData data to be dumped
     * @param int size Size of the data row to process
     * When done, the position within the ByteBuffer is returned to the starting point.
     */
    public static void dumpByteBuffer( String tag, ByteBuffer bbData, int size )
    {
       if(!MockThirdPartyDecryptingInputStream.DEBUG_OUTPUT.get() )
       {
           return;
       }
       
       StringBuffer   line = new StringBuffer( tag );
       StringBuffer  chars = new StringBuffer();
       byte abyte = 0;
       int startOfData = bbData.position();

       // At most 32 bytes are shown, and size must not exceed the remaining bytes or get() throws
       // BufferUnderflowException.
       for( int i = 0; i < Math.min(32, size); i++ )
       {
           line.append(' ');

           // A ". " marker starts each group of 8 bytes, and a space in the text column keeps the
           // two columns in step.
           if( (i & 7) == 0 )
           {
               line.append(". ");
               chars.append(' ');
           }

           abyte = bbData.get();
           // Masking after the shift keeps a negative byte from indexing outside the digit table;
           // 0xC3 prints as "C3".
           line.append(digits[(abyte >> 4) & 0xf]);
           line.append(digits[abyte & 0xf]);

           // Bytes are signed, so values 128 to 255 are negative and fall through to the '.'
           // placeholder.
           if( abyte >= 32 && abyte <= 126 )
           {
               chars.append( (char) abyte );
           }
           else
           {
               chars.append('.');
           }
       }

       line.append(" | ");
       line.append(chars.toString());
       System.out.println("DumpUtility: Buffer offset " + startOfData);
       System.out.println(line.toString());
       // Restores the start position so that dumping never consumes data a later handler still
       // needs.
       bbData.position(startOfData);
    }
}
