package com.teamcenter.fms.dss.utils;

import com.teamcenter.fms.config.FMSConfigManager;
import com.teamcenter.fms.ticket.PasswordTool;
import com.teamcenter.fms.util.FMSException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.xml.bind.DatatypeConverter;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.impl.EnglishReasonPhraseCatalog;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A utility class for loading the DSS configuration properties to interact
 * with the Teamcenter Date Service Store and cloud service.
 *
 */
public class DssUtil {
	
	private final static String DEFAULT_KEYSTORE_FILE = "cloudstoragedev.jceks";
	private final static String DEFAULT_KEYSTORE_PASSWORD = "password";
    private final static String PROPERTY_EPASSWORD = ".epassword";
    private final static String PROPERTY_KEYSTORE_PREFIX = "com.teamcenter.fms.servercache.";
    private final static String PROPERTY_KEYSTORE_FILE = PROPERTY_KEYSTORE_PREFIX + "dss.keystore.file";
    private final static String PROPERTY_STOREPASS_ENC = PROPERTY_KEYSTORE_PREFIX + "dss.keystore.epassword";
    private final static String SERVICE_USERNAME_REGEX = "^[A-Za-z0-9]\\w+$";
	
	/**
	 * A static method to read a JSON configuration file into a HashMap for use.
	 * 
	 * @param String path
	 * 
	 * @return HashMap<String, Object> json
	 * 
	 * @throws IllegalArgumentException
	 * @throws IOException
	 * @throws JSONException
	 * @throws NoSuchFileException
	 */
	public static HashMap<String, Object> readJsonConfig(String path)
			throws IllegalArgumentException, IOException, JSONException, NoSuchFileException {
		HashMap<String, Object> hashMap = new HashMap<>();
		File configFile = new File(path);
		if (!configFile.exists()) {
			throw new NoSuchFileException(path + " does not exists.");
		}
		String absoluteFilePath = new File(path).getAbsolutePath();
		String readText = new String(Files.readAllBytes(Paths.get(absoluteFilePath)), StandardCharsets.UTF_8);
		// Carriage returns and line feeds are removed before parsing. Line breaks inside JSON
		// string values are removed as well.
		readText = readText.replaceAll("\\r", "");
		readText = readText.replaceAll("\\n", "");
		JSONObject configObj = new JSONObject(readText);
		
		// getString throws JSONException when a key is missing or is not a string, so all four
		// keys are required.
		String accountId = configObj.getString("ACCOUNT_ID");
		String userId = configObj.getString("USER_ID");
		String accessKey = configObj.getString("ACCESS_KEY_ID");
		String secretAccessKey = configObj.getString("SECRET_ACCESS_KEY");
		
		// Only the two secret values are checked for being empty or containing the CHANGE_ME
		// placeholder. The account and user ids are taken as they are.
		if (!(isValidString(accessKey) && isValidString(secretAccessKey))) {
			throw new IllegalArgumentException("Access key is not a valid string.");
		}
		hashMap.put("ACCOUNT_ID", accountId);
		hashMap.put("USER_ID", userId);
		hashMap.put("ACCESS_KEY_ID", accessKey);
		hashMap.put("SECRET_ACCESS_KEY", secretAccessKey);
		return hashMap;
	}
	
