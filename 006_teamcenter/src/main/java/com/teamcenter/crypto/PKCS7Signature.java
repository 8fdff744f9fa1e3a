package com.teamcenter.crypto;

import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.tcserverproxy.TCServerProxyAppConfig;
import com.teamcenter.net.tcserverproxy.http.TSPRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JOptionPane;

import org.apache.commons.codec.binary.Base64;

/**
 * PKCS#7/CMS signature creation service.
 */
public abstract class PKCS7Signature
{
	/**
	 * Locale Sensitive Messages bundle.
	 */
	private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.crypto.i18n.TextBundle");

	/**
	 * Utility class for logging operation.
	 */
	protected static final TCCSMLDLog LOG = TCCSLogFactory.getLog(PKCS7Signature.class);

	/**
	 * Stays null until setLocale is called. createException passes it to the localizer as is.
	 */
	protected Locale locale;

	/**
	 * A reference to the loaded system Keystore.
	 */
	private KeyStore keyStore;

	/**
	 * The Hash Algorithm to be used for signature creation, taken from the application configuration.
	 */
	public final String DEFAULT_HASH_ALGO = TCServerProxyAppConfig.getInstance().getDigestAlgorithm() == null ? null : TCServerProxyAppConfig.getInstance().getDigestAlgorithm().getAlgorithm();
	/**
	 * Single reference to the object.
	 */
	private static PKCS7Signature instance;

	protected void setKeyStore(KeyStore keyStore)
	{
		this.keyStore = keyStore;
	}

	public void setLocale(Locale locale)
	{
		// A null locale falls back to the JVM default, so message lookups always get a non-null
		// locale after this call.
		this.locale = locale == null ? Locale.getDefault() : locale;
	}

	/**
	 * Returns the single shared instance of the signing service.
	 * 
	 * @return Single instance of this class.
	 * @throws TSPRuntimeException The platform keystore could not be initialized.
	 */
	public static synchronized PKCS7Signature getInstance() throws TSPRuntimeException
	{
		// Created lazily under the class lock, so the Windows store is loaded at most once. If
		// construction throws, instance stays null and the next call tries again.
		if (instance == null)
			instance = new WindowsPKCS7Signature();

		return instance;
	}

	/**
	 * Sign a set of messages. A null message yields a null entry; a failure on a single message yields an exception
	 * object in the corresponding entry.
	 * 
	 * @param messages The set of messages to be signed.
	 * @param hashAlgo The hash algorithm to be used to create digest for messages.
	 * @return Set of signatures (or exceptions) corresponding to the messages.
	 * @throws TSPRuntimeException The signing certificate or key could not be obtained.
	 */
	public Object[] sign(byte[][] messages, String hashAlgo) throws TSPRuntimeException
	{
		if (messages == null || messages.length == 0)
			throw new IllegalArgumentException("Message may not be null or empty.");

		if (hashAlgo == null)
			throw new IllegalArgumentException("Hash Algorithm may not be null.");

		// Chosen again on every call, so a batch may show the certificate dialog each time sign is
		// invoked.
		String alias = selectAlias(keyStore);

		X509Certificate signer = null;
		try
		{
			signer = (X509Certificate) keyStore.getCertificate(alias);
		}
		catch (KeyStoreException e2)
		{
			throw createException(Error.FAIL_TO_READ_USER_CERT, e2);
		}

		PrivateKey key = null;
		try
		{
			// No password is passed because the key comes from the platform store. Any PIN prompt
			// happens outside this code.
			key = (PrivateKey) keyStore.getKey(alias, null);
		}
		catch (Exception e1)
		{
			throw createException(Error.FAIL_TO_READ_PRIVATE_KEY, e1);
		}

		Object[] objects = new Object[messages.length];
		for (int i = 0; i < messages.length; i++)
		{
			try
			{
				// Null messages keep a null slot. A failure on one message is stored in its own
				// slot, so the other messages are still signed.
				objects[i] = messages[i] == null ? null : sign(messages[i], key, signer, hashAlgo);
			}
			catch (Exception e)
			{
				// The cause's message is passed in as a substitution for the localized
				// unknown-error text.
				objects[i] = createException(Error.UNKNOWN_ERR, e, new String[] { e.getMessage() });
			}
		}
		return objects;
	}

