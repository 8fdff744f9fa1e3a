/*
 * Tests FSCAdmin's static command-line parsing and its setupFields step, which merges a properties
 * file with command-line options into keystore, alias and password values that the getters then
 * return. The keystore test writes a temporary properties file in the working directory and points
 * FSCAdmin at it with setPropertyFileName. It then calls setupFields several times, each time with
 * one more override option than the time before. All FSCAdmin calls are static, so state carries
 * over between calls; each setupFields call is therefore preceded by resetProperties. The expected
 * values show that a password is looked up under a property name built from the chosen alias, so
 * changing an alias also changes which password entry applies.
 */
package com.teamcenter.fms.servercache.fscadmin;

import com.teamcenter.fms.ticket.PasswordTool;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import junit.framework.TestCase;

/**
 * The Class FSCAdminTest performs unit testing on FSCAdmin.java.
 * It checks the command line options and how keystore values and passwords
 * are taken from the properties file and overridden by command line options.
 */
public class FSCAdminTest extends TestCase {

    /**
     * Instantiates a new fSC admin test.
     *
     * @param arg0 the arg0
     */
    public FSCAdminTest(String arg0) {
        // JUnit 3 uses the name passed to TestCase to pick which test method to run.
        super(arg0);
    }

    /**
     * Test command line options successes.
     * Test correct command line options.
     */
    public void testCommandLineOptionsSuccesses() {
        System.out.println("\ntestCommandLineOptionsSuccesses()\n");

        // Each row is one option with its value. A row on its own must give return code 0, so no
        // option depends on another being present.
        String argSet[][] = {
                { "-s", "http://127.0.0.1:4444" }, { "-l", "2" },
                { "-f", "inputfile" }, { "-k", "mykeyfile" },
                { "-keystore", "mykeystore" }, { "-storepass", "mykeystorepw" },
                { "-ticketsignalias", "myticketsalias" },
                { "-ticketsignpw", "myticketspw" },
                { "-trustedsignalias", "mytrustedalias" },
                { "-trustedsignpw", "mytrustedpw" } };

        // Each row is parsed separately, so a failure points at a single option.
        for (String[] args : argSet) {
            assertEquals("unexpected return code", 0,
                    FSCAdmin.readCommandLineArgs(args));
        }
    }

    /**
     * Test command line options failures.
     * Test incorrect command line options.
     */
    public void testCommandLineOptionsFailures() {
        System.out.println("\ntestCommandLineOptionsFailures()\n");

        // Return code 1 is expected for the help flag, for -s whose next token is another option
        // rather than a value, and for an unrecognised option.
        String argSet[][] = { 
                { "-h" }, 
                { "-s", "-l" }, 
                { "-bad" } 
            };

        // Every malformed set must give the same code 1; no distinction between the error kinds is
        // tested.
        for (String[] args : argSet) {
            assertEquals("unexpected return code", 1,
                    FSCAdmin.readCommandLineArgs(args));
        }
    }

    /**
     * Reset any properties set by FSCAdmin.setupFields(...)
     *
     * @param props the properties
     */
    private void resetProperties(Properties props) {
        // Reinstalls the Properties object captured at the start of the test, then asserts that
        // none of the five signing keys is present. A value left over from one setupFields call
        // would otherwise leak into the next, and the test would fail here instead.
        System.setProperties(props);

        assertNull("com.teamcenter.fms.signing.keystore.file property unexpectedly set", System.getProperty("com.teamcenter.fms.signing.keystore.file"));
        assertNull("com.teamcenter.fms.signing.keystore.password property unexpectedly set", System.getProperty("com.teamcenter.fms.signing.keystore.password"));
        assertNull("com.teamcenter.fms.signing.keystore.epassword property unexpectedly set", System.getProperty("com.teamcenter.fms.signing.keystore.epassword"));
        assertNull("com.teamcenter.fms.signing.tickets.alias property unexpectedly set", System.getProperty("com.teamcenter.fms.signing.tickets.alias"));
        assertNull("com.teamcenter.fms.signing.fscadmin.default.alias property unexpectedly set", System.getProperty("com.teamcenter.fms.signing.fscadmin.default.alias"));
    }

