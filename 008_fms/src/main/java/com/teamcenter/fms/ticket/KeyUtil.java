package com.teamcenter.fms.ticket;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.dss.model.AccessKeyInfo;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.OptionReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides common utilities for handling encryption keys in the FMS code base.
 *
 */
@SuppressWarnings("deprecation")
public final class KeyUtil
{
    /**
     * 128 bit key.
     */
    public static final int KEYBITS_128 = 128;
    /**
     * 192 bit key.
     */
    public static final int KEYBITS_192 = 192;
    /**
     * 256 bit key.
     */
    public static final int KEYBITS_256 = 256;
    /**
     * 128 bit key in bytes.
     */
    private static final int KEYBYTES_128 = KEYBITS_128 / 8;
    /**
     * 192 bit key in bytes.
     */
    private static final int KEYBYTES_192 = KEYBITS_192 / 8;
    /**
     * 256 bit key in bytes.
     */
    private static final int KEYBYTES_256 = KEYBITS_256 / 8;

    /**
     * The default digest name used for signing.
     */
    public static final String DEFAULT_DIGEST = "SHA256";

    private static final int[] ALL_KEYBITS = { KEYBITS_128, KEYBITS_192, KEYBITS_256 };

    // command line option names
    protected static final String OPTION_IMPORT = "-importseckey";
    protected static final String OPTION_DSS_IMPORT = "-importdsscreds";
    protected static final String OPTION_KEYNAME = "-keyname";
    protected static final String OPTION_KEYVALUE = "-keyvalue";
    protected static final String OPTION_KEYSTORE = "-keystore";
    protected static final String OPTION_STOREPASS = "-storepass";
    protected static final String OPTION_ALIAS = "-alias";
    protected static final String OPTION_KEYPASS = "-keypass";
    protected static final String OPTION_OVERWRITE = "-overwrite";
    protected static final String OPTION_KEYFILE = "-k";
    protected static final String OPTION_KEY = "-key";
    protected static final String OPTION_HELP = "-h";

    protected static final String FSCADMIN_PROPERTY_FILE_NAME = "fscadmin.properties";

    // argument values
    private static boolean importseckey = false;
    private static boolean importdsscreds = false;
    private static String keynameField = null;
    private static String keyvalueField = null;
    private static String keystoreField = null;
    private static String storepassField = null;
    private static String aliasField = null;
    private static String keypassField = null;
    private static String keyfileField = null;
    private static String keyField = null;
    private static boolean overwrite = false;

    // common properties
    public static final String PROPERTY_PASSWORD = ".password";
    public static final String PROPERTY_EPASSWORD = ".epassword";

    private static final String DEFAULT_KEYSTORE_FILE = "cloudstoragedev.jceks";
    private static final String DEFAULT_KEYSTORE_PASSWORD = "password";

    // signing properties and prefix
    public static final String PROPERTY_SIGNING_PREFIX = "com.teamcenter.fms.signing.";
    public static final String PROPERTY_KEYSTORE_FILE = PROPERTY_SIGNING_PREFIX + "keystore.file";
    public static final String PROPERTY_STOREPASS = PROPERTY_SIGNING_PREFIX + "keystore" + PROPERTY_PASSWORD;
    public static final String PROPERTY_STOREPASS_ENC = PROPERTY_SIGNING_PREFIX + "keystore" + PROPERTY_EPASSWORD;
    public static final String PROPERTY_SECKEY_ALIAS = PROPERTY_SIGNING_PREFIX + "tickets.alias";
    // dss creds
    private static final String PROPERTY_KEYSTORE_PREFIX =  "com.teamcenter.fms.servercache.";
    private static final String PROPERTY_DSS_KEYSTORE_FILE = PROPERTY_KEYSTORE_PREFIX + "dss.keystore.file";
    private static final String PROPERTY_DSS_STOREPASS_ENC = PROPERTY_KEYSTORE_PREFIX + "dss.keystore" + PROPERTY_EPASSWORD;

    /**
     * Access thru static interface.
     */
    private KeyUtil()
    {

    }

    /**
     * Generate a new key of the given desired strength. For instance, supplying 128, will
     *  return a 128bit (16 byte) key. The key is returned as an ASCII-HEX encoded String
     *  for easier handling.
     *
     * @param keyBits the desired key strength
     *
     * @return an ASCII-HEX encoded String representation of the key, or <code>null</code> for an unsupported strength
     *
     * @throws NoSuchAlgorithmException if the JVM does not support the Rijndael algorithm
     */
    public static String genKey(final int keyBits) throws NoSuchAlgorithmException
    {
        String result = null;
        // Any strength other than 128, 192 or 256 falls through the switch and returns null
        // without generating a key.
        switch (keyBits)
        {
            case KEYBITS_128:
            case KEYBITS_192:
            case KEYBITS_256: result = new String(encodeAsciiHex(getRijndaelKey(keyBits))); break;
        }
        return result;
    }

    /**
     * Encodes the byte array into a char array in hex notation.
     * This encoding is reversible.
     * @param in the bytes to encode
     * @return two lowercase hex characters per input byte
     */
    private static char[] encodeAsciiHex(final byte[] in)
    {
        final int nibbleBits = 4;
        final int nibbleMask = 0xF;
        final char[] nibbleChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

        // Each input byte becomes two chars, so a 16-byte key yields a 32-char string; the output
        // length is always even, which is what asciiHexToByteArray requires to reverse it.
        final char[] out = new char[in.length * 2];

        for (int i = 0; i < in.length; i++)
        {
            // The mask after the shift is needed because Java bytes are signed: for 0xAB, in[i] >>
            // 4 sign-extends to -6, and & 0xF brings it back to 10, giving 'a' rather than an
            // out-of-range index.
            out[i * 2] = nibbleChars[(in[i] >> nibbleBits) & nibbleMask];
            // The low nibble of 0xAB is 0xB, giving 'b', so the byte 0xAB encodes as "ab".
            out[i * 2 + 1] = nibbleChars[in[i] & nibbleMask];
        }
        return out;
    }

