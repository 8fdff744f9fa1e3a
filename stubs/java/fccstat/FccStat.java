// STAND-IN for the native fccstat command of the FCC, which cannot be had here: it sends one admin or monitor message over the FCC pipe and prints the reply.
package fccstat;

import com.teamcenter.fms.clientcache.FCCConfigManager;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.pipes.Pipe;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * fccstat [-status|-summary|-hello|-config|-reconfig|-clearcache|-wipe|-remove GUID|-stop|-kill]
 * <p>
 * The pipe is FCC_ProxyPipeName of the FCC configuration the FCC itself reads (FMS_HOME/fcc.xml,
 * FCC_CONFIG). The exit value is 0, the FCC's error code, or -3001 when no FCC answers.
 */
public class FccStat
{
    private static final int ERR_FMSCP_INIT_NO_CCS = -3001;

    public static void main(String[] args) throws Exception
    {
        String option = args.length > 0 ? args[0] : "-status";
        short type;
        String arg = null;
        switch (option)
        {
            case "-status": type = FCCMessage.FMS_STATUS_FCC_UTF_MSG; break;
            case "-summary": type = FCCMessage.FMS_SUMMARY_FCC_UTF_MSG; break;
            case "-hello": type = FCCMessage.FMS_HELLO_FCC_UTF_MSG; break;
            case "-config": type = FCCMessage.FMS_GET_CONFIG_FCC_UTF_MSG; break;
            case "-reconfig": type = FCCMessage.FMS_RECONFIG_FCC_UTF_MSG; break;
            case "-clearcache": type = FCCMessage.FMS_CLEAR_CACHE_MSG; break;
            case "-wipe": type = FCCMessage.FMS_WIPE_CACHE_UTF_MSG; break;
            case "-remove": type = FCCMessage.FMS_REMOVE_GUID_UTF_MSG; arg = args[1]; break;
            case "-stop": type = FCCMessage.FMS_SOFT_STOP_FCC_UTF_MSG; break;
            case "-kill": type = FCCMessage.FMS_STOP_FCC_UTF_MSG; break;
            default:
                System.err.println("usage: fccstat [-status|-summary|-hello|-config|-reconfig|-clearcache|-wipe|-remove GUID|-stop|-kill]");
                System.exit(2);
                return;
        }
        String pipeName = FCCConfigManager.getBootstrapConfig().getDefaultsValue("FCC_ProxyPipeName");
        Pipe pipe = new Pipe(pipeName, true);
        if (pipe.connect() != 0)
        {
            System.out.println("The FCC is not running (no pipe " + pipeName + ").");
            System.exit(ERR_FMSCP_INIT_NO_CCS);
        }
        ByteBuffer reply = send(pipe, type, arg);
        if (reply == null)
        {
            pipe.close();
            // a stopping FCC may close the pipe before it answers
            boolean stop = type == FCCMessage.FMS_STOP_FCC_UTF_MSG || type == FCCMessage.FMS_SOFT_STOP_FCC_UTF_MSG;
            System.out.println(stop ? "The FCC stopped." : "The FCC closed the pipe.");
            System.exit(stop ? 0 : ERR_FMSCP_INIT_NO_CCS);
        }
        int code = 0;
        if (reply.get(FCCMessage.FMS_TYPE_ID_OFFSET) == FCCMessage.FMS_ERROR_TYPEID)
        {
            // an error carries its code and a text id, which the FCC localizes on request
            code = reply.getInt();
            byte[] text = new byte[Math.min(reply.getInt(), reply.remaining())];
            reply.get(text);
            reply = send(pipe, FCCMessage.FMS_LOCALIZE_UTF_MSG, new String(text, StandardCharsets.UTF_8).trim());
            System.out.print("Error " + code + ": ");
        }
        pipe.close();
        if (reply != null && reply.remaining() >= 2)
        {
            byte[] text = new byte[reply.getShort() & 0xffff];
            reply.get(text);
            System.out.println(new String(text, StandardCharsets.UTF_8));
        }
        else
        {
            System.out.println("Done.");
        }
        System.exit(code);
    }

    private static short seq = 0;

    /** Sends one request; returns the reply, positioned at its payload, or null when the pipe closed. */
    private static ByteBuffer send(Pipe pipe, short type, String arg)
    {
        byte[] payload = arg == null ? new byte[0] : (arg + "\0").getBytes(StandardCharsets.UTF_8);
        ByteBuffer m = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE + payload.length);
        m.put(FCCMessage.FMS_REQUEST_HEADER_KEY).put(FCCMessage.FMS_NORMAL_TYPEID).putShort(seq++)
            .putShort(type).putShort((short) ~type).putInt(payload.length).put(payload).flip();
        ByteBuffer header = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE);
        if (pipe.write(m) <= 0 || !fill(pipe, header))
        {
            return null;
        }
        ByteBuffer reply = ByteBuffer.allocate(FCCMessage.FMS_HEADER_SIZE + header.getInt(FCCMessage.FMS_PAYLOAD_LENGTH_OFFSET));
        reply.put(header.array());
        if (!fill(pipe, reply))
        {
            return null;
        }
        reply.position(FCCMessage.FMS_HEADER_SIZE);
        return reply;
    }

    private static boolean fill(Pipe pipe, ByteBuffer bb)
    {
        while (bb.hasRemaining())
        {
            if (pipe.read(bb) <= 0)
            {
                return false;
            }
        }
        return true;
    }
}
