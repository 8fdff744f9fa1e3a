package com.mivaren.tc.sso;

import java.util.Hashtable;

/**
 * Name to value table of strings, as user attributes and application information are delivered.
 */
public class SSOStringHashtable extends Hashtable<String, String>
{
    /**
     * A Hashtable, so putting a null name or value throws NullPointerException.
     */
    private static final long serialVersionUID = 7506L;
}