	/**
     * Read from the keystore into a HashMap
     *
     * @param String cloudServiceId
     * @param String fscId
     * @return HashMap<String, Object>
     * @throws IllegalArgumentException
     * @throws IOException
     * @throws GeneralSecurityException
     */
	public static HashMap<String, Object> readKeyStore(String cloudServiceId, String fscId) 
			throws IllegalArgumentException, IOException, GeneralSecurityException  {
		HashMap<String, Object> hashMap = new HashMap<>();
		String keystoreFileName = null;
		String keystorePassword = null;
		
		if (fscId == null) {
			// Without an FSC id, the built-in default keystore file and password are used, and the
			// FSC properties are not read.
			keystoreFileName = DEFAULT_KEYSTORE_FILE;
			keystorePassword = DEFAULT_KEYSTORE_PASSWORD;
		} else {
			FMSConfigManager.readFSCProperties(fscId);
			// This lookup only works after readFSCProperties has run, because that call must
			// populate the system properties first.
			keystoreFileName = System.getProperty(PROPERTY_KEYSTORE_FILE);
			if (keystoreFileName == null) {
				throw new IllegalArgumentException(PROPERTY_KEYSTORE_FILE + " is required.");
			}
			
			String encryptedKeystorePassword = System.getProperty(PROPERTY_STOREPASS_ENC);
			
			if (encryptedKeystorePassword == null) {
				throw new IllegalArgumentException(PROPERTY_STOREPASS_ENC + " is required.");
			}
			// The store password is kept encrypted in the properties and is decrypted here. A null
			// result is rejected by the check below.
			keystorePassword = PasswordTool.decrypt(encryptedKeystorePassword);
		}
		
		// A null keystore password is reported with the same "Cloud Service ID" message as a null
		// service id.
		if (keystorePassword == null || cloudServiceId == null) {
			throw new IllegalArgumentException("Cloud Service ID is null.");
		}
		
		// Check if file exists
		File keystoreFile = new File(keystoreFileName);
		// The existence check resolves the name against the working directory, but
		// getKeystoreInstance opens it under the FMS home directory. The two checks can disagree.
		if (!keystoreFile.exists()) {
			throw new NoSuchFileException(keystoreFileName + " does not exists.");
		}
		
	    // Access Key
	    String accountId = getValueFromKeystore(cloudServiceId + ".account_id", keystoreFileName, keystorePassword);
	    String userId = getValueFromKeystore(cloudServiceId + ".user_id", keystoreFileName, keystorePassword);
	    String accessKey = getValueFromKeystore(cloudServiceId + ".access_key_id", keystoreFileName, keystorePassword);
	    String secretAccessKey = getValueFromKeystore(cloudServiceId + ".secret_access_key", keystoreFileName, keystorePassword);
	    
	    // Each clause passes only when the value is null, so an empty string or a placeholder
	    // value still gets through here.
	    if ((!isValidString(accessKey) && accessKey == null) || (!isValidString(secretAccessKey) && secretAccessKey == null)
	    		|| accountId == null || userId == null) {
	    	throw new IllegalArgumentException("The Access key or Secret access key is not a valid string");
	    }
        
	    hashMap.put("ACCOUNT_ID", accountId);
	    hashMap.put("USER_ID", userId);
	    hashMap.put("ACCESS_KEY_ID", accessKey);
	    hashMap.put("SECRET_ACCESS_KEY", secretAccessKey);
    	
        return hashMap;        
    }
	
	/**
     * Get the value of a keyName from the keystore.
     *
     * @param String keyName
     * @param String keyStoreName
     * @param String keyStorePassword
     * @return String
     * @throws IllegalArgumentException
     * @throws CertificateException
     * @throws InvalidKeySpecException
     * @throws UnrecoverableEntryException
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws IOException
     */
    private static String getValueFromKeystore(String keyName, String keyStoreName, String keyStorePassword) 
    		throws IllegalArgumentException, CertificateException, InvalidKeySpecException, UnrecoverableEntryException, 
    		KeyStoreException, NoSuchAlgorithmException, IOException {
    	
    	if (keyName == null) {
    		throw new IllegalArgumentException("The KeyName is null");
    	}
    	
    	KeyStore ks = getKeystoreInstance(keyStorePassword, keyStoreName);
    	KeyStore.PasswordProtection keyStorePP = new KeyStore.PasswordProtection(keyStorePassword.toCharArray());
    	// The store password also protects each entry. An entry with a different password makes
    	// getEntry throw. The cast assumes a secret-key entry, so any other entry type fails with
    	// ClassCastException.
    	KeyStore.SecretKeyEntry ske = (KeyStore.SecretKeyEntry) ks.getEntry(keyName, keyStorePP);
    	
    	// A missing alias returns null instead of throwing, so the caller must check for it.
    	if (ske == null) {
    		return null;
    	}
    	
    	// Each value is stored as a PBE secret key whose password characters are the stored
    	// string, so unwrapping the key spec gives back the original text.
    	SecretKeyFactory factory = SecretKeyFactory.getInstance("PBE"); //KeySpec
        PBEKeySpec keySpec = (PBEKeySpec) factory.getKeySpec(ske.getSecretKey(),
                PBEKeySpec.class);
        
    	char[] keyValue = keySpec.getPassword();
    	return new String(keyValue);
    } 
    
    /**
     * Returns an instance of a keystore.
     * 
     * @param keyStorePassword 
     * @param keyStoreName 
     * @return KeyStore
     * @throws KeyStoreException
     * @throws NoSuchAlgorithmException
     * @throws CertificateException
     * @throws IOException
     * 
     */
    private static KeyStore getKeystoreInstance(String keyStorePassword, String keyStoreName) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
    	KeyStore ks = KeyStore.getInstance("JCEKS");
    	
