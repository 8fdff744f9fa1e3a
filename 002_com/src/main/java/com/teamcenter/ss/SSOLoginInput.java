package com.teamcenter.ss;

import java.util.Hashtable;

/**
 * The login input fields of an authentication: field name to the value the client gives.
 */
public class SSOLoginInput extends Hashtable<String, String>
{
    /**
     * Hashtable rejects null keys and values, so every field needs a value.
     */
    private static final long serialVersionUID = 7405L;
}
