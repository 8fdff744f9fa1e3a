package com.teamcenter.net.tcserverproxy.admin;

import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TSPSession;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/**
 * Asks TSP for the TCCS environments it knows: all of them, those of a server version, or those
 * whose server URL matches a URL.
 * <p>
 * TSP answers with one block per environment: its name, its index, then for each service the
 * number of its properties followed by that many "name=value" lines; an empty line ends the block.
 */
public class EnvironmentInfo
{
    private static final String QUERY_ENV = "getEnv";
    private static final String MAP_URL_TO_ENV = "mapURLtoEnv";

    private final TSPSession session = new TSPSession();

    public EnvironmentInfo()
    {
    }

    /**
     * @return every environment of TCCS, in display order
     */
    public ArrayList<Environment> getEnvironments() throws TSPException
    {
        return query(QUERY_ENV + ":All");
    }

    /**
     * @param version a server version, may end with '*' (for example "13*"), or "installUID:uid"
     *        entries, several separated by '|'
     * @return the environments of that version
     */
    public ArrayList<Environment> getEnvsForVersion(String version) throws TSPException
    {
        return query(QUERY_ENV + ":" + version);
    }

    /**
     * @return the environment of that name, or null
     */
    public Environment getEnvironment(String name) throws TSPException
    {
        // Each call asks TSP for all environments again. The first equal name wins, and a null
        // name matches none.
        for (Environment env : getEnvironments())
        {
            if (env.getName().equals(name))
            {
                return env;
            }
        }
        return null;
    }

    /**
     * @return the environments whose tcserver endpoint the URL starts with
     */
    public ArrayList<Environment> getEnvironmentsForURL(String hostURL) throws TSPException
    {
        // The header is "getEnv mapURLtoEnv::" followed by the URL as given, with no encoding.
        return query(QUERY_ENV + " " + MAP_URL_TO_ENV + "::" + hostURL);
    }

    private ArrayList<Environment> query(String queryHeader) throws TSPException
    {
        String text;
        try
        {
            text = new TcServerRequest(session).query(queryHeader);
        }
        catch (IOException e)
        {
            throw new TSPException(e.getMessage(), e);
        }
        return parse(text);
    }

    /**
     * Static and package-private so that reply text can be parsed without a TSP connection. Empty
     * text gives an empty list.
     */
    static ArrayList<Environment> parse(String text) throws TSPException
    {
        ArrayList<Environment> envs = new ArrayList<Environment>();
        BufferedReader reader = new BufferedReader(new StringReader(text));
        try
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                // Blank lines between blocks are skipped, so extra empty lines do not create
                // nameless environments.
                if (line.length() == 0)
                {
                    continue;
                }
                String name = line;
                reader.readLine();      // the display index: TSP sends the environments in its order
                Environment env = new Environment(name);
                // A block ends at its empty line or at the end of the text, whichever comes first.
                while ((line = reader.readLine()) != null && line.length() > 0)
                {
                    // Surrounding spaces are allowed. Any other non-number turns into a
                    // TSPException below.
                    int count = Integer.parseInt(line.trim());
                    Service service = new Service();
                    // If the text ends early, the service keeps the properties read so far.
                    for (int i = 0; i < count && (line = reader.readLine()) != null; i++)
                    {
                        int eq = line.indexOf('=');
                        // Lines with no '=' or a leading '=' are dropped but still count toward
                        // the property count.
                        if (eq > 0)
                        {
                            service.setProperty(line.substring(0, eq), line.substring(eq + 1));
                        }
                    }
                    env.addService(service);
                }
                envs.add(env);
            }
        }
        catch (IOException e)
        {
            throw new TSPException(e.getMessage(), e);
        }
        catch (NumberFormatException e)
        {
            // The NumberFormatException is not kept as the cause; only its message is.
            throw new TSPException("Unexpected environment information from TSP: " + e.getMessage());
        }
        return envs;
    }
}