    /**
     * Get a new encryption key for the AES algorithm at the desired key strength.
     *
     * @param keyBits the desired key strength
     *
     * @return the actual byte[] key, bytes order not guaranteed.
     *
     * @throws NoSuchAlgorithmException if AES is not an available algorithm
     */
    private static byte[] getRijndaelKey(final int keyBits) throws NoSuchAlgorithmException
    {
        final KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // KeyGenerator.init throws InvalidParameterException for sizes AES does not support;
        // genKey filters these, but genASCIIHEXEncodedKey passes its argument straight through.
        kgen.init(keyBits, new SecureRandom());
        final SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    /**
     * Interface for using the utility directly from the command line.
     * @param args arguments
     */
    public static void main(final String[] args)
    {
        System.exit(internalMain(args));
    }

    /**
     * Main work in utility.
     * @param args the command line arguments
     * @return the return value of the command (0 == success, success == everything was checked out, 1 == failure)
     */
    protected static int internalMain(final String[] args)
    {
        if (args.length == 0)
        {
            usage();
            return 1;
        }

        //
        //*******************
        // Legacy keygen support
        //*******************
        //
        if (args.length == 1)
        {
            try
            {
                if ("all".equalsIgnoreCase(args[0]))
                {
                    // Prints one key per line in order 128, 192, 256 bits, i.e. 32, 48 and 64 hex
                    // chars.
                    for (int i = 0; i < ALL_KEYBITS.length; i++)
                    {
                        System.out.println(genASCIIHEXEncodedKey(ALL_KEYBITS[i]));
                    }
                    return 0;
                }
                else if ("128".equals(args[0]))
                {
                    System.out.println(genASCIIHEXEncodedKey(KEYBITS_128));
                    return 0;
                }
                else if ("192".equals(args[0]))
                {
                    System.out.println(genASCIIHEXEncodedKey(KEYBITS_192));
                    return 0;
                }
                else if ("256".equals(args[0]))
                {
                    System.out.println(genASCIIHEXEncodedKey(KEYBITS_256));
                    return 0;
                }
                else
                {
                    usage();
                    return 1;
                }
            }
            catch (NoSuchAlgorithmException e)
            {
                System.out.println("Encountered exception: " + e.getMessage());
                System.out.println("A Java 1.4.2 JVM is required to run this utility.");
                return 1;
            }
        }

        if (setupImportFields(args) != 0)
        {
            return 1;
        }

        // The secret key import and the DSS credential import are independent; both run in the
        // same invocation when both flags are given, and a failure in the first returns before the
        // second.
        if (importseckey) // importingsecretkey
        {
            //
            // make sure we have all required fields to import
            //
            if (keystoreField == null || storepassField == null || aliasField == null)
            {
                System.out.println("The " + OPTION_IMPORT + " option was passed in, which makes the " + OPTION_KEYSTORE + ", " + OPTION_STOREPASS + ", and " + OPTION_ALIAS + " options or related properties required.");
                usage();
                return 1;
            }

            //
            // make sure only one way to specify the key itself
            //
            if ((keyfileField != null && keyField != null) ||
                (keyfileField == null && keyField == null))
            {
                System.out.println("Exactly one of the " + OPTION_KEYFILE + " or " + OPTION_KEY + " options must be passed in.");
                usage();
                return 1;
            }

            try
            {
                //
                // read in the bytes to import into the keystore
                //
                byte[] thebytes;
                if (keyfileField != null)
                {
                    thebytes = readKeyFile(new File(keyfileField));
                }
                else
                {
                    thebytes = asciiHexToByteArray(keyField);
                }

                //
                // check for valid key sizes
                //
                if (thebytes.length != KEYBYTES_128 &&
                    thebytes.length != KEYBYTES_192 &&
                    thebytes.length != KEYBYTES_256)
                {
                    System.out.println("Invalid number of key bytes passed in.  Must be 16, 24, or 32 bytes.");
                    usage();
                    return 1;
                }

                //
                // create the secret key object and import it
                //
                final SecretKey seckey = new SecretKeySpec(thebytes, "AES");
                importSecretKey(keystoreField, storepassField, aliasField, seckey, keypassField, overwrite);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                usage();
                return 1;
            }
        }

        if (importdsscreds) // importing dss creds as a secret
        {
            // make sure we have all required fields to import
            if (keystoreField == null ||
                storepassField == null ||
                keynameField == null ||
                keyvalueField == null)
            {
                System.out.println("The" + OPTION_DSS_IMPORT + "option was passed in, " +
                                   "which makes the" + OPTION_KEYSTORE + ", " +
                                   OPTION_STOREPASS + "," + OPTION_KEYNAME + "and," + OPTION_KEYVALUE + " options or related properties required.");
                usage();
                return 1;
            }

            try
            {
                // import it
                importDssCreds(keystoreField, storepassField, keynameField, keyvalueField);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                usage();
                return 1;
            }
        }

        return 0;
    }

    /**
     * This interface is used to setup fields necessary to write a key to a keystore.  First the command line will be parsed, then the fscadmin.properties file will be read for any unspecified fields.
     *
     * @param args the command line options.
     *
     * @return <code>0</code> upon success, <code>1</code> for failure
     */
    protected static int setupImportFields(final String[] args)
    {
        // These fields are static and shared, so they are reset before every parse; without it a
        // second internalMain call in the same JVM would inherit flags and values from the
        // previous one.
        importseckey = false;
        importdsscreds = false;
        keystoreField = null;
        storepassField = null;
        keynameField = null;
        keyvalueField = null;
        aliasField = null;
        keypassField = null;
        keyfileField = null;
        keyField = null;
        overwrite = false;

        // read the command line
        if (readCommandLineArgs(args) != 0)
        {
            return 1;
        }

        // read the properties file
        if (readPropertiesFile() != 0)
        {
            return 1;
        }

        // everything was fine
        return 0;
    }

    /**
     * Gets the keystore value.
     *
     * @return <code>String</code> the keystore value.
     */
    protected static String getKeystoreField()
    {
        return keystoreField;
    }

    /**
     * Gets the password value.
     *
     * @return <code>String</code> the password value.
     */
    protected static String getStorepassField()
    {
        return storepassField;
    }

    /**
     * Gets the alias value.
     *
     * @return <code>String</code> the alias value.
     */
    protected static String getAliasField()
    {
        return aliasField;
    }

    /**
     * Gets the key password value.
     *
     * @return <code>String</code> the key password value.
     */
    protected static String getKeypassField()
    {
        return keypassField;
    }

    /**
     * This interface is used to read fields from the command line.
     *
     * @param args the command line options.
     *
     * @return <code>0</code> upon success, <code>1</code> for failure
     */
    protected static int readCommandLineArgs(final String[] args)
    {
        // setup the command line reader
        final OptionReader reader = new OptionReader();
        reader.addValidOption(OPTION_IMPORT, false);
        reader.addValidOption(OPTION_DSS_IMPORT, false);
        reader.addValidOption(OPTION_KEYSTORE, true);
        reader.addValidOption(OPTION_STOREPASS, true);
        reader.addValidOption(OPTION_KEYNAME, true);
        reader.addValidOption(OPTION_KEYVALUE, true);
        reader.addValidOption(OPTION_ALIAS, true);
        reader.addValidOption(OPTION_KEYPASS, true);
        reader.addValidOption(OPTION_OVERWRITE, false);
        reader.addValidOption(OPTION_KEYFILE, true);
        reader.addValidOption(OPTION_KEY, true);
        reader.addValidOption(OPTION_HELP, false);

        // read the command line
        try
        {
            reader.parseArgs(args);
        }
        catch (IllegalArgumentException e)
        {
            // bad command line arguments
            e.printStackTrace();
            usage();
            return 1;
        }

        // get the options
        final Map<String, String> optionValuesMap = reader.getOptionValues();

        // Help wins over every other option: usage is printed and 1 returned even if an import was
        // also requested.
        if (optionValuesMap.containsKey(OPTION_HELP)) // asking for usage
        {
            usage();
            return 1;
        }

        if (optionValuesMap.containsKey(OPTION_IMPORT)) // importingsecretkey
        {
            importseckey = true;
        }

        if (optionValuesMap.containsKey(OPTION_DSS_IMPORT)) // import dss creds
        {
            importdsscreds = true;
        }

        if (optionValuesMap.containsKey(OPTION_OVERWRITE)) // overwrite
        {
            overwrite = true;
        }

        // store all values
        keystoreField = optionValuesMap.get(OPTION_KEYSTORE);
        storepassField = optionValuesMap.get(OPTION_STOREPASS);
        keynameField = optionValuesMap.get(OPTION_KEYNAME);
        keyvalueField = optionValuesMap.get(OPTION_KEYVALUE);
        aliasField = optionValuesMap.get(OPTION_ALIAS);
        keypassField = optionValuesMap.get(OPTION_KEYPASS);
        keyField = optionValuesMap.get(OPTION_KEY);
        keyfileField = optionValuesMap.get(OPTION_KEYFILE);

        return 0;
    }

    /**
     * This interface is used to read fields from fscadmin.properties.
     *
     * @return <code>0</code> upon success, <code>1</code> for failure
     */
    @SuppressWarnings("resource")
    private static int readPropertiesFile()
    {
        FileInputStream in = null;
        String estorepass;
        String ekeypass;

        try
        {
            // Layering on top of the current system properties and then installing the result
            // means values from fscadmin.properties override JVM properties of the same name and
            // stay visible to the rest of the process after this call.
            final Properties properties = new Properties(System.getProperties());
            in = new FileInputStream(FSCADMIN_PROPERTY_FILE_NAME);
            properties.load(in);
            System.setProperties(properties);
            in.close();
            in = null;

            // Each field is filled from properties only when the command line left it null, so
            // command line options always win over the properties file.
            if (keystoreField == null) // keystore
            {
                keystoreField = System.getProperty(PROPERTY_KEYSTORE_FILE);
            }

            if (storepassField == null) // password
            {
                // The encrypted password property takes precedence over the plain one; if it is
                // present but fails to decrypt, this returns failure instead of falling back to
                // the plain value.
                estorepass = System.getProperty(PROPERTY_STOREPASS_ENC);
                if (estorepass != null)
                {
                    try
                    {
                        storepassField = PasswordTool.decrypt(estorepass);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return 1;
                    }
                }
                else
                {
                    storepassField = System.getProperty(PROPERTY_STOREPASS);
                }
            }

            if (aliasField == null) // alias
            {
                aliasField = System.getProperty(PROPERTY_SECKEY_ALIAS);
            }

            // The key password property name is built from the alias, e.g. alias "tickets" reads
            // "com.teamcenter.fms.signing.tickets.epassword", so it can only be found once an
            // alias is known from either source.
            if (aliasField != null && keypassField == null) // keypass
            {
                ekeypass = System.getProperty(PROPERTY_SIGNING_PREFIX + aliasField + PROPERTY_EPASSWORD);
                if (ekeypass != null)
                {
                    try
                    {
                        keypassField = PasswordTool.decrypt(ekeypass);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return 1;
                    }
                }
                else
                {
                    keypassField = System.getProperty(PROPERTY_SIGNING_PREFIX + aliasField + PROPERTY_PASSWORD);
                }
            }
        }
        catch (FileNotFoundException e)
        {
            // this may be normal when reading from the command line
            // pass
        }
        catch (IOException ioe)
        {
            System.out.println("Unexpected IOException reading " + "fscadmin.properties" + " - " + ioe.getMessage());
            return 1;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    // ignore
                }
            }
        }

