/*
 * Runs one administrative request, or a repeating series of them, against a server given by URL
 * and reports the outcome as an exit status. Command-line options are read first; a properties
 * file then fills in any keystore, alias and password settings still unset. Next come HTTPS trust
 * setup and installing the ticket encryption key, taken from a keystore alias or from a key file.
 * The request is then sent through FSCAdminHelper, or for the node "./alive" a plain GET to
 * "/Ping" is made instead. Settings live in static fields that every entry point resets and
 * shares, so two runs in one JVM at the same time overwrite each other's settings.
 */
package com.teamcenter.fms.servercache.fscadmin;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.ticket.RijndaelEncryptionImpl;
import com.teamcenter.fms.ticket.FSCTicketv100;
import com.teamcenter.fms.ticket.KeyUtil;
import com.teamcenter.fms.ticket.PasswordTool;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.OptionReader;
import com.teamcenter.fms.util.authentication.ProxyConfiguration;
import com.teamcenter.fms.util.trust.HttpsTrustInitializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.crypto.SecretKey;

public final class FSCAdmin
{
    private static final boolean ADJUST_LOADFSCCACHE_CONTEXT = false;
    private static final String CONTEXT_LOADFSCCACHE = "loadfsccache";
    private static final String PING = "/Ping";
    /**
     * Base URL of the server; each request path or "/Ping" is appended to it. It is reset to the
     * local default on every run.
     */
    private static String serverAddr;
    /**
     * File passed to the helper along with the request; when set, it forces a single pass (see
     * readCommandLineArgs).
     */
    private static String inputFile;
    /**
     * Path of a raw key file, used for the ticket encryption key only when no keystore alias
     * supplies one.
     */
    private static String keyfile;
    private static String keystore;
    /**
     * Keystore password, taken from -storepass or from the properties file, where an encrypted
     * value is preferred over a plain one.
     */
    private static String keystorepw;
    /**
     * Keystore alias of the secret key installed as the ticket encryption key.
     */
    private static String ticketsigningalias;
    private static String ticketsigningpw;
    /**
     * Keystore alias of the private key that signs each request; when null, requests are sent
     * unsigned.
     */
    private static String signingalias;
    private static String signingpw;
    /**
     * Loop control: -1 means one pass, 0 means repeat with no pause, and a positive value is the
     * pause in milliseconds between passes.
     */
    private static long loopSleepMs;
    /**
     * Request path sent to the server, such as "myfsc/status"; the value "./alive" switches to the
     * ping check.
     */
    private static String requestnode;
    /**
     * Extra positional arguments that follow the request path, passed on to the helper unchanged.
     */
    private static String[] requestparams;
    private static final int MS_PER_SEC = 1000;
    private static final String PRODUCT = "FMS-FSCAdmin";
    /**
     * User-Agent string built in the static initializer and installed as the "http.agent" system
     * property.
     */
    private static final String USER_AGENT;
    private static final String FSCADMIN_PROPERTY_FILE_NAME = "fscadmin.properties";
    /**
     * Properties file that readFSCAdminProperties loads; it can be replaced through
     * setPropertyFileName before a run.
     */
    private static String propertyFileName;
    protected static final String OPTION_SERVER_ADDR = "-s";
    protected static final String OPTION_INPUT_FILE = "-f";
    protected static final String OPTION_LOOP_SLEEP = "-l";
    protected static final String OPTION_LOOPMS_SLEEP = "-lms";
    protected static final String OPTION_KEYFILE = "-k";
    protected static final String OPTION_HELP = "-h";
    protected static final String OPTION_KEYSTORE = "-keystore";
    protected static final String OPTION_STOREPASS = "-storepass";
    protected static final String OPTION_TICKET_SIGN_ALIAS = "-ticketsignalias";
    protected static final String OPTION_TICKET_SIGN_PW = "-ticketsignpw";
    protected static final String OPTION_TRUSTED_SIGN_ALIAS = "-trustedsignalias";
    protected static final String OPTION_TRUSTED_SIGN_PW = "-trustedsignpw";
    protected static final String PROPERTY_DEFAULT_ALIAS = "com.teamcenter.fms.signing.fscadmin.default.alias";
    /**
     * Function paths listed by help(); each one also names the text id of its description.
     */
    private static final String[] FUNCTION_NAMES;
    private static final int FUNCTION_PAD = 4;
    private static final int FUNCTION_DESC_PAD = 8;
    /**
     * Rightmost column allowed for wrapped help text.
     */
    private static final int MAX_COL_INDEX = 79;
    /**
     * Run of spaces that the indent strings and wrapLine's continuation prefixes are cut from, so
     * no prefix may be longer than it.
     */
    private static final String PAD = "                                                                                        ";
    private static final String FUNCTION_PAD_STR;
    private static final String FUNCTION_DESC_PAD_STR;
    private static LocaleMessage localizer;
    
