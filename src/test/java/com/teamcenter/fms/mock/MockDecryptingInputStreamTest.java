/*
 * Checks the mock decrypting plug-in against two files built in memory: one with a 4096-byte text
 * header and an XOR-masked body, and one with no header. `stored` wraps a byte array as the reader
 * the plug-in pulls from, and hands each chunk to the handler through the caller's buffer. `read`
 * drives the plug-in's own read and joins every piece it delivers. Each test calls `init` before
 * it asks `isEncrypted` or reads. The read from an offset goes through a clone built over a fresh
 * reader.
 */
package com.teamcenter.fms.mock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/**
 * The mock decrypting stream plug-in reads back the plaintext it was given: a "mocrypted" file
 * (4 KiB header naming the plaintext size, then the data XOR 0x4B) is decrypted, from the start
 * and from an offset; a file without the header passes through unchanged.
 */
public class MockDecryptingInputStreamTest
{
    /** The stored file as the FCC hands it to the plug-in: each piece in the reader's buffer. */
    private static InterfaceFMSFileReaderStream stored(final byte[] file)
    {
        // Serves `file` as the stored file; its size is the full array length, header included.
        return new InterfaceFMSFileReaderStream() {
            public long fileSize()
            {
                return file.length;
            }

            // Copies up to `length` bytes starting at `filePos`, one buffer-load per pass. With a
            // 1000-byte buffer and a length of 2500, the handler is called three times, with 1000,
            // 1000 and 500 bytes.
            public int read(long filePos, ByteBuffer dest, InterfaceBufferHandler handler, int length) throws Exception
            {
                int done = 0;
                // Stops at the end of the array, so the return value counts the bytes actually
                // delivered and is smaller than `length` when the range runs past the end.
                while (done < length && filePos + done < file.length)
                {
                    // `clear` and then `flip` after the put leave position 0 and limit n, so the
                    // handler sees exactly the bytes just copied.
                    dest.clear();
                    // n is the smallest of the buffer's room, the bytes still asked for and the
                    // bytes left in the file. With capacity 1000, 300 asked and 4096 left, n is
                    // 300.
                    int n = (int) Math.min(Math.min(dest.capacity(), length - done), file.length - filePos - done);
                    dest.put(file, (int) filePos + done, n).flip();
                    handler.onBuffer(dest, 0, n);
                    done += n;
                }
                return done;
            }

            public void close()
            {
            }
        };
    }

    /**
     * Asks the plug-in for `length` plaintext bytes from `from` through a 1000-byte buffer. The
     * handler copies `size` bytes from the buffer's current position into `out`, in the order the
     * pieces arrive.
     */
    private static byte[] read(MockThirdPartyDecryptingInputStream stream, long from, int length) throws Exception
    {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        stream.read(from, ByteBuffer.allocate(1000), (bb, offset, size) -> {
            byte[] piece = new byte[size];
            bb.get(piece);
            out.write(piece);
        }, length);
        return out.toByteArray();
    }

    @Test
    public void mocryptedFileReadsBackAsPlaintext() throws Exception
    {
        // `i * 31 + i / 7` does not repeat every 256 bytes, because at i + 256 the `i / 7` term
        // moves by 36 or 37. A piece delivered at a wrong offset therefore shows up as a mismatch.
        byte[] plain = new byte[40000];
        for (int i = 0; i < plain.length; i++)
            plain[i] = (byte) (i * 31 + i / 7);
        // 4096 header bytes (the ASCII text, then zeros) followed by 40000 masked bytes, 44096
        // bytes in all.
        byte[] file = new byte[4096 + plain.length];
        byte[] header = ("MockCrypt bytes=" + plain.length).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, file, 0, header.length);
        // Each body byte is the plain byte XOR 0x4B. Applying the same XOR again gives the plain
        // byte back, which is what the assertions expect.
        for (int i = 0; i < plain.length; i++)
            file[4096 + i] = (byte) (plain[i] ^ 0x4B);

        MockThirdPartyDecryptingInputStream stream = new MockThirdPartyDecryptingInputStream(stored(file));
        stream.init();
        assertTrue(stream.isEncrypted());
        // The plaintext size is the 40000 named in the header, not the 44096 bytes stored.
        assertEquals(plain.length, stream.plaintextFileSize());
        assertArrayEquals(plain, read(stream, 0, plain.length));
        // Reads 17655 bytes from plaintext offset 12345, which sits at stored offset 4096 + 12345.
        // It uses a clone over a new reader, not the stream that has already been read.
        assertArrayEquals(Arrays.copyOfRange(plain, 12345, 30000), read(stream.clone(stored(file)), 12345, 30000 - 12345));
    }

    @Test
    public void plainFilePassesThrough() throws Exception
    {
        // 9000 bytes of 'p' with no header: the plug-in must report the file as not encrypted and
        // return it as stored.
        byte[] plain = new byte[9000];
        Arrays.fill(plain, (byte) 'p');
        MockThirdPartyDecryptingInputStream stream = new MockThirdPartyDecryptingInputStream(stored(plain));
        stream.init();
        assertFalse(stream.isEncrypted());
        assertArrayEquals(plain, read(stream, 0, plain.length));
    }
}
