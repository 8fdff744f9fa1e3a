package com.teamcenter.crypto;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * Utilities class for processing of certificates.
 */
public class X509Utils 
{
	/**
	 * Either this client-auth OID or the smart card logon OID satisfies checkTLSClient.
	 */
	public static final String id_kp_clientAuth = "1.3.6.1.5.5.7.3.2";
	public static final String szOID_KP_SMARTCARD_LOGON = "1.3.6.1.4.1.311.20.2.2";
	public static final String anyExtendedKeyUsage = "2.5.29.37.0";

	/**
	 * Checks if passed certificate can be used for Client Authentication over SSL/TLS.
	 * @param certificate
	 * @return true if both KeyUsage and ExtendedKeyUsage is satisfied.
	 */
	public static boolean checkTLSClient(X509Certificate certificate) throws CertificateException
	{
		// Check KeyUsage
		if (!checkKeyUsage(certificate, 0))
			return false;
		
		// Check ExtendedKeyUsage
		if (!checkEKU(certificate, id_kp_clientAuth) && !checkEKU(certificate, szOID_KP_SMARTCARD_LOGON))
			return false;
		
		return true;
	}
	
	/**
	 * Checks if requested bit in KeyUsage is set.
	 * @param certificate
	 * @param desiredKeyUsage
	 * @return true if the bit is set or the certificate has no KeyUsage extension.
	 */
	public static boolean checkKeyUsage(X509Certificate certificate, int desiredKeyUsage)
	{
		// Bits follow the KeyUsage extension order. A shorter array means the requested bit is not
		// set.
		boolean[] booleans = certificate.getKeyUsage();
		// A certificate without the KeyUsage extension is not restricted and passes.
		if (booleans == null)
			return true;
		else
			return booleans.length > desiredKeyUsage && booleans[desiredKeyUsage] ? true : false;
	}
	
	/**
	 * Checks if the requested ExtendedKeyUsage (or anyExtendedKeyUsage) is present.
	 * @param certificate
	 * @param desiredEKUOid
	 * @return true if present or the certificate has no ExtendedKeyUsage extension.
	 * @throws CertificateException
	 */
	public static boolean checkEKU(X509Certificate certificate, String desiredEKUOid) throws CertificateException
	{
		List<String> list = certificate.getExtendedKeyUsage();
		// A certificate without the ExtendedKeyUsage extension is not restricted and passes.
		if (list == null)
			return true;
		
		// anyExtendedKeyUsage satisfies any requested purpose.
		return list.contains(desiredEKUOid) || list.contains(anyExtendedKeyUsage);
	}
}
