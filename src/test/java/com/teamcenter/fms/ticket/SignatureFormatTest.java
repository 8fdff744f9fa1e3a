/*
 * Checks that two RSA signatures made by KeyUtil.sign survive a round trip through
 * SignatureFormat.asHeaderValue and parseMany, with an unparsable trailing entry dropped, and that
 * the parsed signature bytes still verify against the public key.
 */
package com.teamcenter.fms.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Signatures go from the fscadmin client to the FSC in the X-Ticket-Signatures header.
 */
public class SignatureFormatTest
{
    @Test
    public void signaturesSurviveTheHeaderAndStillVerify() throws Exception
    {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        byte[] data = "v1008Tsomeadminticket;fsc1/./status".getBytes(StandardCharsets.UTF_8);

        // This alias contains a comma, the same character that joins "garbage" onto the header, so
        // the header form must keep the comma from splitting the entry; parseMany returns the
        // alias intact.
        SignatureFormat sig1 = KeyUtil.sign("admin, one", data, "SHA256", pair.getPrivate());
        SignatureFormat sig2 = KeyUtil.sign("admin2", data, "SHA256", pair.getPrivate());
        String header = SignatureFormat.asHeaderValue(Arrays.asList(sig1, sig2)) + ",garbage";

        List<SignatureFormat> parsed = SignatureFormat.parseMany(header);
        assertEquals(2, parsed.size());
        assertEquals("admin, one", parsed.get(0).getKeystoreAlias());
        // The digest name "SHA256" given to sign comes back as the full JCA name "SHA256withRSA",
        // which is what lets it go straight into Signature.getInstance below.
        assertEquals("SHA256withRSA", parsed.get(0).getAlgorithm());

        Signature verifier = Signature.getInstance(parsed.get(1).getAlgorithm());
        verifier.initVerify(pair.getPublic());
        verifier.update(data);
        assertTrue(verifier.verify(parsed.get(1).getSignedData()));
    }
}