	private static byte[] sign(byte[] message, PrivateKey key, X509Certificate signer, String hashAlgo) throws Exception
	{
		// This method does a JDK specific signing operation using reflection 

		// Load Supporting Classes
		Class<?> algoIdClass = Class.forName("sun.security.x509.AlgorithmId");
		// JVM binary name of byte[], needed to look up the constructors that take a byte array.
		Class<?> byteArrayClass = Class.forName("[B");
		Class<?> contentInfoClass = Class.forName("sun.security.pkcs.ContentInfo");
		Class<?> derValueClass = Class.forName("sun.security.util.DerValue");
		Class<?> oidClass = Class.forName("sun.security.util.ObjectIdentifier");
		Class<?> pkcs7Class = Class.forName("sun.security.pkcs.PKCS7");
		Class<?> pkcs9AttrClass = Class.forName("sun.security.pkcs.PKCS9Attribute");
		Class<?> pkcs9AttrsClass = Class.forName("sun.security.pkcs.PKCS9Attributes");
		Class<?> signerInfoClass = Class.forName("sun.security.pkcs.SignerInfo");
		Class<?> x500NameClass = Class.forName("sun.security.x509.X500Name");

		// Load and Make Objects
		Object issuerName = x500NameClass.getConstructor(byteArrayClass).newInstance(new Object[] { signer.getIssuerX500Principal().getEncoded() });
		BigInteger serial = signer.getSerialNumber();
		// Takes a standard algorithm name such as "SHA-256". The same name is also passed to
		// MessageDigest below.
		Object digestAlgoID = algoIdClass.getMethod("get", String.class).invoke(null, hashAlgo);
		Object contentTypeAttr = pkcs9AttrClass.getConstructor(oidClass, Object.class).newInstance(pkcs9AttrClass.getField("CONTENT_TYPE_OID").get(null), contentInfoClass.getField("DATA_OID").get(null));
		Object signingTimeAttr = pkcs9AttrClass.getConstructor(oidClass, Object.class).newInstance(pkcs9AttrClass.getField("SIGNING_TIME_OID").get(null), new Date(System.currentTimeMillis()));
		// The digest covers the raw message. The signature itself is computed over the signed
		// attributes, which carry this digest.
		Object messageDigestAttr = pkcs9AttrClass.getConstructor(oidClass, Object.class).newInstance(pkcs9AttrClass.getField("MESSAGE_DIGEST_OID").get(null), MessageDigest.getInstance(hashAlgo).digest(message));
		// Holds content type, signing time and message digest, in that order. These are the three
		// signed attributes of the SignerInfo.
		Object signedAttrsValues = Array.newInstance(pkcs9AttrClass, 3);
		Array.set(signedAttrsValues, 0, contentTypeAttr);
		Array.set(signedAttrsValues, 1, signingTimeAttr);
		Array.set(signedAttrsValues, 2, messageDigestAttr);
		Object signedAttrs = pkcs9AttrsClass.getConstructor(Class.forName("[Lsun.security.pkcs.PKCS9Attribute;")).newInstance(signedAttrsValues);

		String encAlgo = signer.getPublicKey().getAlgorithm();
		Object encAlgoID = algoIdClass.getMethod("get", String.class).invoke(null, encAlgo);
		// The bytes signed here must be the DER encoding of the same signedAttrs object placed in
		// the SignerInfo. Otherwise verifiers recompute different bytes.
		byte[] derEncodedSignedAttrs = (byte[]) pkcs9AttrsClass.getMethod("getDerEncoding").invoke(signedAttrs);
		// Builds a JCA signature name. For example "SHA-256" with an RSA key gives
		// "SHA256withRSA".
		Signature signatureEngine = Signature.getInstance(hashAlgo.replace("-", "") + "with" + encAlgo);
		signatureEngine.initSign(key);
		signatureEngine.update(derEncodedSignedAttrs);

		byte[] encDigest = null;
		// The static lock allows only one private-key operation at a time across all instances and
		// threads.
		synchronized (AUTH_LOCK)
		{
			encDigest = signatureEngine.sign();
		}
		
		// The final null means the SignerInfo has no unsigned attributes.
		Object signerInfo = signerInfoClass.getConstructor(x500NameClass, BigInteger.class, algoIdClass, pkcs9AttrsClass, algoIdClass, byteArrayClass, pkcs9AttrsClass).newInstance(issuerName, serial, digestAlgoID, signedAttrs, encAlgoID, encDigest, null);

		Object algorithmIDs = Array.newInstance(algoIdClass, 1);
		Array.set(algorithmIDs, 0, digestAlgoID);
		Object signerInfos = Array.newInstance(signerInfoClass, 1);
		Array.set(signerInfos, 0, signerInfo);
		Constructor<?> pkcs7Cons = pkcs7Class.getConstructor(Class.forName("[Lsun.security.x509.AlgorithmId;"), contentInfoClass, Class.forName("[Ljava.security.cert.X509Certificate;"), Class.forName("[Lsun.security.pkcs.SignerInfo;"));
		// The ContentInfo has the data type but null content, so the signature is detached and the
		// message is not embedded. The signer certificate is included.
		Object pkcs7 = pkcs7Cons.newInstance(algorithmIDs, contentInfoClass.getConstructor(oidClass, derValueClass).newInstance(contentInfoClass.getField("DATA_OID").get(null), null), new X509Certificate[] { signer }, signerInfos);

		// encode the pkcs7 blob
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		pkcs7Class.getMethod("encodeSignedData", OutputStream.class).invoke(pkcs7, os);

		// base 64 encode the signature
		byte[] base64EncodedPKCS7 = Base64.encodeBase64(os.toByteArray(), true);

		// build the byte array, with PKCS7 header, ending, etc.
		os.reset();
		os.write("-----BEGIN PKCS7-----".getBytes("ASCII"));
		// CRLF separates the header from the Base64 body.
		os.write(new byte[] { 13, 10 });
		os.write(base64EncodedPKCS7);
		os.write("-----END PKCS7-----".getBytes("ASCII"));

		// finally return the byte array with base 64 encoded signature and 
		// PKCS7 header and footer
		return os.toByteArray();
	}

