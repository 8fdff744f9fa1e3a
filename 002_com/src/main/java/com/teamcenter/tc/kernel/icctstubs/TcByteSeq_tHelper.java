package com.teamcenter.tc.kernel.icctstubs;

/**
 * Reads and writes the IDL byte sequence TcByteSeq_t (an octet sequence) on CORBA streams.
 */
public abstract class TcByteSeq_tHelper
{
    public static void write(org.omg.CORBA.portable.OutputStream out, byte[] value)
    {
        // The length goes first as a CORBA long, then the bytes; read expects the same order.
        out.write_long(value.length);
        out.write_octet_array(value, 0, value.length);
    }

    public static byte[] read(org.omg.CORBA.portable.InputStream in)
    {
        // A negative length from the stream makes the array allocation throw.
        int length = in.read_long();
        byte[] value = new byte[length];
        in.read_octet_array(value, 0, length);
        return value;
    }
}
