package com.teamcenter.simpleclients;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2011_06.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ExceptionHandler;
import com.teamcenter.soa.exceptions.CanceledOperationException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Properties;

// A simple client to illustrate login, login with an SSO authentication and setting a server statefulness level.
//
public class HelloTc {

     // The command line contains a list of flags and values:
    //
    //   host   <-host   HostAddress>
    //   user   <-user   UserName>
    //   pass   <-password  Password>
    //   ssoURL <-sso    SsoURL>
    //   appID  <-appID  ApplicationID>
    //   fms     Download a file through FMS.
    //   level  <-level  Level>
    //   keep    Keep the connection with the TcServer
    //           By default this console will logout and disconnect from the TcServer
    //           This option will force a prompt to the user before the logout is sent.
    //   prompt  Prompt for Host address and user/password
    //           In a development envronment, the host defaults to http://localhost:7001/tc
    //           and the user/password default to the OS user name
    //           In non-development environments, the host and user/password are automatically prompted for if not supplied
    //
    public static final String SERVER_ADDRESS = "host";
    public static final String USER           = "user";
    public static final String PASS_WORD      = "password";
    public static final String SSO_URL        = "sso";
    public static final String APP_ID         = "appID";
    public static final String FMS            = "fms";
    public static final String LEVEL          = "level";
    public static final String PROMPT         = "prompt";
    public static final String PROTOCOL       = "Protocol";
    public static final String KEEP           = "keep";

    private Properties options;

    private PromptOrSsoCredentials credentialMngr;
    private Connection connection; // The Connection object

    public static void main(String[] args)
    {

        // initialize service request manager
        HelloTc tc = new HelloTc(args);

        // Login to the server using either prompt or SSO authentication
        tc.initiateSession();

        // Check the client meta model when FMS is requested
        tc.downloadAFile();

        // Logout from Teamcenter server
        tc.finishSession();
    }

    /**
     * Initializes service request manager. Creates the
     * PromptOrSsoCredentials and the Connection object.
     *
     * @param args  Arguments from the command line
     */
    private HelloTc( String[] args )
    {
        //Command line arguments:
        //  host    The address of the Teacmenter server to conect to.
        //  user    The Teamcenter user  name to login with.
        //  pass    The Teamcenter user's password.
        //  sso     The SSO URL. If set, prompt with SSO login display (SSO server to prompt with the ssoURL)
        //  appID   The SSO application ID.
        //  fms     Download a file through FMS.
        //  level   The statefulness level to put the TcServer in.
        //  keep    Keep the connection with the TcServer
        //          This console will logout and disconnect from the TcServer by default
        //	   		This option will force a prompt to the user before the logout is sent.
        //  prompt  Prompt for Host address and password
        //          In a development envronment, the host defaults to http://localhost:7001/tc
        //          and the user/password default to the OS user name
        //          In non-development environments, the host and user/password are automatically prompted for if not supplied
        //
        options = parseArguments( args );
        // The credential manager gets the same Properties object, so later changes to the prompt
        // flag are visible to it.
        credentialMngr = new PromptOrSsoCredentials(options);

        // Create the connection manager with the specified options. The connection will attempt
        // to connect to the specified host.
        connection = new Connection(options.getProperty(SERVER_ADDRESS), credentialMngr,
                "REST", options.getProperty(PROTOCOL));

        // The FMS flag is always present because parseArguments seeds it with "false", so equals
        // cannot hit null here.
        if (options.get(FMS).equals("true")) {
            // Tell the connection to store the fetched client meta model to a local cache.
            connection.setOption("OPT_USE_CLIENT_META_MODEL_CACHE", "true");
        }
    }