        String fmsHome = FMSConfigManager.getFMSHOMELocation();
        
    	// The keystore name is resolved relative to the FMS home directory. The stream stays open
    	// after load returns.
    	FileInputStream fis = new FileInputStream(fmsHome + File.separator
                + keyStoreName);
    	
    	// The store is opened as JCEKS, and the same password unlocks both the store and its
    	// entries.
    	ks.load(fis, keyStorePassword.toCharArray());  
    	
    	return ks;
    }
	
	/**
     * Get response body content as a string.
     *
     * @param httpResponse - The HTTP response to get the response body
     * @param expectedStatusCode - The HTTP status code that is expected
     * @return String representing response body
     * @throws FMSException
     *             for a general purpose failure.
     */
    public static String getResponseBody(HttpResponse httpResponse, int expectedStatusCode) throws FMSException {
    	
    	int responseStatusCode = httpResponse.getStatusLine().getStatusCode();
    	// The body is read before the status is compared, so the stream is consumed on success as
    	// well as on failure. The returned text may be null.
    	String responseText = getResponseBody(httpResponse);
    	if(responseStatusCode != expectedStatusCode) {
    		String statusReasonPhrase = responseStatusCode + "[" + EnglishReasonPhraseCatalog.INSTANCE.getReason(responseStatusCode, Locale.ENGLISH) + "]";
        	String expectedReasonPhrase = expectedStatusCode + "[" + EnglishReasonPhraseCatalog.INSTANCE.getReason(expectedStatusCode, Locale.ENGLISH) + "]";
        	String responseMessage = "";
            
            try {
            	JSONObject responseObj = new JSONObject(responseText);
            	responseMessage = "Reason: " + responseObj.getString("message");
            } catch (Exception ex) {
            	responseMessage = "Error getting response text.";
            }
            
        	String errorOutput = String.format("Unexpected response code %s, expected %s. %s", statusReasonPhrase, expectedReasonPhrase, responseMessage);
        	throw new FMSException(errorOutput);
    	}
    	
    	return responseText;
    }  
    
	/**
     * Get response body content as a string. This method catches the errors and logs them.
     *
     * @param httpResponse The HTTP response to get the response body
     * @return String   The string of the HTTP body
     */
    public static String getResponseBody(HttpResponse httpResponse) {
    	String responseBody = null;
        try {
            HttpEntity responseEntity = httpResponse.getEntity();

            if (responseEntity != null) {
                PushbackInputStream responseBodyIn = new PushbackInputStream(responseEntity.getContent());

                // Read the stream to its end so the whole body is collected.
                ByteArrayOutputStream bodyOut = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int length;
                while ((length = responseBodyIn.read(buffer)) != -1) {
                    bodyOut.write(buffer, 0, length);
                }
                byte[] bytes = bodyOut.toByteArray();

                // convert byte array to string
                responseBody = new String(bytes, StandardCharsets.UTF_8);
                responseBodyIn.close();
            }
        } catch (UnsupportedOperationException uoex) {
        	String errorOutput = String.format("Error getting response %s", uoex.toString());
        	System.out.println(errorOutput);
        } catch (IOException ioex) {
        	String errorOutput = String.format("Error getting response %s", ioex.toString());
        	System.out.println(errorOutput);
        }
        return responseBody;
    }

    /**
     * Checks HTTP return code against expected value.
	 * Unexpected responseCode thrown as a general purpose failure
	 *
     * @param httpResponse The HTTP response to get the response body
     * @param expectedStatusCode HTTP status code that is expected
     * @throws FMSException
     */
    public static void validateResponse(HttpResponse httpResponse, int expectedStatusCode) throws FMSException {
    	
    	int responseStatusCode = httpResponse.getStatusLine().getStatusCode();
    	if(responseStatusCode != expectedStatusCode) {
    		// The body is read only on a mismatch, so a successful response keeps its entity
    		// unread for the caller.
    		String responseText = getResponseBody(httpResponse);
    		String statusReasonPhrase = responseStatusCode + "[" + EnglishReasonPhraseCatalog.INSTANCE.getReason(responseStatusCode, Locale.ENGLISH) + "]";
        	String expectedReasonPhrase = expectedStatusCode + "[" + EnglishReasonPhraseCatalog.INSTANCE.getReason(expectedStatusCode, Locale.ENGLISH) + "]";
        	String responseMessage = "";
            
            try {
            	JSONObject responseObj = new JSONObject(responseText);
            	responseMessage = "Reason: " + responseObj.getString("message");
            } catch (Exception ex) {
            	responseMessage = "Error getting response text.";
            }
            
        	String errorOutput = String.format("Unexpected response code %s, expected %s. %s", statusReasonPhrase, expectedReasonPhrase, responseMessage);
        	throw new FMSException(errorOutput);
    	}
    }
    
    /**
     * Is the string valid.
     *
     * @param input The string to check
     * @return boolean  True or false
     */
    private static boolean isValidString(String input) {
    	boolean isValid = false;
    	if (input != null && !input.isEmpty()) {    		
    		// A value containing the CHANGE_ME placeholder counts as not configured.
    		if (!input.contains("CHANGE_ME")) {
				isValid = true;
			}
    	}
    	
    	return isValid;
    }
    
    /**
	 * Compute the MD5 and convert to Base64.
	 * 
	 * @param File file
	 * 
	 * @return String md5, or null on failure
	 */
    public static String md5(File file) {
    	FileInputStream in = null;
    	byte[] digest = null;
    	try {
    	    MessageDigest m = MessageDigest.getInstance("MD5");
    	    m.reset();
    	    byte[] buffer = new byte[4096];
    	    in = new FileInputStream(file);
    	    int length = in.read(buffer);
    	    while (length > 0) {
    	        m.update(buffer, 0, length);
    	        // Later reads are limited to the previous read's length, so a short read shrinks
    	        // every read after it. The loop stops on a zero or -1 return.
    	        length = in.read(buffer, 0, length);
    	    }
    	    digest = m.digest();
		} catch (NoSuchAlgorithmException nsalgex) {
			nsalgex.printStackTrace();
		} catch (IOException ioex) {
			ioex.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();	
				}	
			} catch(IOException ioex) {
				ioex.printStackTrace();
			}
		}
    	// The digest is a 16-byte MD5 encoded as 24 Base64 characters. Null means hashing or
    	// reading failed, and the error has already been printed.
    	return digest == null ? null : DatatypeConverter.printBase64Binary(digest);
    }

    /**
	 * Compute the MD5 and convert to Base64.
	 * 
	 * @param byte[] byte buffer
	 * 
	 * @return String md5
	 */
    public static String md5(byte[] b) {
		try {
			MessageDigest m = MessageDigest.getInstance("MD5");
			m.reset();
			byte[] digest = m.digest(b);
			return DatatypeConverter.printBase64Binary(digest);
		} catch (NoSuchAlgorithmException nsalgex) {
			nsalgex.printStackTrace();
		}
		return null;
    }
    
    /**
     * Load properties from a file.
     *
     * @param File file
     * @return Properties props
     */
    public static Properties loadPropertiesFromFile(File file) throws IOException {
        Properties props = new Properties();
        FileInputStream fileStream = new FileInputStream(file);
        // If load throws, the stream is not closed.
        props.load(fileStream);
        fileStream.close();
        return props;
    }
    
    /**
     * This is a utility class to save properties to a file .
     *
     * @param Properties properties
     * @param File file
     */
    public static void savePropertiesToFile(Properties props, File file) throws IOException {
        FileOutputStream fileOutStream = new FileOutputStream(file);
        // If store throws, the stream is not closed, because the try block starts after it.
        props.store(fileOutStream, "");
        try {
            fileOutStream.flush();
        }
        finally {
            fileOutStream.close();
        }
    }
    
    /**
     * Check for a valid service user name.
     * 
     * @param serviceUserName
     * @return boolean
     */
    public static boolean isValidServiceUserName(String serviceUserName) {
        boolean isValid = false;
            
        // A null name throws NullPointerException.
        int nameLength = serviceUserName.length();
        
        // The accepted length is 2 to 128 characters. The regex also needs at least two
        // characters: a leading letter or digit followed by word characters, where underscores are
        // allowed.
        if (nameLength > 1 && nameLength <= 128) {
    	    isValid = serviceUserName.matches(SERVICE_USERNAME_REGEX);
        }
        
        return isValid;
    }
    
    public static String getDssUploadTicketExpiration() {
		int hoursFromNow = 8;
		// appendInstant(7) prints exactly seven fractional-second digits in UTC with a trailing Z,
		// so every ticket expiration string has the same fixed width.
		DateTimeFormatter dateTimeFormatter = new DateTimeFormatterBuilder().appendInstant(7).toFormatter();
		// The expiration is always eight hours after the current UTC time, computed when the call
		// is made, so each call returns a later value.
		String expirationDate = dateTimeFormatter.format(ZonedDateTime.now(ZoneOffset.UTC).plusHours(hoursFromNow));
		return expirationDate;
	}
}