    /**
     * Write keys and value pairs in property hashmap to the specified file in 'name=value' format
     *
     * @param map property values
     * @param fileName filename to write to
     */
    private static void writePropertyMapToFile(HashMap<String, String> map, String fileName)
    {
        try
        {
            // Each entry is written as one key=value line with no escaping, in HashMap iteration
            // order, which is unspecified but does not matter because keys are unique. An
            // IOException is only printed, so a file that could not be written shows up later as a
            // wrong return code or a getter mismatch.
            BufferedWriter output = new BufferedWriter(new FileWriter( fileName) );
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String nextKey = entry.getKey();
                String nextValue = entry.getValue();

                output.write(nextKey + "=" + nextValue);
                output.newLine();
            }

            output.flush();
            output.close();
        }
        catch ( IOException e )
        {
                e.printStackTrace();
        }
    }

    /**
     * Test keystore options and properties.
     */
    public void testKeystoreOptionsAndProperties() {
        System.out.println("\ntestKeystoreOptionsAndProperties()\n");

        // The name is relative, so the file is created in the current working directory.
        // setPropertyFileName must run before any setupFields call so that setupFields reads this
        // file.
        String propertyFileName = "fscadmin.test.properties";
        FSCAdmin.setPropertyFileName( propertyFileName );
        
        try {
            // Captured once and passed to every resetProperties call below.
            final Properties inProperties = System.getProperties();
            resetProperties(inProperties);
            
            // command line option values
            String keystoreOptionValue = "keystore";
            String storepassOptionValue = "storepass";
            String ticketAliasOptionValue = "ticketalias";
            String ticketPWOptionValue = "ticketpw";
            String trustedAliasOptionValue = "trustedalias";
            String trustedPWOptionValue = "trustedpw";

            // property suffixes found in properties file
            String fromFile = ".fromfile";
            String encrypted = ".encrypted";

            // property values in properties file
            String keystorePropertyValue = keystoreOptionValue + fromFile;
            // Each file value is its option value plus a suffix, for example storepass plus
            // .fromfile gives storepass.fromfile, and the encrypted variant is
            // storepass.fromfile.encrypted. Every getter result therefore shows whether it came
            // from the command line, a plain file entry or a decrypted file entry.
            String storepassPropertyValue = storepassOptionValue + fromFile;
            String storepassEncryptedPropertyValue = storepassOptionValue + fromFile + encrypted;
            String ticketAliasPropertyValue = ticketAliasOptionValue + fromFile;
            String ticketPWPropertyValue = ticketPWOptionValue + fromFile;
            String ticketPWEncPropertyValue = ticketPWOptionValue + fromFile + encrypted;
            String trustedAliasPropertyValue = trustedAliasOptionValue + fromFile;
            String trustedPWPropertyValue = trustedPWOptionValue + fromFile;
            String trustedPWEncPropertyValue = trustedPWOptionValue + fromFile + encrypted;

            // encrypted property values in properties file
            String storepassEncrypted = PasswordTool.encrypt(storepassEncryptedPropertyValue);
            String ticketPWEncrypted = PasswordTool.encrypt(ticketPWEncPropertyValue);
            String trustedPWEncrypted = PasswordTool.encrypt(trustedPWEncPropertyValue);

            // example keystore ticket property names
            String ticketPWOptionName = "com.teamcenter.fms.signing." + ticketAliasOptionValue + ".password";
            // Password property names embed an alias. With the file alias this gives
            // com.teamcenter.fms.signing.ticketalias.fromfile.password; with the option alias it
            // gives com.teamcenter.fms.signing.ticketalias.password.
            String ticketPWPropertyName = "com.teamcenter.fms.signing." + ticketAliasPropertyValue + ".password";
            // The .epassword form of the name holds the encrypted value for the same alias.
            String ticketPWEncPropertyName = "com.teamcenter.fms.signing." + ticketAliasPropertyValue + ".epassword";

            // example keystore trusted property names
            String trustedPWOptionName = "com.teamcenter.fms.signing." + trustedAliasOptionValue + ".password";
            String trustedPWPropertyName = "com.teamcenter.fms.signing." + trustedAliasPropertyValue + ".password";
            String trustedPWEncPropertyName = "com.teamcenter.fms.signing." + trustedAliasPropertyValue + ".epassword";

            // Add default property values to a map
            HashMap<String, String> propMap1 = new HashMap<String, String>();

            // put standard values to simulate reading from a properties file
            propMap1.put("com.teamcenter.fms.signing.keystore.file", keystorePropertyValue);
            // These are the plain entries that setupFields is expected to use when no option
            // overrides them.
            propMap1.put("com.teamcenter.fms.signing.keystore.password", storepassPropertyValue);

            propMap1.put("com.teamcenter.fms.signing.tickets.alias", ticketAliasPropertyValue);
            propMap1.put(ticketPWPropertyName, ticketPWPropertyValue);

            propMap1.put("com.teamcenter.fms.signing.fscadmin.default.alias", trustedAliasPropertyValue);
            propMap1.put(trustedPWPropertyName, trustedPWPropertyValue);

            // put alternative values to simulate reading from commandline parameters
            propMap1.put(ticketPWOptionName, ticketPWPropertyValue);
            propMap1.put(trustedPWOptionName, trustedPWPropertyValue);

            // write default properties to a new properties file
            writePropertyMapToFile(propMap1, propertyFileName);  

            // ready to call the function we want to test
            String[] args = new String[0];
            // An empty argument array means every value must come from the file.
            int ok = FSCAdmin.setupFields(args);
            assertEquals("unexpected return code", 0, ok);

            // test default values from property file
            assertEquals("keystore values do not match", keystorePropertyValue, FSCAdmin.getKeystore() );
            // Only plain entries exist in this pass, so each getter returns its .fromfile value
            // unchanged.
            assertEquals("keystorepw values do not match", storepassPropertyValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasPropertyValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWPropertyValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasPropertyValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWPropertyValue, FSCAdmin.getTrustedPW() );

            /////////////////////////////////////////////////////////////////////
            // Test encrypted passwords from properties file
            resetProperties(inProperties);

            // write encrypted passwords to property file
            propMap1.put("com.teamcenter.fms.signing.keystore.epassword", storepassEncrypted);
            // This second pass adds .epassword entries next to the plain ones, for the keystore
            // and for both file aliases.
            propMap1.put(ticketPWEncPropertyName, ticketPWEncrypted);
            propMap1.put(trustedPWEncPropertyName, trustedPWEncrypted);

            // write default properties to a new properties file
            writePropertyMapToFile(propMap1, propertyFileName);  
            
            // The file is rewritten with the same map plus the encrypted entries, so both plain
            // and encrypted forms are now present.
            ok = FSCAdmin.setupFields(args);
            assertEquals("unexpected return code", 0, ok);

            // test decrypted passwords from property file
            assertEquals("ticketsigningpw value was not the encrypted password", storepassEncryptedPropertyValue, FSCAdmin.getKeystorePW() );

            assertEquals("signingpw value was not the encrypted password", trustedPWEncPropertyValue, FSCAdmin.getTrustedPW() );

            /////////////////////////////////////////////////////////////////////
            // Test keystore override from commandline parameters
            resetProperties(inProperties);

            // From here on the file is not rewritten, so it still holds both plain and encrypted
            // entries. Each block adds one option to the previous argument list and expects only
            // the matching value to change.
            String[] args2 = { "-keystore", keystoreOptionValue };

            ok = FSCAdmin.setupFields(args2);
            assertEquals("unexpected return code", 0, ok);

            // test keystore override from commandline parameters
            assertEquals("keystore values do not match", keystoreOptionValue, FSCAdmin.getKeystore() );
            // Overriding only the keystore file leaves every password coming from the decrypted
            // file entries, including the ticket password, which was not checked in the previous
            // block.
            assertEquals("keystorepw values do not match", storepassEncryptedPropertyValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasPropertyValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWEncPropertyValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasPropertyValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWEncPropertyValue, FSCAdmin.getTrustedPW() );

            /////////////////////////////////////////////////////////////////////
            // Test keystore password override from commandline parameters
            resetProperties(inProperties);

            // Adds -storepass, which replaces the decrypted keystore password with the plaintext
            // given on the command line.
            String[] args3 = { "-keystore", keystoreOptionValue, "-storepass", storepassOptionValue };

            ok = FSCAdmin.setupFields(args3);
            assertEquals("unexpected return code", 0, ok);

            // test keystore password override from commandline parameters
            assertEquals("keystore values do not match", keystoreOptionValue, FSCAdmin.getKeystore() );
            assertEquals("keystorepw values do not match", storepassOptionValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasPropertyValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWEncPropertyValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasPropertyValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWEncPropertyValue, FSCAdmin.getTrustedPW() );

            /////////////////////////////////////////////////////////////////////
            // Test ticket signing alias override from commandline parameters
            resetProperties(inProperties);

            // Switching the ticket alias to ticketalias moves the password lookup to
            // com.teamcenter.fms.signing.ticketalias.password. That name has only the plain entry
            // ticketpw.fromfile and no .epassword, so getTicketPW is expected to change from the
            // decrypted value to ticketPWPropertyValue.
            String[] args4 = { "-keystore", keystoreOptionValue, "-storepass", storepassOptionValue, 
                    "-ticketsignalias", ticketAliasOptionValue };

            ok = FSCAdmin.setupFields(args4);
            assertEquals("unexpected return code", 0, ok);

            // test ticket signing alias override from commandline parameters
            assertEquals("keystore values do not match", keystoreOptionValue, FSCAdmin.getKeystore() );
            assertEquals("keystorepw values do not match", storepassOptionValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasOptionValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWPropertyValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasPropertyValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWEncPropertyValue, FSCAdmin.getTrustedPW() );


            /////////////////////////////////////////////////////////////////////
            // Test ticket signing password override from commandline parameters
            resetProperties(inProperties);

            // -ticketsignpw supplies the ticket password directly, so the file entry for the alias
            // is no longer used.
            String[] args5 = { "-keystore", keystoreOptionValue, "-storepass", storepassOptionValue, 
                    "-ticketsignalias", ticketAliasOptionValue, "-ticketsignpw", ticketPWOptionValue };

            ok = FSCAdmin.setupFields(args5);
            assertEquals("unexpected return code", 0, ok);

            // test ticket signing password override from commandline parameters
            assertEquals("keystore values do not match", keystoreOptionValue, FSCAdmin.getKeystore() );
            assertEquals("keystorepw values do not match", storepassOptionValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasOptionValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWOptionValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasPropertyValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWEncPropertyValue, FSCAdmin.getTrustedPW() );

            /////////////////////////////////////////////////////////////////////
            // Test trusted signing alias override from commandline parameters
            resetProperties(inProperties);

            // The trusted alias override behaves like the ticket one.
            // com.teamcenter.fms.signing.trustedalias.password holds trustedpw.fromfile and has no
            // encrypted form, so that plain value is expected.
            String[] args6 = { "-keystore", keystoreOptionValue, "-storepass", storepassOptionValue, 
                    "-ticketsignalias", ticketAliasOptionValue, "-ticketsignpw", ticketPWOptionValue,
                    "-trustedsignalias", trustedAliasOptionValue  };

            ok = FSCAdmin.setupFields(args6);
            assertEquals("unexpected return code", 0, ok);

            // test trusted signing alias override from commandline parameters
            assertEquals("keystore values do not match", keystoreOptionValue, FSCAdmin.getKeystore() );
            assertEquals("keystorepw values do not match", storepassOptionValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasOptionValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWOptionValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasOptionValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWPropertyValue, FSCAdmin.getTrustedPW() );

            /////////////////////////////////////////////////////////////////////
            // Test trusted signing password override from commandline parameters
            resetProperties(inProperties);

            // With all six options given, every getter must return its command-line value and
            // nothing is taken from the file.
            String[] args7 = { "-keystore", keystoreOptionValue, "-storepass", storepassOptionValue, 
                    "-ticketsignalias", ticketAliasOptionValue, "-ticketsignpw", ticketPWOptionValue,
                    "-trustedsignalias", trustedAliasOptionValue, "-trustedsignpw", trustedPWOptionValue  };

            ok = FSCAdmin.setupFields(args7);
            assertEquals("unexpected return code", 0, ok);

            // test trusted signing password override from commandline parameters
            assertEquals("keystore values do not match", keystoreOptionValue, FSCAdmin.getKeystore() );
            assertEquals("keystorepw values do not match", storepassOptionValue, FSCAdmin.getKeystorePW() );
            assertEquals("ticketsigningalias values do not match", ticketAliasOptionValue, FSCAdmin.getTicketAlias() );
            assertEquals("ticketsigningpw values do not match", ticketPWOptionValue, FSCAdmin.getTicketPW() );
            assertEquals("signingalias values do not match", trustedAliasOptionValue, FSCAdmin.getTrustedAlias() );
            assertEquals("signingpw values do not match", trustedPWOptionValue, FSCAdmin.getTrustedPW() );

        } 
        catch (Exception e) {
            // Assertion failures are Errors, not Exceptions, so they pass through this catch
            // unchanged. Only unexpected exceptions, such as those from PasswordTool or
            // setupFields, are turned into a failure here.
            fail("Unexpected Exception: " + e.getMessage());
        }
        finally
        {
            // remove our temporary properties file
            new File(propertyFileName).delete();
        }
    }

}