    // Try to connect to the Teamcenter server.
    public void initiateSession() {
        SessionService sessionservice = SessionService.getService(connection);

        // Login to the Teamcenter server.
        try {
            // For SSO this returns SSO credentials; otherwise it prompts only when the prompt flag
            // is "true", else it returns the user and password from the options.
            Session.Credentials credentials = credentialMngr.promptForCredentials();

            // Loops until login succeeds; the only way out on bad credentials is a
            // CanceledOperationException, from an empty user name or a failed SSO login.
            while (true)
            {
                // Try to login
                try {
                    sessionservice.login(credentials);
                    break;
                } catch (InvalidCredentialsException e) {
                    System.out.println(e.getMessage());
                    // Set the prompt flag so we continue to prompt till the user successfully logs in
                    options.put(PROMPT, "true");
                    // After the prompt flag is forced to "true", getCredentials prompts for a new
                    // user and password; only those two fields are copied back, keeping group,
                    // role and discriminator.
                    credentials = credentialMngr.toCreds ( credentialMngr.getCredentials ( e ) );
                }
            }

            // Set the Handler to handle any exceptions from the server
            connection.setExceptionHandler (new HelloExcpetionHandler(
            		options.getProperty(PROMPT).equals("true")));

            // Compared case-sensitively, so "-level Stateless" is still passed to registerState.
            if (!options.getProperty(LEVEL).equals("stateless")) {
                sessionservice.registerState(options.getProperty(LEVEL));
            }
        } catch (CanceledOperationException e) {
            // The login was canceled, exit
        	System.exit(1);
        }
    }

    public void downloadAFile( ) {

        // If we operate without FMS, we're done
        if (!options.get(FMS).equals("true")) {
            // Without -fms nothing else runs here; the meta-model cache option was only set in the
            // constructor when FMS is on.
            return;
        }

        // Look up the Item type in the client meta model
        // The lookup is "null" if the model does not contain the named type
        if (connection.getClientMetaModel().getType ( "Item", connection ) == null)
        {
            System.out.println("Failed to download a file through FMS.");
            System.exit(1);
        }
    }

    public void finishSession() {

        // Obtains a fresh service from the same connection, so the logged-in session is reused.
        SessionService sessionservice = SessionService.getService(connection);

        // Ask the user before logging out when prompting or keeping the session
        if (options.getProperty(PROMPT).equals("true")
                || options.getProperty(KEEP).equals("true")) {

            // 'c' or any other input runs one more server call and asks again; only 'l' leads to
            // logout and 'q' exits without it.
            while (true)
            {
                String opt = prompt ( "\nClient session options:\n'l' To logout.\n'q' To quit without a logout.\n'c' To continue session." +
                        "\nEnter option: " , false );

                // Upper-cased first so 'l' and 'L' are treated alike; a null response from a
                // closed input stream throws here.
                opt=opt.toUpperCase();
                if (opt.equals("Q")) {
                    System.exit(0);
                }
                if (opt.equals("L")) {
                    break;
                }

                // Perform another operation while we're connected.
                sessionservice.getTypeDescriptions( new String[] { "WorkspaceObject" });

            }
        }

        // Any ServiceException on logout is ignored so the client still ends normally.
        try {
            sessionservice.logout();
        } catch(ServiceException e)
        {
        }
    }