	/**
	 * Sign a set of Messages with the configured default hash algorithm.
	 * 
	 * @param messages The set of Messages to be signed.
	 * @return Their corresponding signature.
	 * @throws TSPRuntimeException The signing certificate or key could not be obtained.
	 */
	public Object[] sign(byte[][] messages) throws TSPRuntimeException
	{
		// DEFAULT_HASH_ALGO is null when the configuration has no digest algorithm. In that case
		// this throws IllegalArgumentException.
		return sign(messages, DEFAULT_HASH_ALGO);
	}

	/**
	 * Select the certificate to sign with among the valid client authentication certificates of the keystore,
	 * asking the user when there is more than one.
	 * 
	 * @param keyStore The system keystore.
	 * @return The alias of the selected certificate.
	 * @throws TSPRuntimeException No certificate available, selection cancelled or keystore errors.
	 */
	private String selectAlias(KeyStore keyStore) throws TSPRuntimeException
	{
		try
		{
			Enumeration<String> aliases = keyStore.aliases();
			ArrayList<String> displayableStrings = new ArrayList<String>(1);
			while (aliases.hasMoreElements())
			{
				String alias = aliases.nextElement();
				if (keyStore.isKeyEntry(alias))
				{
					Certificate[] chain = keyStore.getCertificateChain(alias);
					// Key entries without a certificate chain cannot provide a signer and are
					// skipped.
					if (chain == null || chain.length == 0)
						continue;

					X509Certificate signer = (X509Certificate) chain[0];
					try
					{
						// Only certificates that are currently within their validity period are
						// offered.
						signer.checkValidity();
					}
					catch (CertificateExpiredException e)
					{
						continue;
					}
					catch (CertificateNotYetValidException e)
					{
						continue;
					}

					// Only certificates usable for TLS client authentication are listed, each as
					// "alias: subject".
					if (X509Utils.checkTLSClient(signer))
						displayableStrings.add(alias + ": " + signer.getSubjectDN().toString());
				}
			}

			if (displayableStrings.size() == 0)
				throw createException(Error.TOKEN_NOT_INSERTED, null);

			String selectedAlias = null;
			if (displayableStrings.size() == 1)
				selectedAlias = displayableStrings.get(0);
			else
			{
				String title = localizer.getMessage("select.certificate.dialog.title", locale);
				String message = localizer.getMessage("select.certificate.dialog.message", locale);

				Object object = JOptionPane.showInputDialog(null, message, title, JOptionPane.PLAIN_MESSAGE, null, displayableStrings.toArray(), displayableStrings.get(0));
				// The dialog returns null when the user cancels or closes it.
				selectedAlias = object == null ? null : object.toString();
			}

			if (selectedAlias == null || selectedAlias.trim().length() == 0)
				throw createException(Error.OP_CANCELLED, null);

			// The alias is the text before the first ':' of the displayed entry.
			return selectedAlias.substring(0, selectedAlias.indexOf(":"));
		}
		catch (KeyStoreException e)
		{
			throw createException(Error.FAIL_TO_LOAD_STORE, e);
		}
		catch (CertificateException e)
		{
			throw createException(Error.FAIL_TO_READ_USER_CERT, e);
		}
	}