        return 0;
    }

    /**
     * Command usage info. Prints usage info to STDOUT
     */
    private static void usage()
    {
        System.out.println("Legacy options: (only supported one argument)");
        System.out.println("  keygen [128 |192 | 256 | all]");
        System.out.println();
        System.out.println("Used in this fashion, keygen generates strong encryption keys for use in the FMS encryption algorithms.");
        System.out.println("The desired keybits must be supplied on the command line.");
        System.out.println("Valid keybits are 128, 192, and 256");
        System.out.println("The output is an ASCII-HEX representation of the key.");
        System.out.println();
        System.out.println("New options: (if -importseckey is not specified, assume legacy args)");
        System.out.println("New options: " + OPTION_DSS_IMPORT + " " + OPTION_KEYNAME + " " + OPTION_KEYVALUE);
        System.out.println("  keygen " + OPTION_DSS_IMPORT + " " + OPTION_KEYSTORE + " keystorefilename " + OPTION_STOREPASS + " keystore.password " + OPTION_KEYNAME + " keyname " + OPTION_KEYVALUE + " keyvalue");
        System.out.println(OPTION_KEYNAME + " and "+ OPTION_KEYVALUE + " are required");
        System.out.println("  keygen " + OPTION_IMPORT + " " + OPTION_KEYSTORE + " keystorefilename " + OPTION_STOREPASS + " keystore.password " + OPTION_ALIAS + " alias [" + OPTION_OVERWRITE + "] [" + OPTION_KEYPASS + " key.password] [[" + OPTION_KEYFILE + " keyfile] | [" + OPTION_KEY + " asciihexkey]]");
        System.out.println("keystorefilename must end in .jceks (SecretKeys can only be stored in jceks keystores)");
        System.out.println("[" + OPTION_KEYPASS + " key.password] is optional (defaults to storepass value)");
        System.out.println("[" + OPTION_OVERWRITE + "] is optional, by default will not allow overwriting an existing key");
        System.out.println("Either [" + OPTION_KEYFILE + " keyfile] or [" + OPTION_KEY + " asciihexkey] are required");
    }

    /**
     * Generate a new key of the given desired strength. For instance, supplying 128, will
     *  return a 128bit (16 byte) key. The key is returned as ASCII-HEX encoded characters
     *  for easier handling.
     *
     * @param bits the desired key strength
     *
     * @return an ASCII-HEX encoded char array representation of the key
     *
     * @throws NoSuchAlgorithmException if the JVM does not support the Rijndael algorithm
     */
    protected static char[] genASCIIHEXEncodedKey(final int bits) throws NoSuchAlgorithmException
    {
        return encodeAsciiHex(getRijndaelKey(bits));
    }

    /**
     * This command returns a byte array from an ASCII-HEX representation of a key.  It is used when reading the file given to -k.
     *
     * @param keyFile the file to read the key from.
     *
     * @return the byte array representation of the key.
     *
     * @throws IOException if an unexpected end of file occurs
     * @throws NumberFormatException if the key is in an invalid format
     */
    @SuppressWarnings("resource")
    public static byte[] readKeyFile(final File keyFile) throws IOException
    {
        if (!keyFile.isFile())
        {
            throw new FileNotFoundException(keyFile.getAbsolutePath());
        }

        LineNumberReader fr = null;
        try
        {
            fr = new LineNumberReader(new InputStreamReader(
                new FileInputStream(keyFile), "UTF-8"));

            // we want the first line of the key file, we don't concern ourselves with comment lines
            String line;
            do
            {
                line = fr.readLine();
                if (line == null)
                {
                    throw new IOException("Unexpected EOF");
                }
                line = line.trim();
            }
            while (line.length() <= 0 || line.charAt(0) == '#');

            // we have our line, now parse into bytes
            if (line.length() % 2 > 0)
            {
                throw new NumberFormatException("Error reading key file: " + keyFile.getAbsolutePath() + ", key lengths must be divisible by 2 (ascii hex values are parsed into bytes in pairs)");
            }

            return asciiHexToByteArray(line);
        }
        finally
        {
            if (fr != null) // close it
            {
                try
                {
                    fr.close();
                }
                catch (IOException e)
                {
                    //ignore
                }
            }
        }
    }

    /**
     * This interface converts an ASCII-HEX string into its corresponding byte array.
     *
     * @param asciihexStr the ASCII-HEX string to convert.
     *
     * @return the byte array representation of the given string.
     *
     * @throws NumberFormatException if the string can not be parsed.
     */
    public static byte[] asciiHexToByteArray(final String asciihexStr) throws NumberFormatException
    {
        //
        // MUST be base 16
        //
        final int hexradix = 16;

        //
        // must be broken up into 2 character chunks
        //
        if (asciihexStr.length() % 2 > 0)
        {
            // the value itself is key material, so it is left out of the message
            throw new NumberFormatException("Error converting key of length " + asciihexStr.length() + ", key lengths must be divisible by 2 (ascii hex values are parsed into bytes in pairs)");
        }

        // An empty string passes the even-length check and yields a zero-length array; callers
        // that need a key size must check the length themselves, as internalMain does.
        final byte[] bytes = new byte[asciihexStr.length() / 2];
        // split into 2 character chunks (based on key length checks above, this will be OK)
        for (int i = 0; i < asciihexStr.length() / 2; i++)
        {
            // Short.parseShort accepts 0 to 255 for a two-char hex pair, and the (byte) cast wraps
            // values above 127 into the negative range: "ff" parses as 255 and becomes -1.
            // Byte.parseByte would reject those values, so it cannot replace this call.
            bytes[i] = (byte)Short.parseShort(asciihexStr.substring(i * 2, (i * 2) + 2), hexradix);
        }
        return bytes;
    }

    /**
     * This interface uses the given <code>PrivateKey</code> to generate a <code>SignatureFormat</code> for the given data using the algorithm formed from the digest and the key's algorithm (e.g. SHA256withRSA).
     *
     * @param alias the keystore alias from which the private key was gotten.
     * @param data the data to sign.
     * @param digest the digest to use in the signing operation.
     * @param signkey the key used to sign the data.
     *
     * @return the <code>SignatureFormat</code> with the signature information in it.
     *
     * @throws NoSuchAlgorithmException if an unknown digest or algorithm is specified.
     * @throws InvalidKeyException if an invalid key is passed in.
     * @throws SignatureException if the signature initialization or signing throws an exception.
     */
    public static SignatureFormat sign(final String alias, final byte[] data, final String digest, final PrivateKey signkey)
        throws NoSuchAlgorithmException, InvalidKeyException, SignatureException
    {
        // The algorithm name is formed from the digest and the key's own algorithm, e.g.
        // DEFAULT_DIGEST with an RSA key gives "SHA256withRSA".
        final Signature signer = Signature.getInstance(digest + "with" + signkey.getAlgorithm());
        signer.initSign(signkey);
        signer.update(data);

        // signer.getAlgorithm() is stored with the signature so verify can rebuild the same
        // Signature instance from it.
        return SignatureFormat.getSignatureFormat(alias, signer.getAlgorithm(), signer.sign());
    }

    /**
     * This interface uses the public key of the given <code>Certificate</code> to verify the given <code>SignatureFormat</code>.
     *
     * @param data the data to verify the signature against.
     * @param sig the signature format information to verify with
     * @param cert the certificate to verify the signatures with.
     *
     * @return <code>true</code> if the signature is valid, <code>false</code> otherwise.
     *
     * @throws NoSuchAlgorithmException if an unknown digest or algorithm is specified.
     * @throws InvalidKeyException if an invalid key is passed in.
     * @throws SignatureException if an invalid signature is passed in.
     */
    public static boolean verify(final byte[] data, final SignatureFormat sig, final Certificate cert) throws NoSuchAlgorithmException, InvalidKeyException, SignatureException
    {
        // make sure the signature is even appropriate for this cert
        // this is a simple check to make sure we don't call verify
        //  when the algorithms cannot match
        if (!sig.getAlgorithm().endsWith(cert.getPublicKey().getAlgorithm()))
        {
            return false;
        }

        final Signature verifier = Signature.getInstance(sig.getAlgorithm());

        verifier.initVerify(cert.getPublicKey());
        verifier.update(data);

        return verifier.verify(sig.getSignedData());
    }

    /**
     * This method will read keys and certificates from the keystore named by the signing
     *  keystore system properties, using the key passwords configured for the given aliases.
     *
     * @param  allAliases  The aliases whose key passwords are read from the system properties.
     * @param secretKeys  Output Map to load all the keys into, mapped with keystore alias.  This method will not <code>clear</code> the <code>Map</code>.  This can be <code>null</code> if you don't care about any association of key to alias.
     * @param privateKeys Output Map to load all the keys into, mapped with keystore alias.  This method will not <code>clear</code> the <code>Map</code>.  This can be <code>null</code> if you don't care about any association of key to alias.
     * @param certs Output Map to load all the certificates into, mapped with keystore alias.  This method will not <code>clear</code> the <code>Map</code>.  This can be <code>null</code> if you don't care about any association of certificate to alias.
     *
     * @throws FMSException if the keystore file or keystore password property is missing
     * @throws InvalidKeyException if a password cannot be decrypted
     * @throws NoSuchAlgorithmException if the algorithm to verify a stored certificate is unknown
     * @throws NoSuchPaddingException if the javax.crypto interface throws the exception
     * @throws IllegalBlockSizeException if a password cannot be decrypted
     * @throws BadPaddingException if a password cannot be decrypted
     * @throws java.security.KeyStoreException if the keystore itself is corrupt
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading the keystore file from disk
     */
    public static void readKeystoreFromProperties(final Set<String> allAliases, final Map<String, SecretKey> secretKeys, final Map<String, PrivateKey> privateKeys, final Map<String, Certificate> certs)
        throws FMSException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException,
        IllegalBlockSizeException, BadPaddingException, KeyStoreException, CertificateException, IOException
    {
        // get the keystore filename
        final String keystoreFileName = System.getProperty(PROPERTY_KEYSTORE_FILE);
        // Both a missing and an empty property are treated as absent.
        if (keystoreFileName == null || keystoreFileName.length() == 0)
        {
            throw new FMSException("Unable to load signing keystore - missing '" + PROPERTY_KEYSTORE_FILE + "' property value.");
        }
        // get the keystore password
        final String keystoreEPassword = System.getProperty(PROPERTY_STOREPASS_ENC);
        String keystorePassword;
        // An encrypted keystore password takes precedence over the plain property; an empty
        // decrypted result is rejected just below.
        if (keystoreEPassword != null)
        {
            keystorePassword = PasswordTool.decrypt(keystoreEPassword);
        }
        else
        {
            keystorePassword = System.getProperty(PROPERTY_STOREPASS);
        }
        if (keystorePassword == null || keystorePassword.length() == 0)
        {
            throw new FMSException("Unable to load signing keystore, missing '" + PROPERTY_STOREPASS +
                                   "' or '" + PROPERTY_STOREPASS_ENC + "' property value.");
        }

        // iterate through all aliases we are currently using and load their password if set
        final Map<String, String> keypasswords = new HashMap<String, String>();
        String epassword;
        String ePasswordProp;
        String passwordProp;
        // Aliases with no password property are left out of the map, so readKeystore falls back to
        // the keystore password for them.
        for (String alias : allAliases)
        {
            ePasswordProp = PROPERTY_SIGNING_PREFIX + alias + PROPERTY_EPASSWORD;
            epassword = System.getProperty(ePasswordProp);
            // Unlike readPropertiesFile, an empty encrypted value here falls through to the plain
            // password property.
            if(epassword != null && epassword.length() > 0)
            {
                keypasswords.put(alias, PasswordTool.decrypt(epassword));
            }
            else
            {
                passwordProp = PROPERTY_SIGNING_PREFIX + alias + PROPERTY_PASSWORD;
                final String password = System.getProperty(passwordProp);
                if(password != null && password.length() > 0)
                {
                    keypasswords.put(alias, password);
                }
            }
        }

        // now use our static method to load the keystore to do the actual work
        readKeystore(keystoreFileName, keystorePassword, keypasswords, secretKeys, privateKeys, certs);
    }

    /**
     * This method will read secret keys, private keys and certificates from the given keystore file.
     *
     * @param keystoreFileName The name of the keystore file.
     * @param keystorePassword The password to the keystore file, also used for keys without a specific password.
     * @param keypasswords Passwords specific to each key associated with the map key value
     * @param secretKeys  Output Map to load all the secret keys into, mapped with keystore alias.  This method will not <code>clear</code> the <code>Map</code>.  This can be <code>null</code> if you don't care about any association of key to alias.
     * @param privateKeys Output Map to load all the private keys into, mapped with keystore alias.  This method will not <code>clear</code> the <code>Map</code>.  This can be <code>null</code> if you don't care about any association of key to alias.
     * @param certs Output Map to load all the certificates into, mapped with keystore alias.  This method will not <code>clear</code> the <code>Map</code>.  This can be <code>null</code> if you don't care about any association of certificate to alias.
     *
     * @throws KeyStoreException if the keystore itself is corrupt
     * @throws NoSuchAlgorithmException if the algorithm to verify a stored certificate is unknown
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading the keystore file from disk
     */
    public static void readKeystore(final String keystoreFileName, final String keystorePassword,
        final Map<String, String> keypasswords, final Map<String, SecretKey> secretKeys, final Map<String, PrivateKey> privateKeys, final Map<String, Certificate> certs)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        FileInputStream fis = null;
        KeyStore keystore;
        Enumeration<String> entryEnum;

        try
        {
            // get an instance of the proper type
            keystore = getKeystoreInstance(keystoreFileName);

            fis = new FileInputStream(keystoreFileName);
            keystore.load(fis, keystorePassword.toCharArray());

            // The stream is closed in the finally below before the aliases are walked; this works
            // because load has already read the whole keystore into memory.
            entryEnum = keystore.aliases();
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // read all the keys and certs; a failing entry is reported and skipped
        while (entryEnum.hasMoreElements())
        {
            try
            {
                final String alias = entryEnum.nextElement();

                // get either the private key entry, the secret key entry or the cert entry at this alias
                if (keystore.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class))
                {
                    // get the password for that key, if none, use the global one
                    String password = keypasswords.get(alias);
                    if (password == null)
                    {
                        password = keystorePassword;
                    }

                    final KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) keystore
                        .getEntry(alias, new KeyStore.PasswordProtection(password.toCharArray()));
                    if (privateKeyEntry == null)
                    {
                        // this means this entry doesn't have a private key, try the next alias
                        continue;
                    }

                    final PrivateKey privateKey = privateKeyEntry.getPrivateKey();
                    final Certificate cert = privateKeyEntry.getCertificate();
                    // check that the certificate verifies with its own public key
                    cert.verify(cert.getPublicKey());

                    // store off the key in our map
                    if (privateKeys != null)
                    {
                        privateKeys.put(alias, privateKey);
                    }
                    // store off the cert in our map
                    if (certs != null)
                    {
                        certs.put(alias, cert);
                    }
                }
                else if (keystore.entryInstanceOf(alias, KeyStore.SecretKeyEntry.class))
                {
                    // get the password for that key, if none, use the global one
                    String password = keypasswords.get(alias);
                    if (password == null)
                    {
                        password = keystorePassword;
                    }

                    final KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keystore
                            .getEntry(alias, new KeyStore.PasswordProtection(password.toCharArray()));
                    if (secretKeyEntry == null)
                    {
                        // this means this entry doesn't have a secret key, try the next alias
                        continue;
                    }

                    final SecretKey secretKey = secretKeyEntry.getSecretKey();

                    if (secretKeys != null)
                    {
                        secretKeys.put(alias, secretKey);
                    }
                }
                else if (keystore.entryInstanceOf(alias, KeyStore.TrustedCertificateEntry.class))
                {
                    // only a trusted cert is present, so just save the cert off
                    final KeyStore.TrustedCertificateEntry trustedCertEntry = (KeyStore.TrustedCertificateEntry) keystore.getEntry(alias, null);
                    if (trustedCertEntry == null)
                    {
                        // this means this entry claims to be this type of entry, but isn't for some reason, just try the next alias
                        continue;
                    }

                    final Certificate cert = trustedCertEntry.getTrustedCertificate();
                    // Same self-signed check as for private key entries; a certificate that fails
                    // it is not added to certs.
                    cert.verify(cert.getPublicKey());

                    // store off the cert in our map
                    if (certs != null)
                    {
                        certs.put(alias, cert);
                    }
                }
            }
            catch (InvalidKeyException e)
            {
                e.printStackTrace();
            }
            catch (UnrecoverableEntryException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchProviderException e)
            {
                e.printStackTrace();
            }
            catch (SignatureException e)
            {
                e.printStackTrace();
            }
            catch (KeyStoreException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
            catch (CertificateException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method will import a SecretKey into the given keystore at the given alias and password.
     *
     * @param keystoreFileName The name of the keystore file, should end in JCEKS for the proper type of keystore.
     * @param keystorePassword The password to the keystore file or this method will throw an exception.
     * @param alias The "name" of the key entry to set.
     * @param key The SecretKey to store in the keystore.
     * @param keypassword The password to write to the keystore file for this key or the keystorePassword will be used.
     * @param allowReplacement if <code>false</code> an exception will be thrown if the key in the keystore would be replaced by this operation.
     *
     * @throws KeyStoreException if the keystore itself is corrupt
     * @throws NoSuchAlgorithmException if the keystore contains an unknown algorithm on disk
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading/writing the keystore file from/to disk
     *
     * @see #getPrivateKey(String, String, String, String)
     */
    public static void importSecretKey(final String keystoreFileName, final String keystorePassword,
        final String alias, final SecretKey key, final String keypassword, final boolean allowReplacement)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        // make sure the arguments are all ok
        if (keystoreFileName == null || keystoreFileName.length() == 0
            || keystorePassword == null || keystorePassword.length() == 0
            || alias == null || alias.length() == 0
            || key == null)
        {
            throw new IllegalArgumentException("Required argument was null or empty");
        }

        String keypasswordtouse;
        // A null key password means the key is protected with the keystore password; an empty
        // string is not replaced and is used as given.
        if (keypassword != null)
        {
            keypasswordtouse = keypassword;
        }
        else
        {
            keypasswordtouse = keystorePassword;
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try
        {
            final KeyStore keystore = getKeystoreInstance(keystoreFileName);

            // load the keystore only if it exists, otherwise start with an empty one
            if (new File(keystoreFileName).exists())
            {
                fis = new FileInputStream(keystoreFileName);
                keystore.load(fis, keystorePassword.toCharArray());
            }
            else
            {
                keystore.load(null, keystorePassword.toCharArray());
            }

            // When replacement is not allowed, any existing entry at this alias blocks the import,
            // whatever its type.
            if (!allowReplacement && keystore.containsAlias(alias))
            {
                throw new IllegalArgumentException("Not allowed to replace existing keystore alias.");
            }

            // set in an entry
            keystore.setEntry(alias, new KeyStore.SecretKeyEntry(key), new KeyStore.PasswordProtection(keypasswordtouse.toCharArray()));

            // write the keystore to disk
            fos = new FileOutputStream(keystoreFileName);

            // The whole keystore is rewritten, including entries that were only loaded, under the
            // same store password.
            keystore.store(fos, keystorePassword.toCharArray());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method will store the given value as a PBE SecretKey in the given keystore under the given name,
     *  protected by the keystore password.
     *
     * @param keystoreFileName The name of the keystore file, should end in JCEKS for the proper type of keystore.
     * @param keystorePassword The password to the keystore file or this method will throw an exception.
     * @param keyName The "name" of the key entry to set.
     * @param keyValue The value to store as a secret key in the keystore.
     *
     * @throws KeyStoreException if the keystore itself is corrupt
     * @throws NoSuchAlgorithmException if the keystore contains an unknown algorithm on disk
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading/writing the keystore file from/to disk
     * @throws InvalidKeySpecException if an error occurs during generating the secret key
     *
     * @see #getSecretKey(String, String, String, String)
     */
    public static void importDssCreds(final String keystoreFileName, final String keystorePassword,
        final String keyName, final String keyValue)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeySpecException
    {
        // make sure the arguments are all ok
        if (keystoreFileName == null || keystoreFileName.length() == 0
            || keystorePassword == null || keystorePassword.length() == 0
            || keyName == null || keyName.length() == 0
            || keyValue == null || keyValue.length() == 0)
        {
            throw new IllegalArgumentException("Required argument was null or empty");
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try
        {
            final KeyStore keystore = getKeystoreInstance(keystoreFileName);

            // load the keystore only if it exists, otherwise start with an empty one
            if (new File(keystoreFileName).exists())
            {
                fis = new FileInputStream(keystoreFileName);
                keystore.load(fis, keystorePassword.toCharArray());
            }
            else
            {
                keystore.load(null, keystorePassword.toCharArray());
            }

            // DSS entries are always protected with the keystore password; there is no separate
            // key password.
            final KeyStore.PasswordProtection keyStorePP = new KeyStore.PasswordProtection(keystorePassword.toCharArray());

            // The "PBE" factory wraps the value's chars as a secret key so arbitrary text can be
            // kept in a SecretKeyEntry; storing such entries requires a JCEKS keystore, hence the
            // .jceks naming rule.
            final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBE");
            final SecretKey generatedSecret = factory.generateSecret(new PBEKeySpec(keyValue.toCharArray()));

            // setEntry replaces any existing entry with this name; there is no overwrite guard
            // here, unlike importSecretKey.
            keystore.setEntry(keyName, new KeyStore.SecretKeyEntry(generatedSecret), keyStorePP);

            // write the keystore to disk
            fos = new FileOutputStream(keystoreFileName);

            keystore.store(fos, keystorePassword.toCharArray());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method will import the access and secret keys into given keystore.
     * If access key and secret key exists in the key store the same will be overwritten.
     *
     * @param accessKeyInfo The <code>AccessKeyInfo</code> containing the access and secret keys.
     * @param fscId The <code>String</code> containing the FSC ID, or <code>null</code> to use the default development keystore.
     *
     * @throws KeyStoreException if the keystore itself is corrupt
     * @throws NoSuchAlgorithmException if the keystore contains an unknown algorithm on disk
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading/writing the keystore file from/to disk
     * @throws InvalidKeySpecException if an error occurs during generating the secret key
     * @throws IllegalArgumentException if either of the parameters is not valid.
     * @throws GeneralSecurityException if an error occurs reading the password.
     *
     * @see #getSecretKey(String, String, String, String)
     */
    public static void updateDssKeys(final AccessKeyInfo accessKeyInfo, final String fscId)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, InvalidKeySpecException,
        GeneralSecurityException
    {
        final String keystoreFileName;
        final String keystorePassword;

        // A null fscId selects the fixed default keystore file and password instead of FSC
        // properties.
        if (null == fscId)
        {
            keystoreFileName = DEFAULT_KEYSTORE_FILE;
            keystorePassword = DEFAULT_KEYSTORE_PASSWORD;
        }
        else
        {
            // This loads the FSC's properties into system properties, which is where the two reads
            // below look.
            FMSConfigManager.readFSCProperties(fscId);
            keystoreFileName = System.getProperty(PROPERTY_DSS_KEYSTORE_FILE);
            if (keystoreFileName == null)
            {
                throw new IllegalArgumentException(PROPERTY_DSS_KEYSTORE_FILE + " is required.");
            }

            final String encryptedKeystorePassword = System.getProperty(PROPERTY_DSS_STOREPASS_ENC);
            if (null == encryptedKeystorePassword)
            {
                throw new IllegalArgumentException(PROPERTY_DSS_STOREPASS_ENC + " is required.");
            }

            // Only the encrypted password property is accepted here; a plain password property is
            // not consulted.
            keystorePassword = PasswordTool.decrypt(encryptedKeystorePassword);
        }

        // make sure all the arguments are all ok
        if (keystoreFileName == null || keystoreFileName.length() == 0
            || keystorePassword == null || keystorePassword.length() == 0
            || accessKeyInfo == null
            || accessKeyInfo.getObjectGUID() == null || accessKeyInfo.getObjectGUID().length() == 0
            || accessKeyInfo.getSecretAccessKey() == null || accessKeyInfo.getSecretAccessKey().length() == 0)
        {
            throw new IllegalArgumentException("Required argument was null or empty");
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try
        {
            final KeyStore keystore = getKeystoreInstance(keystoreFileName);

            // load the keystore, only if it exists. If we are creating the keystore first time we don't need to load an existing keystore
            if (new File(keystoreFileName).exists())
            {
                fis = new FileInputStream(keystoreFileName);
                keystore.load(fis, keystorePassword.toCharArray());
            }
            else
            {
                keystore.load(null, keystorePassword.toCharArray());
            }

            final KeyStore.PasswordProtection keyStorePP = new KeyStore.PasswordProtection(
                keystorePassword.toCharArray());

            final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBE");
            final SecretKey generatedSecret1 = factory.generateSecret(new PBEKeySpec(accessKeyInfo.getObjectGUID()
                .toCharArray()));

            final SecretKey generatedSecret2 = factory.generateSecret(new PBEKeySpec(accessKeyInfo
                .getSecretAccessKey().toCharArray()));

            // Both entries use fixed names and replace any existing entries of the same name.
            keystore.setEntry("10001.access_key_id", new KeyStore.SecretKeyEntry(generatedSecret1), keyStorePP);
            keystore.setEntry("10001.secret_access_key", new KeyStore.SecretKeyEntry(generatedSecret2),
                keyStorePP);

            // write the keystore to disk
            fos = new FileOutputStream(keystoreFileName);

            keystore.store(fos, keystorePassword.toCharArray());
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (final IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (final IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method will return the correct implementation of a keystore based on the filename extension.
     *
     * @param keystoreFileName The filename of the keystore, based on the extension, one of JKS, JCEKS, or PKCS12 will be returned.
     *
     * @return the <code>KeyStore</code> object that can be used to read from the keystore file.
     *
     * @throws KeyStoreException if the keystore does not support the given algorithm.
     */
    private static KeyStore getKeystoreInstance(final String keystoreFileName) throws KeyStoreException
    {
        String keystoretype;
        // get the proper type of keystore to load from disk
        final String uppername = keystoreFileName.toUpperCase();
        // Matching is by suffix only, case-insensitive: "keys.jceks" and "KEYS.JCEKS" both select
        // JCEKS, while any other name, including ".p12", falls back to JKS.
        if (uppername.endsWith("JCEKS"))
        {
            keystoretype = "JCEKS";
        }
        else if (uppername.endsWith("PKCS12"))
        {
            keystoretype = "PKCS12";
        }
        else
        {
            keystoretype = "JKS";
        }

        return KeyStore.getInstance(keystoretype);
    }

    /**
     * This method will read a private key from the given keystore at the given alias and password.
     *
     * @param keystoreName The filename of the keystore.
     * @param keystorepassword The password to the keystore file.
     * @param alias The "name" of the key to return.
     * @param certpassword The password to the private key entry, or <code>null</code> to use the keystore password.
     *
     * @return the <code>PrivateKey</code> object from the keystore or <code>null</code> if the given alias does not exist or is not a private key
     *
     * @throws KeyStoreException if the keystore itself is corrupt
     * @throws NoSuchAlgorithmException if the algorithm to verify a stored certificate is unknown
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading the keystore file from disk
     * @throws UnrecoverableKeyException if the key cannot be recovered, e.g. because of a wrong password
     *
     * @see #getSecretKey(String, String, String, String)
     */
    public static PrivateKey getPrivateKey(final String keystoreName, final String keystorepassword, final String alias, final String certpassword)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException
    {
        FileInputStream fis = null;

        String keypasswordtouse;
        if (certpassword != null)
        {
            keypasswordtouse = certpassword;
        }
        else
        {
            keypasswordtouse = keystorepassword;
        }

        try
        {
            // get an instance of the proper type
            KeyStore ks = getKeystoreInstance(keystoreName);

            fis = new FileInputStream(keystoreName);
            ks.load(fis, keystorepassword.toCharArray());

            // getKey returns null for an unknown alias, and the instanceof check maps both that
            // and a non-private key to a null return; a wrong password throws instead.
            final Key key = ks.getKey(alias, keypasswordtouse.toCharArray());
            if (!(key instanceof PrivateKey))
            {
                return null;
            }

            return (PrivateKey)key;
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method will read a SecretKey from the given keystore at the given alias and password.
     *
     * @param keystoreName The filename of the keystore.
     * @param keystorepassword The password to the keystore file.
     * @param alias The "name" of the key to return.
     * @param certpassword The password to the key entry, or <code>null</code> to use the keystore password.
     *
     * @return the <code>SecretKey</code> object from the keystore or <code>null</code> if the given alias does not exist or is not a secret key
     *
     * @throws KeyStoreException if the keystore itself is corrupt
     * @throws NoSuchAlgorithmException if the keystore contains an unknown algorithm on disk
     * @throws CertificateException if a certificate on disk is invalid
     * @throws IOException if an error occurs reading the keystore file from disk
     * @throws UnrecoverableKeyException if the key cannot be recovered, e.g. because of a wrong password
     *
     * @see #getPrivateKey(String, String, String, String)
     */
    public static SecretKey getSecretKey(final String keystoreName, final String keystorepassword, final String alias, final String certpassword)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException
    {
        FileInputStream fis = null;

        String keypasswordtouse;
        if (certpassword != null)
        {
            keypasswordtouse = certpassword;
        }
        else
        {
            keypasswordtouse = keystorepassword;
        }

        try
        {
            // get an instance of the proper type
            KeyStore ks = getKeystoreInstance(keystoreName);

            fis = new FileInputStream(keystoreName);
            ks.load(fis, keystorepassword.toCharArray());

            // Null alias lookups and entries of another key type both return null here; only a bad
            // password or corrupt entry throws.
            final Key key = ks.getKey(alias, keypasswordtouse.toCharArray());
            if (!(key instanceof SecretKey))
            {
                return null;
            }

            return (SecretKey)key;
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
}
