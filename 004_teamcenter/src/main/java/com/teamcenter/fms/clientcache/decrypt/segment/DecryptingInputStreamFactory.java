package com.teamcenter.fms.clientcache.decrypt.segment;

import com.teamcenter.fms.clientcache.FCCConfigManager;
import com.teamcenter.fms.config.FCCDefaults;
import com.teamcenter.fms.decrypt.segment.InterfaceDecryptingInputStream;

/**
 * The FCC's segment-decrypting stream plug-in: a third-party class implementing
 * InterfaceDecryptingInputStream (e.g. 012's MockThirdPartyDecryptingInputStream), named by
 * FCC_DecryptingInputStreamClass in the FCC configuration (default empty: no decryption).
 */
public final class DecryptingInputStreamFactory
{
    private DecryptingInputStreamFactory()
    {
    }

    /**
     * @return true when the active FCC configuration names a decrypting stream class that is on the
     *         class path and implements InterfaceDecryptingInputStream.
     */
    public static boolean isSegmentDecryptionEnabled() throws Exception
    {
        String className = FCCConfigManager.getActiveConfig().getDefaultsValue(FCCDefaults.FCCDEFAULTS_DECRYPTING_CLASS_NAME);
        // Unset or blank means decryption is off.
        if (className == null || className.trim().length() == 0)
            return false;
        try
        {
            // Class.forName also initializes the class. Only ClassNotFoundException becomes false;
            // linkage or initializer errors of the named class propagate.
            return InterfaceDecryptingInputStream.class.isAssignableFrom(Class.forName(className.trim()));
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
}
