package com.teamcenter.fms.ticket;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * One signature over the signed part of a ticket, made with the private key of a keystore alias.
 * Signatures travel in the X-Ticket-Signatures header, each in the v1 form
 * <code>v1;alias;algorithm;base64-signature</code> (alias URL encoded), several separated by ','.
 */
public final class SignatureFormat
{
    private static final String V1 = "v1";
    private static final char FIELD_SEP = ';';
    private static final String SIG_SEP = ",";

    private final String keystoreAlias;
    private final String algorithm;
    private final byte[] signedData;

    private SignatureFormat(String alias, String algorithm, byte[] signature)
    {
        this.keystoreAlias = alias;
        this.algorithm = algorithm;
        // Copied here and in getSignedData, so callers cannot change a signature once it is made.
        this.signedData = signature.clone();
    }

    /**
     * @param alias the keystore alias of the signing key
     * @param algorithm the signature algorithm, e.g. SHA256withRSA
     * @param signature the signature bytes
     */
    public static SignatureFormat getSignatureFormat(String alias, String algorithm, byte[] signature)
    {
        return new SignatureFormat(alias, algorithm, signature);
    }

    /**
     * @return the header form (v1) of one signature
     */
    public static String getV1FormattedSignature(String alias, String algorithm, byte[] signature)
    {
        // Base64 never contains ';' or ',', but the algorithm is written as given, so it must
        // contain neither or parseMany splits it wrongly.
        return V1 + FIELD_SEP + URLUTF8Encoder.encode(alias) + FIELD_SEP + algorithm + FIELD_SEP
            + Base64.getEncoder().encodeToString(signature);
    }

    /**
     * @return the header value holding all signatures of the list
     */
    public static String asHeaderValue(List<SignatureFormat> sigs)
    {
        StringBuilder sb = new StringBuilder();
        for (SignatureFormat sig : sigs)
        {
            // Separator only between entries; an empty list gives "".
            if (sb.length() > 0)
            {
                sb.append(SIG_SEP);
            }
            sb.append(sig.toString());
        }
        return sb.toString();
    }

    /**
     * Reads the signatures of a header value; entries that are not in the v1 form are left out.
     */
    public static List<SignatureFormat> parseMany(String headerValue)
    {
        List<SignatureFormat> sigs = new ArrayList<SignatureFormat>();
        if (headerValue == null)
        {
            return sigs;
        }
        // A null, empty or separator-only header yields no entries, so an empty list comes back.
        for (String entry : headerValue.split(SIG_SEP))
        {
            // trim allows ", " between entries. Limit -1 keeps trailing empty fields, so
            // "v1;a;alg;" has four fields; its empty signature decodes to zero bytes and is kept.
            String[] fields = entry.trim().split(String.valueOf(FIELD_SEP), -1);
            // Only "v1" entries with a non-empty alias and algorithm are read.
            if (fields.length != 4 || !V1.equals(fields[0]) || fields[1].length() == 0 || fields[2].length() == 0)
            {
                continue;
            }
            try
            {
                sigs.add(new SignatureFormat(URLUTF8Encoder.decode(fields[1]), fields[2], Base64.getDecoder().decode(fields[3])));
            }
            catch (IllegalArgumentException e)
            {
                // not base64 (or a bad escape in the alias): not a signature
            }
        }
        return sigs;
    }

    public String getKeystoreAlias()
    {
        return keystoreAlias;
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    /**
     * @return the signature bytes
     */
    public byte[] getSignedData()
    {
        return signedData.clone();
    }

    /**
     * @return the header (v1) form of this signature
     */
    @Override
    public String toString()
    {
        return getV1FormattedSignature(keystoreAlias, algorithm, signedData);
    }
}