    private Properties parseArguments( String[] args )
    {
        Properties defaultValues = new Properties();
        // Defaults for the flags
        defaultValues.put( PROMPT, "false" );
        defaultValues.put( KEEP  , "false" );
        defaultValues.put( FMS   , "false" );
        // Seeding defaults means the prompt, keep, fms and level lookups never return null later.
        defaultValues.put( LEVEL , "stateless");

        // Check if the ROOT environment variable is set, if it is we are in a development environment.
        boolean isDev = isDevUnit(defaultValues);

        String arg;
        Properties pp = defaultValues;
        for (int i = 0; i < args.length; i++) {

            // Get the argument
            arg = args[i];
            // printHelp always calls System.exit, so "-h" stops parsing here.
            if (arg.equals("-h")) {
                printHelp(isDev);
            }
            // Drops the first character, assumed to be '-'; an empty argument throws
            // StringIndexOutOfBoundsException.
            arg = arg.substring(1);
            // These three are boolean switches and take no value.
            if (arg.equals("keep") || arg.equals("fms") || arg.equals("prompt")) {
                pp.put(arg, "true");
            }
            else {
                // A valued flag at the end of the line has no value, so help is printed and the
                // process exits before args[++i] could overflow.
                if (i + 1 >= args.length) {
                    System.out.println("The argument -" + arg + "  requires a value.");
                    printHelp(isDev);
                }

                if (arg.equals(SERVER_ADDRESS) || arg.equals(USER) || arg.equals(PASS_WORD) || arg.equals(SSO_URL) ||
                        arg.equals(APP_ID) || arg.equals(LEVEL)) {
                    // Advances i past the value so it is not parsed as a flag.
                    pp.put(arg, args[++i]);
                }
                else {
                    System.out.println("Unknown argument: " + arg + ".");
                    printHelp(isDev);
                }
            }
        }

        // Host must be resolved before credentials because the protocol is derived from it, and
        // setUserPass may set the prompt flag that setHost has already read.
        setHost(pp , isDev);
        setUserPass(pp , isDev);
        return pp;
    }

    private static void printHelp( boolean isDev ) {
        System.out.println(
                "java -jar HelloTc.jar [-host HostAdress] [-user UserName -password Password] [-sso SsoURL  -appID AppID] [-fms] [-level level] [-keep] [-prompt]");
        System.out.println("Where:");
        System.out.println("   host:        The address of the Teacmenter server to conect to, supported protocols:");
        System.out.println("                HTTP(S):  http://localhost:7001/tc");
        System.out.println("                TCCS:     tccs://env_name  This requires the TCCS module to be installed (FMS_HOME environment variable set)");
        System.out.println("                IIOP:     iiop:localhost:9999/localserver.");
        System.out.println("   user:        The Teamcenter user  name to login with.");
        System.out.println("   password:    The Teamcenter user's password.");
        System.out.println("   sso:         The SSO URL, login prompt will be through SSO.");
        System.out.println("   appID:       The SSO application ID.");
        System.out.println("   fms:         Download a file through FMS.");
        System.out.println("   level        The Statefullness Level to put the TcServer in, Edit, Read, Stateless(default).");
        System.out.println("                This requires the TCCS module to be installed (FMS_HOME environment variable set).");
        System.out.println("   keep:        Keep the connection with the TcServer.");
        System.out.println("                By default this client will logout and disconnect from the TcServer. ");
        System.out.println("                This option will force a prompt to the user before the logout is sent.");
        System.out.println("   prompt:      Prompt for Host address and user/password.");
        if ( isDev )
        {
            System.out.println("                In a development envronment, the host defaults to http://localhost:7001/tc");
            System.out.println("                and the user/password default to the OS user name");
            System.out.println("                In non-development environments, host and user/password are automatically prompted for if not supplied on command line.");
        }

        System.exit(0);
    }

    // Check if we are in a development environment. The existance of the ROOT environment variable indicates we are.
    private static boolean isDevUnit( Properties pp )
    {
        // Any non-empty ROOT value marks a development environment; the properties argument is not
        // read.
        String pggRoot = System.getenv("ROOT");
        if (pggRoot != null && pggRoot.length() > 0) {
            return true;
        }
        return false;
    }

    // Set the server host address
    private static void setHost( Properties pp , boolean isDev )
    {
        // With no host in development and no -prompt, the local default is used; otherwise the
        // user is asked.
        if ( pp.get ( SERVER_ADDRESS ) == null)
        {
            // If unspecified and we're running in a development environment,
            // default the server url to http://localhost:7001/tc
            if ( isDev && pp.getProperty(PROMPT ).equals ( "false" ) )
            {
                pp.put ( SERVER_ADDRESS , "http://localhost:7001/tc" );
            }
            else
            {
                pp.put ( SERVER_ADDRESS , prompt ( "Teamcenter Server Address: " , false ) );
            }
        }
        // Always set, so the Connection constructor receives a protocol even when the host came
        // from a prompt.
        pp.put(PROTOCOL, getProtocol (pp.getProperty (SERVER_ADDRESS ) ) );
    }

