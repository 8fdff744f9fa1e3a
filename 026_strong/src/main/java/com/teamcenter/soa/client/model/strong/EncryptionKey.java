/*
 * Reads two properties of a key object by name, key_bits as an int and rijndael_key as a string;
 * both getters pass on any NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class EncryptionKey extends POM_object {

    public EncryptionKey(Type type, String uid)
    {
        super(type, uid);
    }

    public int get_key_bits()
            throws NotLoadedException
    {
        return getPropertyObject("key_bits").getIntValue();
    }

    public String get_rijndael_key()
            throws NotLoadedException
    {
        return getPropertyObject("rijndael_key").getStringValue();
    }
}
