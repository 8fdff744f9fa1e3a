/*
 * STAND-IN for the two-tier server process ("tcserver"), a host program that can't be had here.
 * TSP's ServerManager starts it through $TC_ROOT/tctpservers/starttcserver.sh (see
 * examples/tctp/tcroot). It serves TCTP with 002's com.teamcenter.tctp.server.TctpServer on the pipe
 * named by its server ID and hands each request (headers Service and Operation, XML body) to the
 * application-server stand-in over HTTP ({url}/RestServices/{Service}/{Operation}, the url read
 * from $TC_DATA/appserver.properties), returning that server's answer. The cookies of the server
 * (its session) are kept for the life of the process, as a tcserver keeps one user's session.
 * When it listens, it appends "<server ID> <process ID>" to the server log file, which is how
 * ServerManager learns the pipe to use and the process to stop.
 */
package tcserver;

import com.teamcenter.tctp.TctpException;
import com.teamcenter.tctp.TctpHeader;
import com.teamcenter.tctp.server.TctpHandler;
import com.teamcenter.tctp.server.TctpServer;
import com.teamcenter.tctp.server.TctpServerRequest;
import com.teamcenter.tctp.server.TctpServerResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

public class TctpTcServer implements TctpHandler
{
    private final String webTierUrl;

    public TctpTcServer(String webTierUrl)
    {
        this.webTierUrl = webTierUrl.endsWith("/") ? webTierUrl : webTierUrl + "/";
    }

    /**
     * Start: tcserver.TctpTcServer serverID tcDataDir serverLogFile
     */
    public static void main(String[] args) throws Exception
    {
        if (args.length < 3)
        {
            System.err.println("Usage: tcserver.TctpTcServer <server ID> <TC_DATA folder> <server log file>");
            System.exit(2);
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(args[1], "appserver.properties")))
        {
            props.load(in);
        }
        CookieHandler.setDefault(new CookieManager());

        TctpServer server = new TctpServer(args[0], "rw");
        server.setHandler(new TctpTcServer(props.getProperty("url", "http://localhost:7001/tc")));
        server.run();

        try (FileWriter log = new FileWriter(args[2], true))
        {
            log.write(args[0] + " " + ProcessHandle.current().pid() + System.lineSeparator());
        }
        // The TCTP server threads are daemons: this thread keeps the process until it is killed.
        Thread.currentThread().join();
    }

    public void doPost(TctpServerRequest request, TctpServerResponse response) throws IOException, TctpException
    {
        TctpHeader service = request.getHeader("Service");
        TctpHeader operation = request.getHeader("Operation");
        URL url = new URL(webTierUrl + "RestServices/" + (service == null ? "" : service.getValue()) + "/"
                + (operation == null ? "" : operation.getValue()));

        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream out = con.getOutputStream())
        {
            InputStream body = request.getBodyStream();
            if (body != null)
            {
                body.transferTo(out);
            }
        }
        int code = con.getResponseCode();
        InputStream answer = code >= 400 ? con.getErrorStream() : con.getInputStream();
        byte[] bytes = answer == null ? new byte[0] : answer.readAllBytes();

        response.setStatusCode(code);
        response.setReasonPhrase(con.getResponseMessage() == null ? "" : con.getResponseMessage());
        if (con.getContentType() != null)
        {
            response.setHeader("Content-Type", con.getContentType());
        }
        response.setBodyBytes(bytes);
    }

    public void doNotify(TctpServerRequest request)
    {
        // one-way notifications need no answer
    }
}
