package com.teamcenter.soa.internal.client;

/**
 * The digest algorithms the client offers for signing request and response content, and the
 * choice of one among those the server accepts.
 */
public class DigitalSignature
{
    /** The algorithms, most preferred first. */
    public enum Algorithm
    {
        SHA256("SHA-256"), SHA1("SHA-1"), None("none");

        private final String name;

        private Algorithm(String name)
        {
            this.name = name;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }

    /** The names of the algorithms the client supports, comma separated. */
    public static String getSupportedAlgorithms()
    {
        return Algorithm.SHA256 + "," + Algorithm.SHA1;
    }

    public static Algorithm getPreferedAlgorithm()
    {
        return Algorithm.SHA256;
    }

    /**
     * The most preferred algorithm that is in the comma separated list the server accepts; None
     * when the list is empty or has none of them.
     */
    public static Algorithm getPreferedAlgorithm(String accepted)
    {
        if (accepted == null)
            return Algorithm.None;
        for (Algorithm algorithm : Algorithm.values())
        {
            for (String name : accepted.split(","))
            {
                if (name.trim().equalsIgnoreCase(algorithm.toString()))
                    return algorithm;
            }
        }
        return Algorithm.None;
    }
}
