import com.teamcenter.fms.decrypt.segment.InterfaceBufferHandler;
import com.teamcenter.fms.decrypt.segment.InterfaceFMSFileReaderStream;
import com.teamcenter.fms.mock.MockThirdPartyDecryptingInputStream;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;
import java.nio.channels.Channels;

/**
 * Example: reads a file through the mock decrypting stream plug-in (012 c.t.fms.mock) and writes
 * the plaintext to stdout. A "mocrypted" file (4 KiB header "MockCrypt bytes=N", then the data
 * XOR 0x4B, e.g. sample.mock) is decrypted; any other file is passed through as it is.
 * Run from the project folder after the build:
 *   java -cp 'target/classes:target/dependency/*' examples/mock-decrypt/ReadThroughMock.java examples/mock-decrypt/sample.mock
 */
public class ReadThroughMock
{
    /** The raw file, as the plug-in reads it: each piece is handed over in the reader's buffer. */
    static class FileReaderStream implements InterfaceFMSFileReaderStream
    {
        private final FileChannel channel;

        FileReaderStream(String path) throws Exception
        {
            // Only the channel is kept; closing it in close() also closes the RandomAccessFile it
            // came from.
            channel = new RandomAccessFile(path, "r").getChannel();
        }

        public long fileSize() throws Exception
        {
            return channel.size();
        }

        public int read(long filePos, ByteBuffer dest, InterfaceBufferHandler handler, int length) throws Exception
        {
            // Reads at most length bytes. At end of file it stops early and returns a count
            // smaller than length.
            int done = 0;
            while (done < length)
            {
                dest.clear();
                // The limit is capped at the bytes still wanted, so the last piece never reads
                // past the requested length, even with a large buffer.
                dest.limit(Math.min(dest.capacity(), length - done));
                // A positional read leaves the channel's own position unchanged. It returns -1 at
                // end of file, which ends the loop below.
                int n = channel.read(dest, filePos + done);
                if (n <= 0)
                    break;
                // After flip the handler sees the bytes just read, from 0 up to n, in the same
                // buffer. That buffer is cleared again on the next pass.
                dest.flip();
                handler.onBuffer(dest, 0, n);
                done += n;
            }
            return done;
        }

        public void close() throws Exception
        {
            channel.close();
        }
    }

    public static void main(String[] args) throws Exception
    {
        MockThirdPartyDecryptingInputStream stream = new MockThirdPartyDecryptingInputStream(new FileReaderStream(args[0]));
        stream.init();
        // Status goes to stderr so that stdout carries only the plaintext.
        System.err.println(MockThirdPartyDecryptingInputStream.getVersion() + ": " + args[0]
            + (stream.isEncrypted() ? " is mocrypted, " : " is plain, ") + stream.plaintextFileSize() + " bytes of plaintext");
        WritableByteChannel out = Channels.newChannel(System.out);
        // The whole plaintext is requested in one call. Each piece reaches the handler through a
        // 16 KiB buffer.
        stream.read(0, ByteBuffer.allocate(16384), (bb, offset, size) -> out.write(bb), (int) stream.plaintextFileSize());
        // Flushed before close so that buffered plaintext on stdout is written out before the
        // program ends.
        System.out.flush();
        stream.close();
    }
}