	/**
	 * Signature service backed by the Windows user certificate store.
	 */
	private static class WindowsPKCS7Signature extends PKCS7Signature
	{
		/**
		 * Name of the Microsoft Crypto API Security Provider.
		 */
		private static final String KEYSTORE_PROVIDER_NAME = "SunMSCAPI";

		/**
		 * Name of the Windows Certificate Store for user's use.
		 */
		private static final String KEYSTORE_NAME = "Windows-MY";

		/**
		 * Constructor. Loads the Windows user certificate store.
		 * @throws TSPRuntimeException The provider is missing or the store could not be loaded.
		 */
		public WindowsPKCS7Signature() throws TSPRuntimeException
		{
			// Obtain Microsoft SecurityProvider
			Provider provider = Security.getProvider(KEYSTORE_PROVIDER_NAME);
			// The provider is absent on non-Windows platforms and on JREs without it.
			if (provider == null)
				throw super.createException(Error.UNSUPPORTED_PLAT_OR_JRE, null);

			// Load/Obtain Windows Store
			if (LOG.isDebug())
				LOG.debug("Initializing Windows KeyStore...");

			long startTime = System.currentTimeMillis();
			KeyStore keyStore = null;
			try
			{
				keyStore = KeyStore.getInstance(KEYSTORE_NAME, provider);
				// Null stream and password make the provider read the operating system store.
				keyStore.load(null, null);
				if (LOG.isDebug())
					LOG.debug("Windows KeyStore initialized in " + (System.currentTimeMillis() - startTime) + " ms.");
			}
			catch (GeneralSecurityException e)
			{
				throw super.createException(Error.FAIL_TO_LOAD_STORE, e);
			}
			catch (IOException e)
			{
				throw super.createException(Error.FAIL_TO_LOAD_STORE, e);
			}

			// Workaround for JRE bug 6483657
			JREBug6483657.workaround(keyStore);

			// Set only after loading succeeds, so keyStore is never null in a constructed
			// instance.
			setKeyStore(keyStore);
		}
	}

	/**
	 * Error codes related to the crypto processing.
	 */
	public enum Error
	{
		/**
		 * Unknown Error encountered during the certificate processing.
		 */
		UNKNOWN_ERR(0),

		/**
		 * User have cancelled the operation, no certificate was selected from the dialog.
		 */
		OP_CANCELLED(1),

		/**
		 * Unsupported Platform or JRE.
		 */
		UNSUPPORTED_PLAT_OR_JRE(100),

		/**
		 * No usable certificate found; certificate token not inserted.
		 */
		TOKEN_NOT_INSERTED(101),

		/**
		 * Unable to load keystore.
		 */
		FAIL_TO_LOAD_STORE(102),

		/**
		 * Unable to read user signing certificate.
		 */
		FAIL_TO_READ_USER_CERT(103),

		/**
		 * Unable to read private key.
		 */
		FAIL_TO_READ_PRIVATE_KEY(104);

		/**
		 * Codes below 100 concern the operation; codes from 100 concern the platform, store,
		 * certificate or key.
		 */
		private Error(int errorCode)
		{
			code = errorCode;
		}

		/**
		 * Error Code.
		 */
		private int code;

		public int getCode()
		{
			return code;
		}
	}
	
	/**
	 * Shared lock serializing the private key signing operations.
	 */
	private static final Object AUTH_LOCK = new Object();

	/**
	 * Convenience method for constructing TSPRuntime Exceptions at various places.
	 * @param error The error code.
	 * @param e The cause, may be null.
	 * @return The localized exception.
	 */
	private TSPRuntimeException createException(Error error, Throwable e)
	{
		// The message key is the numeric code as text, for example "103" for
		// FAIL_TO_READ_USER_CERT.
		return new TSPRuntimeException(error.getCode(), localizer.getMessage(Integer.toString(error.getCode()), locale), e);
	}
	
	private TSPRuntimeException createException(Error error, Throwable e, String[] subs)
	{
		return new TSPRuntimeException(error.getCode(), localizer.getMessage(Integer.toString(error.getCode()), subs, locale), e);
	}
}
