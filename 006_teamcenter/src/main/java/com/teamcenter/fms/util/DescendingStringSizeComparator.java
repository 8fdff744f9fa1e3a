package com.teamcenter.fms.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders strings longest first; strings of equal length in their natural order. Substituting
 * keys in this order replaces a longer key before a shorter one it contains.
 */
public class DescendingStringSizeComparator implements Comparator<String>, Serializable
{
    private static final long serialVersionUID = 1L;

    @Override
    public int compare(final String a, final String b)
    {
        if (a.length() != b.length())
        {
            // A longer string sorts first, so "abc" comes before "ab".
            return a.length() > b.length() ? -1 : 1;
        }
        // Ties are broken by content, so distinct keys never compare equal. A TreeMap or TreeSet
        // with this order would drop a key that compared equal.
        return a.compareTo(b);
    }
}