    // Set the user credentials to login with
    private static void setUserPass( Properties pp , boolean isDev )
    {
        // An explicit -user or -sso bypasses all defaults, even when no password was given.
        if ( pp.get ( USER ) == null && pp.get (SSO_URL) == null )
        {
            // If no user or sso is specified and we're running in a development environment,
            // use the SSO environment settings or default the user and pass to the OS login user name.
            if ( isDev && pp.getProperty(PROMPT ).equals ( "false" ) )
            {
                // Check for SSO url and application id
                String ssoURL = System.getenv( "TC_SSO_LOGIN_URL" );
                String appID = System.getenv( "TC_SSO_APP_ID" );
                // SSO is used only when both environment variables are set; one alone falls back
                // to the OS user name.
                if ( ( ssoURL != null ) && ( appID != null ) )
                {
                    pp.put( SSO_URL, ssoURL );
                    pp.put( APP_ID, appID );
                }
                else
                {
                    pp.put(USER, System.getProperty( "user.name" ));
                    // In development the password defaults to the OS user name as well.
                    pp.put(PASS_WORD, System.getProperty( "user.name" ));
                }
            }
            else
            {
                // Outside development, missing credentials force interactive prompting, which also
                // enables the continue prompt in the exception handler.
                pp.put ( PROMPT , "true" );
            }
        }
    }

    // Get the Server Protocol from the host name.
    private static String getProtocol (String host) {
        // Checked by prefix in order; "https" matches "http", and anything unrecognised, including
        // "iiop:", is treated as IIOP.
        if (host.startsWith("http")) {
            return "HTTP";
        }
        else if (host.startsWith("tccs")) {
            return "TCCS";
        }
        else if (host.startsWith("tctp")) {
            return "TCTP";
        }
        else {
            return "IIOP";
        }
    }

    /**
     * Prompts for a string displaying the specified prompt message on
     * the console. Returns the string entered on the console. If password
     * is true then the string should be treated as if it were a password.
     *
     * @param use - A message to prompt the user with.
     *
     * @param password - If true then the entered string treated as if it were a password.
     *
     * @return - The string entered by the user; may return null, the empty String, or the conntents may
     *           be treated as a password.
     */
    public static String prompt(String use, boolean password) {
        // Uses the console when there is one so passwords can be read without echo; otherwise
        // reads a plain line from standard input, where a password is echoed.
        if (System.console() != null) {
            if (password)
                return new String(System.console().readPassword(use));
            else
                return System.console().readLine(use);
        } else {
            LineNumberReader input = null;
            String response = null;
            try {
                input = new LineNumberReader(new InputStreamReader(System.in));
                System.out.print(use);
                response = input.readLine();
            } catch (IOException ioe) {
                String msg = "Failed to read the response to '" + use + "'. " + ioe.getMessage();
                System.out.println(msg);
                // A read failure exits with status 0.
                System.exit(0);
            }
            // Returns null at end of input, which callers calling length or startsWith do not
            // guard against.
            return response;
        }
    }

    /**
     * Handles exceptions from the server: prints internal server errors and, when
     * prompting, asks whether to continue the session; otherwise exits.
     *
     */
    public class HelloExcpetionHandler implements ExceptionHandler
    {
        private boolean prompt;

        public HelloExcpetionHandler(boolean prompt)
        {
            this.prompt = prompt;
        }

        @Override
        public void handleException(InternalServerException ex) {
            System.out.println(ex.getMessage());

            // Only when prompting is on may the user keep the session after a server error;
            // otherwise, or on any answer not starting with y/Y, the process exits.
            if (prompt) {
                String response = prompt("Do you want to continue the session? [yes/no]", false);
                if (response.startsWith("y") || response.startsWith("Y"))
                    return;
            }
            System.exit(0);
        }

        @Override
        public void handleException(CanceledOperationException cox) {
            // The operation was canceled, exit
            System.exit(0);
        }
    }
}