    private FSCAdmin() {
    }
    
    /**
     * Passes the run's 0/1 result to the JVM as its exit code.
     */
    public static void main(final String[] args) {
        System.exit(internalMain(args));
    }
    
    /**
     * Builds the same arguments a command line would give, namely the server option, its URI and
     * the node, and runs them through internalMain with the caller's stream. The params argument
     * is not copied into these arguments.
     */
    public static int invoke(final String serverURI, final String node, final String[] params, final OutputStream os) {
        final String[] args = { OPTION_SERVER_ADDR, serverURI, node };
        return internalMain(args, os);
    }
    
    public static int internalMain(final String[] args) {
        return internalMain(args, null);
    }
    
    /**
     * Returns 0 only when the last response had status 200 or the alive check got 200; every
     * failure path prints its cause and returns 1. The steps must run in order: fields are reset
     * and filled first, then trust, then the encryption key, then the requests.
     */
    public static int internalMain(final String[] args, final OutputStream os) {
        if (setupFields(args) != 0) {
            return 1;
        }
        if (trustInitializer() != 0) {
            return 1;
        }
        // A complete keystore setting (store, password and ticket alias) takes precedence; the key
        // file is used only when that set is incomplete.
        if (FSCAdmin.keystore != null && FSCAdmin.keystorepw != null && FSCAdmin.ticketsigningalias != null) {
            try {
                final SecretKey seckey = KeyUtil.getSecretKey(FSCAdmin.keystore, FSCAdmin.keystorepw, FSCAdmin.ticketsigningalias, FSCAdmin.ticketsigningpw);
                if (!setEncryptionKey(seckey)) {
                    return 1;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        }
        else if (FSCAdmin.keyfile != null && !setEncryptionKey(FSCAdmin.keyfile)) {
            return 1;
        }
        // Configuration and proxy setup happen once per run, before the first request is sent.
        FMSConfigManager.init();
        ProxyConfiguration.getInstance();
        int laststatus = 0;
        try {
            // With the default loopSleepMs of -1 the body runs once; any value of 0 or more keeps
            // it looping until an exception or a return ends the run.
            do {
                if (!FSCAdmin.requestnode.equalsIgnoreCase("./alive")) {
                    // A new signer is built on every pass, so each request is signed with a
                    // freshly initialized Signature.
                    Signature signer = null;
                    if (FSCAdmin.keystore != null && FSCAdmin.keystorepw != null && FSCAdmin.signingalias != null) {
                        try {
                            final PrivateKey privkey = KeyUtil.getPrivateKey(FSCAdmin.keystore, FSCAdmin.keystorepw, FSCAdmin.signingalias, FSCAdmin.signingpw);
                            if (privkey != null) {
                                // The algorithm name pairs SHA-256 with the key's own algorithm;
                                // an RSA key, for example, gives "SHA256withRSA".
                                signer = Signature.getInstance("SHA256with" + privkey.getAlgorithm());
                                signer.initSign(privkey);
                            }
                            else {
                                System.out.println("Unable to get key for alias: '" + FSCAdmin.signingalias + "'.");
                                return 1;
                            }
                        }
                        catch (Exception e) {
                            System.out.println("Exception while retrieving the key '" + FSCAdmin.signingalias + "' " + e.getMessage());
                            e.printStackTrace();
                            return 1;
                        }
                    }
                    final FSCAdminHelper helper = new FSCAdminHelper();
                    helper.send(FSCAdmin.serverAddr, FSCAdmin.requestnode, FSCAdmin.requestparams, FSCAdmin.inputFile, os, signer, FSCAdmin.signingalias);
                    // The status of the latest pass is kept, so after a loop that ends normally
                    // only the final response decides the exit code.
                    laststatus = helper.getResponse();
                    helper.display();
                    if (FSCAdmin.loopSleepMs > 0L) {
                        Thread.sleep(FSCAdmin.loopSleepMs);
                    }
                }
                else {
                    final String urlStr = FSCAdmin.serverAddr + PING;
                    int statusCode = -1;
                    final URL myURL = new URL(urlStr);
                    final HttpURLConnection myUC = (HttpURLConnection)myURL.openConnection();
                    myUC.setRequestMethod("GET");
                    myUC.connect();
                    statusCode = myUC.getResponseCode();
                    // Only status 200 ends the check with success. Any other status leaves
                    // laststatus at 0, so a single pass returns 1, while a loop keeps checking,
                    // here without sleeping.
                    if (statusCode == 200) {
                        System.out.println("true");
                        return 0;
                    }
                }
            } while (FSCAdmin.loopSleepMs > -1L);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
            return 1;
        }
        catch (MalformedURLException e) {
            e.printStackTrace();
            return 1;
        }
        catch (ProtocolException e) {
            e.printStackTrace();
            return 1;
        }
        catch (IOException e) {
            e.printStackTrace();
            return 1;
        }
        catch (FSCAdminServerException e) {
            // Server errors are reported on the console and, when a stream was given, the status
            // message is also written to that stream for the caller.
            System.out.println("Error, server returned status code: " + e.getStatusCode() + ", status message: " + e.getStatusMsg());
            if (os != null) {
                try {
                    os.write(e.getStatusMsg().getBytes());
                }
                catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return 1;
        }
        if (laststatus == 200) {
            return 0;
        }
        return 1;
    }
    
    /**
     * Every run starts from the same defaults because the static fields keep values from any
     * earlier run in the same JVM. Command-line values are applied before the properties file, and
     * the file only fills fields still null, so the command line wins.
     */
    protected static int setupFields(final String[] args) {
        FSCAdmin.serverAddr = "http://127.0.0.1:4544";
        FSCAdmin.inputFile = null;
        FSCAdmin.keyfile = null;
        FSCAdmin.keystore = null;
        FSCAdmin.keystorepw = null;
        FSCAdmin.ticketsigningalias = null;
        FSCAdmin.ticketsigningpw = null;
        FSCAdmin.signingalias = null;
        FSCAdmin.signingpw = null;
        FSCAdmin.loopSleepMs = -1L;
        FSCAdmin.requestnode = "myfsc/status";
        FSCAdmin.requestparams = new String[0];
        if (readCommandLineArgs(args) != 0) {
            return 1;
        }
        if (readFSCAdminProperties() != 0) {
            return 1;
        }
        return 0;
    }
    
    protected static String getKeystore() {
        return FSCAdmin.keystore;
    }
    
    protected static String getKeystorePW() {
        return FSCAdmin.keystorepw;
    }
    
    protected static String getTicketAlias() {
        return FSCAdmin.ticketsigningalias;
    }
    
    protected static String getTicketPW() {
        return FSCAdmin.ticketsigningpw;
    }
    
    protected static String getTrustedAlias() {
        return FSCAdmin.signingalias;
    }
    
    protected static String getTrustedPW() {
        return FSCAdmin.signingpw;
    }
    
    protected static void setPropertyFileName(final String fileName) {
        FSCAdmin.propertyFileName = fileName;
    }
    
    /**
     * The file's properties are layered over the current system properties as defaults and then
     * installed as the system properties, so the lookups below see file values first and JVM
     * settings second. A missing file is not an error and leaves the fields as the command line
     * set them.
     */
    private static int readFSCAdminProperties() {
        try {
            final Properties properties = new Properties(System.getProperties());
            final FileInputStream in = new FileInputStream(FSCAdmin.propertyFileName);
            properties.load(in);
            System.setProperties(properties);
            in.close();
            if (FSCAdmin.keystore == null) {
                FSCAdmin.keystore = System.getProperty("com.teamcenter.fms.signing.keystore.file");
            }
            // For each password the encrypted "epassword" form is preferred and decrypted; the
            // plain "password" form is read only when no encrypted one exists. A decryption
            // failure fails the whole run.
            if (FSCAdmin.keystorepw == null) {
                final String epassword = System.getProperty("com.teamcenter.fms.signing.keystore.epassword");
                if (epassword != null) {
                    try {
                        FSCAdmin.keystorepw = PasswordTool.decrypt(epassword);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                }
                else {
                    FSCAdmin.keystorepw = System.getProperty("com.teamcenter.fms.signing.keystore.password");
                }
            }
            if (FSCAdmin.ticketsigningalias == null) {
                FSCAdmin.ticketsigningalias = System.getProperty("com.teamcenter.fms.signing.tickets.alias");
            }
            if (FSCAdmin.ticketsigningalias != null && FSCAdmin.ticketsigningpw == null) {
                // Password keys are built from the alias; for the alias "tick", the keys read are
                // "com.teamcenter.fms.signing.tick.epassword" and then
                // "com.teamcenter.fms.signing.tick.password".
                final String epassword = System.getProperty("com.teamcenter.fms.signing." + FSCAdmin.ticketsigningalias + ".epassword");
                if (epassword != null) {
                    try {
                        FSCAdmin.ticketsigningpw = PasswordTool.decrypt(epassword);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                }
                else {
                    FSCAdmin.ticketsigningpw = System.getProperty("com.teamcenter.fms.signing." + FSCAdmin.ticketsigningalias + ".password");
                }
            }
            if (FSCAdmin.signingalias == null) {
                FSCAdmin.signingalias = System.getProperty(PROPERTY_DEFAULT_ALIAS);
            }
            // A request-signing password is looked up only when an alias is known and no password
            // was given on the command line.
            if (FSCAdmin.signingalias != null && FSCAdmin.signingpw == null) {
                final String epassword = System.getProperty("com.teamcenter.fms.signing." + FSCAdmin.signingalias + ".epassword");
                if (epassword == null) {
                    FSCAdmin.signingpw = System.getProperty("com.teamcenter.fms.signing." + FSCAdmin.signingalias + ".password");
                }
                else {
                    try {
                        FSCAdmin.signingpw = PasswordTool.decrypt(epassword);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        return 1;
                    }
                }
            }
            return 0;
        }
        catch (FileNotFoundException fnfe) {
            return 0;
        }
        catch (IOException ioe) {
            System.out.println("Unexpected IOException reading fscadmin.properties - " + ioe.getMessage());
            return 1;
        }
    }
    
    /**
     * Sets up HTTPS trust before any connection is opened; a failure prints its message and stops
     * the run with status 1.
     */
    private static int trustInitializer() {
        try {
            HttpsTrustInitializer.initializeTrust();
        }
        catch (FMSException fmse) {
            System.out.println(fmse.getMessage());
            return 1;
        }
        return 0;
    }
    
    /**
     * Registers each option, with a flag saying whether it takes a value, then copies every value
     * that was given onto the matching static field. Fields whose option is absent keep the
     * defaults set by setupFields. The -h option prints the full help and returns 1, so the run
     * ends without sending anything.
     */
    protected static int readCommandLineArgs(final String[] args) {
        final OptionReader reader = new OptionReader();
        reader.addValidOption(OPTION_SERVER_ADDR, true);
        reader.addValidOption(OPTION_INPUT_FILE, true);
        reader.addValidOption(OPTION_LOOP_SLEEP, true);
        reader.addValidOption(OPTION_LOOPMS_SLEEP, true);
        reader.addValidOption(OPTION_KEYFILE, true);
        reader.addValidOption(OPTION_HELP, false);
        reader.addValidOption(OPTION_KEYSTORE, true);
        reader.addValidOption(OPTION_STOREPASS, true);
        reader.addValidOption(OPTION_TICKET_SIGN_ALIAS, true);
        reader.addValidOption(OPTION_TICKET_SIGN_PW, true);
        reader.addValidOption(OPTION_TRUSTED_SIGN_ALIAS, true);
        reader.addValidOption(OPTION_TRUSTED_SIGN_PW, true);
        try {
            reader.parseArgs(args);
        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            usage();
            return 1;
        }
        final Map<String, String> optionValuesMap = reader.getOptionValues();
        if (optionValuesMap.containsKey(OPTION_HELP)) {
            help();
            return 1;
        }
        final String saddr = optionValuesMap.get(OPTION_SERVER_ADDR);
        if (saddr != null) {
            FSCAdmin.serverAddr = saddr;
        }
        final String input = optionValuesMap.get(OPTION_INPUT_FILE);
        if (input != null) {
            FSCAdmin.inputFile = input;
        }
        final String loopvalue = optionValuesMap.get(OPTION_LOOP_SLEEP);
        if (loopvalue != null) {
            // The -l value is in seconds; for example, "-l 5" gives 5000 ms. The -lms value, in
            // milliseconds, is read only when -l is absent.
            FSCAdmin.loopSleepMs = MS_PER_SEC * Long.parseLong(loopvalue);
        }
        else {
            final String loopmsvalue = optionValuesMap.get(OPTION_LOOPMS_SLEEP);
            if (loopmsvalue != null) {
                FSCAdmin.loopSleepMs = Long.parseLong(loopmsvalue);
            }
        }
        final String keyfilevalue = optionValuesMap.get(OPTION_KEYFILE);
        if (keyfilevalue != null) {
            FSCAdmin.keyfile = keyfilevalue;
        }
        final String keystorevalue = optionValuesMap.get(OPTION_KEYSTORE);
        if (keystorevalue != null) {
            FSCAdmin.keystore = keystorevalue;
        }
        final String keystorepwvalue = optionValuesMap.get(OPTION_STOREPASS);
        if (keystorepwvalue != null) {
            FSCAdmin.keystorepw = keystorepwvalue;
        }
        final String ticketsalias = optionValuesMap.get(OPTION_TICKET_SIGN_ALIAS);
        if (ticketsalias != null) {
            FSCAdmin.ticketsigningalias = ticketsalias;
        }
        final String ticketspw = optionValuesMap.get(OPTION_TICKET_SIGN_PW);
        if (ticketspw != null) {
            FSCAdmin.ticketsigningpw = ticketspw;
        }
        final String signalias = optionValuesMap.get(OPTION_TRUSTED_SIGN_ALIAS);
        if (signalias != null) {
            FSCAdmin.signingalias = signalias;
        }
        final String signpw = optionValuesMap.get(OPTION_TRUSTED_SIGN_PW);
        if (signpw != null) {
            FSCAdmin.signingpw = signpw;
        }
        // The first leftover argument is the request path and the rest become its parameters; for
        // example, "./loglevel/show a b" gives requestnode "./loglevel/show" and requestparams
        // ["a", "b"]. With no leftover arguments, the default path "myfsc/status" stays.
        final String[] remainingArgs = reader.getRemainingArgs();
        if (remainingArgs.length > 0) {
            FSCAdmin.requestnode = remainingArgs[0];
        }
        if (remainingArgs.length > 1) {
            FSCAdmin.requestparams = new String[remainingArgs.length - 1];
            for (int i = 0; i < remainingArgs.length - 1; ++i) {
                FSCAdmin.requestparams[i] = remainingArgs[i + 1];
            }
        }
        final StringBuilder sb = new StringBuilder(FSCAdmin.requestnode);
        sb.indexOf("/");
        String contextOrCommand = null;
        String context = null;
        // An input file forces a single pass even when -l or -lms was given.
        if (FSCAdmin.inputFile != null) {
            FSCAdmin.loopSleepMs = -1L;
        }
        return 0;
    }
    
    /**
     * Reads raw key bytes from the file and installs them as the global ticket encryption used by
     * FSCTicketv100. A null file name, unreadable bytes, a missing file or a key the cipher
     * rejects each print a message and return false, which makes internalMain exit with 1.
     */
    private static boolean setEncryptionKey(final String keyFilename) {
        if (keyFilename != null) {
            try {
                final byte[] key = KeyUtil.readKeyFile(new File(keyFilename));
                if (key != null) {
                    try {
                        final RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
                        renc.setKey(key);
                        FSCTicketv100.setEncryption(renc);
                        return true;
                    }
                    catch (IllegalArgumentException e) {
                        System.out.println("Error setting key, keyfile: '" + keyFilename + "' " + e.getMessage());
                        return false;
                    }
                }
                System.out.println("Unable to read keyfile: '" + keyFilename + "'");
                return false;
            }
            catch (FileNotFoundException e) {
                System.out.println("Key file was not found or error opening keyfile: '" + keyFilename + "' " + e.getMessage());
                return false;
            }
            catch (IOException e) {
                System.out.println("IO Error reading keyfile: '" + keyFilename + "' " + e.getMessage());
                return false;
            }
        }
        return false;
    }
    
    /**
     * Uses the keystore secret's encoded bytes as the ticket encryption key. A key the cipher
     * rejects is reported together with the ticket alias and returns false.
     */
    private static boolean setEncryptionKey(final SecretKey seckey) {
        try {
            final RijndaelEncryptionImpl renc = new RijndaelEncryptionImpl();
            renc.setKey(seckey.getEncoded());
            FSCTicketv100.setEncryption(renc);
            return true;
        }
        catch (IllegalArgumentException e) {
            System.out.println("Error setting key, keystore alias: '" + FSCAdmin.ticketsigningalias + "' " + e.getMessage());
            return false;
        }
    }
    
    /**
     * Short usage text shown after an option parse error, without the pointer to the function
     * list.
     */
    private static void usage() {
        helpHeader(false);
    }
    
    /**
     * All text is localized; withDetails only adds the "see below" pointer that help() follows
     * with the function list.
     */
    private static void helpHeader(final boolean withDetails) {
        final String keyfileMsg = localText("FSCADMIN_HELP_ARGUMENT_KEYFILE");
        final String uploadfileMsg = localText("FSCADMIN_HELP_ARGUMENT_UPLOADFILE");
        final String serverAddrMsg = localText("FSCADMIN_HELP_ARGUMENT_SERVERADDR");
        final String commandMsg = localText("FSCADMIN_HELP_ARGUMENT_COMMAND");
        final String functionMsg = localText("FSCADMIN_HELP_COMMAND_FUNCTION");
        final String subfunctionMsg = localText("FSCADMIN_HELP_COMMAND_SUBFUNCTION");
        final String examplesMsg = localText("FSCADMIN_HELP_EXAMPLES");
        final String defaultMsg = localText("FSCADMIN_HELP_DEFAULT");
        final String optionsMsg = localText("FSCADMIN_HELP_OPTIONS");
        String seeBelow;
        if (withDetails) {
            seeBelow = localText("FSCADMIN_HELP_OPTION_COMMAND_SEE_BELOW");
        }
        else {
            seeBelow = "";
        }
        System.out.println(localText("FSCADMIN_HELP_TITLE"));
        System.out.println("  fscadmin [-h] [-k " + keyfileMsg + "]" + " [-s " + serverAddrMsg + "]" + " [-f " + uploadfileMsg + "]" + " [" + commandMsg + "]");
        System.out.println("  " + optionsMsg);
        System.out.println(wrapLine(localText("FSCADMIN_HELP_OPTION_H"), "    -h  ", MAX_COL_INDEX));
        System.out.println(wrapLine(localText("FSCADMIN_HELP_OPTION_K_1", new String[] { keyfileMsg }), "    -k  ", MAX_COL_INDEX));
        System.out.println(wrapLine(localText("FSCADMIN_HELP_OPTION_S_2", new String[] { serverAddrMsg, commandMsg }), "    -s  ", MAX_COL_INDEX));
        System.out.println("        " + defaultMsg + " http://127.0.0.1:4544");
        System.out.println();
        System.out.println(wrapLine(localText("FSCADMIN_HELP_OPTION_COMMAND_FORMAT"), "    '" + commandMsg + "' ", MAX_COL_INDEX));
        System.out.println("        fscid/" + functionMsg + "[/" + subfunctionMsg + "/...]");
        System.out.println();
        System.out.println("        fscid ");
        System.out.println(wrapLine(localText("FSCADMIN_HELP_OPTION_COMMAND_FSCID_2", new String[] { commandMsg, serverAddrMsg }), "            ", MAX_COL_INDEX));
        System.out.println();
        System.out.println("        " + functionMsg + "[/" + subfunctionMsg + "/...] " + seeBelow);
        System.out.println("            " + defaultMsg + " ./status");
        System.out.println();
        System.out.println("  " + examplesMsg);
        System.out.println("    fscadmin -s http://myserver:4544 ./status");
        System.out.println("    fscadmin -s http://myserver:4544 ./version");
        System.out.println("    fscadmin -s http://myserver:4544 fsc123/log");
        System.out.println();
    }
    
    /**
     * Prints each function path indented by 4 spaces and its description wrapped under it with an
     * 8-space indent. Description ids come from the path, so "cachesummary/read" looks up
     * "FSCADMIN_HELP_CACHESUMMARY_READ".
     */
    private static void help() {
        helpHeader(true);
        final String functionMsg = localText("FSCADMIN_HELP_COMMAND_FUNCTION");
        final String subfunctionMsg = localText("FSCADMIN_HELP_COMMAND_SUBFUNCTION");
        final String optionsMsg = localText("FSCADMIN_HELP_OPTIONS");
        System.out.println("  " + functionMsg + "[/" + subfunctionMsg + "/...] " + optionsMsg);
        for (int i = 0; i < FSCAdmin.FUNCTION_NAMES.length; ++i) {
            final String option = FSCAdmin.FUNCTION_NAMES[i];
            final String optionTextId = "FSCADMIN_HELP_" + option.replace('/', '_').toUpperCase();
            final String localizedOptionMsg = FSCAdmin.localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", LocalizableMessage.getTextId(optionTextId));
            System.out.println(FSCAdmin.FUNCTION_PAD_STR + option);
            System.out.println(wrapLine(localizedOptionMsg, FSCAdmin.FUNCTION_DESC_PAD_STR, MAX_COL_INDEX));
        }
    }
    
    /**
     * All help text comes from the same message bundle path through the shared localizer.
     */
    private static String localText(final String textId) {
        return FSCAdmin.localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", LocalizableMessage.getTextId(textId));
    }
    
    private static String localText(final String textId, final Object[] params) {
        return FSCAdmin.localizer.getMessageFromTextId("com/teamcenter/fms/clientcache", LocalizableMessage.getTextId(textId), params);
    }
    
    /**
     * Breaks text at spaces so that no line passes maxCol, starts the first line with the given
     * prefix and indents later lines with the same number of spaces. For example, with an
     * 8-character prefix and maxCol 79, each fragment holds up to 71 characters; a 100-character
     * text with its last fitting space at index 65 yields characters 0 to 64, then the remaining
     * 34 on an indented line.
     */
    private static String wrapLine(final String inputStr, final String firstLinePrefix, final int maxCol) {
        final int maxFragmentCol = maxCol - firstLinePrefix.length();
        int processedIndex = 0;
        int lastSpace = 0;
        final StringBuilder sb = new StringBuilder();
        String currentPrefix = firstLinePrefix;
        while (processedIndex < inputStr.length()) {
            // When the rest fits within the fragment width, it is emitted whole and wrapping
            // stops.
            if (inputStr.length() - processedIndex <= maxFragmentCol) {
                sb.append(currentPrefix).append(inputStr.substring(processedIndex)).append('\n');
                break;
            }
            // Scans backwards from the furthest allowed position for a space, and never past the
            // last character.
            for (lastSpace = Math.min(maxFragmentCol, inputStr.length() - processedIndex - 1); lastSpace >= 0; --lastSpace) {
                final char c = inputStr.charAt(lastSpace + processedIndex);
                if (c == ' ') {
                    break;
                }
            }
            // A fragment with no space to break at is emitted whole, and that line may run past
            // maxCol.
            if (lastSpace <= -1) {
                sb.append(currentPrefix).append(inputStr.substring(processedIndex)).append('\n');
                break;
            }
            sb.append(currentPrefix).append(inputStr.substring(processedIndex, processedIndex + lastSpace)).append('\n');
            // Skips the space the line was broken at, so the next line does not begin with it.
            processedIndex += lastSpace + 1;
            currentPrefix = PAD.substring(0, firstLinePrefix.length());
        }
        // Drops the final newline so the caller's println adds the only line end.
        sb.setLength(sb.length() - "\n".length());
        return sb.toString();
    }
    
    static {
        // Sets the same defaults that setupFields applies, so the fields hold sensible values even
        // before a run starts.
        serverAddr = "http://127.0.0.1:4544";
        inputFile = null;
        keyfile = null;
        keystore = null;
        keystorepw = null;
        ticketsigningalias = null;
        ticketsigningpw = null;
        signingalias = null;
        signingpw = null;
        loopSleepMs = -1L;
        requestnode = "myfsc/status";
        requestparams = new String[0];
        USER_AGENT = PRODUCT + "/" + FMSServerCacheInfo.getVersion() + " (bd:" + FMSServerCacheInfo.getBuildDate() + ")";
        propertyFileName = FSCADMIN_PROPERTY_FILE_NAME;
        // Installs an encryption object before any key is read; internalMain replaces it when a
        // keystore alias or key file supplies a key.
        FSCTicketv100.setEncryption(new RijndaelEncryptionImpl());
        // HttpURLConnection reads "http.agent" for its User-Agent header, so every request made by
        // this process carries USER_AGENT.
        System.setProperty("http.agent", FSCAdmin.USER_AGENT);
        FUNCTION_NAMES = new String[] { "cachesummary", "cachesummary/read", "cachesummary/write", "cachesummary/whole", "cachedetail", "cachedetail/read", "cachedetail/write", "cachedetail/whole", "clearcache", "clearcache/read", "clearcache/write", "clearcache/whole", "config", "config/hash", "config/reload", "config/reload/all", "config/reload/slaves", "config/report", "filestorecheck", "filestoredetail", "filestoredetail/xxx", "filestoresummary", "filestorestatus", "filestorestatus/detail", "filestoresummary/xxx", "loadfsccache/status", "loadfsccache/status/reset", "loadfsccache/queue", "loadfsccache/queue/clear", "loadfsccache/filelist", "loadfsccache/stat", "loadfsccache/stat/valid", "loadfsccache/stat/invalid", "loadfsccache/stat/expired", "loadfsccache/stat/total", "loadfsccache/stat/ok", "loadfsccache/stat/failed", "loadfsccache/stat/waiting", "loadfsccache/stat/processing", "loadfsccache/stat/localfiles", "loglevel/show", "loglevel/xxx", "loglevel/yyy/xxx", "log", "migratecache", "migratecache/status", "purgecache", "purgecache/read", "purgecache/write", "purgecache/whole", "purgeguid/xxx", "perfcounters", "perfcounters/reset", "shutdown", "shutdown/maxwait/xxx", "shutdown/now", "status", "stop", "threaddump", "useragents", "version" };
        FUNCTION_PAD_STR = PAD.substring(0, FUNCTION_PAD);
        FUNCTION_DESC_PAD_STR = PAD.substring(0, FUNCTION_DESC_PAD);
        // The localizer uses the JVM's default locale, as it was when the class was loaded, for
        // all help text.
        FSCAdmin.localizer = new LocaleMessage(Locale.getDefault());
    }
}
